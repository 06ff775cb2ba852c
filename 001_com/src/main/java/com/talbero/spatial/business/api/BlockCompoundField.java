package com.talbero.spatial.business.api;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.spatial.BinField;
import com.talbero.spatial.BlockField;

/**
 * Compound metafields reaching from a bin of the block hierarchy into its ancestors.
 */
public interface BlockCompoundField {
	/** The row index of a stack: the row index of its section. */
	public static final MetafieldId AST_ROW_INDEX = MetafieldIdFactory.getCompoundMetafieldId(BinField.ABN_PARENT_BIN, BlockField.ASN_ROW_INDEX);
}
