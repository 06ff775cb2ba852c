/*
 * Lays out contract details as the same labelled column as CustomerContractLayoutStrategy, but
 * with no title and no customer field. safeLayout builds the pane with createContractPane and
 * returns the wrapped component.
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
 * Used to apply the layout for the customer contracts form in ULC.
 */
public class CustomerCustomerContractLayoutStrategy extends NullSafeLayoutStrategy {

    
    /**
     * For creating the UI layout 
     */
    protected ULCComponent safeLayout(Map inOrderedFormWidgets) {        
        AbstractLayoutPanel lowerPane = createContractPane(inOrderedFormWidgets);
        ComponentWrapperLayoutPanel mainPane = new ComponentWrapperLayoutPanel(lowerPane.getComponent());
        // The caller receives the wrapper's component, not the panel.
        return mainPane.getComponent();
    }

    
    /**
     * Creates the contract pane.
     */
    private AbstractLayoutPanel createContractPane(Map inWidgets){
        MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);
        // Rows appear in call order, and each id picks its widget out of the map handed to the
        // constructor.
        pane.addFieldAndLabel(BillingField.CUSCON_EFFECTIVE_DATE);
        pane.addFieldAndLabel(BillingField.CUSCON_BASE_CONTRACT);
        pane.addFieldAndLabel(BillingField.CUSCON_CUSTOMER_CONTRACT);
        pane.addFieldAndLabel(BillingField.CUSCON_VOLUME_DISCOUNT_TYPE);
        pane.addFieldAndLabel(BillingField.CUSCON_FACILITY);
        pane.addFieldAndLabel(BillingField.CUSCON_NOTES);
        return pane;
    }
}
