// Stand-in for the Chase Paymentech gateway SOAP client (not served by any registry): request bean of a reversal (void) call.
package net.paymentech.ws;

/**
 * Request of a reversal (void) of an earlier transaction.
 */
public class ReversalElement implements java.io.Serializable {

    public String getVersion() {
        return _version;
    }

    public void setVersion(String inVersion) {
        _version = inVersion;
    }

    public String getBin() {
        return _bin;
    }

    public void setBin(String inBin) {
        _bin = inBin;
    }

    public String getMerchantID() {
        return _merchantID;
    }

    public void setMerchantID(String inMerchantID) {
        _merchantID = inMerchantID;
    }

    public String getTerminalID() {
        return _terminalID;
    }

    public void setTerminalID(String inTerminalID) {
        _terminalID = inTerminalID;
    }

    public String getOrderID() {
        return _orderID;
    }

    public void setOrderID(String inOrderID) {
        _orderID = inOrderID;
    }

    public String getTxRefNum() {
        return _txRefNum;
    }

    public void setTxRefNum(String inTxRefNum) {
        _txRefNum = inTxRefNum;
    }

    public String getTxRefIdx() {
        return _txRefIdx;
    }

    public void setTxRefIdx(String inTxRefIdx) {
        _txRefIdx = inTxRefIdx;
    }

    public String getRetryTrace() {
        return _retryTrace;
    }

    public void setRetryTrace(String inRetryTrace) {
        _retryTrace = inRetryTrace;
    }

    private String _version;
    private String _bin;
    private String _merchantID;
    private String _terminalID;
    private String _orderID;
    private String _txRefNum;
    private String _txRefIdx;
    private String _retryTrace;
}
