package com.talbero.security.license.feature;

import com.talbero.framework.portal.UserContext;

/**
 *
 * Identifier of a licensable feature.
 *
 */
public interface IFeatureId {
  /**
   * The id string that identifies this feature in a license.
   */
  public String getFeatureId();

  /**
   * True when the license manager in effect for the given user context grants this feature.
   */
  boolean isEnabled(UserContext inContext);
}
