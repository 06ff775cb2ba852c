/*
 * Applies a bulk update of logging package levels sent as a cluster logging-refresh event. Each
 * parameter entry maps a package key to a String array. The first element of that array is passed
 * as the second upsert argument, and the second element, when non-null, is resolved to a
 * LoggingLevelEnum. Both go to the loggingPackagesManager bean. Any Throwable during the update is
 * logged and recorded as a SEVERE execution-failed message carrying the event gkey, event type and
 * node name, so failures reach the caller through the collector rather than as exceptions.
 */
package com.talbero.framework.configuration;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.LoggingLevelEnum;
import com.talbero.framework.events.cluster.AbstractClusterableComponent;
import com.talbero.framework.events.cluster.ClusterableEvents;
import com.talbero.framework.events.handler.ComponentEventMessage;
import com.talbero.framework.logging.LoggingPackagesManager;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ClusterableLoggingProviderHandler extends AbstractClusterableComponent {

    /**
     * Binds the handler to the logging-refresh event type.
     */
    public ClusterableLoggingProviderHandler() {
        super(ClusterableEvents.CLUSTERABLE_LOGGING_REFRESH);
    }


    /**
     * Bulk update of the log providers and levels.
     *
     * @param inEventMsg
     * @param inOutMc
     */
    @SuppressWarnings({"NullableProblems"})
    @Override
    public void onEvent(@NotNull ComponentEventMessage inEventMsg, @NotNull MessageCollector inOutMc) {
        try {
            try {
                LoggingPackagesManager loggingPackagesManager = (LoggingPackagesManager)
                        PortalApplicationContext.getBean("loggingPackagesManager");
                //Upsert each logging package entry with its level.
                Map<String, Serializable> params = inEventMsg.getParams();
                // A null parameter map only produces a debug log; nothing is upserted and no
                // message is collected.
                if (params != null) {
                    for (Map.Entry<String, Serializable> entry : params.entrySet()) {
                        // Each value must be a String array. Anything else throws
                        // ClassCastException, which the inner catch turns into a SEVERE message,
                        // and the remaining entries are not processed.
                        String[] values = (String[]) entry.getValue();
                        // Arrays of length 0 or 1 are skipped without an upsert. A two-element
                        // array {p, null} is upserted with a null level.
                        if (values.length > 1) {
                            LoggingLevelEnum level = (values[1] != null) ? (LoggingLevelEnum)
                                    AtomizedEnum.resolve(LoggingLevelEnum.class, values[1]) : null;
                            loggingPackagesManager.upsertLoggingPackage(entry.getKey(), values[0], level);
                        }
                    }
                    // The logged count is the number of parameter entries, including any skipped
                    // as too short.
                    LOGGER.debug("The Logging has been refreshed via the IClusterableComponent. Count of entries updated=" + params.size());
                } else {
                    LOGGER.debug("The Logging could not be refreshed via the IClusterableComponent, params is null");
                }


            } catch (Throwable thrw) {
                String message = "Should not have got this exception:" + thrw.getMessage();
                LOGGER.error(message);
                // The message arguments are the event gkey, this handler's event type id and the
                // unique name of this cluster node.
                inOutMc.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.CCEVENT_ON_EVENT_EXECUTION_FAILED, null, new Object[]{inEventMsg.getEvent().getComevtGkey(), this.getEventTypeId().toString(), ClusterNodeUtils.getUniqueNodeName()});
            }
        } catch (Throwable thrw) {
            // Reached only when the inner catch itself throws, for example while building its
            // message arguments.
            String message = "Should not have got this exception:" + thrw.getMessage();
            LOGGER.error(message);

            // This variant puts the ROASTERY bean factory key in front of the same three
            // arguments.
            inOutMc.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.CCEVENT_ON_EVENT_EXECUTION_FAILED, null, new Object[]{BeanFactoryKeyEnum.ROASTERY.toString(), inEventMsg.getEvent().getComevtGkey(), this.getEventTypeId().toString(), ClusterNodeUtils.getUniqueNodeName()});
        }

    }

    private static final Logger LOGGER = Logger.getLogger(ClusterableLoggingProviderHandler.class);
}
