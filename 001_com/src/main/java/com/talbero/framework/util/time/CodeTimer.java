package com.talbero.framework.util.time;

import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.event.IDiagnosticEvent;
import com.talbero.framework.util.diagnostic.event.IDiagnosticRequestManager;
import com.talbero.framework.util.diagnostic.event.SimpleDiagnosticEvent;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Measures how long code takes and logs it: report() logs the time since the timer was created,
 * reportInterval() the time since the previous report. Reports faster than the threshold are not
 * logged. With diagnostics enabled, every report is also added to a diagnostic event.
 */
public class CodeTimer {

  private final Logger _logger;
  private final Level _level;
  private final long _thresholdMillis;
  private final boolean _force;
  private final long _startMillis;
  private long _lastReportMillis;
  private IDiagnosticEvent _diagnosticEvent;

  /**
   * Logs at INFO level.
   */
  public CodeTimer(@NotNull Logger inLogger) {
    this(inLogger, Level.INFO);
  }

  public CodeTimer(@NotNull Logger inLogger, @NotNull Level inLevel) {
    this(inLogger, inLevel, 0L);
  }

  /**
   * @param inThresholdMillis reports of less time than this are not logged
   */
  public CodeTimer(@NotNull Logger inLogger, @NotNull Level inLevel, long inThresholdMillis) {
    this(inLogger, inLevel, inThresholdMillis, false);
  }

  /**
   * @param inForce log the reports even if the logger is not enabled for the level
   */
  public CodeTimer(@NotNull Logger inLogger, @NotNull Level inLevel, long inThresholdMillis, boolean inForce) {
    _logger = inLogger;
    _level = inLevel;
    _thresholdMillis = inThresholdMillis;
    _force = inForce;
    _startMillis = TimeUtils.getCurrentTimeMillis();
    _lastReportMillis = _startMillis;
  }

  //~ diagnostics ----------------------------------------------------------------------------------

  /**
   * Records a diagnostic event of the type, if diagnostics are being recorded, and adds the
   * reports of this timer to it.
   */
  public void enableDiagnostic(String inEventType) {
    IDiagnosticRequestManager manager = DiagnosticUtils.shouldRecordDiagnostic();
    if (manager != null) {
      IDiagnosticEvent event = SimpleDiagnosticEvent.createEvent(inEventType);
      manager.recordEvent(event);
      _diagnosticEvent = event;
    }
  }

  /**
   * Adds the reports of this timer to the given event.
   */
  public void enableDiagnostic(@Nullable IDiagnosticEvent inEvent) {
    _diagnosticEvent = inEvent;
  }

  //~ reports --------------------------------------------------------------------------------------

  /**
   * Logs the message with the time since the timer was created.
   */
  public void report(String inMessage) {
    report(_level, inMessage, _force);
  }

  public void report(Level inLevel, String inMessage) {
    report(inLevel, inMessage, _force);
  }

  /**
   * @param inForce log even if the logger is not enabled for the level
   */
  public void report(Level inLevel, String inMessage, boolean inForce) {
    long now = TimeUtils.getCurrentTimeMillis();
    long total = now - _startMillis;
    _lastReportMillis = now;
    log(inLevel, inMessage + " (" + total + " ms)", total, inForce);
  }

  /**
   * Logs the message with the time since the previous report.
   */
  public void reportInterval(String inMessage) {
    reportInterval(inMessage, _force);
  }

  public void reportInterval(String inMessage, boolean inForce) {
    long now = TimeUtils.getCurrentTimeMillis();
    long interval = now - _lastReportMillis;
    _lastReportMillis = now;
    log(_level, inMessage + " (" + interval + " ms)", interval, inForce);
  }

  /**
   * Logs the message with the time since the previous report and the time since the timer was created.
   */
  public void reportTotalInterval(String inMessage) {
    long now = TimeUtils.getCurrentTimeMillis();
    long interval = now - _lastReportMillis;
    long total = now - _startMillis;
    _lastReportMillis = now;
    log(_level, inMessage + " (interval " + interval + " ms, total " + total + " ms)", total, _force);
  }

  /**
   * @return the time since the timer was created, in milliseconds
   */
  public long getTotalMillis() {
    return TimeUtils.getCurrentTimeMillis() - _startMillis;
  }

  /**
   * @return when the timer was created, in milliseconds since 1970
   */
  public long getStartMillis() {
    return _startMillis;
  }

  private void log(Level inLevel, String inText, long inMillis, boolean inForce) {
    if (_diagnosticEvent != null) {
      _diagnosticEvent.appendMessage(inText);
    }
    if (inMillis < _thresholdMillis) {
      return;
    }
    if (_logger.isEnabledFor(inLevel)) {
      _logger.log(inLevel, inText);
    } else if (inForce) {
      if (inLevel.isGreaterOrEqual(Level.INFO)) {
        LogUtils.forceLogAtInfo(_logger, inText);
      } else {
        LogUtils.forceLogAtDebug(_logger, inText);
      }
    }
  }

  @Override
  public String toString() {
    return "CodeTimer[" + getTotalMillis() + " ms]";
  }
}
