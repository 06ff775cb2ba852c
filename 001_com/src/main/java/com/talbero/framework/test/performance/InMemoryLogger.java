/*
 * Keeps diagnostic event messages in a bounded in-memory list so tests can inspect what was
 * logged. All access to the list goes through one lock object, so log calls from other threads and
 * test reads don't interleave.
 */
package com.talbero.framework.test.performance;

import com.talbero.carina.diagnostic.persistence.performance.AbstractDiagnosticEventLogger;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class InMemoryLogger extends AbstractDiagnosticEventLogger {
  
  private static final Logger LOGGER = Logger.getLogger(InMemoryLogger.class);

  public static final String BEAN_ID = "inMemoryLogger";

  /**
   * Caps the list. Messages arriving after 1000 are dropped, not rotated, until clearMessages
   * empties it.
   */
  private static final int MAX_MESSAGES_SIZE = 1000;

  private final Object _messagesLock = new Object();
  private final List<String> _messages = new ArrayList<>();

  @Override
  public void log(String inMessage) {
    synchronized (_messagesLock) {
      if (_messages.size() < MAX_MESSAGES_SIZE) {
        _messages.add(inMessage);
      } else {
        //just warn that the buffer is full and drop the messages
        LOGGER.warn("In memory message storage is full. No more messages will be logged.");
      }
    }
  }

  public String getLastMessage() {
    synchronized (_messagesLock) {
      // Returns null when nothing has been logged yet or after a clear.
      return _messages.isEmpty() ? null : _messages.get(_messages.size() - 1);
    }
  }

  public List<String> getAllMessages() {
    synchronized (_messagesLock) {
      // Hands back a snapshot copy, so callers can iterate while logging continues.
      return new ArrayList<>(_messages);
    }
  }

  public void clearMessages() {
    synchronized (_messagesLock) {
      _messages.clear();
    }
  }
}
