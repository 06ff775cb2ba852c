/*
 * Sends payloads to ESB destinations for a given EsbConfigurationTypeEnum context, either
 * synchronously through a Mule client that returns a reply, or as a one-way dispatch. The
 * synchronous calls read an optional transaction mode from the message properties and fetch or
 * create a Mule client cached in that context's Mule registry. They then hand off to a shared
 * internal send that turns a reply's exception payload into a thrown error. Dispatch goes to a
 * Spring Integration channel when the ActiveMQ config generator bean reports Mule disabled, and to
 * Mule otherwise after a connector check. Failures on every path are logged and rethrown as
 * ESBClientException wrapping the cause.
 */
package com.talbero.framework.esb.client.mule;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.client.ESBClientException;
import com.talbero.framework.esb.client.IESBClient;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.portal.context.server.service.SpringIntegrationLifecycleService;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.mule.api.MuleContext;
import org.mule.api.MuleException;
import org.mule.api.MuleMessage;
import org.mule.api.registry.MuleRegistry;
import org.mule.module.client.MuleClient;
import org.springframework.integration.MessageChannel;
import org.springframework.integration.support.MessageBuilder;

/**
 * Client to be able to send Asynch/Synch messages to mule.
 */
public class ESBMuleClient implements IESBClient {

	private static final Logger LOGGER = Logger.getLogger(ESBMuleClient.class);
	private static final String COULD_NOT_CREATE_MULE_CLIENT = "could not create Mule client";

	private static final String SENDING_THE_FOLLOWING_MESSAGE_TO_DESTINATION = "Sending the following message to Destination: ";

	/**
	 * Older synchronous send with no message properties or timeout: it always uses the client
	 * keyed by a null transaction mode, so it never gets a TxOutMuleClient. A reply with an
	 * exception payload is rethrown inside the try, so the caller receives it wrapped in
	 * ESBClientException, the same as a transport failure.
	 */
	@Override
	@Deprecated
	@Nullable
	public Object sendSynchronousNotification(@NotNull EsbConfigurationTypeEnum inEsbContext, @NotNull String inDestination, @Nullable Object inPayload) {
		Object outPayload = null;
		String error;
		try {
			LOGGER.info(SENDING_THE_FOLLOWING_MESSAGE_TO_DESTINATION + inDestination + "\n[" + inPayload + "]");
			MuleClient esbClient = getMuleClient(inEsbContext, ESBServerHelper.getMuleContext(inEsbContext), null);
			MuleMessage result = esbClient.send(inDestination, inPayload, null);
			if (result.getExceptionPayload() != null) {
				throw result.getExceptionPayload().getException();
			}
			outPayload = result.getPayload();
			LOGGER.info("Received message result: " + outPayload);

		} catch (Throwable throwable) {
			error = "Unexpected Error trying to send the following message to Destination: " + inDestination + "\n[" + inPayload + "]";
			LOGGER.error(error, throwable);
			throw new ESBClientException(error, throwable);
		}
		return outPayload;
	}
	
    /**
     * Passes -1 as the timeout, which the internal send treats as unset, so Mule's send is called
     * without a timeout argument.
     */
    @Override
    @Nullable
    public Object sendSynchronousNotification(@NotNull EsbConfigurationTypeEnum inEsbContext, @NotNull String inDestination, @Nullable Object inPayload, @Nullable Map<String, Object> inMsgProperties) {
    	return sendSynchronousNotification(inEsbContext, inDestination, inPayload, inMsgProperties, -1);
    }

    @Override
    @Nullable
    public Object sendSynchronousNotification(@NotNull EsbConfigurationTypeEnum inEsbContext, @NotNull String inDestination, @Nullable Object inPayload, @Nullable Map<String, Object> inMsgProperties, int inEventTimeout) {

    	// Null unless the properties hold a valid "n4TxMode" entry; the mode is part of the client
    	// cache key, so each mode gets its own client.
    	TxOutMuleClient.TxMode txMode = getTxMode(inMsgProperties);
    	if (LOGGER.isDebugEnabled()) {
    		LOGGER.debug(String.format("using txMode(%s)", txMode));
    	}
    	return sendSynchronousNotificationInternal(getMuleClient(inEsbContext, ESBServerHelper.getMuleContext(inEsbContext), txMode),
    			inDestination, inPayload, inMsgProperties, inEventTimeout);
    }

    @Override
    public void dispatchNotification(EsbConfigurationTypeEnum inEsbContext, String inDestination, Object inPayload) {
    	dispatchNotification(inEsbContext, inDestination, inPayload, null);
    }

    @Override
    public void dispatchNotification(EsbConfigurationTypeEnum inEsbContext, String inDestination, Object inPayload, @Nullable Map<String, Object> inMsgProperties) {
        LOGGER.info(SENDING_THE_FOLLOWING_MESSAGE_TO_DESTINATION + inDestination + "\n[" + inPayload + "]");
        try {
            ESBActiveMQConfigGenerator esbActiveMQConfigGenerator = (ESBActiveMQConfigGenerator) Roastery.getBean("amqConfigParser");
            // When Mule is disabled the destination string does not address the message; it only
            // selects which of two fixed channels receives it.
            if (esbActiveMQConfigGenerator.isDisableMule()) {
                MessageChannel jmsMessageChannelChannel = null;
                String destinationChannel;
                EsbConfigurationTypeEnum destinationType;
                // Only this exact string goes to the SYSTEM general topic channel; every other
                // destination, including any other topic, goes to the N4_BRIDGE priority router
                // channel.
                if ("jms://topic:generalClusterTopic?connector=jmsExternalConnector".equals(inDestination)) {
                	destinationType = EsbConfigurationTypeEnum.SYSTEM;
                	destinationChannel = "generalTopicChannel";
                } else {
                	destinationType = EsbConfigurationTypeEnum.N4_BRIDGE;
                	destinationChannel = "n4TaskPriorityRouterChannel";
                }
                jmsMessageChannelChannel = SpringIntegrationLifecycleService.getBeanFromSIContext(destinationType, destinationChannel, MessageChannel.class);
                // Properties become message headers when present; a null map builds a message with
                // only the payload.
                if(inMsgProperties != null) {
                    jmsMessageChannelChannel.send(MessageBuilder.withPayload(inPayload).copyHeaders(inMsgProperties).build());
                } else {
                    jmsMessageChannelChannel.send(MessageBuilder.withPayload(inPayload).build());
                }
            } else {
            	
            	MuleClient esbClient = getMuleClient(inEsbContext, ESBServerHelper.getMuleContext(inEsbContext), null);
        		// Despite its name, the helper returns true while the matching connector is connected
        		// (and when no connector matches), so false means the destination is down.
        		if (!ESBServerHelper.isJmsDestinationDisconnected(inEsbContext, inDestination)) {
                	// Thrown inside the try, so the caller receives it as the cause of the generic
                	// ESBClientException built in the catch block below.
                	throw new ESBClientException("Destination is not available");
        		} else {
        			esbClient.dispatch(inDestination, inPayload, inMsgProperties);
                }
            }
        } catch (Throwable throwable) {
            String error = "Unexpected Error trying to send the following message to Destination: " + inDestination + "\n[" + inPayload + "]";
            LOGGER.error(error, throwable);
            throw new ESBClientException(error, throwable);
        }
    }

    /**
     * Reads "n4TxMode", which must be a String equal to a TxMode constant name, such as
     * "JOIN_JDBC". A null map, a missing entry or an unknown name (the last logged as an error)
     * all give null, which later selects a plain MuleClient.
     */
    @Nullable
    private static TxOutMuleClient.TxMode getTxMode(@Nullable
    													Map<String, Object> inMsgProperties) {
    	if (inMsgProperties == null) {
    		LOGGER.debug("no message properties");
    		return null;
    	}
    	String n4TxModeString = (String) inMsgProperties.get("n4TxMode");
    	if (n4TxModeString == null) {
    		LOGGER.debug("no n4 TxMode property value");
    		return null;
    	}
    	try {
    		return TxOutMuleClient.TxMode.valueOf(n4TxModeString);
    	} catch (IllegalArgumentException iae) {
    		LOGGER.error(String.format("unrecognized n4TxMode(%s); ignored", n4TxModeString), iae);
    		return null;
    	}

    }
    
	/**
	 * Shared body of the property-aware synchronous sends. Any timeout above -1, zero included, is
	 * both passed to send and stored as MULE_EVENT_TIMEOUT: 5000 with {n4TxMode=JOIN_JDBC} sends
	 * {n4TxMode=JOIN_JDBC, MULE_EVENT_TIMEOUT=5000}.
	 */
	@Nullable
	private static Object sendSynchronousNotificationInternal(@NotNull MuleClient inMuleClient,
																@NotNull String inDestination,
                                                                @Nullable Object inPayload,
																@Nullable Map<String, Object> inMsgProperties,
																int inEventTimeoutMillis) {
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info(SENDING_THE_FOLLOWING_MESSAGE_TO_DESTINATION + inDestination + "\n[" + inPayload + "]");
		}
		String error;
		try {
			MuleMessage result;
			if (inEventTimeoutMillis > -1) {
				// Copying into a new map leaves the caller's map unchanged and gives a mutable map
				// even when none was passed.
				Map<String, Object> msgProperties = (inMsgProperties == null ? new HashMap<String, Object>(1) : new HashMap<String, Object>(inMsgProperties));
				msgProperties.put("MULE_EVENT_TIMEOUT", inEventTimeoutMillis);
				result = inMuleClient.send(inDestination, inPayload, msgProperties, inEventTimeoutMillis);
			} else {
				result = inMuleClient.send(inDestination, inPayload, inMsgProperties);
			}
			// Mule can report a failure in the reply instead of throwing; rethrowing it here
			// routes it through the same catch and wrapping as transport errors.
			if (result.getExceptionPayload() != null) {
				throw result.getExceptionPayload().getException();
			}
			Object outPayload = result.getPayload();
			if (LOGGER.isInfoEnabled()) {
				LOGGER.info("Received message result: " + outPayload);
			}
			return outPayload;

		} catch (Throwable throwable) {
			error = "Unexpected Error trying to send the following message to Destination: " + inDestination + "\n[" + inPayload + "]";
			LOGGER.error(error, throwable);
			throw new ESBClientException(error, throwable);
		}
	}


	/**
	 * Returns the client cached in the context's Mule registry under a key built from context and
	 * mode, creating and registering one on first use; for example, SYSTEM with no mode gives
	 * "esbMuleClient:SYSTEM:null". Being static synchronized makes the lookup-then-register step
	 * atomic across threads, so two callers cannot each register a client for one key.
	 */
	@NotNull
	private static synchronized MuleClient getMuleClient(@NotNull EsbConfigurationTypeEnum inContextKey,
														 @NotNull MuleContext inMuleContext,
															 @Nullable TxOutMuleClient.TxMode inTxMode) {
		String key = String.format("esbMuleClient:%s:%s", inContextKey, inTxMode);

		MuleRegistry muleRegistry = inMuleContext.getRegistry();
		MuleClient existingMuleClient = (MuleClient) muleRegistry.lookupObject(key);
		if (existingMuleClient != null) {
			return existingMuleClient;
		}
		// create it

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(String.format("creating MuleClient for(%s)", key));
		}

		try {
			MuleClient newMuleClient = (inTxMode != null ? new TxOutMuleClient(inMuleContext, inTxMode) : new MuleClient(inMuleContext));
			muleRegistry.registerObject(key, newMuleClient);
			return newMuleClient;
		} catch (MuleException me) {
			// A creation or registration failure surfaces as the unchecked ESBClientException, so
			// callers need not declare MuleException.
			throw new ESBClientException(COULD_NOT_CREATE_MULE_CLIENT,me);
		}

	}
}
