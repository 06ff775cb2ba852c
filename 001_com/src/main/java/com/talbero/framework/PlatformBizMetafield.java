/*
 * Declares platform component metafield identifiers through MetafieldIdFactory.valueOf, one string
 * each, when the interface is initialized. Every string is the camel-case form of its constant
 * name. Seven constants, CHANGED through CREATOR, PRIMARY_KEY and the two SCOPE names, carry no
 * platcomp prefix.
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the platform component metafields.
 */
public interface PlatformBizMetafield {
	public static final MetafieldId CHANGED = MetafieldIdFactory.valueOf("changed");
	public static final MetafieldId CHANGER = MetafieldIdFactory.valueOf("changer");
	public static final MetafieldId CREATED = MetafieldIdFactory.valueOf("created");
	public static final MetafieldId CREATOR = MetafieldIdFactory.valueOf("creator");
	public static final MetafieldId PLATCOMP_BACKING_ENTITY = MetafieldIdFactory.valueOf("platcompBackingEntity");
	public static final MetafieldId PLATCOMP_CONTENT_TYPE = MetafieldIdFactory.valueOf("platcompContentType");
	public static final MetafieldId PLATCOMP_DESC = MetafieldIdFactory.valueOf("platcompDesc");
	public static final MetafieldId PLATCOMP_ENABLED = MetafieldIdFactory.valueOf("platcompEnabled");
	public static final MetafieldId PLATCOMP_NAME = MetafieldIdFactory.valueOf("platcompName");
	public static final MetafieldId PLATCOMP_SUB_TYPE = MetafieldIdFactory.valueOf("platcompSubType");
	public static final MetafieldId PLATCOMP_TYPE = MetafieldIdFactory.valueOf("platcompType");
	public static final MetafieldId PLATCOMP_TYPE_MANAGER_DIAGNOSTICS = MetafieldIdFactory.valueOf("platcompTypeManagerDiagnostics");
	public static final MetafieldId PLATCOMP_TYPE_MENU_ITEM = MetafieldIdFactory.valueOf("platcompTypeMenuItem");
	public static final MetafieldId PLATCOMP_TYPE_SUPPORTED_EXPORT = MetafieldIdFactory.valueOf("platcompTypeSupportedExport");
	/**
	 * Each single letter in U_I becomes its own capitalized word, so the string reads
	 * "platcompTypeUIDiagnostics". Two-letter words such as ID in SCOPE_ID become "Id" instead.
	 */
	public static final MetafieldId PLATCOMP_TYPE_U_I_DIAGNOSTICS = MetafieldIdFactory.valueOf("platcompTypeUIDiagnostics");
	public static final MetafieldId PLATCOMP_VIEWABLE_CONTENT = MetafieldIdFactory.valueOf("platcompViewableContent");
	public static final MetafieldId PRIMARY_KEY = MetafieldIdFactory.valueOf("primaryKey");
	public static final MetafieldId SCOPE_ID = MetafieldIdFactory.valueOf("scopeId");
	public static final MetafieldId SCOPE_LEVEL_NAME = MetafieldIdFactory.valueOf("scopeLevelName");
}
