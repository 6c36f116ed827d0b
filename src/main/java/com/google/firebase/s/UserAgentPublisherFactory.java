package com.google.firebase.s;

/**
 * Stateless factory, so one shared instance serves every registration that asks for it.
 */
final class UserAgentPublisherFactory implements com.google.firebase.components.ComponentFactory {
    private static final UserAgentPublisherFactory INSTANCE = new UserAgentPublisherFactory();

    private UserAgentPublisherFactory() {
    }

    public static com.google.firebase.components.ComponentFactory instance() {
        return INSTANCE;
    }

    @Override
    public Object create(com.google.firebase.components.ComponentContainer componentContainer) {
        // Passes in the container's whole LibraryVersion set; all LibraryVersion registrations
        // present at creation time are joined into DefaultUserAgentPublisher's fixed part.
        return new DefaultUserAgentPublisher(componentContainer.setOf(LibraryVersion.class),
                GlobalLibraryVersionRegistrar.getInstance());
    }
}
