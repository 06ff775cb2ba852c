/*
 * Exports a ZK table to an .xls workbook built in memory with JExcelAPI and sent as an
 * application/vnd.ms-excel download. prepareFile checks the export size limit, creates the
 * workbook over the _bout byte buffer and writes the header blocks. It then fills data rows from
 * the selection or from the model, chosen by its concrete type, and writes and closes the workbook
 * before reading the bytes back. Each sheet has the skin logo at the top left, an item count and
 * date label in row 3, column headers in row 4, and data from row 5 down. When more than ROWLIMIT
 * rows are expected, a second sheet is created, and _sheetContinued, shared between prepareFile
 * and writeToBuffer, receives the rows beyond the limit.
 */
package com.talbero.framework.zk.event;

import com.talbero.framework.configuration.localization.skin.ISkinBizFacade;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.zk.model.ZEagerQueryTableModel;
import com.talbero.framework.zk.model.ZInMemorySortQueryTableModel;
import com.talbero.framework.zk.model.ZPrimaryKeyQueryTableModel;
import com.talbero.framework.zk.model.ZTableModel;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.view.ZTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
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

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zul.Filedownload;

public class TableExportToExcelCommand extends AbstractTableDataExporterCommand {
    /**
     * In-memory target of the workbook. It is created in prepareWorkBook, read by prepareData and
     * closed in prepareFile's finally block.
     */
    ByteArrayOutputStream _bout;
    private static final int ROW3 = 3;
    private static final int ROW4 = 4;
    private static final int ROW5 = 5;
    /**
     * Number of data rows per sheet before data spills to the continuation sheet: data rows 0 to
     * 59999 go to the first sheet.
     */
    private static final int ROWLIMIT = 60000;
    /**
     * Overflow sheet for the current export, or null when the expected count fits. prepareFile
     * resets it on every call because writeToBuffer reads it to route rows past the limit.
     */
    private WritableSheet _sheetContinued;

    @Override
    protected void prepareFile(String inFileName, MetafieldId[] inFieldIds, RequestContext inRc, boolean inExportAll,
                               ZTable inTable, ZTableModel inModel, StringBuilder inSb, final Integer[] inParams) throws IOException {
        // Unlike the CSV export, the selected count here is taken from the model's selection, not
        // from the table.
        if (exportSizeExceeded(inExportAll ? inModel.getTotalCount() : inModel.getSelection().size())) {
            return;
        }
        WritableWorkbook workbook = null;
        WritableSheet sheet = null;

        try {

            workbook = prepareWorkBook(inFileName);
            sheet = workbook.getSheet(0);
            // The overflow decision uses the same count as the size check. For example, a full
            // export of 75000 rows creates a second sheet at index 1, named after the file with a
            // "_Cont..." suffix.
            if ((inExportAll && inModel.getTotalCount() > ROWLIMIT) ||
                    (!inExportAll && inModel.getSelection().size() > ROWLIMIT)) {
                _sheetContinued = workbook.createSheet(inFileName + "_Cont...", 1);
            } else {
                _sheetContinued = null;
            }

            if (_sheetContinued != null) {
                // Each sheet's label shows its own share: with 75000 rows the first sheet reports
                // 60000 items and the second 15000. The inParams counts are not shown on this
                // path.
                int secondSheetItems = inExportAll ? (inModel.getTotalCount() - ROWLIMIT) :
                        (inModel.getSelection().size() - ROWLIMIT);
                createHeaderRowWhenXlsLimitExceeds(inRc, sheet, inFieldIds, inParams, ROWLIMIT);
                createHeaderRowWhenXlsLimitExceeds(inRc, _sheetContinued, inFieldIds, inParams, secondSheetItems);
            } else {
                createHeaderRow(inRc, sheet, inFieldIds, inParams, inExportAll);
            }

            if (!inExportAll) {
                exportSelectedRows(inTable, sheet, inFieldIds);

            } else {
                if (inModel instanceof ZPrimaryKeyQueryTableModel) {
                    exportDatabaseModel(inTable, sheet, inFieldIds);

                } else if (inModel instanceof ZInMemorySortQueryTableModel) {
                    exportInMemoryModel(inTable, sheet, inFieldIds);

                } else if (inModel instanceof ZEagerQueryTableModel) {
                    exportEagerQueryModel(inTable, sheet, inFieldIds);

                } else {
                    // Models of any other type are read through the one-argument exportAllRows.
                    exportAllRows(inTable, sheet, inFieldIds);
                }
            }
            // The workbook is written and closed before prepareData copies _bout, so the
            // downloaded bytes hold the serialized workbook.
            closeWorkBook(workbook);
            Filedownload.save(prepareData(), "application/vnd.ms-excel", inFileName + getFileExtension());
        } catch (IOException e) {
            LOGGER.error("cannot write workbook:" + e.getMessage());
            return;
        } finally {
            if (_bout != null)
                _bout.close();
        }
    }

    private String getFileExtension() {
        return ".xls";
    }

    /**
     * write() serializes the sheets into _bout. A WriteException from close is only logged and not
     * rethrown, so the download still goes ahead.
     */
    private void closeWorkBook(WritableWorkbook inWorkbook) throws IOException {
        inWorkbook.write();
        try {
            inWorkbook.close();
        } catch (WriteException e) {
            LOGGER.error("Write Exception: " + e.getMessage());
        }
    }

    @NotNull
    private WritableWorkbook prepareWorkBook(String inFileName) throws IOException {
        WritableWorkbook workbook;
        _bout = new ByteArrayOutputStream();
        workbook = Workbook.createWorkbook(_bout);
        // The first sheet is named after the file and placed at index 0, where prepareFile fetches
        // it.
        workbook.createSheet(inFileName, 0); //Writing in first sheet.
        return workbook;
    }

    private byte[] prepareData() throws IOException {
        return _bout.toByteArray();
    }

    private void exportSelectedRows(ZTable inTable, WritableSheet inSheet, MetafieldId[] inFieldIds) {
        List<ValueHolder> selectionList = exportRows(inTable);
        writeToBuffer(inSheet, inFieldIds, selectionList);
    }

    private void exportAllRows(ZTable inTable, WritableSheet inSheet, MetafieldId[] inFieldIds) {
        List<ValueHolder> selectionList = exportAllRows(inTable);
        writeToBuffer(inSheet, inFieldIds, selectionList);
    }

    private void exportInMemoryModel(ZTable inTable, WritableSheet inSheet, MetafieldId[] inFieldIds) {
        List<ValueHolder> list = ((ZInMemorySortQueryTableModel) inTable.getModel()).getInnerList();
        writeToBuffer(inSheet, inFieldIds, list);
    }

    private void exportEagerQueryModel(ZTable inTable, WritableSheet inSheet, MetafieldId[] inFieldIds) {
        List<ValueHolder> list = ((ZEagerQueryTableModel) inTable.getModel()).getInnerList();
        writeToBuffer(inSheet, inFieldIds, list);
    }

    private void exportDatabaseModel(ZTable inTable, WritableSheet inSheet, MetafieldId[] inFieldIds) {
        ZPrimaryKeyQueryTableModel model = (ZPrimaryKeyQueryTableModel) inTable.getModel();
        List<ValueHolder> list = model.retrieveData(0, getMaxExportSize(), inTable.getSharedUiManager().getMergedOrderings());
        writeToBuffer(inSheet, inFieldIds, list);
    }

    /**
     * Writes every field of every ValueHolder as a text Label with thin black borders and plain
     * black Arial. Unlike the CSV export, a null cell is not skipped: it is passed to
     * getFieldValueAsString as is. A local counter maps data row n to sheet row n + ROW5, below
     * the headers. From n = 60000 on, the cell goes to _sheetContinued at row (n - ROWLIMIT) +
     * ROW5, so data row 60000 lands in row 5 of the second sheet. A WriteException skips only that
     * one cell.
     */
    private void writeToBuffer(WritableSheet inSheet, MetafieldId[] inFieldIds, List<ValueHolder> inData) {
        int row = 0;
        for (Object o : inData) {
            for (int i = 0; i < inFieldIds.length; i++) {
                MetafieldId fieldId = inFieldIds[i];
                Object cell = ((ValueHolder) o).getFieldValue(fieldId);
                String valAsString = FrameworkPresentationUtils.getFieldValueAsString(fieldId, cell);
                try {
                    WritableCellFormat cellFormat = new WritableCellFormat();
                    cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
                    WritableFont font = new WritableFont(WritableFont.ARIAL);
                    font.setColour(Colour.BLACK);
                    font.setBoldStyle(WritableFont.NO_BOLD);
                    cellFormat.setFont(font);
                    if (row > ROWLIMIT - 1) {
                        WritableCell cellValue = new Label(i, ((row - ROWLIMIT) + ROW5), valAsString, cellFormat);
                        _sheetContinued.addCell(cellValue);
                    } else {
                        WritableCell cellValue = new Label(i, (row + ROW5), valAsString, cellFormat);
                        inSheet.addCell(cellValue);
                    }
                } catch (WriteException e) {
                    LOGGER.error("Cannot write in sheet:" + e.getMessage());
                }
            }
            row++;
        }
    }

    private void createHeaderRow(RequestContext inRc, WritableSheet inSheet, MetafieldId[] inFieldIds, Integer[] inParams,
                                 boolean inExportAll) throws IOException {

        byte[] customerLogo = getCustomerLogo();
        if (customerLogo != null) {
            // The logo, when the skin supplies one, is anchored at column 0, row 0 and spans two
            // columns and three rows, above the count label in row 3.
            WritableImage image = new WritableImage(0, 0, 2, 3, customerLogo);
            inSheet.addImage(image);
        }
        addItemCountLabelWithDate(inSheet, inParams, inExportAll);
        for (int i = 0; i < inFieldIds.length; i++) {
            MetafieldId fieldId = inFieldIds[i];
            String header = MetafieldPresentationUtils.getFieldShortName(inRc, fieldId);
            addColumn(i, header, inSheet);
        }
    }

    /**
     * Same layout as createHeaderRow, except that the label shows inCount instead of a value from
     * inParams, so each of the two sheets reports its own row count.
     */
    private void createHeaderRowWhenXlsLimitExceeds(RequestContext inRc, WritableSheet inSheet, MetafieldId[] inFieldIds,
                                                    Integer[] inParams, int inCount) throws IOException {

        byte[] customerLogo = getCustomerLogo();
        if (customerLogo != null) {
            WritableImage image = new WritableImage(0, 0, 2, 3, customerLogo);
            inSheet.addImage(image);
        }
        addItemCountLabelWithDateWhenXlsLimitExceeds(inSheet, inParams, inCount);
        for (int i = 0; i < inFieldIds.length; i++) {
            MetafieldId fieldId = inFieldIds[i];
            String header = MetafieldPresentationUtils.getFieldShortName(inRc, fieldId);
            addColumn(i, header, inSheet);
        }
    }

    @Nullable
    private byte[] getCustomerLogo() {
        // Looks up the skin facade bean and asks it for the status bar logo of the current ZK
        // user. A null result means no image is added to the sheet.
        ISkinBizFacade skinBizFacade = (ISkinBizFacade) PortalApplicationContext.getBean("skinBizFacade");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        UserContext userContext = ZkRequestContextFactory.currentZkRequestContext().getUserContext();
        byte[] customerLogo = skinBizFacade.getStatusBarCustomerLogo(userContext, messageCollector);
        if(customerLogo != null)
            return customerLogo;
        return null;
    }

    private void addItemCountLabelWithDateWhenXlsLimitExceeds(WritableSheet inSheet, Integer[] inParams, int inCount) {
        // The date is formatted as yyyy-MM-dd in the user's time zone, so near midnight it can
        // differ from the server's local date.
        DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        TimeZone timeZone = ZkRequestContextFactory.currentZkRequestContext().getUserContext().getTimeZone();
        dateFormatter.setTimeZone(timeZone);
        String params = "Displaying " + inCount + " item(s) at " + dateFormatter.format(new Date());
        Label itemCount = new Label(0, ROW3, params);
        try {
            inSheet.addCell(itemCount);
        } catch (WriteException e) {
            LOGGER.error("cannot write item count label :" + e.getMessage());
        }
    }

    private void addItemCountLabelWithDate(WritableSheet inSheet, Integer[] inParams, boolean inExportAll) {
        DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        TimeZone timeZone = ZkRequestContextFactory.currentZkRequestContext().getUserContext().getTimeZone();
        dateFormatter.setTimeZone(timeZone);
        // inParams must hold at least two entries: index 0 is read for a selection export and
        // index 1 for a full export.
        int count = 0;
        if (!inExportAll) {
            count = inParams[0];
        } else {
            count = inParams[1];
        }
        String params = "Displaying " + count + " item(s) at " + dateFormatter.format(new Date());
        Label itemCount = new Label(0, ROW3, params);
        try {
            inSheet.addCell(itemCount);
        } catch (WriteException e) {
            LOGGER.error("cannot write item count label :" + e.getMessage());
        }
    }

    /**
     * Writes a bold, dark red, wrapping header cell in row 4 and sets the column width to the
     * header length plus 5, so a 10 character header gives a width of 15. A null name leaves the
     * column with no header and its default width.
     */
    private void addColumn(int inCol, String inColumnName, WritableSheet inSheet) {
        WritableCell cell;

        if (inColumnName != null) {
            try {
                WritableCellFormat cellFormat = new WritableCellFormat();
                cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
                WritableFont font = new WritableFont(WritableFont.ARIAL);
                font.setColour(Colour.DARK_RED2);
                font.setBoldStyle(WritableFont.BOLD);
                cellFormat.setFont(font);
                cellFormat.setWrap(true);
                cell = new Label(inCol, ROW4, inColumnName, cellFormat);
                inSheet.addCell(cell);
                inSheet.setColumnView(inCol, inColumnName.length() + 5);
            } catch (WriteException e) {
                LOGGER.error("Cannot write in sheet:" + e.getMessage());
            }
        }
    }

    private static final Logger LOGGER = Logger.getLogger(TableExportToExcelCommand.class);
}
