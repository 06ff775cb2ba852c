package com.talbero.framework.ulc.server.application.model.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class MutableValueHolderTableModel extends ValueHolderTableModel {

    //Public members

    public MutableValueHolderTableModel(List inValues, MetafieldIdList inColumns, String inEntityName, ITableDefinition inTableDefinition) {
        super(inValues, inColumns, inEntityName, inTableDefinition);
    }

    public MutableValueHolderTableModel(List<? extends ValueHolder> inVaoList, MetafieldIdList inInViewableFields, String inEntityName, ITableDefinition inTableDefinition, Map inCustomComparators) {
        super(inVaoList, inInViewableFields, inEntityName, inTableDefinition, inCustomComparators);
    }

    /**
     * {@inheritDoc}
     */
    public void setValueAt(Object inValue, int inRowIndex, int inColumnIndex) {
        final ValueHolder values = getValues(inRowIndex);
        // Only ValueObject rows can be edited; any other row, or null, is logged and left as is,
        // and no update event is fired.
        if (values instanceof ValueObject) {
            final MetafieldId column = getColumn(inColumnIndex);
            ((ValueObject) values).setFieldValue(column, inValue);
            fireTableCellUpdated(inRowIndex, inColumnIndex);

        } else {
            LOGGER.error("Cannot update ValueHolder at given cell since it is not of type ValueObject: " + (values != null ? values.getClass().toString() : "null"));
        }
    }

    /**
     * Sets new {@link ValueHolder}'s values to replace original row
     *
     * @param inNewValues - New values
     * @param inRowIndex  - Index of the row to replace
     */
    public void setValuesAt(ValueHolder inNewValues, int inRowIndex) {
        // Replaces the whole row in the cache, then fires an update for that single row.
        getConcreteCache().set(inRowIndex, inNewValues);
        fireTableRowsUpdated(inRowIndex, inRowIndex);
    }

    /**
     * Add new {@link ValueHolder}'s values to end of the table model
     *
     * @param inNewValues - {@link ValueHolder}'s values to be added
     */
    public void addRow(ValueHolder inNewValues) {
        getConcreteCache().add(inNewValues);
        // Size is read after the add, so the new row sits at size - 1: with 3 rows before, size
        // becomes 4 and row 3 is reported inserted.
        final int index = getConcreteCache().size();
        fireTableRowsInserted(index - 1, index - 1);
    }

    /**
     * Removes row from the table
     *
     * @param inDeleteIndex - Row index to be removed
     */
    public void deleteRowAt(int inDeleteIndex) {
        // The row is removed before the event, so listeners already see the table one row shorter.
        getConcreteCache().remove(inDeleteIndex);
        fireTableRowsDeleted(inDeleteIndex, inDeleteIndex);
    }

    //Private members

    private static final Logger LOGGER = Logger.getLogger(MutableValueHolderTableModel.class);
}
