package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.presentation.navigation.AbstractSessionLifeCycleListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Composite implementation of {@link ISessionLifecycleListener}. Aggregates a list of other {@link ISessionLifecycleListener}s,
 * and delegates interface method calls to each of them in the order given by the list; on session stop the order
 * is reversed.
 */
public final class CompositeSessionLifecycleListener extends AbstractSessionLifeCycleListener {

  /**
   * This starts as an immutable empty list, so every notification is a no-op until setListeners
   * replaces it.
   */
  private List _listeners = Collections.emptyList();

  @Override
  public void sessionWillStart() {
    for (int i = 0; i < _listeners.size(); i++) {
      // Elements are cast only when notified, so a wrong element type fails here with
      // ClassCastException, not in setListeners.
      ISessionLifecycleListener listener = (ISessionLifecycleListener) _listeners.get(i);
      listener.sessionWillStart();
    }
  }

  @Override
  public void navigationTreeParsed() {
    for (int i = 0; i < _listeners.size(); i++) {
      ISessionLifecycleListener listener = (ISessionLifecycleListener) _listeners.get(i);
      listener.navigationTreeParsed();
    }
  }

  @Override
  public void homeViewWillShow() {
    for (int i = 0; i < _listeners.size(); i++) {
      ISessionLifecycleListener listener = (ISessionLifecycleListener) _listeners.get(i);
      listener.homeViewWillShow();
    }
  }

  @Override
  public void sessionWillStop() {
    // Stopping in reverse order mirrors sessionWillStart: listeners that started later are stopped
    // first.
    for (int i = _listeners.size() - 1; i >= 0; i--) {
      ISessionLifecycleListener listener = (ISessionLifecycleListener) _listeners.get(i);
      listener.sessionWillStop();
    }
  }

  /**
   * Returns the list of {@link ISessionLifecycleListener}s which are notified by this listener's method calls.
   *
   * @return the list of {@link ISessionLifecycleListener}s which are notified by this listener's method calls.
   */
  public List getListeners() {
    return new ArrayList(_listeners);
  }

  /**
   * Sets the list of {@link ISessionLifecycleListener}s which are notified by this listener's method calls.
   *
   * @param inListeners the list of {@link ISessionLifecycleListener}s.
   */
  public void setListeners(List inListeners) {
    // The list is copied, so later changes to the caller's list do not affect notification; a null
    // argument throws here.
    _listeners = new ArrayList(inListeners);
  }
}
