/*
 * Wraps an Apache POI workbook and a current-sheet index so that subclasses can create or load
 * .xls/.xlsx/.xlsm files, read and write cells, areas and named ranges, and save back to the
 * loaded path. One of the createHandler methods must run first, because every other instance
 * method uses _workbook. The sheet methods move _currentSheetIndex, which most read and write
 * calls then use. Reads turn POI cells into Java values through getCellData and return them as 2D
 * arrays wrapped in CellRangeIterator. Writes go through writeCellData, which maps Java types to
 * cell values. openWithProcessBuilder is separate: it runs a file through the Windows shell on a
 * worker thread, with a timeout.
 */
package com.talbero.util.excel;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.io.ResourceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.core.io.Resource;

/**
 * This class contains methods that use apache POI to manipulate with MS Excel files.
 */
public class ExcelHandlerInternal {

    /**
     * Path that saveWorkbook writes to; it is set only by createHandler(String), so handlers built
     * from scratch keep null here and cannot be saved.
     */
    protected String _fileName;
    protected Workbook _workbook;
    /**
     * Zero-based sheet index used by readSheet, readCell, writeCell, readArea, writeArea and
     * writeRange; it is stored as given and not range-checked until POI reads the sheet.
     */
    protected int _currentSheetIndex;

    /**
     * Java-style date pattern applied to every Date written by writeCellData, so written dates
     * show to the second.
     */
    private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Seconds openWithProcessBuilder waits for the shell process before destroying it.
     */
    private static final int EXCEL_RUN_MACRO_TIMEOUT = 30;

    /**
     * Date cell style is created once per workbook and reused; _dateCellStyleWorkbook records
     * which workbook owns it, because a style cannot be applied to another workbook's cells.
     */
    private CellStyle _dateCellStyle;
    private Workbook _dateCellStyleWorkbook;

    protected ExcelHandlerInternal() {

    }

    // Creation methods

    protected void createHandler() throws BizViolation {

        _fileName = null;
        // true selects the OOXML (.xlsx) workbook; createAndSwitchToSheet also gives the new
        // workbook its only sheet, so later calls have a sheet at index 0.
        _workbook = createWorkbook(true);
        createAndSwitchToSheet("Sheet1");
        _currentSheetIndex = 0;
    }

    protected void createHandlerXls() throws BizViolation {

        _fileName = null;
        // false selects the binary .xls (HSSF) workbook; everything else matches the no-argument
        // createHandler.
        _workbook = createWorkbook(false);
        createAndSwitchToSheet("Sheet1");
        _currentSheetIndex = 0;
    }

    protected void createHandler(String inFileName) throws BizViolation {

        _fileName = inFileName;
        // Format is chosen from the file extension, and the file is read fully into memory before
        // the stream is closed.
        _workbook = getWorkbook(inFileName);
        _currentSheetIndex = 0;
    }

    /**
     * Opens the given file through "cmd /c" (Windows only) and waits at most EXCEL_RUN_MACRO_TIMEOUT seconds.
     */
    protected static void openWithProcessBuilder(final String inFileName) throws BizViolation {
        // Uses "cmd /c", so any other OS is rejected before a thread or process is started.
        if (!isWindowsOS()) {
            throw BizViolation.create(FrameworkPropertyKeys.ERROR__EXCEL_MACROS_CAN_NOT_BE_RUN_ON_CURRENT_OS, null);
        }

        // Lets the calling thread reach the process started on the worker thread, so it can
        // destroy it on timeout.
        final AtomicReference<Process> startedProcess = new AtomicReference<Process>();

        // Create Callable, which runs a process with ProcessBuilder
        Callable<Object> solveTaskCallable = new Callable<Object>() {
            final String inMacroFile = inFileName;

            public Object call() throws Exception {
                Process process = null;
                InputStreamReader inputStreamReader = null;
                try {
                    ProcessBuilder processBuilder = new ProcessBuilder("cmd", "/c", inMacroFile);
                    // Merging stderr into stdout means a single reader drains all output;
                    // otherwise a full pipe could block the child process.
                    processBuilder.redirectErrorStream(true);
                    process = processBuilder.start();
                    startedProcess.set(process);

                    inputStreamReader = new InputStreamReader(process.getInputStream());
                    BufferedReader bufferedReader = null;
                    try {
                        bufferedReader = new BufferedReader(inputStreamReader);
                        // Output is read and discarded only to keep the pipe drained until the
                        // process closes its stdout.
                        while ((bufferedReader.readLine()) != null) {
                        }
                    } finally {
                        if (bufferedReader != null) {
                            bufferedReader.close();
                        }
                    }

                } finally {
                    if (process != null) {
                        try {
                            // Waits for the exit after the output ends, then closes all three
                            // process streams; failures here are logged and not thrown, so the
                            // task still completes normally.
                            process.waitFor();

                            // close the input, output and error streams of the process
                            process.getInputStream().close();
                            process.getOutputStream().close();
                            process.getErrorStream().close();
                        } catch (Exception e) {
                            LOGGER.error(e.getMessage(), e);
                        }
                    }
                }
                // The result carries no data; the caller uses the Future only to wait and detect
                // timeout or failure.
                return new Object();
            }
        };

        LOGGER.debug("Before Creating threadExecutor");
        ExecutorService threadExecutor = Executors.newSingleThreadExecutor();
        Future<Object> processBuilderTask = threadExecutor.submit(solveTaskCallable);
        // shutdown stops new tasks but lets the submitted one run, so the worker thread ends on
        // its own when the task finishes.
        threadExecutor.shutdown();

        // if the thread was not completed in EXCEL_RUN_MACRO_TIMEOUT seconds, we throw exception
        try {
            processBuilderTask.get(EXCEL_RUN_MACRO_TIMEOUT, TimeUnit.SECONDS);
        } catch (TimeoutException timeoutException) {
            // cancel(true) interrupts the worker, which may be blocked in readLine or waitFor;
            // destroy then ends the child process, which interrupting alone would not do.
            processBuilderTask.cancel(true);
            Process runningProcess = startedProcess.get();
            if (runningProcess != null) {
                // The reference may still be null if the timeout fired before
                // processBuilder.start() returned.
                runningProcess.destroy();
            }
            throw BizViolation.create(FrameworkPropertyKeys.ERROR__EXCEL_PROCESSBUILDER_TIMEOUT_EXCEPTION, null,
                    new String[]{inFileName, timeoutException.getMessage()});
        } catch (Exception timeoutException) {
            // Catches the worker's ExecutionException and an interrupt of the waiting thread; a
            // BizViolation thrown in the timeout branch above does not reach this catch.
            throw BizViolation.create(FrameworkPropertyKeys.ERROR__EXCEL_PROCESSBUILDER_EXCEPTION, null,
                    new String[]{inFileName, timeoutException.getMessage()});
        }
    }

    protected void saveWorkbook() throws BizViolation {

        // Handlers made by createHandler() or createHandlerXls() have no file name and fail here
        // unless a subclass sets _fileName.
        if (_fileName == null) {
            throw BizViolation.create(FrameworkPropertyKeys.ERROR__EXCEL_FILE_NAME_NOT_PROVIDED, null);
        }

        OutputStream fileOut = null;

        try {

            fileOut = new FileOutputStream(_fileName);
            // Overwrites the file in the workbook's own format, whatever extension _fileName has.
            _workbook.write(fileOut);
            fileOut.flush();

        } catch (IOException e) {

            throw BizViolation.create(FrameworkPropertyKeys.ERROR__EXCEL_FILE_IO_EXCEPTION, null, new Object[]{_fileName, e.getMessage()});
        } finally {

            // a failure to close is only logged, nothing is thrown from the finally block
            try {

                if (fileOut != null) {
                    fileOut.close();
                }

            } catch (IOException e) {

                LOGGER.error("OutputStream could not be closed: " + e.getMessage());
            }
        }
    }

    @NotNull
    private static Workbook createWorkbook(boolean inIsOOXML) {

        Workbook workbook;

        if (inIsOOXML) {

            workbook = new XSSFWorkbook();

        } else {

            workbook = new HSSFWorkbook();
        }

        return workbook;
    }

    @NotNull
    private static Workbook getWorkbook(String inFileName) throws BizViolation {

        // The extension alone decides the parser; a file whose content does not match its
        // extension fails in the POI constructor.
        boolean excelFormatXML = isExcelFileXML(inFileName);

        // The stream opened here is owned by this method and closed in the finally block, both on
        // success and on a read error.
        InputStream inputStream = getFileInputStream(inFileName);

        Workbook workbook;

        try {

            if (excelFormatXML) {

                workbook = new XSSFWorkbook(inputStream);

            } else {

                workbook = new HSSFWorkbook(inputStream);
            }

        } catch (IOException e) {

            throw BizViolation.create(FrameworkPropertyKeys.ERROR__EXCEL_FILE_IO_EXCEPTION, null, new Object[]{inFileName, e.getMessage()});
        } finally {

            try {

                inputStream.close();

            } catch (IOException e) {

                LOGGER.error("InputStream could not be closed: " + e.getMessage());
            }
        }

        return workbook;
    }

    @NotNull
    private static InputStream getFileInputStream(String inFileName) throws BizViolation {

        InputStream inputStream;

        try {

            File file = new File(inFileName);
            // Checks the file system first and falls back to ResourceUtils with the same path,
            // e.g. a name that is not found on disk is looked up as a resource.
            if (file.exists()) {

                inputStream = new FileInputStream(file);

            } else {

                String filePath = file.getPath();
                Resource resource = ResourceUtils.loadResource(filePath);

                if (resource == null) {

                    // Thrown inside the try but not caught by it, since BizViolation is not an
                    // IOException, so it reaches the caller unchanged.
                    throw BizViolation.create(FrameworkPropertyKeys.ERROR__EXCEL_FILE_IO_EXCEPTION, null, new Object[]{inFileName, "File Not Found"});
                }

                inputStream = resource.getInputStream();
            }

        } catch (IOException e) {

            LOGGER.error("File IO Exception: " + e.getMessage());
            throw BizViolation.create(FrameworkPropertyKeys.ERROR__EXCEL_FILE_IO_EXCEPTION, null, new Object[]{inFileName, e.getMessage()});
        }

        return inputStream;
    }

    /**
     * Determines whether Excel file uses XML or HSSF format.
     */
    private static boolean isExcelFileXML(String inFileName) {

        // With no dot, lastIndexOf gives -1 and the whole name becomes the "extension", which then
        // fails both comparisons and selects HSSF.
        int mid = inFileName.lastIndexOf('.');
        // Comparison is case-insensitive, e.g. "Report.XlsM" gives "XLSM" and therefore the XML
        // format.
        String extension = inFileName.substring(mid + 1, inFileName.length()).toUpperCase();
        boolean excelFormatXML = false;
        if ("XLSX".equals(extension) || "XLSM".equals(extension)) {

            excelFormatXML = true;
        }

        return excelFormatXML;
    }

    // Sheet management

    protected int getSheetIndex(String inSheetName) {

        // Returns -1 for an unknown name; switchToSheet relies on that value.
        return _workbook.getSheetIndex(inSheetName);
    }

    protected void setSheetIndex(int inSheetIndex) {

        _currentSheetIndex = inSheetIndex;
    }

    /**
     * A String is always taken as a sheet name, even "2"; any other object is turned into an index
     * through its text, e.g. Integer 2 gives index 2, and text that is not an integer throws
     * NumberFormatException.
     */
    protected void switchToSheet(Object inSheetObj) throws BizViolation {

        int targetSheetIndex;

        if (inSheetObj instanceof String) {

            targetSheetIndex = getSheetIndex(String.valueOf(inSheetObj));

            if (targetSheetIndex == -1) {

                throw BizViolation.create(FrameworkPropertyKeys.ERROR__EXCEL_SHEET_CAN_NOT_BE_ACTIVATED,
                        null, new Object[]{_fileName, inSheetObj});
            }

        } else {

            targetSheetIndex = Integer.parseInt(String.valueOf(inSheetObj));
        }

        setSheetIndex(targetSheetIndex);
    }

    protected void createAndSwitchToSheet(String inSheetName) throws BizViolation {

        // Creating only when absent makes this idempotent: calling it twice with the same name
        // switches to the existing sheet.
        if (_workbook.getSheet(inSheetName) == null) {

            _workbook.createSheet(inSheetName);
        }

        switchToSheet(inSheetName);
    }

    protected boolean sheetExists(String inSheetName) {

        return _workbook.getSheet(inSheetName) != null;
    }

    protected void removeSheet() throws BizViolation {

        // The last remaining sheet is never removed, since a workbook must keep at least one
        // sheet.
        if (_workbook.getNumberOfSheets() > 1) {

            _workbook.removeSheetAt(_currentSheetIndex);

            // Keeps the index inside the shrunk workbook, e.g. with 3 sheets and index 2, removal
            // leaves 2 sheets and the index becomes 1; with index 0 it stays 0 and now points at
            // the former second sheet.
            if ((_currentSheetIndex + 1) >= _workbook.getNumberOfSheets()) {

                _currentSheetIndex = _workbook.getNumberOfSheets() - 1;
            }

        } else {

            throw BizViolation.create(FrameworkPropertyKeys.ERROR__EXCEL_SHEET_CAN_NOT_BE_REMOVED, null, new Object[]{_fileName});
        }
    }

    protected void cloneSheet(String inNewSheetName) throws BizViolation {

        if (!sheetExists(inNewSheetName)) {

            // POI appends the clone after the existing sheets, so its index is looked up and
            // becomes current before it is renamed.
            Sheet newSheet = _workbook.cloneSheet(_currentSheetIndex);
            _currentSheetIndex = _workbook.getSheetIndex(newSheet);
            // The clone receives a generated name from POI; it is replaced here, and the existence
            // check above keeps names unique.
            _workbook.setSheetName(_currentSheetIndex, inNewSheetName);

        } else {

            throw BizViolation.create(FrameworkPropertyKeys.ERROR__EXCEL_SHEET_CAN_NOT_BE_CLONED, null, new Object[]{_fileName, inNewSheetName});
        }
    }

    // Start of read-write methods

    @Nullable
    protected CellRangeIterator readSheet() throws BizViolation {

        Sheet currentSheet = _workbook.getSheetAt(_currentSheetIndex);

        // Rows with no cells count toward the height, and the width is the longest row's
        // getLastCellNum, e.g. rows with 2 and 5 cells give a 5-column area from A1.
        int numberOfRows = currentSheet.getLastRowNum() + 1;
        int numberOfColumns = 0;

        for (int i = 0; i < numberOfRows; i++) {

            Row row = currentSheet.getRow(i);
            if (row != null) {
                // getLastCellNum is one past the last cell index, or -1 for a row with no cells,
                // which never raises the width.
                int columnSize = row.getLastCellNum();
                if (columnSize > numberOfColumns) {

                    numberOfColumns = columnSize;
                }
            }
        }

        // The result always starts at row 0, column 0, so leading empty rows and columns are
        // included as nulls.
        return readArea(0, 0, numberOfRows - 1, numberOfColumns - 1);
    }

    @Nullable
    protected Object readCell(int inRow, int inColumn) {

        return getCellData(inRow, inColumn);
    }

    protected void writeCell(int inRow, int inColumn, @Nullable Object inContent) {

        writeCellData(inRow, inColumn, inContent);
    }

    @Nullable
    protected CellRangeIterator readRange(@NotNull String inRangeName) throws BizViolation {

        Name foundRange = _workbook.getName(inRangeName);
        if (foundRange == null) {

            throw BizViolation.create(FrameworkPropertyKeys.ERROR__EXCEL_FILE_RANGE_NOT_FOUND, null, new Object[]{_fileName, inRangeName});
        }

        // Only the first area of the name's formula is used; its corners give the size of the
        // result array.
        String reference = foundRange.getRefersToFormula();

        // The reference is parsed with the .xls grid limits, whichever format the workbook has.
        AreaReference rangeOneReference = new AreaReference(reference, SpreadsheetVersion.EXCEL97);
        CellReference topLeft = rangeOneReference.getFirstCell();
        CellReference bottomRight = rangeOneReference.getLastCell();

        int topLeftRow = topLeft.getRow();
        int topLeftColumn = topLeft.getCol();
        // Example: a name that refers to B2:D5 gives a height of 4 and a width of 3, with a
        // top-left corner at row 1, column 1.
        int rangeHeight = bottomRight.getRow() - topLeftRow + 1;
        int rangeWidth = bottomRight.getCol() - topLeftColumn + 1;
        Object[][] rangeCells = new Object[rangeHeight][rangeWidth];

        // Cells are read from the sheet named in the range, not from the current sheet.
        Sheet rangeSheet = _workbook.getSheet(foundRange.getSheetName());

        Object cellData;
        for (int row = 0; row < rangeHeight; row++) {
            for (int column = 0; column < rangeWidth; column++) {

                // Array positions are relative to the range's top-left corner, while sheet
                // positions are absolute.
                cellData = getCellData(rangeSheet, row + topLeftRow, column + topLeftColumn);
                rangeCells[row][column] = cellData;
            }
        }

        return new CellRangeIterator(rangeCells);
    }

    /**
     * Writes specified range on current sheet.
     */
    protected void writeRange(@NotNull String inRangeName, int inRow, int inColumn,
                              @Nullable Object[][] inObjects) {

        // In Excel a range name is applied to all sheets, therefore at first we check whether range with this name already exists.
        // Find the name if it's there
        removeRange(inRangeName);

        // Cell values are written before the name is created, so a null array clears a single cell
        // at (inRow, inColumn).
        writeObjectArray(inRow, inColumn, inObjects);

        // Set up a range variable
        if (inObjects == null) {

            // A null array counts as one cell, so the new name still covers a single cell.
            inObjects = new Object[1][1];
            inObjects[0][0] = null;
        }

        int rangeHeight = inObjects.length;
        int rangeWidth = 0;
        for (Object[] inObject : inObjects) {

            // The width is the longest row, e.g. {{1, 2, 3}, {4}} gives a 2x3 range, even though
            // the second row writes only one cell.
            if (rangeWidth < inObject.length) {

                rangeWidth = inObject.length;
            }
        }

        // Create a new name
        Sheet currentSheet = _workbook.getSheetAt(_currentSheetIndex);
        org.apache.poi.ss.usermodel.Name name = _workbook.createName();
        name.setNameName(inRangeName);
        // Scopes the name to the current sheet while its formula also names that sheet explicitly.
        name.setSheetIndex(_currentSheetIndex);


        CellReference firstCell = new CellReference(inRow, inColumn);
        // Example: inRow 2, inColumn 0 and a 1x3 array give the cells A3 to C3, so the formula
        // becomes "Sheet1!A3:C3" on a sheet called Sheet1.
        CellReference lastCell = new CellReference(inRow + rangeHeight - 1, inColumn + rangeWidth - 1);
        AreaReference ref = new AreaReference(firstCell, lastCell);

        //$Sheet1.$A$3:$C$3
        String reference = currentSheet.getSheetName() + "!" + ref.formatAsString();
        name.setRefersToFormula(reference);
    }

    protected void removeRange(@NotNull String inRangeName) {

        org.apache.poi.ss.usermodel.Name foundRange = _workbook.getName(inRangeName);
        // getName returns only one match, and the same name can exist once per sheet scope, so
        // removal repeats until no name with this text remains.
        while (foundRange != null) {
            _workbook.removeName(inRangeName);
            foundRange = _workbook.getName(inRangeName);
        }
    }

    @Nullable
    protected CellRangeIterator readArea(int inRowTopLeft, int inColumnTopLeft,
                                         int inRowBottomRight, int inColumnBottomRight) throws BizViolation {

        // The bounds are inclusive, e.g. readArea(1, 2, 3, 4) gives a 3x3 array starting at row 1,
        // column 2; missing rows and cells become null.
        int areaHeight = inRowBottomRight - inRowTopLeft + 1;
        int areaWidth = inColumnBottomRight - inColumnTopLeft + 1;
        Object[][] areaCells = new Object[areaHeight][areaWidth];

        for (int row = 0; row < areaHeight; row++) {
            for (int column = 0; column < areaWidth; column++) {

                areaCells[row][column] = getCellData(row + inRowTopLeft, column + inColumnTopLeft);
            }
        }

        return new CellRangeIterator(areaCells);
    }

    protected void writeArea(int inRow, int inColumn, Object[][] inObjects) {

        writeObjectArray(inRow, inColumn, inObjects);
    }

    private void writeObjectArray(int inRow, int inColumn, Object[][] inObjects) {

        // A null array is treated as a single null value, which removes the cell at (inRow,
        // inColumn).
        if (inObjects == null) {

            inObjects = new Object[1][1];
            inObjects[0][0] = null;
        }

        int rangeHeight = inObjects.length;
        int rangeWidth = 0;
        for (Object[] inObject : inObjects) {

            if (rangeWidth < inObject.length) {

                rangeWidth = inObject.length;
            }
        }

        Sheet currentSheet = _workbook.getSheetAt(_currentSheetIndex);

        Row row;
        for (int i = 0; i < rangeHeight; i++) {

            // Rows are created on demand; existing rows are reused so their other cells stay as
            // they were.
            row = currentSheet.getRow(i + inRow);
            if (row == null) {
                row = currentSheet.createRow(i + inRow);
            }

            // Each row writes only its own length, so a short row leaves the cells to its right
            // untouched.
            for (int j = 0; j < inObjects[i].length; j++) {

                writeCellData(row, j + inColumn, inObjects[i][j]);
            }
        }
    }

    // Cell operations

    @Nullable
    private Object getCellData(int inRow, int inColumn) {

        Sheet currentSheet = _workbook.getSheetAt(_currentSheetIndex);
        return getCellData(currentSheet, inRow, inColumn);
    }

    @Nullable
    private Object getCellData(Sheet inSheet, int inRow, int inColumn) {

        Row row = inSheet.getRow(inRow);

        // Missing rows and cells both read as null, the same as blank cells, so callers cannot
        // tell them apart.
        if (row == null) {

            return null;
        }

        Cell cell = row.getCell(inColumn);

        if (cell == null) {

            return null;
        }

        Object cellValue;

        switch (cell.getCellType()) {

            case Cell.CELL_TYPE_BOOLEAN:

                cellValue = cell.getBooleanCellValue();
                break;

            case Cell.CELL_TYPE_FORMULA:

                CreationHelper createHelper = _workbook.getCreationHelper();
                // A new evaluator is created for each formula cell and evaluates the formula in
                // place, so the returned value reflects the workbook's current inputs.
                FormulaEvaluator evaluator = createHelper.createFormulaEvaluator();
                CellValue formulaValue = evaluator.evaluate(cell);

                switch (formulaValue.getCellType()) {

                    case Cell.CELL_TYPE_BOOLEAN:

                        cellValue = formulaValue.getBooleanValue();
                        break;

                    case Cell.CELL_TYPE_NUMERIC:

                        // The original cell is passed, not formulaValue, because date detection
                        // needs the cell's style.
                        cellValue = numericOrDateCellValue(cell, formulaValue.getNumberValue());
                        break;

                    case Cell.CELL_TYPE_STRING:

                        cellValue = formulaValue.getStringValue();
                        break;

                    // Error results and any other evaluated type read as null.
                    default:

                        cellValue = null;
                        break;
                }

                break;

            case Cell.CELL_TYPE_NUMERIC:

                cellValue = numericOrDateCellValue(cell, cell.getNumericCellValue());
                break;

            case Cell.CELL_TYPE_STRING:

                cellValue = cell.getStringCellValue();
                break;

            case Cell.CELL_TYPE_BLANK:

                cellValue = null;
                break;

            default:

                cellValue = null;
                break;
        }

        return cellValue;
    }

    private static Object numericOrDateCellValue(Cell inCell, double inCellValue) {

        String cellFormat;
        Object returnValue;

        // Date detection depends on the cell's number format; the raw double is still the serial
        // day count.
        if (DateUtil.isCellDateFormatted(inCell)) {

            Date date = DateUtil.getJavaDate(inCellValue);

            CellStyle cellStyle = inCell.getCellStyle();
            cellFormat = cellStyle.getDataFormatString();

            // Excel stores the date as number only.
            // To know which type has the value like date format in this case, we get the format parameters
            if (cellFormat.contains("y") || cellFormat.contains("d")) {

                // this is a date
                returnValue = date;

            } else {

                // this is a time, returned as seconds
                long timeVal = (long) (inCellValue * 24 * 60 * 60);
                returnValue = (double) timeVal;
            }

        } else {

            // Plain numbers always come back as Double, even when they hold whole values such as
            // 3.0.
            returnValue = inCellValue;
        }

        return returnValue;
    }

    private void writeCellData(int inRow, int inColumn, Object inContent) {

        Sheet currentSheet = _workbook.getSheetAt(_currentSheetIndex);

        Row row = currentSheet.getRow(inRow);
        if (row == null) {

            // The row is created on demand, so writing far below the used area also extends the
            // sheet's last row number.
            row = currentSheet.createRow(inRow);
        }
        writeCellData(row, inColumn, inContent);
    }

    private void writeCellData(Row inRow, int inColumn, Object inContent) {

        Cell cell = inRow.getCell(inColumn);

        if (cell == null) {

            // The cell is created even for null content, so the remove call below always has a
            // cell to act on.
            cell = inRow.createCell(inColumn);
        }

        if (inContent == null) {

            // Null clears the cell entirely, including its style, instead of leaving it blank.
            inRow.removeCell(cell);

        } else if ((inContent instanceof Integer) || (inContent instanceof Double)) {

            // Only Integer and Double become numbers; other Number types such as Long or Float
            // fall through to the String branch and are stored as text.
            cell.setCellValue(Double.parseDouble(inContent.toString()));

        } else if (inContent instanceof Boolean) {

            cell.setCellValue(Boolean.parseBoolean(inContent.toString()));

        } else if (inContent instanceof Date) {

            Date dateVal = (Date) inContent;

            // Truncate the given date to whole seconds (this also changes the caller's Date)
            long dateLong = dateVal.getTime();
            dateLong /= 1000L;
            dateLong *= 1000L;
            // Example: a time of 1234567 ms becomes 1234000 ms, dropping the milliseconds that the
            // date format could not show anyway.
            dateVal.setTime(dateLong);

            // Identity comparison with _workbook rebuilds the style after createHandler replaces
            // the workbook, so a style from an old workbook is never reused.
            if (_dateCellStyle == null || _dateCellStyleWorkbook != _workbook) {
                CellStyle cellStyle = _workbook.createCellStyle();
                CreationHelper createHelper = _workbook.getCreationHelper();

                cellStyle.setDataFormat(createHelper.createDataFormat().getFormat(DEFAULT_DATE_FORMAT));
                _dateCellStyle = cellStyle;
                _dateCellStyleWorkbook = _workbook;
            }
            cell.setCellValue(dateVal);
            // The style is set after the value; without it Excel would show the serial number
            // instead of a date.
            cell.setCellStyle(_dateCellStyle);

        } else {

            // Any other object, including Long and Float, is stored as text through its toString
            // form.
            cell.setCellValue(String.valueOf(inContent));
        }
    }

    // Utils

    static boolean isWindowsOS() {

        // Lower-casing the os.name system property makes the match case-insensitive, so any value
        // containing "windows" counts as Windows.
        String os = System.getProperty("os.name").toLowerCase();

        return os.contains("windows");
    }

    // CONSTANTS
    private static final org.apache.log4j.Logger LOGGER = org.apache.log4j.Logger.getLogger(ExcelHandlerInternal.class);

}
