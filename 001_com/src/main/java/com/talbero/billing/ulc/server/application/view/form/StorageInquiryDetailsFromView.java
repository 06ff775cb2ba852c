/*
 * Builds a read-only panel that shows storage inquiry results taken from a map of field id to
 * value. It shows the equipment id, the proposed paid-thru date, charge, discount, tax and total
 * amounts, a currency description, and a close button. The widgets are used only for their labels,
 * while each value is formatted from the map into a plain label. Components are built lazily on
 * the first getComponent call: widgets are created first and layout runs second, because layout
 * reads the widgets' labels.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.argo.ArgoExtractField;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.util.Font;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;

public class StorageInquiryDetailsFromView extends AbstractPanel {

  private ULCBorderLayoutPane _component;

  private ULCCarinaButton _closeButton;

  /**
   * The caller's map is stored as given, not copied, and it is read while the labels are built.
   * Changes made to it before the first getComponent call show up in the panel, but later changes
   * do not.
   */
  private HashMap _fieldsMap = null;

  private IFormWidget _equidIdWidget;
  private IFormWidget _paidThruDayWidget;
  private IFormWidget _totalChargesWidget;
  private IFormWidget _totalDiscountsWidget;
  private IFormWidget _totalTaxesWidget;
  private IFormWidget _totalTotalWidget;
  private IFormWidget _currencyDescWidget;

  private Font _fontForValues;

  /**
   * This fixed text replaces the total widget's own label text in the money pane.
   */
  private static final String TOTAL_OWED_LABEL = "Total Owed";

  public StorageInquiryDetailsFromView(HashMap inMap) {
    _fieldsMap = inMap;
    // bold SansSerif, size 11
    _fontForValues = new Font("SansSerif", 1, 11);
  }


  @Override
  public ULCComponent getComponent() {
    initIfNeeded();
    return _component;
  }

  private void initIfNeeded() {
    // _component stays null until initComponents runs, so this check makes the build happen once,
    // and later calls return the same pane.
    if (_component == null) {
      // Widget creation must come first, because layout adds to _component and reads each widget's
      // label.
      initComponents();
      layoutComponents();
    }
  }

  private void initComponents() {
    _component = new ULCBorderLayoutPane();
    _equidIdWidget = ViewHelper.createDefaultWidget(BillingGuiMetafield.EQUIPMENT_ID);
    _paidThruDayWidget = ViewHelper.createDefaultWidget(BillingGuiMetafield.PROPOSED_PAID_THRU_DATE);
    _totalChargesWidget = ViewHelper.createDefaultWidget(BillingBizMetafield.INVOICE_TOTAL_CHARGES);
    _totalDiscountsWidget = ViewHelper.createDefaultWidget(BillingBizMetafield.INVOICE_TOTAL_DISCOUNTS);
    _totalTaxesWidget = ViewHelper.createDefaultWidget(BillingBizMetafield.INVOICE_TOTAL_TAXES);
    _totalTotalWidget = ViewHelper.createDefaultWidget(BillingBizMetafield.INVOICE_TOTAL_TOTAL);
    _currencyDescWidget = ViewHelper.createDefaultWidget(BillingGuiMetafield.CURRENCY_DESCPRITION_LABEL);
    _closeButton = ViewHelper.createCloseButton();
  }

  private void layoutComponents() {
    ULCBorderLayoutPane detailPane = createDetailsPane();
    ULCBoxPane buttonPane = createButtonPane();

    // The details go at the top and the buttons at the bottom, with a 2 by 10 filler between them
    // as a gap.
    _component.add(detailPane, ULCBorderLayoutPane.NORTH);
    _component.add(new ULCFiller(2, 10), ULCBorderLayoutPane.CENTER);
    _component.add(buttonPane, ULCBorderLayoutPane.SOUTH);
  }



  private ULCBorderLayoutPane createDetailsPane() {
    ULCBorderLayoutPane detailsPane = new ULCBorderLayoutPane();

    ULCBoxPane moneyPane = createMoneyPane();

    ULCBoxPane detailsSubPane = new ULCBoxPane(3, 0);
    // Only this widget's label is placed; the value beside it is a separate label built from the
    // map.
    _equidIdWidget.setRequired(false);
    detailsSubPane.add(1, ULCBoxPane.BOX_LEFT_CENTER, _equidIdWidget.getLabel());
    // The value is looked up under ArgoExtractField.BEXU_EQ_ID, not under the widget's own
    // metafield id, so the map must hold that key for the equipment id to show.
    detailsSubPane.add(2, ULCBoxPane.BOX_EXPAND_CENTER, getValueLabel(ArgoExtractField.BEXU_EQ_ID, true, false));

    _paidThruDayWidget.setRequired(false);
    detailsSubPane.add(1, ULCBoxPane.BOX_LEFT_CENTER, _paidThruDayWidget.getLabel());
    detailsSubPane.add(2, ULCBoxPane.BOX_EXPAND_CENTER, getValueLabel(BillingGuiMetafield.PROPOSED_PAID_THRU_DATE, true, false));

    detailsPane.add(detailsSubPane, ULCBorderLayoutPane.NORTH);
    detailsPane.add(new ULCFiller(2, 10), ULCBorderLayoutPane.CENTER);
    detailsPane.add(moneyPane, ULCBorderLayoutPane.SOUTH);

    return detailsPane;
  }

  /**
   * This needs a current UlcRequestContext, and it passes null as the converter's first argument.
   */
  private static String getDateOnlyAsString(Date inDate) {
    UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
    return context.getDateConverter().getDateOnlyString(null, inDate);
  }

  private ULCBoxPane createMoneyPane() {
    ULCBoxPane moneyPane = new ULCBoxPane(3, 0);
    moneyPane.add(1, ULCBoxPane.BOX_LEFT_CENTER, _totalChargesWidget.getLabel());
    moneyPane.add(2, ULCBoxPane.BOX_EXPAND_CENTER, getValueLabel(BillingBizMetafield.INVOICE_TOTAL_CHARGES, false, true));

    moneyPane.add(1, ULCBoxPane.BOX_LEFT_CENTER, _totalDiscountsWidget.getLabel());
    moneyPane.add(2, ULCBoxPane.BOX_EXPAND_CENTER, getValueLabel(BillingBizMetafield.INVOICE_TOTAL_DISCOUNTS, false, true));

    moneyPane.add(1, ULCBoxPane.BOX_LEFT_CENTER, _totalTaxesWidget.getLabel());
    moneyPane.add(2, ULCBoxPane.BOX_EXPAND_CENTER, getValueLabel(BillingBizMetafield.INVOICE_TOTAL_TAXES, false, true));

    // The total label's text is overwritten before the label is added, so TOTAL_OWED_LABEL is
    // shown in place of the widget's default text.
    _totalTotalWidget.getLabel().setText(TOTAL_OWED_LABEL);
    moneyPane.add(1, ULCBoxPane.BOX_LEFT_CENTER, _totalTotalWidget.getLabel());
    moneyPane.add(2, ULCBoxPane.BOX_EXPAND_CENTER, getValueLabel(BillingBizMetafield.INVOICE_TOTAL_TOTAL, false, true));

    // The currency text comes from the map under CURRENCY_DESCRIPTION; _currencyDescWidget is not
    // placed here.
    moneyPane.add(3, ULCBoxPane.BOX_CENTER_CENTER, getDescriptionLabel(BillingField.CURRENCY_DESCRIPTION));
    return moneyPane;
  }

  private ULCLabel getDescriptionLabel(MetafieldId inMetafieldId) {
    Object value = _fieldsMap.get(inMetafieldId);
    // For example, a value of "US Dollar" gives " ( US Dollar ) ". A missing key gives " ( null )
    // " because string concatenation turns null into the text null.
    String labelText = " ( " + value + " ) ";
    ULCLabel label = new ULCLabel(labelText);
    label.setFont(_fontForValues);
    return label;
  }

  /**
   * The result is a bold label made of a prefix plus the value. Decimals are formatted and
   * right-aligned, dates are shown as date only, and any other value goes through ViewHelper.
   */
  private ULCLabel getValueLabel(MetafieldId inMetafieldId, boolean inShowColon, boolean inIsDecimal) {
    String prefix;
    if (inShowColon) {
      prefix = " :  ";
    } else {
      prefix = " ";
    }
    Object value = _fieldsMap.get(inMetafieldId);
    ULCLabel label;
    // With the pattern "#0.00", 1234.5 becomes "1234.50", 0.5 becomes "0.50", and 0.125 becomes
    // "0.12" under DecimalFormat's default half-even rounding. A null or non-numeric value makes
    // format throw IllegalArgumentException.
    DecimalFormat format = new DecimalFormat("#0.00");
    if (inIsDecimal) {
      String labelText = prefix + format.format(value);
      label = new ULCLabel(labelText, ULCLabel.RIGHT);
    } else {
      String labelText;
      // Date values are checked by runtime type, so only java.util.Date values go through the
      // request context's date-only converter.
      if (value instanceof Date) {
        labelText = prefix + getDateOnlyAsString((Date) value);
      } else {
        labelText = prefix + ViewHelper.getFieldValueAsString(inMetafieldId, value);
      }
      label = new ULCLabel(labelText);
    }
    label.setFont(_fontForValues);
    return label;
  }

  private ULCBoxPane createButtonPane() {
    // Create the Close button panel
    ULCBoxPane buttonPane = new ULCBoxPane();
    buttonPane.add(getCloseButton(), ULCBorderLayoutPane.CENTER);

    return buttonPane;
  }

  /**
   * This returns null until getComponent has run, because the button is created in initComponents.
   */
  public ULCCarinaButton getCloseButton() {
      return _closeButton;
  }


}
