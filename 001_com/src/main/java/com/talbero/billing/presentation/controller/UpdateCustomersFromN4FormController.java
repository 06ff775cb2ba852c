/*
 * Replaces the save action with a step that hands the edited customer values to a dialog. On save,
 * the listener first checks the field changes. It then opens "FORM_APEX_AUTHORIZATION" as a
 * dialog, passing the entity name, the current widget values and the "submitApiName" attribute,
 * and finally hides this form.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("serial")
public class UpdateCustomersFromN4FormController extends FormController {

	/**
	 * Only delegates to the superclass.
	 */
	@Override
	public ISubmitFormCommand getCreateUpdateDataCommand() {
		return super.getCreateUpdateDataCommand();
	}

	protected void addSaveButtonListener(CarinaButton inSaveButton) {
		inSaveButton.addListener(new AbstractCarinaEventListener() {
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {

				try {
					// The result is discarded. A violation aborts the save as a wrapped failure
					// before any dialog opens.
					getFieldChanges(true);
				} catch (BizViolation inBizViolation) {
					throw BizFailure.wrap(inBizViolation);
				}

				VariformUiCommand command = new VariformUiCommand("FORM_APEX_AUTHORIZATION");
				command.setDestination(DestinationEnum.DIALOG);
				Map<String, Object> args = new HashMap<String, Object>();
				String submitApi = (String) getAttribute("submitApiName");

				args.put("entityname", "Customer");
				args.put("CustomerVaoFromTableModel", getCurrentValuesFromFormWidgets());
				args.put("submitApiName", submitApi);
				try {
					command.execute(args);
				} catch (Exception e) {
					throw BizFailure.wrap(e);
				}
				// Reached only when the dialog command ran without an exception, so a failure
				// leaves this form open.
				getFormUiProcessor().hideWindow(UpdateCustomersFromN4FormController.this);
			}
		});
	}
}
