/*
 * Exposes JVM diagnostics as a management bean: thread dumps come from JvmUtils, and log
 * forwarding is switched on or off and measured through the shared JmsQueueAppender instance.
 * Whether forwarding is on is judged only by an appender named "logQueue" being attached to the
 * log4j root logger.
 */
package com.talbero.util.diagnostics.jvm;

import com.talbero.framework.logging.JmsQueueAppender;

import org.apache.log4j.Appender;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class JvmDiagnostics implements JvmDiagnosticsMBean {

  @Override
  @NotNull
  public String getServiceName() {
    return getClass().getSimpleName();
  }

  @Override
  public String fetchFormattedThreadDump() {
    return JvmUtils.getThreadDiagnostics();
  }

  @Override
  public String searchThreadDump(String inSearch) {
    return JvmUtils.getThreadDiagnostics(inSearch);
  }


  @Override
  public Boolean isLogCollectionEnable() {
    Appender existing = Logger.getRootLogger().getAppender("logQueue");
    return existing != null;
  }

  @Override
  public String enableLogCollection(boolean inEnableLogCollection) {
    // If no appender instance exists, the method returns an error text and leaves the root logger
    // untouched.
    JmsQueueAppender appender = JmsQueueAppender.getInstance();
    if(appender != null) {
      Appender existing = Logger.getRootLogger().getAppender("logQueue");
      // The request and the current state give four outcomes: enable when attached, enable when
      // absent, disable when absent, and disable when attached; only the second and fourth change
      // anything.
      if (inEnableLogCollection && existing != null) {
        return "It's already enabled";
      } else if(inEnableLogCollection){
        try {
          // The appender is started before it is attached and, below, detached before it is
          // stopped, so the root logger only holds it while it is started.
          appender.start();
          //adding Appender dynamically
          Logger.getRootLogger().addAppender(appender);
        } catch (Exception e) {
          // Failures are reported as returned text rather than thrown, so the caller always gets a
          // message.
          return "Error: " + e.getMessage();
        }
        return "Enabled";
      } else if(existing == null){
        return "It's already disabled";
      } else {
        try{
          //remove appender from Logger
          Logger.getRootLogger().removeAppender(appender);
          appender.stop();
        } catch(Exception e) {
          return "Error: " + e.getMessage();
        }
        return "Disabled";
      }
    } else {
      return "Error: No JmsQueueAppender defined.";
    }
  }

  @Override
  public int getInternalFIFOQueueSize() {
    // Each statistics getter fetches the singleton afresh and returns one of its counters.
    JmsQueueAppender appender = JmsQueueAppender.getInstance();
    return appender.getFIFOQueueLength();
  }

  @Override
  public long getNumberOfDroppedMessages() {
    JmsQueueAppender appender = JmsQueueAppender.getInstance();
    return appender.getNumberOfDroppedMessages();
  }

  @Override
  public long getGeneratedLogRatePerSecond() {
    JmsQueueAppender appender = JmsQueueAppender.getInstance();
    return appender.getRate();
  }

  @Override
  public long getGeneratedLogSendRatePerSecond() {
    JmsQueueAppender appender = JmsQueueAppender.getInstance();
    return appender.getProducerSendRate();
  }
}
