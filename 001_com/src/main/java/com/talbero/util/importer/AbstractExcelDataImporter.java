package com.talbero.util.importer;

import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.time.CodeTimer;
import com.talbero.util.excel.CellRangeIterator;
import com.talbero.util.excel.ExcelHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * A convenience class to read Excel data.
 *
 */
public abstract class AbstractExcelDataImporter<E> {

	/**
	 * Regex for String.split: the backslash makes it split on a literal '.', not on any character.
	 */
	protected static final String LOC_SPLIT = "\\.";
	protected static final String ZONE_SPLIT = "\\,";

	/**
	 * Constructs an importer that will read data from the sheets in the provided file.
	 *
	 * @param inExcelFilePath the file path of the file that will be loaded and imported.
	 */
	protected AbstractExcelDataImporter(@NotNull final String inExcelFilePath) {
		_excelFilePath = inExcelFilePath;
	}

	/**
	 * Perform the implementation-specific portion of the import.
	 *
	 * @param inHandler an open, initialized ExcelHandler to read the loaded spreadsheet.
	 * @param inTimer a code timer for logging.
	 * @throws BizViolation if the data cannot be imported
	 * TODO - these classes need a general class that handles errors and formats them better for excel.
	 */
	protected abstract void innerExecute(@NotNull ExcelHandler inHandler, @NotNull CodeTimer inTimer) throws BizViolation;

	protected abstract E getOutput();

	/**
	 * Activates the named sheet and returns all its cells; that sheet stays active for later reads
	 * on the handler.
	 */
	protected Object[][] readExcelSheet(@NotNull final ExcelHandler inHandler, @NotNull final String inSheet) throws BizViolation {
		inHandler.activateSheet(inSheet);

		CellRangeIterator cri = inHandler.readSheet();
		assert cri != null;
		return cri.getOriginalArray();


	}

	/**
	 * Same as readExcelSheet, but returns null without reading when the sheet is absent.
	 */
	protected Object[][] readExcelSheetIfExists(@NotNull final ExcelHandler inHandler, @NotNull final String inSheet) throws BizViolation {
		if(inHandler.sheetExists(inSheet)){
			inHandler.activateSheet(inSheet);

			CellRangeIterator cri = inHandler.readSheet();
			assert cri != null;
			return cri.getOriginalArray();
		}
		return null;

	}

	/**
	 * A failure to open the file is rethrown unchecked, but a failure inside innerExecute is only
	 * logged, so the returned output may be partial.
	 */
	public E execute() {
		CodeTimer ct = new CodeTimer(LOGGER, Level.INFO);
		ExcelHandler handler;
		try {
			// Open the file
			handler = ExcelHandler.open(_excelFilePath);
		} catch (BizViolation bizViolation) {
			LOGGER.error(bizViolation.getLocalizedMessage());
			throw BizFailure.wrap(bizViolation);
		}

		// Write the data
		try {
			innerExecute(handler, ct);
		} catch (BizViolation inBizViolation) {
			// Keep running: log the issue and return whatever output was produced.
			LOGGER.error(inBizViolation.getLocalizedMessage());

		}
		ct.reportTotalInterval("Finished Import");
		return getOutput();
	}

	/**
	 * Row 0 is the header: each non-null cell of inRow is keyed by the header text above it.
	 * Header cells must be Strings, and inRow must be at least as wide as the header.
	 */
	protected Map<String, Object> getRow(@NotNull final Object[][] inSheetMatrix, final int inRow) {
		final Map<String, Object> row = new HashMap<String, Object>(16);

		for (int j = 0; j < inSheetMatrix[0].length; j++) {
			if (inSheetMatrix[inRow][j] != null) {
				row.put((String) inSheetMatrix[0][j], inSheetMatrix[inRow][j]);
			}
		}
		return row;
	}


	private static final Logger LOGGER = Logger.getLogger(AbstractExcelDataImporter.class);

	private final String						_excelFilePath;
}
