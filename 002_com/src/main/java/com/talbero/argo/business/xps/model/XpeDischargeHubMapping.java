package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;

/**
 * Persistent mapping row holding three text values for a yard. Its identity rests on the gkey
 * alone, never on the text values or the yard.
 */
public class XpeDischargeHubMapping extends XpsHibernatingEntity implements Serializable {

    /*@DOC
     * Gkey Field
     */
    private Long dischargehubmappingGkey;

    /*@DOC
     * Pkey Field
     */
    private Long dischargehubmappingPkey;

    /*@DOC
     * First or primary field text data.
     */
    private String dischargehubmappingFirst;

    /*@DOC
     * Second field text data.
     */
    private String dischargehubmappingSecond;

    /*@DOC
     * Final or Optional field text data.
     */
    private String dischargehubmappingFinal;

    /**
     * Yard this mapping belongs to. Neither equals nor hashCode reads it.
     */
    private Yard dischargehubmappingYard;


    /**
     * {@inheritDoc}
     */
    public Serializable getPrimaryKey() {
            // The gkey, not the pkey, serves as primary key, so two rows with the same pkey but
            // different gkeys are distinct.
            return getDischargehubmappingGkey();
    }

    /**
     * Equality is by gkey only. An instance whose gkey is still null equals nothing but itself, so
     * two unsaved rows with identical text never compare equal.
     */
    @Override
    public boolean equals(Object o) {
    	if (this == o) {
    	    return true;
    	}
        // The key is read through the getter rather than the field, so a subclass overriding the
        // getter supplies the key used here.
        Object id = getDischargehubmappingGkey();
    	if (id == null) {
    	    return false;
    	}

        // instanceof rather than an exact class check lets a subclass instance with the same gkey
        // compare equal.
        if (!(o instanceof XpeDischargeHubMapping)) {
    	    return false;
    	}

        XpeDischargeHubMapping that = (XpeDischargeHubMapping)o;

        return id.equals(that.getDischargehubmappingGkey());
    }

    /**
     * With no gkey the identity hash is used; once a gkey is set the hash becomes the gkey's. An
     * instance added to a hash set or map before its gkey is assigned cannot be found there
     * afterwards.
     */
    @Override
    public int hashCode() {
        Object id = getDischargehubmappingGkey();
    	return id == null ? System.identityHashCode(this) : id.hashCode();
    }


    /**
     * Gets Gkey Field
     * @return value of Gkey Field
     */
    public Long getDischargehubmappingGkey() {
    	return this.dischargehubmappingGkey;
    }

    /**
     * Sets Gkey Field
     * @param dischargehubmappingGkey New value for Gkey
     */
    public void setDischargehubmappingGkey (Long dischargehubmappingGkey) {
    	this.dischargehubmappingGkey = dischargehubmappingGkey;
    }

    /**
     * Gets Pkey Field
     * @return value of Pkey Field
     */
    public Long getDischargehubmappingPkey() {
    	return this.dischargehubmappingPkey;
    }

    /**
     * Sets Pkey Field
     * @param dischargehubmappingPkey New value for Pkey
     */
    public void setDischargehubmappingPkey (Long dischargehubmappingPkey) {
    	this.dischargehubmappingPkey = dischargehubmappingPkey;
    }

    /**
     * Gets First or primary field text data.
     * @return value of First Field
     */
    public String getDischargehubmappingFirst() {
    	return this.dischargehubmappingFirst;
    }

    /**
     * Sets First or primary field text data.
     * @param dischargehubmappingFirst New value for First
     */
    public void setDischargehubmappingFirst (String dischargehubmappingFirst) {
    	this.dischargehubmappingFirst = dischargehubmappingFirst;
    }

    /**
     * Gets Second field text data.
     * @return value of Second Field
     */
    public String getDischargehubmappingSecond() {
    	return this.dischargehubmappingSecond;
    }

    /**
     * Sets Second field text data.
     * @param dischargehubmappingSecond New value for Second
     */
    public void setDischargehubmappingSecond (String dischargehubmappingSecond) {
    	this.dischargehubmappingSecond = dischargehubmappingSecond;
    }

    /**
     * Gets Final or Optional field text data.
     * @return value of Final Field
     */
    public String getDischargehubmappingFinal() {
    	return this.dischargehubmappingFinal;
    }

    /**
     * Sets Final or Optional field text data.
     * @param dischargehubmappingFinal New value for Final
     */
    public void setDischargehubmappingFinal (String dischargehubmappingFinal) {
    	this.dischargehubmappingFinal = dischargehubmappingFinal;
    }

    /**
     * Gets Yard Field
     * @return dischargehubmappingYard value
     */
    public Yard getDischargehubmappingYard() {
        return this.dischargehubmappingYard;
    }

    /**
     * Sets Yard Field
     * @param dischargehubmappingYard New value for Yard
     */
    public void setDischargehubmappingYard(Yard dischargehubmappingYard) {
        this.dischargehubmappingYard = dischargehubmappingYard;
    }

}
