/*
 * Contract for consumers of diagnostic events, and BEAN_ID gives its bean name.
 */
package com.talbero.carina.diagnostic.persistence.performance;

import com.talbero.framework.util.diagnostic.event.IDiagnosticEvent;

public interface IDiagnosticEventLogger {
  
  public static final String BEAN_ID = "diagnosticEventLogger";

  public void log(IDiagnosticEvent inDiagnosticEvent);
}
