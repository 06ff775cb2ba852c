/*
 * Supplies form widgets for billing screens. Fields whose metafield id matches one of three
 * billing rule DTO metafields get an entity mapping widget, and all other ids fall through to the
 * default factory. createInWidget picks between a CSV list widget for text-type fields and a list
 * widget for any other widget type.
 */
package com.talbero.billing.presentation;

import com.talbero.argo.ulc.server.application.view.component.EntityMappingFormWidget;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.ui.DefaultCarinaWidgetFactory;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.CSVListFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.ListFormWidget;

public class BillingFormWidgetFactory extends DefaultCarinaWidgetFactory {

    public static final String BEAN_ID = "billingFormWidgetFactory";

    /**
     * Creates an empty widget controlled by the metafield signified by the id of fu (assumes an Id is sufficient to lookup the metafield)
     *
     * @param inFieldUsage
     * @return
     */
    @Override
    public ICarinaWidget createCarinaWidget(FieldUsage inFieldUsage) {

        // Each check compares the usage's metafield id with equals. All three checks return the
        // same widget type, so their order does not change the result.
        if (BillingBizMetafield.CUST_CURRENCY_EXCHANGE_RULE_DTO.equals(inFieldUsage.getMetafieldId())) {
            return new EntityMappingFormWidget(inFieldUsage);
        }

        if (BillingBizMetafield.SERVICE_TARIFF_RULE_DTO.equals(inFieldUsage.getMetafieldId())) {
            return new EntityMappingFormWidget(inFieldUsage);
        }

        if (BillingBizMetafield.VOLUME_DISCOUNT_RULE_DTO.equals(inFieldUsage.getMetafieldId())) {
            return new EntityMappingFormWidget(inFieldUsage);
        }

        // Any metafield id not matched above, including one with no billing meaning, gets the
        // default factory's widget.
        return super.createCarinaWidget(inFieldUsage);
    }

	public ICarinaWidget createInWidget(FieldUsage inFu) {
		ICarinaWidget formWidget;
		// For text fields the passed usage itself is changed to width 60 and height 2. The cast
		// requires it to be a FieldUsageImp, otherwise a ClassCastException is thrown.
		if (GuiWidgetType.TEXT == inFu.getWidgetType()) {
			((FieldUsageImp) inFu).setWidth(60);
			((FieldUsageImp) inFu).setHeight(2);
			formWidget = new CSVListFormWidget(inFu);
		} else {
			formWidget = new ListFormWidget(inFu, 2);
		}
		return formWidget;
	}
}
