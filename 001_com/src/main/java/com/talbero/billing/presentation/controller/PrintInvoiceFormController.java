/*
 * Adapts the generic form for printing invoices. After the base class builds the buttons, the
 * execute button gets the print-invoices label. After the form values are loaded, the
 * invoice-printer field is filled with the default printer returned by the billing facade. Both
 * overrides call the superclass first, so they only adjust widgets and values that the base class
 * has already set up.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.argo.business.reference.ArgoPrinter;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingLabelPropertyKeys;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

/**
 * Form controller for printing invoices; relabels the execute button and preselects the default printer.
 */
@SuppressWarnings("serial")
public class PrintInvoiceFormController
		extends FormController {

	protected void configureButtonPane() {
		super.configureButtonPane();

		// The button may not exist on this form, so relabeling is skipped when no execute button
		// was created.
		CarinaButton executeButton = getButton(FrameworkUserActions.EXECUTE);
		if (executeButton != null) {
			executeButton.setLabelPropertyKey(BillingLabelPropertyKeys.BIL_PRINT_INVOICES);
		}
		// EnableExecuteButton check should be skipped in the parent (Controller).
		setAttribute("attachExecuteButtonEnabler", Boolean.FALSE);
	}

	protected void afterValuesAssigned() {
		super.afterValuesAssigned();
		// Running after the values are assigned means the default printer replaces any loaded
		// printer value. If the form has no printer field, nothing happens.
		ICarinaWidget invPrinterWidget = getFormWidget(BillingBizMetafield.INVOICE_PRINTER);
		if (invPrinterWidget != null) {
			// A new collector is passed to the facade, and its messages are not read here.
			MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
			IBillingBizFacade bilBizFacade =
					(IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");
			ArgoPrinter defaultPrinter =
					bilBizFacade.getDefaultPrinter(FrameworkPresentationUtils.getUserContext(), messageCollector);
			// With no default printer, the field keeps whatever value the form loaded.
			if (defaultPrinter != null) {
				invPrinterWidget.setValue(defaultPrinter.getPrimaryKey(), false);
			}
		}
	}
}
