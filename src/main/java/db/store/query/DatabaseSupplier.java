/*
 * Wraps one SQLiteDatabase so that a no-argument get call can return whatever
 * DbStore.fetchDatabase produces for it.
 */
package db.store.query;

import android.database.sqlite.SQLiteDatabase;

final class DatabaseSupplier implements DbStore.Supplier {

  private final SQLiteDatabase database;

  private DatabaseSupplier(final SQLiteDatabase database) {
    this.database = database;
  }

  public static DbStore.Supplier create(final SQLiteDatabase database) {
    return new DatabaseSupplier(database);
  }

  @Override
  public Object get() {
    return DbStore.fetchDatabase(database);
  }
}
