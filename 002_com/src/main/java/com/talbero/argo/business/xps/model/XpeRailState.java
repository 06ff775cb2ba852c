/*
 * Persisted rail state for one Yard, holding two raw lists alongside two Long keys. As with the
 * other keyed entities here, getPrimaryKey, equals and hashCode depend on the gkey alone, so the
 * lists can be changed freely without affecting equality.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;
import java.util.List;

public class XpeRailState extends XpsHibernatingEntity implements Serializable {
	
	private  Long railstateGkey;
	private  Long railstatePkey;
	private  Yard railstateYard;
	/**
	 * A raw List, so nothing checks element types at compile time. The getter returns this same
	 * list reference, so a caller's edits change the entity's state directly.
	 */
	private List railstateTheTrackStates;
	private List railstateTheTrackCarXOffsets;
	
	public Serializable getPrimaryKey() {
		return getRailstateGkey();
	}
    

    /**
     * A null gkey makes every comparison except with the same reference return false.
     */
    public boolean equals(Object rhs) {
        if(this == rhs) return true;
        Object id = getRailstateGkey();
        if (id == null ) return false;
        if(rhs == null ||  !(rhs instanceof XpeRailState)) return false;
    	XpeRailState that = (XpeRailState) rhs;
    	return id.equals(that.getRailstateGkey());
    }


    /**
     * The hash switches from identity to the gkey's hash once the key is assigned, so set the key
     * before hashing the entity.
     */
    public int hashCode() {
        Object id = getRailstateGkey();
        return (id == null) ? System.identityHashCode(this): id.hashCode();
    }


	public Long getRailstateGkey() {
		return railstateGkey;
	}


	public void setRailstateGkey(Long railstateGkey) {
		this.railstateGkey = railstateGkey;
	}


	public Long getRailstatePkey() {
		return railstatePkey;
	}


	public void setRailstatePkey(Long railstatePkey) {
		this.railstatePkey = railstatePkey;
	}


	public Yard getRailstateYard() {
		return railstateYard;
	}


	public void setRailstateYard(Yard railstateYard) {
		this.railstateYard = railstateYard;
	}


	public List getRailstateTheTrackStates() {
		return railstateTheTrackStates;
	}


	public void setRailstateTheTrackStates(List railstateTheTrackStates) {
		this.railstateTheTrackStates = railstateTheTrackStates;
	}


	public List getRailstateTheTrackCarXOffsets() {
		return railstateTheTrackCarXOffsets;
	}


	public void setRailstateTheTrackCarXOffsets(List railstateTheTrackCarXOffsets) {
		this.railstateTheTrackCarXOffsets = railstateTheTrackCarXOffsets;
	}
	
}
