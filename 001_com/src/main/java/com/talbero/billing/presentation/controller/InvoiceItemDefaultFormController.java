/*
 * Form controller for invoice item defaults. The tariff fields are kept out of the fetch and
 * filled afterwards from the event's effective date and currency. Static helpers format amounts
 * with the rounding mode from the billing setting.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class InvoiceItemDefaultFormController extends FormController {

  /**
   * These tariff fields are not fetched; fetchCurrentValues fills them from the matching event
   * fields.
   */
  public MetafieldIdList _tariffFields = new MetafieldIdList(BillingField.RATE_EFFECTIVE_DATE,
                                                             BillingCompoundField.RATE_CURRENCY_ID);
  public Double _itemAmount;
  public InvoiceStatusEnum _invoiceStatus;
  public Long _currencySignificantDigits;
  public IFormController _formController;

  @Override
  public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
    ValueObject values = (ValueObject) super.fetchCurrentValues(inEntityGkey);

    // copy the event's effective date and currency onto the tariff fields
    if (values != null) {
      if (values.isFieldPresent(BillingCompoundField.EVENTAR_EFFECTIVE_DATE)) {
        values.setFieldValue(BillingField.RATE_EFFECTIVE_DATE, values.getFieldValue(BillingCompoundField.EVENTAR_EFFECTIVE_DATE));
      }
      // The currency id is reached through the event's currency, as a compound field.
      MetafieldId currencyFieldId = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.EVENTAR_CURRENCY, BillingField.CURRENCY_ID);
      if (values.isFieldPresent(currencyFieldId)) {
        values.setFieldValue(BillingCompoundField.RATE_CURRENCY_ID, values.getFieldValue(currencyFieldId));
      }
    }
    return values;
  }

  @Override
  public MetafieldIdList getMetafieldsToFetch() {
    MetafieldIdList fieldIds = super.getMetafieldsToFetch();
    // Removing the tariff fields keeps them out of the fetch, since fetchCurrentValues sets them
    // from event values instead.
    fieldIds.removeAll(_tariffFields);
    return fieldIds;
  }

  /**
   * Asks the billing facade for the rounding mode in the current user's billing setting. Any
   * messages go into a fresh collector that is not read here.
   */
  public static RoundingMode getRoundingModeByBillSetting() {
    IBillingBizFacade bizFacade = (IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    return bizFacade.getRoundingModeFromBillingSetting(FrameworkPresentationUtils.getUserContext(), messageCollector);
  }

  /**
   * Formats the value and shows it as text on the label widget. For example, 2.5 with 0 digits
   * shows "3" under HALF_UP and "2" under HALF_EVEN or DOWN.
   */
  public static void setLabelTodecimalPlaces(Double inD, ICarinaWidget inLabelFormWidget, int inSignificantDigits) {
    String valueString = formatDoubleValue(inD, inSignificantDigits);
    inLabelFormWidget.setValue(valueString);
  }
  private static String formatDoubleValue(Double inValue, int inSignificantDigits) {
    // Each call asks the facade for the rounding mode again, so a change to the billing setting
    // shows up on the next format.
    RoundingMode roundingMode = getRoundingModeByBillSetting();
    DecimalFormat money = new DecimalFormat();
    money.setDecimalFormatSymbols(new DecimalFormatSymbols(FrameworkPresentationUtils.getUserContext().getUserLocale()));
    money.setMaximumFractionDigits(inSignificantDigits);
    money.setMinimumFractionDigits(inSignificantDigits);
    money.setRoundingMode(roundingMode);
    return money.format(inValue);
  }

  /**
   * Each name in turn is passed to the form's UI processor to remove that tab.
   */
  public void removeTab(String[] inStrings){
    for(String tabName : inStrings) {
      getFormUiProcessor().removeTab(tabName);
    }
  }
  /**
   * Casts _formController to FormController; returns null when it was never set.
   */
  public FormController getFormController() {
    return (FormController) _formController;
  }
}
