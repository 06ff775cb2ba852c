/*
 * Integration test of the billing web service's generate-invoice request under different values of
 * the BILLING_WS_DELETE_ZERO_AMOUNT_INVOICES setting. Each test creates a contract, service type,
 * currency, tax group, customer and a filtered invoice type. It then sets the option and sends a
 * DRAFT request, built as a JDOM tree, through BillingWebServiceHandler.processUpdate. Finally it
 * counts the Invoice rows of that invoice type: 0 is expected with DELETE_IF_ERROR and 1 with an
 * empty value.
 */
package com.talbero.billing.business.webservice;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.InvoiceManagerBaseTestCase;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.webservice.BillingWebServiceHandler;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.jdom.Element;

public class BillingWebServiceDeleteZeroInvoiceSaTestSuite extends InvoiceManagerBaseTestCase {

    @SuppressWarnings("UnusedDeclaration")
    public BillingWebServiceDeleteZeroInvoiceSaTestSuite(String inS) {
        super(inS);
    }

    @Override
    protected void setUp() throws Exception {
        // The flag is set ahead of super.setUp() so the value is already in place whenever the
        // inherited setup reads it.
        setDeleteTestData(true);
        super.setUp();
    }

    public void testZeroInvoiceDeleteOnErrors() {
        String equipmentId = "ZERU890112";
        String invoiceType = "ZeroInvType";
        Object[] setting = new Object[1];
        // Setup data and the invoice type are created together; throwIfError makes a failure
        // inside the runnable fail the test here, instead of letting later steps run against
        // missing data.
        sessionForYard1111().invokeRunnable(() -> {
            createBaseData();
            createInvoiceType(equipmentId, invoiceType);
        }).throwIfError();
        // The option is stored in its own call before the request is sent, so the handler runs
        // with DELETE_IF_ERROR already in effect.
        sessionForYard1111().invokeRunnable(() -> setSetting(ArgoConfig.BILLING_WS_DELETE_ZERO_AMOUNT_INVOICES, "DELETE_IF_ERROR")).throwIfError();
        createGenerateInvoiceRequestApi(invoiceType);
        // Counts every Invoice whose invoice type gkey is the one created above; 0 means no
        // invoice from the DRAFT request remains under this option.
        sessionForYard1111().invokeRunnable(() -> {
            InvoiceType invType = InvoiceType.findInvoiceType(invoiceType);
            DomainQuery dq = QueryUtils.createDomainQuery("Invoice")
                    .addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_INVOICE_TYPE, invType.getInvtypeGkey()));
            int countByDomainQuery = HibernateApi.getInstance().findCountByDomainQuery(dq);
            assertEquals(0, countByDomainQuery);
        }).throwIfError();
        // Sets the option back to DO_NOT_DELETE once the count check has passed.
        sessionForYard1111().invokeRunnable(() -> setSetting(ArgoConfig.BILLING_WS_DELETE_ZERO_AMOUNT_INVOICES, "DO_NOT_DELETE")).throwIfError();
    }

    public void testHaveInvoiceOnError() {
        String equipmentId = "ZERU790112";
        String invoiceType = "firstInvType";
        String[] draftNbr = new String[1];
        sessionForYard1111().invokeRunnable(() -> {
            createBaseData();
            createInvoiceType(equipmentId, invoiceType);
        }).throwIfError();
        // An empty setting value is the case under test here; with it the same DRAFT request is
        // expected to leave exactly one invoice of this type.
        sessionForYard1111().invokeRunnable(() -> setSetting(ArgoConfig.BILLING_WS_DELETE_ZERO_AMOUNT_INVOICES, "")).throwIfError();
        createGenerateInvoiceRequestApi(invoiceType);
        sessionForYard1111().invokeRunnable(() -> {
            InvoiceType invType = InvoiceType.findInvoiceType(invoiceType);
            DomainQuery dq = QueryUtils.createDomainQuery("Invoice")
                    .addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_INVOICE_TYPE, invType.getInvtypeGkey()));
            int countByDomainQuery = HibernateApi.getInstance().findCountByDomainQuery(dq);
            assertEquals(1, countByDomainQuery);
        }).throwIfError();
    }

    /**
     * Finds or creates every record the request depends on. The currency and tax group come first
     * because the customer is created with them. The service type id is eventId and the customer
     * id is customerId, so they line up with the invoice type filter and the payee named in the
     * request.
     */
    private void createBaseData() {
        String contractId = "ZeroContract";
        String tariffId = "ZERO_TF";
        String taxGroupId = "ZERO_GROUP";
        Contract.findOrCreateContract(contractId, contractId, ContractTypeEnum.BASE);
        ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, eventId, eventId);
        Currency currency = Currency.findOrCreateCurrency(currencyId,"C0",
                currencyId,
                Long.valueOf(2));
        TaxGroup txgGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId);
        Customer.findOrCreateCustomer(customerId, customerId, currency, txgGroup, BizRoleEnum.LINEOP);
    }

    /**
     * Finds or creates the invoice type, then replaces its filter with criteria that the inherited
     * createInvoiceTypeFilterCriteria builds from the equipment id and eventId.
     */
    private void createInvoiceType(String inEquipmentId, String inInvTypeId) {
        InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(inInvTypeId, inInvTypeId, ExtractEntityEnum.INV);
        SavedPredicate predicate = createInvoiceTypeFilterCriteria(inEquipmentId, eventId);
        InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(), predicate);
    }

    /**
     * Builds billing/generate-invoice-request with these children in order: action, a fixed
     * QUERY_CHARGES requester, invoice type, payee customer and role, currency and the event-date
     * flag. It also adds an invoiceParameters element holding one empty invoiceParameter. The
     * Boolean must not be null because toString() is called on it; false becomes the text false.
     */
    private Element createPreciseGenerateInvoiceRequestApi(String inActionString, String inInvoiceTypeId, String inLineId, String inRole, String inCurrency, Boolean inIsToSetEventPerformedDateAsContractDate) {
        Element billingRootElement = new Element("billing");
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
        payeeCustomerId.setText(inLineId);
        generateInvoiceReq.addContent(payeeCustomerId);
        Element payeeCustomerBizRole = new Element("payeeCustomerBizRole");
        payeeCustomerBizRole.setText(inRole);
        generateInvoiceReq.addContent(payeeCustomerBizRole);
        Element currency = new Element("currencyId");
        currency.setText(inCurrency);
        generateInvoiceReq.addContent(currency);
        Element isEventPerformedDateAsContractDate = new Element("isEventPerformedDateAsContractDate");
        isEventPerformedDateAsContractDate.setText(inIsToSetEventPerformedDateAsContractDate.toString());
        generateInvoiceReq.addContent(isEventPerformedDateAsContractDate);
        Element invoiceparameters = new Element("invoiceParameters");
        Element invoiceParameter = new Element("invoiceParameter");
        invoiceparameters.addContent(invoiceParameter);
        generateInvoiceReq.addContent(invoiceparameters);
        return billingRootElement;
    }

    /**
     * Sends one DRAFT request inside a CarinaPersistenceCallback transaction, naming customerId as
     * a LINEOP payee with currencyId. The collector and response message are created fresh and are
     * not read afterwards. Any exception becomes a test failure through failOnException.
     */
    private void createGenerateInvoiceRequestApi(String inInvoiceType) {
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                try {
                    MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
                    EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
                    Element element = createPreciseGenerateInvoiceRequestApi("DRAFT", inInvoiceType, customerId, BizRoleEnum.LINEOP.getKey(), currencyId, false);
                    final BillingWebServiceHandler handler = new BillingWebServiceHandler();
                    handler.processUpdate(inOutMessageCollector, inOutMessage, getTestUserContextAtYrd1111(), element, null);
                } catch (Exception e) {
                    failOnException("", e);
                }
            }
        });
    }

    /**
     * Ids shared by createBaseData, createInvoiceType and the request: the customer and currency
     * created in setup are the payee and currency named in the XML. eventId is both the service
     * type id and part of the invoice type filter.
     */
    private String customerId = "XLU";
    private String currencyId = "ZER";
    private String eventId = "ZERO_EVENT";
}
