/*
 * Turns the message collection gathered after a scatter/gather dispatch into one outcome set as
 * outbound properties. It compares the number of messages received with the correlation group size
 * of the first message. It gathers exceptions from ExceptionMessage payloads, plus the
 * messageCollector property of every message, into one collector. Success is TRUE only when every
 * expected message arrived and the combined collector holds no error. The response handler and
 * client properties of the first message are carried over as outbound properties so the reply
 * reaches the original caller.
 */
package com.talbero.framework.esb.eventbus;

import com.talbero.framework.eventbus.api.IEventBusDetailedResponseHandler;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageCollectorUtils;

import org.apache.log4j.Logger;
import org.mule.api.MuleEvent;
import org.mule.api.MuleException;
import org.mule.api.MuleMessage;
import org.mule.api.MuleMessageCollection;
import org.mule.api.processor.MessageProcessor;
import org.mule.api.transport.PropertyScope;
import org.mule.message.ExceptionMessage;

/**
 * Looks at the MMC message event that comes back after a scatter/gather dispatch;
 * determines the success of the aggregated action & sets this result as an outbound property.
 * 
 */
public class MuleEventBusMessageAggregatorExaminer implements MessageProcessor {

	public MuleEvent process(final MuleEvent inEvent) throws MuleException {
		MuleMessageCollection mc = null;
		// Any message that is not a MuleMessageCollection is logged and returned without setting
		// any outcome properties.
		if (inEvent.getMessage() != null && inEvent.getMessage() instanceof MuleMessageCollection) {
			mc = (MuleMessageCollection) inEvent.getMessage();
		}
		else {
			LOGGER.error("MuleEvent [" + inEvent + "] does not contain the expected type of MuleMessageCollection, aggregation cannot happen");
			return inEvent;
		}

		final MuleMessage[] messages = mc.getMessagesAsArray();
		// The expected count is read from the first message only, for example a group size of 3
		// with 2 messages received makes gotAllMessages false.
		final int correlationGroupSize = mc.getMessage(0).getCorrelationGroupSize();
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Aggregating " + messages.length + " messages, correlation id = " + mc.getCorrelationId() +
					", for expected correlation size " + correlationGroupSize + ", handler = " +
					mc.getMessage(0).getProperty("responseHandler", PropertyScope.INBOUND) + " props = " +
					mc.getMessage(0).getProperty("clientProperties", PropertyScope.INBOUND)
			);
		}

		final boolean gotAllMessages = (correlationGroupSize == messages.length);
		final MessageCollector aggregatedMessageCollector = MessageCollectorFactory.createMessageCollector();
		for (final MuleMessage msg : messages) {
			final Object payload = msg.getPayload();
			if (payload != null && payload instanceof ExceptionMessage) {
                final ExceptionMessage ex = (ExceptionMessage) payload;
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("Got an instance of ExceptionMessage for messgae [" + msg  +
							"] & event [" + inEvent + "], rolling this into the aggregated MessageCollector");
				}
				// Exceptions returned by a failed route become errors in the combined collector,
				// which later forces success to FALSE.
				aggregatedMessageCollector.registerExceptions(ex.getException());
			}

			final Object messageCollectorProp = msg.getProperty("messageCollector", PropertyScope.INBOUND);
			// Collects what each processor recorded in the collector that MuleEventBusHandler
			// attaches as the inbound messageCollector property.
			if (messageCollectorProp != null && messageCollectorProp instanceof MessageCollector) {
				final MessageCollector localMessageCollector = (MessageCollector) messageCollectorProp;
				MessageCollectorUtils.appendMessages(aggregatedMessageCollector, localMessageCollector);
			}
		}

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Finished aggregating any processing messages or exceptions for event [" + inEvent +
				"], we have " + aggregatedMessageCollector.getMessageCount() + " total");
		}

		// For example all 3 of 3 messages with no errors gives success TRUE; 3 of 3 with one
		// ExceptionMessage gives FALSE without a detailed code.
		boolean success = gotAllMessages && !aggregatedMessageCollector.hasError();
		if (success) {
			inEvent.getMessage().setProperty("success", "TRUE", PropertyScope.OUTBOUND);
		}
		else {
			// The detailed response code is set only for a short message count; failures caused by
			// errors alone carry just success FALSE.
			if (!gotAllMessages) {
				inEvent.getMessage().setProperty("detailedResponseCode",
						IEventBusDetailedResponseHandler.DetailedResponseCode.MESSAGE_AGGREGATION_FAILED_NOT_ALL_PROCESSOR_MESSAGES_RECEIVED.toString(),
						PropertyScope.OUTBOUND
				);
			}
			inEvent.getMessage().setProperty("success", "FALSE", PropertyScope.OUTBOUND);
		}
		// Taken from the first message, on the assumption that every message in the group carries
		// the same handler and client properties.
		inEvent.getMessage().setProperty("responseHandler", mc.getMessage(0).getProperty("responseHandler", PropertyScope.INBOUND), PropertyScope.OUTBOUND);
		inEvent.getMessage().setProperty("clientProperties", mc.getMessage(0).getProperty("clientProperties", PropertyScope.INBOUND), PropertyScope.OUTBOUND);
		if (aggregatedMessageCollector.getMessageCount() != 0) {
			// Only attach the collector when it holds messages
			inEvent.getMessage().setProperty("messageCollector", aggregatedMessageCollector, PropertyScope.OUTBOUND);
		}
		return inEvent;
	}

	private static final Logger LOGGER = Logger.getLogger(MuleEventBusMessageAggregatorExaminer.class);
}
