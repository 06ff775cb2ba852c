/*
 * Builds an .xls workbook in memory from table export callbacks. startTableHeader must come first.
 * It creates the workbook over a byte buffer and a main sheet, plus a second sheet when the export
 * has more than 60000 rows. It then places the customer logo in the top-left cells and an
 * item-count label with today's date on row 3. addColumn writes bold headers on row 4 and addCell
 * writes data from row 5 on, sending rows at or past the limit to the second sheet.
 * endTableRendering writes and closes the workbook, after which getTableBytes returns the finished
 * file.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.configuration.localization.skin.ISkinBizFacade;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import jxl.Workbook;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableImage;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Excel exporter for data table.
 *
 */
public class ExcelTableDataExporter implements ITableDataExporter {

    /**
     * Buffer that receives the workbook; its contents are what getTableBytes returns.
     */
    private ByteArrayOutputStream _bout;
    private WritableSheet _sheet;
    /**
     * Null unless the number of rows being exported is greater than ROWLIMIT; addColumn and
     * addCell check it to decide whether the second sheet takes part.
     */
    private WritableSheet _sheetContinued; //For exporting > 60000 rows
    private WritableWorkbook _workbook;

    /**
     * Sheet layout: row 3 holds the item-count label, row 4 the column headers, and data starts at
     * row 5, leaving rows 0 to 2 for the logo image.
     */
    private static final int ROW3 = 3;
    private static final int ROW4 = 4;
    private static final int ROW5 = 5;
    /**
     * Number of data rows placed on the main sheet before later rows move to the continuation
     * sheet.
     */
    private static final int ROWLIMIT = 60000;


    public ExcelTableDataExporter() {
    }

    @Override
    public void startTableHeader(final String inFileName, final ULCMetafieldTable inTable,
                                 final boolean inExportAllRows) throws IOException {
        // A fresh buffer for each export, so calling startTableHeader again replaces any earlier
        // output.
        _bout = new ByteArrayOutputStream();
        prepareFile(_bout, inFileName, inTable, inExportAllRows);
    }

    private void prepareFile(final OutputStream inOutputStream, final String inFileName, final ULCMetafieldTable inTable, boolean inExportAllRows) throws IOException {

        // The stream is closed in the finally below, before any data is written. Closing a
        // ByteArrayOutputStream has no effect, so endTableRendering can still write the workbook
        // into _bout afterwards.
        try {
            _workbook = createWorkBook(inOutputStream, inFileName, inTable, inExportAllRows);
        } catch (WriteException e) {
            // A write error is only logged, and this call then leaves _workbook unassigned.
            LOGGER.error("write exception:" + e.getMessage());
            return;
        } finally {
            if (inOutputStream != null) {
                inOutputStream.close();
            }
        }
    }

    private WritableWorkbook createWorkBook(final OutputStream inOutputStream, final String inFileName,
                                            final ULCMetafieldTable inTable, boolean inExportAllRows) throws IOException, WriteException {
        WritableWorkbook workbook = Workbook.createWorkbook(inOutputStream);
        //create sheet with index 0
        _sheet = workbook.createSheet(inFileName, 0);
        // The count tested matches the chosen mode: the total row count when exporting all rows,
        // the selected row count otherwise.
        if ((inExportAllRows && inTable.getRowCount() > ROWLIMIT) ||
                (!inExportAllRows && inTable.getSelectedRowCount() > ROWLIMIT)) {
            _sheetContinued = workbook.createSheet(inFileName + "_Cont...", 1);
        } else {
            _sheetContinued = null;
        }
        //add image
        final byte[] bytes = getCustomerLogo();
        if (bytes != null) {
            // The image is anchored at column 0, row 0 and spans 2 columns by 3 rows, which keeps
            // it above the label on row 3.
            final WritableImage writableImage = new WritableImage(0.0, 0.0, 2.0, 3.0, bytes);
            _sheet.addImage(writableImage);
            if (_sheetContinued != null) { //Do not forget to print logo on continued sheet too
                _sheetContinued.addImage(writableImage);
            }
        }
        if (_sheetContinued != null) {
            // Example: exporting all of 75000 rows labels the main sheet with 60000 items and the
            // continuation sheet with 15000.
            int secondSheetItems = (inExportAllRows) ? inTable.getRowCount() - ROWLIMIT : inTable.getSelectedRowCount() - ROWLIMIT;
            addItemCountLabelWithDateWhenXlsLimitExceeds(_sheet, inTable, ROWLIMIT);
            addItemCountLabelWithDateWhenXlsLimitExceeds(_sheetContinued, inTable, secondSheetItems);
        } else {
            addItemCountLabelWithDate(_sheet, inTable, inExportAllRows);
        }
        return workbook;
    }

    @Nullable
    private byte[] getCustomerLogo() {
        // Looks up the skin facade bean and asks it for the current user's status-bar logo; a null
        // result means no image is added.
        final ISkinBizFacade skinBizFacade = (ISkinBizFacade) PortalApplicationContext.getBean("skinBizFacade");
        final MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        final UserContext userContext = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
        final byte[] customerLogo = skinBizFacade.getStatusBarCustomerLogo(userContext, messageCollector);
        if (customerLogo != null) {
            return customerLogo;
        }
        return null;
    }

    /**
     * Used when every row fits on one sheet. The count comes from the selection or the whole table
     * according to inExportAllRows. The date is today's date in the user's time zone, formatted
     * yyyy-MM-dd.
     */
    private void addItemCountLabelWithDate(WritableSheet inSheet, ULCMetafieldTable inTable, boolean inExportAllRows) {
        DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        TimeZone timeZone = UlcRequestContextFactory.currentUlcRequestContext().getUserContext().getTimeZone();
        dateFormatter.setTimeZone(timeZone);
        int count=0;
        if (!inExportAllRows) {
            count = inTable.getSelectedRowCount();
        } else {
            count = inTable.getRowCount();
        }
        String params = "Displaying " + count + " item(s) at " + dateFormatter.format(new Date());
        final Label itemCount = new Label(0, ROW3, params);
        // A failure to add the label is only logged and does not stop the export.
        try {
            inSheet.addCell(itemCount);
        } catch (WriteException e) {
            LOGGER.error("cannot write item count label :" + e.getMessage());
        }
    }

    /**
     * Writes the same label as addItemCountLabelWithDate but with a count supplied by the caller,
     * so each of the two sheets shows its own share of the rows.
     */
    private void addItemCountLabelWithDateWhenXlsLimitExceeds(WritableSheet inSheet, ULCMetafieldTable inTable, int inCount) {
        DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        TimeZone timeZone = UlcRequestContextFactory.currentUlcRequestContext().getUserContext().getTimeZone();
        dateFormatter.setTimeZone(timeZone);

        String params = "Displaying " + inCount + " item(s) at " + dateFormatter.format(new Date());
        final Label itemCount = new Label(0, ROW3, params);
        try {
            inSheet.addCell(itemCount);
        } catch (WriteException e) {
            LOGGER.error("cannot write item count label :" + e.getMessage());
        }
    }

    @Override
    public void addColumn(int inCol, String inColumnName) throws IOException {
        // A null name writes no header cell and leaves the column width unchanged.
        if (inColumnName != null) {
            try {
                WritableCellFormat cellFormat = new WritableCellFormat();
                cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
                WritableFont font = new WritableFont(WritableFont.ARIAL);
                font.setColour(Colour.DARK_RED2);
                font.setBoldStyle(WritableFont.BOLD);
                cellFormat.setFont(font);
                cellFormat.setWrap(true);
                final WritableCell cell = new Label(inCol, ROW4, inColumnName, cellFormat);
                if (_sheetContinued != null) { //If rows > 60000 we must write it on second sheet too
                    final WritableCell cellWhenXlsLimitExceeds = new Label(inCol, ROW4, inColumnName, cellFormat);
                    _sheetContinued.addCell(cellWhenXlsLimitExceeds);
                    // Width is the header length plus 5, so a 10-character name gives a column 15
                    // wide on both sheets.
                    _sheetContinued.setColumnView(inCol, inColumnName.length() + 5);
                }
                _sheet.addCell(cell);
                _sheet.setColumnView(inCol, inColumnName.length() + 5);
            } catch (WriteException e) {
                LOGGER.error("Cannot write in sheet:" + e.getMessage());
            }
        }
    }

    @Override
    public void endTableHeader() throws IOException {
        //NOOP
    }

    @Override
    public void addCell(int inCol, int inRow, Object inCellValue) throws IOException {
        try {
            // Each data cell gets its own format: a thin black border and plain black Arial,
            // unlike the bold dark-red headers.
            WritableCellFormat cellFormat = new WritableCellFormat();
            cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            WritableFont font = new WritableFont(WritableFont.ARIAL);
            font.setColour(Colour.BLACK);
            font.setBoldStyle(WritableFont.NO_BOLD);
            cellFormat.setFont(font);
            // Null becomes empty text, and every value is stored as a text Label through
            // String.valueOf, so numbers do not become numeric cells.
            final String cellValue = (inCellValue == null) ? "" : String.valueOf(inCellValue);
            // Rows from index 60000 on go to the continuation sheet when it exists. For example,
            // inRow 60000 lands on row 5 there, while inRow 59999 lands on row 60004 of the main
            // sheet.
            if ((_sheetContinued != null) && inRow > (ROWLIMIT - 1)) {
                final WritableCell cell = new Label(inCol, inRow - ROWLIMIT + ROW5, cellValue, cellFormat);
                //Write on second sheet
                _sheetContinued.addCell(cell);
            } else {
                final WritableCell cell = new Label(inCol, inRow + ROW5, cellValue, cellFormat);
                _sheet.addCell(cell);
            }
        } catch (RowsExceededException e) {
            throw new IOException("Cannot write in sheet:" + e.getMessage(), e);
        } catch (WriteException e) {
            LOGGER.error("Cannot write in sheet:" + e.getMessage());
        }
    }

    @Override
    public void endRow() throws IOException {
        //NOOP
    }

    /**
     * Must follow all addColumn and addCell calls. write pushes the finished workbook into _bout,
     * and an IOException from it propagates before close is tried; a close failure is only logged.
     */
    @Override
    public void endTableRendering() throws IOException {
        //write data into the workbook
        _workbook.write();
        //close the workbook.
        try {
            _workbook.close();
        } catch (WriteException e) {
            LOGGER.error("Write Exception: " + e.getMessage());
        }
    }

    @Override
    public byte[] getTableBytes() {
        // The buffer holds the complete file only after endTableRendering has written the
        // workbook.
        return _bout.toByteArray();
    }

    @Override
    public String getFileExtension() {
        return ".xls";
    }

    private static final Logger LOGGER = Logger.getLogger(ExcelTableDataExporter.class);
}
