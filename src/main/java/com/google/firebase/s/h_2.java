package com.google.firebase.s;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class h_2 {
    public h_2() {
    }

    /**
     * Use when the value is fixed when registering; no dependencies are declared.
     */
    public static Component<?> a(String libraryName, String version) {
        return Component.intoSet(f_2.a(libraryName, version), f_2.class);
    }

    /**
     * Use when the value can only be read from a Context. The Context dependency declared here is
     * what lets g_2 fetch it later.
     */
    public static Component<?> b(String libraryName, a<Context> extractor) {
        Component.Builder<f_2> builder = Component.intoSetBuilder(f_2.class);
        builder.add(Dependency.required(Context.class));
        builder.factory(g_2.b(libraryName, extractor));
        return builder.build();
    }

    /**
     * Called with the Context at component creation. It must return the string to pair with the
     * library name.
     */
    public interface a<T> {
        String a(T value);
    }
}
