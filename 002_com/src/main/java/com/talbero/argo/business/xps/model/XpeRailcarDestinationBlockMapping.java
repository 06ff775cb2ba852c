/*
 * Persisted mapping bound to a Yard: three strings named first, second and final, plus two Long
 * keys. It has the same structure as the other keyed entities here. getPrimaryKey, equals and
 * hashCode read only the gkey, so changing the three strings or the Yard never changes equality or
 * hash. Setters do no validation, so any string, including null or empty, is stored as given.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;

public class XpeRailcarDestinationBlockMapping extends XpsHibernatingEntity implements Serializable {
	
	/**
	 * The sole identity field; equals returns false for any other instance while this is null.
	 */
	private  Long railcardestinationblockmappingGkey;
	/**
	 * Carried as data only; nothing in this class compares or hashes it.
	 */
	private  Long railcardestinationblockmappingPkey;
	/**
	 * The three strings are independent, and no setter requires any of them to be set or to agree
	 * with another.
	 */
	private String railcardestinationblockmappingFirst;
	private String railcardestinationblockmappingSecond;
	private String railcardestinationblockmappingFinal;
	private Yard railcardestinationblockmappingYard;
	
	public Serializable getPrimaryKey() {
		return getRailcardestinationblockmappingGkey();
	}
    

    /**
     * Equality by gkey: two instances with gkey 42 are equal whatever their strings hold, while
     * two with null gkeys are equal only if they are the same object.
     */
    public boolean equals(Object rhs) {
        if(this == rhs) return true;
        Object id = getRailcardestinationblockmappingGkey();
        if (id == null ) return false;
        if(rhs == null ||  !(rhs instanceof XpeRailcarDestinationBlockMapping)) return false;
    	XpeRailcarDestinationBlockMapping that = (XpeRailcarDestinationBlockMapping) rhs;
    	return id.equals(that.getRailcardestinationblockmappingGkey());
    }


    /**
     * While the gkey is null, the hash is System.identityHashCode. After
     * setRailcardestinationblockmappingGkey the hash becomes that Long's hash, so the key must be
     * assigned before the entity enters a hash-based collection.
     */
    public int hashCode() {
        Object id = getRailcardestinationblockmappingGkey();
        return (id == null) ? System.identityHashCode(this): id.hashCode();
    }


	public Long getRailcardestinationblockmappingGkey() {
		return railcardestinationblockmappingGkey;
	}


	public void setRailcardestinationblockmappingGkey(Long railcardestinationblockmappingGkey) {
		this.railcardestinationblockmappingGkey = railcardestinationblockmappingGkey;
	}


	public Long getRailcardestinationblockmappingPkey() {
		return railcardestinationblockmappingPkey;
	}


	public void setRailcardestinationblockmappingPkey(Long railcardestinationblockmappingPkey) {
		this.railcardestinationblockmappingPkey = railcardestinationblockmappingPkey;
	}


	public String getRailcardestinationblockmappingFirst() {
		return railcardestinationblockmappingFirst;
	}


	public void setRailcardestinationblockmappingFirst(
			String railcardestinationblockmappingFirst) {
		this.railcardestinationblockmappingFirst = railcardestinationblockmappingFirst;
	}


	public String getRailcardestinationblockmappingSecond() {
		return railcardestinationblockmappingSecond;
	}


	public void setRailcardestinationblockmappingSecond(
			String railcardestinationblockmappingSecond) {
		this.railcardestinationblockmappingSecond = railcardestinationblockmappingSecond;
	}


	public String getRailcardestinationblockmappingFinal() {
		return railcardestinationblockmappingFinal;
	}


	public void setRailcardestinationblockmappingFinal(
			String railcardestinationblockmappingFinal) {
		this.railcardestinationblockmappingFinal = railcardestinationblockmappingFinal;
	}


	public Yard getRailcardestinationblockmappingYard() {
		return railcardestinationblockmappingYard;
	}


	public void setRailcardestinationblockmappingYard(Yard railcardestinationblockmappingYard) {
		this.railcardestinationblockmappingYard = railcardestinationblockmappingYard;
	}
	
}
