/*
 * Publishes the custom navigation node metafield identifiers, each made once, at interface
 * initialization, by passing its string to MetafieldIdFactory.valueOf; other code only reads these
 * constants.
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the custom navigation node entity metafields.
 */
public interface CustomNodeField {
	/**
	 * Every string here starts with custnode, and the constant name is that string split at each
	 * capital, so custnodeMenuContext becomes CUSTNODE_MENU_CONTEXT.
	 */
	public static final MetafieldId CUSTNODE_DESTINATION = MetafieldIdFactory.valueOf("custnodeDestination");
	public static final MetafieldId CUSTNODE_ENABLED = MetafieldIdFactory.valueOf("custnodeEnabled");
	public static final MetafieldId CUSTNODE_ID = MetafieldIdFactory.valueOf("custnodeId");
	public static final MetafieldId CUSTNODE_LABEL = MetafieldIdFactory.valueOf("custnodeLabel");
	public static final MetafieldId CUSTNODE_MENU_CONTEXT = MetafieldIdFactory.valueOf("custnodeMenuContext");
	public static final MetafieldId CUSTNODE_PARENT_ID = MetafieldIdFactory.valueOf("custnodeParentId");
	public static final MetafieldId CUSTNODE_POSITION = MetafieldIdFactory.valueOf("custnodePosition");
	public static final MetafieldId CUSTNODE_PRECEDING_ID = MetafieldIdFactory.valueOf("custnodePrecedingId");
	public static final MetafieldId CUSTNODE_SCOPE_GKEY = MetafieldIdFactory.valueOf("custnodeScopeGkey");
	public static final MetafieldId CUSTNODE_SCOPE_LEVEL = MetafieldIdFactory.valueOf("custnodeScopeLevel");
	public static final MetafieldId CUSTNODE_VARIFORM_ID = MetafieldIdFactory.valueOf("custnodeVariformId");
}
