/*
 * Exercises the invoice manager's merge operations: merging drafts into a new or an existing
 * invoice, using a one-invoice merge as a clone, and the violations raised for a non-draft target,
 * differing payees, deleting a merge target and undoing a merge of an unmerged invoice. setUp
 * builds the shared billing data (service type, tariffs, tariff taxes, a surcharge, rates, two
 * invoice types and a tariff rule), and tearDown deletes whatever the fields still refer to,
 * children before parents. Each test first commits chargeable unit events through a separate
 * extract session, then builds invoices either by creating one item directly or through the
 * manager's generate, and finally passes draft numbers to a merge call. Work is cut into short
 * sessions opened by startHibernateAtFcy111 and closed by endHibernate, or into
 * PersistenceTemplate callbacks. Entities kept in fields therefore outlive the session that loaded
 * them and are re-read where a later session needs them.
 */
package com.talbero.billing.business;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.business.atoms.BillingLogicalEntityEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.ExtractHibernateApi;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceItemTax;
import com.talbero.billing.business.model.InvoiceParmValue;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.ServiceTariffRule;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffIncludedTariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TariffTax;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.business.model.TaxRate;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.services.ServicesField;
import com.talbero.services.business.event.Event;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.classic.Session;

/**
 * Fields declared at the bottom carry state from setUp into the tests and from the tests into
 * tearDown; cleanUpData deletes each referenced entity and skips the null ones, so any new entity
 * a test creates must be stored in a field to be removed.
 */
public class MergeInvoiceSaTestSuite extends AbstractBillingTestCase {

  /**
   * Set by createServiceTypes and looked up again in createInvoiceType; createTariffs and
   * createTariffRule need it, so it must be populated before they run, which the order in setUp
   * ensures.
   */
  private ServiceType _serviceType1;

  /**
   * Constructor.
   *
   * @param inS the name of the method this TestCase <code>TestSuite</code> will run
   */
  public MergeInvoiceSaTestSuite(String inS) {
    super(inS); // Name of local method this TestCase class will be supporting.
  }


  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Each test case is coded in a method.
  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  public void testCloneOneInvoice() throws BizViolation {
    // A merge of a single draft acts as a clone, so every total on the result must equal the
    // source's; the finally closes the session opened below even when the merge throws.
    try {

      //Create event and invoice
      createUnitTestEvents1();

      // Generates an invoice in its own session from the events whose equipment id equals _EQID_1,
      // which createUnitTestEvents1 has just committed.
      _invoice1 = createInvoice(_EQID_1);


      // Start a new Transaction, find the invoice
      startHibernateAtFcy111();

      // Save the invoice totals
      List<Long> draftInvList = new ArrayList<Long>();

      // The manager takes draft numbers, not entities, and resolves the invoices itself inside the
      // current session.
      draftInvList.add(_invoice1.getInvoiceDraftNbr());

      //Call Clone which actually calls merge of one invoice
      _mergedInvoice = getInvoiceManager().mergeInvoice(draftInvList);

      // Flushing sends the merged invoice's pending writes to the database before the totals are
      // read, so a failing insert surfaces here rather than at session end.
      _hibernateApi.flush();

      // assertEquals on the boxed totals uses equals, so the values must match exactly with no
      // tolerance.
      assertEquals("Invoice Total charge is not equal", _invoice1.getInvoiceTotalCharges(), _mergedInvoice.getInvoiceTotalCharges());
      assertEquals("Invoice Total Total charge is not equal", _invoice1.getInvoiceTotalTotal(), _mergedInvoice.getInvoiceTotalTotal());
      assertEquals("Invoice Total Total charge is not equal", _invoice1.getInvoiceTotalTaxes(), _mergedInvoice.getInvoiceTotalTaxes());

    } finally {
      endHibernate();
    }
  }

  /**
   * Merges three generated invoices and checks that charges, taxes and the unrounded total of the
   * result are the sums of the three sources.
   */
  public void testCloneMultipleInvoice() {
    // A sales tax rate of 0.725 effective from _lastWeek is written in its own committed
    // transaction before any invoice is generated, so it already exists when generate runs below;
    // cleanUpData removes it through _salesTaxRate.
    sessionForFacility111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        _salesTaxRate = TaxRate.findOrCreateTaxRate(_salesTax, _lastWeek, 0.725);
      }
    });

    //Create event and invoice
    createUnitTestEvents1();
    // Each event is committed right before its invoice is generated, and each invoice is selected
    // by its own equipment id, so invoice N carries only event N's charges.
    _invoice1 = createInvoice(_EQID_1);

    createUnitTestEvents2();
    _invoice2 = createInvoice(_EQID_2);

    createUnitTestEvents3();
    _invoice3 = createInvoice(_EQID_3);


    // Start a new Transaction, find the invoice
    startHibernateAtFcy111();

    // Save the invoice totals
    List<Long> draftInvList = new ArrayList<Long>();

    // Order of the draft numbers is the order passed to mergeInvoice; all three must be drafts for
    // the merge to proceed.
    draftInvList.add(_invoice1.getInvoiceDraftNbr());
    draftInvList.add(_invoice2.getInvoiceDraftNbr());
    draftInvList.add(_invoice3.getInvoiceDraftNbr());

    //Call mergeInvoice
    IInvoiceManager clonedMgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
    try {
      // A BizViolation fails the test with its message, and the finally closes the session whether
      // the merge succeeded or not.
      _mergedInvoice = clonedMgr.mergeInvoice(draftInvList);

      _hibernateApi.flush();
    } catch (BizViolation inBizViolation) {
      failOnException("", inBizViolation);
    } finally {
      endHibernate();
    }

    // A fresh session is opened only for reading the totals of the held invoices and closed at the
    // end of the method.
    startHibernateAtFcy111();
    // Each Double is turned into a BigDecimal through its decimal string form, so the sum carries
    // no binary rounding of its own: 0.1 + 0.2 as doubles gives 0.30000000000000004, while
    // BigDecimal.valueOf(0.1).add(BigDecimal.valueOf(0.2)) gives exactly 0.3.
    BigDecimal cancelledInvTotalCharge = BigDecimal.valueOf(_invoice1.getInvoiceTotalCharges()).add(BigDecimal.valueOf(_invoice2.getInvoiceTotalCharges())).add(BigDecimal.valueOf(_invoice3.getInvoiceTotalCharges()));
    // Uses the unrounded total of each source so it can be compared with the merged invoice's
    // unrounded total below.
    BigDecimal cancelledInvTotalTotal = BigDecimal.valueOf(_invoice1.getInvoiceTotalTotalUnRounded()).add(BigDecimal.valueOf(_invoice2.getInvoiceTotalTotalUnRounded())
            .add(BigDecimal.valueOf(_invoice3.getInvoiceTotalTotalUnRounded())));
    BigDecimal cancelledInvTotalTax = BigDecimal.valueOf(_invoice1.getInvoiceTotalTaxes()).add(BigDecimal.valueOf(_invoice2.getInvoiceTotalTaxes()).
            add(BigDecimal.valueOf(_invoice3.getInvoiceTotalTaxes())));

    // The BigDecimal sums are turned back into Double objects because the getters return Double,
    // and assertEquals compares the two objects with equals, demanding an exact match.
    assertEquals("Invoice Total charge is not equal", Double.valueOf(cancelledInvTotalCharge.doubleValue()), _mergedInvoice.getInvoiceTotalCharges());
    assertEquals("Invoice Total tax is not equal", Double.valueOf(cancelledInvTotalTax.doubleValue()), _mergedInvoice.getInvoiceTotalTaxes());
    assertEquals("Invoice Total total is not equal", Double.valueOf(cancelledInvTotalTotal.doubleValue()), _mergedInvoice.getInvoiceTotalTotalUnRounded());


    // END TRANSACTION
    endHibernate();

  }

  /**
   * Merges three invoices into a target invoice.
   */
  public void testMergeInvoiceToTarget() {

    // Session opened around the unit event and invoice creation below; those helpers also open and
    // close sessions of their own.
    startHibernateAtFcy111();


    //Create Units & 3 invoices with one invoice item each
    createAllTestUnitEvents();
    // Leaves three type-1 invoices for customer 1, one item each, in _invoice1 to _invoice3.
    createInvoicesToMerge();

    startHibernateAtFcy111();
    //Create the target invoice with the loaded customer.  Static load is needed after persistence context is clear.
    Customer customer = getCustomer1();
    endHibernate();

    // The target is of the second invoice type and gets its one item from _event4, so before the
    // merge it holds exactly one item.
    this._invoice4 = createInvoice(_invoiceType2, customer,
            _event4);

    assertNotNull(_invoice4);
    assertTrue(!_invoice4.getInvoiceInvoiceItems().isEmpty());

    endHibernate();

    //Call the merge method
    IInvoiceManager invManager = (IInvoiceManager) Roastery.getBean("invoiceManager");
    assertNotNull(invManager);

    // Only the three source invoices are listed; the target goes in its own argument.
    List<Serializable> draftNbrs = new ArrayList<Serializable>();
    draftNbrs.add(_invoice1.getInvoiceDraftNbr());
    draftNbrs.add(_invoice2.getInvoiceDraftNbr());
    draftNbrs.add(_invoice3.getInvoiceDraftNbr());

    // Start the transaction
    startHibernateAtFcy111();

    try {
      // Worked count: three sources with one item each plus the target's own item gives the four
      // items asserted next.
      _mergedInvoice = invManager.mergeInvoiceToTarget(draftNbrs, _invoice4.getInvoiceDraftNbr());
      _hibernateApi.flush();
      assertEquals("Merged invoice should have 4 invoice items !", 4, _mergedInvoice.getInvoiceInvoiceItems().size());

    } catch (BizViolation inBv) {
      failOnException("", inBv);
    } finally {
      endHibernate();
    }
  }

  public void testMergeInvoiceValidateInvDraftStatus() {
    // Each PersistenceTemplate.invoke runs its callback in a transaction of its own and returns a
    // MessageCollector; a new template is built for every step so each step commits separately.
    PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtYrd1111());

    MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {

        //Create unit, cont and event
        createAllTestUnitEvents();
        createInvoicesToMerge();
      }
    });


    pt = new PersistenceTemplate(getTestUserContextAtYrd1111());
    mc = pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // Marking the intended target CANCELLED and committing it makes it a non-draft, which is
        // the condition this test needs to trigger.
        _invoice2.setFieldValue(BillingField.INVOICE_STATUS, InvoiceStatusEnum.CANCELLED);
        _hibernateApi.update(_invoice2);
      }
    });

    // Checked after the transaction has closed, on the in-memory instance that was updated inside
    // it.
    assertEquals("Must be in CANCELLED status !", InvoiceStatusEnum.CANCELLED, _invoice2.getInvoiceStatus());

    //Validate error is thrown the invoice is not in draft status
    pt = new PersistenceTemplate(getTestUserContextAtYrd1111());
    mc = pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        //Call the merge method
        List<Serializable> draftNbrs = new ArrayList<Serializable>();
        // One draft source merged into the cancelled invoice; the merge must raise
        // MERGE_TARGET_OR_SELECTED_INV_NOT_DRAFTS before anything is flushed, so reaching fail
        // means the check did not fire.
        draftNbrs.add(_invoice1.getInvoiceDraftNbr());

        IInvoiceManager invManager = (IInvoiceManager) Roastery.getBean("invoiceManager");
        assertNotNull(invManager);

        try {
          _mergedInvoice = invManager.mergeInvoiceToTarget(draftNbrs, _invoice2.getInvoiceDraftNbr());
          _hibernateApi.flush();
          fail("Expected MERGE_TARGET_OR_SELECTED_INV_NOT_DRAFTS");
        } catch (BizViolation inBv) {
          // assertException matches the violation against the expected property key.
          assertException(inBv, BillingPropertyKeys.MERGE_TARGET_OR_SELECTED_INV_NOT_DRAFTS);
        }
      }
    });
    // A failure raised inside the transaction only rolls it back and is kept in the collector.
    assertTrueResponseSuccess(mc);

  }

  public void testMergeInvoiceValidateInvPayee() {

    // Same three-step layout as the draft-status test, but run under the facility context instead
    // of the yard context.
    PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtFcy111());


    MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {

        //Create unit, cont and event
        createAllTestUnitEvents();
        createInvoicesToMerge();
      }
    });
    pt = new PersistenceTemplate(getTestUserContextAtFcy111());

    mc = pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        //Change the payee of invoice2
        _invoice2.setFieldValue(BillingField.INVOICE_PAYEE_CUSTOMER, _customer2.getCustGkey());
        // Committing the change makes invoice2's payee customer2 while invoice1 keeps customer1,
        // so the two invoices no longer share a payee.
        _hibernateApi.update(_invoice2);
      }
    });

    // Confirms the payee change took effect on the held instance before the merge is attempted.
    assertEquals("Must be same payee customer !", _invoice2.getInvoicePayeeCustomer(), _customer2);


    //Validate error is thrown when the payee of the invoices differs
    pt = new PersistenceTemplate(getTestUserContextAtFcy111());
    mc = pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        //Call the merge method
        List<Serializable> draftNbrs = new ArrayList<Serializable>();
        draftNbrs.add(_invoice1.getInvoiceDraftNbr());

        IInvoiceManager invManager = (IInvoiceManager) Roastery.getBean("invoiceManager");
        assertNotNull(invManager);
        try {
          // Invoice1, paid by customer1, is merged into invoice2, now paid by customer2; the
          // violation is expected to carry MERGE_TARGET_OR_SELECTED_INV_PAYEE_DIFFERS.
          _mergedInvoice = invManager.mergeInvoiceToTarget(draftNbrs, _invoice2.getInvoiceDraftNbr());
          _hibernateApi.flush();
        } catch (BizViolation inBv) {
          assertException(inBv, BillingPropertyKeys.MERGE_TARGET_OR_SELECTED_INV_PAYEE_DIFFERS);
        }
      }
    });


  }


  /**
   * An invoice which has merged items cannot be deleted.
   */
  public void testDeleteTargetInvoice() {
    // Repeats the merge-to-target setup, then uses the populated target to check the delete rule.
    startHibernateAtFcy111();

    //Create Units and the invoices to merge
    createAllTestUnitEvents();
    createInvoicesToMerge();

    startHibernateAtFcy111();
    //Create the target invoice with the loaded customer.  Static load is needed after persistence context is clear.
    Customer customer = getCustomer1();
    endHibernate();

    // Target invoice of the second type with one item from _event4, built after the customer has
    // been read in its own session.
    this._invoice4 = createInvoice(_invoiceType2, customer, _event4);

    assertNotNull(_invoice4);
    assertTrue(!_invoice4.getInvoiceInvoiceItems().isEmpty());

    endHibernate();

    //Call the merge method
    List<Serializable> draftNbrs = new ArrayList<Serializable>();
    draftNbrs.add(_invoice1.getInvoiceDraftNbr());
    draftNbrs.add(_invoice2.getInvoiceDraftNbr());
    draftNbrs.add(_invoice3.getInvoiceDraftNbr());

    //Start the transaction
    startHibernateAtFcy111();
    try {
      // As in testMergeInvoiceToTarget, three single-item sources plus the target's own item make
      // four items.
      _mergedInvoice = getInvoiceManager().mergeInvoiceToTarget(draftNbrs, _invoice4.getInvoiceDraftNbr());
      _hibernateApi.flush();
      assertEquals("Merged invoice should have 4 invoice items !", 4, _mergedInvoice.getInvoiceInvoiceItems().size());

    } catch (BizViolation inBv) {
      failOnException("", inBv);
    } finally {
      endHibernate();
    }

    //Now try to delete the 'mergedInvoice' which has merged items
    try {
      // The session is opened inside the try so the finally closes it on every path.
      startHibernateAtFcy111();

      // Deleting an invoice that received merged items must raise
      // CANNOT_DELETE_INVOICES_WHICH_HAS_MERGED_ITEMS; reaching fail means the delete was
      // accepted.
      getInvoiceManager().delete(_mergedInvoice);
      fail("Expected CANNOT_DELETE_INVOICES_WHICH_HAS_MERGED_ITEMS");
    } catch (BizViolation inBv) {
      assertException(inBv, BillingPropertyKeys.CANNOT_DELETE_INVOICES_WHICH_HAS_MERGED_ITEMS);
      // The finally still runs before this return, so the session is closed.
      return;
    } finally {
      // END TRANSACTION
      endHibernate();
    }
  }

  /**
   * Merges three drafts into an invoice the manager creates, of the type named by _INVOICE_TYPE2.
   */
  public void testMergeInvoiceToNewInvoice() {
    startHibernateAtFcy111();

    //Create Units and the invoices to merge
    createAllTestUnitEvents();
    // The events and the three source invoices are committed before the session is closed, since
    // the merge below runs in a later session.
    createInvoicesToMerge();

    // END TRANSACTION
    endHibernate();

    //Call the merge method
    List<Serializable> draftNbrs = new ArrayList<Serializable>();
    draftNbrs.add(_invoice1.getInvoiceDraftNbr());
    draftNbrs.add(_invoice2.getInvoiceDraftNbr());
    draftNbrs.add(_invoice3.getInvoiceDraftNbr());

    final IInvoiceManager invManager = (IInvoiceManager) Roastery.getBean("invoiceManager");
    assertNotNull(invManager);

    startHibernateAtFcy111();
    try {
      // No target invoice exists here, so the result's items come only from the sources: three
      // invoices with one item each give the three items asserted next.
      _mergedInvoice = invManager.mergeInvoicesToNewInvoice(draftNbrs, _INVOICE_TYPE2);
      _hibernateApi.flush();
      assertEquals("Merged invoice should have 4 invoice items !", 3, _mergedInvoice.getInvoiceInvoiceItems().size());
      // The new invoice must take the type id passed to the merge, not the type of its sources.
      assertEquals("Expected invoice type not found !", _INVOICE_TYPE2, _mergedInvoice.getInvoiceInvoiceType().getInvtypeId());

    } catch (BizViolation inBv) {
      failOnException("", inBv);
    } finally {
      // END TRANSACTION
      endHibernate();
    }
  }

  /**
   * Invoices which are not merged cannot be unmerged
   */
  public void testValidateAreInvoicesMerged() {
    // Merges two of the three invoices into a target, then asks to undo a merge on all three so
    // that one unmerged invoice is in the list.
    startHibernateAtFcy111();

    //Create Units and 3 invoices with one invoice item each
    createAllTestUnitEvents();
    createInvoicesToMerge();

    startHibernateAtFcy111();
    //Create the target invoice with the loaded customer.  Static load is needed after persistence context is clear.
    Customer customer = getCustomer1();
    endHibernate();

    // Target of the second type with one item from _event4.
    this._invoice4 = createInvoice(_invoiceType2, customer, _event4);

    assertNotNull(_invoice4);
    assertTrue(!_invoice4.getInvoiceInvoiceItems().isEmpty());

    endHibernate();

    //Call the merge method
    final IInvoiceManager invManager = (IInvoiceManager) Roastery.getBean("invoiceManager");
    assertNotNull(invManager);


    List<Serializable> draftNbrs = new ArrayList<Serializable>();

    // Only invoice1 and invoice2 are merged here; invoice3 stays untouched until it joins the list
    // for the undo.
    draftNbrs.add(_invoice1.getInvoiceDraftNbr());
    draftNbrs.add(_invoice2.getInvoiceDraftNbr());


    startHibernateAtFcy111();
    try {
      // Two single-item sources plus the target's own item give the three items asserted next.
      _mergedInvoice = invManager.mergeInvoiceToTarget(draftNbrs, _invoice4.getInvoiceDraftNbr());
      _hibernateApi.flush();
      assertEquals("Merged invoice should have 4 invoice items !", 3, _mergedInvoice.getInvoiceInvoiceItems().size());

    } catch (BizViolation inBv) {
      failOnException("", inBv);
    } finally {
      endHibernate();
    }

    //Now invoke undo merge with _invoice3 which is not yet merged, along with _invoice1 and _invoice2
    draftNbrs.add(_invoice3.getInvoiceDraftNbr());

    startHibernateAtFcy111();
    try {
      // The undo must reject the whole request because invoice3 was never merged, raising
      // UN_MERGE_SELECTED_INV_NOT_MERGED; reaching fail means it did not.
      invManager.undoMerge(draftNbrs, false);
      fail("Expected UN_MERGE_SELECTED_INV_NOT_MERGED");
    } catch (BizViolation inBv) {
      assertException(inBv, BillingPropertyKeys.UN_MERGE_SELECTED_INV_NOT_MERGED);
      return;
    } finally {
      endHibernate();
    }


  }


  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Common methods used by each of the test cases above.
  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Create the three invoices to merge, one per event.
   */
  private void createInvoicesToMerge() {

    // The customer is read in its own short session, because createInvoice opens and closes a
    // session of its own and cannot be nested inside this one.
    startHibernateAtFcy111();
    Customer customer = getCustomer1();
    endHibernate();

    // Each of the three invoices is of the first type, is paid by the same customer and holds a
    // single item, one per event; the merge tests depend on these item counts.
    this._invoice1 = createInvoice(_invoiceType1, customer,
            _event1);

    assertNotNull(_invoice1);
    assertTrue(!_invoice1.getInvoiceInvoiceItems().isEmpty());

    //Create invoice2 with _event2
    this._invoice2 = createInvoice(_invoiceType1, customer,
            _event2);

    assertNotNull(_invoice2);
    assertTrue(!_invoice2.getInvoiceInvoiceItems().isEmpty());

    //Create invoice3 with _event3
    this._invoice3 = createInvoice(_invoiceType1, customer,
            _event3);

    assertNotNull(_invoice3);
    assertTrue(!_invoice3.getInvoiceInvoiceItems().isEmpty());

  }


  /**
   * Builds an invoice directly, without the generate step: the given customer is passed as both
   * customer arguments, the currency is _usCurrency, and a single item is made from
   * _contract1Tariff1Rate, the given event, _canadianToUsExchangeRate and the fixed value 120.00.
   */
  private Invoice createInvoice(InvoiceType inInvoiceType, Customer inPayee, ChargeableUnitEvent inEvent) {
    //Create an invoice with a single item for the given event
    startHibernateAtFcy111();
    Invoice invoice = Invoice.createInvoice(new Date(), inInvoiceType, inPayee, inPayee, _usCurrency);

    InvoiceItem invoiceItem = InvoiceItem.createInvoiceItem(invoice, _contract1Tariff1Rate, inEvent,
            _canadianToUsExchangeRate, 120.00, new Date(), null);

    // The item is added through a set and the invoice is then updated so the new item is saved
    // with it before the session closes.
    Set<InvoiceItem> items = new HashSet<InvoiceItem>();
    items.add(invoiceItem);
    invoice.addInvoiceInvoiceItems(items);
    _hibernateApi.update(invoice);
    endHibernate();

    return invoice;
  }

  /**
   * Create an invoice and generate its items for the given equipment id.
   */
  private Invoice createInvoice(String inEqId) {

    // Unlike the overload above, this one lets the invoice manager generate the items from
    // whatever events match the invoice type's saved predicate.
    Invoice inv = null;
    // The BEXU_EQ_ID entry supplies the required "EQ_ID" parameter of the predicate from
    // createEquipmentPredicate, so only events with this equipment id are picked up.
    final Map<MetafieldId, Object> parmValues = new HashMap<MetafieldId, Object>();

    parmValues.put(ArgoExtractField.BEXU_EQ_ID, inEqId);

    try {
      startHibernateAtFcy111();

      // The currency and invoice type held in fields came from earlier, closed sessions; they are
      // looked up again by gkey so the new invoice refers to instances from the current session.
      _usCurrency = Currency.hydrate(_usCurrency.getCurrencyGkey());
      _invoiceType1 = InvoiceType.hydrate(_invoiceType1.getInvtypeGkey());
      inv = Invoice.createInvoice(_effectiveDate, _invoiceType1, getCustomer1(), getCustomer1(), _usCurrency);
      // Generation fills the invoice's items; a BizViolation fails the test.
      getInvoiceManager().generate(inv, parmValues);

    } catch (BizViolation inBizViolation) {
      failOnException("", inBizViolation);
    } finally {
      // The flush runs in the finally before the session closes, so the invoice's writes are
      // pushed to the database even when generation threw.
      _hibernateApi.flush();
      endHibernate();
    }

    // inv stays null only if Invoice.createInvoice itself threw, so this catches a missing invoice
    // with the equipment id in the message.
    assertNotNull("Invoice not created for eqId " + inEqId, inv);

    return inv;
  }


  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Methods called around each test case
  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////


  /**
   * Method which is run before each test is performed to initialize data.
   */
  @Override
  protected void setUp() throws Exception {
    super.setUp(); // Method in the super class runs first

    // One timestamp serves as the effective date for the tariff rule and for the invoices built by
    // generate.
    _effectiveDate = new Date();

    // Now make sure entities are there for invoking tests
    createServiceTypes();
    createTariffs();
    createTariffTaxes();
    createTariffSurcharges();
    createTariffRates();
    createInvoiceType();
    createTariffRule();
  }

  /**
   * Method run after each test is performed to free data.
   */
  @Override
  protected void tearDown() throws Exception {
    // The finally lets the superclass tear down even when a deletion throws, so a failed cleanup
    // does not leave the fixture half open.
    try {
      cleanUpData();
    } finally {
      super.tearDown();
    }
  }


  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Deletion methods
  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////


  private void cleanUpData() {


    // Deletion runs roughly in reverse of creation: events and invoices first, then rules,
    // contracts, customers, rates, tariffs, invoice types, tax data and currencies last, so no row
    // is removed while another still refers to it.
    try {
      // Unit events

      if (_bexuGkey1 != null) {

        // Unit events live in the extract store, so they are deleted through an extract session
        // with its own transaction, inside an ordinary session.
        Session extractSession = null;

        try {
          startHibernateAtFcy111();
          extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
          // Each event is checked on its own because a test may have created only some of the
          // four.
          if (_bexuGkey1 != null) {
            ChargeableUnitEvent chgu1 = (ChargeableUnitEvent) extractSession.load(ChargeableUnitEvent.class, _bexuGkey1);
            extractSession.delete(chgu1);
          }
          if (_bexuGkey2 != null) {
            ChargeableUnitEvent chgu2 = (ChargeableUnitEvent) extractSession.load(ChargeableUnitEvent.class, _bexuGkey2);
            extractSession.delete(chgu2);
          }
          if (_bexuGkey3 != null) {
            ChargeableUnitEvent chgu3 = (ChargeableUnitEvent) extractSession.load(ChargeableUnitEvent.class, _bexuGkey3);
            extractSession.delete(chgu3);
          }
          if (_bexuGkey4 != null) {
            ChargeableUnitEvent chgu4 = (ChargeableUnitEvent) extractSession.load(ChargeableUnitEvent.class, _bexuGkey4);
            extractSession.delete(chgu4);
          }
          // The extract transaction is committed before the gkeys are cleared, so the fields are
          // reset only after all four deletes have succeeded.
          extractSession.getTransaction().commit();
          // reset.
          _bexuGkey1 = null;
          _bexuGkey2 = null;
          _bexuGkey3 = null;
          _bexuGkey4 = null;
        }catch (Throwable t) {
          // On failure the extract transaction is rolled back; Errors and checked throwables are
          // not rethrown, so cleanup goes on with the invoices.
          extractSession.getTransaction().rollback();
          if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
          }
        } finally {
          // The extract session and the outer session are both closed whatever the outcome of the
          // block above.
          ExtractHibernateApi.getInstance().endExtractSession(extractSession);
          endHibernate();
        }
      }

      // Turned off for the rest of cleanup and turned back on in the outer finally, so the change
      // never outlives this method.
      HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
      if (_invoice1 != null) {
        // Each invoice is removed with its parameter values, item taxes, items and events by
        // deleteInvoice.
        deleteInvoice(_invoice1);
      }

      if (_invoice2 != null) {
        deleteInvoice(_invoice2);
      }

      if (_invoice3 != null) {
        deleteInvoice(_invoice3);
      }

      if (_invoice4 != null) {
        deleteInvoice(_invoice4);
      }

      if (_servTariffRule != null) {
        deleteTestData(_user, "ServiceTariffRule", _servTariffRule.getSrvctarGkey());
      }

      if (_custContract1 != null) {
        // Invoices whose payee is this contract's customer are removed first, since the contract
        // and customer deletions follow.
        deleteStaleInvoices();
        deleteTestData(_user, "CustomerContract", _custContract1.getCusconGkey());
      }

      // getCustomer1 is called inside a session of its own, and only its gkey is used after that
      // session has closed.
      startHibernateAtFcy111();
      Customer customer1 = getCustomer1();
      endHibernate();
      if (customer1 != null) {
        deleteTestData(_user, "Customer", customer1.getCustGkey());
      }

      if (_customer2 != null) {
        deleteTestData(_user, "Customer", _customer2.getCustGkey());
      }

      if (_canadianToUsExchangeRate != null) {
        deleteTestData(_user, "CurrencyExchangeRate", _canadianToUsExchangeRate.getXrateGkey());
      }
      if (_addendum1Tariff1Rate != null) {
        deleteTestData(_user, "TariffRate", _addendum1Tariff1Rate.getRateGkey());
      }
      if (_addendum2Tariff2Rate != null) {
        deleteTestData(_user, "TariffRate", _addendum2Tariff2Rate.getRateGkey());
      }
      if (_tariff1Surcharge1 != null) {
        // The surcharge link between the two tariffs goes before either tariff is deleted below.
        deleteTestData(_user, "TariffIncludedTariff", _tariff1Surcharge1.getTartarGkey());
      }
      if (_contract1Tariff1Rate != null) {
        // Rates are removed before the tariffs they point to.
        deleteTestData(_user, "TariffRate", _contract1Tariff1Rate.getRateGkey());
      }
      if (_contract2Tariff1Rate != null) {
        deleteTestData(_user, "TariffRate", _contract2Tariff1Rate.getRateGkey());
      }
      if (_tariff1Tax2 != null) {
        deleteTestData(_user, "TariffTax", _tariff1Tax2.getTartaxGkey());
      }
      if (_tariff1Tax1 != null) {
        deleteTestData(_user, "TariffTax", _tariff1Tax1.getTartaxGkey());
      }
      if (_tariff2 != null) {
        deleteTestData(_user, "Tariff", _tariff2.getTariffGkey());
      }
      if (_tariff1 != null) {
        deleteTestData(_user, "Tariff", _tariff1.getTariffGkey());
      }

      //addendums must go before the primary contract
      if (_contract1Addendum2 != null) {
        deleteTestData(_user, "AddendumContract", _contract1Addendum2.getAddconGkey());
      }

      if (_contract1Addendum1 != null) {
        deleteTestData(_user, "AddendumContract", _contract1Addendum1.getAddconGkey());
      }

      if (_primaryContract1 != null) {
        deleteTestData(_user, "PrimaryContract", _primaryContract1.getPriconGkey());
      }

      if (_addendumContract1 != null) {
        // Addendum links and customer contracts that refer to the first addendum contract go
        // before the contract itself.
        deleteStaleAddendums();
        deleteStaleCustomerContracts();
        deleteTestData(_user, "Contract", _addendumContract1.getContractGkey());
      }

      if (_addendumContract2 != null) {
        deleteTestData(_user, "Contract", _addendumContract2.getContractGkey());
      }

      if (_baseContract1 != null) {
        // Rate tiers and rates that refer to the first base contract go before the contract.
        deleteStaleTariffRates(_baseContract1);
        deleteTestData(_user, "Contract", _baseContract1.getContractGkey());
      }
      if (_baseContract2 != null) {
        deleteTestData(_user, "Contract", _baseContract2.getContractGkey());
      }

      if (_invoiceType1 != null) {
        // Events recorded against the invoice type are removed before the type.
        deleteEvents("InvoiceType", _invoiceType1.getInvtypeGkey(), BillingLogicalEntityEnum.INVOICE_TYPE);
        deleteTestData(_user, "InvoiceType", _invoiceType1.getInvtypeGkey());
      }
      if (_serviceType1 != null) {
        deleteTestData(_user, "ServiceType", _serviceType1.getSrvctypeGkey());
      }
      if (_taxGroupTax1Vat != null) {
        // Tax group members go before their groups, and the groups before the tax rates and tax
        // types.
        deleteTestData(_user, "TaxGroupTax", _taxGroupTax1Vat.getPrimaryKey());
      }
      if (_taxGroupTax2Vat != null) {
        deleteTestData(_user, "TaxGroupTax", _taxGroupTax2Vat.getPrimaryKey());
      }
      if (_taxGroupTax1Stx != null) {
        deleteTestData(_user, "TaxGroupTax", _taxGroupTax1Stx.getPrimaryKey());
      }
      if (_taxGroup2 != null) {
        // Customers still assigned to the tax group are deleted first so the group can be removed.
        deleteStaleUser(_taxGroup2);
        deleteTestData(_user, "TaxGroup", _taxGroup2.getTaxgrpGkey());
      }
      if (_taxGroup1 != null) {
        deleteStaleUser(_taxGroup1);
        deleteTestData(_user, "TaxGroup", _taxGroup1.getTaxgrpGkey());
      }

      if (_salesTaxRate != null) {
        deleteTestData(_user, "TaxRate", _salesTaxRate.getTaxrateGkey());
      }

      if (_vatTaxRate != null) {
        deleteTestData(_user, "TaxRate", _vatTaxRate.getTaxrateGkey());
      }

      if (_salesTax != null) {
        deleteTestData(_user, "TaxType", _salesTax.getTaxGkey());
      }

      if (_vatTax != null) {
        deleteTestData(_user, "TaxType", _vatTax.getTaxGkey());
      }

      if (_usCurrency != null) {
        // Currencies go last because invoices, rates and exchange rates deleted above refer to
        // them.
        deleteTestData(_user, "Currency", _usCurrency.getCurrencyGkey());
      }

      if (_canadianCurrency != null) {
        deleteTestData(_user, "Currency", _canadianCurrency.getCurrencyGkey());
      }
    } finally {
      // Restores the flag in every case, even when a deletion above threw.
      HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
    }
  }

  /**
   * Deletes one invoice with everything that points to it: its parameter values, then for each
   * item its item taxes followed by the item, then its events, and the invoice row last.
   */
  private void deleteInvoice(Invoice inInvoice) {
    if (inInvoice != null) {

      startHibernateAtFcy111();
      // Both lists are read in a short session; the deletions below run through deleteTestData
      // after that session has been closed.
      final List parmList = InvoiceParmValue.getInvoiceParmValueByInvoice(inInvoice);//parm list
      final List sevtList = InvoiceItem.getInvoiceItemByInvoice(inInvoice);//invoice item
      endHibernate();
      if (!parmList.isEmpty()) {
        for (Object aParmList : parmList) {
          final InvoiceParmValue invParm = (InvoiceParmValue) aParmList;
          deleteTestData(_user, "InvoiceParmValue", invParm.getPrimaryKey());
        }
      }
      if (!sevtList.isEmpty()) {
        for (Object aSevtList : sevtList) {
          final InvoiceItem setvt = (InvoiceItem) aSevtList;

          startHibernateAtFcy111();
          // Item taxes are read per item in a session of their own and deleted before the item
          // they belong to.
          final List serEvnTaxList = InvoiceItemTax.getServiceEventTaxByInvoiceItemGkey(setvt);
          endHibernate();

          for (Object aSerEvnTaxList : serEvnTaxList) {
            final InvoiceItemTax serEvnTax = (InvoiceItemTax) aSerEvnTaxList;
            deleteTestData(_user, "InvoiceItemTax", serEvnTax.getPrimaryKey());
          }
          deleteTestData(_user, "InvoiceItem", setvt.getItemGkey());
        }
      }

      // Events recorded against the invoice are removed before the invoice row.
      deleteEvents("Invoice", inInvoice.getInvoiceGkey(), BillingLogicalEntityEnum.INVOICE);
      deleteTestData(_user, "Invoice", inInvoice.getInvoiceGkey());

    }
  }

  /**
   * Deletes every event whose applied-to primary key equals the given gkey and whose applied-to
   * class equals the given logical entity; the query, the deletes and the session end all run in
   * one session.
   */
  private void deleteEvents(String inEntity, Serializable inGkey, LogicalEntityEnum inLogicalEntityEnum) {

    startHibernateAtFcy111();
    DomainQuery dq = QueryUtils.createDomainQuery("Event")
            .addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY, inGkey))
            .addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_CLASS, inLogicalEntityEnum));

    List eventList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

    for (Object anEventList : eventList) {
      Event nextEvent = (Event) anEventList;
      HibernateApi.getInstance().delete(nextEvent);
    }

    endHibernate();
  }

  /**
   * Deletes the rate tiers and then the rates tied to the given contract, tiers first since they
   * belong to rates; each query result row is read as an Object array whose first element is used
   * as the gkey to delete.
   */
  private void deleteStaleTariffRates(Contract contract) {

    //Delete stale tiers
    DomainQuery dq = QueryUtils.createDomainQuery("TariffRateTier").
            addDqPredicate(PredicateFactory.eq(BillingCompoundField.TIER_CONTRACT, contract.getContractGkey()));
    BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
    QueryResult queryResult = bizResponse.getQueryResult();

    final Iterator it = queryResult.getIterator();

    while (it.hasNext()) {

      final Object[] nextObj = (Object[]) it.next();
      final Serializable nextId = (Serializable) nextObj[0];
      deleteTestData(_user, "TariffRateTier", nextId);
    }

    dq = QueryUtils.createDomainQuery("TariffRate").
            addDqPredicate(PredicateFactory.eq(BillingField.RATE_CONTRACT, contract.getContractGkey()));
    bizResponse = CrudDelegate.doDomainQuery(_user, dq);
    queryResult = bizResponse.getQueryResult();

    final Iterator it1 = queryResult.getIterator();

    while (it1.hasNext()) {

      final Object[] nextObj = (Object[]) it1.next();
      final Serializable nextId = (Serializable) nextObj[0];
      deleteTestData(_user, "TariffRate", nextId);
    }
  }

  /**
   * Deletes every customer whose tax group is the given group, so the group itself can be removed
   * afterwards.
   */
  private void deleteStaleUser(TaxGroup inTaxGroup) {
    final DomainQuery dq = QueryUtils.createDomainQuery("Customer")
            .addDqPredicate(PredicateFactory.eq(BillingField.CUST_TAX_GROUP, inTaxGroup.getTaxgrpGkey()));

    final BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);

    final QueryResult queryResult = bizResponse.getQueryResult();

    final Iterator it = queryResult.getIterator();

    while (it.hasNext()) {
      final Object[] nextObj = (Object[]) it.next();
      final Serializable nextId = (Serializable) nextObj[0];
      deleteTestData(_user, "Customer", nextId);
    }
  }

  /**
   * Deletes customer contracts that point to _addendumContract1; it reads that field, so it must
   * only be called when the field is set, as in cleanUpData.
   */
  private void deleteStaleCustomerContracts() {

    final DomainQuery dq = QueryUtils.createDomainQuery("CustomerContract")
            .addDqPredicate(PredicateFactory.eq(BillingField.CUSCON_CUSTOMER_CONTRACT, _addendumContract1.getContractGkey()));

    final BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);

    final QueryResult queryResult = bizResponse.getQueryResult();

    final Iterator it = queryResult.getIterator();

    while (it.hasNext()) {
      final Object[] nextObj = (Object[]) it.next();
      final Serializable nextId = (Serializable) nextObj[0];
      deleteTestData(_user, "CustomerContract", nextId);
    }
  }

  /**
   * Deletes addendum links that point to _addendumContract1; like the method above, it needs that
   * field to be set.
   */
  private void deleteStaleAddendums() {

    final DomainQuery dq = QueryUtils.createDomainQuery("AddendumContract")
            .addDqPredicate(PredicateFactory.eq(BillingField.ADDCON_ADDENDUM, _addendumContract1.getContractGkey()));

    final BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);

    final QueryResult queryResult = bizResponse.getQueryResult();

    final Iterator it = queryResult.getIterator();

    while (it.hasNext()) {
      final Object[] nextObj = (Object[]) it.next();
      final Serializable nextId = (Serializable) nextObj[0];
      deleteTestData(_user, "AddendumContract", nextId);
    }
  }

  /**
   * Deletes every invoice paid by the customer of _custContract1, which covers invoices not held
   * in _invoice1 to _invoice4.
   */
  private void deleteStaleInvoices() {

    final DomainQuery dq = QueryUtils.createDomainQuery("Invoice")
            .addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_PAYEE_CUSTOMER, _custContract1.getCusconCustomer().getCustGkey()));

    final BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);

    final QueryResult queryResult = bizResponse.getQueryResult();

    final Iterator it = queryResult.getIterator();

    while (it.hasNext()) {
      final Object[] nextObj = (Object[]) it.next();
      final Serializable nextId = (Serializable) nextObj[0];
      deleteTestData(_user, "Invoice", nextId);
    }
  }


  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Supporting methods and data members
  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Create the two invoice types used by the tests.
   */
  private void createInvoiceType() {
    // Each invoice type is found or created and then looked up again by id before the saved
    // predicate is set on it.
    startHibernateAtFcy111();
    _invoiceType1 = InvoiceType.findOrCreateInvoiceType(_INVOICE_TYPE1, _INVOICE_TYPE_DESC, ExtractEntityEnum.INV);
    assertNotNull(_invoiceType1);

    _serviceType1 = ServiceType.findServiceType(_SERVICE_TYPE_ID1);

    _invoiceType1 = InvoiceType.findInvoiceType(_INVOICE_TYPE1);
    assertNotNull(_invoiceType1);
    // One predicate instance is built here and applied to both invoice types, so both select
    // events the same way.
    SavedPredicate predicate1 = createEquipmentPredicate();
    InvoiceType.updateInvoiceType(_invoiceType1.getInvtypeId(), predicate1);

    // The first type's changes are closed off in their own session before the second type is
    // handled in a fresh one.
    endHibernate();
    startHibernateAtFcy111();
    _invoiceType2 = InvoiceType.findOrCreateInvoiceType(_INVOICE_TYPE2, _INVOICE_TYPE_DESC, ExtractEntityEnum.INV);

    assertNotNull(_invoiceType2);

    _serviceType1 = ServiceType.findServiceType(_SERVICE_TYPE_ID1);

    _invoiceType2 = InvoiceType.findInvoiceType(_INVOICE_TYPE2);
    assertNotNull(_invoiceType2);
    InvoiceType.updateInvoiceType(_invoiceType2.getInvtypeId(), predicate1);
    endHibernate();
  }

  /**
   * Common static to return the predicate used by the test invoice types.
   *
   * @return SavedPredicate -the predicate DTO
   */
  private static SavedPredicate createEquipmentPredicate() {
    //Values to create the underlying Restriction conditions for predicate
    final ValueHolder eqId = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_EQ_ID, PredicateVerbEnum.EQ, null, null, 0, false, PredicateParmEnum.REQUIRED_PARM, "EQ_ID", null);
    // The equipment id condition above is a required parameter named "EQ_ID" with no value of its
    // own, filled in at generate time; this condition instead fixes the event type to
    // _SERVICE_TYPE_ID1 and takes no parameter.
    final ValueHolder serviceType = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_EVENT_TYPE, PredicateVerbEnum.EQ, _SERVICE_TYPE_ID1, _SERVICE_TYPE_ID1, 1, false, PredicateParmEnum.NO_PARM, null, null);
    // Condition on BEXU_STATUS built by the base class helper.
    final ValueHolder queuedOrPartial = AbstractBillingTestCase.createQueuedOrPartialPredicateValueHolder(ArgoExtractField.BEXU_STATUS, 2);

    // A top-level AND over the three conditions, so an event must satisfy all three to be chosen.
    final ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null, null, 0, false, PredicateParmEnum.NO_PARM, null, new ValueHolder[]{eqId, serviceType, queuedOrPartial});

    //Nest the values into the predicate object
    final SavedPredicate savedPred = new SavedPredicate(primAnd);

    return savedPred;
  }

  /**
   * Utility method to create a tariff rule predicate.
   *
   * @param inMetafieldId - the metafield
   * @param inValue       - the comparison value
   * @param inRuleId      - the rule
   * @param inRuleGkey    - the rule's gkey
   * @return the rule
   */
  private static ValueHolder createRule(String inMetafieldId, Object inValue, String inRuleId, Long inRuleGkey) {
    //Build the value object and set the values into the value object
    final ValueObject vao = new ValueObject("EntityMappingPredicate");

    // Maps a match of the predicate to the tariff identified by inRuleGkey, with inRuleId as its
    // display value.
    final FieldValue fv1 = new FieldValue(BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY, inRuleGkey, inRuleId);
    final FieldValue[] fv = {fv1};

    //Set values into value object
    vao.setFieldValue(ArgoField.EMAPP_METAFIELD, MetafieldIdFactory.valueOf(inMetafieldId));
    vao.setFieldValue(ArgoField.EMAPP_VERB, PredicateVerbEnum.EQ);
    vao.setFieldValue(ArgoField.EMAPP_VALUE, inValue);
    vao.setFieldValue(ArgoField.EMAPP_NEGATED, Boolean.FALSE);
    vao.setFieldValue(ArgoField.EMAPP_UI_VALUE, inValue);
    vao.setFieldValue(ArgoField.EMAPP_NEXT_PREDICATE, null);
    vao.setFieldValue(ArgoField.EMAPP_SUB_PREDICATE, null);
    vao.setFieldValue(ArgoBizMetafield.EMAPP_MAPPED_VALUES, fv);

    // Returned as a ValueHolder so it can be handed to setServiceTariffRuleDto.
    return vao;
  }

  /**
   * Create general purpose tariff rule for ServiceType1 and Tariff1.
   */
  private void createTariffRule() {
    // The rule is found or created for _serviceType1 at the effective date, so events of that type
    // are mapped to _tariff1.
    startHibernateAtFcy111();

    _servTariffRule = ServiceTariffRule.findOrCreateServiceTariffRule(_serviceType1, _effectiveDate);

    //Add a predicate
    final ValueHolder rule = createRule(ArgoExtractField.BEXU_EVENT_TYPE.getFieldId(), _SERVICE_TYPE_ID1, _tariff1.getTariffId(), _tariff1.getTariffGkey());
    // The rule's field is the event type and its value is _SERVICE_TYPE_ID1, the same value the
    // events and the invoice type predicate use.
    _servTariffRule.setServiceTariffRuleDto(rule);
    endHibernate();
  }

  /**
   * Create the service type used by the tariffs.
   */
  public void createServiceTypes() {
    // Creates or finds the service type under _SERVICE_TYPE_ID1 and keeps it in _serviceType1 for
    // the tariffs and rule built after it.
    startHibernateAtFcy111();

    _serviceType1 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, _SERVICE_TYPE_ID1, _SERVICE_TYPE_DESCRIPTION1);
    endHibernate();
  }

  /**
   * Create a series of tariffs to test account and invoice processing.
   */
  public void createTariffs() {
    startHibernateAtFcy111();

    // Both tariffs belong to _serviceType1; findOrCreate lets a rerun reuse rows left by an
    // earlier run.
    _tariff1 = Tariff.findOrCreateTariff(this._serviceType1, _TARIFF_ID1, _TARIFF_DESCRIPTION1);
    _tariff2 = Tariff.findOrCreateTariff(this._serviceType1, _TARIFF_ID2, _TARIFF_DESCRIPTION2);
    endHibernate();
  }

  /**
   * Create a series of tariff taxes to test contract, account and invoice processing.
   */
  public void createTariffTaxes() {

    final PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtYrd1111());

    pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {

        // Attaches the VAT and sales tax types to the first tariff, both within one committed
        // transaction.
        _tariff1Tax1 = TariffTax.findOrCreateTariffTax(_tariff1, _vatTax);
        _tariff1Tax2 = TariffTax.findOrCreateTariffTax(_tariff1, _salesTax);
      }
    });
  }

  /**
   * Create tariff surcharges to test contract, account and invoice processing.
   */
  public void createTariffSurcharges() {

    final PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtYrd1111());

    pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // Links _tariff2 into _tariff1 as an included tariff, in its own committed transaction.
        _tariff1Surcharge1 = TariffIncludedTariff.findOrCreatencludedTariff(_tariff1, _tariff2);
      }
    });
  }

  /**
   * Create tariff rates to test contract, account and invoice processing.
   */
  public void createTariffRates() {
    startHibernateAtFcy111();

    // Four rates: base contract 1 with tariff 1 in the Canadian currency from last month, base
    // contract 2 with tariff 1 from last month, addendum 1 with tariff 1 from last week, and
    // addendum 2 with tariff 2 from next week, the last three in US currency. The first one is the
    // rate used for every directly built invoice item.
    _contract1Tariff1Rate = TariffRate.findOrCreateTariffRate(_baseContract1, _tariff1, _lastMonth, RateTypeEnum.REGULAR, _RATE1, null, null, null, null, _canadianCurrency);
    _contract2Tariff1Rate = TariffRate.findOrCreateTariffRate(_baseContract2, _tariff1, _lastMonth, RateTypeEnum.REGULAR, _RATE5, null, null, null, null, _usCurrency);
    _addendum1Tariff1Rate = TariffRate.findOrCreateTariffRate(_addendumContract1, _tariff1, _lastWeek, RateTypeEnum.REGULAR, _RATE9, null, null, null, null, _usCurrency);
    _addendum2Tariff2Rate = TariffRate.findOrCreateTariffRate(_addendumContract2, _tariff2, _nextWeek, RateTypeEnum.REGULAR, _RATE10, null, null, null, null, _usCurrency);

    endHibernate();
  }

  /**
   * Create test units
   */
  private void createAllTestUnitEvents() {
    // All four events are committed, each in its own extract transaction, so event 4 is on hand
    // for the target invoice.
    createUnitTestEvents1();
    createUnitTestEvents2();
    createUnitTestEvents3();
    createUnitTestEvents4();
  }

  /**
   * Create a unit 1st-event
   */
  private Long createUnitTestEvents1() {
    // Creates and commits the first chargeable unit event, keeping it in _event1 and its gkey in
    // _bexuGkey1 for cleanup; the same layout is repeated in the three methods below.
    Session extractSession = null;

    try {
      startHibernateAtFcy111();
      extractSession = ExtractHibernateApi.getInstance().beginExtractSession();

      // The event needs the gkey of operator OPR1, read from the extract store; get(0) throws when
      // no such operator exists, which rolls back and rethrows below.
      DomainQuery dq = QueryUtils.createDomainQuery("Operator")
              .addDqPredicate(PredicateFactory.eq(ArgoField.OPR_ID, OPR1));
      List oprList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);
      Operator operator = (Operator) oprList.get(0);
      Serializable operatorGkey = operator.getOprGkey();


      // The fields give the event equipment id _EQID_1, event type _SERVICE_TYPE_ID1 and status
      // _QUEUED, the values the invoice type predicate and the tariff rule filter on.
      _event1 = new ChargeableUnitEvent();
      _event1.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, _BATCH_ID);
      _event1.setFieldValue(ArgoExtractField.BEXU_CATEGORY, _CATEGORY);
      _event1.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, _COMPLEX);
      _event1.setFieldValue(ArgoExtractField.BEXU_EQ_ID, _EQID_1);
      _event1.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, _START_TIME);
      _event1.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, _END_TIME);
      _event1.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, _SERVICE_TYPE_ID1);
      _event1.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, _FACILITY);
      _event1.setFieldValue(ArgoExtractField.BEXU_UNIT_GKEY, _UNIT_GKEY_1);
      _event1.setFieldValue(ArgoExtractField.BEXU_QUANTITY, _QUANTITY);
      _event1.setFieldValue(ArgoExtractField.BEXU_QUANTITY_UNIT, _QUANTITY_UNIT);
      _event1.setFieldValue(ArgoExtractField.BEXU_STATUS, _QUEUED);

      _event1.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, operatorGkey);

      // Saved and committed before the gkey is read, so _bexuGkey1 is set only after a successful
      // commit.
      extractSession.saveOrUpdate(_event1);
      extractSession.getTransaction().commit();
      _bexuGkey1 = _event1.getBexuGkey();

    } catch (Throwable t) {
      // The assert runs only when assertions are enabled; the rollback needs the session that
      // beginExtractSession opened.
      assert extractSession != null;
      extractSession.getTransaction().rollback();
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
    } finally {
      // The extract session and the outer session are closed on every path, in that order.
      ExtractHibernateApi.getInstance().endExtractSession(extractSession);
      endHibernate();
    }

    // Returns the field, which keeps its earlier value if the commit did not happen.
    return _bexuGkey1;
  }

  /**
   * Create a unit 2nd-event
   */
  private Long createUnitTestEvents2() {
    Session extractSession = null;

    try {
      startHibernateAtFcy111();
      extractSession = ExtractHibernateApi.getInstance().beginExtractSession();

      DomainQuery dq = QueryUtils.createDomainQuery("Operator")
              .addDqPredicate(PredicateFactory.eq(ArgoField.OPR_ID, OPR1));
      List oprList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);
      Operator operator = (Operator) oprList.get(0);
      Serializable operatorGkey = operator.getOprGkey();

      _event2 = new ChargeableUnitEvent();
      _event2.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, _BATCH_ID);
      _event2.setFieldValue(ArgoExtractField.BEXU_CATEGORY, _CATEGORY);
      _event2.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, _COMPLEX);
      // Same as the first event except for equipment id _EQID_2 and unit gkey _UNIT_GKEY_2.
      _event2.setFieldValue(ArgoExtractField.BEXU_EQ_ID, _EQID_2);
      _event2.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, _START_TIME);
      _event2.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, _END_TIME);
      _event2.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, _SERVICE_TYPE_ID1);
      _event2.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, _FACILITY);
      _event2.setFieldValue(ArgoExtractField.BEXU_UNIT_GKEY, _UNIT_GKEY_2);
      _event2.setFieldValue(ArgoExtractField.BEXU_QUANTITY, _QUANTITY);
      _event2.setFieldValue(ArgoExtractField.BEXU_QUANTITY_UNIT, _QUANTITY_UNIT);
      _event2.setFieldValue(ArgoExtractField.BEXU_STATUS, _QUEUED);

      _event2.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, operatorGkey);

      extractSession.saveOrUpdate(_event2);
      extractSession.getTransaction().commit();
      _bexuGkey2 = _event2.getBexuGkey();

    } catch (Throwable t) {
      assert extractSession != null;
      extractSession.getTransaction().rollback();
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
    } finally {
      ExtractHibernateApi.getInstance().endExtractSession(extractSession);
      endHibernate();
    }

    return _bexuGkey2;
  }

  /**
   * Create a unit event 3
   */
  private Long createUnitTestEvents3() {
    Session extractSession = null;

    try {
      startHibernateAtFcy111();
      extractSession = ExtractHibernateApi.getInstance().beginExtractSession();

      DomainQuery dq = QueryUtils.createDomainQuery("Operator")
              .addDqPredicate(PredicateFactory.eq(ArgoField.OPR_ID, OPR1));
      List oprList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);
      Operator operator = (Operator) oprList.get(0);
      Serializable operatorGkey = operator.getOprGkey();

      _event3 = new ChargeableUnitEvent();
      _event3.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, _BATCH_ID);
      _event3.setFieldValue(ArgoExtractField.BEXU_CATEGORY, _CATEGORY);
      _event3.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, _COMPLEX);
      // Same as the first event except for equipment id _EQID_3 and unit gkey _UNIT_GKEY_3.
      _event3.setFieldValue(ArgoExtractField.BEXU_EQ_ID, _EQID_3);
      _event3.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, _START_TIME);
      _event3.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, _END_TIME);
      _event3.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, _SERVICE_TYPE_ID1);
      _event3.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, _FACILITY);
      _event3.setFieldValue(ArgoExtractField.BEXU_UNIT_GKEY, _UNIT_GKEY_3);
      _event3.setFieldValue(ArgoExtractField.BEXU_QUANTITY, _QUANTITY);
      _event3.setFieldValue(ArgoExtractField.BEXU_QUANTITY_UNIT, _QUANTITY_UNIT);
      _event3.setFieldValue(ArgoExtractField.BEXU_STATUS, _QUEUED);

      _event3.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, operatorGkey);

      extractSession.saveOrUpdate(_event3);
      extractSession.getTransaction().commit();
      _bexuGkey3 = _event3.getBexuGkey();

    } catch (Throwable t) {
      assert extractSession != null;
      extractSession.getTransaction().rollback();
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
    } finally {
      ExtractHibernateApi.getInstance().endExtractSession(extractSession);
      endHibernate();
    }

    return _bexuGkey3;
  }

  /**
   * Create a unit event 4
   */
  private Long createUnitTestEvents4() {
    Session extractSession = null;

    try {
      startHibernateAtFcy111();
      extractSession = ExtractHibernateApi.getInstance().beginExtractSession();

      DomainQuery dq = QueryUtils.createDomainQuery("Operator")
              .addDqPredicate(PredicateFactory.eq(ArgoField.OPR_ID, OPR1));
      List oprList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);
      Operator operator = (Operator) oprList.get(0);
      Serializable operatorGkey = operator.getOprGkey();

      _event4 = new ChargeableUnitEvent();
      _event4.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, _BATCH_ID);
      _event4.setFieldValue(ArgoExtractField.BEXU_CATEGORY, _CATEGORY);
      _event4.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, _COMPLEX);
      // This event takes the same equipment id and unit gkey as the third one, _EQID_3 and
      // _UNIT_GKEY_3; it is used for the target invoices.
      _event4.setFieldValue(ArgoExtractField.BEXU_EQ_ID, _EQID_3);
      _event4.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, _START_TIME);
      _event4.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, _END_TIME);
      _event4.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, _SERVICE_TYPE_ID1);
      _event4.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, _FACILITY);
      _event4.setFieldValue(ArgoExtractField.BEXU_UNIT_GKEY, _UNIT_GKEY_3);
      _event4.setFieldValue(ArgoExtractField.BEXU_QUANTITY, _QUANTITY);
      _event4.setFieldValue(ArgoExtractField.BEXU_QUANTITY_UNIT, _QUANTITY_UNIT);
      _event4.setFieldValue(ArgoExtractField.BEXU_STATUS, _QUEUED);

      _event4.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, operatorGkey);

      extractSession.saveOrUpdate(_event4);
      extractSession.getTransaction().commit();
      _bexuGkey4 = _event4.getBexuGkey();

    } catch (Throwable t) {
      assert extractSession != null;
      extractSession.getTransaction().rollback();
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
    } finally {
      ExtractHibernateApi.getInstance().endExtractSession(extractSession);
      endHibernate();
    }

    return _bexuGkey4;
  }

  /**
   * Reload the invoice
   *
   * @param inInvoice -
   * @return updated invoice
   */
  private static Invoice reloadInvoice(Invoice inInvoice) {
    // Finds the invoice again by its draft number, passed as a string.
    return Invoice.findInvoiceByDraftNbr(inInvoice.getInvoiceDraftNbr().toString());
  }


  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Local Constants
  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  // Local service metadata
  private static String _SERVICE_TYPE_ID1 = "CPY_EXTR_SRV_TYPE";
  /**
   * The description for the service type that createServiceTypes creates.
   */
  private String _SERVICE_TYPE_DESCRIPTION1 = "Service Type ONE";


  /**
   * Status given to every test event, matching the status condition of the invoice type predicate.
   */
  static final String _QUEUED = "QUEUED";
  /**
   * Id of the operator each test event is assigned to; it must already exist in the extract store.
   */
  private static final String OPR1 = "OPR1";

  // Local tariff metadata

  private Tariff _tariff1;
  private String _TARIFF_ID1 = "TAR1";
  private String _TARIFF_DESCRIPTION1 = "Tariff ONE";

  private Tariff _tariff2;
  private String _TARIFF_ID2 = "TAR2";
  private String _TARIFF_DESCRIPTION2 = "Tariff TWO";

  // Local tariff taxes
  private TariffTax _tariff1Tax1; // 1st tariff TAX - VAT
  /**
   * Both tariff taxes belong to _tariff1 and are deleted before the tariffs in cleanUpData.
   */
  private TariffTax _tariff1Tax2; // 2nd tarrif TAX - SALES

  // Local tariff surchages
  private TariffIncludedTariff _tariff1Surcharge1; // tariffWithSurcharge1

  // Local tariff rates
  private TariffRate _contract1Tariff1Rate; // rateWithBaseContract1-AND-Tariff1
  private TariffRate _contract2Tariff1Rate; // rateWithBaseContract2-AND-Tariff1
  private TariffRate _addendum1Tariff1Rate; // rateWithAddendum1-AND-Tariff1
  private TariffRate _addendum2Tariff2Rate; // rateWithAddendum2-AND-Tariff2

  /**
   * Rate values passed to createTariffRates, one per rate field above.
   */
  private Double _RATE1 = 1.00;
  private Double _RATE5 = 5.00;
  private Double _RATE9 = 9.00;
  private Double _RATE10 = 10.00;

  // Local invoice type metadata
  private InvoiceType _invoiceType1;
  /**
   * Second invoice type, used for the merge targets and for the type of the new merged invoice.
   */
  private InvoiceType _invoiceType2;

  // Local vessel metadata
  public static final String _VV_ID1 = "VVID1";
  public static final String _VSL_NAME1 = "TEST VESSEL 1";
  public static final String _VSL_TYPE_ID1 = "VTP1";
  public static final String _VSL_OPERATOR_NAME1 = OPR1 + " NAME";


  // Local unit chargeable unit events
  private Long _bexuGkey1;
  /**
   * Gkeys of the committed events; cleanUpData deletes the events through these and sets them back
   * to null.
   */
  private Long _bexuGkey2;
  private Long _bexuGkey3;
  private Long _bexuGkey4;

  // Local invoice metadata
  private Invoice _invoice1;
  /**
   * Source invoices, plus _invoice4 as the target built from _event4; cleanUpData deletes each one
   * that is set.
   */
  private Invoice _invoice2;
  private Invoice _invoice3;
  private Invoice _invoice4;

  /**
   * Result of the last merge call, read by the assertions and by the delete test.
   */
  private Invoice _mergedInvoice;


  private String _INVOICE_TYPE1 = "UNIT_TST1";
  private String _INVOICE_TYPE_DESC = "UNI INVOICE TYPE TEST 1";

  private String _INVOICE_TYPE2 = "UNIT_TST2";

  /**
   * Set in setUp to the time each test starts.
   */
  private Date _effectiveDate;

  /**
   * Start and end times written into every test event.
   */
  private Date _START_TIME;
  private Date _END_TIME;

  // Local tariff rules
  private ServiceTariffRule _servTariffRule;

  public static final String _CATEGORY = "IMPRT";
  /**
   * Each equipment id is generated once when the class loads, from its prefix and the length 7,
   * and shared by every test in the run.
   */
  public static final String _EQID_1 = ArgoTestUtil.getUniqueId("FSTU", 7);
  public static final String _EQID_2 = ArgoTestUtil.getUniqueId("SCTU", 7);
  public static final String _EQID_3 = ArgoTestUtil.getUniqueId("THTU", 7);
  /**
   * Batch id and unit gkeys written into the test events.
   */
  public static final Long _BATCH_ID = -1L;
  public static final Long _UNIT_GKEY_1 = -1L;
  public static final Long _UNIT_GKEY_2 = -1L;
  public static final Long _UNIT_GKEY_3 = -1L;
  public static final Double _QUANTITY = 10.0;
  public static final String _QUANTITY_UNIT = "MT";
  public static final Long _VSL_LOA_CM = 1700L;
  public static final Double _VSL_NET_REVENUE_TONS = 2000.00;
  public static final Double _VSL_GROSS_REVENUE_TONS = 2500.00;


  /**
   * Compound field paths from an event field change through its event to the applied-to primary
   * key and applied-to class.
   */
  public static final MetafieldId EVENT_FIELD_CHANGE_APPLIED_TO_PK = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.EVNTFC_EVENT,ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY);
  public static final MetafieldId EVENT_FIELD_CHANGE_APPLIED_TO_CLASS = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.EVNTFC_EVENT,ServicesField.EVNT_APPLIED_TO_CLASS);


  /**
   * Events created by createUnitTestEvents1 to 4; createInvoicesToMerge and the target invoices
   * read them.
   */
  private ChargeableUnitEvent _event1;
  private ChargeableUnitEvent _event2;
  private ChargeableUnitEvent _event3;
  private ChargeableUnitEvent _event4;

  /**
   * Logger for this class.
   */
  private static final Logger LOGGER = Logger.getLogger(MergeInvoiceSaTestSuite.class);

}
