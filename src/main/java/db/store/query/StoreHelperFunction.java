package db.store.query;

import android.database.sqlite.SQLiteDatabase;

import lib.platform.core.runtime.db.Store;
import lib.platform.core.runtime.db.StoreConfig;

/**
 * Holds a DbStore, Store and StoreConfig, passed to storeHelper in that order ahead of the
 * database.
 */
final class StoreHelperFunction implements DbStore.Function {

  private final DbStore helper;
  private final Store store;
  private final StoreConfig config;

  private StoreHelperFunction(final DbStore dbStore,
                              final Store dbStore2,
                              final StoreConfig storeConfig) {
    helper = dbStore;
    store = dbStore2;
    config = storeConfig;
  }

  public static DbStore.Function create(final DbStore dbStore,
      final Store dbStore2,
      final StoreConfig storeConfig) {
    return new StoreHelperFunction(dbStore, dbStore2, storeConfig);
  }

  @Override
  public Object apply(Object value) {
    // Casting a non-database argument throws ClassCastException.
    return DbStore.storeHelper(helper, store, config, (SQLiteDatabase) value);
  }
}
