package com.talbero.framework.data.exchange.json;

/**
 * A message of an API response.
 */
public interface IResponseMessage {

  String getKey();

  String getLevel();

  String getMessage();
}
