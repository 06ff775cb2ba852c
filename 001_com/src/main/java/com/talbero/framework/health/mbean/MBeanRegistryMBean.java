package com.talbero.framework.health.mbean;

/**
 * Management interface of the MBean registry.
 */
public interface MBeanRegistryMBean {
  /**
   * How often the MBean client samples the registered attributes.
   */
  public int getMBeanClientSampleRate();

  public void setMBeanClientSampleRate(int inSampleRate);

  /**
   * The number of listeners registered over all MBean attributes.
   */
  public int getNumMBeanListeners();

  /**
   * Drops the sampled values not yet handed to the listeners.
   */
  public void clearBeanQueue();

  public int getBeanQueueSize();
}
