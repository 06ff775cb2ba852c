/*
 * Shows the update form for an EDI event with the default form view, changing only its layout:
 * createFormViewFactory returns a private factory whose createLayout supplies
 * EdiEventLayoutStrategy.
 */
package com.talbero.edi.ulc.server.application.controller.form;

import com.talbero.edi.ulc.server.application.view.form.EdiEventLayoutStrategy;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;

public class EdiEventShowUpdateFormCommand extends ShowUpdateFormCommand {


	public EdiEventShowUpdateFormCommand(final String inFormId) {
		super(inFormId);
	}


	@Override
	protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, final FormAction inFormAction) {
		return new EdiEventMetafieldFormViewFactory(inForm, inFormAction);
	}

	private class EdiEventMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		EdiEventMetafieldFormViewFactory(final Form inForm, final FormAction inFormAction) {
			super(inForm, inFormAction);
		}


		/**
		 * This is the factory's only override, so every other part of the view comes from
		 * DefaultMetafieldFormViewFactory.
		 */
		protected ILayoutStrategy createLayout() {
			return new EdiEventLayoutStrategy();
		}
	}
}
