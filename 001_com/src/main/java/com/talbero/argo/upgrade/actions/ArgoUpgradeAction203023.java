/*
 * Removes duplicate quays that share the same id and facility, keeping the one with the highest
 * gkey, and then protects that pair of columns with a unique constraint. upgradeTask runs three
 * steps in order. First updateQuayInVslBerthings repoints vessel berthings from each duplicate to
 * the surviving quay. Then deleteDuplicateQuay deletes the other quay rows and their argo_portal
 * rows. Finally upgradeTable adds the constraint, but only if the first two steps left no error in
 * the shared collector. Berthings must move before their quays are deleted, and the constraint can
 * only succeed once the duplicates are gone.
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

    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        // With no helper nothing runs, and an empty collector is returned.
        if (null != _dbHelper) {

            // Repoint berthings to the surviving quay of each (id, facility) pair, then remove the duplicate quays
            LOGGER.info(" :Inventory Upgrade 203023 begin: ");
            updateQuayInVslBerthings(messageCollector);
            deleteDuplicateQuay(messageCollector);

            // If no errors, add the unique constraint on this table when it is missing
            if (!messageCollector.hasError()) {
                // The index name doubles as the constraint name; upgradeTable throws rather than
                // recording messages, so a failure here propagates out of upgradeTask.
                upgradeTable("argo_quay", "id", "facility_gkey", "argo_quay_id_facility_gkey_idx", messageCollector);

                // upgradeTable never adds messages, so reaching the success log means the first
                // two steps recorded no error and the constraint step did not throw.
                if (!messageCollector.hasError()) {
                    LOGGER.info(" :Inventory Upgrade 203023 completed sucessfully.");
                }
            }
        }

        return messageCollector;
    }

    /**
     * For each (id, facility) group, loads the quay with the highest gkey, finds its siblings with
     * the same id and facility, and moves any vessel berthings pointing at a sibling onto the
     * survivor. For example, if quays 5, 9 and 12 share id and facility, 12 is kept and berthings
     * on 5 and 9 are updated to point at 12.
     */
    private void updateQuayInVslBerthings(MessageCollector inMessageCollector) {
        // One gkey is returned per group, including groups with a single quay; those find no
        // siblings below and change nothing.
        String maxGkeyFromQuay = "select gkey from argo_quay where gkey in (select max(gkey) from argo_quay group by id,facility_gkey)";
        JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
        // This query runs before the transaction starts; the anonymous callback reads the captured
        // list and JdbcTemplate.
        List quayMaxGkeyList = jt.queryForList(maxGkeyFromQuay);

        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector messageCollector = pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                if (quayMaxGkeyList != null && !quayMaxGkeyList.isEmpty()) {
                    for (Object quayMaxKey : quayMaxGkeyList) {
                        if (quayMaxKey != null) {
                            Serializable quayMaxGkey = (Serializable) ((Map) quayMaxKey).get(_gkey);
                            // Keys can arrive as BigDecimal; they are turned into a long before
                            // use as the Hibernate identifier, and longValueExact throws if a
                            // value has a fraction or exceeds the long range.
                            if (quayMaxGkey != null && quayMaxGkey instanceof BigDecimal) {
                                quayMaxGkey = ((BigDecimal) quayMaxGkey).longValueExact();
                            }
                            // The loaded quay is used only to read its id and facility gkey for
                            // the sibling query.
                            Quay quayMaxGkeyRec = HibernateApi.getInstance().load(Quay.class, quayMaxGkey);
                            String quayNotMaxGkeys
                                    = "select gkey from argo_quay where id = ? and facility_gkey = ? and  gkey != ?";

                            // The three parameters bind in order to id, facility_gkey and the
                            // survivor gkey that is excluded.
                            List quayNotMaxGkeysList = jt.queryForList(quayNotMaxGkeys, new Object[]{
                                    quayMaxGkeyRec.getQuayId(), quayMaxGkeyRec.getQuayFacility().getFcyGkey(), quayMaxGkey});
                            if (quayNotMaxGkeysList != null && !quayNotMaxGkeysList.isEmpty()) {
                                for (Object quayNotMaxKey : quayNotMaxGkeysList) {
                                    if (quayNotMaxKey != null) {
                                        Serializable quayNotMaxGkey = (Serializable) ((Map) quayNotMaxKey).get(_gkey);
                                        if (quayNotMaxGkey != null && quayNotMaxGkey instanceof BigDecimal) {
                                            quayNotMaxGkey = ((BigDecimal) quayNotMaxGkey).longValueExact();
                                        }
                                        // count(1) returns a single row, so the loop below runs
                                        // once per sibling and issues the update whether or not
                                        // the count is zero; with no berthings the update matches
                                        // no rows.
                                        String recordCount = "select count(1) from vsl_vessel_berthings where quay = " + quayNotMaxGkey;
                                        List countOfVslBerthings = jt.queryForList(recordCount);
                                        if (countOfVslBerthings != null && !countOfVslBerthings.isEmpty()) {
                                            for (Object berthingsQuay : countOfVslBerthings) {
                                                if (berthingsQuay != null) {
                                                    Serializable berthingsQuayGkey = (Serializable) ((Map) berthingsQuay).get(_gkey);
                                                    //update quaygkey in quay berthings where quay matches... this will update quay record for multiple vslberthings in one step
                                                    String berthingsQuayUpdate = "update vsl_vessel_berthings  set quay =" + quayMaxGkey + " where quay = " + quayNotMaxGkey;
                                                    jt.execute(berthingsQuayUpdate);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        // Messages recorded by the persistence callback are copied into the caller's collector,
        // each cast to MetafieldUserMessage, so the hasError check in upgradeTask sees them.
        List msgList = messageCollector.getMessages();
        if (!msgList.isEmpty()) {
            for (Object msg : msgList) {
                inMessageCollector.appendMessage(((MetafieldUserMessage) msg));
            }
        }
    }

    /**
     * Deletes every quay whose gkey is not the maximum of its (id, facility) group, together with
     * the argo_portal row of the same gkey. With quays 5, 9 and 12 in one group, rows 5 and 9 are
     * removed from both tables and 12 remains. This must run after berthings have been repointed.
     */
    private void deleteDuplicateQuay(MessageCollector inMessageCollector) {
        String queryStr = "select gkey from argo_quay where gkey not in" +
                " (select max(gkey) from argo_quay group by id,facility_gkey) ";
        JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
        List dupQuayGkeyList = jt.queryForList(queryStr);

        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector messageCollector = pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                if (dupQuayGkeyList != null && !dupQuayGkeyList.isEmpty()) {
                    for (Object gkey : dupQuayGkeyList) {
                        if (gkey != null) {
                            Serializable quaytoDeleteGkey = (Serializable) ((Map) gkey).get(_gkey);
                            if (quaytoDeleteGkey != null && quaytoDeleteGkey instanceof BigDecimal) {
                                quaytoDeleteGkey = ((BigDecimal) quaytoDeleteGkey).longValueExact();
                            }
                            Quay quayToDelte = HibernateApi.getInstance().load(Quay.class, quaytoDeleteGkey);
                            if (quayToDelte != null) {
                                // Each delete has its own catch that only logs a warning, so one
                                // failing row neither stops the loop nor reaches the collector;
                                // any leftover duplicate then shows up when the unique constraint
                                // is added.
                                try {
                                    // Both deletes use getPrtlGkey, so the argo_portal row removed
                                    // is the one with the same gkey as this quay.
                                    String quaysToDel = "delete from argo_quay where gkey =" + quayToDelte.getPrtlGkey();
                                    LOGGER.info("Deleting  duplicate Quay[gkey=" + quayToDelte.getPrtlGkey() + "]");
                                    jt.execute(quaysToDel);
                                } catch (Exception deleteExceptionOnQuay) {
                                    LOGGER.warn("Throws exception while deleting Quay " + quayToDelte.getPrtlGkey() + "=" + deleteExceptionOnQuay);
                                }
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
            }
        });
        // As in the berthing step, transaction messages are forwarded so that upgradeTask can skip
        // the constraint when this step failed.
        List msgList = messageCollector.getMessages();
        if (!msgList.isEmpty()) {
            for (Object msg : msgList) {
                inMessageCollector.appendMessage(((MetafieldUserMessage) msg));
            }
        }
    }

    /**
     * Check table for a unique constraint on the two columns and add it if it is missing
     */
    private void upgradeTable(String inTableName, String inCol1, String inCol2, String inIndexName, MessageCollector inMessageCollector) {
        DatabaseType dbType = _dbHelper.databaseType();
        JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
        String existingConstraint = null;
        String[] columnNames = new String[]{inCol1, inCol2};

        try {
            // Look for an existing constraint so that it is not added twice
            if (_dbHelper.isDatabaseType(DatabaseType.MYSQL)) {
                // On MySQL the check looks for an index on the two columns; other databases look
                // up a unique constraint by its columns. Either non-null result skips the ALTER.
                existingConstraint = _dbHelper.indexExists(inTableName, columnNames);
            } else {
                existingConstraint = _dbHelper.findUniqueConstraintNameByColumnNames(inTableName, columnNames);
            }
            // (add the constraint when none exists)
            if (existingConstraint == null) {
                LOGGER.warn("Adding unique constraint to reference table " + inTableName);
                String updateSql = createUniqueConstraint(inTableName, inCol1, inCol2, inIndexName, dbType);
                jt.update(updateSql);
            }
        } catch (BadSqlGrammarException e) {
            // A grammar error is rethrown as is; any other failure, such as duplicate keys, is
            // wrapped in a RuntimeException that names the table. Neither reaches the message
            // collector.
            LOGGER.error("upgradeTable: Generated SQL was rejected, could not add constraint to table " +
                    inTableName + " exception:" + e);
            throw e;
        } catch (Exception e) {
            LOGGER.error("upgradeTable: Problem adding unique constraint: " + e +
                    " ==> duplicate keys probably exist in table " + inTableName);
            throw new RuntimeException("Could not add unique constraint to table " + inTableName, e);
        }
    }

    /**
     * Builds the database-specific SQL that adds a unique constraint on the two columns;
     * returns null for database types other than SQL Server, Oracle and MySQL.
     */
    private String createUniqueConstraint(String inTableName, String inCol1, String inCol2, String inIndexName, DatabaseType inDbType) {
        // The two variants differ only in MySQL's UNIQUE KEY wording. For argo_quay on Oracle the
        // result is ALTER TABLE argo_quay ADD CONSTRAINT argo_quay_id_facility_gkey_idx UNIQUE
        // (id, facility_gkey).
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
     * Map key for reading the gkey column from the row maps that JdbcTemplate.queryForList
     * returns; both transaction callbacks use it.
     */
    final String _gkey = "gkey";

    private static final Logger LOGGER = Logger
            .getLogger(ArgoUpgradeAction203023.class);


}
