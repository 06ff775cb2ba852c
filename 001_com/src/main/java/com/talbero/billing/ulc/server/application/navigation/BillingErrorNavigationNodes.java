package com.talbero.billing.ulc.server.application.navigation;

/**
 * This class represent custom error navigation node ids.
 */

public abstract class BillingErrorNavigationNodes {

    /**
     * Private constructor keeps this holder of error navigation ids from being instantiated.
     */
    private BillingErrorNavigationNodes() {
    }

}
