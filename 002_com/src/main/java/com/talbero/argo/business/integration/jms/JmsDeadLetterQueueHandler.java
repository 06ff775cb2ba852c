/*
 * Logs each message that reached a dead letter queue and records it as a JMS_DLQ integration error
 * when its delivery failure cause names a redelivery limit or duplicate suppression. The Mule
 * callback enters through execute, and processDLQ is static so the Spring Integration component
 * can pass its own header map and payload straight in. processDLQ collects every header into one
 * text block, translates a description that names the source queue, and resolves a user context.
 * It then hands a DLQException with description, cause, payload and headers to the integration
 * error handler bean.
 */
package com.talbero.argo.business.integration.jms;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.IntegrationTypeEnum;
import com.talbero.argo.portal.integration.IIntegrationErrorHandler;
import com.talbero.argo.portal.integration.IJmsDlqIntegrationErrorDecorator;
import com.talbero.framework.esb.listeners.callback.AbstractJmsCallback;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.internationalization.MessageTranslatorUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JmsDeadLetterQueueHandler extends AbstractJmsCallback {
    /**
     * Header key holding the broker's reason for the dead-lettering; its value decides below
     * whether an integration error is recorded.
     */
    public static final String DLQ_FAILURE_CAUSE = "dlqDeliveryFailureCause";
    /**
     * The fragment starts after the first letter, so contains matches both "Exceeded redelivery
     * policy limit" and "exceeded redelivery policy limit"; the next constant does the same for
     * "xceeds".
     */
    private static final String EXCEEDED_REDELIVERY_POLICY_LIMIT = "xceeded redelivery policy limit";
    private static final String EXCEEDS_REDELIVERY_POLICY_LIMIT = "xceeds redelivery policy limit";
    private static final String SUPPRESSING_DUPLICATE_DELIVERY = "Suppressing duplicate delivery";

    private static final Logger LOGGER = Logger.getLogger(JmsDeadLetterQueueHandler.class);

    /*
     This is the main entry point of the Jms callback handler.
     */
    @Override
    public Object execute(@NotNull Object inMessage, @NotNull String inFromURI, @Nullable String inExtensionCodeGkey, @Nullable Map<String, Object> inBoundProps) throws Exception {
        // Passes the header map first, as processDLQ expects; the result is always null.
        processDLQ(inBoundProps, inMessage);
        return null;
    }

    public static void processDLQ(@Nullable Map<String, Object> inBoundProps, @NotNull Object inMessage) {
        // The siteCoordinate header names the source queue; it appears in the log line and is the
        // parameter of the translated description.
        final String queue = (String) inBoundProps.get("siteCoordinate");

        LOGGER.warn("The ESB message from \"" + queue + "\" has been delivered to DLQ.  Message Payload: " + inMessage);
        // One "key:  value" line per header in the map's iteration order, e.g. siteCoordinate=Q1
        // and dlqFailureCause=X give "siteCoordinate:  Q1\ndlqFailureCause:  X\n".
        final StringBuilder headerProperties = new StringBuilder();
        for(Map.Entry<String, Object> stringObjectEntry : inBoundProps.entrySet()) {
            headerProperties.append(stringObjectEntry.getKey()).append(":  ").append(stringObjectEntry.getValue()).append("\n");
        }
        final String dlqFailureCause = (String) inBoundProps.get(DLQ_FAILURE_CAUSE);
        LOGGER.warn("dlqFailureCause: " + dlqFailureCause);
        // An empty or absent cause records nothing and logs no more than the two warnings above.
        if (!StringUtils.isEmpty(dlqFailureCause)) {
            // Only these three causes are recorded; any other non-empty cause goes to the else
            // branch and is only logged.
            if (dlqFailureCause.contains(EXCEEDED_REDELIVERY_POLICY_LIMIT) ||
                    dlqFailureCause.contains(SUPPRESSING_DUPLICATE_DELIVERY) ||
                    dlqFailureCause.contains(EXCEEDS_REDELIVERY_POLICY_LIMIT)) {
                // Every recording step sits in this try, so any Throwable from bean lookup,
                // translation or the error handler is logged rather than thrown back to the
                // listener.
                try {
                    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
                    final IJmsDlqIntegrationErrorDecorator decorator = (IJmsDlqIntegrationErrorDecorator) PortalApplicationContext.getBean("jmsDlqIntegrationErrorDecorator");
                    // The decorator may derive a user context from the payload; when it gives null
                    // the system user context is used, and that context also picks the locale of
                    // the description.
                    UserContext uc = decorator.getUserContext(inMessage);
                    if (uc == null) {
                        uc = UserContextUtils.getSystemUserContext();
                    }

                    IMessageTranslatorProvider translatorProvider =
                            (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");

                    MessageTranslator translator = translatorProvider.getMessageTranslator(uc.getUserLocale());
                    // ESB_DLQ_MESSAGE is translated in the user's locale with the queue name as
                    // its parameter.
                    final String description = MessageTranslatorUtils.getMessage(translator, ArgoPropertyKeys.ESB_DLQ_MESSAGE, queue);

                    IIntegrationErrorHandler errorHandler =
                        (IIntegrationErrorHandler) PortalApplicationContext.getBean("integrationErrorHandler");
                    errorHandler.recordError(uc, mc, IntegrationTypeEnum.JMS_DLQ,
                            new DLQException(description, dlqFailureCause,  inMessage, headerProperties.toString()));
                } catch (Throwable t) {
                    LOGGER.error("Failed to persist viable message " + inMessage + " to IntegrationErrors. Cause: " + t);
                }
            } else {
                LOGGER.warn("NOT adding message " + inMessage + " to integration errors because the dlqFailureCause is [" + dlqFailureCause + "].");
            }
        }
    }

    /**
     * An Exception to hold failure information related to message / payload added into DLQ.
     */
    public static class DLQException extends RuntimeException {

        /**
         * No superclass constructor with a message is called, so getMessage on this exception
         * returns null; the description is kept here instead.
         */
        private final String _description;
        private final String _dlqFailureCause;
        private final Object _payload;
        private final String _headerProperties;

        /**
         * Package-private, so instances are built within this package, as processDLQ does.
         */
        DLQException(@Nullable final String inDescription, @NotNull final String inDlqFailureCause, @NotNull final Object inMessagePayload, @NotNull final String inHeaderProperties) {
            _description = inDescription;
            _dlqFailureCause = inDlqFailureCause;
            _payload = inMessagePayload;
            _headerProperties = inHeaderProperties;
        }

        public String getDescription() {
            return _description;
        }

        public String getDlqFailureCause() {
            return _dlqFailureCause;
        }

        public Object getPayload() {
            return _payload;
        }

        public String getHeaderProperties() {
            return _headerProperties;
        }
    }

    /**
     * Always returns false and reports nothing.
     */
    @Override
    public boolean reportBadContent(final String inUriSource, final String inReason, final String inErroneousPayload) {
        // Do nothing
        return false;
    }

}
