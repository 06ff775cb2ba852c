/*
 * Creates a three-column index on argo_carrier_visit during an upgrade, skipping creation when the
 * database already has one over those columns. upgradeTask checks for the shared database helper,
 * builds the table, index and column names, and passes them to addIndexIfNeeded. That method asks
 * the helper whether a matching index exists and, only if none is found, gets the indexManager
 * bean and adds the index. Any exception from that step is logged and registered in the returned
 * collector instead of being thrown.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.IIndexManager;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/*
 * ArgoUpgradeAction260018 adds the index argo_car_vis_fcy_atd_gkey_idx on table argo_carrier_visit,
 * columns fcy_gkey, atd and gkey, unless such an index already exists.
 */

public class ArgoUpgradeAction260018 extends AbstractUpgradeAction {

    /**
     * getBuildNumber
     *
     * @return Integer
     */
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Nullable
    public MessageCollector upgradeTask() {
        LOGGER.info("Upgrade ArgoUpgradeAction260018 begin");
        // Without a database helper the method returns null rather than an empty collector, so the
        // caller receives no message object in this case.
        if (null == _dbHelper) {
            LOGGER.error("ArgoUpgradeAction260018 upgradeTask: Unable to do upgrade. dbHelper not available.");
            return null;
        }
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        String tableName = "argo_carrier_visit";
        String indexName = "argo_car_vis_fcy_atd_gkey_idx";
        try {
            addIndexIfNeeded(_dbHelper, indexName, tableName, new String[]{"fcy_gkey", "atd", "gkey"});
            LOGGER.warn("ArgoUpgradeAction260018 upgradeTask: completed !");
        } catch (Exception e) {
            LOGGER.warn("upgradeTask for action ArgoUpgradeAction260018: failed upgrade - " + e);
            messageCollector.registerExceptions(e);
        }
        return messageCollector;
    }

    private static void addIndexIfNeeded(DatabaseHelper inDbHelper, String inIndexName, String inTableName, String[] inColumnNames) {
        if (inDbHelper != null) {
            // The lookup is by table and column list, not by index name, so an existing index on
            // the same columns under another name also stops creation.
            if (inDbHelper.indexExists(inTableName, inColumnNames) == null) {
                IIndexManager indexManager = (IIndexManager) Roastery.getBean("indexManager");
                indexManager.addIndex(inTableName, inIndexName, inColumnNames);
            }
        }
    }

    private Integer _buildNumber = new Integer(260018);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction260018.class);
}
