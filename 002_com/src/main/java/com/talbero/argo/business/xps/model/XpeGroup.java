package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Persistent group record for a yard with type, name, stevedore, line operators and a privileges
 * list. Only the gkey determines identity.
 */
public class XpeGroup extends XpsHibernatingEntity implements Serializable {

    /*@DOC
     * Gkey Field
     */
    private Long groupGkey;

    /*@DOC
     * Pkey Field
     */
    private Long groupPkey;

    private Long groupType;

    private String groupName;

    /**
     * Nothing in this class updates the last-change date when other fields change; it moves only
     * through its own setter.
     */
    private Date groupLastChange;

    private String groupStevedoreName;

    /**
     * Line operators are held as a single string. This class neither splits nor validates it.
     */
    private String groupLineOperators;

    private Yard groupYard;

    /**
     * Untyped list of privileges, held by reference and possibly null. The element type is not
     * fixed by this class.
     */
    private List groupPrivileges;


    /**
     * {@inheritDoc}
     */
    public Serializable getPrimaryKey() {
            // Primary key is the gkey; the pkey plays no part in identity.
            return getGroupGkey();
    }

    /**
     * A group equals only itself or another group with the same non-null gkey. Name, type and
     * privileges are not compared.
     */
    @Override
    public boolean equals(Object o) {
    	if (this == o) {
    	    return true;
    	}
        Object id = getGroupGkey();
    	if (id == null) {
    	    return false;
    	}

        if (!(o instanceof XpeGroup)) {
    	    return false;
    	}

        XpeGroup that = (XpeGroup)o;

        return id.equals(that.getGroupGkey());
    }

    /**
     * Identity hash until a gkey exists, the gkey's hash afterwards. Keep unsaved groups out of
     * hash-based collections that outlive the gkey assignment.
     */
    @Override
    public int hashCode() {
        Object id = getGroupGkey();
    	return id == null ? System.identityHashCode(this) : id.hashCode();
    }


    /**
     * Gets Gkey Field
     * @return value of Gkey Field
     */
    public Long getGroupGkey() {
    	return this.groupGkey;
    }

    /**
     * Sets Gkey Field
     * @param groupGkey New value for Gkey
     */
    public void setGroupGkey (Long groupGkey) {
    	this.groupGkey = groupGkey;
    }

    /**
     * Gets Pkey Field
     * @return value of Pkey Field
     */
    public Long getGroupPkey() {
    	return this.groupPkey;
    }

    /**
     * Sets Pkey Field
     * @param groupPkey New value for Pkey
     */
    public void setGroupPkey (Long groupPkey) {
    	this.groupPkey = groupPkey;
    }

    /**
     * Gets Type Field
     * @return value of Type Field
     */
    public Long getGroupType() {
    	return this.groupType;
    }

    /**
     * Sets Type Field
     * @param groupType New value for Type
     */
    public void setGroupType (Long groupType) {
    	this.groupType = groupType;
    }

    /**
     * Gets Name Field
     * @return value of Name Field
     */
    public String getGroupName() {
    	return this.groupName;
    }

    /**
     * Sets Name Field
     * @param groupName New value for Name
     */
    public void setGroupName (String groupName) {
    	this.groupName = groupName;
    }

    /**
     * Gets LastChange Field
     * @return value of LastChange Field
     */
    public Date getGroupLastChange() {
    	return this.groupLastChange;
    }

    /**
     * Sets LastChange Field
     * @param groupLastChange New value for LastChange
     */
    public void setGroupLastChange (Date groupLastChange) {
    	this.groupLastChange = groupLastChange;
    }

    /**
     * Gets StevedoreName Field
     * @return value of StevedoreName Field
     */
    public String getGroupStevedoreName() {
    	return this.groupStevedoreName;
    }

    /**
     * Sets StevedoreName Field
     * @param groupStevedoreName New value for StevedoreName
     */
    public void setGroupStevedoreName (String groupStevedoreName) {
    	this.groupStevedoreName = groupStevedoreName;
    }

    /**
     * Gets LineOperators Field
     * @return value of LineOperators Field
     */
    public String getGroupLineOperators() {
    	return this.groupLineOperators;
    }

    /**
     * Sets LineOperators Field
     * @param groupLineOperators New value for LineOperators
     */
    public void setGroupLineOperators (String groupLineOperators) {
    	this.groupLineOperators = groupLineOperators;
    }

    /**
     * Gets Yard Field
     * @return groupYard value
     */
    public Yard getGroupYard() {
        return this.groupYard;
    }

    /**
     * Sets Yard Field
     * @param groupYard New value for Yard
     */
    public void setGroupYard(Yard groupYard) {
        this.groupYard = groupYard;
    }

    /**
     * Gets Privileges field
     * @return value of Privileges field
     */
    public List getGroupPrivileges() {
        // Returns the stored list itself, so changes made by the caller alter this group's
        // privileges directly.
        return this.groupPrivileges;
    }

    /**
     * Sets Privileges field
     * @param groupPrivileges New value for Privileges field
     */
    public void setGroupPrivileges(List groupPrivileges) {
        // Keeps the caller's list rather than a copy. Later changes to that list show up here.
        this.groupPrivileges = groupPrivileges;
    }

}
