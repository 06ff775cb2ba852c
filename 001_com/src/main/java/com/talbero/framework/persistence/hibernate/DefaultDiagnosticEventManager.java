/*
 * Starts and ends persistence-template diagnostic events by delegating to DiagnosticUtils.
 * startDiagnosticEvent asks for a hierarchical event of the PERSISTENCE_TEMPLATE type, which may
 * come back null. A non-null event is then labelled and given a stack trace. closeDiagnosticEvent
 * calls DiagnosticUtils only when a non-null event is handed back, so each start pairs with at
 * most one close.
 */
package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.event.FrameworkDiagnosticEventTypes;
import com.talbero.framework.util.diagnostic.event.IDiagnosticEvent;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The default implementation of the IDiagnosticEventManager class.  This class delegates the starting and
 * closing of the diagnostic events to the DiagnosticUtils class.
 */
public class DefaultDiagnosticEventManager implements IDiagnosticEventManager {

  @Nullable
  public IDiagnosticEvent startDiagnosticEvent(@NotNull String inLabel) {
    IDiagnosticEvent svdDiagnosticEvent = DiagnosticUtils.recordHiearchicalDiagnosticIfEnabled(FrameworkDiagnosticEventTypes.PERSISTENCE_TEMPLATE.name());
    if (svdDiagnosticEvent != null) {
      try {
        svdDiagnosticEvent.setDescription(inLabel);
        svdDiagnosticEvent.appendStackTrace("recordHiearchicalDiagnosticIfEnabled");
      } catch (Throwable t) {
        LOGGER.error("Trouble getting method name " + t);
      }

    }
    return svdDiagnosticEvent;
  }

  @SuppressWarnings({"ThrowableResultOfMethodCallIgnored"})
  public void closeDiagnosticEvent(@Nullable IDiagnosticEvent inIDiagnosticEvent) {
    if (inIDiagnosticEvent != null) {
      // The argument itself is not passed on; it only decides whether closeLastEventIfNeeded runs,
      // so a null from startDiagnosticEvent leaves DiagnosticUtils uncalled.
      DiagnosticUtils.closeLastEventIfNeeded();
    }
  }

  private static final Logger LOGGER = Logger.getLogger(DefaultDiagnosticEventManager.class);

}
