/*
 * Points the base security DAO's user and role access at the ArgoUser and ArgoSecRole entities.
 * Loads by gkey go through the Hibernate load, and lookups by uid or role name go through a
 * distinct-entity search on a single field.
 */
package com.talbero.argo.business.security;

import com.talbero.security.SecurityField;
import com.talbero.security.business.SecurityDAO;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.business.user.SecRole;

public class ArgoSecurityDAO extends SecurityDAO {

	public BaseUser loadBuser(Long inBuserGkey) {
		return (BaseUser) _hibernate.load(ArgoUser.class, inBuserGkey);
 	}

    @Override
	public BaseUser findUserByUid(String inUid) {
        // The search uses the entity's simple class name as the query entity name.
        return (BaseUser) findDistinctEntityByFieldId(ArgoUser.class.getSimpleName(), SecurityField.BUSER_UID, inUid);
	}

	public SecRole loadSecRole(Long inRoleGkey) {
		return (SecRole) _hibernate.load(ArgoSecRole.class, inRoleGkey);
	}

    @Override
	public SecRole findRoleByName(String inRoleName) {
        return (SecRole) findDistinctEntityByFieldId(ArgoSecRole.class.getSimpleName(), SecurityField.ROLE_SEC_NAME, inRoleName);
	}


}
