/*
 * Persisted recap view format bound to a Yard: a name, several Long and Character settings, screen
 * location values and a raw list of field entries. getPrimaryKey, equals and hashCode read only
 * the gkey, so the version, name and every other setting can change without affecting equality or
 * hash. Every setter stores its argument as given, with no range, null or consistency checks.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;
import java.util.List;

public class XpeRecapViewFormat extends  XpsHibernatingEntity  implements Serializable {
	
	/**
	 * Identity key: null until assigned, and the only value equals and hashCode consult.
	 */
	private  Long recapviewformatGkey;
	private  Long recapviewformatPkey;
	/**
	 * Stored only; nothing in this class increments or compares it, and equals ignores it.
	 */
	private  Long recapviewformatVersion;
	private  String recapviewformatName;
	/**
	 * The owner and filter are bare Long values, not object references, and nothing here looks
	 * them up.
	 */
	private  Long recapviewformatOwner;
	private  Long recapviewformatFilter;
	/**
	 * The Character settings are boxed, so each may be null, and unboxing a null to char throws
	 * NullPointerException.
	 */
	private  Character recapviewformatDefaultTimeFrame;
	/**
	 * The row and column level counts are not bounded, so zero, negative or null values are stored
	 * unchanged.
	 */
	private  Long recapviewformatRowLevels;
	private  Long recapviewformatColumnLevels;
	private  Character recapviewformatAuxiliaryInfo;
	private  Character recapviewformatHeadStyle;
	private  Character recapviewformatCellStyle;
	/**
	 * H and V are separate Longs set independently, and nothing keeps them consistent with each
	 * other.
	 */
	private  Long recapviewformatScreenLocationH;
	private  Long recapviewformatScreenLocationV;
	private  Yard recapviewformatYard;
	/**
	 * A raw List with unchecked element types. The getter and setter pass the same reference in
	 * and out without copying it, so outside edits change this entity.
	 */
	private  List recapviewformatFields;
		
	public Serializable getPrimaryKey() {
		return getRecapviewformatGkey();
	}
    

    /**
     * A null gkey means only the same reference is equal. Otherwise any XpeRecapViewFormat, or
     * subclass, with an equal gkey matches, even if its name or version differs.
     */
    public boolean equals(Object rhs) {
        if(this == rhs) return true;
        Object id = getRecapviewformatGkey();
        if (id == null ) return false;
        if(rhs == null ||  !(rhs instanceof XpeRecapViewFormat)) return false;
    	XpeRecapViewFormat that = (XpeRecapViewFormat) rhs;
    	return id.equals(that.getRecapviewformatGkey());
    }


    /**
     * The hash moves from identity to the gkey's hash when the key is set, so do not assign the
     * key while the object sits in a HashSet or is used as a HashMap key.
     */
    public int hashCode() {
        Object id = getRecapviewformatGkey();
        return (id == null) ? System.identityHashCode(this): id.hashCode();
    }


	public Long getRecapviewformatGkey() {
		return recapviewformatGkey;
	}


	public void setRecapviewformatGkey(Long recapviewformatGkey) {
		this.recapviewformatGkey = recapviewformatGkey;
	}


	public Long getRecapviewformatPkey() {
		return recapviewformatPkey;
	}


	public void setRecapviewformatPkey(Long recapviewformatPkey) {
		this.recapviewformatPkey = recapviewformatPkey;
	}


	public Long getRecapviewformatVersion() {
		return recapviewformatVersion;
	}


	public void setRecapviewformatVersion(Long recapviewformatVersion) {
		this.recapviewformatVersion = recapviewformatVersion;
	}


	public String getRecapviewformatName() {
		return recapviewformatName;
	}


	public void setRecapviewformatName(String recapviewformatName) {
		this.recapviewformatName = recapviewformatName;
	}


	public Long getRecapviewformatOwner() {
		return recapviewformatOwner;
	}


	public void setRecapviewformatOwner(Long recapviewformatOwner) {
		this.recapviewformatOwner = recapviewformatOwner;
	}


	public Long getRecapviewformatFilter() {
		return recapviewformatFilter;
	}


	public void setRecapviewformatFilter(Long recapviewformatFilter) {
		this.recapviewformatFilter = recapviewformatFilter;
	}


	public Character getRecapviewformatDefaultTimeFrame() {
		return recapviewformatDefaultTimeFrame;
	}


	public void setRecapviewformatDefaultTimeFrame(
			Character recapviewformatDefaultTimeFrame) {
		this.recapviewformatDefaultTimeFrame = recapviewformatDefaultTimeFrame;
	}


	public Long getRecapviewformatRowLevels() {
		return recapviewformatRowLevels;
	}


	public void setRecapviewformatRowLevels(Long recapviewformatRowLevels) {
		this.recapviewformatRowLevels = recapviewformatRowLevels;
	}


	public Long getRecapviewformatColumnLevels() {
		return recapviewformatColumnLevels;
	}


	public void setRecapviewformatColumnLevels(Long recapviewformatColumnLevels) {
		this.recapviewformatColumnLevels = recapviewformatColumnLevels;
	}


	public Character getRecapviewformatAuxiliaryInfo() {
		return recapviewformatAuxiliaryInfo;
	}


	public void setRecapviewformatAuxiliaryInfo(Character recapviewformatAuxiliaryInfo) {
		this.recapviewformatAuxiliaryInfo = recapviewformatAuxiliaryInfo;
	}


	public Character getRecapviewformatHeadStyle() {
		return recapviewformatHeadStyle;
	}


	public void setRecapviewformatHeadStyle(Character recapviewformatHeadStyle) {
		this.recapviewformatHeadStyle = recapviewformatHeadStyle;
	}


	public Character getRecapviewformatCellStyle() {
		return recapviewformatCellStyle;
	}


	public void setRecapviewformatCellStyle(Character recapviewformatCellStyle) {
		this.recapviewformatCellStyle = recapviewformatCellStyle;
	}


	public Long getRecapviewformatScreenLocationH() {
		return recapviewformatScreenLocationH;
	}


	public void setRecapviewformatScreenLocationH(
			Long recapviewformatScreenLocationH) {
		this.recapviewformatScreenLocationH = recapviewformatScreenLocationH;
	}


	public Long getRecapviewformatScreenLocationV() {
		return recapviewformatScreenLocationV;
	}


	public void setRecapviewformatScreenLocationV(
			Long recapviewformatScreenLocationV) {
		this.recapviewformatScreenLocationV = recapviewformatScreenLocationV;
	}


	public Yard getRecapviewformatYard() {
		return recapviewformatYard;
	}


	public void setRecapviewformatYard(Yard recapviewformatYard) {
		this.recapviewformatYard = recapviewformatYard;
	}


	public List getRecapviewformatFields() {
		return recapviewformatFields;
	}


	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up
	 * here.
	 */
	public void setRecapviewformatFields(List recapviewformatFields) {
		this.recapviewformatFields = recapviewformatFields;
	}
	
}
