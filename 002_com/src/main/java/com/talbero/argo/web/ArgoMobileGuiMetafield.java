/*
 * Metafield ids for the last operator, complex, facility and yard scope fields and a reset button,
 * each created once from its string name through MetafieldIdFactory.
 */
package com.talbero.argo.web;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

public interface ArgoMobileGuiMetafield {
	
	public static final MetafieldId LAST_OPERATOR = MetafieldIdFactory.valueOf("lastOperator");	
	public static final MetafieldId LAST_FACILITY = MetafieldIdFactory.valueOf("lastFacility");
	public static final MetafieldId LAST_COMPLEX = MetafieldIdFactory.valueOf("lastComplex");
	public static final MetafieldId LAST_YARD = MetafieldIdFactory.valueOf("lastYard");
	public static final MetafieldId RESET_BUTTON = MetafieldIdFactory.valueOf("resetButton");
}
