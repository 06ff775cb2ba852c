/*
 * Sets ref_carrier_itinerary.id to a varchar length of 255 for upgrade build 201008 and reports
 * any failure as a message instead of throwing.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;

public class ArgoUpgradeAction201008 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {

        String tableName = "ref_carrier_itinerary";
        String column = "id";
        int newLength = 255;

        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        LOGGER.info("Increasing length of ref_carrier_itinerary.id");

        // Failures do not abort the upgrade. A BadSqlGrammarException is wrapped and appended to
        // the collector without logging, while any other exception is also logged as a warning
        // before being appended.
        try {
            _dbHelper.alterVarcharColumnLength(tableName, column, newLength);
        } catch (BadSqlGrammarException e) {
            messageCollector.appendMessage(BizFailure.wrap(e));
        } catch (Exception e) {
            LOGGER.warn("addIndex: Problem in increasing column size : " + e);
            messageCollector.appendMessage(BizFailure.wrap(e));
        }

        return messageCollector;
    }


    private Integer _buildNumber = 201008;
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction201008.class);
}
