package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.form.ShowBusinessUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.TwoColumnLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.ComponentWrapperLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageLevel;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.application.enabler.ULCOrEnabler;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

/**
 * Command to display the event type form.
 */
@Deprecated
public class ApplyBuiltInServiceCommand extends ShowBusinessUpdateFormCommand {

  /**
   * Stays null when the server returns no update fields for the event type; the layout, the Save
   * enabler and getFieldChanges all test for null before using it.
   */
  protected IFieldUpdateController _fieldChangesCont;
  private EventEnum _serviceType;
  private Serializable _primaryKey;

  /**
   * Constructor.
   *
   * @param inFormId             form id key
   * @param inPostingLogicApiName posting logic api name
   * @param inServiceType        Service type of the applied service
   */
  public ApplyBuiltInServiceCommand(String inFormId, String inPostingLogicApiName, EventEnum inServiceType) {
    super(inFormId, inPostingLogicApiName);
    _serviceType = inServiceType;
  }

  /**
   * Displays the form
   *
   * @param inEntityName Entity being updated
   * @param inPrimaryKeys keys of entities being updated
   */
  @Override
  public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
    // we can update only one entity
    _primaryKey = inPrimaryKeys[0];

    UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    BizRequest req = new BizRequest(requestContext.getUserContext());
    // Event Type
    req.setParameter(ArgoBizMetafield.EVENT_TYPE_ID.getFieldId(), _serviceType.getKey());
    // event appliedTo reference
    req.setParameter(ArgoBizMetafield.SERVICEABLES.getFieldId(), new LogicalEntityIdentifier[]{new LogicalEntityIdentifier(_primaryKey, _serviceType.getAppliesToEntityType())});
    // Asks the server which fields this event type lets the user change on the one entity it
    // applies to.
    BizResponse response = CrudDelegate.executeBizRequest(req, "argGetEventTypeUpdateFields");
    ViewHelper.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null, ArgoPropertyKeys.EVENT_TYPE_UPDATE_FIELDS_CANT_BE_LOADED);
    QueryResult result = response.getQueryResult();
    // The array is sized to the total count, and each holder is stored at its absolute result
    // index from getFirstResult to getLastResult.
    ValueHolder[] valueHolders = new ValueHolder[result.getTotalResultCount()];
    for (int i = result.getFirstResult(); i <= result.getLastResult(); i++) {
      valueHolders[i] = result.getValueHolder(i);
    }
    // The extra field-update panel is built only when at least one field came back; otherwise the
    // plain form is shown.
    if (valueHolders.length > 0) {
      _fieldChangesCont = new FieldUpdatePanelController(valueHolders);
    }
    // Runs last because building the form's view reads _fieldChangesCont through the layout and
    // configureView.
    super.execute(inEntityName, inPrimaryKeys);
  }

  /**
   * Allocate and return a view factory.
   *
   * @param inForm Form Manager form for the view
   * @param inFormAction action to be taken on Form Submission
   * @return IMetafieldFormViewFactory allocated view factory
   */
  protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
    return new ApplyBuilInFormViewFactory(inForm, inFormAction);
  }

  /*
   * Controls the layout and appearance of the gui
   */
  public class ApplyBuilInFormViewFactory extends DefaultMetafieldFormViewFactory {
    /**
     * Constructor
     *
     * @param inForm       Form reference
     * @param inFormAction Action to be performed on form submission
     */
    public ApplyBuilInFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    /**
     * {@inheritDoc}*
     */
    protected ILayoutStrategy createLayout() {
      // With update fields present, the standard two-column form goes on top and the field-update
      // panel below it; otherwise the standard layout is returned unchanged.
      return new TwoColumnLayoutStrategy() {
        protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
          ULCComponent standardComponent = super.safeLayout(inOrderedFormWidgets);
          if (_fieldChangesCont == null) {
            return standardComponent;
          } else {
            TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
            panel.setTopPanel(new ComponentWrapperLayoutPanel(standardComponent));
            panel.setBottomPanel(new ComponentWrapperLayoutPanel(_fieldChangesCont.getPanel().getComponent()));
            return panel.getComponent();
          }
        }
      };
    }

    /**
     * {@inheritDoc}*
     */
    protected void configureView(IMetafieldFormView inView) {
      super.configureView(inView);

      if (_fieldChangesCont != null) {
        // The form may have no EXECUTE button, and then nothing is rewired.
        ULCButton saveButton = inView.getButton(FrameworkUserActions.EXECUTE);
        if (saveButton != null) {
          IEnabler enabler = saveButton.getEnabler();
          // Save is enabled when either the form's own enabler or the field-update panel reports a
          // change, so editing only the event fields still allows saving.
          ULCOrEnabler combinedEnabler = new ULCOrEnabler();
          combinedEnabler.add(enabler);
          combinedEnabler.add(_fieldChangesCont.getHasChangedEnabler());
          saveButton.setEnabler(combinedEnabler);
        }
      }

    }
  }

  /**
   * Overridden to fetch only the non-synthetic fields of the form.
   *
   * @param inForm the form
   * @return the MetafieldIdList
   */
  protected MetafieldIdList getMetafieldsToFetch(Form inForm) {
    // Synthetic fields are dropped so only real entity fields are fetched.
    MetafieldIdList formFields = super.getMetafieldsToFetch(inForm);
    MetafieldIdList entityFields = new MetafieldIdList();
    for (Iterator iterator = formFields.iterator(); iterator.hasNext(); ) {
      MetafieldId mfid = (MetafieldId) iterator.next();
      if (!HiberCache.isSyntheticField(mfid.getFieldId()))
        entityFields.add(mfid);
    }
    return entityFields;
  }

  /**
   * Gets the command object to service the update logic.  This is a way for commands to customize the logic for
   * updating form data in such a way that they can reuse the ok/cancel behavior.
   *
   * @param inMetafieldFormView the form
   * @param inFormWindow        the window
   * @return an UpdateFormDataCommand object
   */
  protected UpdateFormDataCommand createUpdateFormDataCommand(IMetafieldFormView inMetafieldFormView, ULCRootPane inFormWindow) {
    return new UpdateFormDataCommand(inMetafieldFormView, inFormWindow) {
      /**
       * Overridden to add the primary key and the fields changed by the event.
       * @return the field changes
       * @throws BizViolation
       */
      protected FieldChanges getFieldChanges() throws BizViolation {
        FieldChanges fieldChanges = super.getFieldChanges();
        // The primary key is always added so the posting logic knows which entity the event
        // targets.
        fieldChanges.setFieldChange(MetafieldId.PRIMARY_KEY, _primaryKey);
        if (_fieldChangesCont != null) {
          // The changed event fields travel as one map under EVENT_MUTATED_FIELDS, and only when
          // the update panel exists.
          Map updateFields = _fieldChangesCont.getUpdateFields();
          fieldChanges.setFieldChange(ArgoBizMetafield.EVENT_MUTATED_FIELDS, updateFields);
        }
        return fieldChanges;
      }

    };
  }
}
