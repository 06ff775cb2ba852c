package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;

/**
 * Persistent mapping row of first, second and final text values for a yard. Only the gkey decides
 * identity.
 */
public class XpeDischargeMapping extends XpsHibernatingEntity implements Serializable {

    /*@DOC
     * Gkey Field
     */
    private Long dischargemappingGkey;

    /*@DOC
     * Pkey Field
     */
    private Long dischargemappingPkey;

    /*@DOC
     * First or primary field text data.
     */
    private String dischargemappingFirst;

    /*@DOC
     * Second field text data.
     */
    private String dischargemappingSecond;

    /*@DOC
     * Final or Optional field text data.
     */
    private String dischargemappingFinal;

    /**
     * Owning yard. It takes no part in equality or hashing.
     */
    private Yard dischargemappingYard;


    /**
     * {@inheritDoc}
     */
    public Serializable getPrimaryKey() {
            // Returns the gkey; the pkey is an ordinary value and plays no part in identity.
            return getDischargemappingGkey();
    }

    /**
     * Two instances are equal only when both carry the same non-null gkey, or when they are the
     * same object. Matching text values alone never make them equal.
     */
    @Override
    public boolean equals(Object o) {
    	if (this == o) {
    	    return true;
    	}
        // A null gkey here means false for every other object, even one that also lacks a gkey.
        Object id = getDischargemappingGkey();
    	if (id == null) {
    	    return false;
    	}

        // Any subclass instance passes this check and is then compared by gkey.
        if (!(o instanceof XpeDischargeMapping)) {
    	    return false;
    	}

        XpeDischargeMapping that = (XpeDischargeMapping)o;

        return id.equals(that.getDischargemappingGkey());
    }

    /**
     * Hash follows the gkey once set and identity before that. Assigning a gkey while the instance
     * sits in a hash-based collection leaves it under the old bucket.
     */
    @Override
    public int hashCode() {
        Object id = getDischargemappingGkey();
    	return id == null ? System.identityHashCode(this) : id.hashCode();
    }


    /**
     * Gets Gkey Field
     * @return value of Gkey Field
     */
    public Long getDischargemappingGkey() {
    	return this.dischargemappingGkey;
    }

    /**
     * Sets Gkey Field
     * @param dischargemappingGkey New value for Gkey
     */
    public void setDischargemappingGkey (Long dischargemappingGkey) {
    	this.dischargemappingGkey = dischargemappingGkey;
    }

    /**
     * Gets Pkey Field
     * @return value of Pkey Field
     */
    public Long getDischargemappingPkey() {
    	return this.dischargemappingPkey;
    }

    /**
     * Sets Pkey Field
     * @param dischargemappingPkey New value for Pkey
     */
    public void setDischargemappingPkey (Long dischargemappingPkey) {
    	this.dischargemappingPkey = dischargemappingPkey;
    }

    /**
     * Gets First or primary field text data.
     * @return value of First Field
     */
    public String getDischargemappingFirst() {
    	return this.dischargemappingFirst;
    }

    /**
     * Sets First or primary field text data.
     * @param dischargemappingFirst New value for First
     */
    public void setDischargemappingFirst (String dischargemappingFirst) {
    	this.dischargemappingFirst = dischargemappingFirst;
    }

    /**
     * Gets Second field text data.
     * @return value of Second Field
     */
    public String getDischargemappingSecond() {
    	return this.dischargemappingSecond;
    }

    /**
     * Sets Second field text data.
     * @param dischargemappingSecond New value for Second
     */
    public void setDischargemappingSecond (String dischargemappingSecond) {
    	this.dischargemappingSecond = dischargemappingSecond;
    }

    /**
     * Gets Final or Optional field text data.
     * @return value of Final Field
     */
    public String getDischargemappingFinal() {
    	return this.dischargemappingFinal;
    }

    /**
     * Sets Final or Optional field text data.
     * @param dischargemappingFinal New value for Final
     */
    public void setDischargemappingFinal (String dischargemappingFinal) {
    	this.dischargemappingFinal = dischargemappingFinal;
    }

    /**
     * Gets Yard Field
     * @return dischargemappingYard value
     */
    public Yard getDischargemappingYard() {
        return this.dischargemappingYard;
    }

    /**
     * Sets Yard Field
     * @param dischargemappingYard New value for Yard
     */
    public void setDischargemappingYard(Yard dischargemappingYard) {
        this.dischargemappingYard = dischargemappingYard;
    }

}
