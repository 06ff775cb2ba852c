/*
 * Rewrites scope codes as upgrade step 73 by prefixing each with an ordering digit in
 * ref_entity_set_use.scope and argo_report_designs.visibility_scope; for example, 'GLB' becomes
 * '0_GLB' and 'YRD' becomes '4_YRD'. upgradeTask sets Hibernate logging to WARN for the duration
 * and runs the ten UPDATE statements through a JdbcTemplate over the helper's data source. It
 * restores the previous level in a finally block.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import javax.sql.DataSource;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class ArgoUpgradeAction73 extends AbstractUpgradeAction {

  public Integer getBuildNumber() {
    return _buildNumber;
  }

  public MessageCollector upgradeTask() {
    LOGGER.warn("upgradeTask: munging entity sets");

    // Quiet hibernate logging below WARN.
    Level prevLevel = LogUtils.pushLogLevel("org.hibernate", Level.WARN);
    // The try opens right after the level is pushed, so every exit, including the early null
    // return and any SQL exception, restores the previous level.
    try {
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

    if (null == _dbHelper) {
      LOGGER.error("upgradeTask: Unable to do upgrade. dbHelper not available.");
      // With no helper the method returns null instead of a collector, so callers have to handle a
      // null result.
      return null;
    }

    DataSource ds =  _dbHelper.getDataSource();
    JdbcTemplate jt = new JdbcTemplate(ds);

    LOGGER.warn("...begin munge");
    // Each WHERE matches only the unprefixed code, so rerunning the step leaves rows that were
    // already converted alone.
    jt.update("UPDATE ref_entity_set_use SET scope='0_GLB' WHERE scope='GLB'");
    jt.update("UPDATE ref_entity_set_use SET scope='1_OPR' WHERE scope='OPR'");
    jt.update("UPDATE ref_entity_set_use SET scope='2_CPX' WHERE scope='CPX'");
    jt.update("UPDATE ref_entity_set_use SET scope='3_FCY' WHERE scope='FCY'");
    jt.update("UPDATE ref_entity_set_use SET scope='4_YRD' WHERE scope='YRD'");

    jt.update("UPDATE argo_report_designs SET visibility_scope='0_GLB' WHERE visibility_scope='GLB'");
    jt.update("UPDATE argo_report_designs SET visibility_scope='1_OPR' WHERE visibility_scope='OPR'");
    jt.update("UPDATE argo_report_designs SET visibility_scope='2_CPX' WHERE visibility_scope='CPX'");
    jt.update("UPDATE argo_report_designs SET visibility_scope='3_FCY' WHERE visibility_scope='FCY'");
    jt.update("UPDATE argo_report_designs SET visibility_scope='4_YRD' WHERE visibility_scope='YRD'");
    LOGGER.warn("...end munge");

    return messageCollector;
    } finally {
      // Re-set hibernate logging.
      LogUtils.setLogLevel("org.hibernate", prevLevel);
    }
  }


  private Integer _buildNumber = new Integer(73);

  @SuppressWarnings({"UnusedDeclaration"})
  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction73.class);
}
