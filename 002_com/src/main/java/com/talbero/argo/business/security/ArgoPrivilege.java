/*
 * Ties a privilege to an operator: it adds the operator gkey to the inherited privilege, compares
 * attribute and gkey in equals, and prints them as attribute@gkey.
 */
package com.talbero.argo.business.security;

import com.talbero.security.authorization.Privilege;
import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.license.feature.IFeatureId;

import java.io.Serializable;
import java.util.List;

/**
 * A privilege that belongs to one operator: the same privilege id may be held once per operator, so
 * the operator gkey is part of its identity.
 */
public class ArgoPrivilege extends Privilege implements IPrivilegeId {

    private final Serializable _operatorGkey;

    public ArgoPrivilege(String inPrivilegeId, Serializable inOperatorGkey, String inModuleId, String inInitialVersion,
                         List<IFeatureId> inFeatureIds) {
        super(inPrivilegeId, inModuleId, inInitialVersion, inFeatureIds);
        _operatorGkey = inOperatorGkey;
    }

    public Serializable getOperatorGkey() {
        return _operatorGkey;
    }

    @Override
    public String getKey() {
        return getAttribute();
    }

    @Override
    public boolean equals(Object inOther) {
        // Against any object that is not an ArgoPrivilege, the inherited comparison decides.
        if (!(inOther instanceof ArgoPrivilege)) {
            return super.equals(inOther);
        }
        ArgoPrivilege other = (ArgoPrivilege) inOther;
        // Attribute and operator gkey must both match; two null gkeys match.
        return getAttribute().equals(other.getAttribute())
                && (_operatorGkey == null ? other.getOperatorGkey() == null : _operatorGkey.equals(other.getOperatorGkey()));
    }

    @Override
    public int hashCode() {
        // Privileges that differ only in operator gkey share a hash code.
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Attribute X with gkey 5 prints as X@5; with no gkey, just X.
        return getAttribute() + (_operatorGkey == null ? "" : "@" + _operatorGkey);
    }
}
