package com.talbero.billing.portal;

import com.talbero.framework.portal.PortalConsts;

/**
 * This class extends PortalConsts and adds additional API related constants.
 */
public class ApiConsts extends PortalConsts {
	/**
	 * These statics are public and not final, so any code can reassign them at runtime.
	 */
	public static String BILLING_FACADE = "billingFacade";
	public static String GENERATE = "generate";
}
