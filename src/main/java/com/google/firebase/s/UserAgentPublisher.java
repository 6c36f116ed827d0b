package com.google.firebase.s;

/**
 * Publishes the user agent: the registered library versions as "name/version" pairs.
 */
public interface UserAgentPublisher {
    String getUserAgent();
}
