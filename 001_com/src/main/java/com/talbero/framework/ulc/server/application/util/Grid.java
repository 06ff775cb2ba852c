/*
 * Stores objects in a sparse two-dimensional grid that grows as cells are written. Each row is a
 * GrowthList held in an outer GrowthList, and a row slot stays null until a cell in it is set.
 * getCell and isEmpty treat null slots and short rows as holding nulls. The row count is the outer
 * list's size, while the column count is one past the highest column ever set in any row, so reads
 * are checked against the grid's overall shape rather than each row's length.
 */
package com.talbero.framework.ulc.server.application.util;

import java.util.List;

import org.apache.commons.collections.list.GrowthList;
import org.jetbrains.annotations.Nullable;

public class Grid {

	private final List _rows;
	/**
	 * Only ever grows, since no method removes cells.
	 */
	private int _colCount;
	
	
	public Grid() {
		_rows = new GrowthList();
		_colCount = 0;
	}
	
	
	
	public int getRowCount() {
		return _rows.size();
	}
	
	
	
	public int getColCount() {
		return _colCount;
	}
	
	
	
	@Nullable
	public Object getCell(int inRowIndex, int inColIndex) {
		// Reads outside the current shape throw, unlike writes, which grow the grid.
		if (inRowIndex<0 || inRowIndex >= getRowCount()) {
			throw new ArrayIndexOutOfBoundsException("Row index " + inRowIndex + " out of bounds. Row count is " + getRowCount());
		}
		
		if (inColIndex<0 || inColIndex >= getColCount()) {
			throw new ArrayIndexOutOfBoundsException("Col index " + inColIndex + " out of bounds. Col count is " + getColCount());
		}
		
		List row = (List) _rows.get(inRowIndex);
		
		// Within the shape, a row that was never written, or one shorter than the column, reads as
		// null.
		if (row == null) {
			return null;
		} else if (inColIndex < row.size()) {
			return row.get(inColIndex);
		} else {
			return null;
		}
	}
	
	
	public void setCell(int inRowIndex, int inColIndex, Object inValue) {
		if (inRowIndex<0) {
			throw new ArrayIndexOutOfBoundsException("Row index " + inRowIndex + " out of bounds. Row count is " + getRowCount());
		}

		if (inColIndex<0) {
			throw new ArrayIndexOutOfBoundsException("Col index " + inColIndex + " out of bounds. Col count is " + getColCount());
		}
		
		// GrowthList pads with nulls when setting beyond its current size
		if (inRowIndex >= getRowCount() ||_rows.get(inRowIndex) == null) {
			_rows.set(inRowIndex, new GrowthList());
		} 
		
		List row = (List) _rows.get(inRowIndex);
		row.set(inColIndex, inValue);
		
		// For example, setCell(2, 3) on an empty grid leaves rows null, null, row, with the row
		// padded to three nulls before the value, and sets the column count to 4.
		_colCount = Math.max(_colCount, inColIndex+1);
	}
	
	
	/**
	 * Returns true when the row slot is null or every cell in the row is null.
	 */
	public boolean isEmpty(int inRowIndex) {
		if (inRowIndex<0 || inRowIndex >= getRowCount()) {
			throw new ArrayIndexOutOfBoundsException("Row index " + inRowIndex + " out of bounds. Row count is " + getRowCount());
		}
		
		List row = (List) _rows.get(inRowIndex);
		
		if (row == null) {
			return true;
		} else {
			for (int i=0; i<row.size(); i++) {
				Object value = row.get(i);
				if (value != null) {
					return false;
				}
			}
		}
		
		return true;
	}
	
	
}
