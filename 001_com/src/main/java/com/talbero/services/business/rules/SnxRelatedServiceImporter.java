/*
 * Imports one related-service SNX element into a RelatedService. parseElement reads the required
 * name and reuses the stored service with that name, or starts a new one. It then reads the
 * description, the required parent event type, an optional filter and optional child events, and
 * hands them all to saveRelatedTerminalServices. The servicesFacade bean validates the parent
 * before the filter and children are parsed, and validates the children as one batch before any
 * link objects are built.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.ServicesField;
import com.talbero.services.business.event.RelatedService;
import com.talbero.services.business.event.RelatedServiceEvents;
import com.talbero.services.business.model.ServicesFacadeImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

public class SnxRelatedServiceImporter extends AbstractSnxEntityImporter implements SnxRelatedServicesBase {

    public SnxRelatedServiceImporter() {
        super();
    }

    @Override
    public void parseElement(Element inElement) throws BizViolation {
        recordIdentifier(inElement, "name");
        String name = getRequiredAttributeStringValue(inElement, "name");

        // Looking up by name means importing the same name twice saves into the same entity
        // instead of creating a second one.
        RelatedService relatedServices = getRelatedServicesByName(name);

        String description = getOptionalAttributeString(inElement, "description", null);
		// The base importer resolves the event-type-id string to an EventType instance, and the
		// result is cast here.
		EventType eventType = (EventType) getRequiredAttributeValue(inElement, "event-type-id", EventType.class);

		// The bean is fetched from Roastery and cast to the implementation class, which provides
		// both validation methods used in this importer.
		ServicesFacadeImpl servicesFacade = (ServicesFacadeImpl)Roastery.getBean("servicesFacade");
		//Validating Parent
		servicesFacade.validateParentIsNotChildEvent(eventType.getEvnttypeGkey());

        Element filterElement = getOptionalChildElement(inElement, "related-service-filter");
        SavedPredicate predicate = null;
        // A missing related-service-filter element leaves the predicate null. So does a filter
        // element that has no predicate child.
        if (filterElement != null) {
            predicate = parseFilter(filterElement);
        }

		//Related Child services
		Set<RelatedServiceEvents> relatedChildEvents = null;
		// The wrapper is looked up in the parent's namespace. If it is absent, relatedChildEvents
		// stays null. If it is present but empty, it becomes an empty set instead.
		Element privilegesElement = inElement.getChild("related-service-events", inElement.getNamespace());
		if (privilegesElement != null) {
			relatedChildEvents = parseRelatedServiceChildElement(privilegesElement,relatedServices);
		}
		relatedServices.saveRelatedTerminalServices(name, description, eventType, predicate, relatedChildEvents);
    }

	/**
	 * Works in two passes. The first pass resolves every child event type and collects its gkey.
	 * After one batch validation, the second pass creates a RelatedServiceEvents for each type,
	 * linked to inRelatedServices.
	 */
	private Set<RelatedServiceEvents> parseRelatedServiceChildElement(Element inRelatedServicesEle, RelatedService inRelatedServices) throws BizViolation {
		List<Element> childEvents = inRelatedServicesEle.getChildren("related-service-event", inRelatedServicesEle.getNamespace());
		Set<RelatedServiceEvents> relatedServiceEventsSet = new HashSet<>();
		List<Serializable> childEventsGkeyList = new ArrayList<>();
		List<EventType> eventTypeList = new ArrayList<>();

		// With no related-service-event children, this skips both validation and link creation and
		// returns an empty set.
		if(childEvents != null && !childEvents.isEmpty()) {
			for (Element privElement : childEvents) {
				EventType child = (EventType) getRequiredAttributeValue(privElement, "event-type-id", EventType.class);
				eventTypeList.add(child);
				childEventsGkeyList.add(child.getEvnttypeGkey());
			}
			//Validating child
			ServicesFacadeImpl servicesFacade = (ServicesFacadeImpl)Roastery.getBean("servicesFacade");
			// toArray() returns an Object[], so casting it straight to Serializable[] would fail
			// at run time. copyOf with Serializable[].class builds a typed array instead; two
			// children give an array of length 2.
			Serializable[] childEventGkeys = Arrays.copyOf(childEventsGkeyList.toArray(), childEventsGkeyList.size(), Serializable[].class);
			servicesFacade.validateChildIsNotParentEvent(childEventGkeys);
			for (EventType child: eventTypeList) {
				// Each link sets both sides: the child event type and the owning service. The
				// owning service may still be the unsaved instance created by
				// getRelatedServicesByName.
				RelatedServiceEvents childEvnt = new RelatedServiceEvents();
				childEvnt.setFieldValue(ServicesField.RSE_RELATED_SERVICE_EVENTS,child);
				childEvnt.setFieldValue(ServicesField.RSE_RELATED_SERVICE,inRelatedServices);
				relatedServiceEventsSet.add(childEvnt);
			}
		}
		return relatedServiceEventsSet;
	}

    private RelatedService getRelatedServicesByName(String inName) {
        // When no service has this name, a new, unsaved RelatedService is returned, and the later
        // save call works on it.
        RelatedService existingRelatedServices = RelatedService.findRelatedServicesByName(inName);
        if (existingRelatedServices != null) {
            return existingRelatedServices;
        }
        return new RelatedService();
    }

    @Nullable
    private SavedPredicate parseFilter(Element inFilterElement) {
        // Only a child named predicate, in the filter element's namespace, is read. The
        // SavedPredicate is built directly from that element.
        Element predicateElement = inFilterElement.getChild("predicate", inFilterElement.getNamespace());
        SavedPredicate savedPredicate = null;
        if (predicateElement != null) {
            savedPredicate = new SavedPredicate(predicateElement);
        }
        return savedPredicate;
    }


}
