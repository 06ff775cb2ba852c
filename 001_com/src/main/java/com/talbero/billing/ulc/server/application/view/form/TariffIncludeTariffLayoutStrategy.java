/*
 * Lays out the tariff-include-tariff form. Basic tariff fields go at the top, the tariff flex
 * fields in the middle, and two tabs at the bottom holding the included-tariff table and the tax
 * table. isFlexFieldUsed fills the instance list _tariffFlexFieldsUsed from the metafield
 * dictionary of the current request. createFlexPane then reads that list, so the check must run
 * before the flex pane is built. If the check finds no flex field to show, the flex pane is left
 * out completely and the border layout's center region stays empty.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.web.BillingGuiMetafield;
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
 * Generates the layout for a TariffIncludeTariffForm.
 */
public class TariffIncludeTariffLayoutStrategy extends NullSafeLayoutStrategy {

	/**
	 * The three regions are filled in a fixed order: north, then the optional center, then south.
	 * The flex check sits between the upper pane and the tab pane, and it runs on every layout
	 * call.
	 */
	@Override
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
		ULCBorderLayoutPane pane = new ULCBorderLayoutPane();
		pane.add(createUpperPane(inOrderedFormWidgets).getComponent(), ULCBorderLayoutPane.NORTH);
        // This call fills _tariffFlexFieldsUsed as a side effect. createFlexPane has nothing to
        // read unless this call has run first.
        if(isFlexFieldUsed()) {
		  pane.add(createFlexPane(inOrderedFormWidgets).getComponent(), ULCBorderLayoutPane.CENTER);
        }
		pane.add(createTabPane(inOrderedFormWidgets).getComponent(), ULCBorderLayoutPane.SOUTH);

		return pane;
	}


    /*
    Basic tariff data
     */
	private AbstractLayoutPanel createUpperPane(Map inWidgets) {
		// Fields are placed in pairs, so each left/right pair of calls below forms one row of the
		// two-column panel.
		TwoColumnMultipleFieldLayoutPanel pane = new TwoColumnMultipleFieldLayoutPanel(inWidgets);
		pane.setTitle(BillingPropertyKeys.TARIFFS_TITLE);

		pane.addLeftFieldAndLabel(BillingGuiMetafield.TARIFF_ID_EDIT);
		pane.addRightFieldAndLabel(BillingField.TARIFF_LONG_DESCRIPTION);

		pane.addLeftFieldAndLabel(BillingField.TARIFF_DESCRIPTION);
		pane.addRightFieldAndLabel(BillingField.TARIFF_GL_CODE);

		pane.addLeftFieldAndLabel(BillingField.TARIFF_NOTES);
        pane.addRightFieldAndLabel(BillingField.TARIFF_SERVICE_TYPE);

        pane.addLeftFieldAndLabel(BillingField.TARIFF_CUSTOMER_TARIFF_ID);
        pane.addRightFieldAndLabel(BillingField.TARIFF_ADD_INVOICE_ITEM_IF_ZERO);

		return pane;
	}

    /*
    Flex fields
     */
    private AbstractLayoutPanel createFlexPane(Map inWidgets) {
        TwoColumnMultipleFieldLayoutPanel pane = new TwoColumnMultipleFieldLayoutPanel(inWidgets);
        pane.setTitle(BillingPropertyKeys.TARIFF_FLEX_FIELDS);


        MetafieldId flexFieldId;
        // Flex fields alternate between columns by their index in the list. For example, with five
        // used fields, indices 0, 2 and 4 go left and 1 and 3 go right, so the third row has only
        // a left field.
        for(int i = 0; i < _tariffFlexFieldsUsed.size(); i++) {
            flexFieldId = _tariffFlexFieldsUsed.get(i);
            if(i% 2 == 0) { //if i is even, to add on the left
                pane.addLeftFieldAndLabel(flexFieldId);
            }
            else {//else add on the right
                pane.addRightFieldAndLabel(flexFieldId);
            }
        }

        return pane;
    }

    /*
    Tabbed pane for included tariffs and taxes collections
     */
	private AbstractLayoutPanel createTabPane(Map inWidgets) {
		// Tabs appear in the order they are added: included tariffs first, then taxes.
		TabLayoutPanel tabPane = new TabLayoutPanel();

		tabPane.addTab(new TabPanel(BillingPropertyKeys.INCLUDED_TARIFFS_TITLE, createIncludedTariffPane(inWidgets)));
		tabPane.addTab(new TabPanel(BillingPropertyKeys.TARIFF_TAX_TITLE, createIncludedTaxPane(inWidgets)));
		return tabPane;
	}

    /*
    include tariffs in the collection
     */
	private AbstractLayoutPanel createIncludedTariffPane(Map inWidgets) {
		// The collection is shown as a single table widget, found in the widget map by its table
		// key, with no label beside it.
		SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inWidgets);
		pane.setFieldWithoutLabel(BillingBizMetafield.TARIFF_INCLUDED_TABLE_KEY);
		return pane;
	}

    /*
    include taxes in the tax collection
     */
	private AbstractLayoutPanel createIncludedTaxPane(Map inWidgets) {
		// Same single-table pattern as the included-tariff tab, keyed by the tax table key.
		SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inWidgets);
		pane.setFieldWithoutLabel(BillingBizMetafield.TARIFF_TAX_TABLE_KEY);
		return pane;
	}

    /**
     * Collects the flex fields that are not custom fields or are not marked as not used.
     * @return if any of the fields are to be shown
     */
    private boolean isFlexFieldUsed() {
        // Field definitions come from the metafield dictionary of the current request context, so
        // the result can differ from one request to another.
        IMetafieldDictionary mfd = PresentationContextUtils.getRequestContext().getIMetafieldDictionary();
        Metafield tariffFlexField;
        for (MetafieldId flexFieldId : TARIFF_FLEX_FIELDS) {  //check the full list of tariff flex fields against the dictionary
            // A flex field the dictionary does not know returns null here and is skipped, so it
            // never reaches the flex pane.
            tariffFlexField = mfd.findMetafield(flexFieldId);
            if(tariffFlexField != null) {
                // A flex field that is not a custom field is always shown. A custom field is shown
                // unless its importance is NOT_USED.
                if(!tariffFlexField.isCustomField()) {
                    _tariffFlexFieldsUsed.add(flexFieldId);
                } else if(!FieldImportanceEnum.NOT_USED.equals(tariffFlexField.getImportance())) {
                    _tariffFlexFieldsUsed.add(flexFieldId);
                }
            }
        }

        // This returns true when at least one flex field was collected, which decides whether the
        // center pane is added.
        return !_tariffFlexFieldsUsed.isEmpty();
    }




    /**
     * Each entry is added by isFlexFieldUsed in the order of TARIFF_FLEX_FIELDS, and
     * createFlexPane reads the entries by index.
     */
    private List<MetafieldId> _tariffFlexFieldsUsed = new ArrayList<MetafieldId>();  //flex tariff fields to show in the flex pane
    /**
     * This list sets both which flex fields are checked and their display order: five string, five
     * date, then five double fields. If all 15 are used, DOUBLE05 at index 14 lands alone in the
     * left column of the eighth row.
     */
    private static final List<MetafieldId> TARIFF_FLEX_FIELDS = new ArrayList<MetafieldId>();

    static {
        TARIFF_FLEX_FIELDS.add(BillingField.TARIFF_FLEX_STRING01);
        TARIFF_FLEX_FIELDS.add(BillingField.TARIFF_FLEX_STRING02);
        TARIFF_FLEX_FIELDS.add(BillingField.TARIFF_FLEX_STRING03);
        TARIFF_FLEX_FIELDS.add(BillingField.TARIFF_FLEX_STRING04);
        TARIFF_FLEX_FIELDS.add(BillingField.TARIFF_FLEX_STRING05);
        TARIFF_FLEX_FIELDS.add(BillingField.TARIFF_FLEX_DATE01);
        TARIFF_FLEX_FIELDS.add(BillingField.TARIFF_FLEX_DATE02);
        TARIFF_FLEX_FIELDS.add(BillingField.TARIFF_FLEX_DATE03);
        TARIFF_FLEX_FIELDS.add(BillingField.TARIFF_FLEX_DATE04);
        TARIFF_FLEX_FIELDS.add(BillingField.TARIFF_FLEX_DATE05);
        TARIFF_FLEX_FIELDS.add(BillingField.TARIFF_FLEX_DOUBLE01);
        TARIFF_FLEX_FIELDS.add(BillingField.TARIFF_FLEX_DOUBLE02);
        TARIFF_FLEX_FIELDS.add(BillingField.TARIFF_FLEX_DOUBLE03);
        TARIFF_FLEX_FIELDS.add(BillingField.TARIFF_FLEX_DOUBLE04);
        TARIFF_FLEX_FIELDS.add(BillingField.TARIFF_FLEX_DOUBLE05);

    }
}
