package com.talbero.framework.util.message;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;

import org.jetbrains.annotations.Nullable;

/**
 * A MessageCollector for tests that run without an application context: it collects like the
 * standard collector, and its loggable form falls back to the untranslated messages.
 */
public class MessageCollectorFake extends MessageCollectorImpl {

  public MessageCollectorFake() {
    super(MessageCollectorFactory.createErrorOverrides(false));
  }

  @Override
  @Nullable
  protected MessageTranslator getLoggingTranslator(@Nullable UserContext inUserContext) {
    return null;
  }
}
