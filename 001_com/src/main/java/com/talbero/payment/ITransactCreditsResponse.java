/*
 * Carries one credit entry within a payment response: an amount, a state, a settled flag and a
 * surcharge amount. The amount is an int but surcharge_amount is a String, so adding the two needs
 * the string parsed first.
 */
package com.talbero.payment;

/**
 *
 * This is a sub information of iTransact payment credits, part of payment response
 */
public class ITransactCreditsResponse extends AbstractITransactPaymentServiceResponse {
    private int amount;
    private String state;
    private boolean settled;
    private String surcharge_amount;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isSettled() {
        return settled;
    }

    public void setSettled(boolean settled) {
        this.settled = settled;
    }

    public String getSurcharge_amount() {
        return surcharge_amount;
    }

    public void setSurcharge_amount(String surcharge_amount) {
        this.surcharge_amount = surcharge_amount;
    }
}
