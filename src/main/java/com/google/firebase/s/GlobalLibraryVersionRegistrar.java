/*
 * Holds one process-wide set of LibraryVersion entries behind a static instance.
 */
package com.google.firebase.s;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The process-wide registry of library versions added outside the component runtime.
 */
public final class GlobalLibraryVersionRegistrar {
    private static final GlobalLibraryVersionRegistrar INSTANCE = new GlobalLibraryVersionRegistrar();
    private final Set<LibraryVersion> infos = Collections.synchronizedSet(new HashSet<>());

    public static GlobalLibraryVersionRegistrar getInstance() {
        return INSTANCE;
    }

    public Set<LibraryVersion> getRegisteredVersions() {
        // Returns the live synchronized set itself, so additions through it are seen by every
        // later reader.
        return infos;
    }
}
