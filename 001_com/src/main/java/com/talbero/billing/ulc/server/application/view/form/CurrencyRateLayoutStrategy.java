/*
 * Lays out the currency rate form as a single column of labelled fields (rate, target currency,
 * notes) and returns the result wrapped. safeLayout is the hook this class fills in for
 * NullSafeLayoutStrategy, and it leaves the field placement to createCurrencyRatePane.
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
 * Used to apply the layout for the currency rate form in ULC.
 */
public class CurrencyRateLayoutStrategy extends NullSafeLayoutStrategy {
    
    /**
     * For creating the UI layout 
     */
    protected ULCComponent safeLayout(Map inOrderedFormWidgets) {        
        AbstractLayoutPanel lowerPane = createCurrencyRatePane(inOrderedFormWidgets);
        // The finished pane is not returned itself; its component is wrapped, and the wrapper's
        // component is what the caller gets.
        ComponentWrapperLayoutPanel mainPane = new ComponentWrapperLayoutPanel(lowerPane.getComponent());
        return mainPane.getComponent();
    }

    /**
     * For creating the Currency rate pane
     */
    private AbstractLayoutPanel createCurrencyRatePane(Map inWidgets){
        // Fields appear in the order they are added, and each id selects its widget from the map
        // given to the panel.
        MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);        
        pane.addFieldAndLabel(BillingField.XRATE_RATE);
        pane.addFieldAndLabel(BillingField.XRATE_TO_CURRENCY);
        pane.addFieldAndLabel(BillingField.XRATE_NOTES);
        return pane;
    }
}
