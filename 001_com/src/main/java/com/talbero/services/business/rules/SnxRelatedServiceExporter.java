/*
 * Exports related-service records as SNX XML. createScalarQuery picks the RelatedService columns,
 * and createOneEntityElement turns each current row into a related-service element. getProperty
 * and the field-based attribute helpers read that current row. The filter and the child events are
 * not written from row values: their gkeys are loaded through HibernateApi, and the loaded
 * entities fill a nested filter element and a list of related-service-event elements.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.services.ServicesField;
import com.talbero.services.business.event.RelatedService;
import com.talbero.services.business.event.RelatedServiceEvents;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxRelatedServiceExporter extends AbstractSnxXmlExporter implements SnxRelatedServicesBase {

    /**
     * With no arguments, null translations and a null namespace are passed on to the two-argument
     * constructor.
     */
    protected SnxRelatedServiceExporter() {
        this(null, null);
    }

	/**
	 * This compound id reaches through RS_EVENT_TYPE to its EVNTTYPE_ID. The query column and the
	 * exported event-type-id attribute therefore hold the event type's id string, which the
	 * importer reads back as an EventType.
	 */
	private static final MetafieldId RS_EVENT_TYPE_ID = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.RS_EVENT_TYPE, ServicesField.EVNTTYPE_ID);

	protected SnxRelatedServiceExporter(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    @Override
    protected DomainQuery createScalarQuery() {
        // The RS_FILTER column yields the saved predicate's gkey, which setFilter later loads. The
        // related-events field is queried here, but setRelatedChildEvents reads the events from
        // the loaded entity.
        DomainQuery dq = QueryUtils.createDomainQuery("RelatedService")
                .addDqField(ServicesField.RS_NAME)
                .addDqField(ServicesField.RS_DESCRIPTION)
                .addDqField(ServicesField.RS_FILTER)
				.addDqField(RS_EVENT_TYPE_ID)
				.addDqField(ServicesField.RS_RELATED_EVENTS);

        return dq;
    }

    @Override
    protected Element createOneEntityElement() {
        // The description attribute is omitted when the field is empty. The name and event-type-id
        // attributes are always set. The filter element is added before the events wrapper, so it
        // comes first among the children.
        Element relatedServiceElement = createElement("related-service");
        setAttributeFromField(relatedServiceElement, "name", ServicesField.RS_NAME);
        setOptionalAttributeFromField(relatedServiceElement, "description", ServicesField.RS_DESCRIPTION);
        setAttributeFromField(relatedServiceElement, "event-type-id", RS_EVENT_TYPE_ID);
        setFilter(relatedServiceElement);
		setRelatedChildEvents(relatedServiceElement);
        return relatedServiceElement;
    }

	private void setRelatedChildEvents(Element inRelatedServiceElement) {
		// Child events are read from the entity loaded by RS_GKEY, not from the query row. A null
		// gkey or a null element returns without adding anything.
		Serializable relatedServiceGkey = (Serializable) getProperty(ServicesField.RS_GKEY);
		if(relatedServiceGkey == null || inRelatedServiceElement == null) {
			return;
		}
		RelatedService parentEvent = HibernateApi.getInstance().load(RelatedService.class, relatedServiceGkey);
		Set<RelatedServiceEvents> relatedChildEvents = parentEvent.getRsRelatedEvents();

		// With no related events, no related-service-events wrapper is written at all. The
		// importer then finds no wrapper and passes a null set to the save.
		if(relatedChildEvents.isEmpty()) {
			return;
		}
		// The wrapper is attached first and then filled. Each child is written only by the id of
		// its event type, so an exported service with two children yields two
		// related-service-event elements.
		Element relatedChildEventsEle = createElement("related-service-events");
		inRelatedServiceElement.addContent(relatedChildEventsEle);
		for (RelatedServiceEvents relatedChildEvent : relatedChildEvents) {
			Element relatedChildEventEle = createElement("related-service-event");
			setAttribute(relatedChildEventEle, "event-type-id", relatedChildEvent.getRseRelatedServiceEvents().getEvnttypeId());
			relatedChildEventsEle.addContent(relatedChildEventEle);
		}
	}

	private void setFilter(Element inRelatedServiceElement) {
        // The related-service-filter element is always added, even when the service has no filter.
        // In that case it stays empty, and the importer's parseFilter then returns null.
        Element filterElement = createElement("related-service-filter");
        inRelatedServiceElement.addContent(filterElement);
        Serializable filterGkey = (Serializable) getProperty(ServicesField.RS_FILTER);
        if (filterGkey != null) {
            // The loaded SavedPredicate writes its own content into filterElement.
            SavedPredicate filter = HibernateApi.getInstance().load(SavedPredicate.class, filterGkey);
            filter.toSnxElement(filterElement);
        }
    }
}
