package com.talbero.framework.util.message;

/**
 * A MessageCollector for tests that run without an application context: it collects like the
 * standard collector, and its loggable form falls back to the untranslated messages.
 */
public class MessageCollectorFake extends MessageCollectorImpl {

  public MessageCollectorFake() {
    super(MessageCollectorFactory.createErrorOverrides(false));
  }
}
