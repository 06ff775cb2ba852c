/*
 * Adds a flag for the first row selected in the shared source table, using a form whose fields are
 * prefilled from that row. initForm takes the row from the "sourceTableSharedUiManager" attribute,
 * builds a MinimalAddFlagViewController from the row's fields, and only then runs the base form
 * setup. configure, setWidgetValue, setGuardianLov and addFlag all dereference that view, so they
 * depend on initForm having built it. On save, the listener reads the note and reference widgets
 * and calls the view's addFlag. It then refreshes the source table and hides the window when the
 * response has no error.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceRuleTypeRoleEnum;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.argo.presentation.ui.event.CustomQueryResultUIEvent;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.List;

public class PermissionBaseFormController extends FormController {

  /**
   * Instantiates a new base impediment form controller.
   *
   * @param inFlagAction the in flag action
   */
  public PermissionBaseFormController(FlagActionEnum inFlagAction) {
    // Kept until initIfNeeded passes it to createController, which in turn hands it to the view.
    _flagAction = inFlagAction;
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.ui.FormController#initForm()
   */
  @SuppressWarnings ({"unchecked"})
  @Override
  public boolean initForm() {
    // Without this attribute _impedimentVao stays unset, so the null check below makes initForm
    // return false.
    if (getAttribute("sourceTableSharedUiManager") != null) {
      ISharedUiTableManager sharedUiTableManager =
          (ISharedUiTableManager) getAttribute("sourceTableSharedUiManager");

      List<ValueHolder> selectionList = sharedUiTableManager.getCurrentSelection();
      // Only the first selected row is used; a null or empty selection leaves no row to flag.
      _impedimentVao = selectionList != null && !selectionList.isEmpty() ?
          (ValueObject) selectionList.get(0) : null;
    }
    // The short-circuit order matters: the view is built only when a row exists, and
    // super.initForm runs only after the view exists, because configure and setWidgetValue call
    // into _view.
    return _impedimentVao != null && initIfNeeded() && super.initForm();
  }

  /**
   * Inits the if needed.
   *
   * @return true, if successful
   */
  protected boolean initIfNeeded() {
    // createController reads fields from _impedimentVao, which initForm has already checked is not
    // null.
    createController(_flagAction);
	return _view != null;
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.ui.FormController#configure()
   */
  @Override
  protected void configure() {
    super.configure();
    // Sets attachExecuteButtonEnabler to FALSE and enables the button outright, so OK can be
    // pressed as soon as the form opens.
    CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);
    if (saveButton != null) {
      setAttribute("attachExecuteButtonEnabler", Boolean.FALSE);
      saveButton.setEnabled(true);
      saveButton.setLabelPropertyKey(FrameworkLabelPropertyKeys.LABEL_ACTION_OK);
    }
    // The guardian LOV widget is handed to the view as looked up, which may be null if the form
    // has no such field.
    ICarinaLovWidget possibleGuardians = (ICarinaLovWidget)getFormWidget(ArgoBizMetafield.FLAG_GUARDIANS);
    setGuardianLov(possibleGuardians);

  }


  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.ui.FormController#setWidgetValue(com.talbero.framework.presentation.ui.ICarinaWidget, java.lang.Object)
   */
  @Override
  public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
    // The guardian class shown comes from the view, which createController fills from either the
    // applied-to or the guardian fields depending on the rule role.
    if (ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS.equals(inWidget.getMetafieldId())) {
      getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS);
      inWidget.setValue(_view.getGuardianClass());
    }
    else if (ArgoBizMetafield.FLAG_REFERENCE_ID.equals(inWidget.getMetafieldId())) {
      // The reference widget is prefilled from the impediment's reference id, not from the flag
      // field of the same name.
      inWidget.setValue(getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_REFERENCE_ID));
    }
    else if (inWidget.getMetafieldId().equals(ArgoBizMetafield.FLAG_NOTE)) {
      // The note widget always starts empty, so each new flag gets a freshly typed note.
      inWidget.setValue(null);
    }
    else if (inValue == null && getImpedimentFieldValue(inWidget.getMetafieldId()) != null){
      inWidget.setValue(getImpedimentFieldValue(inWidget.getMetafieldId()));
    }
    else {
      super.setWidgetValue(inWidget, inValue);
    }
  }



  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.ui.FormController#getEntityGkey()
   */
  @Override
  public Serializable getEntityGkey() {
    // When the base class has no gkey, the first element of the parent command's "source" list is
    // used; an empty list gives null.
    Serializable entityGkey = super.getEntityGkey();
    if (entityGkey == null) {
      Object parent = getAttribute("parent");
      if (parent != null && parent instanceof VariformUiCommand) {
        VariformUiCommand parentCommand = (VariformUiCommand) parent;
        List<Serializable> gkeys = (List) parentCommand.getAttribute("source");
        entityGkey = gkeys.isEmpty() ? null : gkeys.get(0);
      }
    }

    return entityGkey;
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.ui.FormController#fetchCurrentValues(java.io.Serializable)
   */
  @Override
  public ValueHolder fetchCurrentValues(Serializable inEntityGkey ) throws BizViolation{
    // If the base lookup finds nothing, the selected row's values fill the form instead.
    ValueHolder values = super.fetchCurrentValues(inEntityGkey);
    return values == null ? _impedimentVao : values;
  }




  /* (non-Javadoc)
 * @see com.talbero.framework.presentation.ui.FormController#addSaveButtonListener(com.talbero.framework.presentation.ui.CarinaButton)
 */
@Override
  protected void addSaveButtonListener(CarinaButton inSaveButton) {
    inSaveButton.addListener(new AbstractCarinaEventListener() {
      @Override
      protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
        // A missing widget yields a null note or reference rather than an error.
        ICarinaWidget noteWidget = getFormWidget(ArgoBizMetafield.FLAG_NOTE);
        String note =  noteWidget == null ? null  : (String)noteWidget.getValue();

        ICarinaWidget referenceWidget = getFormWidget(ArgoBizMetafield.FLAG_REFERENCE_ID);
        String referenceId =  referenceWidget == null ? null  : (String)referenceWidget.getValue();

        // The related guardian entity name and gkey are passed as null from this form.
        final BizResponse response = addFlag(note, referenceId, null, null);

        if(!response.hasError()) {
          hideDialog();
        }
        // The event and table refresh below run whether or not addFlag returned an error. The
        // window is hidden only when it did not.
        CustomQueryResultUIEvent.sendEvent(this);

        // The source table is refreshed so that it reflects the flag just added, even when addFlag
        // reported an error.
        final ISharedUiTableManager sharedUiTableManager = (ISharedUiTableManager) getAttribute("sourceTableSharedUiManager");
        if(sharedUiTableManager != null) {
          sharedUiTableManager.getTableController().refresh();
        }
        if(!response.hasError()) {
          getFormUiProcessor().hideWindow(PermissionBaseFormController.this);
        }
      }
    });
  }

  /**
   * Hide dialog.
   */
  public void hideDialog() {
    getFormUiProcessor().hideWindow(PermissionBaseFormController.this);
  }


  /**
   * Adds the flag.
   *
   * @param inNote the in note
   * @param inReferencceId the in referencce id
   * @param inRelatedGuardianEntityName the in related guardian entity name
   * @param inRelatedGuardianGkey the in related guardian gkey
   * @return the biz response
   */
  protected BizResponse addFlag(final String inNote,
                                final String inReferencceId,
                                String inRelatedGuardianEntityName,
                                Serializable inRelatedGuardianGkey) {
    // Delegates to the view built in createController, so it needs a prior successful initForm.
    return _view.addFlag(inNote, inReferencceId, inRelatedGuardianEntityName, inRelatedGuardianGkey);
  }


  /**
   * Gets the impediment field value.
   *
   * @param inMetaId the in meta id
   * @return the impediment field value
   */
  public Object getImpedimentFieldValue (MetafieldId inMetaId) {
    // Returns null when no row was selected, letting callers treat an absent row like an absent
    // field.
    return _impedimentVao == null ? null : _impedimentVao.getFieldValue(inMetaId);
  }


  /**
   * Creates the controller.
   *
   * @param inSelectedValue the in selected value
   * @param inFlagAction    the in flag action
   */
  protected void createController(ValueHolder inSelectedValue, FlagActionEnum inFlagAction) {

    // Flag type, rule role and the affected entity are read from the selected row and used to
    // build the view below.
    String flagId = (String)inSelectedValue.getFieldValue(ArgoBizMetafield.FLAG_TYPE_ID);
    ServiceRuleTypeRoleEnum flagTypeRole = (ServiceRuleTypeRoleEnum)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE);

    Serializable affectedEntityGkey =
        (Serializable)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY);
    LogicalEntityEnum affectedEntityType =
        (LogicalEntityEnum)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS);
    LogicalEntityIdentifier logEntIdentifier = new LogicalEntityIdentifier(affectedEntityGkey, affectedEntityType);

    Serializable guardianKey = null;
    String guardianId = null;
    LogicalEntityEnum guardianLogEnt = null;
    // Work out what we have at guardian
    if (ServiceRuleTypeRoleEnum.GUARDIAN.equals(flagTypeRole)) {
      // For a GUARDIAN role the guardian is whatever the impediment was applied to, and its id is
      // taken only when that target differs from the affected entity.
      guardianKey = (Serializable)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY);
      guardianLogEnt = (LogicalEntityEnum)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS);
      // If the applied-to target is the affected entity itself, for example gkey 42 of the same
      // logical entity on both sides, the guardian is cleared and guardianId stays null.
      if (logEntIdentifier.getGkey().equals(guardianKey) && logEntIdentifier.getLogicalEntity().equals(guardianLogEnt)) {
        guardianKey = null;
        guardianLogEnt = null;
      }
      else {
        guardianId  = (String)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_ID);
      }
    }
    else {
      // For every other role, including a null role, the guardian key, id and class are taken
      // straight from the guardian fields.
      guardianKey = (Serializable)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_KEY);
      guardianId  = (String)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_ID);
      guardianLogEnt = (LogicalEntityEnum)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS);
    }

    String reference = (String)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_REFERENCE_ID);
    Boolean isUniqueReference = (Boolean)inSelectedValue.getFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_UNIQUE);
    Boolean isReferenceRequired = (Boolean)inSelectedValue.getFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED);
    // A missing Boolean is treated as false for both the uniqueness and the required settings.
    isUniqueReference = isUniqueReference != null && isUniqueReference;
    isReferenceRequired = isReferenceRequired != null && isReferenceRequired;

    // Replaces any view built earlier, so calling this again rebinds the form to the given row.
    _view = new MinimalAddFlagViewController(
        logEntIdentifier,
        inFlagAction,
        flagTypeRole,
        flagId,
        reference,
        guardianId,
        guardianKey,
        guardianLogEnt,
        isUniqueReference,
        isReferenceRequired);

  }


  /**
   * Creates the controller.
   *
   * @param inFlagAction the in flag action
   */
  protected void createController(FlagActionEnum inFlagAction) {
    // Builds the view from the row that initForm picked.
    createController(_impedimentVao, inFlagAction);
  }


  /**
   * Sets the guardian lov.
   *
   * @param inTargetWidget the new guardian lov
   */
  protected void setGuardianLov(ICarinaLovWidget inTargetWidget) {
    // Requires the view, so configure must run after initIfNeeded.
    _view.setGuardianLov(inTargetWidget);
  }


  @Override
  protected void afterValuesAssigned() {
    super.afterValuesAssigned();
    // Runs after the base class assigns values, so the row's guardian key overrides whatever the
    // LOV was given.
    ICarinaWidget possibleGuardians = getFormWidget(ArgoBizMetafield.FLAG_GUARDIANS);
    if(possibleGuardians != null) {
      possibleGuardians.setValue(getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_KEY));

    }
  }

  // Contains the value of the selected row from the table
  private ValueObject _impedimentVao;

  //The flag action to take
  private FlagActionEnum _flagAction;

  // The view controller which is delegated to
  private MinimalAddFlagViewController _view;

}
