/*
 * Defers reading a library's version until the component container builds the component, then
 * pairs the stored name with whatever the extractor reads from the container's Context.
 */
package com.google.firebase.s;

import android.content.Context;

final class LibraryVersionFactory implements com.google.firebase.components.ComponentFactory {
    private final String libraryName;
    private final LibraryVersionComponent.VersionExtractor<Context> extractor;

    private LibraryVersionFactory(String libraryName,
            LibraryVersionComponent.VersionExtractor<Context> extractor) {
        this.libraryName = libraryName;
        this.extractor = extractor;
    }

    public static com.google.firebase.components.ComponentFactory create(String libraryName,
            LibraryVersionComponent.VersionExtractor<Context> extractor) {
        return new LibraryVersionFactory(libraryName, extractor);
    }

    @Override
    public Object create(com.google.firebase.components.ComponentContainer componentContainer) {
        // The container can supply Context here because fromContext declares it as a required
        // dependency. The extractor runs on each create call.
        return LibraryVersion.create(this.libraryName,
                this.extractor.extract(componentContainer.get(Context.class)));
    }
}
