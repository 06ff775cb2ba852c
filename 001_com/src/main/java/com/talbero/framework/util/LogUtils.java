package com.talbero.framework.util;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.jetbrains.annotations.NotNull;

/**
 * Logging helpers on top of log4j: forced logging (messages that get through a logger set to WARN
 * although they print as INFO or DEBUG) and changing logger levels at run time.
 */
public final class LogUtils {

  /** class name log4j uses to find the calling frame of forced log events */
  public static final String FQCN = LogUtils.class.getName();

  /** prints as INFO but ranks between WARN and ERROR, so a logger set to WARN lets it through */
  public static final Level FORCED_INFO = new ForcedLevel(Level.WARN_INT + 2, "INFO", 6);

  /** prints as DEBUG but ranks between WARN and ERROR, so a logger set to WARN lets it through */
  public static final Level FORCED_DEBUG = new ForcedLevel(Level.WARN_INT + 1, "DEBUG", 7);

  /** root logger of the framework's code */
  private static final String FRAMEWORK_LOGGER = "com.talbero.framework";

  /** hibernate logger of the SQL statements */
  private static final String SQL_LOGGER = "org.hibernate.SQL";

  /** hibernate logger that warns about narrowing proxies */
  private static final String PROXY_WARNING_LOGGER = "org.hibernate.engine.StatefulPersistenceContext";

  private LogUtils() {
  }

  //~ forced logging -------------------------------------------------------------------------------

  public static void forceLogAtInfo(@NotNull Logger inLogger, Object inMessage) {
    inLogger.log(FQCN, FORCED_INFO, inMessage, null);
  }

  public static void forceLogAtInfo(@NotNull Logger inLogger, Object inMessage, Throwable inThrowable) {
    inLogger.log(FQCN, FORCED_INFO, inMessage, inThrowable);
  }

  public static void forceLogAtDebug(@NotNull Logger inLogger, Object inMessage) {
    inLogger.log(FQCN, FORCED_DEBUG, inMessage, null);
  }

  public static void forceLogAtDebug(@NotNull Logger inLogger, Object inMessage, Throwable inThrowable) {
    inLogger.log(FQCN, FORCED_DEBUG, inMessage, inThrowable);
  }

  /**
   * @return true if the logger would log at the given level
   */
  public static boolean isLoggerEnabledFor(@NotNull Logger inLogger, @NotNull Priority inLevel) {
    return inLogger.isEnabledFor(inLevel);
  }

  //~ levels ---------------------------------------------------------------------------------------

  /**
   * Sets the level of all loggers of the framework's code (those that do not have a level of their own).
   */
  public static void setFrameworkLogLevel(Level inLevel) {
    Logger.getLogger(FRAMEWORK_LOGGER).setLevel(inLevel);
  }

  public static void setLogLevel(String inLoggerName, Level inLevel) {
    Logger.getLogger(inLoggerName).setLevel(inLevel);
  }

  public static void setLogLevel(Class inClass, Level inLevel) {
    Logger.getLogger(inClass).setLevel(inLevel);
  }

  /**
   * Sets the level of a logger and returns the level it had, so it can be put back later.
   *
   * @return the previous level (null if the logger inherited its level)
   */
  public static Level pushLogLevel(String inLoggerName, Level inLevel) {
    Logger logger = Logger.getLogger(inLoggerName);
    Level previous = logger.getLevel();
    logger.setLevel(inLevel);
    return previous;
  }

  /**
   * Switches the logging of the SQL statements hibernate runs on or off.
   */
  public static void setShowSql(boolean inShowSql) {
    Logger.getLogger(SQL_LOGGER).setLevel(inShowSql ? Level.DEBUG : Level.WARN);
  }

  /**
   * Switches hibernate's warnings about narrowing proxies on or off.
   */
  public static void setShowHibernateProxyWarning(boolean inShow) {
    Logger.getLogger(PROXY_WARNING_LOGGER).setLevel(inShow ? Level.WARN : Level.ERROR);
  }

  /**
   * A level with its own rank but the name of an ordinary level.
   */
  private static final class ForcedLevel extends Level {

    private ForcedLevel(int inLevel, String inName, int inSyslogEquivalent) {
      super(inLevel, inName, inSyslogEquivalent);
    }

    /**
     * A deserialized copy resolves to the constant of the same rank.
     */
    private Object readResolve() {
      if (toInt() == FORCED_INFO.toInt()) {
        return FORCED_INFO;
      }
      if (toInt() == FORCED_DEBUG.toInt()) {
        return FORCED_DEBUG;
      }
      return this;
    }
  }
}
