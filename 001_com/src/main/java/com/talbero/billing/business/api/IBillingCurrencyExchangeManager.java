/*
 * Picks the currency exchange rule for a service extract and customer pair; the answer may be
 * null, so callers need their own default.
 */
package com.talbero.billing.business.api;

import com.talbero.argo.business.services.IServiceExtract;
import com.talbero.billing.business.atoms.BillingCurrencyExchangeRuleEnum;
import com.talbero.billing.business.model.Customer;

import org.jetbrains.annotations.Nullable;

public interface IBillingCurrencyExchangeManager {

    @Nullable
    public BillingCurrencyExchangeRuleEnum getCurrencyExchangeRuleValue(IServiceExtract inServiceExtract, Customer inCustomer);

}
