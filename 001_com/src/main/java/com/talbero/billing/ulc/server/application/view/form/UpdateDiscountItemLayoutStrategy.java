/*
 * Lays out the update-discount-item form as a single discount type field wrapped in a component
 * wrapper panel. Before the field is placed, its widget is always relabelled "Discounts". If the
 * constructor flag was true, the widget is also disabled. The class implements ILayoutStrategy
 * directly instead of extending NullSafeLayoutStrategy like the other layouts here.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingField;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.ComponentWrapperLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Generates the layout for an UpdateDiscountItemForm.
 */
public class UpdateDiscountItemLayoutStrategy implements ILayoutStrategy {

    /**
     * This flag is fixed at construction. When true, the discount type widget is disabled each
     * time layout runs.
     */
    private boolean _disable;

    public UpdateDiscountItemLayoutStrategy(boolean inDisable) {
        super();
        _disable = inDisable;
    }

	@Override
	public ULCComponent layout(Map inOrderedFormWidgets) {
		AbstractLayoutPanel lowerPane = createDiscountPane(inOrderedFormWidgets);
		ComponentWrapperLayoutPanel mainPane = new ComponentWrapperLayoutPanel(lowerPane.getComponent());
		return mainPane.getComponent();
	}

	private AbstractLayoutPanel createDiscountPane(Map inWidgets) {
		MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);

        // The widget map must contain a widget under INVDIS_DISCOUNT_TYPE. If it does not, get
        // returns null and the next call on the widget throws a NullPointerException.
        IFormWidget discountTypewidget = (IFormWidget)inWidgets.get(BillingField.INVDIS_DISCOUNT_TYPE);
        if(_disable){
            discountTypewidget.setEnabled(false);
        }
        // The label text is replaced whether or not the widget is disabled, and this happens
        // before the field and label are added to the pane.
        discountTypewidget.setWidgetLabelText("Discounts");
		pane.addFieldAndLabel(BillingField.INVDIS_DISCOUNT_TYPE);

		return pane;
	}

}
