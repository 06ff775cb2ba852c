package com.talbero.external.framework.request;

import com.talbero.external.framework.AbstractExtensionCallback;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageCollectorUtils;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractSimpleRequest extends AbstractExtensionCallback implements ESimpleReadRequest {

  /**
   * Always throws and never returns, despite the String return type. The collector's messages
   * travel inside the exception.
   */
  protected String failOutsideTransaction(@NotNull UserContext inContext, MessageCollector inCollector) {
    throw new MessageCollectorWrapperException(inCollector);
  }

  protected void appendMessageCollector(MessageCollector inCollector) {
    // Targets getMessageCollector, so with no callback collector messages go into the default one.
    MessageCollectorUtils.appendMessages(getMessageCollector(), inCollector);
  }

  /**
   * Subclasses override this in order to supply appropriate error messages
   * Note: Return null if want default error message to be used (generic to callback)
   *
   * @return
   */
  @Override
  protected PropertyKey getErrorKey() {
    return ExtensionPropertyKeys.ERROR_CODE_EXTENSION_EXECUTION_FAILED;
  }

  /**
   * Override to handle returning a default message collector where extension asks for it
   *
   * @return
   */
  @Override
  @NotNull
  protected MessageCollector getMessageCollector() {
    // The base collector may be null. Falling back keeps this method and getMessages from ever
    // returning null.
    MessageCollector collector = super.getMessageCollector();
    if (collector != null) {
      return collector;
    }
    return _defaultCollector;
  }

  /**
   * Returns the default message collector.
   *
   * @return default message collector. Never NULL.
   */
  @Override
  @NotNull
  public MessageCollector getMessages() {
    return getMessageCollector();
  }

  /**
   * Created once per instance, so messages build up across executions on the same instance.
   */
  private MessageCollector _defaultCollector = MessageCollectorFactory.createMessageCollector();
}
