package com.talbero.framework.ulc.client.extension;

import com.valnevo.common.logging.Level;
import com.valnevo.common.logging.LogManager;
import com.valnevo.common.logging.Logger;
import com.solvozo.base.client.UIProxy;
import com.solvozo.base.client.UITable;
import com.solvozo.base.client.UITableColumn;
import com.solvozo.base.client.UITableModelAdapter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This class can be used to automatically adjust the column widths of UITable components.
 * <p/>
 * The automatic column width adjustment can be executed in two flavours: For the one it executes once and
 * only adjust the preferred column widths of the visible columns. (This is the fastest solution.)
 * For the other one the implementation checks if all values of the table (content and headers)
 * has been transported to the client. If not it has to wait until all values have been transferred.
 * Afterwards the method unconditionally forces a column resize (without checking the validity of
 * the values again).
 * <p/>
 * This ensures that in any case at the first column resize all displayed table values are used.
 * Nevertheless it is possible that the user scrolls down and there occurs a value to be displayed
 * which is longer than the values before. In this case the effect is that the columns scroll up to
 * the value with the longest width and afterwards back again.
 */
public class UITableColumnResizer extends UIProxy {
    /**
     * Freezes the column widths of the table given by the inTable parameter.
     * The parameter inIncludeColHeaders determines whether the column headers should
     * also taken into account.
     *
     * @param inTable
     * @param inIncludeColHeaders flag to determine if headers should be included for calculation
     * @param inRetry             retry method if not all values have been transported to the client
     */
    public void autoResizeTable(final UITable inTable, final boolean inIncludeColHeaders, final boolean inRetry) {
        // Queued on the event dispatch thread so the sizing runs after events already waiting
        // there, and the Swing table is only touched from that thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                adjustColumnPreferredWidths(inTable, inIncludeColHeaders, inRetry);
            }
        });
    }

    /**
     * Freezes the column width of the column given by the inColumn parameter, but
     * only if there is a column at all.
     * The parameter inIncludeColHeaders determines whether the column headers should
     * also taken into account.
     *
     * @param inTable
     * @param inColumn            the column to be resized
     * @param inIncludeColHeaders flag to determine if headers should be included for calculation
     * @param inRetry             retry method if not all values have been transported to the client
     */
    public void autoResizeColumn(final UITable inTable, final UITableColumn inColumn,
                                 final boolean inIncludeColHeaders, final boolean inRetry) {
        // Queued on the event dispatch thread for the same reason as autoResizeTable.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                adjustColumnPreferredWidth(inTable, inColumn, inIncludeColHeaders, inRetry);
            }
        });
    }

    /**
     * Attaches resize listeners to the table, so that the last column is resized with the
     * table.
     *
     * @param inTable
     */
    public void attachResizeListeners(final UITable inTable) {
        // Queued on the event dispatch thread; the table must already sit in a scroll pane when
        // this runs, otherwise no listener is attached.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                attachResizeListeners(inTable.getBasicTable());
            }
        });
    }

    /**
     * Unsynchronised version of autoResizeTable method.
     *
     * @param inTable
     * @param inIncludeColHeaders flag to determine if headers should be included for calculation
     * @param inRetry             retry method if not all values have been transported to the client
     */
    public void adjustColumnPreferredWidths(final UITable inTable, final boolean inIncludeColHeaders,
                                            final boolean inRetry) {
        // Note that we will operate only on the visible rows.

        LOGGER.log(Level.FINEST, "About to auto size all column widths",
                inTable.getBasicTable().getName());

        final JTable basicTable = inTable.getBasicTable();
        final TableColumnModel basicColumnModel = basicTable.getColumnModel();
        // Half-open interval: rows firstRow up to but not including lastRow.
        int[] rowInterval = calculateVisibleRange(basicTable);
        int firstRow = rowInterval[0];
        int lastRow = rowInterval[1];

        // If desired retry the column sizing if there are some unimported values.
        if (inRetry && basicTable.getModel() instanceof UITableModelAdapter) {
            // The first visible cell that is not up to date, in any column, hands the whole resize
            // back to the server and sizes nothing now. No column gets a partial result.
            UITableModelAdapter tableModelAdapter = (UITableModelAdapter) basicTable.getModel();
            for (int col = 0; col < basicColumnModel.getColumnCount(); col++) {
                TableColumn column = basicColumnModel.getColumn(col);
                int modelIndex = column.getModelIndex();
                for (int row = firstRow; row < lastRow; row++) {
                    boolean isValueUpToDate = tableModelAdapter.isValueUpToDate(row, modelIndex);
                    if (!isValueUpToDate) {
                        int tableOid = inTable.getId();
                        invokeULC("retryAutoResizeTable",
                                new Object[]{tableOid, inIncludeColHeaders});
                        return;
                    }
                }
            }
        }

        // col is a view index, so columns are sized in their displayed order whatever their model
        // index.
        for (int col = 0; col < basicColumnModel.getColumnCount(); col++) {
            adjustColumnPreferredWidth(basicTable, col, firstRow, lastRow, inIncludeColHeaders);
        }

        // Determine the total width of the table (for logging) ...
        int widthSum = 0;
        // This sum is only logged; the last column is not grown from it here.
        for (int col = 0; col < basicColumnModel.getColumnCount(); col++) {
            TableColumn column = basicColumnModel.getColumn(col);
            widthSum += column.getPreferredWidth();
        }
        LOGGER.log(Level.FINEST, "Sum of preferred widths of all columns: " + widthSum);

        // Apply the result to the client.
        basicTable.revalidate();
    }

    /**
     * Unsynchronised version of autoResizeColumn method.
     *
     * @param inTable
     * @param inColumn            the column to be resized
     * @param inIncludeColHeaders flag to determine if header should be included for calculation
     * @param inRetry             retry method if not all values have been transported to the client
     */
    public void adjustColumnPreferredWidth(final UITable inTable, final UITableColumn inColumn,
                                           final boolean inIncludeColHeaders, final boolean inRetry) {
        // Note that we will operate only on the visible rows.

        LOGGER.log(Level.FINEST, "About to auto size single column width",
                inTable.getBasicTable().getName());

        final JTable basicTable = inTable.getBasicTable();
        final UITableColumn.BasicTableColumn basicTableColumn = inColumn.getBasicTableColumn();
        final TableColumnModel basicColumnModel = basicTable.getColumnModel();

        // Finds the view index of the column; it stays -1 when the column is not in the table's
        // column model.
        int colIndex = -1;
        for (int col = 0; col < basicColumnModel.getColumnCount(); col++) {
            TableColumn column = basicColumnModel.getColumn(col);
            if (column.equals(basicTableColumn)) {
                colIndex = col;
                break;
            }
        }
        // A column that is not in the model is ignored without any change or retry.
        if (colIndex == -1) {
            // This case should never occur!
            return;
        }
        int[] rowInterval = calculateVisibleRange(basicTable);
        int firstRow = rowInterval[0];
        int lastRow = rowInterval[1];

        // If desired retry the column sizing if there are some unimported values.
        if (inRetry && basicTable.getModel() instanceof UITableModelAdapter) {
            UITableModelAdapter tableModelAdapter = (UITableModelAdapter) basicTable.getModel();
            TableColumn column = basicColumnModel.getColumn(colIndex);
            int modelIndex = column.getModelIndex();
            // Same retry rule as for the whole table, but only this column's visible cells are
            // checked.
            for (int row = firstRow; row < lastRow; row++) {
                boolean isValueUpToDate = tableModelAdapter.isValueUpToDate(row, modelIndex);
                if (!isValueUpToDate) {
                    int tableOid = inTable.getId();
                    int columnOid = inColumn.getId();
                    invokeULC("retryAutoResizeColumn",
                            new Object[]{tableOid, columnOid, inIncludeColHeaders});
                    return;
                }
            }
        }

        adjustColumnPreferredWidth(basicTable, colIndex, firstRow, lastRow, inIncludeColHeaders);

        // Apply the result to the client.
        basicTable.revalidate();
    }

    /**
     * Adjusts the preferred width of the column with the given index in respect to the
     * values of the cells inside the given interval.
     *
     * @param inTable             table to be adjusted
     * @param inCol               index of the column to be adjusted
     * @param inFirstRow          first row to be investigated
     * @param inLastRow           one after the last row to be investigated
     * @param inIncludeColHeaders flag to determine if header should be included for calculation
     */
    private void adjustColumnPreferredWidth(JTable inTable, int inCol, int inFirstRow, int inLastRow,
                                            boolean inIncludeColHeaders) {
        TableColumnModel columnModels = inTable.getColumnModel();
        TableColumn columnModel = columnModels.getColumn(inCol);
        // Starting from the current preferred width means a column only ever widens here. A column
        // whose longest value got shorter keeps its old width.
        int columnWidth = columnModel.getPreferredWidth();
        for (int row = inFirstRow; row < inLastRow; row++) {
            // Both getValueAt and getCellRenderer take view indices, which matches the view rows
            // and column passed in.
            Object dataValue = inTable.getValueAt(row, inCol);
            TableCellRenderer dataRenderer = inTable.getCellRenderer(row, inCol);
            // Cell renderers must return a JComponent, or this cast throws.
            JComponent dataComponent = (JComponent) dataRenderer.getTableCellRendererComponent(
                    inTable, dataValue, false, false, row, inCol);

            // The fractional part of the preferred width is dropped.
            int dataWidth = (int) dataComponent.getPreferredSize().getWidth();
            // Just in case: Suppose we simply have an empty string value as renderer.
            if (dataValue instanceof String) {
                FontMetrics fontMetrics = dataComponent.getFontMetrics(dataComponent.getFont());
                int stringWidth = fontMetrics.stringWidth((String) dataValue);
                dataWidth = Math.max(dataWidth, stringWidth);
            }
            columnWidth = Math.max(dataWidth, columnWidth);
        }

        if (inIncludeColHeaders) {
            Object headerValue = columnModel.getHeaderValue();
            TableCellRenderer headerRenderer = columnModel.getHeaderRenderer();
            if (headerRenderer == null) {
                // A column without its own header renderer is measured with the header's default
                // renderer.
                headerRenderer = inTable.getTableHeader().getDefaultRenderer();
            }
            Component headerComponent =
                    headerRenderer.getTableCellRendererComponent(
                            inTable, headerValue, false, false, 0, inCol);

            int headerWidth = (int) headerComponent.getPreferredSize().getWidth();
            // Just in case: Suppose we simply have an empty string value as renderer.
            if (headerValue instanceof String) {
                FontMetrics fontMetrics = headerComponent.getFontMetrics(headerComponent.getFont());
                int stringWidth = fontMetrics.stringWidth((String) headerValue);
                headerWidth = Math.max(headerWidth, stringWidth);
            }
            columnWidth = Math.max(headerWidth, columnWidth);
        }

        // Ensure a minimum width.
        int minWidth = 20;
        // Example: a column with no rows, no header and preferred width 0 ends up 20 pixels wide.
        columnWidth = Math.max(minWidth, columnWidth);

        // Set the column width on client-side.
        LOGGER.log(Level.FINEST, "Applied preferred width for column " + inCol + ": " + columnWidth);
        // Callers revalidate the table afterwards so the new width takes effect.
        columnModel.setPreferredWidth(columnWidth);
    }

    /**
     * Unsynchronised version of method for growing last column. The inWidthSum
     * parameter is the sum of the widths of all columns.
     *
     * @param inTable    table to be executed on
     * @param inWidthSum the sum of the widths of all columns
     */
    public void adjustLastColumnPreferredWidth(JTable inTable, int inWidthSum) {
        LOGGER.log(Level.FINEST, "About to auto expand last column",
                inTable.getName());

        // Only resize the last column if the table is inside a viewport.
        if (inTable.getParent() instanceof JViewport) {
            JViewport viewPort = (JViewport) inTable.getParent();
            Dimension viewPortSize = viewPort.getSize();

            // Example: viewport 500 wide and columns summing to 420 gives delta 80, so the last
            // column grows by 80. A zero or negative delta changes nothing, so the last column
            // never shrinks here.
            int delta = (int) (viewPortSize.getWidth() - inWidthSum);
            if (delta > 0) {
                TableColumnModel columnModel = inTable.getColumnModel();
                int columnCount = columnModel.getColumnCount();
                // An empty column model leaves nothing to grow.
                if (columnCount > 0) {
                    TableColumn lastTableColumn = columnModel.getColumn(columnCount - 1);
                    int preferredWidth = lastTableColumn.getPreferredWidth();
                    int adjustedPreferredWidth = preferredWidth + delta;
                    LOGGER.log(Level.FINEST,
                            "Adjusted preferred width of last column: " + adjustedPreferredWidth);
                    lastTableColumn.setPreferredWidth(adjustedPreferredWidth);
                }
            }
        }
    }

    /**
     * Calculates the interval of the first (inclusive) and last (exclusive)
     * visible table rows.
     *
     * @param inTable the corresponding JTable
     * @return the interval as an array of two integers
     */
    private int[] calculateVisibleRange(JTable inTable) {
        int firstVisibleRow = getFirstVisibleRow(inTable);
        int lastVisibleRow = getLastVisibleRow(inTable);

        LOGGER.log(Level.FINEST, "First visible row: " + firstVisibleRow);
        LOGGER.log(Level.FINEST, "Last visible row: " + lastVisibleRow);

        int firstRow = firstVisibleRow;
        // rowAtPoint gives -1 when no row is at the point, for example in an empty table, so
        // scanning then starts at row 0.
        if (firstRow < 0 || firstRow >= inTable.getRowCount()) {
            firstRow = 0;
        }
        int lastRow = lastVisibleRow;
        // -1 arrives when the table is not in a scroll pane; the scan then runs to the last row.
        if (lastRow < 0 || lastRow >= inTable.getRowCount()) {
            lastRow = inTable.getRowCount() - 1;
        }
        // One row more at bottom, bounded by the row count.
        lastRow = Math.min(lastRow + 1, inTable.getRowCount());

        LOGGER.log(Level.FINEST, "First investigated row: " + firstRow);
        LOGGER.log(Level.FINEST, "Last investigated row: " + lastRow);

        // Example: rows 10 to 24 visible out of 100 gives {10, 25}. An empty table gives {0, 0},
        // so no cell is read.
        int[] rowInterval = {firstRow, lastRow};
        return rowInterval;
    }

    /**
     * Calculates the first visible row's index without necessarily being inside a
     * scroll pane.
     *
     * @param inTable
     * @return the first visible row's index
     */
    public int getFirstVisibleRow(JTable inTable) {
        // Top-left corner of the visible part of the table; works without a viewport.
        Point leftTop = inTable.getVisibleRect().getLocation();
        int firstVisibleRow = inTable.rowAtPoint(leftTop);
        return firstVisibleRow;
    }

    /**
     * Calculates the last visible row's index till now only meaningful when being
     * inside a scroll pane.
     *
     * @param inTable
     * @return the last visible row's index
     */
    public int getLastVisibleRow(JTable inTable) {
        int lastVisibleRow = -1;
        if (inTable.getParent() instanceof JViewport) {
            JViewport viewPort = (JViewport) inTable.getParent();
            if (viewPort.getParent() instanceof JScrollPane) {
                JScrollPane scrollPane = (JScrollPane) viewPort.getParent();
                JScrollBar vScrollBar = scrollPane.getVerticalScrollBar();
                // y is the scroll offset plus the viewport height, the first pixel just below the
                // visible area. Example: scroll value 200 and extent height 300 give y = 500.
                Point point = new Point(0, vScrollBar.getValue() + viewPort.getExtentSize().height);
                lastVisibleRow = inTable.rowAtPoint(point);
                // Past the last row this falls back to the last row; for an empty table it stays
                // -1.
                if (lastVisibleRow < 0) {
                    lastVisibleRow = inTable.getRowCount() - 1;
                }
            }
        }
        // -1 whenever the table is not the view of a viewport inside a JScrollPane.
        return lastVisibleRow;
    }

    /**
     * Adds the resize listeners in order to ensure that the last column is always
     * automatically resized with the viewport.
     *
     * @param inTable
     */
    public void attachResizeListeners(JTable inTable) {
        // Only enable when there is a JScrollPane.
        if (inTable.getParent() instanceof JViewport) {
            JViewport viewPort = (JViewport) inTable.getParent();
            if (viewPort.getParent() instanceof JScrollPane) {
                // Each call creates and attaches a new adjuster; calling twice adds two listeners.
                TableColumnAdjuster tableColumnAdjuster = new TableColumnAdjuster(inTable);
                JScrollPane scrollPane = (JScrollPane) viewPort.getParent();
                scrollPane.addComponentListener(tableColumnAdjuster);
                // Now listen for events when removing columns (not when adding).
                TableColumnModel columnModel = inTable.getColumnModel();
                // Bound to the column model current at this moment; a model set on the table later
                // is not observed.
                columnModel.addColumnModelListener(tableColumnAdjuster);
            }
        }
    }

    /**
     * TableColumnAdjuster listens to resizing of the scroll pane and to removal of columns.
     * Afterwards the last table column is grown to fill the viewport.
     */
    protected class TableColumnAdjuster extends ComponentAdapter implements TableColumnModelListener {
        protected TableColumnAdjuster(JTable inTable) {
            _table = inTable;
        }

        public void componentResized(ComponentEvent inEvent) {
            // Nothing to do if the width did not change.
            if (_oldWidth == _table.getParent().getWidth()) {
                return;
            }
            // Only widening grows the last column; narrowing just records the new width. The width
            // is taken from the viewport while the listener sits on the scroll pane.
            if (_oldWidth < _table.getParent().getWidth()) {
                // Ensure that the last table column grows as the table.
                int totalColumnWidth = _table.getColumnModel().getTotalColumnWidth();
                adjustLastColumnPreferredWidth(_table, totalColumnWidth);
            }
            _oldWidth = _table.getParent().getWidth();
        }

        public void columnMoved(TableColumnModelEvent inEvent) {
            // Do nothing!
        }

        public void columnAdded(TableColumnModelEvent inEvent) {
            // Do nothing!
        }

        /**
         * The width freed by a removed column goes to the last remaining column.
         */
        public void columnRemoved(TableColumnModelEvent inEvent) {
            int totalColumnWidth = _table.getColumnModel().getTotalColumnWidth();
            adjustLastColumnPreferredWidth(_table, totalColumnWidth);
        }

        public void columnMarginChanged(ChangeEvent inEvent) {
            // Nothing to do because this leads to resizing a table column manually.
        }

        public void columnSelectionChanged(ListSelectionEvent inEvent) {
            // Nothing to do here since we are just interested in columns changes.
        }

        private final JTable _table;
        private int _oldWidth = -1;
    }

    private static final Logger LOGGER = LogManager.getLogger(
            UITableColumnResizer.class.getName());
}
