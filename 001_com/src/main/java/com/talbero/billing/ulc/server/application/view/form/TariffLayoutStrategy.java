/*
 * Lays out the tariff form as a top and a bottom panel. The titled top panel holds three compound
 * tariff fields: service type id, service type description, and the add-invoice-item-if-zero flag.
 * The untitled bottom panel holds the item tax rate and amount fields.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Generates the layout for a TariffForm.
 */
public class TariffLayoutStrategy extends NullSafeLayoutStrategy {

	@Override
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
		TopBottomLayoutPanel pane = new TopBottomLayoutPanel();
		// The upper pane is placed on top and the tariff pane below it. Each pane looks up its
		// widgets in the same ordered widget map.
		pane.setTopPanel(createUpperPane(inOrderedFormWidgets));
		pane.setBottomPanel(createTariffPane(inOrderedFormWidgets));

		return pane.getComponent();
	}


	private AbstractLayoutPanel createUpperPane(Map inWidgetMap) {
		MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgetMap);
		pane.setTitle(BillingPropertyKeys.TARIFFS_TITLE);
		// Each call adds a label and a field as one entry, and entries appear in the order the
		// calls are made.
		pane.addFieldAndLabel(BillingCompoundField.TARIFF_SERVICE_TYPE_ID);
		pane.addFieldAndLabel(BillingCompoundField.TARIFF_SERVICE_TYPE_DESCRIPTION);
        pane.addFieldAndLabel(BillingCompoundField.TARIFF_ADD_INVOICE_ITEM_IF_ZERO);
		return pane;
	}

	private AbstractLayoutPanel createTariffPane(Map inWidgetMap) {
		// No title is set here, so the tax fields appear under the titled tariff section without a
		// heading of their own.
		MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgetMap);
        pane.addFieldAndLabel(BillingField.ITEMTAX_TAX_RATE);
        pane.addFieldAndLabel(BillingField.ITEMTAX_AMOUNT);
		return pane;
	}

}
