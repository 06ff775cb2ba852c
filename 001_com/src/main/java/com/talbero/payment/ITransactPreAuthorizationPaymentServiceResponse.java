/*
 * Holds the outcome of a pre-authorization: identifiers, amounts, address and card-check results,
 * status, a settled flag, and nested metadata, payment source and credit lists. Its property names
 * match ITransactVoidPaymentServiceResponse, but here xid and surcharge_amount are Strings. All
 * values come from setters after construction; nothing is computed or checked.
 */
package com.talbero.payment;

import java.util.List;

public class ITransactPreAuthorizationPaymentServiceResponse extends  AbstractITransactPaymentServiceResponse{

    private String id;
    private String xid;
    private String created;
    /**
     * Amounts are ints, so each stays within 2,147,483,647 and an unset amount reads as 0, the
     * same as a real zero.
     */
    private int amount;
    private int tax;
    /**
     * surcharge_amount is a String while amount, tax and authorized_amount are ints, so a total
     * mixing them needs the string parsed, and a null or non-numeric value makes that parse fail.
     */
    private String surcharge_amount;
    private int authorized_amount;
    private String authorization_code;
    private String avs_category;
    private String avs_response;
    private String cvv_response;
    /**
     * The fields carry an underscore but getBalance and getCredited_amount do not, so the bean
     * properties are balance and credited_amount; renaming the accessors changes those names,
     * while renaming the fields does not.
     */
    private int _balance;
    private String status;
    private boolean settled;
    private String instrument;
    /**
     * Lists are stored and returned as the same reference, so adding to the list from getMetadata
     * or getCredits changes this response; a list never set is null, not empty.
     */
    private List<ITransactMetaDataResponse> metadata;
    private ITransactPaymentSoruceResponse payment_source;
    private List<ITransactCreditsResponse> credits;
    private int _credited_amount;
    private String auth_type;

    public ITransactPreAuthorizationPaymentServiceResponse() {
    }

    public ITransactPreAuthorizationPaymentServiceResponse(ITransactPaymentServiceRequest paymentSourceResponse) {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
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

    public String getSurcharge_amount() {
        return surcharge_amount;
    }

    public void setSurcharge_amount(String surcharge_amount) {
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
        return _balance;
    }

    public void setBalance(int balance) {
        this._balance = balance;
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
        return _credited_amount;
    }

    public void setCredited_amount(int credited_amount) {
        this._credited_amount = credited_amount;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }
}
