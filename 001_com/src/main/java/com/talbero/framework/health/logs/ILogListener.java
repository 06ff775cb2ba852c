package com.talbero.framework.health.logs;

/**
 *
 * Interface for objects that want to act as listeners for log messages
 */
public interface ILogListener {

  /**
   * Called on the registry's delivery thread, one listener after another. A slow listener delays
   * all later messages.
   */
  public void postLogMsg(final LogMsg inMsg);

}
