// Stand-in for the Chase Paymentech gateway SOAP client (not served by any registry): request bean of a customer-profile delete call.
package net.paymentech.ws;

/**
 * Request to delete a stored customer profile.
 */
public class ProfileDeleteElement implements java.io.Serializable {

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

    public String getCustomerRefNum() {
        return _customerRefNum;
    }

    public void setCustomerRefNum(String inCustomerRefNum) {
        _customerRefNum = inCustomerRefNum;
    }

    public String getCustomerName() {
        return _customerName;
    }

    public void setCustomerName(String inCustomerName) {
        _customerName = inCustomerName;
    }

    private String _version;
    private String _bin;
    private String _merchantID;
    private String _customerRefNum;
    private String _customerName;
}
