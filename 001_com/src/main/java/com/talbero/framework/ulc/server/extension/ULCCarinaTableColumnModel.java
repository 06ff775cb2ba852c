/*
 * Column model that remembers the last column it actually removed, can replace all its columns in
 * one call, and forwards secondary sort requests to registered listeners. sortSecondColumn calls
 * each listener in registration order, and removeSortSecondColumnListeners empties the list and
 * then drops it.
 */
package com.talbero.framework.ulc.server.extension;

import com.talbero.framework.ulc.server.application.view.table.IColumnModelSecondSortListener;
import com.solvozo.base.application.event.ColumnModelEvent;
import com.solvozo.base.application.table.ULCTableColumn;
import com.solvozo.base.application.table.ULCTableColumnModel;

import java.util.ArrayList;
import java.util.List;

/**
 * ULCColumnModel with multiple columns sort.
 *
 */
public class ULCCarinaTableColumnModel extends ULCTableColumnModel {
  private List<IColumnModelSecondSortListener> _sortSecondColumnListeners;
  private ULCTableColumn _lastRemovedColumn = null;

  public ULCCarinaTableColumnModel() {
    _sortSecondColumnListeners = new ArrayList<IColumnModelSecondSortListener>();
  }

  public ULCTableColumn getLastRemovedColumn() {
    return _lastRemovedColumn;
  }

  /**
   * A column not found in the model (index -1) is ignored and does not change
   * getLastRemovedColumn.
   */
  public void removeColumn(ULCTableColumn inColumn) {
    int i = getAbstractColumnIndex(inColumn);
    if(i != -1) {
      _lastRemovedColumn = inColumn;
      super.removeColumn(inColumn);
    }
  }

  public void setColumns(ULCTableColumn[] inColumns) {
    // Removes from position 0 until no column is left, so afterwards getLastRemovedColumn returns
    // the column that was last in the old order.
    while (getColumnCount() > 0) {
      ULCTableColumn column = getColumn(0);
      removeColumn(column);
    }
    for (ULCTableColumn column : inColumns) {
      addColumn(column);
    }

    // A single column-added event covering index 0 up to Integer.MAX_VALUE follows the individual
    // adds, however many columns were passed.
    fireColumnAdded(new ColumnModelEvent(this, 0, Integer.MAX_VALUE));
  }

  public void sortSecondColumn(final int inIndex, final boolean inIsAscOrder) {
    for (IColumnModelSecondSortListener listener : _sortSecondColumnListeners) {
      listener.secondColumnSorted(inIndex, inIsAscOrder);
    }
  }

  public void addSortSecondColumnListener(IColumnModelSecondSortListener inListener) {
    _sortSecondColumnListeners.add(inListener);
  }

  public void removeSortSecondColumnListeners() {
    _sortSecondColumnListeners.clear();
    _sortSecondColumnListeners = null;
  }
}
