/*
 * Widens the default form factory so that fields marked hidden are still built, then hides their
 * widgets once the view is configured.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.FormViewOption;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;

/**
 * This factory builds a form containing all fields visible, or hidden, in it.
 */
public class DefaultHiddenMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

	public DefaultHiddenMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
		super(inForm, inFormAction);
	}

	public DefaultHiddenMetafieldFormViewFactory(Form inForm, FormAction inFormAction, FormViewOption inOption) {
		super(inForm, inFormAction, inOption);
	}

	/**
	 * Only a display mode of NONE excludes a field. HIDDEN passes, and so does a null mode, since
	 * null is not NONE.
	 */
	@Override
	protected boolean includeField(FieldUsage inField) {
		return !(DisplayMode.NONE == inField.getDisplayMode());
	}

	/**
	 * Default configuration runs first; then each widget whose usage is HIDDEN is set invisible,
	 * so it exists in the form but is not shown. A null display mode leaves the widget visible.
	 */
	@Override
	protected void configureView(IMetafieldFormView inView) {
		super.configureView(inView);
		for (IFormWidget widget : inView.getForm().getFormWidgets()) {
			FieldUsage usage = widget.getFieldUsage();
			if (DisplayMode.HIDDEN.equals(usage.getDisplayMode())) {
				widget.setVisible(false);
			}
		}
	}


}
