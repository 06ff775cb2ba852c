package com.talbero.argo.webservice;

/**
 * Base of the web service handlers that process their request themselves, as a web service or from an SNX
 * document. A handler is run inside a transaction unless it is set to manage its own transactions.
 */
public abstract class AbstractWebServiceAndSnxHandler implements ArgoGenericWebServiceHandler {

    public boolean isSelfManagedTransactionHandler() {
        return _isSelfManagedTransactionHandler;
    }

    public void setIsSelfManagedTransactionHandler(boolean inIsSelfManagedTransactionHandler) {
        _isSelfManagedTransactionHandler = inIsSelfManagedTransactionHandler;
    }

    private boolean _isSelfManagedTransactionHandler = false;
}
