/*
 * Builds the customer record form from three stacked regions: a titled two-column block of the
 * customer's fixed fields at the top, an optional titled two-column block of flex fields in the
 * middle, and a set of four tabs, each holding a subordinate table, at the bottom. The middle
 * block appears only when isFlexFieldUsed finds at least one of fifteen candidate flex fields in
 * the request's metafield dictionary and counts it as in use. That check also records the chosen
 * fields in an instance list that createFlexPane then reads, so the check must run before the flex
 * pane is built.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TwoColumnMultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The form layout for the customer record.
 */
public class CustomerLayoutStrategy extends NullSafeLayoutStrategy {

    /**
     * Border positions place the parts: NORTH for the fixed fields, CENTER for the flex fields and
     * SOUTH for the tabs. When no flex field is in use, nothing is added at CENTER. Unlike the
     * single-column strategies in this package, the border pane is returned directly, without a
     * wrapper.
     */
    @Override
    protected ULCComponent safeLayout(Map inOrderedFormWidgets) {

        ULCBorderLayoutPane pane = new ULCBorderLayoutPane();
        pane.add(createUpperPane(inOrderedFormWidgets).getComponent(),
                 ULCBorderLayoutPane.NORTH);

        // This call fills _customerFlexFieldsUsed as a side effect, and createFlexPane below
        // depends on it having run first.
        if (isFlexFieldUsed()) {
            pane.add(createFlexPane(inOrderedFormWidgets).getComponent(),
            ULCBorderLayoutPane.CENTER);
        }

        pane.add(createTabPane(inOrderedFormWidgets).getComponent(),
                 ULCBorderLayoutPane.SOUTH);

        return pane;
    }

    private AbstractLayoutPanel createUpperPane(Map inWidgets) {

        // Each left/right call pair forms one row. CUST_NOTES is added on the left with no right
        // partner, so the left column ends with 14 entries and the right with 13, and the due-date
        // rule and value come after it.
        TwoColumnMultipleFieldLayoutPanel pane = new TwoColumnMultipleFieldLayoutPanel(
                inWidgets);
        pane.setTitle(BillingPropertyKeys.CUSTOMER_TITLE);

        pane.addLeftFieldAndLabel(BillingField.CUST_ID);
        pane.addRightFieldAndLabel(BillingField.CUST_NAME);

        pane.addLeftFieldAndLabel(BillingField.CUST_ROLE);
        pane.addRightFieldAndLabel(BillingField.CUST_TAX_ID);

        pane.addLeftFieldAndLabel(BillingField.CUST_CONTACTT_NAME);
        pane.addRightFieldAndLabel(BillingField.CUST_ADDRESS_LINE1);

        pane.addLeftFieldAndLabel(BillingField.CUST_ADDRESS_LINE2);
        pane.addRightFieldAndLabel(BillingField.CUST_ADDRESS_LINE3);

        pane.addLeftFieldAndLabel(BillingField.CUST_CITY);
        pane.addRightFieldAndLabel(BillingField.CUST_STATE);

        pane.addLeftFieldAndLabel(BillingField.CUST_COUNTRY);
        pane.addRightFieldAndLabel(BillingField.CUST_TEL);

        pane.addLeftFieldAndLabel(BillingField.CUST_FAX);
        pane.addRightFieldAndLabel(BillingField.CUST_SMS);

        pane.addLeftFieldAndLabel(BillingField.CUST_EMAIL_ADDRESS);
        pane.addRightFieldAndLabel(BillingField.CUST_WEB_SITE_U_R_L);

        pane.addLeftFieldAndLabel(BillingField.CUST_BIC);
        pane.addRightFieldAndLabel(BillingField.CUST_SCAC);

        pane.addLeftFieldAndLabel(BillingField.CUST_CONTRACTS);
        pane.addRightFieldAndLabel(BillingField.CUST_MAIL_CODE);

        pane.addLeftFieldAndLabel(BillingField.CUST_CREDIT_STATUS);
        pane.addRightFieldAndLabel(BillingField.CUST_PREFERRED_CURRENCY);

        pane.addLeftFieldAndLabel(BillingField.CUST_TAX_GROUP);
        pane.addRightFieldAndLabel(BillingField.CUST_DEBIT_CODE);

        pane.addLeftFieldAndLabel(BillingField.CUST_NOTES);

        pane.addLeftFieldAndLabel(BillingField.CUST_DUE_DATE_RULE);
        pane.addRightFieldAndLabel(BillingField.CUST_DUE_DATE_VALUE);

        return pane;
    }

    private AbstractLayoutPanel createTabPane(Map inWidgets) {

        // Tabs appear in the order added: contracts, invoices, invoice types, then currency
        // exchange rules. Each tab holds one unlabelled widget built by its own create method.
        TabLayoutPanel tabPane = new TabLayoutPanel();

        tabPane.addTab(new TabPanel(BillingPropertyKeys.CUSTOMER_CONTRACTS_TITLE, createCustomerContractPane(inWidgets)));
        tabPane.addTab(new TabPanel(BillingPropertyKeys.CUSTOMER_INVOICES_TITLE, createCustomerInvoicePane(inWidgets)));
        tabPane.addTab(new TabPanel(BillingPropertyKeys.CUSTOMER_INVOICE_TYPES_TITLE, createCustomerInvoiceTypePane(inWidgets)));
        tabPane.addTab(new TabPanel(BillingPropertyKeys.CUSTOMER_CURRENCY_EXCHANGE_RULES_TITLE, createCustomerCurrencyExchangeRulePane(inWidgets)));
        
        return tabPane;
    }

    /**
     * Creates the Customer Invoice type subordinate table panel.
     */
    private AbstractLayoutPanel createCustomerInvoiceTypePane(Map inWidgets) {
        SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inWidgets);
        // The tab holds only the widget under this key, with no label beside it.
        pane.setFieldWithoutLabel(BillingBizMetafield.CUST_INVOICE_TYPE_TABLE_KEY);
        return pane;
    }

    /**
     * Creates the Customer contracts subordinate table panel.
     */
    private AbstractLayoutPanel createCustomerContractPane(Map inWidgets) {
        SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inWidgets);
        pane.setFieldWithoutLabel(BillingBizMetafield.CUST_CONTRACT_TABLE_KEY);
        return pane;
    }

    /**
     * Creates the Customer invoices subordinate table panel.
     */
    private AbstractLayoutPanel createCustomerInvoicePane(Map inWidgets) {
        SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inWidgets);
        pane.setFieldWithoutLabel(BillingBizMetafield.CUST_INVOICE_TABLE_KEY);
        return pane;
    }

    /**
     * Creates the Customer Currency Exchange Rules subordinate table panel.
     */
    private AbstractLayoutPanel createCustomerCurrencyExchangeRulePane(Map inWidgets) {
        SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inWidgets);
        // This tab is keyed by the _DTO metafield rather than by a _TABLE_KEY like the other three
        // tabs.
        pane.setFieldWithoutLabel(BillingBizMetafield.CUST_CURRENCY_EXCHANGE_RULE_DTO);
        return pane;
    }

    /**
     * Creates flex fields pane.
     */
    private AbstractLayoutPanel createFlexPane(Map inWidgets) {
        TwoColumnMultipleFieldLayoutPanel pane = new TwoColumnMultipleFieldLayoutPanel(
                inWidgets);
        pane.setTitle(BillingPropertyKeys.CUSTOMER_FLEX_FIELDS);
        // Used fields alternate columns by their position in the used list: even indexes go left
        // and odd indexes go right. With three used fields, the first and third land on the left
        // and the second on the right, which gives two rows.
        for (int i = 0; i < _customerFlexFieldsUsed.size(); i++) {
            MetafieldId flexFieldId = _customerFlexFieldsUsed.get(i);
            if (i%2 == 0) {
                pane.addLeftFieldAndLabel(flexFieldId);
            } else {
               pane.addRightFieldAndLabel(flexFieldId);
            }
        }
        return pane;
    }

    /**
     * Verifies whether any flex fields of Billable party table to be included on the panel.
     */
    private boolean isFlexFieldUsed() {
        // The dictionary is fetched from the current request context on each call.
        IMetafieldDictionary mfd = PresentationContextUtils.getRequestContext().getIMetafieldDictionary();
        // Candidates are checked in CUSTOMER_FLEX_FIELDS order, which is the order in which they
        // later appear in the flex pane.
        for (MetafieldId flexFieldId : CUSTOMER_FLEX_FIELDS) {
            Metafield tariffFlexField = mfd.findMetafield(flexFieldId);
            // A field that the dictionary does not know is skipped entirely.
            if (tariffFlexField != null) {
                // Standard fields are always shown; custom fields unless marked NOT_USED.
                if (!tariffFlexField.isCustomField()) {
                    _customerFlexFieldsUsed.add(flexFieldId);
                } else if (!FieldImportanceEnum.NOT_USED.equals(tariffFlexField.getImportance())) {
                    _customerFlexFieldsUsed.add(flexFieldId);
                }
            }
        }
        // Returns true once at least one field has been recorded; the list itself is what
        // createFlexPane lays out.
        return !_customerFlexFieldsUsed.isEmpty();
    }

    /**
     * Per-instance list of the flex field ids chosen for display. It is written only by
     * isFlexFieldUsed, read by createFlexPane, and starts empty for each strategy object.
     */
    private List<MetafieldId> _customerFlexFieldsUsed = new ArrayList<MetafieldId>();
    /**
     * Fifteen candidate flex fields: five string, five date and five double ids, in that order.
     * The static block fills the list once, when the class loads.
     */
    private static final List<MetafieldId> CUSTOMER_FLEX_FIELDS = new ArrayList<MetafieldId>();
    static {
        CUSTOMER_FLEX_FIELDS.add(BillingField.CUST_FLEX_STRING01);
        CUSTOMER_FLEX_FIELDS.add(BillingField.CUST_FLEX_STRING02);
        CUSTOMER_FLEX_FIELDS.add(BillingField.CUST_FLEX_STRING03);
        CUSTOMER_FLEX_FIELDS.add(BillingField.CUST_FLEX_STRING04);
        CUSTOMER_FLEX_FIELDS.add(BillingField.CUST_FLEX_STRING05);
        CUSTOMER_FLEX_FIELDS.add(BillingField.CUST_FLEX_DATE01);
        CUSTOMER_FLEX_FIELDS.add(BillingField.CUST_FLEX_DATE02);
        CUSTOMER_FLEX_FIELDS.add(BillingField.CUST_FLEX_DATE03);
        CUSTOMER_FLEX_FIELDS.add(BillingField.CUST_FLEX_DATE04);
        CUSTOMER_FLEX_FIELDS.add(BillingField.CUST_FLEX_DATE05);

        CUSTOMER_FLEX_FIELDS.add(BillingField.CUST_FLEX_DOUBLE01);
        CUSTOMER_FLEX_FIELDS.add(BillingField.CUST_FLEX_DOUBLE02);
        CUSTOMER_FLEX_FIELDS.add(BillingField.CUST_FLEX_DOUBLE03);
        CUSTOMER_FLEX_FIELDS.add(BillingField.CUST_FLEX_DOUBLE04);
        CUSTOMER_FLEX_FIELDS.add(BillingField.CUST_FLEX_DOUBLE05);

    }

    
}
