/*
 * Builds a user-agent string from library name/version pairs. UserAgentPublisherFactory passes in
 * the container's LibraryVersion set, which is joined once into a fixed part. Each getUserAgent
 * call then adds the global registrar's versions, read fresh every time, so versions registered
 * there later still appear.
 */
package com.google.firebase.s;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class DefaultUserAgentPublisher implements UserAgentPublisher {
    private final String containerUserAgent;
    private final GlobalLibraryVersionRegistrar registrar;

    DefaultUserAgentPublisher(Set<LibraryVersion> infos, GlobalLibraryVersionRegistrar registry) {
        this.containerUserAgent = toUserAgent(infos);
        this.registrar = registry;
    }

    /**
     * Registers the DefaultUserAgentPublisher factory against UserAgentPublisher and declares the
     * LibraryVersion set it reads.
     */
    public static Component<UserAgentPublisher> component() {
        Component.Builder<UserAgentPublisher> builder = Component.builder(UserAgentPublisher.class);
        builder.add(Dependency.setOf(LibraryVersion.class));
        builder.factory(UserAgentPublisherFactory.instance());

        return builder.build();
    }

    // Joins the entries as "name/version" pairs separated by spaces.
    private static String toUserAgent(Set<LibraryVersion> infos) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> iter = infos.iterator();

        while(iter.hasNext()) {
            LibraryVersion info = iter.next();
            sb.append(info.getLibraryName());
            sb.append('/');
            sb.append(info.getVersion());
            // Checking hasNext after appending leaves no trailing space, so {a/1, b/2} gives "a/1
            // b/2" in the set's iteration order, and an empty set gives an empty string.
            if (iter.hasNext()) {
                sb.append(' ');
            }
        }

        return sb.toString();
    }

    @Override
    public String getUserAgent() {
        // With fixed part "a/1" and the registrar holding b/2, the result is "a/1 b/2". With an
        // empty registrar it is just "a/1". An empty fixed part with a non-empty registrar gives a
        // leading space.
        return this.registrar.getRegisteredVersions().isEmpty() ? this.containerUserAgent
                : this.containerUserAgent + " " + toUserAgent(this.registrar.getRegisteredVersions());
    }
}
