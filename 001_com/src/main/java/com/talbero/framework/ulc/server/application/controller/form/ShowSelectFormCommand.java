/*
 * Reuses the create-form flow for selection. It starts the form from an empty value holder instead
 * of defaults, relabels the execute button to OK, and runs a SelectFormDataCommand instead of the
 * inherited create command.
 */
package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;

public class ShowSelectFormCommand extends ShowCreateFormCommand {

	public ShowSelectFormCommand(String inFormId) {
		super(inFormId);
	}

	public ShowSelectFormCommand(String inFormId, boolean inIsModal) {
		super(inFormId, inIsModal);
	}

	@Override
	protected ValueHolder fetchDefaultValues(Form inForm) {
		// A fresh ValueObject built with a null argument replaces the create form's defaults.
		ValueHolder defaultValues = new ValueObject(null);
		return defaultValues;
	}

	@Override
	protected void configureView(IMetafieldFormView inFormView) {
		super.configureView(inFormView);
		// Change the label on the execute button from 'save' to 'ok'
		ULCButton saveButton = inFormView.getButton(FrameworkUserActions.EXECUTE);
		// Forms without an execute button skip the relabeling entirely.
		if (saveButton != null) {
			// Only a ULCHasChangedEnabler gets its enabling switched on; other enablers are left
			// as configured.
			if (saveButton.getEnabler() instanceof ULCHasChangedEnabler) {
				((ULCHasChangedEnabler)saveButton.getEnabler()).setEnabling(true);
			}
			saveButton.setText(ViewHelper.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_OK));
		}
	}

	@Override
	protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
		// The form's execution is handed to a SelectFormDataCommand bound to this view and window.
		return new SelectFormDataCommand(inMetafieldFormView, inFormWindow);
	}
}
