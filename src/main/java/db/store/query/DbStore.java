/*
 * Each public method builds a function object for the database stage and, for reads, one for the
 * cursor stage. query and read wrap these so a RuntimeException goes to FailFunction or
 * FailFunctionSecond. The package-level static methods hold the SQL and the cursor conversion.
 * Each row becomes a LinkedHashMap keyed by column name in column order.
 */
package db.store.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lib.platform.core.runtime.db.Store;
import lib.platform.core.runtime.db.StoreConfig;

/**
 * Stores on one SQLite database. Each call runs in two stages: a query function applied to the
 * database, then a function that reads the cursor it returns. A failure in the first stage goes to
 * fail, one in the second to failSecond; both throw.
 */
public final class DbStore {

  interface Function {
    Object apply(Object value);
  }

  interface Supplier {
    Object get();
  }

  /**
   * Wraps the one SQLiteDatabase given to the constructor and is asked for it again on every
   * query.
   */
  private final Supplier database;

  public DbStore(final SQLiteDatabase database) {
    this.database = DatabaseSupplier.create(database);
  }

  /** Creates the store's table if it is missing. */
  public Store create(final Store store, final StoreConfig config) {
    return (Store) query(StoreHelperFunction.create(this, store, config));
  }

  /** Every row of the store, in _id order. */
  @SuppressWarnings("unchecked")
  public List<Map<String, Object>> rows(final Store store) {
    // Java evaluates arguments left to right, so the list function is built first, then the query
    // runs, then read. If the query stage throws, read never runs and there is no cursor to close.
    return (List<Map<String, Object>>) read(CursorListFunction.create(this, new ArrayList(), store),
        query(StoreQueryFunction.create(this, store)));
  }

  /** The store's row with this _id, or an empty map. */
  @SuppressWarnings("unchecked")
  public Map<String, Object> row(final Store store, final long rowId) {
    // An id with no row leaves the given LinkedHashMap empty, and that empty map is returned.
    return (Map<String, Object>) read(CursorMapFunction.create(new LinkedHashMap()),
        query(IdStoreFunction.create(rowId, store)));
  }

  /** The schema entry (type, name, tbl_name, sql) with this rowid, or an empty map. */
  @SuppressWarnings("unchecked")
  public Map<String, Object> schema(final long rowId) {
    return (Map<String, Object>) read(CursorMapFunction.create(new LinkedHashMap()),
        query(IdFunction.create(rowId)));
  }

  /** The rows of a read-only SQL query. */
  @SuppressWarnings("unchecked")
  public List<Map<String, Object>> select(final String sql) {
    // No store is passed, because the rows come from arbitrary SQL.
    return (List<Map<String, Object>>) read(CursorListFunction.create(this, new ArrayList(), null),
        query(StringQueryFunction.create(sql)));
  }

  private Object query(final Function function) {
    try {
      return function.apply(database.get());
    } catch (RuntimeException e) {
      return FailFunction.instance().apply(e);
    }
  }

  /**
   * finally closes the cursor whether conversion succeeds or throws.
   */
  private Object read(final Function function, final Object cursor) {
    try {
      return function.apply(cursor);
    } catch (RuntimeException e) {
      return FailFunctionSecond.instance().apply(e);
    } finally {
      ((Cursor) cursor).close();
    }
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> values(final Cursor cursor, final Map into) {
    for (int i = 0; i < cursor.getColumnCount(); i++) {
      final Object value;
      // INTEGER becomes Long, FLOAT becomes Double, BLOB becomes byte[], STRING becomes String,
      // and NULL becomes null.
      switch (cursor.getType(i)) {
        case Cursor.FIELD_TYPE_INTEGER: value = cursor.getLong(i); break;
        case Cursor.FIELD_TYPE_FLOAT: value = cursor.getDouble(i); break;
        case Cursor.FIELD_TYPE_BLOB: value = cursor.getBlob(i); break;
        case Cursor.FIELD_TYPE_STRING: value = cursor.getString(i); break;
        default: value = null;
      }
      // Keyed by column name, so of two result columns with the same name, the later one
      // overwrites the earlier.
      into.put(cursor.getColumnName(i), value);
    }
    return into;
  }

  static Object cursorList(final DbStore helper, final List items, final Store store, final Cursor cursor) {
    // Starts before the first row and adds one map per row; an empty cursor leaves items as given.
    while (cursor.moveToNext()) {
      items.add(values(cursor, new LinkedHashMap<>()));
    }
    return items;
  }

  static Object cursorMap(final Map map, final Cursor cursor) {
    // Reads the first row only; an empty cursor returns the map untouched.
    return cursor.moveToFirst() ? values(cursor, map) : map;
  }

  static Object fetchDatabase(final SQLiteDatabase database) {
    // A closed database is reported as an IllegalStateException instead of being used.
    if (!database.isOpen()) {
      throw new IllegalStateException("The store's database is closed");
    }
    return database;
  }

  static void fail(final Throwable error) {
    // Returns nothing and always throws, keeping the cause.
    throw new IllegalStateException("Store query failed", error);
  }

  static void failSecond(final Throwable error) {
    throw new IllegalStateException("Store rows could not be read", error);
  }

  static Object idQuery(final long rowId, final SQLiteDatabase database) {
    // The rowid is bound as a string argument; for example 5 is passed as "5".
    return database.rawQuery("SELECT type, name, tbl_name, sql FROM sqlite_master WHERE rowid = ?",
        new String[] {String.valueOf(rowId)});
  }

  static Object storeRowId(final long rowId, final Store store, final SQLiteDatabase database) {
    // null columns selects every column; the id is bound to the _id placeholder.
    return database.query(store.name(), null, "_id = ?", new String[] {String.valueOf(rowId)},
        null, null, null);
  }

  static Object storeHelper(final DbStore helper, final Store store, final StoreConfig config,
                            final SQLiteDatabase database) {
    // The table name is double-quoted and each configured column is appended as written. For
    // example, columns "title TEXT" and "n INTEGER" for store notes give CREATE TABLE IF NOT
    // EXISTS "notes" (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, n INTEGER). With no
    // columns, only _id is created.
    final StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
        .append(store.name()).append("\" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
    for (final String column : config.columns()) {
      sql.append(", ").append(column);
    }
    database.execSQL(sql.append(')').toString());
    // Returns the same store, so create hands back what it was given.
    return store;
  }

  static Object storeQuery(final DbStore helper, final Store store, final SQLiteDatabase database) {
    // Selects all columns of all rows, ordered by _id.
    return database.query(store.name(), null, null, null, null, null, "_id");
  }

  static Object stringQuery(final String query, final SQLiteDatabase database) {
    // Runs the SQL as given, with no bound arguments.
    return database.rawQuery(query, null);
  }
}
