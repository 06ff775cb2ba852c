/*
 * Tests creating and finding tariffs by id with and without a service type, moving a tariff to
 * another service type, refusing a duplicate tariff id, and refusing an included-tariff link that
 * would form a loop. Most tests bracket their work with startHibernateAtFcy111 and endHibernate.
 * The tests that must observe an exception run inside PersistenceTemplate callbacks and pass the
 * failure out through a MessageCollector, which is checked after invoke returns. setUp and
 * tearDown both call cleanData, which removes the tariff and the two service types by their fixed
 * ids.
 */
package com.talbero.billing.business;

import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffIncludedTariff;
import com.talbero.billing.test.BaseBillingTestCase;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class TariffSaTestSuite extends BaseBillingTestCase {

  /**
   * Only the tests write these fields; cleanup finds rows by id rather than through them.
   */
  private Tariff _tariff1;
  private ServiceType _serviceType1;
  private ServiceType _serviceType2;
  private static final String TARIFF_ID_1 = "TARIFF_TST_TARIFF_1";
  private static final String SERVICE_TYP_ID_1 = "TARIFF_TST_SRV_1";
  private static final String SERVICE_TYP_ID_2 = "TARIFF_TST_SRV_2";

  public TariffSaTestSuite(String inS) {
    super(inS);
  }

  public static Test suite() {
    return new TestSuite(TariffSaTestSuite.class);
  }

  protected void setUp() throws Exception {
    // Cleaning before super.setUp removes rows with these fixed ids left by an earlier run, so no
    // test starts with a tariff or service type already holding them.
    cleanData();
    super.setUp();
  }

  protected void tearDown() throws Exception {
    cleanData();
    super.tearDown();
  }

  private void cleanData() {
    // Each lookup gets its own short session, and the delete runs afterwards using only the gkey
    // read during that session. The tariff goes before the service types because a test may have
    // linked it to one of them.
    startHibernateAtFcy111();
    Tariff tariff = Tariff.findTariff(TARIFF_ID_1);
    endHibernate();
    if (tariff != null) {
      deleteTestData(getTestUserContext(), "Tariff", tariff.getTariffGkey());
    }

    startHibernateAtFcy111();
    ServiceType serviceType = ServiceType.findServiceType(SERVICE_TYP_ID_1);
    endHibernate();
    if (serviceType != null) {
      deleteTestData(getTestUserContext(), "ServiceType", serviceType.getSrvctypeGkey());
    }

    startHibernateAtFcy111();
    serviceType = ServiceType.findServiceType(SERVICE_TYP_ID_2);
    endHibernate();
    if (serviceType != null) {
      deleteTestData(getTestUserContext(), "ServiceType", serviceType.getSrvctypeGkey());
    }
  }


  public void testCreateTariff() {
    startHibernateAtFcy111();
    _tariff1 = Tariff.findOrCreateTariff(null, TARIFF_ID_1, TARIFF_ID_1);
    assertNotNull("Tarrif cannot be created for ID " + TARIFF_ID_1, _tariff1);
    // A null first argument leaves the tariff without a service type, and findTariff by id alone
    // must still find it.
    assertNull("Service type must be null since this tariff is not mapped to any service type !", _tariff1.getTariffServiceType());

    _tariff1 = Tariff.findTariff(TARIFF_ID_1);
    assertNotNull("Must be NOT NULL since this tariff is created without any service type !", _tariff1);

    endHibernate();
  }

  public void testCreateTariffWithServiceType() {
    startHibernateAtFcy111();
    _serviceType1 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYP_ID_1, SERVICE_TYP_ID_1);
    assertNotNull("Service Type cannot be created for ID " + SERVICE_TYP_ID_1, _serviceType1);

    _tariff1 = Tariff.findOrCreateTariff(_serviceType1, TARIFF_ID_1, TARIFF_ID_1);
    assertNotNull("Tarrif cannot be created for ID " + TARIFF_ID_1, _tariff1);
    assertNotNull("Should have a service type", _tariff1.getTariffServiceType());
    assertEquals("Tariff's Service type should be " + SERVICE_TYP_ID_1,
                 _serviceType1, _tariff1.getTariffServiceType());

    // Both finders, by id with service type and by id alone, must return the tariff just made.
    Tariff tariff = Tariff.findTariff(TARIFF_ID_1, _serviceType1);
    assertEquals("Tariffs should be same ", _tariff1, tariff);

    tariff = Tariff.findTariff(TARIFF_ID_1);
    assertEquals("Tariffs should be same ", _tariff1, tariff);

    endHibernate();
  }


  public void testChangeTariffsServiceType() {
    startHibernateAtFcy111();
    _serviceType1 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYP_ID_1, SERVICE_TYP_ID_1);
    assertNotNull("Service Type cannot be created for ID " + SERVICE_TYP_ID_1, _serviceType1);

    _tariff1 = Tariff.findOrCreateTariff(_serviceType1, TARIFF_ID_1, TARIFF_ID_1);
    assertNotNull("Tarrif cannot be created for ID " + TARIFF_ID_1, _tariff1);
    assertNotNull("Should have a service type", _tariff1.getTariffServiceType());
    assertEquals("Tariff's Service type should be " + SERVICE_TYP_ID_1,
                 _serviceType1, _tariff1.getTariffServiceType());

    Tariff tariff = Tariff.findTariff(TARIFF_ID_1, _serviceType1);
    assertEquals("Tariffs should be same ", _tariff1, tariff);

    tariff = Tariff.findTariff(TARIFF_ID_1);
    assertEquals("Tariffs should be same ", _tariff1, tariff);
    endHibernate();


    // Change the existing Tariffs service type.
    startHibernateAtFcy111();
    // In a new session the same tariff id is passed with a different service type. The assertions
    // require the tariff found by this id to now carry _serviceType2, and no tariff to remain
    // under _serviceType1.
    _serviceType2 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYP_ID_2, SERVICE_TYP_ID_2);
    assertNotNull("Service Type cannot be created for ID " + SERVICE_TYP_ID_2, _serviceType2);

    _tariff1 = Tariff.findOrCreateTariff(_serviceType2, TARIFF_ID_1, TARIFF_ID_1);
    assertNotNull(_tariff1);
    assertNotNull("Should have a service type", _tariff1.getTariffServiceType());
    assertEquals("Tariff's Service type should be " + SERVICE_TYP_ID_2,
                 _serviceType2, _tariff1.getTariffServiceType());

    tariff = Tariff.findTariff(TARIFF_ID_1, _serviceType2);
    assertEquals("Tariffs should be same ", _tariff1, tariff);

    // But there is no tariff for ServiceType1 !
    tariff = Tariff.findTariff(TARIFF_ID_1, _serviceType1);
    assertNull("There should not be any tariff with ServiceType 1: " + SERVICE_TYP_ID_1, tariff);

    endHibernate();
  }


  public void testTariffUniquenss() {
    PersistenceTemplate pt = new PersistenceTemplate<>(getTestUserContextAtFcy111());
    // The collector is final so the anonymous callback can register into it; it is read only after
    // invoke returns.
    final MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        _tariff1 = Tariff.findOrCreateTariff(null, TARIFF_ID_1, TARIFF_ID_1);
        assertNotNull("Tarrif cannot be created for ID " + TARIFF_ID_1, _tariff1);
        try {
          // This asks for a second tariff with the same id in the same transaction as the first;
          // the resulting exception is expected to carry NON_UNIQUE_TARIFF_ID.
          Tariff.createTariff(TARIFF_ID_1, TARIFF_ID_1);
        } catch (Exception e) {
          // Collected and checked after the transaction: a failure raised in here would only roll
          // the transaction back.
          mc.registerExceptions(e);
        }
      }
    });
    // This compares what the collector gathered inside the transaction against
    // NON_UNIQUE_TARIFF_ID.
    TestUtils.assertResponseFailed(mc, BillingPropertyKeys.NON_UNIQUE_TARIFF_ID);
  }

  /**
   * Test case for tariff cyclic dependencies.
   * Tree structure:
   * parTariff1
   *  ---------  firstChildTariff1
   *  ---------------------  firstChsChildTariff1
   *  firstChsChildTariff1 added as child of parTariff1 with expectation of cyclic dependencies exception.
   *
   * Expected: child cannot be attached to main tariff as it is already a parent in other tariff.
   */
  public void testIncludedTariffNonCyclic() {
    String parentTariffId = "PAR_TARIFF1";
    String firstChildTariffId = "FIRST_CHILD_TARIFF1";
    String secondChildTariffId = "SECOND_CHILD_TARIFF1";
    String firstChsChildTariffId = "FIRST_CHS_CHILD_TARIFF1";

    // The helper makes each tariff in its own transaction, so the callback below reloads them by
    // gkey instead of using these objects directly.
    final Tariff parTariff = createTariff(parentTariffId, null);
    final Tariff firstChildTariff = createTariff(firstChildTariffId, null);
    final Tariff secondChildTariff = createTariff(secondChildTariffId, null);
    final Tariff firstChsChildTariff = createTariff(firstChsChildTariffId, null);

    // The helper puts its second argument into the first slot of findOrCreatencludedTariff and its
    // first argument into the second. After these three links parTariff lists two included tariffs
    // and firstChildTariff lists one, which is what the size checks below expect.
    createIncludedTariff(parTariff, firstChildTariff);
    createIncludedTariff(parTariff, secondChildTariff);
    createIncludedTariff(firstChildTariff, firstChsChildTariff);

    final UserContext uc = getTestUserContextAtFcy111();
    final PersistenceTemplate includedTariffTemplate = new PersistenceTemplate(uc);

    final MessageCollector mc = MessageCollectorFactory.createMessageCollector();

    final CarinaPersistenceCallback nestedTariffInvoiceSetup = new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        try {
          // Only the gkeys of the tariffs made earlier are used here; the entities themselves are
          // loaded fresh inside this transaction.
          Tariff mainTariff = Tariff.loadTariffByGkey(parTariff.getTariffGkey());
          assertNotNull(mainTariff.getTariffIncludedTariffs());
          Tariff childTariff = Tariff.loadTariffByGkey(firstChildTariff.getTariffGkey());
          assertNotNull(childTariff.getTariffIncludedTariffs());
          assertEquals("Included tariff Size needs to be 1", 2, mainTariff.getTariffIncludedTariffs().size());
          assertEquals("Included tariff Size needs to be 1", 1, childTariff.getTariffIncludedTariffs().size());
          Tariff childChildTariff = Tariff.loadTariffByGkey(firstChsChildTariff.getTariffGkey());
          //parent is already added as child in other tariff & trying to add it as child of other tariff again
          TariffIncludedTariff.findOrCreatencludedTariff(mainTariff, childChildTariff);
        }
        catch (Exception e) {
          // Only Exceptions are collected; a failing assert above throws AssertionFailedError,
          // which is an Error and so is not caught here.
          mc.registerExceptions(e);
        }
      }
    };
    includedTariffTemplate.invoke(nestedTariffInvoiceSetup);
    // This expects the collector to hold the ATTACHING_TARIFF_IS_PARENT_TARIFF key once the
    // transaction is over.
    TestUtils.assertResponseFailed(mc, BillingPropertyKeys.ATTACHING_TARIFF_IS_PARENT_TARIFF);
  }

  /**
   * Create Tariff Entity.
   *
   * @param inTariffId id and description of the tariff
   * @param inServiceType service type of the tariff, may be null
   * @return the found or created tariff
   */
  private Tariff createTariff(final String inTariffId, final ServiceType inServiceType) {

    final UserContext uc = getTestUserContextAtFcy111();
    final PersistenceTemplate createTariffTemplate = new PersistenceTemplate(uc);

    MessageCollectorFactory.createMessageCollector();

    final CarinaPersistenceCallback createTariffSetup = new CarinaPersistenceCallback() {
      protected void doInTransaction() {

        Tariff tariff = Tariff.findOrCreateTariff(inServiceType, inTariffId, inTariffId);
        assertNotNull(tariff);
        // setResult carries the tariff out of the callback, and getResult reads it once invoke has
        // returned.
        setResult(tariff);
      }
    };
    createTariffTemplate.invoke(createTariffSetup);
    return (Tariff)createTariffSetup.getResult();
  }

  /**
   * Tariff included tariff Entity.
   *
   * @param inParentTariff the including tariff
   * @param inChildTariff the included tariff
   * @return the found or created included tariff
   */
  private TariffIncludedTariff createIncludedTariff (final Tariff inParentTariff, final Tariff inChildTariff) {

    final UserContext uc = getTestUserContextAtFcy111();
    final PersistenceTemplate createIncludedTariffTemplate = new PersistenceTemplate(uc);

    MessageCollectorFactory.createMessageCollector();

    final CarinaPersistenceCallback createIncludedTariffSetup = new CarinaPersistenceCallback() {
      protected void doInTransaction() {

        // Both tariffs are reloaded by gkey because the objects passed in come from earlier
        // transactions; the child goes in the first slot and the parent in the second.
        TariffIncludedTariff includedTariff = TariffIncludedTariff.findOrCreatencludedTariff(
            Tariff.loadTariffByGkey(inChildTariff.getTariffGkey()),
            Tariff.loadTariffByGkey(inParentTariff.getTariffGkey()));
        assertNotNull(includedTariff);
        setResult(includedTariff);
      }
    };
    createIncludedTariffTemplate.invoke(createIncludedTariffSetup);
    // The result is whatever the callback stored with setResult, cast back to
    // TariffIncludedTariff.
    return (TariffIncludedTariff)createIncludedTariffSetup.getResult();
  }
}
