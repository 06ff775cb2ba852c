/*
 * Mutable holder for the fields every iTransact response type shares: a transaction status string,
 * a numeric response code, a response message and an output string, each read and written through
 * plain accessors.
 */
package com.talbero.payment;

public class AbstractITransactPaymentServiceResponse {

    protected String _tranStatus;
    /**
     * As a primitive int this reads 0 until set, while the three String fields read null.
     */
    protected int _responseCode;
    protected String _responseMsg;
    protected String _output;

    public String getTranStatus() {
        return _tranStatus;
    }

    public void setTranStatus(String inTranStatus) {
        _tranStatus = inTranStatus;
    }

    public int getResponseCode() {
        return _responseCode;
    }

    public void setResponseCode(int inResponseCode) {
        _responseCode = inResponseCode;
    }

    public String getResponseMsg() {
        return _responseMsg;
    }

    public void setResponseMsg(String inResponseMsg) {
        _responseMsg = inResponseMsg;
    }

    public String getOutput() {
        return _output;
    }

    public void setOutput(String inOutput) {
        _output = inOutput;
    }

}
