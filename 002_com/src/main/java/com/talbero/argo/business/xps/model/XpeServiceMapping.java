/*
 * Stores one mapping record of three strings, first, second and final, for a Yard, as a cacheable
 * hibernating entity keyed on servicemappingGkey. getPrimaryKey, equals and hashCode all rest on
 * that field, so identity ignores the three strings and the pkey.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;

public class XpeServiceMapping extends XpsHibernatingEntity implements Serializable {

	public Serializable getPrimaryKey() {
		return getServicemappingGkey();
	}

	/**
	 * Two mappings with equal non-null gkeys are equal even when their strings differ. A mapping
	 * with a null gkey equals only itself, and a null rhs fails the instanceof test.
	 */
	public boolean equals(Object rhs) {
		// speed up matters if equal object references
		if (this == rhs) {
			return true;
		}

		final Object primaryKey = getServicemappingGkey();
		if (primaryKey == null) {
			return false;
		}

		if (!(rhs instanceof XpeServiceMapping)) {
			return false;
		}

		XpeServiceMapping that = (XpeServiceMapping) rhs;
		return primaryKey.equals(that.getServicemappingGkey());
	}

	/**
	 * The hash switches from the identity hash to the gkey's hash once the gkey is set, so a
	 * mapping placed in a hashed set before then is lost to lookups afterwards.
	 */
	public int hashCode() {
		final Object primaryKey = getServicemappingGkey();
		if (primaryKey == null) {
			return System.identityHashCode(this);
		} else {
			return primaryKey.hashCode();
		}
	}

	public Long getServicemappingGkey() {
		return servicemappingGkey;
	}

	public void setServicemappingGkey(final Long servicemappingGkey) {
		this.servicemappingGkey = servicemappingGkey;
	}

	public Long getServicemappingPkey() {
		return servicemappingPkey;
	}

	public void setServicemappingPkey(final Long servicemappingPkey) {
		this.servicemappingPkey = servicemappingPkey;
	}

	/**
	 * The three strings are neither checked against each other nor tested for null; they are
	 * stored and returned as given.
	 */
	public String getServicemappingFirst() {
		return servicemappingFirst;
	}

	public void setServicemappingFirst(final String servicemappingFirst) {
		this.servicemappingFirst = servicemappingFirst;
	}

	public String getServicemappingSecond() {
		return servicemappingSecond;
	}

	public void setServicemappingSecond(final String servicemappingSecond) {
		this.servicemappingSecond = servicemappingSecond;
	}

	public String getServicemappingFinal() {
		return servicemappingFinal;
	}

	public void setServicemappingFinal(final String servicemappingFinal) {
		this.servicemappingFinal = servicemappingFinal;
	}

	public Yard getServicemappingYard() {
		return servicemappingYard;
	}

	public void setServicemappingYard(final Yard servicemappingYard) {
		this.servicemappingYard = servicemappingYard;
	}

	private Long servicemappingGkey;
	private Long servicemappingPkey;
	private String servicemappingFirst;
	private String servicemappingSecond;
	private String servicemappingFinal;
	private Yard servicemappingYard;
}
