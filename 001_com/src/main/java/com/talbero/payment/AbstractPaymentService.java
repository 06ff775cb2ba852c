/*
 * Base payment service built around one PPSInfo configuration and an optional auditor taken from
 * the application context when the service is constructed. Metafield lookups, the processor name
 * and the customer config params are all read through that configuration. Each payment and profile
 * operation returns a TXN_NOT_AUTHORIZED response with a fixed transaction type unless a subclass
 * overrides it, and each iTransact operation returns a newly built response object. Subclasses
 * check a request against the processor's required fields with verifyRequiredBaseFields and pass a
 * request and its response to the auditor with doAudit.
 */
package com.talbero.payment;

import com.talbero.framework.business.atoms.PaymentServiceResponseStatusEnum;
import com.talbero.framework.business.atoms.PaymentServiceTransactionTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizViolation;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public abstract class AbstractPaymentService implements IPaymentService {

    /**
     * The auditor is fetched by its bean id only when the context holds that bean; otherwise a
     * warning is logged and the auditor stays null, which turns both doAudit overloads into
     * no-ops.
     */
    protected AbstractPaymentService(PPSInfo inPPSInfo) {
        _ppsInfo = inPPSInfo;
        if (PortalApplicationContext.containsBean(IPaymentServiceAuditor.BEAN_ID)) {
            _paymentServiceAuditor = (IPaymentServiceAuditor) PortalApplicationContext.getBean(IPaymentServiceAuditor.BEAN_ID);
        } else {
            LOGGER.warn("No payment service auditor has been defined!");
        }
    }

    @Override
    public Set<MetafieldId> getMetafieldsForTransaction(PaymentServiceTransactionTypeEnum inTxnType) {
        // Looks up the processor's suite for this transaction type, as verifyRequiredBaseFields
        // does; a type with no suite configured yields an empty set rather than null.
        ProcessorTxn txnInfo = _ppsInfo.getProcessorInfo().getTxnSuite(inTxnType);
        if (txnInfo == null) {
            return Collections.emptySet();
        } else {
            return txnInfo.getMetafields().keySet();
        }
    }

    @Override
    public String getProcessorName() {
        return _ppsInfo.getProcessorInfo().getProcessor();
    }

    @Override
    public PaymentServiceResponse authorizePayment(PaymentServiceRequest inReq) {
        // Default when not overridden: a TXN_NOT_AUTHORIZED response typed PMT_AUTHORIZE, built
        // without contacting any processor.
        return new PaymentServiceResponse(PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE, PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
    }

    @Override
    public PaymentServiceResponse authorizeAndCapturePayment(PaymentServiceRequest inReq) {
        // Uses PMT_CAPTURE as its transaction type, the same as capturePayment below, so the two
        // defaults share one type.
        return new PaymentServiceResponse(PaymentServiceTransactionTypeEnum.PMT_CAPTURE, PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
    }

    @Override
    public PaymentServiceResponse capturePayment(PaymentServiceRequest inReq) {
        return new PaymentServiceResponse(PaymentServiceTransactionTypeEnum.PMT_CAPTURE, PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
    }

    @Override
    public PaymentServiceResponse adjustPayment(PaymentServiceRequest inReq) {
        return new PaymentServiceResponse(PaymentServiceTransactionTypeEnum.PMT_ADJUST, PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
    }

    @Override
    public PaymentServiceResponse voidPayment(PaymentServiceRequest inReq) {
        return new PaymentServiceResponse(PaymentServiceTransactionTypeEnum.PMT_VOID, PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
    }

    @Override
    public PaymentServiceResponse refundPayment(PaymentServiceRequest inReq) {
        return new PaymentServiceResponse(PaymentServiceTransactionTypeEnum.PMT_REFUND, PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
    }

    @Override
    public PaymentServiceProfileResponse createProfile(PaymentServiceRequest inReq) {
        // The four profile defaults follow the same pattern, using profile response classes and
        // the matching CUSTOMER_PROFILE transaction types.
        return new PaymentServiceProfileResponse(PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_CRE, PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
    }

    @Override
    public PaymentServiceProfileResponse updateProfile(PaymentServiceRequest inReq) {
        return new PaymentServiceProfileResponse(PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_UPD, PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
    }

    @Override
    public PaymentServiceProfileResponse deleteProfile(PaymentServiceRequest inReq) {
        return new PaymentServiceProfileResponse(PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_DEL, PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
    }

    @Override
    public PaymentServiceProfileBeanResponse getProfile(PaymentServiceRequest inReq) {
        return new PaymentServiceProfileBeanResponse(PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_GET, PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED);
    }

    @Override
    public Map<String, String> getCustomerConfigParams() {
        // Delegates to the custom info block of the configuration held in _ppsInfo.
        return _ppsInfo.getCustomInfo().getConfigParams();
    }

    @Override
    public ITransactCreateTokenPaymentServiceResponse iTransactCreateToken(ITransactPaymentServiceRequest inReq) {
        // The iTransact defaults build their response straight from the arguments with no
        // processor call; none of them throws the BizViolation they declare.
        return new ITransactCreateTokenPaymentServiceResponse(inReq);
    }

    @Override
    public ITransactCreateCustomerPaymentServiceResponse iTransactCreateCustomer(ITransactPaymentServiceRequest inReq, String inTokenId) {
        return new ITransactCreateCustomerPaymentServiceResponse(inReq);
    }

    @Override
    public ITransactPreAuthorizationPaymentServiceResponse iTransactPreAuthorization(ITransactPaymentServiceRequest inReq) {
        return new ITransactPreAuthorizationPaymentServiceResponse(inReq);
    }

    @Override
    public ITransactCapturePaymentServiceResponse iTransactCapturePayment(String inPreAuthTransactionId, int inAmount)
            throws BizViolation {
        return new ITransactCapturePaymentServiceResponse(inPreAuthTransactionId, inAmount);
    }

    @Override
    public ITransactVoidPaymentServiceResponse iTransactVoidPayment(String inPreAuthTransactionId) throws BizViolation {
        return new ITransactVoidPaymentServiceResponse(inPreAuthTransactionId);
    }

    @Override
    public ITransactVoidPaymentServiceResponse iTransactGetPreAuthTransaction(String inPreAuthTransactionId) throws BizViolation {
        return new ITransactVoidPaymentServiceResponse(inPreAuthTransactionId);
    }

    /**
     * Returns false when the processor has no suite for this transaction type, when a retry
     * request carries no earlier transaction result, or when any field marked required for this
     * transaction type is absent from the request's payment fields. The first missing field ends
     * the scan.
     */
    protected boolean verifyRequiredBaseFields(PaymentServiceTransactionTypeEnum inTxnType,
                                               PaymentServiceRequest inReq) {
        // Starts true, so once a suite exists a request whose payment fields map is null passes,
        // and neither the retry check nor the field scan runs.
        boolean success = true;

        ProcessorTxn txnInfo = _ppsInfo.getProcessorInfo().getTxnSuite(inTxnType);
        if (txnInfo == null) {
            return false;
        }
        // The scan below reads only the isRequired flag of each of these metafields.
        Map<MetafieldId, PaymentField> mflds = txnInfo.getMetafields("");
        Map<MetafieldId, Object> pmtFields = inReq.getPmtFields();
        if (pmtFields != null) {
            if (inReq.isRetry()) {
                // A retry must carry the earlier result under PPS_TXN_RESULT; a non-null value of
                // another type there throws ClassCastException instead of giving false.
                PaymentTransactionRef txnRef = (PaymentTransactionRef)
                        pmtFields.get(PaymentBizMetafield.PPS_TXN_RESULT);
                success = (txnRef != null);
            }

            // Any not-present required fields will cause false
            if (success) {
                // Example: the suite marks A required and B optional; a request holding only B
                // fails at A, one holding only A passes. A key mapped to null still counts as
                // present, since only containsKey is checked.
                for (Map.Entry<MetafieldId, PaymentField> entry : mflds.entrySet()) {
                    if (entry.getValue().isRequired() && !pmtFields.containsKey(entry.getKey())) {
                        success = false;
                        break;
                    }
                }
            }
        }
        return success;
    }

    /**
     * Any exception from the auditor is logged and not rethrown, so an audit failure never reaches
     * the caller of the payment operation.
     */
    protected void doAudit(PaymentServiceRequest inReq, PaymentServiceResponse inResp) {
        if (_paymentServiceAuditor != null) {
            try {
                _paymentServiceAuditor.onSave(inReq, inResp);
            } catch (Exception e) {
                LOGGER.error("Error while processing audit", e);
            }
        }
    }

    /**
     * Same handling for profile responses, routed to the auditor's onSave overload for
     * PaymentServiceProfileResponse.
     */
    protected void doAudit(PaymentServiceRequest inReq, PaymentServiceProfileResponse inResp) {
        if (_paymentServiceAuditor != null) {
            try {
                _paymentServiceAuditor.onSave(inReq, inResp);
            } catch (Exception e) {
                LOGGER.error("Error while processing audit", e);
            }
        }
    }

    private static final Logger LOGGER = Logger.getLogger(AbstractPaymentService.class);
    /**
     * Null when the context had no auditor bean at construction; it is assigned only in the
     * constructor.
     */
    private IPaymentServiceAuditor _paymentServiceAuditor;

    /**
     * Set once in the constructor; every configuration lookup in this class reads through it.
     */
    protected final PPSInfo _ppsInfo;

    /**
     * Commonly used field names
     */
    protected static final String FLD_ADJUSTED_AMOUNT = "adjustedAmount";
    protected static final String FLD_AMOUNT = "amount";
    protected static final String FLD_CUSTOMER_REF_NUM = "customerRefNum";
    protected static final String FLD_INVOICE_ID = "invoiceID";
    protected static final String FLD_INVOICE_DATE = "invoiceDate";
    protected static final String FLD_INVOICE_DESC = "invoiceDescription";
    protected static final String FLD_CC_ACCOUNT_NUM = "ccAccountNum";
    protected static final String FLD_CC_EXP_DATE = "ccExpDate";
    protected static final String FLD_CC_TYPE = "ccType";
    protected static final String FLD_CC_VERIFICATION_NUM = "ccVerificationNum";
    protected static final String FLD_CCH_ADDR1 = "cchAddr1";
    protected static final String FLD_CCH_ADDR2 = "cchAddr2";
    protected static final String FLD_CCH_CITY = "cchCity";
    protected static final String FLD_CCH_COUNTRY_CODE = "cchCountryCode";
    protected static final String FLD_CCH_NAME = "cchName";
    protected static final String FLD_CCH_POSTAL_CODE = "cchPostalCode";
    protected static final String FLD_CCH_REGION = "cchRegion";
    protected static final String FLD_CCH_EMAIL = "cchEmail";
    protected static final String FLD_CCH_PHONE = "cchPhone";
    protected static final String FLD_TXN_REF = "txnRef";

}
