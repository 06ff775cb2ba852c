/*
 * Widens the position id and position name columns in five Argo tables for build 380026. On
 * Oracle, it drops the spatial index on XPS_CHE before the alters and restores the geometry
 * metadata afterwards. Unlike actions that collect failures, this one rethrows them, and it forces
 * the logger to INFO for the run and then restores the previous level.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.spatial.upgrade.SpatialUpgradeActionBase;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;

/**
 *
 * ArgoUpgradeAction380026  class for the argo module :
 *
 * This class is responsible for increasing the length of pos_locid and pos_name columns in different tables of Argo module
 */
public class ArgoUpgradeAction380026 extends SpatialUpgradeActionBase {

    public Integer getBuildNumber() {
      return BUILD_NUMBER;
    }

    public MessageCollector upgradeTask() {
      // The level is saved so that the finally block can put it back after INFO is forced for this
      // run's progress lines.
      Level previousLevel = LOGGER.getLevel();
      LOGGER.setLevel(Level.INFO);

      MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

      try {
        LOGGER.info("Starting ArgoUpgradeAction380026");
        // the spatial index on LAST_POS_ANCHOR is dropped before altering and its metadata recreated afterwards
        if(_dbHelper.isDatabaseType(DatabaseType.ORACLE)) {
            _dbHelper.dropIndexIfExists("XPS_CHE", new String[]{"LAST_POS_ANCHOR"});
        }
        // Location ids widen to 20 characters and position names to 64, the same for the live
        // event table and the archive event table.
        _dbHelper.alterVarcharColumnLength("argo_chargeable_unit_events", "fm_pos_locid", 20);
        _dbHelper.alterVarcharColumnLength("argo_chargeable_unit_events", "to_pos_locid", 20);
        _dbHelper.alterVarcharColumnLength("argo_chargeable_unit_events", "fm_pos_name", 64);
        _dbHelper.alterVarcharColumnLength("argo_chargeable_unit_events", "to_pos_name", 64);

        _dbHelper.alterVarcharColumnLength("argo_ar_chargeable_unit_events", "fm_pos_locid", 20);
        _dbHelper.alterVarcharColumnLength("argo_ar_chargeable_unit_events", "to_pos_locid", 20);
        _dbHelper.alterVarcharColumnLength("argo_ar_chargeable_unit_events", "fm_pos_name", 64);
        _dbHelper.alterVarcharColumnLength("argo_ar_chargeable_unit_events", "to_pos_name", 64);

        _dbHelper.alterVarcharColumnLength("xps_ecevent", "locid", 20);
        _dbHelper.alterVarcharColumnLength("xps_ecevent", "laden_locid", 20);
        _dbHelper.alterVarcharColumnLength("xps_ecevent", "unladen_locid", 20);

        _dbHelper.alterVarcharColumnLength("xps_che", "last_pos_locid", 20);
        // The CHE position name gets 46 characters rather than the 64 used in the event tables.
        _dbHelper.alterVarcharColumnLength("xps_che", "last_pos_name", 46);

        _dbHelper.alterVarcharColumnLength("xps_ecalarm", "pos_loc_id", 20);

        if(_dbHelper.isDatabaseType(DatabaseType.ORACLE)) {
            // Runs only on Oracle, matching the earlier drop, so the spatial metadata for
            // LAST_POS_ANCHOR exists again.
            createGeometryMetadataIfNeeded("XPS_CHE", "LAST_POS_ANCHOR");
        }
        LOGGER.info("ArgoUpgradeAction380026 executed Successfully!");
      } catch (BadSqlGrammarException e) {
        LOGGER.error(e);
        // Grammar errors are rethrown unchanged after they are logged.
        throw e;
      } catch (Exception e) {
        LOGGER.error("Problem in increasing length of pos_locid and pos_name columns in tables of argo module : " + e);
        // Any other failure is rethrown wrapped, so callers see a RuntimeException with the
        // original exception as its cause.
        throw new RuntimeException("Problem in increasing length of pos_locid and pos_name columns in tables of argo module", e);
      } finally {
        LOGGER.setLevel(previousLevel);
      }
      // Returned empty, because this method adds no messages and failures leave by exception.
      return messageCollector;
    }

    /**
     * A static constant, so declaring it after the methods does not affect getBuildNumber.
     */
    private static final Integer BUILD_NUMBER = 380026;
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction380026.class);

}
