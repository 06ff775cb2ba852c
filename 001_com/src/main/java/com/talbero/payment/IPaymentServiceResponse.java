package com.talbero.payment;

import com.talbero.framework.business.atoms.PaymentServiceResponseStatusEnum;
import com.talbero.framework.business.atoms.PaymentServiceTransactionTypeEnum;

import java.util.Map;

/**
 * Implemented by AbstractPaymentServiceResponse, where isSuccess is true only for SUCCESS. There,
 * status messages are keyed by code, so a repeated code replaces the earlier message, and the
 * getter returns a read-only view.
 */
public interface IPaymentServiceResponse {

    /**
     * Obtain the completion status of this operation, for convenience.
     * @return true on success
     */
    public boolean isSuccess();

    /**
     * Get the type of payment service transaction its status applies to
     * @return the PPS transaction type
     */
    public PaymentServiceTransactionTypeEnum getTxnType();

    /**
     * Get any 1-n processor status messages (for errors or warnings) populating the response
     * @return the status messages keyed by code
     */
    public Map<String, String> getProcessorStatusMsgs();

    /**
     * Set the processor status messages (for errors or warnings) populating the response
     * @param inProcessorStatusMsgs the status messages keyed by code
     */
    public void setProcessorStatusMsgs(Map<String, String> inProcessorStatusMsgs);

    /**
     * Append a new processor status message (for an error or warning) to this response
     * @param inCode code of the new message
     * @param inMsg new message to add as error or warning information
     */
    public void addProcessorStatusMsg(String inCode, String inMsg);

    /**
     * Obtain whether any processor status messages have been added to this response
     */
    public boolean hasProcessorStatusMsgs();

    /**
     * Get the completion status of this operation, e.g. success or failure
     * @return the status
     */
    public PaymentServiceResponseStatusEnum getStatus();

    /**
     * Set the completion status of this operation, e.g. success or failure
     * @param inStatus the status
     */
    public void setStatus(PaymentServiceResponseStatusEnum inStatus);

}
