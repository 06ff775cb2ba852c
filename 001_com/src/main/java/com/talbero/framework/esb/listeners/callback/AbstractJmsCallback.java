package com.talbero.framework.esb.listeners.callback;

import com.talbero.framework.FrameworkUiPropertyKeys;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.activemq.command.ActiveMQTextMessage;
import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.mule.api.MuleEventContext;

/**
 * This abstract class handles the incoming JMS call, any misinterpretations of objects,
 * handles exceptions and passes the retrieved objects along to the logic within the
 * execute method, which provides the actual processing.
 *
 * @see <code>IJmsCallback</code>
 */
public abstract class AbstractJmsCallback implements IJmsCallback {
    /**
     * Receives the JMS event and forwards its payload to the execute method.
     *
     * @param inEventContext
     * @return Object result of execute, or null when processing failed
     */
    @Nullable
    public final Object onCall(MuleEventContext inEventContext) throws Exception {
        /** This is the endpoint (queue or topic) that we are listening on.
         *  It came on this pipe
         */
        String fromURI = inEventContext.getEndpointURI().getUri().toString();
        /** Get the org using the extension ID */
        String extensionCode = (String)inEventContext.getMessage().getProperty(EXTENSION_GKEY);
        // The endpoint and extension lookups sit outside the try, so an exception from either
        // escapes onCall instead of being reported as bad content.
        try {
            /** No specific types were expectd all transformations will be handled in the
             *  execute method within the extended methods.
             */
            Object payload = inEventContext.getMessage().getPayload();
            // A new map per call, so execute can add or remove entries without changing the
            // message's own inbound property set.
            Map<String, Object> inboundProps = new HashMap<String, Object>();
            /** Load the inbound properties (headers, passed from endpoint initiation) for additional
             *  content
             */
            for (String name : inEventContext.getMessage().getInboundPropertyNames()) {
                inboundProps.put(name, inEventContext.getMessage().getInboundProperty(name));
            }
            // extensionCode is null when the message has no extensionGkey property. Any exception
            // from execute, checked or not, is handled below and onCall then returns null.
            return execute(payload, fromURI, extensionCode, inboundProps);
        }
        /** All exceptions are handled here.  We will try to export to the java.lang.Exception
         *  and log all information that we can about what was loaded when we got to this point
         */
        catch (Exception e) {
            // The nested try keeps a failure while building the report from replacing the original
            // error. That failure is logged and null is still returned.
            try {
                // Read again because the payload variable above belongs to the try block.
                Object payload = inEventContext.getMessage().getPayload();
                StringBuffer out = new StringBuffer();
                /** payload will be returned as a list from the pick up component.
                 *  If it can not be serialized correctly it will only get the type out instead of
                 *  the entire object.
                 */
                if (payload instanceof List) {
                    /**  List not empty means we were able to deserialize the object and are able to determine
                     *   it's type.
                     */
                    if (!((List)payload).isEmpty()) {
                        // Items are appended with no separator. Element items are pretty-printed
                        // XML and the rest use their string form.
                        for (Object elm : (List)payload) {
                            if (elm instanceof Element) {
                                XMLOutputter xout = new XMLOutputter(Format.getPrettyFormat());
                                out.append(xout.outputString((Element)elm));
                            } else {
                                out.append(elm);
                            }
                        }
                    }
                    /** List is empty means we were unable to serialize, so what we have in the
                     *  list is the "Class" of the object suppsed to be located there.
                     */
                    else {
                        // When the list is empty, only an ActiveMQTextMessage original yields
                        // text. Otherwise reportBadContent receives an empty string.
                        if (inEventContext.getMessage() != null && inEventContext.getMessage().getOriginalPayload() instanceof ActiveMQTextMessage) {
                            out.append(((ActiveMQTextMessage)inEventContext.getMessage().getOriginalPayload()).getText());
                        }
                    }
                } else {
                    /** If the output is not a list, then something went through the onCall execute cycle.
                     *  This means we may have something we can print out that will help us find the error
                     *  and report it.
                     */
                    out.append(inEventContext.getMessageAsString());
                }
                /** Processing the report necessary for building the proper logs */
                boolean reportSuccess = reportBadContent(fromURI, e.getMessage(), out.toString());
                // When reporting fails, the whole message and the exception with its stack trace
                // are logged here. When it succeeds, only a short line is logged.
                if (!reportSuccess) {
                    LOGGER.error("JMS_PAYLOAD: " + inEventContext.getMessageAsString());
                    LOGGER.error(FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR_IN_PROCESSING_JMS_PAYLOAD, e);
                } else {
                    LOGGER.error("JMS_PAYLOAD_ERROR. complete payload repoted to the jms error queue.");
                }
            }
            /** Log the error (as well as the payload if was determined to be a string)..  This should
             *  never throw an exception unless the integration fails.
             */
            catch (Exception ex) {
                // If getMessageAsString throws here, that exception is not caught and leaves
                // onCall.
                LOGGER.error("JMS_PAYLOAD: " + inEventContext.getMessageAsString());
                LOGGER.error(ex);
            }
            /** Nothing was returned on exception, so we have to assume that the execution cycle ended.
             */
            return null;
        }
    }

    /**
     * This method will handle error tracking and placing the JMS message that caused
     * failure on the error queue.
     *
     * @param queue This will be the queue from which the error occured
     * @param message This will be the message telling us the type of failure
     * @param errorMsgContent This will be the data (Object / JMS payload)
     * @return true if the bad content was reported
     */
    public abstract boolean reportBadContent(String queue, String message, String errorMsgContent);

    /**
     * This is where the logic that is designed fore processing objects will be contained.  
     *
     * @param inboundMessage This is set to the type that is expected to be loaded.  
     *        If an issue occurs with parsing this object or something happens later in the
     *        execution the system will remember this object and forward it properly (when errors occur)
     * @param inQueue This is the jms endpoint queue from which the message was placed
     * @param inOrgId This is the code (or null) for the org that is associated to this
     *        JMS message.  The consumption of this message is still required, but the system
     *        now has a way of linking to a specific Org if necessary.
     * @param conversionProperties This is for headers, provided as inbound props during the
     *        execute cycle of JMS.  (name/value mappings for properties and their object references)
     * @return the result of processing
     */
    public abstract Object execute(@NotNull Object inboundMessage, @NotNull String inQueue, @Nullable String inOrgId, @Nullable Map<String, Object> conversionProperties)
            throws Exception;

    /**
     * This is the base logger.
     */
    private static final Logger LOGGER = Logger.getLogger(AbstractJmsCallback.class);

    /**
     * Message property holding the Id stored for the org.
	 */
    public static final String EXTENSION_GKEY = "extensionGkey";
}
