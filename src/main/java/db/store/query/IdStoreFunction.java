package db.store.query;

import android.database.sqlite.SQLiteDatabase;

import lib.platform.core.runtime.db.Store;

/**
 * Captures a row id and store so apply needs only the database.
 */
final class IdStoreFunction implements DbStore.Function {

  private final long rowId;
  private final Store store;

  private IdStoreFunction(final long rowId,
                          final Store dbStore) {
    this.rowId = rowId;
    store = dbStore;
  }

  public static DbStore.Function create(final long rowId, final Store dbStore) {
    return new IdStoreFunction(rowId, dbStore);
  }

  @Override
  public Object apply(Object value) {
    // A non-SQLiteDatabase argument throws ClassCastException; null passes the cast.
    return DbStore.storeRowId(rowId, store, (SQLiteDatabase) value);
  }
}
