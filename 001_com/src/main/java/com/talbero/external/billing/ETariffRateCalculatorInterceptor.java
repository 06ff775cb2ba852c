package com.talbero.external.billing;

import com.talbero.argo.com.navis.external.argo.EArgoInterceptor;

import java.util.Map;

/**
 * Rate hook whose inputs and results share the single map argument.
 */
public interface ETariffRateCalculatorInterceptor extends EArgoInterceptor {
	
	/**
	 * Code extension for Tariff rate calculator.
	 */
	void calculateRate(Map inOutMap);
}
