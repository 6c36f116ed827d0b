package com.google.firebase.s;

/**
 * Stateless factory, so one shared instance serves every registration that asks for it.
 */
final class b implements com.google.firebase.components.ComponentFactory {
    private static final b a = new b();

    private b() {
    }

    public static com.google.firebase.components.ComponentFactory b() {
        return a;
    }

    @Override
    public Object create(com.google.firebase.components.ComponentContainer componentContainer) {
        // Passes in the container's whole f_2 set; all f_2 registrations present at creation time
        // are joined into c_2's fixed part.
        return new c_2(componentContainer.setOf(f_2.class), d_2.a());
    }
}
