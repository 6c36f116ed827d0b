/*
 * Stand-in for the Tapdaq ads SDK (not served here): a plain version with the members the app and
 * its mediation adapters call. The SDK itself is the host of the adapters; it hands each one its
 * network settings and its event handler.
 */
package com.tapdaq.sdk.analytics;

/** Where the SDK would count ad events; this stand-in keeps none. */
public class TMStatsManager {
}
