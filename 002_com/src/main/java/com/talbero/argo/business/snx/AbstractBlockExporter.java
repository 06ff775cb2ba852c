/*
 * Adds block data to the bin export: three compound fields join the query and become conv-id
 * attributes for alternate row, standard row and tier.
 */
package com.talbero.argo.business.snx;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.spatial.BinField;
import com.talbero.spatial.BlockField;

import org.jdom.Element;

public abstract class AbstractBlockExporter extends AbstractBinExporter implements SnxBlockBase {

	/**
	 * Called by the parent's createScalarQuery after the common bin fields; keep these fields in
	 * step with appendBinSubClassAttributes.
	 */
	@Override
	protected void addBinSubClassFieldsToDq(DomainQuery inDq) {
		inDq.addDqField(CONV_ID_ROW_ALT_INDEX)
				.addDqField(CONV_ID_ROW_STD_INDEX)
				.addDqField(CONV_ID_TIER_INDEX);
	}

	@Override
	protected void appendBinSubClassAttributes(Element inBinElement) {
		setAttributeFromField(inBinElement, "conv-id-row-alt", CONV_ID_ROW_ALT_INDEX);
		setAttributeFromField(inBinElement, "conv-id-row-std", CONV_ID_ROW_STD_INDEX);
		setAttributeFromField(inBinElement, "conv-id-tier", CONV_ID_TIER_INDEX);
	}

	/**
	 * Each path follows a block reference to a bin name table and reads that table's index field.
	 */
	private static final MetafieldId CONV_ID_ROW_ALT_INDEX =
			MetafieldIdFactory.getCompoundMetafieldId(BlockField.ABL_CONV_ID_ROW_ALT, BinField.BNT_TABLE_INDEX);
	private static final MetafieldId CONV_ID_ROW_STD_INDEX =
			MetafieldIdFactory.getCompoundMetafieldId(BlockField.ABL_CONV_ID_ROW_STD, BinField.BNT_TABLE_INDEX);
	private static final MetafieldId CONV_ID_TIER_INDEX =
			MetafieldIdFactory.getCompoundMetafieldId(BlockField.ABL_CONV_ID_TIER, BinField.BNT_TABLE_INDEX);
}
