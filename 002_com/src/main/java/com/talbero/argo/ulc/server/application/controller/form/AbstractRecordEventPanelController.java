/*
 * Builds a record-event dialog for a set of base entities and sends the recorded event to the
 * server. The dialog is built lazily on the first getPanel call. It first fetches the serviceables
 * through a target the subclass chooses. Each event type selection verifies those serviceables on
 * the server and loads that type's update fields. OK validates the input and posts an
 * argRecordEvent request. The methods share state through _serviceables, _verifiedServiceables and
 * _eventTypeId, which are filled in that order; the later fetch methods fetch the earlier arrays
 * themselves when those are still null.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.ServiceQuantityUnitEnum;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.argo.ulc.server.application.controller.table.CustomQueryResultUiEvent;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.ApiMapping;
import com.talbero.framework.portal.ApiMappings;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.view.IDescriptionDefinition;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractPanelController;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaScrollPane;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MetafieldUserMessageImp;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.Dimension;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * An Abstract Controller Class that should be used by controller extension that need to record events. It provides all necessary
 * function and interface. Users have to overrite  setGetServcieableTargetMethod to specify which method
 * of passed object to it which returns the serviceables.
 * setGetVerifiedServcieableTargetMethod may be overridden to change how the serviceables are verified for an event type.
 *
 */
public abstract class AbstractRecordEventPanelController extends AbstractPanelController {
  /**
   * Constructor will set object.
   *
   * @param inGkeys             the primary keys of the base entity. e.g. A unit
   * @param inBaseEntity        the basic entity name
   */
  public AbstractRecordEventPanelController(Serializable[] inGkeys, String inBaseEntity) {
    // Only stores the keys and entity name; no server call happens until getPanel. The form id is
    // used for the help binding and the title key.
    _baseEntity = inBaseEntity;
    _gkeys = inGkeys;
    _formId = "ARG056";
  }

  /**
   * All Api Clients of this class should implement this method to set set the entity-responsible bean and its method.
   *
   * @param inReq the biz request object.
   */
  protected abstract void setGetServcieableTargetMethod(BizRequest inReq);


  /**
   * return the panel to be rendered.
   */
  public final IPanel getPanel() {
    // The first call builds the whole dialog; every later call returns the same panel instance.
    initIfNeeded();
    return _panel;
  }

  protected void initIfNeeded() {
    if (_panel == null) {
      createView();
    }
  }

  private void createView() {
    // Must run before the selection panel is built, because that panel is constructed with the
    // serviceables array.
    setInternalServiceables();

    //build the components for the dialog
    if (_eventTypeId != null) {
      // _eventTypeId is null unless a subclass set it before the view was built; when it is set,
      // it is passed to the selection panel as well.
      _eventTypeSelectionPanelController = new EventTypeSelectionPanelController(_serviceables, _eventTypeId);
    } else {
      _eventTypeSelectionPanelController = new EventTypeSelectionPanelController(_serviceables);
    }
    // Starts with no update fields; fields are only filled once an event type is chosen in the
    // listener below.
    _fieldChangesCont = new FieldUpdatePanelController(null);
    ULCBorderLayoutPane mainPane = new ULCBorderLayoutPane();

    ULCComponent eventTypeComp = _eventTypeSelectionPanelController.getPanel().getComponent();
    ULCContainer fieldUpdateComp = (ULCContainer) _fieldChangesCont.getPanel().getComponent();
    ULCScrollPane scrollPane = new ULCCarinaScrollPane(fieldUpdateComp);
    ViewHelper.attachTitledBorder(scrollPane, ArgoPropertyKeys.FIELD_UPDATES);
    fieldUpdateComp.setOpaque(true);
    scrollPane.setPreferredSize(new Dimension(350, 355));

    mainPane.add(eventTypeComp, ULCBorderLayoutPane.NORTH);
    mainPane.add(scrollPane, ULCBorderLayoutPane.CENTER);
    mainPane.add(createButtonPane(), ULCBorderLayoutPane.SOUTH);

    // Cancel only hides the dialog and clears no state, so the field values and arrays survive
    // until the next selection.
    _cancelButton.addActionListener(new AbstractCarinaActionListener() {
      public void safeActionPerformed(ActionEvent inEvent) {
        _panel.getComponent().setVisible(false);
      }
    });
    // Stays disabled until an event type selection leaves at least one verified serviceable.
    _okButton.setEnabled(false);
    _okButton.addActionListener(new AbstractCarinaActionListener() {
      public void safeActionPerformed(ActionEvent inEvent) {
        Double quantity = null;
        ServiceQuantityUnitEnum quantityUnit = null;
        Serializable serOrdGkey = null;
        Serializable bizUnitGkey = null;
        String note = null;
        Date applyDate = null;

        // A BizViolation from the update-field validation or the quantity check shows an error
        // dialog and returns. In that case the dialog stays open and nothing is recorded. The
        // casts assume each widget yields the type named here.
        try {
          _fieldChangesCont.validateUpdateFields();
          quantity = (Double)_eventTypeSelectionPanelController.getEventQuantityWidget().getValue();
          quantityUnit = (ServiceQuantityUnitEnum)_eventTypeSelectionPanelController.getEventQuantityUnitWidget().getValue();
          serOrdGkey = (Serializable)_eventTypeSelectionPanelController.getServiceOrderNbrWidget().getValue();

          validateQuantityFields(quantity, quantityUnit);
          bizUnitGkey = (Serializable)_eventTypeSelectionPanelController.getEventResponsiblePartyWidget().getValue();
          note = (String)_eventTypeSelectionPanelController.getEventNoteWidget().getValue();
          applyDate = (Date)_eventTypeSelectionPanelController.getEventApplyDateWidget().getValue();
        } catch (BizViolation bv) {
          MessageDialog.showMessageDialog(new MetafieldUserMessageImp(bv),
              null,
              FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
          return;
        }
        // After the request the dialog is hidden, a success message goes to the status bar, and
        // CustomQueryResultUiEvent is sent with this listener as its source.
        recordEventToServiceable(quantity, quantityUnit, serOrdGkey, bizUnitGkey, note, applyDate);
        _panel.getComponent().setVisible(false);
        PropertyKey message = ArgoPropertyKeys.EVENT_RECORDED_SUCCESSFULLY;
        ControllerHelper.setStatusBarMessage(message);
        CustomQueryResultUiEvent.sendEvent(this);
      }
    });

    IFormWidget eventTypeWidget = _eventTypeSelectionPanelController.getEventTypesWidget();
    eventTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
      public void safeValueChanged(FormValueEvent inEvent) {
        // Clears the old type's fields first, so they are gone even when the checks below return
        // early.
        _fieldChangesCont.resetUpdateFieldWidgets(null);
        _eventTypeId = (String)eventTypeWidget.getValue();
        // With no serviceables there is nothing to verify, so OK stays disabled.
        if (_serviceables.length > 0) {
          setInternalVerifiedServiceables();

          // Bulk rule: with, for example, 3 verified serviceables and a type that does not allow
          // bulk update, an error dialog is shown, OK is disabled and the update fields stay
          // empty. A single verified serviceable skips this check.
          if(_verifiedServiceables.length > 1)
          {
            boolean allowBulkUpdate = _eventTypeSelectionPanelController.isEventTypeBulkUpdate(_eventTypeId);

            if(!allowBulkUpdate)
            {
              BizViolation bv =  BizViolation.create(ArgoPropertyKeys.EVENT_TYPE_NOT_ALLOWED_FOR_BULK_UPDATE, null,  _eventTypeId);
              MessageDialog.showMessageDialog(bv, null, ArgoPropertyKeys.EVENT_TYPE_NOT_APPLICABLE_TITLE);
              _okButton.setEnabled(false);
              return;
            }
          }
          // The update fields depend on the type and on the verified set. OK is enabled only if
          // verification kept at least one serviceable.
          ValueHolder[] updateFields = getUpdateFields();
          _fieldChangesCont.resetUpdateFieldWidgets(updateFields);
          if (_verifiedServiceables.length > 0) {
            _okButton.setEnabled(true);
          } else {
            _okButton.setEnabled(false);
          }
        } else {
          _okButton.setEnabled(false);
        }
      }
    });

    ULCHelp ulcHelp = HelpManager.getHelp();
    ulcHelp.enableHelpOnButton(_helpButton, _formId);

    // The title key is built from the form id, giving "variform.ARG056.title" for the default id,
    // and is rendered for the CREATE action.
    String title = ViewHelper.createFormViewTitle(new IDescriptionDefinition() {

      public String getId() {
        return _formId;
      }

      public PropertyKey getTitle() {
        String titleKey = "variform." + _formId + ".title";
        return PropertyKeyFactory.valueOf(titleKey);
      }
    }, FormAction.CREATE);
    // _panel is assigned last. If building fails earlier, _panel stays null, so initIfNeeded tries
    // the whole build again on the next call.
    final ULCComponent superPane = ViewHelper.createDialog(mainPane, title, true);
    superPane.setName("recordEvent");
    _panel = new AbstractPanel() {
      public ULCComponent getComponent() {
        return superPane;
      }
    };
  }

  /**
   * A quantity without a unit is rejected. A unit without a quantity, or neither value, passes.
   */
  private void validateQuantityFields(Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit) throws BizViolation {
    if (inQuantity != null && inQuantityUnit == null) {
      throw BizViolation.create(ArgoPropertyKeys.EVENT_QUANTITY_WITHOUT_UNIT_DEFINED, null);
    }
  }


  /**
   * Sends the base keys and entity name to the handler that the subclass sets through
   * setGetServcieableTargetMethod. Severe messages are shown in a dialog. The serviceables are
   * read from row 0 of the result. A null result gives an empty array, which keeps OK disabled.
   */
  protected void setInternalServiceables() {
    LOGGER.info("setInternalServiceables: ");
    UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();

    BizRequest req = new BizRequest(ulcRequestContext.getUserContext());
    req.setParameter(ArgoBizMetafield.BASE_ENTITY_GKEYS.getFieldId(), _gkeys);
    req.setParameter(ArgoBizMetafield.BASE_ENTITY.getFieldId(), _baseEntity);
    // Let all Api Client classes specify a different target method
    setGetServcieableTargetMethod(req);

    BizResponse response = CrudDelegate.processBizRequest(req);
    ViewHelper.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null, ArgoPropertyKeys.EVENT_TYPE_NOT_APPLICABLE_TITLE);

    QueryResult result = response.getQueryResult();
    if (result != null) {
      _serviceables = (LogicalEntityIdentifier[])result.getValue(0, ArgoBizMetafield.SERVICEABLES);
    } else {
      _serviceables = new LogicalEntityIdentifier[0];
    }
  }

  /**
   * Sends the chosen event type together with every serviceable, and stores the subset the handler
   * returns. A null result yields an empty array. Severe messages are shown with a note that the
   * type does not apply to all serviceables.
   */
  private void setInternalVerifiedServiceables() {
    LOGGER.info("setInternalVerifiedServiceables: ");
    // Guards against a call made before the serviceables were fetched.
    if (_serviceables == null) {
      setInternalServiceables();
    }
    UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    BizRequest req = new BizRequest(requestContext.getUserContext());
    req.setParameter(ArgoBizMetafield.EVENT_TYPE_ID.getFieldId(), _eventTypeId);
    req.setParameter(ArgoBizMetafield.SERVICEABLES.getFieldId(), _serviceables);

    setGetVerifiedServcieableTargetMethod(req);
    BizResponse response = CrudDelegate.processBizRequest(req);
    ViewHelper.displayMessagesIfNeeded(response, MessageLevel.SEVERE, ArgoPropertyKeys.EVENT_TYPE_NOT_FOR_ALL_SERVICEABLES, ArgoPropertyKeys.EVENT_TYPE_NOT_APPLICABLE_TITLE);
    QueryResult result = response.getQueryResult();
    if (result != null) {
      _verifiedServiceables = (LogicalEntityIdentifier[])result.getValue(0, ArgoBizMetafield.SERVICEABLES);
    } else {
      _verifiedServiceables = new LogicalEntityIdentifier[0];
    }

  }

  /**
   * The default target is the argGetVerifiedServiceables API mapping; subclasses may override this
   * to verify in another way.
   */
  protected void setGetVerifiedServcieableTargetMethod(BizRequest inReq) {
    ApiMapping mapping = ApiMappings.getApiMapping("argGetVerifiedServiceables");
    inReq.setUpdateTarget(mapping.getHandlerClass(), mapping.getHandlerMethod());
  }


  /**
   * Posts the event type, the verified serviceables, the field map from the update panel and the
   * dialog inputs in one argRecordEvent request. Failures come back as severe messages, which are
   * shown but not thrown.
   */
  private void recordEventToServiceable(Double inQuantity, ServiceQuantityUnitEnum inQuantityUnitKey, Serializable inSerOrdGkey, Serializable inBizUnitGkey, String inNote, Date inApplyDate) {
    LOGGER.info("recordEventToServiceable: ");
    // Normally already set by the event type listener; this covers a call made before any
    // selection.
    if (_verifiedServiceables == null) {
      setInternalVerifiedServiceables();
    }
    Map updateFields = _fieldChangesCont.getUpdateFields();

    UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    BizRequest req = new BizRequest(requestContext.getUserContext());
    req.setParameter(ArgoBizMetafield.EVENT_TYPE_ID.getFieldId(), _eventTypeId);
    req.setParameter(ArgoBizMetafield.SERVICEABLES.getFieldId(), _verifiedServiceables);
    // The cast succeeds only if the map returned by the field panel implements Serializable;
    // otherwise it throws ClassCastException.
    req.setParameter(ArgoBizMetafield.EVENT_MUTATED_FIELDS.getFieldId(), (Serializable)updateFields);
    req.setParameter(ArgoBizMetafield.EVENT_QUANTITY.getFieldId(), inQuantity);
    req.setParameter(ArgoBizMetafield.EVENT_QUANTITY_UNIT.getFieldId(), inQuantityUnitKey);
    req.setParameter(ArgoBizMetafield.SRV_ORDR_NBR.getFieldId(), inSerOrdGkey);
    req.setParameter(ArgoBizMetafield.EVENT_RESPONSIBLE_PARTY.getFieldId(), inBizUnitGkey);
    req.setParameter(ArgoBizMetafield.EVENT_NOTE.getFieldId(), inNote);
    req.setParameter(ArgoBizMetafield.EVENT_TIME.getFieldId(), inApplyDate);
    BizResponse response = CrudDelegate.executeBizRequest(req,  "argRecordEvent");
    ViewHelper.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null, ArgoPropertyKeys.EVENT_TYPE_NOT_APPLICABLE_TITLE);

  }

  /**
   * Loads the update-field definitions for the event type and the verified serviceables.
   */
  private ValueHolder[] getUpdateFields() {
    LOGGER.info("getUpdateFields: ");
    if (_verifiedServiceables == null) {
      setInternalVerifiedServiceables();
    }
    UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    BizRequest req = new BizRequest(requestContext.getUserContext());
    req.setParameter(ArgoBizMetafield.EVENT_TYPE_ID.getFieldId(), _eventTypeId);
    req.setParameter(ArgoBizMetafield.SERVICEABLES.getFieldId(), _verifiedServiceables);
    BizResponse response = CrudDelegate.executeBizRequest(req,  "argGetEventTypeUpdateFields");
    ViewHelper.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null, ArgoPropertyKeys.EVENT_TYPE_UPDATE_FIELDS_CANT_BE_LOADED);
    QueryResult result = response.getQueryResult();
    // The array is sized by the total count and filled at the result's own row indices. For
    // example, a total of 5 with first 0 and last 4 fills slots 0 to 4.
    ValueHolder[] valueHolders = new ValueHolder[result.getTotalResultCount()];
    for (int i = result.getFirstResult(); i <= result.getLastResult(); i++) {
      valueHolders[i] = result.getValueHolder(i);
    }
    return valueHolders;
  }

  /**
   * One row of four cells: the expanding filler pushes OK, Cancel and Help to the right. The
   * buttons are created here, so createView must call this before it attaches their listeners.
   */
  private ULCBoxPane createButtonPane() {
    ULCBoxPane pane = new ULCBoxPane(4, 1);
    _cancelButton = ViewHelper.createCancelButton();
    _okButton = ViewHelper.createOkButton();
    _helpButton = ViewHelper.createHelpButton();
    pane.add(ULCBoxPane.BOX_EXPAND_CENTER, new ULCFiller());
    pane.add(ULCBoxPane.BOX_RIGHT_CENTER, _okButton);
    pane.add(ULCBoxPane.BOX_RIGHT_CENTER, _cancelButton);
    pane.add(ULCBoxPane.BOX_RIGHT_CENTER, _helpButton);
    return pane;
  }

  /**
   * Returns null until the view has been built.
   */
  protected EventTypeSelectionPanelController getEventTypeSelectionPanelController() {
    return _eventTypeSelectionPanelController;
  }

  private static final Logger LOGGER = Logger.getLogger(AbstractRecordEventPanelController.class);

  protected Serializable[] _gkeys;
  protected String _baseEntity;
  protected IFieldUpdateController _fieldChangesCont;
  /**
   * Null until the first fetch. Holds an empty array when the server returned no result.
   */
  protected LogicalEntityIdentifier[] _serviceables;
  /**
   * The subset of _serviceables valid for the current event type. Null until the first
   * verification.
   */
  protected LogicalEntityIdentifier[] _verifiedServiceables;
  /**
   * The currently selected event type. It is the value sent in the verification, update-field and
   * record requests.
   */
  protected String _eventTypeId;
  private ULCButton               _cancelButton;
  private ULCButton               _okButton;
  private ULCButton               _helpButton;
  private IPanel                  _panel;
  private String _formId;
  private EventTypeSelectionPanelController  _eventTypeSelectionPanelController;


}
