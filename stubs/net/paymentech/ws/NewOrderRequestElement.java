// Stand-in for the Chase Paymentech gateway SOAP client (not served by any registry): request bean of a new-order (authorize / authorize-and-capture) call.
package net.paymentech.ws;

/**
 * Request of a new order: an authorization ("A") or an authorization with capture ("AC").
 */
public class NewOrderRequestElement implements java.io.Serializable {

    public String getVersion() {
        return _version;
    }

    public void setVersion(String inVersion) {
        _version = inVersion;
    }

    public String getTransType() {
        return _transType;
    }

    public void setTransType(String inTransType) {
        _transType = inTransType;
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

    public String getIndustryType() {
        return _industryType;
    }

    public void setIndustryType(String inIndustryType) {
        _industryType = inIndustryType;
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

    public String getRetryTrace() {
        return _retryTrace;
    }

    public void setRetryTrace(String inRetryTrace) {
        _retryTrace = inRetryTrace;
    }

    public String getUseCustomerRefNum() {
        return _useCustomerRefNum;
    }

    public void setUseCustomerRefNum(String inUseCustomerRefNum) {
        _useCustomerRefNum = inUseCustomerRefNum;
    }

    public String getCcAccountNum() {
        return _ccAccountNum;
    }

    public void setCcAccountNum(String inCcAccountNum) {
        _ccAccountNum = inCcAccountNum;
    }

    public String getCcExp() {
        return _ccExp;
    }

    public void setCcExp(String inCcExp) {
        _ccExp = inCcExp;
    }

    public String getCcCardVerifyNum() {
        return _ccCardVerifyNum;
    }

    public void setCcCardVerifyNum(String inCcCardVerifyNum) {
        _ccCardVerifyNum = inCcCardVerifyNum;
    }

    public String getAvsName() {
        return _avsName;
    }

    public void setAvsName(String inAvsName) {
        _avsName = inAvsName;
    }

    public String getAvsAddress1() {
        return _avsAddress1;
    }

    public void setAvsAddress1(String inAvsAddress1) {
        _avsAddress1 = inAvsAddress1;
    }

    public String getAvsAddress2() {
        return _avsAddress2;
    }

    public void setAvsAddress2(String inAvsAddress2) {
        _avsAddress2 = inAvsAddress2;
    }

    public String getAvsCity() {
        return _avsCity;
    }

    public void setAvsCity(String inAvsCity) {
        _avsCity = inAvsCity;
    }

    public String getAvsState() {
        return _avsState;
    }

    public void setAvsState(String inAvsState) {
        _avsState = inAvsState;
    }

    public String getAvsZip() {
        return _avsZip;
    }

    public void setAvsZip(String inAvsZip) {
        _avsZip = inAvsZip;
    }

    public String getAvsCountryCode() {
        return _avsCountryCode;
    }

    public void setAvsCountryCode(String inAvsCountryCode) {
        _avsCountryCode = inAvsCountryCode;
    }

    public String getAvsDestAddress1() {
        return _avsDestAddress1;
    }

    public void setAvsDestAddress1(String inAvsDestAddress1) {
        _avsDestAddress1 = inAvsDestAddress1;
    }

    public String getAvsDestAddress2() {
        return _avsDestAddress2;
    }

    public void setAvsDestAddress2(String inAvsDestAddress2) {
        _avsDestAddress2 = inAvsDestAddress2;
    }

    public String getPCardDestAddress() {
        return _pCardDestAddress;
    }

    public void setPCardDestAddress(String inPCardDestAddress) {
        _pCardDestAddress = inPCardDestAddress;
    }

    public String getPCardDestAddress2() {
        return _pCardDestAddress2;
    }

    public void setPCardDestAddress2(String inPCardDestAddress2) {
        _pCardDestAddress2 = inPCardDestAddress2;
    }

    private String _version;
    private String _transType;
    private String _bin;
    private String _merchantID;
    private String _terminalID;
    private String _industryType;
    private String _orderID;
    private String _amount;
    private String _retryTrace;
    private String _useCustomerRefNum;
    private String _ccAccountNum;
    private String _ccExp;
    private String _ccCardVerifyNum;
    private String _avsName;
    private String _avsAddress1;
    private String _avsAddress2;
    private String _avsCity;
    private String _avsState;
    private String _avsZip;
    private String _avsCountryCode;
    private String _avsDestAddress1;
    private String _avsDestAddress2;
    private String _pCardDestAddress;
    private String _pCardDestAddress2;
}
