/*
 * Loads a payment service from a client settings file and sends a card authorization through it,
 * then reads a processor definition from an inline XML string instead of a file. The first test
 * swaps the configuration in and must restore it in a finally block. The second needs no
 * configuration because it drives the definition reader directly.
 */
package com.talbero.payment;

import com.talbero.framework.PaymentBizMetafield;
import com.talbero.framework.business.atoms.CreditCardTypeEnum;
import com.talbero.framework.configuration.ScopeAwareConfig;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.business.atoms.PaymentServiceResponseStatusEnum;
import com.talbero.framework.business.atoms.PaymentServiceTransactionTypeEnum;
import com.talbero.payment.utils.PaymentProcessorXMLReader;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The payment service of the client settings, as the payment service manager builds it from the
 * processor definition it names: its transactions and fields, and a card authorization that the
 * gateway declines.
 */
public class PaymentServiceManagerSaTestSuite extends PaymentServiceBaseTestCase {

    public PaymentServiceManagerSaTestSuite(String inS) {
        super(inS);
    }

    public void testServiceOfClientSettingsAuthorizesThroughItsProcessor() {
        // initDefaultTestUserPaymentService installs the named client settings and returns the
        // configuration it replaced. The finally block passes that to resetXMLConfig, so a failing
        // assertion does not leave these settings in place for later tests.
        ScopeAwareConfig previous = initDefaultTestUserPaymentService("payment/pps-paypal-client.xml");
        try {
            assertEquals("PayPalGateway", _paymentService.getProcessorName());
            // the client settings configure the authorization only, so the capture is not offered
            assertTrue(_paymentService.getMetafieldsForTransaction(PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE)
                    .contains(PaymentBizMetafield.PPS_CC_ACCOUNT_NUM));

            // The candidate values cover more than an authorization may need. The loop below
            // copies only those whose metafield the service lists for PMT_AUTHORIZE, so no field
            // outside that list reaches the request.
            Map<MetafieldId, Object> values = new HashMap<MetafieldId, Object>();
            values.put(PaymentBizMetafield.PPS_INVOICE_ID, "INV-1");
            values.put(PaymentBizMetafield.PPS_AMOUNT, Double.valueOf(12.34));
            values.put(MetafieldIdFactory.valueOf("ppsCcType"), CreditCardTypeEnum.VISA);
            values.put(PaymentBizMetafield.PPS_CC_ACCOUNT_NUM, getTestCCAccountNum(CreditCardTypeEnum.VISA));
            values.put(PaymentBizMetafield.PPS_CC_EXP_DATE, "1230");
            values.put(PaymentBizMetafield.PPS_CC_VERIFICATION_NUM, "123");
            values.put(PaymentBizMetafield.PPS_CCH_NAME, "Card Holder");
            Map<MetafieldId, Object> pmtFields = new HashMap<MetafieldId, Object>();
            for (MetafieldId mfId : _paymentService.getMetafieldsForTransaction(PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE)) {
                if (values.containsKey(mfId)) {
                    pmtFields.put(mfId, values.get(mfId));
                }
            }
            PaymentServiceRequest req = new PaymentServiceRequest(_userContext);
            req.setCurrencyCode("USD");
            req.setPmtFields(pmtFields);

            PaymentServiceResponse resp = _paymentService.authorizePayment(req);
            // The outcome is checked by status and transaction type only; no reference or
            // authorization code is read.
            assertEquals(PaymentServiceResponseStatusEnum.DECLINED, resp.getStatus());
            assertEquals(PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE, resp.getTxnType());
        } finally {
            resetXMLConfig(previous);
        }
    }

    /**
     * A definition that leaves out the element of a transaction type loads without that type.
     */
    public void testDefinitionWithoutTxnElementLoads() {
        // A minimal definition whose transactions element holds only pmtAuthorize, so after
        // loading, the capture type must have no suite.
        final String xml = "<definition><processor>P</processor><vendorInterface type=\"x\"/><transactions><configuration>"
                + "<paymentTypes/><params/></configuration><pmtAuthorize supported=\"true\"/></transactions></definition>";
        // The reader is built with null, and parseXML is overridden to feed the string above
        // straight to getDefinition, so no definition source is looked up.
        PaymentProcessorXMLReader reader = new PaymentProcessorXMLReader(null) {
            public boolean parseXML(boolean inValidate) {
                return getDefinition(new ByteArrayInputStream(xml.getBytes()), inValidate);
            }
        };
        assertTrue(reader.parseXML(false));
        assertNull(reader.getProcessorInfo().getTxnSuite(PaymentServiceTransactionTypeEnum.PMT_CAPTURE));
    }
}
