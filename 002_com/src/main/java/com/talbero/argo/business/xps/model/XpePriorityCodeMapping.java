/*
 * Holds one persisted mapping row tied to a Yard: three strings, two Long keys and the Yard
 * reference. getPrimaryKey, equals and hashCode all read only the gkey, so an instance has
 * value-based identity only after setPrioritycodemappingGkey is called. Until then it is equal
 * only to itself. Setters store whatever they are given, with no null or format checks.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;

public class XpePriorityCodeMapping extends XpsHibernatingEntity implements Serializable {
	
	/**
	 * Identity key and the only field read by getPrimaryKey, equals and hashCode; it stays null
	 * until assigned.
	 */
	private  Long prioritycodemappingGkey;
	/**
	 * Stored and returned unchanged; it plays no part in equality, hashing or the primary key.
	 */
	private  Long prioritycodemappingPkey;
	private String prioritycodemappingFirst;
	private String prioritycodemappingSecond;
	private String prioritycodemappingFinal;
	private Yard prioritycodemappingYard;
	
	public Serializable getPrimaryKey() {
		return getPrioritycodemappingGkey();
	}
    

    /**
     * Two distinct instances with a null gkey never compare equal, even when every other field
     * matches. The instanceof test lets a subclass instance with the same gkey compare equal too.
     */
    public boolean equals(Object rhs) {
        if(this == rhs) return true;
        Object id = getPrioritycodemappingGkey();
        if (id == null ) return false;
        if(rhs == null ||  !(rhs instanceof XpePriorityCodeMapping)) return false;
    	XpePriorityCodeMapping that = (XpePriorityCodeMapping) rhs;
    	return id.equals(that.getPrioritycodemappingGkey());
    }


    /**
     * Uses the identity hash while the gkey is null, so the hash changes once the key is set.
     * Assign the key before using the entity as a HashMap key or HashSet member, or later lookups
     * may miss it.
     */
    public int hashCode() {
        Object id = getPrioritycodemappingGkey();
        return (id == null) ? System.identityHashCode(this): id.hashCode();
    }


	public Long getPrioritycodemappingGkey() {
		return prioritycodemappingGkey;
	}


	public void setPrioritycodemappingGkey(Long prioritycodemappingGkey) {
		this.prioritycodemappingGkey = prioritycodemappingGkey;
	}


	public Long getPrioritycodemappingPkey() {
		return prioritycodemappingPkey;
	}


	public void setPrioritycodemappingPkey(Long prioritycodemappingPkey) {
		this.prioritycodemappingPkey = prioritycodemappingPkey;
	}


	public String getPrioritycodemappingFirst() {
		return prioritycodemappingFirst;
	}


	public void setPrioritycodemappingFirst(String prioritycodemappingFirst) {
		this.prioritycodemappingFirst = prioritycodemappingFirst;
	}


	public String getPrioritycodemappingSecond() {
		return prioritycodemappingSecond;
	}


	public void setPrioritycodemappingSecond(String prioritycodemappingSecond) {
		this.prioritycodemappingSecond = prioritycodemappingSecond;
	}


	public String getPrioritycodemappingFinal() {
		return prioritycodemappingFinal;
	}


	public void setPrioritycodemappingFinal(String prioritycodemappingFinal) {
		this.prioritycodemappingFinal = prioritycodemappingFinal;
	}


	public Yard getPrioritycodemappingYard() {
		return prioritycodemappingYard;
	}


	public void setPrioritycodemappingYard(Yard prioritycodemappingYard) {
		this.prioritycodemappingYard = prioritycodemappingYard;
	}
	
}
