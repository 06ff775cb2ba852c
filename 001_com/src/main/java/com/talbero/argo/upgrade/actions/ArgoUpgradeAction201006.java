/*
 * Moves notes from four business-unit tables onto their matching ref_bizunit_scoped rows using
 * plain SQL through a JdbcTemplate. The four are line operators, agents, railroads and trucking
 * companies. A table is handled only if it exists, with two statements sent as one batch. The
 * first fills null scoped notes from the source row with the same id and role, and the second
 * clears source notes that now equal the scoped copy. Unsupported database types throw a
 * BizFailure before any SQL runs.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * This upgrade is responsible for moving the Notes for most entities with a Notes field over to the
 * ScopedBizUnit entity.
 */
public class ArgoUpgradeAction201006 extends AbstractUpgradeAction {

  @Override
  public Integer getBuildNumber() {
    return _buildNumber;
  }

  @Override
  public MessageCollector upgradeTask() {
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

    // Assumes _dbHelper is set. The JdbcTemplate runs raw SQL on the helper's data source.
    DataSource ds = _dbHelper.getDataSource();
    JdbcTemplate jt = new JdbcTemplate(ds);

    DatabaseType dbType = _dbHelper.databaseType();
    // The same SQL is used for all three types, so this check only rejects other databases.
    if (dbType == DatabaseType.ORACLE || dbType == DatabaseType.MYSQL || dbType == DatabaseType.SQLSERVER) {
      LOGGER.info(":Upgrade 201006 begin: ");

      //--------------------------------------------------------------
      // LineOperator
      //--------------------------------------------------------------
      if (_dbHelper.tableExists("ref_line_operator")) {
        LOGGER.warn("upgradeLineOpNotes: Moving Notes from LineOperator entity to ScopedBizUnit Entity... ");
        // Only scoped rows with null notes are updated. Example: a LINEOP row with gkey 7 takes
        // the notes of ref_line_operator row lineop_id 7. Rows of other roles, or with no non-null
        // source, get null back from the subquery and stay null.
        String moveLineNotesSql = " UPDATE ref_bizunit_scoped SET notes = (SELECT notes FROM ref_line_operator b WHERE b.lineop_id = " +
                "ref_bizunit_scoped.gkey AND ref_bizunit_scoped.role='LINEOP' " +
                "AND b.notes is not null) where notes is null";
        // A source note is cleared only when the scoped row now holds the same text. Notes that
        // were not moved because the scoped row already had its own are kept.
        String nullifyLineNotesSql = "UPDATE ref_line_operator SET notes = null where notes is not null AND EXISTS (SELECT 1 FROM ref_bizunit_scoped s " +
                "WHERE s.gkey = ref_line_operator.lineop_id AND s.role='LINEOP' AND s.notes = ref_line_operator.notes)";
        // Array order is batch order. Clearing before moving would leave nothing to copy.
        String[] updateLineSqls = {moveLineNotesSql, nullifyLineNotesSql};
        upgradeNotes(jt, updateLineSqls);

      }

      //--------------------------------------------------------------
      // Agent
      //--------------------------------------------------------------
      if (_dbHelper.tableExists("ref_agent")) {
        LOGGER.warn("upgradeAgentNotes: Moving Notes from Agent entity to ScopedBizUnit Entity... ");
        // Same pattern as line operators, keyed by agent_id and role AGENT.
        String moveAgentNotesSql = " UPDATE ref_bizunit_scoped SET notes = (SELECT notes FROM ref_agent b WHERE b.agent_id = " +
                "ref_bizunit_scoped.gkey AND ref_bizunit_scoped.role='AGENT' " +
                "AND b.notes is not null) where notes is null ";
        String nullifyAgentNotesSql = "UPDATE ref_agent SET notes = null where notes is not null AND EXISTS (SELECT 1 FROM ref_bizunit_scoped s " +
                "WHERE s.gkey = ref_agent.agent_id AND s.role='AGENT' AND s.notes = ref_agent.notes)";
        String[] updateAgentSqls = {moveAgentNotesSql, nullifyAgentNotesSql};
        upgradeNotes(jt, updateAgentSqls);
      }

      //--------------------------------------------------------------
      // Railroad
      //--------------------------------------------------------------

      if (_dbHelper.tableExists("rail_railroads")) {
        LOGGER.warn("upgradeRailroadNotes: Moving Notes from Railroad entity to ScopedBizUnit Entity... ");
        // Railroads join on rrId with role RAILROAD.
        String moveRrNotesSql = " UPDATE ref_bizunit_scoped SET notes = (SELECT notes FROM rail_railroads b WHERE b.rrId = " +
                "ref_bizunit_scoped.gkey AND ref_bizunit_scoped.role='RAILROAD' " +
                "AND b.notes is not null) where notes is null ";
        String nullifyRrNotesSql = "UPDATE rail_railroads SET notes = null where notes is not null AND EXISTS (SELECT 1 FROM ref_bizunit_scoped s " +
                "WHERE s.gkey = rail_railroads.rrId AND s.role='RAILROAD' AND s.notes = rail_railroads.notes)";
        String[] updateRrSqls = {moveRrNotesSql, nullifyRrNotesSql};
        upgradeNotes(jt, updateRrSqls);

      }

      //--------------------------------------------------------------
      // Trucking Company
      //--------------------------------------------------------------

      if(_dbHelper.tableExists("road_trucking_companies")){
        LOGGER.warn("upgradeTruckingCompanyNotes: Moving Notes from TruckingCompany entity to ScopedBizUnit Entity... ");
        // Trucking companies map to role HAULIER, joined on trkc_id.
        String moveTrkcNotesSql = " UPDATE ref_bizunit_scoped SET notes = (SELECT notes FROM road_trucking_companies b WHERE b.trkc_id = " +
                "ref_bizunit_scoped.gkey AND ref_bizunit_scoped.role='HAULIER' " +
                "AND b.notes is not null) where notes is null ";
        String nullifyTrkcNotesSql = "UPDATE road_trucking_companies SET notes = null where notes is not null AND EXISTS (SELECT 1 FROM ref_bizunit_scoped s " +
                "WHERE s.gkey = road_trucking_companies.trkc_id AND s.role='HAULIER' AND s.notes = road_trucking_companies.notes)";
        String[] updateTrkcSqls = {moveTrkcNotesSql, nullifyTrkcNotesSql};
        upgradeNotes(jt, updateTrkcSqls);
      }
    } else {
      LOGGER.error("UpgradeNotes: not supported database type " + _dbHelper.databaseType());
      throw BizFailure.create("UpgradeNotes: not supported database type " + _dbHelper.databaseType());
    }
    return messageCollector;
  }

  /**
   * Runs the statements as one JDBC batch in array order. Any failure is logged and rethrown
   * wrapped in a BizFailure.
   */
  public void upgradeNotes(JdbcTemplate inJt , String[] inUpdateSql) {
    try {
      inJt.batchUpdate(inUpdateSql);
    } catch (Exception e) {
      LOGGER.error("upgradeNotes failed");
      throw BizFailure.wrap(e);
    }
  }

  /**
   * Build number 201006 returned by getBuildNumber.
   */
  private Integer _buildNumber = 201006;
  private final static Logger LOGGER = Logger.getLogger(ArgoUpgradeAction201006.class);

}
