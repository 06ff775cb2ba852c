package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.util.LogUtils;
import com.sun.istack.NotNull;

import org.apache.log4j.Logger;

/**
 * Helps the upgrade action copy the data from the old position obj column to the
 * new one.
 */
public class ArgoUpgradeAction320003Helper {

  /**
   * Copy the stored data from the old column to the new one.
   *
   * @param inDbHelper The DatabaseHelper - Can not be null.
   */
  public static void copyDataFromOldToNewCol(@NotNull DatabaseHelper inDbHelper) {
    // Copies only when the old column exists. Otherwise it just logs, so running on a schema
    // without that column is a no-op.
    if (inDbHelper.columnExists(TABLE_NAME, OLD_COLUMN_NAME)) {
      LogUtils.forceLogAtInfo(LOGGER, "ArgoUpgradeAction320003Helper: Copying data from " + OLD_COLUMN_NAME + " to " + NEW_COLUMN_NAME);
      inDbHelper.jtUpdate(COPY_DATA);
    }
    else {
      LogUtils.forceLogAtInfo(LOGGER, "ArgoUpgradeAction320003Helper: column " + OLD_COLUMN_NAME + " does not exist, no data to copy to new column " + NEW_COLUMN_NAME + ", exiting upgrade action!");
    }
  }

  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction320003Helper.class);

  //Package visible for use in testing
  final static String NEW_COLUMN_NAME = "positioning_obj";
  final static String OLD_COLUMN_NAME = "positioning_obj_pkey";
  final static String TABLE_NAME = "xps_craneactivity";
  /**
   * No WHERE clause, so every row is overwritten. Rows with a null old value get null in the new
   * column.
   */
  final static String COPY_DATA = "UPDATE " + TABLE_NAME + " SET " + NEW_COLUMN_NAME + " = " + OLD_COLUMN_NAME;
  final static String ADD_COL = "ALTER TABLE " + TABLE_NAME + " ADD " + OLD_COLUMN_NAME + " BIGINT";

}
