/*
 * Base response holding a transaction type, a completion status, processor status messages keyed
 * by code and a processor timestamp. Success means the status is exactly SUCCESS.
 */
package com.talbero.payment;

import com.talbero.framework.business.atoms.PaymentServiceResponseStatusEnum;
import com.talbero.framework.business.atoms.PaymentServiceTransactionTypeEnum;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractPaymentServiceResponse implements IPaymentServiceResponse {

    /**
     * Leaves type, status and timestamp null; with a null status isSuccess returns false.
     */
    protected AbstractPaymentServiceResponse() {
    }

    protected AbstractPaymentServiceResponse(PaymentServiceTransactionTypeEnum inTxnType, PaymentServiceResponseStatusEnum inStatus) {
        this();
        _txnType = inTxnType;
        _status = inStatus;
    }

    @Override
    public boolean isSuccess() {
        return _status == PaymentServiceResponseStatusEnum.SUCCESS;
    }

    @Override
    public PaymentServiceTransactionTypeEnum getTxnType() {
        return _txnType;
    }

    @Override
    public Map<String, String> getProcessorStatusMsgs() {
        // Read-only view over the current map: callers cannot change it, yet messages added later
        // through addProcessorStatusMsg still show through it.
        return Collections.unmodifiableMap(_processorStatusMsgs);
    }

    @Override
    public void setProcessorStatusMsgs(Map<String, String> inProcessorStatusMsgs) {
        // Replaces the map without copying it; the map passed in must be non-null and mutable,
        // because addProcessorStatusMsg puts into it and hasProcessorStatusMsgs calls isEmpty on
        // it.
        _processorStatusMsgs = inProcessorStatusMsgs;
    }

    @Override
    public void addProcessorStatusMsg(String inCode, String inMsg) {
        // Codes are map keys, so a second message with the same code overwrites the first.
        _processorStatusMsgs.put(inCode, inMsg);
    }

    @Override
    public boolean hasProcessorStatusMsgs() {
        return !_processorStatusMsgs.isEmpty();
    }

    @Override
    public PaymentServiceResponseStatusEnum getStatus() {
        return _status;
    }

    @Override
    public void setStatus(PaymentServiceResponseStatusEnum inStatus) {
        _status = inStatus;
    }

    public Date getProcessorTxnTimestamp() {
        return _processorTxnTimestamp;
    }

    public void setProcessorTxnTimestamp(Date inProcessorTxnTimestamp) {
        _processorTxnTimestamp = inProcessorTxnTimestamp;
    }

    protected PaymentServiceResponseStatusEnum _status;
    protected PaymentServiceTransactionTypeEnum _txnType;
    protected Map<String, String> _processorStatusMsgs = new HashMap<String, String>();
    protected Date _processorTxnTimestamp;

}
