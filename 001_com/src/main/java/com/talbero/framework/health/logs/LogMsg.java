/*
 * Immutable carrier that pairs the LogKey a message matched with either the message object or an
 * exception. Each constructor sets one of the two and leaves the other null; AppenderMgr uses the
 * value form.
 */
package com.talbero.framework.health.logs;

import com.talbero.framework.health.InstrumentMsg;

/**
 * InstrumentMsg to hold the LogKey and actual Log Message
 */
public class LogMsg implements InstrumentMsg {

  public LogMsg(LogKey inKey, Object inValue) {
    _key = inKey;
    _value = inValue;
    _exception = null;
  }
  
  public LogMsg(LogKey inKey, Exception inException) {
    _key = inKey;
    _value = null;
    _exception = inException;
  }
  
  @Override
  public LogKey getKey() {
    return _key;
  }

  @Override
  public Object getValue() {
    return _value;
  }

  public Exception getException() {
    return _exception;    
  }
  
  private final LogKey _key;
  private final Object _value;
  private final Exception _exception;
}
