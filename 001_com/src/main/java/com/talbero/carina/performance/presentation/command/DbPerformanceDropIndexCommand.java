/*
 * Backs the Drop index action on the index comparison table. It works from the single row selected
 * in the shared table manager and accepts only rows whose difference kind is EXTRA and that are
 * not flagged as database specific. After the user confirms, a dialog callback finds the matching
 * index in the manager's index list and asks the index manager bean to drop it. A failure is
 * caught, logged and reported in a dialog. A success shows a confirmation and refreshes the table.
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

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/** The class is the command for the Drop index option
 *
 */
public class DbPerformanceDropIndexCommand extends DbPerformanceBaseCommand {
    /**
     * executes delete index command
     * @param inArguments arguments from UI tool
     * @return response
     */
    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        // The manager check must run first, because the selection check reads the manager it
        // stores; zero or several selected rows end the command silently.
        if (!validateAndPopulateManager(inArguments) || !validateAndPopulateSelectedRow()) {
            return null;
        }
        // The index list is only available from the index table's manager; with any other manager
        // the command stops without a message.
        DbPerformanceIndexSharedUITableManager sharedIndexManager = castToIndexManager();
        if (sharedIndexManager == null) {
            return null;
        }
        DBPerformanceIndexDiffEnum diffEnum = (DBPerformanceIndexDiffEnum) _selectedRow.getFieldValue(DbPerformanceGuiMetafield.DB_PERFORMANCE_INDEX_DIFF_ENUM);
        // A missing difference value becomes UNKNOWN, so such a row gets the same error as a
        // MISSED or FK row.
        String diffEnumKey = diffEnum == null ? "UNKNOWN" : diffEnum.getKey();
        if (!"EXTRA".equalsIgnoreCase(diffEnumKey)) {
            OptionDialog.showError(FrameworkUiPropertyKeys.DROP_INDEX_DIFF_ERROR,
                FrameworkUiPropertyKeys.DROP_INDEX_ERROR_TITLE);
            return null;
        }

        Boolean isDatabaseSpecific = (Boolean) _selectedRow.getFieldValue(DbPerformanceGuiMetafield.DB_PERF_INDEX_DATABASE_SPECIFIC);
        // A null flag counts as not database specific, so only an explicit true blocks the drop.
        if (isDatabaseSpecific != null && isDatabaseSpecific) {
            OptionDialog.showError(FrameworkUiPropertyKeys.DROP_SPECIFIC_INDEX_ERROR,
                    FrameworkUiPropertyKeys.DROP_INDEX_ERROR_TITLE);
            return null;
        }

        final List<ICarinaIndex> indexes = sharedIndexManager.getCarinaIndexes();
        final String tableName = (String) _selectedRow.getFieldValue(DbPerformanceGuiMetafield.DB_PERF_TABLE_NAME);
        final String indexName = (String) _selectedRow.getFieldValue(DbPerformanceGuiMetafield.DB_PERF_INDEX_NAME);
        // The confirmation prompt takes the table name as its single argument.
        PropertyKey questionKey = PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.PROMPT_DROP_INDEX, new String[] { tableName });
        // The button choice reaches the anonymous command after this method has returned null, so
        // the list and names are held in final locals.
        OptionDialog.showQuestion(questionKey, FrameworkUiPropertyKeys.DROP_INDEX_DONE_TITLE, ButtonTypes.YES_NO,
            new AbstractCarinaOptionCommand() {
                @Override
                protected void safeExecute(ButtonType inOption) {

                    // This finds the first index whose name and table match, ignoring case. When none
                    // matches, it returns silently and nothing is dropped.
                    if (ButtonType.YES.equals(inOption)) {
                        Iterator iterator = indexes.iterator();
                        ICarinaIndex index;
                        do {
                            if (!iterator.hasNext()) {
                                return;
                            }
                            index = (ICarinaIndex) iterator.next();
                        } while (!index.getIndexName().equalsIgnoreCase(indexName)
                            || (tableName != null && !tableName.equalsIgnoreCase(index.getTableName())));
                        // Reached only when the loop has stopped on a match, so dropIndex always
                        // receives an index from the list.
                        dropIndex(index);
                    } else {
                        // A NO answer changes nothing and leaves only a status bar note.
                        PropertyKey message = FrameworkUiPropertyKeys.LABEL__INDEX_NOT_DROPPED;
                        FrameworkPresentationUtils.setStatusBarMessage(message);
                    }
                }
            });
        return null;
    }

    /**
     * drop index command
     * @param inCarinaIndex index to drop
     */
    private void dropIndex(final ICarinaIndex inCarinaIndex) {
        // dropIndex returns nothing, so a failed drop is detected only through an exception.
        try {
            IIndexManager indexManager = (IIndexManager) Roastery.getBean("indexManager");
            indexManager.dropIndex(inCarinaIndex);
        } catch (Exception e) {
            // Any exception is logged at info level with the index name, table and columns, then
            // shown to the user as a constraint error instead of being propagated.
            LOGGER.info("index " + inCarinaIndex.getIndexName() + " on table " + inCarinaIndex.getTableName() + " for columns " + inCarinaIndex.getColumnNames() + " was not dropped\n" + e);
            OptionDialog.showError(FrameworkUiPropertyKeys.DROP_INDEX_CONSTR_ERROR,
                FrameworkUiPropertyKeys.DROP_INDEX_ERROR_TITLE);
            // Returning here keeps the success dialog and the table refresh for drops that did not
            // throw.
            return;
        }
        // The refresh goes through the manager stored in the base-class field, which is the same
        // one that supplied the selected row.
        OptionDialog.showInformation(FrameworkUiPropertyKeys.DROP_INDEX_DONE, FrameworkUiPropertyKeys.DROP_INDEX_DONE_TITLE);
        _sharedUiManager.getTableController().refresh();
    }

    private static final Logger LOGGER = Logger.getLogger(DbPerformanceDropIndexCommand.class);
}
