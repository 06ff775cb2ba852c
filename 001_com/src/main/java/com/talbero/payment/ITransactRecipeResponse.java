/*
 * Holds a billing recipe as nested in ITransactSubscriptionsResponse: a name and the deleted,
 * every, period and billing values. Every field is a String, so a numeric every value must be
 * parsed before arithmetic, and any field may be null.
 */
package com.talbero.payment;

public class ITransactRecipeResponse extends AbstractITransactPaymentServiceResponse {

    private String name;
    private String deleted;
    private String every;
    private String period;
    private String billing;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getEvery() {
        return every;
    }

    public void setEvery(String every) {
        this.every = every;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getBilling() {
        return billing;
    }

    public void setBilling(String billing) {
        this.billing = billing;
    }
}
