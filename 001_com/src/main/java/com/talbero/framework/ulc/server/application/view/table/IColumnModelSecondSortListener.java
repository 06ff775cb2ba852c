package com.talbero.framework.ulc.server.application.view.table;

import com.solvozo.base.application.event.IColumnModelListener;

/**
 * Column model listener that is also told when a second sort column is chosen.
 *
 * @see com.talbero.framework.ulc.server.extension.ULCCarinaTableColumnModel#sortSecondColumn(int, boolean)
 */
public interface IColumnModelSecondSortListener extends IColumnModelListener {

    /**
     * @param inIndex model index of the column
     * @param inIsAscOrder true for ascending order
     */
    void secondColumnSorted(int inIndex, boolean inIsAscOrder);
}
