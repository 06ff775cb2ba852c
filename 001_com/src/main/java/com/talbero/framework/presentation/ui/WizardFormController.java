/*
 * Form controller for a wizard step that always opens in create mode and hides the form it was
 * launched from. The launching form is read from the sourceFormController attribute, and its field
 * changes are merged into this form's own changes on each read. When that attribute is absent, the
 * controller behaves as a plain create form. When a NEXT button exists, the execute, cancel and
 * help buttons are removed from the button bar.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;

public class WizardFormController extends FormController {

	@Override
	public boolean initForm() {
		if(getAttribute("sourceFormController")!=null) {
			IFormController sourceFormController = (IFormController) getAttribute("sourceFormController");
			if(sourceFormController!=null)
				sourceFormController.getFormUiProcessor().hideWindow(sourceFormController);
		}
		// The gkey is cleared and a single null primary key is set before super.initForm(), so the
		// base initialization sees no existing entity.
		setEntityGkey(null);
		setPrimaryKeys(new Serializable[]{null});
		setFormAction(FormAction.CREATE);
		return super.initForm();
	}

	@Override
	public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
		FieldChanges fieldChanges = super.getFieldChanges(inValidate);
		// Source changes are always read with validation on (true), whatever inValidate is, so an
		// invalid earlier step surfaces here as a BizViolation.
		if(getAttribute("sourceFormController")!=null) {
			IFormController sourceFormController = (IFormController) getAttribute("sourceFormController");
			if(sourceFormController!=null)
				fieldChanges.addFieldChanges(sourceFormController.getFieldChanges(true));
		}
		return fieldChanges;
	}

	@Override
	protected void configure() {
		super.configure();
		CarinaButton nextButton = getButton(UserAction.valueOf("NEXT"));
		if(nextButton!=null) {
			IFormButtonView formButtonView = getFormButtonView();
			formButtonView.removeButton(FrameworkUserActions.EXECUTE);
			formButtonView.removeButton(FrameworkUserActions.CANCEL);
			formButtonView.removeButton(FrameworkUserActions.HELP);
		}
	}

	@Override
	protected void afterValuesAssigned() {
		try {
			// Changes are read without validation. Any change whose metafield id matches a widget
			// overwrites that widget's value, which also copies source-form values into widgets
			// with the same metafield id.
			FieldChanges fieldChanges = getFieldChanges(false);
			for(ICarinaWidget widget : getFormWidgets()) {
				if(fieldChanges.hasFieldChange(widget.getMetafieldId())) {
					widget.setValue(fieldChanges.getFieldChange(widget.getMetafieldId()).getNewValue());
				}
			}
		} catch (BizViolation bv) {
			// widgets keep their current values
		}
	}

}
