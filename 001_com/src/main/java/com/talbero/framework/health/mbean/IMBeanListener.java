package com.talbero.framework.health.mbean;

/**
 * Told each sampled value (or sampling failure) of the MBean attribute it is registered for.
 */
public interface IMBeanListener {

  void postBeanValue(MBeanMsg inMBeanMsg);
}
