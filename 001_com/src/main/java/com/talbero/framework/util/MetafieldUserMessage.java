package com.talbero.framework.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.internationalization.UserMessage;
import org.jetbrains.annotations.Nullable;

/**
 * A user message that may refer to the field it is about.
 */
public interface MetafieldUserMessage extends UserMessage {

  /**
   * @return the offending field, or null if the message is not about one field
   */
  @Nullable
  MetafieldId getMetafieldId();
}
