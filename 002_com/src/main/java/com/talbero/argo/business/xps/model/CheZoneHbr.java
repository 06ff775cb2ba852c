/*
 * Holds the persisted state of a CHE zone as plain fields with getters and setters, which the
 * CheZone subclass fills in its constructors and update method and the persistence layer reads and
 * writes. Identity rests on the gkey: getPrimaryKey returns it, and equals and hashCode compare by
 * it once it is set, falling back to instance identity before then. Selected and ordered row and
 * column bounds are separate fields, though CheZone's constructor and updateCheZone write the same
 * values into both sets.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * Abstract hibernating base class for {@link CheZone}, holding the persisted fields and their accessors.
 */
@SuppressWarnings("unused")
public abstract class CheZoneHbr extends HibernatingEntity implements Serializable {

	// Used by the entity to reference itself.
	public Serializable getPrimaryKey() {
		// Returns null until setChezoneGkey has been called, so a fresh instance has no primary
		// key.
		return getChezoneGkey();
	}

	/**
	 * The equals() implementation for this object basically uses the persist key if present,
	 * else the identity of the instance.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		Object pKey = getChezoneGkey();
		// With no gkey yet, only the same instance (caught above) counts as equal, so two unsaved
		// zones with identical fields are never equal.
		if (pKey == null) {
			return false;
		}
		// Any CheZoneHbr subclass with the same gkey is equal, e.g. two separately loaded copies
		// with gkey 42 compare true.
		if (!(obj instanceof CheZoneHbr))
			return false;
		CheZoneHbr that = (CheZoneHbr)obj;
		return (pKey.equals(that.getChezoneGkey()));
	}

	/**
	 * The hashCode() implementation for this object basically uses the persist key if present,
	 * else the identity of the instance
	 */
	@Override
	public int hashCode() {
		Object pKey = getChezoneGkey();
		if (pKey == null) {
			// Before a gkey is set the identity hash is used, matching equals, which treats such
			// instances as equal only to themselves; the value switches to the key's hash once the
			// gkey is set.
			return System.identityHashCode(this);
		} else {
			return pKey.hashCode();
		}
	}

	// getters-setters for attributes in the table
	public Long getChezoneGkey() {
		return chezoneGkey;
	}

	public void setChezoneGkey(Long chezoneGkey) {
		this.chezoneGkey = chezoneGkey;
	}

	public Long getChezonePkey() {
		return chezonePkey;
	}

	/**
	 * CheZone's constructor sets this from XpsPkeyGenerator, scoped to the zone's yard key.
	 */
	public void setChezonePkey(Long chezonePkey) {
		this.chezonePkey = chezonePkey;
	}

	public Long getChezoneCheId() {
		return chezoneCheId;
	}

	public void setChezoneCheId(Long chezoneCheId) {
		this.chezoneCheId = chezoneCheId;
	}

	public String getChezoneSelBlock() {
		return chezoneSelBlock;
	}

	public void setChezoneSelBlock(String chezoneSelBlock) {
		this.chezoneSelBlock = chezoneSelBlock;
	}

	public Long getChezoneSelFirstRow() {
		return chezoneSelFirstRow;
	}

	public void setChezoneSelFirstRow(Long chezoneSelFirstRow) {
		this.chezoneSelFirstRow = chezoneSelFirstRow;
	}

	public Long getChezoneSelLastRow() {
		return chezoneSelLastRow;
	}

	public void setChezoneSelLastRow(Long chezoneSelLastRow) {
		this.chezoneSelLastRow = chezoneSelLastRow;
	}

	public Long getChezoneSelFirstColumn() {
		return chezoneSelFirstColumn;
	}

	public void setChezoneSelFirstColumn(Long chezoneSelFirstColumn) {
		this.chezoneSelFirstColumn = chezoneSelFirstColumn;
	}

	public Long getChezoneSelLastColumn() {
		return chezoneSelLastColumn;
	}

	public void setChezoneSelLastColumn(Long chezoneSelLastColumn) {
		this.chezoneSelLastColumn = chezoneSelLastColumn;
	}

	public Long getChezoneOrdFirstRow() {
		return chezoneOrdFirstRow;
	}

	public void setChezoneOrdFirstRow(Long chezoneOrdFirstRow) {
		this.chezoneOrdFirstRow = chezoneOrdFirstRow;
	}

	public Long getChezoneOrdLastRow() {
		return chezoneOrdLastRow;
	}

	public void setChezoneOrdLastRow(Long chezoneOrdLastRow) {
		this.chezoneOrdLastRow = chezoneOrdLastRow;
	}

	public Long getChezoneOrdFirstColumn() {
		return chezoneOrdFirstColumn;
	}

	public void setChezoneOrdFirstColumn(Long chezoneOrdFirstColumn) {
		this.chezoneOrdFirstColumn = chezoneOrdFirstColumn;
	}

	public Long getChezoneOrdLastColumn() {
		return chezoneOrdLastColumn;
	}

	public void setChezoneOrdLastColumn(Long chezoneOrdLastColumn) {
		this.chezoneOrdLastColumn = chezoneOrdLastColumn;
	}

	public Long getChezoneOrdFirstTrack() {
		return chezoneOrdFirstTrack;
	}

	/**
	 * Filled by CheZone.preProcessInsert with the rail track's index when the zone has no selected
	 * block, or with 0 when the matching track name is null.
	 */
	public void setChezoneOrdFirstTrack(Long chezoneOrdFirstTrack) {
		this.chezoneOrdFirstTrack = chezoneOrdFirstTrack;
	}

	public Long getChezoneOrdLastTrack() {
		return chezoneOrdLastTrack;
	}

	public void setChezoneOrdLastTrack(Long chezoneOrdLastTrack) {
		this.chezoneOrdLastTrack = chezoneOrdLastTrack;
	}

	public Long getChezoneOrdFirstMeterMark() {
		return chezoneOrdFirstMeterMark;
	}

	public void setChezoneOrdFirstMeterMark(Long chezoneOrdFirstMeterMark) {
		this.chezoneOrdFirstMeterMark = chezoneOrdFirstMeterMark;
	}

	public Long getChezoneOrdLastMeterMark() {
		return chezoneOrdLastMeterMark;
	}

	public void setChezoneOrdLastMeterMark(Long chezoneOrdLastMeterMark) {
		this.chezoneOrdLastMeterMark = chezoneOrdLastMeterMark;
	}

	/**
	 * preProcessInsert uses this to find the rail track whose parent bin gives the selected block;
	 * the first track name is used when both are set.
	 */
	public String getChezoneFirstTrackName() {
		return chezoneFirstTrackName;
	}

	public void setChezoneFirstTrackName(String chezoneFirstTrackName) {
		this.chezoneFirstTrackName = chezoneFirstTrackName;
	}

	public String getChezoneLastTrackName() {
		return chezoneLastTrackName;
	}

	public void setChezoneLastTrackName(String chezoneLastTrackName) {
		this.chezoneLastTrackName = chezoneLastTrackName;
	}

	/**
	 * preProcessInsert fills this from the CHE's short name when it is null on insert and the CHE
	 * is found in the zone's yard.
	 */
	public String getChezoneCheName() {
		return chezoneCheName;
	}

	public void setChezoneCheName(String chezoneCheName) {
		this.chezoneCheName = chezoneCheName;
	}

	public Yard getChezoneYard() {
		return chezoneYard;
	}

	public void setChezoneYard(Yard chezoneYard) {
		this.chezoneYard = chezoneYard;
	}

	// Member variables
	private Long chezoneGkey;
	private Long chezonePkey;
	private Long chezoneCheId;
	/**
	 * Holds a yard block name for block zones, or the trimmed track plan name that
	 * preProcessInsert resolves for rail zones.
	 */
	private String chezoneSelBlock;
	private Long chezoneSelFirstRow;
	private Long chezoneSelLastRow;
	private Long chezoneSelFirstColumn;
	private Long chezoneSelLastColumn;
	private Long chezoneOrdFirstRow;
	private Long chezoneOrdLastRow;
	private Long chezoneOrdFirstColumn;
	private Long chezoneOrdLastColumn;
	private Long chezoneOrdFirstTrack;
	private Long chezoneOrdLastTrack;
	private Long chezoneOrdFirstMeterMark;
	private Long chezoneOrdLastMeterMark;
	private String chezoneFirstTrackName;
	private String chezoneLastTrackName;
	private String chezoneCheName;
	private Yard chezoneYard;
}
