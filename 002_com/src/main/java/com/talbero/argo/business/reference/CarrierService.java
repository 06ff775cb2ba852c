/*
 * Looks up carrier services by id with domain queries, creates and saves them through
 * HibernateApi, and converts a service's itinerary to and from the value object the route editor
 * uses. findOrCreateCarrierService tries the lookup first and calls createCarrierService only on a
 * miss. setSrvcItinVao makes an itinerary under the service's id when none exists, then passes the
 * editor's calls to it; getSrvcItinVao copies the calls back out. The lifecycle accessors and
 * natural key map the obsoleteable contract onto the service's own lifecycle field and id.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.CarrierField;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;

/**
 * A carrier service: a named route of carriers of one mode, following an itinerary.
 */
public class CarrierService extends CarrierServiceHbr implements IObsoleteable {

    public CarrierService() {
        // Every service built here starts active, so one made by createCarrierService is saved
        // active.
        setSrvcLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    /**
     * findCarrierServiceProxy passes this the first key its query finds.
     */
    public static CarrierService hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(CarrierService.class, inPrimaryKey);
    }

    public static CarrierService findCarrierService(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("CarrierService")
                .addDqPredicate(PredicateFactory.eq(CarrierField.SRVC_ID, inId));
        // findOrCreateCarrierService reads a null result as meaning no service has the id.
        return (CarrierService) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * The service with the id as a proxy (only its key is queried), or null.
     */
    public static CarrierService findCarrierServiceProxy(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("CarrierService")
                .addDqPredicate(PredicateFactory.eq(CarrierField.SRVC_ID, inId));
        Serializable[] keys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
        // A null or empty key array gives null; when several keys come back, only the first is
        // loaded.
        return keys == null || keys.length == 0 ? null : hydrate(keys[0]);
    }

    public static CarrierService findOrCreateCarrierService(String inId, String inName, LocTypeEnum inCarrierMode, CarrierItinerary inItinerary) {
        CarrierService service = findCarrierService(inId);
        // The name, mode and itinerary are used only on this branch; an existing service is
        // returned as found.
        if (service == null) {
            service = createCarrierService(inId, inName, inCarrierMode, inItinerary);
        }
        return service;
    }

    public static CarrierService createCarrierService(String inId, String inName, LocTypeEnum inCarrierMode, CarrierItinerary inItinerary) {
        CarrierService service = new CarrierService();
        service.setSrvcId(inId);
        // A null name falls back to the id, e.g. id AE1 with no name is saved named AE1.
        service.setSrvcName(inName == null ? inId : inName);
        service.setSrvcCarrierMode(inCarrierMode);
        service.setSrvcItinerary(inItinerary);
        HibernateApi.getInstance().save(service);
        return service;
    }

    /**
     * The itinerary as the route editor shows it: a value object of its calls, or null.
     */
    public ValueHolder getSrvcItinVao() {
        if (getSrvcItinerary() == null) {
            return null;
        }
        ValueObject vao = new ValueObject("CarrierItinerary");
        vao.setFieldValue(CarrierField.ITIN_CALL_VAA, getSrvcItinerary().getItinCallVaa());
        return vao;
    }

    /**
     * Stores the calls of the route editor's value in the service's itinerary, made under the service's id when it
     * has none yet.
     */
    public void setSrvcItinVao(ValueHolder inItinVao) {
        // A null value leaves the itinerary as it is rather than clearing it.
        if (inItinVao == null) {
            return;
        }
        if (getSrvcItinerary() == null) {
            setSrvcItinerary(CarrierItinerary.createCarrierItinerary(getSrvcId(), null));
        }
        // The calls field must hold a ValueHolder array; any other type fails the cast.
        getSrvcItinerary().updateRoute((ValueHolder[]) inItinVao.getFieldValue(CarrierField.ITIN_CALL_VAA));
    }

    public LifeCycleStateEnum getLifeCycleState() {
        return getSrvcLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setSrvcLifeCycleState(inLifeCycleState);
    }

    public MetafieldId getNaturalKeyField() {
        return CarrierField.SRVC_ID;
    }
}
