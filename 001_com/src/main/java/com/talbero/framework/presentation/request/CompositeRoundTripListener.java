/*
 * Fans each round-trip callback out to a list of listeners, in list order for start, update and
 * end alike.
 */
package com.talbero.framework.presentation.request;

import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.presentation.context.RequestContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Composite implementation of all round trip listeners.
 */
public class CompositeRoundTripListener implements IUIRoundTripListener {

  /**
   * Empty until setListeners runs, so callbacks made before then reach no listener.
   */
  private List<IUIRoundTripListener> _listeners = Collections.emptyList();

  public void setListeners(List inListeners) {
    // Copies the given list so later changes to it don't alter the listeners; each element of the
    // raw list must be an IUIRoundTripListener, or a loop fails on the cast when it reaches that
    // element.
    _listeners = new ArrayList<>(inListeners);
  }

  @Override
  public void roundTripDidStart(SessionTypeEnum inSessionType, RequestContext inContext) {
    for (IUIRoundTripListener listener: _listeners) {
      listener.roundTripDidStart(inSessionType, inContext);
    }
  }

  @Override
  public void roundTripDidUpdateContext(SessionTypeEnum inSessionType, RequestContext inContext) {
    for (IUIRoundTripListener listener: _listeners) {
      listener.roundTripDidUpdateContext(inSessionType, inContext);
    }
  }

  @Override
  public void roundTripWillEnd(SessionTypeEnum inSessionType, RequestContext inContext) {
    for (IUIRoundTripListener listener: _listeners) {
      listener.roundTripWillEnd(inSessionType, inContext);
    }
  }
}
