// Stand-in for the Chase Paymentech gateway SOAP client (not served by any registry): response bean of a mark-for-capture call.
package net.paymentech.ws;

/**
 * Answer to a mark-for-capture call. procStatus "0" means the capture was accepted.
 */
public class MFCResponseElement implements java.io.Serializable {

    public String getOrderID() {
        return _orderID;
    }

    public void setOrderID(String inOrderID) {
        _orderID = inOrderID;
    }

    public String getProcStatus() {
        return _procStatus;
    }

    public void setProcStatus(String inProcStatus) {
        _procStatus = inProcStatus;
    }

    public String getProcStatusMessage() {
        return _procStatusMessage;
    }

    public void setProcStatusMessage(String inProcStatusMessage) {
        _procStatusMessage = inProcStatusMessage;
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

    public String getSplitTxRefIdx() {
        return _splitTxRefIdx;
    }

    public void setSplitTxRefIdx(String inSplitTxRefIdx) {
        _splitTxRefIdx = inSplitTxRefIdx;
    }

    public String getRetryTrace() {
        return _retryTrace;
    }

    public void setRetryTrace(String inRetryTrace) {
        _retryTrace = inRetryTrace;
    }

    public String getRespDateTime() {
        return _respDateTime;
    }

    public void setRespDateTime(String inRespDateTime) {
        _respDateTime = inRespDateTime;
    }

    private String _orderID;
    private String _procStatus;
    private String _procStatusMessage;
    private String _txRefNum;
    private String _txRefIdx;
    private String _splitTxRefIdx;
    private String _retryTrace;
    private String _respDateTime;
}
