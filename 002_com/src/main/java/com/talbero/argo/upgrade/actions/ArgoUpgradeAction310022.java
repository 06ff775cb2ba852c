/*
 * Checks, without changing data, that the equipment_role column is ready in the chargeable unit
 * events table and then in its archive table. For each table it first checks that the column
 * exists. It then runs two existence queries against the dual table, one for null roles and one
 * for 'PRIMARY' roles. The first failing check adds a failure to the collector, logs a longer
 * warning and returns at once, so the archive table is checked only when the main table passes.
 * Unexpected exceptions are registered in the collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction310022 extends AbstractUpgradeAction {

  private static final String COLUMN_NAME = "equipment_role";
  private static final String TABLE_NAME = "argo_chargeable_unit_events";
  private static final String AR_TABLE_NAME = "argo_ar_chargeable_unit_events";
  private static final String DUAL_TABLE = "frm_carina_dual";
  private Integer _buildNumber = 310022;

  /**
   * Text placed in the collector when the column is missing; the longer warning below goes only to
   * the log.
   */
  private static String buildErrMsgForColExist(String inTable){
    return String.format("column equipment_role is not exist in table , %s Refer to the pre-installation tasks in the N4 Upgrade Guide." , inTable);
  }

  private static String buildWarnMsgForColExist(String inTable){
    return String.format("The equipment_role column does not exist in the %s table. Add the column with the default value as PRIMARY. Refer to the pre-installation tasks in the N4 Upgrade Guide." , inTable);
  }

  /**
   * Used when the table has null roles and no 'PRIMARY' role.
   */
  private static String buildMsgForValPrimary(String inTable){
    return String.format("Some of the equipment_role is not set to default value PRIMARY in %s table, refer critical action section in document and add the column with default value as PRIMARY" , inTable);
  }

  /**
   * Builds a query that yields 1 only when some row matches; e.g. ("argo_chargeable_unit_events",
   * "is null") gives "select 1 from frm_carina_dual where exists (select 1 FROM
   * argo_chargeable_unit_events WHERE equipment_role is null )".
   */
  private static String buildQuery(String inTable, String inWhereCond){
    return String.format("select 1 from %s where exists (select 1 FROM %s WHERE equipment_role %s )" ,DUAL_TABLE, inTable, inWhereCond);
  }

  public Integer getBuildNumber() {
    return _buildNumber;
  }


  public MessageCollector upgradeTask() {
    LOGGER.warn("ArgoUpgradeAction310022 action is started");
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    String queryForNull = null;
    String queryForPrimary = null;
    try {
      if (!_dbHelper.columnExists(TABLE_NAME, COLUMN_NAME)) {
        mc.appendMessage(BizFailure.create(buildErrMsgForColExist("argo_chargeable_unit_events")));
        LOGGER.warn(buildWarnMsgForColExist("argo_chargeable_unit_events"));
        return mc;
      }

      queryForNull = buildQuery(TABLE_NAME, "is null");
      queryForPrimary = buildQuery(TABLE_NAME, "='PRIMARY'");
      Integer hasNulls = _dbHelper.queryForObject(queryForNull, Integer.class);
      Integer hasPrimary = _dbHelper.queryForObject(queryForPrimary, Integer.class);

      // A null result is treated as no matching row. The check fails only when nulls exist and no
      // row is 'PRIMARY'; an empty table, or one with nulls beside at least one 'PRIMARY' row,
      // passes.
      if (hasNulls != null && hasPrimary == null) {
        mc.appendMessage(BizFailure.create(buildMsgForValPrimary("argo_chargeable_unit_events")));
        LOGGER.warn(buildMsgForValPrimary("argo_chargeable_unit_events"));
        return mc;
      }

      if (!_dbHelper.columnExists(AR_TABLE_NAME, COLUMN_NAME)) {
        mc.appendMessage(BizFailure.create(buildErrMsgForColExist("argo_ar_chargeable_unit_events")));
        LOGGER.warn(buildWarnMsgForColExist("argo_ar_chargeable_unit_events"));
        return mc;
      }

      queryForNull = buildQuery(AR_TABLE_NAME, "is null");
      queryForPrimary = buildQuery(AR_TABLE_NAME, "='PRIMARY'");

      hasNulls = _dbHelper.queryForObject(queryForNull, Integer.class);
      hasPrimary = _dbHelper.queryForObject(queryForPrimary, Integer.class);

      if (hasNulls != null && hasPrimary == null) {
        mc.appendMessage(BizFailure.create(buildMsgForValPrimary("argo_ar_chargeable_unit_events")));
        LOGGER.warn(buildMsgForValPrimary("argo_ar_chargeable_unit_events"));
        return mc;
      }
    } catch (Exception upgradeException) {
      LOGGER.error("upgradeTask: Problem in ArgoUpgradeAction310022" + CarinaUtils.getCompactStackTrace(upgradeException));
      mc.registerExceptions(upgradeException);
    }
    LOGGER.warn("ArgoUpgradeAction310022 action is completed");
    return mc;
  }

  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction310022.class);
}
