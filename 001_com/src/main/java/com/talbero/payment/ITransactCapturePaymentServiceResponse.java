/*
 * Mutable result of an iTransact capture. It holds the transaction identity and timestamp, the
 * amounts, the authorization and verification responses, a status and settlement flag, the payment
 * source, metadata and credits, on top of the shared status fields from its base class.
 * AbstractPaymentService.iTransactCapturePayment returns one built with the two-argument
 * constructor.
 */
package com.talbero.payment;

import java.util.List;

public class ITransactCapturePaymentServiceResponse extends AbstractITransactPaymentServiceResponse {
    private String id;
    private int xid;
    private String created;
    /**
     * Amount, tax, authorized, balance and credited values are held as int, while surcharge_amount
     * is a String, so a caller that needs it as a number must parse it.
     */
    private int amount;
    private int tax;
    private String surcharge_amount;
    private int authorized_amount;
    private String authorization_code;
    private String avs_category;
    private String avs_response;
    private String cvv_response;
    private int balance;
    /**
     * Separate from the inherited _tranStatus field; getStatus and setStatus in this class read
     * and write only this one.
     */
    private String status;
    private boolean settled;
    private String instrument;
    /**
     * Lists and the payment source object are stored and returned by reference, so changes made
     * through either side are shared.
     */
    private List<ITransactMetaDataResponse> metadata;
    private ITransactPaymentSoruceResponse payment_source;
    private List<ITransactCreditsResponse> credits;
    private int credited_amount;
    private String auth_type;

    /**
     * All int fields start at 0, settled at false, and the String, list and object fields at null
     * until their setters run.
     */
    public ITransactCapturePaymentServiceResponse() {
    }

    public ITransactCapturePaymentServiceResponse(String inPreAuthTransactionId, Integer inAmount) {
    }

    public String getId() {
        return id;
    }

    public void setId(String inId) {
        this.id = inId;
    }

    public int getXid() {
        return xid;
    }

    public void setXid(int inXid) {
        this.xid = inXid;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String inCreated) {
        this.created = inCreated;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int inAmount) {
        this.amount = inAmount;
    }

    public int getTax() {
        return tax;
    }

    public void setTax(int inTax) {
        this.tax = inTax;
    }

    public String getSurcharge_amount() {
        return surcharge_amount;
    }

    public void setSurcharge_amount(String inSurchargeAmount) {
        this.surcharge_amount = inSurchargeAmount;
    }

    public int getAuthorized_amount() {
        return authorized_amount;
    }

    public void setAuthorized_amount(int inAuthorizedAmount) {
        this.authorized_amount = inAuthorizedAmount;
    }

    public String getAuthorization_code() {
        return authorization_code;
    }

    public void setAuthorization_code(String inAuthorizationCode) {
        this.authorization_code = inAuthorizationCode;
    }

    public String getAvs_category() {
        return avs_category;
    }

    public void setAvs_category(String inAvsCategory) {
        this.avs_category = inAvsCategory;
    }

    public String getAvs_response() {
        return avs_response;
    }

    public void setAvs_response(String inAvsResponse) {
        this.avs_response = inAvsResponse;
    }

    public String getCvv_response() {
        return cvv_response;
    }

    public void setCvv_response(String inCvvResponse) {
        this.cvv_response = inCvvResponse;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int inBalance) {
        this.balance = inBalance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String inStatus) {
        this.status = inStatus;
    }

    public boolean isSettled() {
        return settled;
    }

    public void setSettled(boolean inSettled) {
        this.settled = inSettled;
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String inInstrument) {
        this.instrument = inInstrument;
    }

    public List<ITransactMetaDataResponse> getMetadata() {
        return metadata;
    }

    public void setMetadata(List<ITransactMetaDataResponse> inMetadata) {
        this.metadata = inMetadata;
    }

    public ITransactPaymentSoruceResponse getPayment_source() {
        return payment_source;
    }

    public void setPayment_source(ITransactPaymentSoruceResponse inPaymentSource) {
        this.payment_source = inPaymentSource;
    }

    public List<ITransactCreditsResponse> getCredits() {
        return credits;
    }

    public void setCredits(List<ITransactCreditsResponse> inCredits) {
        this.credits = inCredits;
    }

    public int getCredited_amount() {
        return credited_amount;
    }

    public void setCredited_amount(int inCreditedAmount) {
        this.credited_amount = inCreditedAmount;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(String inAuthType) {
        this.auth_type = inAuthType;
    }
}
