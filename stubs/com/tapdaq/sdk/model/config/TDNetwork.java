/*
 * Stand-in for the Tapdaq ads SDK (not served here): a plain version with the members the app and
 * its mediation adapters call. The SDK itself is the host of the adapters; it hands each one its
 * network settings and its event handler.
 */
package com.tapdaq.sdk.model.config;

public class TDNetwork {
    private final String name;
    private final Credentials credentials;

    public TDNetwork(String name, String appId, String appKey) {
        this.name = name;
        this.credentials = new Credentials(appId, appKey);
    }

    public String getName() { return name; }
    public Credentials getCredentials() { return credentials; }

    public static class Credentials {
        private final String appId;
        private final String appKey;

        Credentials(String appId, String appKey) {
            this.appId = appId;
            this.appKey = appKey;
        }

        public String getAppId() { return appId; }
        public String getAppKey() { return appKey; }
    }
}
