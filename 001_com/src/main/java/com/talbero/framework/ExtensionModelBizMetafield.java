/*
 * Publishes ten model extension metafield identifiers built by MetafieldIdFactory.valueOf when the
 * interface is initialized; other code only reads them.
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies model extension metafields that are not mapped to a single entity field.
 */
public interface ExtensionModelBizMetafield {
	public static final MetafieldId CUSTOM_ENTITY_FIELDS = MetafieldIdFactory.valueOf("customEntityFields");
	public static final MetafieldId CUSTOM_ENTITY_GKEY = MetafieldIdFactory.valueOf("customEntityGkey");
	public static final MetafieldId MEXTME_CUSTOM_ENTITY_CURRENT_FIELDS = MetafieldIdFactory.valueOf("mextmeCustomEntityCurrentFields");
	public static final MetafieldId MEXTME_SYSTEM_ENTITY_CURRENT_FIELDS = MetafieldIdFactory.valueOf("mextmeSystemEntityCurrentFields");
	/**
	 * MEXTMFV_COLUMN_NAME and MEXTMF_FIELD_ID repeat ExtensionDataModelField with identical
	 * strings; a class implementing both interfaces must qualify them, and a change to either
	 * string has to be made in both places to keep one id per name.
	 */
	public static final MetafieldId MEXTMFV_COLUMN_NAME = MetafieldIdFactory.valueOf("mextmfvColumnName");
	public static final MetafieldId MEXTMF_FIELD_ID = MetafieldIdFactory.valueOf("mextmfFieldId");
	public static final MetafieldId MEXTSS_IS_CURRENT_LOADED_SNAPSHOT = MetafieldIdFactory.valueOf("mextssIsCurrentLoadedSnapshot");
	public static final MetafieldId PARENT_ALIAS = MetafieldIdFactory.valueOf("parentAlias");
	public static final MetafieldId PEREV_APPLIES_TO_CURRENT_JVM = MetafieldIdFactory.valueOf("perevAppliesToCurrentJvm");
	public static final MetafieldId PEREV_JVM_SEQUENCE = MetafieldIdFactory.valueOf("perevJvmSequence");
}
