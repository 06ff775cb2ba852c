/*
 * Persistent state of an archived property-source record. It holds the archive row's own gkey, the
 * gkey of the source it was copied from, and the entity name and primary key that source applied
 * to. It also holds the property group, data source, timestamp, user and archive date. Identity
 * rests on arPrpsrcGkey alone, which getPrimaryKey also returns.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.PropertyGroupEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * @navigability Never
 */
public abstract class ArchivePropertySourceHbr extends HibernatingEntity implements Serializable {
	/**
	 * Gkey of the archive row itself, and null until one is assigned. equals and hashCode depend
	 * on it.
	 */
	private Long arPrpsrcGkey;
	/**
	 * Gkey of the PropertySource this row was copied from.
	 */
	private Long arPrpsrcOriginalGkey;
	private String arPrpsrcAppliedToEntity;
	private Long arPrpsrcAppliedToPrimaryKey;
	private PropertyGroupEnum arPrpsrcPropertyGroup;
	private DataSourceEnum arPrpsrcDataSource;
	/**
	 * Both dates start as null until a setter fills them.
	 */
	private Date arPrpsrcTimestamp = null;
	private String arPrpsrcUserId;
	private Date arPrpsrcArchiveDate = null;

	public Serializable getPrimaryKey() {
		return getArPrpsrcGkey();
	}

	/**
	 * Only the same instance matches while this gkey is null. For example, two unsaved copies with
	 * identical fields compare unequal. Once a gkey exists, any ArchivePropertySourceHbr with an
	 * equal gkey matches.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		Object id = this.getArPrpsrcGkey();
		if (id == null)
			return false;
		if (!(other instanceof ArchivePropertySourceHbr))
			return false;
		ArchivePropertySourceHbr that = (ArchivePropertySourceHbr)other;
		return id.equals(that.getArPrpsrcGkey());
	}

	public int hashCode() {
		Object id = this.getArPrpsrcGkey();
		// With no gkey this falls back to the identity hash, in line with equals. The hash changes
		// once a gkey is set, so an instance put in a hash-based collection before then may not be
		// found afterwards.
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}

	public Long getArPrpsrcGkey() {
		return arPrpsrcGkey;
	}

	public void setArPrpsrcGkey(Long arPrpsrcGkey) {
		this.arPrpsrcGkey = arPrpsrcGkey;
	}

	public Long getArPrpsrcOriginalGkey() {
		return arPrpsrcOriginalGkey;
	}

	public void setArPrpsrcOriginalGkey(Long inArPrpsrcOriginalGkey) {
		arPrpsrcOriginalGkey = inArPrpsrcOriginalGkey;
	}

	public String getArPrpsrcAppliedToEntity() {
		return arPrpsrcAppliedToEntity;
	}

	public void setArPrpsrcAppliedToEntity(String inArPrpsrcAppliedToEntity) {
		arPrpsrcAppliedToEntity = inArPrpsrcAppliedToEntity;
	}

	public Long getArPrpsrcAppliedToPrimaryKey() {
		return arPrpsrcAppliedToPrimaryKey;
	}

	public void setArPrpsrcAppliedToPrimaryKey(Long inArPrpsrcAppliedToPrimaryKey) {
		arPrpsrcAppliedToPrimaryKey = inArPrpsrcAppliedToPrimaryKey;
	}

	public PropertyGroupEnum getArPrpsrcPropertyGroup() {
		return arPrpsrcPropertyGroup;
	}

	public void setArPrpsrcPropertyGroup(PropertyGroupEnum inArPrpsrcPropertyGroup) {
		arPrpsrcPropertyGroup = inArPrpsrcPropertyGroup;
	}

	public DataSourceEnum getArPrpsrcDataSource() {
		return arPrpsrcDataSource;
	}

	public void setArPrpsrcDataSource(DataSourceEnum inArPrpsrcDataSource) {
		arPrpsrcDataSource = inArPrpsrcDataSource;
	}

	public Date getArPrpsrcTimestamp() {
		return arPrpsrcTimestamp;
	}

	public void setArPrpsrcTimestamp(Date inArPrpsrcTimestamp) {
		arPrpsrcTimestamp = inArPrpsrcTimestamp;
	}

	public String getArPrpsrcUserId() {
		return arPrpsrcUserId;
	}

	public void setArPrpsrcUserId(String inArPrpsrcUserId) {
		arPrpsrcUserId = inArPrpsrcUserId;
	}

	public Date getArPrpsrcArchiveDate() {
		return arPrpsrcArchiveDate;
	}

	public void setArPrpsrcArchiveDate(Date inArPrpsrcArchiveDate) {
		arPrpsrcArchiveDate = inArPrpsrcArchiveDate;
	}


}
