/*
 * Stateless, so one shared instance serves every caller; apply casts its value to Throwable for
 * DbStore.fail and never returns normally.
 */
package db.store.query;

final class FailFunction implements DbStore.Function {

  private static final FailFunction INSTANCE = new FailFunction();

  private FailFunction() {

  }

  public static DbStore.Function instance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object value) {
    DbStore.fail((Throwable) value);
    // not reached: fail(...) always throws
    throw null;
  }
}
