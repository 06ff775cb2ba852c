package com.talbero.argo.business.xps.model;

import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;

/**
 * Entity holding a weight field name with lower and upper weight bounds. The setters never check
 * that lower is at most upper.
 */
public class XpeAfWtArray
extends XpsHibernatingEntity implements Serializable {

	private String afwtarrayWeightField;
	/**
	 * The bounds are boxed Long values, so either one may be null.
	 */
	private Long afwtarrayWeightLower;
	private Long afwtarrayWeightUpper;
	/**
	* @return Returns the afwtarrayWeightField.
	*/
	public String getAfwtarrayWeightField() {
		return afwtarrayWeightField;
	}

	/**
	* @param aAfwtarrayWeightField The afwtarrayWeightField to set.
	*/
	public void setAfwtarrayWeightField(final String aAfwtarrayWeightField) {
		afwtarrayWeightField = aAfwtarrayWeightField;
	}
	/**
	* @return Returns the afwtarrayWeightLower.
	*/
	public Long getAfwtarrayWeightLower() {
		return afwtarrayWeightLower;
	}

	/**
	* @param aAfwtarrayWeightLower The afwtarrayWeightLower to set.
	*/
	public void setAfwtarrayWeightLower(final Long aAfwtarrayWeightLower) {
		afwtarrayWeightLower = aAfwtarrayWeightLower;
	}
	/**
	* @return Returns the afwtarrayWeightUpper.
	*/
	public Long getAfwtarrayWeightUpper() {
		return afwtarrayWeightUpper;
	}

	/**
	* @param aAfwtarrayWeightUpper The afwtarrayWeightUpper to set.
	*/
	public void setAfwtarrayWeightUpper(final Long aAfwtarrayWeightUpper) {
		afwtarrayWeightUpper = aAfwtarrayWeightUpper;
	}
}
