/*
 * Keeps this node's record in the cluster services store current. initialize takes the JMS port
 * from the broker's socket URL and registers or updates the node through the cluster service
 * facade. It then schedules a heartbeat task on a single-thread executor, at the interval given by
 * the inactivity policy, with the first run immediate. Each heartbeat either updates the record
 * directly or publishes the node status to a cluster topic. Which path it takes depends on a
 * static flag, the broker config's node type and whether the bridge ESB context runs. dispose
 * marks the node shut down and stops the executor.
 */
package com.talbero.framework.portal.context.server.service;

import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.carina.diagnostic.business.PerformanceMonitor;
import com.talbero.carina.diagnostic.remote.IClusterNodeInactivityPolicy;
import com.talbero.carina.diagnostic.remote.IClusterServiceBizFacade;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.client.IESBClient;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.activemq.broker.BrokerService;
import org.apache.log4j.Logger;

public class ClusterNodeLifecycleService extends AbstractLifecycleService {

   /**
    * Start a heartbeat for this service. keep it active in the database.
    */

   @Override
   public void initialize(IServerConfig inConfig) {
      IClusterServiceBizFacade clusterServiceBizFacade = (IClusterServiceBizFacade) PortalApplicationContext.getBean("clusterServiceBizFacade");
      BrokerService broker = (BrokerService) Roastery.getBean("amqBrokerService");
      // May be null, in which case no port is derived and jmsPort stays null.
      String socketURL = broker.getDefaultSocketURIString();
      Integer jmsPort = null;
      if (socketURL != null) {
         try {
            String port = socketURL.substring(socketURL.lastIndexOf(":") + 1, socketURL.length());
            jmsPort = Integer.parseInt(port);
         }
         catch (Exception e) {
            LOGGER.error(e);
         }
      }
      // Registers the node once before scheduling, so the task starts with a record key; the
      // facade's collector is not inspected here.
      Serializable clusterServicesGkey = clusterServiceBizFacade.addOrUpdateClusterNode(UserContextUtils.getSystemUserContext(),
            MessageCollectorFactory.createMessageCollector(),
            inConfig.getNodeName(),
            inConfig.getHostAddress(),
            inConfig.getMacAddress(), jmsPort);

      // The task gets the key returned above; later direct updates replace it with the value each
      // call returns.
      ClusterNodeHeartbeatTask heartbeatTask = new ClusterNodeHeartbeatTask(UserContextUtils.getSystemUserContext(), clusterServicesGkey, inConfig, jmsPort);
      // Held in a field so stopHeartbeat can shut it down; a single thread means heartbeats never
      // overlap.
      _heartbeatExecutor = Executors.newSingleThreadScheduledExecutor();

      IClusterNodeInactivityPolicy inactivityPolicy = (IClusterNodeInactivityPolicy) PortalApplicationContext.getBean("clusterNodeInactivityPolicy");

      // Zero initial delay runs the first heartbeat at once; at a fixed rate, a run that exceeds
      // the period delays the next one rather than running concurrently.
      _heartbeatExecutor.scheduleAtFixedRate(heartbeatTask, 0, inactivityPolicy.getHeartbeatDurationInMillis(), TimeUnit.MILLISECONDS);
      // Stored in a static field so the static nested task can read it when choosing its update
      // path.
      _disableMule = ((ESBActiveMQConfigGenerator) Roastery.getBean("amqConfigParser")).isDisableMule();
   }

   /**
    * Mark the clusternode services name as shutdown and stop heartbeat.
    *
    * @param inConfig the service configuration.
    */
   @Override
   public void dispose(IServerConfig inConfig) {
      IClusterServiceBizFacade clusterServiceBizFacade = (IClusterServiceBizFacade) PortalApplicationContext.getBean("clusterServiceBizFacade");
      MessageCollector mc = MessageCollectorFactory.createMessageCollector();

      // The node key comes from ClusterNodeUtils' unique constant node name, not from
      // inConfig.getNodeName().
      clusterServiceBizFacade.shutdownClusterNode(UserContextUtils.getSystemUserContext(),
            mc,
            ClusterService.getClusterNodeKey(ClusterNodeUtils.getUniqueConstantNodeName())
      );
      // Called after the shutdown is recorded; see stopHeartbeat for how a running heartbeat is
      // stopped.
      stopHeartbeat();
   }

   /**
    * Task registered with scheduler to update this servers record in the clusterservices table.
    */
   private static class ClusterNodeHeartbeatTask implements Runnable {
      private UserContext _uc;

      private final IServerConfig _config;

      /**
       * Record key of this node; the direct path overwrites it and the message path sends it as
       * the payload.
       */
      private Serializable _clusterServicesGkey;

      /**
       * Supplies the CPU usage sent in each status message.
       */
      private PerformanceMonitor _performanceMonitor;
      private Integer _jmsPort;
      /**
       * Read once from the inactivity policy at construction and sent as the message's timeToLive.
       */
      private long _inactiveTimeInMs;

      private ClusterNodeHeartbeatTask(UserContext inUc, Serializable inClusterServicesGkey, IServerConfig inConfig, Integer inJmsPort) {
         _clusterServicesGkey = inClusterServicesGkey;
         _uc = inUc;
         _performanceMonitor = new PerformanceMonitor();
         _config = inConfig;
         _jmsPort = inJmsPort;
         IClusterNodeInactivityPolicy inactivityPolicy = (IClusterNodeInactivityPolicy) PortalApplicationContext.getBean("clusterNodeInactivityPolicy");
         _inactiveTimeInMs = inactivityPolicy.getAllowedInactiveTimeInMillis();
      }

      public void run() {
         try {
            IESBClient esbClient = (IESBClient) Roastery.getBean("esbClient");
            // Direct update is chosen when the static flag is false or the broker config has no
            // node type, and the bridge ESB context is not reported TRUE. For example, flag true
            // with a node type set, or a bridge reported TRUE, both lead to the message path;
            // FALSE or an unknown bridge state counts as not running.
            if ((!_disableMule || ((ESBActiveMQConfigGenerator) Roastery.getBean("amqConfigParser")).getNodeType() == null)
                  && !BooleanTriStateEnum.TRUE.equals(ESBServerHelper.isESBContextRunning(EsbConfigurationTypeEnum.N4_BRIDGE, null))) {
               IClusterServiceBizFacade clusterServiceBizFacade = (IClusterServiceBizFacade) PortalApplicationContext.getBean("clusterServiceBizFacade");
               MessageCollector mc = MessageCollectorFactory.createMessageCollector();
               // Keeps the key returned by this update for later runs and messages.
               _clusterServicesGkey = clusterServiceBizFacade.addOrUpdateClusterNode(_uc,
                     mc,
                     _config.getNodeName(),
                     _config.getHostAddress(),
                     _config.getMacAddress(), _jmsPort);
               // Errors from the facade are only logged; the next scheduled run tries again.
               if (mc.hasError()) {
                  LOGGER.error("Unable to update this nodes Heartbeat status in the database part addOrUpdateClusterNode" + mc.getMessages());
               }
            } else {
               // Message path: properties are keyed by system field ids, and the port is added
               // only when it was derived at startup.
               Map<String, Object> messageProperties = new HashMap<String, Object>();
               messageProperties.put("Sparcs_MessageChannel", UPDATE_NODE_STATUS);
               messageProperties.put(SystemField.CLUSTER_SERVICE_CPU_LOAD.getFieldId(), _performanceMonitor.getCpuUsage());
               messageProperties.put(SystemField.CLUSTER_SERVICE_NAME.getFieldId(), _config.getNodeName());
               messageProperties.put(SystemField.CLUSTER_SERVICE_I_P_ADDRESS.getFieldId(), _config.getHostAddress());
               messageProperties.put(SystemField.CLUSTER_SERVICE_MAC_ADDRESS.getFieldId(), _config.getMacAddress());
               if (_jmsPort != null) {
                  messageProperties.put(SystemField.CLUSTER_SERVICE_PORT.getFieldId(), _jmsPort);
               }
               messageProperties.put("timeToLive", _inactiveTimeInMs);
               // Sends the record key as the payload to the cluster topic through the external JMS
               // connector named in the address.
               esbClient.dispatchNotification(EsbConfigurationTypeEnum.N4_BRIDGE, "jms://topic:generalClusterTopic?connector=jmsExternalConnector", _clusterServicesGkey, messageProperties);

            }
         }
         catch (Throwable t) {
            // Catching Throwable keeps the schedule alive, because an exception escaping run would
            // cancel every later execution of this task.
            LOGGER.error("Unable to update this nodes Heartbeat status in the database." +
                  "  We should never get here:" +
                  CarinaUtils.getStackTrace(t));
         }
      }
   }


   private void stopHeartbeat() {
      if (_heartbeatExecutor != null) {
         // shutdownNow interrupts a heartbeat in progress and drops pending runs; nulling the
         // field makes a second call do nothing.
         _heartbeatExecutor.shutdownNow();
         _heartbeatExecutor = null;
      }
   }

   private static boolean _disableMule;


   /**
    * Null before initialize and after stopHeartbeat.
    */
   private ScheduledExecutorService _heartbeatExecutor;

   public static final String UPDATE_NODE_STATUS = "updateNodeStatus";

   private static final Logger LOGGER = Logger.getLogger(ClusterNodeLifecycleService.class);

}
