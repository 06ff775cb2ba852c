/*
 * License bound to a scope. It answers whether features, feature-aware objects and privileges are
 * allowed. The license's active features are captured at construction. Checks first grant anything
 * when the object has no features or the license has ALL_FEATURES. Next they check a privilege map
 * set by setPrivileges, then whether any of the object's features is active. CORE_FEATURES_ID and
 * SYSTEM_FOUNDATION_ID always count as active.
 */
package com.talbero.security.license;

import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.license.feature.IFeatureAware;
import com.talbero.security.license.feature.IFeatureId;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * A license activated for a given scope.
 */
public class DefaultActivatedLicense implements IActivatedLicense {

  public static IActivatedLicense createActivatedLicense(@NotNull final License inLicense,
                                                         @NotNull final ScopeCoordinates inCoordinates) {
    return new DefaultActivatedLicense(inLicense, inCoordinates);
  }

  DefaultActivatedLicense(@NotNull final License inLicense,
                          @NotNull final ScopeCoordinates inCoordinates) {
    _license = inLicense;
    _scopeCoordinates = inCoordinates;
    // Active features are read from the license once, here, and every check uses this collection.
    _activeFeatures = inLicense.getActiveFeatures();
  }

  public @NotNull ScopeCoordinates getScopeCoordinates() {
    return _scopeCoordinates;
  }

  public @NotNull License getLicense() {
    return _license;
  }

  public boolean hasAllFeatures() {
    return _activeFeatures.contains(ILicenseManager.ALL_FEATURES_ID);
  }

  public boolean hasFeature(@NotNull IFeatureId inFeature) {
    // ALL_FEATURES grants every id. Otherwise the id must be active, or be one of the two
    // default-allowed ids. For example, a license whose only active feature is X still answers
    // true for CORE_FEATURES_ID.
    boolean contains = hasAllFeatures() || _activeFeatures.contains(inFeature);
    //Core and system foundation features are always allowed
    if (!contains && defaultAllowedFeature(inFeature)) {
      contains = true;
    }
    return contains;
  }

  private boolean defaultAllowedFeature(@NotNull IFeatureId inFeature) {
    return ILicenseManager.CORE_FEATURES_ID.equals(inFeature) ||
        ILicenseManager.SYSTEM_FOUNDATION_ID.equals(inFeature);
  }

  public @NotNull Collection<IFeatureId> getActiveFeatures() {
    return _activeFeatures;
  }

  /**
   * Builds a new map keyed by privilege id key and swaps it in whole, so earlier privileges are
   * dropped rather than merged. If two privileges share a key, the last one wins.
   */
  public void setPrivileges(@NotNull Collection<IPrivilege> inPrivs) {
    Map<String, IPrivilegeId> newPrivs = new HashMap<String, IPrivilegeId>();
    for (IPrivilege priv : inPrivs) {
      newPrivs.put(priv.getPrivilegeId().getKey(), priv.getPrivilegeId());
    }
    _privMap = newPrivs;
  }

  /**
   * Checks in order: the special cases, then a static privilege match by key, then the privilege's
   * own features.
   */
  public boolean allowsPrivilege(@NotNull IPrivilege inPriv) {
    if (allowedBySpecialCases(inPriv)) {
      return true;
    }
    if (_privMap.containsKey(inPriv.getPrivilegeId().getKey())) {
      return true;
    } else {
      return containsFeature(inPriv);
    }
  }

  public boolean allows(@NotNull IFeatureAware inFeaturedObject) {
      if (allowedBySpecialCases(inFeaturedObject)) {
        return true;
      } else {
        return containsFeature(inFeaturedObject);
      }
  }

  /**
   * Allows the object if it declares no features or the license holds ALL_FEATURES. The debug line
   * names which of the two applied.
   */
  private boolean allowedBySpecialCases(IFeatureAware inFeaturedObject) {
    if (inFeaturedObject.hasNoFeatures() || hasAllFeatures()) {
      if (LOGGER.isDebugEnabled()) {
        String reason = hasAllFeatures() ? "all features" : "no features";
        LOGGER.debug(inFeaturedObject + " is allowed because license has " + reason);
      }
      return true;
    }
    return false;
  }

  /**
   * One matching feature is enough. An object listing [A, CORE_FEATURES_ID] is allowed even when A
   * is inactive, because hasFeature treats the core id as always present. An empty list yields
   * false.
   */
  private boolean containsFeature(@NotNull IFeatureAware inFeaturedObject) {
    List<IFeatureId> featureIdList = inFeaturedObject.getFeatureIds();
    for (IFeatureId feature : featureIdList) {
      if (hasFeature(feature)) {
        return true;
      }
    }
    return false;
  }

  public boolean isSystemDefault() {
    return _systemDefault;
  }

  /**
   * The flag is only read back by isSystemDefault and shown in toString here.
   */
  public void setSystemDefault(boolean inSystemDefault) {
    _systemDefault = inSystemDefault;
  }

  public String toString() {
    StringBuilder buf = new StringBuilder("Active License {");
    buf.append("\n  scope=").append(_scopeCoordinates);
    if (isSystemDefault()) {
      buf.append("- SYSTEM DEFAULT");
    }
    buf.append("\n  active features=").append(_activeFeatures)
       .append("\n  underlying license=").append(_license)
       .append("\n\n  static privileges(").append(_privMap.size()).append(")=").append(_privMap.keySet())
       .append('}');
    return buf.toString();
  }

  private static final Logger LOGGER = Logger.getLogger(DefaultActivatedLicense.class);
  private boolean _systemDefault;
  private final ScopeCoordinates _scopeCoordinates;
  private final Collection<IFeatureId> _activeFeatures;
  private final License _license;
  /**
   * Starts empty, so allowsPrivilege can be called before setPrivileges and then falls through to
   * the feature checks.
   */
  private Map<String, IPrivilegeId> _privMap = new HashMap<String, IPrivilegeId>();


}
