/*
 * Feature identifier that wraps a plain string. It compares and hashes by that string and asks the
 * license manager bean whether the feature is enabled for a user.
 */
package com.talbero.security.license.feature;

import com.talbero.framework.portal.UserContext;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.portal.SecurityBeanUtils;

class SimpleFeatureId implements IFeatureId {

  String _featureId;

  protected SimpleFeatureId(String inFeatureId) {
    _featureId = inFeatureId;
  }

  public String getAttribute() {
    return _featureId;
  }

  @Override
  public String getFeatureId() {
    return _featureId;
  }

  @Override
  public boolean isEnabled(UserContext inContext) {
    // Looks up the license manager on every call instead of holding it, and passes this id as the
    // feature to check.
    ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
    return licenseManager.hasFeature(inContext, this);
  }

  @Override
  public boolean equals(Object inObject) {
    if (this == inObject) {
      return true;
    }
    if (!(inObject instanceof SimpleFeatureId)) {
      return false;
    }

    final SimpleFeatureId simpleFeatureId = (SimpleFeatureId) inObject;

    // Two ids match when their strings are equal or both null; hashCode uses the same string, with
    // zero for null, so the two stay consistent.
    if (_featureId != null ? !_featureId.equals(simpleFeatureId._featureId) : simpleFeatureId._featureId != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return (_featureId != null ? _featureId.hashCode() : 0);
  }

  @Override
  public String toString() {
    return _featureId;
  }
}
