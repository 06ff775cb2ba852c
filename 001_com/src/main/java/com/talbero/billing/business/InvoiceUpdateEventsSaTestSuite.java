/*
 * Checks that changes to billing entities are recorded as event field changes that a test can find
 * again. setUp builds a service type, two tariffs with taxes, a surcharge link and contract rates,
 * then an invoice type whose saved predicate selects a queued marine extract event and a tariff
 * rule that maps that event to the first tariff. The invoice tests write such an event, generate
 * an invoice for it through the invoice manager and change a field of the invoice or one of its
 * children. Other tests change an invoice type, service type, contract, tariff rate, rate tier,
 * addendum contract or customer contract. Each test then opens a new unit of work and checks the
 * change list of the owning entity for the changed metafield. Work is split into
 * startHibernateAtFcy111/endHibernate pairs, and tearDown deletes every created row, children
 * before parents.
 */
package com.talbero.billing.business;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.extract.ChargeableMarineEvent;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.api.ICreditManager;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.business.atoms.BillingEventEnum;
import com.talbero.billing.business.atoms.CreditTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.AddendumContract;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Credit;
import com.talbero.billing.business.model.CreditItem;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.ExtractHibernateApi;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceItemTax;
import com.talbero.billing.business.model.InvoiceParmValue;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.Payment;
import com.talbero.billing.business.model.PaymentItem;
import com.talbero.billing.business.model.ServiceTariffRule;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffIncludedTariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TariffRateTier;
import com.talbero.billing.business.model.TariffTax;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.services.ServicesField;
import com.talbero.services.business.event.Event;
import com.talbero.services.business.event.EventFieldChange;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.TestCase;

import org.hibernate.classic.Session;
import org.jetbrains.annotations.Nullable;
import org.springframework.util.StringUtils;

/**
 * Tests creation of Billing Updates Events for Changes which are
 * made to Billing Entities.
 *
 */
public class InvoiceUpdateEventsSaTestSuite extends AbstractBillingTestCase {

  /**
   * Constructor
   * @param inS a test name
   */
  public InvoiceUpdateEventsSaTestSuite(String inS) {
    // JUnit 3 uses this name to choose which test method the instance runs.
    super(inS);
  }

  /**
   * Tests if Invoice update events (address, city etc.) are raised correctly.
   */
  public void testInvoiceAddressUpdateAudit() {

    // No invoice parameter values are supplied to generation, so the invoice is built from the
    // invoice type's predicate alone.
    Map parmValues = null;

    try {
      //Create and insert Marine Event into the extract table
      createMarineTestEvents();

      // Opens the unit of work for invoice creation; the extract event written just before uses
      // its own extract session and is already committed.
      startHibernateAtFcy111();

      // The currency and invoice type came from setUp's unit of work, which is closed, so both are
      // loaded again by gkey into the current one before the invoice refers to them.
      _usCurrency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
      _invoiceType = HibernateApi.getInstance().load(InvoiceType.class, _invoiceType.getInvtypeGkey());

      //noinspection ConstantConditions
      _invoice = Invoice.createInvoice(_effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);

      // The manager is looked up by bean name in the Roastery registry and not created here.
      IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
      try {
        // Generation fills the invoice from the extract event whose vessel id, visit id, event
        // type and status match the predicate that createInvoiceType stored on the invoice type.
        mgr.generate(_invoice, parmValues);
      }
      catch (BizViolation inBizViolation) {
        // The method declares no checked exceptions, so a BizViolation is turned into a test
        // failure here.
        failOnException("", inBizViolation);
      }

      // Ending the unit of work and starting a new one lets the next query see what generation
      // persisted, not state held only in the old session.
      endHibernate();
      startHibernateAtFcy111();

      List<EventFieldChange> list = findFieldChanges(_invoice);
      // Generation on its own must not record field changes; a null list is counted as zero so the
      // assertion still reports a count.
      assertEquals("Should not have any field changes for this invoice Draft Nbr : " + _invoice.getInvoiceDraftNbr() +  " !", 0, list != null ? list.size() : 0);

      // The old reference belongs to the closed unit of work, so the invoice is looked up again by
      // its draft number.
      _invoice = reloadInvoice(_invoice);
      assertNotNull(_invoice);

      _invoice.setFieldValue(BillingField.INVOICE_ADDRESS_LINE1, "Test Address 1");
      _invoice.setFieldValue(BillingField.INVOICE_ADDRESS_LINE2, "Test Address 2");
      _invoice.setFieldValue(BillingField.INVOICE_CITY, "Test City");
      // All three address fields are changed before a single update, and each must later show as a
      // separate field change.
      HibernateApi.getInstance().update(_invoice);

      endHibernate();
      startHibernateAtFcy111();

      // The field changes are read in a fresh unit of work, after the update above has been
      // committed by endHibernate.
      list = findFieldChanges(_invoice);
      assertTrue("Should have invoice address line 1 field change !", hasEventFieldChange(list, BillingField.INVOICE_ADDRESS_LINE1));
      assertTrue("Should have invoice address line 2 field change !", hasEventFieldChange(list, BillingField.INVOICE_ADDRESS_LINE2));
      assertTrue("Should have invoice city field change !", hasEventFieldChange(list, BillingField.INVOICE_CITY));

    } finally {
      // Runs even when an assertion fails, so the unit of work opened last in the try block is
      // closed before tearDown.
      endHibernate();
    }
  }

  /**
   * Tests if Invoice update events (for item rate billed amount) are raised correctly.
   */
  public void testInvoiceItemRateUpdate() throws BizViolation {

    // No parameter values are passed, so generation relies on the invoice type alone.
    Map parmValues = null;

    try {
      //Create and insert Marine Event into the extract table
      createMarineTestEvents();

      startHibernateAtFcy111();

      _usCurrency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
      _invoiceType = HibernateApi.getInstance().load(InvoiceType.class, _invoiceType.getInvtypeGkey());

      //noinspection ConstantConditions
      _invoice = Invoice.createInvoice(_effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);

      IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
      // Unlike the address test, a BizViolation from generation is not caught here; it fails the
      // test through the method's throws clause.
      mgr.generate(_invoice, parmValues);

      endHibernate();
      startHibernateAtFcy111();

      // The raw List type is used here; hasEventFieldChange later receives it unchecked as a list
      // of EventFieldChange.
      List list = findFieldChanges(_invoice);
      assertEquals("Should not have any field changes for this invoice Draft Nbr : " + _invoice.getInvoiceDraftNbr() +  " !", 0, list != null ? list.size() : 0);
      _invoice = reloadInvoice(_invoice);
      Set invoiceItems = _invoice.getInvoiceInvoiceItems();
      // One extract event was written, so exactly one invoice item is expected; the next line
      // takes that single item.
      assertEquals("Wrong number of invoice items", 1, invoiceItems.size());

      InvoiceItem item = (InvoiceItem) invoiceItems.iterator().next();
      Double itemRateBilled = item.getItemRateBilled();
      // Unboxing needs a non-null billed rate; a rate of 5.0 becomes 10.0, while a zero rate would
      // stay 0.0 and not differ from the stored value.
      Double newRateBilled  = itemRateBilled * 2;
      item.setFieldValue(BillingField.ITEM_RATE_BILLED, newRateBilled); //The rate is changed here

      // The item is updated directly, yet the change is later searched for on the invoice, so item
      // changes must be reported against their owning invoice.
      HibernateApi.getInstance().update(item);

      endHibernate();
      startHibernateAtFcy111();
      list = findFieldChanges(_invoice);
      assertTrue("Should have invoice item rate billed field change !", hasEventFieldChange(list, BillingField.ITEM_RATE_BILLED));

    } finally {
      endHibernate();
    }
  }

  /**
   * Tests if Invoice update events (for payment item amount) are raised correctly.
   */
  public void testInvoicePaymentItemAmountUpdate() {

    // No parameter values are supplied to generation.
    Map parmValues = null;

    try {
      //Create and insert Marine Event into the extract table
      createMarineTestEvents();

      startHibernateAtFcy111();

      _usCurrency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
      _invoiceType = HibernateApi.getInstance().load(InvoiceType.class, _invoiceType.getInvtypeGkey());

      //noinspection ConstantConditions
      _invoice = Invoice.createInvoice(_effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);

      IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
      try {
        mgr.generate(_invoice, parmValues);
      }
      catch (BizViolation inBizViolation) {
        failOnException("", inBizViolation);
      }

      endHibernate();
      startHibernateAtFcy111();
      List<EventFieldChange> list = findFieldChanges(_invoice);
      // Before finalization the invoice must carry no field changes.
      assertEquals("Wrong number of field changes found", 0, list != null ? list.size() : 0);
      _invoice = reloadInvoice(_invoice);
      try {
        // Finalization happens in its own unit of work so its field changes are committed before
        // any payment exists.
        mgr.finalize(_invoice);
      }
      catch (BizViolation inBizViolation) {
        failOnException("", inBizViolation);
      }

      endHibernate();
      startHibernateAtFcy111();

      _invoice = reloadInvoice(_invoice);
      // Payment is half of the amount owed and the item a quarter; for 100.0 owed the payment is
      // 50.0 and the item 25.0.
      Double origTotalOwed = _invoice.getInvoiceTotalOwed();
      Double payAmount = origTotalOwed/2;
      Double payItemAmount = payAmount/2;
      // Both createPayment and createPaymentItem save into the current unit of work, which the
      // endHibernate below closes.
      _payment1 = createPayment(payAmount);
      createPaymentItem(payItemAmount, _invoice, _payment1); 

      endHibernate();
      startHibernateAtFcy111();

      list = findFieldChanges(_invoice);
      // Finalization alone must already have recorded the finalized date, final number and status
      // changes on the invoice.
      assertTrue("Should have invoice finalized date field change !", hasEventFieldChange(list, BillingField.INVOICE_FINALIZED_DATE));
      assertTrue("Should have invoice final number field change !", hasEventFieldChange(list, BillingField.INVOICE_FINAL_NBR));
      assertTrue("Should have invoice status field change !",       hasEventFieldChange(list, BillingField.INVOICE_STATUS));

      // update amount of the payment item only
      HibernateApi.getInstance().refresh(_payment1);
      Set paymentItems = _payment1.getPayPaymentItems();
      PaymentItem item = (PaymentItem) paymentItems.iterator().next();
      Double itemAmount = item.getPayitmAmount();
      // The chained assignment also halves itemAmount; an item of 25.0 is changed to 12.5.
      Double newItemAmount  = itemAmount = itemAmount/2;
      // No update call follows, unlike the rate test; the assertion below depends on endHibernate
      // persisting the changed item.
      item.setFieldValue(BillingField.PAYITM_AMOUNT, newItemAmount); //The amount is changed here

      endHibernate();
      startHibernateAtFcy111();
      list = findFieldChanges(_invoice);

      // The finalization changes recorded earlier must still be present next to the new payment
      // item amount change.
      assertTrue("Should have invoice finalized date field change !", hasEventFieldChange(list, BillingField.INVOICE_FINALIZED_DATE));
      assertTrue("Should have invoice final number field change !",   hasEventFieldChange(list, BillingField.INVOICE_FINAL_NBR));
      assertTrue("Should have invoice status field change !",         hasEventFieldChange(list, BillingField.INVOICE_STATUS));
      assertTrue("Should have payment item amount field change !",    hasEventFieldChange(list, BillingField.PAYITM_AMOUNT));

    } finally {
      endHibernate();
    }
  }

  /**
   * Tests if Invoice update events (for credit item amount) are raised correctly.
   */
  public void testInvoiceCreditItemAmountUpdate() throws BizViolation {

    // No parameter values are passed to generation.
    Map parmValues = null;
    try {
      //Create and insert Marine Event into the extract table
      createMarineTestEvents();

      startHibernateAtFcy111();

      _usCurrency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
      _invoiceType = HibernateApi.getInstance().load(InvoiceType.class, _invoiceType.getInvtypeGkey());

      //noinspection ConstantConditions
      _invoice = Invoice.createInvoice(_effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);

      IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
      mgr.generate(_invoice, parmValues);

      endHibernate();
      startHibernateAtFcy111();

      List list = findFieldChanges(_invoice);
      assertEquals("Wrong number of field changes found", 0, list != null ? list.size() : 0);
      _invoice = reloadInvoice(_invoice);
      // The credit is applied to a finalized invoice, so finalization is committed first by the
      // session switch below.
      mgr.finalize(_invoice);

      endHibernate();
      startHibernateAtFcy111();

      _invoice = reloadInvoice(_invoice);
      // The credit is dated with the invoice creation date and is a cash credit for the first
      // customer in US currency.
      _credit = createCredit(_invoice.getInvoiceCreated(), CreditTypeEnum.CASH);
      ICreditManager creditMgr = (ICreditManager) Roastery.getBean("creditManager");
      //noinspection ConstantConditions,ConstantConditions,ConstantConditions
      creditMgr.creditInvoice(_credit.getCreditGkey(), _invoice.getInvoiceGkey());
      endHibernate();
      startHibernateAtFcy111();

      _invoice = reloadInvoice(_invoice);
      // The credit is fetched again by gkey so its item set reflects what creditInvoice persisted.
      _credit = Credit.getCreditByGkey(_credit.getCreditGkey());
      // Exactly one credit item is expected for the one invoice; a null item set counts as zero.
      assertEquals("Wrong number of credit items", 1, _credit.getCreditItems() != null ? _credit.getCreditItems().size() : 0);

      CreditItem creditItem = (CreditItem) _credit.getCreditItems().iterator().next();
      // The item amount becomes half the total charges, e.g. 80.0 of 160.0 charges; no update call
      // follows, so endHibernate has to persist it.
      creditItem.setFieldValue(BillingField.CRDITM_AMOUNT, _invoice.getInvoiceTotalCharges()/2);

      endHibernate();
      startHibernateAtFcy111();
      list = findFieldChanges(_invoice);

      // The credit item change is searched for on the invoice, next to the earlier finalization
      // changes.
      assertTrue("Should have invoice finalized date field change !", hasEventFieldChange(list, BillingField.INVOICE_FINALIZED_DATE));
      assertTrue("Should have invoice final number field change !",   hasEventFieldChange(list, BillingField.INVOICE_FINAL_NBR));
      assertTrue("Should have invoice status field change !",         hasEventFieldChange(list, BillingField.INVOICE_STATUS));
      assertTrue("Should have credit item amount  field change !",    hasEventFieldChange(list, BillingField.CRDITM_AMOUNT));

    }
    finally {
      endHibernate();
    }
  }

  /**
   * Tests if Invoice update events (for tax) are raised correctly.
   */
  public void testInvoiceItemTaxUpdate() throws BizViolation {

    // No parameter values are supplied to generation.
    Map parmValues = null;

    try {
      //Create and insert Marine Event into the extract table
      createMarineTestEvents();

      startHibernateAtFcy111();

      _usCurrency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
      _invoiceType = HibernateApi.getInstance().load(InvoiceType.class, _invoiceType.getInvtypeGkey());

      //noinspection ConstantConditions
      _invoice = Invoice.createInvoice(_effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);

      IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
      mgr.generate(_invoice, parmValues);

      endHibernate();
      startHibernateAtFcy111();

      List list = findFieldChanges(_invoice);
      assertEquals("Should not have any field changes for this invoice Draft Nbr : " + _invoice.getInvoiceDraftNbr() +  " !", 0, list != null ? list.size() : 0);
      _invoice = reloadInvoice(_invoice);
      // The first item and its first tax are taken; this needs at least one tax, which the VAT and
      // sales tax linked to the first tariff in setUp are there to produce.
      InvoiceItem invoiceItem = (InvoiceItem) _invoice.getInvoiceInvoiceItems().iterator().next();
      InvoiceItemTax itemTax = (InvoiceItemTax) invoiceItem.getItemTaxes().iterator().next();
      Double itemTaxAmount = itemTax.getItemtaxAmount();
      // Unboxing needs a non-null tax amount; 4.0 becomes 6.0, while a zero amount would stay 0.0.
      Double newTaxAmount  = itemTaxAmount * 1.5d;
      // Only the tax row is changed, and the change must be reported against the invoice.
      itemTax.setFieldValue(BillingField.ITEMTAX_AMOUNT, newTaxAmount);

      endHibernate();
      startHibernateAtFcy111();

      list = findFieldChanges(_invoice);
      assertTrue("Should have invoice item tax amount field change !", hasEventFieldChange(list, BillingField.ITEMTAX_AMOUNT));

    } finally {
      endHibernate();
    }
  }

  /**
   * Renames the invoice type and checks that the rename is recorded against the invoice type
   * itself.
   */
  public void testInvoiceTypeUpdate() throws BizViolation {

    // A unique id is used for the new value so repeated runs still make a real change.
    final String NEW_INV_TYPE_ID = ArgoTestUtil.getUniqueId("NINV", 5);

    try {
      startHibernateAtFcy111();

      // The type built in setUp belongs to a closed unit of work, so it is hydrated again by gkey
      // before being changed.
      _invoiceType = InvoiceType.hydrate(_invoiceType.getInvtypeGkey());
      _invoiceType.setFieldValue(BillingField.INVTYPE_ID, NEW_INV_TYPE_ID);
      _hibernateApi.save(_invoiceType);
      endHibernate();


      startHibernateAtFcy111();
      _invoiceType = InvoiceType.hydrate(_invoiceType.getInvtypeGkey());
      // Confirms the new id was persisted before the field changes are checked.
      assertEquals(NEW_INV_TYPE_ID, _invoiceType.getInvtypeId());

      List<EventFieldChange> list = findFieldChanges(_invoiceType);
      assertTrue("Should have field change !", !list.isEmpty());

      // The failure message lists the metafield ids that were found, through
      // constructComaSeparatedStringFromFieldChanges.
      assertTrue("Should have invoice type id field change ! but found " +
                 constructComaSeparatedStringFromFieldChanges(list), hasEventFieldChange(list, BillingField.INVTYPE_ID));

    } finally {
      endHibernate();
    }
  }

  /**
   * Changes a service type description inside a callback transaction and checks both the update
   * event and its field change.
   */
  public void testServiceTypeUpdate() {

    final String SRVCTYPE_DESCRIPTION = "UPDATE TO SERVICE DESCRIPTION";
    try {
      // A one-element array lets the anonymous callback hand the gkey out, because the local it
      // captures must be final.
      final Serializable[] serviceTypeGkey = new Serializable[1];

      // The callback runs in its own transaction through invoke, so the change is committed before
      // the test opens its next unit of work.
      sessionForYard1111().invoke(new CarinaPersistenceCallback() {
        @Override
        protected void doInTransaction() {
          ServiceType serviceType = ServiceType.findServiceType(_SERVICE_TYPE_ID1);
          TestCase.assertNotNull(serviceType);
          serviceTypeGkey[0] = serviceType.getSrvctypeGkey();

          //Update the service type description
          serviceType.setFieldValue(BillingField.SRVCTYPE_DESCRIPTION, SRVCTYPE_DESCRIPTION);  //Update the description
        }
      });

      startHibernateAtFcy111();
      ServiceType serviceType = ServiceType.hydrate(serviceTypeGkey[0]);
      assertEquals(SRVCTYPE_DESCRIPTION, serviceType.getSrvctypeDescription());

      // The services manager must have recorded a SERVICE_TYPE_UPDATE event for this very service
      // type, beyond the field change itself.
      assertTrue("Event not recorded for " + serviceType.getSrvctypeId(), getServicesManager().hasEventTypeBeenRecorded(BillingEventEnum.SERVICE_TYPE_UPDATE, serviceType));


      List<EventFieldChange> list = findFieldChanges(serviceType);
      assertTrue("Should have service type description field change for this service type ID :" +
                 serviceType.getSrvctypeId() + " !", !list.isEmpty());

      assertTrue("Should have service type description field change ! but found " +
                 constructComaSeparatedStringFromFieldChanges(list), hasEventFieldChange(list, BillingField.SRVCTYPE_DESCRIPTION));


    } finally {
      endHibernate();
    }
  }

  /**
   * Creates a separate contract and checks that a description change raises CONTRACT_UPDATE and a
   * matching field change.
   */
  public void testContractUpdate() throws BizViolation {
    final String CONTRACT_DESCRIPTION = "UPDATE TO CONTRACT DESCRIPTION";
    try {

      // One-element holder for the gkey set inside the callback, as anonymous classes can only
      // capture final locals.
      final Serializable[] contractGkey = new Serializable[1];

      sessionForYard1111().invoke(new CarinaPersistenceCallback() {
        @Override
        protected void doInTransaction() {
          // The contract id is made unique from the base contract's id, so the shared base
          // contract from setUp is left unchanged.
          Contract baseContract = Contract.findOrCreateContract(ArgoTestUtil.getUniqueId(_baseContract1.getContractId(), 3), null, null);
          contractGkey[0] = baseContract.getContractGkey();
        }
      });

      startHibernateAtFcy111();
      Contract baseContract = Contract.hydrate(contractGkey[0]);
      baseContract.setFieldValue(BillingField.CONTRACT_DESCRIPTION, CONTRACT_DESCRIPTION);

      // The change is saved in this unit of work and only read back after the session switch
      // below.
      _hibernateApi.save(baseContract);

      endHibernate();
      startHibernateAtFcy111();
      baseContract = Contract.hydrate(contractGkey[0]);
      assertEquals(CONTRACT_DESCRIPTION, baseContract.getContractDescription());

      // The CONTRACT_UPDATE event must be recorded for this contract and not just the field
      // change.
      assertTrue("Event not recorded for " + baseContract.getContractId(), getServicesManager().hasEventTypeBeenRecorded(BillingEventEnum.CONTRACT_UPDATE, baseContract));

      List<EventFieldChange> list = findFieldChanges(baseContract);
      assertTrue("Should have contract description field change ! but found " +
                 constructComaSeparatedStringFromFieldChanges(list), hasEventFieldChange(list, BillingField.CONTRACT_DESCRIPTION));
    } finally {
      endHibernate();
    }
  }

  /**
   * Changes the amount of a rate on the shared base contract and expects the change to be reported
   * on the contract.
   */
  public void testContractTariffRateUpdate() throws BizViolation {
    try {

      startHibernateAtFcy111();
      // With an existing id this finds the base contract; setUp gave it a regular rate of 1.0 in
      // Canadian currency.
      _baseContract1 = Contract.findOrCreateContract(_baseContract1.getContractId(), null, null);
      // The first rate in the contract's set is taken, so the contract needs at least one rate.
      TariffRate rate = (TariffRate) _baseContract1.getContractTariffRates().iterator().next();
      Double amount = rate.getRateAmount();
      // A null amount becomes 1.5, any other is multiplied by 1.5; both null and 1.0 therefore
      // give 1.5.
      double newAmount = amount == null ? 1.5d : amount * 1.5d;
      rate.setFieldValue(BillingField.RATE_AMOUNT, newAmount);

      endHibernate();
      startHibernateAtFcy111();
      // The rate change is looked up against the contract, not the rate.
      List<EventFieldChange> list = EventFieldChange.findFieldChangesForEntity(_baseContract1, _baseContract1.getLogicalEntityType());
      assertTrue("Should have rate amount field change !", hasEventFieldChange(list, BillingField.RATE_AMOUNT));
      endHibernate();
    } finally {
      endHibernate();
    }
  }


  /**
   * Builds a fresh contract with a tier rate, changes a tier description and expects the change on
   * the contract.
   */
  public void testContractTariffRateTierUpdate() throws BizViolation {

    final String TIER_DESCRIPTION = "TIER NEW DESCRIPTION";
    try {
      final Serializable[] rateGkey = new Serializable[1];

      startHibernateAtFcy111();
      //Create the contract which will have the tariff rate
      Contract baseContract = Contract.findOrCreateContract(ArgoTestUtil.getUniqueId(_baseContract1.getContractId(), 3), null, null);

      //Create a service type
      ServiceType serviceType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, ArgoTestUtil.getUniqueId("S01"), ArgoTestUtil.getUniqueId("S01"));

      Tariff tariff = Tariff.findOrCreateTariff(serviceType, "T01", "T01");

      //Create the tariff including a rate of type tier
      TariffRate rate = TariffRate.findOrCreateTariffRate(baseContract, tariff, _lastMonth, RateTypeEnum.TIER, 100d, null, null, null, null, _usCurrency);
      // The rate gkey is kept so the rate can be hydrated again after the unit of work ends.
      rateGkey[0] = rate.getRateGkey();
      // The tier's first numeric argument, 0, is the value findTariffRateTier uses below to find
      // this tier.
      TariffRateTier.findOrCreateTariffRateTier(rate, 0d, 10d, 10d, 12d, "TIER1", null);

      endHibernate();
      startHibernateAtFcy111();
      List<EventFieldChange> list = findFieldChanges(baseContract);
      // Creating the contract, rate and tier must not record any field changes.
      assertTrue("Should not have any field changes for this contract ID : " + baseContract.getContractId() +  " !", list.isEmpty());
      //Now update the tier Description
      rate = TariffRate.hydrate(rateGkey[0]);
      // The tier is found by its starting value 0 on the rehydrated rate.
      TariffRateTier tier1 =  TariffRateTier.findTariffRateTier(rate, 0d);
      assertNotNull(tier1);
      tier1.setFieldValue(BillingField.TIER_DESCRIPTION, TIER_DESCRIPTION);

      // The tier is saved in this unit of work and the change is read back only after the session
      // switch.
      _hibernateApi.save(tier1);
      endHibernate();
      startHibernateAtFcy111();

      baseContract = Contract.hydrate(baseContract.getPrimaryKey());

      // A tier change must raise CONTRACT_UPDATE for the contract that owns the rate.
      assertTrue("Event not recorded for " + baseContract.getContractId(), getServicesManager().hasEventTypeBeenRecorded(BillingEventEnum.CONTRACT_UPDATE, baseContract));


      list = findFieldChanges(baseContract);
      // The tier description change is searched for on the contract, two levels above the tier.
      assertTrue("Should have tier description field change !", hasEventFieldChange(list, BillingField.TIER_DESCRIPTION));
      endHibernate();
    } finally {
      endHibernate();
    }
  }

  /**
   * Attaches an addendum to a new contract, changes its notes and expects the change on that
   * contract.
   */
  public void testContractAddendumUpdate() throws BizViolation {
    try {
      startHibernateAtFcy111();
      Contract baseContract = Contract.findOrCreateContract(ArgoTestUtil.getUniqueId(_baseContract1.getContractId(), 3), null, null);

      //Hydrate addendum to reuse its addendum and effective date.
      AddendumContract contract1Addendum2 = AddendumContract.hydrate(_contract1Addendum2.getAddconGkey());
      //Lets create separate Addendum Contract to the new contract created above.
      AddendumContract contractAddendum = AddendumContract.findOrCreateAddendumContract(baseContract, contract1Addendum2.getAddconAddendum(), contract1Addendum2.getAddconEffectiveDate());
      endHibernate();
      startHibernateAtFcy111();

      // The new addendum contract is hydrated again in the fresh unit of work before it is
      // changed.
      contractAddendum = AddendumContract.hydrate(contractAddendum.getAddconGkey());

      contractAddendum.setFieldValue(BillingField.ADDCON_NOTES, "NEW NOTES");
      _hibernateApi.save(contractAddendum);
      endHibernate();
      startHibernateAtFcy111();

      baseContract = Contract.hydrate(baseContract.getContractGkey());
      assertTrue("Event not recorded for " + baseContract.getContractId(), getServicesManager().hasEventTypeBeenRecorded(BillingEventEnum.CONTRACT_UPDATE, baseContract));
      // Addendum notes changes must show up in the field changes of the base contract.
      List<EventFieldChange> list = EventFieldChange.findFieldChangesForEntity(baseContract, baseContract.getLogicalEntityType());
      assertTrue("Should have addendum contract notes field change !", hasEventFieldChange(list, BillingField.ADDCON_NOTES));

    } finally {
      endHibernate();
    }
  }

  /**
   * Links the first customer to the base contract, changes the link's notes and expects the change
   * on the customer.
   */
  public void testCustomerContractUpdate() {

    try {
      startHibernateAtFcy111();
      //Create a new customer contract
      CustomerContract custCon = CustomerContract.findOrCreateCustomerContract(getCustomer1(), _baseContract1, _addendumContract1, _lastWeek);

      endHibernate();
      startHibernateAtFcy111();
      //Hydrate the customer contract and modify the notes.
      custCon = CustomerContract.hydrate(custCon.getCusconGkey());
      custCon.setFieldValue(BillingField.CUSCON_NOTES, "CUSCON NEW NOTES");

      _hibernateApi.save(custCon);
      endHibernate();
      startHibernateAtFcy111();
      //Hydrate the customer Contract & find the field changes
      custCon = CustomerContract.hydrate(custCon.getCusconGkey());
      // The notes change is looked up on the customer the link points to, not on the link itself.
      List<EventFieldChange> list = EventFieldChange.findFieldChangesForEntity(custCon.getCusconCustomer(), custCon.getCusconCustomer().getLogicalEntityType());
      assertTrue("Should have customer contract notes field change !", hasEventFieldChange(list, BillingField.CUSCON_NOTES));
    } finally {
      endHibernate();
    }
  }



  /*
  * (non-Javadoc)
  *
  * @see junit.framework.TestCase#setUp()
  */
  protected void setUp() throws Exception {
    // The base class setUp runs first; the shared fixtures used below, such as currencies,
    // contracts, taxes and _user, are fields this class does not create.
    super.setUp();

    // Taken once per test; both the invoice and the service tariff rule use this date.
    _effectiveDate = new Date();

    startHibernateAtFcy111();

    // Order matters: tariffs need the service type, taxes, surcharges and rates need the tariffs,
    // and the tariff rule needs the first tariff and the service type found by createInvoiceType.
    createServiceTypes();
    createTariffs();
    createTariffTaxes();
    createTariffSurcharges();
    createTariffRates();

    createInvoiceType();
    createTariffRule();

    createInvoiceType();
    createTariffRule();

    endHibernate();
  }

  /*
   * (non-Javadoc)
   *
   * @see junit.framework.TestCase#tearDown()
   */
  protected void tearDown() throws Exception {
    // Cleanup runs in a try so super.tearDown still runs when a delete throws.
    try {
      cleanUpData();
    } finally {
      super.tearDown();
    }
  }

  /**
   * Clean up the test entities
   * */
  private void cleanUpData() {
    // Deletes go from dependents to the rows they reference; each block is skipped when its
    // fixture was never created.
    try {

      // The extract event is written in a separate extract session, so it is deleted in one as
      // well.
      if (_bexmGkey != null) {

        Session extractSession = null;
        try {
          startHibernateAtFcy111();

          // The delete is committed in the extract session's own transaction, apart from the main
          // unit of work.
          extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
          ChargeableMarineEvent chgm = (ChargeableMarineEvent)extractSession.load(ChargeableMarineEvent.class, _bexmGkey);
          extractSession.delete(chgm);
          extractSession.getTransaction().commit();

          endHibernate();

          // Cleared only after a committed delete, so a later cleanup does not try to delete the
          // row again.
          _bexmGkey = null;
        } catch (Throwable t) {
          //noinspection ConstantConditions
          extractSession.getTransaction().rollback();
          // After the rollback only runtime exceptions are rethrown; the finally block below still
          // ends the extract session.
          if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
          }
        } finally {
          ExtractHibernateApi.getInstance().endExtractSession(extractSession);
        }
      }

      // Switched off for all deletes below and switched back on in the outer finally block, even
      // when a delete throws.
      HibernateApi.getInstance().setObsoletableDeleteEnabled(false);

      // The credit goes first because its items refer to the invoice deleted below.
      if (_credit != null) {
        //Delete Credit
        deleteTestData(_user, "Credit", _credit.getCreditGkey());
      }

      if (_invoice != null) {

        //Delete Invoice Parameter Values
        startHibernateAtFcy111();
        // Parameter values and items are read inside a short unit of work and deleted afterwards
        // through deleteTestData.
        List parmList =  InvoiceParmValue.getInvoiceParmValueByInvoice(_invoice);
        List sevtList = InvoiceItem.getInvoiceItemByInvoice(_invoice);
        endHibernate();

        if (parmList.isEmpty() == false) {
          for (Object aParmList : parmList) {
            InvoiceParmValue invParm = (InvoiceParmValue) aParmList;
            deleteTestData(_user, "InvoiceParmValue", invParm.getPrimaryKey());
          }
        }

        //Delete Service Event Taxes associated with Service Event
        if (sevtList.isEmpty() == false) {
          // For each item its taxes are deleted before the item itself.
          for (Object aSevtList : sevtList) {
            InvoiceItem setvt = (InvoiceItem) aSevtList;
            startHibernateAtFcy111();
            List serEvnTaxList = InvoiceItemTax.getServiceEventTaxByInvoiceItemGkey(setvt);
            endHibernate();

            for (Object aSerEvnTaxList : serEvnTaxList) {
              InvoiceItemTax serEvnTax = (InvoiceItemTax) aSerEvnTaxList;
              deleteTestData(_user, "InvoiceItemTax", serEvnTax.getPrimaryKey());
            }
            //Delete Service Events
            deleteTestData(_user, "InvoiceItem", setvt.getItemGkey());
          }
        }

        // The invoice's field changes and events are removed before the invoice row they refer to.
        deleteEventFieldChanges(_invoice);
        deleteEvents(_invoice);

        //Delete Invoice
        deleteTestData(_user, "Invoice", _invoice.getInvoiceGkey());
      }

      if (_servTariffRule != null) {
        //Delete Tariff Rule
        deleteTestData(_user, "ServiceTariffRule", _servTariffRule.getSrvctarGkey());
      }

      if (_custContract1 != null) {

        // Invoices and payments of the customer contract's customer are deleted before the
        // contract link itself.
        deleteStaleInvoices();
        deleteStalePayments();

        //Delete Customer Contract
        deleteTestData(_user, "CustomerContract", _custContract1.getCusconGkey());
      }

      // The customer is looked up in the Yard1111 context before its payments, credits, events and
      // row are deleted.
      startHibernateAtYard1111();
      Customer customer1 = getCustomer1();
      endHibernate();

      if (customer1 != null) {

        deleteStalePayments();

        deleteStaleCredits();

        //Delete EventFieldChanges and Events
        deleteEventFieldChanges(customer1);
        deleteEvents(customer1);

        deleteTestData(_user, "Customer", customer1.getCustGkey());

      }

      if (_customer2 != null) {
        deleteEventFieldChanges(_customer2);
        deleteEvents(_customer2);

        //Delete Second Customer
        deleteTestData(_user, "Customer", _customer2.getCustGkey());
      }

      // Rates, surcharge links and tariff taxes are deleted before the tariffs they belong to.
      if (_canadianToUsExchangeRate != null) {
        //Delete Currency Exchange Rate from Canadian to US Currency
        deleteTestData(_user, "CurrencyExchangeRate", _canadianToUsExchangeRate.getXrateGkey());
      }

      if (_addendum1Tariff1Rate != null) {
        //Delete Tariff Rate from Addendum 1 to Tariff
        deleteTestData(_user, "TariffRate", _addendum1Tariff1Rate.getRateGkey());
      }

      if (_addendum2Tariff2Rate != null) {
        //Delete Tariff Rate from Addendum 2 to Tariff
        deleteTestData(_user, "TariffRate", _addendum2Tariff2Rate.getRateGkey());
      }

      if (_tariff1Surcharge1 != null) {
        //Delete Surcharge 1 from Tariff 1
        deleteTestData(_user, "TariffIncludedTariff", _tariff1Surcharge1.getTartarGkey());
      }

      if (_contract1Tariff1Rate != null) {
        //Delete Tariff Rate from Contract 1 to Tariff
        deleteTestData(_user, "TariffRate", _contract1Tariff1Rate.getRateGkey());
      }

      if (_contract2Tariff1Rate != null) {
        //Delete Tariff Rate from Contract 2 to Tariff
        deleteTestData(_user, "TariffRate", _contract2Tariff1Rate.getRateGkey());
      }

      if (_tariff1Tax2 != null) {
        //Delete Tax 2 from Tariff 1
        deleteTestData(_user, "TariffTax", _tariff1Tax2.getTartaxGkey());
      }

      if (_tariff1Tax1 != null) {
        //Delete Tax 1 from Tariff 1
        deleteTestData(_user, "TariffTax", _tariff1Tax1.getTartaxGkey());
      }

      if (_tariff2 != null) {
        //Delete Tariff 2
        deleteTestData(_user, "Tariff", _tariff2.getTariffGkey());
      }

      if (_tariff1 != null) {
        //Delete Tariff 1
        deleteTestData(_user, "Tariff", _tariff1.getTariffGkey());
      }

      // Addendum links and the primary contract go before the contracts they reference.
      if (_contract1Addendum2 != null) {
        //Delete Addendum Contract 2 from Base Contract 1
        deleteTestData(_user, "AddendumContract", _contract1Addendum2.getAddconGkey());
      }

      if (_contract1Addendum1 != null) {
        //Delete Addendum Contract 1 from Base Contract 1
        deleteTestData(_user, "AddendumContract", _contract1Addendum1.getAddconGkey());
      }

      if (_primaryContract1 != null) {
        //Delete Primary Contract 1
        deleteTestData(_user, "PrimaryContract", _primaryContract1.getPriconGkey());
      }

      if (_addendumContract1 != null) {
        // Addendum links and customer contracts that point to the first addendum contract are
        // removed before that contract.
        deleteStaleAddendums();

        deleteStaleCustomerContracts();

        //Delete Addendum Contract 1
        deleteTestData(_user, "Contract", _addendumContract1.getContractGkey());
      }

      if (_addendumContract2 != null) {
        //Delete Addendum Contract 2
        deleteTestData(_user, "Contract", _addendumContract2.getContractGkey());

      }

      if (_baseContract1 != null) {

        // Tiers and rates of the base contract go first, including those the tests added, then its
        // field changes and events.
        deleteStaleTariffRates(_baseContract1);

        deleteEventFieldChanges(_baseContract1);
        deleteEvents(_baseContract1);

        //Delete Base Contract 1
        deleteTestData(_user, "Contract", _baseContract1.getContractGkey());
      }

      if (_baseContract2 != null) {

        deleteEventFieldChanges(_baseContract2);
        deleteEvents(_baseContract2);

        //Delete Base Contract 2
        deleteTestData(_user, "Contract", _baseContract2.getContractGkey());
      }

      // The invoice type and service type have field changes from the update tests, so those and
      // their events go first.
      if (_invoiceType != null) {

        deleteEventFieldChanges(_invoiceType);
        deleteEvents(_invoiceType);

        //Delete Billing Invoice Type
        deleteTestData(_user, "InvoiceType", _invoiceType.getInvtypeGkey());
      }

      if (_servType != null) {

        deleteEventFieldChanges(_servType);
        deleteEvents(_servType);

        //Delete Service Event Type
        deleteTestData(_user, "ServiceType", _servType.getSrvctypeGkey());
      }

      // Tax group taxes are deleted before the groups, tax rates and tax types they refer to.
      if (_taxGroupTax1Vat != null) {
        //Delete Tax Rate 1 of VAT Tax of Tax Group 1
        deleteTestData(_user, "TaxGroupTax", _taxGroupTax1Vat.getPrimaryKey());
      }

      if (_taxGroupTax2Vat != null) {
        //Delete Tax Rate 2 of VAT Tax of Tax Group 1
        deleteTestData(_user, "TaxGroupTax", _taxGroupTax2Vat.getPrimaryKey());
      }

      if (_taxGroupTax1Stx != null) {
        //Delete Tax Rate 1 of Sales Tax of Tax Group 1
        deleteTestData(_user, "TaxGroupTax", _taxGroupTax1Stx.getPrimaryKey());
      }

      if (_taxGroup2 != null) {

        // Customers that still point at the tax group are deleted before the group.
        deleteStaleUser(_taxGroup2);

        //Delete Tax Group 2
        deleteTestData(_user, "TaxGroup", _taxGroup2.getTaxgrpGkey());
      }

      if (_taxGroup1 != null) {

        deleteStaleUser(_taxGroup1);

        //Delete Tax Group 1
        deleteTestData(_user, "TaxGroup", _taxGroup1.getTaxgrpGkey());
      }

      if (_salesTaxRate != null) {
        //Delete Sales Tax rate
        deleteTestData(_user, "TaxRate", _salesTaxRate.getTaxrateGkey());
      }

      if (_vatTaxRate != null) {
        //Delete VAT Tax Rate
        deleteTestData(_user, "TaxRate", _vatTaxRate.getTaxrateGkey());
      }

      if (_salesTax != null) {
        //Delete Sales Tax
        deleteTestData(_user, "TaxType", _salesTax.getTaxGkey());
      }

      if (_vatTax != null) {
        //Delete the VAT tax
        deleteTestData(_user, "TaxType", _vatTax.getTaxGkey());
      }

      // Currencies go last because rates, invoices, credits and payments above refer to them.
      if (_usCurrency != null) {
        //Delete US Currency
        deleteTestData(_user, "Currency", _usCurrency.getCurrencyGkey());
      }

      if (_canadianCurrency != null) {
        //Delete Canadian Currency
        deleteTestData(_user, "Currency", _canadianCurrency.getCurrencyGkey());
      }

    } finally {
      HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
    }
  }

  /**
   * Runs in its own unit of work and deletes every field change found for the entity.
   */
  private void deleteEventFieldChanges(LogicalEntity inEntity) {
    startHibernateAtFcy111();
    List evntFieldChanges = findFieldChanges(inEntity);

    for (Object fieldChangeObj : evntFieldChanges) {
      EventFieldChange fieldChange = (EventFieldChange) fieldChangeObj;
      HibernateApi.getInstance().delete(fieldChange);
    }
    endHibernate();
  }

  /**
   * Finds events by the entity's primary key and logical entity type, and deletes them in one unit
   * of work.
   */
  private void deleteEvents(LogicalEntity inEntity) {
    startHibernateAtFcy111();
    DomainQuery dq = QueryUtils.createDomainQuery("Event").
        addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY, inEntity.getPrimaryKey())).
        addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_CLASS, inEntity.getLogicalEntityType()));

    List eventList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    for (Object anEventList : eventList) {
      Event nextEvent = (Event) anEventList;
      HibernateApi.getInstance().delete(nextEvent);
    }

    endHibernate();
  }

  /**
   * Needs an open unit of work; the credit is saved there and gets its gkey when that work is
   * committed.
   */
  private Credit createCredit(Date inCreditDate, CreditTypeEnum inCreditTypeEnum) {
    Credit credit = new Credit();
    FieldChanges fc = new FieldChanges();

    fc.setFieldChange(BillingField.CREDIT_DATE, inCreditDate);
    fc.setFieldChange(BillingField.CREDIT_TYPE, inCreditTypeEnum);
    fc.setFieldChange(BillingField.CREDIT_CUSTOMER, getCustomer1());
    fc.setFieldChange(BillingField.CREDIT_CURRENCY, _usCurrency);

    credit.applyFieldChanges(fc);
    HibernateApi.getInstance().save(credit);
    return credit;
  }

  /**
   * Invoice overload; queries by the invoice's own logical entity type.
   */
  private List<EventFieldChange> findFieldChanges(Invoice inInvoice) {
    return EventFieldChange.findFieldChangesForEntity(inInvoice, inInvoice.getLogicalEntityType());
  }

  /**
   * The entity is cast to HibernatingEntity, so every LogicalEntity passed here has to be one.
   */
  private List<EventFieldChange> findFieldChanges(LogicalEntity inEntity) {
    return EventFieldChange.findFieldChangesForEntity((HibernatingEntity) inEntity, inEntity.getLogicalEntityType());
  }

  /**
   * Returns null when no invoice has the draft number; the draft number itself must be non-null
   * for toString.
   */
  @Nullable
  private static Invoice reloadInvoice(Invoice inInvoice) {
    return Invoice.findInvoiceByDraftNbr(inInvoice.getInvoiceDraftNbr().toString());
  }

  /**
   * Matches by the metafield's qualified id string and stops at the first match; an empty list
   * gives false.
   */
  private boolean hasEventFieldChange(List<EventFieldChange> inList, MetafieldId inMetafieldId) {
    boolean hasChange = false;
    for (EventFieldChange eventFieldChange : inList) {
      hasChange = inMetafieldId.getQualifiedId().equals(eventFieldChange.getEvntfcMetafieldId());
      if (hasChange) {
        break;
      }
    }
    return hasChange;
  }

  private String constructComaSeparatedStringFromFieldChanges(List<EventFieldChange> inEventFieldChangeList) {

    // A set drops duplicate ids, so three changes to the same field appear once, in no fixed
    // order.
    Set<String> mfidSet = new HashSet<String>();
    for (EventFieldChange eventFieldChange : inEventFieldChangeList) {
      mfidSet.add(eventFieldChange.getEvntfcMetafieldId());
    }
    return StringUtils.collectionToCommaDelimitedString(mfidSet);
  }

  /**
   * Tiers are deleted before rates because each tier belongs to a rate.
   */
  private void deleteStaleTariffRates(Contract contract) {
    //Get all tariff rate over rates for the base Contract
    DomainQuery dq = QueryUtils.createDomainQuery("TariffRateTier").addDqPredicate(
        PredicateFactory.eq(BillingCompoundField.TIER_CONTRACT, contract.getContractGkey()));

    // Queries run as _user through CrudDelegate; the first column of each result row is passed to
    // deleteTestData as the key.
    BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
    QueryResult queryResult = bizResponse.getQueryResult();

    for (Iterator it = queryResult.getIterator(); it.hasNext();) {
      Object[] nextObj = (Object[]) it.next();
      Serializable nextId = (Serializable) nextObj[0];
      deleteTestData(_user, "TariffRateTier", nextId);
    }

    dq = QueryUtils.createDomainQuery("TariffRate").addDqPredicate(
        PredicateFactory.eq(BillingField.RATE_CONTRACT, contract.getContractGkey()));

    bizResponse = CrudDelegate.doDomainQuery(_user, dq);
    queryResult = bizResponse.getQueryResult();

    for (Iterator it1 = queryResult.getIterator(); it1.hasNext();) {
      Object[] nextObj = (Object[]) it1.next();
      Serializable nextId = (Serializable) nextObj[0];
      deleteTestData(_user, "TariffRate", nextId);
    }
  }

  /**
   * Deletes credits of the customer on the first customer contract; _custContract1 must be set.
   */
  private void deleteStaleCredits() {
    DomainQuery dq = QueryUtils.createDomainQuery("Credit").addDqPredicate(
        PredicateFactory.eq(BillingCompoundField.CREDIT_CUSTOMER, _custContract1.getCusconCustomer().getCustGkey()));

    BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
    QueryResult queryResult = bizResponse.getQueryResult();

    for (Iterator it = queryResult.getIterator(); it.hasNext();) {
      Object[] nextObj = (Object[]) it.next();
      Serializable nextId = (Serializable) nextObj[0];
      deleteTestData(_user, "Credit", nextId);
    }
  }

  /**
   * Deletes every customer whose tax group is this group.
   */
  private void deleteStaleUser(TaxGroup inTaxGroup) {
    //Delete any StaleUserS
    DomainQuery dq = QueryUtils.createDomainQuery("Customer").addDqPredicate(
        PredicateFactory.eq(BillingField.CUST_TAX_GROUP, inTaxGroup.getTaxgrpGkey()));

    BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
    QueryResult queryResult = bizResponse.getQueryResult();

    for (Iterator it = queryResult.getIterator(); it.hasNext();) {
      Object[] nextObj = (Object[]) it.next();
      Serializable nextId = (Serializable) nextObj[0];
      deleteTestData(_user, "Customer", nextId);
    }
  }

  /**
   * Deletes every customer contract whose customer contract field holds the first addendum
   * contract's gkey.
   */
  private void deleteStaleCustomerContracts() {
    //Delete any Customer Contracts for this addendum
    DomainQuery dq = QueryUtils.createDomainQuery("CustomerContract").addDqPredicate(
        PredicateFactory.eq(BillingField.CUSCON_CUSTOMER_CONTRACT, _addendumContract1.getContractGkey()));

    BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
    QueryResult queryResult = bizResponse.getQueryResult();

    for (Iterator it = queryResult.getIterator(); it.hasNext();) {
      Object[] nextObj = (Object[]) it.next();
      Serializable nextId = (Serializable) nextObj[0];
      deleteTestData(_user, "CustomerContract", nextId);
    }
  }

  /**
   * Deletes every addendum link whose addendum is the first addendum contract.
   */
  private void deleteStaleAddendums() {
    //Delete any Addendum Contracts for this addendum
    DomainQuery dq = QueryUtils.createDomainQuery("AddendumContract").addDqPredicate(
        PredicateFactory.eq(BillingField.ADDCON_ADDENDUM, _addendumContract1.getContractGkey()));

    BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
    QueryResult queryResult = bizResponse.getQueryResult();

    for (Iterator it = queryResult.getIterator(); it.hasNext();) {
      Object[] nextObj = (Object[]) it.next();
      Serializable nextId = (Serializable) nextObj[0];
      deleteTestData(_user, "AddendumContract", nextId);
    }
  }

  /**
   * Deletes payments of the customer on the first customer contract; _custContract1 must be set.
   */
  private void deleteStalePayments() {
    DomainQuery dq = QueryUtils.createDomainQuery("Payment").addDqPredicate(
        PredicateFactory.eq(BillingField.PAY_CUSTOMER, _custContract1.getCusconCustomer().getCustGkey()));
    BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
    QueryResult queryResult = bizResponse.getQueryResult();
    for (Iterator it = queryResult.getIterator(); it.hasNext();) {
      Object[] nextObj = (Object[]) it.next();
      Serializable nextId = (Serializable) nextObj[0];
      deleteTestData(_user, "Payment", nextId);
    }
  }

  /**
   * Deletes invoices whose payee is the customer on the first customer contract.
   */
  private void deleteStaleInvoices() {
    DomainQuery dq = QueryUtils.createDomainQuery("Invoice").addDqPredicate(
        PredicateFactory.eq(BillingField.INVOICE_PAYEE_CUSTOMER, _custContract1.getCusconCustomer().getCustGkey()));
    BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
    QueryResult queryResult = bizResponse.getQueryResult();

    for (Iterator it = queryResult.getIterator(); it.hasNext();) {
      Object[] nextObj = (Object[]) it.next();
      Serializable nextId = (Serializable) nextObj[0];
      deleteTestData(_user, "Invoice", nextId);
    }
  }

  /**
   * Builds an AND of four equality tests on the extract event: vessel id, visit id, event type and
   * a queued-or-partial status.
   */
  private static SavedPredicate createVesselIdVisitIdPredicate() {
    // Vessel, visit and event type values are the same constants createMarineTestEvents writes, so
    // the test event matches all three.
    ValueHolder vesselId = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory.valueOf("bexmVslId"),
                                                                     PredicateVerbEnum.EQ,
                                                                     _VESSELID,
                                                                     null,
                                                                     0,
                                                                     false, PredicateParmEnum.NO_PARM, null, null);

    ValueHolder visitlId = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory.valueOf("bexmVvId"),
                                                                     PredicateVerbEnum.EQ, _VV_ID1,
                                                                     null,
                                                                     1,
                                                                     false, PredicateParmEnum.NO_PARM, null, null);

    ValueHolder serviceType = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory.valueOf("bexmEventTypeId"),
                                                                        PredicateVerbEnum.EQ, _SERVICE_TYPE_ID1,
                                                                        null,
                                                                        2,
                                                                        false, PredicateParmEnum.NO_PARM, null, null);

    // The status child is built on BEXM_STATUS; the test event's status is set to _QUEUED.
    ValueHolder queuedOrPartial = createQueuedOrPartialPredicateValueHolder(ArgoExtractField.BEXM_STATUS, 3);

    // The AND has no metafield or value of its own; its four children carry the integers 0 to 3 in
    // the order listed.
    ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null, null, 1, false,
                                                                    PredicateParmEnum.NO_PARM, null,
                                                                    new ValueHolder[]{vesselId, visitlId, serviceType,
                                                                                      queuedOrPartial});

    SavedPredicate savedPred = new SavedPredicate(primAnd);
    return savedPred;
  }

  /**
   * Builds an equality rule on one metafield whose mapped value is the tariff gkey, shown with the
   * tariff id.
   */
  private static ValueHolder createRule(String inMetafieldId, Object inValue, String inRuleId, Long inRuleGkey) {

    ValueObject vao = new ValueObject("EntityMappingPredicate");
    FieldValue fv1 = new FieldValue(BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY, inRuleGkey, inRuleId);
    FieldValue[] fv = {fv1};

    // The rule is not negated and has no next or sub predicate, so it is a single equality test.
    vao.setFieldValue(ArgoField.EMAPP_METAFIELD, com.talbero.framework.metafields.MetafieldIdFactory.valueOf(inMetafieldId));
    vao.setFieldValue(ArgoField.EMAPP_VERB, PredicateVerbEnum.EQ);
    vao.setFieldValue(ArgoField.EMAPP_VALUE, inValue);
    vao.setFieldValue(ArgoField.EMAPP_NEGATED, Boolean.FALSE);
    vao.setFieldValue(ArgoField.EMAPP_UI_VALUE, inValue);
    vao.setFieldValue(ArgoField.EMAPP_NEXT_PREDICATE, null);
    vao.setFieldValue(ArgoField.EMAPP_SUB_PREDICATE, null);

    vao.setFieldValue(ArgoBizMetafield.EMAPP_MAPPED_VALUES, fv);

    return vao;
  }

  /**
   * A check payment for the first customer in US currency; needs an open unit of work, in which it
   * is saved.
   */
  private Payment createPayment(Double inAmount) {
    Payment payment = new Payment();
    FieldChanges changes = new FieldChanges();
    changes.setFieldChange(BillingField.PAY_TYPE, PaymentTypeEnum.CHECK);
    changes.setFieldChange(BillingField.PAY_DATE, new Date());
    changes.setFieldChange(BillingField.PAY_AMOUNT, inAmount);
    changes.setFieldChange(BillingField.PAY_CURRENCY, _usCurrency);
    changes.setFieldChange(BillingField.PAY_BANK_NAME, "Bank of America");
    changes.setFieldChange(BillingField.PAY_REMARK, "Payment 1 Remarks");
    changes.setFieldChange(BillingField.PAY_CHEQUE_NBR, 12345678L);
    changes.setFieldChange(BillingField.PAY_CHEQUE_DATE, new Date());
    changes.setFieldChange(BillingField.PAY_CHEQUE_RTTN, "123456789012345678");
    changes.setFieldChange(BillingField.PAY_CUSTOMER, getCustomer1());
    payment.applyFieldChanges(changes);
    HibernateApi.getInstance().save(payment);

    return payment;
  }

  /**
   * Links one payment to one invoice for the given amount; the payment's item collection is not
   * updated in memory.
   */
  private static PaymentItem createPaymentItem(Double inAmount, Invoice inInvoice, Payment inPayment) {
    PaymentItem payItem = new PaymentItem();
    FieldChanges changes = new FieldChanges();
    changes.setFieldChange(BillingField.PAYITM_PAYMENT, inPayment);
    changes.setFieldChange(BillingField.PAYITM_INVOICE, inInvoice);
    changes.setFieldChange(BillingField.PAYITM_AMOUNT, inAmount);
    payItem.applyFieldChanges(changes);
    HibernateApi.getInstance().save(payItem);
    return payItem;
  }

  /**
   * Opens its own unit of work to create the marine invoice type and store the vessel, visit,
   * event type and status predicate on it.
   */
  private void createInvoiceType() {

    startHibernateAtFcy111();
    //Create an invoice type for Marine Service Item Type
    _invoiceType = InvoiceType.findOrCreateInvoiceType(_INVOICE_TYPE1, _INVOICE_TYPE_DESC, ExtractEntityEnum.MARINE);

    //Get the service type ONE
    _servType = ServiceType.findServiceType(_SERVICE_TYPE_ID1);

    SavedPredicate predicate = createVesselIdVisitIdPredicate();
    InvoiceType.updateInvoiceType(_invoiceType.getInvtypeId(), predicate);

    endHibernate();
  }

  /**
   * Opens its own unit of work; needs _servType from createInvoiceType and _tariff1 from
   * createTariffs.
   */
  private void createTariffRule() {
    startHibernateAtFcy111();
    //Create a tariff rule to be used in this test case
    _servTariffRule = ServiceTariffRule.findOrCreateServiceTariffRule(_servType, _effectiveDate);

    // Maps vessel class _VESSCLASSID1 to the first tariff; the test event carries this vessel
    // class.
    ValueHolder rule = createRule("bexmVslClassId", _VESSCLASSID1, _tariff1.getTariffId(), _tariff1.getTariffGkey());
    _servTariffRule.setServiceTariffRuleDto(rule);

    endHibernate();

  }

  /**
   * Creates all service types
   */
  public void createServiceTypes() {

    //Create a marine service type 1
    _serviceType1 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, _SERVICE_TYPE_ID1, _SERVICE_TYPE_DESCRIPTION1);
  }

  /**
   * Creates all tariffs
   */
  public void createTariffs() {

    //Create Tariff 1 & 2
    _tariff1 = Tariff.findOrCreateTariff(_serviceType1, _TARIFF_ID1, _TARIFF_DESCRIPTION1);
    // Both tariffs belong to the first service type.
    _tariff2 = Tariff.findOrCreateTariff(_serviceType1, _TARIFF_ID2, _TARIFF_DESCRIPTION2);

    Tariff[] tariffs = {_tariff1, _tariff2};
    for (Tariff tariff : tariffs) {
      // Both tariffs are set to ACTIVE after creation.
      tariff.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }
  }

  /**
   * Creates all taxes for the tariff
   */
  public void createTariffTaxes() {
    //Add tax ONE & TWO (Vat & Sales Tax) to the tariff 1
    _tariff1Tax1 = TariffTax.findOrCreateTariffTax(_tariff1, _vatTax);
    // VAT and sales tax are both linked to the first tariff, which gives invoice items their
    // taxes.
    _tariff1Tax2 = TariffTax.findOrCreateTariffTax(_tariff1, _salesTax);
  }

  /**
   * Creates all Surcharges
   */
  public void createTariffSurcharges() {

    // Includes the second tariff in the first as a surcharge.
    _tariff1Surcharge1 = TariffIncludedTariff.findOrCreatencludedTariff(_tariff1, _tariff2);
  }

  /**
   * Creates all Tariff Rates
   */
  public void createTariffRates() {
    // Rates differ by contract, effective date and currency: base contract one 1.0 in Canadian
    // currency, base contract two 5.0, addendum one 9.0 from last week, addendum two 10.0 on the
    // second tariff from next week.
    _contract1Tariff1Rate = TariffRate.findOrCreateTariffRate(_baseContract1, _tariff1, _lastMonth, RateTypeEnum.REGULAR, _RATE1, null, null,
                                                              null, null, _canadianCurrency);
    _contract2Tariff1Rate = TariffRate.findOrCreateTariffRate(_baseContract2, _tariff1, _lastMonth, RateTypeEnum.REGULAR, _RATE5, null, null,
                                                              null, null, _usCurrency);
    _addendum1Tariff1Rate = TariffRate.findOrCreateTariffRate(_addendumContract1, _tariff1, _lastWeek, RateTypeEnum.REGULAR, _RATE9, null,
                                                              null, null, null, _usCurrency);
    _addendum2Tariff2Rate = TariffRate.findOrCreateTariffRate(_addendumContract2, _tariff2, _nextWeek, RateTypeEnum.REGULAR, _RATE10, null,
                                                              null, null, null, _usCurrency);
  }

  /**
   * Writes one queued marine extract event in its own extract session and keeps its gkey for
   * cleanup.
   */
  private Long createMarineTestEvents() {
    ChargeableMarineEvent cme = new ChargeableMarineEvent();
    // Persist Events
    startHibernateAtFcy111();

    cme.setFieldValue(ArgoExtractField.BEXM_BATCH_ID, _BATCH_ID);
    // The event type id is the first service type's id, one of the values the invoice type's
    // predicate tests.
    cme.setFieldValue(ArgoExtractField.BEXM_EVENT_TYPE_ID, _SERVICE_TYPE_ID1);
    cme.setFieldValue(ArgoExtractField.BEXM_EVENT_GKEY, _EVENT_GKEY);
    cme.setFieldValue(ArgoExtractField.BEXM_QUANTITY, _QUANTITY);
    cme.setFieldValue(ArgoExtractField.BEXM_QUANTITY_UNIT, _QUANTITY_UNIT);

    cme.setFieldValue(ArgoExtractField.BEXM_FACILITY_ID, _FACILITY);
    cme.setFieldValue(ArgoExtractField.BEXM_COMPLEX_ID, _COMPLEX);

    // The first customer is both operator and vessel operator of the event.
    cme.setFieldValue(ArgoExtractField.BEXM_OPERATOR_ID, getCustomerId1());

    // The visit gkey reuses the event gkey constant.
    cme.setFieldValue(ArgoExtractField.BEXM_VVD_GKEY, _EVENT_GKEY);
    cme.setFieldValue(ArgoExtractField.BEXM_VV_ID, _VV_ID1);
    // The visit runs from last week to next week.
    cme.setFieldValue(ArgoExtractField.BEXM_VV_A_T_A, _lastWeek);
    cme.setFieldValue(ArgoExtractField.BEXM_VV_A_T_D, _nextWeek);

    cme.setFieldValue(ArgoExtractField.BEXM_VSL_NAME, _VSL_NAME1);
    cme.setFieldValue(ArgoExtractField.BEXM_VSL_ID, _VESSELID);
    cme.setFieldValue(ArgoExtractField.BEXM_VSL_TYPE_ID, _VSL_TYPE_ID1);
    cme.setFieldValue(ArgoExtractField.BEXM_VSL_CLASS_ID, _VESSCLASSID1);
    cme.setFieldValue(ArgoExtractField.BEXM_VSL_LOA_CM, _VSL_LOA_CM);
    cme.setFieldValue(ArgoExtractField.BEXM_VSL_BEAM_CM, null);
    cme.setFieldValue(ArgoExtractField.BEXM_VSL_NET_REVENUE_TONS, _VSL_NET_REVENUE_TONS);
    cme.setFieldValue(ArgoExtractField.BEXM_VSL_GROSS_REVENUE_TONS, _VSL_GROSS_REVENUE_TONS);
    cme.setFieldValue(ArgoExtractField.BEXM_VSL_IS_SELF_SUSTAINING, Boolean.FALSE);
    cme.setFieldValue(ArgoExtractField.BEXM_VSL_OPERATOR_ID, getCustomerId1());
    cme.setFieldValue(ArgoExtractField.BEXM_VSL_OPERATOR_NAME, _VSL_OPERATOR_NAME1);
    cme.setFieldValue(ArgoExtractField.BEXM_IS_LOCKED, Boolean.FALSE);

    cme.setFieldValue(ArgoExtractField.BEXM_STATUS, _QUEUED);

    // The facility key comes from the thread's current facility context.
    cme.setFieldValue(ArgoExtractField.BEXM_FACILITY, ContextHelper.getThreadFacilityKey());

    Session extractSession = null;
    try {
      // Saved and committed in the extract session's own transaction, separate from the main unit
      // of work.
      extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
      extractSession.saveOrUpdate(cme);
      extractSession.getTransaction().commit();
      // The gkey is stored only after the commit succeeds.
      _bexmGkey = cme.getBexmGkey();
    } catch (Throwable t) {
      assert extractSession != null;
      extractSession.getTransaction().rollback();
      // Only runtime exceptions are rethrown after the rollback; the finally block still ends the
      // extract session.
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
    } finally {
      //noinspection ConstantConditions
      ExtractHibernateApi.getInstance().endExtractSession(extractSession);
    }

    // Returns the stored gkey, which is null when no event has been saved in this test.
    return _bexmGkey;
  }

  /**
   * To Test the Service Type
   */
  private static String _SERVICE_TYPE_ID1 = "INV_UPDT_SRV_TYPE";
  /**
   * Description of the first service type.
   */
  private String _SERVICE_TYPE_DESCRIPTION1 = "Service Type ONE";
  /**
   * Status written to the extract event; the invoice type's status predicate tests this field.
   */
  static final String _QUEUED = "QUEUED";
  private ServiceType _serviceType1;

  //To test the tariff
  private Payment _payment1;
  private Tariff _tariff1;
  private String _TARIFF_ID1 = "TAR1";
  private String _TARIFF_DESCRIPTION1 = "Tariff ONE";
  private Tariff _tariff2;
  private String _TARIFF_ID2 = "TAR2";
  private String _TARIFF_DESCRIPTION2 = "Tariff TWO";
  private TariffTax _tariff1Tax1;
  private TariffTax _tariff1Tax2;
  private TariffIncludedTariff _tariff1Surcharge1;
  private TariffRate _contract1Tariff1Rate;
  private TariffRate _contract2Tariff1Rate;
  private TariffRate _addendum1Tariff1Rate;
  private TariffRate _addendum2Tariff2Rate;

  // Tariff Rate Values
  private Double _RATE1 = 1.0;
  private Double _RATE5 = 5.0;
  private Double _RATE9 = 9.0;
  private Double _RATE10 = 10.0;

  // To test the invoice
  private InvoiceType _invoiceType;
  /**
   * Gkey of the extract event; when non-null, cleanup deletes that event.
   */
  private Long _bexmGkey;
  /**
   * Set by the invoice tests; when non-null, cleanup removes its items, taxes, parameter values,
   * events and field changes.
   */
  private Invoice _invoice;
  private String _INVOICE_TYPE1 = "MARINE_TST1";
  private String _INVOICE_TYPE_DESC = "MARINE INVOICE TYPE TEST 1";
  private ServiceType _servType;
  private Date _effectiveDate;

  /**
   * Tariff rule created in setUp and deleted in cleanup.
   */
  private ServiceTariffRule _servTariffRule;

  /**
   * Used both on the extract event and in the tariff rule, which links the event to the first
   * tariff.
   */
  private static final String _VESSCLASSID1 = "VCLS1";
  public final static String _VESSELID = "VSLID1";
  public static final String _QUANTITY_UNIT = "MT";
  public final static String _VV_ID1 = "VVID1";
  public final static String _VSL_NAME1 = "TEST VESSEL 1";
  public final static String _VSL_TYPE_ID1 = "VTP1";
  public final static String _VSL_OPERATOR_NAME1 = "OPR1 NAME";

  /**
   * Constant written to the extract event as its batch id.
   */
  public final static Long _BATCH_ID = -1L;
  /**
   * Written to the extract event as both event gkey and visit gkey.
   */
  public final static Long _EVENT_GKEY = -1L;
  public final static Double _QUANTITY = 10d;
  public final static Long _VSL_LOA_CM = 1700L;
  public final static Double _VSL_NET_REVENUE_TONS = 2000d;
  public final static Double _VSL_GROSS_REVENUE_TONS = 2500d;

  /**
   * Set only by the credit test; when non-null, cleanup deletes the credit.
   */
  private Credit _credit;
}
