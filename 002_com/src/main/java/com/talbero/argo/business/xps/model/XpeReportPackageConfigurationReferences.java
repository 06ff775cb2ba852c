/*
 * Wraps a single Long reference with no key, equals or hashCode of its own, so identity comes from
 * the superclass. It holds only the number, and nothing here resolves it to an object or checks
 * that it points anywhere.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;

public class XpeReportPackageConfigurationReferences extends XpsHibernatingEntity implements Serializable {
	/**
	 * Boxed and may be null, and the setter stores any value without checking it.
	 */
	private Long reportpackageconfigurationreferencesConfigurationReference;

	public Long getReportpackageconfigurationreferencesConfigurationReference() {
		return reportpackageconfigurationreferencesConfigurationReference;
	}

	public void setReportpackageconfigurationreferencesConfigurationReference(
			Long reportpackageconfigurationreferencesConfigurationReference) {
		this.reportpackageconfigurationreferencesConfigurationReference = reportpackageconfigurationreferencesConfigurationReference;
	}
}
