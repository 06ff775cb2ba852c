/*
 * Authorizes a credit-card payment through the card reader configured for the session's
 * workstation. authorizeCreditCardPayment builds a fixed request document and reshapes it with a
 * configured outbound XSL. It sends the result to the reader's host over the ESB stream gateway,
 * normalizes the reply with a configured inbound XSL, and reads the response and authorization
 * codes from that. doXslTransform performs both transformations, and each configuration, transport
 * or reply problem surfaces as a BizFailure rather than a checked exception.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.reference.CreditCardReader;
import com.talbero.argo.business.reference.Workstation;
import com.talbero.argo.portal.context.ArgoUserContext;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.esb.client.ESBClientHelper;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import java.io.StringReader;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.XMLConstants;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.jdom.Document;
import org.jdom.Element;
import org.springframework.xml.transform.StringResult;
import org.springframework.xml.transform.StringSource;

public class ArgoBillingManagerPea extends BaseSessionPea implements ArgoBillingManager {

	/**
	 * Pattern of the timestamp placed in the request: month-day-year, then a 24-hour time with
	 * milliseconds.
	 */
	public static final String ESB_XML_DATE_TIME_FORMAT = "MM-dd-yyyy HH:mm:ss.SSS";

	@Override
	public String authorizeCreditCardPayment(String inUnitId, Double inAmount, Date inPaymentDate, String inVisitId ) throws BizViolation  {

		UserContext userContext = ContextHelper.getThreadUserContext();
		// The reader's host address is resolved first, so a session without a console or reader
		// fails before any request is built or sent.
		String serverUrl = getCreditCardReaderURL();
        int serverTimeout = (int ) ArgoConfig.BILLING_CREDIT_CARD_SERVER_TIMOUT_MILLIS.getValue(userContext);
        String amountStr;
        // DecimalFormat is not thread-safe, so calls on the shared MONEY instance are serialized
        // on it; for example 100.5 gives "100.50" and 0.5 gives "0.50".
        synchronized (MONEY) {
            amountStr = MONEY.format(inAmount);
        }
		
		//<cc-transaction><visit-id> 1234857 </visit-id>   <container>  TEXU123456 </container><timestamp>2009-09-18 10:18:58.000</timestamp><amount>  100.00</amount></cc-transaction>
		String paymentDateStr = new SimpleDateFormat(ESB_XML_DATE_TIME_FORMAT).format(inPaymentDate);
		// Visit and unit ids pass through escapeXml so markup characters in them cannot break the
		// document, while amount and timestamp come from the formats above and hold no markup.
		String xmlRequest = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?> " +
				"<cc-transaction>   <visit-id>"+  escapeXml(inVisitId) + "</visit-id>   <container>" + escapeXml(inUnitId) + "</container><timestamp>"
				+ paymentDateStr + "</timestamp><amount>" +  amountStr + "</amount></cc-transaction>";
		
		String inboundXslStr = ArgoConfig.BILLING_CREDIT_CARD_INBOUND_XSL.getSetting(userContext);
    	String outboundXslStr = ArgoConfig.BILLING_CREDIT_CARD_OUBOUND_XSL.getSetting(userContext);

		// Both stylesheets are checked before the request goes out, so a missing setting never
		// leaves a message sent whose reply could not be converted.
		if (inboundXslStr == null || inboundXslStr.isEmpty()) {
			throw BizFailure.create("No inbound XSL configured - check setting BILLING_CREDIT_CARD_INBOUND_XSL");
		}
		if (outboundXslStr == null || outboundXslStr.isEmpty()) {
			throw BizFailure.create("No outbound XSL configured - check setting BILLING_CREDIT_CARD_OUBOUND_XSL");
		}
		
		String outboundXmlStr;
		try {			
			outboundXmlStr = doXslTransform(xmlRequest, outboundXslStr);
		} catch (TransformerConfigurationException e) {
			throw BizFailure.create("Transformer Configuration Exception = check outbound xsl");
		} catch (TransformerException transformerException) {
			throw BizFailure.create("Transformer Exception = check outbound xsl" );
		}		
		if (outboundXmlStr == null) {
			throw BizFailure.create("Outgoing XSL Transformation results in no output - check outgoing xsl file");
		}
		
		// Send xml to credit card server - get response in varying format
		String response = ESBClientHelper.sendMsgToStreamGateway(serverUrl, outboundXmlStr, serverTimeout);

		// Convert response to common format
		
		if (response == null || response.isEmpty()) {
			throw BizFailure.create("No response from credit card server");
		}
		
		String inboundXmlStr;
		try {
			inboundXmlStr = doXslTransform(response, inboundXslStr);
		} catch (TransformerConfigurationException e) {
			throw BizFailure.create("Transformer Configuration Exception = check inbound xsl");
		} catch (TransformerException transformerException) {
			throw BizFailure.create("Transformer Exception - check inbound xsl");
		}
		
		// After conversion the reply must have a root element with response-code and
		// authorization-code children; any other shape is reported together with the converted
		// text so the inbound XSL can be checked.
		Document replyDocument = XmlUtil.parse(inboundXmlStr);
        Element responseChild = replyDocument.getRootElement();
		if (responseChild == null || responseChild.getChild("response-code") == null || responseChild.getChild("authorization-code") == null){
			throw BizFailure.create("Incorrect transformed response document: "+ inboundXmlStr+  " - check inbound xsl");
		}
		
		String successString = responseChild.getChildText("response-code");
		
		// getChildText returns the element text untrimmed, so only exactly "1" counts as approval;
		// " 1" or "01" is treated as a failed authorization.
		if (!"1".equals(successString)) {
			throw  BizFailure.create("Credit Card Authorization failed - please try again");
		}		
		// The authorization code is returned as the element holds it, which is an empty string
		// when the element has no text.
		String ccAuthCode = responseChild.getChildText("authorization-code");
		return ccAuthCode;
	}
	
/**
 * Applies the stylesheet text inXslStr to the document text inXml and returns the output as a
 * string; a new factory and transformer are built on every call, so no transformer state is shared
 * between calls or threads.
 */
private String doXslTransform(String inXml, String inXslStr) throws TransformerException {
final TransformerFactory factory = TransformerFactory.newInstance();
try {
// Sets the JAXP attribute that controls access to external DTDs; a factory that does not recognize
// it throws IllegalArgumentException, which is ignored so the transform still runs.
factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
} catch (IllegalArgumentException e) {
// attribute not supported by this transformer implementation
}
final StringResult result = new StringResult();
final StreamSource streamSource = new StreamSource(new StringReader(inXml));
final Transformer transformer = factory.newTransformer(new StringSource(inXslStr));
transformer.transform(streamSource, result);
final String outboundXmlStr = result.toString();
return outboundXmlStr;
}		

	/**
	 * Escapes XML markup characters in a value placed into the request document
	 */
	private static String escapeXml(String inValue) {
		// The ampersand is replaced first so the entities added for < and > are not escaped twice:
		// "A&B<1>" becomes "A&amp;B&lt;1&gt;". A null value becomes the text "null".
		return String.valueOf(inValue).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Returns a credit card server's IP address
	 */
	private String getCreditCardReaderURL() {
		
        ArgoUserContext userContext = (ArgoUserContext) ContextHelper.getThreadUserContext();

		if (userContext != null && userContext.getConsoleGkey() != null ) {
			// The console gkey must be a String holding a number, which is parsed into the
			// workstation's Long key.
			Long workstationGKey = new Long((String) userContext.getConsoleGkey());
			CreditCardReader ccr = Workstation.getWorkstationsCardReader(workstationGKey);
			// The workstation's hardware id is loaded before the reader checks so it can be named
			// in the not-configured message.
			String workStationId = Workstation.loadByPrimaryKey(workstationGKey).getHwId();
			
			String ccrURL = ccr != null ? ccr.getHwHostAddress() : null;				

			if (ccr == null) {
				throw BizFailure.create(ArgoPropertyKeys.ARGO__CREDIT_CARD_READER_NOT_CONFIGURED, null, workStationId);
			}
			if (ccrURL == null ) {
				throw BizFailure.create("Hardware IP address for credit card reader " + ccr.getHwId() + " is not set");
			}
			return ccrURL;
		}
		// Reached when there is no thread user context or it carries no console gkey.
		throw BizFailure.create("Console is not configured for the session.");
	}

	public static final DateFormat ESB_XML_DATE_FORMAT = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss.SSS");
	/**
	 * Pattern "#0.00" always yields two decimals and at least one integer digit.
	 */
	private static final DecimalFormat MONEY = new DecimalFormat("#0.00");
}
