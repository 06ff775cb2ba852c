/*
 * Log4j appender, owned by AppenderMgr, that tests each String message against its LogKey
 * patterns. On a match it forwards the message to the manager and counts it. Counts per key are
 * exposed over JMX through LogAppenderMBean and also fed to a metrics histogram named after the
 * key's logger. Patterns sit in a multiset, so a key added twice must be removed twice before the
 * manager detaches the appender.
 */
package com.talbero.framework.health.logs;

import com.codahale.metrics.Histogram;
import com.codahale.metrics.MetricRegistry;
import com.google.common.collect.ConcurrentHashMultiset;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.Multiset;
import com.talbero.framework.business.Roastery;

import java.lang.management.ManagementFactory;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

/**
 * 
 * Log4j appender that will filter log messages to 
 * registered listeners
 */

public class LogAppender extends AppenderSkeleton implements LogAppenderMBean {

  public LogAppender(AppenderMgr inAppenderMgr) {
    _appenderMgr = inAppenderMgr;
  }

  public void close() {

  }

  public boolean requiresLayout() {
    return false;
  }

  /**
   * Only String messages are tested, and the event's level is not compared with the key's level
   * here.
   */
  protected void append(final LoggingEvent inEvent) {
    Object omsg = inEvent.getMessage();

    if (omsg != null && omsg instanceof String) {
      String msg = (String)omsg;     
      // Iterating a ConcurrentHashMultiset visits a key once per occurrence, so a key added twice
      // posts and counts each match twice.
      for (LogKey entry : _patterns) {
        // A failure for one key is logged and the loop goes on with the next key.
        try {
          if (entry.test(msg)) {
            _appenderMgr.postLogMsg(entry, omsg);
            _msgCounts.add(entry);
            
            // report the match count per logger to the metrics registry
            MetricRegistry mr = (MetricRegistry)Roastery.getBean("metricRegistry");
            if(mr!= null){
            	// All keys on one logger feed the same histogram, with each key's running match
            	// count as the value; for example, the third match of a key records 3.
            	Histogram logCounter = mr.histogram(String.valueOf(entry.getLogger()));
            	logCounter.update(_msgCounts.count(entry));
            }
          }
        } catch (RuntimeException e) {
          LOGGER.error(e);
        }        
      }    
    }
  }

  public void removePattern(LogKey inLogKey) {
    _patterns.remove(inLogKey);
  }

  public void addPattern(LogKey inLogKey) {
    _patterns.add(inLogKey);
    MBeanServer server = ManagementFactory.getPlatformMBeanServer();
    try {
      // One MBean per logger name, replaced by this appender on each added pattern. A null logger
      // name gives the name "type=null".
      ObjectName objectName = new ObjectName("com.talbero.framework.health.logs:type=" + inLogKey.getLogger());
      if (server.isRegistered(objectName)) {
        server.unregisterMBean(objectName);
      }
      server.registerMBean(this, objectName);
    } catch (InstanceAlreadyExistsException | MBeanRegistrationException | NotCompliantMBeanException
        | MalformedObjectNameException | InstanceNotFoundException e) {
      LOGGER.warn("can not register MBEAN for LogAppender");
    }
  }
  
  /**
   * Counts occurrences, not distinct keys; AppenderMgr detaches the appender when this reaches
   * zero.
   */
  public long getLogKeyMapSize() {
    return _patterns.size();
  }
  
  @Override
  public Map<String, Integer> getLogMessageCount() {
    // Keyed by pattern text alone, so keys that differ only in logger, level or regex flag
    // overwrite one another here, and the last one iterated wins.
    Map<String, Integer> map = new HashMap<String, Integer>();
    Set<LogKey> set = _msgCounts.elementSet();
    for(LogKey key : set) {
      map.put(key.getPattern(), _msgCounts.count(key));
    }
    return map;
  }
  
  @Override
  public void resetLogMessageCount() {
    // Clears only the match counts; patterns stay, and histogram values recorded afterwards start
    // again from 1.
    _msgCounts.clear();
  }

  private AppenderMgr _appenderMgr;
  private static Logger LOGGER = Logger.getLogger(LogAppender.class);
  private final Multiset<LogKey> _patterns = ConcurrentHashMultiset.create();
  private final Multiset<LogKey> _msgCounts = ConcurrentHashMultiset.create();
}
