/*
 * Applies cluster messages arriving over JMS, dispatching on the Sparcs_MessageChannel inbound
 * property. NetworkNode messages register, update or remove a node in the xps message handler for
 * the scope in Sparcs_Scope. updateNodeStatus messages write a heartbeat with CPU load through the
 * cluster service facade and, when the facade reports no update, add or update the node from host
 * details in the inbound properties. Every path returns null, and other channels do nothing.
 */
package com.talbero.argo.business.integration.jms;

import com.talbero.carina.diagnostic.remote.IClusterServiceBizFacade;
import com.talbero.framework.SystemField;
import com.talbero.framework.esb.listeners.callback.IJmsCallback;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.xpscache.esb.message.MessageKind;
import com.talbero.xpscache.xpsmessage.IXpsMessageHandler;
import com.talbero.xpscache.xpsmessage.NodeKey;

import org.apache.activemq.command.ActiveMQObjectMessage;
import org.apache.activemq.command.ActiveMQTextMessage;
import org.apache.log4j.Logger;
import org.mule.api.MuleEventContext;
import org.mule.api.MuleMessage;

public class ProcessClusterMessageComponent implements IJmsCallback {

	@SuppressWarnings("unchecked")
	@Override
	public Object onCall(MuleEventContext inMuleEventContext) throws Exception {
		MuleMessage message = inMuleEventContext.getMessage();
		// The original payload may still be the ActiveMQ message wrapper, which is why each branch
		// below tests its type before reading it.
		Object payload = message.getOriginalPayload();
		String channel = (String) message
				.getInboundProperty("Sparcs_MessageChannel");
		if ("NetworkNode".equals(channel)) {
			String scope = (String) message.getInboundProperty("Sparcs_Scope");
			IXpsMessageHandler xpsMessageHandler = (IXpsMessageHandler) PortalApplicationContext
					.getBean("xpsMessageHandler");
			String messageKindStr = (String) message
					.getInboundProperty("Sparcs_MessageKind");
			// The kind name must match a MessageKind constant; kinds other than UPDATE and DELETE
			// do nothing.
			MessageKind messageKind = MessageKind.valueOf(messageKindStr);
			if (MessageKind.UPDATE.equals(messageKind)) {
				FieldChanges changes = null;
				// The FieldChanges arrive either inside an ActiveMQ object message or already
				// unwrapped; any other payload is dropped with an error log and a null return.
				if (payload instanceof ActiveMQObjectMessage) {
					changes = (FieldChanges) ((ActiveMQObjectMessage) payload).getObject();
				} else if (payload instanceof FieldChanges) {
					changes = (FieldChanges) payload;
				} else {
					LOGGER.error("Throw away heartbeat.  Invalid payload: "
							+ payload);
					return null;
				}
				// The node key is the new value of the CLUSTER_SERVICE_KEY change, and the NodeKey
				// parsed from it supplies the scope level and scope gkey used for registration.
				String key = (String) changes.getFieldChange(
						SystemField.CLUSTER_SERVICE_KEY).getNewValue();
				NodeKey nodeKey = NodeKey.valueOf(key);
				xpsMessageHandler.registerOrUpdateNode(scope,
						nodeKey.getScopeLevel(), nodeKey.getScopeGkey(),
						changes);
			} else if (MessageKind.DELETE.equals(messageKind)) {
				// For DELETE the payload is read as an ActiveMQ text message whose text is the
				// node key to remove from the scope.
				String key = ((ActiveMQTextMessage) payload).getText();
				xpsMessageHandler.deregisterNetworkNode(scope, key);
			}
		} else if ("updateNodeStatus"
				.equals(channel)) {
			Long gkey = null;
			// The node gkey comes from an ActiveMQ object message or a bare Long; other payloads
			// are logged and dropped.
			if (payload instanceof ActiveMQObjectMessage) {
				gkey = (Long) ((ActiveMQObjectMessage) payload).getObject();
			} else if (payload instanceof Long) {
				gkey = (Long) payload;
			} else {
				LOGGER.error("Throw away heartbeat. Invalid payload: "
						+ payload);
				return null;
			}
			// Host details are read from inbound properties keyed by SystemField ids and are used
			// only when the heartbeat update returns false.
			Double cpuUsage = (Double) message
					.getInboundProperty(SystemField.CLUSTER_SERVICE_CPU_LOAD
							.getFieldId());
			String hostName = (String) message
					.getInboundProperty(SystemField.CLUSTER_SERVICE_NAME
							.getFieldId());
			String hostAddress = (String) message
					.getInboundProperty(SystemField.CLUSTER_SERVICE_I_P_ADDRESS
							.getFieldId());
			String macAddress = (String) message
					.getInboundProperty(SystemField.CLUSTER_SERVICE_MAC_ADDRESS
							.getFieldId());
			Integer port = (Integer) message
					.getInboundProperty(SystemField.CLUSTER_SERVICE_PORT
							.getFieldId());
			IClusterServiceBizFacade clusterServiceBizFacade= (IClusterServiceBizFacade) PortalApplicationContext
					.getBean("clusterServiceBizFacade");
			MessageCollector mc = MessageCollectorFactory
					.createMessageCollector();
			// Both facade calls run as the system user with the same collector; errors in it are
			// only logged and never stop or fail the callback.
			UserContext uc = UserContextUtils.getSystemUserContext();
			Boolean updated = clusterServiceBizFacade.updateHeartbeat(uc, mc, gkey, cpuUsage);
			if (mc.hasError()) {
				LOGGER.error("Unable to update this nodes Heartbeat status in the database."+ mc.getMessages());
			}
			// Only an explicit FALSE triggers re-registration: updated=false calls
			// addOrUpdateClusterNode with host name, address, MAC and port, while null or TRUE
			// skip it.
			if (updated!=null && updated==false) {
				clusterServiceBizFacade.addOrUpdateClusterNode(uc, mc, hostName, hostAddress, macAddress, port);
					if(mc.hasError()){
						LOGGER.error("Unable to update this nodes Heartbeat status in the database part addOrUpdateClusterNode"+mc.getMessages());
					}
			}
			}
		return null;
	}

	private static final Logger LOGGER = Logger
			.getLogger(ProcessClusterMessageComponent.class);
}
