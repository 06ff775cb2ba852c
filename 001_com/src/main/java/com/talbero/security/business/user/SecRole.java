package com.talbero.security.business.user;

import com.talbero.security.authorization.IPrivilege;
import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.SecurityField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.lifecycle.IEntityAudit;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.time.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A security role: a named set of privileges granted to the users holding the role. The
 * privileges are kept as SecRolePrivilegeMapping rows, one per privilege id.
 * <p/>
 * The role keeps who created it and who last changed it: the creation fields are filled when the
 * role is first saved (a creator set by the caller is kept), the change fields when field changes
 * that alter a saved role are applied, a change of the privileges counting only when the old and
 * new privilege sets differ.
 */
@SuppressWarnings("serial")
public class SecRole extends HibernatingEntity implements Serializable, IEntityAudit {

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

    /**
     * Applies the changes; when they alter a saved role, the role records the thread's user and the
     * current time as its changer and changed.
     */
    @Override
    public void applyFieldChanges(FieldChanges inFieldChanges) {
        boolean changed = getRoleGkey() != null && isAlteredBy(inFieldChanges);
        super.applyFieldChanges(inFieldChanges);
        if (changed) {
            setRoleChanger(TransactionParms.getBoundUserId());
            setRoleChanged(TimeUtils.getCurrentTime());
        }
    }

    /**
     * True when a change sets a field to another value than the role has. A change of the
     * privileges compares its old and new privilege sets (ignoring order) when it carries both,
     * else the new set with the role's privileges.
     */
    private boolean isAlteredBy(FieldChanges inFieldChanges) {
        if (inFieldChanges == null) {
            return false;
        }
        for (Iterator it = inFieldChanges.getIterator(); it.hasNext();) {
            FieldChange change = (FieldChange) it.next();
            Object newValue = change.getNewValue();
            if (SecurityBizMetafield.ROLE_PRIVILEGES.equals(change.getMetafieldId())) {
                Object oldValue = change.isPriorValueKnown() ? change.getPriorValue() : getRolePrivileges();
                if (!toIdSet(oldValue).equals(toIdSet(newValue))) {
                    return true;
                }
            } else if (!isCurrentValue(change.getMetafieldId(), newValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the field already holds the value (an entity field compared by its primary key
     * when the value is a key); a field that can not be read counts as changed.
     */
    private boolean isCurrentValue(MetafieldId inFieldId, Object inValue) {
        Object current;
        try {
            current = getFieldValue(inFieldId);
        } catch (BizFailure e) {
            return false;
        }
        if (current instanceof Entity && !(inValue instanceof Entity)) {
            current = ((Entity) current).getPrimaryKey();
        }
        return current == null ? inValue == null : current.equals(inValue);
    }

    private static Set<Object> toIdSet(Object inPrivileges) {
        Set<Object> ids = new HashSet<Object>();
        if (inPrivileges instanceof Object[]) {
            ids.addAll(Arrays.asList((Object[]) inPrivileges));
        } else if (inPrivileges instanceof java.util.Collection) {
            ids.addAll((java.util.Collection) inPrivileges);
        }
        return ids;
    }

    /**
     * Fills the creation fields of a new role: the current time, and the thread's user unless the
     * caller named the creator. A new role has no changer yet.
     */
    @Override
    public void preProcessInsert(FieldChanges inOutMoreChanges) {
        super.preProcessInsert(inOutMoreChanges);
        if (getRoleCreated() == null) {
            inOutMoreChanges.setFieldChange(SecurityField.ROLE_CREATED, TimeUtils.getCurrentTime());
        }
        if (getRoleCreator() == null) {
            inOutMoreChanges.setFieldChange(SecurityField.ROLE_CREATOR, TransactionParms.getBoundUserId());
        }
    }

    /**
     * No two roles share a name.
     */
    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        return checkUniqueFieldViolation(super.validateChanges(inChanges), inChanges, SecurityField.ROLE_SEC_NAME);
    }

    /**
     * A role being deleted is first taken from its users, whose role lists hold the links to it.
     */
    @Override
    public void preProcessDelete(FieldChanges inOutMoreChanges) {
        super.preProcessDelete(inOutMoreChanges);
        if (getRoleBuserList() != null) {
            for (Object user : getRoleBuserList()) {
                Set roles = ((BaseUser) user).getBuserRoleList();
                if (roles != null) {
                    roles.remove(this);
                }
            }
        }
    }

    public Date getCreated() {
        return getRoleCreated();
    }

    public String getCreator() {
        return getRoleCreator();
    }

    public Date getChanged() {
        return getRoleChanged();
    }

    public String getChanger() {
        return getRoleChanger();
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
    private Date roleCreated;
    private String roleCreator;
    private Date roleChanged;
    private String roleChanger;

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

    public Date getRoleCreated() {
        return roleCreated;
    }

    public void setRoleCreated(Date inRoleCreated) {
        roleCreated = inRoleCreated;
    }

    public String getRoleCreator() {
        return roleCreator;
    }

    public void setRoleCreator(String inRoleCreator) {
        roleCreator = inRoleCreator;
    }

    public Date getRoleChanged() {
        return roleChanged;
    }

    public void setRoleChanged(Date inRoleChanged) {
        roleChanged = inRoleChanged;
    }

    public String getRoleChanger() {
        return roleChanger;
    }

    public void setRoleChanger(String inRoleChanger) {
        roleChanger = inRoleChanger;
    }

}
