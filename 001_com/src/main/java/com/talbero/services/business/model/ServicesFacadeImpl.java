/*
 * Serves requests for events and related services. getEvent loads Event rows by the gkey parameter
 * and returns them as value objects in the response. Create and update both build a RelatedService
 * value object from the request's field changes through getFieldChanges and pass it to
 * RelatedService.createorUpdateRelatedServices; update also carries the gkey from the request
 * parameters. validateEvents checks a related-service definition before it is saved: the primary
 * event must not already be a related event of some service, and no related event type may already
 * be a primary event.
 */
package com.talbero.services.business.model;

import com.talbero.argo.business.api.ArgoServicesUtils;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.talbero.services.ServicesBizMetafield;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.business.ServicesFacade;
import com.talbero.services.business.event.RelatedService;
import com.talbero.services.business.rules.EventType;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * session bean to expose services
 */
public class ServicesFacadeImpl extends BaseSessionPea implements ServicesFacade {

	@Override
	public void n4ApplicationVersionInformation(BizRequest inRequest, BizResponse ioResponse) throws BizViolation {
	}

	@Override
	public void getEvent(BizRequest inRequest, BizResponse ioResponse) throws BizViolation {
		// The gkey comes from the request parameters, not from a CRUD operation. If no Event
		// matches, the query gives an empty list, and that list is handed on to the value-object
		// conversion.
		Serializable eventGkey = inRequest.getParameterValue(ServicesField.EVNT_GKEY.getFieldId());
		DomainQuery dq = QueryUtils.createDomainQuery("Event").addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_GKEY, eventGkey));
		List eventInList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		List eventsVaoList = ArgoServicesUtils.createVosForEvents(eventInList);
		ioResponse.setQueryResult(new QueryResultImpl(eventsVaoList));
	}

	@Override
	public void updateRelatedServices(BizRequest inRequest, BizResponse ioResponse) {
		// Unlike createRelatedServices, this copies RS_GKEY from the request parameters into the
		// value object. Only this value tells the update path which related service it is editing.
		ValueObject relatedServicesVao = getFieldChanges(inRequest);
		relatedServicesVao.setFieldValue(ServicesField.RS_GKEY,
		inRequest.getParameterValue(Objects.requireNonNull(ServicesField.RS_GKEY).getFieldId()));
		RelatedService.createorUpdateRelatedServices(relatedServicesVao);
	}

	@Override
	public void validateEvents(BizRequest inRequest, BizResponse ioResponse) throws BizViolation {
		// The primary event is checked first. If it fails, the child list is never read.
		Serializable inPrimaryEvent = inRequest.getParameterValue(ServicesField.RS_EVENT_TYPE.getFieldId());
		validateParentIsNotChildEvent(inPrimaryEvent);
		Serializable[] inChildEventType = (Serializable[]) inRequest.getParameterValue(ServicesBizMetafield.RS_RELATED_SERVICE_EVENT_TYPES_LIST.getFieldId());
		if (inChildEventType != null) {
			validateChildIsNotParentEvent(inChildEventType);
		}
	}

	/**
	 * Reads only the first CRUD operation of the request. Each of the five fields is copied only
	 * when it appears as a field change, so absent fields stay unset rather than null. With no
	 * operation or no changes, the result is an empty value object.
	 */
	public ValueObject getFieldChanges(BizRequest inRequest){
		Iterator crudIterator = inRequest.getCrudOperationIterator();
		CrudOperation crud = null;
		if(crudIterator.hasNext()) {
			crud = (CrudOperation)crudIterator.next();
		}
		FieldChanges fields =null;
		if(crud !=null) {
			fields = crud.getFieldChanges();
		}
		Serializable[] inChildEventType = null;
		Serializable inPrimaryEvent = null;
		String name = null;
		String description = null;
		ValueObject inRelatedServiceVao = null;
		// The value object is named after the RelatedService class, so the consumer sees it as
		// that entity type.
		ValueObject relatedServicesVao = new ValueObject(RelatedService.class.getSimpleName());
		if(fields !=null) {
			if(fields.hasFieldChange(ServicesField.RS_EVENT_TYPE)) {
				inPrimaryEvent = (Serializable) fields.getFieldChange(ServicesField.RS_EVENT_TYPE).getNewValue();
				relatedServicesVao.setFieldValue(ServicesField.RS_EVENT_TYPE,inPrimaryEvent);
			}
			if(fields.hasFieldChange(ServicesBizMetafield.RS_RELATED_SERVICE_EVENT_TYPES_LIST)) {
				inChildEventType = (Serializable[]) fields.getFieldChange(ServicesBizMetafield.RS_RELATED_SERVICE_EVENT_TYPES_LIST).getNewValue();
				relatedServicesVao.setFieldValue(ServicesBizMetafield.RS_RELATED_SERVICE_EVENT_TYPES_LIST,inChildEventType);
			}
			if(fields.hasFieldChange(ServicesField.RS_DESCRIPTION)) {
				description = (String) fields.getFieldChange(ServicesField.RS_DESCRIPTION).getNewValue();
				relatedServicesVao.setFieldValue(ServicesField.RS_DESCRIPTION,description);
			}
			if(fields.hasFieldChange(ServicesBizMetafield.RS_FILTER_VAO)) {
				inRelatedServiceVao = (ValueObject) fields.getFieldChange(ServicesBizMetafield.RS_FILTER_VAO).getNewValue();
				relatedServicesVao.setFieldValue(ServicesBizMetafield.RS_FILTER_VAO , inRelatedServiceVao);
			}
			if(fields.hasFieldChange(ServicesField.RS_NAME)) {
				name = (String) fields.getFieldChange(ServicesField.RS_NAME).getNewValue();
				relatedServicesVao.setFieldValue(ServicesField.RS_NAME , name);
			}
		}
		return relatedServicesVao;
	}

	@Override
	public void createRelatedServices(BizRequest inRequest, BizResponse ioResponse) {
		// No gkey is set here, which separates a create from an update in the shared
		// createorUpdateRelatedServices call.
		ValueObject relatedServicesVao = getFieldChanges(inRequest);
		RelatedService.createorUpdateRelatedServices(relatedServicesVao);
	}

	public void validateParentIsNotChildEvent(Serializable inPrimaryEvent) throws BizViolation{

		// This asks whether any RelatedServiceEvents row already lists the primary event as a
		// related event. Only existence matters, so existsByDomainQuery is used.
		DomainQuery dq = QueryUtils.createDomainQuery("RelatedServiceEvents")
				.addDqPredicate(PredicateFactory.eq(ServicesField.RSE_RELATED_SERVICE_EVENTS, inPrimaryEvent))
				.addDqField(ServicesField.RSE_RELATED_SERVICE);

		boolean relatedEvents = HibernateApi.getInstance().existsByDomainQuery(dq);
		if (relatedEvents) {
			// The EventType is hydrated only on the failing path, to put its readable id into the
			// violation message.
			EventType primaryEvent = EventType.hydrate(inPrimaryEvent);
			throw BizViolation.create(ServicesPropertyKeys.RELATED_SERVICE_IS_ALREADY_INCLUDED, null, primaryEvent.getId());
		}

	}

	public void validateChildIsNotParentEvent(Serializable[] inFieldValue) throws BizViolation {

		List childEvents = null;
		if (inFieldValue != null) {
			// The subquery selects the primary event type of every RelatedService, with no filter.
			DomainQuery subquery = QueryUtils.createDomainQuery("RelatedService").
					addDqField(ServicesField.RS_EVENT_TYPE);

			// This keeps active event types that are among the supplied child keys and are also a
			// primary event somewhere. For example, with children {k1, k2}, where only k2 is the
			// primary of some service and is active, the result holds k2's id. Inactive event
			// types never trigger the violation.
			DomainQuery dq = QueryUtils.createDomainQuery("EventType")
					.addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
					.addDqPredicate(PredicateFactory.in(ServicesField.EVNTTYPE_GKEY, inFieldValue))
					.addDqPredicate(PredicateFactoryBase.subQueryIn(subquery, ServicesField.EVNTTYPE_GKEY))
					.addDqField(ServicesField.EVNTTYPE_ID);
			childEvents = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
			if (!childEvents.isEmpty()) {
				// The whole result list is passed as the message argument, so every offending id
				// is reported at once.
				throw BizViolation.create(ServicesPropertyKeys.RELATED_SERVICE_MAIN_EVENT_INCLUDED, null, childEvents);
			}
		}
	}
}
