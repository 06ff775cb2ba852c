/*
 * upgradeTask reads the database type once, builds a dialect-specific ALTER statement with
 * getIncreaseLengthSql and runs it through a JdbcTemplate on the helper's data source. Database
 * types other than SQL Server and MySQL skip the change. Failures are wrapped as BizFailure into
 * the returned collector instead of propagating.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

// Widens ref_bizunit_master.email_address to 255 characters on SQL Server and MySQL.
public class ArgoUpgradeAction2064 extends AbstractUpgradeAction {

	public Integer getBuildNumber() {
		return _buildNumber;
	}

	/**
	 * Uses ALTER COLUMN for SQL Server and MODIFY COLUMN for MySQL, and returns null for any other
	 * type. For MySQL with ref_bizunit_master, email_address and 255 it returns ALTER TABLE
	 * ref_bizunit_master MODIFY COLUMN email_address nvarchar (255) NULL; The explicit NULL keeps
	 * the redefined column nullable.
	 */
	private String getIncreaseLengthSql(String inTableName, String inColName, int inNewLength, DatabaseType inDbType){
		String changeSql = null;

		if (DatabaseType.SQLSERVER.equals(inDbType)) {
			changeSql =	"ALTER TABLE " + inTableName			+
					" ALTER COLUMN "	+ inColName + "  nvarchar (" + inNewLength + ")" + " NULL; ";

		} else if (DatabaseType.MYSQL.equals(inDbType)) {
			changeSql =	"ALTER TABLE " + inTableName			+
					" MODIFY COLUMN "	+ inColName + "  nvarchar (" + inNewLength + ")" + " NULL; ";
		}
		return changeSql;
	}

	/**
	 * Increases the length of ref_bizunit_master.email_address to 255 on SQL Server and MySQL.
	 */
	public MessageCollector upgradeTask() {
		MessageCollector messageCollector = MessageCollectorFactory
				.createMessageCollector();
		// The helper must be set before this runs, because its type is read here without a null
		// check.
		DatabaseType dbType = _dbHelper.databaseType();

		// This check admits only the two types getIncreaseLengthSql handles, so it never returns
		// null on this path.
		if (DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType)) {
			// Make column email_address longer for SQL Server and MySQL
			LOGGER.info("Increasing length of ref_bizunit_master.email_address SQL Server");
			JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
			try {
				String tableName = "ref_bizunit_master";
				String updateSql = getIncreaseLengthSql(tableName, "email_address", 255, dbType);
				jt.update(updateSql);
			} catch (BadSqlGrammarException e) {
				messageCollector.appendMessage(BizFailure.wrap(e));
			} catch (Exception e) {
				LOGGER.warn("addIndex: Problem increasing index: " + e);
				messageCollector.appendMessage(BizFailure.wrap(e));
			}

		}

		return messageCollector;
	}


	private Integer _buildNumber = new Integer(2064);


	private static final Logger LOGGER = Logger
			.getLogger(ArgoUpgradeAction2064.class);
}
