package lib.platform.core.runtime.db;

/**
 * The columns a store is created with, each as "name TYPE", beside its _id.
 */
public final class StoreConfig {
  private final String[] columns;

  public StoreConfig(final String... columns) {
    this.columns = columns.clone();
  }

  public String[] columns() {
    return columns.clone();
  }
}
