// Stand-in for the Chase Paymentech gateway SOAP client (not served by any registry): request bean of a mark-for-capture (capture/adjust) call.
package net.paymentech.ws;

/**
 * Request of a mark-for-capture call (capture or adjust of an earlier authorization).
 */
public class MFCElement implements java.io.Serializable {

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

    public String getAmount() {
        return _amount;
    }

    public void setAmount(String inAmount) {
        _amount = inAmount;
    }

    public String getTxRefNum() {
        return _txRefNum;
    }

    public void setTxRefNum(String inTxRefNum) {
        _txRefNum = inTxRefNum;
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
    private String _amount;
    private String _txRefNum;
    private String _retryTrace;
}
