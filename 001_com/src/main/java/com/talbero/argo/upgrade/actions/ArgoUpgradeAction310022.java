/*
 * Checks equipment_role without changing any data, first in argo_chargeable_unit_events and then
 * in argo_ar_chargeable_unit_events. For each table it checks that the column exists and then runs
 * two existence queries built by buildQuery. Any failed check appends a BizFailure to the returned
 * collector and returns at once, so the second table is checked only when the first passes.
 * Exceptions from the checks are logged and registered in the collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * Checks for column 'equipment_role' in tables 'argo_chargeable_unit_events' and 'argo_ar_chargeable_unit_events'.
 * Also verifies if the columns have default value as "PRIMARY".
 * If not creates an error message.
 */
public class ArgoUpgradeAction310022 extends AbstractUpgradeAction {

  private static final String COLUMN_NAME = "equipment_role";
  private static final String TABLE_NAME = "argo_chargeable_unit_events";
  private static final String AR_TABLE_NAME = "argo_ar_chargeable_unit_events";
  /**
   * Serves as a one-row source, so each check returns 1 only when its inner exists clause is true.
   */
  private static final String DUAL_TABLE = "frm_carina_dual";
  private Integer _buildNumber = 310022;

  /**
   * This text goes into the collector, while the wording from buildWarnMsgForColExist goes only to
   * the log.
   */
  private static String buildErrMsgForColExist(String inTable) {
    return String.format("column " + COLUMN_NAME + " is not exist in table , %s" + " Refer to the pre-installation tasks in the N4 Upgrade Guide.", inTable);
  }

  private static String buildWarnMsgForColExist(String inTable) {
    return String.format("The " + COLUMN_NAME + " column does not exist in the %s table."
    + " Add the column with the default value as PRIMARY. Refer to the pre-installation tasks in the N4 Upgrade Guide.", inTable);
  }

  private static String buildMsgForValPrimary(String inTable) {
    return String.format("Some of the " + COLUMN_NAME + " is not set to default value PRIMARY in %s table," +
        " refer critical action section in document and add the column with default value as PRIMARY", inTable);
  }

  /**
   * For example, buildQuery(TABLE_NAME, "is null") gives "select 1 from frm_carina_dual where
   * exists (select 1 FROM argo_chargeable_unit_events WHERE equipment_role is null )".
   */
  private static String buildQuery(String inTable, String inWhereCond) {
    return String.format("select 1 from " + DUAL_TABLE + " where exists (select 1 FROM %s WHERE "
      + COLUMN_NAME + " %s )", inTable, inWhereCond);
  }

  @Override
  public Integer getBuildNumber() {
    return _buildNumber;
  }

  @Override
  public MessageCollector upgradeTask() {

    LOGGER.warn("ArgoUpgradeAction310022 action is started");

    MessageCollector mc = MessageCollectorFactory.createMessageCollector();

    String queryForNull = null;
    String queryForPrimary = null;
    try {
      if (!_dbHelper.columnExists(TABLE_NAME, COLUMN_NAME)) {
        mc.appendMessage(BizFailure.create(buildErrMsgForColExist(TABLE_NAME)));
        LOGGER.warn(buildWarnMsgForColExist(TABLE_NAME));
        return mc;
      }
      queryForNull = buildQuery(TABLE_NAME, "is null");
      queryForPrimary = buildQuery(TABLE_NAME, "='PRIMARY'");

      Integer hasNulls = _dbHelper.queryForObject(queryForNull, Integer.class);
      Integer hasPrimary = _dbHelper.queryForObject(queryForPrimary, Integer.class);

      // A null result is read as no matching row, so a table fails only when it has a null
      // equipment_role and no PRIMARY row. A table with nulls and at least one PRIMARY row passes,
      // and so does a table with no nulls, whatever its other values.
      if (hasNulls != null && hasPrimary == null) {
        mc.appendMessage(BizFailure.create(buildMsgForValPrimary(TABLE_NAME)));
        LOGGER.warn(buildMsgForValPrimary(TABLE_NAME));
        return mc;
      }

      if (!_dbHelper.columnExists(AR_TABLE_NAME, COLUMN_NAME)) {
        mc.appendMessage(BizFailure.create(buildErrMsgForColExist(AR_TABLE_NAME)));
        LOGGER.warn(buildWarnMsgForColExist(AR_TABLE_NAME));
        return mc;
      }

      queryForNull = buildQuery(AR_TABLE_NAME, "is null");
      queryForPrimary = buildQuery(AR_TABLE_NAME, "='PRIMARY'");
      hasNulls = _dbHelper.queryForObject(queryForNull, Integer.class);
      hasPrimary = _dbHelper.queryForObject(queryForPrimary, Integer.class);

      if (hasNulls != null && hasPrimary == null) {
        mc.appendMessage(BizFailure.create(buildMsgForValPrimary(AR_TABLE_NAME)));
        LOGGER.warn(buildMsgForValPrimary(AR_TABLE_NAME));
        return mc;
      }
    } catch (Exception upgradeException) {
      // After an exception the method still reaches the completion log below, which the early
      // returns above skip.
      LOGGER.error("upgradeTask: Problem in ArgoUpgradeAction310022" + CarinaUtils.getCompactStackTrace(upgradeException));
      mc.registerExceptions(upgradeException);
    }

    LOGGER.warn("ArgoUpgradeAction310022 action is completed");

    return mc;
  }

  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction310022.class);
}
