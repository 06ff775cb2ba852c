/*
 * Sets up the event type form. On every action a billable listener enables the auto-extractable
 * flag only for billable types and clears it otherwise, and an applies-to listener publishes the
 * chosen logical entity in the request context and loads that entity's predicate fields into the
 * filter widget. When updating a built-in event type, every widget is locked, then a few flags,
 * the description and the functional area are reopened, and an orderable listener opens functional
 * area only for orderable cargo lot or unit types. The request attribute is the one
 * ServiceEventEffectFormController reads to list updatable fields.
 */
package com.talbero.services.presentation.controller;

import com.talbero.argo.business.atoms.FunctionalAreaEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IPredicateFormWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.services.ServicesBizMetafield;
import com.talbero.services.ServicesField;

public class ServiceEventsFormController extends FormController{

  /**
   * Read from the stored entity only on UPDATE; null on other actions.
   */
  private Boolean _isBuiltInEventType;

  @Override
  protected void configure() {
    super.configure();

    // Registered before the built-in check, so it applies to every action.
    createIsBillableListener();
    if (getFormAction().equals(FormAction.UPDATE)) {
      // Fetched from the stored entity by gkey; null counts as not built-in.
      _isBuiltInEventType = (Boolean) FrameworkPresentationUtils.getEntityFieldValue("EventType", getEntityGkey(), ServicesField.EVNTTYPE_IS_BUILT_IN_EVENT);
      //If the event type is the built-in event, allow editing only of billable,orderable,  notifiable, acknowledgeable & description& functional area
      if (null != _isBuiltInEventType && _isBuiltInEventType) {
        ICarinaWidget[] formWidgets = getFormWidgets();
        for (ICarinaWidget formWidget : formWidgets) {
          // Predicate widgets are locked with setEnableable(false), all others with
          // setEnabled(false).
          IPredicateFormWidget predicateFormWidget = IPredicateFormWidget.castPredicateFormWidget(formWidget);
          if (predicateFormWidget != null) {
            predicateFormWidget.setEnableable(false);
          }else {
            formWidget.setEnabled(false);
          }
        }
        // Must follow the blanket lock above; in the reverse order these widgets would end up
        // disabled.
        enableWidget(ServicesField.EVNTTYPE_IS_BILLABLE, true);
        enableWidget(ServicesField.EVNTTYPE_IS_ORDERABLE, true);
        enableWidget(ServicesField.EVNTTYPE_IS_NOTIFIABLE, true);
        enableWidget(ServicesField.EVNTTYPE_IS_ACKNOWLEDGEABLE, true);
        enableWidget(ServicesField.EVNTTYPE_DESCRIPTION, true);
        enableWidget(ServicesField.EVNTTYPE_FUNCTIONAL_AREA, true);
        // Only built-in types get this listener, so for others the functional area keeps its
        // configured state.
        createIsOrderableListener();
      }
    }

    createEntityTypeListener();
  }

  /**
   * A missing widget is skipped without error.
   */
  private void enableWidget(MetafieldId inMetafield,boolean inIsEnabled){
    ICarinaWidget formWidget = getFormWidget(inMetafield);
    if (formWidget != null){
      formWidget.setEnabled(inIsEnabled);
    }
  }

  private void createEntityTypeListener() {
    final ICarinaWidget entityTypeWidget = getFormWidget(ServicesField.EVNTTYPE_APPLIES_TO);
    assert(entityTypeWidget != null);
    entityTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {

      @Override
      protected void safeValueChanged(CarinaFormValueEvent inEvent) {
        LogicalEntityEnum entityType = (LogicalEntityEnum)entityTypeWidget.getValue();
        // Published before the null check, so clearing applies-to also stores null under the key.
        PresentationContextUtils.getRequestContext().setAttribute(ServicesBizMetafield.EVNTTYPE_EVENT_EFFECTS_TABLE_KEY.getFieldId(), entityType);
        // A null entity leaves the filter's predicate fields as they were.
        if (entityType != null) {
          MetafieldIdList fields = entityType.getPredicateFields();
          ICarinaWidget predicateWidget = getFormWidget(ServicesBizMetafield.EVENT_TYPE_FILTER_VAO);
          IPredicateFormWidget predicateFormWidget = IPredicateFormWidget.castPredicateFormWidget(predicateWidget);
          if (predicateFormWidget != null) {
            predicateFormWidget.setPredicateFields(fields, true);
          }
        }
      }
    });
  }

  private void createIsBillableListener() {
    final ICarinaWidget billableWidget = getFormWidget(ServicesField.EVNTTYPE_IS_BILLABLE);
    if (billableWidget != null) {
      billableWidget.addFormValueListener(new AbstractCarinaFormValueListener() {

        @Override
        protected void safeValueChanged(CarinaFormValueEvent inCarinaFormValueEvent) {
          Boolean isBillable = (Boolean)billableWidget.getValue();
          // A null value counts as not billable.
          isBillable = (isBillable != null) && isBillable;

          ICarinaWidget prepayWidget = getFormWidget(ServicesField.EVNTTYPE_IS_AUTO_EXTRACTABLE);
          if (prepayWidget != null) {
            if (isBillable) {
              prepayWidget.setEnabled(true);
            } else {
              // The value is cleared before disabling, so unchecking billable also drops the
              // auto-extractable setting.
              prepayWidget.setValue(null);
              prepayWidget.setEnabled(false);
            }
          }
        }
      });
    }
  }

  private void createIsOrderableListener() {
    final ICarinaWidget orderableWidget = getFormWidget(ServicesField.EVNTTYPE_IS_ORDERABLE);
    if (orderableWidget != null ) {
      orderableWidget.addFormValueListener(new AbstractCarinaFormValueListener() {

        @Override
        protected void safeValueChanged(CarinaFormValueEvent inCarinaFormValueEvent) {
          Boolean isOrderable = (Boolean)orderableWidget.getValue();
          isOrderable = (isOrderable != null) && isOrderable;

          ICarinaWidget isOrderableWidget = getFormWidget(ServicesField.EVNTTYPE_IS_ORDERABLE);
          if (isOrderableWidget != null) {
            ICarinaWidget entityWidget = getFormWidget(ServicesField.EVNTTYPE_APPLIES_TO);
            ICarinaWidget funcAreaWidget = getFormWidget(ServicesField.EVNTTYPE_FUNCTIONAL_AREA);

            if (entityWidget != null && funcAreaWidget != null) {
              LogicalEntityEnum entityEnum = (LogicalEntityEnum)entityWidget.getValue();
              FunctionalAreaEnum functionalAreaEnum = (FunctionalAreaEnum) funcAreaWidget.getValue();
              // For example, orderable checked with CARGOLOT or UNIT opens functional area;
              // unchecking orderable, or any other entity, locks it.
              if (isOrderable && (LogicalEntityEnum.CARGOLOT.equals(entityEnum) || LogicalEntityEnum.UNIT.equals(entityEnum))) {
                funcAreaWidget.setEnabled(true);
              } else {
                funcAreaWidget.setEnabled(false);
              }
            }
          }
        }
      });
    }
  }
}
