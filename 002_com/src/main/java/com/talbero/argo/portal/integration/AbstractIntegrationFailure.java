package com.talbero.argo.portal.integration;

import com.talbero.argo.business.atoms.IntegrationTypeEnum;
import com.talbero.framework.util.message.IRootCause;

/**
 * <b>AbstractIntegrationFailure</b>
 * <p/>
 * Class extends RuntimeException, so that it can be thrown without being declared.
 * This Class is abstract and should not be instantiated by itself.
 * It is used to re-throw an exception from a failed integration.
 */
public abstract class AbstractIntegrationFailure extends RuntimeException implements IRootCause {

    /**
     * Descendent classes needs a concrete implementation of this method.
     *
     * @return the type of action the owning object was attempting.
     *         Used by integration error handler to call the correct retry method.
     */
    public abstract IntegrationTypeEnum getIntegrationType();

    /**
     * The cause stays chained so the underlying failure remains visible. Handlers read
     * getIntegrationType() to set the type on the error record.
     */
    public AbstractIntegrationFailure(String inMessage, Throwable inCause) {
        super(inMessage, inCause);
    }
}
