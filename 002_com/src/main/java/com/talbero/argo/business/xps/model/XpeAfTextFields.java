package com.talbero.argo.business.xps.model;

import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;

/**
 * Entity pairing an attribute name with a text value. The setters do no validation, and either
 * field may be null.
 */
public class XpeAfTextFields
extends XpsHibernatingEntity implements Serializable {

	private String aftextfieldsAttributeName;
	private String aftextfieldsTextValue;
	/**
	* @return Returns the aftextfieldsAttributeName.
	*/
	public String getAftextfieldsAttributeName() {
		return aftextfieldsAttributeName;
	}

	/**
	* @param aAftextfieldsAttributeName The aftextfieldsAttributeName to set.
	*/
	public void setAftextfieldsAttributeName(final String aAftextfieldsAttributeName) {
		aftextfieldsAttributeName = aAftextfieldsAttributeName;
	}
	/**
	* @return Returns the aftextfieldsTextValue.
	*/
	public String getAftextfieldsTextValue() {
		return aftextfieldsTextValue;
	}

	/**
	* @param aAftextfieldsTextValue The aftextfieldsTextValue to set.
	*/
	public void setAftextfieldsTextValue(final String aAftextfieldsTextValue) {
		aftextfieldsTextValue = aAftextfieldsTextValue;
	}
}
