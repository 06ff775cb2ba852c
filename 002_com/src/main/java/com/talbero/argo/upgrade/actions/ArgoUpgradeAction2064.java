/*
 * Widens ref_bizunit_master.email_address to a nullable nvarchar of 255 characters on SQL Server
 * and MySQL. The statement is built for the detected database type and run through JDBC. On any
 * other database nothing happens, and any exception from the statement is wrapped into the
 * returned collector.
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

public class ArgoUpgradeAction2064 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    /**
     * Produces dialect-specific DDL: SQL Server uses ALTER COLUMN, MySQL uses MODIFY COLUMN. For
     * example, MySQL with length 255 gives "ALTER TABLE ref_bizunit_master MODIFY COLUMN
     * email_address  nvarchar (255) NULL; ". Other types return null, but upgradeTask calls this
     * only for the two types handled.
     */
    private String getIncreaseLengthSql(final String inTableName, final String inColName, final int inNewLength, final DatabaseType inDbType) {
        String s = null;
        if (DatabaseType.SQLSERVER.equals(inDbType)) {
            // The NULL clause is part of the new definition, so the column ends up nullable after
            // the change.
            s = "ALTER TABLE " + inTableName + " ALTER COLUMN " + inColName + "  nvarchar (" + inNewLength + ") NULL; ";
        } else if (DatabaseType.MYSQL.equals(inDbType)) {
        	s =  "ALTER TABLE " + inTableName + " MODIFY COLUMN " + inColName + "  nvarchar (" + inNewLength + ") NULL; ";
        }
        return s;

    }

    public MessageCollector upgradeTask() {
        final MessageCollector messageCollector= MessageCollectorFactory.createMessageCollector();
        // The helper is used here without a null check.
        final DatabaseType dbType = _dbHelper.databaseType();
        
        if ( DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType) ) {
        	LOGGER.info("Increasing length of ref_bizunit_master.email_address SQL Server");
        	         	
            final JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
            try {
                String tableName = "ref_bizunit_master";
                String updateSql = getIncreaseLengthSql(tableName,"email_address",255,dbType);
                jt.update(updateSql);
            } catch (BadSqlGrammarException bg) {
				// A rejected statement is recorded without logging.
				messageCollector.appendMessage(BizFailure.wrap(bg));
			} catch (Exception e) {
                // Any other failure is logged and then recorded, so neither path throws to the
                // caller.
                LOGGER.warn("addIndex: Problem increasing index: " + e);
                messageCollector.appendMessage(BizFailure.wrap(e));
            }
        }
        return messageCollector;
    }

    private Integer _buildNumber = new Integer( 2064 );

    private final static Logger LOGGER = Logger.getLogger(ArgoUpgradeAction2064.class);

}
