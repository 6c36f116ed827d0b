/*
 * Captures a row id at creation; apply casts the incoming value to SQLiteDatabase and returns what
 * DbStore.idQuery gives for that id and database.
 */
package db.store.query;

import android.database.sqlite.SQLiteDatabase;

final class IdFunction implements DbStore.Function {

  private final long rowId;

  private IdFunction(final long rowId) {
    this.rowId = rowId;
  }

  public static DbStore.Function create(final long rowId) {
    return new IdFunction(rowId);
  }

  @Override
  public Object apply(Object value) {
    return DbStore.idQuery(rowId, (SQLiteDatabase) value);
  }
}
