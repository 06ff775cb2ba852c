package com.talbero.billing.ulc;

import com.talbero.argo.ContextHelper;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.ulc.server.application.navigation.BillingNavigationNodes;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCTableOperator;
import com.solvozo.testframework.operator.ULCTextFieldOperator;

import java.awt.Dialog;
import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The tariff rates table of the desktop shell, behind the licence check: its Actions menu offers
 * Copy Tariff Rate To Today's Date, which adds a copy of the chosen rate dated today; the contract
 * table's Clone Contract asks for the effective date and stores the copy of the contract with its rate
 * of that date; the service types table's Update Service Types calls the services web service. Needs a
 * display (Xvfb where there is none).
 */
public class BillingTariffRateActionsDesktopSaTestSuite extends BillingDesktopSaTestCase {

  private static final String CONTRACT_ID = "RATECOPYCON";
  private static final String CLONE_ID = "Copy of " + CONTRACT_ID;

  public BillingTariffRateActionsDesktopSaTestSuite(String inName) {
    super(inName);
  }

  /**
   * Closes the dialogs an earlier suite's session left open, saves a rate of a contract of its own,
   * effective forty days ago, and removes a copy of today that an earlier run left.
   */
  @Override
  protected void beforeStart() {
    for (Window window : Window.getWindows()) {
      if (window instanceof Dialog && window.isShowing()) {
        window.dispose();
      }
    }
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Currency currency = Currency.findOrCreateCurrency("RCUSD", "RC$", "Rate copy dollar", 2L);
        Contract contract = Contract.findOrCreateContract(CONTRACT_ID, "Rate copy contract", ContractTypeEnum.BASE);
        ServiceType serviceType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "RATECOPYSRV", "Rate copy service");
        Tariff tariff = Tariff.findOrCreateTariff(serviceType, "RATECOPYTRF", "Rate copy tariff");
        TariffRate.findOrCreateTariffRate(contract, tariff, new Date(System.currentTimeMillis() - 40L * 86400000L),
                RateTypeEnum.REGULAR, 12.0, null, null, null, null, currency);
        TariffRate today = findTodaysCopy();
        if (today != null) {
          HibernateApi.getInstance().delete(today);
        }
        Contract clone = Contract.findContract(CLONE_ID);
        if (clone != null) {
          for (Object rate : clone.getContractTariffRates()) {
            HibernateApi.getInstance().delete(rate);
          }
          clone.getContractTariffRates().clear();
          HibernateApi.getInstance().delete(clone, true);
        }
      }
    });
  }

  public void testCopyToTodayAddsARateDatedToday() {
    ULCFrameOperator mainFrame = loginAsAdminAt(BillingNavigationNodes.TARIFF_RATES);
    ULCTableOperator table = findTable(mainFrame, 0);
    selectRow(table, CONTRACT_ID);
    sleep(1000L);
    clickButton(findButton(mainFrame, NAME_ACTION_DROPDOWN_BUTTON));
    findMenuItem(mainFrame, BillingPropertyKeys.COPY_TARIFF_RATE_TO_TODAY.getDefaultFormat()).push();
    sleep(3000L);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        TariffRate copy = findTodaysCopy();
        assertNotNull("the rate has a copy dated today", copy);
        assertEquals(12.0, copy.getRateAmount(), 0.0);
      }
    });
  }

  public void testCloneContractStoresTheCopyWithItsRate() {
    ULCFrameOperator mainFrame = loginAsAdminAt(BillingNavigationNodes.CONTRACT);
    selectRow(findTable(mainFrame, 0), CONTRACT_ID);
    sleep(1000L);
    clickButton(findButton(mainFrame, NAME_ACTION_DROPDOWN_BUTTON));
    findMenuItem(mainFrame, BillingPropertyKeys.CLONE_CONTRACT.getKey()).push();
    ULCDialogOperator form = findDialog(mainFrame, "Clone Contract");
    final String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 10L * 86400000L));
    ULCTextFieldOperator date = findTextField(form, "contractEffectiveDate");
    setText(date, day);
    tabOut(date);
    clickSaveButton(form);
    sleep(3000L);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Contract clone = Contract.findContract(CLONE_ID);
        assertNotNull("the contract has its copy", clone);
        assertEquals(1, clone.getContractTariffRates().size());
        TariffRate rate = (TariffRate) clone.getContractTariffRates().iterator().next();
        assertEquals(12.0, rate.getRateAmount(), 0.0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(ContextHelper.getThreadUserTimezone());
        assertEquals("the rate takes the effective date", day, format.format(rate.getRateEffectiveDate()));
      }
    });
  }

  private static TariffRate findTodaysCopy() {
    Contract contract = Contract.findOrCreateContract(CONTRACT_ID, "Rate copy contract", ContractTypeEnum.BASE);
    Tariff tariff = Tariff.findOrCreateTariff(ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "RATECOPYSRV", "Rate copy service"),
            "RATECOPYTRF", "Rate copy tariff");
    return TariffRate.findTariffRate(contract, tariff, new Date());
  }

  /**
   * Update Service Types asks the services web service for the billable event types; where none
   * answers, it ends in that call's failure message.
   */
  public void testUpdateServiceTypesEndsInTheServiceCallMessage() {
    ULCFrameOperator mainFrame = loginAsAdminAt(BillingNavigationNodes.SERVICE_TYPE);
    clickButton(findButton(mainFrame, NAME_ACTION_DROPDOWN_BUTTON));
    findMenuItem(mainFrame, BillingPropertyKeys.CREATE_MISSING_EVENT_TYPE.getKey()).push();
    ULCDialogOperator failure = findDialog(mainFrame, "Application Error");
    String message = findTextArea(failure, "messageTextArea").getText();
    assertTrue(message, message.startsWith("Exception calling inventory WebService"));
    clickOkButton(failure);
  }
}
