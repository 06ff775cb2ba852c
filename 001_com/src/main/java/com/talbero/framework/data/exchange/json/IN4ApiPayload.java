package com.talbero.framework.data.exchange.json;

import java.util.List;

/**
 * The body of an API response: its content and its messages.
 */
public interface IN4ApiPayload {

  /**
   * The content: JSON content, or the XML content of XML responses.
   */
  Object getContent();

  List<IResponseMessage> getMessages();
}
