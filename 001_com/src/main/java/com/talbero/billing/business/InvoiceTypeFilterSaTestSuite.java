/*
 * Tests that an invoice type can be saved with a nested saved-predicate filter. The test builds
 * leaf predicates on equipment id, paid-through day, event type and status, combines them with AND
 * and OR holders into one tree, saves the SavedPredicate made from the root, and stores its VAO as
 * the invoice type's filter. tearDown removes the invoice type found by INV_TYPE_ID through
 * deleteInvoiceType.
 */
package com.talbero.billing.business;

import com.talbero.argo.ArgoExtractField;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.StatusCriteriaEnum;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.ValueHolder;

import java.util.Date;

/**
 * One test, which leaves a saved invoice type behind for tearDown to remove.
 */
public class InvoiceTypeFilterSaTestSuite extends AbstractBillingTestCase {

  public InvoiceTypeFilterSaTestSuite(String testMethod) {
    super(testMethod);
  }

  // =================================================
  // JUnit methods
  // =================================================
  protected void setUp() throws Exception {
    super.setUp();
  }

  /**
   * The parent teardown runs first, and the invoice type is then deleted after each test.
   */
  protected void tearDown() throws Exception {
    super.tearDown();

    deleteInvoiceType();
  }

  /**
   * Deletes the invoice type we created for the purposes of the test.
   */
  private void deleteInvoiceType() {
    // The current obsoletable-delete flag is saved so it can be written back on every path at the
    // end of the method.
    boolean isObsoletableEnabled = Roastery.getHibernateApi().getObsoletableDeleteEnabled();
    if (isObsoletableEnabled) {
      // The lookup and delete run only when the flag is on, and they run with the flag turned off.
      Roastery.getHibernateApi().setObsoletableDeleteEnabled(false);

      startHibernateAtFcy111();
      // The lookup runs in its own short session; it returns null when the test never created the
      // type.
      InvoiceType invoiceType = InvoiceType.findInvoiceType(INV_TYPE_ID);
      endHibernate();

      if (invoiceType != null) {
        // Deletion goes through deleteTestData with the entity name as a string and the gkey found
        // above.
        deleteTestData(getTestUserContext(), "InvoiceType", invoiceType.getInvtypeGkey());
      }
    }
    Roastery.getHibernateApi().setObsoletableDeleteEnabled(isObsoletableEnabled);
  }


  /**
   * Test Entities: INVOICE TYPE
   * Expecting to have invoice type with filter.
   */
  public void testInvoiceFilter() {
    startHibernateAtFcy111();

    // INV_TYPE_ID is used as both the id and the description.
    InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(INV_TYPE_ID, INV_TYPE_ID, ExtractEntityEnum.INV);
    //At this point, invoice type must be created.
    assertNotNull("Invoice type creation with ID IMPRT_PREPAY_INVOICE for " + ExtractEntityEnum.INV, invoiceType);

    //Build the filter query
    ValueHolder eqIdEq = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_EQ_ID, PredicateVerbEnum.EQ,
        "RMKU000011", "RMKU000011", 0, false, PredicateParmEnum.REQUIRED_PARM, "EQ_ID", null);
    // Leaf holders pass a field, verb, value and display value and no children. The AND/OR holders
    // below pass null for those and give their children in the last argument.
    assertNotNull(eqIdEq);

    // Unlike the other leaves, the two top-level conditions are REQUIRED_PARM with labels EQ_ID
    // and PTD; the rest use NO_PARM with no label.
    ValueHolder paidThruDayBefore = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_PAID_THRU_DAY,
        PredicateVerbEnum.BEFORE, new Date(), "2009-10-18", 1, false, PredicateParmEnum.REQUIRED_PARM, "PTD", null);
    assertNotNull(paidThruDayBefore);

    ValueHolder eventTypeEqStorage = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_EVENT_TYPE,
        PredicateVerbEnum.EQ, "STORAGE", "STORAGE", 0, false, PredicateParmEnum.NO_PARM, null, null);
    assertNotNull(eventTypeEqStorage);

    // IN takes the two-element array of status keys, with a bracketed string as its display value.
    ValueHolder statusQueuedPartial = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_STATUS,
        PredicateVerbEnum.IN, QUEUED_OR_PARTIAL_ARRAY, QUEUED_OR_PARTIAL_UI_VALUE, 1, false, PredicateParmEnum.NO_PARM, null, null);
    assertNotNull(statusQueuedPartial);

    // First branch: status queued or partial AND event type STORAGE.
    ValueHolder storageAndQuedPartial = SavedPredicate.createPredicateValueHolder(null,
        PredicateVerbEnum.AND, null, null, 0, false, PredicateParmEnum.NO_PARM, null,
        new ValueHolder[]{statusQueuedPartial, eventTypeEqStorage});
    assertNotNull(storageAndQuedPartial);

    ValueHolder eventTypeEqCleaning = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_EVENT_TYPE,
        PredicateVerbEnum.EQ, "CLEANING", "CLEANING", 0, false, PredicateParmEnum.NO_PARM, null, null);
    assertNotNull(eventTypeEqCleaning);

    ValueHolder eventTypeEqVacis = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_EVENT_TYPE,
        PredicateVerbEnum.EQ, "VACIS_INSPECTION", "VACIS_INSPECTION", 1, false, PredicateParmEnum.NO_PARM, null, null);
    assertNotNull(eventTypeEqVacis);

    // CLEANING OR VACIS_INSPECTION, joined just below with the guaranteed status.
    ValueHolder cleaningOrVacis = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.OR, null, null, 0, false,
        PredicateParmEnum.NO_PARM, null, new ValueHolder[]{eventTypeEqCleaning, eventTypeEqVacis});
    assertNotNull(cleaningOrVacis);

    ValueHolder statusEqGuaranteed = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_STATUS,
        PredicateVerbEnum.EQ, GUARANEED_ARRAY, GUARANEED_UI_VALUE, 1, false, PredicateParmEnum.NO_PARM, null, null);
    assertNotNull(statusEqGuaranteed);

    ValueHolder cleaningOrVacisAndGuaranteed = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null,
        null, 1, false, PredicateParmEnum.NO_PARM, null, new ValueHolder[]{cleaningOrVacis, statusEqGuaranteed});

    assertNotNull(cleaningOrVacisAndGuaranteed);

    // Either branch may match: the storage branch or the cleaning/inspection branch.
    ValueHolder storageOrCleaningOrVacis = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.OR, null,
        null, 2, false, PredicateParmEnum.NO_PARM, null, new ValueHolder[]{storageAndQuedPartial, cleaningOrVacisAndGuaranteed});
    assertNotNull(storageOrCleaningOrVacis);

    // Root node: equipment id AND paid-through day AND the OR of the two branches, so all three
    // must hold.
    ValueHolder eqIdAndPaidThruDay = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null, null, 0, false,
        PredicateParmEnum.NO_PARM, null, new ValueHolder[]{eqIdEq, paidThruDayBefore, storageOrCleaningOrVacis});
    assertNotNull(eqIdAndPaidThruDay);

    SavedPredicate savedPredicate = new SavedPredicate(eqIdAndPaidThruDay);
    assertNotNull(savedPredicate);

    // The predicate is saved before its VAO is given to the invoice type.
    Roastery.getHibernateApi().saveOrUpdate(savedPredicate);

    invoiceType.setInvoiceTypeFilterVao(savedPredicate.getPredicateVao());
    // A failed save is reported as a test failure with a message instead of an error.
    try {
      Roastery.getHibernateApi().saveOrUpdate(invoiceType);
    } catch (Exception ex) {
      fail("Invoice type filter creation failed......");
    }

    endHibernate();

  }

  /**
   * Static and shared by the test and deleteInvoiceType, which finds the record to delete by this
   * id.
   */
  private static String INV_TYPE_ID = "TEST_INVOICE_FILTER";
  /**
   * Keys of two StatusCriteriaEnum values, passed as the value of the IN predicate.
   */
  private static String[] QUEUED_OR_PARTIAL_ARRAY = {StatusCriteriaEnum.QUEUED.getKey(), StatusCriteriaEnum.PARTIAL.getKey()};
  private static String QUEUED_OR_PARTIAL_UI_VALUE = "[QUEUED,PARTIAL]";
  /**
   * A single key rather than an array, since it is used with the EQ verb.
   */
  private static String GUARANEED_ARRAY = StatusCriteriaEnum.GUARANTEED.getKey();
  private static String GUARANEED_UI_VALUE = "Guaranteed";


}
