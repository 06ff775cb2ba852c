/*
 * Moves notes from the legacy line operator, agent, railroad and trucking company tables onto the
 * matching ref_bizunit_scoped rows, matched by key and role. The database type is checked first,
 * and an unsupported type stops the upgrade with a BizFailure before any change. Each legacy table
 * that exists gets a pair of statements, run as one JDBC batch through upgradeNotes. The first
 * copies notes into scoped rows that have none, and the second clears legacy notes that the scoped
 * row now holds. Tables that are absent are skipped.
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
 * <p/>
 * This update action moves Notes from the deprecated entities like TruckingCompany,  Railroad , Agent and Line Operator
 * to BizUnitScoped.
 */

public class ArgoUpgradeAction201006 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        DataSource ds = _dbHelper.getDataSource();
        JdbcTemplate jt = new JdbcTemplate(ds);
        DatabaseType dbType = _dbHelper.databaseType();
        // Only Oracle, MySQL and SQL Server are accepted, although the statements below use the
        // same SQL text for all three.
        if (dbType != DatabaseType.ORACLE && dbType != DatabaseType.MYSQL && dbType != DatabaseType.SQLSERVER) {
            LOGGER.error("UpgradeNotes: not supported database type " + _dbHelper.databaseType());
            throw BizFailure.create("UpgradeNotes: not supported database type " + _dbHelper.databaseType());
        }
        LOGGER.info(":Upgrade " + _buildNumber + " begin: ");

        //Line Operator Upgrade
        if (_dbHelper.tableExists("ref_line_operator")) {
            LOGGER.warn("upgradeLineOpNotes: Moving Notes from LineOperator entity to ScopedBizUnit Entity... ");
            // The subquery is evaluated for every scoped row with null notes. It yields the legacy
            // note only when lineop_id equals the row's gkey and the role is LINEOP; otherwise
            // null is written back. Example: scoped gkey 7 with role LINEOP, and legacy lineop_id
            // 7 with notes 'abc', gives scoped notes 'abc'. Scoped rows that already have notes
            // are never overwritten.
            String moveLineNotesSql = " UPDATE ref_bizunit_scoped SET notes = (SELECT notes FROM ref_line_operator b WHERE b.lineop_id = ref_bizunit_scoped.gkey AND ref_bizunit_scoped.role='LINEOP' AND b.notes is not null) where notes is null";
            // Clears a legacy note only when the matching scoped row holds an identical note, so
            // this must run after the copy. In the example above, legacy row 7 becomes null, while
            // a row whose scoped notes differed keeps its note.
            String nullifyLineNotesSql = "UPDATE ref_line_operator SET notes = null where notes is not null AND EXISTS (SELECT 1 FROM ref_bizunit_scoped s WHERE s.gkey = ref_line_operator.lineop_id AND s.role='LINEOP' AND s.notes = ref_line_operator.notes)";
            String[] updateLineSqls = {moveLineNotesSql,
                    nullifyLineNotesSql};
            upgradeNotes(jt, updateLineSqls);
        }
        //Agent Upgrade
        if (_dbHelper.tableExists("ref_agent")) {

            LOGGER.warn("upgradeAgentNotes: Moving Notes from Agent entity to ScopedBizUnit Entity... ");
            // Same copy-then-clear pair as for line operators, keyed on agent_id and role AGENT.
            String moveAgentNotesSql = " UPDATE ref_bizunit_scoped SET notes = (SELECT notes FROM ref_agent b WHERE b.agent_id = ref_bizunit_scoped.gkey AND ref_bizunit_scoped.role='AGENT' AND b.notes is not null) where notes is null ";
            String nullifyAgentNotesSql = "UPDATE ref_agent SET notes = null where notes is not null AND EXISTS (SELECT 1 FROM ref_bizunit_scoped s WHERE s.gkey = ref_agent.agent_id AND s.role='AGENT' AND s.notes = ref_agent.notes)";
            String[] updateAgentSqls = {moveAgentNotesSql,
                    nullifyAgentNotesSql};
            upgradeNotes(jt, updateAgentSqls);
        }

        //Railroad Upgrade
        if (_dbHelper.tableExists("rail_railroads")) {
            LOGGER.warn("upgradeRailroadNotes: Moving Notes from Railroad entity to ScopedBizUnit Entity... ");
            // Same pair, keyed on rrId and role RAILROAD.
            String moveRrNotesSql = " UPDATE ref_bizunit_scoped SET notes = (SELECT notes FROM rail_railroads b WHERE b.rrId = ref_bizunit_scoped.gkey AND ref_bizunit_scoped.role='RAILROAD' AND b.notes is not null) where notes is null ";
            String nullifyRrNotesSql = "UPDATE rail_railroads SET notes = null where notes is not null AND EXISTS (SELECT 1 FROM ref_bizunit_scoped s WHERE s.gkey = rail_railroads.rrId AND s.role='RAILROAD' AND s.notes = rail_railroads.notes)";

            String[] updateRrSqls = {moveRrNotesSql,
                    nullifyRrNotesSql};
            upgradeNotes(jt, updateRrSqls);
        }

        //TruckingCompany Upgrade
        if (_dbHelper.tableExists("road_trucking_companies")) {
            LOGGER.warn("upgradeTruckingCompanyNotes: Moving Notes from TruckingCompany entity to ScopedBizUnit Entity... ");
            // Same pair, keyed on trkc_id; trucking companies map to role HAULIER.
            String moveTrkcNotesSql = " UPDATE ref_bizunit_scoped SET notes = (SELECT notes FROM road_trucking_companies b WHERE b.trkc_id = ref_bizunit_scoped.gkey AND ref_bizunit_scoped.role='HAULIER' AND b.notes is not null) where notes is null ";
            String nullifyTrkcNotesSql = "UPDATE road_trucking_companies SET notes = null where notes is not null AND EXISTS (SELECT 1 FROM ref_bizunit_scoped s WHERE s.gkey = road_trucking_companies.trkc_id AND s.role='HAULIER' AND s.notes = road_trucking_companies.notes)";
            String[] updateTrkcSqls = {moveTrkcNotesSql,
                    nullifyTrkcNotesSql};
            upgradeNotes(jt, updateTrkcSqls);
        }
        return messageCollector;
    }

    /**
     * Runs the given statements in array order as one JdbcTemplate batch; any failure is logged
     * and rethrown wrapped in a BizFailure, which ends the upgrade.
     */
    public void upgradeNotes(JdbcTemplate inJt, String[] inUpdateSql) {

        try {
            inJt.batchUpdate(inUpdateSql);

        } catch (Exception e) {
            LOGGER.error("upgradeNotes failed");
            throw BizFailure.wrap(e);
        }
    }


    private Integer _buildNumber = 201006;
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction201006.class);
}
