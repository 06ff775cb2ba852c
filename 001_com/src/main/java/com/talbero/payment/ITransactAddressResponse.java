/*
 * Address record used inside iTransact responses, adding two street lines, city, state and postal
 * code to the shared status fields of its base class.
 */
package com.talbero.payment;

public class ITransactAddressResponse extends AbstractITransactPaymentServiceResponse{

    private String line1;
    private String line2;
    private String city;
    private String state;
    /**
     * Every field starts null and changes only through the setters below; the accessors keep the
     * underscore spelling as getPostal_code and setPostal_code.
     */
    private String postal_code;

    public String getLine1() {
        return line1;
    }

    public void setLine1(String inLine1) {
        this.line1 = inLine1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String inLine2) {
        this.line2 = inLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String inCity) {
        this.city = inCity;
    }

    public String getState() {
        return state;
    }

    public void setState(String inState) {
        this.state = inState;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public void setPostal_code(String inPostalCode) {
        this.postal_code = inPostalCode;
    }
}
