/*
 * Declares a single hook for registering instruments, left wholly to implementers.
 */
package com.talbero.framework.health;

public interface IInstrLifecycleMgr {
  void registerInstruments();
}
