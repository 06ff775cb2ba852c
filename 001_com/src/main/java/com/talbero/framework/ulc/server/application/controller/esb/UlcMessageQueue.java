/*
 * A process-wide singleton queue that does not store messages but forwards each one straight to
 * its property-change listeners. The listeners are kept in a list guarded by a static lock; adding
 * a listener twice has no effect, and removing one that is absent is ignored. addMessage wraps a
 * non-null message into a "message" event with a null old value. That event is delivered
 * synchronously, on the calling thread, to a snapshot of the listeners.
 */
package com.talbero.framework.ulc.server.application.controller.esb;

import com.talbero.framework.presentation.IMessageQueue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class UlcMessageQueue
        implements IMessageQueue {

  /**
   * The queue shared by all sessions of this server; the "messageQueue" bean is expected to be this instance.
   */
  public static UlcMessageQueue getInstance() {
    return INSTANCE;
  }

  public PropertyChangeListener[] getListeners() {
    synchronized (LOCK) {
      return (PropertyChangeListener[]) _listeners.toArray(new PropertyChangeListener[_listeners.size()]);
    }
  }

  public void addListener(final PropertyChangeListener inListener) {
    synchronized (LOCK) {
      if (!_listeners.contains(inListener)) {
        _listeners.add(inListener);
      }
    }
  }

  public void removeListener(final PropertyChangeListener inListener) {
    synchronized (LOCK) {
      if (_listeners.contains(inListener)) {
        _listeners.remove(inListener);
      }
    }
  }

  public void addMessage(final String inMessage) {
    // A null message throws NullPointerException before any listener is notified.
    notifyListeners(new PropertyChangeEvent(this, "message", null, Objects.requireNonNull(inMessage, "Message to add to queue must not be null")));
  }

  private void notifyListeners(final PropertyChangeEvent inEvent) {
    // Listeners are called on an array copy taken under the lock, so a listener may add or remove
    // listeners during delivery without disturbing this loop. The lock is not held while listeners
    // run.
    final PropertyChangeListener[] listeners = getListeners();

    for (int i = 0; i < listeners.length; i++) {
      final PropertyChangeListener listener = listeners[i];
      // An exception thrown by one listener stops delivery to the listeners after it.
      listener.propertyChange(inEvent);
    }
  }

  // --------------------------------------------------------------------------
  // Private members
  // --------------------------------------------------------------------------
  private static final Object LOCK = new Object();
  private static final UlcMessageQueue INSTANCE = new UlcMessageQueue();
  private final List _listeners = new ArrayList();
}
