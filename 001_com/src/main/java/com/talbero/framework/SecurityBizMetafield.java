/*
 * Declares security metafield ids for application, business user, privilege and role data as
 * interface constants. Each is built by passing the camel-case form of the constant name to
 * MetafieldIdFactory.valueOf. The interface stores no field data, only these id objects.
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies security metafields that are not mapped to a single entity field.
 */
public interface SecurityBizMetafield {
	public static final MetafieldId APP_CLIENT_SECRET = MetafieldIdFactory.valueOf("appClientSecret");
	public static final MetafieldId BUSER_CURRENT_PASSWORD = MetafieldIdFactory.valueOf("buserCurrentPassword");
	public static final MetafieldId BUSER_FULL_NAME = MetafieldIdFactory.valueOf("buserFullName");
	public static final MetafieldId BUSER_NEW_PASSWORD = MetafieldIdFactory.valueOf("buserNewPassword");
	/**
	 * The PRIV_ ids are listed alphabetically, like the rest of the file, and all use the priv
	 * prefix in their strings.
	 */
	public static final MetafieldId PRIV_DEBUG_HISTORY = MetafieldIdFactory.valueOf("privDebugHistory");
	public static final MetafieldId PRIV_DESC = MetafieldIdFactory.valueOf("privDesc");
	public static final MetafieldId PRIV_FEATURES = MetafieldIdFactory.valueOf("privFeatures");
	public static final MetafieldId PRIV_ID = MetafieldIdFactory.valueOf("privId");
	public static final MetafieldId PRIV_INITIAL_VERSION = MetafieldIdFactory.valueOf("privInitialVersion");
	/**
	 * The camel-case rule keeps every word of the name, so
	 * PRIV_LICENSE_DISABLE_FOR_CURRENT_LOGIN_SCOPE becomes privLicenseDisableForCurrentLoginScope.
	 */
	public static final MetafieldId PRIV_LICENSE_DISABLE_FOR_CURRENT_LOGIN_SCOPE = MetafieldIdFactory.valueOf("privLicenseDisableForCurrentLoginScope");
	public static final MetafieldId PRIV_NAME = MetafieldIdFactory.valueOf("privName");
	public static final MetafieldId PRIV_ROLE_NAME = MetafieldIdFactory.valueOf("privRoleName");
	public static final MetafieldId PRIV_SCOPE = MetafieldIdFactory.valueOf("privScope");
	public static final MetafieldId ROLE_PRIVILEGES = MetafieldIdFactory.valueOf("rolePrivileges");
	public static final MetafieldId VERIFIED_PASSWORD = MetafieldIdFactory.valueOf("verifiedPassword");
}
