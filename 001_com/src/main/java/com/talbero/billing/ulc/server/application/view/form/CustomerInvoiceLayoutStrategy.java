/*
 * Lays out the customer invoice form as one untitled column of labelled fields: draft number,
 * final number, status and effective date. safeLayout gets that column from createTaxPane, which
 * holds only these four invoice fields, and returns it wrapped in a ComponentWrapperLayoutPanel.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.ComponentWrapperLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Used for applying the UI layout for the customer invoice form in ULC.
 */
public class CustomerInvoiceLayoutStrategy extends NullSafeLayoutStrategy {

    
    /**
     * For creating the UI layout
     */
    protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
        AbstractLayoutPanel lowerPane = createTaxPane(inOrderedFormWidgets);
        ComponentWrapperLayoutPanel mainPane = new ComponentWrapperLayoutPanel(lowerPane.getComponent());
        // Only the wrapper's component goes back to the caller.
        return mainPane.getComponent();
    }

    
    /**
     * For creating the tax panel
     */
    private AbstractLayoutPanel createTaxPane(Map inWidgets){
        // Call order sets row order, so the draft number sits above the final number and the
        // effective date comes last.
        MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);
        pane.addFieldAndLabel(BillingField.INVOICE_DRAFT_NBR);
        pane.addFieldAndLabel(BillingField.INVOICE_FINAL_NBR);
        pane.addFieldAndLabel(BillingField.INVOICE_STATUS);
        pane.addFieldAndLabel(BillingField.INVOICE_EFFECTIVE_DATE);
        return pane;
    }
        
}
