/*
 * Backs the Create index action on the index comparison table. It reads the single selected row
 * through the shared table manager stored by the base class, and it rejects rows whose difference
 * kind is neither missed nor foreign key, or that are flagged as database specific. It then asks
 * the user to confirm. The answer arrives in a dialog callback, which looks up the row's index
 * name in the manager's index list and passes the match to the index manager bean; after a
 * successful create the table is refreshed.
 */
package com.talbero.carina.performance.presentation.command;

import com.talbero.carina.performance.presentation.DbPerformanceIndexSharedUITableManager;
import com.talbero.carina.performance.utils.ICarinaIndex;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.DBPerformanceIndexDiffEnum;
import com.talbero.framework.persistence.IIndexManager;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.web.DbPerformanceGuiMetafield;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/** The class is the command for the Create index option
 *
 */

public class DbPerformanceCreateIndexCommand extends DbPerformanceBaseCommand {

    /**
     * executes create index command
     * @param inArguments arguments from UI tool
     * @return response
     */
    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        // Both checks must pass, in this order, because the selected-row check reads the manager
        // that the first check stores; anything other than exactly one selected row ends the
        // command with no message.
        if (!validateAndPopulateManager(inArguments) || !validateAndPopulateSelectedRow()) {
            return null;
        }
        // Only the index table's manager carries the index list used below, so any other manager
        // type ends the command silently.
        DbPerformanceIndexSharedUITableManager sharedIndexManager = castToIndexManager();
        if (sharedIndexManager == null) {
            return null;
        }
        DBPerformanceIndexDiffEnum diffEnum = (DBPerformanceIndexDiffEnum) _selectedRow.getFieldValue(DbPerformanceGuiMetafield.DB_PERFORMANCE_INDEX_DIFF_ENUM);
        // A row with no difference value gets the key UNKNOWN and fails the next check like any
        // other unsupported kind; for example, a key of EXTRA shows the missed-index error.
        String diffEnumKey = diffEnum == null ? "UNKNOWN" : diffEnum.getKey();
        if (!("MISSED".equalsIgnoreCase(diffEnumKey) || "FK".equalsIgnoreCase(diffEnumKey))) {
            OptionDialog.showError(FrameworkUiPropertyKeys.CREATE_INDEX_MISSED_ERROR,
                FrameworkUiPropertyKeys.CREATE_INDEX_ERROR_TITLE);
            return null;
        }

        Boolean isDatabaseSpecific = (Boolean) _selectedRow.getFieldValue(DbPerformanceGuiMetafield.DB_PERF_INDEX_DATABASE_SPECIFIC);
        // A missing flag counts as not database specific, so the unboxing in the next check never
        // sees null.
        isDatabaseSpecific = (isDatabaseSpecific == null) ? false : isDatabaseSpecific;

        if (isDatabaseSpecific) {
            OptionDialog.showError(FrameworkUiPropertyKeys.CREATE_SPECIFIC_INDEX_ERROR,
                    FrameworkUiPropertyKeys.CREATE_INDEX_ERROR_TITLE);
            return null;
        }

        final List<ICarinaIndex> indexes = sharedIndexManager.getCarinaIndexes();
        final String tableName = (String) _selectedRow.getFieldValue(DbPerformanceGuiMetafield.DB_PERF_TABLE_NAME);
        final String indexName = (String) _selectedRow.getFieldValue(DbPerformanceGuiMetafield.DB_PERF_INDEX_NAME);
        // The table name is the only argument substituted into the confirmation prompt.
        PropertyKey questionKey = PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.PROMPT_CREATE_INDEX, new String[] { tableName });

        // The chosen button is handed to the anonymous command later, so every value it uses is
        // captured beforehand in final locals.
        OptionDialog.showQuestion(questionKey, FrameworkUiPropertyKeys.CREATE_INDEX_DONE_TITLE, ButtonTypes.YES_NO,
            new AbstractCarinaOptionCommand() {
                @Override
                protected void safeExecute(ButtonType inOption) {

                    if (ButtonType.YES.equals(inOption)) {
                        // Finds the first index whose name equals the row's index name, ignoring
                        // case; the table name is not compared. If nothing matches, the callback
                        // returns, no index is created and no message appears.
                        Iterator iterator = indexes.iterator();
                        ICarinaIndex index;
                        do {
                            if (!iterator.hasNext()) {
                                return;
                            }
                            index = (ICarinaIndex) iterator.next();
                        } while (!index.getIndexName().equalsIgnoreCase(indexName));
                        addIndex(index);
                    } else {
                        // Any answer other than YES only leaves a note in the status bar.
                        PropertyKey message = FrameworkUiPropertyKeys.LABEL__INDEX_NOT_CREATED;
                        FrameworkPresentationUtils.setStatusBarMessage(message);
                    }
                }
            });
        return null;
    }

    /**
     * create index command
     * @param inCarinaIndex index to create
     */
    private void addIndex(final ICarinaIndex inCarinaIndex) {
        IIndexManager indexManager = (IIndexManager) Roastery.getBean("indexManager");
        // addIndex reports success as a boolean; the grid is refreshed only on success, so after a
        // failure it keeps its old contents.
        if (indexManager.addIndex(inCarinaIndex)) {
            OptionDialog.showInformation(FrameworkUiPropertyKeys.CREATE_INDEX_DONE, FrameworkUiPropertyKeys.CREATE_INDEX_DONE_TITLE);
            _sharedUiManager.getTableController().refresh();
        } else {
            OptionDialog.showError(FrameworkUiPropertyKeys.CREATE_INDEX_ERROR, FrameworkUiPropertyKeys.CREATE_INDEX_ERROR_TITLE);
        }
    }
}
