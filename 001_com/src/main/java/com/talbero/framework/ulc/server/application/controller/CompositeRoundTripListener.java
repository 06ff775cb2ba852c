package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaRoundTripListener;
import com.solvozo.base.application.event.IRoundTripListener;
import com.solvozo.base.application.event.RoundTripEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Composite implementation of {@link IRoundTripListener}. Aggregates a list of other {@link IRoundTripListener}s.
 * Listeners are notified of a round trip start in list order and of its end in reverse order.
 */
public final class CompositeRoundTripListener extends AbstractCarinaRoundTripListener {

  /**
   * This starts as an immutable empty list, so both loops are no-ops until setListeners replaces
   * it.
   */
  private List _listeners = Collections.emptyList();

  /**
   * Returns the list of {@link IRoundTripListener} which are notified by this listener's method calls.
   *
   * @return the list of {@link IRoundTripListener} which are notified by this listener's method calls.
   */
  public List getListeners() {
    return new ArrayList(_listeners);
  }

  /**
   * Sets the list of {@link IRoundTripListener} which will be notified by this listeners method calls.
   *
   * @param inListeners the list of {@link IRoundTripListener}.
   */
  public void setListeners(List inListeners) {
    // The list is copied, so later changes to the caller's list do not change who is notified; a
    // null argument throws here.
    _listeners = new ArrayList(inListeners);
  }

  @Override
  protected void safeRoundTripDidStart(RoundTripEvent inE) {
    for (int i = 0; i < _listeners.size(); i++) {
      IRoundTripListener listener = (IRoundTripListener) _listeners.get(i);
      listener.roundTripDidStart(inE);
    }
  }

  @Override
  protected void safeRoundTripWillEnd(RoundTripEvent inE) {
    // Ending in reverse order nests the calls: the first listener to see the start is the last to
    // see the end.
    for (int i = _listeners.size() - 1; i >= 0; i--) {
      IRoundTripListener listener = (IRoundTripListener) _listeners.get(i);
      listener.roundTripWillEnd(inE);
    }
  }
}
