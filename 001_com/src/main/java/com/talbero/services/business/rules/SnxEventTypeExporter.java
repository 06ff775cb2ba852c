/*
 * Writes EventType records as SNX "event-type" XML elements. createScalarQuery lists the
 * event-type columns, and createOneEntityElement reads the current row's values through
 * getProperty to build one element. That element carries id and applies-to, always a filter child,
 * the optional flag and description attributes, and an effects child. The effects come from a
 * second query over EventEffect rows tied to the event type's gkey. Effect auto-values are turned
 * into external keys before they are written.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.services.ServicesField;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.Namespace;

public class SnxEventTypeExporter extends AbstractSnxXmlExporter implements SnxEventTypeBase {
    private static final Logger LOGGER = Logger.getLogger(SnxEventTypeExporter.class);

    /**
     * Passes null translations and a null namespace to the base exporter.
     */
    protected SnxEventTypeExporter() {
        super(null, null);
    }

    protected SnxEventTypeExporter(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    /**
     * Columns selected for each event type. The filter column holds a predicate key, and the
     * effects column is listed here too, although effects are written from their own query below.
     */
    protected DomainQuery createScalarQuery() {
        DomainQuery dq = QueryUtils.createDomainQuery("EventType") 
            .addDqField(ServicesField.EVNTTYPE_ID)
            .addDqField(ServicesField.EVNTTYPE_DESCRIPTION)
            .addDqField(ServicesField.EVNTTYPE_APPLIES_TO)
            .addDqField(ServicesField.EVNTTYPE_FILTER)
            .addDqField(ServicesField.EVNTTYPE_EVENT_EFFECTS)
            .addDqField(ServicesField.EVNTTYPE_IS_BILLABLE)
            .addDqField(ServicesField.EVNTTYPE_IS_NOTIFIABLE)
            .addDqField(ServicesField.EVNTTYPE_IS_ORDERABLE)
            .addDqField(ServicesField.EVNTTYPE_IS_BUILT_IN_EVENT)
            .addDqField(ServicesField.EVNTTYPE_IS_EVENT_RECORDED)
            .addDqField(ServicesField.EVNTTYPE_IS_FACILITY_SERVICE)
            .addDqField(ServicesField.EVNTTYPE_CAN_BULK_UPDATE)
            .addDqField(ServicesField.EVNTTYPE_IS_AUTO_EXTRACTABLE);
        return dq;
    }

    protected org.jdom.Element createOneEntityElement() {
        Element evnttypElement = createElement("event-type");
        setAttributeFromField(evnttypElement, "id", ServicesField.EVNTTYPE_ID);
        setAttributeFromField(evnttypElement, "applies-to", ServicesField.EVNTTYPE_APPLIES_TO);
        // The filter child is appended even when the event type has no filter, so the output then
        // contains an empty filter element.
        Element filterElement = createElement("filter");
        evnttypElement.addContent(filterElement);
        // The stored value is the predicate's key, so the predicate is loaded by that key before
        // it writes itself into the filter element.
        Serializable filterGkey = (Serializable)getProperty(ServicesField.EVNTTYPE_FILTER);
        if (filterGkey != null) {
            SavedPredicate filter = HibernateApi.getInstance().load(SavedPredicate.class, filterGkey);
            filter.toSnxElement(filterElement);
        }


        // optional attributes
        setOptionalAttributeFromField(evnttypElement, "description", ServicesField.EVNTTYPE_DESCRIPTION);
        setOptionalAttributeFromField(evnttypElement, "is-billable", ServicesField.EVNTTYPE_IS_BILLABLE);
        setOptionalAttributeFromField(evnttypElement, "is-notifiable", ServicesField.EVNTTYPE_IS_NOTIFIABLE);
        setOptionalAttributeFromField(evnttypElement, "is-orderable", ServicesField.EVNTTYPE_IS_ORDERABLE);
        setOptionalAttributeFromField(evnttypElement, "can-bulk-update", ServicesField.EVNTTYPE_CAN_BULK_UPDATE);
        setOptionalAttributeFromField(evnttypElement, "is-builtin-event", ServicesField.EVNTTYPE_IS_BUILT_IN_EVENT);
        setOptionalAttributeFromField(evnttypElement, "is-event-recorded", ServicesField.EVNTTYPE_IS_EVENT_RECORDED);
        setOptionalAttributeFromField(evnttypElement, "is-facility-service", ServicesField.EVNTTYPE_IS_FACILITY_SERVICE);
        setOptionalAttributeFromField(evnttypElement, "is-auto-extract", ServicesField.EVNTTYPE_IS_AUTO_EXTRACTABLE);

        // Effects are appended last, after all of the event type's own attributes.
        appendEventEffectsElement(evnttypElement);
        return evnttypElement;
    }

    @Override
    protected MetafieldId getLifeCycleStateField() {
        return ServicesField.EVNTTYPE_LIFE_CYCLE_STATE;
    }


    /**
     * Looks up the effects of the current event type by its gkey. If the gkey or the target
     * element is null, it logs a warning and writes nothing. If the query finds no rows, no
     * effects element is added at all, rather than an empty one.
     */
    private void appendEventEffectsElement(Element inEvnttypElement) {
        Serializable evnttypeGkey = (Serializable)getProperty(ServicesField.EVNTTYPE_GKEY);
        if (evnttypeGkey == null || inEvnttypElement == null) {
            LOGGER.warn("appendEventEffectsElement called with null args");
            return;
        }
        DomainQuery dq = QueryUtils.createDomainQuery("EventEffect")
            .addDqField(ServicesField.EVNTEFF_FIELD_NAME)
            .addDqField(ServicesField.EVNTEFF_FIELD_ORDER)
            .addDqField(ServicesField.EVNTEFF_IS_REQUIRED)
            .addDqField(ServicesField.EVNTEFF_IS_TRACEABLE)
            .addDqField(ServicesField.EVNTEFF_IS_UPDATABLE)
            .addDqField(ServicesField.EVNTEFF_IS_AUTO_UPDATED)
            .addDqField(ServicesField.EVNTEFF_AUTO_VALUE)
            .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTEFF_EVENT_TYPE, evnttypeGkey));
        QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(dq);
        if (qr == null || qr.getTotalResultCount() == 0) {
            return;
        }
        Element effectsElement = createElement("effects");
        Iterator iterator = qr.getIterator();
        while (iterator.hasNext()) {
            // Each row's array positions follow the order of the addDqField calls above, from
            // field name at 0 to auto value at 6. Reordering those calls would break the casts
            // below.
            Object[] v = (Object[]) iterator.next();
            Element effectElement = createElement("effect");
            String fieldName = (String)v[0];
            Object order = v[1];
            Object isRequiriable = v[2];
            Object isTraceable = v[3];
            Object isUpdatable = v[4];
            Object isAutoUpdatable = v[5];
            String autoValue = (String)v[6];

            //
            // mandatory
            //
            setAttribute(effectElement, "field-name", fieldName);

            //
            // optional
            //
            setOptionalAttribute(effectElement, "field-order", order);
            setOptionalAttribute(effectElement, "is-required", isRequiriable);
            setOptionalAttribute(effectElement, "is-traceable", isTraceable);
            setOptionalAttribute(effectElement, "is-updatable", isUpdatable);
            setOptionalAttribute(effectElement, "is-auto-updated", isAutoUpdatable);

            //
            // the auto value, translated from an internal to an external key
            //
            autoValue = SnxUtil.internalKey2ExternalKey(fieldName, autoValue);
            setOptionalAttribute(effectElement, "auto-value", autoValue);
            effectsElement.addContent(effectElement);
        }
        // The effects element is attached only after every row has been written into it.
        inEvnttypElement.addContent(effectsElement);
    }


}
