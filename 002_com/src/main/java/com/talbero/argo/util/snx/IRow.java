package com.talbero.argo.util.snx;

/**
 * A row of a table, whose cells are found by column index or column name.
 */
public interface IRow {

    ICell cell(int inColIndex);

    ICell cell(String inColName);

    int cellCount();
}
