/*
 * Form view factory for customer forms: it adds a dedicated widget for the currency exchange rule
 * field, attaches due-date rule and country listeners, and applies CustomerLayoutStrategy.
 * createView builds the base view and then registers the extra widget factory on its form.
 * configureView runs the base configuration before the listeners are attached.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.view.component.EntityMappingFormWidget;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.ulc.server.application.view.form.CustomerLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.AbstractFormWidgetFactory;

public class CustomerFormViewFactory extends DefaultMetafieldFormViewFactory {

	public CustomerFormViewFactory(Form inForm, FormAction inFormAction) {
		super(inForm, inFormAction);
	}

	protected IMetafieldFormView createView() {
		IMetafieldFormView view = super.createView();
		// The added factory returns an EntityMappingFormWidget only for
		// CUST_CURRENCY_EXCHANGE_RULE_DTO and returns null for every other field usage.
		view.getForm().addFormWidgetFactory(new AbstractFormWidgetFactory() {

			public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
				MetafieldId metafieldId = inFieldUsage.getMetafieldId();
				if (BillingBizMetafield.CUST_CURRENCY_EXCHANGE_RULE_DTO.equals(metafieldId)) {
					return new EntityMappingFormWidget(inFieldUsage);
				} else {
					return null;
				}
			}
		});
		return view;
	}

	protected void configureView(IMetafieldFormView inView) {
		super.configureView(inView);

		// The listener setup is shared with CustomerTableViewController through its static methods
		// and runs only after super.configureView has finished with the view.
		CustomerTableViewController.createDueDateRuleListener(inView);
		CustomerTableViewController.createCountryListener(inView);
	}

	/**
	 * Hook for configure the form layout strategy.
	 *
	 * @return ILayoutStrategy
	 */
	protected ILayoutStrategy createLayout() {
		return new CustomerLayoutStrategy();
	}
}
