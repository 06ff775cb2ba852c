/*
 * Table model listing loggers with a description and their log4j level, where editing the level
 * column changes the live logger configuration. Each row is a LogEntry that reads its logger's
 * effective level when created and writes any new level straight to that logger. The columns are
 * fixed by the parallel COLUMNS and COLUMN_CLASSES arrays: package, description and level, all
 * shown as strings.
 */
package com.talbero.carina.diagnostic.ulc.server.application.model;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.table.AbstractTableModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class LoggingTableModel extends AbstractTableModel {

    public LoggingTableModel(final List<LogEntry> inPackages) {
        // The given list is kept, not copied, so addLogEntry also adds to the caller's list; null
        // starts an empty list.
        _logEntries = inPackages != null ? inPackages : new ArrayList<LoggingTableModel.LogEntry>();
    }

    // AbstractTableModel methods

    public int getColumnCount() {
        return COLUMNS.length;
    }

    public Class getColumnClass(int inColumnIndex) {
        return COLUMN_CLASSES[inColumnIndex];
    }

    @Nullable
    public String getColumnName(int inColumnIndex) {
        PropertyKey propertyKey = COLUMNS[inColumnIndex];
        // Headers are the translations of the column property keys.
        String translation = ViewHelper.getTranslation(propertyKey);
        return translation;
    }

    public int getRowCount() { return _logEntries.size(); }
    public LogEntry getRowAt(int inRowIndex) { return _logEntries.get(inRowIndex); }

    public boolean isCellEditable(int inRowIndex, int inColumnIndex) {
        LogEntry entry = getRowAt(inRowIndex);
        // Only the level column (index 2) is editable, and only for rows whose level is known.
        return inColumnIndex == 2 && entry.getLogLevel() != null;
    }

    public Object getValueAt(int inRowIndex, int inColumnIndex) {
        LogEntry entry = getRowAt(inRowIndex);
        if (inColumnIndex == 0) {
            return entry.getPackage();
        } else if (inColumnIndex == 1) {
            return entry.getDescription();
        } else if (inColumnIndex == 2) {
            // A row with no level shows the INVALID text instead of a level name.
            return  entry.getLogLevel() != null ? entry.getLogLevel().toString() : INVALID_LEVEL_TEXT;
        }

        throw new IllegalArgumentException("Unexpected column index: " + inColumnIndex);
    }

    public void setValueAt(Object inValue, int inRowIndex, int inColumnIndex) {
        if (inColumnIndex == 2) {
            LogEntry entry = getRowAt(inRowIndex);
            // The edited value arrives as a level name string and is converted by the String
            // overload of setLogLevel.
            String logLevel = (String) inValue;
            entry.setLogLevel(logLevel);
        } else {
            throw new IllegalArgumentException("Unexpected column index: " + inColumnIndex);
        }
    }

    public void addLogEntry(LogEntry inLog) {
        _logEntries.add(inLog);
        // Fires an insert for just the new last row; for example, with three rows already present
        // the new row is index 3, so rows 3 to 3 are reported.
        fireTableRowsInserted(_logEntries.size() - 1, _logEntries.size() - 1);
    }

    public static class LogEntry {

        public LogEntry(String inPackage, String inDescription) {
            _package = inPackage;
            _description = inDescription;
            _logLevel = lookupCurrentLevel();
        }

        private Level lookupCurrentLevel() {
            // getEffectiveLevel walks up the logger hierarchy when the logger has no level of its
            // own, so the row shows the level actually in force.
            Logger logger = Logger.getLogger(_package);
            Level logLevel = logger.getEffectiveLevel();
            return logLevel;
        }

        public String getPackage() {
            return _package;
        }

        public String getDescription() {
            return _description;
        }

        public void setDescription(String inDescription) {
            _description = inDescription;
        }

        public Level getLogLevel() {
            return _logLevel;
        }

        public void setLogLevel(Level inLogLevel) {
            _logLevel = inLogLevel;
            Logger logger = Logger.getLogger(_package);
            // Applies the level to the named logger at once, so an edit changes logging for that
            // package immediately.
            logger.setLevel(_logLevel);
        }

        public void setLogLevel(String inLevel) {
            // log4j's toLevel falls back to DEBUG for a name it cannot parse, so an unknown string
            // sets DEBUG rather than failing.
            Level logLevel = Level.toLevel(inLevel);
            setLogLevel(logLevel);
        }

        private final String _package;
        private String _description;
        private Level _logLevel;
    }

    /**
     * Column definitions
     */
    public static final PropertyKey PACKAGE = FrameworkUiPropertyKeys.LABEL__LOG_TABLE_HEADER_PACKAGE;
    public static final PropertyKey DESCRIPTION = FrameworkUiPropertyKeys.LABEL__LOG_TABLE_HEADER_DESCRIPTION;
    public static final PropertyKey LOG_LEVEL = FrameworkUiPropertyKeys.LABEL__LOG_TABLE_HEADER_LOG_LEVEL;
    private static final PropertyKey[] COLUMNS = {
            PACKAGE,
            DESCRIPTION,
            LOG_LEVEL
    };

    /**
     * Column type information
     */
    private static final Class[] COLUMN_CLASSES = {
            String.class,
            String.class,
            String.class
    };

    /**
     * Strings used in the table model to represent invalid values
     */
    private static final String INVALID_LEVEL_TEXT = "INVALID";

    private final List<LogEntry> _logEntries;
    
}
