package com.talbero.spatial.upgrade;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import org.apache.log4j.Logger;

/**
 * Base of the upgrade actions that touch tables holding spatial (geometry) columns.
 */
public abstract class SpatialUpgradeActionBase extends AbstractUpgradeAction {

    /**
     * Registers the geometry metadata of the column when the database has none for it yet.
     *
     * @return true when the metadata was created, false when it was already there
     */
    protected boolean createGeometryMetadataIfNeeded(String inTableName, String inColumnName) {
        if (getDbHelper().isGeometryMetadataExists(inTableName, inColumnName)) {
            LOGGER.info("geometry metadata of " + inTableName + "." + inColumnName + " already exists");
            return false;
        }
        Boolean created = getDbHelper().createGeometryMetadataIfNotExists(inTableName, inColumnName);
        LOGGER.info("geometry metadata of " + inTableName + "." + inColumnName + " created: " + created);
        return Boolean.TRUE.equals(created);
    }

    private static final Logger LOGGER = Logger.getLogger(SpatialUpgradeActionBase.class);
}
