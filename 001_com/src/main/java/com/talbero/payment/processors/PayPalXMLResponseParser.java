/*
 * Turns the text of a gateway reply into a response status plus the result code, message, PNRef
 * and auth code, which the getters expose. parse must run first; until then every getter returns
 * null. parse builds a DOM, takes the TransactionResult element (or the root when there is none),
 * reads four child texts through text and firstElement, and maps the result code to a status with
 * toStatus. A reply that is empty, fails to parse or has no numeric Result ends as SYSTEM_ERROR.
 */
package com.talbero.payment.processors;

import com.talbero.framework.business.atoms.PaymentServiceResponseStatusEnum;
import com.talbero.framework.business.atoms.PaymentServiceTransactionTypeEnum;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads the XMLPay reply of the Payflow gateway: the Result code and Message of the transaction
 * result, and on success the PNRef (gateway transaction id) and AuthCode.
 *
 * Result 0 is an approval and 12 a decline; 13 (referral) and 50-51 (insufficient funds, amount
 * over limit) also mean the charge was not authorized. Results 1-26 other than those are request
 * or profile errors, and negative results are communication errors.
 */
public class PayPalXMLResponseParser {

    public static final int RESULT_APPROVED = 0;
    public static final int RESULT_USER_AUTHENTICATION_FAILED = 1;
    public static final int RESULT_DECLINED = 12;
    public static final int RESULT_REFERRAL = 13;
    public static final int RESULT_INVALID_VENDOR_ACCOUNT = 26;
    public static final int RESULT_INSUFFICIENT_FUNDS = 50;
    public static final int RESULT_EXCEEDS_LIMIT = 51;

    private static final Logger LOGGER = Logger.getLogger(PayPalXMLResponseParser.class);

    private final String _response;
    private PaymentServiceResponseStatusEnum _status;
    private String _resultCode;
    private String _resultMsg;
    private String _pnRef;
    private String _authCode;

    public PayPalXMLResponseParser(String inResponse) {
        _response = inResponse;
    }

    /**
     * Parses the reply of a transaction of the given type. A reply that cannot be read gives a
     * system error status.
     */
    public void parse(PaymentServiceTransactionTypeEnum inTxnType) {
        // Set before any check, so every early return below leaves the status at SYSTEM_ERROR;
        // only a parsed reply replaces it.
        _status = PaymentServiceResponseStatusEnum.SYSTEM_ERROR;
        // A reply of only whitespace counts as empty. In that case only the message is set, and
        // the result code, PNRef and auth code are not read.
        if (_response == null || _response.trim().length() == 0) {
            _resultMsg = "Empty response from the payment gateway";
            return;
        }
        Element result;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setExpandEntityReferences(false);
            // Entity references are not expanded, and any DOCTYPE declaration makes the parse
            // throw into the SAXException branch. A builder that does not support this feature
            // throws ParserConfigurationException from setFeature. Either way the reply ends as a
            // system error.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(new InputSource(new StringReader(_response)));
            // getElementsByTagName searches all descendants, so TransactionResult is found at any
            // depth. Without it, the four fields are looked up anywhere under the root instead.
            result = firstElement(doc.getDocumentElement(), "TransactionResult");
            if (result == null) {
                result = doc.getDocumentElement();
            }
        } catch (ParserConfigurationException e) {
            fail(e);
            return;
        } catch (SAXException e) {
            fail(e);
            return;
        } catch (IOException e) {
            fail(e);
            return;
        }
        _resultCode = text(result, "Result");
        _resultMsg = text(result, "Message");
        _pnRef = text(result, "PNRef");
        _authCode = text(result, "AuthCode");
        _status = toStatus(_resultCode);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(inTxnType + " result " + _resultCode + " (" + _resultMsg + "), status " + _status);
        }
    }

    /**
     * Only the message records the failure; the status keeps the SYSTEM_ERROR set at the start of
     * parse.
     */
    private void fail(Exception inException) {
        LOGGER.error("could not read the payment gateway response: " + inException);
        _resultMsg = "Unreadable response from the payment gateway: " + inException.getMessage();
    }

    /**
     * Examples of the mapping: null or non-numeric text gives SYSTEM_ERROR. " 0 " trims to 0 and
     * gives SUCCESS, and 12 gives DECLINED. 13, 50 and 51 give TXN_NOT_AUTHORIZED, and 1 and 26
     * give PROFILE_ERROR. Any negative value gives SYSTEM_ERROR, and everything else, such as 4 or
     * 99, gives TXN_ERROR.
     */
    private static PaymentServiceResponseStatusEnum toStatus(String inResultCode) {
        if (inResultCode == null) {
            return PaymentServiceResponseStatusEnum.SYSTEM_ERROR;
        }
        int result;
        try {
            result = Integer.parseInt(inResultCode.trim());
        } catch (NumberFormatException e) {
            return PaymentServiceResponseStatusEnum.SYSTEM_ERROR;
        }
        if (result == RESULT_APPROVED) {
            return PaymentServiceResponseStatusEnum.SUCCESS;
        }
        if (result == RESULT_DECLINED) {
            return PaymentServiceResponseStatusEnum.DECLINED;
        }
        if (result == RESULT_REFERRAL || result == RESULT_INSUFFICIENT_FUNDS || result == RESULT_EXCEEDS_LIMIT) {
            return PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED;
        }
        if (result == RESULT_USER_AUTHENTICATION_FAILED || result == RESULT_INVALID_VENDOR_ACCOUNT) {
            return PaymentServiceResponseStatusEnum.PROFILE_ERROR;
        }
        if (result < 0) {
            return PaymentServiceResponseStatusEnum.SYSTEM_ERROR;
        }
        return PaymentServiceResponseStatusEnum.TXN_ERROR;
    }

    private static Element firstElement(Element inParent, String inLocalName) {
        // With the namespace-aware builder, matching by local name in any namespace also finds
        // prefixed elements. The lookup by tag name is a second try when that finds nothing. In
        // both cases the first match in document order wins.
        NodeList nodes = inParent.getElementsByTagNameNS("*", inLocalName);
        if (nodes.getLength() == 0) {
            nodes = inParent.getElementsByTagName(inLocalName);
        }
        return nodes.getLength() == 0 ? null : (Element) nodes.item(0);
    }

    private static String text(Element inParent, String inLocalName) {
        Node node = firstElement(inParent, inLocalName);
        // getTextContent includes the text of any child elements. The result is null only when the
        // element is absent; an empty element gives an empty string.
        return node == null ? null : node.getTextContent().trim();
    }

    public PaymentServiceResponseStatusEnum getStatus() {
        return _status;
    }

    public String getResultCode() {
        return _resultCode;
    }

    public String getResultMsg() {
        return _resultMsg;
    }

    public String getPnRef() {
        return _pnRef;
    }

    public String getAuthCode() {
        return _authCode;
    }
}
