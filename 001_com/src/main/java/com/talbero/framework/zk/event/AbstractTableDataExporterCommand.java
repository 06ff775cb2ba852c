/*
 * Shared front half of a table export. It reads the table from the command attributes and picks
 * the column separator from user settings. When rows are selected, it enforces the export size
 * limit and asks whether to export all rows or only the selection. It then derives a dated file
 * name and passes everything to the abstract prepareFile, which writes the file. The separator is
 * kept in a field for getDeliminator, so implementations must read it only after createComponents
 * has set it. exportRows and exportAllRows collect the rows to write.
 */
package com.talbero.framework.zk.event;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.zk.model.ZTableModel;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.view.ZMessageBox;
import com.talbero.framework.zk.view.ZTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.apache.log4j.Logger;

public abstract class AbstractTableDataExporterCommand extends AbstractNoUiCommand {


    @Override
    @SuppressWarnings("unchecked")
    public Object createComponents( Map<String, Object> inAttributes ) {
        RequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
        ZTable table = (ZTable) inAttributes.get( "zTableToRefresh" );
        ZTableModel model = table.getModel();

        // Stored before any early return so it is set whenever prepareFile runs.
        _deliminator = determineColSeparator(rc);

        boolean exportAll = true;
        // Holds the selected count and the total count, in that order; the same array fills the
        // prompt text and is passed on to prepareFile.
        Integer[] params = {model.getSelection().size(), model.getTotalCount()};
        if (!model.getSelection().isEmpty()) {
            try {
                // First check for the exportable size
                if (exportSizeExceeded(model.getSelection().size())) {
                    return null;
                }

                PropertyKey questionKey = PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.PROMPT__EXPORT_N_SELECTED_ROWS_OR_ALL_N_ROWS, params);
                // A linked map keeps the buttons in insertion order. Each key is the code
                // ZMessageBox returns for that button.
                Map<Integer, String> buttons = new LinkedHashMap<Integer, String>();
                buttons.put(16, "All");
                buttons.put(32, "Selected");
                buttons.put(2, "Cancel");
                int response = ZMessageBox.show(questionKey, "Data Export", buttons, "z-messagebox-icon z-messagebox-question");
                // 32 exports only the selection, while 2 and 0 both cancel; any other code, such
                // as 16, leaves exportAll true.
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
        // Title preference: the entity name if the variform has an entity, else its translated
        // title, else the translated export label below.
        String title = null;
        if (table.getTableVariform().getEntityId() != null) {
            title = table.getTableVariform().getEntityId().getEntityName();
        } else if (table.getTableVariform().getTitle() != null) {
            title = FrameworkPresentationUtils.getTranslation(table.getTableVariform().getTitle());
        }

        StringBuilder sb =
                new StringBuilder();
        MetafieldId[] fieldIds = model.getVisibleColumnMetafieldIds();
        String fileName = title != null ? title : rc.getMessageTranslator().getMessage(FrameworkUiPropertyKeys.LABEL__EXPORT);

        //File name with current date.
        TimeZone timeZone = ZkRequestContextFactory.currentZkRequestContext().getUserContext().getTimeZone();
        // The date is stamped in the user's time zone, so two users exporting at the same moment
        // can get different file names.
        fileName = DateUtil.addDateToFileName(fileName, timeZone);

        try {
            prepareFile(fileName, fieldIds, rc, exportAll, table, model, sb, params);
        } catch (IOException e) {
            // Only the message is logged and the method still returns null, so a failed
            // preparation reaches the user as no download.
            LOGGER.error("cannot prepare downloadable file " + e.getMessage());
        }

        return null;
    }

    /**
     * The limit is strict: with a maximum of 500, a size of 500 passes and 501 shows the error
     * with 500 as its parameter and returns true. A configured maximum of 0 gets a separate
     * message asking the user to check the setting.
     */
    public boolean exportSizeExceeded(int inExportSize) {
        int maxExportSize = getMaxExportSize();
        if (inExportSize > maxExportSize) {
            Object[] params = {maxExportSize};
            PropertyKey messageKey = null;
            if (maxExportSize == 0) {
                messageKey = PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.FAILURE__TABLE_EXPORT_MAX_ROWS_EXCEED_CHECK_SETTING, params);
            } else {
                messageKey = PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.FAILURE__TABLE_EXPORT_MAX_ROWS_N_EXCEEDED, params);
            }
            OptionDialog.showError(messageKey, FrameworkUiPropertyKeys.DIALOG__TABLE_EXPORT);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the limit for the current request's user, so it may differ from user to user.
     */
    public int getMaxExportSize() {
        UserContext userContext = ZkRequestContextFactory.currentZkRequestContext().getUserContext();
        int maxExportSize = (int) FrameworkConfig.TABLE_EXPORT_MAX_SIZE.getValue(userContext);
        return maxExportSize;
    }

    /**
     * Only the first configured setting counts: "US" gives a comma, "EUROPEAN" a semicolon, and a
     * missing, empty or unknown setting falls back to a comma.
     */
    private String determineColSeparator(RequestContext inRc) {
        UserContext userContext = inRc.getUserContext();
        String[] selected = FrameworkConfig.TABLE_EXPORT_CSV_COL_SEPARATOR.getSettings(userContext);
        if (selected != null && selected.length > 0) {
            if (selected[0].equals("US")) {
                return ",";
            } else if (selected[0].equals("EUROPEAN")) {
                return ";";
            }
        }
        return ",";
    }

    /**
     * To prepare the file using the Downloadable files
     *
     * @param fileName    - Name of the file for downloading.
     * @param inFieldIds  - Metafield Ids used for header
     * @param inExportAll - true to export all rows, false to export only the selected rows.
     * @param inOutBuffer - StringBuilder buffer to store the string object.
     */
    protected abstract void prepareFile(String fileName, MetafieldId[] inFieldIds, RequestContext inRc, boolean inExportAll,
                                        ZTable inTable, ZTableModel inModel, StringBuilder inOutBuffer, Integer[] inParams) throws IOException;

    /**
     * To export the selected rows by user
     *
     * @param inTable
     */
    public List<ValueHolder> exportRows(ZTable inTable) {
        // Copies the model's selection into a list in the set's iteration order; each element must
        // be a ValueHolder or the cast fails.
        ZTableModel model = inTable.getModel();
        Set selections = model.getSelection();
        List<ValueHolder> selectionList = new ArrayList<ValueHolder>(selections.size());
        Iterator it = selections.iterator();
        while (it.hasNext()) {
            selectionList.add((ValueHolder) it.next());
        }
        return selectionList;
    }

    /**
     * To export all rows of the table model
     *
     * @param inTable
     */
    public List<ValueHolder> exportAllRows(ZTable inTable) {
        ZTableModel model = inTable.getModel();
        // Presized to the total count and filled by iterating the whole model, so the result holds
        // every row the model's iterator yields.
        List<ValueHolder> selectionList = new ArrayList<ValueHolder>(model.getTotalCount());
        Iterator it = model.iterator();
        while (it.hasNext()) {
            selectionList.add((ValueHolder) it.next());
        }
        return selectionList;
    }

    /**
     * Null until createComponents has run determineColSeparator.
     */
    public String getDeliminator() {
        return _deliminator;
    }

    private String _deliminator;

    private static final Logger LOGGER = Logger.getLogger(AbstractTableDataExporterCommand.class);
}
