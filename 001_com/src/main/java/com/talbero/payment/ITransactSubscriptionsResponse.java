/*
 * Holds a subscription record: its id, description, status, reps and total, a nested recipe, the
 * payment source it uses, and surcharge details. Each setter stores its value as given and each
 * getter returns it unchanged; nothing is derived.
 */
package com.talbero.payment;

/**
 *
 * This is response to subscription payment
 */
public class ITransactSubscriptionsResponse extends AbstractITransactPaymentServiceResponse {

    private String id;
    private String description;
    private String status;
    /**
     * reps and total are Strings, not numbers, so totals of 10.00 and 10 are unequal here and any
     * arithmetic needs parsing first.
     */
    private String reps;
    private String total;
    private ITransactRecipeResponse recipe;
    private ITransactPaymentSoruceResponse payment_source;
    private String surcharge_amount;
    /**
     * payment_source_will_surcharge is a String, not a boolean, so callers compare its text rather
     * than test a flag; it is null until set.
     */
    private String payment_source_will_surcharge;

    public String getSurcharge_amount() {
        return surcharge_amount;
    }

    public void setSurcharge_amount(String surcharge_amount) {
        this.surcharge_amount = surcharge_amount;
    }

    public String getPayment_source_will_surcharge() {
        return payment_source_will_surcharge;
    }

    public void setPayment_source_will_surcharge(String payment_source_will_surcharge) {
        this.payment_source_will_surcharge = payment_source_will_surcharge;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReps() {
        return reps;
    }

    public void setReps(String reps) {
        this.reps = reps;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public ITransactRecipeResponse getRecipe() {
        return recipe;
    }

    public void setRecipe(ITransactRecipeResponse recipe) {
        this.recipe = recipe;
    }

    public ITransactPaymentSoruceResponse getPayment_source() {
        return payment_source;
    }

    public void setPayment_source(ITransactPaymentSoruceResponse payment_source) {
        this.payment_source = payment_source;
    }
}
