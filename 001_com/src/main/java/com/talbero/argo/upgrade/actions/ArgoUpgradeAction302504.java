/*
 * Build 302504 upgrade step. As the system user, it runs one persistence callback that loads every
 * XpeAg entity and, in its category, discharge port and vessel reference, replaces each U+FFFD
 * character with a percent sign. The persistence template's message collector is the result.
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
 * The purpose of this action was to replace the invalid characters with % sign.
 * In xps_ag table, columns affected were ag_category, ag_dischargeport, and ag_vesselRef.
 *
 */
public class ArgoUpgradeAction302504 extends AbstractUpgradeAction {
  @Override
  public Integer getBuildNumber() {
    return BUILD_NUMBER;
  }

  @Override
  public MessageCollector upgradeTask() {
    LOGGER.warn("Starting " + getClass().getSimpleName());
    final PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
    // invoke runs the callback and returns the collector that the error check below reads.
    final MessageCollector messageCollector = pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {

          // replacing invalid char \ufffd in columns
          String controlChars = '\ufffd' + "";
          String percentage = '%' + "";
          final DomainQuery dq = QueryUtils.createDomainQuery("XpeAg");
          final List<XpeAg> entityList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

          if (!entityList.isEmpty()) {
            for (XpeAg xpeAg : entityList) {
              if (xpeAg.getAgCategory().contains(controlChars)) {
                xpeAg.setAgCategory(xpeAg.getAgCategory().replaceAll(controlChars, percentage));
              }
              if (xpeAg.getAgDischargePort().contains(controlChars)) {
                xpeAg.setAgDischargePort(xpeAg.getAgDischargePort().replaceAll(controlChars, percentage));
              }
              if (xpeAg.getAgVesselRef().contains(controlChars)) {
                xpeAg.setAgVesselRef(xpeAg.getAgVesselRef().replaceAll(controlChars, percentage));
              }
            }
          }
        }

    });
    // Both paths return the same collector; on error only the "finished" log line is skipped.
    if (messageCollector.hasError()) {
      return messageCollector;
    }
    LOGGER.warn(getClass().getSimpleName() + " finished");
    return messageCollector;
  }

  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction302504.class);
  private static final Integer BUILD_NUMBER = 302504;

}
