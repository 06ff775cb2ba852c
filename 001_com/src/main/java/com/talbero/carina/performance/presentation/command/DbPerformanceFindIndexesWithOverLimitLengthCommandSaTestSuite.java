/*
 * Integration test, run only on SQL Server, for the over-limit index check. It creates a scratch
 * table with nvarchar columns and runs the command once with an index under the limit and again
 * after adding one over it. It inspects the StringBuilder that execute returns. A subclass with an
 * empty displayInformation keeps dialogs from opening. The table is dropped in a finally block.
 */
package com.talbero.carina.performance.presentation.command;

import com.talbero.carina.performance.presentation.DbPerformanceIndexSharedUITableManager;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.presentation.PresentationHelper;
import com.talbero.framework.presentation.TestRequestContext;
import com.talbero.framework.test.BaseTestCase;

import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class DbPerformanceFindIndexesWithOverLimitLengthCommandSaTestSuite extends BaseTestCase {

    public DbPerformanceFindIndexesWithOverLimitLengthCommandSaTestSuite(String inS) { super(inS); }

    public void testIndexSizeLimit() {
        final DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
        // On other database types the test returns at once and passes without checking anything.
        if (!dbHelper.isDatabaseType(DatabaseType.SQLSERVER)) {
            return;
        }

        DbPerformanceIndexSharedUITableManager uiTableManager = new DbPerformanceIndexSharedUITableManager(new TestRequestContext(), new PresentationHelper());
        Map<String, Object> sharedUiTableManagerMap = Collections.singletonMap("sourceTableSharedUiManager", uiTableManager);
        // The manager map is passed only to match the command signature; this command does not
        // read it.
        DbPerformanceFindIndexesWithOverLimitLengthCommand findIndexesWithOverLimitLengthCommand = new FindIndexesWithOverLimitLengthCommandNoDialogBox();
        try {
            dbHelper.execute("create TABLE index_table (column_one nvarchar(250), column_two nvarchar(201), column_three nvarchar(198))");
            dbHelper.execute("create INDEX good_index ON index_table (column_one, column_three)");
            StringBuilder result = (StringBuilder) findIndexesWithOverLimitLengthCommand.execute(sharedUiTableManagerMap);
            assertNotNull("The result of index calculation should not be null", result);
            // The scan covers every index in the database, not only the scratch table, so an empty
            // report or one mentioning sandbox_indexes passes; good_index is 500 + 396 = 896
            // bytes, within the limit.
            assertTrue(String.format("The following indexes have length > 900 bytes. This should be fixed as it may create an exception during record insertion or update:  \n %s", result.toString()), result.length() == 0 || result.toString().contains("sandbox_indexes"));

            dbHelper.execute("create INDEX bad_index ON index_table (column_one, column_two)");
            result = (StringBuilder) findIndexesWithOverLimitLengthCommand.execute(sharedUiTableManagerMap);
            assertNotNull("The result of index calculation should not be null", result);
            // At two bytes per nvarchar character, 250 and 201 characters give 500 + 402 = 902
            // bytes; the column names come back upper case from the index metadata.
            assertTrue(result.toString().contains("* Index bad_index in table index_table using columns [COLUMN_ONE, COLUMN_TWO] has size of 902 bytes"));
        } finally {
            // Checking existence first lets the cleanup run even when table creation itself
            // failed, so a later run can create the table again.
            if(dbHelper.tableExists("index_table")){
                dbHelper.execute("DROP TABLE index_table");
            }
        }
    }

    private static class FindIndexesWithOverLimitLengthCommandNoDialogBox extends DbPerformanceFindIndexesWithOverLimitLengthCommand {
        @Override
        protected void displayInformation(@NotNull StringBuilder inErrors) {}
    }
}
