package lib.platform.core.runtime.db;

/**
 * A named store: one table of rows keyed by an integer _id.
 */
public final class Store {
  private final String name;

  public Store(final String name) {
    this.name = name;
  }

  public String name() {
    return name;
  }
}
