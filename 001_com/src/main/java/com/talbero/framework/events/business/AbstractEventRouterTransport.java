/*
 * Finds the peer nodes that other transports route component events to. The query runs inside a
 * PersistenceTemplate transaction, and its callback writes the result into a one-element array
 * that the outer method then reads. If the transaction reports an error, its messages are copied
 * into the caller's collector and an empty list is returned, so callers can simply loop over the
 * result. Subclasses supply the actual delivery through sendMessageToPeerNodes.
 */
package com.talbero.framework.events.business;

import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.Conjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;

import java.util.Collections;
import java.util.List;

public abstract class AbstractEventRouterTransport implements IComponentEventRouterTransport {

  protected List<NodeConfig> getActivePeerNodes(final UserContext inUserContext, final MessageCollector inOutMc) {
    // The anonymous callback cannot assign a local variable, so the query result is passed out
    // through this array slot.
    final Object[] response = new Object[1];
    PersistenceTemplate template = new PersistenceTemplate(inUserContext);
    MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        DomainQuery dq = QueryUtils.createDomainQuery("NodeConfig");
        Conjunction conjunction = PredicateFactory.conjunction();
        // Keeps only active servlet-mode nodes and excludes this node by its unique name, so an
        // event is never routed back to its initiator.
        conjunction.add(PredicateFactory.eq(SystemField.NODECFG_SERVER_MODE, ServerModeEnum.SERVLET))
            .add(PredicateFactory.eq(SystemField.NODECFG_STATUS, NodeStatusTypeEnum.ACTIVE))
            .add(PredicateFactory.ne(SystemField.NODECFG_NODE_NAME, ClusterNodeUtils.getUniqueNodeName()));
        dq.addDqPredicate(conjunction);
        response[0] = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
      }
    });

    if (mc.hasError()) {
      MessageCollectorUtils.appendMessages(inOutMc, mc);
      // Any partial result is discarded, so the caller gets no peers on error.
      return Collections.emptyList();
    }
    return (List<NodeConfig>) response[0];

  }
}
