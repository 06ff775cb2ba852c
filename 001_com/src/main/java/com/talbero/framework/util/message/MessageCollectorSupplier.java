package com.talbero.framework.util.message;

import java.util.function.Supplier;

/**
 * Supplies the message collector of the current thread's transaction parms.
 */
public class MessageCollectorSupplier implements Supplier<MessageCollector> {

  @Override
  public MessageCollector get() {
    return MessageCollectorUtils.getMessageCollector();
  }
}
