/*
 * Drives a form that grants or cancels a permission on an impediment row selected in a shared
 * table. setFlagActionKey fixes the action. initForm then takes the first selected row and checks
 * that the action fits the impediment's status, showing a dialog when it does not, and only then
 * runs the base initialisation. configure builds a MinimalAddFlagViewHelper from that row, and the
 * helper later supplies the guardian list and class and performs the submit. Widget values come
 * from the selected row, with fixed values for the action, reference and note fields.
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
 * Impediment Permission add/cancel Variform controller.
 *
 */
public class PermissionFormController extends FormController {

	/**
	 * Derived from _flagActionKey in setFlagActionKey; while it is null isCancelAction is false,
	 * so the form follows the grant path.
	 */
	private FlagActionEnum _flagAction;
	private String _flagActionKey;
	/**
	 * The first row selected in the source table, set by getCurrentSelection during initForm and
	 * read by the field lookups, the helper creation and the applicability checks.
	 */
	private ValueObject _impedimentVao;
	/**
	 * Created in configure from _impedimentVao; setWidgetValue, setGuardianLov and the submit
	 * command all depend on it.
	 */
	private MinimalAddFlagViewHelper _view;

	@Override
	public boolean initForm() {
		// The conditions short-circuit: without a selection no applicability check runs, and the
		// base initialisation runs only when both checks pass; each failing check here has already
		// shown its own dialog.
		return getCurrentSelection() != null && isFlagApplicable() && super.initForm();
	}

	@Override
	protected boolean includeField(FieldUsage inFieldUsage) {
		// when not cancelling, the guardians field is included only if the impediment has a guardian
		if (!isCancelAction() && ArgoBizMetafield.FLAG_GUARDIANS.equals(inFieldUsage.getMetafieldId())) {
			return getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_ID) != null;
		} else {
			return super.includeField(inFieldUsage);

		}
	}

	@Override
	protected void configure() {
		super.configure();

		// createImpedimentHelper reads _impedimentVao, so a selection must already have been
		// stored by initForm.
		_view = createImpedimentHelper(_impedimentVao);

		// always enable the execute button and label it OK
		CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);
		if (saveButton != null) {
			// The attribute is set to FALSE and the button is enabled directly, so the OK button
			// is active from the start.
			setAttribute("attachExecuteButtonEnabler", Boolean.FALSE);
			saveButton.setEnabled(true);
			saveButton.setLabelPropertyKey(FrameworkLabelPropertyKeys.LABEL_ACTION_OK);
		}

		ICarinaWidget guardianWidget = getFormWidget(ArgoBizMetafield.FLAG_GUARDIANS);
		// instanceof also rejects a null widget, so a missing guardians field skips the LOV setup.
		if (guardianWidget instanceof ICarinaLovWidget) {
			ICarinaLovWidget possibleGuardians = (ICarinaLovWidget) guardianWidget;
			setGuardianLov(possibleGuardians);

		}
	}

	@Override
	public void setWidgetValue(final ICarinaWidget inWidget, Object inValue) {

		// The branches are checked in order, so the fixed values for action, guardian class,
		// reference and note win over the row fallback below.
		if (ArgoBizMetafield.FLAG_ACTION.equals(inWidget.getMetafieldId())) {
			inWidget.setValue(getFlagActionKey());

		} else if (ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS.equals(inWidget.getMetafieldId())) {
			getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS);
			// Taken from the helper, which was built with the guardian class resolved in
			// createImpedimentHelper rather than read straight from the row.
			inWidget.setValue(_view.getGuardianClass());


		} else if (ArgoBizMetafield.FLAG_REFERENCE_ID.equals(inWidget.getMetafieldId())) {
			inWidget.setValue(getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_REFERENCE_ID));

		} else if (inWidget.getMetafieldId().equals(ArgoBizMetafield.FLAG_NOTE)) {
			inWidget.setValue(null); // the note always starts empty

		} else if (inValue == null && getImpedimentFieldValue(inWidget.getMetafieldId()) != null) {
			// Reached for any other widget whose incoming value is null while the selected row
			// holds a value for its field; the row value is shown instead of passing null to the
			// base.
			inWidget.setValue(getImpedimentFieldValue(inWidget.getMetafieldId()));

		} else {
			super.setWidgetValue(inWidget, inValue);
		}

	}


	@Override
	public Serializable getEntityGkey() {
		// When the base finds no gkey, falls back to the first entry of the "source" list on a
		// parent VariformUiCommand; an empty list yields null.
		Serializable entityGkey = super.getEntityGkey();
		if (entityGkey == null) {
			Object parent = getAttribute("parent");
			if (parent != null && parent instanceof VariformUiCommand) {

				VariformUiCommand parentCommand = (VariformUiCommand) parent;
				@SuppressWarnings("unchecked") List<Serializable> gkeys = (List<Serializable>) parentCommand.getAttribute("source");
				entityGkey = gkeys.isEmpty() ? null : gkeys.get(0);
			}
		}
		return entityGkey;
	}


	@Override
	public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
		ValueHolder values = super.fetchCurrentValues(inEntityGkey);
		// When the base fetch returns nothing, the selected table row serves as the form's current
		// values.
		return values == null ? _impedimentVao : values;
	}


	@Override
	public ISubmitFormCommand getCreateUpdateDataCommand() {
		return new SubmitFormCommand(this, createSubmitFormListener()) {


			@Override
			@NotNull
			public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
				// A missing note or reference widget contributes null; the flag is then added
				// through the helper with these two values.
				ICarinaWidget noteWidget = PermissionFormController.this.getFormWidget(ArgoBizMetafield.FLAG_NOTE);
				String note = (noteWidget == null) ? null : (String) noteWidget.getValue();

				ICarinaWidget referenceWidget = PermissionFormController.this.getFormWidget(ArgoBizMetafield.FLAG_REFERENCE_ID);
				String referenceId = (referenceWidget == null) ? null : (String) referenceWidget.getValue();

				BizResponse result = _view.addFlag(note, referenceId);
        			return result;
			}
		};
	}


	@Override
	protected void afterValuesAssigned() {
		super.afterValuesAssigned();

		ICarinaWidget possibleGuardians = getFormWidget(ArgoBizMetafield.FLAG_GUARDIANS);
		if (possibleGuardians != null) {
			// Runs after the base has assigned values, so the guardians widget ends up holding the
			// impediment's guardian key.
			possibleGuardians.setValue(getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_KEY));
		}
	}

	private void hideDialog() {
		getFormUiProcessor().hideWindow(this);
	}


	@Nullable
	private Object getImpedimentFieldValue(MetafieldId inMetaId) {
		// _impedimentVao must already be set by getCurrentSelection before any call.
		return _impedimentVao.getFieldValue(inMetaId);
	}

	private MinimalAddFlagViewHelper createImpedimentHelper(@NotNull ValueHolder inSelectedValue) {
		String flagId = (String) inSelectedValue.getFieldValue(ArgoBizMetafield.FLAG_TYPE_ID);
		ServiceRuleTypeRoleEnum flagTypeRole = (ServiceRuleTypeRoleEnum) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE);
		Serializable affectedEntityGkey = (Serializable) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY);
		LogicalEntityEnum affectedEntityType = (LogicalEntityEnum) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS);
		LogicalEntityIdentifier logEntIdentifier = new LogicalEntityIdentifier(affectedEntityGkey, affectedEntityType);
		Serializable guardianKey = null;
		String guardianId = null;
		LogicalEntityEnum guardianLogEnt = null;
		// For a GUARDIAN rule role the guardian is the applied-to entity. If the applied-to gkey
		// and class equal those of the affected entity, for example both naming the same unit, the
		// guardian fields stay null.
		if (ServiceRuleTypeRoleEnum.GUARDIAN.equals(flagTypeRole)) {
			// if this is a parent flag, there's no guardian
			// if this is a guardian flag, then guardianId is that of the applied-to entity
			guardianKey = (Serializable) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY);
			guardianLogEnt = (LogicalEntityEnum) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS);
			if (logEntIdentifier.getGkey().equals(guardianKey) && logEntIdentifier.getLogicalEntity().equals(guardianLogEnt)) {
				// the applied-to entity is the affected entity itself, so this is a PARENT flag
				guardianKey = null;
				guardianLogEnt = null;

			} else {
				// this is a GUARDIAN flag
				guardianId = (String) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_ID);
			}
		} else {
			// otherwise take the guardian fields of the impediment
			guardianKey = (Serializable) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_KEY);
			guardianId = (String) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_ID);
			guardianLogEnt = (LogicalEntityEnum) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS);
		}
		String reference = (String) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_REFERENCE_ID);
		Boolean isUniqueReference = (Boolean) inSelectedValue.getFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_UNIQUE);

		Boolean isReferenceRequired = (Boolean) inSelectedValue.getFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED);

		// Missing flag-type settings count as false, so a null uniqueness or required setting
		// never reaches the helper.
		isUniqueReference = isUniqueReference != null && isUniqueReference;
		isReferenceRequired =  isReferenceRequired != null && isReferenceRequired;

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
				isReferenceRequired
		);
	}


	private void setGuardianLov(ICarinaLovWidget inTargetWidget) {
		_view.setGuardianLov(inTargetWidget);
	}

	/*
	 * Shows a dialog explaining why the flag action is not applicable.
	 */
	private boolean isFlagApplicable() {
		BizViolation bv = null;
		// Cancel is checked against GRANTED status; grant is checked against REQUIRED status and
		// the applied-to entity. A non-null violation is shown under the not-applicable title and
		// blocks the form.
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

	private boolean isCancelAction() {
		return FlagActionEnum.CANCEL_PERMISSION.equals(_flagAction);
	}

	@Nullable
	private BizViolation handleCancelPermission() {
		// cant cancel  if it isnt granted
		if (!FlagStatusEnum.GRANTED.equals(getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS))) {
			return BizViolation.create(ArgoPropertyKeys.CANCEL_PERMISSION_NOT_POSSIBLE, null);
		}
		return null;
	}

	@Nullable
	private BizViolation handleGrantPermission() {
		// cant grant if it isnt required
		if (!FlagStatusEnum.REQUIRED.equals(getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS))) {
			return BizViolation.create(ArgoPropertyKeys.ADD_PERMISSION_NOT_POSSIBLE, null);
		}

		Serializable appliedKey = (Serializable) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY);
		LogicalEntityEnum appliedLogEnt = (LogicalEntityEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS);

		LogicalEntityEnum affectedLogEnt = (LogicalEntityEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS);
		Serializable affectedEntKey = (Serializable) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY);
		// Granting passes only when the applied-to entity is the affected entity itself, matched
		// by both gkey and logical entity. For example, an impediment applied to a different
		// entity than the one it affects yields a violation naming the applied-to class and id.
		boolean isPermissionOnGuardian = appliedKey != null
				&& appliedKey.equals(affectedEntKey)
				&& appliedLogEnt !=  null
				&& appliedLogEnt.equals(affectedLogEnt);

		if (!isPermissionOnGuardian) {

			String appliedId = (String) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_ID);
			return BizViolation.create(ArgoPropertyKeys.CANT_GRANT_PERMISSION_TO_GUARDIAN, null, appliedLogEnt, appliedId);


		}
		return null;
	}

	public String getFlagActionKey() {
		return _flagActionKey;
	}

	public void setFlagActionKey(@NotNull String inFlagActionKey) {
		_flagActionKey = inFlagActionKey;
		// The key must map to a FlagActionEnum; an unknown key throws IllegalArgumentException.
		_flagAction = FlagActionEnum.getEnum(_flagActionKey);
		if (_flagAction == null) {
			throw new IllegalArgumentException(String.format("Failed to derive flag action with given key %s.", inFlagActionKey));
		}

	}

	@Nullable
	private ValueObject getCurrentSelection() {
		// Without the sourceTableSharedUiManager attribute the previously stored row is kept. With
		// it, only the first selected row is taken, and an empty or null selection clears it.
		if (getAttribute("sourceTableSharedUiManager") != null) {
			ISharedUiTableManager sharedUiTableManager = (ISharedUiTableManager) getAttribute("sourceTableSharedUiManager");
			List<ValueHolder> selectionList = sharedUiTableManager.getCurrentSelection(); // only the first selected row is used
			_impedimentVao = selectionList != null && !selectionList.isEmpty() ?
					(ValueObject) selectionList.get(0) : null;
		}
		// An error dialog is shown whenever no row is held, and the null return stops initForm.
		if (_impedimentVao == null) {
			MessageDialog.showMessageDialog(BizViolation.create(ArgoPropertyKeys.IMPEDIMENT_SELECTION_INVALID, null), null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
		}
		return _impedimentVao;
	}
}
