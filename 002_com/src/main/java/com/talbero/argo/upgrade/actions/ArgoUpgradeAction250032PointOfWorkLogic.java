/*
 * Brings every PointOfWork's dispatch-mode and QC-last-move-type enum properties into line with
 * their numeric XPS values, inside one transaction run as the system user. An enum that is null,
 * or that differs from the instance AtomizedEnumXpsConverter finds for the numeric value, is
 * rebuilt by the matching FromXps setter. Messages collected by the transaction are then copied
 * into the caller's collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.business.atoms.PowDispatchModeEnum;
import com.talbero.argo.business.atoms.WiMoveKindEnum;
import com.talbero.argo.business.xps.model.AtomizedEnumXpsConverter;
import com.talbero.argo.business.xps.model.PointOfWork;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ArgoUpgradeAction250032PointOfWorkLogic implements IArgoUpgradeActionLogic {

  @Override
  public void upgrade(@NotNull final MessageCollector inOutMessageCollector) {
    PersistenceTemplate persistenceTemplate = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
    MessageCollector sqlExecutionMessageCollector = persistenceTemplate.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        DomainQuery dq = QueryUtils.createDomainQuery("PointOfWork");
        List results = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

        for (Object result : results) {
          PointOfWork pow = (PointOfWork) result;

          // The null check comes first so equals is never called on a null enum. STOP here, and
          // Other in the next check, are passed as the last argument to findEnumInstance.
          if (pow.getPointofworkDispatchModeEnum() == null
              || !pow.getPointofworkDispatchModeEnum()
              .equals(AtomizedEnumXpsConverter.findEnumInstance(
                  pow.getPointofworkDispatchMode(), PowDispatchModeEnum.getEnumList(), PowDispatchModeEnum.STOP))) {
            pow.setPointofworkDispatchModeEnumFromXps();
          }
          if (pow.getPointofworkQcLastMoveTypeEnum() == null
              || !pow.getPointofworkQcLastMoveTypeEnum()
              .equals(AtomizedEnumXpsConverter.findEnumInstance(
                  pow.getPointofworkQcLastMoveType(), WiMoveKindEnum.getEnumList(), WiMoveKindEnum.Other))) {
            pow.setPointofworkQcLastMoveTypeEnumFromXps();
          }
        }
      }
    });
    // Copying happens after invoke returns, so the transaction's messages reach the caller's
    // collector only once it has finished.
    for(Object userMessageObject : sqlExecutionMessageCollector.getMessages()) {
      UserMessage userMessage = (UserMessage)userMessageObject;
      inOutMessageCollector.appendMessage(userMessage);
    }
  }
}
