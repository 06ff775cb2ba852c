package com.talbero.framework.util.message;

import org.apache.commons.lang.enums.ValuedEnum;

/**
 * Severity of a user message. The value orders the levels: INFO &lt; WARNING &lt; SEVERE.
 */
public final class MessageLevel extends ValuedEnum {

  public static final MessageLevel INFO = new MessageLevel("INFO", 1);
  public static final MessageLevel WARNING = new MessageLevel("WARNING", 2);
  public static final MessageLevel SEVERE = new MessageLevel("SEVERE", 3);

  private MessageLevel(String inName, int inValue) {
    super(inName, inValue);
  }
}
