/*
 * Pairs a DbStore with a Store and defers the call to DbStore.storeQuery until apply supplies the
 * SQLiteDatabase, then returns that call's result.
 */
package db.store.query;

import android.database.sqlite.SQLiteDatabase;

import lib.platform.core.runtime.db.Store;

final class StoreQueryFunction implements DbStore.Function {

  private final DbStore helper;
  private final Store store;

  private StoreQueryFunction(final DbStore helper, final Store store) {
    this.helper = helper;
    this.store = store;
  }

  public static DbStore.Function create(final DbStore helper, final Store store) {
    return new StoreQueryFunction(helper, store);
  }

  @Override
  public Object apply(Object value) {
    return DbStore.storeQuery(helper, store, (SQLiteDatabase) value);
  }
}
