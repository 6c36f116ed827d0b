/*
 * Stand-in for the YouAppi ad network SDK (not served here): only what TMYouAppiAdapter calls.
 * A load finds an ad only where a test has served one, and a shown ad plays to its end.
 */
package com.youappi.sdk;

/** The screen the SDK shows its ads in; apps declare it in their manifest. */
public class AdActivity extends android.app.Activity {
}
