/*
 * Tests how tariff rates are stored: each test builds a rate for one contract, tariff and
 * currency, then checks that it is created, that a second rate with the same key is refused, and
 * that a rate can be copied to a new effective date. setUp fills the instance fields with shared
 * fixtures, each made in its own session opened by startHibernateAtFcy111 and closed by
 * endHibernate. Tests keep any rate they make in _tariffRate1 or _tariffRateCopied, so that
 * tearDown deletes it along with the fixtures.
 */
package com.talbero.billing.business;

import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.test.BaseBillingTestCase;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;

import java.util.Calendar;
import java.util.Date;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class TariffRateSaTestSuite extends BaseBillingTestCase {

  private static final String CONTRACT_ID_1 = "TR_TST_CONT_1";
  private static final String CURRENCY_ID_1 = "TR_TST_CURRENCY_1";
  private static final String CURRENCY_SYM_1 = "TR_TST_$_1";
  private static final String RATE_DESC_1 = "TR_TST_RATE_1";
  private static final String TARIFF_ID_1 = "TARIFF ID 1";
  private static final String TARIFF_ID_2 = "TARIFF ID 2";

  private Tariff _tariff1;
  private Tariff _tariff2;
  private Contract _contract1;
  private Currency _currency1;
  /**
   * Both dates are fixed once in setUp, so every lookup within a test uses exactly the instant the
   * rate was created with.
   */
  private Date _today;
  private Date _2DaysBefore;
  /**
   * These two are set only by tests, never by setUp, and cleanUpData deletes them only when they
   * are non-null.
   */
  private TariffRate _tariffRate1;
  private TariffRate _tariffRateCopied;

  public TariffRateSaTestSuite(String inS) {
    super(inS);
  }

  public static Test suite() {
    return new TestSuite(TariffRateSaTestSuite.class);
  }

  public void setUp() throws Exception {
    // tearDown runs before super.setUp so that cleanUpData can delete whatever the fields already
    // point to before new fixtures are made; fields that are still null are skipped.
    tearDown();
    super.setUp();
    createEffectiveDates();
    // Currency, tariffs and contract must all exist before a test builds a rate from them.
    createCurrencies();
    createTariffs();
    createContracts();
  }

  public void tearDown() throws Exception {
    cleanUpData();
    super.tearDown();
  }

  private void cleanUpData() {
    // Rates are deleted first, ahead of the contract, tariffs and currency they were built from;
    // each delete is given the entity name and its gkey.
    if (_tariffRate1 != null) {
      deleteTestData(getTestUserContext(), "TariffRate", _tariffRate1.getRateGkey());
    }
    if (_tariffRateCopied != null) {
      deleteTestData(getTestUserContext(), "TariffRate", _tariffRateCopied.getRateGkey());
    }
    if (_contract1 != null) {
      deleteTestData(getTestUserContext(), "Contract", _contract1.getContractGkey());
    }
    if (_tariff1 != null) {
      deleteTestData(getTestUserContext(), "Tariff", _tariff1.getTariffGkey());
    }
    if (_tariff2 != null) {
      deleteTestData(getTestUserContext(), "Tariff", _tariff2.getTariffGkey());
    }
    if (_currency1 != null) {
      deleteTestData(getTestUserContext(), "Currency", _currency1.getCurrencyGkey());
    }
  }

  public void testTariffRateCreation() {
    startHibernateAtFcy111();

    assertNotNull(_currency1);
    assertNotNull(_tariff1);
    assertNotNull(_contract1);

    // The arguments are contract, tariff, effective date, rate type, amount, three nulls,
    // description and currency; contract, tariff and date form the key that the later tests reuse.
    _tariffRate1 = TariffRate.findOrCreateTariffRate(_contract1, _tariff1, _today,
                                                     RateTypeEnum.REGULAR, 24.5, null, null, null, RATE_DESC_1,
                                                     _currency1);
    assertNotNull("TariffRate cannot be created for Contract: " + _contract1.getContractId()
                  + ", Tariff: " + _tariff1.getTariffId()
                  + ", Type: " + RateTypeEnum.REGULAR, _tariffRate1);
    assertEquals("Rate type must be Simple!", RateTypeEnum.REGULAR, _tariffRate1.getRateType());
    // getRateAmount is compared to a boxed Double, so 24.5 must come back exactly as it was
    // passed.
    assertEquals("Rate amount must be 24.5 !", Double.valueOf(24.5), _tariffRate1.getRateAmount());

    endHibernate();
  }

  public void testTariffRateUniqueness() {
    // This runs in a single PersistenceTemplate transaction instead of start/endHibernate, so the
    // first rate and the duplicate attempt share that transaction.
    PersistenceTemplate pt = new PersistenceTemplate<>(getTestUserContextAtFcy111());
    pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        assertNotNull(_currency1);
        assertNotNull(_tariff1);
        assertNotNull(_contract1);

        _tariffRate1 = TariffRate.findOrCreateTariffRate(_contract1, _tariff1, _today,
            RateTypeEnum.REGULAR, 24.5, null, null, null, RATE_DESC_1,
            _currency1);
        assertNotNull("TariffRate cannot be created for Contract: " + _contract1.getContractId()
            + ", Tariff: " + _tariff1.getTariffId()
            + ", Type: " + RateTypeEnum.REGULAR, _tariffRate1);
        assertEquals("Rate type must be Simple!", RateTypeEnum.REGULAR, _tariffRate1.getRateType());
        assertEquals("Rate amount must be 24.5 !", Double.valueOf(24.5), _tariffRate1.getRateAmount());

        // Should not be possible to create a TariffRate with same key twice in the database.
        try {
          // This uses the same contract, tariff and _today as the rate just made; the catch checks
          // that the exception carries the NON_UNIQUE_TARIFF_RATE key.
          TariffRate.createTariffRate(_contract1, _tariff1, _today,
              RateTypeEnum.REGULAR, 24.5, null, null, null, RATE_DESC_1,
              _currency1);
        } catch (Exception e) {
          assertException(e, BillingPropertyKeys.NON_UNIQUE_TARIFF_RATE);
        }
      }
    });
  }

  public void testCopyTariffRate() {
    startHibernateAtFcy111();

    assertNotNull(_currency1);
    assertNotNull(_tariff1);
    assertNotNull(_contract1);

    // The rate is dated two days back, so copying it to _today lands on a different effective date
    // and gets a key of its own.
    _tariffRate1 = TariffRate.findOrCreateTariffRate(_contract1, _tariff1, _2DaysBefore,
                                                     RateTypeEnum.REGULAR, 24.5, null, null, null, RATE_DESC_1,
                                                     _currency1);
    assertNotNull("TariffRate cannot be created for Contract: " + _contract1.getContractId()
                  + ", Tariff: " + _tariff1.getTariffId()
                  + ", Type: " + RateTypeEnum.REGULAR, _tariffRate1);
    assertEquals("Rate type must be Simple!", RateTypeEnum.REGULAR, _tariffRate1.getRateType());
    assertEquals("Rate amount must be 24.5 !", Double.valueOf(24.5), _tariffRate1.getRateAmount());

    _tariffRate1.copyTariffRate(_today);
    // The copy is found by contract, tariff and _today and kept in _tariffRateCopied, so tearDown
    // deletes it too.
    _tariffRateCopied = TariffRate.findTariffRate(_contract1, _tariff1, _today);
    assertNotNull("Copied TariffRate cannot be found for Contract: " + _contract1.getContractId()
                  + ", Tariff: " + _tariff1.getTariffId()
                  + ", Effective Date: " + _today, _tariffRateCopied);
    assertEquals("Effective dates should be same !", _today, _tariffRateCopied.getRateEffectiveDate());

    endHibernate();
  }

  public void testDuplicateCopyTariffRate() {
    startHibernateAtFcy111();

    assertNotNull(_currency1);
    assertNotNull(_tariff1);
    assertNotNull(_contract1);

    _tariffRate1 = TariffRate.findOrCreateTariffRate(_contract1, _tariff1, _today,
                                                     RateTypeEnum.REGULAR, 24.5, null, null, null, RATE_DESC_1,
                                                     _currency1);
    assertNotNull("TariffRate cannot be created for Contract: " + _contract1.getContractId()
                  + ", Tariff: " + _tariff1.getTariffId()
                  + ", Type: " + RateTypeEnum.REGULAR, _tariffRate1);
    assertEquals("Rate type must be Simple!", RateTypeEnum.REGULAR, _tariffRate1.getRateType());
    assertEquals("Rate amount must be 24.5 !", Double.valueOf(24.5), _tariffRate1.getRateAmount());

    try {
      // Copying to the date the rate already has asks for a second rate with the same key, which
      // the catch expects to fail with NON_UNIQUE_TARIFF_RATE.
      _tariffRate1.copyTariffRate(_today);
    } catch (Exception e) {
      assertException(e, BillingPropertyKeys.NON_UNIQUE_TARIFF_RATE);
    }
    endHibernate();
  }

  private void createTariffs() {
    startHibernateAtFcy111();
    _tariff1 = Tariff.findOrCreateTariff(null, TARIFF_ID_1, TARIFF_ID_1);
    assertNotNull("Tariff cannot be created for ID: " + TARIFF_ID_1, _tariff1);

    _tariff2 = Tariff.findOrCreateTariff(null, TARIFF_ID_2, TARIFF_ID_2);
    assertNotNull("Tariff cannot be created for ID: " + TARIFF_ID_2, _tariff2);
    endHibernate();
  }

  private void createContracts() {
    startHibernateAtFcy111();
    _contract1 = Contract.findOrCreateContract(CONTRACT_ID_1, CONTRACT_ID_1, ContractTypeEnum.BASE);
    assertNotNull("Contract cannot be created for ID: " + CONTRACT_ID_1
                  + " Type :" + ContractTypeEnum.BASE, _contract1);
    endHibernate();
  }

  private void createCurrencies() {
    startHibernateAtFcy111();
    _currency1 = Currency.findOrCreateCurrency(CURRENCY_ID_1, CURRENCY_SYM_1, CURRENCY_ID_1, 2L);
    assertNotNull("Currency cannot be created for ID: " + CURRENCY_ID_1, _currency1);
    endHibernate();
  }

  private void createEffectiveDates() {
    startHibernateAtFcy111();
    _today = new Date();
    Calendar calendar = Calendar.getInstance();
    // _2DaysBefore keeps the time of day: at 14:00 on the 10th it becomes 14:00 on the 8th. Adding
    // -2 to DAY_OF_YEAR also rolls back across month and year ends, so on 1 March it gives 27 or
    // 28 February.
    calendar.add(Calendar.DAY_OF_YEAR,-2);
    _2DaysBefore = calendar.getTime();
    endHibernate();
  }

}
