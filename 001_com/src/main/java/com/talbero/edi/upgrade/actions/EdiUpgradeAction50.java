/*
 * On SQL Server or MySQL only, makes the editran_gkey column of the edi_error table nullable for
 * upgrade build 50. Any other database type, or a missing database helper, leaves the schema
 * untouched and returns an empty collector.
 */
package com.talbero.edi.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class EdiUpgradeAction50 extends AbstractUpgradeAction {

    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        if (null != _dbHelper && (_dbHelper.databaseType() == DatabaseType.SQLSERVER || _dbHelper.databaseType() == DatabaseType.MYSQL)) {
            LOGGER.info("Making a column nullable on SQL Server or MySql Server");
            try {
                // A failure is registered in the returned collector rather than thrown, so the
                // upgrade run receives it as a message.
                _dbHelper.makeColumnNullable("edi_error", "editran_gkey");
            } catch (BizFailure e) {
                messageCollector.registerExceptions(e);
            }
        }
        return messageCollector;
    }

    private Integer _buildNumber = new Integer(50);
    private static final Logger LOGGER = Logger.getLogger(EdiUpgradeAction50.class);
}
