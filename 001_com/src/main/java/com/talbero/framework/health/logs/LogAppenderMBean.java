package com.talbero.framework.health.logs;

import java.util.Map;

/**
 * Management view of one appender's match counts, keyed by pattern text.
 */
public interface LogAppenderMBean {
  /**
   * 
   * @return the log message count for each LogKey
   */
  public Map<String, Integer> getLogMessageCount();

  /**
   * reset the count for each LogKey
   */
  public void resetLogMessageCount();
  
}
