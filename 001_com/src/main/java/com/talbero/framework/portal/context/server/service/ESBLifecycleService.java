/*
 * Starts and stops the ESB messaging layer around the ActiveMQ broker. initialize reads the
 * broker's VM URL, retrying once, and uses it to set up the connection and expired-message
 * listeners. It then forces creation of the esbManager bean, purges ESB queues, starts the JMS
 * broadcast producer and sets the initialized flag. dispose works in reverse: it stops the
 * producer and temporary-queue connections, and handles the expired-message listener and ESB
 * manager only if those singletons were created. It then stops client connections, the broker and
 * the broker service, and clears the flag.
 */
package com.talbero.framework.portal.context.server.service;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.esb.listeners.ActiveMQBrokerConnectionListener;
import com.talbero.framework.esb.listeners.ExpiredMessageListener;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.esb.server.EsbJmsBroadcastProducer;
import com.talbero.framework.esb.server.IESBManager;
import com.talbero.framework.esb.server.TemporaryQueueConnectionManager;
import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.util.BeanFactoryUtil;

import org.apache.activemq.broker.Broker;
import org.apache.activemq.broker.Connection;
import org.apache.activemq.thread.DefaultThreadPools;
import org.apache.activemq.xbean.XBeanBrokerService;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Installs an ActiveMQ connection listener to log connections/disconnections.
 * Initializes the ESB system.
 */
public class ESBLifecycleService extends AbstractLifecycleService {

   /**
    * The bean id of this bean.
    */
   public static final String BEAN_ID = "esbLifecycleService";

   /**
    * The broadcast producer for ESB jms.
    */
   private final EsbJmsBroadcastProducer _esbJmsBroadcastProducer;


   /**
    * The producer is injected and declared not null; both initialize and dispose call it directly.
    */
   public ESBLifecycleService(@NotNull EsbJmsBroadcastProducer inEsbJmsBroadcastProducer) {
      _esbJmsBroadcastProducer = inEsbJmsBroadcastProducer;
   }


   @Override
   public void initialize(final IServerConfig inConfig) {
      super.initialize(inConfig);
      // Stays null if both attempts fail; the listeners are then skipped but the rest of
      // initialize still runs.
      String vmUrl = null;
      try {
         XBeanBrokerService bean = (XBeanBrokerService) Roastery.getBean("amqBrokerService");

         vmUrl = bean.getAdminView().getVMURL();
      } catch (Exception inE) {
         LOGGER.warn("ActiveMQ broker failed to start up.  Try one more time.");
         // The retry looks the bean up again and reads the URL once more, with no delay between
         // attempts.
         XBeanBrokerService bean = (XBeanBrokerService) Roastery.getBean("amqBrokerService");
         try {
            vmUrl = bean.getAdminView().getVMURL();
         } catch (Exception inE2) {
            //Second failure - just skip it and let the error be reported below.
         }
      }
      if (vmUrl != null) {
         // Both listeners are initialized with the same VM URL.
         ActiveMQBrokerConnectionListener connectionListener = (ActiveMQBrokerConnectionListener) Roastery.getBean(ActiveMQBrokerConnectionListener.BEAN_ID);
         connectionListener.init(vmUrl);
         ((ExpiredMessageListener) Roastery.getBean(ExpiredMessageListener.BEAN_ID)).init(vmUrl);
      } else {
         LOGGER.error("Connection and Expiration listeners are not initialized.");
      }
      //instantiate esbManager
      Roastery.getBean("esbManager");
      // Durable topic queues are purged only when this node reports TRUE as centre; FALSE or an
      // unknown state skips the purge.
      if (BooleanTriStateEnum.TRUE.equals(ESBServerHelper.isCurrentNodeAsCenter())) {
         ESBServerHelper.purgeEsbDurableTopicQueues();
      }
      // The aggregate cluster queue is purged on every node.
      ESBServerHelper.purgeEsbAggregateClusterQueue();
      _esbJmsBroadcastProducer.initializeJmsBroadcastProducer();

      // Reached only when no step above throws, so a failure leaves the flag false.
      setInitialized(true);
   }


   @Override
   public void dispose(IServerConfig inConfig) {
      // The producer stops first, before any connections or the broker go away.
      _esbJmsBroadcastProducer.stopJmsBroadcastProducer();
      TemporaryQueueConnectionManager.shutdown();
      // Checking instantiation first avoids a getBean call that would create a singleton only to
      // destroy it; the esbManager check below works the same way.
      if (BeanFactoryUtil.isSingletonBeanInstantiated(Roastery.getBeanFactory(), ExpiredMessageListener.BEAN_ID)) {
         ((ExpiredMessageListener) Roastery.getBean(ExpiredMessageListener.BEAN_ID)).destroy();
      }
      //Cleanup mule connections
      if (BeanFactoryUtil.isSingletonBeanInstantiated(Roastery.getBeanFactory(),"esbManager")) {
         IESBManager manager = (IESBManager) Roastery.getBean("esbManager");
         try {
            //Calling this prevents the retry on shutdown
            manager.setSkipRetry(true);
            // Failures are logged and shutdown continues with the broker.
            manager.stopMuleServer();
         } catch (Throwable anyException) {
            LOGGER.error("Unexpected error shutting down mule server: " + anyException);
         }
      }
      //Shutdown ActiveMQ
      XBeanBrokerService bean = (XBeanBrokerService) Roastery.getBean("amqBrokerService");
      // A missing or already-stopped broker service skips the whole broker shutdown.
      if (bean != null && !bean.isStopped()) {
         try {
            bean.setStart(false); //Prevent re-start during stop
            Broker broker = bean.getBroker();
            if (!broker.isStopped()) { //the broker can be stopped without the bean knowing
               // Each live client connection is stopped before the broker itself.
               Connection[] connections = broker.getClients();
               for (Connection connection : connections) {
                  connection.stop(); //tell all LIVE connections they are out of the game
               }
               broker.stop(); //This stops just the broker
            }
            bean.stop();
            // ActiveMQ's shared task-runner threads are shut down after the service stops, then
            // the bean is destroyed.
            DefaultThreadPools.getDefaultTaskRunnerFactory().shutdown();
            bean.destroy();
         } catch (Exception e) {
            // An exception skips the remaining broker steps, but the flag is still cleared below.
            LOGGER.error("Unexpected error stopping activemq broker: " + e, e);
         }
      }
      // Cleared whatever the outcome of the steps above.
      setInitialized(false);
   }

   /**
    * The allowed duration in which the jms broadcast message shall be valid.
    */
   public static final String DEFAULT_BROADCAST_MSG_EXPIRATION = "com.talbero.broadcast_message_expiration_ms";

   private static final Logger LOGGER = Logger.getLogger(ESBLifecycleService.class);
}
