package com.talbero.framework.esb.test;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.mule.api.MuleEventContext;
import org.mule.tck.functional.EventCallback;
import org.mule.tck.functional.FunctionalTestComponent;

/**
 * extension of Mule Test Component to support multiple callbacks.
 */
public class MuleTestComponent extends FunctionalTestComponent {

  /**
   * Creates an inactive component with message history disabled.
   */
  public MuleTestComponent() {
   // Components start inactive; process passes input through until setActive(true).
   setEnableMessageHistory(false);
   initialise();
  }

  /** 
   * @param inActive true to let the component process messages
   */
  public void setActive(boolean inActive) {
    _active = inActive;
    LOGGER.warn(inActive ? "component is now active" : "component is now inactive");
  }
  
  /**
   * @return true if the component is in an active mode
   */
  public boolean isActive() {
    return _active;
  }

  /**
   * Set the event callback, replacing any previously set value. Replacing a callback
   * while the component is active is logged as a warning.
   * @param inEventCallback new callback to set or null to clear the callback
   */
  @Override
  public synchronized void setEventCallback(@Nullable final EventCallback inEventCallback) {
    // Setting a callback drops any ordered set; passing the current set again is a no-op.
    if (_orderedEventCallbackSet != null) {
      if (_orderedEventCallbackSet == inEventCallback) {
        return;
      }
      _orderedEventCallbackSet = null;
    }
    
    // this may be a non-set (single) callback object
    final EventCallback existingEventCallback = getEventCallback();
    // Only a real replacement while active is logged; setting the same instance again is ignored.
    if (_active && existingEventCallback != null) {
      if (existingEventCallback == inEventCallback) {
        return;
      }
      LOGGER.warn("replacing active callback");
    }
    super.setEventCallback(inEventCallback);
  }

  /**
   * Add a new event callback to the set of callbacks to call. If there is no existing callback
   * then the new callback will be the only callback.  If there is an existing one, the new callback will
   * be added after existing ones.
   * @param inEventCallback new event callback to add
   */
  public synchronized void addEventCallback(@NotNull final EventCallback inEventCallback) {
    // One callback is stored directly. A second promotes to a set, installed as the single super
    // callback so its eventReceived reaches all of them.
    if (_orderedEventCallbackSet == null) {
      final EventCallback existingEventCallback = getEventCallback();
      if (existingEventCallback == null) {
        // the singular set case
        super.setEventCallback(inEventCallback);
        return;
      }
      if (existingEventCallback == inEventCallback) {
        return;
      }
      // time to go to a set
      _orderedEventCallbackSet = new OrderedEventCallbackSet();
      _orderedEventCallbackSet.add(existingEventCallback);
      super.setEventCallback(_orderedEventCallbackSet);
    }
    // LinkedHashSet ignores a duplicate add and keeps its first position.
    _orderedEventCallbackSet.add(inEventCallback);
  }
  
  /**
   * Removing a non-member changes nothing. At one remaining entry the set collapses back to a
   * plain callback.
   */
  public synchronized void removeEventCallback(@NotNull final EventCallback inEventCallback) {
    if (_orderedEventCallbackSet == null) {
      if (inEventCallback == getEventCallback()) {
        super.setEventCallback(null);
      }
    } else {
      _orderedEventCallbackSet.remove(inEventCallback);
      if (_orderedEventCallbackSet.size() == 1) {
        super.setEventCallback(_orderedEventCallbackSet.iterator().next());
        _orderedEventCallbackSet = null;
      }
    }
  }
  

  /**
   * Override process message method to prevent it from being called if the component is not active.
   */
  @Override
  protected Object process(Object inData, MuleEventContext inContext) throws Exception {
    return isActive() ? super.process(inData, inContext) : inData;
  }

  private static final Logger LOGGER = Logger.getLogger(MuleTestComponent.class);
  private boolean _active = false;
  @Nullable
  private OrderedEventCallbackSet _orderedEventCallbackSet;
}
