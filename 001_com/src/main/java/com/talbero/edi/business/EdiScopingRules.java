package com.talbero.edi.business;

import com.talbero.argo.business.model.N4EntityScoper;
import com.talbero.edi.business.entity.EdiBatch;
import com.talbero.edi.business.entity.EdiInterchange;
import com.talbero.edi.business.entity.EdiJobDefinition;
import com.talbero.edi.business.entity.EdiJobSchedule;
import com.talbero.edi.business.entity.EdiMailbox;
import com.talbero.edi.business.entity.EdiMessageMap;
import com.talbero.edi.business.entity.EdiMessageType;
import com.talbero.edi.business.entity.EdiSegment;
import com.talbero.edi.business.entity.EdiSession;
import com.talbero.edi.business.entity.EdiSessionMailbox;
import com.talbero.edi.business.entity.EdiTradingPartner;
import com.talbero.edi.business.entity.EdiTransaction;
import com.talbero.edi.business.portal.communication.Outbox;
import com.talbero.framework.util.context.factory.AbstractBeanFactoryPostInitializer;

import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Registers the EDI entities with the entity scoper. None is narrowed by the user's facility, complex
 * or operator: the EDI configuration shows the trading partners of every complex, grouped by their
 * complex, with their sessions, and the batches and messages are reached through those.
 */
public class EdiScopingRules extends AbstractBeanFactoryPostInitializer {

  @Override
  public void postInitialize(ListableBeanFactory inFactory) {
    N4EntityScoper scoper = (N4EntityScoper) inFactory.getBean("entityScoper");

    // each entity is registered without a facility, complex or operator path
    // edi.business.entity
    scoper.registerCriteria(EdiBatch.class, null, null, null);
    scoper.registerCriteria(EdiInterchange.class, null, null, null);
    scoper.registerCriteria(EdiJobDefinition.class, null, null, null);
    scoper.registerCriteria(EdiJobSchedule.class, null, null, null);
    scoper.registerCriteria(EdiMailbox.class, null, null, null);
    scoper.registerCriteria(EdiMessageMap.class, null, null, null);
    scoper.registerCriteria(EdiMessageType.class, null, null, null);
    scoper.registerCriteria(EdiSegment.class, null, null, null);
    scoper.registerCriteria(EdiSession.class, null, null, null);
    scoper.registerCriteria(EdiSessionMailbox.class, null, null, null);
    scoper.registerCriteria(EdiTradingPartner.class, null, null, null);
    scoper.registerCriteria(EdiTransaction.class, null, null, null);

    // edi.business.portal.communication
    scoper.registerCriteria(Outbox.class, null, null, null);
  }
}
