/*
 * Acts as a no-op IArgoCargoManager: no argument is read and nothing is looked up, so callers get
 * no proxy entity, domain query, existence flag or event list.
 */
package com.talbero.argo.business.cargo;

import com.talbero.argo.business.api.IArgoCargoManager;
import com.talbero.argo.business.api.IEventType;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.framework.portal.query.DomainQuery;

import java.io.Serializable;
import java.util.List;

/**
 * This is a dummy cargo manager; every method returns null.
 *
 */

public class DummyArgoCargoManager implements IArgoCargoManager {

    /**
     * {@inheritDoc}
     */
    @Override
    public Serviceable getServiceableProxyEntity(IEventType inEventType, Serviceable inServiceable) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DomainQuery getDomainQueryWithProxyEntityEvents(LogicalEntity inTargetServiceable) {

        return null;
    }

    @Override
    public Boolean blForCarrierVisitAndLineExist(List<Serializable> inBzuGkeys, Serializable inCvGkey){
        // Gives back a null Boolean rather than false, so a caller that unboxes the result to a
        // boolean gets a NullPointerException.
        return null;
    }

    @Override
    public List getRecordedServiceEventsForCargoLots(Serializable inEventTypeGkey, Serializable[] inCargoLotGkeys, Serializable inWorkOrderGkey){
        // Gives null rather than an empty list, so callers that loop over the result must check
        // for null first.
        return null;
    }
}
