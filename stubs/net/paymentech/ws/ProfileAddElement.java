// Stand-in for the Chase Paymentech gateway SOAP client (not served by any registry): request bean of a customer-profile create call.
package net.paymentech.ws;

/**
 * Request to create a stored customer profile.
 */
public class ProfileAddElement implements java.io.Serializable {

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

    public String getCustomerProfileFromOrderInd() {
        return _customerProfileFromOrderInd;
    }

    public void setCustomerProfileFromOrderInd(String inCustomerProfileFromOrderInd) {
        _customerProfileFromOrderInd = inCustomerProfileFromOrderInd;
    }

    public String getCustomerProfileOrderOverideInd() {
        return _customerProfileOrderOverideInd;
    }

    public void setCustomerProfileOrderOverideInd(String inCustomerProfileOrderOverideInd) {
        _customerProfileOrderOverideInd = inCustomerProfileOrderOverideInd;
    }

    public String getCustomerAccountType() {
        return _customerAccountType;
    }

    public void setCustomerAccountType(String inCustomerAccountType) {
        _customerAccountType = inCustomerAccountType;
    }

    public String getStatus() {
        return _status;
    }

    public void setStatus(String inStatus) {
        _status = inStatus;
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

    public String getCustomerName() {
        return _customerName;
    }

    public void setCustomerName(String inCustomerName) {
        _customerName = inCustomerName;
    }

    public String getCustomerAddress1() {
        return _customerAddress1;
    }

    public void setCustomerAddress1(String inCustomerAddress1) {
        _customerAddress1 = inCustomerAddress1;
    }

    public String getCustomerAddress2() {
        return _customerAddress2;
    }

    public void setCustomerAddress2(String inCustomerAddress2) {
        _customerAddress2 = inCustomerAddress2;
    }

    public String getCustomerCity() {
        return _customerCity;
    }

    public void setCustomerCity(String inCustomerCity) {
        _customerCity = inCustomerCity;
    }

    public String getCustomerState() {
        return _customerState;
    }

    public void setCustomerState(String inCustomerState) {
        _customerState = inCustomerState;
    }

    public String getCustomerZIP() {
        return _customerZIP;
    }

    public void setCustomerZIP(String inCustomerZIP) {
        _customerZIP = inCustomerZIP;
    }

    public String getCustomerCountryCode() {
        return _customerCountryCode;
    }

    public void setCustomerCountryCode(String inCustomerCountryCode) {
        _customerCountryCode = inCustomerCountryCode;
    }

    public String getCustomerPhone() {
        return _customerPhone;
    }

    public void setCustomerPhone(String inCustomerPhone) {
        _customerPhone = inCustomerPhone;
    }

    public String getCustomerEmail() {
        return _customerEmail;
    }

    public void setCustomerEmail(String inCustomerEmail) {
        _customerEmail = inCustomerEmail;
    }

    private String _version;
    private String _bin;
    private String _merchantID;
    private String _customerProfileFromOrderInd;
    private String _customerProfileOrderOverideInd;
    private String _customerAccountType;
    private String _status;
    private String _ccAccountNum;
    private String _ccExp;
    private String _customerName;
    private String _customerAddress1;
    private String _customerAddress2;
    private String _customerCity;
    private String _customerState;
    private String _customerZIP;
    private String _customerCountryCode;
    private String _customerPhone;
    private String _customerEmail;
}
