package com.talbero.framework.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageLevel;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A checked business rule violation: a message key with parameters, optionally about one field.
 * Violations form a chain, so one exception can report several violations; iterator() walks it.
 */
public class BizViolation extends Exception implements MetafieldUserMessage {

  private final PropertyKey _messageKey;
  private final Object[] _parms;
  private MetafieldId _metafieldId;
  private MessageLevel _severity = MessageLevel.SEVERE;
  private BizViolation _nextViolation;

  /**
   * @param inKey          message key
   * @param inCause        cause or null
   * @param inNextViolation violation chained after this one, or null
   * @param inMetafieldId  offending field, or null
   * @param inParms        message parameters, or null
   */
  public BizViolation(PropertyKey inKey, @Nullable Throwable inCause, @Nullable BizViolation inNextViolation,
                      @Nullable MetafieldId inMetafieldId, @Nullable Object... inParms) {
    super(inKey == null ? null : inKey.getKey(), inCause);
    _messageKey = inKey;
    _parms = inParms;
    _metafieldId = inMetafieldId;
    _nextViolation = inNextViolation;
  }

  //~ factories ------------------------------------------------------------------------------------

  /**
   * @param inKey   message key
   * @param inChain violations to chain after the new one, or null
   * @param inParms message parameters
   */
  @NotNull
  public static BizViolation create(PropertyKey inKey, @Nullable BizViolation inChain, Object... inParms) {
    return new BizViolation(inKey, null, inChain, null, inParms);
  }

  /**
   * A violation without message parameters.
   */
  @NotNull
  public static BizViolation create(PropertyKey inKey, @Nullable Throwable inCause, @Nullable BizViolation inChain,
                                    @Nullable MetafieldId inMetafieldId) {
    return new BizViolation(inKey, inCause, inChain, inMetafieldId, new Object[0]);
  }

  @NotNull
  public static BizViolation create(PropertyKey inKey, @Nullable Throwable inCause, @Nullable BizViolation inChain,
                                    @Nullable MetafieldId inMetafieldId, @Nullable Object... inParms) {
    return new BizViolation(inKey, inCause, inChain, inMetafieldId, inParms);
  }

  /**
   * Creates a violation carrying the key, parameters, severity and (if any) field of the message.
   */
  @NotNull
  public static BizViolation create(@NotNull UserMessage inMessage) {
    if (inMessage instanceof BizViolation) {
      return (BizViolation) inMessage;
    }
    MetafieldId field = inMessage instanceof MetafieldUserMessage ? ((MetafieldUserMessage) inMessage).getMetafieldId() : null;
    Throwable cause = inMessage instanceof Throwable ? (Throwable) inMessage : null;
    BizViolation bv = new BizViolation(inMessage.getMessageKey(), cause, null, field, inMessage.getParms());
    if (inMessage.getSeverity() != null) {
      bv.setSeverity(inMessage.getSeverity());
    }
    return bv;
  }

  /**
   * @param inKey         message key
   * @param inChain       violations to chain after the new one, or null
   * @param inMetafieldId offending field
   * @param inParms       message parameters
   */
  @NotNull
  public static BizViolation createFieldViolation(PropertyKey inKey, @Nullable BizViolation inChain,
                                                  @Nullable MetafieldId inMetafieldId, Object... inParms) {
    return new BizViolation(inKey, null, inChain, inMetafieldId, inParms);
  }

  /**
   * @return the chain of both, or whichever is not null
   */
  @Nullable
  public static BizViolation appendViolations(@Nullable BizViolation inFirst, @Nullable BizViolation inSecond) {
    if (inFirst == null) {
      return inSecond;
    }
    return inSecond == null ? inFirst : inSecond.appendToChain(inFirst);
  }

  //~ chain ----------------------------------------------------------------------------------------

  /**
   * Puts this violation (and its own chain) in front of the given chain.
   *
   * @param inChain existing chain, or null
   * @return the head of the joined chain, that is this violation
   */
  @NotNull
  public BizViolation appendToChain(@Nullable BizViolation inChain) {
    if (inChain == null || inChain == this) {
      return this;
    }
    BizViolation last = this;
    while (last._nextViolation != null) {
      if (last._nextViolation == inChain) {
        return this;
      }
      last = last._nextViolation;
    }
    last._nextViolation = inChain;
    return this;
  }

  @Nullable
  public BizViolation getNextViolation() {
    return _nextViolation;
  }

  /**
   * @return iterator over this violation and all chained after it
   */
  public Iterator iterator() {
    List<BizViolation> chain = new ArrayList<BizViolation>();
    for (BizViolation bv = this; bv != null && !chain.contains(bv); bv = bv._nextViolation) {
      chain.add(bv);
    }
    return chain.iterator();
  }

  //~ UserMessage ----------------------------------------------------------------------------------

  @Override
  public PropertyKey getMessageKey() {
    return _messageKey;
  }

  @Override
  public String getResourceKey() {
    return _messageKey == null ? null : _messageKey.getKey();
  }

  @Override
  public Object[] getParms() {
    return _parms;
  }

  @Override
  @Nullable
  public MetafieldId getMetafieldId() {
    return _metafieldId;
  }

  public void setMetafieldId(@Nullable MetafieldId inMetafieldId) {
    _metafieldId = inMetafieldId;
  }

  @Override
  public MessageLevel getSeverity() {
    return _severity;
  }

  @Override
  public void setSeverity(MessageLevel inSeverity) {
    _severity = inSeverity;
  }

  /**
   * @return the default format of the key filled with the parameters (not localized)
   */
  @Override
  public String getMessage() {
    return withKey(_messageKey, formatMessage(_messageKey, _parms));
  }

  /**
   * The key of the message ("key=...") followed by its text, so that the message is known whatever its wording.
   */
  public static String withKey(@Nullable PropertyKey inKey, @Nullable String inText) {
    if (inKey == null || inText == null) {
      return inText;
    }
    // a key without a format already stands at the head of its text
    return inText.startsWith(inKey.getKey()) ? "key=" + inText : "key=" + inKey.getKey() + ", " + inText;
  }

  /**
   * @return the message translated for the default locale, or the plain message if no translator is available
   */
  @Override
  public String getLocalizedMessage() {
    String translated = translateMessage(_messageKey, _parms);
    return translated != null ? translated : getMessage();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("BizViolation: ");
    sb.append(getMessage());
    if (_metafieldId != null) {
      sb.append(", field=").append(_metafieldId.getQualifiedId());
    }
    if (_nextViolation != null) {
      sb.append("\n  ").append(_nextViolation.toString());
    }
    return sb.toString();
  }

  /**
   * @return the message of the key translated for the default locale; null where there is no key, no
   * translator (stand alone tools run without an application context) or no translation
   */
  @Nullable
  static String translateMessage(@Nullable PropertyKey inKey, @Nullable Object[] inParms) {
    if (inKey != null) {
      try {
        IMessageTranslatorProvider provider = (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
        return provider.getMessageTranslator(Locale.getDefault()).getMessage(inKey, inParms);
      } catch (RuntimeException e) {
        // no application context: the caller falls back to the default format
      }
    }
    return null;
  }

  /**
   * Fills the default format of the key ("{0}" style) with the parameters; without a format the key
   * and the parameters are listed.
   */
  public static String formatMessage(@Nullable PropertyKey inKey, @Nullable Object[] inParms) {
    if (inKey == null) {
      return null;
    }
    String format = inKey.getDefaultFormat();
    if (format != null && format.length() > 0) {
      if (inParms == null || inParms.length == 0) {
        return format;
      }
      if (format.indexOf('{') < 0) {
        // a format without placeholders: the parameters follow it
        return format + ": " + StringUtils.join(inParms, ", ");
      }
      try {
        return MessageFormat.format(format.replace("'", "''"), inParms);
      } catch (IllegalArgumentException e) {
        // a malformed format is shown with its parameters
        return format + ": " + StringUtils.join(inParms, ", ");
      }
    }
    StringBuilder sb = new StringBuilder(inKey.getKey());
    if (inParms != null && inParms.length > 0) {
      sb.append(' ').append(java.util.Arrays.toString(inParms));
    }
    return sb.toString();
  }
}
