// Stand-in for the ZK Pivottable add-on (commercial, not served by any registry): the pivot table component, here drawn as a plain ZK grid.
package org.zkoss.pivot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zkoss.pivot.impl.SimplePivotRenderer;
import org.zkoss.pivot.impl.TabularPivotModel;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Div;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Label;
import org.zkoss.zul.Row;
import org.zkoss.zul.Rows;

/**
 * Shows a {@link TabularPivotModel} as a grid: the column headers on top, the row headers on the
 * left, the sums of the data fields in the cells and a grand total line and column. Clicking a
 * header that has sub-headers opens or closes it. Double-clicking a data cell posts an
 * "onPivotDoubleClick" event to the table whose data holds the line ("row") and column ("column")
 * index of the cell; {@link #getRowContext} and {@link #getColumnContext} resolve them.
 * <p>
 * Data fields are laid out side by side in the columns ("column", the default) or one line each
 * under every row header ("row").
 */
public class Pivottable extends Div {

    public static final String ON_PIVOT_DOUBLE_CLICK = "onPivotDoubleClick";
    public static final String DATA_ROW = "row";
    public static final String DATA_COLUMN = "column";

    public Pivottable() {
        setSclass("z-pivottable");
    }

    public TabularPivotModel getModel() {
        return _model;
    }

    public void setModel(TabularPivotModel inModel) {
        _model = inModel;
        render();
    }

    public void setPivotRenderer(SimplePivotRenderer inRenderer) {
        _renderer = inRenderer != null ? inRenderer : new SimplePivotRenderer();
        render();
    }

    /**
     * @return "column" or "row"
     */
    public String getDataFieldOrient() {
        return _dataFieldOrient;
    }

    /**
     * @param inOrient "column" to lay the data fields out side by side, "row" to give each a line
     */
    public void setDataFieldOrient(String inOrient) {
        if (!ORIENT_ROW.equals(inOrient) && !ORIENT_COLUMN.equals(inOrient)) {
            throw new IllegalArgumentException("Data field orient must be \"row\" or \"column\": " + inOrient);
        }
        _dataFieldOrient = inOrient;
        render();
    }

    /**
     * Rebuilds the table from the model (e.g. after headers were opened or closed) and redraws it.
     */
    @Override
    public void invalidate() {
        render();
        super.invalidate();
    }

    /**
     * @return the data line at the given index as last drawn, or null when there is none
     */
    public PivotHeaderContext getRowContext(int inIndex) {
        return inIndex >= 0 && inIndex < _rowContexts.size() ? _rowContexts.get(inIndex) : null;
    }

    /**
     * @return the data column at the given index as last drawn, or null when there is none
     */
    public PivotHeaderContext getColumnContext(int inIndex) {
        return inIndex >= 0 && inIndex < _columnContexts.size() ? _columnContexts.get(inIndex) : null;
    }

    private void render() {
        getChildren().clear();
        _rowContexts.clear();
        _columnContexts.clear();
        if (_model == null) {
            return;
        }
        final boolean dataInRows = ORIENT_ROW.equals(_dataFieldOrient);
        List<PivotField> dataFields = new ArrayList<PivotField>();
        Collections.addAll(dataFields, _model.getDataFields());
        if (dataFields.isEmpty()) {
            dataFields.add(null);
        }
        final List<PivotField> perRowLeaf = dataInRows ? dataFields : Collections.<PivotField>singletonList(null);
        final List<PivotField> perColumnLeaf = dataInRows ? Collections.<PivotField>singletonList(null) : dataFields;

        // lines: row headers, then the grand total
        PivotHeaderTree rowTree = _model.getRowHeaderTree();
        int leftColumns = Math.max(rowTree.getDepth() - 1, 1);
        List<Line> lines = new ArrayList<Line>();
        if (rowTree.getDepth() > 1) {
            addRowLines(rowTree.getRoot(), perRowLeaf, leftColumns, lines);
        }
        for (PivotField dataField : perRowLeaf) {
            Line line = new Line(rowTree.getRoot(), dataField);
            line._headerCells.add(headerCell(_renderer.renderGrandTotalField(this, dataField), 1, leftColumns, null));
            lines.add(line);
        }

        // columns: column headers, then the grand total
        PivotHeaderTree columnTree = _model.getColumnHeaderTree();
        int headerLevels = Math.max(columnTree.getDepth() - 1, 1);
        List<List<Cell>> headerRows = new ArrayList<List<Cell>>();
        for (int i = 0; i < headerLevels; i++) {
            headerRows.add(new ArrayList<Cell>());
        }
        List<Column> columns = new ArrayList<Column>();
        if (columnTree.getDepth() > 1) {
            addColumnHeaders(columnTree.getRoot(), perColumnLeaf, headerLevels, headerRows, columns);
        }
        int firstTotal = columns.size();
        for (PivotField dataField : perColumnLeaf) {
            columns.add(new Column(columnTree.getRoot(), dataField));
        }
        headerRows.get(0).add(headerCell(_renderer.renderGrandTotalField(this, perColumnLeaf.size() == 1 ? perColumnLeaf.get(0) : null),
                headerLevels, columns.size() - firstTotal, null));
        if (perColumnLeaf.size() > 1) {
            List<Cell> dataFieldRow = new ArrayList<Cell>();
            for (Column column : columns) {
                dataFieldRow.add(headerCell(_renderer.renderDataField(column._dataField), 1, 1, null));
            }
            headerRows.add(dataFieldRow);
        }

        for (int j = 0; j < columns.size(); j++) {
            _columnContexts.add(new PivotHeaderContext(columns.get(j)._node, j));
        }
        for (int i = 0; i < lines.size(); i++) {
            _rowContexts.add(new PivotHeaderContext(lines.get(i)._node, i));
        }
        // with data fields in lines, a column left of the cells names the data field of each line
        boolean dataFieldColumn = dataInRows && _renderer.getColumnSize(this, new PivotHeaderContext(null, -1), null) > 0;

        Grid grid = new Grid();
        grid.setSclass("z-pivottable-grid");
        Rows rows = new Rows();
        grid.appendChild(rows);
        headerRows.get(0).add(0, headerCell("", headerRows.size(), leftColumns + (dataFieldColumn ? 1 : 0), null));
        for (List<Cell> headerRow : headerRows) {
            Row row = new Row();
            row.setSclass("z-pivottable-column-header");
            for (Cell cell : headerRow) {
                row.appendChild(cell);
            }
            rows.appendChild(row);
        }
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            Row row = new Row();
            for (Cell cell : line._headerCells) {
                row.appendChild(cell);
            }
            if (dataFieldColumn) {
                row.appendChild(headerCell(line._dataField == null ? "" : _renderer.renderDataField(line._dataField), 1, 1, null));
            }
            for (int j = 0; j < columns.size(); j++) {
                Column column = columns.get(j);
                row.appendChild(dataCell(i, j, line, column, dataInRows ? line._dataField : column._dataField));
            }
            rows.appendChild(row);
        }
        appendChild(grid);
    }

    /**
     * Adds the lines below the node, giving each header a cell in its first line that spans all of
     * its lines; a leaf or closed header also spans the levels below it.
     */
    private void addRowLines(PivotHeaderNode inNode, List<PivotField> inDataFields, int inLevels, List<Line> inOutLines) {
        for (PivotHeaderNode child : inNode.getChildren()) {
            int first = inOutLines.size();
            boolean expanded = child.isOpen() && !child.getChildren().isEmpty();
            if (expanded) {
                addRowLines(child, inDataFields, inLevels, inOutLines);
            } else {
                for (PivotField dataField : inDataFields) {
                    inOutLines.add(new Line(child, dataField));
                }
            }
            // the cells of the headers below were added first; this header goes before them
            inOutLines.get(first)._headerCells.add(0, headerCell(_renderer.renderField(child.getKey(), this, child.getField()),
                    inOutLines.size() - first, expanded ? 1 : inLevels - child.getDepth() + 1, child));
        }
    }

    /**
     * Adds the columns below the node, giving each header a cell on its level that spans all of its
     * columns; a leaf or closed header also spans the levels below it.
     */
    private void addColumnHeaders(PivotHeaderNode inNode, List<PivotField> inDataFields, int inLevels,
                                  List<List<Cell>> inOutHeaderRows, List<Column> inOutColumns) {
        for (PivotHeaderNode child : inNode.getChildren()) {
            int first = inOutColumns.size();
            boolean expanded = child.isOpen() && !child.getChildren().isEmpty();
            if (expanded) {
                addColumnHeaders(child, inDataFields, inLevels, inOutHeaderRows, inOutColumns);
            } else {
                for (PivotField dataField : inDataFields) {
                    inOutColumns.add(new Column(child, dataField));
                }
            }
            inOutHeaderRows.get(child.getDepth() - 1).add(headerCell(_renderer.renderField(child.getKey(), this, child.getField()),
                    expanded ? 1 : inLevels - child.getDepth() + 1, inOutColumns.size() - first, child));
        }
    }

    /**
     * @param inNode the header shown, or null; clicking a header with sub-headers opens or closes it
     */
    private Cell headerCell(String inText, int inRowspan, int inColspan, final PivotHeaderNode inNode) {
        Cell cell = new Cell();
        cell.setSclass("z-pivottable-header");
        cell.setRowspan(inRowspan);
        cell.setColspan(inColspan);
        cell.appendChild(new Label(inText));
        if (inNode != null && !inNode.getChildren().isEmpty()) {
            cell.addEventListener(Events.ON_CLICK, inEvent -> {
                inNode.setOpen(!inNode.isOpen());
                render();
            });
        }
        return cell;
    }

    private Cell dataCell(final int inLineIndex, final int inColumnIndex, Line inLine, Column inColumn, PivotField inDataField) {
        Cell cell = new Cell();
        PivotHeaderContext rowContext = _rowContexts.get(inLineIndex);
        PivotHeaderContext columnContext = _columnContexts.get(inColumnIndex);
        int width = _renderer.getColumnSize(this, columnContext, inColumn._dataField);
        if (width > 0) {
            cell.setWidth(width + "px");
        }
        String sclass = "z-pivottable-cell";
        if (inDataField != null) {
            Number value = _model.getValue(inLine._node, inColumn._node, inDataField);
            String extraSclass = _renderer.renderCellSClass(value, this, rowContext, columnContext, inDataField);
            if (extraSclass != null && !extraSclass.isEmpty()) {
                sclass += " " + extraSclass;
            }
            cell.setStyle(_renderer.renderCellStyle(value, this, rowContext, columnContext, inDataField));
            cell.appendChild(new Label(_renderer.renderCell(value, this, rowContext, columnContext, inDataField)));
        }
        cell.setSclass(sclass);
        cell.addEventListener(Events.ON_DOUBLE_CLICK, inEvent -> {
            Map<String, Object> data = new HashMap<String, Object>();
            data.put(DATA_ROW, inLineIndex);
            data.put(DATA_COLUMN, inColumnIndex);
            Events.postEvent(new Event(ON_PIVOT_DOUBLE_CLICK, this, data));
        });
        return cell;
    }

    /** A data line: its row header (the root for the grand total) and, with data fields in lines, its data field. */
    private static class Line {
        Line(PivotHeaderNode inNode, PivotField inDataField) {
            _node = inNode;
            _dataField = inDataField;
        }

        private final PivotHeaderNode _node;
        private final PivotField _dataField;
        private final List<Cell> _headerCells = new ArrayList<Cell>();
    }

    /** A data column: its column header (the root for the grand total) and, with data fields in columns, its data field. */
    private static class Column {
        Column(PivotHeaderNode inNode, PivotField inDataField) {
            _node = inNode;
            _dataField = inDataField;
        }

        private final PivotHeaderNode _node;
        private final PivotField _dataField;
    }

    private static final String ORIENT_ROW = "row";
    private static final String ORIENT_COLUMN = "column";

    private TabularPivotModel _model;
    private SimplePivotRenderer _renderer = new SimplePivotRenderer();
    private String _dataFieldOrient = ORIENT_COLUMN;
    private final List<PivotHeaderContext> _rowContexts = new ArrayList<PivotHeaderContext>();
    private final List<PivotHeaderContext> _columnContexts = new ArrayList<PivotHeaderContext>();
}
