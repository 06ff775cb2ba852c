package com.talbero.xpscache.esb.message;

/**
 * Conventions of the clients of the message bus: the priorities of queues and messages.
 */
public class ClientHelper {

	/** The priority of messages that must pass first; also the queue name part of that priority. */
	public static final String PRIORITY_HIGH = "high";

	/** The priority of ordinary messages; also the queue name part of that priority. */
	public static final String PRIORITY_LOW = "low";

	private ClientHelper() {
	}

	/**
	 * The name of the queue of the priority, e.g. "n4.high.&lt;queue&gt;".
	 */
	public static String getQueueName(String inPriority, String inQueueName) {
		return "n4." + inPriority + "." + inQueueName;
	}
}
