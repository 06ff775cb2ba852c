/*
 * Lays out the invoice discount form as one labelled field, the discount type, inside a component
 * wrapper panel whose component is returned.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.ComponentWrapperLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class InvoiceDiscountLayoutStrategy extends NullSafeLayoutStrategy {

    @Override
    protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
        AbstractLayoutPanel lowerPane = createDiscountPane(inOrderedFormWidgets);
        ComponentWrapperLayoutPanel mainPane = new ComponentWrapperLayoutPanel(lowerPane.getComponent());
        return mainPane.getComponent();
    }

    private AbstractLayoutPanel createDiscountPane(Map inWidgets) {
        MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);
        // The widget map must hold a widget under the discount type field key; without it the
        // lookup gives null and the label call below throws. The label text is changed to a fixed
        // string on the widget itself before the pane places the widget with its label.
        IFormWidget discountTypewidget = (IFormWidget) inWidgets.get(BillingField.INVDIS_DISCOUNT_TYPE);
        discountTypewidget.setWidgetLabelText("Discounts");
        pane.addFieldAndLabel(BillingField.INVDIS_DISCOUNT_TYPE);
        return pane;
    }
}
