/*
 * Declares runInTransaction, which takes a Task producing a T and returns a T.
 */
package lib.platform.core.runtime.db.transaction;

public interface Transactor {

  <T> T runInTransaction(Task<T> task);

  interface Task<T> {

    T execute();
  }
}
