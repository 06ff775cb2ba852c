package com.talbero.framework.util.internationalization;

import com.talbero.framework.util.message.MessageLevel;

/**
 * I represent a message with one or more user-defined arguments that will be inserted into user facing content when
 * the final messages are generated.  For instance, a message might have a 'key' such as 'user.validation.bad.date.fail'
 * and this has a list of arbitrary parameters that could be interesting to the consumer of the message such as {0} the
 * unexpected date value and {1} the expected date format.  If a message is held in a queue to be processed on a separate
 * thread then I am a convenient way to hold onto the required information for subsequent processing
 *
 */
public interface UserMessage extends IParameterAware {
  /**
   * Please ignore -- I don't work like you think I work.
   *
   * @deprecated
   */
  @Deprecated
  String getResourceKey();

  /**
   * @return The PropertyKey implementation that can be used as a client side switch when decided which
   * internationalization details to use.
   */
  PropertyKey getMessageKey();


  /**
   * BasicUserMessage starts at INFO and refuses a null level in setSeverity.
   */
  MessageLevel getSeverity();

  void setSeverity(MessageLevel inSeverity);
}
