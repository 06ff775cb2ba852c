package com.talbero.argo.util.snx;

/**
 * A table of rows of cells, with a header row.
 */
public interface ITable {

    ICell cell(int inRowIndex, int inColIndex);

    IRow row(int inRowIndex);

    /**
     * @return the row the identifier value identifies, null if there is none
     */
    IRow row(String inRowIdentifier);

    int rowCount();

    IRowIdentifier getRowIdentifier();

    ICell[] headerCells();
}
