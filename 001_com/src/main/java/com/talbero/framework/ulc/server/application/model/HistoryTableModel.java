/*
 * Table model that lists events as two text columns, message and time, in the order they were
 * added. addEvent appends an event and tells listeners about the one new row. getValueAt finds the
 * column's key in COLUMNS and returns either the event's description or its date, formatted with
 * the DateFormat passed to the constructor. Column headers are the translations of those same
 * keys.
 */
package com.talbero.framework.ulc.server.application.model;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.table.AbstractTableModel;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * General history/log table model.
 *
 */
public class HistoryTableModel extends AbstractTableModel {

    /**
     * The format to show dates in.
     */
    private final DateFormat _dateFormatter;

    /**
     * Collection of history events.
     */
    private final List _events;

    /**
     * Creates a new history table model.
     * @param inDateFormatter the date formatter to use
     */
    public HistoryTableModel(DateFormat inDateFormatter) {
        _dateFormatter = inDateFormatter;
        _events = new ArrayList();
    }

    /**
     * Adds a new event to this model.
     * @param inEvent the event to add
     */
    public void addEvent(HistoryEvent inEvent) {
        _events.add(inEvent);
        // Events are only ever appended, so the new row is always the last index; e.g. adding a
        // third event announces rows 2..2. The add must come first so that size() already counts
        // the new row.
        fireTableRowsInserted(_events.size() - 1, _events.size() - 1);
    }

    public int getRowCount() {
        return _events.size();
    }

    public int getColumnCount() {
        return COLUMNS.length;
    }

    public Class getColumnClass(int inColumnIndex) {
        // Both entries are String because the time column is formatted to text in getValueAt
        // rather than returned as a Date.
        return COLUMN_CLASSES[inColumnIndex];
    }

    @Nullable
    public String getColumnName(int inColumnIndex) {
        // The header is the translation of the column's key and may be null, as the annotation
        // allows.
        PropertyKey propertyKey = COLUMNS[inColumnIndex];
        String translation = ViewHelper.getTranslation(propertyKey);
        return translation;
    }

    public Object getValueAt(int inRowIndex, int inColumnIndex) {
        HistoryEvent event = (HistoryEvent) _events.get(inRowIndex);

        // Columns are matched by the identity of the key at that index, so reordering COLUMNS
        // reorders the table without changing this method.
        if (COLUMNS[inColumnIndex] == DESCRIPTION) {
            String description = event.getDescription();
            return description;
        }

        if (COLUMNS[inColumnIndex] == TIME) {
            Date date = event.getDate();
            String formatted = _dateFormatter.format(date);
            return formatted;
        }

        {
            // Reached only if COLUMNS holds a key that neither branch above matches; an index
            // outside COLUMNS fails earlier, on the array access.
            throw new IllegalArgumentException("Unexpected column index: " + inColumnIndex);
        }
    }

    /**
     * Bean representing a history event, i.e. one row in the history/log table.
     */
    public static class HistoryEvent {

        private final Date _date;
        private final String _description;

        public HistoryEvent(Date inDate, String inDescription) {
            _date = inDate;
            _description = inDescription;
        }

        public Date getDate() {
            return _date;
        }

        public String getDescription() {
            return _description;
        }
    }

    public static final PropertyKey DESCRIPTION = FrameworkUiPropertyKeys.LABEL__STATUS_MESSAGE_HISTORY_TABLE_HEADER_MESSAGE;
    public static final PropertyKey TIME = FrameworkUiPropertyKeys.LABEL__STATUS_MESSAGE_HISTORY_TABLE_HEADER_TIMESTAMP;
    /**
     * Index 0 is the message and index 1 the time; COLUMN_CLASSES must keep the same order and
     * length.
     */
    private static final PropertyKey[] COLUMNS = {
            DESCRIPTION,
            TIME,
    };
    private static final Class[] COLUMN_CLASSES = {
            String.class,
            String.class,
    };
}
