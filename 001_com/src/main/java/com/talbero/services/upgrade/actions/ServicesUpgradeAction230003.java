/*
 * Enlarges prior_value and new_value in srv_event_field_changes to 1000-character varchar columns
 * for build 230003, and skips the work when no database helper is set. The two columns are altered
 * one after another inside a single try, so if the first alteration fails the second is not
 * attempted. Any failure is logged as a warning and appended to the collector. The start and end
 * lines are also logged at warning level, so they are written under a warn threshold.
 */
package com.talbero.services.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;

/**
 * upgrade  action to increase fields size
 *
 *
 */
public class ServicesUpgradeAction230003 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Override
    public MessageCollector upgradeTask() {
        LOGGER.warn("ServicesUpgradeAction230003: increasing fields size of 'prior_value' and 'new_value' from (255) to (1000) for 'srv_event_field_changes' table - START !");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        if (null != _dbHelper) {
            try {
                String tableName = "srv_event_field_changes";
                String columnName = "prior_value";
                // Must succeed before new_value is altered, because an exception here jumps
                // straight to the catch blocks.
                _dbHelper.alterVarcharColumnLength(tableName, columnName, 1000);
                columnName = "new_value";
                _dbHelper.alterVarcharColumnLength(tableName, columnName, 1000);
            } catch (BadSqlGrammarException e) {
                LOGGER.warn("ServicesUpgradeAction230003: Problem increasing size: " + e);
                messageCollector.appendMessage(BizFailure.wrap(e));
            } catch (Exception e) {
                LOGGER.warn("ServicesUpgradeAction230003: Problem increasing size: " + e);
                messageCollector.appendMessage(BizFailure.wrap(e));
            }
        }
        LOGGER.warn("ServicesUpgradeAction230003: increasing fields size of 'prior_value' and 'new_value' from (255) to (1000) for 'srv_event_field_changes' table - END !");
        return messageCollector;
    }

    private Integer _buildNumber = 230003;
    private static final Logger LOGGER = Logger.getLogger(ServicesUpgradeAction230003.class);
}
