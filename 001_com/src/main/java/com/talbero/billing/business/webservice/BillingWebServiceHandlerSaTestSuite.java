/*
 * Runs the billing web service handler's processUpdate entry point end to end against the
 * database, with billing switched to standalone mode for the whole suite. Most tests first build
 * reference data through createBaseTestData: tariff, base contract and rate, invoice type,
 * customer and one chargeable unit event. testEventPerformedContractDateTag builds its own data
 * inline. Each test then builds a JDOM request tree with one of the private builders, passes it to
 * processUpdate in a yard session, parses the result string as a BillingTransactions document and
 * looks up the invoice whose draft number it returns. Payment tests follow the generated draft
 * with a record-payment request and re-read the invoice by gkey in a fresh session, so every phase
 * sees only committed data.
 */
package com.talbero.billing.business.webservice;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.BillingTransactionDocument;
import com.talbero.argo.BillingTransactionsDocument;
import com.talbero.argo.EdiInvoice;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.FreightKindEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.CreditStatusEnum;
import com.talbero.billing.business.atoms.DueDateRuleEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceItemStatusEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.atoms.InvoiceTypeClassEnum;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Credit;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.CustomerInvoiceType;
import com.talbero.billing.business.model.ExtractHibernateApi;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceManagerBaseTestCase;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.Payment;
import com.talbero.billing.business.model.PaymentItem;
import com.talbero.billing.business.model.PrimaryContract;
import com.talbero.billing.business.model.ServiceTariffRule;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TariffTax;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.webservice.BillingWebServiceHandler;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.OuterQueryMetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlException;
import org.hibernate.classic.Session;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.Text;
import org.jetbrains.annotations.Nullable;

/**
 * The session helpers used throughout are inherited, not declared here. These include
 * startHibernateAtYard1111, endHibernate, sessionForYard1111, createAndReturnChargeableUnitEvent,
 * getDate and the response assertions. A maintainer changing how sessions are opened must look at
 * the base class, because each test here relies on opening and ending those sessions in a fixed
 * order.
 */
public class BillingWebServiceHandlerSaTestSuite  extends InvoiceManagerBaseTestCase {

    /**
     * Name of the root element shared by all three request builders, so generate-invoice and
     * record-payment requests arrive under the same root.
     */
    private static final String BILLING = "billing";
    /**
     * Admin user context for the yard, fetched in setUp before any yard session is started by this
     * class.
     */
    private UserContext                 _user;
    /**
     * Test user context for the yard, passed as the caller to every processUpdate call in the
     * suite.
     */
    private UserContext                 _userContext;
    /**
    *
    * @param inS
    */
   public BillingWebServiceHandlerSaTestSuite(String inS) {
       // Passes the JUnit test name to the base case, which runs the test method of that name.
       super(inS);
   }
   
   /**
    * Create test suite.
    * @return
    */
   public static Test suite() {
       // JUnit 3 style suite: every public method whose name starts with test becomes one case,
       // each with its own setUp and tearDown.
       return new TestSuite(BillingWebServiceHandlerSaTestSuite.class);
   }
   
   @Override
   protected void setUp() throws Exception {
	  // Set before super.setUp, so the delete-test-data flag is already in place when the base
	  // class set-up runs.
	  setDeleteTestData(true);
      super.setUp();
	  // Fetched before the yard session below is opened; the test user context is fetched inside
	  // that session.
	  _user = getAdminUserContextAtYrd1111();
      startHibernateAtYard1111();
      _userContext = getTestUserContextAtYrd1111();
      // One timestamp per test run. testEventPerformedContractDateTag uses it as the effective
      // date of its current tariff rate and as its CUE end time, so both refer to the same
      // instant.
      _effectiveDate = new Date();
      endHibernate();
      // Lowers persistence logging to INFO so the request and response XML logged by the tests is
      // not buried.
      LogUtils.setLogLevel(HibernateApi.class, Level.INFO);
      startHibernateAtCpx11();
      // The standalone flag is written in its own session at the Cpx11 scope, separate from the
      // yard sessions the tests use. tearDown writes null to the same setting.
      setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, Boolean.TRUE);
      endHibernate();
   }
   
   @Override
   protected void tearDown() throws Exception {
       // The base tear-down runs first. The setting is then cleared in a new session, so the
       // standalone value set in setUp is not left behind for later suites.
       super.tearDown();
       startHibernateAtCpx11();
       setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, null);
       endHibernate();
   }
   
   /**
    * 
    * Verify that processUpdate delegator returns correct data as per the business logic
    */
   public void testGenerateInvoiceRequest() {
       // Each run gets fresh unique ids for every entity. The findOrCreate calls in
       // createBaseTestData therefore build new rows instead of reusing data left over from
       // earlier runs.
       String invoiceType = ArgoTestUtil.getUniqueId("DEMURRAGE",5);
       String tariffId = ArgoTestUtil.getUniqueId("TRFF",5);
       String baseContractId = ArgoTestUtil.getUniqueId("BASEM",4);
       String eqId = ArgoTestUtil.getUniqueId("IGDU",7);
       String customerId = ArgoTestUtil.getUniqueId("POPEYE",7);
       String taxGroupId = ArgoTestUtil.getUniqueId("TGRP",4);
       // Requested day 0 is passed through to getDate as the effective date for the rule, rate and
       // customer contract. The CUE created there spans ten days from that date.
       boolean createSuccessful = createBaseTestData(tariffId, baseContractId, invoiceType, eqId, taxGroupId, customerId,0);
       assertTrue("Base data creation failed, aborting test! ",createSuccessful);
       
       // Create the Input values to the Delegator
       final String[] responseString = new String[1];
       // Final copies of the ids for capture by the anonymous callback below.
       final String customerIdTemp = customerId;
       final String eqIdTemp = eqId;
       // The handler call runs inside doInTransaction, so its writes are committed or rolled back
       // before the verification session further down is opened.
       sessionForYard1111().invoke(new CarinaPersistenceCallback() {
           @Override
           protected void doInTransaction() {
               try {
                   MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
                   EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
                   // INQUIRE action with isInvoiceFinal false and no contract effective date or
                   // invoice contract. The STORAGE category with MTY freight matches the second
                   // customer invoice type mapping made in createBaseTestData.
                   Element element = getBillingInputStringElement(InvoiceTypeClassEnum.STORAGE, UnitCategoryEnum.STORAGE,
                           FreightKindEnum.MTY, customerIdTemp, customerIdTemp, eqIdTemp, null, null,"INQUIRE",Boolean.FALSE);
                   LOGGER.info("Input String \n" + XmlUtil.toString(element, true));
                   // The last argument is passed as null in every test of this suite.
                   QueryResultType[] resultTypes = new BillingWebServiceHandler()
                           .processUpdate(inOutMessageCollector, inOutMessage, _userContext, element, null);

                   // The collector is checked before the result is read, so a handler error fails
                   // here with its messages instead of later as a null response.
                   assertTrueResponseSuccess(inOutMessageCollector);
                   TestCase.assertNotNull(resultTypes);
                   // Only the first result is examined; the request carries a single
                   // generate-invoice-request.
                   QueryResultType returnVal = resultTypes[0];
                   responseString[0] = returnVal.getResult(); //load data into the above variable for further testing         
               } catch (BizViolation inBizViolation) {
                   // A business violation from processUpdate fails the test instead of propagating
                   // out of the callback.
                   failOnException("", inBizViolation);
               }
           }
       });
       
       try 
       {
           // A separate session, opened after the callback's transaction has ended, so the lookup
           // by draft number sees only what that transaction committed.
           startHibernateAtYard1111();
           assertNotNull(responseString[0]);
           LOGGER.info("Response String \n" + responseString[0]);
           //The returned value must be valid BillingTransactions Document.           
           BillingTransactionsDocument billingTransactionsDocument = BillingTransactionsDocument.Factory.parse(responseString[0]);
           //The first element must be BillingTransactions
           BillingTransactionsDocument.BillingTransactions transactions = billingTransactionsDocument.getBillingTransactions();
          //The second element must be BillingTransaction
           List<BillingTransactionDocument.BillingTransaction> transactionList = transactions.getBillingTransactionList();
           
           // An empty transaction list means the handler produced nothing billable for the
           // equipment. The get(0) calls below depend on this check.
           assertTrue(transactionList!= null && !transactionList.isEmpty());
           
           BillingTransactionDocument.BillingTransaction billingTransaction = transactionList.get(0);
           // The third element must EdiInvoice  
           List<EdiInvoice> list = billingTransaction.getInvoiceList();
           // The first invoice of the first transaction is the one the request produced.
           EdiInvoice ediInvoice = list.get(0);
           assertNotNull(ediInvoice);
           // A draft number is present even for an inquiry. The lookup below then checks that no
           // stored invoice carries it.
           String invoiceDraftNbr = ediInvoice.getDraftNumber();
           assertNotNull(invoiceDraftNbr);
           // Look up for the invoice with the same draft number
           Invoice inv = Invoice.findInvoiceByDraftNbr(invoiceDraftNbr);
           // Invoice should be null for this request, since it's just a inquiry query on potential charges
           // Don't create this Invoice
           assertNull("Invoice is not deleted for INQUIRE request "+ inv,inv);
       } catch (XmlException e) {
           // A response that does not parse as a BillingTransactions document fails the test here.
           failOnException("", e);
       } finally {
           // Runs even when an assertion above throws, so the session opened for verification is
           // always ended.
           endHibernate();
       }
   }
   
   
   /**
    * 
    * Verify that processUpdate delegator returns correct data as per the business logic
    */
   public void testGenerateInvoiceWithFinalizeAndInquire() {
       // Same data setup as testGenerateInvoiceRequest; only the request's isInvoiceFinal flag
       // differs.
       String invoiceType = ArgoTestUtil.getUniqueId("DEMURRAGE",5);
       String tariffId = ArgoTestUtil.getUniqueId("TRFF",5);
       String baseContractId = ArgoTestUtil.getUniqueId("BASEM",4);
       String eqId = ArgoTestUtil.getUniqueId("IGDU",7);
       String customerId = ArgoTestUtil.getUniqueId("POPEYE",7);
       String taxGroupId = ArgoTestUtil.getUniqueId("TGRP",4);
       boolean createSuccessful = createBaseTestData(tariffId, baseContractId, invoiceType, eqId, taxGroupId, customerId,0);
       assertTrue("Base data creation failed, aborting test! ",createSuccessful);
       
       // Create the Input values to the Delegator
       final String[] responseString = new String[1];
       final String customerIdTemp = customerId;
       final String eqIdTemp = eqId;
       sessionForYard1111().invoke(new CarinaPersistenceCallback() {
           @Override
           protected void doInTransaction() {
               try {
                   MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
                   EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
                   // INQUIRE combined with isInvoiceFinal true. The assertion at the end still
                   // expects no stored invoice, so the inquiry action must win over the final
                   // flag.
                   Element element = getBillingInputStringElement(InvoiceTypeClassEnum.STORAGE, UnitCategoryEnum.STORAGE,
                           FreightKindEnum.MTY, customerIdTemp, customerIdTemp, eqIdTemp, null, null,"INQUIRE",Boolean.TRUE);
                   LOGGER.info("Input String \n" + XmlUtil.toString(element, true));
                   QueryResultType[] resultTypes = new BillingWebServiceHandler()
                           .processUpdate(inOutMessageCollector, inOutMessage, _userContext, element, null);

                   assertTrueResponseSuccess(inOutMessageCollector);
                   TestCase.assertNotNull(resultTypes);
                   QueryResultType returnVal = resultTypes[0];
                   responseString[0] = returnVal.getResult(); //load data into the above variable for further testing         
               } catch (BizViolation inBizViolation) {
                   failOnException("", inBizViolation);
               }
           }
       });
       
       try 
       {
           startHibernateAtYard1111();
           assertNotNull(responseString[0]);
           LOGGER.info("Response String \n" + responseString[0]);
           //The returned value must be valid BillingTransactions Document.           
           BillingTransactionsDocument billingTransactionsDocument = BillingTransactionsDocument.Factory.parse(responseString[0]);
           //The first element must be BillingTransactions
           BillingTransactionsDocument.BillingTransactions transactions = billingTransactionsDocument.getBillingTransactions();
          //The second element must be BillingTransaction
           List<BillingTransactionDocument.BillingTransaction> transactionList = transactions.getBillingTransactionList();
           
           assertTrue(transactionList!= null && !transactionList.isEmpty());
           
           BillingTransactionDocument.BillingTransaction billingTransaction = transactionList.get(0);
           // The third element must EdiInvoice  
           List<EdiInvoice> list = billingTransaction.getInvoiceList();
           EdiInvoice ediInvoice = list.get(0);
           assertNotNull(ediInvoice);
           String invoiceDraftNbr = ediInvoice.getDraftNumber();
           assertNotNull(invoiceDraftNbr);
           // Look up for the invoice with the same draft number
           Invoice inv = Invoice.findInvoiceByDraftNbr(invoiceDraftNbr);
           // Invoice should be null for this request, since it's just a inquiry query on potential charges
           // Don't create this Invoice
           assertNull("Invoice is not deleted for INQUIRE request "+ inv,inv);
       } catch (XmlException e) {
           failOnException("", e);
       } finally {
           endHibernate();
       }
   }
   
   /**
    * 
    * Verify that processUpdate delegator returns correct data as per the business logic
    */
   public void testGenerateDraftInvoiceAndFinalize() {
       // Same data setup as the inquiry tests; here the request is expected to persist and
       // finalize an invoice.
       String invoiceType = ArgoTestUtil.getUniqueId("DEMURRAGE",5);
       String tariffId = ArgoTestUtil.getUniqueId("TRFF",5);
       String baseContractId = ArgoTestUtil.getUniqueId("BASEM",4);
       String eqId = ArgoTestUtil.getUniqueId("IGDU",7);
       String customerId = ArgoTestUtil.getUniqueId("POPEYE",7);
       String taxGroupId = ArgoTestUtil.getUniqueId("TGRP",4);
       boolean createSuccessful = createBaseTestData(tariffId, baseContractId, invoiceType, eqId, taxGroupId, customerId,0);
       assertTrue("Base data creation failed, aborting test! ",createSuccessful);
       
       // Create the Input values to the Delegator
       final String[] responseString = new String[1];
       final String customerIdTemp = customerId;
       final String eqIdTemp = eqId;
       // No transaction callback in this test. The handler call and the invoice lookup share the
       // one session opened here, which the finally block ends.
       startHibernateAtYard1111();
       MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
       EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
       // A null action with isInvoiceFinal true. The assertions below expect a stored invoice that
       // is already finalized.
       Element element = getBillingInputStringElement(InvoiceTypeClassEnum.STORAGE, UnitCategoryEnum.STORAGE,
               FreightKindEnum.MTY, customerIdTemp, customerIdTemp, eqIdTemp, null, null,null,Boolean.TRUE);
       LOGGER.error("Input String \n" + XmlUtil.toString(element, true));
       try 
       {
           // Business violations and XML parse failures are both caught by the one multi-catch
           // below.
           QueryResultType[] resultTypes = new BillingWebServiceHandler()
                   .processUpdate(inOutMessageCollector, inOutMessage, _userContext, element, null);

           assertTrueResponseSuccess(inOutMessageCollector);
           assertNotNull(resultTypes);
           QueryResultType returnVal = resultTypes[0];
           responseString[0] = returnVal.getResult(); //load data into the above variable for further testing         
           LOGGER.error("Response String \n" + responseString[0]);
           //The returned value must be valid BillingTransactions Document.           
           BillingTransactionsDocument billingTransactionsDocument = BillingTransactionsDocument.Factory.parse(responseString[0]);
           //The first element must be BillingTransactions
           BillingTransactionsDocument.BillingTransactions transactions = billingTransactionsDocument.getBillingTransactions();
          //The second element must be BillingTransaction
           List<BillingTransactionDocument.BillingTransaction> transactionList = transactions.getBillingTransactionList();
           
           assertTrue(transactionList!= null && !transactionList.isEmpty());
           
           BillingTransactionDocument.BillingTransaction billingTransaction = transactionList.get(0);
           // The third element must EdiInvoice  
           List<EdiInvoice> list = billingTransaction.getInvoiceList();
           EdiInvoice ediInvoice = list.get(0);
           assertNotNull(ediInvoice);
           String invoiceDraftNbr = ediInvoice.getDraftNumber();
           assertNotNull(invoiceDraftNbr);
           // Look up for the invoice with the same draft number
           Invoice inv = Invoice.findInvoiceByDraftNbr(invoiceDraftNbr);
           // Invoice should not be null for this request, this request needs finalized.
           // an Invoice is generated
           assertNotNull("Invoice is null", inv);
           // A null check alone would also pass for a draft, so the finalized state is asserted
           // explicitly.
           assertTrue("Invoice is not finalized ", inv.isFinalized());
       } catch (BizViolation | XmlException inBizViolation) {
           failOnException("", inBizViolation);
       } finally {
          endHibernate(); 
       }
   }
   
   
   /**
    * 
    * Verify that processUpdate delegator returns correct data as per the business logic
    * 
    */
  public void testDraftPaymentRequestIfError() {
      // Generates a draft invoice, then pays it under a different customer. The payment must be
      // rejected and the invoice must stay an unpaid draft.
      String invoiceType = ArgoTestUtil.getUniqueId("STOR",5);
      String tariffId = ArgoTestUtil.getUniqueId("TRFF",5);
      String baseContractId = ArgoTestUtil.getUniqueId("BASEM",4);
      String eqId = ArgoTestUtil.getUniqueId("JANU",7);
      String customerId = ArgoTestUtil.getUniqueId("FEB",4);
      String anotherCustomerId = ArgoTestUtil.getUniqueId("TUE", 4);
      String taxGpId = ArgoTestUtil.getUniqueId("TAXGP", 4);
      // The same date is used for both the payment date and the cheque date in the request.
      Date chequeDate = getDate(0, 0, 0, 0, 0).getTime();
      // Declared outside the sessions so the invoice, its gkey and its amount survive into the
      // payment phase and the final re-read.
      Invoice inv = null;
      Double invoiceAmount = 0.0;
      Serializable invGkey = null;
      boolean createSuccessful = createBaseTestData(tariffId, baseContractId, invoiceType, eqId, taxGpId, customerId,0);
      assertTrue("Base data creation failed, aborting test! ",createSuccessful);
      // Create the Input values to the Delegator
      final String[] responseString = new String[1];
      final String customerIdTemp = customerId;
      final String eqIdTemp = eqId;
      sessionForYard1111().invoke(new CarinaPersistenceCallback() {
          @Override
          protected void doInTransaction() {
              try {
                  MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
                  EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
                  Element element = getBillingInputStringElement(InvoiceTypeClassEnum.STORAGE, UnitCategoryEnum.STORAGE,
                          FreightKindEnum.MTY, customerIdTemp, customerIdTemp, eqIdTemp, null, null,null,Boolean.FALSE);
                  LOGGER.info("Input String \n" + XmlUtil.toString(element, true));
                  QueryResultType[] resultTypes = new BillingWebServiceHandler()
                          .processUpdate(inOutMessageCollector, inOutMessage, _userContext, element, null);

                  assertTrueResponseSuccess(inOutMessageCollector);
                  TestCase.assertNotNull(resultTypes);
                  QueryResultType returnVal = resultTypes[0];
                  responseString[0] = returnVal.getResult(); //load data into the above variable for further testing         
              } catch (BizViolation inBizViolation) {
                  failOnException("", inBizViolation);
              }
          }
      });
      try {
          startHibernateAtYard1111();
          assertNotNull(responseString[0]);
          LOGGER.info("Response String \n" + responseString[0]);
          //The returned value must be valid BillingTransactions Document.           
          BillingTransactionsDocument billingTransactionsDocument = BillingTransactionsDocument.Factory.parse(responseString[0]);
          //The first element must be BillingTransactions
          BillingTransactionsDocument.BillingTransactions transactions = billingTransactionsDocument.getBillingTransactions();
         //The second element must be BillingTransaction
          List<BillingTransactionDocument.BillingTransaction> transactionList = transactions.getBillingTransactionList();
          
          assertTrue(transactionList!= null && !transactionList.isEmpty());
          
          BillingTransactionDocument.BillingTransaction billingTransaction = transactionList.get(0);
          // The third element must EdiInvoice  
          List<EdiInvoice> list = billingTransaction.getInvoiceList();
          EdiInvoice ediInvoice = list.get(0);
          assertNotNull(ediInvoice);
          String invoiceDraftNbr = ediInvoice.getDraftNumber();
          assertNotNull(invoiceDraftNbr);
          // Look up for the invoice with the same draft number
          inv = Invoice.findInvoiceByDraftNbr(invoiceDraftNbr);
          // The gkey is kept so the invoice can be hydrated afresh after the payment attempt. This
          // avoids reading the instance loaded in this session.
          invGkey = inv.getInvoiceGkey();
          invoiceAmount = inv.getInvoiceTotalOwed();
          LOGGER.info("Invoice Amount \n" + invoiceAmount);
          assertNotNull("Invoice amount is null for " + inv, invoiceAmount);
      } catch (XmlException e) {
          failOnException("", e);
      } finally {
         endHibernate();
      }
      
      // Provide a different customer, to invoke a Payment Item wrong customer exception
      startHibernateAtYard1111();
      // The second customer shares the currency and tax group of the first, so the payment differs
      // only in the customer named.
      Customer customerTwo = Customer.findOrCreateCustomer(anotherCustomerId, anotherCustomerId, Currency.findCurrency("DOLLAR"), TaxGroup.findTaxGroup(taxGpId), BizRoleEnum.LINEOP);
      assertNotNull(customerTwo);
      endHibernate();
      
      startHibernateAtYard1111();
      MessageCollector inOutPaymentMessageCollector = MessageCollectorFactory.createMessageCollector();
      EntityUpdateWebserviceMessage inOutPaymentMessage = new EntityUpdateWebserviceMessage();
      // A CREDIT payment for the full amount owed, whose single item references the draft by
      // number. The customer element carries the second customer's name, not the invoice's
      // customer.
      Element paymentElement = getBillingPaymentRequestInputStringElement(PaymentTypeEnum.CREDIT,XmlUtil.format(chequeDate), "ABCBANK", ArgoTestUtil.getUniqueId("11",3), XmlUtil.format(chequeDate),inv.getInvoiceTotalOwed().toString(), "DOLLAR", customerTwo.getCustName(),BizRoleEnum.LINEOP.getKey(),inv.getInvoiceDraftNbr().toString(),inv.getInvoiceTotalOwed().toString());
      LOGGER.warn("Input String \n" + XmlUtil.toString(paymentElement, true));
      try {
          QueryResultType[] paymentResultTypes = new BillingWebServiceHandler().processUpdate(inOutPaymentMessageCollector, inOutPaymentMessage, _userContext, paymentElement, null);
          // The failure must be reported under the wrong-customer key specifically; any other
          // error message would fail this assertion.
          assertResponseFailed(inOutPaymentMessageCollector, BillingPropertyKeys.PAYMENT_ITEM_WRONG_CUSTOMER);
          // A rejected payment still returns a non-null result array.
          assertNotNull(paymentResultTypes);
      } catch (BizViolation inBizViolation) {
          failOnException("", inBizViolation);
      } finally {
         endHibernate(); 
      }
      
      startHibernateAtYard1111();
      // Re-reading by gkey in a new session shows the committed state after the rejected payment.
      Invoice updatedInvoice = Invoice.hydrate(invGkey);
      // The status stays DRAFT, and the finalized date and final number stay empty.
      assertTrue("InvoiceStatus" + updatedInvoice.getInvoiceStatus(), InvoiceStatusEnum.DRAFT.equals(updatedInvoice.getInvoiceStatus()));
      assertNull(updatedInvoice.getInvoiceFinalizedDate());
      assertNull(updatedInvoice.getInvoiceFinalNbr());
      endHibernate();
  }
  
  /**
   * 
   * Verify that processUpdate delegator returns correct data as per the business logic
   * 
   */
 public void testPartialDraftPaymentRequest() {
     // Pays half of a draft invoice. The invoice must remain a draft whose amount owed drops by
     // the amount paid.
     String invoiceType = ArgoTestUtil.getUniqueId("STOR",5);
     String tariffId = ArgoTestUtil.getUniqueId("TRFF",5);
     String baseContractId = ArgoTestUtil.getUniqueId("BASEM",4);
     String eqId = ArgoTestUtil.getUniqueId("GANU",7);
     String customerId = ArgoTestUtil.getUniqueId("FEB",4);
     String taxGpId = ArgoTestUtil.getUniqueId("TAXGP", 4);
     Date chequeDate = getDate(0, 0, 0, 0, 0).getTime();
     Invoice inv = null;
     Double invoiceAmount = 0.0;
     Serializable invGkey = null;
     boolean createSuccessful = createBaseTestData(tariffId, baseContractId, invoiceType, eqId, taxGpId, customerId,0);
     assertTrue("Base data creation failed, aborting test! ",createSuccessful);
     // Create the Input values to the Delegator
     startHibernateAtYard1111();
     final String[] responseString = new String[1];
     final String customerIdTemp = customerId;
     final String eqIdTemp = eqId;
     // The handler runs in its own transaction, so the draft is committed before the lookup below.
     sessionForYard1111().invoke(new CarinaPersistenceCallback() {
         @Override
         protected void doInTransaction() {
             try {
                 MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
                 EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
                 Element element = getBillingInputStringElement(InvoiceTypeClassEnum.STORAGE, UnitCategoryEnum.STORAGE,
                         FreightKindEnum.MTY, customerIdTemp, customerIdTemp, eqIdTemp, null, null,null,Boolean.FALSE);
                 LOGGER.info("Input String \n" + XmlUtil.toString(element, true));
                 QueryResultType[] resultTypes = new BillingWebServiceHandler()
                         .processUpdate(inOutMessageCollector, inOutMessage, _userContext, element, null);

                 assertTrueResponseSuccess(inOutMessageCollector);
                 TestCase.assertNotNull(resultTypes);
                 QueryResultType returnVal = resultTypes[0];
                 responseString[0] = returnVal.getResult(); //load data into the above variable for further testing         
             } catch (BizViolation inBizViolation) {
                 failOnException("", inBizViolation);
             }
         }
     });
     try {
         startHibernateAtYard1111();
         assertNotNull(responseString[0]);
         LOGGER.info("Response String \n" + responseString[0]);
         //The returned value must be valid BillingTransactions Document.           
         BillingTransactionsDocument billingTransactionsDocument = BillingTransactionsDocument.Factory.parse(responseString[0]);
         //The first element must be BillingTransactions
         BillingTransactionsDocument.BillingTransactions transactions = billingTransactionsDocument.getBillingTransactions();
        //The second element must be BillingTransaction
         List<BillingTransactionDocument.BillingTransaction> transactionList = transactions.getBillingTransactionList();
         
         assertTrue(transactionList!= null && !transactionList.isEmpty());
         
         BillingTransactionDocument.BillingTransaction billingTransaction = transactionList.get(0);
         // The third element must EdiInvoice  
         List<EdiInvoice> list = billingTransaction.getInvoiceList();
         EdiInvoice ediInvoice = list.get(0);
         assertNotNull(ediInvoice);
         String invoiceDraftNbr = ediInvoice.getDraftNumber();
         assertNotNull(invoiceDraftNbr);
         // Look up for the invoice with the same draft number
         inv = Invoice.findInvoiceByDraftNbr(invoiceDraftNbr);
         // The gkey is kept so the invoice can be re-read after the payment in a fresh session.
         invGkey = inv.getInvoiceGkey();
         invoiceAmount = inv.getInvoiceTotalOwed();
         LOGGER.info("Invoice Amount \n" + invoiceAmount);
         assertNotNull("Invoice amount is null for " + inv, invoiceAmount);
     } catch (XmlException e) {
         failOnException("", e);
     } finally {
        endHibernate();
     }
     
     startHibernateAtYard1111();
     MessageCollector inOutPaymentMessageCollector = MessageCollectorFactory.createMessageCollector();
     EntityUpdateWebserviceMessage inOutPaymentMessage = new EntityUpdateWebserviceMessage();
     // Half of what is owed; for example, 100.0 owed gives 50.0. Only the payment item carries
     // this amount; the payment header still states the full amount owed.
     Double partialAmount = inv.getInvoiceTotalOwed() / 2.0;
     // Same payment shape as the wrong-customer test, but for the invoice's own customer and with
     // the halved item amount.
     Element paymentElement = getBillingPaymentRequestInputStringElement(PaymentTypeEnum.CREDIT,XmlUtil.format(chequeDate), "GANBANK", ArgoTestUtil.getUniqueId("12",3), XmlUtil.format(chequeDate),inv.getInvoiceTotalOwed().toString(), "DOLLAR", customerId,BizRoleEnum.LINEOP.getKey(),inv.getInvoiceDraftNbr().toString(),partialAmount.toString());
     LOGGER.warn("Input String \n" + XmlUtil.toString(paymentElement, true));
     try {
         QueryResultType[] paymentResultTypes = new BillingWebServiceHandler().processUpdate(inOutPaymentMessageCollector, inOutPaymentMessage, _userContext, paymentElement, null);
         // Unlike the wrong-customer case, a partial payment from the right customer must succeed.
         assertTrueResponseSuccess(inOutPaymentMessageCollector);
         assertNotNull(paymentResultTypes);
     } catch (BizViolation inBizViolation) {
         failOnException("", inBizViolation);
     } finally {
        endHibernate(); 
     }
     
     startHibernateAtYard1111();
     Invoice updatedInvoice = Invoice.hydrate(invGkey);
     assertTrue("InvoiceStatus" + updatedInvoice.getInvoiceStatus(), InvoiceStatusEnum.DRAFT.equals(updatedInvoice.getInvoiceStatus()));
     // With 100.0 owed and 50.0 paid, the amount owed afterwards must equal the 50.0 paid, and the
     // invoice is still DRAFT.
     assertEquals("Invoice amount after Paid"+updatedInvoice.getInvoiceTotalOwed(), updatedInvoice.getInvoiceTotalOwed(), partialAmount);
     assertNull(updatedInvoice.getInvoiceFinalizedDate());
     assertNull(updatedInvoice.getInvoiceFinalNbr());
     endHibernate();
 }
 
 /**
  * 
  * Verify that processUpdate delegator returns correct data as per the business logic
  * 
  */
public void testFullPaymentRequest() {
    // Pays a draft invoice in full, with flex fields on the payment and on its item. The invoice
    // must end up finalized.
    String invoiceType = ArgoTestUtil.getUniqueId("STOR",5);
    String tariffId = ArgoTestUtil.getUniqueId("TRFF",5);
    String baseContractId = ArgoTestUtil.getUniqueId("BASEM",4);
    String eqId = ArgoTestUtil.getUniqueId("GANU",7);
    String customerId = ArgoTestUtil.getUniqueId("FEB",4);
    String taxGpId = ArgoTestUtil.getUniqueId("TAXGP", 4);
    Date chequeDate = getDate(0, 0, 0, 0, 0).getTime();
    Invoice inv = null;
    Double invoiceAmount = 0.0;
    Serializable invGkey = null;
    boolean createSuccessful = createBaseTestData(tariffId, baseContractId, invoiceType, eqId, taxGpId, customerId,0);
    assertTrue("Base data creation failed, aborting test! ",createSuccessful);
    // Create the Input values to the Delegator
    startHibernateAtYard1111();
    final String[] responseString = new String[1];
    final String customerIdTemp = customerId;
    final String eqIdTemp = eqId;
    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
        @Override
        protected void doInTransaction() {
            try {
                MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
                EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
                Element element = getBillingInputStringElement(InvoiceTypeClassEnum.STORAGE, UnitCategoryEnum.STORAGE,
                        FreightKindEnum.MTY, customerIdTemp, customerIdTemp, eqIdTemp, null, null,null,Boolean.FALSE);
                LOGGER.info("Input String \n" + XmlUtil.toString(element, true));
                QueryResultType[] resultTypes = new BillingWebServiceHandler()
                        .processUpdate(inOutMessageCollector, inOutMessage, _userContext, element, null);

                assertTrueResponseSuccess(inOutMessageCollector);
                TestCase.assertNotNull(resultTypes);
                QueryResultType returnVal = resultTypes[0];
                responseString[0] = returnVal.getResult(); //load data into the above variable for further testing         
            } catch (BizViolation inBizViolation) {
                failOnException("", inBizViolation);
            }
        }
    });
    try {
        startHibernateAtYard1111();
        assertNotNull(responseString[0]);
        LOGGER.info("Response String \n" + responseString[0]);
        //The returned value must be valid BillingTransactions Document.           
        BillingTransactionsDocument billingTransactionsDocument = BillingTransactionsDocument.Factory.parse(responseString[0]);
        //The first element must be BillingTransactions
        BillingTransactionsDocument.BillingTransactions transactions = billingTransactionsDocument.getBillingTransactions();
       //The second element must be BillingTransaction
        List<BillingTransactionDocument.BillingTransaction> transactionList = transactions.getBillingTransactionList();
        
        assertTrue(transactionList!= null && !transactionList.isEmpty());
        
        BillingTransactionDocument.BillingTransaction billingTransaction = transactionList.get(0);
        // The third element must EdiInvoice  
        List<EdiInvoice> list = billingTransaction.getInvoiceList();
        EdiInvoice ediInvoice = list.get(0);
        assertNotNull(ediInvoice);
        String invoiceDraftNbr = ediInvoice.getDraftNumber();
        assertNotNull(invoiceDraftNbr);
        // Look up for the invoice with the same draft number
        inv = Invoice.findInvoiceByDraftNbr(invoiceDraftNbr);
        invGkey = inv.getInvoiceGkey();
        invoiceAmount = inv.getInvoiceTotalOwed();
        LOGGER.info("Invoice Amount \n" + invoiceAmount);
        assertNotNull("Invoice amount is null for " + inv, invoiceAmount);
    } catch (XmlException e) {
        failOnException("", e);
    } finally {
       endHibernate();
    }
    
    startHibernateAtYard1111();
    MessageCollector inOutPaymentMessageCollector = MessageCollectorFactory.createMessageCollector();
    EntityUpdateWebserviceMessage inOutPaymentMessage = new EntityUpdateWebserviceMessage();
    // Both the header amount and the item amount equal the full amount owed.
    Element paymentElement = getBillingPaymentRequestInputStringElement(PaymentTypeEnum.CREDIT,XmlUtil.format(chequeDate), "GANBANK", ArgoTestUtil.getUniqueId("12",3), XmlUtil.format(chequeDate),inv.getInvoiceTotalOwed().toString(), "DOLLAR", customerId,BizRoleEnum.LINEOP.getKey(),inv.getInvoiceDraftNbr().toString(),inv.getInvoiceTotalOwed().toString());
    // Both flex-field helpers look up the record-payment-request child, so they can only run after
    // the payment element has been built.
    appendPaymentFlexFields(paymentElement);
    appendPaymentItemFlexFields(paymentElement);
    LOGGER.warn("Input String \n" + XmlUtil.toString(paymentElement, true));
    try {
        QueryResultType[] paymentResultTypes = new BillingWebServiceHandler().processUpdate(inOutPaymentMessageCollector, inOutPaymentMessage, _userContext, paymentElement, null);
        // The request, flex fields included, must be accepted without errors.
        assertTrueResponseSuccess(inOutPaymentMessageCollector);
        assertNotNull(paymentResultTypes);
    } catch (BizViolation inBizViolation) {
        failOnException("", inBizViolation);
    } finally {
       endHibernate(); 
    }
    
    startHibernateAtYard1111();
    Invoice updatedInvoice = Invoice.hydrate(invGkey);
    // After a full payment the stored invoice must be FINAL, with a finalized date and a final
    // number, which is the opposite of the two draft cases above.
    assertTrue("InvoiceStatus" + updatedInvoice.getInvoiceStatus(), InvoiceStatusEnum.FINAL.equals(updatedInvoice.getInvoiceStatus()));
    assertNotNull(updatedInvoice.getInvoiceFinalizedDate());
    assertNotNull(updatedInvoice.getInvoiceFinalNbr());
    endHibernate();
}

   /**
    *
    * Verify Event Performed Date is taken as Contract Date Tag is set.
    */
   public void testEventPerformedContractDateTag() {
      // One-element arrays let the lambdas below record primary keys, since captured locals must
      // be effectively final.
      final Serializable[] currencyGkey = new Serializable[1];
      final Serializable[] customerGkey = new Serializable[1];
      final Serializable[] contractGkey = new Serializable[1];
      final Serializable[] invoiceTypeGkey = new Serializable[1];
      final Serializable[] discountStatisticGkey = new Serializable[1];
      final Serializable[] invoiceGkey = new Serializable[1];
      // Fixed ids, not unique ones. The findOrCreate calls reuse matching rows left by a previous
      // run instead of failing on them.
      final String inCustomerId = "WSL";
      final String inCurrencyId = "WSC";
      final String inInvoiceTypeId = "WSL_WEBDATA_INVOICE";

      // throwIfError rethrows any failure raised inside the runnable, so a setup error stops the
      // test at this point.
      sessionForYard1111().invokeRunnable(() -> {

         //Creating Currency
         final Currency currency = Currency.findOrCreateCurrency(inCurrencyId, "W", "WSC", 2L);
         currencyGkey[0] = currency.getPrimaryKey();

         //Creating tax Group
         final TaxGroup txGroup = TaxGroup.findOrCreateTaxGroup("WSSTGP", "WSSTGP");

         //Creating Customer
         final Customer customer = Customer.findOrCreateCustomer(inCustomerId, inCustomerId, currency, txGroup, BizRoleEnum.LINEOP);
         customerGkey[0] = customer.getPrimaryKey();

         //creating Service Type
         final ServiceType serviceType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "WEBDATA_RECORD", "WEBDATA_RECORD");

         //creating ServiceTariff Rule
         final ServiceTariffRule serviceTariffRule = ServiceTariffRule.findOrCreateServiceTariffRule(serviceType, getNeededDate(-6));

         //Creating contract
         final Contract contract = Contract.findOrCreateContract("WSS_CONTRACT", "WSS_CONTRACT", ContractTypeEnum.BASE);
         //Asssigining Customer to Contract
         CustomerContract.findOrCreateCustomerContract(customer, contract, null, getNeededDate(-6));

         //Creating tariff
         final Tariff tariff = Tariff.findOrCreateTariff(serviceType, "WSS_TARIFF", "WSS_TARIFF");

         //Tariff Rate Current
         final TariffRate currentTariffRate = TariffRate.findOrCreateTariffRate(contract, tariff, _effectiveDate, RateTypeEnum.REGULAR, 100.0, null, null, null, null, currency);

         final TariffRate oldTariffRate = TariffRate.findOrCreateTariffRate(contract, tariff, getNeededDate(-8), RateTypeEnum.REGULAR, 10.0, null, null, null, null, currency);


         Set<TariffRate> tariffRateList = new HashSet<>();
         tariffRateList.add(currentTariffRate);
         tariffRateList.add(oldTariffRate);

         // The contract's rate set is replaced with exactly these two rates.
         contract.setFieldValue(BillingField.CONTRACT_TARIFF_RATES, tariffRateList);

         // The rule matches the same equipment id the CUE below is created with, and points at
         // this tariff, so the CUE is rated by it.
         ValueHolder serviceTypeRule = createRule(ArgoExtractField.BEXU_EQ_ID.getFieldId(), BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY, "WSLU3344211", tariff.getTariffId(), tariff.getTariffGkey());

         serviceTariffRule.setServiceTariffRuleDto(serviceTypeRule);
         final InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(inInvoiceTypeId, inInvoiceTypeId, ExtractEntityEnum.INV);
         // The invoice type's filter is built from the same equipment id and service type name, so
         // the CUE falls under this invoice type.
         final SavedPredicate predicate = createInvoiceTypeFilterCriteria("WSLU3344211", "WEBDATA_RECORD");
         InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(),predicate);
         invoiceTypeGkey[0] = invoiceType.getPrimaryKey();

      }).throwIfError();

      // The CUE is performed five days ago and ends at the run timestamp. Minus five days lies
      // between the old rate's start at minus eight and the current rate's start now.
      createAndReturnChargeableUnitEvent("WEBDATA_RECORD",inCustomerId,"WSLU3344211", getNeededDate(-5), _effectiveDate);


      sessionForYard1111().invokeRunnable(() -> {

         MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
         EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
         // An INQUIRE request with the event-performed-date flag false. The assertions below
         // expect the current rate, 100.0.
         Element element = createPreciseGenerateInvoiceRequestApi("INQUIRE", inInvoiceTypeId, inCustomerId, BizRoleEnum.LINEOP.getKey(), inCurrencyId, Boolean.FALSE);
         QueryResultType[] resultTypes = new BillingWebServiceHandler().processUpdate(inOutMessageCollector, inOutMessage, _userContext, element, null);
         assertNotNull(resultTypes[0]);
         String responseString = resultTypes[0].getResult();

         assertNotNull(responseString);
         BillingTransactionsDocument billingTransactionsDocument = BillingTransactionsDocument.Factory.parse(responseString);

         //The first element must be BillingTransactions
         BillingTransactionsDocument.BillingTransactions transactions = billingTransactionsDocument.getBillingTransactions();
         //The second element must be BillingTransaction
         List<BillingTransactionDocument.BillingTransaction> transactionList = transactions.getBillingTransactionList();

         assertTrue(transactionList != null && !transactionList.isEmpty());
         BillingTransactionDocument.BillingTransaction billingTransaction = transactionList.get(0);
         // The third element must EdiInvoice
         List<EdiInvoice> list = billingTransaction.getInvoiceList();
         EdiInvoice ediInvoice = list.get(0);
         assertNotNull(ediInvoice);
         double totalOwed = ediInvoice.getTotalOwed();
         assertTrue("Invoice amount should be non zer ", totalOwed > 0);
         // Double.compare is an exact comparison, so the total must be exactly 100.0 with no tax
         // or rounding added.
         assertTrue("invoice amount mismatch", Double.compare(totalOwed, 100.0) == 0);
      }).throwIfError();

      /**
       * Calling the invoke generate Api with is Event Performed Date as Contract date is true
       */
      sessionForYard1111().invokeRunnable(() -> {
         MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
         EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
         // The same inquiry with the flag true. The contract date becomes the event performed
         // date, five days ago, which selects the 10.0 rate effective from eight days ago.
         Element element = createPreciseGenerateInvoiceRequestApi("INQUIRE", inInvoiceTypeId, inCustomerId, BizRoleEnum.LINEOP.getKey(), inCurrencyId, Boolean.TRUE);
         QueryResultType[] resultTypes = new BillingWebServiceHandler().processUpdate(inOutMessageCollector, inOutMessage, _userContext, element, null);
         assertNotNull(resultTypes[0]);
         String responseString = resultTypes[0].getResult();
         assertNotNull(responseString);
         BillingTransactionsDocument billingTransactionsDocument = BillingTransactionsDocument.Factory.parse(responseString);

         //The first element must be BillingTransactions
         BillingTransactionsDocument.BillingTransactions transactions = billingTransactionsDocument.getBillingTransactions();
         //The second element must be BillingTransaction
         List<BillingTransactionDocument.BillingTransaction> transactionList = transactions.getBillingTransactionList();
         assertTrue(transactionList != null && !transactionList.isEmpty());
         BillingTransactionDocument.BillingTransaction billingTransaction = transactionList.get(0);
         // The third element must EdiInvoice
         List<EdiInvoice> list = billingTransaction.getInvoiceList();
         EdiInvoice ediInvoice = list.get(0);
         assertNotNull(ediInvoice);
         double totalOwed = ediInvoice.getTotalOwed();
         assertTrue("Invoice amount should be non zero", totalOwed > 0);
         // Exactly 10.0 shows that the older rate was used for the whole charge.
         assertTrue("invoice amount mismatch", Double.compare(totalOwed, 10.0) == 0);
      }).throwIfError();

   }
   /**
    * Returns the current moment shifted by whole days while keeping the time of day; for example,
    * -6 gives six days ago. Calendar carries the shift across month and year ends.
    */
   private Date getNeededDate(int inDays) {
      Calendar cal = Calendar.getInstance();
      cal.add(Calendar.DATE, inDays);
      return cal.getTime();
   }

   
   /**
    * 
    * Verify that invoices are generated with contract from invoice contract id
    */
   public void testGenerateInvoiceRequestWithInvoiceContract() {
       // Bills against a separately named invoice contract. Every item's rate must come from that
       // contract at 200.0, not from the base contract at 100.0.
       String invoiceType = ArgoTestUtil.getUniqueId("STOR",5);
       String tariffId = ArgoTestUtil.getUniqueId("TRFF",5);
       String baseContractId = ArgoTestUtil.getUniqueId("BASEM",4);
       String eqId = ArgoTestUtil.getUniqueId("ICRU",7);
       String customerId = ArgoTestUtil.getUniqueId("POPEYE",7);
       String taxGroupId = ArgoTestUtil.getUniqueId("TGRP",4);
       String invContractId = ArgoTestUtil.getUniqueId("INV_BASE_CON",4);
       Double rate = 200.0;
       boolean createSuccessful = createBaseTestData(tariffId, baseContractId, invoiceType, eqId, taxGroupId, customerId,0);
       assertTrue("Base data creation failed, aborting test! ",createSuccessful);
       // create a new tariff rate for the invoice contract
       Date effectiveDate = getDate(0, 0, 0, 0, 0).getTime();
       startHibernateAtYard1111();
       // The tariff made by createBaseTestData is reused, so the only difference between the two
       // contracts is their rate.
       Tariff tariff = Tariff.findTariff(tariffId);
       assertNotNull("Error: Cannot find tariff ID:" + tariffId, tariff);
    // create a new contract
       Contract invoiceContract = Contract.findOrCreateContract(invContractId, "test contract", ContractTypeEnum.BASE);
       assertNotNull("Error: Cannot create/find invoice Contract ID:" + invContractId, invoiceContract);
       // The same currency id and attributes as createBaseTestData, so findOrCreate returns the
       // existing currency.
       Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR","$$","MY CURRENCY",2L);
       // The rate starts on the same requested-day-0 date that createBaseTestData used for the
       // base rate.
       TariffRate tariffRate = TariffRate.findOrCreateTariffRate(invoiceContract, tariff, effectiveDate, RateTypeEnum.REGULAR
                                            , rate, null, null, null, null, usCurrency);
       assertNotNull("Error: Cannot create/find TariffRate.",tariffRate);
       // The new contract and rate must be committed before the handler, which runs in its own
       // transaction, can see them.
       endHibernate();
       final String[] responseString = new String[1];
       final String customerIdTemp = customerId;
       final String eqIdTemp = eqId;
       final String contractId = invContractId;
       sessionForYard1111().invoke(new CarinaPersistenceCallback() {
           @Override
           protected void doInTransaction() {
               try {
                   MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
                   EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
                   // The invoice contract id is the only optional argument set, so the request
                   // gains an invoiceContractId element.
                   Element element = getBillingInputStringElement(InvoiceTypeClassEnum.STORAGE, UnitCategoryEnum.STORAGE,
                           FreightKindEnum.MTY, customerIdTemp, customerIdTemp, eqIdTemp, null, contractId,null,Boolean.FALSE);
                   LOGGER.info("Input String \n" + XmlUtil.toString(element, true));
                   QueryResultType[] resultTypes = new BillingWebServiceHandler()
                           .processUpdate(inOutMessageCollector, inOutMessage, _userContext, element, null);

                   assertTrueResponseSuccess(inOutMessageCollector);
                   TestCase.assertNotNull(resultTypes);
                   QueryResultType returnVal = resultTypes[0];
                   responseString[0] = returnVal.getResult(); //load data into the above variable for further testing         
               } catch (BizViolation inBizViolation) {
                   failOnException("", inBizViolation);
               }
           }
       });
       
       try {
           startHibernateAtYard1111();
           assertNotNull(responseString[0]);
           LOGGER.info("Response String \n" + responseString[0]);
           //The returned value must be valid BillingTransactions Document.           
           BillingTransactionsDocument billingTransactionsDocument = BillingTransactionsDocument.Factory.parse(responseString[0]);
           //The first element must be BillingTransactions
           BillingTransactionsDocument.BillingTransactions transactions = billingTransactionsDocument.getBillingTransactions();
          //The second element must be BillingTransaction
           List<BillingTransactionDocument.BillingTransaction> transactionList = transactions.getBillingTransactionList();
           
           assertTrue(transactionList!= null && !transactionList.isEmpty());
           
           BillingTransactionDocument.BillingTransaction billingTransaction = transactionList.get(0);
           // The third element must EdiInvoice  
           List<EdiInvoice> list = billingTransaction.getInvoiceList();
           EdiInvoice ediInvoice = list.get(0);
           assertNotNull(ediInvoice);
           String invoiceDraftNbr = ediInvoice.getDraftNumber();
           assertNotNull(invoiceDraftNbr);
           // Look up for the invoice with the same draft number
           Invoice inv = Invoice.findInvoiceByDraftNbr(invoiceDraftNbr);
           // Find the invoice item and check their tariff rates
           Set<InvoiceItem> invoiceItems  = inv.getInvoiceInvoiceItems();
           assertNotNull(invoiceItems);
           // Each item is checked for both the contract that owns its rate and the rate amount. An
           // empty item set makes this loop assert nothing.
           for(InvoiceItem item :invoiceItems) {
               TariffRate itemTariffRate = item.getItemTariffRate(); 
               assertEquals(invContractId, itemTariffRate.getRateContract().getContractId());
               assertEquals(rate,itemTariffRate.getRateAmount());
           }
       } catch (XmlException e) {
           failOnException("", e);
       } finally {
           endHibernate();
       }
   }
   
   
   /**
    * 
    * Verify that inquire invoice should calculate charges based on specified ufv alone, ignoring CUEs for other UFVs
    */
   public void testInquireInvoiceCalculatesChargesForSpecificUfv() {
       // Two CUEs are given different unit facility visit gkeys. An inquiry naming one gkey must
       // charge only that visit's CUE.
       String invoiceType = ArgoTestUtil.getUniqueId("DEMURRAGE",5);
       String tariffId = ArgoTestUtil.getUniqueId("TRFF",5);
       String baseContractId = ArgoTestUtil.getUniqueId("BASEM",4);
       String eqId = ArgoTestUtil.getUniqueId("IGDU",7);
       String customerId = ArgoTestUtil.getUniqueId("POPEYE",7);
       String taxGroupId = ArgoTestUtil.getUniqueId("TGRP",4);
       // Two distinct gkeys, so the CUEs can be told apart; only ufvGkey is sent in the request.
       Long ufvGkey = 10L;
       Long dummyUfvGkey = 5L;
       boolean createSuccessful = createBaseTestData(tariffId, baseContractId, invoiceType, eqId, taxGroupId, customerId, 0);
       assertTrue("Base data creation failed, aborting test! ", createSuccessful);

       // link the existing CUE to the ufv that is requested below
       sessionForFacility111().invokeRunnable(
               () -> {
                   String errorMsg = null;
                   Session extractSession = null;
                   try {
                       // CUEs live behind a separate extract session that this test begins,
                       // commits and ends explicitly, outside the facility session's own
                       // transaction.
                       extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
                       DomainQuery domainQuery = QueryUtils.createDomainQuery("ChargeableUnitEvent");
                       domainQuery.addDqField(ArgoRefField.BZU_NAME);
                       domainQuery.addDqPredicate(PredicateFactory.eq(ArgoExtractField.BEXU_EQ_ID, eqId));
                       List<ChargeableUnitEvent> cueList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(domainQuery);
                       // The single CUE is the one created by createBaseTestData for this
                       // equipment id. Only that CUE is tagged with the requested visit.
                       assertTrue("More than 1 CUE's are found", cueList.size() == 1);
                       cueList.get(0).setBexuUfvGkey(ufvGkey);
                       extractSession.saveOrUpdate(cueList.get(0));
                       extractSession.getTransaction().commit();

                   } catch (Throwable t) {
                       errorMsg = t.getLocalizedMessage();
                       LOGGER.error(t.getLocalizedMessage());
                       if (extractSession != null) {
                           extractSession.getTransaction().rollback();
                       }
                   } finally {
                       // In any case close the session.
                       ExtractHibernateApi.getInstance().endExtractSession(extractSession);
                       assertNull(errorMsg, errorMsg);
                   }

               }
       ).throwIfError();

       // generate a CUE for another ufv; it should be ignored during billing
       createAndReturnChargeableUnitEvent("STORAGE", customerId, eqId, null, null, dummyUfvGkey);

       // Create the Input values to the Delegator
       final String[] responseString = new String[1];
       final String customerIdTemp = customerId;
       final String eqIdTemp = eqId;

       sessionForYard1111().invokeRunnable(
               () -> {
                   MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
                   EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
                   // IMPORT category, with the visit gkey and the invoice type id passed through.
                   // This is the only test that uses the twelve-argument builder.
                   Element element = getBillingInputStringElement(InvoiceTypeClassEnum.STORAGE, UnitCategoryEnum.IMPORT, FreightKindEnum.MTY,
                           customerIdTemp, customerIdTemp, eqIdTemp, null, null, "INQUIRE", Boolean.FALSE, ufvGkey.toString(), invoiceType);
                   LOGGER.info("Input String \n" + XmlUtil.toString(element, true));
                   QueryResultType[] resultTypes = new BillingWebServiceHandler()
                           .processUpdate(inOutMessageCollector, inOutMessage, _userContext, element, null);

                   assertTrueResponseSuccess(inOutMessageCollector);
                   TestCase.assertNotNull(resultTypes);
                   QueryResultType returnVal = resultTypes[0];
                   responseString[0] = returnVal.getResult(); //load data into the above variable for further testing

                   assertNotNull(responseString[0]);
                   LOGGER.info("Response String \n" + responseString[0]);
                   //The returned value must be valid BillingTransactions Document.
                   BillingTransactionsDocument billingTransactionsDocument = BillingTransactionsDocument.Factory.parse(responseString[0]);
                   //The first element must be BillingTransactions
                   BillingTransactionsDocument.BillingTransactions transactions = billingTransactionsDocument.getBillingTransactions();
                   //The second element must be BillingTransaction
                   List<BillingTransactionDocument.BillingTransaction> transactionList = transactions.getBillingTransactionList();

                   assertTrue(transactionList != null && !transactionList.isEmpty());

                   BillingTransactionDocument.BillingTransaction billingTransaction = transactionList.get(0);
                   // The third element must EdiInvoice
                   List<EdiInvoice> list = billingTransaction.getInvoiceList();
                   EdiInvoice ediInvoice = list.get(0);
                   assertNotNull(ediInvoice);
                   String invoiceDraftNbr = ediInvoice.getDraftNumber();
                   assertNotNull(invoiceDraftNbr);
                   // Look up for the invoice with the same draft number
                   Invoice inv = Invoice.findInvoiceByDraftNbr(invoiceDraftNbr);
                   Double invoiceAmount = inv.getInvoiceTotalOwed();
                   LOGGER.info("Invoice Amount \n" + invoiceAmount);
                   assertNotNull("Invoice amount is null for " + inv, invoiceAmount);
                   // 100.0 matches the single regular rate created in createBaseTestData, which
                   // the base-data CUE is rated at.
                   assertEquals("Storage calculation is wrong. Charges should be calculated for the specified ufv alone",
                           Double.valueOf(100.0), invoiceAmount);
               }
       ).throwIfError();
   }
   
   /**
    * Generates an invoice for a queued CUE with no end time, then finalizes it and sends an
    * inquiry. After finalizing, the CUE must be PARTIAL. The later inquiry must leave it PARTIAL
    * with its last draft number unchanged.
    */
   public void testInquireInvoiceRetainCueStatusWhenEventEndTimeIsNull(){
       String invoiceType = ArgoTestUtil.getUniqueId("DEMURRAGE",5);
       String tariffId = ArgoTestUtil.getUniqueId("TRFF",5);
       String baseContractId = ArgoTestUtil.getUniqueId("BASEM",4);
       String eqId = ArgoTestUtil.getUniqueId("IGDU",7);
       String customerId = ArgoTestUtil.getUniqueId("POPEYE",7);
       String taxGroupId = ArgoTestUtil.getUniqueId("TGRP",4);
       final String[] invoiceDraftNbr = new String[1];
       final Serializable[] invoiceGkey = new Serializable[1];
       boolean createSuccessful = createBaseTestData(tariffId, baseContractId, invoiceType, eqId, taxGroupId, customerId, 0);
       assertTrue("Base data creation failed, aborting test! ", createSuccessful);

            // The query is built once outside any session and reused by three later lambdas, which
            // is why it is effectively final. It selects CUEs by this test's unique equipment id.
            DomainQuery domainQuery = QueryUtils.createDomainQuery("ChargeableUnitEvent");
            domainQuery.addDqField(ArgoRefField.BZU_NAME);
            domainQuery.addDqPredicate(PredicateFactory.eq(ArgoExtractField.BEXU_EQ_ID, eqId));

            // Update the CUE with end time as null
            sessionForYard1111().invokeRunnable(
               () -> {
                       // The customer's credit status is set to CASH in the same runnable that
                       // resets the CUE.
                       Customer customer = Customer.findCustomer(customerId,BizRoleEnum.LINEOP);
                       customer.setFieldValue(BillingField.CUST_CREDIT_STATUS, CreditStatusEnum.CASH);
                       // The extract session is committed and ended explicitly; it is not part of
                       // the yard session's own transaction.
                       Session extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
                       List<ChargeableUnitEvent> cueList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(domainQuery);
                       assertTrue("More than 1 CUE's are found", cueList.size() == 1);
                       // Clearing the end time and setting QUEUED gives the open, not-yet-billed
                       // state the test starts from.
                       cueList.get(0).setBexuEventEndTime(null);
                       cueList.get(0).setBexuStatus("QUEUED");
                       extractSession.saveOrUpdate(cueList.get(0));
                       extractSession.getTransaction().commit();
                       ExtractHibernateApi.getInstance().endExtractSession(extractSession);

               }
       ).throwIfError();

       final String[] responseString = new String[1];
       final String customerIdTemp = customerId;
       final String eqIdTemp = eqId;

       // Create the Input values to the Delegator
       sessionForYard1111().invokeRunnable(
               () -> {
                   MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
                   EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
                   Element element = getBillingInputStringElement(InvoiceTypeClassEnum.STORAGE, UnitCategoryEnum.STORAGE,
                           FreightKindEnum.MTY, customerIdTemp, customerIdTemp, eqIdTemp, null, null, "generate-invoice-request", Boolean.FALSE);
                   LOGGER.info("Input String \n" + XmlUtil.toString(element, true));
                   QueryResultType[] resultTypes = new BillingWebServiceHandler()
                           .processUpdate(inOutMessageCollector, inOutMessage, _userContext, element, null);

                   assertTrueResponseSuccess(inOutMessageCollector);
                   TestCase.assertNotNull(resultTypes);
                   QueryResultType returnVal = resultTypes[0];
                   responseString[0] = returnVal.getResult();
               }).throwIfError();

       //Assertions
       sessionForYard1111().invokeRunnable(
               () -> {
                   assertNotNull(responseString[0]);
                   LOGGER.info("Response String \n" + responseString[0]);
                   //The returned value must be valid BillingTransactions Document.
                   BillingTransactionsDocument billingTransactionsDocument = BillingTransactionsDocument.Factory.parse(responseString[0]);
                   //The first element must be BillingTransactions
                   BillingTransactionsDocument.BillingTransactions transactions = billingTransactionsDocument.getBillingTransactions();
                   //The second element must be BillingTransaction
                   List<BillingTransactionDocument.BillingTransaction> transactionList = transactions.getBillingTransactionList();

                   assertTrue(transactionList != null && !transactionList.isEmpty());

                   BillingTransactionDocument.BillingTransaction billingTransaction = transactionList.get(0);
                   // The third element must EdiInvoice
                   List<EdiInvoice> list = billingTransaction.getInvoiceList();
                   EdiInvoice ediInvoice = list.get(0);
                   assertNotNull(ediInvoice);
                   invoiceDraftNbr[0] = ediInvoice.getDraftNumber();
                   assertNotNull(invoiceDraftNbr[0]);
                   // Look up for the invoice with the same draft number
                   Invoice inv = Invoice.findInvoiceByDraftNbr(invoiceDraftNbr[0]);
                   // Invoice should not be null for this request, it should be generated
                   assertNotNull("No invoice is generated" + inv, inv);
                   // The gkey is kept so the invoice can be finalized through a CRUD request
                   // below.
                   invoiceGkey[0] = inv.getPrimaryKey();
           }).throwIfError();

       /**
        * Finalize the off cycle Invoice
        */
       FieldChanges finalizeFcs = new FieldChanges();
       // Only the finalized date is put in the field changes; the named business task below
       // performs the finalization.
       finalizeFcs.setFieldChange(BillingField.INVOICE_FINALIZED_DATE, getDate(1, 12, 30, 59, 0).getTime());
       BizRequest req = new BizRequest(getTestUserContextAtYrd1111());
       // The operation targets the Invoice entity by the saved gkey.
       CrudOperation crud = new CrudOperation(null, 2, "Invoice", finalizeFcs, invoiceGkey);
       req.addCrudOperation(crud);
       // Runs outside any session opened by this test; the delegate executes the request itself.
       BizResponse finalizeResp = CrudDelegate.executeBizRequest(req,"bilFinalizeInvoiceWithLock");
       assertTrueResponseSuccess(finalizeResp);

       //Assertion
       sessionForYard1111().invokeRunnable(
               () -> {
                   Session extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
                   try {
                       List<ChargeableUnitEvent> cueList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(domainQuery);
                       // A CUE with no end time is left PARTIAL after its invoice is finalized,
                       // not fully invoiced.
                       assertEquals("Cue status is not partial","PARTIAL",cueList.get(0).getStatus());
                   } finally {
                       ExtractHibernateApi.getInstance().endExtractSession(extractSession);
                   }
                }).throwIfError();

       /**
        * Calling the inquire request and it should have cue status as partial and the last draft invoice number
        */
       final String[] finalResponseString = new String[1];
       // Create the Input values to the Delegator
       sessionForYard1111().invokeRunnable(
               () -> {
                   MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
                   EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
                   Element element = getBillingInputStringElement(InvoiceTypeClassEnum.STORAGE, UnitCategoryEnum.STORAGE,
                           FreightKindEnum.MTY, customerIdTemp, customerIdTemp, eqIdTemp, null, null, "INQUIRE", Boolean.FALSE);
                   LOGGER.info("Input String \n" + XmlUtil.toString(element, true));
                   QueryResultType[] resultTypes = new BillingWebServiceHandler()
                           .processUpdate(inOutMessageCollector, inOutMessage, _userContext, element, null);

                   // The inquiry must succeed on a CUE already billed in part.
                   assertTrueResponseSuccess(inOutMessageCollector);
                   TestCase.assertNotNull(resultTypes);
                   QueryResultType returnVal = resultTypes[0];
                   finalResponseString[0] = returnVal.getResult();
               }).throwIfError();

       // Assertions
       sessionForYard1111().invokeRunnable(
               () -> {
                   Session extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
                   try {
                       List<ChargeableUnitEvent> cueList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(domainQuery);
                       assertEquals("CUE status is not partial", "PARTIAL", cueList.get(0).getStatus());
                       // The inquiry must keep the PARTIAL status and leave the last draft number
                       // pointing at the invoice generated earlier.
                       assertEquals("Draft number is not as expected", invoiceDraftNbr[0],cueList.get(0).getLastDraftInvNbr());
                   } finally {
                       ExtractHibernateApi.getInstance().endExtractSession(extractSession);
                   }
       }).throwIfError();
   }


   /**
    * Same flow as the null-end-time case, except that before the inquiry the CUE's end time is set
    * one hour ahead. The inquiry must still leave the status PARTIAL and the last draft number
    * unchanged.
    */
   public void testInquireInvoiceRetainCueStatusWhenEventEndTimeIsNotNull() {
       String invoiceType = ArgoTestUtil.getUniqueId("DEMURRAGE", 5);
       String tariffId = ArgoTestUtil.getUniqueId("TRFF", 5);
       String baseContractId = ArgoTestUtil.getUniqueId("BASEM", 4);
       String eqId = ArgoTestUtil.getUniqueId("IGDU", 7);
       String customerId = ArgoTestUtil.getUniqueId("POPEYE", 7);
       String taxGroupId = ArgoTestUtil.getUniqueId("TGRP", 4);
       final String[] invoiceDraftNbr = new String[1];
       final Serializable[] invoiceGkey = new Serializable[1];

       boolean createSuccessful = createBaseTestData(tariffId, baseContractId, invoiceType, eqId, taxGroupId, customerId, 0);
       assertTrue("Base data creation failed, aborting test! ", createSuccessful);

       // Built once and reused by the lambdas below; it selects CUEs by this test's unique
       // equipment id.
       DomainQuery domainQuery = QueryUtils.createDomainQuery("ChargeableUnitEvent");
       domainQuery.addDqField(ArgoRefField.BZU_NAME);
       domainQuery.addDqPredicate(PredicateFactory.eq(ArgoExtractField.BEXU_EQ_ID, eqId));

       // Update the CUE with end time as null
       sessionForYard1111().invokeRunnable(
               () -> {
                   Customer customer = Customer.findCustomer(customerId, BizRoleEnum.LINEOP);
                   customer.setFieldValue(BillingField.CUST_CREDIT_STATUS, CreditStatusEnum.CASH);
                   Session extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
                   List<ChargeableUnitEvent> cueList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(domainQuery);
                   assertTrue("More than 1 CUE's are found", cueList.size() == 1);
                   // The CUE starts open and queued, exactly as in the null-end-time test, so both
                   // tests share the same generation and finalization steps.
                   cueList.get(0).setBexuEventEndTime(null);
                   cueList.get(0).setBexuStatus("QUEUED");
                   extractSession.saveOrUpdate(cueList.get(0));
                   extractSession.getTransaction().commit();
                   ExtractHibernateApi.getInstance().endExtractSession(extractSession);
                }
         ).throwIfError();

       final String[] responseString = new String[1];
       // Create the Input values to the Delegator
       sessionForYard1111().invokeRunnable(
               () -> {
                   MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
                   EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
                   // The action text is the request element's name, not INQUIRE, so an invoice is
                   // stored and can be finalized.
                   Element element = getBillingInputStringElement(InvoiceTypeClassEnum.STORAGE, UnitCategoryEnum.STORAGE,
                           FreightKindEnum.MTY, customerId, customerId, eqId, null, null, "generate-invoice-request", Boolean.FALSE);
                   LOGGER.info("Input String \n" + XmlUtil.toString(element, true));
                   QueryResultType[] resultTypes = new BillingWebServiceHandler()
                           .processUpdate(inOutMessageCollector, inOutMessage, _userContext, element, null);

                   assertTrueResponseSuccess(inOutMessageCollector);
                   TestCase.assertNotNull(resultTypes);
                   QueryResultType returnVal = resultTypes[0];
                   responseString[0] = returnVal.getResult();
               }).throwIfError();

       //Assertions
       sessionForYard1111().invokeRunnable(
               () -> {
                   assertNotNull(responseString[0]);
                   LOGGER.info("Response String \n" + responseString[0]);
                   //The returned value must be valid BillingTransactions Document.
                   BillingTransactionsDocument billingTransactionsDocument = BillingTransactionsDocument.Factory.parse(responseString[0]);
                   //The first element must be BillingTransactions
                   BillingTransactionsDocument.BillingTransactions transactions = billingTransactionsDocument.getBillingTransactions();
                   //The second element must be BillingTransaction
                   List<BillingTransactionDocument.BillingTransaction> transactionList = transactions.getBillingTransactionList();

                   assertTrue(transactionList != null && !transactionList.isEmpty());

                   BillingTransactionDocument.BillingTransaction billingTransaction = transactionList.get(0);
                   // The third element must EdiInvoice
                   List<EdiInvoice> list = billingTransaction.getInvoiceList();
                   EdiInvoice ediInvoice = list.get(0);
                   assertNotNull(ediInvoice);
                   invoiceDraftNbr[0] = ediInvoice.getDraftNumber();
                   assertNotNull(invoiceDraftNbr[0]);
                   // Look up for the invoice with the same draft number
                   Invoice inv = Invoice.findInvoiceByDraftNbr(invoiceDraftNbr[0]);
                   // Invoice should not be null for this request, it should be generated
                   assertNotNull("No invoice is generated" + inv, inv);
                   invoiceGkey[0] = inv.getPrimaryKey();
                }
       ).throwIfError();

       /**
        * Finalize the off cycle Invoice
        */
       FieldChanges finalizeFcs = new FieldChanges();
       finalizeFcs.setFieldChange(BillingField.INVOICE_FINALIZED_DATE, getDate(1, 12, 30, 59, 0).getTime());
       BizRequest req = new BizRequest(getTestUserContextAtYrd1111());
       CrudOperation crud = new CrudOperation(null, 2, "Invoice", finalizeFcs, invoiceGkey);
       req.addCrudOperation(crud);
       // The same finalize request as the previous test, executed by the delegate outside the
       // test's sessions.
       BizResponse finalizeResp = CrudDelegate.executeBizRequest(req, "bilFinalizeInvoiceWithLock");
       assertTrueResponseSuccess(finalizeResp);

       // Assertion and setting event end time to a date-time for the next step
       sessionForYard1111().invokeRunnable(
               () -> {
                   Session extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
                   try {
                       List<ChargeableUnitEvent> cueList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(domainQuery);
                       // PARTIAL is checked before the end time changes, so the later assertions
                       // isolate the effect of the inquiry.
                       assertEquals("Cue status is not partial", "PARTIAL", cueList.get(0).getStatus());
                       // 3600000 ms is one hour, so the CUE now ends one hour after the moment
                       // this line runs.
                       cueList.get(0).setBexuEventEndTime(new Date(System.currentTimeMillis() + 3600000));
                       extractSession.saveOrUpdate(cueList.get(0));
                       extractSession.getTransaction().commit();
                   } finally {
                       ExtractHibernateApi.getInstance().endExtractSession(extractSession);
                   }
               }
       ).throwIfError();

       /**
        * Calling the inquire request and it should have cue status as partial and the last draft invoice number
        */
       final String[] finalResponseString = new String[1];
       // Create the Input values to the Delegator
       sessionForYard1111().invokeRunnable(
               () -> {
                   MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
                   EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
                   Element element = getBillingInputStringElement(InvoiceTypeClassEnum.STORAGE, UnitCategoryEnum.STORAGE,
                           FreightKindEnum.MTY, customerId, customerId, eqId, null, null, "INQUIRE", Boolean.FALSE);
                   LOGGER.info("Input String \n" + XmlUtil.toString(element, true));
                   QueryResultType[] resultTypes = new BillingWebServiceHandler()
                           .processUpdate(inOutMessageCollector, inOutMessage, _userContext, element, null);

                   assertTrueResponseSuccess(inOutMessageCollector);
                   TestCase.assertNotNull(resultTypes);
                   QueryResultType returnVal = resultTypes[0];
                   finalResponseString[0] = returnVal.getResult();
               }
       ).throwIfError();

       // Assertions
       sessionForYard1111().invokeRunnable(
               () -> {
                   Session extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
                   try {
                       List<ChargeableUnitEvent> cueList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(domainQuery);
                       // Even with an end time present, the inquiry keeps the status and draft
                       // number that finalization left.
                       assertEquals("CUE status is not partial", "PARTIAL", cueList.get(0).getStatus());
                       assertEquals("Draft number is not as expected", invoiceDraftNbr[0], cueList.get(0).getLastDraftInvNbr());
                   } finally {
                       ExtractHibernateApi.getInstance().endExtractSession(extractSession);
                   }
               }
       ).throwIfError();
   }

   /**
    * Creates the tariff, contract, invoice type, customer and CUE used by the tests.
    */
   private boolean createBaseTestData(String inTariffId,String inBaseContractId,String inInvoiceType,String inEqId,String inTaxGroupId,String inCustomerId,int inRequestedDay){
       // Stays false until the last step. A failed assertion or exception propagates after the
       // finally block, so the method only returns after every step has run.
       boolean createSuccessful = false;
       try {
           // Keys captured inside the transaction callback and reused in the later session, where
           // the entities are found again.
           final Serializable[] customerGkey = new Serializable[1];
           final Serializable[] currencyGkey = new Serializable[1];
           final Serializable[] taxGrpGkey = new Serializable[1];
           final Serializable[] invTypGkey = new Serializable[1];
           // The one date used for the service tariff rule, the base rate, the customer contract
           // and the CUE start, derived from inRequestedDay.
           final Date effectiveDate = getDate(inRequestedDay, 0, 0, 0, 0).getTime();

           //Create invoiceType, tariff and contract
           MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
               @Override
               protected void doInTransaction() {
                   ServiceType srvcType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "STORAGE", "STORAGE");
                   Tariff tariff = Tariff.findOrCreateTariff(srvcType, inTariffId, inTariffId);
                   ServiceTariffRule servTariffRule = ServiceTariffRule.findOrCreateServiceTariffRule(srvcType, effectiveDate);
                   // The rule matches the equipment id field against inEqId and maps to this
                   // tariff's gkey, so only CUEs for this equipment are rated by it.
                   ValueHolder rule = createRule(ArgoExtractField.BEXU_EQ_ID.getFieldId(), inEqId, inTariffId, tariff.getTariffGkey());
                   servTariffRule.setServiceTariffRuleDto(rule);
                   // Attaches the tax held by the inherited _vatTax field to the tariff.
                   TariffTax.findOrCreateTariffTax(tariff, _vatTax);
                   final Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR","$$","MY CURRENCY",2L);
                   currencyGkey[0] = usCurrency.getCurrencyGkey();
                   Contract baseContract = Contract.findOrCreateContract(inBaseContractId, "test contract", ContractTypeEnum.BASE);
                   //create base tariff rates
                   TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 100.0, null, null, null, null, usCurrency);
                   PrimaryContract.findOrCreatePrimaryContract(baseContract,ArgoUtils.timeNow());
                   InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(inInvoiceType, inInvoiceType, ExtractEntityEnum.INV);
                   // The invoice type's filter uses the same equipment id and STORAGE service type
                   // name, tying this invoice type to this test's CUE.
                   final SavedPredicate predicate = createInvoiceTypeFilterCriteria(inEqId, "STORAGE");
                   InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(),predicate);
                   invTypGkey[0] = invoiceType.getInvtypeGkey();
                   // create taxgroup and customer
                   TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(inTaxGroupId, inTaxGroupId);
                   taxGrpGkey[0] = taxGroup.getTaxgrpGkey();
                   Customer customer = Customer.findOrCreateCustomer(inCustomerId, inCustomerId, usCurrency, taxGroup, BizRoleEnum.LINEOP);
                   assertNotNull(customer);
                   customerGkey[0] = customer.getCustGkey();
                   //assign customer contract
                   CustomerContract.findOrCreateCustomerContract(customer, baseContract, null, effectiveDate);
                   assertNotNull(customer);
               }

           });
           // The collector from the callback is checked, so a failure inside the transaction stops
           // the setup here.
           assertTrueResponseSuccess(mc);
           sleep(2);
           // set the customer's defaults and its invoice types
           startHibernateAtYard1111();
           // The customer is found again in the new session, and its defaults are set from the
           // keys captured in the transaction above.
           Customer customer = Customer.findCustomer(inCustomerId, BizRoleEnum.LINEOP);
           assertNotNull(customer);
           customerGkey[0] = customer.getCustGkey();
           customer.setFieldValue(BillingField.CUST_PREFERRED_CURRENCY, currencyGkey[0]);
           customer.setFieldValue(BillingField.CUST_TAX_GROUP, taxGrpGkey[0]);
           customer.setFieldValue(BillingField.CUST_DUE_DATE_RULE, DueDateRuleEnum.NO_RULE);
           HibernateApi.getInstance().save(customer);
           // Two mappings to the same invoice type: STORAGE with IMPORT and FCL, and STORAGE with
           // STORAGE and MTY. Most requests in this suite send STORAGE with MTY and rely on the
           // second mapping.
           CustomerInvoiceType customerInvoiceType = CustomerInvoiceType.findOrCreateCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE, UnitCategoryEnum.IMPORT, FreightKindEnum.FCL, InvoiceType.hydrate(invTypGkey[0]), customer);
           assertNotNull(customerInvoiceType);
           customerInvoiceType = CustomerInvoiceType.findOrCreateCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE, UnitCategoryEnum.STORAGE, FreightKindEnum.MTY, InvoiceType.hydrate(invTypGkey[0]), customer);
           assertNotNull(customerInvoiceType);
           endHibernate();
           // create cue
           ChargeableUnitEvent cue = createAndReturnChargeableUnitEvent("STORAGE", inCustomerId, inEqId, effectiveDate, DateUtils.addDays(effectiveDate, 10));
           assertNotNull(cue);
           createSuccessful = true;
       } finally {
           endHibernate();
       }
       return createSuccessful;
   }

   /**
    * Builds an entity mapping predicate: metafield, EQ verb, the value as both value and UI value,
    * not negated, and no next or sub predicate. Its mapped values are a single FieldValue carrying
    * the rule gkey under the tariff-gkey metafield, with the rule id as its second argument.
    */
   protected static ValueHolder createRule(final String inMetafieldId, final Object inValue, String inRuleId, Long inRuleGkey) {

       final ValueObject vao = new ValueObject("EntityMappingPredicate");
       FieldValue fv1 = new FieldValue(BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY, inRuleGkey, inRuleId);
       FieldValue[] fv = new FieldValue[]{fv1};
       vao.setFieldValue(ArgoField.EMAPP_METAFIELD, MetafieldIdFactory.valueOf(inMetafieldId));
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
    * Short form used by most tests: it passes null for the visit gkey and the invoice type id, so
    * neither element is added to the request.
    */
   private Element getBillingInputStringElement(InvoiceTypeClassEnum inInvoiceClass,UnitCategoryEnum inCategoryEnum,FreightKindEnum inFreightKind,
                                                String inLineId, String inPayeeCustId, String inEqId, @Nullable String inContractEffectiveDate, @Nullable String inInvoiceContractId, String inActionString, Boolean inIsInvoiceFinal) {
       return getBillingInputStringElement(inInvoiceClass, inCategoryEnum, inFreightKind,inLineId, inPayeeCustId, inEqId,inContractEffectiveDate,inInvoiceContractId, inActionString, inIsInvoiceFinal, null, null);
   }

   /**
    * Builds a billing root holding a generate-invoice-request. Child elements appear in the order
    * they are added here. The optional invoiceContractId, invoiceTypeId and contractEffectiveDate
    * elements appear only for non-null arguments. inIsInvoiceFinal is turned into text with
    * toString, so it must not be null.
    */
   private Element getBillingInputStringElement(InvoiceTypeClassEnum inInvoiceClass,UnitCategoryEnum inCategoryEnum,FreightKindEnum inFreightKind,
                                                  String inLineId, String inPayeeCustId, String inEqId, @Nullable String inContractEffectiveDate, @Nullable String inInvoiceContractId,
                                                  String inActionString, Boolean inIsInvoiceFinal, final String inUfvGkey, final String inInvoiceTypeId) {
        Element billingRootElement = new Element(BILLING);
        Element generateInvoiceReq = new Element("generate-invoice-request");
        billingRootElement.addContent(generateInvoiceReq);
        
        Element action = new Element("action");
        // The action text is sent as given: INQUIRE, the request element's own name, or null,
        // depending on the test.
        action.setText(inActionString);
        generateInvoiceReq.addContent(action);
        
        Element invoiceClass = new Element("invoiceClass");
        invoiceClass.setText(inInvoiceClass.getKey());
        generateInvoiceReq.addContent(invoiceClass);
        
        Element category = new Element("category");
        category.setText(inCategoryEnum.getKey());
        generateInvoiceReq.addContent(category);
        
        Element freightKind = new Element("freightKind");
        freightKind.setText(inFreightKind.getKey());
        generateInvoiceReq.addContent(freightKind);
        
        Element lineOperatorId = new Element("lineOperatorId");
        lineOperatorId.setText(inLineId);
        generateInvoiceReq.addContent(lineOperatorId);
        
        Element payeeCustId = new Element("payeeCustomerId");
        payeeCustId.setText(inPayeeCustId);
        generateInvoiceReq.addContent(payeeCustId);

        Element payeeCustRole = new Element("payeeCustomerBizRole");
      // The payee role is always LINEOP, whatever the arguments, which matches the customers the
      // tests create.
      payeeCustRole.setText(BizRoleEnum.LINEOP.getKey());
      generateInvoiceReq.addContent(payeeCustRole);

        if(inInvoiceContractId != null) {
            Element invoiceContractId = new Element("invoiceContractId");
            invoiceContractId.setText(inInvoiceContractId);
            generateInvoiceReq.addContent(invoiceContractId);
        }
        
        Element isInvoiceFinal = new Element("isInvoiceFinal");
        isInvoiceFinal.setText(inIsInvoiceFinal.toString());
        generateInvoiceReq.addContent(isInvoiceFinal);
        
        // invoiceParameters is attached before its child is built. JDOM keeps a live tree, so the
        // invoiceParameter added to it further down still appears inside the request.
        Element invoiceParams = new Element("invoiceParameters");
        generateInvoiceReq.addContent(invoiceParams);
      
        Element invoiceParam = new Element("invoiceParameter");
        Element equipId = new Element("EquipmentId");
        equipId.setText(inEqId);
        invoiceParam.addContent(equipId);

       // Only the visit gkey child carries the namespace from XmlUtil; the other elements built
       // here have no namespace.
       if (inUfvGkey != null) {
           addChildTextElement("UnitFacilityVisitGkey",inUfvGkey, invoiceParam);
       }
      // invoiceTypeId goes on the request itself, after invoiceParameters, not inside the
      // parameter.
      if(inInvoiceTypeId != null) {
          Element invoiceTypeId = new Element("invoiceTypeId");
          invoiceTypeId.setText(inInvoiceTypeId);
          generateInvoiceReq.addContent(invoiceTypeId);
      }
        invoiceParams.addContent(invoiceParam);

        if(inContractEffectiveDate != null ) {
            Element contractEffectiveDate = new Element("contractEffectiveDate");
            contractEffectiveDate.setText(inContractEffectiveDate);
            generateInvoiceReq.addContent(contractEffectiveDate);
        }

        return billingRootElement;
    }

    /**
     * Adds a child holding a single text node, created in the namespace from XmlUtil, to the given
     * parent.
     */
    private void addChildTextElement(String inElementName, String inElementText, Element inParentElement) {
        Element childElement = new Element(inElementName,XmlUtil.ARGO_NAMESPACE);
        Text childText = new Text(inElementText);
        childElement.addContent(childText);
        inParentElement.addContent(childElement);
    }

    /**
     * Builds a generate-invoice-request keyed by invoice type, payee and currency instead of
     * equipment. The requester is always QUERY_CHARGES, and the invoiceParameter is left empty.
     * The event-performed-date flag is turned into text with toString, so it must not be null.
     */
    private  Element createPreciseGenerateInvoiceRequestApi(String inActionString, String inInvoiceTypeId,
                                                            String inLineId, String inRole, String inCurrency,
                                                            Boolean inIsToSetEventPerformedDateAsContractDate) {

      Element billingRootElement = new Element(BILLING);
      Element generateInvoiceReq = new Element("generate-invoice-request");
      billingRootElement.addContent(generateInvoiceReq);

      Element action = new Element("action");
      action.setText(inActionString);
      generateInvoiceReq.addContent(action);

      Element requestorReq = new Element("requester");
      requestorReq.setText("QUERY_CHARGES");
      generateInvoiceReq.addContent(requestorReq);

      Element invoiceTypeId = new Element("invoiceTypeId");
      invoiceTypeId.setText(inInvoiceTypeId);
      generateInvoiceReq.addContent(invoiceTypeId);

      Element payeeCustomerId = new Element("payeeCustomerId");
      // The payee id and role come from the caller here, unlike the other generate builder, which
      // always sends LINEOP.
      payeeCustomerId.setText(inLineId);
      generateInvoiceReq.addContent(payeeCustomerId);

      Element payeeCustomerBizRole = new Element("payeeCustomerBizRole");
      payeeCustomerBizRole.setText(inRole);
      generateInvoiceReq.addContent(payeeCustomerBizRole);

      Element currency = new Element("currencyId");
      currency.setText(inCurrency);
      generateInvoiceReq.addContent(currency);

      Element isEventPerformedDateAsContractDate=new Element("isEventPerformedDateAsContractDate");
      isEventPerformedDateAsContractDate.setText(inIsToSetEventPerformedDateAsContractDate.toString());
      generateInvoiceReq.addContent(isEventPerformedDateAsContractDate);

      Element invoiceparameters = new Element("invoiceParameters");
      Element invoiceParameter = new Element("invoiceParameter");

      invoiceparameters.addContent(invoiceParameter);
      generateInvoiceReq.addContent(invoiceparameters);

     return billingRootElement;

    }

   /**
    * Deletes billing data in dependency order: payment items, then payments, invoices, credits,
    * rates, contracts, customers, currencies and tariffs. Children are removed before the rows
    * that reference them. Obsoletable delete is switched on in its own session first, and is
    * switched off again in the finally block even if a step throws.
    */
   private void deleteContratsViaHibernate(){
       try {
           startHibernateAtYard1111();
           _hibernateApi.setObsoletableDeleteEnabled(true);
           endHibernate();
           startHibernateAtYard1111();
           // Delete the payments
           DomainQuery domainQuery = QueryUtils.createDomainQuery("PaymentItem").addDqPredicate(PredicateFactory.isNull(BillingField.PAYITM_INTERFACE_ID));
           List<PaymentItem> paymentItems =  _hibernateApi.findEntitiesByDomainQuery(domainQuery);
           if(paymentItems!= null && !paymentItems.isEmpty()) {
               for(PaymentItem pi: paymentItems) {
                  Payment pay = pi.getPayitmPayment();
                  if(pay != null) {
                      Set itms = pay.getPayPaymentItems();
                      if(itms != null && !itms.isEmpty()) {
                          // The item is removed from its payment's collection before the link is
                          // cleared, so the saved payment no longer holds the item about to be
                          // deleted.
                          itms.remove(pi);
                      }
                  }
                  pi.setFieldValue(BillingField.PAYITM_PAYMENT,null);
                  _hibernateApi.save(pi);
                  if(pi.getPayitmPayment()!= null) {
                      _hibernateApi.save(pi.getPayitmPayment());
                  }
               }
           }
           // Flushing right after the bulk delete pushes it out before the session ends.
           _hibernateApi.deleteByDomainQuery(domainQuery);
           _hibernateApi.flush();
           endHibernate();
           
           startHibernateAtYard1111();
           DomainQuery subQuery = QueryUtils.createDomainQuery("PaymentItem")
                   .addDqPredicate(PredicateFactory.eqProperty(BillingField.PAYITM_PAYMENT, OuterQueryMetafieldId.valueOf(BillingField.PAY_GKEY)));
           // Deletes only payments whose correlated count of payment items is zero, that is,
           // payments left empty by the step above.
           domainQuery = QueryUtils.createDomainQuery("Payment").addDqPredicate(PredicateFactoryBase.subQueryCountEq(subQuery, 0L));
           _hibernateApi.deleteByDomainQuery(domainQuery);
 
           // Delete the invoices make all the invoices TO DRAFT
           subQuery = QueryUtils.createDomainQuery("PaymentItem")
                   .addDqPredicate(PredicateFactory.eqProperty(BillingField.PAYITM_INVOICE, OuterQueryMetafieldId.valueOf(BillingField.INVOICE_GKEY)));
           // Two more correlated counts, used together with the payment-item count below: merged
           // invoice items of the invoice, and invoices whose parent is the invoice.
           DomainQuery subQuery1 = QueryUtils.createDomainQuery("InvoiceItem").addDqPredicate(PredicateFactory.eq(BillingField.ITEM_STATUS, InvoiceItemStatusEnum.MERGED)).
                                   addDqPredicate(PredicateFactory.eqProperty(BillingField.ITEM_INVOICE, OuterQueryMetafieldId.valueOf(BillingField.INVOICE_GKEY)));
           DomainQuery subQuery2 = QueryUtils.createDomainQuery("Invoice").addDqPredicate(PredicateFactory.eqProperty(BillingField.INVOICE_PARENT_INVOICE, OuterQueryMetafieldId.valueOf(BillingField.INVOICE_GKEY)));
           domainQuery = QueryUtils.createDomainQuery("Invoice");
           // Double-brace initialisation builds the list of statuses to reset: FINAL and
           // CANCELLED.
           domainQuery.addDqPredicate(PredicateFactory.in(BillingField.INVOICE_STATUS,new ArrayList<InvoiceStatusEnum>(){
               {add(InvoiceStatusEnum.FINAL);
               add(InvoiceStatusEnum.CANCELLED);}}));
           List<Invoice> invList = _hibernateApi.findEntitiesByDomainQuery(domainQuery);
           if(invList != null && !invList.isEmpty()) {
               for(Invoice invoice: invList) {
                   // FINAL and CANCELLED invoices are reset to DRAFT with no final number, and
                   // their items lose their status. This step runs before any invoice is deleted.
                   invoice.setFieldValue(BillingField.INVOICE_STATUS, InvoiceStatusEnum.DRAFT);
                   invoice.setFieldValue(BillingField.INVOICE_FINAL_NBR, null);
                   Set<InvoiceItem> items = invoice.getInvoiceInvoiceItems();
                   if(items != null && !items.isEmpty()) {
                       for(InvoiceItem item: items) {
                           item.setFieldValue(BillingField.ITEM_STATUS,null);
                           _hibernateApi.saveOrUpdate(item);
                       }
                   }
                   _hibernateApi.save(invoice);
               }
           }

           // Selects invoices with no payment items, no merged items and no child invoices.
           // Invoices that are still referenced are left in place.
           domainQuery = QueryUtils.createDomainQuery("Invoice").addDqPredicate(PredicateFactoryBase.subQueryCountEq(subQuery, 0L))
               .addDqPredicate(PredicateFactoryBase.subQueryCountEq(subQuery1, 0L)).addDqPredicate(PredicateFactoryBase.subQueryCountEq(subQuery2, 0L));
           Serializable[] invGkeys = _hibernateApi.findPrimaryKeysByDomainQuery(domainQuery);
           // The session ends before the deletes. Each invoice is deleted through its own CRUD
           // request, and every one of those requests must succeed.
           endHibernate();
           if(invGkeys != null && invGkeys.length > 0) {
               for(Serializable gkey : invGkeys) {
                   BizResponse resp = CrudDelegate.requestDelete(getTestUserContextAtYrd1111(), "Invoice", gkey);
                   assertTrueResponseSuccess(resp);
               }
           }
           
           startHibernateAtYard1111();
           
           // Delete the credits.
           domainQuery = QueryUtils.createDomainQuery("CreditItemTax");
           // Credit item taxes go before credit items, and credit items before credits, so each
           // delete removes rows that nothing still points to.
           _hibernateApi.deleteByDomainQuery(domainQuery);
           
           domainQuery = QueryUtils.createDomainQuery("CreditItem");
           _hibernateApi.deleteByDomainQuery(domainQuery);
           
           domainQuery = QueryUtils.createDomainQuery("TariffRateTier");
           _hibernateApi.deleteByDomainQuery(domainQuery);
           
           _hibernateApi.flush();
           //Clear the final number and finalized date of all credits
           domainQuery = QueryUtils.createDomainQuery("Credit");
           // Final number and finalized date are cleared on every credit and flushed before the
           // same query deletes them.
           List<Credit> creditList = _hibernateApi.findEntitiesByDomainQuery(domainQuery);
           if(creditList != null && !creditList.isEmpty()) {
               for(Credit credit: creditList) {
                   credit.setFieldValue(BillingField.CREDIT_FINAL_NBR,null);
                   credit.setFieldValue(BillingField.CREDIT_FINALIZED_DATE,null);
                   _hibernateApi.save(credit);
               }
           }
           
           _hibernateApi.flush();
           _hibernateApi.deleteByDomainQuery(domainQuery);
           
           DomainQuery itemRateDq = QueryUtils.createDomainQuery("InvoiceItem").
                                     addDqPredicate(PredicateFactory.eqProperty(BillingField.ITEM_TARIFF_RATE, OuterQueryMetafieldId.valueOf(BillingField.RATE_GKEY)));
           // Only tariff rates not referenced by any remaining invoice item are deleted.
           domainQuery = QueryUtils.createDomainQuery("TariffRate").addDqPredicate(PredicateFactoryBase.subQueryCountEq(itemRateDq, 0L));
           _hibernateApi.deleteByDomainQuery(domainQuery);
           
           domainQuery = QueryUtils.createDomainQuery("CustomerContract");
           _hibernateApi.deleteByDomainQuery(domainQuery);
           
           domainQuery = QueryUtils.createDomainQuery("PrimaryContract");
           _hibernateApi.deleteByDomainQuery(domainQuery);
           
           domainQuery = QueryUtils.createDomainQuery("AddendumContract");
           _hibernateApi.deleteByDomainQuery(domainQuery);
           
           domainQuery = QueryUtils.createDomainQuery("Contract");
           _hibernateApi.deleteByDomainQuery(domainQuery);
           
           domainQuery = QueryUtils.createDomainQuery("CustomerContract");
           _hibernateApi.deleteByDomainQuery(domainQuery);
           
           domainQuery = QueryUtils.createDomainQuery("Customer");
           _hibernateApi.deleteByDomainQuery(domainQuery);
           
           DomainQuery itemCurrentyDq = QueryUtils.createDomainQuery("InvoiceItem").
                                  addDqPredicate(PredicateFactory.eqProperty(BillingField.ITEM_EXCHANGE_RATE, OuterQueryMetafieldId.valueOf(BillingField.XRATE_GKEY)));
           // Only exchange rates not referenced by any invoice item are deleted, before the
           // currencies they belong to.
           domainQuery = QueryUtils.createDomainQuery("CurrencyExchangeRate").addDqPredicate(PredicateFactoryBase.subQueryCountEq(itemCurrentyDq, 0L));
           _hibernateApi.deleteByDomainQuery(domainQuery);
           
           domainQuery = QueryUtils.createDomainQuery("Currency");
           _hibernateApi.deleteByDomainQuery(domainQuery);
           
           domainQuery = QueryUtils.createDomainQuery("TariffIncludedTariff");
           _hibernateApi.deleteByDomainQuery(domainQuery);
           
           domainQuery = QueryUtils.createDomainQuery("TariffTax");
           _hibernateApi.deleteByDomainQuery(domainQuery);
           
           domainQuery = QueryUtils.createDomainQuery("Tariff");
           _hibernateApi.deleteByDomainQuery(domainQuery);
           endHibernate();
           }
       finally {
           endHibernate();
           startHibernateAtYard1111();
           _hibernateApi.setObsoletableDeleteEnabled(false);
           endHibernate();
       }
   }

   /**
    * Builds a billing root holding a record-payment-request: type, date, bank name, cheque number,
    * cheque date, amount, currency, customer and customer role, followed by one payment item. The
    * header amount and the item amount are separate arguments; the partial-payment test sends the
    * full amount in the header and half in the item.
    */
   private Element getBillingPaymentRequestInputStringElement(PaymentTypeEnum inPaymentType, String inPaymentDate, String inBankName, String inInChequeNbr, String inChequeDate, String inPaymentAmount, String inCurrency, String inCustomer, String inCustomerBizRole, String inInvoiceDraftId, String inInvoiceAmount) {
       Element billingRootElement = new Element(BILLING);
       Element recordPaymentRequest = new Element("record-payment-request");
       billingRootElement.addContent(recordPaymentRequest);

       Element type = new Element("type");
       // The payment type is sent as its enum key.
       type.setText(inPaymentType.getKey());
       recordPaymentRequest.addContent(type);

       Element date = new Element("date");
       date.setText(inPaymentDate);
       recordPaymentRequest.addContent(date);

       Element bankName = new Element("bankName");
       bankName.setText(inBankName);
       recordPaymentRequest.addContent(bankName);

       Element chequeNbr = new Element("chequeNbr");
       chequeNbr.setText(inInChequeNbr);
       recordPaymentRequest.addContent(chequeNbr);

       Element chequeDate = new Element("chequeDate");
       chequeDate.setText(inChequeDate);
       recordPaymentRequest.addContent(chequeDate);

       Element amount = new Element("amount");
       amount.setText(inPaymentAmount);
       recordPaymentRequest.addContent(amount);

       Element currency = new Element("currency");
       currency.setText(inCurrency);
       recordPaymentRequest.addContent(currency);

       Element customer = new Element("customer");
       customer.setText(inCustomer);
       recordPaymentRequest.addContent(customer);

       Element customerBizRole = new Element("customerBizRole");
       customerBizRole.setText(inCustomerBizRole);
       recordPaymentRequest.addContent(customerBizRole);

       Element paymentItems = new Element("paymentItems");
       recordPaymentRequest.addContent(paymentItems);

       // There is exactly one payment item, carrying the invoice's draft number and the amount
       // applied to that invoice.
       Element paymentItem = new Element("paymentItem");
      Element invoiceDraftId = new Element("invoiceDraftId");
      invoiceDraftId.setText(inInvoiceDraftId);
      paymentItem.addContent(invoiceDraftId);
      Element invoiceAmount = new Element("amount");
      invoiceAmount.setText(inInvoiceAmount);
      paymentItem.addContent(invoiceAmount);
      paymentItems.addContent(paymentItem);

      return billingRootElement;
    }

    /**
     * Adds a paymentFlexFields block with five string, five date and five long values to the
     * record-payment-request. It must be called on a root from the payment builder: JDOM's
     * getChild returns null when the child is absent, and the final addContent would then throw.
     */
    private void appendPaymentFlexFields(Element inRootElement) {
       Element recordPaymentRequest = inRootElement.getChild("record-payment-request");
       Element paymentFlexFields = new Element("paymentFlexFields");

       // Each element is attached before its text is set; the order does not matter because JDOM
       // changes the element in place.
       Element flexStr01 = new Element("flexString01");
       paymentFlexFields.addContent(flexStr01);
       flexStr01.setText("Pay-test-str-01");
       Element flexStr02 = new Element("flexString02");
       paymentFlexFields.addContent(flexStr02);
       flexStr02.setText("Pay-test-str-02");
       Element flexStr03 = new Element("flexString03");
       paymentFlexFields.addContent(flexStr03);
       flexStr03.setText("Pay-test-str-03");
       Element flexStr04 = new Element("flexString04");
       paymentFlexFields.addContent(flexStr04);
       flexStr04.setText("Pay-test-str-04");
       Element flexStr05 = new Element("flexString05");
       paymentFlexFields.addContent(flexStr05);
       flexStr05.setText("Pay-test-str-05");

       Element flexDate01 = new Element("flexDate01");
       paymentFlexFields.addContent(flexDate01);
       flexDate01.setText("2010-10-27T13:00:00 -0900");
       Element flexDate02 = new Element("flexDate02");
       paymentFlexFields.addContent(flexDate02);
       flexDate02.setText("2010-11-27T13:00:00 -0900");
       Element flexDate03 = new Element("flexDate03");
       paymentFlexFields.addContent(flexDate03);
       flexDate03.setText("2010-12-27T13:00:00 -0900");
       Element flexDate04 = new Element("flexDate04");
       paymentFlexFields.addContent(flexDate04);
       flexDate04.setText("2010-13-27T13:00:00 -0900");
       Element flexDate05 = new Element("flexDate05");
       paymentFlexFields.addContent(flexDate05);
       flexDate05.setText("2010-14-27T13:00:00 -0900");

       Element flexLong01 = new Element("flexLong01");
       paymentFlexFields.addContent(flexLong01);
       flexLong01.setText("10001");
       Element flexLong02 = new Element("flexLong02");
       paymentFlexFields.addContent(flexLong02);
       flexLong02.setText("20002");
       Element flexLong03 = new Element("flexLong03");
       paymentFlexFields.addContent(flexLong03);
       flexLong03.setText("30003");
       Element flexLong04 = new Element("flexLong04");
       paymentFlexFields.addContent(flexLong04);
       flexLong04.setText("40004");
       Element flexLong05 = new Element("flexLong05");
       paymentFlexFields.addContent(flexLong05);
       flexLong05.setText("50005");

       // The block goes after paymentItems, as the last child of the request.
       recordPaymentRequest.addContent(paymentFlexFields);
    }

    /**
     * Adds the same fifteen fixed flex values to the first paymentItem, after its draft id and
     * amount. It assumes the record-payment-request, paymentItems and paymentItem children all
     * exist, as the payment builder creates them.
     */
    private void appendPaymentItemFlexFields(Element inRootElement) {
       Element recordPaymentRequest = inRootElement.getChild("record-payment-request");
       Element paymentItems = recordPaymentRequest.getChild("paymentItems");
       Element paymentItem = paymentItems.getChild("paymentItem");
       Element payItmFlexFields = new Element("paymentItemFlexFields");

       Element payItmFlxStr01 = new Element("flexString01");
       payItmFlexFields.addContent(payItmFlxStr01);
       payItmFlxStr01.setText("Pay-test-str-01");
       Element payItmFlxStr02 = new Element("flexString02");
       payItmFlexFields.addContent(payItmFlxStr02);
       payItmFlxStr02.setText("Pay-test-str-02");
       Element payItmFlxStr03 = new Element("flexString03");
       payItmFlexFields.addContent(payItmFlxStr03);
       payItmFlxStr03.setText("Pay-test-str-03");
       Element payItmFlxStr04 = new Element("flexString04");
       payItmFlexFields.addContent(payItmFlxStr04);
       payItmFlxStr04.setText("Pay-test-str-04");
       Element payItmFlxStr05 = new Element("flexString05");
       payItmFlexFields.addContent(payItmFlxStr05);
       payItmFlxStr05.setText("Pay-test-str-05");

       Element payItmFlxDate01 = new Element("flexDate01");
       payItmFlexFields.addContent(payItmFlxDate01);
       payItmFlxDate01.setText("2010-10-27T13:00:00 -0900");
       Element payItmFlxDate02 = new Element("flexDate02");
       payItmFlexFields.addContent(payItmFlxDate02);
       payItmFlxDate02.setText("2010-11-27T13:00:00 -0900");
       Element payItmFlxDate03 = new Element("flexDate03");
       payItmFlexFields.addContent(payItmFlxDate03);
       payItmFlxDate03.setText("2010-12-27T13:00:00 -0900");
       Element payItmFlxDate04 = new Element("flexDate04");
       payItmFlexFields.addContent(payItmFlxDate04);
       payItmFlxDate04.setText("2010-13-27T13:00:00 -0900");
       Element payItmFlxDate05 = new Element("flexDate05");
       payItmFlexFields.addContent(payItmFlxDate05);
       payItmFlxDate05.setText("2010-14-27T13:00:00 -0900");

       Element payItmFlxLong01 = new Element("flexLong01");
       payItmFlexFields.addContent(payItmFlxLong01);
       payItmFlxLong01.setText("10001");
       Element payItmFlxLong02 = new Element("flexLong02");
       payItmFlexFields.addContent(payItmFlxLong02);
       payItmFlxLong02.setText("20002");
       Element payItmFlxLong03 = new Element("flexLong03");
       payItmFlexFields.addContent(payItmFlxLong03);
       payItmFlxLong03.setText("30003");
       Element payItmFlxLong04 = new Element("flexLong04");
       payItmFlexFields.addContent(payItmFlxLong04);
       payItmFlxLong04.setText("40004");
       Element payItmFlxLong05 = new Element("flexLong05");
       payItmFlexFields.addContent(payItmFlxLong05);
       payItmFlxLong05.setText("50005");

       // Appended last, so the item reads draft id, amount and then its flex fields.
       paymentItem.addContent(payItmFlexFields);
    }

    private final static Namespace NAMESPACE = XmlUtil.ARGO_NAMESPACE;
   /**
    * Logger for the request and response XML printed by the tests.
    */
   private final static Logger LOGGER = Logger.getLogger(BillingWebServiceHandlerSaTestSuite.class);
   /**
    * Set to the current time in each setUp, so each test reads a value fixed before it started.
    */
   private Date _effectiveDate;
}
