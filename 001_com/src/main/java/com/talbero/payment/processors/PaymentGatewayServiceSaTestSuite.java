/*
 * Builds PayPalGatewayService and PaymentechGatewayService objects from PPSInfo values assembled
 * in code, then checks how they answer authorizations, an adjustment, a verification and a request
 * without fields. createPPSInfo supplies processor and client settings, and createCardRequest
 * fills a request from the metafields the service lists. setUp installs a portal context holding a
 * metafield dictionary, and tearDown puts back the one registered before. Some tests replace
 * static hooks, the Payflow responder or the gateway of PaymentechGatewayLocator, and clear them
 * in finally blocks so the replacements do not reach other tests.
 */
package com.talbero.payment.processors;

import com.talbero.framework.business.atoms.CreditCardTypeEnum;
import com.talbero.framework.business.atoms.PaymentServiceResponseStatusEnum;
import com.talbero.framework.business.atoms.PaymentServiceTransactionTypeEnum;
import com.talbero.framework.metafields.MetafieldDictionaryProvider;
import com.talbero.framework.metafields.MetafieldDictionaryTestProvider;
import com.talbero.framework.metafields.MetafieldEntry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.context.BeanFactoryBootstrap;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;
import com.talbero.payment.CustomInfo;
import com.talbero.payment.IPaymentService;
import com.talbero.payment.PPSInfo;
import com.talbero.payment.PaymentBizMetafield;
import com.talbero.payment.PaymentField;
import com.talbero.payment.PaymentFieldGroup;
import com.talbero.payment.PaymentServiceRequest;
import com.talbero.payment.PaymentServiceResponse;
import com.talbero.payment.PaymentTransactionRef;
import com.talbero.payment.ProcessorInfo;
import com.talbero.payment.ProcessorTxn;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;
import net.paymentech.ws.MFCElement;
import net.paymentech.ws.MFCResponseElement;
import net.paymentech.ws.PaymentechGateway.wsdl.PaymentechGateway_wsdl.PaymentechGatewayLocator;
import net.paymentech.ws.PaymentechGateway.wsdl.PaymentechGateway_wsdl.PaymentechGatewayPortType;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.StaticApplicationContext;
import paypal.payflow.PayflowAPI;
import paypal.payflow.SDKProperties;

/**
 * A card authorization through the Paymentech and PayPal gateway services while no gateway is
 * connected must come back declined. Each service is made the way the payment service manager makes
 * it, from a PPSInfo through its PPSInfo constructor, but with the processor and client settings
 * built here instead of read from the configuration database, and with a portal context holding only
 * the metafield dictionary (no auditor, no database).
 */
public class PaymentGatewayServiceSaTestSuite extends TestCase {

    public void testPaymentechAuthorizationIsDeclined() {
        // The vendor params give the gateway URL and version, the config params the merchant
        // settings, and the last array maps each field name to its vendor name. Unlike the PayPal
        // mapping, this one has the cardholder address fields but neither card type nor
        // verification number, so it draws a different subset of the values createCardRequest
        // offers.
        IPaymentService service = new PaymentechGatewayService(createPPSInfo("PaymentechGateway",
                new String[][]{{"URL", "https://localhost/PaymentechGateway"}, {"version", "2.8"}},
                new String[][]{{"merchantID", "041756"}, {"bin", "000002"}, {"terminalID", "001"}, {"industryType", "EC"}},
                new String[][]{{"invoiceID", "orderID"}, {"amount", "amount"}, {"ccAccountNum", "ccAccountNum"},
                               {"ccExpDate", "ccExp"}, {"cchName", "avsName"}, {"cchAddr1", "avsAddress1"},
                               {"cchAddr2", "avsAddress2"}, {"cchCity", "avsCity"}, {"cchRegion", "avsState"},
                               {"cchPostalCode", "avsZip"}, {"cchCountryCode", "avsCountryCode"}}));
        PaymentServiceResponse resp = service.authorizePayment(createCardRequest(service, "4012888888881"));

        // No gateway is set on PaymentechGatewayLocator here. The adjust test below sets one only
        // inside its try block and clears it in finally.
        assertEquals(PaymentServiceResponseStatusEnum.DECLINED, resp.getStatus());
        assertFalse(resp.isSuccess());
        assertEquals(PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE, resp.getTxnType());
        assertEquals(INVOICE_ID, resp.getInvoiceID());
        assertNull("a declined charge has no authorization code", resp.getProcessorTxnAuthCode());
        // the reference still carries the retry trace, so the same order could be resent
        assertNotNull(resp.getProcessorTxnRef().get("retryTrace"));
    }

    public void testPayPalAuthorizationIsDeclined() {
        IPaymentService service = createPayPalService();
        PaymentServiceResponse resp = service.authorizePayment(createCardRequest(service, "4111111111111111"));

        assertEquals(PaymentServiceResponseStatusEnum.DECLINED, resp.getStatus());
        assertFalse(resp.isSuccess());
        assertEquals(PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE, resp.getTxnType());
        // Processor messages are keyed by the result code as text: String.valueOf(RESULT_DECLINED)
        // is "12", and the declined reply must carry the message Declined under that key.
        assertEquals("Declined", resp.getProcessorStatusMsgs().get(String.valueOf(PayPalXMLResponseParser.RESULT_DECLINED)));
        // Unlike the Paymentech decline above, whose reference keeps a retry trace, this decline
        // has no transaction reference at all.
        assertNull("a declined charge has no PNRef", resp.getProcessorTxnRef());
        assertNull(resp.getProcessorTxnAuthCode());
    }

    /**
     * A reply that is not XMLPay is a system error, never an approval.
     */
    public void testPayPalUnreadableReplyIsSystemError() {
        IPaymentService service = createPayPalService();
        // setResponder is a static hook on PayflowAPI. While it is set, every request gets the
        // plain text below instead of an XMLPay document, so the reply cannot be read as a
        // transaction result.
        PayflowAPI.setResponder(new PayflowAPI.Responder() {
            public String respond(String inRequest, String inRequestId) {
                return "Service Unavailable";
            }
        });
        try {
            // This goes through authorizeAndCapturePayment, and the response must report
            // PMT_CAPTURE as its transaction type, with processor messages but no reference.
            PaymentServiceResponse resp = service.authorizeAndCapturePayment(createCardRequest(service, "4111111111111111"));
            assertEquals(PaymentServiceResponseStatusEnum.SYSTEM_ERROR, resp.getStatus());
            assertEquals(PaymentServiceTransactionTypeEnum.PMT_CAPTURE, resp.getTxnType());
            assertTrue(resp.hasProcessorStatusMsgs());
            assertNull(resp.getProcessorTxnRef());
        } finally {
            // Clearing the responder in finally keeps the stub from answering later tests even
            // when an assertion above fails.
            PayflowAPI.setResponder(null);
        }
    }

    /**
     * An accepted adjustment keeps the reference number the gateway returns, which a later capture
     * or void refers to.
     */
    public void testPaymentechAdjustKeepsTxRefNum() {
        // Only gateway and merchant settings, with an empty field mapping. createPPSInfo builds
        // only authorize and capture suites, so the adjust suite is put together below.
        PPSInfo ppsInfo = createPPSInfo("PaymentechGateway", new String[][]{{"URL", "https://localhost/PaymentechGateway"}, {"version", "2.8"}},
                new String[][]{{"merchantID", "041756"}, {"bin", "000002"}, {"terminalID", "001"}}, new String[0][]);
        // The three fields tie the adjusted amount, invoice id and previous transaction reference
        // to their metafields. The request below fills exactly these three metafields.
        Map<String, PaymentField> fields = new HashMap<String, PaymentField>();
        MetafieldId[] metafields = {PaymentBizMetafield.PPS_AMOUNT, PaymentBizMetafield.PPS_INVOICE_ID, PaymentBizMetafield.PPS_TXN_RESULT};
        String[] names = {"adjustedAmount", "invoiceID", "txnRef"};
        for (int i = 0; i < names.length; i++) {
            PaymentField field = new PaymentField(names[i], names[i]);
            field.setMetafieldId(metafields[i]);
            fields.put(names[i], field);
        }
        ProcessorTxn adjust = new ProcessorTxn(PaymentServiceTransactionTypeEnum.PMT_ADJUST);
        Map<String, PaymentFieldGroup> groups = new HashMap<String, PaymentFieldGroup>();
        groups.put(PaymentFieldGroup.BASE, new PaymentFieldGroup(PaymentFieldGroup.BASE, fields));
        adjust.setFieldGroups(groups);
        // Registers the adjust suite on the processor info, so the service has a suite for
        // PMT_ADJUST.
        ppsInfo.getProcessorInfo().setTxnSuite(PaymentServiceTransactionTypeEnum.PMT_ADJUST, adjust);
        // The previous reference carries txRefNum REF-1. The test passes only if the response
        // carries the REF-2 that the proxy returns instead.
        PaymentTransactionRef txnRef = new PaymentTransactionRef();
        txnRef.add("txRefNum", "REF-1");
        Map<MetafieldId, Object> pmtFields = new HashMap<MetafieldId, Object>();
        pmtFields.put(PaymentBizMetafield.PPS_AMOUNT, Double.valueOf(10.00));
        pmtFields.put(PaymentBizMetafield.PPS_INVOICE_ID, INVOICE_ID);
        pmtFields.put(PaymentBizMetafield.PPS_TXN_RESULT, txnRef);
        PaymentServiceRequest req = new PaymentServiceRequest(new UserContext(Long.valueOf(1L), "paymenttest"));
        req.setCurrencyCode("USD");
        req.setPmtFields(pmtFields);
        // The dynamic proxy answers any call on the gateway port. It casts the first argument to
        // MFCElement, copies its order id and retry trace into the reply, and answers with
        // procStatus 0 and new reference values.
        PaymentechGatewayLocator.setGateway((PaymentechGatewayPortType) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{PaymentechGatewayPortType.class}, new InvocationHandler() {
                    public Object invoke(Object inProxy, Method inMethod, Object[] inArgs) {
                        MFCResponseElement resp = new MFCResponseElement();
                        resp.setOrderID(((MFCElement) inArgs[0]).getOrderID());
                        resp.setRetryTrace(((MFCElement) inArgs[0]).getRetryTrace());
                        resp.setProcStatus("0");
                        resp.setTxRefNum("REF-2");
                        resp.setTxRefIdx("2");
                        resp.setSplitTxRefIdx("1");
                        return resp;
                    }
                }));
        try {
            PaymentServiceResponse resp = new PaymentechGatewayService(ppsInfo).adjustPayment(req);
            assertEquals(PaymentServiceResponseStatusEnum.SUCCESS, resp.getStatus());
            assertEquals("REF-2", resp.getProcessorTxnRef().get("txRefNum"));
        } finally {
            // Clearing the locator's gateway in finally keeps the proxy from answering later
            // tests, such as the decline test above.
            PaymentechGatewayLocator.setGateway(null);
        }
    }

    /**
     * A transaction type the processor has no suite for does not verify.
     */
    public void testVerifyWithoutTxnSuiteIsFalse() {
        // createPPSInfo gives only authorize and capture suites, so PMT_VOID has none here.
        PPSInfo ppsInfo = createPPSInfo("PayPalGateway", new String[][]{{"URLHost", "localhost"}, {"URLPort", "443"}},
                new String[][]{{"timeOut", "45"}}, new String[0][]);
        // The anonymous subclass wraps verifyRequiredBaseFields in a method the test can call,
        // with PMT_VOID and an empty request.
        assertFalse(new PayPalGatewayService(ppsInfo) {
            boolean verifyVoid(PaymentServiceRequest inReq) {
                return verifyRequiredBaseFields(PaymentServiceTransactionTypeEnum.PMT_VOID, inReq);
            }
        }.verifyVoid(new PaymentServiceRequest(new UserContext(Long.valueOf(1L), "paymenttest"))));
    }

    /**
     * A request whose payment fields were never set lacks the required fields and is refused.
     */
    public void testPayPalRequestWithoutFieldsIsApplError() {
        IPaymentService service = createPayPalService();
        // The request has only a user context: no currency code and no payment fields.
        PaymentServiceResponse resp = service.authorizePayment(new PaymentServiceRequest(new UserContext(Long.valueOf(1L), "paymenttest")));
        assertEquals(PaymentServiceResponseStatusEnum.APPL_ERROR, resp.getStatus());
    }

    /**
     * The proxy user configured under proxyUser is the login given to the gateway SDK.
     */
    public void testPayPalProxyLoginIsProxyUser() throws Exception {
        // The service is built only for its effect on the SDK settings, and the instance is
        // dropped.
        new PayPalGatewayService(createPPSInfo("PayPalGateway", new String[][]{{"URLHost", "localhost"}, {"URLPort", "443"}},
                new String[][]{{"proxyHost", "localhost"}, {"proxyPort", "3128"}, {"proxyUser", "proxy1"},
                               {"proxyPassword", "secret"}, {"timeOut", "45"}}, new String[0][]));
        // _proxyLogin is private in SDKProperties, so it is read by reflection. get(null) works
        // only because the field is static.
        Field login = SDKProperties.class.getDeclaredField("_proxyLogin");
        login.setAccessible(true);
        assertEquals("proxy1", login.get(null));
    }

    /**
     * This mapping has card type and verification number but no address fields. invoiceDate is the
     * one field createPPSInfo leaves optional.
     */
    private IPaymentService createPayPalService() {
        return new PayPalGatewayService(createPPSInfo("PayPalGateway",
                new String[][]{{"URLHost", "localhost"}, {"URLPort", "443"}, {"version", "1.0"}},
                new String[][]{{"merchantID", "vendor1"}, {"partnerID", "PayPal"}, {"txnUserID", "user1"},
                               {"merchantPwd", "secret"}, {"timeOut", "45"}},
                new String[][]{{"invoiceID", "InvNum"}, {"invoiceDate", "Date"}, {"amount", "TotalAmt"},
                               {"ccType", "CardType"}, {"cchName", "NameOnCard"}, {"ccAccountNum", "CardNum"},
                               {"ccExpDate", "ExpDate"}, {"ccVerificationNum", "CVNum"}}));
    }

    /**
     * The processor definition and client settings as the XML readers would hand them over: an
     * authorize and a capture suite with the card option and the given field to vendor name mapping.
     */
    private static PPSInfo createPPSInfo(String inProcessor, String[][] inVendorParams, String[][] inConfigParams,
                                         String[][] inFieldVnames) {
        // A single field map is built and the same map object goes into both the authorize and
        // capture base groups, so both transactions have identical fields. Each field's metafield
        // comes from FIELD_METAFIELDS, and every field except invoiceDate is marked required.
        Map<String, PaymentField> fields = new HashMap<String, PaymentField>();
        for (String[] fieldVname : inFieldVnames) {
            PaymentField field = new PaymentField(fieldVname[0], fieldVname[0]);
            field.setVname(new PaymentField.VendorField[]{new PaymentField.VendorField(fieldVname[1])});
            field.setMetafieldId(FIELD_METAFIELDS.get(fieldVname[0]));
            field.setRequired(!"invoiceDate".equals(fieldVname[0]));
            fields.put(fieldVname[0], field);
        }
        Map<String, String> options = new HashMap<String, String>();
        // The ccInfo option with an empty value is one map shared by both transactions, like the
        // field map.
        options.put("ccInfo", "");
        Map<PaymentServiceTransactionTypeEnum, ProcessorTxn> txnSuite = new HashMap<PaymentServiceTransactionTypeEnum, ProcessorTxn>();
        // Only authorize and capture get suites. A test that needs another type, such as the
        // adjustment, adds it itself.
        for (PaymentServiceTransactionTypeEnum txnType : new PaymentServiceTransactionTypeEnum[]{
                PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE, PaymentServiceTransactionTypeEnum.PMT_CAPTURE}) {
            ProcessorTxn txn = new ProcessorTxn(txnType);
            txn.setOptions(options);
            Map<String, PaymentFieldGroup> groups = new HashMap<String, PaymentFieldGroup>();
            groups.put(PaymentFieldGroup.BASE, new PaymentFieldGroup(PaymentFieldGroup.BASE, fields));
            txn.setFieldGroups(groups);
            txnSuite.put(txnType, txn);
        }
        ProcessorInfo processorInfo = new ProcessorInfo(inProcessor, 1);
        processorInfo.setCcProcessingLevelOffered(1);
        processorInfo.setVendorInterfaceParams(toMap(inVendorParams));
        processorInfo.setTxnSuite(txnSuite);

        CustomInfo customInfo = new CustomInfo(1);
        customInfo.setCurrencyCode("USD");
        customInfo.setConfigParams(toMap(inConfigParams));

        PPSInfo ppsInfo = new PPSInfo();
        ppsInfo.setProcessorInfo(processorInfo);
        ppsInfo.setCustomInfo(customInfo);
        return ppsInfo;
    }

    /**
     * Fills the fields the service lists for an authorization, as the program's callers do.
     */
    private static PaymentServiceRequest createCardRequest(IPaymentService inService, String inCardNumber) {
        // The values cover every metafield either gateway mapping uses, including the address
        // fields only the Paymentech mapping has. The loop below keeps only those the service
        // lists for PMT_AUTHORIZE, so a metafield absent from that list never reaches the request.
        Map<MetafieldId, Object> values = new HashMap<MetafieldId, Object>();
        values.put(PaymentBizMetafield.PPS_INVOICE_ID, INVOICE_ID);
        values.put(PaymentBizMetafield.PPS_AMOUNT, Double.valueOf(12.34));
        values.put(PPS_CC_TYPE, CreditCardTypeEnum.VISA);
        values.put(PaymentBizMetafield.PPS_CC_ACCOUNT_NUM, inCardNumber);
        values.put(PaymentBizMetafield.PPS_CC_EXP_DATE, "1230");
        values.put(PaymentBizMetafield.PPS_CC_VERIFICATION_NUM, "123");
        values.put(PaymentBizMetafield.PPS_CCH_NAME, "Card Holder");
        values.put(PaymentBizMetafield.PPS_CCH_ADDR1, "1 Main Street");
        // An empty second address line is still a value: containsKey is true for it, so it is
        // copied like any other.
        values.put(PaymentBizMetafield.PPS_CCH_ADDR2, "");
        values.put(PaymentBizMetafield.PPS_CCH_CITY, "Oakland");
        values.put(PaymentBizMetafield.PPS_CCH_REGION, "CA");
        values.put(PaymentBizMetafield.PPS_CCH_POSTAL_CODE, "94607");
        values.put(PaymentBizMetafield.PPS_CCH_COUNTRY_CODE, "US");

        Map<MetafieldId, Object> pmtFields = new HashMap<MetafieldId, Object>();
        for (MetafieldId mfId : inService.getMetafieldsForTransaction(PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE)) {
            if (values.containsKey(mfId)) {
                pmtFields.put(mfId, values.get(mfId));
            }
        }
        PaymentServiceRequest req = new PaymentServiceRequest(new UserContext(Long.valueOf(1L), "paymenttest"));
        req.setCurrencyCode("USD");
        req.setPmtFields(pmtFields);
        return req;
    }

    /**
     * A later pair with the same key overwrites an earlier one, and an empty array gives an empty
     * map.
     */
    private static Map<String, String> toMap(String[][] inPairs) {
        Map<String, String> map = new HashMap<String, String>();
        for (String[] pair : inPairs) {
            map.put(pair[0], pair[1]);
        }
        return map;
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // Saved so tearDown can put back whatever portal bean factory was registered before this
        // test.
        _previousPortalContext = BeanFactoryBootstrap.getRegisteredBeanFactoryKeys().get(BeanFactoryKeyEnum.PORTAL);
        // the amount is formatted after the value class of its metafield
        MetafieldDictionaryTestProvider mfdp = new MetafieldDictionaryTestProvider();
        // The amount entry is registered with Double as its value class.
        MetafieldEntry amount = new MetafieldEntry(PaymentBizMetafield.PPS_AMOUNT.getFieldId());
        amount.setValueClass(Double.class);
        mfdp.getMetafieldDictionary().addFieldEntry(PaymentBizMetafield.PPS_AMOUNT.getFieldId(), amount);
        StaticApplicationContext context = new StaticApplicationContext();
        context.getBeanFactory().registerSingleton(MetafieldDictionaryProvider.BEAN_ID, mfdp);
        // refresh makes the context active before it is installed as the portal application
        // context.
        context.refresh();
        PortalApplicationContext.setApplicationContext(context);
    }

    @Override
    protected void tearDown() throws Exception {
        // The saved bean factory is put back only when it is an ApplicationContext. Otherwise,
        // including when none was registered, the portal context is set to null.
        PortalApplicationContext.setApplicationContext(_previousPortalContext instanceof ApplicationContext
                                                       ? (ApplicationContext) _previousPortalContext : null);
        super.tearDown();
    }

    private static final String INVOICE_ID = "INV-1001";
    /**
     * These two metafield ids are looked up by name from MetafieldIdFactory; the other fields use
     * constants from PaymentBizMetafield.
     */
    private static final MetafieldId PPS_CC_TYPE = MetafieldIdFactory.valueOf("ppsCcType");
    private static final MetafieldId PPS_INVOICE_DATE = MetafieldIdFactory.valueOf("ppsInvoiceDate");
    /**
     * Maps each field name used in the mappings to the metafield createPPSInfo sets on it. The
     * static block below fills it, and it runs after the constants above are initialized because
     * it follows them in the source.
     */
    private static final Map<String, MetafieldId> FIELD_METAFIELDS = new HashMap<String, MetafieldId>();

    static {
        FIELD_METAFIELDS.put("invoiceID", PaymentBizMetafield.PPS_INVOICE_ID);
        FIELD_METAFIELDS.put("invoiceDate", PPS_INVOICE_DATE);
        FIELD_METAFIELDS.put("amount", PaymentBizMetafield.PPS_AMOUNT);
        FIELD_METAFIELDS.put("ccType", PPS_CC_TYPE);
        FIELD_METAFIELDS.put("ccAccountNum", PaymentBizMetafield.PPS_CC_ACCOUNT_NUM);
        FIELD_METAFIELDS.put("ccExpDate", PaymentBizMetafield.PPS_CC_EXP_DATE);
        FIELD_METAFIELDS.put("ccVerificationNum", PaymentBizMetafield.PPS_CC_VERIFICATION_NUM);
        FIELD_METAFIELDS.put("cchName", PaymentBizMetafield.PPS_CCH_NAME);
        FIELD_METAFIELDS.put("cchAddr1", PaymentBizMetafield.PPS_CCH_ADDR1);
        FIELD_METAFIELDS.put("cchAddr2", PaymentBizMetafield.PPS_CCH_ADDR2);
        FIELD_METAFIELDS.put("cchCity", PaymentBizMetafield.PPS_CCH_CITY);
        FIELD_METAFIELDS.put("cchRegion", PaymentBizMetafield.PPS_CCH_REGION);
        FIELD_METAFIELDS.put("cchPostalCode", PaymentBizMetafield.PPS_CCH_POSTAL_CODE);
        FIELD_METAFIELDS.put("cchCountryCode", PaymentBizMetafield.PPS_CCH_COUNTRY_CODE);
    }

    /**
     * Set in setUp and read in tearDown to restore the portal context.
     */
    private ListableBeanFactory _previousPortalContext;
}
