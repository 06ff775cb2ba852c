/*
 * Moves each Group's single obsolete trucking company into a one-element set of business units, as
 * upgrade step 5039. upgradeTask runs a callback inside a PersistenceTemplate bound to the system
 * user context. The callback loads every Group through a domain query with instance security and
 * scoping turned off. For each group that has an obsolete trucking company, it stores that company
 * in the set field and clears the old field. The template returns the transaction's messages in a
 * collector, which upgradeTask checks for errors, logs and hands back after a timer reports the
 * elapsed time.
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


  @Override
  public MessageCollector upgradeTask() {

    LOGGER.warn("Upgrade action ArgoUpgradeAction5039 started: updating Groups: convert to a Set of trucking companies'");
    CodeTimer ct = new CodeTimer(LOGGER, Level.WARN);

    // Simple persistence callback accumulates messages in the collector that carries a boolean error status.
    PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());

    MessageCollector message = pt.invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {

        // Get ready to track groups, with all tests off.
        DomainQuery dq = QueryUtils.createDomainQuery("Group");
        dq.setBypassInstanceSecurity(true);
        dq.setScopingEnabled(false);
        // Scoping is turned off on the bound transaction parameters as well as on the query, so
        // neither level filters the groups loaded below.
        TransactionParms tp = TransactionParms.getBoundParms();
        tp.setScopingEnabled(false);
        HibernateApi hibApi = HibernateApi.getInstance();

        List groups = hibApi.findEntitiesByDomainQuery(dq);
        for (int i = 0; i < groups.size(); i++) {
          Group group = (Group) groups.get(i);
          
          ScopedBizUnit bzu = group.getGrpObsoleteTruckingCompany();
          // Groups without an obsolete trucking company are left untouched. Because the old field
          // is cleared once it has been copied, rerunning the step does not overwrite a set that
          // was already built.
          if (bzu != null) {
            Set bzuSet = new HashSet();
            bzuSet.add(bzu);
            group.setFieldValue(ArgoRefField.GRP_BZU_SET, bzuSet);
            group.setFieldValue(ArgoRefField.GRP_OBSOLETE_TRUCKING_COMPANY, null);
          }
        }
      }
    });
    ct.report("munged all Groups to have a set of Trucking Companies");

    // The error check only adds a log line; the collector is returned either way, so the caller
    // decides what an error means.
    if (message.hasError()) {
      LOGGER.warn("upgradeTask for action ArgoUpgradeAction5039: failed upgrade with severe errors");
    }

    LOGGER.warn("Upgrade action ArgoUpgradeAction5039 completed");

    return message;
  }

  private Integer _buildNumber = new Integer(5039);

  @SuppressWarnings({"UnusedDeclaration"})
  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction5039.class);
}
