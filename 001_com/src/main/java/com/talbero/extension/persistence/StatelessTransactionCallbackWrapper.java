/*
 * Adapts an EStatelessTransactionalCallback to the CarinaPersistenceCallback contract.
 * doInTransaction passes the stored parameter and result maps to the extension's execute method.
 * Results travel only through the shared map, so setResult is final and always throws.
 */
package com.talbero.extension.persistence;

import com.talbero.external.framework.persistence.EStatelessTransactionalCallback;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.util.BizFailure;

import java.util.Map;

/**
 * Wrapper used to execute extensions of type EStatelessTransactionalCallback
 *
 */
public class StatelessTransactionCallbackWrapper extends CarinaPersistenceCallback {

  Map _parms;
  /**
   * This is the caller's map itself, not a copy, which is how results reach the caller.
   */
  Map _results;
  EStatelessTransactionalCallback _callback;

  public StatelessTransactionCallbackWrapper(EStatelessTransactionalCallback inCallback, Map inParms, Map inOutResults) {
    _callback = inCallback;
    _parms = inParms;
    _results = inOutResults;
  }

  @Override
  protected void doInTransaction() {
    _callback.execute(_parms, _results);
  }

  @Override
  public final void setResult(Object inResult) {
    throw BizFailure.create("Cannot set result");
  }
}
