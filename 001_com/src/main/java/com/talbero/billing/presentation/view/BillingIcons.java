/*
 * Cannot be instantiated: abstract, with only a private constructor.
 */
package com.talbero.billing.presentation.view;

public abstract class BillingIcons {

    private BillingIcons() {
    }
}
