package com.talbero.framework.presentation.util;

public interface ITableNotifiable {

	void fireTableChanged(int inMinChangedIndex, int inMaxChangedIndex, int inColIndex);
}
