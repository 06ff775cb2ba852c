package com.talbero.security.license.feature;

import java.util.List;

public interface IFeatureAware {

  /**
   * Indicates that <b>all</b> required features are enabled in the system.
   */
  boolean hasFeature(IFeatureId tuple);

  /**
   * True when no feature is enabled at all.
   */
  boolean hasNoFeatures();

  /**
   * Ids of the features this object knows about.
   */
  List<IFeatureId> getFeatureIds();
}
