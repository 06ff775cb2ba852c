/*
 * Supplies default lifecycle behaviour for container services. initialize and dispose do nothing,
 * init errors abort by default, and each instance holds an initialized flag that callers set and
 * read. Subclasses override only the hooks they need. The static helper logStartupMessages runs a
 * persistence transaction as the given user context. It finds the NodeConfig record whose node
 * name matches the configured node and appends a head, the collector's text and a tail to that
 * record's startup-errors field, capped at 4000 characters.
 */
package com.talbero.framework.portal.context.server.service;

import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.framework.SystemField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.server.ILifecycleService;
import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.message.MessageCollector;

import org.apache.log4j.Logger;

/**
 * Base class for implementing container service lifecycles
 *
 */
public abstract class AbstractLifecycleService implements ILifecycleService {

   @Override
   public void initialize(final IServerConfig inConfig) {
   }

   @Override
   public void dispose(final IServerConfig inConfig) {
   }

   @Override
   public boolean abortOnInitError() {
      // Defaults to true; ApplicationHealthLifecycleService and InitialFrameworkLifecycleService
      // override it to return false.
      return true;
   }

   @Override
   public boolean hasInitialized() {
      return _hasInitialized;
   }

   @Override
   public void setInitialized(final boolean inInitialized) {
      // Only stores the flag; this class never sets it itself, so subclasses decide when it
      // becomes true, as ESBLifecycleService does at the end of initialize and undoes in dispose.
      _hasInitialized = inInitialized;
   }

   /**
    * Appends the current status of the MessageCollector to the field named 'nodecfgStartupErrors' in the
    * {@link com.talbero.carina.diagnostic.business.NodeConfig} object of the current node, truncated to 4000 characters.
    */
   protected static void logStartupMessages(final IServerConfig inConfig, final UserContext inUserContext, final String inHead,
                                            final String inTail, final MessageCollector inMc) {
      PersistenceTemplate template = new PersistenceTemplate(inUserContext);
      // invoke reports the transaction's outcome in a MessageCollector; an error is only logged
      // below, so a failure here never reaches the caller.
      MessageCollector messageCollector = template.invoke(new CarinaPersistenceCallback() {

         protected void doInTransaction() {
            HibernateApi hibernateApi = HibernateApi.getInstance();
            // Matches the record by equality on the node-name field; getUniqueEntityByDomainQuery
            // expects at most one match.
            DomainQuery dq = QueryUtils.createDomainQuery("NodeConfig").addDqPredicate(PredicateFactory.eq(SystemField.NODECFG_NODE_NAME, inConfig.getNodeName()));
            NodeConfig currentNode = (NodeConfig) hibernateApi.getUniqueEntityByDomainQuery(dq);
            // When no record exists for this node, nothing is written and no error is recorded.
            if (currentNode != null) {
               String startupMsgs = currentNode.getNodecfgStartupErrors();
               // Null parts become empty strings and the collector contributes its string form;
               // for example existing "A", head "[", collector text "B" and tail "]" give "A[B]".
               String newStartupMsg = (startupMsgs == null ? "" : startupMsgs) + (inHead == null ? "" : inHead) + inMc + (inTail == null ? "" : inTail);
               // Keeps only the first 4000 characters, so once the field is full, newly appended
               // text is what gets cut: a 4100-character result loses its last 100.
               newStartupMsg = newStartupMsg.substring(0, Math.min(newStartupMsg.length(), 4000));
               currentNode.setFieldValue(SystemField.NODECFG_STARTUP_ERRORS, newStartupMsg);
            }
         }
      });
      if (messageCollector.hasError()) {
         LOGGER.error("Could not log startup messages.");
      }
   }

   private static final Logger LOGGER = Logger.getLogger(AbstractLifecycleService.class);
   /**
    * Backs hasInitialized; false until setInitialized(true) is called.
    */
   private boolean _hasInitialized;

}
