package com.talbero.framework.util.message;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Collects the user messages (errors, warnings, information) produced while a request is served.
 */
public interface MessageCollector extends Serializable {

  /**
   * Adds a message.
   */
  void appendMessage(@NotNull UserMessage inMessage);

  /**
   * Adds a message built from a key.
   *
   * @param inLevel          severity
   * @param inKey            message key
   * @param inDefaultMessage text to use when the key cannot be translated, or null
   * @param inParms          message parameters
   */
  void appendMessage(@NotNull MessageLevel inLevel, @NotNull PropertyKey inKey, @Nullable String inDefaultMessage, Object... inParms);

  /**
   * Adds the messages an exception stands for: every violation of a BizViolation chain, a
   * BizFailure as it is, the messages of a wrapped collector, a checked exception as a system failure (FAILURE__SYSTEM), any
   * other throwable wrapped as a failure.
   */
  void registerExceptions(@Nullable Throwable inThrowable);

  void registerExceptions(@Nullable Throwable[] inThrowables);

  /**
   * @return true if a SEVERE message was collected that is not overridden
   */
  boolean hasError();

  /**
   * @return true if any message was collected
   */
  boolean containsMessage();

  /**
   * @return true if a message with this key was collected
   */
  boolean containsMessage(PropertyKey inKey);

  /**
   * @return true if a message of this severity was collected
   */
  boolean containsMessageLevel(MessageLevel inLevel);

  /**
   * @return the collected messages, in the order they were added
   */
  <T extends UserMessage> List<T> getMessages();

  /**
   * @return the collected messages of the given severity
   */
  <T extends UserMessage> List<T> getMessages(MessageLevel inLevel);

  int getMessageCount();

  /**
   * @return the number of messages of the given severity
   */
  int getMessageCount(MessageLevel inLevel);

  /**
   * @return the overrides deciding which errors are ignored
   */
  IErrorOverrides getErrorOverrides();

  /**
   * @return the attributes of the collection (e.g. hints for the page flow); the map can be changed
   */
  Map<String, Object> getAttributes();

  @Nullable
  Object getAttribute(String inName);

  /**
   * @return all messages, translated for the user, one per line
   */
  String toLoggableString(@Nullable UserContext inUserContext);

  /**
   * @return all messages on one line, untranslated
   */
  String toCompactString();
}
