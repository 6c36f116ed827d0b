/*
 * Keeps a query string and, when apply is given an SQLiteDatabase, returns DbStore.stringQuery's
 * result for that string on that database.
 */
package db.store.query;

import android.database.sqlite.SQLiteDatabase;

final class StringQueryFunction implements DbStore.Function {

  private final String query;

  private StringQueryFunction(final String query) {
    this.query = query;
  }

  public static DbStore.Function create(final String query) {
    return new StringQueryFunction(query);
  }

  @Override
  public Object apply(Object value) {
    return DbStore.stringQuery(query, (SQLiteDatabase) value);
  }
}
