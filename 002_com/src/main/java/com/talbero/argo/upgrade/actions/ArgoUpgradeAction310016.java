/*
 * Sets the uncompleted-work sort of every point of work to sequence order. All PointOfWork
 * entities are loaded with a domain query and changed inside one persistence callback run as the
 * system user. No explicit save is made, so writing the change is left to that callback's
 * transaction. The returned collector gets no message here, and any exception from invoke
 * propagates to the caller.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.business.atoms.PowUncompletedWorkSortEnum;
import com.talbero.argo.business.xps.model.PointOfWork;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.List;

public class ArgoUpgradeAction310016 extends AbstractUpgradeAction {
  @Override
  public Integer getBuildNumber() {
    return BUILD_NUMBER;//310016
  }

  public MessageCollector upgradeTask() {
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    // Declared final so the anonymous callback can read it.
    final DomainQuery dm = QueryUtils.createDomainQuery("PointOfWork");
    PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
    pt.invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        List entities = HibernateApi.getInstance().findEntitiesByDomainQuery(dm);
        for (Object entity : entities) {
          PointOfWork pow = (PointOfWork) entity;
          pow.setPointofworkUncompletedWorkSort(PowUncompletedWorkSortEnum.SEQORDER);
        }
      }
    });

    return messageCollector;
  }

  private static final Integer BUILD_NUMBER = 310016;
}
