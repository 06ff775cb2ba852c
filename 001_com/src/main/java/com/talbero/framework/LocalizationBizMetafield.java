package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies resource bundle metafields that are not mapped to a single entity field.
 */
public interface LocalizationBizMetafield {
	public static final MetafieldId CFGBUND_RESOURCES_TABLE_KEY = MetafieldIdFactory.valueOf("cfgbundResourcesTableKey");
}
