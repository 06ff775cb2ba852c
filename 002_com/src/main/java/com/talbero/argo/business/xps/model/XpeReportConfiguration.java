/*
 * Persisted report configuration bound to a Yard, made of a name, a Long type, a parameter string
 * and two Long keys. getPrimaryKey, equals and hashCode use only the gkey. Two configurations with
 * the same name, type and parameters but different gkeys are therefore unequal, and the reverse
 * also holds.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;

public class XpeReportConfiguration extends XpsHibernatingEntity implements Serializable {
	private  Long reportconfigurationGkey;          //ID
	/**
	 * Not used by getPrimaryKey, equals or hashCode; it is only stored and returned.
	 */
	private  Long reportconfigurationPkey;
	private String reportconfigurationName;
	/**
	 * Kept as a raw Long with no set of allowed values enforced here, and it may be null.
	 */
	private  Long reportconfigurationType;
	/**
	 * Held as a single opaque string; this class neither parses nor checks its contents.
	 */
	private String reportconfigurationParameters;
	private Yard reportconfigurationYard;
	
	
	public Serializable getPrimaryKey() {
		return getReportconfigurationGkey();
	}
    

    /**
     * Returns false for any other object while this gkey is null, so unsaved configurations never
     * match one another.
     */
    public boolean equals(Object rhs) {
        if(this == rhs) return true;
        Object id = getReportconfigurationGkey();
        if (id == null ) return false;
        if(rhs == null ||  !(rhs instanceof XpeReportConfiguration)) return false;
    	XpeReportConfiguration that = (XpeReportConfiguration) rhs;
    	return id.equals(that.getReportconfigurationGkey());
    }


    /**
     * The identity hash is used until the gkey is set, then the Long's hash, so assign the key
     * before putting the entity in a hash-based collection.
     */
    public int hashCode() {
        Object id = getReportconfigurationGkey();
        return (id == null) ? System.identityHashCode(this): id.hashCode();
    }


	public Long getReportconfigurationGkey() {
		return reportconfigurationGkey;
	}


	public void setReportconfigurationGkey(Long reportconfigurationGkey) {
		this.reportconfigurationGkey = reportconfigurationGkey;
	}


	public Long getReportconfigurationPkey() {
		return reportconfigurationPkey;
	}


	public void setReportconfigurationPkey(Long reportconfigurationPkey) {
		this.reportconfigurationPkey = reportconfigurationPkey;
	}


	public String getReportconfigurationName() {
		return reportconfigurationName;
	}


	public void setReportconfigurationName(String reportconfigurationName) {
		this.reportconfigurationName = reportconfigurationName;
	}


	public Long getReportconfigurationType() {
		return reportconfigurationType;
	}


	public void setReportconfigurationType(Long reportconfigurationType) {
		this.reportconfigurationType = reportconfigurationType;
	}


	public String getReportconfigurationParameters() {
		return reportconfigurationParameters;
	}


	public void setReportconfigurationParameters(
			String reportconfigurationParameters) {
		this.reportconfigurationParameters = reportconfigurationParameters;
	}


	public Yard getReportconfigurationYard() {
		return reportconfigurationYard;
	}


	public void setReportconfigurationYard(Yard reportconfigurationYard) {
		this.reportconfigurationYard = reportconfigurationYard;
	}
	
}
