package com.talbero.external.framework.persistence;

import com.talbero.external.framework.AbstractExtensionCallback;

import java.util.Map;

/**
 * Base class of code extensions that run in a transaction of their own. Subclasses put their work in
 * {@link #execute(Map, Map)}.
 */
public abstract class AbstractExtensionPersistenceCallback extends AbstractExtensionCallback implements EStatelessTransactionalCallback {

    /**
     * {@inheritDoc}
     */
    @Override
    public abstract void execute(Map inParms, Map inOutResults);
}
