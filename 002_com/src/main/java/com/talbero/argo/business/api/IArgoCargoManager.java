package com.talbero.argo.business.api;

import com.talbero.framework.portal.query.DomainQuery;

import java.io.Serializable;
import java.util.List;

/**
 * This interface defines the additional methods to work with Service.
 *
 */
public interface IArgoCargoManager {

    /**
     * Bean id under which the implementation is registered.
     */
    public static final String BEAN_ID = "cargoManager";

    /**
     * Get the Serviceable proxy entity corresponding to a particular (non-null) Serviceable entity and a particular Cargo ServiceTypeEnum.
     * There exists one Serviceable proxy entity per combination of Serviceable thing and ServiceTypeEnum.
     * This method can safely initiate an additional transaction, so long as this function be called by a method that
     * has a transaction bound, such as a main batch. The other way it can be called safely is as a first step
     * to another call it can then safely make itself within a true transaction.
     * This method should only be called when you know you need the Serviceable proxy entity. For example, when you are about to record
     * a serviceable event and you need to provide the recorded event with the Serviceable proxy entity.
     * The Serviceable proxy entity is created on the fly if not already present in the DB.
     *
     * @param inServiceType Cargo ServiceTypeEnum of the Serviceable proxy  to find
     * @param inFkKey Gkey of the Service thing to get the proxy  for
     * @return Serviceable - the non null Serviceable proxy entity corresponding to the inServiceType and the inGkey.
     *         This Serviceable proxy entity is either found or created at the time this method is called
     */
    Serviceable getServiceableProxyEntity(IEventType inServiceType, Serviceable inFkKey);


    /**
     * Return a domain query on the Serviceable entity of the proxy forwarded entity class
     *
     * @param inQueryEntity proxied forwarded entity class
     * @return DomainQuery
     */
    DomainQuery getDomainQueryWithProxyEntityEvents(LogicalEntity inQueryEntity);

    /**
     * Event types are passed as an array of gkeys. The result is a raw List, so callers cast its
     * elements.
     */
    List getRecordedServiceEventsForCargoLots(Serializable inCargoLotGkey, Serializable[] inEventTypeGkeys, Serializable inValidBillingMethodGkey);

    /**
     * This method indicates if there are any bill of lading with a given line for a given list of carrier visits
     * @param inCarrierVisitGkeys list of carrier visits
     * @param inLineGkey Line operator gkey
     * @return boolean indicates if bill of lading with given line and given carrier visits exists
     */
    Boolean blForCarrierVisitAndLineExist(List<Serializable> inCarrierVisitGkeys, Serializable inLineGkey);
}
