package com.talbero.framework.esb.listeners.callback;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.esb.server.ESBStatisticsMonitor;
import com.talbero.framework.portal.Tuple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.management.ObjectName;

import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.jmx.ConnectionViewMBean;
import org.apache.activemq.command.ActiveMQMessage;
import org.apache.commons.collections.Buffer;
import org.apache.commons.collections.buffer.CircularFifoBuffer;
import org.apache.log4j.Logger;

/**
 * Tracking consumer statistics is done here.
 */
public class NavisActiveMQConsumerStatistics implements INavisActiveMQConsumerCallback {
	private enum ClientType {
		A4,N4
	}

	public static final String BEAN_ID = "consumerStatistics";
	// dispatched messages awaiting acknowledgement, keyed by trimmed message id
	private static final Map<String, Tuple> CLIENT_RECORDS = new ConcurrentHashMap<String, Tuple>(1100, 1);
	// recent acknowledgement timings per consumer client id
	private static final Map<String, Buffer> CLIENTS_STATS = new ConcurrentHashMap<String, Buffer>(1000, 1);
	// maps ip+port address on delegates to the consumer ids being tracked.
	private static final Map<String, List<String>> MAP_URL_TO_CLIENT_ID = new HashMap<String, List<String>>();
	/**
	 * Each client keeps only its last 5 ack timings, so an average covers at most 5 messages.
	 */
	public static final int SIZE_TO_TAKE_AVERAGE = 5;

	/**
	 * These markers set a client's type in getConsumerStatistics. An id that contains neither
	 * marker adds to neither average.
	 */
	private static final String N4 = "_n4_";
	private static final String A4 = "_a4_";

	public NavisActiveMQConsumerStatistics() {
	}

	public void init() {
		ESBStatisticsMonitor monitor = ESBStatisticsMonitor.getInstance();
		monitor.addListener(this);
	}

	/**
	 * MAP_URL_TO_CLIENT_ID is not cleared here. It is only rebuilt by refreshConsumerStats.
	 */
	public void destroy() {
		ESBStatisticsMonitor monitor = ESBStatisticsMonitor.getInstance();
		monitor.removeListener(this);
		CLIENT_RECORDS.clear();
		CLIENTS_STATS.clear();
	}

	@Override
	public void dispatchMessage(Map<String, Object> inMessageHeaderData) {
		/* get the message header, there is an error boundary, if it is exceeded some statistics resets
		* there is a slim chance some recorded message will not be picked up, but very slim.
		*/
		if (CLIENT_RECORDS.size() < 1000) {
			/*
			* see
			* com.talbero.framework.esb.server.JmsConnectedEventListener
			* com.talbero.framework.esb.endpoints.polling.JmsPickupPollingAgent
			* com.talbero.framework.esb.endpoints.polling.JmsPollingTask
			* com.talbero.framework.esb.endpoints.polling.SyncPollingJob
			* for how the consumer id is built.  It is important to know as it represents the delegate too.
			* the clientId is the log file id, which allows us to go right to a specific process / delegate
			*/
			String clientId = (String) inMessageHeaderData.get("clientId");
			// Keep these prefixes the same as in refreshConsumerStats, or dispatches are recorded
			// for clients that never get an address mapping.
			if (clientId != null && (clientId.startsWith("SyncPollingJob_n4_") ||
					clientId.startsWith("ForwardingJmsPollingTask_a4_") ||
					clientId.startsWith("JmsPollingTask_a4_"))) {
				ActiveMQMessage message = (ActiveMQMessage) inMessageHeaderData.get("payload");
				if (message != null) {
					// The key is the id cut at its last ':'. For example, "ID:h-1:1:1:5" becomes
					// "ID:h-1:1:1". The id must contain ':' or substring throws. ackMessage must
					// look records up with the same cut form. Ids with the same prefix overwrite
					// each other.
					String messageID = message.getJMSMessageID();
					// post CLIENT_RECORDS, put time stamp as second value in tuple
					// trimmed message id without message id number ( : last value )
					// keep this trimmed to size of cache
					CLIENT_RECORDS.put(messageID.substring(0, messageID.lastIndexOf(":")), Tuple.create(clientId, System.currentTimeMillis()));
				}
			}
		} else {
			// At 1000 pending records the whole map is dropped and the current message is not
			// recorded, so acks for those messages find nothing.
			CLIENT_RECORDS.clear();
		}
	}

	@Override
	public void ackMessage(String inMessageId, Long inDate) {
		// do not lose any exception, and do not let an exception ever reach the calling method.
		try {
			// remove the message due to be messages ack'd more than broadcast
			Tuple dispatchInfo = CLIENT_RECORDS.remove(inMessageId);
			// Each buffer entry is {ack time, ack time minus dispatch time}. Dispatched at 1000
			// and acked at 1350 gives {1350, 350}. Because the record was removed, a repeated ack
			// for the same id is ignored.
			if (dispatchInfo != null) { // if it is null then most likely the message was not consumed by a delegate
				// capture the ack time on the consumers.  (Not the download times)
				long now = inDate;
				// get the buffer to post the result to consumer.
				Object o = CLIENTS_STATS.get(dispatchInfo.getFirst());
				if (o == null) {
					o = new CircularFifoBuffer(SIZE_TO_TAKE_AVERAGE);
					CLIENTS_STATS.put((String) dispatchInfo.getFirst(), (Buffer) o);
				}
				// time between message queued and message end.  this includes the broadcast time for the message,
				// time may be higher than in system records.
				((Buffer) o).add(new Long[]{inDate, now - (Long) dispatchInfo.getSecond()});
			}
		} catch (Throwable inE) {
			// Throwable is caught so that no failure, such as a non-Long timestamp in the tuple,
			// reaches the notifying monitor.
			LOGGER.warn(inE);
		}
	}

	public void refreshConsumerStats() {
		try {
			// Rebuilt from scratch on each call, so client ids that have disconnected drop out. An
			// exception partway through leaves the map partly filled.
			MAP_URL_TO_CLIENT_ID.clear();

			BrokerService broker = (BrokerService) Roastery.getBean("amqBrokerService");

			ObjectName connectionNamesON = new ObjectName("org.apache.activemq:type=Broker,brokerName=" + broker.getBrokerName() +
					",connector=clientConnectors,connectorName=openwire,connectionViewType=clientId,connectionName=*");

			Set<ObjectName> connectionNames = broker.getManagementContext().queryNames(connectionNamesON, null);
			for (ObjectName name : connectionNames) {
				ConnectionViewMBean connectionViewMbean = (ConnectionViewMBean) broker.getManagementContext().newProxyInstance(name, ConnectionViewMBean.class, true);
				String clientId = connectionViewMbean.getClientId();
				if (clientId.startsWith("SyncPollingJob_n4_") ||
						clientId.startsWith("ForwardingJmsPollingTask_a4_") ||
						clientId.startsWith("JmsPollingTask_a4_")) {
					String url = connectionViewMbean.getRemoteAddress();
					// Only tcp remote addresses are mapped. Other connections are skipped.
					if (url.startsWith("tcp://")) {
						url = url.substring(6);
						// The ip is everything before the last ':', which drops the remote port of
						// the connection.
						String ip = url.substring(0, url.lastIndexOf(":"));
						// The port is the third field from the end of the client id. For example,
						// "JmsPollingTask_a4_9080_12_3" gives "9080", which pairs with the ip as
						// "ip:9080".
						String port = clientId.substring(0, clientId.lastIndexOf("_"));
						port = port.substring(0, port.lastIndexOf("_"));
						port = port.substring(port.lastIndexOf("_") + 1);
						String keyToMap = ip + ":" + port;
						List clients = MAP_URL_TO_CLIENT_ID.get(keyToMap);
						if (clients == null) {
							clients = new ArrayList();
						}
						clients.add(clientId);
						MAP_URL_TO_CLIENT_ID.put(keyToMap, clients);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error(e);
		}
	}

	/**
	 * @param inIpAddress ip address of the delegate
	 * @param inPort port of the delegate
	 * @return the maximum N4 and A4 averages, or null if no consumers are tracked for the address
	 */
	public String getConsumerStatistics(String inIpAddress, Integer inPort) {
		// get the consumers for this ip address and port address
		// resulting consumers have the log and the process id
		List<String> jmsClientIDs = MAP_URL_TO_CLIENT_ID.get(inIpAddress + ":" + inPort);
		// A null result means refreshConsumerStats has not mapped this address to any tracked
		// client.
		if (jmsClientIDs != null) {
			long now = System.currentTimeMillis();
			// if the client matches an entry that is not over 10 min old, than add it to the average of available values.
			int n4MaxAverage = 0;
			int a4MaxAverage = 0;
			for (String jmsClientId : jmsClientIDs) {
				Buffer queue = CLIENTS_STATS.get(jmsClientId);
				if (queue == null) {
					continue;
				}
				ClientType type = null;
				if (jmsClientId.contains(N4)) {
					type = ClientType.N4;
				} else if (jmsClientId.contains(A4)) {
					type = ClientType.A4;
				}
				int average = 0;
				int count = 0;
				for (Iterator<Long[]> it = queue.iterator(); it.hasNext(); ) {
					Long[] info = it.next();
					// if entry not broadcast in last 10 min then do not consider
					if (now - info[0] > (10 * 60 * 1000L)) {
						continue;
					}
					// values retrieved from broadcast.
					if (ClientType.N4.equals(type)) {
						average += info[1].intValue();
					} else if (ClientType.A4.equals(type)) {
						average += info[1].intValue();
					}
					count++;
				}
				// A client with no recent entries is left out entirely.
				if (count > 0) {
					// Integer division. For example, 350 + 410 + 200 over 3 gives 320.
					average = average / count;
					if (ClientType.N4 == type) {
						if (average > n4MaxAverage) {
							n4MaxAverage = average;
						}
					} else {
						if (ClientType.A4 == type) {
							if (average > a4MaxAverage) {
								a4MaxAverage = average;
							}
						}
					}
				}
			}
			// The result is the largest per-client average of each type. A value of 0 means no
			// recent data, not zero latency.
			return "N4=" + n4MaxAverage + ", A4=" + a4MaxAverage;
		}
		return null;
	}

	/**
	 * This is the base logger.
	 */
	private static final Logger LOGGER = Logger.getLogger(NavisActiveMQConsumerStatistics.class);
}
