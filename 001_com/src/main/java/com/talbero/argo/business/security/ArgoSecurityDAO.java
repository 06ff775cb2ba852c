/*
 * Makes the base security lookups return Argo types. Loads by gkey go through _hibernate.load with
 * ArgoUser or ArgoSecRole, and lookups by uid or role name use findDistinctEntityByFieldId on the
 * "ArgoUser" or "ArgoSecRole" entity name.
 */
package com.talbero.argo.business.security;

import com.talbero.security.SecurityField;
import com.talbero.security.business.SecurityDAO;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.business.user.SecRole;

public class ArgoSecurityDAO extends SecurityDAO {

    public ArgoSecurityDAO() {
        super();
    }

    @Override
    public BaseUser loadBuser(Long inBuserGkey) {


        return (BaseUser) _hibernate.load(ArgoUser.class, inBuserGkey);
    }

    @Override
    public BaseUser findUserByUid(String inUid) {

        // Uses the entity name "ArgoUser", so only Argo user records are searched by uid.
        return (BaseUser) findDistinctEntityByFieldId("ArgoUser", SecurityField.BUSER_UID, inUid);
    }

    @Override
    public SecRole loadSecRole(Long inRoleGkey) {
        return (SecRole) _hibernate.load(ArgoSecRole.class, inRoleGkey);
    }

    @Override
    public SecRole findRoleByName(String inRoleName) {

        return (SecRole) findDistinctEntityByFieldId("ArgoSecRole", SecurityField.ROLE_SEC_NAME, inRoleName);
    }

}
