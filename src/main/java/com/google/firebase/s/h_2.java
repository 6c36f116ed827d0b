package com.google.firebase.s;

import android.content.Context;

import com.google.firebase.components.q;

public class h_2 {
    public h_2() {
    }

    /**
     * Use when the value is fixed when registering; no dependencies are declared.
     */
    public static com.google.firebase.components.d_2<?> a(String libraryName, String version) {
        return com.google.firebase.components.d_2.g(f_2.a(libraryName, version), f_2.class);
    }

    /**
     * Use when the value can only be read from a Context. The Context dependency declared here is
     * what lets g_2 fetch it later.
     */
    public static com.google.firebase.components.d_2<?> b(String libraryName, a<Context> extractor) {
        com.google.firebase.components.d_2.b builder = com.google.firebase.components.d_2.h(f_2.class);
        builder.b(q.j(Context.class));
        builder.f(g_2.b(libraryName, extractor));
        return builder.d();
    }

    /**
     * Called with the Context at component creation. It must return the string to pair with the
     * library name.
     */
    public interface a<T> {
        String a(T value);
    }
}
