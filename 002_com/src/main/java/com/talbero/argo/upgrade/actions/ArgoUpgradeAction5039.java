/*
 * For each Group, moves the single obsolete trucking company into the group's set of business
 * units, inside one transaction run as the system user. upgradeTask wraps the work in a
 * PersistenceTemplate callback. Inside it, a Group domain query with instance security and scoping
 * turned off loads all groups. Groups with a non-null obsolete trucking company get a one-element
 * set and the old field cleared; the others are left as they are. The collector returned by the
 * template carries any errors, which trigger an extra warning before it is returned.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.reference.Group;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.time.CodeTimer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ArgoUpgradeAction5039 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        LOGGER.warn("Upgrade action ArgoUpgradeAction5039 started: updating Groups: convert to a Set of trucking companies'");
        CodeTimer ct = new CodeTimer(LOGGER, Level.WARN);

        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector message = pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                DomainQuery dq = QueryUtils.createDomainQuery("Group");
                // Scoping is turned off both on the query and on the transaction parameters bound
                // to the thread, so the query is not narrowed to the current scope.
                dq.setBypassInstanceSecurity(true);
                dq.setScopingEnabled(false);
                TransactionParms tp = TransactionParms.getBoundParms();
                tp.setScopingEnabled(false);
                HibernateApi hibApi = HibernateApi.getInstance();
                List groups = hibApi.findEntitiesByDomainQuery(dq);
                for (int i = 0; i < groups.size(); i++) {
                    Group group = (Group) groups.get(i);
                    ScopedBizUnit bzu = group.getGrpObsoleteTruckingCompany();
                    // Only groups that still have the old single value are changed.
                    if (bzu != null) {
                        Set bzuSet = new HashSet();
                        bzuSet.add(bzu);
                        // GRP_BZU_SET is set to a new set holding only this one unit.
                        group.setFieldValue(ArgoRefField.GRP_BZU_SET, bzuSet);
                        // Clearing the old field means a second run finds null and skips the
                        // group.
                        group.setFieldValue(ArgoRefField.GRP_OBSOLETE_TRUCKING_COMPANY, null);
                    }
                }
            }
        });

        ct.report("munged all Groups to have a set of Trucking Companies");

        // Errors raised inside the callback come back in this collector instead of being thrown.
        if (message.hasError()) {
            LOGGER.warn("upgradeTask for action ArgoUpgradeAction5039: failed upgrade with severe errors");
        }

        LOGGER.warn("Upgrade action ArgoUpgradeAction5039 completed");
        return message;
    }

    private Integer _buildNumber = new Integer(5039);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction5039.class);
}
