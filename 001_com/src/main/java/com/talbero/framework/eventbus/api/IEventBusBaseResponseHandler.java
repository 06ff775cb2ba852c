package com.talbero.framework.eventbus.api;

import java.io.Serializable;

/**
 * Base of the handlers told the outcome of a published bus event.
 */
public interface IEventBusBaseResponseHandler extends Serializable {

  enum ResponseState {
    SUCCESS,
    FAILURE
  }
}
