/*
 * Declares the licence queries that callers make by scope coordinates, user context or
 * authentication: whether a feature or privilege is licensed, which licence is in force at a
 * scope, and which configured attributes remain after filtering by feature. Three shared feature
 * ids are built once from fixed names through FeatureIdFactory.
 */
package com.talbero.security.license;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.license.feature.FeatureIdFactory;
import com.talbero.security.license.feature.IFeatureId;

import java.io.Serializable;
import java.util.Collection;

import org.springframework.security.Authentication;
import org.springframework.security.ConfigAttributeDefinition;

/**
 * Answers which features and privileges the installed licenses grant.
 */
public interface ILicenseManager {

    /**
     * The feature that stands for every feature.
     */
    IFeatureId ALL_FEATURES_ID = FeatureIdFactory.valueOf("ALL_FEATURES");

    IFeatureId CORE_FEATURES_ID = FeatureIdFactory.valueOf("CORE_FEATURES");

    IFeatureId SYSTEM_FOUNDATION_ID = FeatureIdFactory.valueOf("SYSTEM_FOUNDATION");

    boolean hasFeature(UserContext inContext, IFeatureId inFeature);

    IActivatedLicense getEffectiveLicense(ScopeCoordinates inCoordinates);

    boolean isFeatureAvailableAtAnyScope(IFeatureId inFeatureId);

    /**
     * The held-licence manager in LicensedStateTestHelper returns inDefaultAllow when the
     * privilege manager finds no privilege for the id. Otherwise it asks the licence whether it
     * allows that privilege.
     */
    boolean isPrivilegeLicensed(ScopeCoordinates inCoordinates, IPrivilegeId inPrivilege, boolean inDefaultAllow);

    ConfigAttributeDefinition filterByFeature(Authentication inAuthentication, ConfigAttributeDefinition inConfig);

    void filterLicensedPrivileges(UserContext inAuthenticatedContext);

    void refresh();

    Collection<IPrivilege> getLicensedPrivileges(ScopeCoordinates inScopeCoords);

    boolean isAnyFeatureLicensedForFacility(Serializable inFacilityGkey, String... inLicenseFeatures);
}
