/*
 * Persisted group of organizations, keyed by its Gkey, with a name, a group type and a set of
 * member organizations that membership checks read.
 */
package com.talbero.security.business.organization;

import com.talbero.framework.business.atoms.GroupTypeEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Set;

/**
 * A named group of organizations; users belonging to the group act for all of them.
 */
@SuppressWarnings("serial")
public class OrgGroup extends HibernatingEntity implements Serializable {

    @Override
    public Serializable getPrimaryKey() {
        return getGrpGkey();
    }

    public boolean isOrganizationInGroup(Organization inOrganization) {
        // A null organization or a group with no organization set gives false rather than an
        // exception.
        return inOrganization != null && getGrpOrgList() != null && getGrpOrgList().contains(inOrganization);
    }

    @Override
    public String toString() {
        // Shows the name, e.g. OrgGroup:null when no name is set.
        return "OrgGroup:" + getGrpName();
    }

    private Long grpGkey;
    private String grpName;
    private GroupTypeEnum grpType;
    /**
     * Raw set of the member organizations; may be null, which both this class and
     * BaseUser.getOrganizationsFromUserGroups treat as empty.
     */
    private Set grpOrgList;

    public Long getGrpGkey() {
        return grpGkey;
    }

    protected void setGrpGkey(Long inGrpGkey) {
        grpGkey = inGrpGkey;
    }

    public String getGrpName() {
        return grpName;
    }

    public void setGrpName(String inGrpName) {
        grpName = inGrpName;
    }

    public GroupTypeEnum getGrpType() {
        return grpType;
    }

    public void setGrpType(GroupTypeEnum inGrpType) {
        grpType = inGrpType;
    }

    public Set getGrpOrgList() {
        return grpOrgList;
    }

    public void setGrpOrgList(Set inGrpOrgList) {
        grpOrgList = inGrpOrgList;
    }

}
