/*
 * Opens a release-hold form only for an ACTIVE hold selected in a shared table. initForm stores
 * the first selected row; for any other status it shows an error and refuses the form. That stored
 * row then serves as the form's current values. Widgets get the release-hold action key and an
 * empty note, and the OK button is enabled directly.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.FlagStatusEnum;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;

/**
 * Release hold form controller; the form opens only if the selected hold is active.
 *
 */
public class ReleaseHoldFormController extends FormController {
	private ValueHolder _valueObject;

	@Override
	public boolean initForm() {
		_valueObject = (ValueHolder) ((ISharedUiTableManager) getAttribute("sourceTableSharedUiManager")).getCurrentSelection().get(0);
		// A null row gives a null status, which fails the ACTIVE check the same way as any other
		// status.
		Object status = _valueObject == null ? null : _valueObject.getFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS);
		if (!FlagStatusEnum.ACTIVE.equals(status)) {
			OptionDialog.showError(ArgoPropertyKeys.RELEASE_HOLD_NOT_POSSIBLE,
					ArgoPropertyKeys.FLAG_NOT_APPLICABLE_TITLE);
			return false;
		}
		return super.initForm();

	}

	@Override
	public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
		// Returns the row stored by initForm whatever gkey is passed.
		return _valueObject;
	}

	@Override
	public void setWidgetValue(final ICarinaWidget inWidget, Object inValue) {

		if (inWidget.getMetafieldId().equals(ArgoBizMetafield.FLAG_ACTION)) {
			// The action widget always shows the RELEASE_HOLD key and the note starts empty; other
			// widgets take their values through the base.
			inWidget.setValue(FlagActionEnum.RELEASE_HOLD.getKey());

		} else if (inWidget.getMetafieldId().equals(ArgoBizMetafield.FLAG_NOTE)) {
			inWidget.setValue(null);

		} else {
			super.setWidgetValue(inWidget, inValue);
		}
	}

	@Override
	protected void configureButtonPane() {
		super.configureButtonPane();
		// always enable the execute button and label it OK
		CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);
		if (saveButton != null) {
			// The attribute is set to FALSE and the button is enabled directly, so the OK button
			// is active as soon as the pane is built.
			setAttribute("attachExecuteButtonEnabler", Boolean.FALSE);
			saveButton.setEnabled(true);
			saveButton.setLabelPropertyKey(FrameworkLabelPropertyKeys.LABEL_ACTION_OK);
		}
	}

}
