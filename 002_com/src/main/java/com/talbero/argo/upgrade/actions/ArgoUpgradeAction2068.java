/*
 * Adds a composite unique constraint to each of fourteen reference tables, pairing an identifying
 * column with its reference_set or scope column. upgradeTask calls upgradeTable once per table in
 * a fixed order. upgradeTable builds the statement through createUniqueConstraintSql and runs it
 * on a new JdbcTemplate over the helper's data source. A failure on one table is only logged, so
 * the remaining tables are still attempted and upgradeTask does not throw from these steps.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * This upgrade introduces unique constraints on the code of reference data tables.
 */
@SuppressWarnings("serial")
public class ArgoUpgradeAction2068 extends AbstractUpgradeAction {

    public MessageCollector upgradeTask() {

        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        _dbHelper.databaseType();

        //Bizunit
        upgradeTable("ref_bizunit_scoped", "id", "reference_set, role", "uq_bizusc_idx", messageCollector);
        //Carrier service
        upgradeTable("ref_carrier_service", "id", "reference_set","uq_crsvc_idx", messageCollector);
        //Commodity
        upgradeTable("ref_commodity" , "id","reference_set","uq_comdy_idx", messageCollector);
        // Ref eq components 
        upgradeTable("ref_eq_components" , "id","reference_set","uq_eqcmp_idx", messageCollector);
        // Ref Equip damage types 
        upgradeTable("ref_equip_damage_types" , "id","reference_set","uq_eqdamg_idx", messageCollector);
        // Ref equip features 
        upgradeTable("ref_equip_features" , "id","reference_set","uq_eafeat_idx", messageCollector);
        // Ref equip grades 
        upgradeTable("ref_equip_grades" , "id","reference_set","uq_eqgrd_idx", messageCollector);
        // Ref equip prefixes 
        upgradeTable("ref_equip_prefixes" , "prefix","reference_set","uq_eqprf_idx", messageCollector);
        // Ref equip type 
        upgradeTable("ref_equip_type" , "id","reference_set","uq_eqtyp_idx", messageCollector);
        // Ref equipment
        upgradeTable("ref_equipment" , "id","scope","uq_eqpmt_idx", messageCollector);
        // Ref groups 
        upgradeTable("ref_groups" , "id","reference_set","uq_grp_idx", messageCollector);
        // Ref Routing Point 
        upgradeTable("ref_routing_point" , "id","reference_set","uq_rtpt_idx", messageCollector);
        // Ref special stows 
        upgradeTable("ref_special_stows" , "id","reference_set","uq_stows_idx", messageCollector);
        // Ref Unloc code 
        upgradeTable("ref_unloc_code" , "id","reference_set","uq_unlcc_idx", messageCollector);

        return messageCollector;
    }

    /**
     * For ("ref_commodity", "id", "reference_set", "uq_comdy_idx") this returns "ALTER TABLE
     * ref_commodity ADD CONSTRAINT uq_comdy_idx UNIQUE (id, reference_set)", so the index name
     * argument becomes the constraint name.
     */
    private String createUniqueConstraintSql(String inTableName, String inCol1,String inCol2, String inIndexName) {
        String s = "ALTER TABLE " + inTableName + " ADD CONSTRAINT " + inIndexName + " UNIQUE" + " (" + inCol1 + ", " + inCol2 + ")";
        return s;
    }

    
    private void upgradeTable(String inTableName, String inCol1,String inCol2, String inIndexName, MessageCollector inMessageCollector) {

        LOGGER.warn("Adding unique constraint to reference table " + inTableName);
        JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
        try {
            String updateSql = createUniqueConstraintSql(inTableName, inCol1, inCol2, inIndexName);
            jt.update(updateSql);

        } catch (BadSqlGrammarException e) {
            LOGGER.error("upgradeTable: Generated SQL was rejected, could not add constraint to table " + inTableName + " exception:" + e);
        } catch (Exception e) {
                LOGGER.error("upgradeTable: Problem adding unique constraint: " + e + " ==> duplicate keys probably exist in table " + inTableName);
        }
    }

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    private Integer _buildNumber = new Integer(2068);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction2068.class);
}
