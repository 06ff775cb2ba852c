package com.talbero.framework.util.internationalization;

import java.io.Serializable;

/**
 * I represent a client side key that can be used to assist with constructing internationalized content.
 * I do *not* possess parameters but I may possess the base format which can be used to insure that
 * messages are of the correct format.
 *
 */
public interface PropertyKey extends Serializable {

  /**
   * Returns a key suitable for obtaining properties for a given message (or string). It is not the job
   * of the message to attempt to translate itself into a string -- for there are many such ways to do that
   * and there are a wide variety of ways to apply logic and rules that
   * dependent on factors outside its scope.
   *
   * @return a key
   */
  String getKey();

  /**
   * @return The default format to use when inserting client side arguments to construct the actual client facing information
   * The format of this must be compatible with that of java.text.MessageFormat
   */
  String getDefaultFormat();

}
