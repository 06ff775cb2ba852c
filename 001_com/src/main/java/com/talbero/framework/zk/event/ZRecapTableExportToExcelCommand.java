package com.talbero.framework.zk.event;

import com.talbero.framework.configuration.localization.skin.ISkinBizFacade;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.context.RecapContext;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.zk.controller.ZPanelRecapController;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.Orientation;
import jxl.write.Label;
import jxl.write.VerticalAlignment;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableImage;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.pivot.PivotField;
import org.zkoss.pivot.PivotHeaderNode;
import org.zkoss.pivot.PivotHeaderTree;
import org.zkoss.pivot.Pivottable;
import org.zkoss.pivot.impl.SimplePivotHeaderNode;
import org.zkoss.pivot.impl.TabularPivotField;
import org.zkoss.pivot.impl.TabularPivotModel;
import org.zkoss.zul.Filedownload;

/**
 * Exports the recap pivot table as an .xls sheet: logo, title, axis labels, header cells, counts,
 * and row, column and grand totals. Each export keeps its state in instance fields.
 */
public class ZRecapTableExportToExcelCommand extends AbstractNoUiCommand {

	@Override
	public Object createComponents(Map<String, Object> inArguments) {
		// Cleared on every call, so one instance never mixes cells or totals from an earlier
		// export.
		_columnTotals = new HashMap<Integer, Integer>();
		_rowTotals = new HashMap<Integer, Integer>();
		_horizontalPivotToExcel = new HashMap<String, Integer>();
		_verticalPivotToExcel = new HashMap<String, Integer>();

		RecapContext recapContext = (RecapContext) inArguments.get("recapContext");
		ZPanelRecapController.ZRecapComposer composer = (ZPanelRecapController.ZRecapComposer) inArguments
			.get("controller");
		Pivottable pivottable = composer.getPivottable();
		TimeZone timeZone = ZkRequestContextFactory.currentZkRequestContext().getUserContext().getTimeZone();
		String fileName = DateUtil.addDateToFileName(recapContext.getTitle(), timeZone);

		WritableWorkbook workbook = null;
		WritableSheet sheet = null;

		// Row 4 (initialRow - 1) holds the horizontal axis label, row 3 the title, and rows 0 to 2
		// the logo.
		int initialRow = 5; //the rows above hold the logo, the title and the horizontal axis label
		int initialColumn = 1; //column A holds the vertical axis label

		TabularPivotModel model = pivottable.getModel();
		PivotHeaderTree rowHeaderTree = model.getRowHeaderTree();
		PivotHeaderTree columnHeaderTree = model.getColumnHeaderTree();

		//They have one of the header labels next to it so they save an excel column/row.
		int rowHeaderDepth = rowHeaderTree.getDepth() - 1;
		int columnHeaderDepth = columnHeaderTree.getDepth() - 1;
		int numberOfColumns = columnHeaderTree.getRoot().getSize(true); //Number of all the leaf columns of the pivot table.
		int numberOfRows = rowHeaderTree.getRoot().getSize(true);

		try {
			workbook = prepareWorkBook(fileName);
			sheet = workbook.getSheet(0);
			generateTitleCell(sheet, recapContext, numberOfColumns, rowHeaderDepth);

			generateRowHeaderLabelCell(sheet, recapContext, 0, initialRow, columnHeaderDepth, numberOfRows);
			generateColumnHeaderLabelCell(sheet, recapContext, initialColumn, initialRow - 1, rowHeaderDepth, numberOfColumns);
			generateTotalLabelCells(sheet, initialColumn, initialRow, columnHeaderDepth, rowHeaderDepth, numberOfColumns, numberOfRows);

			// Both header passes must run before generateCountCells, because they fill the
			// hash-to-cell maps it looks up.
			generateRowHeaderCells(sheet, recapContext, pivottable, initialColumn, initialRow + columnHeaderDepth);
			generateColumnHeaderCells(sheet, recapContext, pivottable, initialColumn + rowHeaderDepth, initialRow);

			generateCountCells(sheet, recapContext, model);
			// Must follow generateCountCells, which accumulates the totals written here.
			generateTotalCells(sheet, initialColumn, initialRow, columnHeaderDepth, rowHeaderDepth, numberOfColumns, numberOfRows);

			// Closing the workbook
			closeWorkBook(workbook);

			// Reading the data from buffer stream
			byte[] bytes = prepareData();
			Filedownload.save(bytes, "application/vnd.ms-excel", fileName + ".xls");
		} catch (Exception e) {
			// Any failure is only logged; no download is offered and null is still returned.
			LOGGER.error("cannot write workbook:" + e.getMessage());
		} finally {
			if (_bout != null) {
				try {
					_bout.close();
				} catch (IOException e) {
					LOGGER.warn(e);
				}
			}
		}
		return null;
	}

	/**Can be overridden to show a different field label for total cells */
	public String getTotalFieldLabel() {
		return TOTAL_LABEL;
	}

	/**
	 * Creates the workbook with one sheet, written into the byte buffer.
	 *
	 * @param inFileName
	 * @throws IOException
	 */

	private WritableWorkbook prepareWorkBook(String inFileName) throws IOException {
		_bout = new ByteArrayOutputStream();
		WritableWorkbook workbook = Workbook.createWorkbook(_bout);
		workbook.createSheet(inFileName, 0);
		return workbook;
	}

	/**
	 * Create the header of the recap export to excel.
	 *
	 * @param inSheet    The current sheet in the worksheet
	 * @param inRecapContext The recap context
	 * @throws WriteException
	 */
	private static void generateTitleCell(WritableSheet inSheet, RecapContext inRecapContext, int inNumberOfColumns, int inRowHeaderDepth) throws WriteException {
		final byte[] customerLogo = getCustomerLogo();
		if (customerLogo != null) {
			// Anchored at column 0, row 0, 2 columns wide and 3 rows high, so it stays above the
			// title in row 3. Without a logo those rows stay empty.
			final WritableImage image = new WritableImage(0d, 0d, 2d, 3d, customerLogo);
			inSheet.addImage(image);
		}
		WritableCellFormat cellFormat = new WritableCellFormat();
		WritableCell cellValue = new Label(0, 3, inRecapContext.getTitle(), cellFormat);
		inSheet.addCell(cellValue);
		// Spans from column A through the total column. Example: 4 leaf columns and rowHeaderDepth
		// 2 give row headers in columns 1 and 2, data in 3 to 6, totals in 7, and 2 + 4 + 2 - 1 =
		// 7.
		inSheet.mergeCells(0, 3, 2 + inNumberOfColumns + inRowHeaderDepth - 1, 3);
	}

	/**
	 * Generates the total labels below the last row and next to the last column.
	 */
	private void generateTotalLabelCells(WritableSheet inSheet, int inColumn, int inRow, int inColumnHeaderDepth, int inRowHeaderDepth, int inNumberOfColumns, int inNumberOfRows) throws WriteException {
		WritableCellFormat cellFormat = new WritableCellFormat();
		cellFormat.setAlignment(Alignment.CENTRE);
		String fullLabel = getTotalFieldLabel();

		// Placed in the last row-header column, on the row just below the last data row.
		WritableCell cellValue = new Label(inColumn + inRowHeaderDepth - 1, inRow + inNumberOfRows + inColumnHeaderDepth, fullLabel, createHeaderCell());
		inSheet.addCell(cellValue);
		// Placed in the column just right of the last data column, on the last column-header row.
		cellValue = new Label(inColumn + inNumberOfColumns + inRowHeaderDepth, inRow + inColumnHeaderDepth - 1, fullLabel, createHeaderCell());
		inSheet.addCell(cellValue);
	}

	/**
	 * Generates the concatenated labels of the horizontal axis fields above the pivot table.
	 * When "Category" and "Size Type" are selected in the horizontal axis then these labels are concatenated
	 * like "Category, Size Type".
	 *
	 * @param inSheet      The current sheet in the worksheet
	 * @param inRecapContext
	 * @param inColumn
	 * @param inRow
	 * @param inRowHeaderDepth
	 * @throws WriteException
	 */
	private static void generateColumnHeaderLabelCell(WritableSheet inSheet, RecapContext inRecapContext, int inColumn, int inRow, int inRowHeaderDepth, int inNumberOfColumns) throws WriteException {
		WritableCellFormat cellFormat = new WritableCellFormat();
		cellFormat.setAlignment(Alignment.CENTRE);
		String fullLabel = "";
		int i = 0;

		// The label order follows the map's iteration order. An empty map writes an empty label.
		for (Map.Entry<String, MetafieldId> entry : inRecapContext.getHorizontalFields().entrySet()) {
			MetafieldId field = entry.getValue();
			String label = entry.getKey();
			fullLabel = fullLabel.concat(label);
			if (i < inRecapContext.getHorizontalFields().size() - 1) {  //Last item should not get a comma.
				fullLabel = fullLabel.concat(", ");
			}
			i++;
		}
		int column = inColumn + inRowHeaderDepth;
		WritableCell cellValue = new Label(column, inRow, fullLabel, cellFormat);
		inSheet.addCell(cellValue);
		// Merged over exactly the data columns, so the label sits above them.
		inSheet.mergeCells(column, inRow, column + inNumberOfColumns - 1, inRow);
	}

	/**
	 * Generates the values present in the first row of the pivotTable in the recap.
	 *
	 * @param inSheet      The current sheet in the worksheet
	 * @param inRecapContext
	 * @param inPivottable
	 * @param inColumn     The column number
	 * @param inRow        The row number
	 * @throws WriteException
	 */

	private void generateColumnHeaderCells(WritableSheet inSheet, RecapContext inRecapContext, Pivottable inPivottable, int inColumn, int inRow) throws WriteException {
		TabularPivotModel model = inPivottable.getModel();
		PivotHeaderTree tree = model.getColumnHeaderTree();
		PivotHeaderNode root = tree.getRoot();
		List<PivotHeaderNode> children = root.getChildren();
		int column = inColumn;
		for (PivotHeaderNode child : children) {
			int width = child.getSize(true);
			generateColumnHeader(child, inSheet, column, inRow);
			column = column + width;
		}
	}

	/**
	 * Generates the PivotTable Horizontal axis.
	 * This method is called recursively for all the children of the given header node.
	 *
	 * @param inNode
	 * @param inSheet
	 * @param inCurrentColumn
	 * @param inCurrentRow
	 * @throws WriteException
	 */
	private void generateColumnHeader(PivotHeaderNode inNode, WritableSheet inSheet, int inCurrentColumn, int inCurrentRow) throws WriteException {
		List<PivotHeaderNode> children = inNode.getChildren();
		int colIncrement = inNode.getSize(true);
		// Merge span is the node's leaf width minus one. A node with 3 leaves merges its column
		// and the next 2. A leaf gets a single cell.
		colIncrement = colIncrement > 1 ? colIncrement - 1 : 0;

		String label = (String) inNode.getKey();
		if (label != null) {
			// Each labelled node records its column under its hash. A later node with the same
			// hash overwrites the earlier entry.
			_horizontalPivotToExcel.put(((SimplePivotHeaderNode) inNode).getHash(), inCurrentColumn);
			inSheet.addCell(new Label(inCurrentColumn, inCurrentRow, label, createHeaderCell()));
			inSheet.mergeCells(inCurrentColumn, inCurrentRow, inCurrentColumn + colIncrement, inCurrentRow);
		}

		if (children == null) {
			return;
		}
		int mergeColumn = inCurrentColumn + children.size();
		int column = inCurrentColumn;
		// Children go one row below their parent. Each child starts after its siblings' leaf
		// widths, so together they fill the parent's merged span.
		int row = inCurrentRow + 1;
		for (PivotHeaderNode child : children) {
			int width = child.getSize(true);
			generateColumnHeader(child, inSheet, column, row);
			column = column + width;
		}
	}

	/**
	 * Generates the labels on the vertical axis of the pivot table.
	 */
	private static void generateRowHeaderLabelCell(WritableSheet inSheet, RecapContext inRecapContext, int inColumn, int inRow, int inColumnHeaderDepth, int inNumberOfRows) throws WriteException {
		WritableCellFormat cellFormat = new WritableCellFormat();
		cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
		cellFormat.setAlignment(Alignment.CENTRE);
		cellFormat.setOrientation(Orientation.PLUS_90);
		cellFormat.setWrap(true);
		String fullLabel = "";
		int i = 0;

		for (Map.Entry<String, MetafieldId> entry : inRecapContext.getVerticalFields().entrySet()) {
			MetafieldId field = entry.getValue();
			String label = entry.getKey();
			fullLabel = fullLabel.concat(label);

			if (i < inRecapContext.getVerticalFields().size() - 1) {
				fullLabel = fullLabel.concat(", ");
			}
			i++;
		}
		// Starts below the column-header rows and is merged down over all leaf rows.
		int row = inRow + inColumnHeaderDepth;
		WritableCell cellValue = new Label(inColumn, row, fullLabel, cellFormat);
		inSheet.addCell(cellValue);
		inSheet.mergeCells(inColumn, row, inColumn, row + inNumberOfRows - 1);
	}

	/**
	 * Generates the values on the vertical axis of the pivot Table.
	 */
	private void generateRowHeaderCells(WritableSheet inSheet, RecapContext inRecapContext, Pivottable inPivottable, int inColumn, int inRow) throws WriteException {
		ZkRequestContextFactory.currentZkRequestContext();
		TabularPivotModel model = inPivottable.getModel();
		PivotHeaderTree tree = model.getRowHeaderTree();
		PivotHeaderNode root = tree.getRoot();
		List<PivotHeaderNode> children = root.getChildren();
		int row = inRow;
		for (PivotHeaderNode child : children) {
			int width = child.getSize(true);
			generateRowHeader(child, inSheet, inColumn, row);
			row = row + width;
		}
	}

	/**
	 * Generates the pivotTable vertical axis.
	 * This method is called recursively for all the children of the given header node.
	 */
	private void generateRowHeader(PivotHeaderNode inNode, WritableSheet inSheet, int inCurrentColumn, int inCurrentRow) throws WriteException {
		List<PivotHeaderNode> children = inNode.getChildren();

		int rowIncrement = inNode.getSize(true);
		rowIncrement = rowIncrement > 1 ? rowIncrement - 1 : 0;

		String label = (String) inNode.getKey();
		if (label != null) {
			// Each labelled node records its row under its hash, for generateCountCells to look
			// up.
			_verticalPivotToExcel.put(((SimplePivotHeaderNode) inNode).getHash(), inCurrentRow);
			inSheet.addCell(new Label(inCurrentColumn, inCurrentRow, label, createHeaderCell()));
			inSheet.mergeCells(inCurrentColumn, inCurrentRow, inCurrentColumn, inCurrentRow + rowIncrement);
		}

		if (children == null) {
			return;
		}

		int row = inCurrentRow + children.size();
		// Children go one column right of their parent and are stacked by their leaf heights.
		int column = inCurrentColumn + 1;
		row = inCurrentRow;
		for (PivotHeaderNode child : children) {
			int width = child.getSize(true);
			generateRowHeader(child, inSheet, column, row);
			row = row + width;
		}
	}

	/**
	 * Get the customer logo.
	 *
	 * @return The byte array representing the logo
	 */
	@Nullable
	private static byte[] getCustomerLogo() {
		final ISkinBizFacade skinBizFacade = (ISkinBizFacade) PortalApplicationContext.getBean("skinBizFacade");
		final MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		final UserContext userContext = ZkRequestContextFactory.currentZkRequestContext().getUserContext();
		final byte[] customerLogo = skinBizFacade.getStatusBarCustomerLogo(userContext, messageCollector);

		if (customerLogo != null) {
			return customerLogo;
		}
		return null;
	}

	private static void addColumn(int inCol, String inColumn, WritableSheet inSheet) {
		if (inColumn != null) {
			try {
				WritableCellFormat cellFormat = createHeaderCell();
				WritableCell cell = new Label(inCol, 5, inColumn, cellFormat);
				inSheet.addCell(cell);

				inSheet.setColumnView(inCol, inColumn.length() + 5);

			} catch (WriteException e) {
				LOGGER.error("Cannot write in sheet:" + e.getMessage());
			}
		}
	}

	/**
	 * Generates the count of the volume.
	 *
	 * @param inSheet
	 * @param inRecapContext
	 * @param inModel
	 */
	private void generateCountCells(WritableSheet inSheet, RecapContext inRecapContext, TabularPivotModel inModel) throws WriteException {

		List<List<Object>> rawData = (List) inModel.getRawData();
		for (List<Object> cellInfo : rawData) {
			String horizontalHash = computeHashForCell(cellInfo, inModel, PivotField.Type.COLUMN);
			String verticalHash = computeHashForCell(cellInfo, inModel, PivotField.Type.ROW);
			Integer count = getCountFromCell(cellInfo, inModel);
			// A missing count skips only this record.
			if (count == null) {
				continue;
			}

			Integer column = _horizontalPivotToExcel.get(horizontalHash);
			Integer row = _verticalPivotToExcel.get(verticalHash);

			// A missing coordinate stops the remaining records as well. Totals then hold only the
			// counts written so far.
			if (column == null) {
				LOGGER.error("Unable to find the excel x coordinate from the horizontal hash " + horizontalHash + ".");
				return;
			}
			if (row == null) {
				LOGGER.error("Unable to find the excel y coordinate from the vertical hash " + verticalHash + ".");
				return;
			}

			WritableCell cell = new jxl.write.Number(column, row, count, new WritableCellFormat());
			inSheet.addCell(cell);

			// Totals are keyed by sheet column and row index, so generateTotalCells can write them
			// in place.
			Integer total = _columnTotals.get(column);
			total = total == null ? count : total + count;
			_columnTotals.put(column, total);

			total = _rowTotals.get(row);
			total = total == null ? count : total + count;
			_rowTotals.put(row, total);

		}
	}

	/**
	 * Write all the total volumes in the excel file.
	 *
	 * @param inSheet
	 * @param inInitialColumn
	 * @param inInitialRow
	 * @param inColumnHeaderDepth
	 * @param inRowHeaderDepth
	 * @param inNumberOfColumns
	 * @param inNumberOfRows
	 */
	private void generateTotalCells(WritableSheet inSheet, int inInitialColumn, int inInitialRow, int inColumnHeaderDepth, int inRowHeaderDepth, int inNumberOfColumns, int inNumberOfRows) throws WriteException {
		// The total row sits just below the last data row. The total column matches the one
		// computed in generateTotalLabelCells.
		int row = inInitialRow + inColumnHeaderDepth + inNumberOfRows;
		int columnTotals = 0;
		WritableCellFormat format = new WritableCellFormat();
		format.setBackground(Colour.GREY_25_PERCENT);
		for(Map.Entry<Integer,Integer> entry : _columnTotals.entrySet()) {
			WritableCell cell = new jxl.write.Number(entry.getKey(), row, entry.getValue(), format);
			inSheet.addCell(cell);
			columnTotals = columnTotals + entry.getValue();
		}

		int column = inInitialColumn + inRowHeaderDepth + inNumberOfColumns;
		int rowTotals  = 0;
		for(Map.Entry<Integer,Integer> entry : _rowTotals.entrySet()) {
			WritableCell cell = new jxl.write.Number(column, entry.getKey(), entry.getValue(), format);
			inSheet.addCell(cell);
			rowTotals = rowTotals + entry.getValue();
		}

		// Every count was added once to a column total and once to a row total, so both sums
		// should match. A mismatch is only logged, and the grand total is taken from the row sums.
		if(rowTotals != columnTotals) {
			LOGGER.error("The recap totals are not correct. The column and row totals should be the same.");
		}

		WritableCell cell = new jxl.write.Number(column, row, rowTotals, format);
		inSheet.addCell(cell);
	}

	/**
	 * Compute a identifier so you can map the pivottable horizontal position to the column and the vertical position to the row in excel.
	 * We do not use just the key because there can be non unique keys like for the value "FULL" in the category metafield type.
	 *
	 * @param inCellInfo The actual values from the cell (We extract this from the metafield of type inType)
	 * @param inModel
	 * @param inType The horizontal or vertical field that we work with. It can be row or column
	 * @return
	 */
	@Nullable
	private static String computeHashForCell(List<Object> inCellInfo, TabularPivotModel inModel, PivotField.Type inType) {
		String hash = "";
		TabularPivotField[] fields = inModel.getFields(inType);
		if (fields == null || fields.length == 0) {
			LOGGER.warn("There are no fields in the pivot model of type " + inType + ".");
			return null;
		}

		List<String> fieldNames = new ArrayList<String>();

		for (TabularPivotField field : fields) {
			// Builds "[v1][v2]..." from the record's values in field order. Example: values FULL
			// and 20 give "[FULL][20]", so the same FULL under different parents stays distinct.
			// Each value must be non-null.
			hash = hash.concat("[").concat(inCellInfo.get(field.getSourceDataIndex()).toString()).concat("]");
		}
		return hash;
	}


	@Nullable
	private static Integer getCountFromCell(List<Object> inCellInfo, TabularPivotModel inModel) {
		TabularPivotField[] dataFields = inModel.getDataFields();
		if (dataFields == null || dataFields.length == 0) {
			LOGGER.error("There is no count data field in the pivottable model");
			return null;
		}
		// Only the first data field is exported.
		if (dataFields.length > 1) {
			LOGGER.warn("The current Export To Excel only exports the count. All other recap values (e.g., TEU) are not exported.");
		}

		TabularPivotField field = dataFields[0];
		int index = field.getSourceDataIndex();
		// An index beyond the record yields null, and the caller skips that record.
		if (inCellInfo.size() <= index) {
			LOGGER.error("Error computing the index the count is found in.");
			return null;
		}

		// The value must be an Integer; any other type throws ClassCastException.
		return (Integer) inCellInfo.get(index);
	}

	private static WritableCellFormat createHeaderCell() throws WriteException {
		WritableCellFormat cellFormat = new WritableCellFormat();
		Border border = Border.ALL;
		BorderLineStyle borderLineStyle = BorderLineStyle.THIN;
		cellFormat.setBorder(border, borderLineStyle, Colour.BLACK);
		WritableFont font = new WritableFont(WritableFont.ARIAL);
		font.setColour(Colour.DARK_RED2);
		font.setBoldStyle(WritableFont.BOLD);
		cellFormat.setFont(font);
		cellFormat.setWrap(true);
		return cellFormat;
	}

	/**
	 * Closes the workbook.
	 *
	 * @param inWorkbook
	 * @throws IOException
	 */
	private static void closeWorkBook(WritableWorkbook inWorkbook) throws IOException {
		// write() must precede close(). A close failure is only logged, and the bytes already
		// written are kept.
		inWorkbook.write();
		try {
			inWorkbook.close();
		} catch (WriteException e) {
			LOGGER.error("Write Exception: " + e.getMessage());
		}
	}

	/*
	 * Reading the data from buffer stream
	 */
	private byte[] prepareData() {
		// Holds the file only after closeWorkBook has run.
		return _bout.toByteArray();
	}

	/**
	 * Per-export state, reset at the start of createComponents, so one instance cannot serve
	 * overlapping exports.
	 */
	private ByteArrayOutputStream _bout;
	private Map<Integer, Integer>  _columnTotals;
	private Map<Integer, Integer>  _rowTotals;
	private Map<String, Integer> _horizontalPivotToExcel;
	private Map<String, Integer> _verticalPivotToExcel;
	private static final String TOTAL_LABEL = "Total";
	private static final Logger LOGGER = Logger.getLogger(ZRecapTableExportToExcelCommand.class);
}
