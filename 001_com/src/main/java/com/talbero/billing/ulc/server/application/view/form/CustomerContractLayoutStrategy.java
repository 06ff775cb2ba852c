/*
 * Lays out the customer contract form as one titled column of labelled fields, running from
 * effective date through customer, base contract, customer contract, volume discount type and
 * facility to notes. safeLayout builds that column with createMainPane and then wraps its
 * component for return, the same way the other single-column strategies in this package do.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.ComponentWrapperLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Used to apply the layout for the customer contract form in ULC.
 */
public class CustomerContractLayoutStrategy extends NullSafeLayoutStrategy {

    /**
     * For creating the UI layout
     */
    protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
        AbstractLayoutPanel upperPane = createMainPane(inOrderedFormWidgets);
        // Only the wrapper's component leaves this method; the panel object itself is not kept.
        ComponentWrapperLayoutPanel mainPane = new ComponentWrapperLayoutPanel(upperPane.getComponent());
        return mainPane.getComponent();
    }

    /**
     * For creating the main Panel
     */
    private AbstractLayoutPanel createMainPane(Map inWidgets){

        MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);
        // The title is given as a BillingPropertyKeys entry rather than as literal text.
        pane.setTitle(BillingPropertyKeys.CUSTOMER_CONTRACT_TITLE);
        // Top-to-bottom order on screen follows the order of these calls.
        pane.addFieldAndLabel(BillingField.CUSCON_EFFECTIVE_DATE);
        pane.addFieldAndLabel(BillingField.CUSCON_CUSTOMER);
        pane.addFieldAndLabel(BillingField.CUSCON_BASE_CONTRACT);
        pane.addFieldAndLabel(BillingField.CUSCON_CUSTOMER_CONTRACT);
        pane.addFieldAndLabel(BillingField.CUSCON_VOLUME_DISCOUNT_TYPE);
        pane.addFieldAndLabel(BillingField.CUSCON_FACILITY);
        pane.addFieldAndLabel(BillingField.CUSCON_NOTES);
        
        return pane;
    }
}
