package com.google.firebase.s;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements i_2 {
    private final String a;
    private final d_2 b_3;

    c_2(Set<f_2> infos, d_2 registry) {
        // Formatted once here; the set contributes nothing added after construction.
        this.a = d(infos);
        this.b_3 = registry;
    }

    /**
     * Registers the c_2 factory against i_2 and declares the f_2 set it reads.
     */
    public static Component<i_2> b() {
        Component.Builder<i_2> builder = Component.builder(i_2.class);
        builder.add(Dependency.setOf(f_2.class));
        builder.factory(com.google.firebase.s.b.b());

        return builder.build();
    }

    // Joins the entries as "b/c" pairs separated by spaces.
    private static String d(Set<f_2> infos) {
        StringBuilder sb = new StringBuilder();
        Iterator<f_2> iter = infos.iterator();

        while(iter.hasNext()) {
            f_2 info = iter.next();
            sb.append(info.b());
            sb.append('/');
            sb.append(info.c());
            // A space is appended only between entries, so there is never a trailing separator.
            if (iter.hasNext()) {
                sb.append(' ');
            }
        }

        return sb.toString();
    }

    @Override
    public String a() {
        // The registry part is rebuilt on every call, so its later additions show up. When it is
        // empty the cached string is returned as is, with no trailing space.
        return this.b_3.b().isEmpty() ? this.a : this.a + " " + d(this.b_3.b());
    }
}
