/*
 * Binds a DbStore, a List and a Store at creation, so that a later apply call, given only a
 * Cursor, can pass all four to DbStore.cursorList and return its result.
 */
package db.store.query;

import android.database.Cursor;

import java.util.List;

import lib.platform.core.runtime.db.Store;

final class CursorListFunction implements DbStore.Function {

  private final DbStore helper;
  private final List items;
  private final Store store;

  private CursorListFunction(final DbStore helper,
                             final List items,
                             final Store store) {
    this.helper = helper;
    this.items = items;
    this.store = store;
  }

  public static DbStore.Function create(final DbStore helper,
                                        final List items,
                                        final Store store) {
    return new CursorListFunction(helper, items, store);
  }

  @Override
  public Object apply(Object value) {
    // A value that is neither null nor a Cursor fails this cast with ClassCastException before
    // cursorList runs.
    return DbStore.cursorList(helper, items, store, (Cursor) value);
  }
}
