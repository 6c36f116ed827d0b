package com.google.firebase.s;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The process-wide registry of library versions added outside the component runtime.
 */
public final class d_2 {
    private static final d_2 a = new d_2();
    private final Set<f_2> b = Collections.synchronizedSet(new HashSet<>());

    public static d_2 a() {
        return a;
    }

    public Set<f_2> b() {
        return b;
    }
}
