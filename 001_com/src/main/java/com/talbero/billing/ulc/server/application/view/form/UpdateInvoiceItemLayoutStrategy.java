/*
 * Builds the invoice item form: a top area of three side-by-side columns of item fields, above one
 * tab that holds the item's tax table. The widget map passed to safeLayout is read and also
 * changed along the way. Three date widgets are swapped for label widgets, and copied label
 * widgets are stored under other keys before the columns read them. The _disable flag decides
 * whether fields appear as read-only value rows or as editable label and component pairs, and
 * whether the tax table is enabled. The item amount and tax total are rewritten as strings, using
 * the currency's digit count, the user's locale and the rounding mode from the billing settings.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.community.ulc.server.application.view.SimpleInspectorPaneBuilder;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.widget.DateFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.LabelFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.ComponentWrapperLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.ILayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.util.Font;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class UpdateInvoiceItemLayoutStrategy extends NullSafeLayoutStrategy {

    /**
     * inDisable true gives a read-only form; inCurrencySignificantDigits is the number of decimal
     * places for the item amount and tax total, and is narrowed to int where it is used.
     */
    public UpdateInvoiceItemLayoutStrategy(boolean inDisable, long inCurrencySignificantDigits){
        _disable = inDisable;
        _currencySignificantDigits = inCurrencySignificantDigits;
    }

	@Override
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
        // The upper pane is built first because it replaces and adds entries in the shared widget
        // map.
        TopBottomLayoutPanel mainPane = new TopBottomLayoutPanel();
		mainPane.setTopPanel(createUpperPane(inOrderedFormWidgets));
    	mainPane.setBottomPanel(createTabPane(inOrderedFormWidgets));
        return mainPane.getComponent();
	}

    private ILayoutPanel createUpperPane(Map inWidgets) {

    	// Holds the three column panes, added below in the order left, center, right.
    	ULCBoxPane upperPane = new ULCBoxPane(3, 1);

         //convert Date Widgets to Label Widgets
        convertDateWidgetToLabel(inWidgets, BillingCompoundField.EVENTAR_EFFECTIVE_DATE);
        convertDateWidgetToLabel(inWidgets, BillingCompoundField.ITEM_FROM_DATE);
        convertDateWidgetToLabel(inWidgets, BillingCompoundField.ITEM_TO_DATE);

        // The date conversions above must come before these reads: EVENTAR_EFFECTIVE_DATE is
        // copied by addCustomLabelField further down, and by then it finds the label widget
        // holding the date's UI value rather than the date widget.
        LongTitleSimpleInspectorPaneBuilder leftPaneBuilder = new LongTitleSimpleInspectorPaneBuilder();
        LongTitleSimpleInspectorPaneBuilder centerPaneBuilder = new LongTitleSimpleInspectorPaneBuilder();
        LongTitleSimpleInspectorPaneBuilder rightPaneBuilder = new LongTitleSimpleInspectorPaneBuilder();

        addFieldToPane(leftPaneBuilder, BillingBizMetafield.ITEM_EVENT_ENTITY_ID_EDIT, inWidgets);
        addFieldToPane(leftPaneBuilder, BillingGuiMetafield.ITEM_EVENT_TYPE_ID_EDIT, inWidgets);

        addFieldToPane(leftPaneBuilder, BillingBizMetafield.ITEM_TARIFF, inWidgets);
        // The tariff description is read from a compound id but re-stored under
        // BillingField.TARIFF_DESCRIPTION, so its row title is that field's long name; the same
        // holds for the effective date and the currency below.
        MetafieldId id = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.EVENTAR_TARIFF,
                BillingField.TARIFF_DESCRIPTION);
        addCustomLabelField(leftPaneBuilder, id, inWidgets, BillingField.TARIFF_DESCRIPTION);
        id = BillingCompoundField.EVENTAR_EFFECTIVE_DATE;
        addCustomLabelField(leftPaneBuilder, id, inWidgets, BillingField.RATE_EFFECTIVE_DATE);
        id = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.EVENTAR_CURRENCY, BillingField.CURRENCY_ID);
        addCustomLabelField(leftPaneBuilder, id, inWidgets, BillingField.RATE_CURRENCY);

        addFieldToPane(leftPaneBuilder, BillingBizMetafield.ITEM_EXCHANGE_RATE_VALUE, inWidgets);
        addFieldToPane(leftPaneBuilder, BillingCompoundField.EVENTAR_CONTRACT_ID, inWidgets);
        addFieldToPane(leftPaneBuilder, BillingField.ITEM_SERVICE_EXTRACT_REF_ID, inWidgets);
        // The only field here added with inShowNullValues set to false; all other rows use the
        // defaults, true and true.
        addFieldToPane(leftPaneBuilder, BillingField.ITEM_RELATED_INV_DRAFT_NBR, inWidgets, true, false);
        leftPaneBuilder.addFillerRow();

        addFieldToPane(centerPaneBuilder, BillingField.ITEM_QUANTITY, inWidgets);
        addFieldToPane(centerPaneBuilder, BillingBizMetafield.ITEM_QUANTITY_UNIT_VALUE, inWidgets);
        addFieldToPane(centerPaneBuilder, BillingCompoundField.EVENTAR_AMOUNT, inWidgets);
        // When read-only, the flat rate amount is a plain value row; otherwise its own widget is
        // placed so the user can edit it.
        if(_disable) {
            addFieldToPane(centerPaneBuilder, BillingField.ITEM_FLAT_RATE_AMOUNT, inWidgets);
        } else {
            addEditField(centerPaneBuilder, BillingField.ITEM_FLAT_RATE_AMOUNT, inWidgets);
        }

        addFieldToPane(centerPaneBuilder, BillingField.ITEM_RATE_MIN_AMOUNT, inWidgets);

        addFieldToPane(centerPaneBuilder, BillingField.ITEM_RATE_MAX_AMOUNT, inWidgets);
        addFieldToPane(centerPaneBuilder, BillingField.ITEM_FROM_DATE, inWidgets);
        addFieldToPane(centerPaneBuilder, BillingField.ITEM_TO_DATE, inWidgets);

        // The long digit count is cast to int, so only values within int range keep their meaning.
        addDecimalField(centerPaneBuilder, BillingField.ITEM_AMOUNT, inWidgets, (int)_currencySignificantDigits);
        addDecimalField(centerPaneBuilder, BillingBizMetafield.ITEM_TAX_TOTAL, inWidgets, (int)_currencySignificantDigits);

        centerPaneBuilder.addFillerRow();

        // Read-only mode lists the same fields as edit mode, but the billed quantity and rate go
        // through the nested builder with the fixed MONEY pattern instead of their edit widgets.
        if(_disable) {
            addFieldToPane(rightPaneBuilder, BillingField.ITEM_GL_CODE, inWidgets);
            addFieldToPane(rightPaneBuilder, BillingField.ITEM_DESCRIPTION, inWidgets);
            // MONEY gives two decimals whatever the currency, e.g. 1234.5 becomes "1234.50" and
            // 0.456 becomes "0.46".
            rightPaneBuilder.addDecimalField(BillingField.ITEM_QUANTITY_BILLED, MONEY, inWidgets);
            rightPaneBuilder.addDecimalField(BillingField.ITEM_RATE_BILLED, MONEY, inWidgets);
            addFieldToPane(rightPaneBuilder, BillingField.ITEM_CUSTOMER_TARIFF_ID, inWidgets);


            addFieldToPane(rightPaneBuilder, BillingField.ITEM_NOTES, inWidgets);
        } else {
            addEditField(rightPaneBuilder, BillingField.ITEM_GL_CODE, inWidgets);
            addEditField(rightPaneBuilder, BillingField.ITEM_DESCRIPTION, inWidgets);

            addEditField(rightPaneBuilder, BillingField.ITEM_QUANTITY_BILLED, inWidgets);
            addEditField(rightPaneBuilder, BillingField.ITEM_RATE_BILLED, inWidgets);
            addEditField(rightPaneBuilder, BillingField.ITEM_CUSTOMER_TARIFF_ID, inWidgets);

            // In edit mode the notes widget must be in the map; it is placed by hand so its
            // component can take the whole next entry.
            IFormWidget notesWidget = (IFormWidget)inWidgets.get(BillingField.ITEM_NOTES);
            notesWidget.getLabel().setFont(PLAIN_FONT);
            // The notes label is paired with a filler in the value position, and the notes
            // component follows with 0 as its first argument and expand-expand alignment, so it
            // can grow in both directions.
            rightPaneBuilder.addComponent(1, ULCBoxPane.BOX_LEFT_CENTER, notesWidget.getLabel());
            rightPaneBuilder.addComponent(1, ULCBoxPane.BOX_EXPAND_CENTER, new ULCFiller());
            rightPaneBuilder.addComponent(0, ULCBoxPane.BOX_EXPAND_EXPAND, notesWidget.getComponent());

        }

        rightPaneBuilder.addFillerRow();

        // Each column gets expand-expand alignment, so the three share the extra space of the
        // upper pane.
        upperPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, leftPaneBuilder.getComponent());
        upperPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, centerPaneBuilder.getComponent());
        upperPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, rightPaneBuilder.getComponent());

        // Wraps the raw box pane so it can be set as the top panel of the main layout.
        ComponentWrapperLayoutPanel enclosingPane = new ComponentWrapperLayoutPanel(upperPane);
        return enclosingPane;
    }

    /**
     * Add a formatted field to the pane.
     * @param inMetafieldId The metafieldId of the field.
     * @param inSignificantDigits The number of signifcant digits for the currency
     * @param inWidgets the Map with the widgets in the form.
     */
    private static void addDecimalField(SimpleInspectorPaneBuilder inPaneBuilder, MetafieldId inMetafieldId, Map inWidgets,
                                        int inSignificantDigits) {
        // The map must hold a widget for inMetafieldId whose value is a Double or null. After this
        // step its value is a formatted String.
        IFormWidget formWidget = (IFormWidget) inWidgets.get(inMetafieldId);
        setLabelTodecimalPlaces(formWidget, inSignificantDigits);
        // Unlike the three-argument addEditField, the label is bold as well as the value.
        addEditField(inPaneBuilder, inMetafieldId, BOLD_FONT, BOLD_FONT, inWidgets);
    }

    /**
     * Add a formatted field to the pane.
     * @param inMetafieldId The metafieldId of the field.
     * @param inWidgets the Map with the widgets in the form.
     */
    private static void add2DecimalField(SimpleInspectorPaneBuilder inPaneBuilder, MetafieldId inMetafieldId, Map inWidgets) {
        // Fixes the decimal places at two, whatever the currency setting.
        addDecimalField(inPaneBuilder, inMetafieldId, inWidgets, 2);
    }

    /**
     * Show a decimal number showing always the given number of decimal places
     *
     * @param inLabelFormWidget
     * @param inSignifficantDigits
     */
    public static void setLabelTodecimalPlaces(IFormWidget inLabelFormWidget, int inSignifficantDigits) {
        // Casts the current value, so the widget must still hold a Double or null; a widget
        // already formatted by this method holds a String and would fail the cast.
        Double d = (Double)inLabelFormWidget.getValue();
        setLabelTodecimalPlaces(d, inLabelFormWidget, inSignifficantDigits);
    }

    /**
     * Show a decimal number showing always the given number of decimal places
     *
     * @param inD
     * @param inLabelFormWidget
     * @param inSignifficantDigits
     */
    public static void setLabelTodecimalPlaces(Double inD, IFormWidget inLabelFormWidget, int inSignifficantDigits) {
        // The rounding mode is looked up again on every call, so a change to the billing setting
        // shows on the next format.
        RoundingMode roundingMode = getRoundingModeByBillSetting();
        String valueString = ArgoUtils.format(inD, inSignifficantDigits, roundingMode, getUserContext().getUserLocale());
        // Replaces the numeric value with its formatted text; later readers of this widget get the
        // String.
        inLabelFormWidget.setValue(valueString);
    }

    /**
	 * Add the specified field to the layout
	 * @param inMetafieldId The metafieldId of the field.
     * @param inLabelFieldId
     * @param inWidgets the Map with the widgets in the form.
	 */
	private static void addCustomLabelField(SimpleInspectorPaneBuilder inInspectorPaneBuilder, MetafieldId inMetafieldId,
                                            Map inWidgets, MetafieldId inLabelFieldId) {
		// The source widget must be present, since its value is copied into a new label widget
		// whose field usage is built from the source id.
		IFormWidget widget = (IFormWidget) inWidgets.get(inMetafieldId);

        FieldUsageImp fu = new FieldUsageImp(inMetafieldId, UlcRequestContextFactory.currentUlcRequestContext());
        LabelFormWidget label = new LabelFormWidget(fu);
        label.getLabel().setFont(PLAIN_FONT);
        label.getComponent().setFont(BOLD_FONT);
        label.setValue(widget.getValue());
        // Overwrites any widget already stored under inLabelFieldId. The pane then reads the label
        // under that id, so the row title comes from the label field.
        inWidgets.put(inLabelFieldId, label);
		addFieldToPane(inInspectorPaneBuilder, inLabelFieldId, inWidgets);
	}

    /**
	 * Add the specified field to the layout as an edit field
	 */
	private static void addEditField(SimpleInspectorPaneBuilder inInspectorPaneBuilder, MetafieldId inMetafieldId, Map inWidgets) {
		// Default fonts: plain label, bold value.
		addEditField(inInspectorPaneBuilder, inMetafieldId, PLAIN_FONT, BOLD_FONT, inWidgets);
	}

	/**
	 * Add the specified field to the layout as an edit field
	 */
	private static void addEditField(SimpleInspectorPaneBuilder inInspectorPaneBuilder, MetafieldId inMetafieldId,  Font inLabelFont, Font inValueFont ,Map inWidgets) {
		// Unlike addFieldToPane, a missing widget is not skipped here; the map must hold one for
		// inMetafieldId.
		IFormWidget widget = (IFormWidget) inWidgets.get(inMetafieldId);
		widget.getLabel().setFont(inLabelFont);
	    widget.getComponent().setFont(inValueFont);
	    // Adds two entries per field, label first and then the widget component, so they sit side
	    // by side.
	    inInspectorPaneBuilder.addComponent(1, ULCBoxPane.BOX_LEFT_CENTER, widget.getLabel());
	    inInspectorPaneBuilder.addComponent(1, ULCBoxPane.BOX_EXPAND_CENTER, widget.getComponent());
	}

    private static void addFieldToPane(SimpleInspectorPaneBuilder inPaneBuilder, MetafieldId inMetafieldId, Map inWidgets) {
        addFieldToPane(inPaneBuilder, inMetafieldId, inWidgets, true, true);
    }

    private static void addFieldToPane(SimpleInspectorPaneBuilder inPaneBuilder, MetafieldId inMetafieldId, Map inWidgets, boolean inShowFieldLabel, boolean inShowNullValues) {
        // Fields with no widget in the map are skipped silently, so this is safe to call for
        // optional fields.
        IFormWidget widget = (IFormWidget) inWidgets.get(inMetafieldId);
        if (widget != null) {
            Object fieldValue = widget.getValue();
            inPaneBuilder.addFieldToPane(inMetafieldId, fieldValue, inShowFieldLabel, inShowNullValues);
        }
    }

    private static void convertDateWidgetToLabel(Map inWidgets, MetafieldId inKey) {
        // The map must hold a DateFormWidget under inKey, or the cast or the getUiValue call
        // fails. The replacement label shows the widget's UI value, not its raw date value.
        Object o = inWidgets.get(inKey);
        DateFormWidget dfw = (DateFormWidget) o;
        FieldUsageImp fu = new FieldUsageImp(inKey, UlcRequestContextFactory.currentUlcRequestContext());
        LabelFormWidget widget = new LabelFormWidget(fu);
        Object dateValue = dfw.getUiValue();
        widget.setValue(dateValue);
        // Replaces the date widget in place, so every later lookup under inKey gets the label
        // widget.
        inWidgets.put(inKey, widget);
    }

    private AbstractLayoutPanel createTabPane(Map inWidgets) {
		// A tab pane with one tab, titled from the event tariff taxes property key.
		TabLayoutPanel tabPane = new TabLayoutPanel();
		tabPane.addTab(new TabPanel(BillingPropertyKeys.EVENT_TARIFF_TAXES_TITLE, createTaxPane(inWidgets)));
		return tabPane;
	}

	private AbstractLayoutPanel createTaxPane(Map inWidgets) {
        SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inWidgets);
        pane.setFieldWithoutLabel(BillingBizMetafield.ITEM_SERVICE_EVENT_TAXES_TABLE_KEY);
		IFormWidget table = (IFormWidget)inWidgets.get(BillingBizMetafield.ITEM_SERVICE_EVENT_TAXES_TABLE_KEY);
		// The tax table must be in the map; it is enabled only when the form is editable.
		table.setEnabled(!_disable);

		return pane;
	}

    private static RoundingMode getRoundingModeByBillSetting() {
        // The billing facade is fetched by bean name on each call, and a fresh message collector
        // is passed for this one request.
        final IBillingBizFacade bizFacade = (IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");
        final MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        final UserContext context = getUserContext();
        return  bizFacade.getRoundingModeFromBillingSetting(context, messageCollector);
    }


    /**
     * Custom SimpleInspectorPaneBuilder that uses the long field names as title labels.
     */
    private static class LongTitleSimpleInspectorPaneBuilder extends SimpleInspectorPaneBuilder {

        private LongTitleSimpleInspectorPaneBuilder() {
            super(" ", true);
        }

        @Override
        protected ULCLabel getTitleLabel(MetafieldId inField) {
            // The title shows the field's long name, with the field's description as an HTML
            // tooltip, in the plain font.
            UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
            String text = MetafieldPresentationUtils.getFieldLongName(requestContext, inField);
            String toolTip = MetafieldPresentationUtils.getDescription(inField, requestContext);
            ULCLabel label = new ULCLabel(text, 2);
            label.setHorizontalAlignment(2);
            label.setHorizontalTextPosition(4);
            label.setFont(PLAIN_FONT);
            label.setEnabled(true);
            ViewHelper.setHTMLToolTipText(label, toolTip);
            return label;
        }

        /**
         * The widget's value must be a Double or null. It is shown through the given
         * DecimalFormat, with true passed as the last argument to the base builder.
         */
        private void addDecimalField(MetafieldId inMetafieldId, DecimalFormat inDecimalFormat, Map inWidgets) {
            Object o = inWidgets.get(inMetafieldId);
            IFormWidget ifw = (IFormWidget) o;
            addDecimalField(inMetafieldId, (Double) ifw.getValue(), inDecimalFormat, true);
        }
    }

    private static UlcRequestContext getRequestContext() {
        return UlcRequestContextFactory.currentUlcRequestContext();
    }

    @Nullable
    private static UserContext getUserContext() {
        // The request context comes from the current ULC request, so this only works while a
        // request is being handled.
        UlcRequestContext requestContext = getRequestContext();
        return requestContext.getUserContext();
    }

    /**
     * Bold 11-point is used for values and for the amount and tax total labels; plain 10-point for
     * the other labels.
     */
    private static final Font BOLD_FONT = new Font("SansSerif", Font.BOLD, 11);
    private static final Font PLAIN_FONT = new Font("SansSerif", Font.PLAIN, 10);
    /**
     * At least one integer digit and exactly two decimals, with no grouping separator.
     */
    private static final DecimalFormat MONEY = new DecimalFormat("#0.00");

    /**
     * Set once in the constructor and read by both createUpperPane and createTaxPane.
     */
    private boolean _disable;
    private long _currencySignificantDigits;
}
