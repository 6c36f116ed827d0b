/*
 * Closes over a DbStore, a Store and a StoreConfig, so that the single-argument apply can call
 * DbStore.storeHelper once the SQLiteDatabase is available and return its result unchanged.
 */
package db.store.query;

import android.database.sqlite.SQLiteDatabase;

import lib.platform.core.runtime.db.Store;
import lib.platform.core.runtime.db.StoreConfig;

final class StoreHelperFunction implements DbStore.Function {

  private final DbStore helper;
  private final Store store;
  private final StoreConfig config;

  private StoreHelperFunction(final DbStore helper,
                              final Store store,
                              final StoreConfig config) {
    this.helper = helper;
    this.store = store;
    this.config = config;
  }

  /**
   * The constructor is private, so this factory is the only way to get an instance, and it returns
   * the interface type.
   */
  public static DbStore.Function create(final DbStore helper,
      final Store store,
      final StoreConfig config) {
    return new StoreHelperFunction(helper, store, config);
  }

  @Override
  public Object apply(Object value) {
    return DbStore.storeHelper(helper, store, config, (SQLiteDatabase) value);
  }
}
