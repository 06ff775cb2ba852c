/*
 * Publishes two metafield identifiers, built at interface initialization by
 * MetafieldIdFactory.valueOf from the strings dualGkey and dummy.
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the dual table metafields.
 */
public interface DualField {
	public static final MetafieldId DUAL_GKEY = MetafieldIdFactory.valueOf("dualGkey");
	public static final MetafieldId DUMMY = MetafieldIdFactory.valueOf("dummy");
}
