package com.talbero.framework.util;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageLevel;
import java.io.PrintWriter;
import java.io.StringWriter;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An unchecked failure: something went wrong that the user cannot fix by changing input (system or
 * programming error). It is a user message of severity SEVERE, so it can be put in a MessageCollector.
 */
public class BizFailure extends RuntimeException implements MetafieldUserMessage {

  private final PropertyKey _messageKey;
  private final Object[] _parms;
  private MessageLevel _severity = MessageLevel.SEVERE;
  private MetafieldId _metafieldId;
  private PropertyKey _messageTitle;

  /**
   * @param inPropertyKey message key
   * @param inCause       cause or null
   * @param inParms       message parameters, or null
   */
  public BizFailure(PropertyKey inPropertyKey, @Nullable Throwable inCause, @Nullable Object[] inParms) {
    super(inPropertyKey == null ? null : inPropertyKey.getKey(), inCause);
    _messageKey = inPropertyKey;
    _parms = inParms;
  }

  /**
   * @param inPropertyKey message key
   * @param inTitle       key of the title to show above the message
   * @param inCause       cause or null
   * @param inParms       message parameters, or null
   */
  public BizFailure(PropertyKey inPropertyKey, @Nullable PropertyKey inTitle, @Nullable Throwable inCause, @Nullable Object[] inParms) {
    this(inPropertyKey, inCause, inParms);
    _messageTitle = inTitle;
  }

  //~ factories ------------------------------------------------------------------------------------

  /**
   * @param inMessage plain (not localized) description of the failure
   */
  @NotNull
  public static BizFailure create(String inMessage) {
    return new BizFailure(AllOtherFrameworkPropertyKeys.FAILURE__NAVIS, null, new Object[]{inMessage});
  }

  @NotNull
  public static BizFailure create(PropertyKey inKey, @Nullable Throwable inCause, Object... inParms) {
    if ((inParms == null || inParms.length == 0) && inCause != null) {
      // a failure made from a cause alone describes it: its class and text, then its root cause's
      Throwable root = ExceptionUtils.getRootCause(inCause) == null ? inCause : ExceptionUtils.getRootCause(inCause);
      return new BizFailure(inKey, inCause, new Object[]{inCause.getClass(), inCause.getMessage(), root.getClass(), root.getMessage()});
    }
    return new BizFailure(inKey, inCause, inParms);
  }

  /**
   * For failures that show a bug in the code rather than a problem of the system or its data.
   */
  @NotNull
  public static BizFailure createProgrammingFailure(String inMessage) {
    return new BizFailure(FrameworkPropertyKeys.ERROR__NULL_MESSAGE, null, new Object[]{inMessage});
  }

  @NotNull
  public static BizFailure createProgrammingFailure(String inMessage, @Nullable Throwable inCause) {
    return new BizFailure(FrameworkPropertyKeys.ERROR__NULL_MESSAGE, inCause, new Object[]{inMessage});
  }

  /**
   * Turns any throwable into a BizFailure: a BizFailure is returned as it is, a BizViolation keeps
   * its key and parameters, anything else is described by its text and kept as the cause.
   */
  @NotNull
  public static BizFailure wrap(@Nullable Throwable inThrowable) {
    if (inThrowable instanceof BizFailure) {
      return (BizFailure) inThrowable;
    }
    if (inThrowable instanceof BizViolation) {
      BizViolation bv = (BizViolation) inThrowable;
      BizFailure failure = new BizFailure(bv.getMessageKey(), bv, bv.getParms());
      failure.setMetafieldId(bv.getMetafieldId());
      return failure;
    }
    String text = inThrowable == null ? "null" : inThrowable.toString();
    return new BizFailure(AllOtherFrameworkPropertyKeys.FAILURE__NAVIS, inThrowable, new Object[]{text});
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
  public MessageLevel getSeverity() {
    return _severity;
  }

  @Override
  public void setSeverity(MessageLevel inSeverity) {
    _severity = inSeverity;
  }

  @Override
  @Nullable
  public MetafieldId getMetafieldId() {
    return _metafieldId;
  }

  public void setMetafieldId(@Nullable MetafieldId inMetafieldId) {
    _metafieldId = inMetafieldId;
  }

  /**
   * @return the key of a title to show above the message, or null for the standard title
   */
  @Nullable
  public PropertyKey getMessageTitle() {
    return _messageTitle;
  }

  /**
   * @return the stack trace of this failure (with causes) as text
   */
  public String getStackTraceString() {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    printStackTrace(pw);
    pw.flush();
    return sw.toString();
  }

  @Override
  public String getMessage() {
    return BizViolation.formatMessage(_messageKey, _parms);
  }

  @Override
  public String getLocalizedMessage() {
    String translated = BizViolation.translateMessage(_messageKey, _parms);
    return translated != null ? translated : getMessage();
  }

  @Override
  public String toString() {
    return "BizFailure: " + getMessage() + ", key=" + getResourceKey();
  }
}
