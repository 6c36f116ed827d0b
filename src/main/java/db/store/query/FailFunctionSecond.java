/*
 * Keeps one shared stateless instance; apply casts its value to Throwable for DbStore.failSecond,
 * and the trailing throw lets the method compile without returning a value.
 */
package db.store.query;

final class FailFunctionSecond implements DbStore.Function {

  private static final FailFunctionSecond INSTANCE = new FailFunctionSecond();

  private FailFunctionSecond() {

  }

  public static DbStore.Function instance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object value) {
    DbStore.failSecond((Throwable) value);
    // not reached: failSecond(...) always throws
    throw null;
  }
}
