/*
 * Controls the related-services form. When the event type changes, it looks up that event type's
 * applies-to entity, sets the filter's predicate fields for that entity, and limits the related
 * event types list to other active event types of the same entity. Submitting sends a create or an
 * update business request, chosen by the form action; an update also carries the edited record's
 * gkey. validate() runs the base checks, then sends the chosen event type and related event types
 * to a server validation request and turns any error into a thrown exception.
 */
package com.talbero.services.presentation.controller;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IPredicateFormWidget;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.services.ServicesBizMetafield;
import com.talbero.services.ServicesField;
import com.talbero.services.web.ServicesGuiMetafield;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class RelatedServicesFormController extends FormController {

@Override
protected void configure()
{
    super.configure();
 
 // The listener is attached only when the event type widget exists; widgets looked up inside it
 // are checked again before use.
 final ICarinaWidget eventTypeWidget = getFormWidget(ServicesField.RS_EVENT_TYPE);
 if (eventTypeWidget != null) {
  eventTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
   @Override
   protected void safeValueChanged(CarinaFormValueEvent inEvent) {
    // The widget value is used as an event type gkey, and its applies-to field gives the entity; a
    // null result skips both updates below.
    final LogicalEntityEnum entityType = (LogicalEntityEnum) FrameworkPresentationUtils.getEntityFieldValue("EventType", 
              (Serializable) eventTypeWidget.getValue(), ServicesField.EVNTTYPE_APPLIES_TO);
    if (entityType != null) {
     setPredicateFields(entityType);
                    
     // The current event type's value is passed so the related list can leave it out.
     setRelatedEventsWidget(entityType, eventTypeWidget.getValue());

    }
   }
  });
 }
}
  
 private void setRelatedEventsWidget(LogicalEntityEnum inEntityType, Object inValue){
  ICarinaLovWidget relatedEventTypesWidget = (ICarinaLovWidget) getFormWidget(ServicesGuiMetafield.RS_RELATED_SERVICE_EVENT_TYPES_LIST);
  if (relatedEventTypesWidget != null) {
   relatedEventTypesWidget.setLovKey(LovKeyFactory.valueOf(getRelatedEvents(inEntityType, inValue)));
  }
 }
    
    private DomainQuery getRelatedEvents(LogicalEntityEnum inEntityType, Object inEventGkey){
     // Active event types that apply to the same entity, excluding the one with the given gkey,
     // listing id and description sorted by id. Unlike the notice form's list, notifiable event
     // types are not required. For example, choosing a UNIT event type lists every other active
     // UNIT event type.
     DomainQuery dq = QueryUtils.createDomainQuery("EventType")
       .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
       .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_APPLIES_TO, inEntityType))
       .addDqPredicate(PredicateFactory.ne(ServicesField.EVNTTYPE_GKEY, inEventGkey))
       .addDqField(ServicesField.EVNTTYPE_ID)
       .addDqField(ServicesField.EVNTTYPE_DESCRIPTION)
       .addDqOrdering(Ordering.asc(ServicesField.EVNTTYPE_ID));
    
     return dq;    
    }
    
/**
 * Package-private; the entity type must be non-null because getPredicateFields is called on it,
 * and the listener checks this before calling.
 */
void setPredicateFields(LogicalEntityEnum inEntityType) {
 MetafieldIdList fields = inEntityType.getPredicateFields();
 ICarinaWidget predicateWidget = getFormWidget(ServicesBizMetafield.RS_FILTER_VAO);
 IPredicateFormWidget predicateFormWidget = IPredicateFormWidget.castPredicateFormWidget(predicateWidget);
 if (predicateFormWidget != null) 
  predicateFormWidget.setPredicateFields(fields, true);
}

@Override
protected SubmitFormCommand createSubmitFormCommand() {
 // The command keeps the form's submit listener but replaces the submit step with a named business
 // request.
 return new SubmitFormCommand(this, createSubmitFormListener()){

  @Override
  @NotNull
  public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
   BizRequest request = new BizRequest(FrameworkPresentationUtils.getUserContext());
   CrudOperation crudOperation = new CrudOperation();
   // All field changes go into one CRUD operation carried by a single request.
   crudOperation.setFieldChanges(inOutFieldChanges);
   request.addCrudOperation(crudOperation);
   BizResponse response;
   // Any form action other than CREATE is sent as an update.
   if (FormAction.CREATE.equals(getFormAction())){
    response = CrudDelegate.executeBizRequest(request, "srvCreateRelatedService");
   }
   else {
    // The qualified this reaches the controller's entity gkey, not the anonymous command's, and
    // passes it under the RS_GKEY field id.
    request.setParameter(ServicesField.RS_GKEY.getFieldId(), RelatedServicesFormController.this.getEntityGkey());
    response = CrudDelegate.executeBizRequest(request, "srvUpdateRelatedService");
   }
   return response;
  }
  
 };
}

@Override
public void validate() throws BizViolation{
 // If base validation throws, no server validation request is sent.
 super.validate();

 BizRequest request = new BizRequest(FrameworkPresentationUtils.getUserContext());
 
 ICarinaWidget eventTypeWidget = getFormWidget(ServicesGuiMetafield.RS_EVENT_TYPE);
 ICarinaWidget childEventsWidget = getFormWidget(ServicesGuiMetafield.RS_RELATED_SERVICE_EVENT_TYPES_LIST);
 
 // Both widgets must be on the form, since their values are read directly. The event type is
 // always sent; the related list is added only when it holds a value, cast to a Serializable
 // array.
 request.setParameter(ServicesGuiMetafield.RS_EVENT_TYPE.getFieldId(), (Serializable) eventTypeWidget.getValue());
 if (childEventsWidget.getValue() != null)
  request.setParameter(ServicesGuiMetafield.RS_RELATED_SERVICE_EVENT_TYPES_LIST.getFieldId(), (Serializable[])childEventsWidget.getValue());

 BizResponse response = CrudDelegate.executeBizRequest(request, "validateRelatedServices");
 
 // Errors are rethrown as MessageCollectorWrapperException carrying the response's messages; a
 // response without errors lets validation pass.
 if (response.hasError()){
  final MessageCollector messageCollector = response.getMessageCollector();
  throw new MessageCollectorWrapperException(messageCollector);
 }

}
}
