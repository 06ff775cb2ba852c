/*
 * Declares country and state metafield ids as interface constants, each created from a camel-case
 * string through MetafieldIdFactory.valueOf.
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the reference (country and state) entity metafields.
 */
public interface ReferenceField {
	public static final MetafieldId CNTRY_OFFICIAL_NAME = MetafieldIdFactory.valueOf("cntryOfficialName");
	/**
	 * The two STATE_ ids share the state prefix, so STATE_CODE maps to stateCode.
	 */
	public static final MetafieldId STATE_CNTRY = MetafieldIdFactory.valueOf("stateCntry");
	public static final MetafieldId STATE_CODE = MetafieldIdFactory.valueOf("stateCode");
}
