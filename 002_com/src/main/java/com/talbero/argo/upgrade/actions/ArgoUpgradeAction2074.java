/*
 * Adds a composite unique constraint to nineteen further reference tables in the business-group,
 * cargo, EDI, reference, inventory, order, rail, road, service and vessel areas, each pairing an
 * identifying column with reference_set. upgradeTask calls upgradeTable once per table in a fixed
 * order. upgradeTable builds an ALTER TABLE ... ADD CONSTRAINT ... UNIQUE statement through
 * createUniqueConstraintSql and runs it on a new JdbcTemplate over the helper's data source. Each
 * failure is logged and swallowed, so one bad table does not stop the rest, and these steps do not
 * propagate exceptions.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * This upgrade introduces unique constraints on the code of further reference data tables.
 */
@SuppressWarnings("serial")
public class ArgoUpgradeAction2074 extends AbstractUpgradeAction {

    public MessageCollector upgradeTask() {

        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        _dbHelper.databaseType();

        //Business area groups
        upgradeTable("argo_business_groups", "id", "reference_set","uq_bzgrp_idx", messageCollector);
        // Package Type
        upgradeTable("crg_package_type" , "id","reference_set","uq_pktyp_idx",  messageCollector);
        // Product Type
        upgradeTable("crg_product_type" , "id","reference_set","uq_prtyp_idx",  messageCollector);
        //EDI filter
        upgradeTable("edi_filter" , "name","reference_set","uq_filtr_idx", messageCollector);
        // EDI Message Mapping
        upgradeTable("edi_message_map" , "id","reference_set","uq_msmap_idx", messageCollector);
        // Reference placards
        upgradeTable("ref_placards" , "text","reference_set","uq_plcrd_idx", messageCollector);
        // Storage rule... 
        upgradeTable("inv_storage_rule" , "id","reference_set","uq_srule_idx", messageCollector);
        // equipment type groups
        upgradeTable("ord_eq_type_groups" , "id","reference_set","uq_etypg_idx", messageCollector);
        // Rail cars...
        upgradeTable("rail_cars" , "id","reference_set","uq_cars_idx", messageCollector);
        // Rail car types... 
        upgradeTable("rail_car_types" , "id","reference_set","uq_crtyp_idx", messageCollector);
        //Car geometry 
        upgradeTable("rail_car_geometries" , "id","reference_set","uq_crgeo_idx", messageCollector);
        // Road trucks
        upgradeTable("road_trucks" , "license_nbr","reference_set","uq_trck_idx", messageCollector);
        // Document types. 
        upgradeTable("road_document_types" , "id","reference_set","uq_doctp_idx", messageCollector);
        //Service event types
        upgradeTable("srv_event_types" , "id","reference_set","uq_event_idx", messageCollector);
        // Service flag types
        upgradeTable("srv_flag_types" , "id","reference_set","uq_flag_idx", messageCollector);
        // Service rules 
        upgradeTable("srv_rules" , "name","reference_set","uq_rules_idx", messageCollector);
        // Automatic update rules. 
        upgradeTable("srv_auto_update_rules" , "name","reference_set","uq_atupdr_idx", messageCollector);
        /// Vessel classes.
        upgradeTable("vsl_vessel_classes" , "id","reference_set","uq_vslcls_idx", messageCollector);
        /// Vessels.
        upgradeTable("vsl_vessels" , "id","reference_set","uq_vessl_idx", messageCollector);

        return messageCollector;
    }

    /**
     * For ("road_trucks", "license_nbr", "reference_set", "uq_trck_idx") this returns "ALTER TABLE
     * road_trucks ADD CONSTRAINT uq_trck_idx UNIQUE (license_nbr, reference_set)", so the key name
     * becomes the constraint name.
     */
    private String createUniqueConstraintSql(String inTableName, String inCol1,String inCol2, String inKeyName) {
        String s = "ALTER TABLE " + inTableName + " ADD CONSTRAINT " + inKeyName + " UNIQUE" + " (" + inCol1 + ", " + inCol2 + ")";
        return s;
    }

    
    
    private void upgradeTable(String inTableName, String inCol1,String inCol2, String inKeyName, MessageCollector inMessageCollector) {

        LOGGER.warn("Adding unique constraint to reference table " + inTableName);
        JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
        try {
            String updateSql = createUniqueConstraintSql(inTableName, inCol1, inCol2, inKeyName);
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

    private Integer _buildNumber = new Integer(2074);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction2074.class);
}
