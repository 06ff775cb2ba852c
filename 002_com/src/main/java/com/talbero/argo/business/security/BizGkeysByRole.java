package com.talbero.argo.business.security;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.reference.ScopedBizUnit;

import java.io.Serializable;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The gkeys of the business units a user is affiliated with, grouped by the role of each unit.
 */
public class BizGkeysByRole implements Serializable {

    private final Map<BizRoleEnum, Set<Serializable>> _gkeysByRole = new LinkedHashMap<BizRoleEnum, Set<Serializable>>();
    private final Set<Serializable> _allGkeys = new HashSet<Serializable>();

    /**
     * Adds the business unit under its own role.
     */
    public void addBizUnit(ScopedBizUnit inBizUnit) {
        if (inBizUnit != null) {
            addBizRoleGkey(inBizUnit.getBzuRole(), inBizUnit.getBzuGkey());
        }
    }

    /**
     * Adds the gkey under the given role.
     */
    public void addBizRoleGkey(BizRoleEnum inBizRole, Serializable inGkey) {
        if (inBizRole == null || inGkey == null) {
            return;
        }
        Set<Serializable> gkeys = _gkeysByRole.get(inBizRole);
        if (gkeys == null) {
            gkeys = new LinkedHashSet<Serializable>();
            _gkeysByRole.put(inBizRole, gkeys);
        }
        gkeys.add(inGkey);
        _allGkeys.add(inGkey);
    }

    /**
     * @return true if the user has at least one business unit in the role
     */
    public boolean hasAffiliations(BizRoleEnum inBizRole) {
        Set<Serializable> gkeys = _gkeysByRole.get(inBizRole);
        return gkeys != null && !gkeys.isEmpty();
    }

    /**
     * @return the gkeys held for the role, an empty array if there are none
     */
    public Object[] getGkeyArrayForRole(BizRoleEnum inBizRole) {
        Set<Serializable> gkeys = _gkeysByRole.get(inBizRole);
        return gkeys == null ? new Object[0] : gkeys.toArray();
    }

    /**
     * @return the gkeys of all roles, each gkey once
     */
    public Object[] getGkeyArrayForAllRoles() {
        return _allGkeys.toArray();
    }

    public boolean containsBizUnit(Serializable inBizGkey) {
        return inBizGkey != null && _allGkeys.contains(inBizGkey);
    }

    public Set<BizRoleEnum> getAllBizRoles() {
        return _gkeysByRole.keySet();
    }

    public boolean isEmpty() {
        return _allGkeys.isEmpty();
    }

    public boolean isNotEmpty() {
        return !isEmpty();
    }

    public String toString() {
        return "BizGkeysByRole" + _gkeysByRole;
    }
}
