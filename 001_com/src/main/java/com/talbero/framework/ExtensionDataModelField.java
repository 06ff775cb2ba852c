/*
 * Publishes the model extension metafield identifiers, each built by MetafieldIdFactory.valueOf
 * from its string when the interface is initialized. The groups MEXTCE, MEXTME, MEXTMFV, MEXTMF,
 * MEXTSI, MEXTSS and PEREV share the interface, ordered by constant name, so MEXTMFV_ sorts ahead
 * of MEXTMF_.
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the model extension entity metafields.
 */
public interface ExtensionDataModelField {
	public static final MetafieldId MEXTCE_ALIAS = MetafieldIdFactory.valueOf("mextceAlias");
	public static final MetafieldId MEXTCE_TABLE_NAME = MetafieldIdFactory.valueOf("mextceTableName");
	public static final MetafieldId MEXTME_ENABLED = MetafieldIdFactory.valueOf("mextmeEnabled");
	public static final MetafieldId MEXTME_ENTITY_NAME = MetafieldIdFactory.valueOf("mextmeEntityName");
	public static final MetafieldId MEXTME_ENTITY_SUB_TYPE = MetafieldIdFactory.valueOf("mextmeEntitySubType");
	public static final MetafieldId MEXTME_SCHEMA_STATE = MetafieldIdFactory.valueOf("mextmeSchemaState");
	public static final MetafieldId MEXTMFV_COLUMN_LENGTH = MetafieldIdFactory.valueOf("mextmfvColumnLength");
	/**
	 * MEXTMFV_COLUMN_NAME is declared again, with the same string, in ExtensionModelBizMetafield,
	 * as is MEXTMF_FIELD_ID below; a class implementing both interfaces must qualify either name
	 * to compile.
	 */
	public static final MetafieldId MEXTMFV_COLUMN_NAME = MetafieldIdFactory.valueOf("mextmfvColumnName");
	public static final MetafieldId MEXTMF_ENABLED = MetafieldIdFactory.valueOf("mextmfEnabled");
	public static final MetafieldId MEXTMF_FIELD_ID = MetafieldIdFactory.valueOf("mextmfFieldId");
	/**
	 * MEXTMF_FIELD_ID_CLASS_NAME extends the string of MEXTMF_FIELD_ID with ClassName and is a
	 * separate id.
	 */
	public static final MetafieldId MEXTMF_FIELD_ID_CLASS_NAME = MetafieldIdFactory.valueOf("mextmfFieldIdClassName");
	public static final MetafieldId MEXTMF_FIELD_TYPE = MetafieldIdFactory.valueOf("mextmfFieldType");
	public static final MetafieldId MEXTMF_MODIFICATION_CURRENT_VERSION = MetafieldIdFactory.valueOf("mextmfModificationCurrentVersion");
	public static final MetafieldId MEXTMF_PARENT_ENTITY = MetafieldIdFactory.valueOf("mextmfParentEntity");
	public static final MetafieldId MEXTSI_HBM_MAPPING = MetafieldIdFactory.valueOf("mextsiHbmMapping");
	public static final MetafieldId MEXTSS_CHANGED = MetafieldIdFactory.valueOf("mextssChanged");
	public static final MetafieldId MEXTSS_CURRENT_SNAPSHOT = MetafieldIdFactory.valueOf("mextssCurrentSnapshot");
	public static final MetafieldId MEXTSS_ENABLED = MetafieldIdFactory.valueOf("mextssEnabled");
	public static final MetafieldId MEXTSS_GKEY = MetafieldIdFactory.valueOf("mextssGkey");
	/**
	 * The string here is mextssSnapShotName with a capital S in Shot, which is why the constant
	 * reads SNAP_SHOT; PEREV_SNAPSHOT below passes snapshot as one lower-case word.
	 */
	public static final MetafieldId MEXTSS_SNAP_SHOT_NAME = MetafieldIdFactory.valueOf("mextssSnapShotName");
	public static final MetafieldId MEXTSS_UPGRADE_ON_RESTART = MetafieldIdFactory.valueOf("mextssUpgradeOnRestart");
	public static final MetafieldId PEREV_CREATED = MetafieldIdFactory.valueOf("perevCreated");
	public static final MetafieldId PEREV_SNAPSHOT = MetafieldIdFactory.valueOf("perevSnapshot");
}
