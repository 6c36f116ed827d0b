/*
 * Holds a Map and, on apply, casts the incoming value to Cursor, hands both to DbStore.cursorMap
 * and returns its result.
 */
package db.store.query;

import android.database.Cursor;

import java.util.Map;

final class CursorMapFunction implements DbStore.Function {

  private final Map map;

  private CursorMapFunction(final Map map) {
    this.map = map;
  }

  public static DbStore.Function create(final Map map) {
    return new CursorMapFunction(map);
  }

  @Override
  public Object apply(Object value) {
    return DbStore.cursorMap(map, (Cursor) value);
  }
}
