/*
 * Builds feature identifiers by wrapping the given string in a SimpleFeatureId.
 */
package com.talbero.security.license.feature;

public class FeatureIdFactory {

  private FeatureIdFactory() {
  }

  public static IFeatureId valueOf(String inFeatureId) {
    return new SimpleFeatureId(inFeatureId);
  }


}
