/*
 * Stand-in for the maio ad network SDK (not served here): only what TMMaioAdapter calls. Init
 * succeeds; a zone can show only once a test has served it an ad, and a shown ad plays to its end.
 */
package jp.maio.sdk.android;

/** The screen the SDK shows its ads in; apps declare it in their manifest. */
public class HtmlBasedAdActivity extends android.app.Activity {
}
