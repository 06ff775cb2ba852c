package com.talbero.billing.ulc.server.application.view;

/**
 * This class represents custom icon ids.
 */

public abstract class BillingIcons {

    /**
     * Private constructor: this class is only a holder for icon ids and is never instantiated.
     */
    private BillingIcons() {
		}

}
