package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.argo.presentation.CustomValuesLovKey;
import com.talbero.argo.ulc.server.application.view.form.EventTypeSelectionPanel;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.lovs.value.ExtraEntryValue;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractPanelController;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Panel to select and edit an event type (Used on dialogs where an event is edited... batch and single mods)
 */
public class EventTypeSelectionPanelController extends AbstractPanelController {


  /**
   * Only the serviceables are kept, and they are sent unchanged as the lookup parameter; no event
   * type is preselected.
   */
  public EventTypeSelectionPanelController(LogicalEntityIdentifier[] inServiceables) {
    _serviceables = inServiceables;
  }

  /**
   * When inEventTypeId is not null, it is selected when the view is first built, and its
   * description and billable flag are filled in.
   */
  public EventTypeSelectionPanelController(LogicalEntityIdentifier[] inServiceables, String inEventTypeId) {
    _serviceables = inServiceables;
    _eventTypeId = inEventTypeId;
  }

  @Override
  public final IPanel getPanel() {
    initIfNeeded();
    return _panel;
  }

  /**
   * The view is built once on first use, and later calls get the same panel.
   */
  protected final void initIfNeeded() {
    if (_panel == null) {
      createView();
    }
  }
  private void createView() {
    // Create panel
    _panel = new EventTypeSelectionPanel();

    // Initializing eventTypeId field
    final IFormWidget eventTypesWidget = _panel.getEventTypesWidget();

    // This must come before the preset below, because setEventTypesFields scans the value holders
    // that this lookup loads for an LOV widget.
    resetEventTypesModel(eventTypesWidget);

    // The preset is applied before any listener is added, so the fields are filled directly here
    // rather than through the listener.
    if ( _eventTypeId != null ) {
      eventTypesWidget.setValue(_eventTypeId);
      // With an event id selected, we can go ahead and set other fields as well
      setEventTypesFields(_eventTypeId);
    }


    //Grab the Service Order no widget to set default value
    final IFormWidget serviceOrderWidget =  _panel.getServiceOrderNbrWidget();
    // Changes to event type also need to set a few other fields.
    eventTypesWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
      @Override
      public void safeValueChanged(FormValueEvent inEvent) {
        // The value is read from the widget, not from the event.
        Object eventTypeId = eventTypesWidget.getValue();
        // Put the right data into the other fields.
        setEventTypesFields(eventTypeId);
      }
    });
    _panel.getComponent().setVisible(true);

    //Grab the Event responsible party widget
    final IFormWidget responsiblePartyWidget = _panel.getEventResponsiblePartyWidget();
    // Choosing the NONE entry leaves the responsible party as it is; any other service order
    // number triggers a back-end lookup of its party.
    serviceOrderWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
      public void safeValueChanged(FormValueEvent inEvent) {
        Object serviceOrder = serviceOrderWidget.getValue();
        //Fetch the responsible party from back-end
        if (!ExtraEntryValue.NONE.getLabel(getUlcRequestContext()).equals(serviceOrder)) {
          BizRequest req = new BizRequest(getUlcRequestContext().getUserContext());
          // The widget value is cast to Serializable, so a value of another type fails here.
          req.setParameter(ArgoBizMetafield.SRV_ORDR_NBR.getFieldId(), (Serializable) serviceOrderWidget.getValue());
          BizResponse response = CrudDelegate.executeBizRequest(req, "argGetResponsibleParty");
          ValueObject result = (ValueObject) response.getReturnValue();
          result.getFieldValue(ArgoBizMetafield.EVENT_RESPONSIBLE_PARTY);
          responsiblePartyWidget.setValue(result.getFieldValue(ArgoBizMetafield.EVENT_RESPONSIBLE_PARTY));
        }
      }
    });
  }

  /**
   * Initialize the fields on the panel that should be related to the choice of eventtype.
   *
   * @param inEventTypeId - the selected event type id.
   */
  private void setEventTypesFields(Object inEventTypeId) {
    IFormWidget eventTypeDescription = _panel.getDescriptionWidget();
    IFormWidget isEventBillable = _panel.getEventIsBillableWidget();

    // NONE clears the description and sets billable to false. Otherwise the first holder with a
    // matching id fills both fields, and with no match both keep their previous values.
    if (ExtraEntryValue.NONE.getLabel(getUlcRequestContext()).equals(inEventTypeId)) {
      // NONE selected
      eventTypeDescription.setValue(null);
      isEventBillable.setValue(Boolean.FALSE);
    } else {
      // This needs _eventTypeValueHolders to be loaded and inEventTypeId to be non-null.
      for (int i = 0; i<_eventTypeValueHolders.length; i++) {
        ValueObject currentVo = _eventTypeValueHolders[i];
        Object currentEventTypeId = currentVo.getFieldValue(ArgoBizMetafield.EVENT_TYPE_ID);
        if (inEventTypeId.equals(currentEventTypeId)) {
          eventTypeDescription.setValue(currentVo.getFieldValue(ArgoBizMetafield.EVENT_TYPE_DESCRIPTION));
          isEventBillable.setValue(currentVo.getFieldValue(ArgoBizMetafield.EVENT_TYPE_IS_BILLABLE));
          break;
        }
      }
    }
  }

  /**
   * Retrieves the eventTypes that can be applied to the given serviceables
   *
   * @return list of available eventTypes.
   */
  private ValueObject[] lookupAvailableEventTypes() {
    // Execute request to grab the available event types for the serviceables
    LOGGER.info("lookupAvailableEventTypes: ");
    BizRequest req = new BizRequest(getUlcRequestContext().getUserContext());
    req.setParameter(ArgoBizMetafield.SERVICEABLES.getFieldId(), _serviceables);

    BizResponse response = CrudDelegate.executeBizRequest(req, "argGetEventTypes");

    QueryResult result = response.getQueryResult();

    List<ValueObject> valueObjects = new ArrayList<ValueObject>();
    // Both bounds are inclusive, so first 0 and last 4 gives five rows.
    for (int i = result.getFirstResult();i<=result.getLastResult();i++) {
      // Rows that are not ValueObjects are logged and skipped, so the array can be shorter than
      // the result range.
      try {
        ValueObject valueObject = (ValueObject) result.getValueHolder(i);
        valueObjects.add(valueObject);
      } catch (ClassCastException e) {
        LOGGER.error("Wrong result type - expected valueObject, received " + result.getValueHolder(i).getClass(), e);
      }
    }
    // The empty array only fixes the element type; toArray allocates one of the right size.
    ValueObject[] array = new ValueObject[0];
    return valueObjects.toArray(array);
  }

  /**
   * Reset eventTypes model associated with the given type widget
   *
   * @param inTypeWidget - the widget holding eventTypes.
   */

  private void resetEventTypesModel(IFormWidget inTypeWidget) {
    // Only LOV widgets are handled; for any other widget the model and _eventTypeValueHolders stay
    // unchanged.
    inTypeWidget.accept(new AbstractFormWidgetVisitor() {
      @Override
      public void visit(AbstractLovFormWidget inTarget) {
        // The full holders are kept for later description, billable and bulk-update lookups; the
        // LOV receives only the ids.
        _eventTypeValueHolders = lookupAvailableEventTypes();

        //Some of these vo are pretty big, so lets create a new list with just the info.
        ValueObject[] strippedVo = new ValueObject[_eventTypeValueHolders.length];
        for (int i = 0; i< _eventTypeValueHolders.length; i++) {
          ValueObject eventTypeValueHolder = _eventTypeValueHolders[i];
          ValueObject vo = new ValueObject("IEventType");
          // Set on the new object -
          vo.setFieldIfNotPresent(ArgoBizMetafield.EVENT_TYPE_ID, eventTypeValueHolder.getFieldValue(ArgoBizMetafield.EVENT_TYPE_ID));
          strippedVo[i] = vo;
        }


        CustomValuesLovKey lovKey = new CustomValuesLovKey("argoLov.customLovValues", strippedVo);

        inTarget.setLovKey(lovKey);
      }
    });
  }

  /**
   * Return whether the eventType can do Bulk updates
   *
   * @param inEventTypeId  - EventTypeID
   * @return boolean - true if bulk events can be inserted, false otherwise
   */
  public boolean isEventTypeBulkUpdate(String inEventTypeId) {
    // This returns the bulk-update flag of the first holder with a matching id, and false when
    // none matches.
    Object currentEventTypeId = null;
    for (int i = 0; i<_eventTypeValueHolders.length; i++) {
      ValueObject currentVo = _eventTypeValueHolders[i];
      currentEventTypeId = currentVo.getFieldValue(ArgoBizMetafield.EVENT_TYPE_ID);
      if (inEventTypeId.equals(currentEventTypeId)) {
        Boolean isBulkInsert = (Boolean) currentVo.getFieldValue(ArgoBizMetafield.EVENT_TYPE_CAN_BULK_UPDATE);

        return isBulkInsert.booleanValue() ;
      }
    }
    return false;
  }

  /**
   * Get the event type id whidget
   *
   * @return the event type widget
   */
  public IFormWidget getEventTypesWidget() {
    // Like the other widget getters, this needs getPanel to have built the panel first.
    return _panel.getEventTypesWidget();
  }

  /**
   * Get the exemplar quantity widget
   *
   * @return the exemplar quantity widget
   */
  public IFormWidget getEventQuantityWidget() {
    return _panel.getEventQuantity();
  }

  /**
   * Get the exemplar quantity unit widget
   *
   * @return the exemplar quantity unit widget
   */
  public IFormWidget getEventQuantityUnitWidget() {
    return _panel.getEventQuantityUnit();
  }

  /**
   * Get the request context from the underlying UlcRequestContextFactory.
   *
   * @return the RequestContext for the client request.
   */
  protected final UlcRequestContext getUlcRequestContext() {
    // The context is looked up from the current request on every call, not cached.
    return UlcRequestContextFactory.currentUlcRequestContext();
  }

  public IFormWidget getServiceOrderNbrWidget() {
    return _panel.getServiceOrderNbrWidget();
  }

  public IFormWidget getEventResponsiblePartyWidget() {
    return _panel.getEventResponsiblePartyWidget();
  }

  public IFormWidget getEventNoteWidget() {
    return _panel.getEventNoteWidget();
  }

  public IFormWidget getEventApplyDateWidget() {
    return _panel.getEventApplyDate();
  }

  // --------------------------------------------------------------------------
  //  Private data
  private EventTypeSelectionPanel _panel;

  /**
   * This stays null until resetEventTypesModel visits an LOV widget.
   */
  private ValueObject[]   _eventTypeValueHolders;
  private LogicalEntityIdentifier[] _serviceables ;
  private String                  _eventTypeId;

  private static final Logger LOGGER = Logger.getLogger(EventTypeSelectionPanelController.class);

}
