/*
 * Drives a notice request form. When the applied-to entity type changes, it points the event-type
 * list, the biz-unit path list and the filter's predicate fields at that entity. When the action
 * changes, it shows only the address fields that action uses. configure() attaches both listeners,
 * and each widget lookup copes with the widget being absent, so a form lacking a field just skips
 * that step. The show helper sets visibility, asks the form UI processor to resize, and keeps the
 * message template's enabled state in step with the code-extension and workflow fields.
 */
package com.talbero.services.presentation.controller;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.presentation.ArgoLovFactory;
import com.talbero.argo.presentation.LogicalEntityFieldsLovKey;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IPredicateFormWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.services.ServicesBizMetafield;
import com.talbero.services.ServicesField;
import com.talbero.services.business.atoms.NoticeActionEnum;

import org.jetbrains.annotations.NotNull;

public class NoticeRequestFormController extends FormController {

	public NoticeRequestFormController(){}
	
	public NoticeRequestFormController(@NotNull RequestContext inRequestContext,
 @NotNull IPresentationHelper inPresentationHelper) {
		super(inRequestContext, inPresentationHelper);
	}
 
 @Override
 public void configure() {
  // Base configuration runs first, then the two listeners are attached; each listener is added
  // only if its source widget is found on the form.
  super.configure();
  createEntityTypeListener(); 
  createNoticeActionListener();
 }
 
 private void createEntityTypeListener(){
  
  final ICarinaWidget entityTypeWidget = getFormWidget(ServicesField.NOTICE_APPLIED_TO_CLASS);
  if (entityTypeWidget != null) {
   entityTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
    @Override
    public void safeValueChanged(CarinaFormValueEvent inEvent) {
     // A null entity type leaves the dependent widgets as they were rather than clearing them.
     LogicalEntityEnum entityType = (LogicalEntityEnum) entityTypeWidget.getValue();
     if (entityType != null) {
      ICarinaLovWidget eventTypeWidget = (ICarinaLovWidget) getFormWidget(ServicesField.NOTICE_EVENT_TYPE);
               if (eventTypeWidget != null) {
                   // Rebuilds the event-type list so it offers only event types for the chosen
                   // entity, as built by getEventTypeLovKey.
                   eventTypeWidget.setLovKey(getEventTypeLovKey(entityType));
               }
               ICarinaLovWidget pathWidget = (ICarinaLovWidget) getFormWidget(ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT);
               if (pathWidget != null) {
                   pathWidget.setLovKey(getPathToBizFields(entityType));
               }
               ICarinaWidget predicateWidget = getFormWidget(ServicesBizMetafield.NOTICE_FILTER_VAO);
               // The predicate widget is reached through castPredicateFormWidget, and this step is
               // skipped when that returns null.
               IPredicateFormWidget predicateFormWidget = IPredicateFormWidget.castPredicateFormWidget(predicateWidget);
               if (predicateFormWidget != null) {
                   predicateFormWidget.setPredicateFields(getPredicateFields(entityType), true);
               }
           }
       }
   });
  }
 }
 
		/**
		 * Package-private and called directly by the test suite in the same package; it builds a
		 * list key over the biz-unit fields of the given entity type, from which the email path is
		 * picked.
		 */
		LogicalEntityFieldsLovKey getPathToBizFields(@NotNull LogicalEntityEnum inEntityType) {
        return new LogicalEntityFieldsLovKey(ArgoLovFactory.LOGICAL_ENTITY_BIZUNITS, inEntityType);
    }
    
  IDomainQueryLovKey getEventTypeLovKey(@NotNull LogicalEntityEnum inEntityType) {
    // Offers only event types that are active, notifiable and apply to the given entity, listing
    // id and description sorted by id ascending; for UNIT the list holds the active notifiable
    // UNIT event types.
    DomainQuery dq = QueryUtils.createDomainQuery("EventType")
       .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
       .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_IS_NOTIFIABLE, Boolean.TRUE))
     .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_APPLIES_TO, inEntityType))
     .addDqField(ServicesField.EVNTTYPE_ID)
     .addDqField(ServicesField.EVNTTYPE_DESCRIPTION)
     .addDqOrdering(Ordering.asc(ServicesField.EVNTTYPE_ID));    
    return LovKeyFactory.valueOf(dq);
   }
 
 /**
  * Protected so a subclass can supply other filter fields, as the test suite does; by default it
  * uses the entity enum's own predicate fields.
  */
 protected MetafieldIdList getPredicateFields(@NotNull LogicalEntityEnum inEntityType) {
   return inEntityType.getPredicateFields();
   }
 
 private void createNoticeActionListener()
 {
  final ICarinaWidget actionWidget = getFormWidget(ServicesField.NOTICE_ACTION);
  if (actionWidget != null)
   actionWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
    @Override
    public void safeValueChanged(CarinaFormValueEvent inEvent) {
     // A null action makes every equals check false, so all seven fields are hidden; EMAIL and
     // WORK_FLOW each show two fields, the other actions one.
     final NoticeActionEnum action = (NoticeActionEnum) actionWidget.getValue();
     // Call order sets the template's final state: the four calls for non-code fields enable it,
     // and the three code and workflow calls after them can only disable it. So it ends disabled
     // for CODE_EXTENSION and WORK_FLOW and enabled for every other action.
     show(ServicesField.NOTICE_EMAIL_ADDRESS, NoticeActionEnum.EMAIL.equals(action));
     show(ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT, NoticeActionEnum.EMAIL.equals(action));
     show(ServicesField.NOTICE_SMS_ADDRESS, NoticeActionEnum.SMS.equals(action));
     show(ServicesField.NOTICE_PRINTER_HOST_ADDRESS, NoticeActionEnum.PRINT.equals(action));
     show(ServicesField.NOTICE_CODE_EXTENSION, NoticeActionEnum.CODE_EXTENSION.equals(action));
     show(ServicesField.NOTICE_WORKFLOW_RESOURCE_GROUP, NoticeActionEnum.WORK_FLOW.equals(action));
     show(ServicesField.NOTICE_WORKFLOW_ACTION, NoticeActionEnum.WORK_FLOW.equals(action));
    }
   });
 }

 /**
  * Missing widgets are skipped. The message template is also re-evaluated on most calls, not only
  * when the given field changes.
  */
 private void show(MetafieldId inFieldId, boolean inIsShown)
 {
  ICarinaWidget widget = getFormWidget(inFieldId);
  if (widget != null)
  {
   widget.setVisible(inIsShown);
   // The resize follows the visibility change so the layout can make room for the widget's native
   // component or take that room back.
   getFormUiProcessor().resizeComponent(widget.getNativeComponent());
  }
  ICarinaWidget msgTemplate = getFormWidget(ServicesField.NOTICE_MSG_TEMPLATE);
  if (msgTemplate != null){
   // Disables the message template while a code-extension or workflow field is being shown. A call
   // for any other field enables it again; hiding one of those fields leaves it as it is.
   boolean isCodeOrWorkflowField = ServicesField.NOTICE_CODE_EXTENSION.equals(inFieldId) || ServicesField.NOTICE_WORKFLOW_RESOURCE_GROUP.equals(inFieldId) || ServicesField.NOTICE_WORKFLOW_ACTION.equals(inFieldId);
   if (isCodeOrWorkflowField && inIsShown){
    
    msgTemplate.setEnabled(false);
   }
   else if (!isCodeOrWorkflowField)
    msgTemplate.setEnabled(true);
  }
 }
}
