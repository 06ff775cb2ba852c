/*
 * Holds no members; the private constructor alone prevents any instance from being created.
 */
package com.talbero.billing.business.api;

public class BillingQueryUtils {

    private BillingQueryUtils() {
    }
}
