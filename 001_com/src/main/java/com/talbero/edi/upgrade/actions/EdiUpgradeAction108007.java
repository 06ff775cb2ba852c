package com.talbero.edi.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * Alters the length of the edi_transaction keyword value columns to 80.
 */
public class EdiUpgradeAction108007 extends AbstractUpgradeAction {

    public EdiUpgradeAction108007() {
    }

    public Integer getBuildNumber() {
        return _buildNumber;
    }

    /**
     * Upgrades existing data to be compatible with this build.
     *
     * @return MessageCollector with messages indicating how the upgrade performed
     */
    public MessageCollector upgradeTask() {
        LOGGER.info(" :Upgrade 108007 begin: ");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        // With no database helper, nothing is altered and an empty collector is returned.
        // Exceptions from the helper are not caught here.
        if (_dbHelper != null) {
            _dbHelper.alterVarcharColumnLength("edi_transaction", "primary_keyword_value", 80);
            _dbHelper.alterVarcharColumnLength("edi_transaction", "keyword_value_2", 80);
            _dbHelper.alterVarcharColumnLength("edi_transaction", "keyword_value_3", 80);
            _dbHelper.alterVarcharColumnLength("edi_transaction", "keyword_value_4", 80);
        }
        LOGGER.info(" :Upgrade 108007 end: ");
        return messageCollector;
    }

    private Integer _buildNumber = new Integer(108007);
    //-----------------------------Logger-----------------------------
    private static final Logger LOGGER = Logger.getLogger(EdiUpgradeAction108007.class);
}
