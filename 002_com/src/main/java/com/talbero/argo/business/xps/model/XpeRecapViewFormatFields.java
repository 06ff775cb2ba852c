/*
 * Plain bean pairing a field name with a Boolean sort flag. It has no key or equality of its own,
 * so its identity comes from the superclass.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;

public class XpeRecapViewFormatFields extends  XpsHibernatingEntity implements Serializable {
	
	private  String recapviewformatfieldsField;
	/**
	 * A boxed Boolean with three states, TRUE, FALSE and null; unboxing null throws
	 * NullPointerException.
	 */
	private  Boolean recapviewformatfieldsFieldSort;
	
	public String getRecapviewformatfieldsField() {
		return recapviewformatfieldsField;
	}
	public void setRecapviewformatfieldsField(String recapviewformatfieldsField) {
		this.recapviewformatfieldsField = recapviewformatfieldsField;
	}
	public Boolean getRecapviewformatfieldsFieldSort() {
		return recapviewformatfieldsFieldSort;
	}
	public void setRecapviewformatfieldsFieldSort(Boolean recapviewformatfieldsFieldSort) {
		this.recapviewformatfieldsFieldSort = recapviewformatfieldsFieldSort;
	}

}
