package com.talbero.carina.diagnostic.persistence.performance;

import com.talbero.framework.util.diagnostic.event.IDiagnosticEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

/**
 * Logger that can delegate logging to multiple different real loggers.
 */
public class CompositeLogger implements IDiagnosticEventLogger {

    private final List<IDiagnosticEventLogger> _loggers;

    /**
     * Constructor.
     * @param inLoggers List of loggers this composite logger will delegate logging to
     */
    public CompositeLogger(List<IDiagnosticEventLogger> inLoggers) {
        // The copy-on-write list lets add and remove run while log iterates; each loop sees the
        // list as it was when iteration began.
        _loggers = new CopyOnWriteArrayList<>(inLoggers);   // thread-safe copy of the given list
    }

    /**
     * {@inheritDoc}
     */
    public void log(IDiagnosticEvent inEvent) {
        for (IDiagnosticEventLogger logger : _loggers) {
            try {
                // Throwable is caught per logger, so one failing logger never stops the others
                // from receiving the event.
                logger.log(inEvent);
            } catch (Throwable t) {
                LOGGER.error("Error occured while logging diagnostic event: " + t);
            }
        }
    }

    /**
     * Creates a separate ArrayList containing the actual composition of this logger.
     *
     * @return Defensive copy of the list of loggers.
     */
    public List<IDiagnosticEventLogger> getLoggerListCopy() {
        return new ArrayList<>(_loggers);
    }

    /**
     * Adds the given logger to the list of diagnostic event loggers.
     *
     * @param inDiagnosticEventLogger Logger to be added.
     *
     * @return true (as specified by java.util.List#add(Object))
     */
    public boolean addLogger(IDiagnosticEventLogger inDiagnosticEventLogger) {
        // Duplicates are allowed; a logger added twice receives each event twice.
        return _loggers.add(inDiagnosticEventLogger);
    }

    /**
     * Removes the logger from the list of diagnostic event loggers.
     *
     * @param inDiagnosticEventLogger Logger to be removed.
     *
     * @return true, if the first occurance of the logger was found.
     */
    public boolean removeLogger(IDiagnosticEventLogger inDiagnosticEventLogger) {
        // Only the first occurrence is removed.
        return _loggers.remove(inDiagnosticEventLogger);
    }

    /** This class's logger */
    private static final Logger LOGGER = Logger.getLogger(CompositeLogger.class);
}
