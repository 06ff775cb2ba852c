package com.talbero.framework.util.message;

import org.jetbrains.annotations.NotNull;

/**
 * Holds reference to {@link MessageCollector}.
 *
 */
public interface IMessageCollectorHolder {

  /**
   * Returns collected messages.
   *
   * @return message collector
   */
  @NotNull
  MessageCollector getMessages();

}
