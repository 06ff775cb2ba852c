package com.talbero.framework.util.internationalization;

/**
 *  I act as a base class for objects which contain client side parameters (typically for string formatting)
 *
 */
public interface IParameterAware {

  /**
   * @return the array of parameters for the current implementation.  It is the obligation of the caller to
   * insure that the parameters match the expected client side positional schema.
   */
  Object[] getParms();
}
