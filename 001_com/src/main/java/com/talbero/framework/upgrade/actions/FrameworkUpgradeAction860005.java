/*
 * Strips the '/ulc/' and '/zk/' prefixes from custom node menu contexts as the upgrade step for
 * build 860005, running two SQL updates in order. A failure is wrapped and appended to the
 * returned collector rather than thrown.
 */
package com.talbero.framework.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class FrameworkUpgradeAction860005 extends AbstractUpgradeAction {

    private static final Integer BUILD_NUMBER = 860005;

    @Override
    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }

    @Nullable
    @Override
    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        try {
            LOGGER.info("upgrade " + FrameworkUpgradeAction860005.class.getSimpleName() + " begin");
            // REPLACE removes every occurrence in a matched value, not only the leading one:
            // '/ulc/menu' becomes 'menu', and '/ulc/a/ulc/b' becomes 'ab'. The LIKE limits the
            // update to rows starting with the prefix.
            _dbHelper.jtUpdate("UPDATE frm_custom_node SET custnode_menu_context = REPLACE(custnode_menu_context, '/ulc/', '') WHERE custnode_menu_context like '/ulc/%'");
            _dbHelper.jtUpdate("UPDATE frm_custom_node SET custnode_menu_context = REPLACE(custnode_menu_context, '/zk/', '') WHERE custnode_menu_context like '/zk/%'");
        } catch (Exception inE) {
            // If the first update throws, the second is never attempted; the log line in finally
            // still runs.
            messageCollector.appendMessage(BizFailure.wrap(inE));
            return messageCollector;
        } finally {
            LOGGER.info("upgrade " + FrameworkUpgradeAction860005.class.getSimpleName() + " end");
        }
        return messageCollector;
    }

    private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction860005.class);
}
