/*
 * Widens saved_query's query_cr_userid and query_cg_userid columns to nvarchar(30) NULL on SQL
 * Server and MySQL; on any other database type an empty collector is returned. The ALTER statement
 * text is built per database type and run through a JdbcTemplate on the helper's data source.
 */
package com.talbero.framework.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Increase user name size in saved_query table for SQL Server and MySQL
 */
public class FrameworkUpgradeAction2044 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	@Nullable
	private String getIncreaseLengthSql(String inTableName, String inColName, int inNewLength, DatabaseType inDbType) {
        // Stays null for any type other than SQL Server or MySQL; upgradeTask only calls this for
        // those two.
        String s = null;
        // SQL Server
        if (DatabaseType.SQLSERVER.equals(inDbType)) {
            // For example, saved_query, query_cr_userid and 30 on SQL Server give "ALTER TABLE
            // saved_query ALTER COLUMN query_cr_userid  nvarchar (30) NULL; ".
            s = "ALTER TABLE " + inTableName +
                    " ALTER COLUMN " + inColName +
                    "  nvarchar (" + inNewLength + ") NULL; ";
         // MYSQL
        } else if (DatabaseType.MYSQL.equals(inDbType)) {
            // MySQL takes MODIFY COLUMN where SQL Server takes ALTER COLUMN.
            s = "ALTER TABLE " + inTableName +
                    " MODIFY COLUMN " + inColName +
                    "  nvarchar (" + inNewLength + ") NULL; ";
        }
        return s;
    }

	@Override
	public MessageCollector upgradeTask() {
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		DatabaseType dbType = _dbHelper.databaseType();
        if (DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType)) {
			LOGGER.info("Expanding length of saved_query.query_display_fields queryDisplayFields SQL Server");
			JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
			try {
				 String tableName = "saved_query";
				 String updateSql = getIncreaseLengthSql(tableName, "query_cr_userid", 30, dbType);
				 // If this first update throws, the second column is not altered.
				 jt.update(updateSql);

				updateSql = getIncreaseLengthSql(tableName, "query_cg_userid", 30 , dbType);
				jt.update(updateSql);

			} catch (BadSqlGrammarException e) {
				// Grammar errors are wrapped into the collector with no log line; any other
				// exception is logged as a warning and wrapped the same way.
				messageCollector.appendMessage(BizFailure.wrap(e));
			} catch (Exception e) {
				LOGGER.warn("addIndex: Problem increasing index: " + e);
				messageCollector.appendMessage(BizFailure.wrap(e));
			}
	    }
		return messageCollector;
	}

	private final Integer _buildNumber = 2044;
	private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction2044.class);
}
