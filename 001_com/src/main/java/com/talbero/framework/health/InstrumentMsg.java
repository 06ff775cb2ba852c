package com.talbero.framework.health;

/**
 *  
 * Common interface for all specific Msgs,
 * strictly for type safety.
 * 
 */
public interface InstrumentMsg {

  /**
   * The key identifies which kind of message this is.
   */
  public InstrumentKey getKey();

  /**
   * The payload. It may be null, as in a LogMsg built from an exception.
   */
  public Object getValue();
}
