/*
 * Collects user messages into one list in arrival order; every read of the list runs under the
 * instance monitor and either copies it or scans it. registerExceptions turns throwables into
 * messages through a chain of type checks whose order decides which branch applies, and it
 * recurses into causes. Only hasError consults the error overrides. The attribute map sits outside
 * that lock and is shared directly with callers. The two string forms render each message with its
 * severity and field; toLoggableString translates when a translator is found and falls back to the
 * untranslated form.
 */
package com.talbero.framework.util.message;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.MetafieldUserMessageImp;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.internationalization.UserMessage;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The standard MessageCollector: keeps the messages in a list, in the order they arrive.
 */
public class MessageCollectorImpl implements MessageCollector {

  /**
   * Guarded by this object's monitor: every method that touches it is synchronized, and it is
   * never handed out without being copied.
   */
  private final List<UserMessage> _messages = new ArrayList<UserMessage>();
  private final IErrorOverrides _errorOverrides;
  /**
   * A ConcurrentHashMap, so callers may change the map returned by getAttributes from several
   * threads, but null names and values are rejected.
   */
  private final Map<String, Object> _attributes = new ConcurrentHashMap<String, Object>();

  public MessageCollectorImpl() {
    this(MessageCollectorFactory.createErrorOverrides(false));
  }

  public MessageCollectorImpl(@Nullable IErrorOverrides inErrorOverrides) {
    // A null argument is replaced by the factory default, so hasError never has to check the
    // overrides for null.
    _errorOverrides = inErrorOverrides != null ? inErrorOverrides : MessageCollectorFactory.createErrorOverrides(false);
  }

  @Override
  public synchronized void appendMessage(@NotNull UserMessage inMessage) {
    // A null message is dropped silently and does not change any count.
    if (inMessage != null) {
      _messages.add(inMessage);
    }
  }

  @Override
  public void appendMessage(@NotNull MessageLevel inLevel, @NotNull PropertyKey inKey, @Nullable String inDefaultMessage,
                            Object... inParms) {
    MetafieldUserMessageImp message = new MetafieldUserMessageImp(inKey, null, inParms);
    // The severity is set after construction. The default text is set only when one is given, so a
    // null leaves whatever the message had.
    message.setSeverity(inLevel);
    if (inDefaultMessage != null) {
      message.setDefaultMessage(inDefaultMessage);
    }
    appendMessage(message);
  }

  @Override
  public void registerExceptions(@Nullable Throwable inThrowable) {
    if (inThrowable == null) {
      return;
    }
    // BizViolation is tested before the UserMessage branch, which it would also match. This way
    // every violation of the chain is added, not just the first.
    if (inThrowable instanceof BizViolation) {
      for (Iterator it = ((BizViolation) inThrowable).iterator(); it.hasNext(); ) {
        appendMessage((BizViolation) it.next());
      }
    } else if (inThrowable instanceof MessageCollectorWrapperException) {
      MessageCollector wrapped = ((MessageCollectorWrapperException) inThrowable).getMessages();
      // Skipping a collector that wraps this one keeps it from adding a second copy of each of its
      // own messages.
      if (wrapped != null && wrapped != this) {
        for (Object message : wrapped.getMessages()) {
          appendMessage((UserMessage) message);
        }
      }
    } else if (inThrowable instanceof UserMessage) {
      // Any other throwable that is itself a user message is added as it is.
      appendMessage((UserMessage) inThrowable);
    } else if (inThrowable.getCause() != null && (inThrowable instanceof InvocationTargetException
            || inThrowable.getCause() instanceof BizViolation || inThrowable.getCause() instanceof BizFailure)) {
      // a reflective call's wrapper, or any wrapper around a business exception: what it wraps is reported
      registerExceptions(inThrowable.getCause());
    } else if (inThrowable instanceof Exception && !(inThrowable instanceof RuntimeException)) {
      // a checked exception of the system (parsing, I/O, ...) is a system failure, described by its class, text
      // and root cause
      appendMessage(BizFailure.create(FrameworkPropertyKeys.FAILURE__SYSTEM, inThrowable));
    } else {
      // Runtime exceptions and errors that do not wrap a business exception end here. So does a
      // reflective wrapper with no cause, if it is unchecked.
      appendMessage(BizFailure.wrap(inThrowable));
    }
  }

  @Override
  public void registerExceptions(@Nullable Throwable[] inThrowables) {
    if (inThrowables != null) {
      for (Throwable throwable : inThrowables) {
        // Each element is handled on its own; null elements are skipped by the single-throwable
        // method.
        registerExceptions(throwable);
      }
    }
  }

  @Override
  public synchronized boolean hasError() {
    for (UserMessage message : _messages) {
      // Only SEVERE messages count, and only those the overrides do not accept. Warnings never
      // make this true.
      if (MessageLevel.SEVERE.equals(message.getSeverity()) && !_errorOverrides.shouldOverrideError(message)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public synchronized boolean containsMessage() {
    return !_messages.isEmpty();
  }

  @Override
  public synchronized boolean containsMessage(PropertyKey inKey) {
    if (inKey == null) {
      return false;
    }
    for (UserMessage message : _messages) {
      PropertyKey key = message.getMessageKey();
      // Matches when the key objects are equal or when their key strings are equal, so a key of
      // another PropertyKey class with the same string still counts.
      if (key != null && (key.equals(inKey) || inKey.getKey().equals(key.getKey()))) {
        return true;
      }
    }
    return false;
  }

  @Override
  public synchronized boolean containsMessageLevel(MessageLevel inLevel) {
    for (UserMessage message : _messages) {
      // A null level never matches here, unlike getMessages(null), which returns every message.
      if (inLevel != null && inLevel.equals(message.getSeverity())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public synchronized <T extends UserMessage> List<T> getMessages() {
    return (List<T>) new ArrayList<UserMessage>(_messages);
  }

  @Override
  public synchronized <T extends UserMessage> List<T> getMessages(MessageLevel inLevel) {
    List<UserMessage> result = new ArrayList<UserMessage>();
    for (UserMessage message : _messages) {
      // A null level selects all messages, so getMessages(null) equals getMessages().
      if (inLevel == null || inLevel.equals(message.getSeverity())) {
        result.add(message);
      }
    }
    return (List<T>) result;
  }

  @Override
  public synchronized int getMessageCount() {
    return _messages.size();
  }

  @Override
  public synchronized int getMessageCount(MessageLevel inLevel) {
    int count = 0;
    for (UserMessage message : _messages) {
      // As in containsMessageLevel, a null level counts nothing and gives 0.
      if (inLevel != null && inLevel.equals(message.getSeverity())) {
        count++;
      }
    }
    return count;
  }

  @Override
  public IErrorOverrides getErrorOverrides() {
    return _errorOverrides;
  }

  @Override
  public Map<String, Object> getAttributes() {
    return _attributes;
  }

  @Override
  @Nullable
  public Object getAttribute(String inName) {
    // The null check is needed because ConcurrentHashMap.get throws on a null key.
    return inName == null ? null : _attributes.get(inName);
  }

  @Override
  public String toLoggableString(@Nullable UserContext inUserContext) {
    // The translator is looked up once per call and reused for every message.
    MessageTranslator translator = getLoggingTranslator(inUserContext);
    StringBuilder sb = new StringBuilder();
    // each message on a line of its own, below the text the caller logs before it
    for (UserMessage message : this.<UserMessage>getMessages()) {
      sb.append('\n');
      sb.append(message.getSeverity() == null ? "" : message.getSeverity().getName()).append(": ");
      String text = null;
      if (translator != null && message.getMessageKey() != null) {
        // If translation throws, the message is written untranslated, so building the log text
        // does not fail on a bad key or parameters.
        try {
          text = translator.getMessage(message.getMessageKey(), message.getParms());
        } catch (RuntimeException e) {
          text = null;
        }
      }
      sb.append(text != null ? text : untranslated(message));
      appendField(sb, message);
    }
    return sb.toString();
  }

  /**
   * @return the translator of the user's language for the loggable text, or null when there is none
   * (the messages are then written untranslated)
   */
  @Nullable
  protected MessageTranslator getLoggingTranslator(@Nullable UserContext inUserContext) {
    try {
      // English is used when there is no user or the user has no locale.
      Locale locale = inUserContext != null && inUserContext.getUserLocale() != null ? inUserContext.getUserLocale() : Locale.ENGLISH;
      IMessageTranslatorProvider provider = (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
      return provider.getMessageTranslator(locale);
    } catch (RuntimeException e) {
      // When the bean lookup fails, for example outside an application context, the messages are
      // logged untranslated.
      return null;
    }
  }

  @Override
  public String toCompactString() {
    StringBuilder sb = new StringBuilder();
    for (UserMessage message : this.<UserMessage>getMessages()) {
      // The separator goes only between entries, so two messages give "SEVERE a; WARNING b" with
      // no trailing separator.
      if (sb.length() > 0) {
        sb.append("; ");
      }
      sb.append(message.getSeverity() == null ? "" : message.getSeverity().getName()).append(' ');
      sb.append(untranslated(message));
      appendField(sb, message);
    }
    return sb.toString();
  }

  @Override
  public String toString() {
    return "MessageCollector[" + getMessageCount() + " messages: " + toCompactString() + "]";
  }

  /**
   * @return the key followed by its default format filled with the parameters, or the key and parameters
   */
  private static String untranslated(UserMessage inMessage) {
    PropertyKey key = inMessage.getMessageKey();
    Object[] parms = inMessage.getParms();
    if (key == null) {
      // A message without a key is written through its own toString.
      return String.valueOf(inMessage);
    }
    return BizViolation.withKey(key, BizViolation.formatMessage(key, parms));
  }

  private static void appendField(StringBuilder inOut, UserMessage inMessage) {
    // The suffix is added only for metafield messages that carry a field id; other messages get no
    // field part.
    if (inMessage instanceof MetafieldUserMessage && ((MetafieldUserMessage) inMessage).getMetafieldId() != null) {
      inOut.append(" (field ").append(((MetafieldUserMessage) inMessage).getMetafieldId().getQualifiedId()).append(')');
    }
  }
}
