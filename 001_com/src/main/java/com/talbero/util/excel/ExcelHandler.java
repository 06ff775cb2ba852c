package com.talbero.util.excel;

import com.talbero.framework.util.BizViolation;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;
import org.apache.poi.ss.util.CellReference;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A class that provides access to functions that manipulate an Excel spreadsheet, begun by {@link #create() creating}
 * a new Excel document or {@link #open(String) opening} an existing one.  Has functions to <code>create</code>
 * and <code>switch</code> to a new Excel sheet as well as <code>remove</code> the current sheet or
 * <code>clone</code> the current one.<br>&nbsp;&nbsp; Functions that create either an <code>Object</code> (see
 * {@link #readCell(String) readCell}), or a <code>CellRangeIterator</code> (see {@link #readRange(String) readRange} or
 * {@link #readArea(String, String) readArea}) let client code pull data out of the Excel Sheet and manipulate it.  Functions
 * that write to cells (see {@link #writeCell(String, Object) writeCell} or its `writeRange` or {@link #writeArea(String, Object[][])
 * writeArea} counterparts) let client code store new results back into the Excel Sheet.
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;The functions take either String addresses using the A1 format system similar to what
 * you find in Excel spreadsheets or integer offsets from 0 for row and column positions (see {@link #readCell(int, int)
 * readCell} or {@link #writeRange(String, int, int, Object[][]) writeRange}).
 *
 * The class is stateful, keeping track of a single open Excel workbook and sheet until the client code saves what it
 * wants (or chooses to abandon all work done on the file).
 *
 */
public class ExcelHandler extends ExcelHandlerInternal{

  /**
   * Create a new instance of a wrapper around an Excel document.
   * @throws BizViolation    If trouble when creating the instance.
   * @return A new instance of the excel handler.
   */
  @NotNull
  public static ExcelHandler create()
    throws BizViolation {
    // create and createXls differ only in which base-class initializer prepares the workbook.
    ExcelHandler handler = new ExcelHandler();
    handler.createHandler();
    return handler;
  }

  /**
   * Create a new instance of a wrapper around an Excel document.
   * @throws BizViolation    If trouble when creating the instance.
   * @return A new instance of the excel handler.
   */
  @NotNull
  public static ExcelHandler createXls()
    throws BizViolation {
    ExcelHandler handler = new ExcelHandler();
    handler.createHandlerXls();
    return handler;
  }

  /** Open an existing Excel document.
   * @param   inFileName   The full path name of the document to open.
   * @throws  BizViolation Thrown if file not found.
   * @return The wrapper object around the Excel document.
   */
  @NotNull
  public static ExcelHandler open(String inFileName)
      throws BizViolation {
      ExcelHandler handler = new ExcelHandler();
      handler.createHandler(inFileName);
      return handler;
  }

  /**
   * Open an existing Excel document and then run any macro that might be attached to the Excel document in your user desktop.
   * @param   inFileName   The full path name of the document to open.
   * @throws  BizViolation Thrown if file not found.
   */
  public static void openAndRunMacro(String inFileName)
    throws BizViolation {
    openWithProcessBuilder(inFileName);
  }

  /**
   * Save an existing workbook. An existing (opened) workbook will be saved to a file. Will throw a BizViolation if a new workbook has been
   * created. Use the {@link #saveAs(String) saveAs} instead of a new workbook.
   * @throws BizViolation    If trouble saving the file
   */
  public void save()
    throws BizViolation {
    saveWorkbook();
  }

  /**
   * Save the workbook with the given name.  Will overwrite existing or will create a new workbook.
   * @param   inFileName     The full path name of the file in which to save the current workbook.
   * @throws  BizViolation If trouble saving the file
   */
  public void saveAs(String inFileName)
      throws BizViolation {
    // The name is stored before saving so saveWorkbook writes to it. It also stays set for later
    // calls on this handler.
    _fileName = inFileName;
    saveWorkbook();
  }

  /**
   * Activate the sheet with the given name
   * @param  inSheetName    The name of the sheet to activate
   * @throws BizViolation If trouble accessing the sheet
   */
  public void activateSheet(String inSheetName)
      throws BizViolation {
    super.switchToSheet(inSheetName);
  }

  /**
   * Activate the sheet at the given index starting from 0 for first sheet.
   * @param inSheetIndex   The index, base 0 of the sheet to activate
   * @throws BizViolation   If trouble accessing the sheet.
   */
  public void activateSheet(int inSheetIndex ) throws BizViolation {
    super.switchToSheet(inSheetIndex);
  }

  /** Create a new sheet in the current workbook and switch to it.
    * @param  inSheetName    The name to give to the newly created sheet
    * @throws BizViolation   If trouble creating the sheet, such as dupe of existing name.
    */
  public void createSheet(String inSheetName)
      throws BizViolation {
    createAndSwitchToSheet(inSheetName);
  }

  /**
   * See {@link ExcelHandlerInternal#sheetExists(String) Base class} documentation for sheetExists().
   */
  @Override
  public boolean sheetExists(String inSheetName) {
      return super.sheetExists(inSheetName);
  }

  /** See {@link ExcelHandlerInternal#removeSheet() Base class} documentation for removeSheet().
   */
  @Override
  public void removeSheet() throws BizViolation{
      super.removeSheet();
  }

  /**
   * See{@link ExcelHandlerInternal#cloneSheet(String) base class documentation} for cloneSheet().
   */
  @Override
  public void cloneSheet(String inNewSheetName) throws BizViolation{
      super.cloneSheet(inNewSheetName);
  }
  
  /** {@inheritDoc} */
  @Override
  @Nullable
  public CellRangeIterator readSheet()
      throws BizViolation {
      return super.readSheet();
  }

  /** Get the contents of a single cell identified by an address.
   * @param  inCoordinate   The String address 
   * @return The Object content of the cell.  If cell is empty, and cautionary as to dirty data, will return null, else String, Integer, Date, etc.
   * @see org.apache.poi.ss.util.CellReference
   */
  @Nullable
  public Object readCell(String inCoordinate) {
    LOGGER.debug("inCoordinate: " + inCoordinate);
    // CellReference parses A1-style text into 0-based indexes, e.g. "B3" gives row 2, column 1.
    CellReference cellReference = new CellReference(inCoordinate);
    int row = cellReference.getRow();
    int column = cellReference.getCol();
    return super.readCell(row, column);
  }

  /** {@inheritDoc} */
  @Override
  @Nullable
  public Object readCell(int inRow, int inColumn) {
    LOGGER.debug("inRow: " + inRow + ", inColumn" + inColumn);
    return super.readCell(inRow, inColumn);
  }

  /**
   * Write content into a single cell identified by an address.
   * @param           inCoordinate   A valid cell address.
   * @param           inContent      What content to put into the cell.  Can be one of String, Integer, Double, Date. Otherwise will not be recorded.
   */
  public void writeCell(@NotNull String inCoordinate, @Nullable Object inContent) {
    LOGGER.debug("inCoordinate: " + inCoordinate);
    CellReference cellReference = new CellReference(inCoordinate);
    int row = cellReference.getRow();
    int column = cellReference.getCol();
    super.writeCell(row, column, inContent);
  }

  /** {@inheritDoc} */
  @Override
  public void writeCell(int inRow, int inColumn, @Nullable Object inContent) {
    LOGGER.debug("inRow: " + inRow + ", inColumn" + inColumn);
    super.writeCell(inRow, inColumn, inContent);
  }

  /**
   * Read the contents of the named range on the current sheet.
   * @param   inRangeName    The range name associated with the range of cells.
   * @throws  BizViolation   If trouble accessing cell record data
   * @return A wrapper of the range.
   */
  @Override
  @Nullable
  public CellRangeIterator readRange(
    @NotNull final String inRangeName)
    throws BizViolation {
    LOGGER.debug("inRangeName: " + inRangeName);
    return super.readRange(inRangeName);
  }

  /**
   * Write the provided object array into the range.
   * @param           inRangeName        The range name associated with the range of cell
   * @param           inCellCoordinate   The String address
   * @param           inObjects          The needed array. Supports Strings, Doubles, Longs and null-Objects.
   */
  public void writeRange(@NotNull String inRangeName, 
                         @NotNull String inCellCoordinate, 
                         @Nullable Object[][] inObjects) {
    LOGGER.debug("inRangeName: " + inRangeName + "; inCellCoordinate: " + inCellCoordinate);
    CellReference cellReference = new CellReference(inCellCoordinate);
    int row = cellReference.getRow();
    int column = cellReference.getCol();
    super.writeRange(inRangeName, row, column, inObjects);
  }

  /**
   *{@inheritDoc} */
  @Override
  public void writeRange(@NotNull String inRangeName, int inRow, int inColumn, @Nullable Object[][] inObjects) {
    LOGGER.debug("inRangeName: " + inRangeName + "; inRow: " + inRow + "; inColumn: " + inColumn);
    super.writeRange(inRangeName, inRow, inColumn, inObjects);
  }

  /**
   * Remove the named range from the sheet
   * @param  inRangeName    The range name associated with the range of cells
   */
  @Override
  public void removeRange(@NotNull String inRangeName)
  {
    LOGGER.debug("inRangeName: " + inRangeName);
    super.removeRange(inRangeName);
  }

  /**
   * 
   * @param inTopLeftCellCoordinate     The top-left corner cell coordinate of an area inside of a sheet.
   * @param inBottomRightCellCoordinate The bottom-right corner cell coordinate of an area inside of a sheet.
   * @return                            A matrix of cells as defined by coordinates in the {@link CellRangeIterator}.  Use the<code>getRelative</code>
   *                                    to repeated relative addressing within the returned matrix.
   * @throws  BizViolation             If one of the coordinates was in an invalid format.
   */
  @Nullable
  public CellRangeIterator readArea(
          @NotNull String inTopLeftCellCoordinate,
          @NotNull String inBottomRightCellCoordinate)
          throws BizViolation {
    LOGGER.debug("inTopLeftCellCoordinate: " + inTopLeftCellCoordinate + "; inBottomRightCellCoordinate: " + inBottomRightCellCoordinate);
    CellReference cellReferenceTopLeft          = new CellReference(inTopLeftCellCoordinate);
    int rowTopLeft                              = cellReferenceTopLeft.getRow();
    int columnTopLeft                           = cellReferenceTopLeft.getCol();

    CellReference cellReferenceBottomRight      = new CellReference(inBottomRightCellCoordinate);
    int rowBottomRight                          = cellReferenceBottomRight.getRow();
    int columnBottomRight                       = cellReferenceBottomRight.getCol();

    return super.readArea(rowTopLeft, columnTopLeft, rowBottomRight, columnBottomRight);
  }

  /**
   *{@inheritDoc} */
  @Override
    @Nullable
  public CellRangeIterator readArea(
                int inRowTopLeft, 
                int inColumnTopLeft, 
                int inRowBottomRight, 
                int inColumnBottomRight)
      throws BizViolation
  {
    LOGGER.debug(  
                 "inRowTopLeft: " + inRowTopLeft + "; inColumnTopLeft: " + inColumnTopLeft + 
                 "; inRowBottomRight: " + inRowBottomRight + "; inColumnBottomRight: " + inColumnBottomRight);
  return super.readArea(inRowTopLeft, inColumnTopLeft, inRowBottomRight, inColumnBottomRight);
  }

  /**
   * 
   * @param inTopLeftCellCoordinate     The top-left corner cell coordinate of an area inside of a sheet.
   * @param inAreaHeight                The height of the area; how many rows will be read down from the top-left corner cell coordinate.
   * @param inAreaWidth                 The width of the area; how many columns will be read from the top-left corner cell coordinate. 
   * @return                            A matrix of cells as defined by coordinates in the {@link CellRangeIterator}.  Use the<code>getRelative</code>
   *                                    to repeated relative addressing within the returned matrix.
   * @throws  BizViolation             If Cell Coordinate was in an invalid format.
   */
  @Nullable
  public CellRangeIterator readAreaBySize(
          @NotNull String inTopLeftCellCoordinate,
          int inAreaHeight,
          int inAreaWidth)
          throws BizViolation {
    LOGGER.debug("inTopLeftCellCoordinate: " + inTopLeftCellCoordinate + "; inAreaHeight: " + inAreaHeight + "; inAreaWidth: " + inAreaWidth);
    CellReference cellReferenceTopLeft = new CellReference(inTopLeftCellCoordinate);
    int rowTopLeft                     = cellReferenceTopLeft.getRow();
    int columnTopLeft                  = cellReferenceTopLeft.getCol();

    return readAreaBySize(rowTopLeft, columnTopLeft, inAreaHeight, inAreaWidth);
  }

  /**
   * 
   * @param inRowTopLeft                The row, base 0, of the top-left corner of the desired area.
   * @param inColumnTopLeft             The column, base 0, of the top-left corner of the desired area.
   * @param inAreaHeight                The height of the area; how many rows will be read down from the top-left corner
   * @param inAreaWidth                 The width of the area; how many columns will be read from the top-left corner
   * @return                            A matrix of cells as defined by coordinates in the {@link CellRangeIterator}.  Use the<code>getRelative</code>
   *                                    to repeated relative addressing within the returned matrix.
   */
  @Nullable
  public CellRangeIterator readAreaBySize(
          int inRowTopLeft,
          int inColumnTopLeft,
          int inAreaHeight,
          int inAreaWidth)
          throws BizViolation {
    LOGGER.debug("inRowTopLeft: " + inRowTopLeft + "; inColumnTopLeft: " + inColumnTopLeft + "; inAreaHeight: " + inAreaHeight + "; inAreaWidth: " + inAreaWidth);
    // Example: top-left row 2 with height 3 passes row 4 as the bottom row; the width is added to
    // the column in the same way.
    int rowBottomRight    = inRowTopLeft    + inAreaHeight - 1;
    int columnBottomRight = inColumnTopLeft + inAreaWidth - 1;

    return readArea(inRowTopLeft, inColumnTopLeft, rowBottomRight, columnBottomRight);
  }

  /**
   * Write to the worksheet an array of objects.  
   * @param inCellCoordinate    The top-left corner cell coordinate of the area where to write the given array.
   * @param inObjects           The object material to write into the cells.
   */
  public void writeArea(@NotNull String inCellCoordinate, @Nullable Object[][] inObjects) {
    LOGGER.debug("inCellCoordinate: " + inCellCoordinate);
    CellReference cellReference = new CellReference(inCellCoordinate);
    int row = cellReference.getRow();
    int column = cellReference.getCol();
    super.writeArea(row, column, inObjects);
  }
  /**
   *{@inheritDoc} */
  @Override
  public void writeArea(int inRow, int inColumn, @Nullable Object[][] inObjects) {
    LOGGER.debug("inRow: " + inRow + "; inColumn: " + inColumn);
    super.writeArea(inRow, inColumn, inObjects);
  }

  /**
   * Converts a double to a date.
   * @param  inDouble    The double to convert.
   * @return The result of the conversion, a Java Date object. The result is rounded to full seconds.
   */
  public static Date excelDoubleToDate(Double inDouble) {
    // The input is treated as seconds. Dividing by 86400 gives days; the whole part becomes the
    // day offset and the fraction is turned back into seconds.
    Double dblVar = (Double) (inDouble / 86400);
    int datePortion = dblVar.intValue();
    Double timePortion = dblVar - datePortion;
    timePortion = timePortion * 86400;
    // Rounding here is what limits the result to whole seconds.
    int numSeconds = (int) Math.round(timePortion);
    // GregorianCalendar uses the JVM default time zone, so the same input can give different
    // instants on different hosts.
    GregorianCalendar gc = new GregorianCalendar(1900, 0, 1);
    // Example: 90000 gives 1 day and 3600 s. The date is 1 Jan 1900 minus one day plus one hour,
    // i.e. 31 Dec 1899 01:00:00.
    gc.add(Calendar.DAY_OF_MONTH, datePortion - 2);
    gc.add(Calendar.SECOND, numSeconds);
    Date returnDate = gc.getTime();
    return returnDate;
  }
  /**
   * Compare objects in two CellRangeIterators
   * @param inIterator1     First array to compare.
   * @param inIterator2     Second array to compare.
   * @return true           If all objects in the first array are equal to all objects in the second array and the ranges of the two arrays are equal.
   */
  public static boolean deepEquals(@NotNull CellRangeIterator inIterator1, @NotNull CellRangeIterator inIterator2) {
    // Compares from each iterator's current position and consumes both, so callers pass fresh
    // iterators and cannot reuse them afterwards. Equality uses equals, so an Integer 1 and a
    // Double 1.0 compare unequal.
    int cellRangeIteratorColumnCount = inIterator1.getNbrCols();
    int cellRangeIteratorRowCount = inIterator1.getNbrRows();
    // Shapes are compared first; with different shapes no cells are read.
    if(!(cellRangeIteratorColumnCount == inIterator2.getNbrCols()
    && cellRangeIteratorRowCount == inIterator2.getNbrRows())) {
      return false;
    }
    Object nextObject;
    Object nextComparibleObject;
    // Stops when either iterator runs out. Equal shapes from fresh iterators end together.
    while((inIterator1.hasNext() && inIterator2.hasNext())) {
      nextObject = inIterator2.next();
      nextComparibleObject = inIterator1.next();
      // Two nulls count as equal; a null on one side only makes the ranges differ.
      if(nextObject == null) {
        if (nextComparibleObject != null) {
          return false;
        }
        continue;
      }
      if(!(nextObject.equals(nextComparibleObject))){
         return false;
      }
    }
    return true;
  }
  ////////////////////////
  // Private Attributes //
  ////////////////////////
  private static final Logger LOGGER = Logger.getLogger(ExcelHandler.class);
}
