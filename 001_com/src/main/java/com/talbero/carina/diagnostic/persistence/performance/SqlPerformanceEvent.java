/*
 * Wraps one SQL execution as a diagnostic event of type SQL_SELECT. It is stamped with its
 * creation time and carries the duration in milliseconds, with the prepared SQL text as its
 * description.
 */
package com.talbero.carina.diagnostic.persistence.performance;

import com.talbero.framework.util.diagnostic.event.AbstractDiagnosticEvent;
import com.talbero.framework.util.diagnostic.event.FrameworkDiagnosticEventTypes;

import java.util.Date;

public class SqlPerformanceEvent extends AbstractDiagnosticEvent {

  public SqlPerformanceEvent(long inDurationInMillis, String inPreparedSqlString) {
    super(FrameworkDiagnosticEventTypes.SQL_SELECT.name(), new Date());
    setDuration(inDurationInMillis);
    setDescription(inPreparedSqlString);
  }
}
