/*
 * Table header whose column layout the client can change. The dispatcher forwards add, remove,
 * replace and secondary-sort requests to protected methods, which edit the table's column model on
 * the server. New columns take their header text from the table model's column name. The optional
 * grouping map, manage-columns dialog, second-sort label and do-not-sort list are uploaded as
 * header state.
 */
package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ULCTable;
import com.solvozo.base.application.table.ULCTableColumn;
import com.solvozo.base.application.table.ULCTableColumnModel;
import com.solvozo.base.application.table.ULCTableHeader;
import com.solvozo.base.server.IDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ULCPopupTableHeader extends ULCTableHeader {

    private final ULCTable _table;
    private final Map _grouping;
    private final ULCManageColumnsDialog _manageColumnDialog;
    private String _sortSecondColumnLabel;
    private List<String> _doNotSortList;

    public ULCPopupTableHeader(ULCTable inTable) {
        this(inTable, null, null);
    }

    public ULCPopupTableHeader(ULCTable inTable, Map inGrouping, ULCManageColumnsDialog inULCManageColumnsDialog) {
        super(inTable);
        _table = inTable;
        // The grouping map is copied, so later changes to the caller's map are not seen.
        // getGrouping returns a read-only view of the copy, or null when none was given.
        _grouping = inGrouping != null ? new HashMap(inGrouping) : null;
        _manageColumnDialog = inULCManageColumnsDialog;
    }

    @Nullable
    public Map getGrouping() {
        return _grouping != null ? Collections.unmodifiableMap(_grouping) : null;
    }

    protected void uploadStateUI() {
        super.uploadStateUI();
        setStateUI("grouping", null, _grouping);
        setStateUI("manageColumnsDialog", null, _manageColumnDialog);
        setStateUI("sortSecondColumn", null, _sortSecondColumnLabel);
        setStateUI("doNotSortList", null, _doNotSortList);
    }

    /**
     * The new column is appended and then moved to sit just right of the selected one. For
     * example, with four columns and inSelectedColumnIndex 1, it is added at index 4 and moved to
     * index 2.
     */
    protected void addColumn(int inModelIndex, int inSelectedColumnIndex) {
        ULCTableColumnModel columnModel = _table.getColumnModel();
        ULCTableColumn newColumn = createColumn(inModelIndex);
        columnModel.addColumn(newColumn);
        columnModel.moveColumn(columnModel.getColumnCount() - 1, inSelectedColumnIndex + 1);
    }

    protected void removeColumn(int inModelIndex) {
        ULCTableColumnModel columnModel = _table.getColumnModel();
        int columnCount = columnModel.getColumnCount();
        // Removes only the first column with a matching model index. The break also keeps the loop
        // from reading past the column count, which drops by one after the removal.
        for (int index = 0; index < columnCount; index++) {
            ULCTableColumn column = columnModel.getColumn(index);
            if (column.getModelIndex() == inModelIndex) {
                columnModel.removeColumn(column);
                break;
            }
        }
    }

    /**
     * Requires the column model to be a ULCCarinaTableColumnModel; any other model makes the cast
     * throw ClassCastException.
     */
    protected void sortSecondColumn(int inSelectedColumnIndex, boolean inIsAscOrderSelected) {
        ULCCarinaTableColumnModel carinaColumnModel = (ULCCarinaTableColumnModel) _table.getColumnModel();
        carinaColumnModel.sortSecondColumn(inSelectedColumnIndex, inIsAscOrderSelected);
    }

    protected void setColumns(int[] inModelIndices) {
        ULCTableColumnModel columnModel = _table.getColumnModel();

        // A carina column model receives all new columns in a single setColumns call. Any other
        // model is emptied from index 0 and then refilled one column at a time.
        if (columnModel instanceof ULCCarinaTableColumnModel) {
            ULCCarinaTableColumnModel carinaColumnModel = (ULCCarinaTableColumnModel) _table.getColumnModel();
            ULCTableColumn[] columns = new ULCTableColumn[inModelIndices.length];
            for (int i = 0; i < columns.length; i++) {
                columns[i] = createColumn(inModelIndices[i]);
            }
            carinaColumnModel.setColumns(columns);
        } else {
            while (columnModel.getColumnCount() > 0) {
                columnModel.removeColumn(columnModel.getColumn(0));
            }

            for (int i = 0; i < inModelIndices.length; i++) {
                int modelIndex = inModelIndices[i];
                // Passing count - 1 puts each column at the end, which keeps the given order. With
                // two columns present, the third is added at index 2 and moved from 2 to 2. On an
                // empty model the index is -1, and the move is from 0 to 0.
                addColumn(modelIndex, columnModel.getColumnCount() - 1);
            }
        }

    }

    protected ULCTableColumn createColumn(int inModelIndex) {
        ULCTableColumn newColumn = new ULCTableColumn(inModelIndex);
        newColumn.setHeaderValue(_table.getModel().getColumnName(inModelIndex));
        return newColumn;
    }

    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.UIPopupTableHeader";
    }

    protected IDispatcher createDispatcher() {
        return new MyULCPopupTableHeaderDispatcher();
    }

    public void setSortSecondColumnLabel(String inSortSecondColumnLabel) {
        _sortSecondColumnLabel = inSortSecondColumnLabel;
    }

    public void setDoNotSortList(List<String> inDoNotSortList) {
        // Copies the list, so later changes by the caller are not seen; a null list throws
        // NullPointerException.
        _doNotSortList = new ArrayList<String>(inDoNotSortList);
    }

    /**
     * Routes addColumn, removeColumn, setColumns and sortSecondColumn on the dispatcher to the
     * header's protected methods of the same name.
     */
    protected class MyULCPopupTableHeaderDispatcher extends ULCTableHeaderDispatcher {

        protected MyULCPopupTableHeaderDispatcher() {
            super(ULCPopupTableHeader.this);
        }

        public void addColumn(int inModelIndex, int inSelectedColumnIndex) {
            ULCPopupTableHeader.this.addColumn(inModelIndex, inSelectedColumnIndex);
        }

        public void removeColumn(int inModelIndex) {
            ULCPopupTableHeader.this.removeColumn(inModelIndex);
        }

        public void setColumns(int[] inModelIndices) {
            ULCPopupTableHeader.this.setColumns(inModelIndices);
        }

        public void sortSecondColumn(int inSelectedColumnIndex, boolean inIsAscOrderSelected) {
            ULCPopupTableHeader.this.sortSecondColumn(inSelectedColumnIndex, inIsAscOrderSelected);
        }
    }
}
