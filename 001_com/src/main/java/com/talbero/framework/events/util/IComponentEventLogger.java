package com.talbero.framework.events.util;

import com.talbero.framework.business.atoms.ComponentEventStatusEnum;
import com.talbero.framework.events.business.ComponentEvent;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import org.jetbrains.annotations.NotNull;

/**
 * This interface is for the class that logs processing of ComponentEvents.
 */
public interface IComponentEventLogger {
    
    /**
     * Name under which the implementing bean is identified. The shown implementation catches
     * persistence errors, logs them and returns false from both overloads instead of throwing.
     * inMc may be null in either overload.
     */
    public final static String BEAN_ID = "componentEventLogger";

    /**
     * Updates the status and error message records in an event log.
     *
     * @param inUserContext - the user context; not allowed to be null.
     * @param inMc - the message collector that describes the event operation error, if any.
     * @param inActionStatus - the status as of this logging operation.
     * @param inEvent - the event to log an operation status or error for.
     * @return boolean - True if update completed successfully, false otherwise.
     */
    boolean updateEventLog(
        @NotNull final UserContext inUserContext,
                  final MessageCollector inMc,
        @NotNull final ComponentEventStatusEnum inActionStatus,
        @NotNull final ComponentEvent inEvent);

    /**
     * Updates the status and error message records in an event log.
     *
     * @param inUserContext - the user context; not allowed to be null.
     * @param inMc - the message collector that describes the event operation error, if any.
     * @param inActionStatus - the status as of this logging operation.
     * @param inNote - the note to be associated with this error message. If not provided, then the inMc
     *        becomes the single source of messages.
     * @return boolean - True if update completed successfully, false otherwise.
     * Note - inNote can actually be null.
     */
    boolean updateEventLog(
        @NotNull final UserContext inUserContext,
                  final MessageCollector inMc,
        @NotNull final ComponentEventStatusEnum inActionStatus,
        final String inNote);
}
