package com.talbero.framework.presentation.graphic;

/**
 * Grid Properties
 */
class GridView {
    static final int DEFAULT_CELL_WIDTH = 20;
    static final int DEFAULT_CELL_HEIGHT = 10;

    /**
     * Gson writes these fields directly. GridTest's naming strategy drops the leading underscore
     * from each name.
     */
    final int _numColumns;                // number of columns
    final int _numRows;                   // number of rows
    final int _cellWidth;            // number of pixels for cell width in this design
    final int _cellHeight;           // number of pixels for cell height in this design
    final boolean _invertX;                // true to invert across X axis
    final boolean _invertY;                // true to invert across Y axis
    final int _rotationDegrees;              // rotation for this grid in degrees
    final int _rowSpacing;          // filler space between rows in pixels
    /**
     * In GridTest each index is row * 8 + column for the 8-column grid. The array is stored by
     * reference, not copied.
     */
    final int[] _selectedCellsByIndex;          // indices of selected cells in the grid

    GridView(int inNumColumns,
             int inNumRows,
             int inCellWidth,
             int inCellHeight,
             boolean inInvertX,
             boolean inInvertY,
             int inRotation,
             int inRowSpacing,
             int[] inSelectedCellsByIndex) {
        _numColumns = inNumColumns;
        _numRows = inNumRows;
        _cellWidth = inCellWidth;
        _cellHeight = inCellHeight;
        _invertX = inInvertX;
        _invertY = inInvertY;
        _rotationDegrees = inRotation;
        _rowSpacing = inRowSpacing;
        _selectedCellsByIndex = inSelectedCellsByIndex;
    }
}
