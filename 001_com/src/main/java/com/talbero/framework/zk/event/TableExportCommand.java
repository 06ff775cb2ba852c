package com.talbero.framework.zk.event;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.zk.model.ZInMemorySortQueryTableModel;
import com.talbero.framework.zk.model.ZPrimaryKeyQueryTableModel;
import com.talbero.framework.zk.model.ZTableModel;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.view.ZMessageBox;
import com.talbero.framework.zk.view.ZTable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.Listitem;

/**
 * A command that copies the data in a data tableVariform to an output stream (ultimately the client browser as a .csv file).
 */
public class TableExportCommand extends AbstractNoUiCommand {

	/**
	 * Runs the action for this command, copying a ZTable's data into a buffer and downloading to the client.
	 *
	 * @param inAttributes Event handler attributes
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Object createComponents(Map<String, Object> inAttributes) {
        RequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
		ZTable table = (ZTable) inAttributes.get("zTableToRefresh");
        ZTableModel model = table.getModel();

        _deliminator = determineColSeparator(rc);

		boolean exportAll = true;
		// Uses the table's own selected list items rather than the model's selection.
		if (table.getSelectedCount() > 0) {
			try {
				// Selected count, then total count. For example, 3 of 120 gives {3, 120} for the
				// prompt.
				Integer[] params = {table.getSelectedCount(), model.getTotalCount()};

				PropertyKey questionKey = PropertyKeyFactory.valueOf(
						FrameworkUiPropertyKeys.PROMPT__EXPORT_N_SELECTED_ROWS_OR_ALL_N_ROWS, params);
				Map<Integer, String> buttons = new LinkedHashMap<Integer, String>();
				buttons.put(16, "All");
				buttons.put(32, "Selected");
				buttons.put(2, "Cancel");
				// The button codes match the keys above. A response of 0 is treated like Cancel,
				// and so is an interrupt.
				int response = ZMessageBox.show(questionKey, "Data Export", buttons, "z-messagebox-icon z-messagebox-question");
				if (response == 32) {
					exportAll = false;
				} else if (response == 2 || response == 0) {
					return null; //cancel operation
				}
			} catch (InterruptedException e) {
				//cancel the operation if interrupted.
				Thread.currentThread().interrupt();
				return null;
			}

		}
		PropertyKey title = table.getTableVariform().getTitle();
		StringBuilder sb = new StringBuilder();
		MetafieldId[] fieldIds = model.getVisibleColumnMetafieldIds();
		// The header is written first, so it is always the first line of the file, even when no
		// rows follow.
		createHeaderRow(rc, sb, fieldIds);
		// Selected rows are exported the same way for every model. Exporting all rows depends on
		// the model type, and an unknown type leaves only the header in the file.
		if (!exportAll) {
			exportSelectedRows(table, sb, fieldIds);
		} else if (model instanceof ZPrimaryKeyQueryTableModel) {
			exportDatabaseModel(table, sb, fieldIds);
		} else if (model instanceof ZInMemorySortQueryTableModel) {
			exportInMemoryModel(table, sb, fieldIds);
		} else {
			LOGGER.error("Unknown table type: " + table);
		}

		// The file name is the translated title plus ".csv", with no date added.
		String fileName = rc.getMessageTranslator().getMessage(title);

		// The content is encoded as UTF-8 regardless of the server's default charset.
		Filedownload.save(sb.toString().getBytes(StandardCharsets.UTF_8), "text/csv", fileName + ".csv");

		return null;
	}

	/**
	 * To export the selected rows by user
	 *
	 * @param inTable
	 * @param inOutBuffer
	 * @param inFieldIds
	 */
	private void exportSelectedRows(ZTable inTable, StringBuilder inOutBuffer, MetafieldId[] inFieldIds) {
		ZTableModel model = inTable.getModel();
		Set selections = inTable.getSelectedItems();
		List<ValueHolder> selectionList = new ArrayList<ValueHolder>(selections.size());
		Iterator it = selections.iterator();
		while (it.hasNext()) {
			// Each selected Listitem is mapped back to its model row by index. Rows follow the
			// set's iteration order, not necessarily table order.
			selectionList.add((ValueHolder) model.getElementAt(((Listitem) it.next()).getIndex()));
		}
		writeToBuffer(inOutBuffer, inFieldIds, selectionList);
	}

	/**
	 * To export the in-memory model
	 *
	 * @param inTable
	 * @param inOutBuffer
	 * @param inFieldIds
	 */
	private void exportInMemoryModel(ZTable inTable, StringBuilder inOutBuffer, MetafieldId[] inFieldIds) {
		List<ValueHolder> list = ((ZInMemorySortQueryTableModel) inTable.getModel()).getInnerList();
		writeToBuffer(inOutBuffer, inFieldIds, list);
	}

	/**
	 * To export the all database model
	 *
	 * @param inTable
	 * @param inOutBuffer
	 * @param inFieldIds
	 */
	private void exportDatabaseModel(ZTable inTable, StringBuilder inOutBuffer, MetafieldId[] inFieldIds) {
		ZPrimaryKeyQueryTableModel model = (ZPrimaryKeyQueryTableModel) inTable.getModel();
		// Fetches rows from 0 up to the configured maximum, using the table's merged orderings.
		// The file follows the on-screen sort and is capped at that maximum without a warning.
		List<ValueHolder> list = model.retrieveData(0, getMaxExportSize(), inTable.getSharedUiManager().getMergedOrderings());
		writeToBuffer(inOutBuffer, inFieldIds, list);
	}

	private void writeToBuffer(StringBuilder inOutBuffer, MetafieldId[] inFieldIds, List<ValueHolder> inData) {
		for (Object anInData : inData) {
			StringBuilder row = new StringBuilder();
			for (int i = 0; i < inFieldIds.length; i++) {
				MetafieldId fieldId = inFieldIds[i];
				Object cell = ((ValueHolder) anInData).getFieldValue(fieldId);
				// A null cell writes nothing between separators. For example, a row with an empty
				// middle column becomes "a",,"c".
				if (cell != null) {
					String value = FrameworkPresentationUtils.getFieldValueAsString(fieldId, cell);
					// embedded quotes are doubled so the value stays a single CSV field
					row.append("\"" + (value != null ? value.replace("\"", "\"\"") : "") + "\"");
				}

				// Separators go only between columns: three columns give two separators and no
				// trailing one.
				if(i < inFieldIds.length -1) {
					row.append(_deliminator);
				}
			}

			// Rows end with "\n" only.
			inOutBuffer.append(row).append("\n");
		}
	}

	private int getMaxExportSize() {
		UserContext userContext = ZkRequestContextFactory.currentZkRequestContext().getUserContext();
		int maxExportSize = (int) FrameworkConfig.TABLE_EXPORT_MAX_SIZE.getValue(userContext);
		return maxExportSize;
	}

	private String determineColSeparator(RequestContext inRc) {
		UserContext userContext = inRc.getUserContext();
		String []selected = FrameworkConfig.TABLE_EXPORT_CSV_COL_SEPARATOR.getSettings(userContext);
		if(selected != null && selected.length > 0) {
			if(selected[0].equals("US")) {
				return ",";
			} else if(selected[0].equals("EUROPEAN")) {
				return ";";
			}
		}
		return ",";

	}

    /**
     * Writes the .csv header row built from the long names of the given fields,
     * separated by the configured column separator.
     *
     * @param inOutBuffer Buffer the row should be written to
     * @param inFieldIds  The header of each row
     */
	private void createHeaderRow(RequestContext inRc, StringBuilder inOutBuffer, MetafieldId[] inFieldIds) {

		// Header names are joined with the same separator rule as the data rows, so the column
		// counts match.
		for (int i = 0; i < inFieldIds.length; i++) {
			MetafieldId fieldId = inFieldIds[i];
			StringBuilder row = new StringBuilder();

			String header = MetafieldPresentationUtils.getFieldLongName(inRc,fieldId);

			row.append("\"" + (header != null ? header.replace("\"", "\"\"") : "") + "\"");

			if(i < inFieldIds.length -1) {
				row.append(_deliminator);
			}

			inOutBuffer.append(row);
		}

		inOutBuffer.append("\n");

    }

	/**
	 * Set at the start of each createComponents run and read by both the header and the row
	 * writers.
	 */
	private String _deliminator;

	private static final Logger LOGGER = Logger.getLogger(TableExportCommand.class);
}
