package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies reference metafields that are not mapped to a single entity field.
 */
public interface ReferenceBizMetafield {
	public static final MetafieldId CNTRY_STATE_TABLE_KEY = MetafieldIdFactory.valueOf("cntryStateTableKey");
}
