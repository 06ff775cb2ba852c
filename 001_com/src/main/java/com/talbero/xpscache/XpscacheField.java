/*
 * Declares the metafield ids of the XPS cached object fields, each made by the metafield id
 * factory from its field name. The purge manager filters on the action and changed fields to find
 * deleted objects that are past their retention days.
 */
package com.talbero.xpscache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the metafields of the XPS cache entities.
 */
public interface XpscacheField {
	public static final MetafieldId XPSOBJ_ACTION = MetafieldIdFactory.valueOf("xpsobjAction");
	public static final MetafieldId XPSOBJ_CHANGED = MetafieldIdFactory.valueOf("xpsobjChanged");
	public static final MetafieldId XPSOBJ_DATA = MetafieldIdFactory.valueOf("xpsobjData");
	public static final MetafieldId XPSOBJ_GKEY = MetafieldIdFactory.valueOf("xpsobjGkey");
	public static final MetafieldId XPSOBJ_N4_GKEY = MetafieldIdFactory.valueOf("xpsobjN4Gkey");
	public static final MetafieldId XPSOBJ_TABLE_ID = MetafieldIdFactory.valueOf("xpsobjTableId");
	public static final MetafieldId XPSOBJ_YARD = MetafieldIdFactory.valueOf("xpsobjYard");
}
