/*
 * Sets is_bundle to 1 on argo_chargeable_unit_events rows that are not invoiced and whose unit in
 * inv_unit is bundled, unless an earlier action already succeeded at this. upgradeTask first asks
 * isUpgradeCompleted whether any of five earlier action class names has a succeeded history entry,
 * and returns at once if so. Otherwise it makes is_bundle nullable through updateDBSchema, checks
 * that inv_unit exists and that the column really is nullable, then selects the matching event
 * gkeys. It updates those gkeys in batched in-list statements. The logger level is raised to INFO
 * for the whole run and restored in finally.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BatchKeys;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Update Is_Bundle column of Chargeable Unit Events entity as follows.
 *
 * If the corresponding Unit inv_unit table rows has is_bundled flag as "true",
 * then chargeable unit events table is_bundle column will be set as "true".
 */
public class ArgoUpgradeAction360005 extends AbstractUpgradeAction {

    /**
     * Returns the instance field holding 360005.
     */
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Nullable
    public MessageCollector upgradeTask() {
        LogUtils.forceLogAtInfo(LOGGER, "ArgoUpgradeAction360005: Started");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        // Raises this class's shared logger to INFO so the messages below are written. The finally
        // block restores the previous level.
        Level previousLevel = LOGGER.getLevel();
        LOGGER.setLevel(Level.INFO);
        try {
        // The capacity of 5 matches the five class names that setupUpgradeActionList adds.
        List<String> upgradeActionList = new ArrayList<String>(5);
        // upgrade actions of earlier releases that performed the same update
        setupUpgradeActionList(upgradeActionList);
        // Runs in its own persistence transaction before any schema or data change is attempted.
        boolean upgradeCompleted = isUpgradeCompleted(upgradeActionList, messageCollector);
        if (upgradeCompleted) {
            LogUtils.forceLogAtInfo(LOGGER, "ArgoUpgradeAction360005: Already same upgrade action executed in lower version and hence returned.");
            return messageCollector;
        } else {
            // The schema is altered only when the column is currently NOT NULL, so a rerun skips
            // the alter statement.
            boolean columnNullable = _dbHelper.isColumnNullable("argo_chargeable_unit_events", "is_bundle");
            if (!columnNullable) {
                updateDBSchema();
            }
            // This check comes after the schema change, so the column is made nullable even when
            // there is no inv_unit table to copy from.
            if (!_dbHelper.tableExists("inv_unit")) {
                LogUtils.forceLogAtInfo(LOGGER, "ArgoUpgradeAction360005: inv_unit table does not existing in DB and hence returned without executing upgrade action ");
                return messageCollector;
            }
            // Nullability is read again because updateDBSchema swallows its own exceptions. If the
            // alter failed, the data update is skipped and the method returns normally.
            columnNullable = _dbHelper.isColumnNullable("argo_chargeable_unit_events", "is_bundle");
            if (!columnNullable) {
                LogUtils.forceLogAtInfo(LOGGER, "ArgoUpgradeAction360005: argo_chargeable_unit_events table is_bundle column still defined as not null column ");
                return messageCollector;
            }

            try {
                JdbcTemplate jt;
                jt = new JdbcTemplate(_dbHelper.getDataSource());
                // Compares inv_unit.is_bundle with the literal '1' and leaves out invoiced events.
                // Only the event gkeys are selected, and they feed the batched updates.
                final String selectSql = "select argo_chargeable_unit_events.gkey from inv_unit,argo_chargeable_unit_events where " +
                        "argo_chargeable_unit_events.unit_gkey = inv_unit.gkey and inv_unit.is_bundle='1' " +
                        "and argo_chargeable_unit_events.status != 'INVOICED'";
                // The statement is left open: each batch appends its comma-joined keys and a
                // closing parenthesis.
                final String updateSql = "update argo_chargeable_unit_events set argo_chargeable_unit_events.is_bundle = 1 where gkey in (";
                List<Long> cueGkeys = jt.queryForList(selectSql, Long.class);

                // Wraps the selected keys in BatchKeys with 950 as the batch size. Each element
                // the iterator yields becomes one update statement.
                BatchKeys<Long> cueBatchGkeys = new BatchKeys(cueGkeys.toArray(new Long[cueGkeys.size()]), 950);
                for (Iterator iterator = cueBatchGkeys.iterator(); iterator.hasNext();) {
                    // The raw Iterator gives back Object, so each batch is cast to a Serializable
                    // array before it is joined.
                    Serializable[] cueBatchGkey = (Serializable[]) iterator.next();
                    // For a batch holding 101 and 102 the statement ends in "where gkey in
                    // (101,102)".
                    jt.update(updateSql + StringUtils.join(cueBatchGkey, ',') + ')');
                }
            } catch (Exception upgradeException) {
                // Errors are logged and rethrown so the upgrade action is not recorded as succeeded.
                LOGGER.error("ArgoUpgradeAction360005: exception occurred " + upgradeException);
                throw new RuntimeException("ArgoUpgradeAction360005: exception occurred", upgradeException);
            }
        }
        LogUtils.forceLogAtInfo(LOGGER, "ArgoUpgradeAction360005: Ended");
        return messageCollector;
        } finally {
            // Runs on every exit path, including the early returns and the rethrown
            // RuntimeException, so the logger's earlier level is always restored.
            LOGGER.setLevel(previousLevel);
        }
    }

    /**
     * Makes is_bundle nullable with MySQL, Oracle or SQL Server syntax, and runs nothing for other
     * database types. An exception is reported only as an info line and not rethrown, which is why
     * upgradeTask checks nullability again afterwards.
     */
    private void updateDBSchema() {
        LogUtils.forceLogAtInfo(LOGGER, "ArgoUpgradeAction360005: Started -- UpdateDatabaseSchema");
        try {
            JdbcTemplate jt;
            jt = new JdbcTemplate(_dbHelper.getDataSource());
            if (_dbHelper.databaseType() == DatabaseType.MYSQL) {
                jt.execute("alter table argo_chargeable_unit_events modify is_bundle bit null ");
            } else if (_dbHelper.databaseType() == DatabaseType.ORACLE) {
                jt.execute("alter table argo_chargeable_unit_events modify (is_bundle null)");
            } else if (_dbHelper.databaseType() == DatabaseType.SQLSERVER) {
                jt.execute("alter table argo_chargeable_unit_events alter column is_bundle bit null");
            }
        } catch (Exception upgradeException) {
            LogUtils.forceLogAtInfo(LOGGER, "ArgoUpgradeAction360005: problem occurred -- UpdateDatabaseSchema");
        }
        LogUtils.forceLogAtInfo(LOGGER, "ArgoUpgradeAction360005: Ended -- UpdateDatabaseSchema");
    }

    /**
     * Fills the caller's list with the fully qualified class names that isUpgradeCompleted looks
     * up in the upgrade history.
     */
    private static void setupUpgradeActionList(@NotNull List<String> inUpgradeActionList) {
        inUpgradeActionList.add("com.talbero.argo.upgrade.actions.ArgoUpgradeAction350011");
        inUpgradeActionList.add("com.talbero.argo.upgrade.actions.ArgoUpgradeAction340011");
        inUpgradeActionList.add("com.talbero.argo.upgrade.actions.ArgoUpgradeAction330015");
        inUpgradeActionList.add("com.talbero.argo.upgrade.actions.ArgoUpgradeAction320029");
        inUpgradeActionList.add("com.talbero.argo.upgrade.actions.ArgoUpgradeAction310050");
    }

    /**
     * Queries UpgradeActionHistory for any entry whose class name is in the list and whose
     * succeeded flag is true. The callback passes the exists answer out through setResult, and the
     * template's result is then read after invoke returns.
     */
    private static boolean isUpgradeCompleted(List<String> inUpgradeActionList, MessageCollector inMessageCollector) {
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                DomainQuery upgradeHistoryQuery =
                        QueryUtils.createDomainQuery("UpgradeActionHistory").
                                addDqPredicate(PredicateFactory.in(ConfigSettingField.UPGRADE_ACTION_CLASS_NAME, inUpgradeActionList)).
                                addDqPredicate(PredicateFactory.eq(ConfigSettingField.UPGRADE_ACTION_SUCCEDED, true));
                boolean exists = HibernateApi.getInstance().existsByDomainQuery(upgradeHistoryQuery);
                setResult(exists);
            }
        });
        // Falls back to false when the template holds no result, so the update then goes ahead.
        return pt.hasResult() ? (Boolean) pt.getResult() : false;
    }

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction360005.class);
    private Integer _buildNumber = new Integer(360005);

}
