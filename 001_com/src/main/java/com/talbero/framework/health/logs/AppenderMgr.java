/*
 * Keeps one LogAppender per log4j logger. The appender is attached for the first LogKey on that
 * logger and detached once its last pattern is gone. LogRegistry calls setLogFilter and
 * removeLogFilter as listeners come and go. The appenders call back postLogMsg, which wraps each
 * match in a LogMsg and queues it on the registry. setLogRegistry must be called before any
 * appender matches, because postLogMsg uses the registry directly.
 */
package com.talbero.framework.health.logs;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * 
 * Appender manager; attaches log appenders to loggers on behalf of the registry and keeps track of them
 */

public class AppenderMgr {
  public void setLogRegistry(@NotNull final LogRegistry inLogRegistry) {
    _logRegistry = inLogRegistry;
  }

  public void setLogFilter(@NotNull final LogKey inLogKey) {
    // A key with a null logger name filters on the root logger.
    Logger logger = inLogKey.getLogger() == null ?       
                    Logger.getRootLogger() :
                    Logger.getLogger(inLogKey.getLogger());
    // Keyed by Logger instance; log4j hands back the same instance for the same name, so keys on
    // one logger share one appender.
    LogAppender appender = _appenders.get(logger);

    if (appender == null) {
      appender = new LogAppender(this);
      appender.setName(inLogKey.getLogger());
      _appenders.put(logger, appender);
    }

    // The pattern is added on every call, even for a key already present, and the appender's
    // multiset counts it again. It then takes one removeLogFilter per setLogFilter before the
    // appender is detached.
    appender.addPattern(inLogKey);
    logger.addAppender(appender);
  }

  public void removeLogFilter(@NotNull final LogKey inLogKey) {
    Logger logger = inLogKey.getLogger() == null ?       
        Logger.getRootLogger() :
        Logger.getLogger(inLogKey.getLogger());      
    if (logger != null) {
      LogAppender appender = _appenders.get(logger);
      if (appender != null) {
        appender.removePattern(inLogKey);
        // Detaches only when no pattern remains. Example: two keys on one logger, remove one, and
        // the size is 1, so the appender stays.
        if (appender.getLogKeyMapSize() == 0) {
          logger.removeAppender(appender);
          _appenders.remove(logger);
        }
      }
    }
  }

  /**
   * Detaches every tracked appender from its logger and forgets it; LogRegistry's listener map is
   * left as it is.
   */
  public void removeAllAppenders() {
    Iterator<Map.Entry<Logger, LogAppender>> appenders = _appenders.entrySet().iterator();
    while (appenders.hasNext()) {
      Map.Entry<Logger, LogAppender> entry = appenders.next();
      entry.getKey().removeAppender(entry.getValue());
      appenders.remove();
    }
  }

  // called from LogAppender
  public void postLogMsg(@NotNull final LogKey inLogKey, @NotNull final Object inLogmsg) {
    // The line below can itself reach an attached appender; it is logged once per thread at a time.
    if (_posting.get() == null) {
      _posting.set(Boolean.TRUE);
      try {
        LOGGER.info("post msg to registry");
      } finally {
        _posting.remove();
      }
    }
    // Queuing happens even while the guarded info line is being logged, so a match on that line is
    // still posted, just not logged a second time.
    _logRegistry.postLogData(new LogMsg(inLogKey, inLogmsg));
  }

  private final Map<Logger, LogAppender> _appenders = new ConcurrentHashMap<Logger, LogAppender>();
  @NotNull
  private LogRegistry _logRegistry;
  private static final Logger LOGGER = Logger.getLogger(AppenderMgr.class.getName());
  /**
   * Per-thread flag, set only while the info line above is being logged.
   */
  private static final ThreadLocal<Boolean> _posting = new ThreadLocal<Boolean>();

  public int getNumAppenders() {
    return _appenders.size();
  }
}
