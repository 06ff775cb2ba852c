/*
 * Fills the nullable edstrategy column of xps_ar with 'Default' where it is null, but only when
 * the database helper reports that the column exists.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 *
 * This to set non-null values in xps_ar.edstrategy.
 */
public class ArgoUpgradeAction302006  extends  AbstractUpgradeAction{

    @Override
    public Integer getBuildNumber() { return BUILD_NUMBER; }

    public MessageCollector upgradeTask() {
        LOGGER.warn("Starting " + this.getClass().getSimpleName());
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        try{
            // Checking the column first lets the step run on schemas without it instead of issuing
            // an update on a missing column.
            if( _dbHelper.columnExists(TABLENAME, COLUMNAME))
            {
                String upgradeAction = "update " + TABLENAME + " set " + COLUMNAME +" = 'Default' " +
                                       "where " + COLUMNAME + " is null";
                _dbHelper.updateForObject(upgradeAction);
            }
        }
        catch(Exception e)
        {
            // Any failure, including a missing database helper, is only logged; it is not
            // registered in the returned collector, which stays empty.
            LOGGER.error(e);
        }

        LOGGER.warn(this.getClass().getSimpleName() + " finished");
        return mc;
    }


    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction302006.class);
    private static final Integer BUILD_NUMBER = 302006;
    private static final String TABLENAME = "xps_ar";
    private static final String COLUMNAME = "edstrategy";
}
