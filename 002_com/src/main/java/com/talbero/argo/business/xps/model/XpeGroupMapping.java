package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;

/**
 * Persistent mapping row of three text values for a yard. Identity rests on the gkey only.
 */
public class XpeGroupMapping extends XpsHibernatingEntity implements Serializable {

    /*@DOC
     * Gkey Field
     */
    private Long groupmappingGkey;

    /*@DOC
     * Pkey Field
     */
    private Long groupmappingPkey;

    /*@DOC
     * First or primary field text data.
     */
    private String groupmappingFirst;

    /*@DOC
     * Second field text data.
     */
    private String groupmappingSecond;

    /*@DOC
     * Final or Optional field text data.
     */
    private String groupmappingFinal;

    /**
     * Yard the mapping belongs to. It is ignored by equality and hashing.
     */
    private Yard groupmappingYard;


    /**
     * {@inheritDoc}
     */
    public Serializable getPrimaryKey() {
            // The gkey, not the pkey, is reported as primary key.
            return getGroupmappingGkey();
    }

    /**
     * Equal only when both sides hold the same non-null gkey, or when they are one object. Mapping
     * text is never compared.
     */
    @Override
    public boolean equals(Object o) {
    	if (this == o) {
    	    return true;
    	}
        Object id = getGroupmappingGkey();
    	if (id == null) {
    	    return false;
    	}

        // instanceof lets a subclass instance with the same gkey compare equal.
        if (!(o instanceof XpeGroupMapping)) {
    	    return false;
    	}

        XpeGroupMapping that = (XpeGroupMapping)o;

        return id.equals(that.getGroupmappingGkey());
    }

    /**
     * A null gkey gives the identity hash; a set gkey gives the Long's hash. Assigning the gkey
     * while the instance is in a hash-based collection breaks later lookup.
     */
    @Override
    public int hashCode() {
        Object id = getGroupmappingGkey();
    	return id == null ? System.identityHashCode(this) : id.hashCode();
    }


    /**
     * Gets Gkey Field
     * @return value of Gkey Field
     */
    public Long getGroupmappingGkey() {
    	return this.groupmappingGkey;
    }

    /**
     * Sets Gkey Field
     * @param groupmappingGkey New value for Gkey
     */
    public void setGroupmappingGkey (Long groupmappingGkey) {
    	this.groupmappingGkey = groupmappingGkey;
    }

    /**
     * Gets Pkey Field
     * @return value of Pkey Field
     */
    public Long getGroupmappingPkey() {
    	return this.groupmappingPkey;
    }

    /**
     * Sets Pkey Field
     * @param groupmappingPkey New value for Pkey
     */
    public void setGroupmappingPkey (Long groupmappingPkey) {
    	this.groupmappingPkey = groupmappingPkey;
    }

    /**
     * Gets First or primary field text data.
     * @return value of First Field
     */
    public String getGroupmappingFirst() {
    	return this.groupmappingFirst;
    }

    /**
     * Sets First or primary field text data.
     * @param groupmappingFirst New value for First
     */
    public void setGroupmappingFirst (String groupmappingFirst) {
    	this.groupmappingFirst = groupmappingFirst;
    }

    /**
     * Gets Second field text data.
     * @return value of Second Field
     */
    public String getGroupmappingSecond() {
    	return this.groupmappingSecond;
    }

    /**
     * Sets Second field text data.
     * @param groupmappingSecond New value for Second
     */
    public void setGroupmappingSecond (String groupmappingSecond) {
    	this.groupmappingSecond = groupmappingSecond;
    }

    /**
     * Gets Final or Optional field text data.
     * @return value of Final Field
     */
    public String getGroupmappingFinal() {
    	return this.groupmappingFinal;
    }

    /**
     * Sets Final or Optional field text data.
     * @param groupmappingFinal New value for Final
     */
    public void setGroupmappingFinal (String groupmappingFinal) {
    	this.groupmappingFinal = groupmappingFinal;
    }

    /**
     * Gets Yard Field
     * @return groupmappingYard value
     */
    public Yard getGroupmappingYard() {
        return this.groupmappingYard;
    }

    /**
     * Sets Yard Field
     * @param groupmappingYard New value for Yard
     */
    public void setGroupmappingYard(Yard groupmappingYard) {
        this.groupmappingYard = groupmappingYard;
    }

}
