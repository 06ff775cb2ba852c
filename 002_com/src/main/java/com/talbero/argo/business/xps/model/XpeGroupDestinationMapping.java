package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;

/**
 * Persistent mapping row of three text values for a yard. Equality and hashing use only the gkey.
 */
public class XpeGroupDestinationMapping extends XpsHibernatingEntity implements Serializable {

    /*@DOC
     * Gkey Field
     */
    private Long groupdestinationmappingGkey;

    /*@DOC
     * Pkey Field
     */
    private Long groupdestinationmappingPkey;

    /*@DOC
     * First or primary field text data.
     */
    private String groupdestinationmappingFirst;

    /*@DOC
     * Second field text data.
     */
    private String groupdestinationmappingSecond;

    /*@DOC
     * Final or Optional field text data.
     */
    private String groupdestinationmappingFinal;

    /**
     * Yard that owns the mapping. It is not consulted by equals or hashCode.
     */
    private Yard groupdestinationmappingYard;


    /**
     * {@inheritDoc}
     */
    public Serializable getPrimaryKey() {
            // The gkey is returned as primary key. Rows sharing a pkey are still distinct when
            // their gkeys differ.
            return getGroupdestinationmappingGkey();
    }

    /**
     * Until saved with a gkey, a mapping equals only itself, so identical first, second and final
     * values never make two unsaved rows equal.
     */
    @Override
    public boolean equals(Object o) {
    	if (this == o) {
    	    return true;
    	}
        // Reading through the getter lets an overriding subclass provide the key.
        Object id = getGroupdestinationmappingGkey();
    	if (id == null) {
    	    return false;
    	}

        // A subclass instance passes this test and is compared by gkey.
        if (!(o instanceof XpeGroupDestinationMapping)) {
    	    return false;
    	}

        XpeGroupDestinationMapping that = (XpeGroupDestinationMapping)o;

        return id.equals(that.getGroupdestinationmappingGkey());
    }

    /**
     * The hash switches from identity to the gkey's hash once the gkey is set. An instance placed
     * in a hash set or map beforehand becomes unreachable there.
     */
    @Override
    public int hashCode() {
        Object id = getGroupdestinationmappingGkey();
    	return id == null ? System.identityHashCode(this) : id.hashCode();
    }


    /**
     * Gets Gkey Field
     * @return value of Gkey Field
     */
    public Long getGroupdestinationmappingGkey() {
    	return this.groupdestinationmappingGkey;
    }

    /**
     * Sets Gkey Field
     * @param groupdestinationmappingGkey New value for Gkey
     */
    public void setGroupdestinationmappingGkey (Long groupdestinationmappingGkey) {
    	this.groupdestinationmappingGkey = groupdestinationmappingGkey;
    }

    /**
     * Gets Pkey Field
     * @return value of Pkey Field
     */
    public Long getGroupdestinationmappingPkey() {
    	return this.groupdestinationmappingPkey;
    }

    /**
     * Sets Pkey Field
     * @param groupdestinationmappingPkey New value for Pkey
     */
    public void setGroupdestinationmappingPkey (Long groupdestinationmappingPkey) {
    	this.groupdestinationmappingPkey = groupdestinationmappingPkey;
    }

    /**
     * Gets First or primary field text data.
     * @return value of First Field
     */
    public String getGroupdestinationmappingFirst() {
    	return this.groupdestinationmappingFirst;
    }

    /**
     * Sets First or primary field text data.
     * @param groupdestinationmappingFirst New value for First
     */
    public void setGroupdestinationmappingFirst (String groupdestinationmappingFirst) {
    	this.groupdestinationmappingFirst = groupdestinationmappingFirst;
    }

    /**
     * Gets Second field text data.
     * @return value of Second Field
     */
    public String getGroupdestinationmappingSecond() {
    	return this.groupdestinationmappingSecond;
    }

    /**
     * Sets Second field text data.
     * @param groupdestinationmappingSecond New value for Second
     */
    public void setGroupdestinationmappingSecond (String groupdestinationmappingSecond) {
    	this.groupdestinationmappingSecond = groupdestinationmappingSecond;
    }

    /**
     * Gets Final or Optional field text data.
     * @return value of Final Field
     */
    public String getGroupdestinationmappingFinal() {
    	return this.groupdestinationmappingFinal;
    }

    /**
     * Sets Final or Optional field text data.
     * @param groupdestinationmappingFinal New value for Final
     */
    public void setGroupdestinationmappingFinal (String groupdestinationmappingFinal) {
    	this.groupdestinationmappingFinal = groupdestinationmappingFinal;
    }

    /**
     * Gets Yard Field
     * @return groupdestinationmappingYard value
     */
    public Yard getGroupdestinationmappingYard() {
        return this.groupdestinationmappingYard;
    }

    /**
     * Sets Yard Field
     * @param groupdestinationmappingYard New value for Yard
     */
    public void setGroupdestinationmappingYard(Yard groupdestinationmappingYard) {
        this.groupdestinationmappingYard = groupdestinationmappingYard;
    }

}
