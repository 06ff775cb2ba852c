/*
 * Fills unset enum fields on every CraneActivity entity as the build 320001 step. Inside one
 * transaction run under the system user context, it loads all CraneActivity rows through a domain
 * query and wraps each in an XprwCraneActivity mediator. For each of the category, kind,
 * positioning and plan-status enums that is null, it calls the matching no-argument mediator
 * setter. Exceptions from the transaction are recorded in the returned collector rather than
 * thrown.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.business.model.XprwCraneActivity;
import com.talbero.argo.business.xps.model.CraneActivity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Fills in missing enum values on existing CraneActivity entities.
 */

public class ArgoUpgradeAction320001 extends AbstractUpgradeAction {

  private final static int BUILD_NUMBER = 320001;

  @Override
  public Integer getBuildNumber() {
    return BUILD_NUMBER;
  }

  @Nullable
  public MessageCollector upgradeTask() {
    LogUtils.forceLogAtInfo(LOGGER, "ArgoUpgradeAction320001: Start...");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    try {
      PersistenceTemplate persistenceTemplate = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
      persistenceTemplate.invoke(new CarinaPersistenceCallback() {
        @Override
        protected void doInTransaction() {
          DomainQuery domainQuery = QueryUtils.createDomainQuery("CraneActivity");
          HibernateApi hibernateApi = HibernateApi.getInstance();
          int upgraded = 0;
          for (Object o : hibernateApi.findEntitiesByDomainQuery(domainQuery)) {
            boolean isUpgradeRow = false;
            CraneActivity ca = (CraneActivity) o;
            XprwCraneActivity mediator = new XprwCraneActivity(ca);
            // Only null fields are touched; fields already set on an entity keep their values.
            if (ca.getCraneactivityCategoryEnum() == null) {
              mediator.setCraneactivityCategory();
              isUpgradeRow = true;
            }
            if (ca.getCraneactivityKindEnum() == null) {
              mediator.setCraneactivityKind();
              isUpgradeRow = true;
            }
            // Filling positioning or plan status does not set isUpgradeRow, so the logged count
            // covers only entities that lacked category or kind. Example: an entity missing only
            // its plan status is filled but not counted, and the log can read "upgraded 0" even
            // when such entities were changed.
            if (ca.getCraneactivityPositioningEnum() == null) {
              mediator.setCraneactivityPositioning();
            }
            if (ca.getCraneactivityPlanStatusEnum() == null) {
              mediator.setCraneactivityPlanStatus();
            }
            if (isUpgradeRow) {
              ++upgraded;
            }
          }
          LOGGER.info("upgraded " + upgraded + " CraneActivity entity(s)");
        }
      });
    } catch (Exception ex) {
      messageCollector.registerExceptions(ex);
    }
    LogUtils.forceLogAtInfo(LOGGER, "ArgoUpgradeAction320001: End!");
    return messageCollector;
  }

  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction320001.class);

}
