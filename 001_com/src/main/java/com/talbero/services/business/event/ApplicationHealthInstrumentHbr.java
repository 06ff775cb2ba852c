/*
 * Holds the persisted state of an application health instrument: a name, remarks, an enabled flag,
 * an event throttle count, audit stamps, a facility reference and an untyped set of events.
 * Identity rests on the gkey alone: getPrimaryKey returns it, equals compares it and hashCode
 * hashes it, falling back to object identity while it is null. The other members are plain
 * accessors that store and return the given references unchanged.
 */
package com.talbero.services.business.event;

import com.talbero.argo.business.model.Facility;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

@SuppressWarnings("unchecked")

public abstract class ApplicationHealthInstrumentHbr
				extends HibernatingEntity
				implements Serializable {

	/**
	 * Hands the gkey to the persistence base class as the key; it stays null until setAhiGkey is
	 * called.
	 */
	public Serializable getPrimaryKey(){
		return getAhiGkey();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean equals(Object object) {
		if (this == object) { return true; }

		Object id = getAhiGkey();
		// An object without a gkey is equal only to itself, through the identity test above, so
		// two unsaved instances with identical fields compare unequal.
		if (id == null) { return false; }

		// The check is against this abstract class, so instances of any subclass with the same
		// gkey are equal.
		if (!(object instanceof ApplicationHealthInstrumentHbr)) {
			return false;
		}

		ApplicationHealthInstrumentHbr that = (ApplicationHealthInstrumentHbr) object;
		return id.equals(that.getAhiGkey());
	}

	/**
	 * {@inheritDoc}
	 */
	public int hashCode() {
		Object id = getAhiGkey();
		// The result switches from identity hash to key hash when a gkey is assigned, so the gkey
		// must not change while the object is held in a hash-based set or map.
		return (id == null ) ? System.identityHashCode(this) : id.hashCode();
	}

	private Long ahiGkey;

	private String ahiInstrumentName;

	private String ahiRemarks;

	private Boolean ahiEnabled;

	private Integer ahiEventThrottle;

	private Date ahiCreated;

	private String ahiCreator;

	private Date ahiChanged;

	private String ahiChanger;

	private Facility ahiFacility;

	/**
	 * Raw Set: nothing here fixes or checks its element type.
	 */
	private Set ahiEventSet;

	public Long getAhiGkey() {
		return ahiGkey;
	}

	public void setAhiGkey(Long ahiGkey) {
		this.ahiGkey = ahiGkey;
	}

	public String getAhiInstrumentName() {
		return ahiInstrumentName;
	}

	public void setAhiInstrumentName(String ahiInstrumentName) {
		this.ahiInstrumentName = ahiInstrumentName;
	}

	public String getAhiRemarks() {
		return ahiRemarks;
	}

	public void setAhiRemarks(String ahiRemarks) {
		this.ahiRemarks = ahiRemarks;
	}

	public Boolean getAhiEnabled() {
		return ahiEnabled;
	}

	public void setAhiEnabled(Boolean ahiEnabled) {
		this.ahiEnabled = ahiEnabled;
	}

	public Integer getAhiEventThrottle() {
		return ahiEventThrottle;
	}

	public void setAhiEventThrottle(Integer ahiEventThrottle) {
		this.ahiEventThrottle = ahiEventThrottle;
	}

	public Date getAhiCreated() {
		return ahiCreated;
	}

	public void setAhiCreated(Date ahiCreated) {
		this.ahiCreated = ahiCreated;
	}

	public String getAhiCreator() {
		return ahiCreator;
	}

	public void setAhiCreator(String ahiCreator) {
		this.ahiCreator = ahiCreator;
	}

	public Date getAhiChanged() {
		return ahiChanged;
	}

	public void setAhiChanged(Date ahiChanged) {
		this.ahiChanged = ahiChanged;
	}

	public String getAhiChanger() {
		return ahiChanger;
	}

	public void setAhiChanger(String ahiChanger) {
		this.ahiChanger = ahiChanger;
	}

	public Facility getAhiFacility() {
		return ahiFacility;
	}

	public void setAhiFacility(Facility ahiFacility) {
		this.ahiFacility = ahiFacility;
	}

	public Set getAhiEventSet() {
		return ahiEventSet;
	}

	public void setAhiEventSet(Set ahiEventSet) {
		this.ahiEventSet = ahiEventSet;
	}

}
