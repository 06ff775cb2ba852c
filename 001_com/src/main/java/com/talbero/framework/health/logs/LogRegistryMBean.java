/*
 * JMX view of the appender count kept by the registry's AppenderMgr.
 */
package com.talbero.framework.health.logs;

public interface LogRegistryMBean {
  public int getNumAppenders();
}
