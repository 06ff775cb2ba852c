/*
 * Names each integration service metafield with a MetafieldId obtained from
 * MetafieldIdFactory.valueOf, one per constant, when the interface is initialized. Interface
 * fields are implicitly public, static and final, so the modifiers written here add nothing. Each
 * string is the constant name in camel case, so INTSERV_MSG_PROCESSING_GROUP maps to
 * "intservMsgProcessingGroup".
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the integration service entity metafields.
 */
public interface IntegrationServiceField {
	public static final MetafieldId INTSERV_ACTIVE = MetafieldIdFactory.valueOf("intservActive");
	public static final MetafieldId INTSERV_DEFAULT = MetafieldIdFactory.valueOf("intservDefault");
	public static final MetafieldId INTSERV_DIRECTION = MetafieldIdFactory.valueOf("intservDirection");
	public static final MetafieldId INTSERV_GKEY = MetafieldIdFactory.valueOf("intservGkey");
	public static final MetafieldId INTSERV_GROUP = MetafieldIdFactory.valueOf("intservGroup");
	public static final MetafieldId INTSERV_MSG_PROCESSING_GROUP = MetafieldIdFactory.valueOf("intservMsgProcessingGroup");
	public static final MetafieldId INTSERV_NAME = MetafieldIdFactory.valueOf("intservName");
	/**
	 * This constant only identifies a field. The interface holds no password value, just the
	 * string "intservPassword" passed to the factory.
	 */
	public static final MetafieldId INTSERV_PASSWORD = MetafieldIdFactory.valueOf("intservPassword");
	public static final MetafieldId INTSERV_PROCESS_EXTENSION = MetafieldIdFactory.valueOf("intservProcessExtension");
	public static final MetafieldId INTSERV_SCOPE_GKEY = MetafieldIdFactory.valueOf("intservScopeGkey");
	public static final MetafieldId INTSERV_SCOPE_LEVEL = MetafieldIdFactory.valueOf("intservScopeLevel");
	public static final MetafieldId INTSERV_TYPE = MetafieldIdFactory.valueOf("intservType");
	public static final MetafieldId INTSERV_URL = MetafieldIdFactory.valueOf("intservUrl");
	public static final MetafieldId INTSERV_USER_ID = MetafieldIdFactory.valueOf("intservUserId");
}
