/*
 * Removes duplicate argo_quay rows that share the same id and facility_gkey, keeping the highest
 * gkey in each group as the survivor, then adds a unique constraint on that pair. Vessel berthings
 * are repointed from duplicates to survivors before any duplicate is deleted, and each deleted
 * quay's argo_portal row goes with it. The first two steps read their gkey lists through plain
 * JDBC, run their work inside a system-user persistence transaction, and copy that transaction's
 * messages into the caller's collector. The constraint is attempted only when no error has been
 * collected; nothing runs when the database helper is null.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.business.model.Quay;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

public class ArgoUpgradeAction203023 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {

        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        if (_dbHelper != null) {
            LOGGER.info(" :Inventory Upgrade 203023 begin: ");

            // Berthings must move first, because deleteDuplicateQuay removes the quays they
            // currently point at.
            updateQuayInVslBerthings(messageCollector);

            deleteDuplicateQuay(messageCollector);
            // upgradeTable reports failures by throwing, not through the collector, so a failed
            // constraint aborts this task with an exception.
            if (!messageCollector.hasError()) {
                upgradeTable("argo_quay", "id", "facility_gkey", "argo_quay_id_facility_gkey_idx", messageCollector);
                if (!messageCollector.hasError()) {
                    LOGGER.info(" :Inventory Upgrade 203023 completed sucessfully.");
                }
            }
        }
        return messageCollector;
    }

    /**
     * Repoints vessel_berthings rows from each duplicate quay to the surviving max-gkey quay of
     * its id and facility group.
     */
    private void updateQuayInVslBerthings(final MessageCollector inMessageCollector) {

        //step1 : fetch max(gkey) for a group id, facility_gkey pair from argo_quay
        String maxGkeyFromQuay = "select gkey from argo_quay where gkey in (select max(gkey) from argo_quay group by id,facility_gkey)";
        final JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
        // Each list entry is a column map holding one survivor gkey. For example, rows (gkey 5, id
        // A, fcy 1), (gkey 9, id A, fcy 1) and (gkey 7, id B, fcy 1) yield survivors 9 and 7.
        final List quayMaxGkeyList = jt.queryForList(maxGkeyFromQuay);

        // The callback runs in a transaction under the system user context; the returned collector
        // carries whatever messages that run produced.
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector messageCollector =  pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                //step2 : for each max gkey quay, find the other quays with the same id and facility
                if (quayMaxGkeyList == null || quayMaxGkeyList.isEmpty()) {
                    // An empty table has no groups, so there is nothing to repoint.
                    return;
                }

                for (Object quayMaxKey : quayMaxGkeyList) {
                    if (quayMaxKey != null) {
                        Serializable quayMaxGkey = (Serializable) ((Map) quayMaxKey).get(_gkey);

                        // Numeric keys that arrive as BigDecimal are turned into a long with
                        // longValueExact, which throws if the value has a fraction or exceeds the
                        // long range.
                        if (quayMaxGkey != null && quayMaxGkey instanceof BigDecimal) {
                            quayMaxGkey = ((BigDecimal) quayMaxGkey).longValueExact();
                        }

                        //Load maxgkey quay
                        final Quay quayMaxGkeyRec = (Quay) HibernateApi.getInstance().load(Quay.class, quayMaxGkey);

                        //Get not equal to maxgkey quays for same group id and facility
                        String quayNotMaxGkeys = "select gkey from argo_quay where id = ? and facility_gkey = "
                                                   + quayMaxGkeyRec.getQuayFacility().getFcyGkey() + " and  gkey != " + quayMaxGkey;
                        // The quay id is bound as a parameter, while the facility key and survivor
                        // key are concatenated. In the example above, survivor 9 yields [5] and
                        // survivor 7 yields nothing.
                        List quayNotMaxGkeysList = jt.queryForList(quayNotMaxGkeys, new Object[]{quayMaxGkeyRec.getQuayId()});

                        //Nothing to repoint when there are no other quays in the group
                        if (quayNotMaxGkeysList == null || quayNotMaxGkeysList.isEmpty()) {
                            continue;
                        }

                        //repoint vessel berthings from each duplicate quay to the max gkey quay
                        for (Object quayNotMaxKey : quayNotMaxGkeysList) {
                            if (quayNotMaxKey != null) {
                                Serializable quayNotMaxGkey = (Serializable) ((Map) quayNotMaxKey).get(_gkey);
                                if (quayNotMaxGkey != null && quayNotMaxGkey instanceof BigDecimal) {
                                    quayNotMaxGkey = ((BigDecimal) quayNotMaxGkey).longValueExact();
                                }
                                // A count query always returns exactly one row, even when the
                                // count is zero. The loop below therefore runs once per duplicate,
                                // and the update affects no rows when nothing references it.
                                String recordCount = "select count(1) from vsl_vessel_berthings where quay = " + quayNotMaxGkey;
                                List countOfVslBerthings = jt.queryForList(recordCount);
                                if (countOfVslBerthings == null || countOfVslBerthings.isEmpty()) {
                                    continue;
                                }
                                for (Object berthingsQuay : countOfVslBerthings) {
                                    if (berthingsQuay != null) {
                                        Serializable berthingsQuayGkey = (Serializable) ((Map) berthingsQuay).get(_gkey);
                                        // Moves every berthing of the duplicate onto the survivor,
                                        // for example from quay 5 to quay 9.
                                        String berthingsQuayUpdate = "update vsl_vessel_berthings  set quay =" + quayMaxGkey + " where quay = " + quayNotMaxGkey;
                                        jt.execute(berthingsQuayUpdate);
                                    }
                                }
                            }
                        }

                    }

                }


            }
        });
        // Messages are cast to MetafieldUserMessage as they are copied into the caller's
        // collector.
        List msgList = messageCollector.getMessages();
        if (!msgList.isEmpty()) {
            for(Object msg : msgList) {
                inMessageCollector.appendMessage((MetafieldUserMessage) msg);
            }
        }
    }


    /**
     * Deletes every quay that is not the max-gkey row of its id and facility group, together with
     * its argo_portal row.
     */
    private void deleteDuplicateQuay(final MessageCollector inMessageCollector) {

        //step1 : fetch not max(gkey) for a group id, facility_gkey pair from argo_quay
        String queryStr = "select gkey from argo_quay where gkey not in (select max(gkey) from argo_quay group by id,facility_gkey) ";

        final JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
        // This query is the complement of the survivor query in updateQuayInVslBerthings; in that
        // example it returns [5].
        final List dupQuayGkeyList = jt.queryForList(queryStr);

        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector messageCollector = pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {

                if (dupQuayGkeyList == null || dupQuayGkeyList.isEmpty()) {
                    // No duplicates exist, so nothing is deleted.
                    return;
                }

                for (Object gkey : dupQuayGkeyList) {
                    if (gkey != null) {
                        Serializable quaytoDeleteGkey = (Serializable) ((Map) gkey).get(_gkey);
                        if (quaytoDeleteGkey != null && quaytoDeleteGkey instanceof BigDecimal) {
                            quaytoDeleteGkey = ((BigDecimal) quaytoDeleteGkey).longValueExact();
                        }
                        //Load the duplicate quay
                        final Quay quayToDelte = (Quay) HibernateApi.getInstance().load(Quay.class, quaytoDeleteGkey);

                        // The quay row is deleted before its portal row, and both deletes use the
                        // same getPrtlGkey value as the key.
                        if (quayToDelte != null) {
                            try {
                                String quaysToDel = "delete from argo_quay where gkey =" + quayToDelte.getPrtlGkey();
                                LOGGER.info("Deleting  duplicate Quay[gkey=" + quayToDelte.getPrtlGkey() + "]");
                                jt.execute(quaysToDel);

                            } catch (Exception deleteExceptionOnQuay) {
                                // A failed delete is only logged, not added to the collector, so
                                // the constraint step still runs and fails if duplicates remain.
                                LOGGER.warn("Throws exception while deleting Quay " + quayToDelte.getPrtlGkey() + "=" + deleteExceptionOnQuay);

                            }

                            // This delete sits in its own try block, so it is attempted even when
                            // the quay delete failed.
                            try {
                                String portalToDel = "delete from argo_portal where gkey =" + quayToDelte.getPrtlGkey();
                                LOGGER.info("Deleting  Obsolete Portal[gkey=" + quayToDelte.getPrtlGkey() + "]");
                                jt.execute(portalToDel);

                            } catch (Exception deleteExceptionOnPortal) {
                                LOGGER.warn("Throws exception while deleting OBS Portal records " + quayToDelte.getPrtlGkey() + "=" + deleteExceptionOnPortal);

                            }
                        }
                    }

                }
            }
        });
        List msgList = messageCollector.getMessages();
        if (!msgList.isEmpty()) {
            for(Object msg : msgList) {
                inMessageCollector.appendMessage((MetafieldUserMessage) msg);
            }
        }
    }






    /**
     * Adds a unique constraint on (inCol1, inCol2) unless one exists. MySQL is checked for an
     * index on the columns, other databases for a unique constraint. Failures are logged and
     * rethrown; inMessageCollector receives nothing.
     */
    private void upgradeTable(final String inTableName, final String inCol1, final String inCol2, final String inIndexName, final MessageCollector inMessageCollector) {

        final DatabaseType dbType = _dbHelper.databaseType();
        final JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
        String existingConstraint = null;
        final String[] columnNames = new String[]{inCol1, inCol2};
        try {
            // On MySQL, any index that indexExists finds on the pair counts as already present,
            // and the constraint is skipped.
            if (_dbHelper.isDatabaseType(DatabaseType.MYSQL)) {
                existingConstraint = _dbHelper.indexExists(inTableName, columnNames);
            } else {
                existingConstraint = _dbHelper.findUniqueConstraintNameByColumnNames(inTableName, columnNames);
            }
            // A null name means nothing covers the pair yet, so the constraint is created;
            // otherwise the table is left alone.
            if (existingConstraint == null) {
                LOGGER.warn("Adding unique constraint to reference table " + inTableName);
                // createUniqueConstraint builds statements only for SQL Server, Oracle and MySQL.
                String updateSql = createUniqueConstraint(inTableName, inCol1, inCol2, inIndexName, dbType);
                jt.update(updateSql);
            }

        } catch (BadSqlGrammarException bg) {
            LOGGER.error("upgradeTable: Generated SQL was rejected, could not add constraint to table " + inTableName + " exception:" + bg);
            // The Spring grammar exception is rethrown unchanged, while other failures below are
            // wrapped in a RuntimeException.
            throw bg;
        } catch (Exception e) {
            LOGGER.error("upgradeTable: Problem adding unique constraint: " + e + " ==> duplicate keys probably exist in table " + inTableName);
            throw new RuntimeException("Could not add unique constraint to table " + inTableName, e);
        }

    }

    /**
     * Builds the constraint DDL. For MySQL with argo_quay, id, facility_gkey and
     * argo_quay_id_facility_gkey_idx, this gives "ALTER TABLE argo_quay ADD CONSTRAINT
     * argo_quay_id_facility_gkey_idx UNIQUE KEY (id, facility_gkey)". SQL Server and Oracle get
     * the same statement with UNIQUE instead of UNIQUE KEY, and any other type yields null.
     */
    private String createUniqueConstraint(final String inTableName, final String inCol1, final String inCol2, final String inIndexName, final DatabaseType inDbType) {

        String sqlst = null;
        if (DatabaseType.SQLSERVER.equals(inDbType) || DatabaseType.ORACLE.equals(inDbType)) {
            sqlst = "ALTER TABLE " + inTableName + " ADD CONSTRAINT " + inIndexName + " UNIQUE (" + inCol1 + ", " + inCol2 + ")";
        } else if (DatabaseType.MYSQL.equals(inDbType)) {
            sqlst = "ALTER TABLE " + inTableName + " ADD CONSTRAINT " + inIndexName + " UNIQUE KEY (" + inCol1 + ", " + inCol2 + ")";
        }
        return sqlst;
    }

    private Integer _buildNumber = 203023;
    /**
     * The column label used to read gkey values out of the JDBC row maps.
     */
    final String _gkey = "gkey";

    private final static Logger LOGGER = Logger.getLogger(ArgoUpgradeAction203023.class);

}
