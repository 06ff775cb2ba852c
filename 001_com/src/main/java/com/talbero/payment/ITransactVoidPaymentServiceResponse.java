/*
 * Holds the outcome of voiding a payment: identifiers, amounts, address and card-check results,
 * status, a settled flag, and nested metadata, payment source and credit lists. Its properties
 * match ITransactPreAuthorizationPaymentServiceResponse name for name, except that here xid and
 * surcharge_amount are ints rather than Strings. Values come only from setters; nothing is derived
 * or validated.
 */
package com.talbero.payment;

import java.util.List;

public class ITransactVoidPaymentServiceResponse extends AbstractITransactPaymentServiceResponse {
    private String id;
    /**
     * xid is an int here but a String in the pre-authorization response, so copying between the
     * two needs a parse, and text like A17 cannot be held here; an unset xid reads as 0.
     */
    private int xid;
    private String created;
    private int amount;
    private int tax;
    /**
     * surcharge_amount is an int here, like amount and tax, so a sum such as amount + tax +
     * surcharge_amount needs no parsing but wraps silently past 2,147,483,647.
     */
    private int surcharge_amount;
    private int authorized_amount;
    private String authorization_code;
    private String avs_category;
    private String avs_response;
    private String cvv_response;
    /**
     * Unlike the pre-authorization response, balance and credited_amount carry no underscore; the
     * accessor names are the same in both, so the bean properties match across the two classes.
     */
    private int balance;
    private String status;
    /**
     * A primitive boolean, so a response that never set it reads as not settled.
     */
    private boolean settled;
    private String instrument;
    /**
     * getMetadata and getCredits return the very list passed to the setter, so edits through
     * either are shared, and both are null until set.
     */
    private List<ITransactMetaDataResponse> metadata;
    private ITransactPaymentSoruceResponse payment_source;
    private List<ITransactCreditsResponse> credits;
    private int credited_amount;
    private String auth_type;

    public ITransactVoidPaymentServiceResponse(String preAuthTransactionId) {
    }

    public ITransactVoidPaymentServiceResponse() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getXid() {
        return xid;
    }

    public void setXid(int xid) {
        this.xid = xid;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getTax() {
        return tax;
    }

    public void setTax(int tax) {
        this.tax = tax;
    }

    public int getSurcharge_amount() {
        return surcharge_amount;
    }

    public void setSurcharge_amount(int surcharge_amount) {
        this.surcharge_amount = surcharge_amount;
    }

    public int getAuthorized_amount() {
        return authorized_amount;
    }

    public void setAuthorized_amount(int authorized_amount) {
        this.authorized_amount = authorized_amount;
    }

    public String getAuthorization_code() {
        return authorization_code;
    }

    public void setAuthorization_code(String authorization_code) {
        this.authorization_code = authorization_code;
    }

    public String getAvs_category() {
        return avs_category;
    }

    public void setAvs_category(String avs_category) {
        this.avs_category = avs_category;
    }

    public String getAvs_response() {
        return avs_response;
    }

    public void setAvs_response(String avs_response) {
        this.avs_response = avs_response;
    }

    public String getCvv_response() {
        return cvv_response;
    }

    public void setCvv_response(String cvv_response) {
        this.cvv_response = cvv_response;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSettled() {
        return settled;
    }

    public void setSettled(boolean settled) {
        this.settled = settled;
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public List<ITransactMetaDataResponse> getMetadata() {
        return metadata;
    }

    public void setMetadata(List<ITransactMetaDataResponse> metadata) {
        this.metadata = metadata;
    }

    public ITransactPaymentSoruceResponse getPayment_source() {
        return payment_source;
    }

    public void setPayment_source(ITransactPaymentSoruceResponse payment_source) {
        this.payment_source = payment_source;
    }

    public List<ITransactCreditsResponse> getCredits() {
        return credits;
    }

    public void setCredits(List<ITransactCreditsResponse> credits) {
        this.credits = credits;
    }

    public int getCredited_amount() {
        return credited_amount;
    }

    public void setCredited_amount(int credited_amount) {
        this.credited_amount = credited_amount;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }
}
