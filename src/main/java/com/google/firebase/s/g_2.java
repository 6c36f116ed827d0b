package com.google.firebase.s;

import android.content.Context;

final class g_2 implements com.google.firebase.components.ComponentFactory {
    private final String a;
    private final h_2.a b;

    /**
     * Holds the name and the extractor until the container creates the component.
     */
    private g_2(String libraryName, h_2.a extractor) {
        this.a = libraryName;
        this.b = extractor;
    }

    public static com.google.firebase.components.ComponentFactory b(String libraryName, h_2.a extractor) {
        return new g_2(libraryName, extractor);
    }

    @Override
    public Object create(com.google.firebase.components.ComponentContainer componentContainer) {
        // The Context is fetched from the container only at creation time. The extractor's result
        // becomes the second value paired with the library name.
        return f_2.a(this.a, this.b.a((Context) componentContainer.get(Context.class)));
    }
}
