/*
 * Declares no members; BillingHostServices implements it, so it serves only as its type.
 */
package com.talbero.billing.webservice;

public interface IBillingHostServices {

}
