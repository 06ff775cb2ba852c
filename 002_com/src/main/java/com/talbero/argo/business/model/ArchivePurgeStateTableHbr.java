/*
 * Holds the persisted fields of a purge-state row with plain getters and setters, and bases
 * identity on the generated gkey. getPrimaryKey, equals and hashCode all read getArchGkey. A row
 * is therefore compared by its key once it has one, and by object identity before that.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.ArchivePurgeStatusEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
* This class is for persistent generated POJO for ArchivePurgeStateTable entity.
*/
@SuppressWarnings("deprecation")
public abstract class ArchivePurgeStateTableHbr  extends HibernatingEntity implements Serializable {

	/**
	 * Exposes the gkey as the primary key; it is null on a new instance until setArchGkey is
	 * called.
	 */
	public Serializable getPrimaryKey() {
		return getArchGkey();
	}

	/**
	 * An instance with a null gkey equals only itself. The instanceof test is against this base
	 * class, so any subclass instance with the same gkey compares equal.
	 */
	@Override
	public boolean equals(Object obj){
		if (this == obj) return true;
		final Object primaryKey = getArchGkey();
		if (primaryKey == null) return false;
		if (!(obj instanceof ArchivePurgeStateTableHbr)) return false;
		final ArchivePurgeStateTableHbr that = (ArchivePurgeStateTableHbr) obj;
		return primaryKey.equals(that.getArchGkey());
	}

	/**
	 * Falls back to the identity hash while the gkey is null, so the hash changes once a key is
	 * set. An instance put in a hash-based collection before it gets a key may not be found there
	 * afterwards.
	 */
	@Override
	public int hashCode() {
		final Object primaryKey = getArchGkey();
		if (primaryKey == null) return System.identityHashCode(this);
		return primaryKey.hashCode();
	}



	/** 
	 * Gkey
	 **/
	private Long archGkey;

	public Long getArchGkey() {
		return this.archGkey;
	}

	public void setArchGkey(Long archGkey) {
		this.archGkey = archGkey;
	}



	/** 
	 * Entity name
	 **/
	private String archEntityName;

	public String getArchEntityName() {
		return this.archEntityName;
	}

	public void setArchEntityName(String archEntityName) {
		this.archEntityName = archEntityName;
	}



	/** 
	 * Domain query identifier
	 **/
	private String archDomainQueryId;

	/**
	 * Together with the complex from getArchComplex, the query id forms the key that
	 * ArchivePurgeStateTable.findArchivePurgeState searches on.
	 */
	public String getArchDomainQueryId() {
		return this.archDomainQueryId;
	}

	public void setArchDomainQueryId(String archDomainQueryId) {
		this.archDomainQueryId = archDomainQueryId;
	}



	/** 
	 * Domain query text
	 **/
	private String archDomainQueryText;

	public String getArchDomainQueryText() {
		return this.archDomainQueryText;
	}

	public void setArchDomainQueryText(String archDomainQueryText) {
		this.archDomainQueryText = archDomainQueryText;
	}



	/** 
	 * Date of last run
	 **/
	private Date archLastRun;

	/**
	 * findOrCreateArchivePurgeState leaves this and the other run statistics below null on a new
	 * row, so readers must handle null.
	 */
	public Date getArchLastRun() {
		return this.archLastRun;
	}

	public void setArchLastRun(Date archLastRun) {
		this.archLastRun = archLastRun;
	}



	/** 
	 * Duration of last run
	 **/
	private Long archLastDuration;

	public Long getArchLastDuration() {
		return this.archLastDuration;
	}

	public void setArchLastDuration(Long archLastDuration) {
		this.archLastDuration = archLastDuration;
	}



	/** 
	 * Total duration of all runs
	 **/
	private Long archTotalDuration;

	public Long getArchTotalDuration() {
		return this.archTotalDuration;
	}

	public void setArchTotalDuration(Long archTotalDuration) {
		this.archTotalDuration = archTotalDuration;
	}



	/** 
	 * Number of entities purged during last run
	 **/
	private Long archLastCount;

	public Long getArchLastCount() {
		return this.archLastCount;
	}

	public void setArchLastCount(Long archLastCount) {
		this.archLastCount = archLastCount;
	}



	/** 
	 * Total number of entities purged
	 **/
	private Long archTotalPurged;

	public Long getArchTotalPurged() {
		return this.archTotalPurged;
	}

	public void setArchTotalPurged(Long archTotalPurged) {
		this.archTotalPurged = archTotalPurged;
	}



	/** 
	 * Is failures counting enabled?
	 **/
	private Boolean archFailuresCountingEnabled;

	/**
	 * A Boolean wrapper: findOrCreateArchivePurgeState sets it to true, but it can be null on rows
	 * built any other way.
	 */
	public Boolean getArchFailuresCountingEnabled() {
		return this.archFailuresCountingEnabled;
	}

	public void setArchFailuresCountingEnabled(Boolean archFailuresCountingEnabled) {
		this.archFailuresCountingEnabled = archFailuresCountingEnabled;
	}



	/** 
	 * Status
	 **/
	private ArchivePurgeStatusEnum archStatus;

	/**
	 * Set to ENABLED on creation; isArchivePurgeStatusSuspended looks for rows holding SUSPENDED.
	 */
	public ArchivePurgeStatusEnum getArchStatus() {
		return this.archStatus;
	}

	public void setArchStatus(ArchivePurgeStatusEnum archStatus) {
		this.archStatus = archStatus;
	}



	/** 
	 * Complex id
	 **/
	private String archComplex;

	public String getArchComplex() {
		return this.archComplex;
	}

	public void setArchComplex(String archComplex) {
		this.archComplex = archComplex;
	}



	/** 
	 * Related failed purges
	 **/
	private java.util.Set archFailedPurges;

	/**
	 * A raw Set, so callers must cast its elements; no element type is declared here.
	 */
	public java.util.Set getArchFailedPurges() {
		return this.archFailedPurges;
	}

	public void setArchFailedPurges(java.util.Set archFailedPurges) {
		this.archFailedPurges = archFailedPurges;
	}



}
