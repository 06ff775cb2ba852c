package com.talbero.argo.portal;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.client.mule.ESBMuleClient;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.util.TransactionParms;
import com.talbero.xpscache.esb.message.ClientHelper;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Mule client that marks some notifications as low priority, based on the current thread's
 * context, before handing them to the base client.
 */
public class ArgoESBMuleClient extends ESBMuleClient {

	private static final Logger LOGGER = Logger.getLogger(ArgoESBMuleClient.class);

	private final boolean _enableHiLowPriorityQueue;

	/**
	 * Creates a client with the high/low priority queue setting given explicitly.
	 *
	 * @param inEnableHiLowPriorityQueue - whether messages may be routed to the low priority queue
	 */
	ArgoESBMuleClient(boolean inEnableHiLowPriorityQueue) {
		_enableHiLowPriorityQueue = inEnableHiLowPriorityQueue;
	}


	/**
	 * Reads the priority queue setting once, from the "amqConfigParser" bean. Later changes to
	 * that setting do not affect this client.
	 */
	public ArgoESBMuleClient() {
		this(getPriority());
	}


	private static boolean getPriority() {
		ESBActiveMQConfigGenerator amqConfigParser = (ESBActiveMQConfigGenerator) Roastery.getBean("amqConfigParser");
		return amqConfigParser.isN4HiLoPriorityQueuesEnabled();
	}


	/**
	 * When high/low priority queues are enabled, sets the Priority message property to low for EDI postings,
	 * purge job postings and postings made while the thread local low priority queue mode is on.
	 * The low priority queue mode is switched off again after such a posting.
	 *
	 * @param inEsbContext         -
	 * @param inDestination        -
	 * @param inPayload            -
	 * @param inMsgProperties      -
	 */
	@Override
	public void dispatchNotification(final EsbConfigurationTypeEnum inEsbContext,
	                                 final String inDestination,
	                                 final Object inPayload,
	                                 final Map<String, Object> inMsgProperties) {

		// With priority queues disabled, no Priority property is added and the thread's low
		// priority queue mode is left as it is.
		if(_enableHiLowPriorityQueue){
			// Every branch needs a bound transaction, and only the first matching branch applies:
			// EDI first, then purge job, then the thread mode.
			if(TransactionParms.isBound() && ContextHelper.getThreadEdiPostingContext() != null){
				// inMsgProperties must be non-null and mutable whenever a branch matches.
				inMsgProperties.put("Priority", ClientHelper.PRIORITY_LOW);
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("Posting EDI to low priority queue with payload: " + inPayload);
				}
			} else if(TransactionParms.isBound() && DataSourceEnum.PURGE_JOB.equals(ContextHelper.getThreadDataSource())){
				// Purge job postings go to the low priority queue.
				inMsgProperties.put("Priority", ClientHelper.PRIORITY_LOW);
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("Posting purged entities to low priority queue with payload: " + inPayload);
				}
			} else if(TransactionParms.isBound() && ContextHelper.getThreadLowPriorityQueueMode()){
				inMsgProperties.put("Priority", ClientHelper.PRIORITY_LOW);
				if (LOGGER.isDebugEnabled()){
					LOGGER.debug("Advanced Vessel Visit Updates to low priority queue with payload: " + inPayload);
				}
				// Only this branch clears the mode. When an EDI or purge posting matches first,
				// the mode stays on for the next posting.
				ContextHelper.setThreadLowPriorityQueueMode(false);
			}
		}
		super.dispatchNotification(inEsbContext, inDestination, inPayload, inMsgProperties);
	}
}
