/*
 * Sends payment and customer-profile transactions to the Paymentech gateway through its Axis SOAP
 * client and maps each reply onto a service response. Each public operation first looks up its
 * ProcessorTxn configuration. It returns early when that configuration is absent or the base
 * fields fail verification. Otherwise it fills a vendor request bean from the configured pmtFields
 * and merchant parameters, calls one port method, maps the status back and audits the result.
 * Payment calls carry a retry trace, either new or reused from a stored PaymentTransactionRef, and
 * return a fresh reference for follow-up calls. SOAP faults are sorted by code into retryable
 * system errors and transaction or profile errors.
 */
package com.talbero.payment.processors;

import com.talbero.framework.business.atoms.PaymentServiceResponseStatusEnum;
import com.talbero.framework.business.atoms.PaymentServiceTransactionTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.ConversionUtils;
import com.talbero.payment.AbstractPaymentService;
import com.talbero.payment.PPSInfo;
import com.talbero.payment.PaymentBizMetafield;
import com.talbero.payment.PaymentField;
import com.talbero.payment.PaymentServiceProfileBeanResponse;
import com.talbero.payment.PaymentServiceProfileResponse;
import com.talbero.payment.PaymentServiceRequest;
import com.talbero.payment.PaymentServiceResponse;
import com.talbero.payment.PaymentTransactionRef;
import com.talbero.payment.ProcessorTxn;
import com.talbero.payment.utils.PPSUtils;

import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.paymentech.ws.MFCElement;
import net.paymentech.ws.MFCResponseElement;
import net.paymentech.ws.NewOrderRequestElement;
import net.paymentech.ws.NewOrderResponseElement;
import net.paymentech.ws.PaymentechGateway.wsdl.PaymentechGateway_wsdl.PaymentechGatewayLocator;
import net.paymentech.ws.PaymentechGateway.wsdl.PaymentechGateway_wsdl.PaymentechGatewayPortType;
import net.paymentech.ws.ProfileAddElement;
import net.paymentech.ws.ProfileChangeElement;
import net.paymentech.ws.ProfileDeleteElement;
import net.paymentech.ws.ProfileFetchElement;
import net.paymentech.ws.ProfileResponseElement;
import net.paymentech.ws.ReversalElement;
import net.paymentech.ws.ReversalResponseElement;

import org.apache.axis.AxisFault;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Payment service implementation using the Paymentech gateway SOAP API through its Axis client.
 *
 * Business fields from the request's pmtFields are mapped onto the vendor's request beans using the
 * field names configured per transaction, and the vendor's response beans are mapped back onto the
 * service response.
 */
public class PaymentechGatewayService extends AbstractPaymentService {

	/**
	 * Only hands the info to the base class. The instance field initializers near the end of the
	 * class (_wsURL, _version, _configParams) run after this super call returns, and they read the
	 * inherited _ppsInfo at that point.
	 */
	public PaymentechGatewayService(PPSInfo inPPSInfo) {
		super(inPPSInfo);
	}

    /**
     * Authorizes the payment, setting up all the Paymentech Axis SOAP client XML
     * beans, and then processing the response.
     */
    @Override
    public PaymentServiceResponse authorizePayment(PaymentServiceRequest inReq) {
        // With no PMT_AUTHORIZE suite configured, the call is refused before any field check or
        // network traffic, and no audit is written.
        if (_ppsInfo.getProcessorInfo().getTxnSuite(PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE) == null) {
            return new PaymentServiceResponse(PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE, PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
        }
        // verifyRequiredBaseFields is an inherited check. A false result returns APPL_ERROR
        // directly, so doAudit is never reached on this path.
        if (! verifyRequiredBaseFields(PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE, inReq)) {
            return new PaymentServiceResponse(PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE, PaymentServiceResponseStatusEnum.APPL_ERROR);
        }
        // With vendor type "A", newPaymentTransaction types the response as PMT_AUTHORIZE. Any
        // other type is reported as PMT_CAPTURE.
        return newPaymentTransaction("A", inReq);
    }

    /**
     * Authorizes and captures the payment in a single vendor request.
     */
    @Override
    public PaymentServiceResponse authorizeAndCapturePayment(PaymentServiceRequest inReq) {
        // The combined call is refused unless both the authorize and the capture suites are
        // configured. Either one missing yields TXN_NOT_AUTHORIZED, typed as PMT_CAPTURE.
        if ( (_ppsInfo.getProcessorInfo().getTxnSuite(PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE) == null) ||
             (_ppsInfo.getProcessorInfo().getTxnSuite(PaymentServiceTransactionTypeEnum.PMT_CAPTURE) == null)) {
            return new PaymentServiceResponse(PaymentServiceTransactionTypeEnum.PMT_CAPTURE, PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
        }
        // Fields are verified against the PMT_AUTHORIZE suite because newPaymentTransaction reads
        // its field mapping from that suite for both "A" and "AC".
        if (! verifyRequiredBaseFields(PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE, inReq)) {
            return new PaymentServiceResponse(PaymentServiceTransactionTypeEnum.PMT_CAPTURE, PaymentServiceResponseStatusEnum.APPL_ERROR);
        }
        // With "AC" the response is typed PMT_CAPTURE, even though the request is built from the
        // authorize field mapping.
        return newPaymentTransaction("AC", inReq);
    }

    /**
     * Retrieves request and txn field info and sends request to vendor.  Sets results and returns to the client.
     */
    @Override
    public PaymentServiceResponse capturePayment(PaymentServiceRequest inReq) {
        PaymentServiceTransactionTypeEnum txnType = PaymentServiceTransactionTypeEnum.PMT_CAPTURE;
        ProcessorTxn txnInfo = _ppsInfo.getProcessorInfo().getTxnSuite(txnType );

        if (txnInfo == null) {
            return new PaymentServiceResponse(txnType, PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
        }

        if (! verifyRequiredBaseFields(PaymentServiceTransactionTypeEnum.PMT_CAPTURE, inReq)) {
            return new PaymentServiceResponse(PaymentServiceTransactionTypeEnum.PMT_CAPTURE, PaymentServiceResponseStatusEnum.APPL_ERROR);
        }
        // The response starts as SYSTEM_ERROR, and every later path replaces that status. It
        // becomes APPL_ERROR for a missing retry trace, SUCCESS or TXN_ERROR from the vendor
        // status, or a fault or MISC_ERROR status from the catch blocks.
        PaymentServiceResponse resp = new PaymentServiceResponse(txnType, PaymentServiceResponseStatusEnum.SYSTEM_ERROR);
        //convenience variables
        Map<MetafieldId, Object> pmtFields = inReq.getPmtFields();
        // Maps logical names such as "amount", "invoiceID" and "txnRef" to MetafieldIds. Each name
        // used below must be configured for the suite. Otherwise the lookup returns null, and the
        // NullPointerException that follows ends the call as MISC_ERROR.
        Map<String, PaymentField> txnFields = txnInfo.getFields();

        //setup the soap client vars we want to persit outside the transaction
        String retryTrace = null;

        //To use a WS client, the basic 'steps' are:
        // setup a client for the specific service
        // build a 'bean' of the vendor's request input - which contains all the vendor request fields
        // map a client method to accept this bean
        // send the client request and receive the response 'bean'
        // map the response's 'bean' values to our response object
        try {
            // A new locator and port are built on every call, against the URL read from the vendor
            // interface params. A malformed URL throws MalformedURLException, which the generic
            // catch turns into MISC_ERROR.
            PaymentechGatewayLocator service = new PaymentechGatewayLocator();
            PaymentechGatewayPortType portType = service.getPaymentechGateway(new URL(_wsURL));

            MFCElement captureBean = new MFCElement();

            //setup a SOAP request bean with the service request fields
            captureBean.setVersion(_version);
            // Bin, merchant and terminal ids come from the custom config params, not from the
            // request.
            captureBean.setBin(_configParams.get(PARAM_BIN));
            captureBean.setMerchantID(_configParams.get(PARAM_MERCHANT_ID));
            captureBean.setTerminalID(_configParams.get(PARAM_TERMINAL_ID));
            //...for the amount value, need to convert Money bean to a string
            MetafieldId mfId = txnFields.get("amount").getMetafieldId();
            // The Money value becomes the vendor's amount string. The rounding mode comes from the
            // request's user context.
            captureBean.setAmount(PPSUtils.convertNumberToString(mfId, pmtFields.get(mfId), true,
                                                ConversionUtils.getContextCustomDecimalRoundingMode(inReq.getUserContext())));
            // Use specific vendor metafield name so field mapping can be changed
            captureBean.setOrderID((String) pmtFields.get(txnFields.get("invoiceID").getMetafieldId()));
            //get the previous txn ref to BE REF'd in this request
            PaymentTransactionRef txnRef = (PaymentTransactionRef) pmtFields.get(txnFields.get("txnRef").getMetafieldId());
            // The capture names the earlier transaction by the txRefNum stored in its reference.
            // If the mapped field holds no PaymentTransactionRef, this dereference or the cast
            // throws, and the call ends as MISC_ERROR.
            captureBean.setTxRefNum(txnRef.get(VNDR_FLD_TX_REF_NUM));
            //a new retry trace, or the previous one on a retry
            retryTrace = getRetryTrace(inReq.isRetry(), txnRef);
            // A retry without a stored trace is answered with APPL_ERROR, and nothing is sent to
            // the vendor.
            if (retryTrace == null) {
                resp.setStatus(PaymentServiceResponseStatusEnum.APPL_ERROR);
            } else {
                captureBean.setRetryTrace(retryTrace);

                // Capture goes through the MFC port call. A SOAP fault arrives as AxisFault and is
                // classified in the first catch block.
                MFCResponseElement captureResponse = portType.MFC(captureBean);

                //next handle the response from the service request made above.
                if (VNDR_TXN_SUCCESS.equals(captureResponse.getProcStatus())) {
                    // Only ProcStatus "0" counts as success. Unlike a new order, there is no
                    // approval status to check here.
                    resp.setStatus(PaymentServiceResponseStatusEnum.SUCCESS);
                } else {//error
                    resp.setStatus(PaymentServiceResponseStatusEnum.TXN_ERROR);
                }
                // The invoice id echoed back by the vendor is stored, not the one sent. The
                // reference built next holds this reply's txRefNum, txRefIdx and retry trace; MFC
                // replies pass no authorization code.
                resp.setInvoiceID(captureResponse.getOrderID());
                //To send back to the payment processor, the txnRef is needed:
                buildTxnResult(resp, captureResponse.getRetryTrace(),
                               captureResponse.getTxRefNum(), captureResponse.getTxRefIdx(), captureResponse.getRespDateTime());
                logSuccess(captureResponse.getOrderID(), captureResponse.getProcStatus(), captureResponse.getProcStatusMessage());
            }
        } catch (AxisFault ie) { //fault
            // The fault path reports the request's own invoice id. When the fault is classified as
            // retryable and the request has no earlier result, it records the trace that was sent,
            // so a resend can reuse it.
            buildFaultTxnResult(ie, inReq, resp, retryTrace);
            LOGGER.error(txnType.getName() + ": fault Response: \n" + ie.getFaultString());
        } catch (Exception ie) { //error
            // Any other exception, such as a null field mapping or a bad cast while building the
            // bean, becomes MISC_ERROR with no reference and no retry flag.
            resp.setStatus(PaymentServiceResponseStatusEnum.MISC_ERROR);
            LOGGER.error(txnType.getName() + ": error Response: \n" + ie);
        }

        // Auditing runs for every outcome of the try block, but not for the early
        // TXN_NOT_AUTHORIZED and APPL_ERROR returns above.
        doAudit(inReq, resp);
        return resp;
    }

    /**
     * Retrieves request and txn field info and sends request to vendor.  Sets results and returns to the client.
     */
    @Override
    public PaymentServiceResponse adjustPayment(PaymentServiceRequest inReq) {
        PaymentServiceTransactionTypeEnum txnType = PaymentServiceTransactionTypeEnum.PMT_ADJUST;
        // Adjust has its own suite, so it can be enabled or refused independently of capture.
        ProcessorTxn txnInfo = _ppsInfo.getProcessorInfo().getTxnSuite(txnType);

        if (txnInfo == null) {
            return new PaymentServiceResponse(txnType, PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
        }

        if (! verifyRequiredBaseFields(PaymentServiceTransactionTypeEnum.PMT_ADJUST, inReq)) {
            return new PaymentServiceResponse(PaymentServiceTransactionTypeEnum.PMT_ADJUST, PaymentServiceResponseStatusEnum.APPL_ERROR);
        }
        // As in capture, the SYSTEM_ERROR default is always overwritten by one of the branches or
        // catch blocks below.
        PaymentServiceResponse resp = new PaymentServiceResponse(txnType, PaymentServiceResponseStatusEnum.SYSTEM_ERROR);
        //convenience variables
        Map<MetafieldId, Object> pmtFields = inReq.getPmtFields();
        // The adjust suite must map "adjustedAmount", "invoiceID" and "txnRef". A missing name
        // ends as MISC_ERROR through a NullPointerException.
        Map<String, PaymentField> txnFields = txnInfo.getFields();

        //setup the soap client vars we want to persit outside the transaction
        String retryTrace = null;

        try {
            PaymentechGatewayLocator service = new PaymentechGatewayLocator();
            PaymentechGatewayPortType portType = service.getPaymentechGateway(new URL(_wsURL));

            MFCElement adjustBean = new MFCElement();

            //setup a SOAP request bean with the service request fields
            adjustBean.setVersion(_version);
            adjustBean.setBin(_configParams.get(PARAM_BIN));
            adjustBean.setMerchantID(_configParams.get(PARAM_MERCHANT_ID));
            adjustBean.setTerminalID(_configParams.get(PARAM_TERMINAL_ID));
            //...for the amount value, need to convert Money bean to a string
            MetafieldId mfId = txnFields.get("adjustedAmount").getMetafieldId();
            // Adjust differs from capture only in taking its amount from the "adjustedAmount"
            // mapping. The rest of the MFC request, and the reply handling, are built the same
            // way.
            adjustBean.setAmount(PPSUtils.convertNumberToString(mfId, pmtFields.get(mfId), true,
                                                ConversionUtils.getContextCustomDecimalRoundingMode(inReq.getUserContext())));
            // Use specific vendor metafield name so field mapping can be changed
            adjustBean.setOrderID((String) pmtFields.get(txnFields.get("invoiceID").getMetafieldId()));
            //get the previous txn ref to BE REF'd in this request
            PaymentTransactionRef txnRef = (PaymentTransactionRef) pmtFields.get(txnFields.get("txnRef").getMetafieldId());
            // The reference to adjust is read from the "txnRef" mapping. A null or wrongly typed
            // value throws here and ends as MISC_ERROR.
            adjustBean.setTxRefNum(txnRef.get(VNDR_FLD_TX_REF_NUM));
            //a new retry trace, or the previous one on a retry
            retryTrace = getRetryTrace(inReq.isRetry(), txnRef);
            // A null trace is possible only on a retry whose reference lacks a retryTrace entry.
            // No request is sent in that case.
            if (retryTrace == null) {
                resp.setStatus(PaymentServiceResponseStatusEnum.APPL_ERROR);
            } else {
                adjustBean.setRetryTrace(retryTrace);

                MFCResponseElement captureResponse = portType.MFC(adjustBean);

                //next handle the response from the service request made above.
                if (VNDR_TXN_SUCCESS.equals(captureResponse.getProcStatus())) {
                    resp.setStatus(PaymentServiceResponseStatusEnum.SUCCESS);
                } else {//error
                    resp.setStatus(PaymentServiceResponseStatusEnum.TXN_ERROR);
                }
                resp.setInvoiceID(captureResponse.getOrderID());
                //To send back to the payment processor, the txnRef is needed:
                buildTxnResult(resp, captureResponse.getRetryTrace(),
                               captureResponse.getTxRefNum(), captureResponse.getTxRefIdx(), captureResponse.getRespDateTime());
                logSuccess(captureResponse.getOrderID(), captureResponse.getProcStatus(), captureResponse.getProcStatusMessage());
            }
        } catch (AxisFault ie) { //fault
            // Fault handling is shared with capture and void, so retry eligibility and the
            // trace-only reference follow the same rules.
            buildFaultTxnResult(ie, inReq, resp, retryTrace);
            LOGGER.error(txnType.getName() + ": fault Response: \n" + ie.getFaultString());
        } catch (Exception ie) { //error
            resp.setStatus(PaymentServiceResponseStatusEnum.MISC_ERROR);
            LOGGER.error(txnType.getName() + ": error Response: \n" + ie);
        }

        // The audit records the final response, including statuses set by the catch blocks.
        doAudit(inReq, resp);
        return resp;
    }

    /**
     * Retrieves request and txn field info and sends request to vendor.  Sets results and returns to the client.
     */
    @Override
    public PaymentServiceResponse voidPayment(PaymentServiceRequest inReq) {
        PaymentServiceTransactionTypeEnum txnType = PaymentServiceTransactionTypeEnum.PMT_VOID;
        // Void is refused with TXN_NOT_AUTHORIZED when no PMT_VOID suite is configured.
        ProcessorTxn txnInfo = _ppsInfo.getProcessorInfo().getTxnSuite(txnType);

        if (txnInfo == null) {
            return new PaymentServiceResponse(txnType, PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
        }

        if (! verifyRequiredBaseFields(PaymentServiceTransactionTypeEnum.PMT_VOID, inReq)) {
            return new PaymentServiceResponse(PaymentServiceTransactionTypeEnum.PMT_VOID, PaymentServiceResponseStatusEnum.APPL_ERROR);
        }
        PaymentServiceResponse resp = new PaymentServiceResponse(txnType, PaymentServiceResponseStatusEnum.SYSTEM_ERROR);
        //convenience variables
        Map<MetafieldId, Object> pmtFields = inReq.getPmtFields();
        // Void needs only the "invoiceID" and "txnRef" mappings; no amount is sent.
        Map<String, PaymentField> txnFields = txnInfo.getFields();

        //setup the soap client vars we want to persit outside the transaction
        String retryTrace = null;

        try {
            PaymentechGatewayLocator service = new PaymentechGatewayLocator();
            PaymentechGatewayPortType portType = service.getPaymentechGateway(new URL(_wsURL));

            // Voids use a ReversalElement sent through the reversal port call, rather than MFC.
            ReversalElement voidBean = new ReversalElement();

            //setup a SOAP request bean with the service request fields
            voidBean.setVersion(_version);
            voidBean.setBin(_configParams.get(PARAM_BIN));
            voidBean.setMerchantID(_configParams.get(PARAM_MERCHANT_ID));
            voidBean.setTerminalID(_configParams.get(PARAM_TERMINAL_ID));
            // Use specific vendor metafield name so field mapping can be changed
            MetafieldId mfId = txnFields.get("invoiceID").getMetafieldId();
            voidBean.setOrderID((String) pmtFields.get(mfId));
            //get the previous txn ref to BE REF'd in this request
            PaymentTransactionRef txnRef = (PaymentTransactionRef) pmtFields.get(txnFields.get("txnRef").getMetafieldId());
            // Unlike capture and adjust, the void sends both txRefNum and txRefIdx from the
            // earlier reference.
            voidBean.setTxRefNum(txnRef.get(VNDR_FLD_TX_REF_NUM));
            voidBean.setTxRefIdx(txnRef.get(VNDR_FLD_TX_REF_IDX));
            //a new retry trace, or the previous one on a retry
            retryTrace = getRetryTrace(inReq.isRetry(), txnRef);
            // On a retry, the trace must already be present in the earlier reference, as written
            // by buildTxnResult or by the fault path.
            if (retryTrace == null) {
                resp.setStatus(PaymentServiceResponseStatusEnum.APPL_ERROR);
            } else {
                voidBean.setRetryTrace(retryTrace);

                // The reversal reply is a different type, but the same status, order id, reference
                // and timestamp getters are mapped from it.
                ReversalResponseElement voidResponse = portType.reversal(voidBean);

                //next handle the response from the service request made above.
                if (VNDR_TXN_SUCCESS.equals(voidResponse.getProcStatus())) {
                    //warn if the vendor still reports an outstanding amount
                    if ( ! VNDR_TXN_SUCCESS.equals(voidResponse.getOutstandingAmt())) {
                        // Only the exact text "0" avoids this warning. The warning does not change
                        // the SUCCESS status set next.
                        LOGGER.warn("Outstanding amount for Invoice ID: " + voidResponse.getOrderID() + " is not 0.00.");
                    }
                    resp.setStatus(PaymentServiceResponseStatusEnum.SUCCESS);
                } else {//error
                    // A non-"0" ProcStatus is reported as TXN_ERROR, with no vendor codes
                    // recorded.
                    resp.setStatus(PaymentServiceResponseStatusEnum.TXN_ERROR);
                }
                resp.setInvoiceID(voidResponse.getOrderID());
                //To send back to the payment processor, the txnRef is needed:
                buildTxnResult(resp, voidResponse.getRetryTrace(),
                               voidResponse.getTxRefNum(), voidResponse.getTxRefIdx(), voidResponse.getRespDateTime());
                logSuccess(voidResponse.getOrderID(), voidResponse.getProcStatus(), voidResponse.getProcStatusMessage());
            }
        } catch (AxisFault ie) { //fault
            // A fault here is classified by the same payment code sets as capture and adjust.
            buildFaultTxnResult(ie, inReq, resp, retryTrace);
            LOGGER.error(txnType.getName() + ": fault Response: \n" + ie.getFaultString());
        } catch (Exception ie) { //error
            resp.setStatus(PaymentServiceResponseStatusEnum.MISC_ERROR);
            LOGGER.error(txnType.getName() + ": error Response: \n" + ie);
        }

        // Auditing happens after both success and fault handling.
        doAudit(inReq, resp);
        return resp;
    }

    /**
     * Retrieves request and txn field info and sends request to vendor.  Sets results and returns to the client.
     */
    @Override
    public PaymentServiceProfileResponse createProfile(PaymentServiceRequest inReq) {
        PaymentServiceTransactionTypeEnum txnType = PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_CRE;
        // Profile creation has its own suite. buildProfileBean also reads this suite's field
        // mapping when profiles are fetched.
        ProcessorTxn txnInfo = _ppsInfo.getProcessorInfo().getTxnSuite(txnType);

        if (txnInfo == null) {
            return new PaymentServiceProfileResponse(txnType, PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
        }
        if (! verifyRequiredBaseFields(PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_CRE, inReq)) {
            return new PaymentServiceProfileResponse(PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_CRE, PaymentServiceResponseStatusEnum.APPL_ERROR);
        }
        // Profile calls use no retry trace and build no transaction reference. The response
        // carries only a status, processor messages and the customer reference number.
        PaymentServiceProfileResponse resp = new PaymentServiceProfileResponse(txnType, PaymentServiceResponseStatusEnum.SYSTEM_ERROR);
        //convenience variables
        Map<MetafieldId, Object> pmtFields = inReq.getPmtFields();
        Map<String, PaymentField> txnFields = txnInfo.getFields();

        try {
            PaymentechGatewayLocator service = new PaymentechGatewayLocator();
            PaymentechGatewayPortType portType = service.getPaymentechGateway(new URL(_wsURL));

            // ProfileAddElement is sent without a terminal id, unlike the payment beans.
            ProfileAddElement profileBean = new ProfileAddElement();

            profileBean.setVersion(_version);
            profileBean.setBin(_configParams.get(PARAM_BIN));
            profileBean.setMerchantID(_configParams.get(PARAM_MERCHANT_ID));
            // These four indicator values are the same for every add; they come neither from the
            // request nor from the config.
            profileBean.setCustomerProfileFromOrderInd("A");
            profileBean.setCustomerProfileOrderOverideInd("NO");
            profileBean.setCustomerAccountType("CC");
            profileBean.setStatus("A");
            // Card and cardholder values are copied as they are from pmtFields through the field
            // mapping. A non-String value throws ClassCastException and ends as MISC_ERROR.
            profileBean.setCcAccountNum((String) pmtFields.get(txnFields.get("ccAccountNum").getMetafieldId()));
            profileBean.setCcExp((String) pmtFields.get(txnFields.get("ccExpDate").getMetafieldId()));
            profileBean.setCustomerName((String) pmtFields.get(txnFields.get("cchName").getMetafieldId()));
            profileBean.setCustomerAddress1((String) pmtFields.get(txnFields.get("cchAddr1").getMetafieldId()));
            profileBean.setCustomerAddress2((String) pmtFields.get(txnFields.get("cchAddr2").getMetafieldId()));
            profileBean.setCustomerCity((String) pmtFields.get(txnFields.get("cchCity").getMetafieldId()));
            profileBean.setCustomerState((String) pmtFields.get(txnFields.get("cchRegion").getMetafieldId()));
            profileBean.setCustomerZIP((String) pmtFields.get(txnFields.get("cchPostalCode").getMetafieldId()));
            profileBean.setCustomerCountryCode((String) pmtFields.get(txnFields.get("cchCountryCode").getMetafieldId()));
            profileBean.setCustomerPhone((String) pmtFields.get(txnFields.get("cchPhone").getMetafieldId()));
            profileBean.setCustomerEmail((String) pmtFields.get(txnFields.get("cchEmail").getMetafieldId()));

            // profileAdd is the only port call made; a SOAP fault is handled by
            // buildFaultProfileResult.
            ProfileResponseElement profileResponse = portType.profileAdd(profileBean);

            // Profile calls use their own success constant, which is also "0". On success, the
            // vendor's customer reference number is returned, and it is the value later update,
            // delete, fetch and profile-based authorization calls send as customerRefNum.
            if (VNDR_PROFILE_SUCCESS.equals(profileResponse.getProcStatus())) {
                resp.setStatus(PaymentServiceResponseStatusEnum.SUCCESS);
                resp.setCustomerRefNum(profileResponse.getCustomerRefNum());
            } else {
                // A non-success status becomes PROFILE_ERROR, and no vendor codes are recorded on
                // the response.
                resp.setStatus(PaymentServiceResponseStatusEnum.PROFILE_ERROR);
            }
        } catch (AxisFault ie) {
            // Profile faults are classified with the profile code set and are never marked
            // eligible for retry.
            buildFaultProfileResult(ie, resp);
            LOGGER.error(txnType.getName() + ": fault Response: \n" + ie.getFaultString());
        } catch (Exception ie) {
            resp.setStatus(PaymentServiceResponseStatusEnum.MISC_ERROR);
            LOGGER.error(txnType.getName() + ": error Response: \n" + ie);
        }
        doAudit(inReq, resp);
        return resp;
    }

    /**
     * Retrieves request and txn field info and sends request to vendor.  Sets results and returns to the client.
     */
    @Override
    public PaymentServiceProfileResponse updateProfile(PaymentServiceRequest inReq) {
        PaymentServiceTransactionTypeEnum txnType = PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_UPD;
        // Update is refused unless the CUSTOMER_PROFILE_UPD suite exists. Its mapping must cover
        // the same card and cardholder names as creation, plus customerRefNum.
        ProcessorTxn txnInfo = _ppsInfo.getProcessorInfo().getTxnSuite(txnType);

        if (txnInfo == null) {
            return new PaymentServiceProfileResponse(txnType, PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
        }
        if (! verifyRequiredBaseFields(PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_UPD, inReq)) {
            return new PaymentServiceProfileResponse(PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_UPD, PaymentServiceResponseStatusEnum.APPL_ERROR);
        }
        PaymentServiceProfileResponse resp = new PaymentServiceProfileResponse(txnType, PaymentServiceResponseStatusEnum.SYSTEM_ERROR);
        //convenience variables
        Map<MetafieldId, Object> pmtFields = inReq.getPmtFields();
        Map<String, PaymentField> txnFields = txnInfo.getFields();

        try {
            PaymentechGatewayLocator service = new PaymentechGatewayLocator();
            PaymentechGatewayPortType portType = service.getPaymentechGateway(new URL(_wsURL));

            ProfileChangeElement profileBean = new ProfileChangeElement();

            profileBean.setVersion(_version);
            profileBean.setBin(_configParams.get(PARAM_BIN));
            profileBean.setMerchantID(_configParams.get(PARAM_MERCHANT_ID));
            // The profile to change is named by customerRefNum from the request. All card and
            // cardholder fields are sent again with it, including any that are null in pmtFields.
            profileBean.setCustomerRefNum((String)pmtFields.get(txnFields.get("customerRefNum").getMetafieldId()));

            profileBean.setCcAccountNum(((String)pmtFields.get(txnFields.get("ccAccountNum").getMetafieldId())));
            profileBean.setCcExp((String)pmtFields.get(txnFields.get("ccExpDate").getMetafieldId()));
            profileBean.setCustomerName((String)pmtFields.get(txnFields.get("cchName").getMetafieldId()));
            profileBean.setCustomerAddress1((String)pmtFields.get(txnFields.get("cchAddr1").getMetafieldId()));
            profileBean.setCustomerAddress2((String)pmtFields.get(txnFields.get("cchAddr2").getMetafieldId()));
            profileBean.setCustomerCity((String)pmtFields.get(txnFields.get("cchCity").getMetafieldId()));
            profileBean.setCustomerState((String)pmtFields.get(txnFields.get("cchRegion").getMetafieldId()));
            profileBean.setCustomerZIP((String)pmtFields.get(txnFields.get("cchPostalCode").getMetafieldId()));
            profileBean.setCustomerCountryCode((String)pmtFields.get(txnFields.get("cchCountryCode").getMetafieldId()));
            profileBean.setCustomerPhone((String)pmtFields.get(txnFields.get("cchPhone").getMetafieldId()));
            profileBean.setCustomerEmail((String)pmtFields.get(txnFields.get("cchEmail").getMetafieldId()));

            // profileChange answers with the same ProfileResponseElement as add, so the status
            // mapping below matches createProfile.
            ProfileResponseElement profileResponse = portType.profileChange(profileBean);

            if (VNDR_PROFILE_SUCCESS.equals(profileResponse.getProcStatus())) {
                resp.setStatus(PaymentServiceResponseStatusEnum.SUCCESS);
                resp.setCustomerRefNum(profileResponse.getCustomerRefNum());
            } else {
                resp.setStatus(PaymentServiceResponseStatusEnum.PROFILE_ERROR);
            }
        } catch (AxisFault ie) {
            buildFaultProfileResult(ie, resp);
            LOGGER.error(txnType.getName() + ": fault Response: \n" + ie.getFaultString());
        } catch (Exception ie) {
            resp.setStatus(PaymentServiceResponseStatusEnum.MISC_ERROR);
            LOGGER.error(txnType.getName() + ": error Response: \n" + ie);
        }
        doAudit(inReq, resp);
        return resp;
    }

    /**
     * Retrieves request and txn field info and sends request to vendor.  Sets results and returns to the client.
     */
    @Override
    public PaymentServiceProfileResponse deleteProfile(PaymentServiceRequest inReq) {
        PaymentServiceTransactionTypeEnum txnType = PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_DEL;
        // Delete is refused unless the CUSTOMER_PROFILE_DEL suite exists.
        ProcessorTxn txnInfo = _ppsInfo.getProcessorInfo().getTxnSuite(txnType);

        if (txnInfo == null) {
            return new PaymentServiceProfileResponse(txnType, PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
        }
        if (! verifyRequiredBaseFields(PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_DEL, inReq)) {
            return new PaymentServiceProfileResponse(PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_DEL, PaymentServiceResponseStatusEnum.APPL_ERROR);
        }
        PaymentServiceProfileResponse resp = new PaymentServiceProfileResponse(txnType, PaymentServiceResponseStatusEnum.SYSTEM_ERROR);
        //convenience variables
        Map<MetafieldId, Object> pmtFields = inReq.getPmtFields();
        Map<String, PaymentField> txnFields = txnInfo.getFields();

        try {
            PaymentechGatewayLocator service = new PaymentechGatewayLocator();
            PaymentechGatewayPortType portType = service.getPaymentechGateway(new URL(_wsURL));

            ProfileDeleteElement profileBean = new ProfileDeleteElement();

            profileBean.setVersion(_version);
            profileBean.setBin(_configParams.get(PARAM_BIN));
            profileBean.setMerchantID(_configParams.get(PARAM_MERCHANT_ID));
            // Delete and fetch send only the reference number and the customer name.
            profileBean.setCustomerRefNum((String)pmtFields.get(txnFields.get("customerRefNum").getMetafieldId()));
            profileBean.setCustomerName((String)pmtFields.get(txnFields.get("cchName").getMetafieldId()));

            // On success the reference number echoed by the vendor is stored on the response.
            ProfileResponseElement profileResponse = portType.profileDelete(profileBean);

            if (VNDR_PROFILE_SUCCESS.equals(profileResponse.getProcStatus())) {
                resp.setStatus(PaymentServiceResponseStatusEnum.SUCCESS);
                resp.setCustomerRefNum(profileResponse.getCustomerRefNum());
            } else {
                resp.setStatus(PaymentServiceResponseStatusEnum.PROFILE_ERROR);
            }
        } catch (AxisFault ie) {
            buildFaultProfileResult(ie, resp);
            LOGGER.error(txnType.getName() + ": fault Response: \n" + ie.getFaultString());
        } catch (Exception ie) {
            resp.setStatus(PaymentServiceResponseStatusEnum.MISC_ERROR);
            LOGGER.error(txnType.getName() + ": error Response: \n" + ie);
        }
        doAudit(inReq, resp);
        return resp;
    }

    /**
     * Fetches a stored profile. On success, the PaymentServiceProfileBeanResponse also holds the
     * profile's fields, keyed by the MetafieldIds of the create suite.
     */
    @Override
    public PaymentServiceProfileBeanResponse getProfile(PaymentServiceRequest inReq) {
        PaymentServiceTransactionTypeEnum txnType = PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_GET;
        ProcessorTxn txnInfo = _ppsInfo.getProcessorInfo().getTxnSuite(txnType);
        if (txnInfo == null) {
            return new PaymentServiceProfileBeanResponse(txnType, PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
        }
        if (! verifyRequiredBaseFields(PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_GET, inReq)) {
            return new PaymentServiceProfileBeanResponse(PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_GET, PaymentServiceResponseStatusEnum.APPL_ERROR);
        }
        // A bean response is used so that the fetched fields can be attached to it with
        // setProfileFields.
        PaymentServiceProfileBeanResponse resp = new PaymentServiceProfileBeanResponse(txnType, PaymentServiceResponseStatusEnum.SYSTEM_ERROR);
        //convenience variables
        Map<MetafieldId, Object> pmtFields = inReq.getPmtFields();
        Map<String, PaymentField> txnFields = txnInfo.getFields();

        try {
            PaymentechGatewayLocator service = new PaymentechGatewayLocator();
            PaymentechGatewayPortType portType = service.getPaymentechGateway(new URL(_wsURL));

            ProfileFetchElement profileBean = new ProfileFetchElement();

            profileBean.setVersion(_version);
            profileBean.setBin(_configParams.get(PARAM_BIN));
            profileBean.setMerchantID(_configParams.get(PARAM_MERCHANT_ID));
            // The fetch suite's customerRefNum MetafieldId is later passed to buildProfileBean, so
            // the reference number comes back under the same key it was sent with.
            profileBean.setCustomerRefNum((String)pmtFields.get(txnFields.get("customerRefNum").getMetafieldId()));
            profileBean.setCustomerName((String)pmtFields.get(txnFields.get("cchName").getMetafieldId()));

            ProfileResponseElement profileResponse = portType.profileFetch(profileBean);

            if (VNDR_PROFILE_SUCCESS.equals(profileResponse.getProcStatus())) {
                resp.setStatus(PaymentServiceResponseStatusEnum.SUCCESS);
                resp.setCustomerRefNum(profileResponse.getCustomerRefNum());
                // buildProfileBean reads the CUSTOMER_PROFILE_CRE mapping, so a fetch also needs
                // that suite configured. If it is missing, the exception replaces the SUCCESS set
                // above with MISC_ERROR.
                buildProfileBean(txnFields.get("customerRefNum").getMetafieldId(), resp, profileResponse);
            } else {
                // A failed fetch leaves the profile fields unset.
                resp.setStatus(PaymentServiceResponseStatusEnum.PROFILE_ERROR);
            }
        } catch (AxisFault ie) {
            buildFaultProfileResult(ie, resp);
            LOGGER.error(txnType.getName() + ": fault Response: \n" + ie.getFaultString());
        } catch (Exception ie) {
            resp.setStatus(PaymentServiceResponseStatusEnum.MISC_ERROR);
            LOGGER.error(txnType.getName() + ": error Response: \n" + ie);
        }
        doAudit(inReq, resp);
        return resp;
    }

    /**
     * Retrieves request and txn field info and sends request to vendor.  Sets results and returns to the client.
     */
    private PaymentServiceResponse newPaymentTransaction(final String inVendorTxnType, PaymentServiceRequest inReq) {
        // The authorize suite serves both "A" and "AC". Both callers have already checked that it
        // is non-null, so the check is not repeated here.
        PaymentServiceTransactionTypeEnum txnType = PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE;
        ProcessorTxn txnInfo = _ppsInfo.getProcessorInfo().getTxnSuite(txnType);

        // The response type follows the vendor type: "A" becomes PMT_AUTHORIZE, and "AC" or
        // anything else becomes PMT_CAPTURE.
        PaymentServiceResponse resp = new PaymentServiceResponse(("A".equals(inVendorTxnType)
                ? PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE
                : PaymentServiceTransactionTypeEnum.PMT_CAPTURE),
                PaymentServiceResponseStatusEnum.SYSTEM_ERROR);

        //convenience variables
        Map<MetafieldId, Object> pmtFields = inReq.getPmtFields();
        // The mapping must name "amount" and "invoiceID", plus whatever card or profile names the
        // enabled options read.
        Map<String, PaymentField> txnFields = txnInfo.getFields();
        //setup the soap client vars we want to persist outside the transaction
        String retryTrace = null;
        try {
            PaymentechGatewayLocator service = new PaymentechGatewayLocator();
            // As in the other operations, a new port is created per call against the configured
            // URL.
            PaymentechGatewayPortType portType = service.getPaymentechGateway(new URL(_wsURL));

            NewOrderRequestElement authBean = new NewOrderRequestElement();

            //setup a SOAP request bean with the service request fields
            authBean.setVersion(_version);
            // TransType carries the caller's vendor type, "A" or "AC". That is the only difference
            // between the two requests built here.
            authBean.setTransType(inVendorTxnType);
            authBean.setBin(_configParams.get(PARAM_BIN));
            authBean.setMerchantID(_configParams.get(PARAM_MERCHANT_ID));
            authBean.setTerminalID(_configParams.get(PARAM_TERMINAL_ID));
            // Industry type is sent only on new orders, from the same config params as bin and
            // merchant id.
            authBean.setIndustryType(_configParams.get(PARAM_INDUSTRY_TYPE));
            //...for the amount value, need to convert Money bean to a string
            MetafieldId mfId = txnFields.get("amount").getMetafieldId();
            authBean.setAmount(PPSUtils.convertNumberToString(mfId, pmtFields.get(mfId), true, ConversionUtils.getContextCustomDecimalRoundingMode(inReq.getUserContext())));
            // Use specific vendor metafield name so field mapping can be changed
            authBean.setOrderID((String) pmtFields.get(txnFields.get("invoiceID").getMetafieldId()));
            // A stored customer profile takes precedence: card details are added only when no
            // profile reference was applied. The result of processCCInfo is not used, so a request
            // with neither a profile nor card data is still sent.
            boolean hasProfile = processProfileInfo(txnInfo, pmtFields, authBean);
            if (!hasProfile){
                processCCInfo(txnInfo, pmtFields, authBean);
            }

            // A first attempt uses an empty reference, so getRetryTrace generates a new trace. On
            // a retry, the reference comes from PPS_TXN_RESULT rather than from the "txnRef"
            // mapping used by capture, adjust and void.
            PaymentTransactionRef txnRef = new PaymentTransactionRef();
            if (inReq.isRetry()) {
                //get the previous txn ref to BE REF'd in this request on a retry
                txnRef = (PaymentTransactionRef) pmtFields.get(PaymentBizMetafield.PPS_TXN_RESULT);
            }
            //eligible for retry - look for retry trace and use if already present, or create a new one
            retryTrace = getRetryTrace(inReq.isRetry(), txnRef);
            // Without a stored trace, a retried order is answered with APPL_ERROR and nothing is
            // sent.
            if (retryTrace == null) {
                resp.setStatus(PaymentServiceResponseStatusEnum.APPL_ERROR);
            } else {
                authBean.setRetryTrace(retryTrace);

                // newOrder is the single vendor call for both authorize and authorize-and-capture.
                NewOrderResponseElement authResponse = portType.newOrder(authBean);

                //next handle the response from the service request made above.
                if (VNDR_TXN_SUCCESS.equals(authResponse.getProcStatus())) {
                    // Approval is checked only after ProcStatus "0". "1" approves, "0" declines,
                    // and any other value, including null, is a TXN_ERROR.
                    if (VNDR_APPR_APPROVED.equals(authResponse.getApprovalStatus())) {
                        resp.setStatus(PaymentServiceResponseStatusEnum.SUCCESS);
                    } else if (VNDR_APPR_DECLINED.equals(authResponse.getApprovalStatus())) {
                        resp.setStatus(PaymentServiceResponseStatusEnum.DECLINED);
                    } else { //catch any other case
                        resp.setStatus(PaymentServiceResponseStatusEnum.TXN_ERROR);
                    }
                    // Vendor codes are added after the status is chosen. A response code from the
                    // retry set can mark even a declined result eligible for retry.
                    extractVendorMessages(resp, authResponse);
                }
                // When ProcStatus is not "0", none of the branches above ran. The status then
                // stays at the SYSTEM_ERROR default, while the invoice id and reference below are
                // still recorded.
                resp.setInvoiceID(authResponse.getOrderID());
                //To send back to the payment processor, the txnRef is needed, so build it:
                // note: on a retry it is read back from the PPS_TXN_RESULT field
                buildTxnResult(resp, authResponse.getRetryTrace(),
                               authResponse.getTxRefNum(), authResponse.getTxRefIdx(), authResponse.getRespDateTime(), authResponse.getAuthorizationCode());
                if (LOGGER.isDebugEnabled()) {//write some log diagnostics if wanted
                    LOGGER.debug("Response received for InvoiceID: " + authResponse.getOrderID());
                    LOGGER.debug(" ProcStatus: " + authResponse.getProcStatus());
                    LOGGER.debug(" ProcStatusMessage: " + authResponse.getProcStatusMessage());
                    LOGGER.debug(" RespCode: " + authResponse.getRespCode());
                    LOGGER.debug(" ApprovalStatus: " + authResponse.getApprovalStatus());
                    LOGGER.debug(" AuthorizationCode: " + authResponse.getAuthorizationCode());
                }
            }
        } catch (AxisFault ie) {
            // The fault path stores a trace-only reference only when the request has no
            // PPS_TXN_RESULT, the field a retried order reads its trace from.
            buildFaultTxnResult(ie, inReq, resp, retryTrace);
            LOGGER.error(txnType.getName() + ": fault Response: \n" + ie.getFaultString());
        } catch (Exception ie) {
            resp.setStatus(PaymentServiceResponseStatusEnum.MISC_ERROR);
            LOGGER.error(txnType.getName() + ": error Response: \n" + ie);
        }

        // Audited for every outcome, since the early refusals happen in the public callers before
        // this method is reached.
        doAudit(inReq, resp);
        return resp;
    }

    /**
     * On a retry, reuses the retry trace of the previous transaction.  Else it generates a new one.
     */
    @Nullable
    private static String getRetryTrace(boolean inIsRetry, PaymentTransactionRef inTxnRef) {
        // Returns null only on a retry whose reference is null or has no retryTrace entry, and
        // callers then answer APPL_ERROR without sending. A first attempt always gets a new random
        // trace, whatever the reference holds.
        String retryTrace;
        if (inIsRetry) {
            //we have to have the old txn to pick up its old retryTrace
            retryTrace = (inTxnRef == null) ? null
                         : inTxnRef.get(VNDR_FLD_RETRY_TRACE);
            if (retryTrace == null) {
                LOGGER.error("Requested a transaction resend but no retryTrace number provided.");
            }
        } else {
            // Each non-retry call draws a fresh number, so two first attempts never share a trace
            // except by chance.
            retryTrace = generateRandomNumber();
        }
        return retryTrace;
    }

    /**
     * Processes the cc info portion
     */
    private static boolean processCCInfo(final ProcessorTxn inTxnInfo,
                                         final Map<MetafieldId, Object> inPmtFields,
                                         NewOrderRequestElement inAuthBean) {
        // Card fields are set only when the suite enables the ccInfo option. Without it the bean
        // carries no card data, and false is returned.
        if ( ! inTxnInfo.hasOption(OPT_AUTH_CCINFO)) {
            return false;
        }
                        
        Map<String, PaymentField> flds = inTxnInfo.getFields();
        String ccAccountNum = (String)inPmtFields.get(flds.get("ccAccountNum").getMetafieldId());
        // The account number decides the whole path: when it is null, none of the card, AVS, CVN
        // or PCard fields are set, and false is returned.
        boolean hasAccountNumber = (ccAccountNum != null);
        if (hasAccountNumber) {
            inAuthBean.setCcAccountNum(ccAccountNum);
            // Expiry and cardholder values are copied as they are; nulls are passed straight to
            // the bean setters.
            inAuthBean.setCcExp((String) inPmtFields.get(flds.get("ccExpDate").getMetafieldId()));
            inAuthBean.setAvsName((String) inPmtFields.get(flds.get("cchName").getMetafieldId()));
            inAuthBean.setAvsDestAddress1((String) inPmtFields.get(flds.get("cchAddr1").getMetafieldId()));
            inAuthBean.setAvsDestAddress2((String) inPmtFields.get(flds.get("cchAddr2").getMetafieldId()));
            inAuthBean.setAvsCity((String) inPmtFields.get(flds.get("cchCity").getMetafieldId()));
            inAuthBean.setAvsState((String) inPmtFields.get(flds.get("cchRegion").getMetafieldId()));
            inAuthBean.setAvsZip((String) inPmtFields.get(flds.get("cchPostalCode").getMetafieldId()));
            inAuthBean.setAvsCountryCode((String) inPmtFields.get(flds.get("cchCountryCode").getMetafieldId()));

            // The first two address lines are also copied into the PCardDestAddress fields.
            inAuthBean.setPCardDestAddress((String) inPmtFields.get(flds.get("cchAddr1").getMetafieldId()));
            inAuthBean.setPCardDestAddress2((String) inPmtFields.get(flds.get("cchAddr2").getMetafieldId()));

            // The same address lines fill both the destination and the billing AVS address fields.
            inAuthBean.setAvsAddress1((String) inPmtFields.get(flds.get("cchAddr1").getMetafieldId()));
            inAuthBean.setAvsAddress2((String) inPmtFields.get(flds.get("cchAddr2").getMetafieldId()));
            
            // The card verification number is added only under the cvn option, so a request that
            // holds one sends nothing when the option is off.
            if (inTxnInfo.hasOption(OPT_AUTH_CVN)) {
                inAuthBean.setCcCardVerifyNum((String) inPmtFields.get(flds.get("ccVerificationNum").getMetafieldId()));
            }

            if (inTxnInfo.hasOption(OPT_AUTH_AVS)) {
                inAuthBean.setAvsZip((String) inPmtFields.get(flds.get("cchPostalCode").getMetafieldId()));
                inAuthBean.setAvsDestAddress1((String) inPmtFields.get(flds.get("cchAddr1").getMetafieldId()));
                inAuthBean.setAvsDestAddress2((String) inPmtFields.get(flds.get("cchAddr2").getMetafieldId()));
                inAuthBean.setAvsAddress1((String) inPmtFields.get(flds.get("cchAddr1").getMetafieldId()));
                inAuthBean.setAvsAddress2((String) inPmtFields.get(flds.get("cchAddr2").getMetafieldId()));
                inAuthBean.setAvsCity((String) inPmtFields.get(flds.get("cchCity").getMetafieldId()));
                inAuthBean.setAvsState((String) inPmtFields.get(flds.get("cchRegion").getMetafieldId()));
                inAuthBean.setAvsZip((String) inPmtFields.get(flds.get("cchPostalCode").getMetafieldId()));
                inAuthBean.setAvsCountryCode((String) inPmtFields.get(flds.get("cchCountryCode").getMetafieldId()));
            }
        }

        // Reports whether an account number was present; true requires the ccInfo option as well.
        return hasAccountNumber;
    }

    /**
     * Processes the profile info
     */
    private static boolean processProfileInfo(final ProcessorTxn inTxnInfo,
                                              final Map<MetafieldId, Object> inPmtFields,
                                              NewOrderRequestElement inAuthBean) {
        // Profiles are used only when the useCustomerProfile option is on and the request carries
        // a customerRefNum. If either is missing, false is returned and the caller falls back to
        // card details.
        if ( ! inTxnInfo.hasOption(OPT_AUTH_USE_CUSTOMER_PROFILE)) {
            return false;
        }
        
        Map<String, PaymentField> flds = inTxnInfo.getFields();
        String customerRefNum = (String)inPmtFields.get(flds.get("customerRefNum").getMetafieldId());
        boolean hasProfile = (customerRefNum != null);
        if (hasProfile) {
            // On this path no account number or expiry is set from the request; only the reference
            // number identifies the card.
            inAuthBean.setUseCustomerRefNum(customerRefNum);

            // The overrideCustomerProfile option sends the request's cardholder name and address
            // alongside the reference.
            if (inTxnInfo.hasOption(OPT_AUTH_OVERRIDE_CUSTOMER_PROFILE)) {
                inAuthBean.setAvsName((String) inPmtFields.get(flds.get("cchName").getMetafieldId()));
                inAuthBean.setAvsDestAddress1((String) inPmtFields.get(flds.get("cchAddr1").getMetafieldId()));
                inAuthBean.setAvsDestAddress2((String) inPmtFields.get(flds.get("cchAddr2").getMetafieldId()));
                inAuthBean.setAvsAddress1((String) inPmtFields.get(flds.get("cchAddr1").getMetafieldId()));
                inAuthBean.setAvsAddress2((String) inPmtFields.get(flds.get("cchAddr2").getMetafieldId()));
                inAuthBean.setAvsCity((String) inPmtFields.get(flds.get("cchCity").getMetafieldId()));
                inAuthBean.setAvsState((String) inPmtFields.get(flds.get("cchRegion").getMetafieldId()));
                inAuthBean.setAvsZip((String) inPmtFields.get(flds.get("cchPostalCode").getMetafieldId()));
                inAuthBean.setAvsCountryCode((String) inPmtFields.get(flds.get("cchCountryCode").getMetafieldId()));
            }

            // The cvn option adds the verification number here too, so it can accompany a stored
            // profile.
            if (inTxnInfo.hasOption(OPT_AUTH_CVN)) {
                inAuthBean.setCcCardVerifyNum((String)inPmtFields.get(flds.get("ccVerificationNum").getMetafieldId()));
            }

            // The avs option sends the address fields even without the override option, but not
            // the cardholder name.
            if (inTxnInfo.hasOption(OPT_AUTH_AVS)) {
                inAuthBean.setAvsZip((String) inPmtFields.get(flds.get("cchPostalCode").getMetafieldId()));
                inAuthBean.setAvsDestAddress1((String) inPmtFields.get(flds.get("cchAddr1").getMetafieldId()));
                inAuthBean.setAvsDestAddress2((String) inPmtFields.get(flds.get("cchAddr2").getMetafieldId()));
                inAuthBean.setAvsAddress1((String) inPmtFields.get(flds.get("cchAddr1").getMetafieldId()));
                inAuthBean.setAvsAddress2((String) inPmtFields.get(flds.get("cchAddr2").getMetafieldId()));
                inAuthBean.setAvsCity((String) inPmtFields.get(flds.get("cchCity").getMetafieldId()));
                inAuthBean.setAvsState((String) inPmtFields.get(flds.get("cchRegion").getMetafieldId()));
                inAuthBean.setAvsCountryCode((String) inPmtFields.get(flds.get("cchCountryCode").getMetafieldId()));
            }
        }
        // True here means the caller skips processCCInfo entirely.
        return hasProfile;
    }

    /**
     * Sets a small number of result fields
     */
    private static void buildTxnResult(PaymentServiceResponse inResp,
                                       final String inRetryTrace,
                                       final String inTxnRefNum,
                                       final String inTxnRefIdx,
                                       final String inTimestamp) {
        // Replies other than new orders carry no authorization code, so null is passed and the
        // response's auth code is left unset.
        buildTxnResult(inResp, inRetryTrace, inTxnRefNum, inTxnRefIdx, inTimestamp, null);
    }

    /**
     * Sets a small number of result fields
     */
    private static void buildTxnResult(PaymentServiceResponse inResp,
                                       final String inRetryTrace,
                                       final String inTxnRefNum,
                                       final String inTxnRefIdx,
                                       final String inTimestamp,
                                       final String inCCAuthorizationCode) {

        // A new reference is built from the reply alone, never merged with the request's earlier
        // one. txRefNum is always added, while the index and the trace are added only when
        // non-null.
        PaymentTransactionRef txnRef = new PaymentTransactionRef();
        txnRef.add(VNDR_FLD_TX_REF_NUM, inTxnRefNum);
        if (inTxnRefIdx != null) {
            txnRef.add(VNDR_FLD_TX_REF_IDX, inTxnRefIdx);
        }
        if (inRetryTrace != null) {
            txnRef.add(VNDR_FLD_RETRY_TRACE, inRetryTrace);
        }

        // This replaces any processor reference already on the response.
        inResp.setProcessorTxnRef(txnRef);
        // The timestamp becomes null when the reply has none or it cannot be parsed; see
        // formatTimestamp.
        inResp.setProcessorTxnTimestamp(formatTimestamp(inTimestamp));
        if (inCCAuthorizationCode != null) {
            inResp.setProcessorTxnAuthCode(inCCAuthorizationCode);
        }
    }

    /**
     * Copies the fetched profile info into the response's profile fields.
     */
    private void buildProfileBean(MetafieldId inCustomerRefNumMfId, PaymentServiceProfileBeanResponse inResp,
                                  ProfileResponseElement inProfileResponse) {
        // The mapping comes from the CUSTOMER_PROFILE_CRE suite even for fetches, so the returned
        // map uses the same MetafieldIds as profile creation. A null suite throws here.
        Map<String, PaymentField> txnFields = _ppsInfo.getProcessorInfo().getTxnSuite(PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_CRE).getFields();
        // Sized to the create mapping, which is at least as large as the twelve entries put below
        // only when every name is mapped.
        Map<MetafieldId, Object> profileFields = new HashMap<MetafieldId, Object>(txnFields.size());
        // The reference number is keyed by the MetafieldId the caller passed from the fetch suite,
        // not by one from the create mapping.
        profileFields.put(inCustomerRefNumMfId, inProfileResponse.getCustomerRefNum());
        profileFields.put(txnFields.get("ccAccountNum").getMetafieldId(), inProfileResponse.getCcAccountNum());
        profileFields.put(txnFields.get("ccExpDate").getMetafieldId(), inProfileResponse.getCcExp());
        profileFields.put(txnFields.get("cchName").getMetafieldId(), inProfileResponse.getCustomerName());
        profileFields.put(txnFields.get("cchAddr1").getMetafieldId(), inProfileResponse.getCustomerAddress1());
        profileFields.put(txnFields.get("cchAddr2").getMetafieldId(), inProfileResponse.getCustomerAddress2());
        profileFields.put(txnFields.get("cchCity").getMetafieldId(), inProfileResponse.getCustomerCity());
        profileFields.put(txnFields.get("cchRegion").getMetafieldId(), inProfileResponse.getCustomerState());
        profileFields.put(txnFields.get("cchPostalCode").getMetafieldId(), inProfileResponse.getCustomerZIP());
        profileFields.put(txnFields.get("cchCountryCode").getMetafieldId(), inProfileResponse.getCustomerCountryCode());
        profileFields.put(txnFields.get("cchPhone").getMetafieldId(), inProfileResponse.getCustomerPhone());
        profileFields.put(txnFields.get("cchEmail").getMetafieldId(), inProfileResponse.getCustomerEmail());
        // Values are stored as returned by the vendor; null getters produce null map values.
        inResp.setProfileFields(profileFields);
    }

    /**
     * Synchronized because the two shared SimpleDateFormat instances keep internal state and are
     * not thread-safe. Every caller in the class passes through this one lock.
     */
    @Nullable
    private static synchronized Date formatTimestamp(String inTimestamp) {
        Date ulcDate = null;
        if (inTimestamp != null) {
            String ppsTimestamp = null;
            try {
                // Expects at least 14 characters, eight for the date followed by six for the time,
                // and anything past position 14 is ignored. A shorter string throws before
                // ppsTimestamp is set, so the log prints null and the method returns null.
                ppsTimestamp = inTimestamp.substring(0, 8) + "T" + inTimestamp.substring(8, 14);
                // the vendor timestamp is parsed as US Eastern time, then re-expressed in UTC
                final String utcTimestamp = UTC_SDF.format(PPS_SDF.parse(ppsTimestamp));
                // Parsing the UTC text back gives a Date for the same instant as the Eastern
                // parse, at whole-second precision.
                ulcDate = UTC_SDF.parse(utcTimestamp);
            } catch (Exception e) {
                LOGGER.error("Could not reformat payment processor transaction timestamp: " + ppsTimestamp);
            }
        }
        return ulcDate;
    }

    /**
     * A debug-only trace shared by capture, adjust and void. The string building is skipped unless
     * debug logging is enabled.
     */
    private static void logSuccess(String inInvoiceID, String inProcStatus, String inProcStatusMsg) {
        if (LOGGER.isDebugEnabled()) {//write some log diagnostics if wanted
            LOGGER.debug("Response received for InvoiceID: " + inInvoiceID);
            LOGGER.debug(" ProcStatus: " + inProcStatus);
            LOGGER.debug(" ProcStatusMessage: " + inProcStatusMsg);
        }
    }

    /**
     * Sets the status from the fault code and reports the request's own invoice id, since no reply
     * arrived. It may also attach a reference that holds only the retry trace.
     */
    private static void buildFaultTxnResult(AxisFault inFe, PaymentServiceRequest inReq,
                                            PaymentServiceResponse inResp, String inRetryTrace) {
        // extractAxisMessages also adds the fault message and may flag the response eligible for
        // retry. It must run before the flag is read below.
        inResp.setStatus(extractAxisMessages(inResp, inFe));
        inResp.setInvoiceID(inReq.getInvoiceID());
        //if there is an existing ref, don't overwrite as we want the original request txn ref
        PaymentTransactionRef txnRef = (PaymentTransactionRef) inReq.getPmtFields().get(PaymentBizMetafield.PPS_TXN_RESULT);
        // The trace-only reference is attached only when the fault was classified as retryable and
        // the request has no PPS_TXN_RESULT. An existing reference is left for the retry to reuse.
        if ((inResp.isEligibleForRetry()) && (txnRef == null)) {
            //use only the retry trace field
            txnRef = new PaymentTransactionRef();
            txnRef.add(VNDR_FLD_RETRY_TRACE, inRetryTrace);
            inResp.setProcessorTxnRef(txnRef);
        }
    }

    /**
     * Profile faults only set the status. The message is added by extractAxisMessages, and no
     * reference or retry flag is set.
     */
    private static void buildFaultProfileResult(AxisFault inFe, PaymentServiceProfileResponse inResp) {
        inResp.setStatus(extractAxisMessages(inResp, inFe));
    }

    /**
     * Splits the fault string into a numeric code and a message when it matches
     * AXIS_FAULT_PATTERN; otherwise it falls back to the SOAP fault code with codeInt 0. For
     * example, "  10500 some text" gives code "10500" and codeInt 10500, inside 10000..11000, so
     * SYSTEM_ERROR with retry eligibility. "  42 some text" is in no set and outside the range, so
     * it gives TXN_ERROR.
     */
    private static PaymentServiceResponseStatusEnum extractAxisMessages(PaymentServiceResponse inResp, AxisFault inAxisFault) {
        final Matcher matcher = AXIS_FAULT_PATTERN.matcher(inAxisFault.getFaultString());
        final String code;
        final int codeInt;
        final String msg;

        // matches() needs the whole string to fit: leading whitespace, digits, whitespace, then a
        // message on one line, since "." does not match a line break by default.
        if (matcher.matches()) {
            code = matcher.group(1);
            codeInt = Integer.parseInt(code);
            msg = matcher.group(2);
        } else {
            // In the fallback the fault code is a QName, and its text is compared with the code
            // sets; codeInt 0 keeps the numeric range check from matching.
            code = inAxisFault.getFaultCode().toString();
            codeInt = 0;
            msg = inAxisFault.getFaultString();
        }

        PaymentServiceResponseStatusEnum status;
        // The retry response code set is also checked against fault codes, so one set drives retry
        // eligibility in both the fault path and the reply path.
        if (VNDR_SYSTEM_ERROR_CODES.contains(code)
                || (codeInt >= 10000 && codeInt <= 11000)
                || VNDR_RETRY_RESP_ERROR_CODES.contains(code)) {
            inResp.addProcessorStatusMsg("AxisFault(SYSTEM Error)-" + code, msg);
            status = PaymentServiceResponseStatusEnum.SYSTEM_ERROR;
            // Only system errors are flagged for retry, and buildFaultTxnResult uses this flag to
            // decide whether to store the trace.
            inResp.setEligibleForRetry(true);
        } else {
            inResp.addProcessorStatusMsg("AxisFault(TXN Error)-" + code, msg);
            // A code outside all sets and the range is treated as a transaction error, with no
            // retry flag.
            status = PaymentServiceResponseStatusEnum.TXN_ERROR;
        }
        return status;
    }

    /**
     * Parses the fault string the same way as the payment overload, but checks the profile code
     * set, returns PROFILE_ERROR for other codes and never sets retry eligibility.
     */
    private static PaymentServiceResponseStatusEnum extractAxisMessages(PaymentServiceProfileResponse inResp, AxisFault inAxisFault) {
        final Matcher matcher = AXIS_FAULT_PATTERN.matcher(inAxisFault.getFaultString());
        final String code;
        final int codeInt;
        final String msg;

        if (matcher.matches()) {
            code = matcher.group(1);
            codeInt = Integer.parseInt(code);
            msg = matcher.group(2);
        } else {
            code = inAxisFault.getFaultCode().toString();
            codeInt = 0;
            msg = inAxisFault.getFaultString();
        }

        PaymentServiceResponseStatusEnum status;
        if (VNDR_SYSTEM_ERROR_CODES.contains(code)
                || (codeInt >= 10000 && codeInt <= 11000)
                || VNDR_PROFILE_SYSTEM_RESP_ERROR_CODES.contains(code)) {
            inResp.addProcessorStatusMsg("AxisFault(SYSTEM Error)-" + code, msg);
            // Profile system errors keep SYSTEM_ERROR, but no retry flag is set on them.
            status = PaymentServiceResponseStatusEnum.SYSTEM_ERROR;
        } else {
            inResp.addProcessorStatusMsg("AxisFault(TXN Error)-" + code, msg);
            status = PaymentServiceResponseStatusEnum.PROFILE_ERROR;
        }
        return status;
    }

    // Note: only append a code if it is meaningful
    private static void extractVendorMessages(PaymentServiceResponse inResp, NewOrderResponseElement inVendorResp) {
        // Called only when ProcStatus is "0". Each vendor and host code is added as its own
        // labelled message, and blank or "00" codes are skipped.
        String code = inVendorResp.getRespCode();
        if (isProcessorCodeMeaningful(code)) {
            inResp.addProcessorStatusMsg("Vendor Resp Code", code);
            // Only the main response code can flag a retry; AVS, CVN and host codes are only added
            // as messages.
            if (VNDR_RETRY_RESP_ERROR_CODES.contains(code)) {
                inResp.setEligibleForRetry(true);
            }
        }
        code = inVendorResp.getAvsRespCode();
        if (isProcessorCodeMeaningful(code)) {
            inResp.addProcessorStatusMsg("Vendor AVS Code", code);
        }
        code = inVendorResp.getCvvRespCode();
        if (isProcessorCodeMeaningful(code)) {
            inResp.addProcessorStatusMsg("Vendor CVN Code", code);
        }
        code = inVendorResp.getHostRespCode();
        if (isProcessorCodeMeaningful(code)) {
            inResp.addProcessorStatusMsg("Host Code", code);
        }
        code = inVendorResp.getHostAVSRespCode();
        if (isProcessorCodeMeaningful(code)) {
            inResp.addProcessorStatusMsg("Host AVS Code", code);
        }
         code = inVendorResp.getHostCVVRespCode();
        if (isProcessorCodeMeaningful(code)) {
            inResp.addProcessorStatusMsg("Host CVN Code", code);
        }
    }

    /**
     * Blank covers null, empty and whitespace-only text, per StringUtils.isBlank. For example,
     * null, " " and "00" are dropped, while "05" is kept.
     */
    private static boolean isProcessorCodeMeaningful(final String inCode) {
        return ! (StringUtils.isBlank(inCode) || "00".equals(inCode));
    }

    /**
     * Generates a new retryTrace number; the caller must store it so a resend can reuse it.
     * @return a number of up to 16 digits
     */
    private static String generateRandomNumber() {
        // Math.random() returns a value in [0,1), so the result is a non-negative long below
        // 10^16. For example, 0.25 becomes "2500000000000000", and 0.05 becomes "500000000000000",
        // one digit shorter.
        double rand = Math.random();
        //scale the fraction up to 16 digits
        rand = rand * 10000000000000000L;
        //format the integer part; leading zeros of the fraction are dropped
        return String.format("%d", ((Double) rand).longValue());
    }

    /**
     * Declared before the static block, so it is already set when that block logs a failure.
     */
    private static final Logger LOGGER = Logger.getLogger(PaymentechGatewayService.class);
	/**
	 * ProcStatus value of a processed request. Void also compares the outstanding amount against
	 * this same text "0".
	 */
	private static final String VNDR_TXN_SUCCESS = "0";
	/**
	 * ApprovalStatus values, read only after ProcStatus is "0". Here "0" means declined, unlike
	 * its meaning for ProcStatus.
	 */
	private static final String VNDR_APPR_APPROVED = "1";
	private static final String VNDR_APPR_DECLINED = "0";
	private static final String VNDR_PROFILE_SUCCESS = "0";
    //fields of the transaction reference
	private static final String VNDR_FLD_TX_REF_NUM = "txRefNum";
	private static final String VNDR_FLD_TX_REF_IDX = "txRefIdx";
	private static final String VNDR_FLD_RETRY_TRACE = "retryTrace";
	// vendor config params
	private static final String PARAM_MERCHANT_ID = "merchantID";
	private static final String PARAM_BIN = "bin";
	private static final String PARAM_TERMINAL_ID = "terminalID";
	private static final String PARAM_INDUSTRY_TYPE = "industryType";
    //processing options of the transaction
	private static final String OPT_AUTH_AVS = "avs";
	private static final String OPT_AUTH_CCINFO = "ccInfo";
    private static final String OPT_AUTH_CVN = "cvn";
	private static final String OPT_AUTH_USE_CUSTOMER_PROFILE = "useCustomerProfile";
	private static final String OPT_AUTH_OVERRIDE_CUSTOMER_PROFILE = "overrideCustomerProfile";

	//vendor timestamps, in US Eastern time
	private static final DateFormat PPS_SDF = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
	//the same format in UTC
	private static final DateFormat UTC_SDF = new SimpleDateFormat("yyyyMMdd'T'HHmmss");

	/**
	 * Used with matches(), so the pattern must cover the whole fault string, including its leading
	 * whitespace.
	 */
	private static final String AXIS_FAULT_REGEX = "\\s+(\\d+)\\s+(.+)";
	private static final Pattern AXIS_FAULT_PATTERN = Pattern.compile(AXIS_FAULT_REGEX);

	/**
	 * Read once per instance from the vendor interface params. Each call still builds a new URL
	 * from it.
	 */
	private final String _wsURL = _ppsInfo.getProcessorInfo().getVendorInterfaceParams().get("URL");
	private final String _version = _ppsInfo.getProcessorInfo().getVendorInterfaceParams().get("version");
	//convenience variables
	private final Map<String, String> _configParams = _ppsInfo.getCustomInfo().getConfigParams();
    //vendor error codes treated as system errors
	private static Set<String> VNDR_SYSTEM_ERROR_CODES = Collections.emptySet();
	/**
	 * These three sets start empty and are replaced in the static block. If that block fails, they
	 * stay empty, and only codes in the 10000..11000 range are treated as system errors.
	 */
	private static Set<String> VNDR_RETRY_RESP_ERROR_CODES = Collections.emptySet();
	private static Set<String> VNDR_PROFILE_SYSTEM_RESP_ERROR_CODES = Collections.emptySet();

	static {
		// Runs after every static field above is initialized, because static initializers execute
		// in text order. It sets the formatter time zones and fills the code sets.
		try {
			// Without these zones both formatters would use the JVM default zone, and
			// formatTimestamp would not convert between them.
			UTC_SDF.setTimeZone(TimeZone.getTimeZone("UTC"));
			PPS_SDF.setTimeZone(TimeZone.getTimeZone("US/Eastern"));
			// These codes are compared as strings against the fault code text. The numeric range
			// check in extractAxisMessages covers further codes.
			String[] codes = new String[]{
                    "1", "2", "3", "40", "205", "208", "301", "303", "410", "411", "9737", "9738", "10011", "9710", "9711", "9712", "20408", "20500", "20502", "20503"
            };
			List<String> codeList = Arrays.asList(codes);
			VNDR_SYSTEM_ERROR_CODES = new HashSet<>(codeList);
			//vendor response codes that make the transaction eligible for retry
			String[] retryCodes = new String[]{"19", "86", "98", "99", "A3", "L1", "L2"};
			codeList = Arrays.asList(retryCodes);
			VNDR_RETRY_RESP_ERROR_CODES = new HashSet<>(codeList);
            //profile call codes treated as system errors
            String[] profileCallCodes = new String[]{"9552", "9576", "9578", "9579", "9580", "9587"};
            codeList = Arrays.asList(profileCallCodes);
			VNDR_PROFILE_SYSTEM_RESP_ERROR_CODES = new HashSet<>(codeList);

		} catch (Exception e) {
			// A failure here is only logged. The class still loads, keeping whatever sets and
			// zones were assigned before the exception.
			LOGGER.fatal(e.getMessage());
		}
	}
}
