/*
 * Exports the rows of a table view to a file on the client through a pluggable ITableDataExporter.
 * execute checks the configured row limit. When rows are selected, it also asks whether to export
 * all rows or only the selected ones. export then opens a file chooser with a dated default name
 * and hands a TableContentFileStoreHandler to the file transfer utility. The handler's prepareData
 * drives the exporter in a fixed order (startTableHeader, addColumn per column, endTableHeader,
 * addCell and endRow per row, endTableRendering in a finally block) and returns getTableBytes; on
 * success the exported row count is shown in a dialog and the status bar.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractByteArrayFileToClientHandler;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.util.filetransfer.FileTransferUtil;
import com.talbero.framework.ulc.server.application.view.FileChooserHelper;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.message.OptionDialog;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.table.ULCTableColumn;
import com.solvozo.base.application.table.ULCTableColumnModel;
import com.solvozo.base.shared.FileChooserConfig;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ExportTableContentEntityCommand extends AbstractEntityCommand implements IParentWindowAware {

    /**
     * Supplies the table to export; the single exporter instance is reused by every handler this
     * command creates.
     */
    private final ITableViewController _tableViewController;
    private final ITableDataExporter _tableDataExporter;
    private ULCWindow _parentWindow;

    public ExportTableContentEntityCommand(final ITableViewController inTableViewController, final ITableDataExporter inTableDataExporter) {
        _tableViewController = inTableViewController;
        _tableDataExporter = inTableDataExporter;

        // Dialogs and the file chooser open over the main frame unless setParentWindow replaces
        // it.
        _parentWindow = ControllerHelper.getMainFrame();
    }

    @Override
    public final void execute(final String inEntityName, Serializable[] inPrimaryKeys) {
        ULCMetafieldTable table = _tableViewController.getTableView().getTable();
        final int selectedRows = table.getSelectedRowCount();
        // With a selection, the size check first uses the selected count before prompting. export
        // checks again for the chosen mode, since the whole table can exceed the limit while the
        // selection does not.
        if (selectedRows > 0) {
            if (exportSizeExceeded(selectedRows)) {
                return;
            }

            //If rows have been selected, verify which mode to export
            final Integer[] params = new Integer[]{selectedRows, table.getRowCount()};
            PropertyKey questionKey = PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.PROMPT__EXPORT_N_SELECTED_ROWS_OR_ALL_N_ROWS, params);
            // Cancel, or any answer other than ALL or SELECTED, runs neither branch, so nothing is
            // exported.
            OptionDialog.showQuestion(questionKey, FrameworkUiPropertyKeys.DIALOG__TABLE_EXPORT, ALL_SELECTED_CANCEL,
                    new AbstractCarinaOptionCommand() {
                        @Override
                        protected void safeExecute(ButtonType inOption) {
                            if (ALL.equals(inOption)) {
                                export(inEntityName, true);
                            } else if (SELECTED.equals(inOption)) {
                                export(inEntityName, false);
                            }
                        }
                    });
        } else {
            //If no rows is selected, export all
            export(inEntityName, true);
        }
    }

    private void export(final String inEntityName, boolean inExportAllRows) {
        ULCMetafieldTable table = _tableViewController.getTableView().getTable();

        // Example: with a limit of 1000, exporting all of 1500 rows shows an error and stops here,
        // while exporting 200 selected rows goes on.
        if (exportSizeExceeded(inExportAllRows ? table.getRowCount() : table.getSelectedRowCount())) {
            return;
        }
        try {

            // The exporter's extension both filters the file chooser and ends the default file
            // name, for example .xls with the Excel exporter.
            final String fileExtension = _tableDataExporter.getFileExtension();
            //Visualize filtered file(s)
            final FileChooserConfig fcConfig = FileChooserHelper.getFilteredFileChooser(FrameworkUiPropertyKeys.DIALOG__SELECT_TABLE_EXPORT_PATH, new String[]{fileExtension});
            String translation = ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__EXPORT);
            fcConfig.setApproveButtonText(translation);

            // The entity name is the base of the file name; DateUtil then adds a date computed in
            // the user's time zone.
            String fileName = _tableViewController != null ? inEntityName : "Export";
            final TimeZone timeZone = UlcRequestContextFactory.currentUlcRequestContext().getUserContext().getTimeZone();
            fileName = DateUtil.addDateToFileName(fileName, timeZone);

            fcConfig.setSelectedFile(fileName + fileExtension);

            //Set current user's folder as default
            final String userHome = ClientContext.getSystemProperty("user.home");
            fcConfig.setCurrentDirectory(userHome);

            //Start file store to client process with specific temp file handler and directory file chooser
            FileTransferUtil.storeFileToClient(new TableContentFileStoreHandler(fileName, table, inExportAllRows, _tableDataExporter), fcConfig, _parentWindow);
        } catch (Exception ex) {
            // Any failure while building the chooser or starting the transfer is shown as an
            // application error dialog instead of propagating.
            BizFailure error = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST, ex);
            MessageDialog.showMessageDialog(error, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE,
                    FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
        }
    }

    /**
     * Returns true after showing the error, so callers stop. A limit of 0 blocks every non-empty
     * export and picks a message pointing at the setting; otherwise the message quotes the limit.
     * A size equal to the limit passes.
     */
    private boolean exportSizeExceeded(int inExportSize) {
        final int maxExportSize = getMaxExportSize();
        if (inExportSize > maxExportSize) {
            final Object[] params = {maxExportSize};
            PropertyKey messageKey = null;
            if (maxExportSize == 0) {
                messageKey = PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.FAILURE__TABLE_EXPORT_MAX_ROWS_EXCEED_CHECK_SETTING, params);
            } else {
                messageKey = PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.FAILURE__TABLE_EXPORT_MAX_ROWS_N_EXCEEDED, params);
            }
            OptionDialog.showError(messageKey, FrameworkUiPropertyKeys.DIALOG__TABLE_EXPORT);
            return true;
        }
        return false;
    }


    /**
     * Maximum allowed size of exported rows (0 - no export allowed).
     *
     * @return maximum number of rows
     */
    protected int getMaxExportSize() {
        final UserContext userContext = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
        // The limit is read per user context and narrowed to int.
        final int maxExportSize = (int) FrameworkConfig.TABLE_EXPORT_MAX_SIZE.getValue(userContext);
        return maxExportSize;
    }

    @Override
    public int getPrimaryKeySupport() {
        return 7;
    }

    public ITableViewController getTableViewController() {
        return _tableViewController;
    }

    @Override
    public ULCWindow getParentWindow() {
        return _parentWindow;
    }

    /**
     * Replaces the main frame as the owner of the dialogs and chooser that later export calls
     * open.
     */
    @Override
    public void setParentWindow(ULCWindow inParentWindow) {
        _parentWindow = inParentWindow;
    }

    /**
     * Builds the whole file in memory through the exporter when prepareData is called, and
     * afterwards reports the row count recorded while building it.
     */
    private class TableContentFileStoreHandler extends AbstractByteArrayFileToClientHandler {

        private final String _fileName;
        private ITableDataExporter _tableDataExporter;
        private final ULCMetafieldTable _table;
        private final boolean _exportAllRows;
        private final String _lineTerminator;
        private final String _colDlimiter;
        /**
         * Set at the end of prepareFile to the number of rows handed to the exporter, and quoted
         * in the success message.
         */
        private int _exportedRowCount;
        public static final char QUOTE_ESCAPE = '"';
        public static final String QUOTE_ESCAPE_STRING = "\"";
        public static final String DOUBLE_QUOTE_ESCAPE_STRING = "\"\"";


        private TableContentFileStoreHandler(String inFileName, ULCMetafieldTable inTable, boolean inExportAllRows, ITableDataExporter inTableDataExporter) {
            _fileName = inFileName;
            _table = inTable;
            _exportAllRows = inExportAllRows;
            _lineTerminator = determineLineSeparator();
            _colDlimiter = determineColSeparator();
            _tableDataExporter = inTableDataExporter;
        }

        /**
         * "US" gives a comma and "EUROPEAN" a semicolon; a missing or empty setting, or any other
         * value, falls back to a comma.
         */
        private String determineColSeparator() {
            final UserContext userContext = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
            final String[] selected = FrameworkConfig.TABLE_EXPORT_CSV_COL_SEPARATOR.getSettings(userContext);
            if (selected != null && selected.length > 0) {
                if (selected[0].equals("US")) {
                    return ",";
                } else if (selected[0].equals("EUROPEAN")) {
                    return ";";
                }
            }
            //US is chosen by default
            return ",";
        }

        /**
         * Takes the client machine's line separator, falling back to CRLF when the client reports
         * none.
         */
        private String determineLineSeparator() {
            String lineSeparator = ClientContext.getSystemProperty("line.separator");
            return lineSeparator != null ? lineSeparator : "\r\n";
        }


        @Override
        protected byte[] prepareData() throws IOException {
            //prepare export data
            prepareFile();
            return _tableDataExporter.getTableBytes();
        }

        /**
         * The finally makes endTableRendering run even when a row fails, for example when the
         * Excel exporter turns a row overflow into an IOException; the workbook is then still
         * written and closed.
         */
        private void prepareFile() throws IOException {
            try {
                _tableDataExporter.startTableHeader(_fileName, _table, _exportAllRows);
                addColumnHeader();
                _tableDataExporter.endTableHeader();
                if (_exportAllRows) {
                    int rowCount = _table.getRowCount();
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.info("About to export all " + rowCount + " table rows.");
                    }
                    for (int row = 0; row < rowCount; row++) {
                        // In all-rows mode the table row index also serves as the output row
                        // index.
                        addColumnValues(row, row);
                    }
                    _exportedRowCount = rowCount;
                } else {
                    int[] selectedRows = _table.getSelectedRows();
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.info("About to export " + Arrays.toString(selectedRows) + " selected table rows.");
                    }
                    for (int i = 0; i < selectedRows.length; i++) {
                        // Selected rows are read at their table index but written at consecutive
                        // output indexes. A selection of {2, 7, 9} becomes output rows 0, 1 and 2,
                        // which the Excel exporter places on sheet rows 5, 6 and 7.
                        addColumnValues(selectedRows[i], i);
                    }
                    _exportedRowCount = selectedRows.length;
                }
            } finally {
                _tableDataExporter.endTableRendering();
            }
        }

        private void addColumnHeader() throws IOException {
            IMetafieldTableModel dataModel = _table.getMetafieldTableModel();
            ULCTableColumnModel columnModel = _table.getColumnModel();
            int columnCount = columnModel.getColumnCount();
            // Columns are visited in the column model's order and mapped to model indexes for
            // their names, so the export follows the on-screen order and col is the view position.
            for (int col = 0; col < columnCount; col++) {
                ULCTableColumn column = columnModel.getColumn(col);
                int modelColIndex = column.getModelIndex();
                String columnName = dataModel.getColumnName(modelColIndex);
                _tableDataExporter.addColumn(col, columnName);
            }
        }

        private void addColumnValues(int row, int iterator) throws IOException {
            AbstractMetafieldTableModel dataModel = _table.getMetafieldTableModel();
            ULCTableColumnModel columnModel = _table.getColumnModel();
            IMetafieldDictionary mfdDictionary = UlcRequestContextFactory.currentUlcRequestContext().getIMetafieldDictionary();

            // Each column's metafield is looked up once into this map, and the second loop reads
            // it back; the map is rebuilt for every row.
            Map fastMfdMap = new HashMap();
            //First loop to initialize list of metafields
            int length = columnModel.getColumnCount();
            for (int col = 0; col < length; col++) {
                ULCTableColumn column = columnModel.getColumn(col);
                int modelColIndex = column.getModelIndex();
                MetafieldId metafieldId = dataModel.getColumn(modelColIndex);
                final Metafield metafield = mfdDictionary.findMetafield(metafieldId);
                fastMfdMap.put(metafieldId,metafield);
            }
            //Second loop for values
            length = columnModel.getColumnCount();
            for (int col = 0; col < length; col++) {
                ULCTableColumn column = columnModel.getColumn(col);
                int modelColIndex = column.getModelIndex();
                // Values are read by model column index but written at the view column position
                // col, matching the header written by addColumnHeader.
                Object viewableValue = dataModel.getValueAt(row, modelColIndex);
                //Do some conversion on CSV values
                MetafieldId metafieldId = dataModel.getColumn(modelColIndex);
                final Metafield metafield = (Metafield) fastMfdMap.get(metafieldId);
                Object convertedValue = convertIfNeeded(metafield, viewableValue);
                _tableDataExporter.addCell(col, iterator, convertedValue);
            }
            _tableDataExporter.endRow();
        }

        /**
         * Perform certain CSV displayed value conversions
         *
         * @param inMetafield       Metafield of concerned column
         * @param inViewableValue   Value to convert
         * @return converted value, or the given value if no conversion applies
         */
        @SuppressWarnings("deprecation")
		private Object convertIfNeeded (Metafield inMetafield, Object inViewableValue) {

            /*Boolean columns are exported as localized true/false labels.*/
            if (inMetafield != null && Boolean.class.equals(inMetafield.getValueClass())) {
                // Any non-null value with non-empty text yields the localized true label; null or
                // empty text yields the false label.
                if (inViewableValue != null && StringUtils.isNotEmpty(inViewableValue.toString())) {
                    return FrameworkPresentationUtils.getTranslation(AllOtherFrameworkPropertyKeys.LABEL__CSV_TRUE);
                } else {
                    return FrameworkPresentationUtils.getTranslation(AllOtherFrameworkPropertyKeys.LABEL__CSV_FALSE);
                }
            }

            /*Numeric values are exported without surrounding whitespace.*/
            else if (inMetafield != null &&
                    (   Short.class.equals(inMetafield.getValueClass()) ||
                        Integer.class.equals(inMetafield.getValueClass()) ||
                        Long.class.equals(inMetafield.getValueClass()) ||
                        Number.class.equals(inMetafield.getValueClass()) ) &&
                    inViewableValue != null && StringUtils.isNotEmpty(inViewableValue.toString())) {

                // Only these four exact value classes are trimmed, so " 42 " becomes "42". Any
                // other class, a null metafield, or a null or empty value is returned unchanged.
                return inViewableValue.toString().trim();
            }

            return inViewableValue;
        }

        @Override
        protected void safeOnSucess(final long inToClientByteCount, final String inToClientAbsoluteFilePath) {
            // The message shows the row count recorded by prepareFile, not the byte count received
            // here.
            final Object[] params = new Object[]{_exportedRowCount};
            PropertyKey messageKey = PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.LABEL__TABLE_EXPORT_OF_N_ROWS_SUCCESSFUL, params);
            OptionDialog.showInformation(messageKey, FrameworkUiPropertyKeys.DIALOG__TABLE_EXPORT);

            //Update Status bar
            ControllerHelper.getStatusBarController().setMessage(ViewHelper.getTranslation(messageKey));
        }
    }

    /**
     * Option buttons for the export-mode question; ALL_SELECTED_CANCEL adds the standard Cancel
     * button as the third choice.
     */
    private static final ButtonType ALL = new ButtonType("ALL", FrameworkUiPropertyKeys.LABEL__OPTION_ALL);
    private static final ButtonType SELECTED = new ButtonType("SELECTED", FrameworkUiPropertyKeys.LABEL__OPTION_SELECTED);

    private static final ButtonTypes ALL_SELECTED_CANCEL = new ButtonTypes("ALL_SELECTED_CANCEL", new ButtonType[]{ALL, SELECTED, ButtonType.CANCEL});

    private static final Logger LOGGER = Logger.getLogger(ExportTableContentEntityCommand.class);
}
