/*
 * Builds a CSV download of a ZK table: a quoted header row of field short names, then one line per
 * table row, all written into the caller's StringBuilder and sent to the browser as UTF-8
 * text/csv. prepareFile first checks the row count against the export size limit and then picks
 * the row source: the current selection, or, for a full export, the model's own data, chosen by
 * the model's concrete type. Every row source ends in writeToBuffer, so all paths share the same
 * quoting and delimiter rules.
 */
package com.talbero.framework.zk.event;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.zk.model.ZEagerQueryTableModel;
import com.talbero.framework.zk.model.ZInMemorySortQueryTableModel;
import com.talbero.framework.zk.model.ZMutableValueHolderTableModel;
import com.talbero.framework.zk.model.ZPrimaryKeyQueryTableModel;
import com.talbero.framework.zk.model.ZTableModel;
import com.talbero.framework.zk.view.ZTable;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.log4j.Logger;
import org.zkoss.zul.Filedownload;

@SuppressWarnings("unchecked")
public class TableExportToCsvCommand extends AbstractTableDataExporterCommand {

    /**
     * Prepares the export file.
     *
     * @param inFileName      the name of the file which is to be exported.
     * @param inFieldIds      list of fields to print a column for
     * @param inRc            request context
     * @param inExportAll     if all rows of the table should be exported.
     *                        <code>true</code> forces whole table exported.
     * @param inTable         the source table
     * @param inModel         table data model
     * @param inSb	     buffer
     */
    @Override
    protected void prepareFile(String inFileName, MetafieldId[] inFieldIds, RequestContext inRc, boolean inExportAll,
                               ZTable inTable, ZTableModel inModel, StringBuilder inSb, final Integer[] inParams) {
        // The count checked depends on the mode: the model's total for a full export, otherwise
        // the table's selected count. When the limit is exceeded, nothing is written and no file
        // is downloaded.
        if (exportSizeExceeded(inExportAll ? inModel.getTotalCount() : inTable.getSelectedCount())) {
            return;
        }
        createHeaderRow(inRc, inSb, inFieldIds);
        if (!inExportAll) {
            exportSelectedRows(inTable, inSb, inFieldIds);

        } else {
            // The model type checks run in this order and the first match wins. A model of none of
            // these types produces a file with only the header row, and an error is logged, but
            // the download still happens.
            if (inModel instanceof ZPrimaryKeyQueryTableModel) {
                exportDatabaseModel(inTable, inSb, inFieldIds);

            } else if (inModel instanceof ZInMemorySortQueryTableModel) {
                exportInMemoryModel(inTable, inSb, inFieldIds);

            } else if (inModel instanceof ZEagerQueryTableModel) {
                exportEagerQueryModel(inTable, inSb, inFieldIds);

            } else if (inModel instanceof ZMutableValueHolderTableModel) {
                exportMutableValueHolderModel(inTable, inSb, inFieldIds);
            } else {
                LOGGER.error("Unknown table type: " + inTable);
            }
        }
        // The content is encoded as UTF-8 regardless of the server's default charset.
        Filedownload.save(inSb.toString().getBytes(StandardCharsets.UTF_8), "text/csv", inFileName + getFileExtension());
    }

    private String getFileExtension() {
        return ".csv";
    }

    private void exportSelectedRows(ZTable inTable, StringBuilder inOutBuffer, MetafieldId[] inFieldIds) {

        List<ValueHolder> selectionList = exportRows(inTable);
        writeToBuffer(inOutBuffer, inFieldIds, selectionList);
    }

    private void exportInMemoryModel(ZTable inTable, StringBuilder inOutBuffer, MetafieldId[] inFieldIds) {

        List<ValueHolder> list = ((ZInMemorySortQueryTableModel) inTable.getModel()).getInnerList();
        writeToBuffer(inOutBuffer, inFieldIds, list);
    }

    private void exportEagerQueryModel(ZTable inTable, StringBuilder inOutBuffer, MetafieldId[] inFieldIds) {

        List<ValueHolder> list = ((ZEagerQueryTableModel) inTable.getModel()).getInnerList();
        writeToBuffer(inOutBuffer, inFieldIds, list);
    }

    private void exportDatabaseModel(ZTable inTable, StringBuilder inOutBuffer, MetafieldId[] inFieldIds) {
        ZPrimaryKeyQueryTableModel model = (ZPrimaryKeyQueryTableModel) inTable.getModel();
        // Rows are fetched from offset 0 up to the maximum export size, using the table's merged
        // orderings, so the file follows the table's current sort.
        List<ValueHolder> list = model.retrieveData(0, getMaxExportSize(), inTable.getSharedUiManager().getMergedOrderings());
        writeToBuffer(inOutBuffer, inFieldIds, list);
    }

    private void exportMutableValueHolderModel(ZTable inTable, StringBuilder inOutBuffer, MetafieldId[] inFieldIds) {
        List<ValueHolder> list = ((ZMutableValueHolderTableModel) inTable.getModel()).getInnerList();
        writeToBuffer(inOutBuffer, inFieldIds, list);
    }

    /**
     * Writes one line per ValueHolder, each ending in \n, with fields in inFieldIds order. A
     * non-null value is turned into its display string, wrapped in double quotes, and has inner
     * quotes doubled, so He said "hi" becomes "He said ""hi""". A null cell leaves the field empty
     * and unquoted, but the delimiter is still added, so columns stay aligned. An empty list
     * writes nothing.
     */
    private void writeToBuffer(StringBuilder inOutBuffer, MetafieldId[] inFieldIds, List<ValueHolder> inData) {
        for (Object o : inData) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < inFieldIds.length; i++) {
                MetafieldId fieldId = inFieldIds[i];
                Object cell = ((ValueHolder) o).getFieldValue(fieldId);
                if (cell != null) {
                    // apply translations if needed
                    String value = FrameworkPresentationUtils.getFieldValueAsString(fieldId, cell);
                    row.append("\"" + (value != null ? value.replace("\"", "\"\"") : "") + "\"");
                }
                // The delimiter goes only between fields: three fields get two delimiters and no
                // trailing one.
                if (i < inFieldIds.length - 1) {
                    row.append(getDeliminator());
                }
            }
            inOutBuffer.append(row).append("\n");
        }
    }

    /**
     * Header labels use the same quoting as data cells, but a null short name still produces an
     * empty quoted field "" instead of being skipped. The line ends with one \n even when there
     * are no fields.
     */
    private void createHeaderRow(RequestContext inRc, StringBuilder inOutBuffer, MetafieldId[] inFieldIds) {
        for (int i = 0; i < inFieldIds.length; i++) {
            MetafieldId fieldId = inFieldIds[i];
            StringBuilder row = new StringBuilder();
            String header = MetafieldPresentationUtils.getFieldShortName(inRc, fieldId);
            row.append("\"" + (header != null ? header.replace("\"", "\"\"") : "") + "\"");
            if (i < inFieldIds.length - 1) {
                row.append(getDeliminator());
            }
            inOutBuffer.append(row);
        }
        inOutBuffer.append("\n");
    }

    private static final Logger LOGGER = Logger.getLogger(TableExportToCsvCommand.class);
}
