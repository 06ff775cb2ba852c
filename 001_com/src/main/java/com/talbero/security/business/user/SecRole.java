package com.talbero.security.business.user;

import com.talbero.security.authorization.IPrivilege;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A security role: a named set of privileges granted to the users holding the role. The
 * privileges are kept as SecRolePrivilegeMapping rows, one per privilege id.
 */
@SuppressWarnings("serial")
public class SecRole extends HibernatingEntity implements Serializable {

    @Override
    public Serializable getPrimaryKey() {
        return getRoleGkey();
    }

    @Override
    public boolean equals(Object inOther) {
        if (this == inOther) {
            return true;
        }
        if (!(inOther instanceof SecRole)) {
            return false;
        }
        Object id = getRoleGkey();
        return id != null && id.equals(((SecRole) inOther).getRoleGkey());
    }

    @Override
    public int hashCode() {
        Object id = getRoleGkey();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    /**
     * The ids of the privileges granted by the role.
     */
    public List<String> getRolePrivilegeIds() {
        List<String> ids = new ArrayList<String>();
        if (getRolePrivilegesList() != null) {
            for (Object o : getRolePrivilegesList()) {
                ids.add(((SecRolePrivilegeMapping) o).getRlprivmPrivId());
            }
        }
        return ids;
    }

    public String[] getRolePrivileges() {
        List<String> ids = getRolePrivilegeIds();
        return ids.toArray(new String[ids.size()]);
    }

    /**
     * Replaces the privileges of the role with the given privilege ids.
     */
    public void setRolePrivileges(String[] inPrivilegeIds) {
        Set mappings = ensurePrivilegesList();
        Set<String> wanted = new HashSet<String>();
        if (inPrivilegeIds != null) {
            for (String id : inPrivilegeIds) {
                wanted.add(id);
            }
        }
        for (Iterator it = mappings.iterator(); it.hasNext();) {
            SecRolePrivilegeMapping mapping = (SecRolePrivilegeMapping) it.next();
            if (!wanted.remove(mapping.getRlprivmPrivId())) {
                it.remove();
            }
        }
        for (String id : wanted) {
            addPrivilegeId(id);
        }
    }

    public void addPrivilege(IPrivilege inPrivilege) {
        String id = inPrivilege.getPrivilegeId().getKey();
        if (!getRolePrivilegeIds().contains(id)) {
            addPrivilegeId(id);
        }
    }

    public void removePrivilege(IPrivilege inPrivilege) {
        String id = inPrivilege.getPrivilegeId().getKey();
        for (Iterator it = ensurePrivilegesList().iterator(); it.hasNext();) {
            if (id.equals(((SecRolePrivilegeMapping) it.next()).getRlprivmPrivId())) {
                it.remove();
            }
        }
    }

    private void addPrivilegeId(String inPrivilegeId) {
        SecRolePrivilegeMapping mapping = new SecRolePrivilegeMapping();
        mapping.setRlprivmPrivId(inPrivilegeId);
        mapping.setRlprivmRoleGkey(this);
        ensurePrivilegesList().add(mapping);
    }

    private Set ensurePrivilegesList() {
        if (getRolePrivilegesList() == null) {
            setRolePrivilegesList(new HashSet());
        }
        return getRolePrivilegesList();
    }

    @Override
    public String toString() {
        return "SecRole:" + getRoleSecName();
    }

    private Long roleGkey;
    private String roleSecName;
    private String roleDescription;
    private Boolean roleIsDelegated;
    private SecRole roleParent;
    private Set roleBuserList;
    private Set rolePrivilegesList;

    public Long getRoleGkey() {
        return roleGkey;
    }

    protected void setRoleGkey(Long inRoleGkey) {
        roleGkey = inRoleGkey;
    }

    public String getRoleSecName() {
        return roleSecName;
    }

    public void setRoleSecName(String inRoleSecName) {
        roleSecName = inRoleSecName;
    }

    public String getRoleDescription() {
        return roleDescription;
    }

    public void setRoleDescription(String inRoleDescription) {
        roleDescription = inRoleDescription;
    }

    public Boolean getRoleIsDelegated() {
        return roleIsDelegated;
    }

    public void setRoleIsDelegated(Boolean inRoleIsDelegated) {
        roleIsDelegated = inRoleIsDelegated;
    }

    public SecRole getRoleParent() {
        return roleParent;
    }

    public void setRoleParent(SecRole inRoleParent) {
        roleParent = inRoleParent;
    }

    public Set getRoleBuserList() {
        return roleBuserList;
    }

    public void setRoleBuserList(Set inRoleBuserList) {
        roleBuserList = inRoleBuserList;
    }

    public Set getRolePrivilegesList() {
        return rolePrivilegesList;
    }

    public void setRolePrivilegesList(Set inRolePrivilegesList) {
        rolePrivilegesList = inRolePrivilegesList;
    }

}
