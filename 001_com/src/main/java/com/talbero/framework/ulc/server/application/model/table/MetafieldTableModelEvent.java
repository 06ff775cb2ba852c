/*
 * Table model event that extends TableModelEvent with an optional list of visible fields. Each
 * superclass constructor is mirrored twice, once without and once with the list, and the variants
 * without it leave the field null. getVisibleFields builds a new MetafieldIdList from the stored
 * value on every call instead of handing out the field.
 */
package com.talbero.framework.ulc.server.application.model.table;

import com.talbero.framework.metafields.MetafieldIdList;
import com.solvozo.base.application.event.TableModelEvent;
import com.solvozo.base.application.table.ITableModel;

/**
 * Table model event that also carries the list of visible fields of the table model.
 */
public class MetafieldTableModelEvent extends TableModelEvent {

    //Public members

    public MetafieldTableModelEvent(ITableModel inSource) {
        super(inSource);
    }

    /**
     * Same source-only event as the constructor above, plus the visible fields taken from the
     * table model.
     */
    public MetafieldTableModelEvent(ITableModel inSource, MetafieldIdList inVisibleFields) {
        super(inSource);
        _visibleFields = inVisibleFields;
    }

    public MetafieldTableModelEvent(ITableModel inSource, int inRow) {
        super(inSource, inRow);
    }

    public MetafieldTableModelEvent(ITableModel inSource, int inRow, MetafieldIdList inVisibleFields) {
        super(inSource, inRow);
        _visibleFields = inVisibleFields;
    }

    public MetafieldTableModelEvent(ITableModel inSource, int inFirstRow, int inLastRow) {
        super(inSource, inFirstRow, inLastRow);
    }

    public MetafieldTableModelEvent(ITableModel inSource, int inFirstRow, int inLastRow, MetafieldIdList inVisibleFields) {
        super(inSource, inFirstRow, inLastRow);
        _visibleFields = inVisibleFields;
    }

    public MetafieldTableModelEvent(ITableModel inSource, int inFirstRow, int inLastRow, int inColumn) {
        super(inSource, inFirstRow, inLastRow, inColumn);
    }

    public MetafieldTableModelEvent(ITableModel inSource, int inFirstRow, int inLastRow, int inColumn, MetafieldIdList inVisibleFields) {
        super(inSource, inFirstRow, inLastRow, inColumn);
        _visibleFields = inVisibleFields;
    }

    /**
     * inType is passed to TableModelEvent unchanged; this class gives it no meaning of its own.
     */
    public MetafieldTableModelEvent(ITableModel inSource, int inFirstRow, int inLastRow, int inColumn, int inType) {
        super(inSource, inFirstRow, inLastRow, inColumn, inType);
    }

    public MetafieldTableModelEvent(ITableModel inSource, int inFirstRow, int inLastRow, int inColumn, int inType, MetafieldIdList inVisibleFields) {
        super(inSource, inFirstRow, inLastRow, inColumn, inType);
        _visibleFields = inVisibleFields;
    }

    /**
     * A new MetafieldIdList is created on every call, so callers never receive the stored field
     * object itself.
     */
    public MetafieldIdList getVisibleFields() {
        return new MetafieldIdList(_visibleFields);
    }

    //Private members

    /**
     * Visible fields of the table model.
     */
    private MetafieldIdList _visibleFields;
}
