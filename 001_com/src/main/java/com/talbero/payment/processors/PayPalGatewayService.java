/*
 * Sends card payment transactions to PayPal's Payflow gateway as XMLPay documents and turns the
 * XML replies into PaymentServiceResponse objects. The constructor pushes host, proxy, timeout and
 * log settings into the SDK's SDKProperties and keeps the merchant, partner and credential values
 * for later requests. Each public operation first checks that the processor has a transaction
 * suite for its type and that the base fields are present. A prepare method then builds a fresh
 * request in the shared _reqDoc through buildPayflowRequest, getDocumentAsString serializes it,
 * PayflowAPI submits it, and buildTxnResult copies status and PNRef into the response before
 * doAudit. The PNRef returned on success is what capture, adjust and void later send to name the
 * original transaction.
 */
package com.talbero.payment.processors;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.business.atoms.CreditCardTypeEnum;
import com.talbero.framework.business.atoms.PaymentServiceResponseStatusEnum;
import com.talbero.framework.business.atoms.PaymentServiceTransactionTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ConversionUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.payment.AbstractPaymentService;
import com.talbero.payment.PPSInfo;
import com.talbero.payment.PaymentBizMetafield;
import com.talbero.payment.PaymentField;
import com.talbero.payment.PaymentServiceRequest;
import com.talbero.payment.PaymentServiceResponse;
import com.talbero.payment.PaymentTransactionRef;
import com.talbero.payment.ProcessorTxn;
import com.talbero.payment.utils.PPSUtils;
import com.talbero.reference.business.locale.RefCountry;
import com.sun.org.apache.xerces.internal.dom.DocumentImpl;
import com.sun.org.apache.xml.internal.serialize.OutputFormat;
import com.sun.org.apache.xml.internal.serialize.XMLSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.log4j.lf5.LogLevel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import paypal.payflow.Context;
import paypal.payflow.ErrorObject;
import paypal.payflow.PayflowAPI;
import paypal.payflow.SDKProperties;

/**
 * Part of an integrated set of service classes for working with various payment processors.
 * This one converts application generated payment service requests to the XML that
 * PayPal expects (*Request) and then converts their XML responses (*Response) into
 * PaymentServiceResponse instances.
 * <p/>
 * Uses the Payflow Pro SDK for most work.
 */
public class PayPalGatewayService extends AbstractPaymentService {

	/**
	 * Reads version, URLHost, URLPort, logFile and logLevel from the vendor interface params and
	 * everything else from the custom config params; Integer.parseInt throws NumberFormatException
	 * if URLPort or timeOut is missing or not numeric, or if proxyPort is missing while proxyHost
	 * is set.
	 */
	public PayPalGatewayService(PPSInfo inPPSInfo) {
		super(inPPSInfo);

		final Map<String, String> params = _ppsInfo.getProcessorInfo().getVendorInterfaceParams();
		_version = params.get("version");
		_configParams = _ppsInfo.getCustomInfo().getConfigParams();

		// These are static calls on SDKProperties, so the settings belong to the SDK class rather
		// than to this instance.
		SDKProperties.setHostAddress(params.get("URLHost"));
		SDKProperties.setHostPort(Integer.parseInt(params.get("URLPort")));

		String useProxy = _configParams.get("proxyHost");
		if (!StringUtils.isEmpty(useProxy)) {
			SDKProperties.setProxyAddress(useProxy);
			SDKProperties.setProxyPort(Integer.parseInt(_configParams.get("proxyPort")));

			String useProxyLogin = _configParams.get("proxyUser");
			if (!StringUtils.isEmpty(useProxyLogin)) {
				SDKProperties.setProxyLogin(useProxyLogin);
				SDKProperties.setProxyPassword(_configParams.get("proxyPassword"));
			}
		}

		SDKProperties.setTimeOut(Integer.parseInt(_configParams.get("timeOut")));
		String logFileName = params.get("logFile");
		// Level, stack-trace and file-size settings are only applied when a log file name is
		// configured.
		if (!StringUtils.isEmpty(logFileName)) {
			SDKProperties.setLogFileName(logFileName);
			String logLevel = params.get("logLevel");
			// Maps the log4j level label to the SDK's integer level, DEBUG to 1 up through FATAL
			// to 5; a label matching none of them makes no setLoggingLevel call at all.
			if (LogLevel.DEBUG.getLabel().equals(logLevel)) {
				SDKProperties.setLoggingLevel(1);
			} else if (LogLevel.INFO.getLabel().equals(logLevel)) {
				SDKProperties.setLoggingLevel(2);
			} else if (LogLevel.WARN.getLabel().equals(logLevel)) {
				SDKProperties.setLoggingLevel(3);
			} else if (LogLevel.ERROR.getLabel().equals(logLevel)) {
				SDKProperties.setLoggingLevel(4);
			} else if (LogLevel.FATAL.getLabel().equals(logLevel)) {
				SDKProperties.setLoggingLevel(5);
			}

			SDKProperties.setStackTraceOn(Boolean.parseBoolean(_configParams.get("logStackTraceOn")));
			SDKProperties.setMaxLogFileSize(100000);
		}

		// merchantID is later written as the Vendor element and partnerID as Partner in every
		// request.
		_merchantID = _configParams.get("merchantID");
		_partnerID = _configParams.get("partnerID");
	}

	/**
	 * Returns the base class result unchanged.
	 */
	public Set<MetafieldId> getMetafieldsForTransaction(PaymentServiceTransactionTypeEnum inTxnType) {
		return super.getMetafieldsForTransaction(inTxnType);
	}

	public PaymentServiceResponse authorizePayment(PaymentServiceRequest inReq) {
		// Without an authorize suite the request is refused with TXN_NOT_AUTHORIZED before any
		// field checks or network call.
		if (_ppsInfo.getProcessorInfo().getTxnSuite(PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE) == null) {
			return new PaymentServiceResponse(PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE,
											  PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
		}

		if (!verifyRequiredBaseFields(PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE, inReq)) {
			return new PaymentServiceResponse(PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE,
											  PaymentServiceResponseStatusEnum.APPL_ERROR);
		}

		// "Authorization" is the Payflow element name for this transaction and also makes
		// newPaymentTransaction label the response PMT_AUTHORIZE.
		return newPaymentTransaction("Authorization", inReq);
	}


	public PaymentServiceResponse authorizeAndCapturePayment(PaymentServiceRequest inReq) {

		// A sale needs both the authorize and the capture suite configured, yet every response
		// from this method is labelled PMT_CAPTURE.
		if ((_ppsInfo.getProcessorInfo().getTxnSuite(PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE) == null) ||
			(_ppsInfo.getProcessorInfo().getTxnSuite(PaymentServiceTransactionTypeEnum.PMT_CAPTURE) == null)) {
			return new PaymentServiceResponse(PaymentServiceTransactionTypeEnum.PMT_CAPTURE,
											  PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
		}

		// Fields are verified against the PMT_AUTHORIZE definition because newPaymentTransaction
		// builds the sale from the authorize suite's fields.
		if (!verifyRequiredBaseFields(PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE, inReq)) {
			return new PaymentServiceResponse(PaymentServiceTransactionTypeEnum.PMT_CAPTURE,
											  PaymentServiceResponseStatusEnum.APPL_ERROR);
		}

		return newPaymentTransaction("Sale", inReq);
	}


	public PaymentServiceResponse capturePayment(PaymentServiceRequest inReq) {
		PaymentServiceTransactionTypeEnum txnType = PaymentServiceTransactionTypeEnum.PMT_CAPTURE;
		ProcessorTxn txnInfo = _ppsInfo.getProcessorInfo().getTxnSuite(txnType);
		if (txnInfo == null) {
			return new PaymentServiceResponse(txnType,
											  PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
		}
		if (!verifyRequiredBaseFields(PaymentServiceTransactionTypeEnum.PMT_CAPTURE, inReq)) {
			return new PaymentServiceResponse(PaymentServiceTransactionTypeEnum.PMT_CAPTURE,
											  PaymentServiceResponseStatusEnum.APPL_ERROR);
		}

		// Starts as SYSTEM_ERROR so the response keeps that status unless buildTxnResult replaces
		// it with the parsed gateway status.
		PaymentServiceResponse resp = new PaymentServiceResponse(txnType,
																 PaymentServiceResponseStatusEnum.SYSTEM_ERROR);
		Map<MetafieldId, Object> pmtFields = inReq.getPmtFields();
		Map<String, PaymentField> txnFields = txnInfo.getFields();

		PayflowAPI payflowApi = new PayflowAPI();

		// The txnRef field's metafield id is the key into the request fields; the value is the
		// PaymentTransactionRef that buildTxnResult filled with a PNRef when the earlier
		// authorization succeeded.
		PaymentTransactionRef txnRef =
				(PaymentTransactionRef) pmtFields.get(txnFields.get("txnRef").getMetafieldId());

		String request = prepareTxnForCapture(txnFields, pmtFields,
											  txnRef);
		String requestId = payflowApi.generateRequestId();
		String response = payflowApi.submitTransaction(request, requestId);
		// This method has no catch, so an exception from building, submitting or parsing leaves it
		// before doAudit runs.
		buildTxnResult(resp, response);

		doAudit(inReq, resp);
		return resp;
	}


	public PaymentServiceResponse adjustPayment(PaymentServiceRequest inReq) {
		PaymentServiceTransactionTypeEnum txnType = PaymentServiceTransactionTypeEnum.PMT_ADJUST;
		ProcessorTxn txnInfo = _ppsInfo.getProcessorInfo().getTxnSuite(txnType);
		if (txnInfo == null) {
			return new PaymentServiceResponse(txnType,
											  PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
		}

		if (!verifyRequiredBaseFields(PaymentServiceTransactionTypeEnum.PMT_ADJUST, inReq)) {
			return new PaymentServiceResponse(PaymentServiceTransactionTypeEnum.PMT_ADJUST,
											  PaymentServiceResponseStatusEnum.APPL_ERROR);
		}

		PaymentServiceResponse resp = new PaymentServiceResponse(txnType,
																 PaymentServiceResponseStatusEnum.SYSTEM_ERROR);
		Map<MetafieldId, Object> pmtFields = inReq.getPmtFields();
		Map<String, PaymentField> txnFields = txnInfo.getFields();

		PayflowAPI payflowApi = new PayflowAPI();

		PaymentTransactionRef txnRef =
				(PaymentTransactionRef) pmtFields.get(txnFields.get("txnRef").getMetafieldId());

		// The adjustment is sent as a Capture against the original PNRef carrying the
		// adjustedAmount field.
		String request = prepareTxnForAdjust(inReq.getUserContext(), txnFields, pmtFields,
											 txnRef);
		String requestId = payflowApi.generateRequestId();
		String response = payflowApi.submitTransaction(request, requestId);
		buildTxnResult(resp, response);

		doAudit(inReq, resp);
		return resp;
	}


	public PaymentServiceResponse voidPayment(PaymentServiceRequest inReq) {
		PaymentServiceTransactionTypeEnum txnType = PaymentServiceTransactionTypeEnum.PMT_VOID;
		ProcessorTxn txnInfo = _ppsInfo.getProcessorInfo().getTxnSuite(txnType);
		if (txnInfo == null) {
			return new PaymentServiceResponse(txnType,
											  PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
		}

		if (!verifyRequiredBaseFields(PaymentServiceTransactionTypeEnum.PMT_VOID, inReq)) {
			return new PaymentServiceResponse(PaymentServiceTransactionTypeEnum.PMT_VOID,
											  PaymentServiceResponseStatusEnum.APPL_ERROR);
		}

		PaymentServiceResponse resp = new PaymentServiceResponse(txnType,
																 PaymentServiceResponseStatusEnum.SYSTEM_ERROR);
		Map<MetafieldId, Object> pmtFields = inReq.getPmtFields();
		Map<String, PaymentField> txnFields = txnInfo.getFields();

		PayflowAPI payflowApi = new PayflowAPI();

		PaymentTransactionRef txnRef =
				(PaymentTransactionRef) pmtFields.get(txnFields.get("txnRef").getMetafieldId());

		// A void needs only the original PNRef; no invoice or amount is sent.
		String request = prepareTxnForVoid(txnRef);
		String requestId = payflowApi.generateRequestId();
		String response = payflowApi.submitTransaction(request, requestId);
		buildTxnResult(resp, response);

		doAudit(inReq, resp);
		return resp;
	}

	/**
	 * Handles Authorization or Capture (Sale).
	 *
	 * @param inVendorTxnType the gateway-specific transaction type
	 * @param inReq           the service request
	 * @return return packed response
	 */
	private PaymentServiceResponse newPaymentTransaction(final String inVendorTxnType, PaymentServiceRequest inReq) {
		// Both an authorization and a sale read their fields from the PMT_AUTHORIZE suite; only
		// the response type differs.
		PaymentServiceTransactionTypeEnum txnType = PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE;
		ProcessorTxn txnInfo = _ppsInfo.getProcessorInfo().getTxnSuite(txnType);

		// Any vendor type other than "Authorization" labels the response PMT_CAPTURE, so "Sale"
		// gives PMT_CAPTURE.
		PaymentServiceResponse resp =
				new PaymentServiceResponse(("Authorization".equals(inVendorTxnType))
												   ? PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE
												   : PaymentServiceTransactionTypeEnum.PMT_CAPTURE,
										   PaymentServiceResponseStatusEnum.SYSTEM_ERROR);
		Map<MetafieldId, Object> pmtFields = inReq.getPmtFields();

		PayflowAPI payflowApi = new PayflowAPI();
		try {
			String request = prepareTxnForAuthOrCaptureImmediate(
					inVendorTxnType, inReq.getUserContext(), txnInfo, pmtFields);
			String requestId = payflowApi.generateRequestId();
			String response = payflowApi.submitTransaction(request, requestId);
			buildTxnResult(resp, response);

		} catch (Exception ie) {
			resp.setStatus(PaymentServiceResponseStatusEnum.MISC_ERROR);
			LOGGER.error(txnType.getName() + ": error Response: \n" + ie);
		}

		doAudit(inReq, resp);
		return resp;
	}


	/**
	 * Builds the PayData section: an Invoice with ID, optional date and description, amount and
	 * optional AVS BillTo address, followed by a Tender/Card with the card data, and returns the
	 * serialized document.
	 */
	private String prepareTxnForAuthOrCaptureImmediate(String inVendorTxnType,
													   UserContext inUserContext,
													   ProcessorTxn inTxnInfo,
													   Map<MetafieldId, Object> inPmtFields) throws BizViolation {
		Map<String, PaymentField> txnFields = inTxnInfo.getFields();

		Element txnElem = buildPayflowRequest(inVendorTxnType);
		Element payDataElem = (Element) txnElem.appendChild(_reqDoc.createElement("PayData"));
		Element invoiceElem = (Element) payDataElem.appendChild(_reqDoc.createElement(VNDR_FLD_INVOICE));

		// Element names come from the first vendor name configured for each field, so the XML tags
		// are set by processor configuration rather than by this code.
		invoiceElem.appendChild(
				_reqDoc.createElement(txnFields.get("invoiceID").getVname()[0].getVname()))
				.setTextContent((String) inPmtFields.get(txnFields.get("invoiceID").getMetafieldId()));
		final MetafieldId invoiceDateMfId = txnFields.get("invoiceDate").getMetafieldId();
		// The invoice date is optional and is only written when the request contains it, formatted
		// by PPSUtils without a time zone for the user's zone.
		if (inPmtFields.containsKey(invoiceDateMfId)) {
			String invoiceDate = PPSUtils.extractDateNoTZ(invoiceDateMfId, inUserContext.getTimeZone(),
														  (Date) inPmtFields.get(invoiceDateMfId));
			invoiceElem.appendChild(
				_reqDoc.createElement(txnFields.get("invoiceDate").getVname()[0].getVname()))
				.setTextContent(invoiceDate);
		}
		// The description element is included only when the request carries
		// PPS_INVOICE_DESCRIPTION.
		if (inPmtFields.containsKey(PaymentBizMetafield.PPS_INVOICE_DESCRIPTION)) {
			invoiceElem.appendChild(
				_reqDoc.createElement(txnFields.get("invoiceDescription").getVname()[0].getVname()))
					.setTextContent((String) inPmtFields.get(txnFields.get("invoiceDescription").getMetafieldId()));
		}

		MetafieldId mfId = txnFields.get("amount").getMetafieldId();
		// The amount text uses the rounding mode configured in the user context.
		final RoundingMode roundingMode = ConversionUtils.getContextCustomDecimalRoundingMode(inUserContext);
		invoiceElem.appendChild(
				_reqDoc.createElement(txnFields.get("amount").getVname()[0].getVname()))
				.setTextContent(PPSUtils.convertNumberToString(mfId, inPmtFields.get(mfId), false, roundingMode));

		// AVS address info
		if (inTxnInfo.hasOption("avs")) {
			// BillTo is nested inside Invoice after the amount, so the element order is ID, date,
			// description, amount, then BillTo.
			Element bilLToElem = (Element) invoiceElem.appendChild(_reqDoc.createElement("BillTo"));
			Element addressElem = (Element) bilLToElem.appendChild(_reqDoc.createElement("Address"));

			addressElem.appendChild(_reqDoc.createElement(
					txnFields.get("cchRegion").getVname()[0].getVname())).
					setTextContent((String) inPmtFields.get(txnFields.get("cchRegion").getMetafieldId()));
			addressElem.appendChild(_reqDoc.createElement(
					txnFields.get("cchPostalCode").getVname()[0].getVname())).
					setTextContent((String) inPmtFields.get(txnFields.get("cchPostalCode").getMetafieldId()));
			// The country lookup needs a persistence transaction, so the Country element is
			// appended inside the callback rather than after it.
			PersistenceTemplate<MessageCollector> template = new PersistenceTemplate(inUserContext);
			// errors in the lookup are reported through the MessageCollector
			MessageCollector messageCollector = template.invoke(new CarinaPersistenceCallback() {
				protected void doInTransaction() {
					RefCountry country = RefCountry.findCountry((String) inPmtFields.get(txnFields.
							get("cchCountryCode").getMetafieldId()));
					// An unknown code gives null, and setting null text content leaves the Country
					// element empty rather than failing.
					String ctryNum3Code = country == null ? null : country.getCntryNum3Code();
					addressElem.appendChild(_reqDoc.createElement(
							txnFields.get("cchCountryCode").getVname()[0].getVname())).
							setTextContent(ctryNum3Code);

				}
			});
			// Only a SEVERE message aborts; the thrown BizViolation names the cchCountryCode
			// field, and newPaymentTransaction turns it into a MISC_ERROR response.
			if (messageCollector.containsMessageLevel(MessageLevel.SEVERE)) {
				LOGGER.error("Could not resolve country code " + inPmtFields.get(txnFields.
						get("cchCountryCode").getMetafieldId()));
				throw BizViolation.createFieldViolation(AllOtherFrameworkPropertyKeys.FAILURE__FINDER, null,
						txnFields.get("cchCountryCode").getMetafieldId());
			}
		}

		// Tender is appended to PayData after Invoice, keeping the invoice data ahead of the card
		// data.
		Element tenderElem = (Element) payDataElem.appendChild(_reqDoc.createElement("Tender"));
		Element ccElem = (Element) tenderElem.appendChild(_reqDoc.createElement("Card"));
		// The card type is sent as the key of the CreditCardTypeEnum held in the request.
		ccElem.appendChild(_reqDoc.createElement(
				txnFields.get("ccType").getVname()[0].getVname())).
				setTextContent((((CreditCardTypeEnum) inPmtFields.get(txnFields.get("ccType").getMetafieldId()))).getKey());
		ccElem.appendChild(_reqDoc.createElement(
				txnFields.get("cchName").getVname()[0].getVname())).
				setTextContent((String) inPmtFields.get(txnFields.get("cchName").getMetafieldId()));
		ccElem.appendChild(_reqDoc.createElement(
				txnFields.get("ccAccountNum").getVname()[0].getVname())).
				setTextContent((String) inPmtFields.get(txnFields.get("ccAccountNum").getMetafieldId()));
		ccElem.appendChild(_reqDoc.createElement(
				txnFields.get("ccExpDate").getVname()[0].getVname())).
				setTextContent((String) inPmtFields.get(txnFields.get("ccExpDate").getMetafieldId()));
		ccElem.appendChild(_reqDoc.createElement(
				txnFields.get("ccVerificationNum").getVname()[0].getVname())).
				setTextContent((String) inPmtFields.get(txnFields.get("ccVerificationNum").getMetafieldId()));

		return getDocumentAsString();
	}


	private String prepareTxnForCapture(Map<String, PaymentField> inTxnFields,
										Map<MetafieldId, Object> inPmtFields,
										PaymentTransactionRef inTxnRef) {
		// Capture sits directly under the Transaction element with the PNRef and an Invoice
		// carrying only the invoice ID, so no amount is sent in this request.
		Element txnElem = buildPayflowRequest("Capture");
		txnElem.appendChild(_reqDoc.createElement(VNDR_FLD_PNREF)).setTextContent(inTxnRef.get(VNDR_FLD_PNREF));
		txnElem.appendChild(_reqDoc.createElement(VNDR_FLD_INVOICE)).appendChild(
				_reqDoc.createElement(inTxnFields.get("invoiceID").getVname()[0].getVname())).
				setTextContent((String) inPmtFields.get(inTxnFields.get("invoiceID").getMetafieldId()));

		return getDocumentAsString();
	}


	private String prepareTxnForAdjust(final UserContext inUserContext,
									   Map<String, PaymentField> inTxnFields,
									   Map<MetafieldId, Object> inPmtFields,
									   PaymentTransactionRef inTxnRef) {
		Element txnElem = buildPayflowRequest("Capture");
		txnElem.appendChild(_reqDoc.createElement(VNDR_FLD_PNREF)).setTextContent(inTxnRef.get(VNDR_FLD_PNREF));
		Element invoiceElem = (Element) txnElem.appendChild(_reqDoc.createElement(VNDR_FLD_INVOICE));
		invoiceElem.appendChild(_reqDoc.createElement(inTxnFields.get("invoiceID").getVname()[0].getVname())).
				setTextContent((String) inPmtFields.get(inTxnFields.get("invoiceID").getMetafieldId()));

		MetafieldId mfId = (inTxnFields.get("adjustedAmount").getMetafieldId());
		final RoundingMode roundingMode = ConversionUtils.getContextCustomDecimalRoundingMode(inUserContext);
		invoiceElem.appendChild(_reqDoc.createElement(
			inTxnFields.get("adjustedAmount").getVname()[0].getVname())).
				setTextContent(PPSUtils.convertNumberToString(mfId, inPmtFields.get(mfId), false, roundingMode));

		return getDocumentAsString();
	}


	private String prepareTxnForVoid(PaymentTransactionRef inTxnRef) {
		Element txnElem = buildPayflowRequest("Void");
		txnElem.appendChild(_reqDoc.createElement(VNDR_FLD_PNREF)).setTextContent(inTxnRef.get(VNDR_FLD_PNREF));

		return getDocumentAsString();
	}

	/**
	 * Replaces _reqDoc with a new document each call, so it must run before the caller adds its
	 * elements and before getDocumentAsString. It builds XMLPayRequest with RequestData holding
	 * Vendor, Partner and Transactions/Transaction, then RequestAuth/UserPass with the user and
	 * password, and returns the empty transaction element named by inTransactionName for the
	 * caller to fill.
	 */
	private Element buildPayflowRequest(String inTransactionName) {
		_reqDoc = new DocumentImpl();
		Element reqDocRoot = _reqDoc.createElement("XMLPayRequest");
		reqDocRoot.setAttribute("xmlns", SCHEMA_XMLNS);
		reqDocRoot.setAttribute("version", _version);
		// The same timeOut config value given to the SDK in the constructor is also sent as the
		// request's Timeout attribute.
		reqDocRoot.setAttribute("Timeout", _configParams.get("timeOut"));
		_reqDoc.appendChild(reqDocRoot);
		Element elem;
		Element requestElem = (Element) reqDocRoot.appendChild(_reqDoc.createElement("RequestData"));
		elem = _reqDoc.createElement("Vendor");
		elem.setTextContent(_merchantID);
		requestElem.appendChild(elem);
		elem = _reqDoc.createElement("Partner");
		elem.setTextContent(_partnerID);
		requestElem.appendChild(elem);

		elem = (Element) requestElem.appendChild(_reqDoc.createElement("Transactions"));
		Element transactionElem = (Element) elem.appendChild(_reqDoc.createElement("Transaction"));

		// RequestAuth is appended to the root after RequestData, so it follows RequestData in the
		// output.
		Element userPassElem = (Element) (reqDocRoot.appendChild(_reqDoc.createElement("RequestAuth")).
				appendChild(_reqDoc.createElement("UserPass")));
		userPassElem.appendChild(_reqDoc.createElement("User")).
				setTextContent(_configParams.get("txnUserID"));
		userPassElem.appendChild(_reqDoc.createElement("Password")).
				setTextContent(_configParams.get("merchantPwd"));

		return (Element) transactionElem.appendChild(_reqDoc.createElement(inTransactionName));
	}

	/**
	 * Parsing is keyed by the response's transaction type. On SUCCESS a new PaymentTransactionRef
	 * holding the parsed PNRef is set on the response, and the auth code is copied only for
	 * PMT_AUTHORIZE, so a sale labelled PMT_CAPTURE gets none; any other status adds the gateway
	 * result code and message instead.
	 */
	private static void buildTxnResult(PaymentServiceResponse inResp, String inResponse) {
		PayPalXMLResponseParser parser = new PayPalXMLResponseParser(inResponse);
		PaymentServiceTransactionTypeEnum txnType = inResp.getTxnType();
		parser.parse(txnType);

		PaymentServiceResponseStatusEnum status = parser.getStatus();
		inResp.setStatus(status);

		if (status == PaymentServiceResponseStatusEnum.SUCCESS) {
			PaymentTransactionRef txnRef = new PaymentTransactionRef();
			txnRef.add(VNDR_FLD_PNREF, parser.getPnRef());
			inResp.setProcessorTxnRef(txnRef);
			if (txnType == PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE) {
				inResp.setProcessorTxnAuthCode(parser.getAuthCode());
			}
		} else {
			inResp.addProcessorStatusMsg(parser.getResultCode(),
										 parser.getResultMsg());
		}
	}


	/**
	 * Adds the SDK-level errors of severity 4 found in the response context to the response.
	 *
	 * @param inResponseCtx response context
	 * @param inResp        response
	 */
	private static void checkSDKErrors(Context inResponseCtx, PaymentServiceResponse inResp) {
		if (inResponseCtx.isErrorContained()) {
			List<ErrorObject> errors = inResponseCtx.getErrors(4);

			// A null or empty error list adds nothing; each error adds its message code and text
			// as one status message.
			if ((errors != null) && !errors.isEmpty()) {
				for (ErrorObject error : errors) {
					inResp.addProcessorStatusMsg(error.getMessageCode(), error.toString());
				}
			}
		}
	}

	/**
	 * Serializes the current request document to an XML string.
	 *
	 * @return String
	 */
	public String getDocumentAsString() {
		// Writes UTF-8 XML indented by one space per level.
		OutputFormat outputFormat = new OutputFormat("XML", "UTF-8", true);
		outputFormat.setIndent(1);
		outputFormat.setIndenting(true);

		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		XMLSerializer serializer = new XMLSerializer(outStream, outputFormat);

		try {
			serializer.asDOMSerializer();
			// Only the document element is serialized; on IOException the error is logged and
			// whatever bytes were already written are returned, possibly an empty string.
			serializer.serialize(_reqDoc.getDocumentElement());
		} catch (IOException ioe) {
			LOGGER.error("XML serialization error.");
		}

		// Decodes with UTF-8 to match the encoding given to OutputFormat.
		return new String(outStream.toByteArray(), StandardCharsets.UTF_8);
	}

	private static final Logger LOGGER = Logger.getLogger(PayPalGatewayService.class);

	private static final String SCHEMA_XMLNS = "http://www.paypal.com/XMLPay";

	private static final String VNDR_FLD_INVOICE = "Invoice";
	private static final String VNDR_FLD_PNREF = "PNRef";

	private final String _version;
	private final String _partnerID;
	private final String _merchantID;
	private final Map<String, String> _configParams;
	/**
	 * Holds the request currently being built; each prepare method replaces it through
	 * buildPayflowRequest and reads it back through getDocumentAsString within the same call.
	 */
	private Document _reqDoc;
}
