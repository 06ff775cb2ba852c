/*
 * Keeps running counts in one shared instance: messages dispatched to each polling task and
 * messages acknowledged on each queue. Both record methods lock the instance, which guards the two
 * hash maps, and log the new total at debug level.
 */
package org.apache.activemq.broker;

import java.util.HashMap;
import java.util.Map;

import org.apache.activemq.command.Message;
import org.apache.activemq.command.MessageAck;
import org.apache.log4j.Logger;

/**
 * Receives from the broker plug-in the dispatches to the bridge polling tasks and the acknowledgements of
 * their consumers, and counts them: dispatches for each polling task, acknowledged messages for each queue.
 */
public class NavisDelegator {

    private static final NavisDelegator INSTANCE = new NavisDelegator();

    private final Map<String, Long> _dispatchedByTask = new HashMap<String, Long>();
    private final Map<String, Long> _acknowledgedByQueue = new HashMap<String, Long>();

    public static NavisDelegator getInstance() {
        return INSTANCE;
    }

    public synchronized void recordDispatchMessage(String inPollingTaskId, Message inMessage) {
        long count = add(_dispatchedByTask, inPollingTaskId, 1);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("dispatched " + inMessage.getMessageId() + " on " + inMessage.getDestination() + " to polling task "
                    + inPollingTaskId + " (" + count + " so far)");
        }
    }

    public synchronized void recordAckMessage(MessageAck inAck) {
        String queue = inAck.getDestination().getPhysicalName();
        // One acknowledgement can cover several messages, so its message count is added. Acks of 3
        // and then 2 on the same queue give a total of 5.
        long count = add(_acknowledgedByQueue, queue, inAck.getMessageCount());
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("acknowledged " + inAck.getMessageCount() + " message(s) up to " + inAck.getLastMessageId() + " on "
                    + queue + " (" + count + " so far)");
        }
    }

    /**
     * Adds the amount to the key's count, starting from zero for a new key, then stores the new
     * total and returns it.
     */
    private static long add(Map<String, Long> inCounts, String inKey, long inAmount) {
        Long old = inCounts.get(inKey);
        long count = (old == null ? 0L : old) + inAmount;
        inCounts.put(inKey, count);
        return count;
    }

    private static final Logger LOGGER = Logger.getLogger(NavisDelegator.class);
}
