/*
 * Exercises the invoice manager's merge and undo-merge operations against real persistence
 * sessions. setUp builds master data in a fixed order, because each step reads fields the step
 * before it set: service type, tariffs, tariff taxes, surcharge, rates, invoice types, then a
 * tariff rule. Each test writes two queued chargeable unit events through a separate extract
 * session and builds invoices whose items point at those events. It then merges both invoices into
 * the second one's draft and undoes the merge using the merged invoice's draft number. Instance
 * fields carry the created entities and event keys from step to step so the delete helpers can
 * remove them in dependency order.
 */
package com.talbero.billing.business;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.model.Operator;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.business.atoms.BillingLogicalEntityEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.Contract;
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
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.time.CodeTimer;
import com.talbero.services.ServicesField;
import com.talbero.services.business.event.Event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.FlushMode;
import org.hibernate.classic.Session;

/**
 * Deprecation warnings are suppressed for the whole class; most persistence work runs in short
 * sessions opened and closed with the start/end helpers.
 */
@SuppressWarnings("deprecation")
public class UndoMergeInvoiceSaTestSuite extends AbstractBillingTestCase {
	/**
	 * Passes the test name through to the base test case.
	 */
	public UndoMergeInvoiceSaTestSuite(String inS) {
        super(inS);
    }

	/**
	 * The operator id is read in a yard-level session and closed before the facility-level master
	 * data is built, since each create method opens and ends its own session.
	 */
	@Override
	protected void setUp() throws Exception {
        super.setUp();
        startHibernateAtYard1111();
        // Stored in a static field so createUnitTestEvents1 and createUnitTestEvents2 can find the
        // operator row in the extract database by id.
        _opr1_id = getOpr1().getOprId();
        endHibernate();

        // Create master data
        _effectiveDate = new Date();
        // _effectiveDate must be set before createTariffRule runs, because the rule is created as
        // effective from this date.
        createServiceTypes();
        createTariffs();
        createTariffTaxes();
        // Must follow createTariffs, because the surcharge links _tariff1 and _tariff2.
        createTariffSurcharges();
        // Rates are created for _tariff1 and _tariff2, so the tariffs must exist first.
        createTariffRates();
        createInvoiceType();     
        // Runs last, because it reads _serviceType1 as createInvoiceType reloaded it and reads
        // _tariff1 for the rule's target.
        createTariffRule();
    }


    /**
     * Deletes the created data with dependents before their parents: events, invoices, rules,
     * contracts, tariffs, invoice types, taxes and currencies. Each block runs only if the field
     * holding that entity is non-null.
     */
    private void cleanUpData() {

        try {

            // If the ChargeableUnitEvents were created here, delete them.
        	if (_bexuGkey1 != null) {
            // Starts as null so the finally block can hand it to endExtractSession whether or not
            // the session was opened.
            Session extractSession = null ;
            try {
            	startHibernateAtFcy111();
            	extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            	if (_bexuGkey1 != null) {
            		ChargeableUnitEvent chgu1 = (ChargeableUnitEvent) extractSession.load(ChargeableUnitEvent.class ,
                        _bexuGkey1);
            		extractSession.delete(chgu1);
            	}
            	if (_bexuGkey2 != null) {
            		ChargeableUnitEvent chgu2 = (ChargeableUnitEvent) extractSession.load(ChargeableUnitEvent.class ,
                        _bexuGkey2);
            		extractSession.delete(chgu2);
            	} 
            	// The gkeys are reset only after a successful commit, so a later call does not try
            	// to load and delete the same events again.
            	extractSession.getTransaction().commit();
                _bexuGkey1 = null;
                _bexuGkey2 = null;
                
           } catch(Throwable t) {
                // Rolls back the extract transaction; only RuntimeExceptions are rethrown, and
                // other Throwables stop here after the rollback.
                extractSession.getTransaction().rollback();
                if (t instanceof RuntimeException) {
                    throw (RuntimeException) t;
                }
        	}
            	finally {
                ExtractHibernateApi.getInstance().endExtractSession(extractSession);
                endHibernate();
            }
        }
      

        	// Switched off for all the deletes below and switched back on in the outer finally,
        	// even if a delete throws.
        	HibernateApi.getInstance().setObsoletableDeleteEnabled(false);

            // Invoices go first, because their items, parameters and taxes refer to the invoice
            // type, customer and rates deleted further down.
            if (_invoice1 != null ) deleteInvoice(_invoice1);
            if (_invoice2 != null ) deleteInvoice(_invoice2);
            if (_mergedInvoice != null) deleteInvoice(_mergedInvoice);

            if (_servTariffRule != null) deleteTestData(_user, "ServiceTariffRule", _servTariffRule.getSrvctarGkey());        
            // Any invoice whose payee is this contract's customer is removed before the customer
            // contract itself.
            if (_custContract1 != null) {
                deleteStaleInvoices();
                deleteTestData(_user, "CustomerContract", _custContract1.getCusconGkey());}

            // Customer 1 is looked up inside its own facility session, and the session is ended
            // before deleteTestData runs.
            startHibernateAtFcy111();
            Customer customer = getCustomer1();
            endHibernate();
            if (customer != null) {
                deleteTestData(_user, "Customer", customer.getCustGkey());}
            if (_customer2 != null) deleteTestData(_user, "Customer", _customer2.getCustGkey());
            if (_canadianToUsExchangeRate != null) deleteTestData(_user, "CurrencyExchangeRate", _canadianToUsExchangeRate.getXrateGkey());
            if (_addendum1Tariff1Rate != null)  deleteTestData(_user, "TariffRate", _addendum1Tariff1Rate.getRateGkey());
            if (_addendum2Tariff2Rate != null)  deleteTestData(_user, "TariffRate", _addendum2Tariff2Rate.getRateGkey());
            if (_tariff1Surcharge1 != null)  deleteTestData(_user, "TariffIncludedTariff", _tariff1Surcharge1.getTartarGkey());
            if (_contract1Tariff1Rate != null)  deleteTestData(_user, "TariffRate", _contract1Tariff1Rate.getRateGkey());
            if (_contract2Tariff1Rate != null)  deleteTestData(_user, "TariffRate", _contract2Tariff1Rate.getRateGkey());
            if (_tariff1Tax2 != null)  deleteTestData(_user, "TariffTax", _tariff1Tax2.getTartaxGkey());
            if (_tariff1Tax1 != null)  deleteTestData(_user, "TariffTax", _tariff1Tax1.getTartaxGkey());
            if (_tariff2 != null)  deleteTestData(_user, "Tariff", _tariff2.getTariffGkey());
            if (_tariff1 != null)  deleteTestData(_user, "Tariff", _tariff1.getTariffGkey());
            if (_contract1Addendum2 != null)  deleteTestData(_user, "AddendumContract", _contract1Addendum2.getAddconGkey());
            if (_contract1Addendum1 != null)  deleteTestData(_user, "AddendumContract", _contract1Addendum1.getAddconGkey());
            if (_primaryContract1 != null)  deleteTestData(_user, "PrimaryContract", _primaryContract1.getPriconGkey());
            // Addendum contracts and customer contracts that point at this contract are removed
            // first, so the contract row is no longer referenced.
            if (_addendumContract1 != null)  {
                deleteStaleAddendums();
                deleteStaleCustomerContracts();
                deleteTestData(_user, "Contract", _addendumContract1.getContractGkey());}
            if (_addendumContract2 != null)  deleteTestData(_user, "Contract", _addendumContract2.getContractGkey());
            // Tier rates and rates attached to the base contract are cleared before the contract
            // is deleted.
            if (_baseContract1 != null)  {
                deleteStaleTariffRates(_baseContract1);
                deleteTestData(_user, "Contract", _baseContract1.getContractGkey());}
            if (_baseContract2 != null)  deleteTestData(_user, "Contract", _baseContract2.getContractGkey());
            // Events recorded against the invoice type are deleted before the invoice type row.
            if (_invoiceType1 != null) { 
            	deleteEvents("InvoiceType", _invoiceType1.getInvtypeGkey(),
                        BillingLogicalEntityEnum.INVOICE_TYPE);
           deleteTestData(_user, "InvoiceType", _invoiceType1.getInvtypeGkey());}
            if (_serviceType1 != null)  deleteTestData(_user, "ServiceType", _serviceType1.getSrvctypeGkey());
            // Tax-group tax links go before the tax groups, and customers assigned to a group go
            // before the group.
            if (_taxGroupTax1Vat != null)  deleteTestData(_user, "TaxGroupTax", _taxGroupTax1Vat.getPrimaryKey());
            if (_taxGroupTax2Vat != null)  deleteTestData(_user, "TaxGroupTax", _taxGroupTax2Vat.getPrimaryKey());
            if (_taxGroupTax1Stx != null)  deleteTestData(_user, "TaxGroupTax", _taxGroupTax1Stx.getPrimaryKey());
            if (_taxGroup2 != null) {
                deleteStaleCustomerFor(_taxGroup2);
                deleteTestData(_user, "TaxGroup", _taxGroup2.getTaxgrpGkey());}
            if (_taxGroup1 != null) {
                deleteStaleCustomerFor(_taxGroup1);
                deleteTestData(_user, "TaxGroup", _taxGroup1.getTaxgrpGkey());}
            // Tax rates are deleted before their tax types, and currencies are deleted last.
            if (_salesTaxRate != null)  deleteTestData(_user, "TaxRate", _salesTaxRate.getTaxrateGkey());
            if (_vatTaxRate != null)  deleteTestData(_user, "TaxRate", _vatTaxRate.getTaxrateGkey());
           if (_salesTax != null)  deleteTestData(_user, "TaxType", _salesTax.getTaxGkey());
            if (_vatTax != null)  deleteTestData(_user, "TaxType", _vatTax.getTaxGkey());
            if (_usCurrency != null)  deleteTestData(_user, "Currency", _usCurrency.getCurrencyGkey());
            if (_canadianCurrency != null)  deleteTestData(_user, "Currency", _canadianCurrency.getCurrencyGkey());

        } finally {

            HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
       }
    }

	 /*
     * Create some invoice items, then undo merge the merged invoice
     */
    public void testUndoMergeInvoice() {

        // createUnitTestEvents1 and createUnitTestEvents2 each start and end their own facility
        // session as well.
        startHibernateAtFcy111();
        
        // Each call commits one QUEUED event and records its gkey in _bexuGkey1 or _bexuGkey2 for
        // cleanUpData.
        createUnitTestEvents1();
        createUnitTestEvents2();

        startHibernateAtFcy111();
        Customer customer = getCustomer1();
        endHibernate();

        // Each invoice gets exactly one item, priced at 120.0 from _contract1Tariff1Rate and tied
        // to its own event.
        _invoice1 = createInvoice(_invoiceType1, customer, _event1);
        assertNotNull(_invoice1);
        assertTrue(! _invoice1.getInvoiceInvoiceItems().isEmpty());
        
        _invoice2 = createInvoice(_invoiceType1, customer, _event2);
        assertNotNull(_invoice2);    
        assertTrue(! _invoice2.getInvoiceInvoiceItems().isEmpty());
                
        // The manager is fetched by bean name from the Roastery registry; the test fails at once
        // if no bean is found.
        IInvoiceManager invManager = (IInvoiceManager)Roastery.getBean("invoiceManager");
        assertNotNull(invManager);
       
        // Both drafts are listed, with _invoice2's draft as the target; merging two one-item
        // invoices is expected to give 2 items.
        List<Serializable> draftNbrs = new ArrayList<Serializable>();
        draftNbrs.add(_invoice1.getInvoiceDraftNbr ());
        draftNbrs.add(_invoice2.getInvoiceDraftNbr ());
        
        startHibernateAtFcy111();
        try {
            _mergedInvoice = invManager.mergeInvoiceToTarget(draftNbrs,_invoice2.getInvoiceDraftNbr());
            // Flushes the merge's pending writes so the reload below reads the stored merged flag.
            _hibernateApi.flush();

            assertEquals("Merged invoice should have 2 invoice items !", 2, _mergedInvoice.getInvoiceInvoiceItems().size());
            assertTrue("This is merged invoice" ,_mergedInvoice.getIsInvoiceMerged());
            // Reloads the target invoice by gkey to check that the merged flag is also set on the
            // persisted _invoice2 row.
            assertTrue("This is merged invoice" ,_hibernateApi.load(Invoice.class, _invoice2.getInvoiceGkey()).getIsInvoiceMerged());
        }  catch (BizViolation inBv) {
            LOGGER.error("Merging of invoice items failed due to  ",inBv);
            // A BizViolation from the merge is logged and turned into a test failure rather than
            // propagated.
            failOnException("Merging of invoice items failed due to  ", inBv);
        }

        endHibernate();

        // A fresh list is built because undoMerge takes only the merged invoice's draft number.
        draftNbrs = new ArrayList<Serializable>();
        Long mergedInvDraftNbr =_mergedInvoice.getInvoiceDraftNbr();
        draftNbrs.add(mergedInvDraftNbr);
        startHibernateAtFcy111();
        // With manual flush, the changes made by undoMerge reach the database only at the explicit
        // flush below, before the reload checks the flag.
        _hibernateApi.setFlushMode(FlushMode.MANUAL);
        try {
            invManager.undoMerge(draftNbrs,false);

            _hibernateApi.flush();

            // The reloaded merged invoice must have its merged flag cleared after the undo.
            assertFalse("Invoice must un merged !" ,_hibernateApi.load(Invoice.class, _mergedInvoice.getInvoiceGkey()).getIsInvoiceMerged());

        }  catch (BizViolation inBv) {
            LOGGER.error("Undo Merging of invoice items failed due to  ",inBv);
            failOnException("Undo Merging of invoice items failed due to  ", inBv);
        }

        endHibernate();

    }
    
     /*
      * Merge an invoice with many invoice items into another invoice, then undo merge the merged invoice.
      */

	@SuppressWarnings("unchecked")
	public void testUndoMergeWithThousandItems() {
		
		// Logs timing markers at the start and end, so the duration of the large merge and undo
		// can be read from the log.
		CodeTimer ct = new CodeTimer(LOGGER);
		ct.report("testUndoMergeWithThousandItems started");
		
		// Creates both events and checks that customer 1 can be loaded before the invoices are
		// built.
		setupInvoiceData();
 
		 // The loop in createInvoiceWithItems runs from 1 to itemCount - 1. So 1003 gives the
		 // source invoice 1002 items, priced 1.0 to 1002.0, and 2 gives the target invoice a
		 // single item priced 1.0.
		 _invoice1 = createInvoiceWithItems(_invoiceType1, _event1,1003);
		 _invoice2 = createInvoiceWithItems(_invoiceType1, _event2, 2);
	 
		 // Uses a raw anonymous ArrayList subclass with an instance initializer, which is why the
		 // method suppresses unchecked warnings.
		 List<Serializable> draftNbrs = new ArrayList() {{
			 add(_invoice1.getInvoiceDraftNbr());
			 add(_invoice2.getInvoiceDraftNbr());
		 }};

		try {
			startHibernateAtFcy111();
			// Merges the large invoice into _invoice2's draft, then flushes so the merge is
			// written before the session ends.
			_mergedInvoice = getInvMngr().mergeInvoiceToTarget(draftNbrs, _invoice2.getInvoiceDraftNbr());
			_hibernateApi.flush();
		} catch (BizViolation inBv) {

			failOnException("Merging of invoice items failed due to..", inBv);
		} finally {
			// endHibernate runs in finally, so the session is closed even when the merge fails.
			endHibernate();
		}
		
		// Declared final because the anonymous callback below captures it.
		final List<Serializable> draftNbrsToUnmerge = new ArrayList<Serializable>();
		Long mergedInvDraftNbr = _mergedInvoice.getInvoiceDraftNbr();
		draftNbrsToUnmerge.add(mergedInvDraftNbr);
		
		// The undo runs inside a CarinaPersistenceCallback through the facility-111 session
		// helper. The MessageCollector it returns is then checked for success.
		MessageCollector mc = sessionForFacility111().invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				try {
					getInvMngr().undoMerge(draftNbrsToUnmerge, false);
				} catch(BizViolation inBizViolation){
					// A BizViolation inside the callback fails the test with an empty message.
					failOnException("",inBizViolation);
				}
			}
		});
		
		assertTrueResponseSuccess(mc);
		ct.report("testUndoMergeWithThousandItems finished...");
	 }
	 
	 /**
	  * Shared event setup for the large-merge test. The customer lookup result is discarded,
	  * because createInvoiceWithItems looks up customer 1 itself.
	  */
	 private void setupInvoiceData() {
			
			 startHibernateAtFcy111();
			 createUnitTestEvents1();
	         createUnitTestEvents2();
	         startHibernateAtFcy111();
	         getCustomer1();
	         endHibernate(); 
		}
		
	 /**
	  * Looks up the bean again on every call instead of caching it in a field.
	  */
	 private IInvoiceManager getInvMngr() {
		return (IInvoiceManager) Roastery.getBean("invoiceManager");
	}
    //========================================================
    // Create permanent test data
    //========================================================

    public void createServiceTypes() {
        // Find-or-create means a repeated setUp reuses the service type with this id instead of
        // failing on a duplicate.
        startHibernateAtFcy111();
        _serviceType1 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV,  SERVICE_TYPE_ID1, SERVICE_TYPE_DESCRIPTION1);
        endHibernate();
    }

    public void createTariffs() {
        startHibernateAtFcy111();
        // Both tariffs belong to _serviceType1, so createServiceTypes must have run first.
        _tariff1 = Tariff.findOrCreateTariff(_serviceType1, TARIFF_ID1, TARIFF_DESCRIPTION1);
        _tariff2 = Tariff.findOrCreateTariff(_serviceType1, TARIFF_ID2, TARIFF_DESCRIPTION2);
        endHibernate();
    }

    public void createTariffTaxes() {
        startHibernateAtFcy111();
        // Links _tariff1 to both the VAT and the sales tax types, which are deleted again in
        // cleanUpData.
        _tariff1Tax1 = TariffTax.findOrCreateTariffTax(_tariff1, _vatTax);
        _tariff1Tax2 = TariffTax.findOrCreateTariffTax(_tariff1, _salesTax);
        endHibernate();
    }

    public void createTariffSurcharges() {
        startHibernateAtFcy111();
        // Makes _tariff2 an included surcharge tariff of _tariff1.
        _tariff1Surcharge1 = TariffIncludedTariff.findOrCreatencludedTariff(_tariff1, _tariff2);
        endHibernate();
    }

    public void createTariffRates() {

        startHibernateAtFcy111();
        // Four rates are set up. Base contract 1 has RATE1 (1.0) on tariff 1 in Canadian currency
        // from last month, and base contract 2 has RATE5 (5.0) in US currency. Addendum 1 has
        // RATE9 (9.0) from last week, and addendum 2 has RATE10 (10.0) on tariff 2 from next week.
        _contract1Tariff1Rate = TariffRate.findOrCreateTariffRate(_baseContract1,
                                                                  _tariff1,
                                                                  _lastMonth,
                                                                  RateTypeEnum.REGULAR,
                                                                  RATE1,
                                                                  null,
                                                                  null,
                                                                  null,
                                                                  null,
                                                                  _canadianCurrency);

        _contract2Tariff1Rate = TariffRate.findOrCreateTariffRate(_baseContract2,
                                                                  _tariff1,
                                                                  _lastMonth,
                                                                  RateTypeEnum.REGULAR,
                                                                  RATE5,
                                                                  null,
                                                                  null,
                                                                  null,
                                                                  null,
                                                                  _usCurrency);

        _addendum1Tariff1Rate = TariffRate.findOrCreateTariffRate(_addendumContract1,
                                                                  _tariff1,
                                                                  _lastWeek,
                                                                  RateTypeEnum.REGULAR,
                                                                  RATE9,
                                                                  null,
                                                                  null,
                                                                  null,
                                                                  null,
                                                                  _usCurrency);

        _addendum2Tariff2Rate = TariffRate.findOrCreateTariffRate(_addendumContract2,
                                                                  _tariff2,
                                                                  _nextWeek,
                                                                  RateTypeEnum.REGULAR,
                                                                  RATE10,
                                                                  null,
                                                                  null,
                                                                  null,
                                                                  null,
                                                                  _usCurrency);
        endHibernate();
    }
    /**
     * Creates both invoice types and gives each the same equipment predicate, each within its own
     * facility session.
     */
    private void createInvoiceType() {

        startHibernateAtFcy111();
         _invoiceType1 = InvoiceType.findOrCreateInvoiceType(INVOICE_TYPE1,INVOICE_TYPE_DESC,ExtractEntityEnum.INV);
         assertNotNull(_invoiceType1);
         // The service type and invoice type are reloaded by id, so the entities used afterwards
         // belong to the current session.
         _serviceType1 = ServiceType.findServiceType(SERVICE_TYPE_ID1);
         _invoiceType1 = InvoiceType.findInvoiceType(INVOICE_TYPE1);
         assertNotNull(_invoiceType1);
          SavedPredicate predicate1 = createEquipmentPredicate();

        // Attaches the predicate by invoice type id; the same predicate object is reused for the
        // second type below.
        InvoiceType.updateInvoiceType(_invoiceType1.getInvtypeId(), predicate1);
        endHibernate();

        startHibernateAtFcy111();
        _invoiceType2 = InvoiceType.findOrCreateInvoiceType(_INVOICE_TYPE2,INVOICE_TYPE_DESC,ExtractEntityEnum.INV);
         assertNotNull(_invoiceType2);
         _serviceType1 = ServiceType.findServiceType(SERVICE_TYPE_ID1);
         _invoiceType2 = InvoiceType.findInvoiceType(_INVOICE_TYPE2);
         assertNotNull(_invoiceType2);
         InvoiceType.updateInvoiceType(_invoiceType2.getInvtypeId(), predicate1);
         endHibernate();
    }

    /**
     * Builds a saved predicate that ANDs three clauses. The first requires the equipment id to
     * equal a value supplied under the required parameter "EQ_ID". The second fixes the event type
     * to UMI_SRV_1, and the third matches status queued or partial. The test events have event
     * type SERVICE_TYPE_ID1, which is "UMI_SRV_1", and status QUEUED, so they meet the last two
     * clauses.
     */
    private  static SavedPredicate createEquipmentPredicate() {
          ValueHolder eqId = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_EQ_ID, PredicateVerbEnum.EQ, null, null, 0, false, PredicateParmEnum.REQUIRED_PARM, "EQ_ID", null);

          ValueHolder serviceType = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_EVENT_TYPE, PredicateVerbEnum.EQ,
                                                                                "UMI_SRV_1",
                                                                                "UMI_SRV_1",1, false, PredicateParmEnum.NO_PARM, null, null);

          ValueHolder queuedOrPartial = AbstractBillingTestCase.createQueuedOrPartialPredicateValueHolder (ArgoExtractField.BEXU_STATUS,2);

          // The three value holders become sub-predicates of a single AND node, which is the root
          // of the saved predicate.
          ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null, null, 0, false, PredicateParmEnum.NO_PARM, null, new ValueHolder[] {eqId, serviceType, queuedOrPartial});

          SavedPredicate savedPred = new SavedPredicate(primAnd);

          return savedPred;
      }
   	/**
	 * Create a tariff rule that maps the event type UMI_SRV_1 to tariff 1
	 */
		private void createTariffRule() {
            startHibernateAtFcy111();
            _servTariffRule = ServiceTariffRule.findOrCreateServiceTariffRule(_serviceType1, _effectiveDate);
            ValueHolder rule = createRule(ArgoExtractField.BEXU_EVENT_TYPE.getFieldId(), "UMI_SRV_1", _tariff1.getTariffId(), _tariff1.getTariffGkey());

            // The rule's content is applied from the value holder built by createRule.
            _servTariffRule.setServiceTariffRuleDto(rule);
            endHibernate();

	}

	/**
	 * Build a rule for a tariff.
	 * 
	 * @param  inMetafieldId The id of the field as defined on BEXU
	 * @param  inValue The value that uniquely identifies the chargeable unit event.
	 * @param  inRuleId The tariff_id of the tariff to associate to this rule.
	 * @param  inRuleGkey The tariff_gkey of the tariff to associate to this rule
	 * @return ValueHolder The valueholder to use when creating a tariff rule.
	 */
	private static ValueHolder createRule(String inMetafieldId, Object inValue, String inRuleId, Long inRuleGkey) {

			// A single equality clause on the given metafield; the next and sub predicate fields
			// are left null, so no other clauses are chained on.
			ValueObject vao = new ValueObject("EntityMappingPredicate");

			// The mapped value pairs the tariff gkey with the tariff id, which is passed as the
			// text shown for that gkey.
			final FieldValue fv1 = new FieldValue(
				BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY, inRuleGkey, inRuleId);
			final FieldValue[] fv = { fv1 };
			vao.setFieldValue(ArgoField.EMAPP_METAFIELD, MetafieldIdFactory.valueOf(inMetafieldId));
			vao.setFieldValue(ArgoField.EMAPP_VERB, PredicateVerbEnum.EQ);
			// The same value is used both as the stored value and as the UI value.
			vao.setFieldValue(ArgoField.EMAPP_VALUE, inValue);
			vao.setFieldValue(ArgoField.EMAPP_NEGATED, Boolean.FALSE);
			vao.setFieldValue(ArgoField.EMAPP_UI_VALUE, inValue);
			vao.setFieldValue(ArgoField.EMAPP_NEXT_PREDICATE, null);
			vao.setFieldValue(ArgoField.EMAPP_SUB_PREDICATE, null);
			vao.setFieldValue(ArgoBizMetafield.EMAPP_MAPPED_VALUES, fv);

			return vao;
	}    

    //===================================================================================================
    // Create junk test data
    //===================================================================================================

   /*
     * Unit test events
     */
     private Long createUnitTestEvents1() {

         // Null until beginExtractSession succeeds; the finally block passes it to
         // endExtractSession either way.
         Session extractSession = null ;
         try {
             startHibernateAtFcy111();
             extractSession = ExtractHibernateApi.getInstance().beginExtractSession();

             // Finds the operator in the extract database by the id read in setUp. get(0) throws
             // if no operator row matches.
             DomainQuery dq = QueryUtils.createDomainQuery("Operator")
                 .addDqPredicate(PredicateFactory.eq(ArgoField.OPR_ID, _opr1_id));

             List oprList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);
             Operator operator;

             operator = (Operator)oprList.get(0);
             Serializable operatorGkey = operator.getOprGkey();
           
             // Batch id and unit gkey are -1. The event type is SERVICE_TYPE_ID1 and the status is
             // QUEUED, so the tariff rule and the invoice type predicate both apply to this event.
             _event1 = new ChargeableUnitEvent();
             _event1.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, _BATCH_ID);
             _event1.setFieldValue(ArgoExtractField.BEXU_CATEGORY, _CATEGORY);
             _event1.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, _COMPLEX);
             _event1.setFieldValue(ArgoExtractField.BEXU_EQ_ID, _EQID_1);
             _event1.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, _START_TIME);
             _event1.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, _END_TIME);
             _event1.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, SERVICE_TYPE_ID1);
             _event1.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, _FACILITY);
             _event1.setFieldValue(ArgoExtractField.BEXU_UNIT_GKEY, _UNIT_GKEY_1);
             _event1.setFieldValue(ArgoExtractField.BEXU_QUANTITY, _QUANTITY);
             _event1.setFieldValue(ArgoExtractField.BEXU_QUANTITY_UNIT, _QUANTITY_UNIT);
             _event1.setFieldValue(ArgoExtractField.BEXU_STATUS, "QUEUED");
             _event1.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, operatorGkey);

             // Saved and committed in the extract session, separately from the billing session
             // opened by startHibernateAtFcy111.
             extractSession.saveOrUpdate(_event1);
             extractSession.getTransaction().commit();

                     // The gkey is recorded only after the commit succeeds; cleanUpData uses it to
                     // find and delete this event.
                     _bexuGkey1 = _event1.getBexuGkey();
         } catch(Throwable t) {
                 // This assert is checked only when the JVM runs with assertions enabled.
                 assert(extractSession != null);
                 extractSession.getTransaction().rollback();
                 if (t instanceof RuntimeException) {
                     throw (RuntimeException) t;
                 }
             }
             finally {
                 ExtractHibernateApi.getInstance().endExtractSession(extractSession);
         endHibernate();
       }

         return _bexuGkey1;
    }
    /**
     * Same steps as createUnitTestEvents1, but with equipment id _EQID_2; the result goes into
     * _event2 and _bexuGkey2.
     */
    private Long createUnitTestEvents2() {

        Session extractSession = null ;
        try {
            startHibernateAtFcy111();
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();

            DomainQuery dq = QueryUtils.createDomainQuery("Operator")
                .addDqPredicate(PredicateFactory.eq(ArgoField.OPR_ID, _opr1_id));

            List oprList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);
            Operator operator;

            operator = (Operator)oprList.get(0);
            Serializable operatorGkey = operator.getOprGkey();
            _event2 = new ChargeableUnitEvent();
            _event2.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, _BATCH_ID);
            _event2.setFieldValue(ArgoExtractField.BEXU_CATEGORY, _CATEGORY);
            _event2.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, _COMPLEX);
            _event2.setFieldValue(ArgoExtractField.BEXU_EQ_ID, _EQID_2);
            _event2.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, _START_TIME);
            _event2.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, _END_TIME);
            _event2.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, SERVICE_TYPE_ID1);
            _event2.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, _FACILITY);
            _event2.setFieldValue(ArgoExtractField.BEXU_UNIT_GKEY, _UNIT_GKEY_2);
            _event2.setFieldValue(ArgoExtractField.BEXU_QUANTITY, _QUANTITY);
            _event2.setFieldValue(ArgoExtractField.BEXU_QUANTITY_UNIT, _QUANTITY_UNIT);
            _event2.setFieldValue(ArgoExtractField.BEXU_STATUS, "QUEUED");
            _event2.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, operatorGkey);

            // Committing here makes the event visible to the invoice code before createInvoice
            // links an item to it.
            extractSession.saveOrUpdate(_event2);
            extractSession.getTransaction().commit();

                    _bexuGkey2 = _event2.getBexuGkey();
        } catch(Throwable t) {
                assert(extractSession != null);
                extractSession.getTransaction().rollback();
                if (t instanceof RuntimeException) {
                    throw (RuntimeException) t;
                }
            }

            finally {
                ExtractHibernateApi.getInstance().endExtractSession(extractSession);
        endHibernate();
      }

        return _bexuGkey2;
    }

     /**
      * Payer and payee are the same customer, and the invoice is in US currency. The single item
      * uses the Canadian-currency contract 1 rate, converted through _canadianToUsExchangeRate,
      * with an amount of 120.0.
      */
     private Invoice createInvoice(InvoiceType inInvoiceType, Customer inPayee, ChargeableUnitEvent inEvent) {

        startHibernateAtFcy111();

         Invoice invoice = Invoice.createInvoice(new Date(), inInvoiceType, inPayee, inPayee, _usCurrency);
        InvoiceItem invoiceItem = InvoiceItem.createInvoiceItem( invoice, _contract1Tariff1Rate, inEvent, _canadianToUsExchangeRate, 120.0, new Date(), null);

        Set<InvoiceItem> items = new HashSet<InvoiceItem>();
        items.add(invoiceItem);
        invoice.addInvoiceInvoiceItems(items);

        // Writes the invoice and its newly added item set within this session before it ends.
        _hibernateApi.update(invoice);

        endHibernate();
        
        return invoice;
    }

   /**
    * Same as the three-argument version, but it loads customer 1 inside the session and uses it as
    * both parties.
    */
   private Invoice createInvoice(InvoiceType inInvoiceType,  ChargeableUnitEvent inEvent) {

        startHibernateAtFcy111();

         Invoice invoice = Invoice.createInvoice(new Date(), inInvoiceType, getCustomer1(), getCustomer1(), _usCurrency);
        InvoiceItem invoiceItem = InvoiceItem.createInvoiceItem( invoice, _contract1Tariff1Rate, inEvent, _canadianToUsExchangeRate, 120.0, new Date(), null);

        Set<InvoiceItem> items = new HashSet<InvoiceItem>();
        items.add(invoiceItem);
        invoice.addInvoiceInvoiceItems(items);

        _hibernateApi.update(invoice);

        endHibernate();
        
        return invoice;
    }
   
   	 /**
   	  * Builds one invoice whose items use amounts 1.0, 2.0 and so on, one per loop pass. For
   	  * example, an itemCount of 3 gives two items priced 1.0 and 2.0, and an itemCount of 1 gives
   	  * an invoice with no items.
   	  */
   	 private Invoice createInvoiceWithItems(InvoiceType inInvoiceType,
			ChargeableUnitEvent inEvent, int itemCount) {

		 startHibernateAtFcy111();

		Set<InvoiceItem> items = new HashSet<InvoiceItem>();
		Invoice invoice = Invoice.createInvoice(new Date(), inInvoiceType,getCustomer1(),getCustomer1(),_usCurrency);
		for (int i = 1; i < itemCount; i++) {
			InvoiceItem invoiceItem = InvoiceItem.createInvoiceItem(invoice,
					_contract1Tariff1Rate, inEvent, _canadianToUsExchangeRate,(double) i,
					new Date(), null);

			items.add(invoiceItem);
		}
		// All items are added in one call after the loop, and then the invoice is updated once.
		invoice.addInvoiceInvoiceItems(items);
		_hibernateApi.update(invoice);
		endHibernate();
		return invoice;
	}

    /**
     * Collects the keys of addendum contracts that point at _addendumContract1 and ends the
     * session before deleting each one by key.
     */
    private void deleteStaleAddendums() {
        startHibernateAtFcy111();
        DomainQuery dq = QueryUtils
                .createDomainQuery("AddendumContract")
                .addDqPredicate(
                    PredicateFactory.eq(BillingField.ADDCON_ADDENDUM, _addendumContract1.getContractGkey()));
        Serializable[] addendumGkeys = Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(dq);

        endHibernate();

        for (Serializable addendumGkey : addendumGkeys) {
            deleteTestData(_user, "AddendumContract", addendumGkey);
        }
    }

    /**
     * Deletes the invoice's dependents before the invoice itself: parameter values first, then
     * each item's taxes and the item, then the events, then the invoice row.
     */
    private void deleteInvoice(Invoice inInvoice) {

        if (inInvoice != null) {
            startHibernateAtFcy111();
            // Both lists are read in one session, which is ended before any deletes start.
            List parmList = InvoiceParmValue.getInvoiceParmValueByInvoice(inInvoice);
            List invItems = InvoiceItem.getInvoiceItemByInvoice(inInvoice);

            endHibernate();
            if (!parmList.isEmpty()) {
                InvoiceParmValue invParm;
                for (Object aParmList : parmList) {
                    invParm = (InvoiceParmValue) aParmList;
                    deleteTestData(_user, "InvoiceParmValue", invParm.getPrimaryKey());
                }
            }
            if (!invItems.isEmpty()) {
                InvoiceItem invItem;
                List serEvnTaxList;
                for (Object invItemObj : invItems) {
                    invItem = (InvoiceItem) invItemObj;
                    invItem.getItemGkey();
                    startHibernateAtFcy111();
                    // Each item's tax rows are read in their own short session and deleted before
                    // the item itself.
                    serEvnTaxList = InvoiceItemTax.getServiceEventTaxByInvoiceItemGkey(invItem);
                    endHibernate();
                    InvoiceItemTax serEvnTax;
                    for (Object aSerEvnTaxList : serEvnTaxList) {
                        serEvnTax = (InvoiceItemTax) aSerEvnTaxList;
                        deleteTestData(_user, "InvoiceItemTax", serEvnTax.getPrimaryKey());
                    }
                    startHibernateAtFcy111();
                    // The item status is cleared and saved in its own session before the item row
                    // is deleted.
                    invItem.setFieldValue(BillingField.ITEM_STATUS, null);
                    _hibernateApi.saveOrUpdate(invItem);
                    endHibernate();
                    deleteTestData(_user, "InvoiceItem", invItem.getItemGkey());
                }
            }
            // Events recorded against this invoice gkey are removed before the invoice row is
            // deleted.
            deleteEvents("Invoice", inInvoice.getInvoiceGkey(),
                         BillingLogicalEntityEnum.INVOICE);

            deleteTestData(_user, "Invoice", inInvoice.getInvoiceGkey());
        }
    }

    /**
     * Deletes every Event whose applied-to primary key and applied-to class match the arguments,
     * all inside one facility session.
     */
    private void deleteEvents(String inEntity, Serializable inGkey, LogicalEntityEnum inLogicalEntityEnum) {
        startHibernateAtFcy111();
        DomainQuery dq = QueryUtils.createDomainQuery("Event")
                .addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY, inGkey))
                .addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_CLASS, inLogicalEntityEnum));
        List eventList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        Event nextEvent;
        for (Object anEventList : eventList) {
            nextEvent = (Event) anEventList;
            HibernateApi.getInstance().delete(nextEvent);
        }

        endHibernate();
    }

    /**
     * Finds invoices by payee customer, namely the customer of _custContract1, and deletes each
     * with its items, taxes and events.
     */
    private void deleteStaleInvoices() {
        startHibernateAtFcy111();
        DomainQuery dq = QueryUtils.createDomainQuery("Invoice")
                                   .addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_PAYEE_CUSTOMER,
                                                                       _custContract1.getCusconCustomer().getCustGkey()));
        Serializable[] invoiceGkeys = Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(dq);

        endHibernate();

        Invoice invoice;

        for (Serializable invGkey : invoiceGkeys) {
             // Each invoice is loaded in a yard-level session and then passed to deleteInvoice,
             // which opens its own sessions.
             startHibernateAtYard1111();
             invoice = _hibernateApi.load(Invoice.class, invGkey);
             endHibernate();
            deleteInvoice(invoice);
        }
    }

    /**
     * Removes customer contracts whose contract is _addendumContract1, so that contract can be
     * deleted afterward.
     */
    private void deleteStaleCustomerContracts() {
        startHibernateAtFcy111();
        DomainQuery dq = QueryUtils.createDomainQuery("CustomerContract")
                                   .addDqPredicate(PredicateFactory.eq(BillingField.CUSCON_CUSTOMER_CONTRACT,
                                                                       _addendumContract1.getContractGkey()));

        Serializable[] cusConGkeys = Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(dq);

        endHibernate();

        for (Serializable cusconGkey : cusConGkeys) {
            deleteTestData(_user, "CustomerContract", cusconGkey);
        }
    }

    /**
     * Tier rates are deleted before plain rates for the same contract. The tier query runs in a
     * facility session and the rate query in a yard session.
     */
    private void deleteStaleTariffRates(Contract contract) {
         startHibernateAtFcy111();
        // Delete tier rates associated with this base contract
        DomainQuery dq = QueryUtils.createDomainQuery("TariffRateTier")
                                   .addDqPredicate(PredicateFactory.eq(BillingCompoundField.TIER_CONTRACT,
                                                                       contract.getContractGkey()));
        Serializable[] rateTierGkeys = Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(dq);

        endHibernate();

        for (Serializable tierGkey : rateTierGkeys) {
            deleteTestData(_user, "TariffRateTier", tierGkey);
        }

         startHibernateAtYard1111();
        // Delete rates associated with this base contract
        dq = QueryUtils.createDomainQuery("TariffRate")
                       .addDqPredicate(PredicateFactory.eq(BillingField.RATE_CONTRACT, contract.getContractGkey()));

        Serializable[] rateGkeys = Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(dq);

        endHibernate();

        for (Serializable rateGkey : rateGkeys) {
            deleteTestData(_user, "TariffRate", rateGkey);
        }
    }

    /**
     * Removes customers assigned to the tax group, since cleanUpData deletes the group right after
     * this call.
     */
    private void deleteStaleCustomerFor(TaxGroup inTaxGroup) {
        startHibernateAtFcy111();
        DomainQuery dq = QueryUtils.createDomainQuery("Customer")
                                   .addDqPredicate(PredicateFactory.eq(BillingField.CUST_TAX_GROUP, inTaxGroup.getTaxgrpGkey()));
        Serializable[] customerGkeys = Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(dq);

        endHibernate();
        for (Serializable custGkey : customerGkeys) {
            deleteTestData(_user, "Customer", custGkey);
        }
    }

  //================================ Private variables =======================================
    private final static String SERVICE_TYPE_ID1 = "UMI_SRV_1";
    /**
     * The service type, tariff and invoice type ids share the UMI prefix that also appears in the
     * test equipment ids.
     */
    private final static String SERVICE_TYPE_DESCRIPTION1 = "UMI Service One";
    private final static String TARIFF_ID1 = "UMI_TAR_1";
    private final static String TARIFF_DESCRIPTION1 = "UMI Tariff One";
    private final static String TARIFF_ID2 = "UMI_TAR_2";
    private final static String TARIFF_DESCRIPTION2 = "UMI Tariff Two";

    /**
     * Rate amounts used in createTariffRates; each is assigned to a different contract or
     * addendum.
     */
    private Double RATE1 = 1.0;
    private Double RATE5 = 5.0;
    private Double RATE9 = 9.0;
    private Double RATE10 = 10.0;
    private Date _effectiveDate;
    private Tariff _tariff1;
    private Tariff _tariff2;
    private TariffTax _tariff1Tax1;
    private TariffTax _tariff1Tax2;
    private ServiceType _serviceType1;
    private TariffIncludedTariff _tariff1Surcharge1;
    private TariffRate _contract1Tariff1Rate;
    private TariffRate _contract2Tariff1Rate;
    private TariffRate _addendum1Tariff1Rate;
    private ServiceTariffRule _servTariffRule;
    private TariffRate _addendum2Tariff2Rate;
    private ChargeableUnitEvent _event1;
    private ChargeableUnitEvent _event2;
    private InvoiceType _invoiceType1;
    private InvoiceType _invoiceType2;
    private Date _START_TIME;
    private Date _END_TIME;
    private Long _bexuGkey2;
    private Long _bexuGkey1;
    private Invoice _invoice1;
    private Invoice _invoice2;
    /**
     * Static, so the value read in setUp is shared by every instance of this test class.
     */
    private static String _opr1_id;
    private Invoice _mergedInvoice;

    private static final String INVOICE_TYPE1 = "UMI_INV_TYPE_1";
    private static final String INVOICE_TYPE_DESC = "UMI_Invoice_Type_One";
    private static final String _INVOICE_TYPE2 = "UMI_INV_TYPE_2";
  
    /**
     * The batch id and both unit gkeys are -1, so the two events differ only by equipment id.
     */
    private static final Long _BATCH_ID = -1L;
    private static final String _CATEGORY = "IMPRT";
    private static final Long _UNIT_GKEY_1 = -1L;
    private static final Long _UNIT_GKEY_2 = -1L;
    private static final Double _QUANTITY = 10.0;
    private static final String _QUANTITY_UNIT = "MT";
    private static final String  _EQID_1 = "UMIU000011";
    private static final String _EQID_2 = "UMIU000022";

    /**
     * Used to log merge and undo failures and, through CodeTimer, the timing markers of the
     * large-merge test.
     */
    private static final Logger LOGGER = Logger.getLogger(UndoMergeInvoiceSaTestSuite.class);   
}
