/*
 * Drives the dialog that either adds a permission or cancels one for an impediment selected in a
 * source table. The action key must be set through setFlagActionKey before initForm, because every
 * check reads the action derived from it. initForm takes the first selected row as the impediment
 * value object. If the row's status does not fit the action, a message dialog explains why and the
 * form is refused; otherwise the framework builds the form. configure then builds a
 * MinimalAddFlagViewHelper from that row, and widget values, the guardian list and the final
 * submit all draw on the row and that helper.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.FlagStatusEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceRuleTypeRoleEnum;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Controller for 'Grant/Deny Permissions' and 'Cancel Permission' views.
 *
 */
@SuppressWarnings("serial")
public class PermissionFormController extends FormController {


	/**
	 * Raw key passed to setFlagActionKey; the FLAG_ACTION widget also displays it.
	 */
	private String _flagActionKey;
	/**
	 * Action derived from the key, non-null once setFlagActionKey returns. Before that it is null,
	 * so isCancelAction is false and the grant checks apply.
	 */
	private FlagActionEnum _flagAction;
	/**
	 * First row of the source table's selection, set in getCurrentSelection. Every
	 * getImpedimentFieldValue call reads it, so it must be set before configure or any widget
	 * fill.
	 */
	private ValueObject _impedimentVao;
	/**
	 * Helper built in configure from the impediment row. It fills the guardian list of values,
	 * supplies the guardian class and performs addFlag on submit.
	 */
	private MinimalAddFlagViewHelper _view;
	
	/**
	 * Determine whether to open the given dialog.
	 * 
	 * @return boolean
	 */
	public boolean initForm() {
		// The short-circuit order matters: the selection is read first so _impedimentVao is set
		// before isFlagApplicable reads its status. super.initForm runs only when both checks
		// pass, so a rejected row never opens the form.
		return getCurrentSelection() != null && isFlagApplicable() && super.initForm(); 
	}
	
	
	/**
	 * List depends on flag action. 
	 */
	protected boolean includeField(FieldUsage inFieldUsage) {
		// Only the FLAG_GUARDIANS field on a non-cancel action gets special handling. For example,
		// when adding a permission on an impediment with no guardian id, the guardian field is
		// left out regardless of the default rule.
		if (isCancelAction() || !ArgoBizMetafield.FLAG_GUARDIANS.equals(inFieldUsage.getMetafieldId())) {
			return super.includeField(inFieldUsage);
		}
		return getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_ID) != null;
	}
	
	
	/**
	 * Update button label.
	 */
	protected void configure() {
		super.configure();
		
		// The helper must exist before the guardian list of values is set below and before widgets
		// are filled, since both use _view.
		_view = createImpedimentHelper(_impedimentVao);
		
		CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);
		if (saveButton != null) {
			// The attribute is set before the button is enabled, so the framework does not attach
			// its own enabler. OK is then clickable before any field changes.
			setAttribute("attachExecuteButtonEnabler", Boolean.FALSE);
			saveButton.setEnabled(true);
			saveButton.setLabelPropertyKey(FrameworkLabelPropertyKeys.LABEL_ACTION_OK);
		}
		
		ICarinaWidget guardianWidget = getFormWidget(ArgoBizMetafield.FLAG_GUARDIANS);
		// The list of values is set only when the form includes the guardian field as a
		// list-of-values widget; otherwise there is nothing to fill.
		if (guardianWidget instanceof ICarinaLovWidget) {
			ICarinaLovWidget possibleGuardians = (ICarinaLovWidget)guardianWidget;
			setGuardianLov(possibleGuardians);
		}
	}

	/**
	 * Fill widgets from the flag action and the selected impediment.
	 */
	public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
		// Field-specific sources take priority. The action field shows the raw key, the guardian
		// class comes from the helper, the flag reference id copies the impediment's reference id,
		// and the note always starts empty.
		if (ArgoBizMetafield.FLAG_ACTION.equals(inWidget.getMetafieldId())) {
			inWidget.setValue(getFlagActionKey());
		} else if (ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS.equals(inWidget.getMetafieldId())) {
			getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS);
			inWidget.setValue(_view.getGuardianClass());
		} else if (ArgoBizMetafield.FLAG_REFERENCE_ID.equals(inWidget.getMetafieldId())) {
			inWidget.setValue(getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_REFERENCE_ID));
		} else if (inWidget.getMetafieldId().equals(ArgoBizMetafield.FLAG_NOTE)) {
			inWidget.setValue(null);
		} else if (inValue == null && getImpedimentFieldValue(inWidget.getMetafieldId()) != null) {
			inWidget.setValue(getImpedimentFieldValue(inWidget.getMetafieldId()));
		} else {
			super.setWidgetValue(inWidget, inValue);
		}
	}

	/**
	 * Obtain the appropriate gkey.
	 */
	public Serializable getEntityGkey() {
		// When the framework supplies no gkey, the first key in the parent command's source list
		// is used; an empty list yields null.
		Serializable entityGkey = super.getEntityGkey();
		if (entityGkey == null) {
			Object parent = getAttribute("parent");
			if (parent != null && (parent instanceof VariformUiCommand)) {
				VariformUiCommand parentCommand = (VariformUiCommand)parent;
				List<Serializable> gkeys = (List)parentCommand.getAttribute("source");
				entityGkey = gkeys.isEmpty() ? null : gkeys.get(0);
			}
		}
		return entityGkey;
	}

	
	public ValueHolder fetchCurrentValues(final Serializable inEntityGkey) throws BizViolation {
		ValueHolder values = super.fetchCurrentValues(inEntityGkey); 
		// Falls back to the selected impediment row when the framework fetches nothing, so the
		// form still has values to show.
		return values == null ? _impedimentVao : values;
	}

	
	/**
	 * Call the appropriate server handler.
	 */
	public ISubmitFormCommand getCreateUpdateDataCommand() {
		// Submission bypasses the generic entity update. The entity name, gkey and field changes
		// passed in are ignored; only the note and reference id widgets feed the helper's addFlag.
		return new SubmitFormCommand(this, createSubmitFormListener()) {
			@Override
			@NotNull
			public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
				ICarinaWidget noteWidget = PermissionFormController.this.getFormWidget(ArgoBizMetafield.FLAG_NOTE);
				// A missing widget gives a null note rather than an error; the reference id below
				// works the same way.
				String note = noteWidget == null ? null : (String)noteWidget.getValue();
				
				ICarinaWidget referenceWidget = PermissionFormController.this.getFormWidget(ArgoBizMetafield.FLAG_REFERENCE_ID);
				String referenceId = referenceWidget == null ? null : (String) referenceWidget.getValue();
				
				return PermissionFormController.this._view.addFlag(note, referenceId);
			}
		};
	}

	protected void afterValuesAssigned() {
		super.afterValuesAssigned();
		
		// Runs after the framework assigns values, so the guardian key set here replaces whatever
		// the generic assignment put into the guardian widget.
		ICarinaWidget possibleGuardians = getFormWidget(ArgoBizMetafield.FLAG_GUARDIANS);
		if (possibleGuardians != null) {
			possibleGuardians.setValue(getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_KEY));
		}
	}

	
	/**
	 * Just hide the dialog.
	 */
	private void hideDialog() {
		getFormUiProcessor().hideWindow(this);
	}


	/**
	 * Convenience method.
	 */
	@Nullable
	private Object getImpedimentFieldValue(MetafieldId inMetaId) {
		// Requires _impedimentVao to be set; initForm stops before any checks when no row was
		// selected.
		return _impedimentVao.getFieldValue(inMetaId);
	}

	/**
	 * Create the impediment helper.
	 * 
	 * @param inSelectedValue Impediment value
	 * @return MinimalAddFlagViewHelper
	 */
	private MinimalAddFlagViewHelper createImpedimentHelper(@NotNull ValueHolder inSelectedValue) {
		// Every helper input comes from the given row, which configure passes as the selected
		// impediment.
		String flagId = (String)inSelectedValue.getFieldValue(ArgoBizMetafield.FLAG_TYPE_ID);
		
		ServiceRuleTypeRoleEnum flagTypeRole = (ServiceRuleTypeRoleEnum)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE);
		
		Serializable affectedEntityGkey = (Serializable)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY);
		LogicalEntityEnum affectedEntityType = (LogicalEntityEnum)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS);
		LogicalEntityIdentifier logEntIdentifier = new LogicalEntityIdentifier(affectedEntityGkey, affectedEntityType);
		
		Serializable guardianKey = null;
		String guardianId = null;
		LogicalEntityEnum guardianLogEnt = null;
		// For a guardian-role rule, the guardian is the entity the impediment is applied to,
		// unless that is the affected entity itself. For example, applied-to key 42 of class X
		// with affected entity 42 of class X leaves all three guardian values null. Other roles
		// use the row's explicit guardian fields.
		if (ServiceRuleTypeRoleEnum.GUARDIAN.equals(flagTypeRole)) {
			guardianKey = (Serializable)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY);
			guardianLogEnt = (LogicalEntityEnum) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS);
			if (logEntIdentifier.getGkey().equals(guardianKey) && logEntIdentifier.getLogicalEntity().equals(guardianLogEnt)) {
				guardianKey = null;
				guardianLogEnt = null;
			} else {
				guardianId = (String)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_ID);
			}
		} else {
			guardianKey = (Serializable)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_KEY);
			guardianId = (String)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_ID);
			guardianLogEnt = (LogicalEntityEnum) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS);
		}
		
		String reference = (String)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_REFERENCE_ID);
		Boolean isUniqueReference = (Boolean)inSelectedValue.getFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_UNIQUE);
		Boolean isReferenceRequired = (Boolean)inSelectedValue.getFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED);
		
		// Absent flags count as false, so the helper always receives definite booleans.
		isUniqueReference = (isUniqueReference != null && isUniqueReference);
		isReferenceRequired = (isReferenceRequired != null && isReferenceRequired);
		
		return new MinimalAddFlagViewHelper(
				logEntIdentifier, 
				_flagAction, 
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
	 * Set the LOV for the given widget.
	 * 
	 * @param inTargetWidget	Target widget
	 */
	private void setGuardianLov(ICarinaLovWidget inTargetWidget) {
		_view.setGuardianLov(inTargetWidget);
	}

	
	/**
	 * Check to see if this is the correct action ('Add Permission' vs. 'Cancel Permission').
	 * @return true if the action applies to the selected impediment
	 */
	private boolean isFlagApplicable() {
		BizViolation bv = null;
		// Each branch returns null when the action fits the row's status, or a violation that is
		// shown to the user before the form is refused.
		if (isCancelAction()) {
			bv = handleCancelPermission();
		} else {
			bv = handleGrantPermission();
		}
		
		if (bv != null) {
			MessageDialog.showMessageDialog(bv, null, ArgoPropertyKeys.FLAG_NOT_APPLICABLE_TITLE);
		}
		
		return bv == null;
	}


	/**
	 * Convenience method.
	 * 
	 * @return true if this is on cancel permission option
	 */
	private boolean isCancelAction() {
		return FlagActionEnum.CANCEL_PERMISSION.equals(_flagAction);
	}
	
	
	/**
	 * Determine if cancellation is allowed. Only granted permissions may be cancelled.
	 * 
	 * @return a BizViolation if this permission is not possible
	 */
	@Nullable
	private BizViolation handleCancelPermission() {
		// Any status other than GRANTED, including a missing one, blocks cancellation.
		if (!FlagStatusEnum.GRANTED.equals(getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS))) {
			return BizViolation.create(ArgoPropertyKeys.CANCEL_PERMISSION_NOT_POSSIBLE, null);
		}
		return null;
	}
	
	
	/**
	 * Allow only the case where the impediment is in 'Required' state and is applied to the affected entity itself.
	 * Otherwise, return a violation.
	 * 
	 * @return BizViolation if the permission is not applicable
	 */
	@Nullable
	private BizViolation handleGrantPermission() {
		// Only REQUIRED status passes this first check; a missing status fails it.
		if (!FlagStatusEnum.REQUIRED.equals(getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS))) {
			return BizViolation.create(ArgoPropertyKeys.ADD_PERMISSION_NOT_POSSIBLE, null);
		}
			
		Serializable appliedKey = (Serializable)getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY);
		LogicalEntityEnum appliedLogEnt = (LogicalEntityEnum)getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS);
		
		LogicalEntityEnum affectedLogEnt = (LogicalEntityEnum)getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS);
		Serializable affectedEntKey = (Serializable)getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY);
		
		// True only when both the applied-to key and the applied-to class equal the affected
		// entity's, so a null applied key or class fails.
		boolean isPermissionOnGuardian = appliedKey != null && appliedKey.equals(affectedEntKey) &&
				appliedLogEnt != null && appliedLogEnt.equals(affectedLogEnt);			
		
		if (!isPermissionOnGuardian) {
			String appliedId = (String)getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_ID);
			// The violation carries the applied-to class and id as message parameters.
			return BizViolation.create(ArgoPropertyKeys.CANT_GRANT_PERMISSION_TO_GUARDIAN, null, appliedLogEnt, appliedId);
		}
		return null;
	}



	public String getFlagActionKey() {
		return _flagActionKey;
	}


	public void setFlagActionKey(@NotNull String inFlagActionKey) {
		_flagActionKey = inFlagActionKey;
		// Deriving the action here keeps _flagAction in step with the key; an unrecognised key
		// throws IllegalArgumentException.
		_flagAction = FlagActionEnum.getEnum(_flagActionKey);
		if (_flagAction == null) {
			throw new IllegalArgumentException(String.format("Failed to derive flag action with given key %s.", inFlagActionKey));
		}
	}


	/**
	 * Convenience method. Return the list selected value object.
	 * @return Selected value object
	 */
	@Nullable
	private ValueObject getCurrentSelection() {
    	// When a source table manager is attached, its first selected row replaces any earlier
    	// impediment, and a null or empty selection makes it null. Without a manager, the previous
    	// value is kept.
    	if (getAttribute("sourceTableSharedUiManager") != null) {
    		ISharedUiTableManager sharedUiTableManager = (ISharedUiTableManager)getAttribute("sourceTableSharedUiManager");
    		List<ValueHolder> selectionList = sharedUiTableManager.getCurrentSelection();
    		_impedimentVao = selectionList == null || selectionList.isEmpty() ? null : (ValueObject)selectionList.get(0);
    	}
    	// With no row, the user sees an invalid-selection error and initForm returns false.
    	if (_impedimentVao == null) {
    		MessageDialog.showMessageDialog(BizViolation.create(ArgoPropertyKeys.IMPEDIMENT_SELECTION_INVALID, null),
    										null, 
    										FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
    	}
    	
    	return _impedimentVao;
	}
}
