package com.google.firebase.s;

/**
 * Stateless factory, so one shared instance serves every registration that asks for it.
 */
final class b implements com.google.firebase.components.h_2 {
    private static final b a = new b();

    private b() {
    }

    public static com.google.firebase.components.h_2 b() {
        return a;
    }

    @Override
    public Object a(com.google.firebase.components.e_2 componentContainer) {
        // Passes in the container's whole f_2 set; all f_2 registrations present at creation time
        // are joined into c_2's fixed part.
        return new c_2(componentContainer.d(f_2.class), d_2.a());
    }
}
