/*
 * Stand-in for the Tapdaq ads SDK (not served here): a plain version with the members the app and
 * its mediation adapters call. Init succeeds; loads answer "no fill" unless a test hands an ad to
 * Tapdaq.serve first.
 */
package com.tapdaq.sdk;

public enum STATUS { TRUE, FALSE, UNKNOWN }
