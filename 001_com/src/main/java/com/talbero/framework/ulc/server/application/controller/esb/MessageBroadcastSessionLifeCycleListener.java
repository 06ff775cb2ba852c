/*
 * For each session, connects a shared message queue to the status bar once the home view is about
 * to show. A listener registered on the "messageQueue" bean appends each new message to a
 * session-local synchronized list. A repeating polling timer drains that list into the status bar.
 * The listener is also stored as a request-context attribute, so that sessionWillStop can find the
 * same instance and remove it from the queue.
 */
package com.talbero.framework.ulc.server.application.controller.esb;

import com.talbero.framework.presentation.IMessageQueue;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.navigation.AbstractSessionLifeCycleListener;
import com.talbero.framework.presentation.ui.CarinaPollingTimer;
import com.talbero.framework.presentation.ui.IStatusBarService;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaPollingTimerEventListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public final class MessageBroadcastSessionLifeCycleListener extends AbstractSessionLifeCycleListener {

  /**
   * Default constructor
   */
  public MessageBroadcastSessionLifeCycleListener() {
    super();
  }

  public void homeViewWillShow() {
    // The list is synchronized because the queue listener adds to it while the timer's listener
    // removes from it.
    final List queue = Collections.synchronizedList(new ArrayList());

    // This listens for messages put into the queue and storing them in the local/user view message queue. 
    final PropertyChangeListener messageListener = new MessageBroadcastPropertyChangeListener(queue);
    // Removal later needs the identical listener object, so it is stored under a fixed attribute
    // key.
    PresentationContextUtils.getRequestContext().setAttribute(SESSION_LOCAL_MESSAGE_BROADCAST_LISTENER, messageListener);
    final IMessageQueue msgQueue = (IMessageQueue) PresentationContextUtils.getRequestContext().getBean("messageQueue");
    msgQueue.addListener(messageListener);

    // This polls the local/user view message queue and sets the message in the status bar.
    final CarinaPollingTimer pollingTimer = new CarinaPollingTimer(getPollingInterval(), new MessageBroadcastPollingActionListener(queue));
    // The delay is set to ten times the polling interval, which is 3000 with the default interval
    // of 300.
    pollingTimer.setDelay(getPollingInterval() * 10);
    pollingTimer.setRepeats(true);
    pollingTimer.start();
  }

  public void sessionWillStop() {
    // The attribute is expected to hold the listener that homeViewWillShow stored.
    final PropertyChangeListener messageListener = (PropertyChangeListener) PresentationContextUtils.getRequestContext().getAttribute(SESSION_LOCAL_MESSAGE_BROADCAST_LISTENER);
    final IMessageQueue msgQueue = (IMessageQueue) PresentationContextUtils.getRequestContext().getBean("messageQueue");
    msgQueue.removeListener(messageListener);
  }

  public int getPollingInterval() {
    return _pollingInterval;
  }

  /**
   * @param inPollingInterval Polling interval in millis
   */
  public void setPollingInterval(final int inPollingInterval) {
    _pollingInterval = inPollingInterval;
  }

  // --------------------------------------------------------------------------
  // Private Listeners
  // --------------------------------------------------------------------------

  private static class MessageBroadcastPropertyChangeListener implements PropertyChangeListener {

    private final List _queue;

    private MessageBroadcastPropertyChangeListener(final List inQueue) {
      super();
      this._queue = inQueue;
    }

    public void propertyChange(final PropertyChangeEvent inEvent) {
      // The event's new value is expected to be the message string. It is queued here and is not
      // shown until the next timer tick.
      final String message = (String) inEvent.getNewValue();
      _queue.add(message);
    }
  }

  private static class MessageBroadcastPollingActionListener extends AbstractCarinaPollingTimerEventListener {

    private final List _queue;

    private MessageBroadcastPollingActionListener(final List inQueue) {
      super();
      this._queue = inQueue;
    }

    protected void safePollingTimerActionPerformed(final CarinaUIEvent inCarinaUIEvent) {
      // Each tick drains every queued message in arrival order, and remove(0) takes the oldest
      // message first.
      while (!_queue.isEmpty()) {
        final String message = (String) _queue.remove(0);
        final String emptyString = StringUtils.repeat(" ", 15);
        // The message is padded with 15 spaces on each side, so "Hi" becomes a string of 32
        // characters.
        final String finalMessage = new StringBuffer(message).insert(0, emptyString).append(emptyString).toString();
        final IStatusBarService statusBarService = (IStatusBarService) PresentationContextUtils.getRequestContext().getBean("statusBarService");
        statusBarService.setFlag(finalMessage, true, true);
      }
    }
  }

  // --------------------------------------------------------------------------
  // Constants and Statics
  // --------------------------------------------------------------------------
  private static final String SESSION_LOCAL_MESSAGE_BROADCAST_LISTENER = "SESSION_LOCAL_MESSAGE_BROADCAST_LISTENER";

  private static final Logger LOGGER = Logger.getLogger(MessageBroadcastSessionLifeCycleListener.class);
  /**
   * The polling interval defaults to 300 milliseconds.
   */
  private int _pollingInterval = 300;
}
