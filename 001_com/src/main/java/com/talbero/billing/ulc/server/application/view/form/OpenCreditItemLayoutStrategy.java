/*
 * Builds the open credit item detail view and also offers a static helper that formats a number
 * for display. safeLayout stacks a titled two-column panel of credit item fields over a tab that
 * holds the taxes table. setLabelTodecimalPlaces formats a Double to a given number of digits. It
 * uses the rounding mode read from the billing setting through the billingBizFacade bean, and the
 * locale of the current user, both taken from the ULC request context current at the time of the
 * call.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TwoColumnMultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.solvozo.base.application.ULCComponent;

import java.math.RoundingMode;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class OpenCreditItemLayoutStrategy extends NullSafeLayoutStrategy {


  /**
   * Creates a two-section layout:
   * The top section contains the credit item fields, including the tariff rate and the notes
   * <hr>
   * The bottom section has the Taxes tab
   *
   * @param inOrderedFormWidgets - widgets to place.
   * @return the final component
   */
  @Override
  protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
    TopBottomLayoutPanel mainPane = new TopBottomLayoutPanel();
    mainPane.setTopPanel(createUpperPane(inOrderedFormWidgets));
    mainPane.setBottomPanel(createTabPane(inOrderedFormWidgets));
    return mainPane.getComponent();
  }

  public static void setLabelTodecimalPlaces(Double inD, IFormWidget inLabelFormWidget, int inSignificantDigits) {
    RoundingMode roundingMode = getRoundingModeByBillSetting();
    // The rounding mode and the locale are looked up anew on every call, and nothing is cached in
    // this class. The formatted string, not the number, becomes the widget's value.
    String valueString = ArgoUtils.format(inD, inSignificantDigits, roundingMode, getUserContext().getUserLocale());
    inLabelFormWidget.setValue(valueString);
  }

  private static RoundingMode getRoundingModeByBillSetting() {
    // The facade is found by bean name in the portal application context, and the cast fails if
    // that bean is of another type. The message collector is created for this call only and is not
    // handed back, so the caller sees just the returned rounding mode.
    IBillingBizFacade bizFacade = (IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    UserContext context = getUserContext();
    return bizFacade.getRoundingModeFromBillingSetting(context, messageCollector);
  }

  private AbstractLayoutPanel createUpperPane(Map inWidgets) {
    TwoColumnMultipleFieldLayoutPanel pane = new TwoColumnMultipleFieldLayoutPanel(inWidgets);
    pane.setTitle(BillingPropertyKeys.CREDIT_ITEM_TITLE);

    // Fields are added alternately to the left and right columns, four pairs in all. The notes
    // field goes to the left column alone, after the last pair.
    pane.addLeftFieldAndLabel(BillingField.CRDITM_EFFECTIVE_DATE);
    pane.addRightFieldAndLabel(BillingField.CRDITM_TARIFF_RATE);

    pane.addLeftFieldAndLabel(BillingField.CRDITM_QUANTITY);
    pane.addRightFieldAndLabel(BillingCompoundField.CREDIT_ITEM_RATE_TARIFF_DESCRIPTION);

    pane.addLeftFieldAndLabel(BillingField.CRDITM_RATE);
    pane.addRightFieldAndLabel(BillingCompoundField.CREDIT_ITEM_TARIFF_RATE_CURRENCY_ID);

    pane.addLeftFieldAndLabel(BillingField.CRDITM_AMOUNT);
    pane.addRightFieldAndLabel(BillingBizMetafield.CRDITM_EXCHANGE_RATE_VALUE);

    pane.addLeftFieldAndLabel(BillingField.CRDITM_NOTES);

    return pane;
  }

  private AbstractLayoutPanel createTabPane(Map inWidgets) {
    TabLayoutPanel tabPane = new TabLayoutPanel();
    tabPane.addTab(new TabPanel(BillingPropertyKeys.CREDIT_ITEM_TAXES_TITLE, createTaxPane(inWidgets)));
    return tabPane;
  }

  private AbstractLayoutPanel createTaxPane(Map inWidgets) {
    SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inWidgets);
    // The taxes table is the only widget in this pane and has no label.
    pane.setFieldWithoutLabel(BillingBizMetafield.OPEN_CRDITM_TAXES_TABLE_KEY);
    return pane;
  }

  private static UlcRequestContext getRequestContext()
  {
    return UlcRequestContextFactory.currentUlcRequestContext();
  }

  @Nullable
  private static UserContext getUserContext()
  {
    // The request context is looked up on each call rather than held in a field, so these helpers
    // keep no state between requests.
    UlcRequestContext requestContext = getRequestContext();
    return requestContext.getUserContext();
  }
}
