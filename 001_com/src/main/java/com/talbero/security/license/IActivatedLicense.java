/*
 * Contract for a license bound to a scope coordinate. Callers ask whether features, feature-aware
 * objects or privileges are allowed, and attach static privileges with setPrivileges.
 */
package com.talbero.security.license;

import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.license.feature.IFeatureAware;
import com.talbero.security.license.feature.IFeatureId;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * A license activated for a given scope.
 */
public interface IActivatedLicense {

  @NotNull
  ScopeCoordinates getScopeCoordinates();

  boolean allowsPrivilege(@NotNull IPrivilege inPriv);

  boolean allows(@NotNull IFeatureAware inFeaturedObject);

  boolean hasAllFeatures();
  
  boolean hasFeature(@NotNull IFeatureId inFeature);

  @NotNull
  Collection<IFeatureId> getActiveFeatures();

  /**
   * Sets the privileges that allowsPrivilege may grant by key, apart from feature checks.
   */
  void setPrivileges(@NotNull Collection<IPrivilege> inPrivs);

  @NotNull
  License getLicense();

  boolean isSystemDefault();
}
