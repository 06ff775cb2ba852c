package com.talbero.framework.presentation.util;

/**
 * A table model that tells its views which rows changed.
 */
public interface ITableNotifiable {

	void fireTableChanged(int inMinChangedIndex, int inMaxChangedIndex, int inColIndex);

	void fireTableRowsInserted(int inStartIndex, int inEndIndex);

	void fireTableRowsDeleted(int inStartIndex, int inEndIndex);
}
