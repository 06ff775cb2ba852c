/*
 * Server-side binding for the billing port, which has no operations to implement.
 */
package com.talbero.www.services.billingservice;

public class BillingServiceSoapBindingImpl implements BillingServicePort{
}
