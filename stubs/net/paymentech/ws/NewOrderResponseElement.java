// Stand-in for the Chase Paymentech gateway SOAP client (not served by any registry): response bean of a new-order call.
package net.paymentech.ws;

/**
 * Answer to a new order. procStatus "0" means the request was processed; approvalStatus "1" approved, "0" declined.
 */
public class NewOrderResponseElement implements java.io.Serializable {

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

    public String getApprovalStatus() {
        return _approvalStatus;
    }

    public void setApprovalStatus(String inApprovalStatus) {
        _approvalStatus = inApprovalStatus;
    }

    public String getRespCode() {
        return _respCode;
    }

    public void setRespCode(String inRespCode) {
        _respCode = inRespCode;
    }

    public String getAvsRespCode() {
        return _avsRespCode;
    }

    public void setAvsRespCode(String inAvsRespCode) {
        _avsRespCode = inAvsRespCode;
    }

    public String getCvvRespCode() {
        return _cvvRespCode;
    }

    public void setCvvRespCode(String inCvvRespCode) {
        _cvvRespCode = inCvvRespCode;
    }

    public String getHostRespCode() {
        return _hostRespCode;
    }

    public void setHostRespCode(String inHostRespCode) {
        _hostRespCode = inHostRespCode;
    }

    public String getHostAVSRespCode() {
        return _hostAVSRespCode;
    }

    public void setHostAVSRespCode(String inHostAVSRespCode) {
        _hostAVSRespCode = inHostAVSRespCode;
    }

    public String getHostCVVRespCode() {
        return _hostCVVRespCode;
    }

    public void setHostCVVRespCode(String inHostCVVRespCode) {
        _hostCVVRespCode = inHostCVVRespCode;
    }

    public String getAuthorizationCode() {
        return _authorizationCode;
    }

    public void setAuthorizationCode(String inAuthorizationCode) {
        _authorizationCode = inAuthorizationCode;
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

    public String getRespDateTime() {
        return _respDateTime;
    }

    public void setRespDateTime(String inRespDateTime) {
        _respDateTime = inRespDateTime;
    }

    private String _orderID;
    private String _procStatus;
    private String _procStatusMessage;
    private String _approvalStatus;
    private String _respCode;
    private String _avsRespCode;
    private String _cvvRespCode;
    private String _hostRespCode;
    private String _hostAVSRespCode;
    private String _hostCVVRespCode;
    private String _authorizationCode;
    private String _txRefNum;
    private String _txRefIdx;
    private String _retryTrace;
    private String _respDateTime;
}
