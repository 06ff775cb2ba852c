/*
 * Upgrade step for build 302009 that runs in one transaction as the system user. It loads every
 * XpeAg entity and replaces each occurrence of the character U+FFFD with "%" in the category,
 * discharge port and vessel reference fields. The collector returned by the persistence template
 * is passed back to the caller unchanged.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.business.xps.model.XpeAg;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Convert invalid chars (0xFFFD) found in Argo columns into %
 *
 * Only 3 fields :  AgCategory,  AgDischargePort, AgVesselRef
 */
public class ArgoUpgradeAction302009 extends AbstractUpgradeAction {

    public ArgoUpgradeAction302009() {
    }

    /**
     * Returns the build number this step is tied to.
     */
    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }

    public MessageCollector upgradeTask() {
        LOGGER.warn("Starting " + this.getClass().getSimpleName());
        // The system user context gives the step a user without relying on a logged-in session.
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        // All reads and setter calls below happen inside the callback's doInTransaction.
        MessageCollector messageCollector = pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                String controlChars = "\uFFFD";
                String percentage = "%";
                // The domain query has no filter, so every XpeAg row is loaded.
                DomainQuery dq = QueryUtils.createDomainQuery("XpeAg");
                List<XpeAg> entityList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
                if (!entityList.isEmpty()) {
                    for(XpeAg xpeAg : entityList) {
                        if (xpeAg.getAgCategory().contains(controlChars)) {
                            xpeAg.setAgCategory( xpeAg.getAgCategory().replaceAll(controlChars, percentage));
                        }
                        if (xpeAg.getAgDischargePort().contains(controlChars)) {
                            xpeAg.setAgDischargePort( xpeAg.getAgDischargePort().replaceAll(controlChars, percentage));
                        }
                        if (xpeAg.getAgVesselRef().contains(controlChars)) {
                            xpeAg.setAgVesselRef( xpeAg.getAgVesselRef().replaceAll(controlChars, percentage));
                        }
                    }
                }
            }
        });
        // Both branches return the same collector; the only difference is that the finish message
        // is logged when there are no errors.
        if (!messageCollector.hasError()) {
            LOGGER.warn(this.getClass().getSimpleName()  + " finished");
            return messageCollector;
        } else {
            return messageCollector;
        }
    }
    private static final Logger LOGGER = Logger.getLogger(com.talbero.argo.upgrade.actions.ArgoUpgradeAction302009.class);
    private static final Integer BUILD_NUMBER = 302009;

}
