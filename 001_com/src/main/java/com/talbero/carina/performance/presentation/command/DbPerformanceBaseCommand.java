package com.talbero.carina.performance.presentation.command;

import com.talbero.carina.performance.persistence.DbPerformanceBizFacadeFactory;
import com.talbero.carina.performance.persistence.IDbPerformanceBizFacade;
import com.talbero.carina.performance.presentation.DbPerformanceIndexSharedUITableManager;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.TextDialog;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * base class for performance commands
 *
 */

public class DbPerformanceBaseCommand extends AbstractBaseCommand {
    /**
     * populates a manager set by table
     * @param inArguments arguments from UI tool
     * @return true if everything is populated
     */
    protected boolean validateAndPopulateManager(@Nullable Map<String, Object> inArguments) {
        if (inArguments == null) {
            return false;
        }
        // The manager is stored in a field so the other helpers can use it.
        // validateAndPopulateSelectedRow dereferences it, so this method must succeed first.
        _sharedUiManager = (ISharedUiTableManager) inArguments.get("sourceTableSharedUiManager");
        if (_sharedUiManager == null) {
            LOGGER.error("Cannot find manager in the command arguments");
            return false;
        }
        return true;
    }

    /**
     * populates a selected row by single selection
     * @return true if everything is populated
     */
    protected boolean validateAndPopulateSelectedRow() {
        // Exactly one selected row is required. No selection or a multiple selection returns false
        // without logging.
        if ((_sharedUiManager.getCurrentSelection() == null) ||
            (_sharedUiManager.getCurrentSelection().size() != 1)) {
            return false;
        }
        _selectedRow = _sharedUiManager.getCurrentSelection().get(0);
        if (_selectedRow == null) {
            LOGGER.error("No selection has been made.");
            return false;
        }
        return true;
    }

    /**
     * returns typified manager where possible and null if not
     * @return index manager
     */
    @Nullable
    protected DbPerformanceIndexSharedUITableManager castToIndexManager() {
        // Returns null for any other manager type. Callers treat null as a reason to stop quietly.
        if (_sharedUiManager instanceof DbPerformanceIndexSharedUITableManager) {
            return (DbPerformanceIndexSharedUITableManager) _sharedUiManager;
        }
        return null;
    }

    /**
     * Prints out a message showing given sql text
     *
     * @param inSqlId Id of the SQL to be shown
     */
    protected void showSqlText(final Object inSqlId) {
        final IDbPerformanceBizFacade dbPerformanceBizFacade = ((DbPerformanceBizFacadeFactory)Roastery.getBean("dbPerformanceBizFacade")).getPerformanceBizFacade();
        // When no facade is available, nothing is shown and the user gets no message.
        if (dbPerformanceBizFacade != null) {
            String sqlText = dbPerformanceBizFacade.getFullSqlTextById(inSqlId);
            if (StringUtils.isEmpty(sqlText)) {
                infoIsNotAvailable(FrameworkUiPropertyKeys.TOP_SQL_TEXT);
            } else {
                // Find if the text contains the suffix of the comment to insert new lines between the comment and the text to display.
                final int sqlCommentSuffixIndex = sqlText.indexOf(" -sys */");
                if (sqlCommentSuffixIndex > 0) {
                    final int insertPoint = sqlCommentSuffixIndex + " -sys */".length();
                    sqlText = sqlText.substring(0, insertPoint) + "\n" + sqlText.substring(insertPoint);
                }
                TextDialog.show(FrameworkUiPropertyKeys.TOP_SQL_TEXT, sqlText, true, "SQL Text", false, null);
            }
        }
    }

    /**
     * indicates that a given info/command is not available
     * @param inTitle name of an object that is not populated
     */
    protected void infoIsNotAvailable(PropertyKey inTitle) {
        OptionDialog.showMessage(FrameworkUiPropertyKeys.INFO__IS_NOT_AVAILABLE, inTitle, "informationMessage", ButtonTypes.OK, null);
    }


    /**
     * These fields are filled by the validate methods, and the subclasses read them afterwards.
     */
    protected ISharedUiTableManager _sharedUiManager;
    protected ValueHolder _selectedRow;
    private static final Logger LOGGER = Logger.getLogger(DbPerformanceBaseCommand.class);
}
