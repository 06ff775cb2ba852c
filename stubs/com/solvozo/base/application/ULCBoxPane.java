// Stand-in for the thin-client UI toolkit: grid pane whose cells align or expand their widget, laid out with a Swing GridBagLayout, on Swing.
package com.solvozo.base.application;

import java.awt.GridBagLayout;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * An alignment is two letters: horizontal (l left, c center, r right, e expand) then vertical
 * (t top, c center, b bottom, e expand). Columns and rows of 0 mean unbounded.
 */
public class ULCBoxPane extends ULCContainer {
    /**
     * Maps each cell onto Swing GridBagLayout constraints in this process, rather than on a thin
     * client. Two maps keyed by widget identity hold each widget's constraints and alignment. The
     * add methods fill cells in order from a counter that only removeAll resets. The gaps become
     * top and left insets on cells past the first row or column. setColumns and setRows change
     * only later adds.
     */
    public static final String BOX_LEFT_TOP = "lt";
    public static final String BOX_LEFT_CENTER = "lc";
    public static final String BOX_LEFT_BOTTOM = "lb";
    public static final String BOX_LEFT_EXPAND = "le";
    public static final String BOX_CENTER_TOP = "ct";
    public static final String BOX_CENTER_CENTER = "cc";
    public static final String BOX_CENTER_BOTTOM = "cb";
    public static final String BOX_CENTER_EXPAND = "ce";
    public static final String BOX_RIGHT_TOP = "rt";
    public static final String BOX_RIGHT_CENTER = "rc";
    public static final String BOX_RIGHT_BOTTOM = "rb";
    public static final String BOX_RIGHT_EXPAND = "re";
    public static final String BOX_EXPAND_TOP = "et";
    public static final String BOX_EXPAND_CENTER = "ec";
    public static final String BOX_EXPAND_BOTTOM = "eb";
    public static final String BOX_EXPAND_EXPAND = "ee";

    private int _columns;
    private int _rows;
    private int _horizontalGap;
    private int _verticalGap;
    private final Map<ULCComponent, GridBagConstraints> _cells = new IdentityHashMap<ULCComponent, GridBagConstraints>();
    private final Map<ULCComponent, String> _alignments = new IdentityHashMap<ULCComponent, String>();
    private int _nextCell;

    public ULCBoxPane() {
        this(0, 1);
    }

    public ULCBoxPane(boolean inVertical) {
        this(inVertical, 0);
    }

    public ULCBoxPane(boolean inVertical, int inGap) {
        this(inVertical ? 1 : 0, inVertical ? 0 : 1, inGap, inGap);
    }

    public ULCBoxPane(int inColumns, int inRows) {
        this(inColumns, inRows, 0, 0);
    }

    public ULCBoxPane(int inColumns, int inRows, int inHorizontalGap, int inVerticalGap) {
        _columns = inColumns;
        _rows = inRows;
        _horizontalGap = inHorizontalGap;
        _verticalGap = inVerticalGap;
    }

    protected JComponent createSwingComponent() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        return panel;
    }

    // adding --------------------------------------------------------------------------------

    public void add(ULCComponent inComponent) {
        add(BOX_LEFT_TOP, inComponent);
    }

    public void add(String inAlignment, ULCComponent inComponent) {
        add(1, inAlignment, inComponent);
    }

    /** A String constraint is an alignment, a GridBagConstraints places the cell directly. */
    public void add(ULCComponent inComponent, Object inConstraint) {
        if (inConstraint instanceof GridBagConstraints) {
            add(inComponent, (GridBagConstraints) inConstraint);
        } else {
            add(1, inConstraint == null ? BOX_LEFT_TOP : inConstraint.toString(), inComponent);
        }
    }

    public void add(int inSpan, ULCComponent inComponent) {
        add(inSpan, BOX_LEFT_TOP, inComponent);
    }

    /** Next free cell with explicit weights for the share of extra space. */
    public void add(int inSpan, double inWeightX, double inWeightY, String inAlignment, ULCComponent inComponent) {
        add(inSpan, inAlignment, inComponent);
        setWeights(inComponent, inWeightX, inWeightY);
    }

    /** Puts the widget in the next free cell, spanning inSpan cells in the fill direction. */
    public void add(int inSpan, String inAlignment, ULCComponent inComponent) {
        int column;
        int row;
        boolean byColumns = _columns > 0 || _rows == 0;
        if (byColumns && _columns > 0) {
            column = _nextCell % _columns;
            row = _nextCell / _columns;
        } else if (byColumns) {
            column = _nextCell;
            row = 0;
        } else {
            column = _nextCell / _rows;
            row = _nextCell % _rows;
        }
        boolean horizontal = byColumns || _rows == 1;
        set(column, row, horizontal ? inSpan : 1, horizontal ? 1 : inSpan, inAlignment, inComponent);
        _nextCell += Math.max(1, inSpan);
    }

    public void add(ULCComponent inComponent, GridBagConstraints inConstraints) {
        GridBagConstraints c = (GridBagConstraints) inConstraints.clone();
        placeCell(inComponent, c, alignmentOf(c));
    }

    public void set(int inColumn, int inRow, ULCComponent inComponent) {
        set(inColumn, inRow, 1, 1, BOX_LEFT_TOP, inComponent);
    }

    public void set(int inColumn, int inRow, String inAlignment, ULCComponent inComponent) {
        set(inColumn, inRow, 1, 1, inAlignment, inComponent);
    }

    public void set(int inColumn, int inRow, int inHorizontalSpan, int inVerticalSpan, ULCComponent inComponent) {
        set(inColumn, inRow, inHorizontalSpan, inVerticalSpan, BOX_LEFT_TOP, inComponent);
    }

    /** Like set with alignment, with explicit weights for the share of extra space. */
    public void set(int inColumn, int inRow, int inHorizontalSpan, int inVerticalSpan, double inWeightX, double inWeightY,
                    String inAlignment, ULCComponent inComponent) {
        set(inColumn, inRow, inHorizontalSpan, inVerticalSpan, inAlignment, inComponent);
        setWeights(inComponent, inWeightX, inWeightY);
    }

    private void setWeights(ULCComponent inComponent, double inWeightX, double inWeightY) {
        GridBagConstraints c = _cells.get(inComponent);
        if (c != null) {
            c.setWeightX(inWeightX);
            c.setWeightY(inWeightY);
            ((GridBagLayout) getSwingComponent().getLayout()).setConstraints(inComponent.getSwingComponent(), withGaps(c));
            revalidate();
        }
    }

    public void set(int inColumn, int inRow, int inHorizontalSpan, int inVerticalSpan, String inAlignment, ULCComponent inComponent) {
        ULCComponent old = getComponentAt(inColumn, inRow);
        if (old != null && old != inComponent) {
            remove(old);
        }
        GridBagConstraints c = new GridBagConstraints();
        c.setGridX(inColumn);
        c.setGridY(inRow);
        c.setGridWidth(Math.max(1, inHorizontalSpan));
        c.setGridHeight(Math.max(1, inVerticalSpan));
        String alignment = inAlignment == null || inAlignment.length() < 2 ? BOX_LEFT_TOP : inAlignment;
        char h = alignment.charAt(0);
        char v = alignment.charAt(1);
        boolean fillH = h == 'e';
        boolean fillV = v == 'e';
        c.setWeightX(fillH ? 1.0 : 0.0);
        c.setWeightY(fillV ? 1.0 : 0.0);
        c.setFill(fillH && fillV ? GridBagConstraints.BOTH : fillH ? GridBagConstraints.HORIZONTAL
            : fillV ? GridBagConstraints.VERTICAL : GridBagConstraints.NONE);
        c.setAnchor(anchor(h, v));
        placeCell(inComponent, c, alignment);
    }

    private void placeCell(ULCComponent inComponent, GridBagConstraints inConstraints, String inAlignment) {
        _cells.put(inComponent, inConstraints);
        _alignments.put(inComponent, inAlignment);
        if (inComponent.getParent() == this) {
            ((GridBagLayout) getSwingComponent().getLayout()).setConstraints(inComponent.getSwingComponent(), withGaps(inConstraints));
            revalidate();
        } else {
            addComponent(inComponent, inConstraints, -1);
        }
    }

    protected void addToSwing(ULCComponent inComponent, Object inConstraint, int inIndex) {
        GridBagConstraints c = inConstraint instanceof GridBagConstraints ? (GridBagConstraints) inConstraint : _cells.get(inComponent);
        if (c == null) {
            c = new GridBagConstraints();
            _cells.put(inComponent, c);
            _alignments.put(inComponent, BOX_LEFT_TOP);
        }
        getSwingContainer().add(inComponent.getSwingComponent(), withGaps(c));
    }

    private java.awt.GridBagConstraints withGaps(GridBagConstraints inConstraints) {
        java.awt.GridBagConstraints c = inConstraints.toAwt();
        int x = inConstraints.getGridX();
        int y = inConstraints.getGridY();
        c.insets = new java.awt.Insets(c.insets.top + (y > 0 ? _verticalGap : 0), c.insets.left + (x > 0 ? _horizontalGap : 0),
            c.insets.bottom, c.insets.right);
        return c;
    }

    private static int anchor(char inH, char inV) {
        int col = inH == 'l' ? 0 : inH == 'r' ? 2 : 1;
        int row = inV == 't' ? 0 : inV == 'b' ? 2 : 1;
        int[][] anchors = {
            {GridBagConstraints.NORTHWEST, GridBagConstraints.NORTH, GridBagConstraints.NORTHEAST},
            {GridBagConstraints.WEST, GridBagConstraints.CENTER, GridBagConstraints.EAST},
            {GridBagConstraints.SOUTHWEST, GridBagConstraints.SOUTH, GridBagConstraints.SOUTHEAST}};
        return anchors[row][col];
    }

    private static String alignmentOf(GridBagConstraints inConstraints) {
        int fill = inConstraints.getFill();
        int anchor = inConstraints.getAnchor();
        char h = fill == GridBagConstraints.BOTH || fill == GridBagConstraints.HORIZONTAL ? 'e'
            : (anchor == GridBagConstraints.WEST || anchor == GridBagConstraints.NORTHWEST || anchor == GridBagConstraints.SOUTHWEST) ? 'l'
            : (anchor == GridBagConstraints.EAST || anchor == GridBagConstraints.NORTHEAST || anchor == GridBagConstraints.SOUTHEAST) ? 'r' : 'c';
        char v = fill == GridBagConstraints.BOTH || fill == GridBagConstraints.VERTICAL ? 'e'
            : (anchor == GridBagConstraints.NORTH || anchor == GridBagConstraints.NORTHWEST || anchor == GridBagConstraints.NORTHEAST) ? 't'
            : (anchor == GridBagConstraints.SOUTH || anchor == GridBagConstraints.SOUTHWEST || anchor == GridBagConstraints.SOUTHEAST) ? 'b' : 'c';
        return "" + h + v;
    }

    // removing and queries -----------------------------------------------------------------

    public void remove(ULCComponent inComponent) {
        super.remove(inComponent);
        _cells.remove(inComponent);
        _alignments.remove(inComponent);
    }

    public void removeAll() {
        super.removeAll();
        _nextCell = 0;
    }

    public ULCComponent getComponentAt(int inColumn, int inRow) {
        for (Map.Entry<ULCComponent, GridBagConstraints> e : _cells.entrySet()) {
            if (e.getValue().getGridX() == inColumn && e.getValue().getGridY() == inRow && e.getKey().getParent() == this) {
                return e.getKey();
            }
        }
        return null;
    }

    public GridBagConstraints getConstraints(ULCComponent inComponent) {
        GridBagConstraints c = _cells.get(inComponent);
        return c == null ? null : (GridBagConstraints) c.clone();
    }

    public String getAlignmentOf(ULCComponent inComponent) {
        return _alignments.get(inComponent);
    }

    public int getColumnOf(ULCComponent inComponent) {
        GridBagConstraints c = _cells.get(inComponent);
        return c == null ? -1 : c.getGridX();
    }

    public int getRowOf(ULCComponent inComponent) {
        GridBagConstraints c = _cells.get(inComponent);
        return c == null ? -1 : c.getGridY();
    }

    public int getHorizontalSpanOf(ULCComponent inComponent) {
        GridBagConstraints c = _cells.get(inComponent);
        return c == null ? 0 : c.getGridWidth();
    }

    public int getVerticalSpanOf(ULCComponent inComponent) {
        GridBagConstraints c = _cells.get(inComponent);
        return c == null ? 0 : c.getGridHeight();
    }

    public int getColumns() {
        return _columns;
    }

    public void setColumns(int inColumns) {
        _columns = inColumns;
    }

    public int getRows() {
        return _rows;
    }

    public void setRows(int inRows) {
        _rows = inRows;
    }

    public int getHorizontalGap() {
        return _horizontalGap;
    }

    public void setHorizontalGap(int inGap) {
        _horizontalGap = inGap;
        relayout();
    }

    public int getVerticalGap() {
        return _verticalGap;
    }

    public void setVerticalGap(int inGap) {
        _verticalGap = inGap;
        relayout();
    }

    private void relayout() {
        GridBagLayout layout = (GridBagLayout) getSwingComponent().getLayout();
        for (Map.Entry<ULCComponent, GridBagConstraints> e : _cells.entrySet()) {
            if (e.getKey().getParent() == this) {
                layout.setConstraints(e.getKey().getSwingComponent(), withGaps(e.getValue()));
            }
        }
        revalidate();
    }
}
