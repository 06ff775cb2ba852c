/*
 * Exercises ReportingWebServiceHandler.processUpdate with hand-built JDOM request elements that
 * ask for an invoice report or a payment receipt, keyed by invoice draft number, final number, or
 * invoice and payment gkeys. Each test prepares its data in sessionForYard1111 runnables, builds a
 * reporting element with one of the private builder methods, then calls the handler outside those
 * runnables with a fresh message collector and message. The not-found tests request the next value
 * of the draft or final ArgoSequence for the thread's facility and check both the collector and
 * the thrown exception for error keys. The payment tests create an invoice, its items and a full
 * cash payment, attach a payment report design through a BillingSetting for Fcy111, and remove
 * that setting in a finally block.
 */
package com.talbero.billing.business.webservice;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.ArgoSequence;
import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.AbstractBillingTestCase;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.Payment;
import com.talbero.billing.business.model.PaymentItem;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.webservice.ReportingWebServiceHandler;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Date;

import org.jdom.Element;

/**
 * This testsuite can be executuble only for stand-alone
 */

@SuppressWarnings("ALL")
public class BillingReportingWebServiceHandlerSaTestSuite extends AbstractBillingTestCase {


    /**
     * Passes the test name straight to AbstractBillingTestCase.
     */
    public BillingReportingWebServiceHandlerSaTestSuite(String inS) {
        super(inS);
    }


    /**
     * Sets the delete-test-data flag before the base setUp runs, then turns on the standalone
     * billing setting in a Cpx11 session; throwIfError turns any error from that runnable into a
     * setUp failure.
     */
    @Override
    protected void setUp() throws Exception {
        setDeleteTestData(true);
        super.setUp();
        sessionForCpx11().invokeRunnable(() -> setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, Boolean.TRUE)).throwIfError();
    }

    /**
     * Requests an invoice report for the draft sequence's next value, a number the test expects no
     * invoice to carry. One-element arrays carry values out of the lambdas, because locals
     * captured by a lambda must be effectively final.
     */
    public void testInvoiceRecieptWithDraftNbrNotExist(){
        Long[] invDraftNbr = new Long[1];
        String[] responseString= new String[1];
        sessionForYard1111().invokeRunnable(() -> invDraftNbr[0] = getDraftSequenceNbr()).throwIfError();
        Element billingInvoiceReceiptElementWithDraftNbr = getBillingInvoiceReceiptElementWithDraftNbr(String.valueOf(invDraftNbr[0]));
        MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
        EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
        // The expected failure is checked only in the catch block. If the call returns normally,
        // the first result's text is kept in responseString and nothing beyond the non-null array
        // is asserted.
        try {QueryResultType[] resultTypes=new ReportingWebServiceHandler().
                processUpdate(inOutMessageCollector, inOutMessage, getTestUserContextAtYrd1111(), billingInvoiceReceiptElementWithDraftNbr, null);
            assertNotNull(resultTypes);
            QueryResultType returnVal=resultTypes[0];
            responseString[0]=returnVal.getResult();

        }
        catch (Exception inEx) {

            // On failure, the collector must hold the draft-not-found key while the exception
            // itself carries the more general unable-to-generate-report key.
            TestUtils.assertResponseFailed(inOutMessageCollector, BillingPropertyKeys.INVOICE_WITH_DRAFT_NBR_NOT_FOUND);
            assertException(inEx, BillingPropertyKeys.UNABLE_TO_GENERATE_INVOICE_REPORT);
        }

    }


    /**
     * Same as the draft case, but it reads the final-number sequence as a String and sends it in
     * an invoice-final-nbr element.
     */
    public void testInvoiceRecieptWithFinalNbrNotExist() {
        String[] invFinalNbr = new String[1];
        sessionForYard1111().invokeRunnable(() -> invFinalNbr[0] = getFinalSequenceNbr()).throwIfError();
        Element billingInvoiceReceiptElementWithFinalNbr = getBillingInvoiceReceiptElementWithFinalNbr(invFinalNbr[0]);
        MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
        EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
        try {
            QueryResultType[] resultTypes = new ReportingWebServiceHandler().
                    processUpdate(inOutMessageCollector, inOutMessage, getTestUserContextAtYrd1111(), billingInvoiceReceiptElementWithFinalNbr, null);

        } catch (Exception inEx) {

            TestUtils.assertResponseFailed(inOutMessageCollector, BillingPropertyKeys.INVOICE_WITH_FINAL_NBR_NOT_FOUND);
            assertException(inEx, BillingPropertyKeys.UNABLE_TO_GENERATE_INVOICE_REPORT);
        }
    }

    /**
     * Creates a real draft invoice whose type points at an invoice report design and requests its
     * report under the admin user context rather than the test user.
     */
    public void testInvoiceRecieptWithDraftNbr() {
        Long[] invDraftNbr = new Long[1];
        sessionForYard1111().invokeRunnable(() -> invDraftNbr[0] = createInvoiceForReport()).throwIfError();
        Element billingInvoiceReceiptElementWithDraftNbr = getBillingInvoiceReceiptElementWithDraftNbr(String.valueOf(invDraftNbr[0]));
        MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
        EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
        try {
            QueryResultType[] resultTypes = new ReportingWebServiceHandler().
                    processUpdate(inOutMessageCollector, inOutMessage, getAdminUserContextAtYrd1111(), billingInvoiceReceiptElementWithDraftNbr, null);

        } catch (BizViolation bv) {

            TestUtils.assertResponseFailed(inOutMessageCollector, BillingPropertyKeys.UNABLE_TO_GENERATE_INVOICE_REPORT);
        }
    }


    /**
     * Loads PaymentReport.jrxml, finds or creates the PAY_CHECK_REPORT design for the
     * InvoicePayment entity at yard scope, and saves a new BillingSetting for Fcy111 that points
     * at it with invoice due dates not required. A new setting is saved on each call, so callers
     * pair it with deleteBillingSettingForFcy111 in a finally block.
     */
    private void createBillingSettingAndAttachPaymentReportForFcy111(){

        String paymentReportJrxml = loadFileAsStringFromClasspath("PaymentReport.jrxml");
        String reportName = "PAY_CHECK_REPORT";
        ReportDesign invoiceReportDesign = ReportDesign.findOrCreateReportDesign(reportName, reportName,
                "InvoicePayment", ScopeEnum.YARD, ScopeEnum.YARD, ScopeEnum.YARD, paymentReportJrxml, null);
        BillingSetting bilSetting = new BillingSetting();
        bilSetting.setFieldValue(BillingField.BILSTNG_FACILITY, getFcy111().getFcyGkey());
        bilSetting.setFieldValue(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED, Boolean.valueOf(false));
        bilSetting.setFieldValue(BillingField.BILSTNG_PAYMENT_REPORT_DESIGN_GKEY, invoiceReportDesign.getPrimaryKey());
        _hibernateApi.save(bilSetting);
    }

    /**
     * Finds the single setting for the Fcy111 facility gkey and deletes it through _hibernateApi.
     */
    private void deleteBillingSettingForFcy111(){
        BillingSetting billsetting= BillingSetting.findSettingsByFacility(getFcy111().getFcyGkey());
        _hibernateApi.delete(billsetting);
    }


    /**
     * Payment-receipt counterpart of the invoice draft not-found test. The request element is
     * built inside the try here, and a failure must carry INVOICE_WITH_DRAFT_NBR_NOT_FOUND in the
     * collector and ERRKEY__UNABLE_TO_GENERATE_RECIEPT on the exception.
     */
    public void testPaymentRecieptWithDraftNbrNotExist() {
        Long[] invDraftNbr = new Long[1];
        sessionForYard1111().invokeRunnable(() -> invDraftNbr[0] = getDraftSequenceNbr()).throwIfError();
        MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
        EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
        try {
            Element billingpaymentReceiptElementWithDraftNbr = getBillingPaymentReceiptElementWithDraftNbr(String.valueOf(invDraftNbr[0]));
            QueryResultType[] resultTypes = new ReportingWebServiceHandler().
                    processUpdate(inOutMessageCollector, inOutMessage, getTestUserContextAtYrd1111(), billingpaymentReceiptElementWithDraftNbr, null);
        } catch (Exception inEx) {
            TestUtils.assertResponseFailed(inOutMessageCollector, BillingPropertyKeys.INVOICE_WITH_DRAFT_NBR_NOT_FOUND);
            assertException(inEx, BillingPropertyKeys.ERRKEY__UNABLE_TO_GENERATE_RECIEPT);
        }
    }


    /**
     * Final-number variant of the receipt not-found test. It uses the final sequence's next value
     * as a String and expects the final-not-found key in the collector.
     */
    public void testPaymentRecieptWithFinalNbrNotExist() {
        String[] invFinalNbr = new String[1];
        sessionForYard1111().invokeRunnable(() -> invFinalNbr[0] = getFinalSequenceNbr()).throwIfError();
        EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
        Element billingpaymentReceiptElementWithFinalNbr = getBillingPaymentReceiptElementWithFinalNbr(invFinalNbr[0]);
        MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
        try {
            QueryResultType[] resultTypes = new ReportingWebServiceHandler().
                    processUpdate(inOutMessageCollector, inOutMessage, getTestUserContextAtYrd1111(), billingpaymentReceiptElementWithFinalNbr, null);
        } catch (Exception inEx) {
            TestUtils.assertResponseFailed(inOutMessageCollector, BillingPropertyKeys.INVOICE_WITH_FINAL_NBR_NOT_FOUND);
            assertException(inEx, BillingPropertyKeys.ERRKEY__UNABLE_TO_GENERATE_RECIEPT);
        }
    }


    /**
     * Builds a paid invoice in separate sessions: create the invoice, add items at the 110 tariff
     * rate, look it up again, then pay its total owed and attach the payment report. It then
     * requests the receipt by draft number.
     */
    public void testPaymentRecieptWithDraftNbr() {
        Long[] invDraftNbr = new Long[1];
        sessionForYard1111().invokeRunnable(() -> invDraftNbr[0] = createInvoiceForReport()).throwIfError();
        sessionForYard1111().invokeRunnable(() -> {
            Invoice inv = Invoice.findInvoiceByDraftNbr(String.valueOf(invDraftNbr[0]));
            addInvoiceItemForInvoice(inv);
        }).throwIfError();
        // Looks the invoice up by draft number and discards the result; throwIfError still fails
        // the test if the lookup throws.
        sessionForYard1111().invokeRunnable(() -> Invoice.findInvoiceByDraftNbr(String.valueOf(invDraftNbr[0]))).throwIfError();
        sessionForYard1111().invokeRunnable(() -> {
            Invoice inv = Invoice.findInvoiceByDraftNbr(String.valueOf(invDraftNbr[0]));
            // Creates one cash payment from the invoice's payee customer in its currency for the
            // full amount owed. It then applies that whole amount to the invoice through a single
            // payment item.
            Payment payment = Payment.createPayment(new Date(), inv.getInvoicePayeeCustomer(),
                    PaymentTypeEnum.CASH, inv.getInvoiceCurrency(), inv.getInvoiceTotalOwed());
            PaymentItem.createPaymentItem(inv, payment, inv.getInvoiceTotalOwed());
            // The payment report setting is saved in the same session as the payment, so the
            // receipt request that follows can find a design for Fcy111.
            createBillingSettingAndAttachPaymentReportForFcy111();
        }).throwIfError();
        MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
        EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
        try {
            Element billingpaymentReceiptElementWithDraftNbr = getBillingPaymentReceiptElementWithDraftNbr(String.valueOf(invDraftNbr[0]));
            QueryResultType[] resultTypes = new ReportingWebServiceHandler().
                    processUpdate(inOutMessageCollector, inOutMessage, getTestUserContextAtYrd1111(), billingpaymentReceiptElementWithDraftNbr, null);
        } catch (Exception inEx) {
            // Only the receipt-generation error key is checked when the call throws; no collector
            // message is asserted here.
            assertException(inEx, BillingPropertyKeys.ERRKEY__UNABLE_TO_GENERATE_RECIEPT);
        }finally {
            sessionForYard1111().invokeRunnable(() -> deleteBillingSettingForFcy111()).throwIfError();
        }
    }


    /**
     * Follows the same flow as the draft receipt test, but the invoice is finalized through the
     * invoice manager in its own session before payment. The final number is then read and
     * asserted non-null, and that number is what the request sends.
     */
    public void testPaymentRecieptWithFinalNbr() {
        Long[] invDraftNbr = new Long[1];
        String[] invFinalNbr = new String[1];
        sessionForYard1111().invokeRunnable(() -> invDraftNbr[0] = createInvoiceForReport()).throwIfError();
        sessionForYard1111().invokeRunnable(() -> {
            Invoice inv = Invoice.findInvoiceByDraftNbr(String.valueOf(invDraftNbr[0]));
            addInvoiceItemForInvoice(inv);
        }).throwIfError();
        // Finalizing happens after the items are added in the previous session, so the invoice
        // being finalized already holds them.
        sessionForYard1111().invokeRunnable(() -> {
            Invoice inv = Invoice.findInvoiceByDraftNbr(String.valueOf(invDraftNbr[0]));
            getInvoiceManager().doFinalize(inv);
        }).throwIfError();
        sessionForYard1111().invokeRunnable(() -> {
            Invoice inv = Invoice.findInvoiceByDraftNbr(String.valueOf(invDraftNbr[0]));
            invFinalNbr[0] = inv.getInvoiceFinalNbr();
            assertNotNull(invFinalNbr[0]);
            Payment payment = Payment.createPayment(new Date(), inv.getInvoicePayeeCustomer(),
                    PaymentTypeEnum.CASH, inv.getInvoiceCurrency(), inv.getInvoiceTotalOwed());
            PaymentItem.createPaymentItem(inv, payment, inv.getInvoiceTotalOwed());
            createBillingSettingAndAttachPaymentReportForFcy111();
        }).throwIfError();
        MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
        EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
        try {
            Element billingpaymentReceiptElementWithDraftNbr = getBillingPaymentReceiptElementWithFinalNbr(invFinalNbr[0]);
            QueryResultType[] resultTypes = new ReportingWebServiceHandler().
                    processUpdate(inOutMessageCollector, inOutMessage, getTestUserContextAtYrd1111(), billingpaymentReceiptElementWithDraftNbr, null);


        } catch (Exception inEx) {

            assertException(inEx, BillingPropertyKeys.ERRKEY__UNABLE_TO_GENERATE_RECIEPT);
        }
        finally {
            sessionForYard1111().invokeRunnable(() -> deleteBillingSettingForFcy111()).throwIfError();
        }
    }


    /**
     * Requests a receipt by invoice and payment gkeys instead of a number. The invoice gkey is
     * captured when the items are added, and the payment gkey is captured right after
     * createPayment.
     */
    public void testPaymentRecieptWithPaymentGkeyAndInvoiceGkey() {
        Long[] invDraftNbr = new Long[1];
        Long[] paymentGkey=new Long[1];
        Long[] invGkey=new Long[1];
        sessionForYard1111().invokeRunnable(() -> invDraftNbr[0] = createInvoiceForReport()).throwIfError();
        sessionForYard1111().invokeRunnable(() -> {
            Invoice inv = Invoice.findInvoiceByDraftNbr(String.valueOf(invDraftNbr[0]));
            // The gkey is read here so that the request can name the invoice directly rather than
            // by its draft number.
            invGkey[0]= inv.getInvoiceGkey();
            addInvoiceItemForInvoice(inv);
        }).throwIfError();
        sessionForYard1111().invokeRunnable(() -> Invoice.findInvoiceByDraftNbr(String.valueOf(invDraftNbr[0]))).throwIfError();
        sessionForYard1111().invokeRunnable(() -> {
            Invoice inv = Invoice.findInvoiceByDraftNbr(String.valueOf(invDraftNbr[0]));
            Payment payment = Payment.createPayment(new Date(), inv.getInvoicePayeeCustomer(),
                    PaymentTypeEnum.CASH, inv.getInvoiceCurrency(), inv.getInvoiceTotalOwed());
            // Read before the payment item is created; both gkeys are later sent as decimal
            // strings via String.valueOf.
            paymentGkey[0]= payment.getPayGkey();
            PaymentItem.createPaymentItem(inv, payment, inv.getInvoiceTotalOwed());
            createBillingSettingAndAttachPaymentReportForFcy111();
        }).throwIfError();
        MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
        EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
        try {
            Element bilPaymentReceiptElementWithpaymentandInvGkey = getBillingPaymentReceiptElementWithInvGkeyAndPaymentGkey(String.valueOf(invGkey[0]),String.valueOf(paymentGkey[0]));
            QueryResultType[] resultTypes = new ReportingWebServiceHandler().
                    processUpdate(inOutMessageCollector, inOutMessage, getTestUserContextAtYrd1111(), bilPaymentReceiptElementWithpaymentandInvGkey, null);
        } catch (Exception inEx) {
            assertException(inEx, BillingPropertyKeys.ERRKEY__UNABLE_TO_GENERATE_RECIEPT);
        }finally {
            sessionForYard1111().invokeRunnable(() -> deleteBillingSettingForFcy111()).throwIfError();
        }


    }




    /**
     * Prepares everything an invoice report needs, creates one draft invoice, and returns its
     * draft number. Every lookup is find-or-create, so repeated calls reuse the same report
     * design, invoice type, tax group, currency and customer, and only the invoice is new each
     * time.
     */
    private Long createInvoiceForReport() {
        String reportName = "INV_CHECK_REPORT";
        String invoicereportJrxml = loadFileAsStringFromClasspath("InvoiceReport01.jrxml");
        ReportDesign invoiceReportDesign = ReportDesign.findOrCreateReportDesign(reportName, reportName,
                "InvoiceInvLineItem", ScopeEnum.YARD, ScopeEnum.YARD, ScopeEnum.YARD, invoicereportJrxml, null);
        InvoiceType invType = InvoiceType.findOrCreateInvoiceType("REPORT_CHECK_INVOICE", "REPORT_CHECK_INVOICE", ExtractEntityEnum.INV);
        // Links the invoice type to the INV_CHECK_REPORT design by primary key and saves the type,
        // so invoices of this type carry a report design.
        invType.setFieldValue(BillingField.INVTYPE_REPORT_DESIGN_GKEY, invoiceReportDesign.getPrimaryKey());
        _hibernateApi.save(invType);
        TaxGroup txGroup = TaxGroup.findOrCreateTaxGroup("CCK_TAXGRP", "CCK_TAXGRP");
        Currency currency = Currency.findOrCreateCurrency("CKR", "#b", "CKR", 2L);
        Customer cust = Customer.findOrCreateCustomer("CCK", "CCK", currency, txGroup, BizRoleEnum.LINEOP);
        // The same LINEOP customer fills both customer arguments, with the CKR currency created
        // above.
        Invoice inv = Invoice.createInvoice(new Date(), invType, cust, cust, currency);
        assertNotNull(inv);
        return inv.getInvoiceDraftNbr();


    }

    /**
     * Adds invoice items to the given invoice, priced from a REGULAR rate of 110 in the invoice's
     * own currency under REP_CONTRACT, a BASE contract, and REP_TARIFF. The actual item creation
     * is done by the base class's createInvoiceItems.
     */
    private void addInvoiceItemForInvoice(Invoice inInv) {
        String inTariffId = "REP_TARIFF";
        Tariff tariff = Tariff.findTariff(inTariffId);
        // The tariff is created only when findTariff returns null, so later calls reuse it.
        if (tariff == null) {
            tariff = Tariff.createTariff("REP_TARIFF", "REP_TARIFF");

        }
        Contract contract = Contract.findOrCreateContract("REP_CONTRACT", "REP_CONTRACT", ContractTypeEnum.BASE);
        assertNotNull(contract);
        TariffRate tariffRate = TariffRate.findOrCreateTariffRate(
                contract, tariff, new Date(), RateTypeEnum.REGULAR, 110d, null, null, null, null, inInv.getInvoiceCurrency());
        createInvoiceItems(tariffRate, inInv);
    }


    /**
     * Reads the INVOICE_FINAL sequence row for the thread's facility key with select-for-update
     * and returns its next value as a String, or "1" when no row exists. Nothing here advances the
     * sequence; it is called only inside sessionForYard1111 runnables.
     */
    private String getFinalSequenceNbr() {

        Long topologyKey = (Long) ContextHelper.getThreadFacilityKey();
        DomainQuery dq = QueryUtils.createDomainQuery("ArgoSequence");
        dq.addDqPredicate(PredicateFactory.eq(ArgoField.SEQ_ID, _INVOICE_FINAL_NBR));
        dq.addDqPredicate(PredicateFactory.eq(ArgoField.SEQ_TOPOLOGY_GKEY, topologyKey));
        dq.setSelectForUpdate(true);
        // getUniqueEntityByDomainQuery expects at most one row for the id and topology pair; a
        // missing row yields null and so the "1" fallback.
        ArgoSequence seq = (ArgoSequence) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
        return (seq == null) ? ("1") : (String.valueOf(seq.getSeqNextValue()));

    }

    /**
     * Draft-number twin of getFinalSequenceNbr. It runs the same query on the INVOICE_DRAFT
     * sequence and returns the next value as a Long, or 1 when no row matches.
     */
    private Long getDraftSequenceNbr() {

        Long topologyKey = (Long) ContextHelper.getThreadFacilityKey();

        DomainQuery dq = QueryUtils.createDomainQuery("ArgoSequence");
        dq.addDqPredicate(PredicateFactory.eq(ArgoField.SEQ_ID, _INVOICE_DRAFT_NBR));
        dq.addDqPredicate(PredicateFactory.eq(ArgoField.SEQ_TOPOLOGY_GKEY, topologyKey));
        dq.setSelectForUpdate(true);

        ArgoSequence seq = (ArgoSequence) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
        return (seq == null) ? (Long.valueOf(1)) : (seq.getSeqNextValue());

    }


    /**
     * Builds a reporting root holding one get-invoice-report child, which in turn holds an
     * invoice-draft-nbr element whose text is inNbr. For draft number 42 the innermost text is the
     * string 42, and the handler receives the root.
     */
    private Element getBillingInvoiceReceiptElementWithDraftNbr(String inNbr) {
        Element reportingElement = new Element("reporting");
        Element invoiceReportElement = new Element("get-invoice-report");
        reportingElement.addContent(invoiceReportElement);
        Element invoiceDraftNbrElement = new Element("invoice-draft-nbr");
        invoiceDraftNbrElement.setText(inNbr);
        invoiceReportElement.addContent(invoiceDraftNbrElement);
        return reportingElement;
    }

    /**
     * Same shape as the draft builder, but the innermost element is invoice-final-nbr.
     */
    private Element getBillingInvoiceReceiptElementWithFinalNbr(String inNbr) {
        Element reportingElement = new Element("reporting");
        Element invoiceReportElement = new Element("get-invoice-report");
        reportingElement.addContent(invoiceReportElement);
        Element invoiceFinalNbrElement = new Element("invoice-final-nbr");
        invoiceFinalNbrElement.setText(inNbr);
        invoiceReportElement.addContent(invoiceFinalNbrElement);
        return reportingElement;
    }

    /**
     * Builds a reporting root with a get-payment-receipt child that holds one invoice-draft-nbr
     * element carrying inNbr.
     */
    private Element getBillingPaymentReceiptElementWithDraftNbr(String inNbr) {
        Element reportingElement = new Element("reporting");
        Element paymentReportElement = new Element("get-payment-receipt");
        reportingElement.addContent(paymentReportElement);
        Element invoiceDraftNbrElement = new Element("invoice-draft-nbr");
        invoiceDraftNbrElement.setText(inNbr);
        paymentReportElement.addContent(invoiceDraftNbrElement);
        return reportingElement;
    }

    /**
     * The payment-gkey element is appended before invoice-gkey, so that is the child order under
     * get-payment-receipt. Both texts arrive already converted to strings by the caller.
     */
    private Element getBillingPaymentReceiptElementWithInvGkeyAndPaymentGkey(String inInvoiceGkey,String inPaymentGkey ) {
        Element reportingElement = new Element("reporting");
        Element paymentReportElement = new Element("get-payment-receipt");
        reportingElement.addContent(paymentReportElement);
        Element paymentGkeyElement = new Element("payment-gkey");
        paymentGkeyElement.setText(inPaymentGkey);
        Element invoiceGkeyElement = new Element("invoice-gkey");
        invoiceGkeyElement.setText(inInvoiceGkey);
        paymentReportElement.addContent(paymentGkeyElement);
        paymentReportElement.addContent(invoiceGkeyElement);
        return reportingElement;
    }

    /**
     * Builds a get-payment-receipt request keyed by a single invoice-final-nbr element.
     */
    private Element getBillingPaymentReceiptElementWithFinalNbr(String inNbr) {
        Element reportingElement = new Element("reporting");
        Element paymentReportElement = new Element("get-payment-receipt");
        reportingElement.addContent(paymentReportElement);
        Element invoiceFinalNbrElement = new Element("invoice-final-nbr");
        invoiceFinalNbrElement.setText(inNbr);
        paymentReportElement.addContent(invoiceFinalNbrElement);
        return reportingElement;
    }

    /**
     * Sequence ids matched against ArgoField.SEQ_ID by getDraftSequenceNbr and
     * getFinalSequenceNbr.
     */
    private static String _INVOICE_DRAFT_NBR = "INVOICE_DRAFT";
    private static String _INVOICE_FINAL_NBR = "INVOICE_FINAL";
}
