/*
 * Holds the result of turning payment details into a token: the token string, a flag for whether
 * it has been used, and an optional payment-source record. Fields start at their Java defaults
 * (null, false) and are filled only through the setters.
 */
package com.talbero.payment;

import org.jetbrains.annotations.Nullable;

/**
 *
 * This is response of payment tokenization
 */
public class ITransactCreateTokenPaymentServiceResponse extends AbstractITransactPaymentServiceResponse {
   public ITransactCreateTokenPaymentServiceResponse() {
   }

    public ITransactCreateTokenPaymentServiceResponse(ITransactPaymentServiceRequest paymentSourceRequest) {
    }

    private String token;
    private boolean used;
    private @Nullable ITransactPaymentSoruceResponse payment_source;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public @Nullable ITransactPaymentSoruceResponse getPayment_source() {
        return payment_source;
    }

    public void setPayment_source(@Nullable ITransactPaymentSoruceResponse payment_source) {
        this.payment_source = payment_source;
    }
}
