/*
 * Persisted report package bound to a Yard: a name plus a raw list of configuration reference
 * entries, keyed by its gkey. getPrimaryKey, equals and hashCode read only that gkey, so adding or
 * removing list entries never changes equality or hash.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;
import java.util.List;

public class XpeReportPackage extends XpsHibernatingEntity implements Serializable {
	private  Long reportpackageGkey;
	private  Long reportpackagePkey;
	private String reportpackageName;
	private Yard reportpackageYard;
	/**
	 * A raw List with unchecked element types. The getter returns this same reference and the
	 * setter keeps the caller's reference, so both sides share one list.
	 */
	private List reportpackageConfigurationReferences;
	
	public Serializable getPrimaryKey() {
		return getReportpackageGkey();
	}
    

    /**
     * Equality uses the gkey alone: packages with equal gkeys match even if their names or lists
     * differ, and a null gkey matches only the same reference.
     */
    public boolean equals(Object rhs) {
        if(this == rhs) return true;
        Object id = getReportpackageGkey();
        if (id == null ) return false;
        if(rhs == null ||  !(rhs instanceof XpeReportPackage)) return false;
    	XpeReportPackage that = (XpeReportPackage) rhs;
    	return id.equals(that.getReportpackageGkey());
    }


    /**
     * Hashes by identity until the gkey exists, then by the gkey, so the hash changes at that
     * moment.
     */
    public int hashCode() {
        Object id = getReportpackageGkey();
        return (id == null) ? System.identityHashCode(this): id.hashCode();
    }


	public Long getReportpackageGkey() {
		return reportpackageGkey;
	}


	public void setReportpackageGkey(Long reportpackageGkey) {
		this.reportpackageGkey = reportpackageGkey;
	}


	public Long getReportpackagePkey() {
		return reportpackagePkey;
	}


	public void setReportpackagePkey(Long reportpackagePkey) {
		this.reportpackagePkey = reportpackagePkey;
	}


	public String getReportpackageName() {
		return reportpackageName;
	}


	public void setReportpackageName(String reportpackageName) {
		this.reportpackageName = reportpackageName;
	}


	public Yard getReportpackageYard() {
		return reportpackageYard;
	}


	public void setReportpackageYard(Yard reportpackageYard) {
		this.reportpackageYard = reportpackageYard;
	}


	public List getReportpackageConfigurationReferences() {
		return reportpackageConfigurationReferences;
	}


	public void setReportpackageConfigurationReferences(
			List reportpackageConfigurationReferences) {
		this.reportpackageConfigurationReferences = reportpackageConfigurationReferences;
	}

}
