package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;

import java.io.IOException;

/**
 * The callbacks are declared in rendering order: header, columns, end of header, then cells and
 * row ends, and finally end of rendering. The bytes and file extension come last.
 */
public interface ITableDataExporter {

    public static final String CSV_TABLE_DATA_EXPORTER = "csvTableDataExporter";
    public static final String EXCEL_TABLE_DATA_EXPORTER = "excelTableDataExporter";

    /**
     * @param inInActiveTab which Tab Id that used for export current data. When the value is false (default)
     *                            it will consider as RootPanel.
     */
    public abstract void startTableHeader(String inHeader, ULCMetafieldTable inTable, boolean inInActiveTab) throws IOException;

    public abstract void addColumn(int inColumn, String inColumnName) throws IOException;

    public abstract void endTableHeader() throws IOException;

    public abstract void addCell(int inRow, int inColumn, Object inValue) throws IOException;

    public abstract void endRow() throws IOException;

    public abstract void endTableRendering() throws IOException;

    public byte[] getTableBytes();

    public String getFileExtension();
}
