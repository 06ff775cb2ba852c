package com.talbero.payment;

import com.talbero.framework.business.atoms.PaymentServiceTransactionTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.BizViolation;

import java.util.Map;
import java.util.Set;

/**
 * In AbstractPaymentService every method has a default. The payment and profile operations then
 * answer TXN_NOT_AUTHORIZED, and the ITransact operations return empty response objects. Outcomes
 * are reported through the response status rather than by exceptions. Only the ITransact capture,
 * void and lookup calls declare BizViolation. Profile operations return profile responses, and
 * getProfile returns a bean response. iTransactGetPreAuthTransaction shares the void response type
 * with iTransactVoidPayment. The capture amount is an int, so any fractional amount has to be
 * expressed in whole units before the call. In the base class, getMetafieldsForTransaction returns
 * an empty set rather than null when the processor has no suite for the type, and
 * getCustomerConfigParams returns a read-only view. Implementations must override an operation
 * before it can ever succeed.
 */
public interface IPaymentService {

    /**
     * Return fields pertaining to the supplied payment transaction type (if any).
     * @param inTxnType the payment service transaction type
     * @return the named metafields with attributes
     */
    public Set<MetafieldId> getMetafieldsForTransaction(PaymentServiceTransactionTypeEnum inTxnType);

    /**
     * Get the name of the payment card processor (if any)
     * @return the name of someone who takes cards, often a bank
     */
    public String getProcessorName();

    /**
     * Authorize payment of the amount provided in the request payload (NST-->PPS)
     * @param inReq request payload
     * @return response result from the PPS
     */
    public PaymentServiceResponse authorizePayment(final PaymentServiceRequest inReq);

    /**
     * Authorize and capture payment of the amount provided in the request payload (NST-->PPS)
     * @param inReq request payload
     * @return response result from the PPS
     */
    public PaymentServiceResponse authorizeAndCapturePayment(final PaymentServiceRequest inReq);

    /**
     * Capture payment of the amount provided in the request payload (NST<->PPS,-->RDM)
     * @param inReq request payload
     * @return response from the PPS
     */
    public PaymentServiceResponse capturePayment(final PaymentServiceRequest inReq);

    /**
     * Adjust the captured/settled payment of the amount provided in the request payload (NST-->PPS)
     * @param inReq request payload
     * @return response from the PPS
     */
    public PaymentServiceResponse adjustPayment(final PaymentServiceRequest inReq);

    /**
     * Void authorized or captured payment of the payment result encapsulated in the request payload.
     * (NST<->PPS,<--RDM)
     * @param inReq request payload
     * @return response from the PPS
     */
    public PaymentServiceResponse voidPayment(final PaymentServiceRequest inReq);

    /**
     * Refund the amount provided in the request payload. (NST<->PPS,<--RDM)
     * @param inReq request payload
     * @return response from the PPS
     */
    public PaymentServiceResponse refundPayment(final PaymentServiceRequest inReq);

    /**
     * Create customer payment profile in the PPS.
     * @param inReq request payload
     * @return response from the PPS
     */
    public PaymentServiceProfileResponse createProfile(final PaymentServiceRequest inReq);

    /**
     * Update customer payment profile in the PPS.
     * @param inReq request payload
     * @return response from the PPS
     */
    public PaymentServiceProfileResponse updateProfile(final PaymentServiceRequest inReq);

    /**
     * Delete customer payment profile in the PPS.
     * @param inReq request payload
     * @return response from the PPS
     */
    public PaymentServiceProfileResponse deleteProfile(final PaymentServiceRequest inReq);

    /**
     * Get customer payment profile from the PPS.
     * @param inReq request payload
     * @return response from the PPS
     */
    public PaymentServiceProfileBeanResponse getProfile(final PaymentServiceRequest inReq);

    /**
     * Get configParams from the payment profile.
     * @return configParams
     */
    public Map<String, String> getCustomerConfigParams();

    /**
     * Create a payment token from the request payload.
     * @param inReq request payload
     * @return response result from the PPS
     */
    public ITransactCreateTokenPaymentServiceResponse iTransactCreateToken(final ITransactPaymentServiceRequest inReq);

    /**
     * Create a customer from the request payload and the given token.
     * @param inReq request payload
     * @param inTokenId id of the payment token
     * @return response result from the PPS
     */
    public ITransactCreateCustomerPaymentServiceResponse iTransactCreateCustomer(final ITransactPaymentServiceRequest inReq, String inTokenId);

    /**
     * Do a preauthorization which will put a hold on the customer
     * money for the amount specified.
     * @param inReq request payload
     * @return response result from the PPS
     */
    public ITransactPreAuthorizationPaymentServiceResponse iTransactPreAuthorization(final ITransactPaymentServiceRequest inReq);

    /**
     * Capture a preauthorization transaction.
     * @param inPreAuthTransactionId id of the preauthorization transaction
     * @param inAmount amount to capture
     * @return response result from the PPS
     */
    public ITransactCapturePaymentServiceResponse iTransactCapturePayment(String inPreAuthTransactionId, int inAmount) throws BizViolation;

    /**
     * void a preauthorization transaction.
     * This voids an existing preauthorization transaction
     * @param inPreAuthTransactionId id of the preauthorization transaction
     * @return response result from the PPS
     */
    public ITransactVoidPaymentServiceResponse iTransactVoidPayment(String inPreAuthTransactionId) throws BizViolation;

    /**
     * Find a previous preAuthorizePayment or Settle transaction.
     * @param inPreAuthTransactionId id of the transaction
     * @return response result from the PPS
     */
    public ITransactVoidPaymentServiceResponse iTransactGetPreAuthTransaction(String inPreAuthTransactionId) throws BizViolation;

}
