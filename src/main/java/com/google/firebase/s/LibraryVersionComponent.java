package com.google.firebase.s;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponent {
    public LibraryVersionComponent() {
    }

    /**
     * Use when the value is fixed when registering; no dependencies are declared.
     */
    public static Component<?> create(String libraryName, String version) {
        return Component.intoSet(LibraryVersion.create(libraryName, version), LibraryVersion.class);
    }

    /**
     * Use when the value can only be read from a Context. The Context dependency declared here is
     * what lets LibraryVersionFactory fetch it later.
     */
    public static Component<?> fromContext(String libraryName, VersionExtractor<Context> extractor) {
        Component.Builder<LibraryVersion> builder = Component.intoSetBuilder(LibraryVersion.class);
        builder.add(Dependency.required(Context.class));
        builder.factory(LibraryVersionFactory.create(libraryName, extractor));
        return builder.build();
    }

    /**
     * Called with the Context at component creation. It must return the string to pair with the
     * library name.
     */
    public interface VersionExtractor<T> {
        String extract(T value);
    }
}
