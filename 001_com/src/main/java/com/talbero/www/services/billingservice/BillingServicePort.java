/*
 * Remote interface for the billing port; it declares no operations.
 */
package com.talbero.www.services.billingservice;

import java.rmi.Remote;

public interface BillingServicePort extends Remote {

}
