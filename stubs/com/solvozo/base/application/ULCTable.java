// Stand-in for the thin-client UI toolkit: table over a table model, column model and selection model, holding a Swing JTable, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.dnd.DnDTableData;
import com.solvozo.base.application.dnd.IDnDData;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.event.ITableModelListener;
import com.solvozo.base.application.event.TableModelEvent;
import com.solvozo.base.application.table.AbstractTableModel;
import com.solvozo.base.application.table.ITableCellRenderer;
import com.solvozo.base.application.table.ITableModel;
import com.solvozo.base.application.table.ULCTableColumn;
import com.solvozo.base.application.table.ULCTableColumnModel;
import com.solvozo.base.application.table.ULCTableHeader;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.server.CellComponentTemplateStorage;
import com.solvozo.base.shared.UlcEventCategories;
import com.solvozo.base.shared.internal.Anything;

import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

public class ULCTable extends ULCComponent {
    public static final int AUTO_RESIZE_OFF = JTable.AUTO_RESIZE_OFF;
    public static final int AUTO_RESIZE_NEXT_COLUMN = JTable.AUTO_RESIZE_NEXT_COLUMN;
    public static final int AUTO_RESIZE_SUBSEQUENT_COLUMNS = JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS;
    public static final int AUTO_RESIZE_LAST_COLUMN = JTable.AUTO_RESIZE_LAST_COLUMN;
    public static final int AUTO_RESIZE_ALL_COLUMNS = JTable.AUTO_RESIZE_ALL_COLUMNS;

    private ITableModel _model;
    private ULCTableColumnModel _columnModel;
    private ULCListSelectionModel _selectionModel;
    private ULCTableHeader _tableHeader;
    private boolean _autoCreateColumnsFromModel = true;
    private final SwingModel _swingModel = new SwingModel();
    private CellComponentTemplateStorage _rendererStorage = new CellComponentTemplateStorage();
    private boolean _actionBridged;
    private transient boolean _cellRequestPending;
    private transient boolean _headerRequestPending;

    public ULCTable() {
        this(null, null, null);
    }

    public ULCTable(ITableModel inModel) {
        this(inModel, null, null);
    }

    public ULCTable(ITableModel inModel, ULCTableColumnModel inColumnModel, ULCListSelectionModel inSelectionModel) {
        _autoCreateColumnsFromModel = inColumnModel == null;
        setColumnModel(inColumnModel == null ? new ULCTableColumnModel() : inColumnModel);
        setSelectionModel(inSelectionModel == null ? new ULCListSelectionModel() : inSelectionModel);
        getJTable().setModel(_swingModel);
        setModel(inModel == null ? new ListTableModel(new ArrayList(), new ArrayList()) : inModel);
    }

    public ULCTable(List inRowData, List inColumnNames) {
        this(new ListTableModel(inRowData, inColumnNames));
    }

    public ULCTable(Object[][] inRowData, String[] inColumnNames) {
        this(new ListTableModel(toLists(inRowData), Arrays.asList(inColumnNames)));
    }

    private static List toLists(Object[][] inRows) {
        List rows = new ArrayList();
        for (Object[] row : inRows) {
            rows.add(new ArrayList(Arrays.asList(row)));
        }
        return rows;
    }

    protected JComponent createSwingComponent() {
        JTable table = new RequestTable();
        table.setAutoCreateColumnsFromModel(false);
        table.setFillsViewportHeight(true);
        return table;
    }

    public JTable getJTable() {
        return (JTable) getSwingComponent();
    }

    // models ------------------------------------------------------------------------------------

    public ITableModel getModel() {
        return _model;
    }

    public void setModel(ITableModel inModel) {
        if (_model != null) {
            _model.removeTableModelListener(_swingModel);
        }
        _model = inModel;
        if (inModel != null) {
            inModel.addTableModelListener(_swingModel);
        }
        if (_autoCreateColumnsFromModel) {
            createDefaultColumnsFromModel();
        }
        _swingModel.fireTableDataChanged();
    }

    public ULCTableColumnModel getColumnModel() {
        return _columnModel;
    }

    public void setColumnModel(ULCTableColumnModel inColumnModel) {
        _columnModel = inColumnModel;
        getJTable().setColumnModel(inColumnModel.getSwingModel());
    }

    public ULCListSelectionModel getSelectionModel() {
        return _selectionModel;
    }

    public void setSelectionModel(ULCListSelectionModel inSelectionModel) {
        _selectionModel = inSelectionModel;
        getJTable().setSelectionModel(inSelectionModel.getSwingModel());
    }

    public ULCTableHeader getTableHeader() {
        if (_tableHeader == null) {
            _tableHeader = new ULCTableHeader(this);
        }
        return _tableHeader;
    }

    public void setTableHeader(ULCTableHeader inHeader) {
        _tableHeader = inHeader;
        getJTable().setTableHeader(inHeader == null ? null : inHeader.getJTableHeader());
    }

    public boolean getAutoCreateColumnsFromModel() {
        return _autoCreateColumnsFromModel;
    }

    public void setAutoCreateColumnsFromModel(boolean inAutoCreate) {
        boolean changed = inAutoCreate && !_autoCreateColumnsFromModel;
        _autoCreateColumnsFromModel = inAutoCreate;
        if (changed) {
            createDefaultColumnsFromModel();
        }
    }

    /** Replaces all columns with one column per model column, titled with the column name. */
    public void createDefaultColumnsFromModel() {
        while (_columnModel.getColumnCount() > 0) {
            _columnModel.removeColumn(_columnModel.getColumn(_columnModel.getColumnCount() - 1));
        }
        if (_model == null) {
            return;
        }
        for (int i = 0; i < _model.getColumnCount(); i++) {
            ULCTableColumn column = new ULCTableColumn(i);
            column.setHeaderValue(_model.getColumnName(i));
            _columnModel.addColumn(column);
        }
    }

    public ULCTableColumn getColumn(Object inIdentifier) {
        return _columnModel.getColumn(_columnModel.getColumnIndex(inIdentifier));
    }

    public int getColumnCount() {
        return _columnModel.getColumnCount();
    }

    /** The header text of the column at the view index, or the model's name when the column has no header value. */
    public String getColumnName(int inColumn) {
        Object header = _columnModel.getColumn(inColumn).getHeaderValue();
        return header != null ? header.toString() : _model.getColumnName(convertColumnIndexToModel(inColumn));
    }

    public int getRowCount() {
        return _model == null ? 0 : _model.getRowCount();
    }

    public Object getValueAt(int inRow, int inColumn) {
        return _model.getValueAt(inRow, convertColumnIndexToModel(inColumn));
    }

    public int convertColumnIndexToModel(int inViewIndex) {
        return inViewIndex < 0 ? inViewIndex : _columnModel.getColumn(inViewIndex).getModelIndex();
    }

    public int convertColumnIndexToView(int inModelIndex) {
        for (int i = 0; i < _columnModel.getColumnCount(); i++) {
            if (_columnModel.getColumn(i).getModelIndex() == inModelIndex) {
                return i;
            }
        }
        return -1;
    }

    // selection ---------------------------------------------------------------------------------

    public int getSelectionMode() {
        return _selectionModel.getSelectionMode();
    }

    public void setSelectionMode(int inMode) {
        _selectionModel.setSelectionMode(inMode);
        getJTable().getColumnModel().getSelectionModel().setSelectionMode(inMode);
    }

    public int getSelectedRow() {
        return _selectionModel.getMinSelectionIndex();
    }

    public int[] getSelectedRows() {
        return _selectionModel.getSelectedIndices();
    }

    public int getSelectedRowCount() {
        return getSelectedRows().length;
    }

    public int getSelectedColumn() {
        return getJTable().getSelectedColumn();
    }

    public int[] getSelectedColumns() {
        return getJTable().getSelectedColumns();
    }

    public void setRowSelectionInterval(int inIndex0, int inIndex1) {
        _selectionModel.setSelectionInterval(inIndex0, inIndex1);
    }

    public void addRowSelectionInterval(int inIndex0, int inIndex1) {
        _selectionModel.addSelectionInterval(inIndex0, inIndex1);
    }

    public void removeRowSelectionInterval(int inIndex0, int inIndex1) {
        _selectionModel.removeSelectionInterval(inIndex0, inIndex1);
    }

    public void clearSelection() {
        _selectionModel.clearSelection();
    }

    public void selectAll() {
        if (getRowCount() > 0) {
            _selectionModel.setSelectionInterval(0, getRowCount() - 1);
        }
    }

    public boolean getCellSelectionEnabled() {
        return getJTable().getCellSelectionEnabled();
    }

    public void setCellSelectionEnabled(boolean inEnabled) {
        getJTable().setCellSelectionEnabled(inEnabled);
    }

    public void setRowSelectionAllowed(boolean inAllowed) {
        getJTable().setRowSelectionAllowed(inAllowed);
    }

    public void setColumnSelectionAllowed(boolean inAllowed) {
        getJTable().setColumnSelectionAllowed(inAllowed);
    }

    public void scrollCellToVisible(int inRow, int inColumn) {
        Rectangle cell = getJTable().getCellRect(inRow, inColumn, true);
        getJTable().scrollRectToVisible(cell);
    }

    // look --------------------------------------------------------------------------------------

    public int getAutoResizeMode() {
        return getJTable().getAutoResizeMode();
    }

    public void setAutoResizeMode(int inMode) {
        getJTable().setAutoResizeMode(inMode);
    }

    public void setShowHorizontalLines(boolean inShow) {
        getJTable().setShowHorizontalLines(inShow);
    }

    public void setShowVerticalLines(boolean inShow) {
        getJTable().setShowVerticalLines(inShow);
    }

    public void setShowGrid(boolean inShow) {
        getJTable().setShowGrid(inShow);
    }

    public void setGridColor(Color inColor) {
        getJTable().setGridColor(inColor == null ? null : inColor.toAwtColor());
    }

    public void setSelectionBackground(Color inColor) {
        getJTable().setSelectionBackground(inColor == null ? null : inColor.toAwtColor());
    }

    public void setSelectionForeground(Color inColor) {
        getJTable().setSelectionForeground(inColor == null ? null : inColor.toAwtColor());
    }

    public int getRowHeight() {
        return getJTable().getRowHeight();
    }

    public void setRowHeight(int inHeight) {
        getJTable().setRowHeight(inHeight);
    }

    public void setPreferredScrollableViewportSize(Dimension inSize) {
        getJTable().setPreferredScrollableViewportSize(inSize.toAwtDimension());
    }

    public boolean getDragEnabled() {
        return getJTable().getDragEnabled();
    }

    public void setDragEnabled(boolean inEnabled) {
        getJTable().setDragEnabled(inEnabled);
    }

    /** Used for every column of that value class without a renderer of its own. */
    public void setDefaultRenderer(Class inColumnClass, final ITableCellRenderer inRenderer) {
        getJTable().setDefaultRenderer(inColumnClass, inRenderer == null ? null : new javax.swing.table.TableCellRenderer() {
            public java.awt.Component getTableCellRendererComponent(JTable inTable, Object inValue, boolean inSelected, boolean inFocus, int inRow, int inColumn) {
                prepareRendering(false);
                return ((ULCComponent) inRenderer.getTableCellRendererComponent(ULCTable.this, inValue, inSelected, inFocus, inRow)).getSwingComponent();
            }
        });
    }

    // renderer requests -------------------------------------------------------------------------

    /**
     * Called by the cell renderers before painting; once per paint the subclass hooks run with the
     * visible rows and the columns.
     */
    public void prepareRendering(boolean inHeader) {
        if (inHeader ? _headerRequestPending : _cellRequestPending) {
            return;
        }
        if (inHeader) {
            _headerRequestPending = true;
            requestHeaderRendererComponents(_columnModel.getColumns());
        } else {
            _cellRequestPending = true;
            Rectangle visible = getJTable().getVisibleRect();
            int first = Math.max(0, getJTable().rowAtPoint(visible.getLocation()));
            int last = getJTable().rowAtPoint(new java.awt.Point(visible.x, visible.y + visible.height - 1));
            requestCellRendererComponents(new int[]{first, last < 0 ? getRowCount() - 1 : last}, _columnModel.getColumns());
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                _cellRequestPending = false;
                _headerRequestPending = false;
            }
        });
    }

    /** The cell renderers of the given rows (first, last) and columns are about to be used. */
    protected void requestCellRendererComponents(int[] inRange, List<ULCTableColumn> inColumns) {
        _rendererStorage.clear();
    }

    /** The header renderers of the given columns are about to be used. */
    protected void requestHeaderRendererComponents(List<ULCTableColumn> inColumns) {
    }

    // actions -----------------------------------------------------------------------------------

    /** Double click or enter on a row. */
    public void addActionListener(IActionListener inListener) {
        if (!_actionBridged) {
            _actionBridged = true;
            getJTable().addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent inEvent) {
                    if (inEvent.getClickCount() == 2 && getJTable().rowAtPoint(inEvent.getPoint()) >= 0) {
                        dispatchEvent(UlcEventCategories.ACTION_EVENT_CATEGORY, "actionPerformed", new ActionEvent(ULCTable.this, null));
                    }
                }
            });
            getJTable().addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent inEvent) {
                    if (inEvent.getKeyCode() == KeyEvent.VK_ENTER && getSelectedRow() >= 0) {
                        inEvent.consume();
                        dispatchEvent(UlcEventCategories.ACTION_EVENT_CATEGORY, "actionPerformed", new ActionEvent(ULCTable.this, null));
                    }
                }
            });
        }
        addListener(UlcEventCategories.ACTION_EVENT_CATEGORY, inListener);
    }

    public void removeActionListener(IActionListener inListener) {
        removeListener(UlcEventCategories.ACTION_EVENT_CATEGORY, inListener);
    }

    public IActionListener[] getActionListeners() {
        return (IActionListener[]) getListeners(UlcEventCategories.ACTION_EVENT_CATEGORY, IActionListener.class);
    }

    /** Paints inside a request of the session, as the models expect. */
    private final class RequestTable extends JTable {
        protected void paintComponent(final java.awt.Graphics inGraphics) {
            runInRequest(new Runnable() {
                public void run() {
                    paintTable(inGraphics);
                }
            });
        }

        private void paintTable(java.awt.Graphics inGraphics) {
            super.paintComponent(inGraphics);
        }
    }

    /** Shows the toolkit model to the Swing table and passes its change events on. */
    private final class SwingModel extends javax.swing.table.AbstractTableModel implements ITableModelListener {
        /** Read inside a request of the session too: a model may fetch its rows on the first count. */
        public int getRowCount() {
            if (_model == null) {
                return 0;
            }
            final int[] count = new int[1];
            runInRequest(new Runnable() {
                public void run() {
                    count[0] = _model.getRowCount();
                }
            });
            return count[0];
        }

        public int getColumnCount() {
            return _model == null ? 0 : _model.getColumnCount();
        }

        public String getColumnName(int inColumn) {
            return _model.getColumnName(inColumn);
        }

        public Class getColumnClass(int inColumn) {
            return _model instanceof AbstractTableModel ? ((AbstractTableModel) _model).getColumnClass(inColumn) : Object.class;
        }

        /** Read inside a request of the session, as the models expect (painting already is one). */
        public Object getValueAt(final int inRow, final int inColumn) {
            final Object[] value = new Object[1];
            runInRequest(new Runnable() {
                public void run() {
                    value[0] = _model.getValueAt(inRow, inColumn);
                }
            });
            return value[0];
        }

        public boolean isCellEditable(int inRow, int inColumn) {
            return _model.isCellEditable(inRow, inColumn);
        }

        public void setValueAt(Object inValue, int inRow, int inColumn) {
            _model.setValueAt(inValue, inRow, inColumn);
        }

        public void tableChanged(TableModelEvent inEvent) {
            if (inEvent.getFirstRow() == TableModelEvent.HEADER_ROW) {
                if (_autoCreateColumnsFromModel) {
                    createDefaultColumnsFromModel();
                }
                fireTableDataChanged();
                return;
            }
            if (inEvent.getLastRow() == Integer.MAX_VALUE || inEvent.getFirstRow() < 0) {
                fireTableDataChanged();
                return;
            }
            fireTableChanged(new javax.swing.event.TableModelEvent(this, inEvent.getFirstRow(), inEvent.getLastRow(),
                inEvent.getColumn(), inEvent.getType()));
        }
    }

    /** Model of the list-of-rows and array constructors. */
    private static final class ListTableModel extends AbstractTableModel {
        private final List _rows;
        private final List _columnNames;

        ListTableModel(List inRows, List inColumnNames) {
            _rows = inRows;
            _columnNames = inColumnNames;
        }

        public int getRowCount() {
            return _rows.size();
        }

        public int getColumnCount() {
            return _columnNames.size();
        }

        public String getColumnName(int inColumn) {
            Object name = _columnNames.get(inColumn);
            return name == null ? "" : name.toString();
        }

        public Object getValueAt(int inRow, int inColumn) {
            List row = (List) _rows.get(inRow);
            return inColumn < row.size() ? row.get(inColumn) : null;
        }

        public boolean isCellEditable(int inRow, int inColumn) {
            return true;
        }

        public void setValueAt(Object inValue, int inRow, int inColumn) {
            ((List) _rows.get(inRow)).set(inColumn, inValue);
            fireTableCellUpdated(inRow, inColumn);
        }
    }

    public IDnDData restoreDnDSourceData(Anything inArguments) {
        return new DnDTableData(this, getSelectedRows());
    }

    public IDnDData restoreDnDTargetData(Anything inArguments) {
        int row = inArguments == null ? -1 : inArguments.getInt("dropIndex", -1);
        return new DnDTableData(this, row < 0 ? new int[0] : new int[]{row});
    }
}
