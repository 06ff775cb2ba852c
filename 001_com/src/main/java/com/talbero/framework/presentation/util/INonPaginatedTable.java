package com.talbero.framework.presentation.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;

/**
 * Table model that holds all its rows at once.
 */
public interface INonPaginatedTable {

	MetafieldIdList getColumns();

	int getColumnIndex(MetafieldId inMetafieldId);
}
