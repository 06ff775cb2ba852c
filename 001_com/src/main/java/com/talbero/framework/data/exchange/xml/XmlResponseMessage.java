/*
 * Carries one response message as a level, a display text and a key, set only through the
 * three-argument constructor; the no-argument constructor leaves all three null.
 */
package com.talbero.framework.data.exchange.xml;

import com.talbero.framework.data.exchange.json.IResponseMessage;

public class XmlResponseMessage implements IResponseMessage {


  public XmlResponseMessage() {

  }

  /**
   * As built by XmlN4ApiPayload, inKey may end with a parameters block after the message key text.
   */
  public XmlResponseMessage(String inLevel, String inMessage, String inKey) {
    _level = inLevel;
    _message = inMessage;
    _key = inKey;
  }

  @Override
  public String getLevel() {
    return _level;
  }

  @Override
  public String getMessage() {
    return _message;
  }

  @Override
  public String getKey() {
    return _key;
  }

  private String _level;
  private String _message;
  private String _key;
}
