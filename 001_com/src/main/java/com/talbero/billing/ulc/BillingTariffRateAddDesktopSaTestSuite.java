/*
 * A desktop UI test of adding a tariff rate through the Add form of the tariff rates table.
 * beforeStart makes the currency, service type and tariff that the form's combo boxes must offer,
 * and deletes any rates already on the test contract, so the test starts from none. The test fills
 * the form, saves, waits, then reads the contract's rates in a new transaction and expects exactly
 * one, of amount 15. findAddedRates is shared by setup and check: it finds or creates the contract
 * and queries rates by that contract's gkey.
 */
package com.talbero.billing.ulc;

import com.talbero.billing.BillingField;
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
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.PredicateFactory;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCTextFieldOperator;

import java.util.List;

/**
 * The tariff rates table of the desktop shell, behind the licence check: Add saves a rate of the
 * contract and tariff chosen in its form. Needs a display (Xvfb where there is none).
 */
public class BillingTariffRateAddDesktopSaTestSuite extends BillingDesktopSaTestCase {

  /**
   * Id of the contract chosen in the form's contract combo box; findAddedRates creates the
   * contract under this id, and only rates of this contract are deleted or counted.
   */
  private static final String CONTRACT_ID = "RATEADDCON";

  public BillingTariffRateAddDesktopSaTestSuite(String inName) {
    super(inName);
  }

  /**
   * Makes the currency, contract and tariff the form offers, and removes the rates an earlier run added.
   */
  @Override
  protected void beforeStart() {
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Currency.findOrCreateCurrency("RAUSD", "RA$", "Rate add dollar", 2L);
        Tariff.findOrCreateTariff(ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "RATEADDSRV", "Rate add service"),
                "RATEADDTRF", "Rate add tariff");
        // Deleting every rate of the contract first lets the later check for exactly one rate hold
        // on a rerun; with none left from earlier runs the loop does nothing. The call also
        // creates the contract that the form lists.
        for (Object rate : findAddedRates()) {
          HibernateApi.getInstance().delete(rate);
        }
      }
    });
  }

  public void testAddSavesARateOfTheContractAndTariffChosen() {
    ULCFrameOperator mainFrame = loginAsAdminAt(BillingNavigationNodes.TARIFF_RATES);
    clickButton(findButton(mainFrame, NAME_ADD_BUTTON));
    ULCDialogOperator form = findDialog(mainFrame, "Add Tariff Rate");
    selectValue(findComboBox(form, "rateType"), getTranslation(RateTypeEnum.REGULAR.getDescriptionPropertyKey()));
    ULCTextFieldOperator date = findTextField(form, "rateEffectiveDate");
    setText(date, "t");
    tabOut(date);
    selectValue(findComboBox(form, "rateContract"), CONTRACT_ID);
    selectValue(findComboBox(form, "rateTariff"), "RATEADDTRF");
    selectValue(findComboBox(form, "rateCurrency"), "RAUSD");
    ULCTextFieldOperator amount = findTextField(form, "rateAmount");
    setText(amount, "15");
    tabOut(amount);
    clickSaveButton(form);
    // Fixed three-second wait for the save to reach the database before the check reads it; a save
    // slower than that would leave the count at zero.
    sleep(3000L);
    // A new transaction reads the stored rates, so the check sees what the form's save wrote
    // rather than what the table shows.
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        List<?> rates = findAddedRates();
        assertEquals("the rate is saved to the contract chosen", 1, rates.size());
        assertEquals(15.0, ((TariffRate) rates.get(0)).getRateAmount(), 0.0);
      }
    });
  }

  /**
   * Finds or creates the contract, then queries every TariffRate whose rate contract equals its
   * gkey; the list may be empty. Both callers run it inside a persistence transaction.
   */
  private static List<?> findAddedRates() {
    Contract contract = Contract.findOrCreateContract(CONTRACT_ID, "Rate add contract", ContractTypeEnum.BASE);
    return HibernateApi.getInstance().findEntitiesByDomainQuery(QueryUtils.createDomainQuery("TariffRate")
            .addDqPredicate(PredicateFactory.eq(BillingField.RATE_CONTRACT, contract.getContractGkey())));
  }
}
