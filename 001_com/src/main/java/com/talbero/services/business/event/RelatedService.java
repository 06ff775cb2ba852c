/*
 * Adds business behaviour to the persisted RelatedService fields: lookups by key, event type and
 * name, filtering of entities, validation of name changes, and two ways of writing a service.
 * createorUpdateRelatedServices takes a ValueObject, loads or creates the service, copies only the
 * fields present and then saves through saveRelatedServices; saveRelatedTerminalServices instead
 * takes typed arguments and overwrites the event type and filter outright. Both save paths stamp
 * the thread's Complex and Operator from ContextHelper before HibernateApi.save. The filter is a
 * separately stored SavedPredicate that is detached and passed to ArgoUtils.carefulDelete when it
 * is replaced, and child event types are kept as RelatedServiceEvents links whose set is cleared
 * and refilled in place when it already exists.
 */
package com.talbero.services.business.event;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Operator;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.services.ServicesBizMetafield;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.business.rules.EventType;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This is the extension class for "RelatedService"
 */

public class RelatedService extends RelatedServiceHbr {

    /**
     * Loads the service with the given primary key through HibernateApi.load.
     */
    public static RelatedService hydrate(final Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(RelatedService.class, inPrimaryKey);
    }

    /**
     * Returns every RelatedService whose event type matches the given EventType key, compared
     * directly against RS_EVENT_TYPE.
     */
    public static List<RelatedService> findRelatedServicesByEventType(final Serializable inEventTypeGkey) {

        DomainQuery dq = QueryUtils.createDomainQuery("RelatedService")
                .addDqPredicate(PredicateFactory.eq(ServicesField.RS_EVENT_TYPE, inEventTypeGkey));
        return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    }

    /**
     * This function return true when a) filter is applied to intended entity
     * sucessfully or b) when there is no filter.
     */
    public boolean filterAppliesToEntity(final LogicalEntity inEntity) {
        SavedPredicate filter = getRsFilter();
        //When there is no filter, that is related service applies to any type of entity passed.
        if (filter == null) {
            return true;
        }
        // The saved filter is turned into an executable predicate; when that comes back null the
        // method returns true just as with no filter, so false results only from a predicate that
        // rejects the entity.
        PredicateIntf predicate = filter.getExecutablePredicate();
        //If filter is present, "predicate" is an executable filter predicate
        return (predicate == null) ? true : predicate.isSatisfiedBy(inEntity);
    }

    /*
     * Creates or Updates the RelatedService by accessing the parameters.
     */
    private void setRelatedServicesValues(ValueObject inParameters) {
        // Each field is copied only when present in the parameters, so absent fields keep their
        // current values on an update and stay unset on a new service.
        if (inParameters.isFieldPresent(ServicesField.RS_NAME)) {
            setRsName((String) inParameters.getFieldValue(ServicesField.RS_NAME));
        }
        if (inParameters.isFieldPresent(ServicesField.RS_DESCRIPTION)) {
            setRsDescription((String) inParameters.getFieldValue(ServicesField.RS_DESCRIPTION));
        }
        if (inParameters.isFieldPresent(ServicesField.RS_EVENT_TYPE)) {
            // The parameter carries the event type's key, which is loaded into an EventType entity
            // before being linked.
            EventType primaryEvent = EventType
                    .hydrate((Serializable) inParameters.getFieldValue(ServicesField.RS_EVENT_TYPE));
            setRsEventType(primaryEvent);
        }
        // A present filter VAO, even a null one, goes to setFilters, where null removes the
        // current filter.
        if (inParameters.isFieldPresent(ServicesBizMetafield.RS_FILTER_VAO)) {
            setFilters((ValueObject) inParameters.getFieldValue(ServicesBizMetafield.RS_FILTER_VAO));
        }

        if (inParameters.isFieldPresent(ServicesBizMetafield.RS_RELATED_SERVICE_EVENT_TYPES_LIST)) {
            Serializable[] childEventsGkey = (Serializable[]) inParameters
                    .getFieldValue(ServicesBizMetafield.RS_RELATED_SERVICE_EVENT_TYPES_LIST);
            // A present but null key array means the child event types are being cleared; the
            // existing set is emptied rather than replaced.
            if (childEventsGkey != null) {
                setRelatedEvents(childEventsGkey);
            } else if (getRsRelatedEvents() != null) {
                getRsRelatedEvents().clear();
            }
        }
        // Saving happens here for both create and update, after all present fields are applied.
        saveRelatedServices();
    }

    public static void createorUpdateRelatedServices(ValueObject inParameters) {
        // A null parameter object is ignored without creating or saving anything.
        if (inParameters == null) {
            return;
        }
        RelatedService relatedService = new RelatedService();
        /*
         * If present in parameters means, update. Else Create a new RelatedService.
         */
        if (inParameters.isFieldPresent(ServicesField.RS_GKEY)) {
            // With RS_GKEY present the existing service is loaded and updated in place of the
            // fresh instance created above; otherwise that new instance is filled and saved.
            relatedService = RelatedService
                    .hydrate((Serializable) inParameters.getFieldValue(ServicesField.RS_GKEY));
        }
        relatedService.setRelatedServicesValues(inParameters);

    }

    public void saveRelatedServices() {
        // Complex and Operator come from the current thread's context, so each save records the
        // caller's complex and operator, overwriting earlier values.
        Complex complex = ContextHelper.getThreadComplex();
        setRsComplex(complex);
        Operator operator = ContextHelper.getThreadOperator();
        setRsOperator(operator);
        HibernateApi.getInstance().save(this);
    }

    @Override
    public BizViolation validateChanges(FieldChanges inFieldChanges) {
        // Violations from the superclass are kept, and a duplicate-name violation is chained onto
        // them.
        BizViolation bizViolation = super.validateChanges(inFieldChanges);
        //If the name is tried to be changed,
        //create a new Domain Query to look up if a RS with the same name is already present
        if (inFieldChanges.hasFieldChange(ServicesField.RS_NAME)) {
            // Matching is by the proposed new name alone, against all RelatedService rows.
            DomainQuery dq = QueryUtils.createDomainQuery("RelatedService").addDqPredicate(
                    PredicateFactory.eq(ServicesField.RS_NAME, inFieldChanges.getFieldChange(ServicesField.RS_NAME).getNewValue()));
            if (HibernateApi.getInstance().existsByDomainQuery(dq)) {
                // The new violation wraps the earlier one and takes the value getRsName returns as
                // its message argument.
                bizViolation = BizViolation.create(ServicesPropertyKeys.RELATED_SERVICES_WITH_SAME_NAME_ALREADY_EXISTS, bizViolation, getRsName());
            }
        }
        return bizViolation;
    }

    private void setRelatedEvents(Serializable[] inFieldValue) {
        // Builds one RelatedServiceEvents link per matching event type. Only ACTIVE event types
        // whose keys are in the array are found, so unknown or inactive keys are dropped silently;
        // for keys {10, 11, 12} with 12 inactive, two links are created.
        Set<RelatedServiceEvents> relatedServiceEventsSet = new HashSet<>();
        DomainQuery dq = QueryUtils.createDomainQuery("EventType")
                .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
                .addDqPredicate(PredicateFactory.in(ServicesField.EVNTTYPE_GKEY, inFieldValue));
        List<EventType> eventTypes = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        for (EventType eventType : eventTypes) {
            RelatedServiceEvents relatedServiceEvents = new RelatedServiceEvents();
            relatedServiceEvents.setRseRelatedServiceEvents(eventType);
            // Each link points back to this service as well as to its event type.
            relatedServiceEvents.setRseRelatedService(this);
            relatedServiceEventsSet.add(relatedServiceEvents);
        }
        // An existing set is cleared and refilled so the same collection object keeps serving as
        // the service's related events; only when none exists is the new set installed.
        if (this.getRsRelatedEvents() != null) {
            this.getRsRelatedEvents().clear();
            this.getRsRelatedEvents().addAll(relatedServiceEventsSet);
        } else {
            setRsRelatedEvents(relatedServiceEventsSet);
        }
    }


    private void setFilters(ValueObject inFieldValue) {
        // The old filter is detached and deleted whenever one exists or the new VAO is null; a
        // non-null VAO then becomes a brand-new SavedPredicate, so updating a filter replaces it
        // rather than editing it in place.
        SavedPredicate predicate = getRsFilter();
        if (predicate != null || inFieldValue == null) {
            // The reference is cleared before the delete so the service no longer points at the
            // predicate being removed.
            setRsFilter(null);
            ArgoUtils.carefulDelete(predicate);
        }
        if (inFieldValue != null) {
            predicate = new SavedPredicate(inFieldValue);
            setRsFilter(predicate);
        }
    }

    public ValueHolder getRsFilterVao() {
        // Returns null when no filter is set, otherwise the filter's own predicate value holder.
        return getRsFilter() == null ? null : getRsFilter().getPredicateVao();
    }

    public Set<EventType> getRsRelatedServiceEventTypesList() {
        // The related-events set must be non-null here, as it is iterated directly. The HashSet
        // collapses duplicates, so two links to the same event type yield one entry.
        Set<RelatedServiceEvents> relatedServiceEvents = getRsRelatedEvents();
        Set<EventType> eventTypes = new HashSet<EventType>();
        for (RelatedServiceEvents event : relatedServiceEvents) {
            eventTypes.add(event.getRseRelatedServiceEvents());
        }
        return eventTypes;
    }

    //TODO Please see if the filter can be updated directly without modifying update and delete
    private void updateFilter(SavedPredicate inNewFilter) {
        // The new filter is installed before the old one is deleted, so the service never
        // references a deleted predicate; passing null removes the filter altogether.
        SavedPredicate oldFilter = getRsFilter();
        setRsFilter(inNewFilter);
        ArgoUtils.carefulDelete(oldFilter);
    }

    public static RelatedService findRelatedServicesByName(String inName) {
        // getUniqueEntityByDomainQuery returns the single match for the exact name, cast to
        // RelatedService.
        DomainQuery dq = QueryUtils.createDomainQuery("RelatedService")
                .addDqPredicate(PredicateFactory.eq(ServicesField.RS_NAME, inName));
        return (RelatedService) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    public void saveRelatedTerminalServices(String inName, String inDescription, EventType inEventType,
            SavedPredicate inSavedPredicate, Set<RelatedServiceEvents> inRelatedServicesChildEvents) {
        // The name is stored in upper case, so "reefer plug" becomes "REEFER PLUG"; a null name or
        // description leaves the current value unchanged.
        if (inName != null) {
            setRsName(inName.toUpperCase());
        }
        if (inDescription != null) {
            setRsDescription(inDescription);
        }
        // Unlike name and description, event type and filter are always overwritten, even with
        // null.
        setRsEventType(inEventType);
        updateFilter(inSavedPredicate);
        setRsComplex(ContextHelper.getThreadComplex());
        setRsOperator(ContextHelper.getThreadOperator());
        // An existing set is emptied and refilled in place, so a null child set leaves it empty;
        // with no set yet, the given set, possibly null, is installed as is.
        if (this.getRsRelatedEvents() != null) {
            this.getRsRelatedEvents().clear();
            if (inRelatedServicesChildEvents != null) {
                this.getRsRelatedEvents().addAll(inRelatedServicesChildEvents);
            }
        } else {
            setRsRelatedEvents(inRelatedServicesChildEvents);
        }
        // All changes are written in one save after complex, operator and child events are set.
        HibernateApi.getInstance().save(this);
    }
}
