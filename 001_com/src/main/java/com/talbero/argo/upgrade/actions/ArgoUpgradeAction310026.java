/*
 * Build 310026 upgrade step. As the system user, it runs PointCall.deleteObsoletePointCalls inside
 * one persistence callback and returns the template's message collector as its result.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.business.reference.PointCall;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Added handling for upgrading point call. Delete obsolete remnants, if any.
 *
 */
public class ArgoUpgradeAction310026 extends AbstractUpgradeAction {

    /**
     * Get this action's build version
     *
     * @return An Integer value specifying the build version.
     */
    @Override
    public Integer getBuildNumber() {
        // The build number comes from the instance field below rather than a constant.
        return _buildNumber;
    }


    @Nullable
    @Override
    public MessageCollector upgradeTask() {
        LOGGER.info("ArgoUpgradeAction310026: Deleting obsolete point call remnants if any..");
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());

        // The collector from invoke is returned directly, with no error check or closing log.
        return pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                PointCall.deleteObsoletePointCalls();
            }
        });
    }

    private Integer _buildNumber = 310026;
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction310026.class);

}
