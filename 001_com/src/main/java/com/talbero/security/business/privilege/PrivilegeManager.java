/*
 * Interface for looking up the system's privileges, either singly by id or as collections filtered
 * by user-context scope or by license feature, and for listing features. It declares only
 * signatures, so results depend on the implementation.
 */
package com.talbero.security.business.privilege;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.UserContext;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.license.feature.IFeatureId;

import java.util.Collection;

/**
 * Holds the privileges known to the system.
 */
public interface PrivilegeManager {

    IPrivilege findPrivilege(IPrivilegeId inPrivilegeId);

    Collection<IPrivilege> getAllPrivileges();

    Collection<IPrivilege> getScopedPrivileges(UserContext inContext);

    Collection<IFeatureId> getAllFeatures(MetafieldIdList inDesiredFields);

    Collection<IPrivilege> getPrivilegesByFeature(IFeatureId inFeature);
}
