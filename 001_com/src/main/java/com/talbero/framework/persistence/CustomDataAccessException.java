package com.talbero.framework.persistence;

import com.talbero.framework.util.internationalization.PropertyKey;

import org.springframework.dao.NonTransientDataAccessException;

/**
 * <b>CustomDataAccessException</b> that defines an exception with a PropertyKey.
 *
 */
public class CustomDataAccessException extends NonTransientDataAccessException {

  /**
   * The key is stored as given and may be null; callers use it to resolve a message.
   */
  private final PropertyKey _propertyKey;

  /**
   * Constructor
   *
   * @param inMsg         exception message
   * @param inPropertyKey custom message key
   */
  public CustomDataAccessException(String inMsg, PropertyKey inPropertyKey) {
    // Being non-transient, the exception marks a failure that retrying the same operation would
    // not resolve.
    super(inMsg);
    _propertyKey = inPropertyKey;
  }

  /**
   * Constructor
   *
   * @param inMsg         exception message
   * @param inCause       cause for the exception
   * @param inPropertyKey custom message key
   */
  public CustomDataAccessException(String inMsg, Throwable inCause, PropertyKey inPropertyKey) {
    super(inMsg, inCause);
    _propertyKey = inPropertyKey;
  }

  /**
   * Gets the custom PropertyKey.
   *
   * @return _propertyKey
   */
  public PropertyKey getPropertyKey() {
    return _propertyKey;
  }
}
