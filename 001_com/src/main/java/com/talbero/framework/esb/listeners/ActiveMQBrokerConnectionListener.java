/*
 * Watches an ActiveMQ broker through advisory topics and reacts to what they report. init
 * registers broker-level JMX gauges, opens a connection and subscribes this object to the
 * network-bridge and queue advisory topics, keeping every session and consumer so that destroy can
 * close them. onMessage handles bridge status changes by starting or stopping an integration
 * service and optionally emailing a notice. It handles queue creation and removal by adding or
 * dropping per-queue JMX gauges in the metrics service. Only queues whose names match _queueNameRE
 * get gauges.
 */
package com.talbero.framework.esb.listeners;

import com.codahale.metrics.MetricRegistry;
import com.talbero.framework.ESBConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.client.ESBClientHelper;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.esb.server.configuration.ESBNodeTypeEnum;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.lifecycle.MetricsLifecycleService;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.LogUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.advisory.AdvisorySupport;
import org.apache.activemq.command.ActiveMQMessage;
import org.apache.activemq.command.ActiveMQTopic;
import org.apache.activemq.command.BrokerInfo;
import org.apache.activemq.command.CommandTypes;
import org.apache.activemq.command.DataStructure;
import org.apache.activemq.command.DestinationInfo;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class ActiveMQBrokerConnectionListener implements MessageListener {

	public static String BEAN_ID = "amqAdvisoryMessageListener";

    public static final String METRICS_QUEUE_PREFIX = "com.apache.activemq.queue";
    public static final String METRICS_BROKER_PREFIX = "com.apache.activemq.broker";

	public static final String JMX_BROKER_PREFIX = "org.apache.activemq:type=Broker,brokerName=";
	public static final String JMX_QUEUE_PREFIX = ",destinationType=Queue,destinationName=";

	public final Pattern _queueNameRE = Pattern.compile("^queue://((?:n4|a4|bridge).*)$", Pattern.CASE_INSENSITIVE);

	public ActiveMQBrokerConnectionListener(final MetricsLifecycleService inMetricsLifeService) {
		_metricsLifeService = inMetricsLifeService;
	}

	public void onMessage(Message inMessage) {

		final ActiveMQMessage msg = (ActiveMQMessage) inMessage;
		// A failure reading properties leaves an empty map, so started is absent and a bridge
		// event is then treated as a lost connection.
		Map<String, Object> properties = null;
		try {
			properties = msg.getProperties();
		} catch (final IOException inE) {
			properties = Collections.emptyMap();
		}
		final DataStructure ds = msg.getDataStructure();
		if (ds != null) {
			switch (ds.getDataStructureType()) {
				case CommandTypes.BROKER_INFO :
					BrokerInfo broker = (BrokerInfo) ds;
					// Only a Boolean true property counts as started; anything else, including a
					// missing value, means disconnected.
					boolean isStarted = Boolean.TRUE.equals(properties.get("started"));
				
					LogUtils.forceLogAtInfo(LOGGER,broker.getBrokerURL() + "  isConnected: " + isStarted);
					if (!isStarted) {
						LogUtils.forceLogAtInfo(LOGGER,"Potential network connectivity issue between Bridge and Center Node");
					}
					//send email
					BooleanTriStateEnum state = ESBServerHelper.isESBContextRunning(EsbConfigurationTypeEnum.N4_BRIDGE, null);
					boolean siContextState = ESBServerHelper.isSiContextRunning(EsbConfigurationTypeEnum.N4_BRIDGE);
					// Service control and email are skipped unless the N4 bridge ESB context is
					// TRUE or its SI context is running. The log lines above are written
					// regardless.
					if(BooleanTriStateEnum.TRUE.equals(state) || siContextState){ //only act when the ESB or SI context is running
                        ESBActiveMQConfigGenerator generator =(ESBActiveMQConfigGenerator) Roastery.getBean("amqConfigParser");

                        // A center node controls the queue mapped from the remote broker's URL and
                        // name, a dev node always controls translationService, and other node
                        // types change no service. isStarted decides between start and stop.
                        if(ESBNodeTypeEnum.CENTER.equals(generator.getNodeType())){
							String queueName = generator.convertBrokerUrlToQueue(broker.getBrokerURL(),broker.getBrokerName());
							ESBServerHelper.startOrStopIntegrationService(isStarted, queueName);
						} else if(ESBNodeTypeEnum.DEV.equals(generator.getNodeType())){
							ESBServerHelper.startOrStopIntegrationService(isStarted, "translationService");
						}

						String email = ESBConfig.EMAIL_ON_ESB_NETWORK_CONNECTION_CHANGES.getSetting(UserContextUtils.getSystemUserContext());
						// An empty setting disables the notice.
						if(!email.isEmpty()){

							try {
								String localhost = InetAddress.getLocalHost().toString() + " (" + ClusterNodeUtils.getUniqueConstantNodeName() + ")";
								String remotehost = broker.getBrokerURL();
								if(remotehost.contains("//")){
									remotehost = remotehost.substring(remotehost.indexOf("//")+2);
								}

								String body = "";
								String title = "";

								if(isStarted){
									title = "Info: network status from ";
									body = "Network connection is re-established between " + localhost + " and " + remotehost;
								} else{
									title = "Warning: network status from ";
									body = "Network connection is lost between " + localhost + " and " + remotehost;
								}
								// The notice is stamped with the time of handling, not the time of
								// the change.
								body += " few seconds before " + new Date();
								ESBClientHelper.sendEmailAttachments(UserContextUtils.getSystemUserContext(),"jms://email.queue?connector=jmsInternalActiveMQ",
										email,email,title + localhost,body,null);
							} catch (Exception ex){
								// Any failure building or sending the email is only logged, so the
								// service change made above stands.
								LOGGER.error("Cannot send jms failure email.  ",ex);
							}

						}

					}
					break;
				case CommandTypes.DESTINATION_INFO :
					DestinationInfo destinationInfo = (DestinationInfo) ds;
					switch (destinationInfo.getOperationType()) {
						case DestinationInfo.ADD_OPERATION_TYPE :
							// Advisories report every destination. Names that do not match give
							// null and are left unmonitored.
							final String queueRawName = this.filterQueueNames(destinationInfo.getDestination().getQualifiedName());
							final String brokerName = ESBServerHelper.getESBBrokerName();
							if(queueRawName != null) {
								for (final String attr : _queueAttrNames) {
									_metricsLifeService.addJmxGauge(JMX_BROKER_PREFIX + brokerName + JMX_QUEUE_PREFIX + queueRawName,
											attr,
											com.codahale.metrics.MetricRegistry.name(METRICS_QUEUE_PREFIX, new String[] { queueRawName, attr }));
								}
							}
							break;
						case DestinationInfo.REMOVE_OPERATION_TYPE :
							final String queueRmvdName = this.filterQueueNames(destinationInfo.getDestination().getQualifiedName());
							if(queueRmvdName != null) {
								for (final String attr : _queueAttrNames) {
									// Removal rebuilds the same metric names as the add branch, so
									// both branches must keep building names from
									// METRICS_QUEUE_PREFIX and _queueAttrNames in the same way.
									_metricsLifeService.removeJmxObjectFromMonitoring(com.codahale.metrics.MetricRegistry.name(METRICS_QUEUE_PREFIX,
											new String[] { queueRmvdName, attr }));
								}
							}
							break;
						default :
							break;
					}
					break;
				default :
					// Any other advisory command is logged and ignored.
					LOGGER.warn("UNKNOWN TYPE: " + ds.getDataStructureType());
					break;
			}
		}
	}

	public void init(String inUrl) {
		// Fresh lists are created each time init runs, and destroy closes only what these lists
		// hold.
		_listOfSessions = new ArrayList<Session>();
		_listOfConsumers = new ArrayList<MessageConsumer>();

		// metrics for broker JMX
		final String brokerName = ESBServerHelper.getESBBrokerName();
		try {
			for (final String attr : getBrokerAttrNames()) {
				// For broker b1 this reads attributes of the MBean
				// org.apache.activemq:type=Broker,brokerName=b1 under names such as
				// com.apache.activemq.brokerb1.b1.CurrentConnectionsCount. The prefix already ends
				// with the broker name, and MetricRegistry.name joins the parts with dots.
				_metricsLifeService.addJmxGauge(JMX_BROKER_PREFIX + brokerName, attr,
				        com.codahale.metrics.MetricRegistry.name(METRICS_BROKER_PREFIX + brokerName,
				                new String[] { brokerName, attr }));
			}
		} catch (Exception inE) {
			// A metrics failure does not stop the connection below from being made.
			LOGGER.warn("Failed to register metrics Mbean", inE);
		}
		try {
			final ConnectionFactory factory = new ActiveMQConnectionFactory(inUrl);
			_connection = factory.createConnection();
			_connection.setClientID("ActiveMQBrokerConnectionListener");
			_connection.start();
			// Network bridge advisories feed the BROKER_INFO branch of onMessage, and queue
			// advisories feed the DESTINATION_INFO branch.
			this.attachMessageListener(_connection, AdvisorySupport.getNetworkBridgeAdvisoryTopic());
			this.attachMessageListener(_connection, AdvisorySupport.QUEUE_ADVISORY_TOPIC);
		} catch (Exception inE) {
			// Connection errors are only logged; init returns normally and no advisories are
			// received.
			LOGGER.error(inE);
		}
	}

	public String[] getBrokerAttrNames() {return _brokerAttrNames;}

	/**
	 * Closes consumers, then sessions, then the connection. Each failure is ignored so that the
	 * remaining resources still get closed.
	 */
	public void destroy() {
		for (final MessageConsumer consumer : _listOfConsumers) {
			if (consumer != null) {
				try {
					// Detaching the listener first stops further onMessage calls from this
					// consumer during shutdown.
					consumer.setMessageListener(null);
					consumer.close();
				} catch (JMSException inE) {
					// Ignored
				}
			}
		}
		for (final Session session : _listOfSessions) {
			if (session != null) {
				try {
					session.close();
				} catch (JMSException inE) {
					// Ignored
				}
			}
		}
		if (_connection != null) {
			try {

				_connection.stop();
			} catch (JMSException inE) {
				// Ignored
			}
			try {
				_connection.close();
				// Cleared only when close succeeds.
				_connection = null;
			} catch (JMSException inE) {
				// Ignored
			}
		}
	}

	/**
	 * Each topic gets its own non-transacted, auto-acknowledged session, which is recorded along
	 * with its consumer for destroy.
	 */
	private void attachMessageListener(final Connection inConnection, final ActiveMQTopic inTopic) throws JMSException {

		final Session session = inConnection.createSession(false, javax.jms.Session.AUTO_ACKNOWLEDGE);
		_listOfSessions.add(session);
		final MessageConsumer consumer = session.createConsumer(inTopic);
		_listOfConsumers.add(consumer);
		consumer.setMessageListener(this);
	}

	@Nullable
	public String filterQueueNames(final String inQualifiedName) {
		final Matcher queueNameMatcher = _queueNameRE.matcher(inQualifiedName);
		if (queueNameMatcher.find()) {
			return queueNameMatcher.group(1);
		} else {
			return null;
		}
	}

	// Static vars ========================================
	private static final Logger LOGGER = Logger.getLogger(ActiveMQBrokerConnectionListener.class);

	private Connection _connection;
	private List<Session> _listOfSessions;
	private List<MessageConsumer> _listOfConsumers;

    protected MetricsLifecycleService _metricsLifeService;

	/**
	 * Each name becomes one gauge per monitored queue, read as a JMX attribute of that queue's
	 * MBean.
	 */
	protected final String[] _queueAttrNames = { "QueueSize", "InFlightCount", "AverageMessageSize", "DequeueRate", "EnqueuRate", "ConsumerCount"};
	protected final String[] _brokerAttrNames = { "CurrentConnectionsCount", "DurableTopicSubscribers", "MaxMessageSize", "MemoryPercentUsage",
	        "StorePercentUsage", "TempPercentUsage", "TotalConnectionsCount", "TotalConsumerCount", "TotalDequeueCount", "TotalEnqueueCount"};
}
