package com.talbero.argo.external;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Map;

/**
 * Implemented by ColorProvider and by the extension library it loads.
 */
public interface IColorProviderBase {

  /**
   * Get the colors defined for the given color attribute, keyed by value.
   */
  Map<String, String> getColors(UserContext inUserContext,
      MessageCollector inMessageCollector,
      String inColor);

}
