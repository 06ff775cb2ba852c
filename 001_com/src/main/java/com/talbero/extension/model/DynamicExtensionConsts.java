package com.talbero.extension.model;

import com.talbero.framework.ExtensionDataModelField;
import com.talbero.framework.ExtensionModelBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Field ids shared by the dynamic (customer-defined) entities and the custom flex fields of system entities.
 */
public final class DynamicExtensionConsts {

	/** Dynamic component holding the fields of a customer-defined entity. */
	public static final MetafieldId CUSTOM_ENTITY_FIELDS = ExtensionModelBizMetafield.CUSTOM_ENTITY_FIELDS;

	/** Primary key of a customer-defined entity. */
	public static final MetafieldId CUSTOM_ENTITY_GKEY = ExtensionModelBizMetafield.CUSTOM_ENTITY_GKEY;

	/** Dynamic component holding the custom flex fields added to a system entity. */
	public static final MetafieldId CUSTOM_FLEX_FIELDS = MetafieldIdFactory.valueOf("customFlexFields");

	/** Column length of a modification field. */
	public static final MetafieldId MODIFICATION_FIELD_LENGTH = ExtensionDataModelField.MEXTMFV_COLUMN_LENGTH;

	private DynamicExtensionConsts() {
	}
}
