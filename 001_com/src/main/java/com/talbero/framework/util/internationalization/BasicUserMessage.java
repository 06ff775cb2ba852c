package com.talbero.framework.util.internationalization;

import com.google.common.base.Preconditions;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Arrays;

import org.apache.commons.lang.ArrayUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * I represent a message with one or more client side arguments that will be inserted into user facing content when
 * the final messages are generated.
 * my job is to encapsulate client side arguments along with their client side key. The caller will invoke #getMessageKey()
 * to obtain the key and #getParms() to get the array of client side arguments.  Once a key and parameter set are
 * provided, then our #toString() implementation can be invoked by the ui to present the final user facing
 * string
 *
 * @see java.text.MessageFormat
 */

public class BasicUserMessage implements UserMessage, Serializable {

  private static final long serialVersionUID = -7018181101984372914L;

  final PropertyKey _propertyKey;
  final Object[] _params;
  MessageLevel _severity = MessageLevel.INFO;

  /**
   * Factory entry method that creates an instance of the message class
   *
   * @param inPropertyKey -- The Key to be used for this message. assumed to be non null.
   * @param inParams      -- optional array of parameters that will be inserted into the message string when a message
   *                      is return to the client.  A null array is treated as no parameters.
   *                      The positional structure of these parameters must match the positional structure expected
   *                      as described by the message pattern as specified in MessageFormat
   * @return an instance of this object that wraps the provided key and a copy of the parameter set.
   * @see java.text.MessageFormat
   */
  public static BasicUserMessage create(@NotNull final PropertyKey inPropertyKey, Object... inParams) {
    // This check runs only when the JVM has assertions enabled. With assertions off, a wrong
    // parameter count or a null key passes through unchecked, and any mismatch only shows up later
    // in toString.
    assert isCorrectNumberOfParameters(inPropertyKey, inParams) : "illegal number of parameters for: " + inPropertyKey.getKey();
    // The message keeps only this fresh array, so later writes to the caller's array do not change
    // it.
    Object[] paramCopy = copyAndReplaceParams(inParams);
    return new BasicUserMessage(inPropertyKey, paramCopy);
  }


  /**
   * Copies the parameters, replacing hibernate objects by their string form.
   *
   * @param inParams -- the parameters to copy, may be null
   * @return a new array, or an empty array if inParams is null
   */
  public static Object[] copyAndReplaceParams(@Nullable Object[] inParams) {
    // A null array becomes the shared empty array, not a new one, so it counts as zero parameters.
    if (inParams == null) {
      return ArrayUtils.EMPTY_OBJECT_ARRAY;
    }
    Object[] copy = new Object[inParams.length];
    for (int i = 0; i < copy.length; i++) {
      Object o = inParams[i];
      // Only hibernate objects are turned into strings. Every other element, including null, is
      // shared by reference in the copy.
      if (PersistenceUtils.isHibernateObject(o)) {
        copy[i] = o.toString();
      }
      else
      {
        copy[i] = o;
      }

    }
    return copy;
  }


  /**
   * Check to see that the right number of parameters are given with the argument message.
   *
   * @param inPropertyKey -- The Key to be used for this message. assumed to be non null.
   * @param inParams      -- optional array of parameters that will be inserted into the message string when a message
   *                      is return to the client.  A null array counts as no parameters.
   *                      The positional structure of these parameters must match the positional structure expected
   *                      as described by the message pattern as specified in MessageFormat
   * @return true if the number of parameters matches the number of arguments of the default format.
   */
  public static boolean isCorrectNumberOfParameters(@NotNull final PropertyKey inPropertyKey, @Nullable Object[] inParams) {
    final String formatString = inPropertyKey.getDefaultFormat();
    final MessageFormat format = new MessageFormat(formatString);
    // This is the highest argument index plus one, and a repeated index counts once. For example,
    // "repeat{0} and {1} and {0}" gives 2 and "{0} {2}" gives 3.
    final int expectedArgs = format.getFormatsByArgumentIndex().length;
    return inParams == null ? expectedArgs == 0 : expectedArgs == inParams.length;
  }

  /**
   * @param inPropertyKey -- The Key to be used for this message. assumed to be non null.
   * @param inParams      -- array of parameters that will be inserted into the message string when a message
   *                      is return to the client.  assumed to be non-null
   *                      The positional structure of these parameters must match the positional structure expected
   *                      as described by the message pattern as specified in MessageFormat
   */
  private BasicUserMessage(@NotNull final PropertyKey inPropertyKey, @NotNull Object[] inParams) {
    _propertyKey = inPropertyKey;
    // The array is stored without copying, so callers must hand over an array nobody else writes
    // to, as create does.
    _params = inParams;
  }


  /**
   * {@inheritDoc}
   *
   * @throws UnsupportedOperationException -- Just don't call this.  I am a hollow shell of my former self.
   * @deprecated
   */
  public String getResourceKey() {
    // This always throws. Use getMessageKey instead.
    throw new UnsupportedOperationException("deprecated");
  }

  /**
   * {@inheritDoc}
   */
  public PropertyKey getMessageKey() {
    return _propertyKey;
  }

  /**
   * {@inheritDoc}
   */
  public MessageLevel getSeverity() {
    return _severity;
  }


  /**
   * {@inheritDoc}
   */
  public void setSeverity(MessageLevel inSeverity)
  {
    // A null severity is rejected, so the field keeps its INFO default or the last non-null level.
    _severity = Preconditions.checkNotNull(inSeverity);
  }

  /**
   * {@inheritDoc}
   */
  public Object[] getParms() {
    // This returns the internal array itself, so writing to it changes what toString prints.
    return _params;
  }

  /**
   * {@inheritDoc}
   */
  public String toString() {
    try {
      final String formatString = _propertyKey.getDefaultFormat();
      final MessageFormat messageFormat = new MessageFormat(formatString);
      // Only the key's default format is used here, with the JVM default locale. A missing
      // argument prints as its placeholder, for example "{1}".
      return messageFormat.format(_params);
    } catch (IllegalArgumentException e) {
      // An argument that does not fit its format type, or a bad pattern, ends up here. For
      // example, "very bad" with "an integer {0,number}" gives "KEY3, params=[very bad]".
      return _propertyKey.getKey() + ", params=" + Arrays.toString(_params);
    }
  }
}
// END : BasicUserMessage
