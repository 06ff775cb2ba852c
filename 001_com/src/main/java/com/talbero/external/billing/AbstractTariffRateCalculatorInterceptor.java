package com.talbero.external.billing;

import com.talbero.external.framework.AbstractExtensionCallback;

/**
 * Base class for code extensions that calculate tariff rates.
 */
public abstract class AbstractTariffRateCalculatorInterceptor extends AbstractExtensionCallback implements ETariffRateCalculatorInterceptor {
}
