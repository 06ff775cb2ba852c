package com.talbero.payment;

/**
 * Registered under BEAN_ID. AbstractPaymentService skips auditing when no bean with this id
 * exists.
 */
public interface IPaymentServiceAuditor {

    /**
     * Bean ID for the auditor component.
     */
    String BEAN_ID = "paymentServiceAuditor";

    /**
     * Audits/persists authorize, capture and/or void request and response
     * @param inReq the request
     * @param inResp the response
     */
    void onSave(PaymentServiceRequest inReq, PaymentServiceResponse inResp);

    /**
     * Audits/persists customer profile creation, update and delete request and response
     * @param inReq the request
     * @param inResp the response
     */
    void onSave(PaymentServiceRequest inReq, PaymentServiceProfileResponse inResp);

}
