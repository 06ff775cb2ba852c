package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.portal.UserContext;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Templates for things that want to be invoked asynchronously, but get errors when they access HibernateAPI
 * because there's no transaction.
 */
@SuppressWarnings({"unchecked"})
public class AsyncTemplates {

  private AsyncTemplates() {
    //hidden
  }

  /**
   * A facade to facilitate invoking the supplied callable on the supplied executor.
   * All hibernate-api interactions are completed within a PersistenceTemplate, so the executing thread
   * has the transaction established.<br>
   * The result is returned via a Future.
   */
  public static <T> Future<T> submit(UserContext inUserContext, Callable<T> inCallable, Executor inExecutor) {
    // Inner transactions stay enabled on this path; callers that need them disabled wrap via
    // wrapInTransaction themselves.
    Callable<T> wrapped = wrapInTransaction(inUserContext, inCallable, false);
    // A failure thrown from call() is captured by the FutureTask, and Future.get() rethrows it as
    // an ExecutionException.
    FutureTask<T> futureTask = new FutureTask<T>(wrapped);
    inExecutor.execute(futureTask);
    return futureTask;
  }

  /**
   * Wraps the supplied callable in a callable that uses PersistenceTemplate under the hood,
   * so Hibernate work will have a transaction.
   */
  public static <T> Callable<T> wrapInTransaction(final UserContext inUserContext,
                                                  final Callable<T> inCallable,
                                                  final boolean inInnerTransactionDisabled) {

    // Nothing runs here; the transaction is opened only when the returned callable is called, on
    // whichever thread calls it.
    return new TransactionCallable<T>(inUserContext, inCallable, inInnerTransactionDisabled);
  }

  @SuppressWarnings({"unchecked", "ThrowableResultOfMethodCallIgnored"})
  static class TransactionCallable<T> implements Callable<T> {
    private final UserContext _userContext;
    private final Callable<T> _backing;
    private final boolean _innerTransactionDisabled;

    TransactionCallable(final UserContext inUserContext, final Callable<T> inBacking, final boolean inInnerTransactionDisabled) {
      _userContext = inUserContext;
      _backing = inBacking;
      _innerTransactionDisabled = inInnerTransactionDisabled;
    }

    public T call() {
      // Each call opens its own PersistenceTemplate, so the executing thread needs no transaction
      // of its own.
      if (_innerTransactionDisabled) {
        return PersistenceTemplate.withInnerTransactionsDisabled(_userContext)
            .invokeCallable(_backing)
            .throwIfError()
            .getResult();

      }
      else {
        return new PersistenceTemplate<T>(_userContext)
            .invokeCallable(_backing)
            .throwIfError()
            .getResult();
      }
    }
  }

}
