package com.talbero.argo.business.api;

/**
 * Called at the end of a transaction, before it completes.
 */
public interface IArgoTransactionCallback {

    void beforeCompletion(IArgoTransactionLifeCycleInterceptor inIArgoTransactionLifeCycleInterceptor);
}
