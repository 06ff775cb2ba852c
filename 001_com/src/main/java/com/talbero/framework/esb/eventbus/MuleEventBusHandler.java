package com.talbero.framework.esb.eventbus;

import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.GeneralN4CodeExtensionResponse;
import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.external.framework.util.ExtensionUtils;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.eventbus.api.IEventBusAsyncReplyCallback;
import com.talbero.framework.eventbus.api.IEventBusAsyncReplyProcessor;
import com.talbero.framework.eventbus.api.IEventBusProcessor;
import com.talbero.framework.events.eventbus.BaseBusEvent;
import com.talbero.framework.events.eventbus.IBusEvent;
import com.talbero.framework.extension.FrameworkExtensionTypes;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.time.CodeTimer;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.mule.DefaultMuleMessage;
import org.mule.api.DefaultMuleException;
import org.mule.api.MuleContext;
import org.mule.api.MuleEvent;
import org.mule.api.MuleException;
import org.mule.api.MuleMessage;
import org.mule.api.lifecycle.InitialisationException;
import org.mule.api.lifecycle.Lifecycle;
import org.mule.api.processor.MessageProcessor;
import org.mule.api.transport.PropertyScope;

/**
 * Implements the Mule MessageProcessor interface and delegates out to
 * configurable IEventBusProcessor Spring properties at specific Mule hook points.
 */
public class MuleEventBusHandler implements MessageProcessor, Lifecycle {

	/**
	 * Injected through setEventBusProcessor; while it is null, process passes events through
	 * untouched and the lifecycle methods do nothing.
	 */
	private IEventBusProcessor _eventBusProcessor;

	/**
	 * Always returns the incoming event; any work the processor does happens through the property
	 * map and the message collector.
	 */
	public MuleEvent process(final MuleEvent inEvent) throws MuleException {

		if (_eventBusProcessor == null) {
			LOGGER.error("No 'businessManager' Spring property was defined for this Mule 'custom-processor'.");
			return inEvent;
		}

		final MuleMessage message = inEvent.getMessage();

		// A fresh map, so keys added here, such as the async reply callback, never land in the
		// message's inbound client properties.
		final Map eventProperties = new HashMap();
		// copy all the inbound client properties to the eventProperties map
		final Map clientProperties = (Map) message.getProperty("clientProperties", PropertyScope.INBOUND);
		if (clientProperties != null) {
			eventProperties.putAll(clientProperties);
		}

		final Object payload = message.getPayload();

		if (payload instanceof IBusEvent) {
			final IBusEvent event = (IBusEvent) payload;
			// Filled only for BaseBusEvent instances and used only in the debug log when
			// processing fails.
			String busEventDesc = "";
			if (event instanceof BaseBusEvent) {
				busEventDesc = event.toString();
			}


			final MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
			// Attached before filtering, so even an event the filter rejects carries an empty
			// collector under messageCollector for later steps to read.
			message.setProperty("messageCollector", messageCollector, PropertyScope.INBOUND);

			// A false result from the filter skips processing entirely and the event is returned
			// as it arrived.
			if (_eventBusProcessor.filter(event, eventProperties)) {
				try {
					//async reply processors stop Mule's reply-to handling and get a callback to send the reply later
					if (_eventBusProcessor instanceof IEventBusAsyncReplyProcessor) {
						// The processor must later call the callback it finds under
						// eventBusAsyncReplyCallback, or no reply is sent for this message.
						message.setInvocationProperty("MULE_REPLYTO_STOP", Boolean.TRUE.toString());
						eventProperties.put("eventBusAsyncReplyCallback", getAsyncReplyCallback(inEvent.getMuleContext(), message));
					}

					boolean codeExtensionExecurionSuccessful = false;
					if (FrameworkConfig.ENABLE_EVENT_BUS_PROCESSOR_OVERRIDE.isOn(event.getUserContext())) {
						final String className = _eventBusProcessor.getClass().getSimpleName();
						// Looks up an extension named after the processor's simple class name;
						// true means the override ran with status OK and the default processor is
						// skipped.
						codeExtensionExecurionSuccessful = executeCodeExtensionOverrideIfApplicable(className, event, eventProperties, messageCollector, _eventBusProcessor);					
					}
					if(!codeExtensionExecurionSuccessful) {
						_eventBusProcessor.process(event, eventProperties, messageCollector);
					}
				}
				catch (Exception e) {
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("Caught Exception processing : " +
								(busEventDesc.isEmpty() ? "" : ("bus event [" + busEventDesc + "] : ")) +
								"MuleEvent [" + inEvent + "]" +
								e.getLocalizedMessage() +
								", propogating DefaultMuleException");
					}
					// Any exception from the override or the processor is logged at debug level
					// only, then rethrown wrapped as a DefaultMuleException.
					throw new DefaultMuleException(e);
				}
			}
		}
		else {
			LOGGER.error("The MuleMessage [" + message + "] payload is not an instance of IBusEvent, no processing took place");
		}
		return inEvent;
	}


	/**
	 * Returns true only when an override extension exists and its invocation reports OK; a lookup
	 * error, a missing extension or any other status returns false so the caller runs the default
	 * processor.
	 */
	private boolean executeCodeExtensionOverrideIfApplicable(final String inClassName, final IBusEvent inEvent, final Map inEventProperties,
															 final MessageCollector inMessageCollector, final IEventBusProcessor inSourceEventBusProcessor) {

		final CodeTimer ct = new CodeTimer(LOGGER);

		final IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService = (IExtensionService) 
		PortalApplicationContext.getBean("extensionService");

		// A separate collector keeps lookup errors out of the event's own collector; its errors
		// only decide whether the override is attempted.
		final  MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		final IExtension extension = extensionService.findEffectiveScopedCodeExtensionByNameAndType(inEvent.getUserContext(), mc,
				inClassName, FrameworkExtensionTypes.EVENT_BUS_PROCESSOR_OVERRIDE, null);
		
		ct.report(Level.DEBUG, "Time taken to fetch EBP override extension ", false);
		
		// If some errors have occurred, do not execute the override. Will execute the default event bus processor.
		if(mc.hasError()) {
			LOGGER.error("executeCodeExtensionOverrideIfApplicable: Will execute the defaulr event bus processor due to following error: " 
					+ mc.toLoggableString(inEvent.getUserContext()));
			return false;
		}
		
		if(extension != null) {
			// The override receives the event, its property map, the event's collector and the
			// default processor under these four keys, so it can delegate back to the default
			// processor.
			final Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("PARAM_BUS_EVENT", inEvent);
			paramMap.put("PARAM_PROPERTIES", inEventProperties);
			paramMap.put("PARAM_MESSAGE_COLLECTOR", inMessageCollector);				
			paramMap.put("PARAM_SOURCE_EVENT_BUS_PROCESSOR", inSourceEventBusProcessor);				

			final GeneralN4CodeExtensionResponse  codeExtensionResponse =  
				ExtensionUtils.invokeGeneralN4CodeExtension(inEvent.getUserContext(), inClassName, paramMap);
			
			if(ExtensionResponseStatus.OK.equals(codeExtensionResponse.getStatus())) {
				ct.report(Level.DEBUG, "Time taken to execute EBP override extension ", false);
				return true;
			}
			LOGGER.error("executeCodeExtensionOverrideIfApplicable: Will execute the defaulr event bus processor as the code extension status was "
					+ codeExtensionResponse.getStatus());
		}
		return false;
	}

	/**
	 * Builds the callback an async reply processor uses to finish the reply after process has
	 * returned.
	 */
	private IEventBusAsyncReplyCallback getAsyncReplyCallback(final MuleContext inMuleContext, final MuleMessage inMessage) {

		// keep a copy of the message for the later reply
		final MuleMessage messageCopy = new DefaultMuleMessage(inMessage);
		return new IEventBusAsyncReplyCallback() {
			@Override
			public void onCall(@NotNull final MessageCollector inMessageCollector) {
				//merge the callback's messages into the collector already on the message, if there is one
				Object messageCollector = messageCopy.getInboundProperty("messageCollector");
				if (messageCollector instanceof MessageCollector) {
					MessageCollectorUtils.appendMessages((MessageCollector) messageCollector, inMessageCollector);
				}
				else {
					messageCollector = inMessageCollector;
				}
				final Map<String, Object> msgProperties = new HashMap<String, Object>(messageCopy.getInboundPropertyNames().size());
				for (final String prop : messageCopy.getInboundPropertyNames()) {
					msgProperties.put(prop, messageCopy.getInboundProperty(prop));
				}
				// Overrides any messageCollector among the copied inbound properties with the
				// merged collector.
				msgProperties.put("messageCollector", messageCollector);

				try {
					// A send failure is logged and swallowed, so whoever calls onCall never sees
					// it.
					inMuleContext.getClient().send("vm://event.bus.asyncReply?connector=eventBusConnector", messageCopy.getPayload(), msgProperties);
				}
				catch (MuleException inException) {
					LOGGER.error(inException);
				}
			}
		};
	}


	public void setEventBusProcessor(final IEventBusProcessor inEventBusProcessor) {
		_eventBusProcessor = inEventBusProcessor;
	}

	/**
	 * In a full Mule lifecycle the processor's initialize runs both here and in start, and
	 * shutdown runs in both stop and dispose.
	 */
	public void initialise() throws InitialisationException {
		if (_eventBusProcessor != null) {
			_eventBusProcessor.initialize();
		}
	}

	public void start() throws MuleException {
		if (_eventBusProcessor != null) {
			_eventBusProcessor.initialize();
		}
	}

	public void stop() throws MuleException {
		if (_eventBusProcessor != null) {
			_eventBusProcessor.shutdown();
		}
	}

	public void dispose() {
		if (_eventBusProcessor != null) {
			_eventBusProcessor.shutdown();
		}
	}

	private static final Logger LOGGER = Logger.getLogger(MuleEventBusHandler.class);
}
