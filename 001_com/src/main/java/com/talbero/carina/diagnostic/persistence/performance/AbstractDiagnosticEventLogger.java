/*
 * Turns a diagnostic event into one "SLOW QUERY" text message and hands it to a subclass-chosen
 * output through the abstract log(String). The public log(IDiagnosticEvent) builds the text with
 * getMessage, joining duration, the bound user's brief details, description and detailed
 * diagnostics with " | ".
 */
package com.talbero.carina.diagnostic.persistence.performance;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.diagnostic.event.IDiagnosticEvent;

import org.apache.log4j.Logger;

public abstract class AbstractDiagnosticEventLogger implements IDiagnosticEventLogger {

    /**
     * Writes the given message to the according output channel. (implementor decides)
     *
     * @param inMessage Message to be logged
     */
    protected abstract void log(String inMessage);

    public final void log(IDiagnosticEvent inDiagnosticEvent) {
        log(getMessage(inDiagnosticEvent));
    }

    protected String getMessage(IDiagnosticEvent inDiagnosticEvent) {
        UserContext userContext = TransactionParms.getBoundUserContext();
        StringBuilder buf;
        String separator = " | ";
        buf = new StringBuilder("SLOW QUERY " + separator);
        // Any Throwable from the event or user context is logged here, and the partly built text
        // is still returned and written.
        try {
            buf.append(inDiagnosticEvent.getDuration() + "ms" + separator);
            // With no bound user context this field stays empty between two separators.
            if (userContext != null) {
                buf.append(userContext.getBriefDetails());
            }
            buf.append(separator);
            buf.append(inDiagnosticEvent.getDescription());
            buf.append("\n").append(inDiagnosticEvent.getDetailedDiagnostics());
        } catch (Throwable t) {
            LOGGER.error("Error occured while getting message: " + t);
        }
        return buf.toString();
    }

    /** This class's logger */
    private static final Logger LOGGER = Logger.getLogger(AbstractDiagnosticEventLogger.class);
}
