package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ClientContext;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Builds the CSV file as UTF-8 bytes in memory. The caller must call startTableHeader first, then
 * header columns, endTableHeader, the cells of each row with endRow, and finally getTableBytes.
 */
public class CsvTableDataExporter
        implements ITableDataExporter {

    public static final char QUOTE_ESCAPE = '"';
    public static final String QUOTE_ESCAPE_STRING = "\"";
    public static final String DOUBLE_QUOTE_ESCAPE_STRING = "\"\"";

    private String _colDlimiter;
    private String _lineTerminator;

    private OutputStreamWriter _outputStreamWriter;

    private ByteArrayOutputStream _bout;


    public void startTableHeader(final String inFileName, final ULCMetafieldTable inTable, final boolean inExportAllRows) throws IOException {

        // the data is collected in memory and handed out by getTableBytes()

        //noinspection IOResourceOpenedButNotSafelyClosed
        _bout = new ByteArrayOutputStream();
        _outputStreamWriter = new OutputStreamWriter(new BufferedOutputStream(_bout), "UTF-8");
        // The separator is fixed here for the whole export. escapeForCsv depends on it, so no
        // column or cell may be written before startTableHeader.
        _colDlimiter = determineColSeparator();
        _lineTerminator = determineLineSeparator();
    }

    /**
     * The delimiter is written even for a null name, so later columns stay aligned.
     */
    public void addColumn(final int inCol, final String inColumnName) throws IOException {
        // add column delimiter for all columns except the first one
        if (inCol > 0) {
                _outputStreamWriter.write(_colDlimiter);
        }

        if (inColumnName != null) {
                _outputStreamWriter.write(escapeForCsv(inColumnName));
        }
    }



    public void endTableHeader() throws IOException {
        _outputStreamWriter.write(_lineTerminator);
        // The flush pushes the buffered bytes into _bout, so getTableBytes sees every completed
        // line.
        _outputStreamWriter.flush();
    }

    public void addCell(final int inCol, final int inRow, final Object inCellValue) throws IOException {
        // add column delimiter for all columns except the first one
        if (inCol > 0) {
                _outputStreamWriter.write(_colDlimiter);
        }

        if (inCellValue != null) {
                final String escapedValue = escapeForCsv(inCellValue.toString());
                _outputStreamWriter.write(escapedValue);
        }
    }


    public void endRow() throws IOException {
        _outputStreamWriter.write(_lineTerminator);
        _outputStreamWriter.flush();
    }


    public void endTableRendering() throws IOException {
        // Failures on close are ignored. The bytes already flushed stay available from
        // getTableBytes.
        try {
                if (_outputStreamWriter != null) {
                    _outputStreamWriter.close();
                }
        }
        catch (IOException e) {
                // do nothing
        }
    }


    /**
     * Call this method at any time after endTableHeader() call. Data that's been streams is wrapped
     * up in a byte array buffer, that's returned from this method
     * @return the data written so far
     */
    public byte[] getTableBytes() {
        return _bout.toByteArray();
    }

    public String getFileExtension() {
        return ".csv";
    }

    private String determineLineSeparator() {
        // Uses the client machine's line separator and falls back to CRLF when the client reports
        // none.
        final String lineSeparator = ClientContext.getSystemProperty("line.separator");
        if (lineSeparator != null) {
                return lineSeparator;
        }
        return "\r\n";
    }

    private String determineColSeparator() {
        final UserContext userContext = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
        final String[] selected = FrameworkConfig.TABLE_EXPORT_CSV_COL_SEPARATOR.getSettings(userContext);
        // Only the first setting counts: "US" gives ",", "EUROPEAN" gives ";", and anything else
        // or no setting gives ",".
        if (selected != null && selected.length > 0) {
            // find according column separator character
            if (selected[0].equals("US")) {
                    return ",";
            }
            else if (selected[0].equals("EUROPEAN")) {
                    return ";";
            }
        }

        return ",";
    }

    /**
     * Example with ";" as the separator: a"b becomes "a""b", x;y becomes "x;y", and plain text is
     * returned unchanged.
     */
    protected String escapeForCsv(final String inValue) {
        String result = inValue;

        // Let's doublequote-escape strings that contain doublequotes (").
        if (inValue.indexOf(QUOTE_ESCAPE) > -1) {
            result = inValue.replaceAll(QUOTE_ESCAPE_STRING, DOUBLE_QUOTE_ESCAPE_STRING);
        }

        // Let's put strings that contain one or more doublequotes ("), the
        // column separator or a line break into doublequotes.
        if ((inValue.indexOf(QUOTE_ESCAPE) > -1) || inValue.contains(_colDlimiter)
                || (inValue.indexOf('\n') > -1) || (inValue.indexOf('\r') > -1)) {
            result = QUOTE_ESCAPE + result + QUOTE_ESCAPE;
        }

        return result;
    }



}
