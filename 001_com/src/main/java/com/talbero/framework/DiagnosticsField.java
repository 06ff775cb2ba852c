/*
 * Publishes the six metafield identifiers of the diagnostic result entity, each built by
 * MetafieldIdFactory.valueOf from a string starting with diagres when the interface is
 * initialized.
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the diagnostic result entity metafields.
 */
public interface DiagnosticsField {
	public static final MetafieldId DIAGRES_CHANGED = MetafieldIdFactory.valueOf("diagresChanged");
	public static final MetafieldId DIAGRES_COMMENT = MetafieldIdFactory.valueOf("diagresComment");
	public static final MetafieldId DIAGRES_GKEY = MetafieldIdFactory.valueOf("diagresGkey");
	/**
	 * DIAGRES_NODE_NAME and DIAGRES_TARGET_NODE_NAME pass different strings and are separate ids.
	 */
	public static final MetafieldId DIAGRES_NODE_NAME = MetafieldIdFactory.valueOf("diagresNodeName");
	public static final MetafieldId DIAGRES_TARGET_NODE_NAME = MetafieldIdFactory.valueOf("diagresTargetNodeName");
	public static final MetafieldId DIAGRES_TEST_TYPE = MetafieldIdFactory.valueOf("diagresTestType");
}
