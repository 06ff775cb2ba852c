package com.talbero.framework.util.message;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import java.util.ArrayList;
import java.util.List;

/**
 * A MessageCollector for tests: it collects like the standard one and also remembers the keys
 * in the order they were appended, so tests can check them without translations.
 */
public class MessageCollectorFake extends MessageCollectorImpl {

  private final List<PropertyKey> _appendedKeys = new ArrayList<PropertyKey>();

  public MessageCollectorFake() {
    super();
  }

  @Override
  public synchronized void appendMessage(UserMessage inMessage) {
    if (inMessage != null) {
      _appendedKeys.add(inMessage.getMessageKey());
    }
    super.appendMessage(inMessage);
  }

  /**
   * @return the keys of the appended messages, in order
   */
  public synchronized List<PropertyKey> getAppendedKeys() {
    return new ArrayList<PropertyKey>(_appendedKeys);
  }
}
