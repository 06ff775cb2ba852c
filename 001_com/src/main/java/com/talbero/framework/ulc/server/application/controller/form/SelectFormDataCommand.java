/*
 * A create-form command that reports its success and failure with select-specific messages and
 * submits every widget's value on the form.
 */
package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.MetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.util.BizViolation;
import com.solvozo.base.application.ULCRootPane;

public final class SelectFormDataCommand extends CreateFormDataCommand {

	public SelectFormDataCommand(IMetafieldFormView inMetafieldFormView, ULCRootPane inFormWindow) {
		super(inMetafieldFormView, inFormWindow);
		setCreateSuccessfulMessage(FrameworkUiPropertyKeys.LABEL__SELECT_SUCCESSFUL);
		setCreateFailedMessage(FrameworkUiPropertyKeys.FAILURE__SELECT);
	}

	/**
	 * Validation runs first, so a BizViolation stops the command before any changes are built.
	 * Then every widget's current value is recorded under its metafield id, with no comparison
	 * against earlier values, so unchanged and empty fields are included too.
	 */
	protected FieldChanges getFieldChanges() throws BizViolation {
		final MetafieldForm form = (MetafieldForm) getFormView().getForm();
		form.validate();
		FieldChanges fieldChanges = new FieldChanges();
		IFormWidget[] formWidgets = form.getFormWidgets();
		for (int i = 0; i < formWidgets.length; i++) {
			IFormWidget widget = formWidgets[i];
			MetafieldId metafieldId = widget.getMetafieldId();
			Object value = widget.getValue();
			fieldChanges.setFieldChange(metafieldId, value);
		}
		return fieldChanges;
	}
}
