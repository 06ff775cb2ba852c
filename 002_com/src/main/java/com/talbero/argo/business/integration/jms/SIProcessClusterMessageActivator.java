/*
 * Handles cluster heartbeat messages as a Spring Integration service method, reading routing
 * values and host details from the message header map. NetworkNode messages register, update or
 * remove a node in the xps message handler for the scope named in Sparcs_Scope. updateNodeStatus
 * messages record a heartbeat with CPU load through the cluster service facade and re-register the
 * node when the facade reports nothing updated. Invalid payloads are logged and dropped without an
 * exception.
 */
package com.talbero.argo.business.integration.jms;

import com.talbero.carina.diagnostic.remote.IClusterServiceBizFacade;
import com.talbero.framework.SystemField;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.xpscache.esb.message.MessageKind;
import com.talbero.xpscache.xpsmessage.IXpsMessageHandler;
import com.talbero.xpscache.xpsmessage.NodeKey;

import java.util.Map;

import org.apache.activemq.command.ActiveMQObjectMessage;
import org.apache.activemq.command.ActiveMQTextMessage;
import org.apache.log4j.Logger;
import org.springframework.integration.annotation.Headers;
import org.springframework.integration.annotation.Payload;

/**
 * Processes Heart Beat messages from N4 nodes.
 *
 */
public class SIProcessClusterMessageActivator {

    private static final Logger LOGGER = Logger.getLogger(SIProcessClusterMessageActivator.class);

    /**
     * Processes messages similar to the Mule code ProcessClusterMessageComponent.
     *
     * @param inHeaders the payload headers from the JMS message
     * @param inPayload the payload object
     * @throws Exception
     */
    public void processHeartBeats(@Headers Map<String, Object> inHeaders, @Payload Object inPayload) throws Exception {
        // The channel header picks the branch; any other value, or a missing header, leaves the
        // method with no action.
        String channel = (String) inHeaders.get("Sparcs_MessageChannel");
        
        if ("NetworkNode".equals(channel)) {
            String scope = (String) inHeaders.get("Sparcs_Scope");
            IXpsMessageHandler xpsMessageHandler = (IXpsMessageHandler) PortalApplicationContext
                    .getBean("xpsMessageHandler");
	        String messageKindStr = (String) inHeaders.get("Sparcs_MessageKind");
            // The kind name must match a MessageKind constant; only UPDATE and DELETE act, other
            // kinds fall through silently.
            MessageKind messageKind = MessageKind.valueOf(messageKindStr);

            if (MessageKind.UPDATE.equals(messageKind)) {
                FieldChanges changes = null;
                // Message payload originates as AMQ but might have traversed the ESB...
                if (inPayload instanceof ActiveMQObjectMessage) {
                    changes = (FieldChanges) ((ActiveMQObjectMessage) inPayload).getObject();
                } else if (inPayload instanceof FieldChanges) {
                    changes = (FieldChanges) inPayload;
                } else {
                    LOGGER.error("Throw away heartbeat.  Invalid payload: " + inPayload);
                    return;
                }
                // The new value of the CLUSTER_SERVICE_KEY change is parsed into a NodeKey that
                // supplies scope level and scope gkey, while the scope itself comes from the
                // Sparcs_Scope header.
                String key = (String) changes.getFieldChange(SystemField.CLUSTER_SERVICE_KEY).getNewValue();
                NodeKey nodeKey = NodeKey.valueOf(key);
                xpsMessageHandler.registerOrUpdateNode(scope,
                        nodeKey.getScopeLevel(), nodeKey.getScopeGkey(),
                        changes);
            } else if (MessageKind.DELETE.equals(messageKind)) {
                String key;
                // The node key is the text of an ActiveMQ text message, or else the payload's
                // toString, so a plain String payload is used as it is.
                if (inPayload instanceof ActiveMQTextMessage) {
                    key = ((ActiveMQTextMessage) inPayload).getText();
                } else {
                    key = inPayload.toString();
                }
                xpsMessageHandler.deregisterNetworkNode(scope, key);
            }
        } else if ("updateNodeStatus".equals(channel)) {
            Long gkey;
            // The node gkey comes from an ActiveMQ object message or a bare Long; anything else is
            // logged and dropped.
            if (inPayload instanceof ActiveMQObjectMessage) {
                gkey = (Long) ((ActiveMQObjectMessage) inPayload).getObject();
            } else if (inPayload instanceof Long) {
                gkey = (Long) inPayload;
            } else {
                LOGGER.error("Throw away heartbeat. Invalid payload: " + inPayload);
                return;
            }
            // The casts need header values of exactly these types, Double, String and Integer; the
            // host details are used only when the heartbeat update returns false.
            Double cpuUsage = (Double) inHeaders.get(SystemField.CLUSTER_SERVICE_CPU_LOAD.getFieldId());
            String hostName = (String) inHeaders.get(SystemField.CLUSTER_SERVICE_NAME.getFieldId());
            String hostAddress = (String) inHeaders.get(SystemField.CLUSTER_SERVICE_I_P_ADDRESS.getFieldId());
            String macAddress = (String) inHeaders.get(SystemField.CLUSTER_SERVICE_MAC_ADDRESS.getFieldId());
            Integer port = (Integer) inHeaders.get(SystemField.CLUSTER_SERVICE_PORT.getFieldId());

            IClusterServiceBizFacade clusterServiceBizFacade= (IClusterServiceBizFacade) PortalApplicationContext
                    .getBean("clusterServiceBizFacade");
            MessageCollector mc = MessageCollectorFactory
                    .createMessageCollector();
            // Both facade calls run as the system user and share one collector, whose errors are
            // only logged.
            UserContext uc = UserContextUtils.getSystemUserContext();
            Boolean updated = clusterServiceBizFacade.updateHeartbeat(uc, mc, gkey, cpuUsage);
            if (mc.hasError()) {
                LOGGER.error("Unable to update this nodes Heartbeat status in the database."+ mc.getMessages());
            }
            // Only an explicit FALSE re-registers the node: for gkey 42 with updated=false,
            // addOrUpdateClusterNode is called with the host name, address, MAC and port headers,
            // while null or TRUE skip it.
            if (updated != null && !updated) {
                clusterServiceBizFacade.addOrUpdateClusterNode(uc, mc, hostName, hostAddress, macAddress, port);
                if (mc.hasError()) {
                    LOGGER.error("Unable to update this nodes Heartbeat status in the database part addOrUpdateClusterNode"+mc.getMessages());
                }
            }
        }
    }
}
