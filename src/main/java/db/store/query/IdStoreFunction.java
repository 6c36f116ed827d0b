/*
 * Captures a row id and a Store at creation; apply receives the SQLiteDatabase as its only
 * argument and returns DbStore.storeRowId's result for all three.
 */
package db.store.query;

import android.database.sqlite.SQLiteDatabase;

import lib.platform.core.runtime.db.Store;

final class IdStoreFunction implements DbStore.Function {

  private final long rowId;
  private final Store store;

  private IdStoreFunction(final long rowId,
                          final Store store) {
    this.rowId = rowId;
    this.store = store;
  }

  public static DbStore.Function create(final long rowId, final Store store) {
    return new IdStoreFunction(rowId, store);
  }

  @Override
  public Object apply(Object value) {
    // A value that is neither null nor an SQLiteDatabase fails this cast with ClassCastException.
    return DbStore.storeRowId(rowId, store, (SQLiteDatabase) value);
  }
}
