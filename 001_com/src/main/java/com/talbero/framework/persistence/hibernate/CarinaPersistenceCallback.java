package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.persistence.HibernateApi;

/**
 * The work a {@link PersistenceTemplate} runs in a transaction. The callback may hand a result
 * back through {@link #setResult(Object)}.
 */
public abstract class CarinaPersistenceCallback<T> {

  private T _result;
  private boolean _hasResult;
  protected final HibernateApi _hibernateApi;

  /**
   * Captures the persistence API in effect now.
   */
  protected CarinaPersistenceCallback() {
    _hibernateApi = HibernateApi.getInstance();
  }

  /**
   * Starts with the given result and without a persistence API.
   */
  protected CarinaPersistenceCallback(T inResult) {
    _hibernateApi = null;
    setResult(inResult);
  }

  /**
   * The work; runs with a session and transaction bound to the thread.
   */
  protected abstract void doInTransaction();

  public T getResult() {
    return _result;
  }

  public void setResult(T inResult) {
    _result = inResult;
    _hasResult = true;
  }

  public boolean hasResult() {
    return _hasResult;
  }

  public HibernateApi getHibernateApi() {
    return _hibernateApi;
  }
}
