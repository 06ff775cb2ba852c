/*
 * Makes the id_full and gkey pair of ref_equipment unique by replacing any plain index on those
 * columns with a unique index. upgradeTask delegates to alterIndexToBeUnique and registers any
 * exception on the returned MessageCollector instead of throwing it. alterIndexToBeUnique does
 * nothing when a unique constraint already covers the columns, so a rerun is a no-op. Otherwise it
 * drops the index found on the columns and then runs a create unique index statement built from
 * the column array.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * UpgradeAction to handle uniqueness of ref_equipment
 */
public class ArgoUpgradeAction340003 extends AbstractUpgradeAction {

    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }

    @Nullable
    public MessageCollector upgradeTask() {
        LogUtils.forceLogAtInfo(
                LOGGER,
                "340003: Start...");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        try {
            // Column order in the array decides the column order of the created index.
            alterIndexToBeUnique("ref_equipment", new String[]{"id_full", "gkey"}, "ref_equipment_id_fullgkey_idx");
        } catch (Exception e) {
            LOGGER.error(e);
            messageCollector.registerExceptions(e);
        }

        LogUtils.forceLogAtInfo(
                LOGGER,
                "340003: End!");
        return messageCollector;
    }

    private void alterIndexToBeUnique(@NotNull String inTableName, @NotNull String[] inColumnNames, @NotNull String inIndexName) {
        // A non-null name means uniqueness is already enforced, so the method skips both the drop
        // and the create.
        String constraintName = _dbHelper.findUniqueConstraintNameByColumnNames(inTableName, inColumnNames);
        if (constraintName == null) {
            String existingIndexName = _dbHelper.indexExists(inTableName, inColumnNames);
            // if a non-unique index for the columns exists, drop it
            if (existingIndexName != null) {
                // The existing index is removed before the unique one is created under
                // inIndexName, so the columns do not end up carrying two indexes.
                _dbHelper.dropIndex(inTableName, existingIndexName);
            }

            // no unique constraint exists on the columns
            StringBuilder columnList = new StringBuilder();
            for (String columnName : inColumnNames) {
                columnList.append(columnName).append(",");
            }
            // Removes the trailing comma, so {"id_full", "gkey"} becomes "id_full,gkey". With an
            // empty array lastIndexOf returns -1 and deleteCharAt throws a
            // StringIndexOutOfBoundsException.
            columnList.deleteCharAt(columnList.lastIndexOf(","));

            // now we can create the unique index
            String createStatement = "create unique index " + inIndexName + " on " + inTableName + " (" + columnList + ")";
            _dbHelper.execute(createStatement);
        }
    }

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction340003.class);

    private static final int BUILD_NUMBER = 340003;

}
