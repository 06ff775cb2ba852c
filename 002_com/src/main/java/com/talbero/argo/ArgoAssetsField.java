/*
 * Holds ten metafield ids for digital assets, each made once by MetafieldIdFactory.valueOf when
 * the interface is first initialized. Each string is the constant name in camel case, so
 * DA_PRE_DEPLOYED becomes "daPreDeployed", and the constants run in alphabetical order.
 */
package com.talbero.argo;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the metafields of the digital asset entity.
 */
public interface ArgoAssetsField {
	public static final MetafieldId DA_BYTE_ARRAY = MetafieldIdFactory.valueOf("daByteArray");
	public static final MetafieldId DA_DESCRIPTION = MetafieldIdFactory.valueOf("daDescription");
	public static final MetafieldId DA_FORMAT = MetafieldIdFactory.valueOf("daFormat");
	public static final MetafieldId DA_GKEY = MetafieldIdFactory.valueOf("daGkey");
	public static final MetafieldId DA_ID = MetafieldIdFactory.valueOf("daId");
	public static final MetafieldId DA_OPERATOR = MetafieldIdFactory.valueOf("daOperator");
	public static final MetafieldId DA_PRE_DEPLOYED = MetafieldIdFactory.valueOf("daPreDeployed");
	/**
	 * ArgoBizMetafield.DA_SHORT_DESCRIPTION uses the same name and string, so a class implementing
	 * both interfaces must put the interface name before this field, because Java rejects an
	 * ambiguous simple field name.
	 */
	public static final MetafieldId DA_SHORT_DESCRIPTION = MetafieldIdFactory.valueOf("daShortDescription");
	public static final MetafieldId DA_SOURCE = MetafieldIdFactory.valueOf("daSource");
	public static final MetafieldId DA_TITLE = MetafieldIdFactory.valueOf("daTitle");
}
