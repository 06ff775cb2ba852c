package com.talbero.argo.business.model;

import com.talbero.framework.util.BizViolation;

import java.util.Date;

/**
 * Billing services of the billing module, for use by the Argo modules.
 */
public interface ArgoBillingManager {

    String authorizeCreditCardPayment(String inUnitId, Double inAmount, Date inPaymentDate, String inVisitId) throws BizViolation;
}
