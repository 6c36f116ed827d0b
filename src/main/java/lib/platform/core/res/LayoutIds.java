/*
 * Holds two layout resource ids as compile-time constants, which the compiler inlines into
 * callers.
 */
package lib.platform.core.res;

public final class LayoutIds {
  public static final int primaryLayout = 2131427330;
  public static final int secondaryLayout = 2131427344;
}
