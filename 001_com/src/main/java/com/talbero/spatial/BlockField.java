/*
 * Declares metafield ids for block-level fields, grouped by the prefixes ABL, ASN and AST. Each is
 * made by MetafieldIdFactory.valueOf from its camel-case name.
 */
package com.talbero.spatial;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the metafields of the blocks, sections and stacks of the spatial model.
 */
public interface BlockField {
	/**
	 * The ABL ids hold the convention ids: one tier id and two row ids, standard and alternate.
	 */
	public static final MetafieldId ABL_CONV_ID_ROW_ALT = MetafieldIdFactory.valueOf("ablConvIdRowAlt");
	public static final MetafieldId ABL_CONV_ID_ROW_STD = MetafieldIdFactory.valueOf("ablConvIdRowStd");
	public static final MetafieldId ABL_CONV_ID_TIER = MetafieldIdFactory.valueOf("ablConvIdTier");

	public static final MetafieldId ASN_COL_TABLE_OFFSET = MetafieldIdFactory.valueOf("asnColTableOffset");
	public static final MetafieldId ASN_CONV_ID_COL = MetafieldIdFactory.valueOf("asnConvIdCol");
	/**
	 * BlockCompoundField reaches ASN_ROW_INDEX from a stack through ABN_PARENT_BIN, so this string
	 * also feeds that compound id.
	 */
	public static final MetafieldId ASN_ROW_INDEX = MetafieldIdFactory.valueOf("asnRowIndex");
	public static final MetafieldId ASN_ROW_PAIRED_FROM = MetafieldIdFactory.valueOf("asnRowPairedFrom");
	public static final MetafieldId ASN_ROW_PAIRED_INTO = MetafieldIdFactory.valueOf("asnRowPairedInto");

	public static final MetafieldId AST_COL_INDEX = MetafieldIdFactory.valueOf("astColIndex");
}
