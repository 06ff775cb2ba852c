package com.talbero.util.excel;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.util.BizViolation;

import java.util.Date;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Instances of this class are built to wrap an Object[][] that may result from merely reading a cell range out of an Excel sheet.
 *
 * This class contains the Object[][] that was wrapped and an iterator over its cells advancing cell-by-cell left to right and
 * top to bottom.
 *
 */
public class CellRangeIterator implements Iterator<Object> {

    /**
     * Instantiate the wrapper without positioning the iterator into it.
     * @param  inArray         The array to wrap.
     * @throws BizViolation    If array is empty or first row is empty.
     */
    public CellRangeIterator(@NotNull final Object[][] inArray) throws BizViolation {
        // The column count is taken from the first row only. Every later row is assumed to hold at
        // least that many cells.
        _array = inArray;
        if (((_nbrRows = inArray.length) <= 0) ||
            ((_nbrCols = inArray[0].length) <= 0)) {
            throw BizViolation.create(FrameworkPropertyKeys.ERROR__CELLRANGEGENERATOR_EMPTY_ARRAY, null);
        }
    }

    /**
     * @return The original array that was wrapped by this object
     */
    public Object[][] getOriginalArray() {
        return _array;
    }

    /**
     * Internal method to advance the cursor one cell to the right, or beyond the end, into the next cells, into the next row, or end.
     */
    private void advanceCursor() {
        // Example for 2 rows x 3 columns: after the third next() the cursor wraps to row 1, col 0.
        // After the sixth, _nextRow reaches 2 and iteration ends.
        if (++_nextCol == _nbrCols) {
            _nextCol = 0;
            if (++_nextRow == _nbrRows) {
                _hasNext = false;
            }
        }
    }

    /**
     * Use for forward skipping empty columns to end of row.
     * <br>&nbsp;&nbsp;&nbsp;&nbsp; CellRangeIterator iter<br>
     * <br>&nbsp;&nbsp;&nbsp;&nbsp; while (iter.hasNext()) {<br>
     * <br>&nbsp;&nbsp;&nbsp;&nbsp; &nbsp;&nbsp;&nbsp;&nbsp;        ... process cell & skip a few ...<br>
     * <br>&nbsp;&nbsp;&nbsp;&nbsp; &nbsp;&nbsp;&nbsp;&nbsp;        iter.endOfRow();<br>
     * <br>&nbsp;&nbsp;&nbsp;&nbsp; }<br>
     */
    public void endOfRow() {
        if (!hasNext()) {
            return;
        }
        // At column 0 the cursor is already at a row start, so nothing is skipped. Example with 5
        // columns and _nextCol 2: skips 3 cells.
        if (_nextCol != 0) {
            advance(_nbrCols - _nextCol);
        }
    }

    /**
     * Zero or negative counts skip nothing. Skipping past the last cell throws
     * NoSuchElementException from next().
     */
    public void advance(int inCellsToSkip) {
        while (inCellsToSkip-- > 0) {
            next();
        }
    }

    /**
     * Get a cell of the wrapped array by its row and column index.
     * @param  inRow    Row index, base 0
     * @param  inCol    Column index, base 0
     * @return The Object from the wrapped array.  No check for out of bounds.
     */
    public Object getRelative(int inRow, int inCol) {
        return _array[inRow][inCol];
    }

    /**
     * @return True if there are more cells to iterate over.
     */
    @Override
    public boolean hasNext() {
        return _hasNext;
    }

    /**
     * Get the content of the next cell.
     * @throws NoSuchElementException   If iterator was attempted to advance beyond end.
     * @return The cell content as an Object.
     */
    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object toReturn = _array[_nextRow][_nextCol];
        advanceCursor();
        return toReturn;
    }

    @Nullable
    public String nextString() {
        // Non-String cells are turned into text with toString; null stays null.
        Object next = next();
        if (next == null) {
            return null;
        }
        return ((next instanceof String) ? (String) next : next.toString());
    }

    public int nextInt()
        throws BizViolation {
        // Empty cells read as 0, so they cannot be told apart from a stored zero. Numbers are
        // truncated toward zero, e.g. 2.9 gives 2. Strings must parse as whole integers, or
        // NumberFormatException escapes rather than BizViolation.
        Object next = next();
        if (next == null) {
            return 0;
        }
        if (next instanceof Number) {
            return ((Number) next).intValue();
        }
        if (next instanceof String) {
            return Integer.parseInt((String) next);
        }
        throw BizViolation.create(FrameworkPropertyKeys.ERROR__CELLRANGEGENERATOR_CAST_ERROR_INT, null, new Object[]{next});
    }

    public double nextDouble()
        throws BizViolation {
        // Empty cells read as 0.0. A String that does not parse throws NumberFormatException
        // rather than BizViolation.
        Object next = next();
        if (next == null) {
            return 0.0d;
        }
        if (next instanceof Number) {
            return ((Number) next).doubleValue();
        }
        if (next instanceof String) {
            return Double.parseDouble((String) next);
        }
        throw BizViolation.create(FrameworkPropertyKeys.ERROR__CELLRANGEGENERATOR_CAST_ERROR_DOUBLE, null, new Object[]{next});
    }

    @Nullable
    public Date nextDate()
        throws BizViolation {
        Object next = next();
        if (next == null) {
            return null;
        }
        if (next instanceof Date) {
            return (Date) next;
        }
        // Only Double is treated as a serial value. Other Number types and Strings fall through to
        // the BizViolation.
        if (next instanceof Double) {
            return ExcelHandler.excelDoubleToDate((Double) next);
        }
        throw BizViolation.create(FrameworkPropertyKeys.ERROR__CELLRANGEGENERATOR_CAST_ERROR_DATE, null, new Object[]{next});
    }

    /**
     * Not supported, will throw runtime exception.
     * @throws UnsupportedOperationException    Always.
     */
    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * @return The number of rows in the wrapped array
     */
    public int getNbrRows() {
        return _nbrRows;
    }

    /**
     * @return The number of columns in the first row of the wrapped array
     */
    public int getNbrCols() {
        return _nbrCols;
    }

    /**
     * The matrix methods read the whole wrapped array regardless of cursor position and leave the
     * cursor untouched. Each cell must be null or a Double; anything else throws
     * ClassCastException.
     */
    public Double[][] createDoubleMatrix() {
        int nbrRows = getNbrRows();
        int nbrCols = getNbrCols();
        Double[][] arr = new Double[nbrRows][nbrCols];
        for (int i = 0; i < nbrRows; i++) {
            for (int j = 0; j < nbrCols; j++) {
                arr[i][j] = (Double) getRelative(i, j);
            }
        }
        return arr;
    }

    public double[][] createPrimitiveDoubleMatrix() {
        int nbrRows = getNbrRows();
        int nbrCols = getNbrCols();
        double[][] arr = new double[nbrRows][nbrCols];
        for (int i = 0; i < nbrRows; i++) {
            for (int j = 0; j < nbrCols; j++) {
                // Unboxing here requires every cell to be a non-null Double.
                arr[i][j] = (Double) getRelative(i, j);
            }
        }
        return arr;
    }

    public Integer[][] createIntegerMatrix() {
        int nbrRows = getNbrRows();
        int nbrCols = getNbrCols();
        Integer[][] arr = new Integer[nbrRows][nbrCols];
        for (int i = 0; i < nbrRows; i++) {
            for (int j = 0; j < nbrCols; j++) {
                Object current = getRelative(i, j);
                if (current == null) {
                    arr[i][j] = null;
                } else {
                    Double currentDouble = (Double) current;
                    // intValue truncates toward zero, e.g. -1.7 becomes -1.
                    arr[i][j] = currentDouble.intValue();
                }
            }
        }
        return arr;
    }

    public int[][] createPrimitiveIntMatrix() {
        int nbrRows = getNbrRows();
        int nbrCols = getNbrCols();
        int[][] arr = new int[nbrRows][nbrCols];
        for (int i = 0; i < nbrRows; i++) {
            for (int j = 0; j < nbrCols; j++) {
                Object current = getRelative(i, j);
                if (current == null) {
                    // Empty cells become 0 here, unlike createIntegerMatrix, which keeps null.
                    arr[i][j] = 0;
                } else {
                    Double currentDouble = (Double) current;
                    arr[i][j] = currentDouble.intValue();
                }
            }
        }
        return arr;
    }

    public String[][] createStringMatrix() {
        int nbrRows = getNbrRows();
        int nbrCols = getNbrCols();
        String[][] arr = new String[nbrRows][nbrCols];
        for (int i = 0; i < nbrRows; i++) {
            for (int j = 0; j < nbrCols; j++) {
                Object current = getRelative(i, j);
                arr[i][j] = (current == null) ? null : String.valueOf(current);
            }
        }
        return arr;
    }

    private final Object[][] _array;
    private final int _nbrRows;
    private final int _nbrCols;
    /**
     * The cursor points at the cell the next call to next() returns. _hasNext turns false once the
     * row index passes the last row.
     */
    private int _nextRow = 0;
    private int _nextCol = 0;
    private boolean _hasNext = true;
}
