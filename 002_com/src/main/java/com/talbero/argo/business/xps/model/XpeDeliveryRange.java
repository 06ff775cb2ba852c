/*
 * Describes one delivery range in a yard as a persistable entity: a type and priority, a selection
 * block with first and last row and column bounds, a second set of ordering bounds, tier limits, a
 * z sequence, a major axis, start and stop times, an active flag and the owning Yard. All scalar
 * fields are boxed, so each can be null to mean "not set", and the class reads or changes none of
 * them. getPrimaryKey exposes the gkey, and equals and hashCode use that same gkey, so an entity
 * without a gkey is equal only to itself and hashes by identity. Assign the gkey before the entity
 * goes into any hashed collection.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;

/**
 * Because it is Serializable, Java serialization also writes a non-null deliveryrangeYard, which
 * then needs Yard to be serializable as well.
 */
public class XpeDeliveryRange extends XpsHibernatingEntity implements Serializable {
	
	/**
	 * Serves as the primary key and as the only input to equals and hashCode.
	 */
	private Long          deliveryrangeGkey;
	/**
	 * Stored alongside the gkey but plays no part in identity.
	 */
	private Long          deliveryrangePkey;
	private Long          deliveryrangeType;
	private Long          deliveryrangePriority;
	private String        deliveryrangeSelBlock;
	/**
	 * The selection bounds here and the ordering bounds below are stored as given; nothing in this
	 * class orders them or checks them against each other.
	 */
	private Long          deliveryrangeSelFirstRow;
	private Long          deliveryrangeSelLastRow;
	private Long          deliveryrangeSelFirstColumn;
	private Long          deliveryrangeSelLastColumn;
	private Long          deliveryrangeOrdFirstRow;
	private Long          deliveryrangeOrdLastRow;
	private Long          deliveryrangeOrdFirstColumn;
	private Long          deliveryrangeOrdLastColumn;
	private Long          deliveryrangeTierLimit; 
	private String        deliveryrangeZSeq;
	private String        deliveryrangeMajorAxis;
	private Long          deliveryrangeMinTier;	
	private Long          deliveryrangeStartTime;
	private Long          deliveryrangeStopTime;	
	/**
	 * A Boolean rather than a boolean, so null is distinct from false; unboxing a null value in a
	 * caller throws NullPointerException.
	 */
	private Boolean       deliveryrangeActive;
	private Yard          deliveryrangeYard;	

	/**
	 * Returns the same gkey that equals uses, so it is null until a key is assigned.
	 */
	public Serializable getPrimaryKey() {
		return getDeliveryrangeGkey();
	}

	@Override
    public boolean equals(Object other) {
        // Short-circuits identical references, including an unkeyed entity compared with itself.
        if (this == other) {
            return true;
        }
        final Object xgkey = getDeliveryrangeGkey();
        // Two unkeyed ranges compare unequal even if all their other fields match.
        if (null == xgkey) {
            return false;
        }
        // Also returns false for a null argument.
        if (!(other instanceof XpeDeliveryRange)) {
            return false;
        }
        final XpeDeliveryRange that = (XpeDeliveryRange) other;
        final Object idgkey = that.getDeliveryrangeGkey();
        // Example: ranges with gkey 7 are equal even when their priority, block or yard differ.
        return (xgkey.equals(idgkey));
    }

	@Override
    public int hashCode() {
        final Object xgkey = getDeliveryrangeGkey();
        // The identity hash for a null gkey is consistent with the equals rule above; once a gkey
        // is set, the hash comes from that Long instead.
        return (null == xgkey) ? System.identityHashCode(this) : xgkey.hashCode();
    }
	
	public Long getDeliveryrangeGkey() {
		return deliveryrangeGkey;
	}

	/**
	 * Setting or changing the gkey changes equality and the hash code, so do it before the entity
	 * is stored in a HashSet or used as a HashMap key.
	 */
	public void setDeliveryrangeGkey(Long deliveryrangeGkey) {
		this.deliveryrangeGkey = deliveryrangeGkey;
	}

	public Long getDeliveryrangePkey() {
		return deliveryrangePkey;
	}

	public void setDeliveryrangePkey(Long deliveryrangePkey) {
		this.deliveryrangePkey = deliveryrangePkey;
	}

	public Long getDeliveryrangeType() {
		return deliveryrangeType;
	}

	public void setDeliveryrangeType(Long deliveryrangeType) {
		this.deliveryrangeType = deliveryrangeType;
	}

	public Long getDeliveryrangePriority() {
		return deliveryrangePriority;
	}

	public void setDeliveryrangePriority(Long deliveryrangePriority) {
		this.deliveryrangePriority = deliveryrangePriority;
	}

	public String getDeliveryrangeSelBlock() {
		return deliveryrangeSelBlock;
	}

	public void setDeliveryrangeSelBlock(String deliveryrangeSelBlock) {
		this.deliveryrangeSelBlock = deliveryrangeSelBlock;
	}

	public Long getDeliveryrangeSelFirstRow() {
		return deliveryrangeSelFirstRow;
	}

	public void setDeliveryrangeSelFirstRow(Long deliveryrangeSelFirstRow) {
		this.deliveryrangeSelFirstRow = deliveryrangeSelFirstRow;
	}

	public Long getDeliveryrangeSelLastRow() {
		return deliveryrangeSelLastRow;
	}

	public void setDeliveryrangeSelLastRow(Long deliveryrangeSelLastRow) {
		this.deliveryrangeSelLastRow = deliveryrangeSelLastRow;
	}

	public Long getDeliveryrangeSelFirstColumn() {
		return deliveryrangeSelFirstColumn;
	}

	/**
	 * The parameter name differs in case from the field, but it is assigned to
	 * deliveryrangeSelFirstColumn as intended.
	 */
	public void setDeliveryrangeSelFirstColumn(Long deliveryrangeSelfirstColumn) {
		this.deliveryrangeSelFirstColumn = deliveryrangeSelfirstColumn;
		
	}

	public Long getDeliveryrangeSelLastColumn() {
		return deliveryrangeSelLastColumn;
	}

	public void setDeliveryrangeSelLastColumn(Long deliveryrangeSelLastColumn) {
		this.deliveryrangeSelLastColumn = deliveryrangeSelLastColumn;
	}

	public Long getDeliveryrangeOrdFirstRow() {
		return deliveryrangeOrdFirstRow;
	}

	public void setDeliveryrangeOrdFirstRow(Long deliveryrangeOrdFirstRow) {
		this.deliveryrangeOrdFirstRow = deliveryrangeOrdFirstRow;
	}

	public Long getDeliveryrangeOrdLastRow() {
		return deliveryrangeOrdLastRow;
	}

	public void setDeliveryrangeOrdLastRow(Long deliveryrangeOrdLastRow) {
		this.deliveryrangeOrdLastRow = deliveryrangeOrdLastRow;
	}

	public Long getDeliveryrangeOrdFirstColumn() {
		return deliveryrangeOrdFirstColumn;
	}

	public void setDeliveryrangeOrdFirstColumn(Long deliveryrangeOrdFirstColumn) {
		this.deliveryrangeOrdFirstColumn = deliveryrangeOrdFirstColumn;
	}

	public Long getDeliveryrangeOrdLastColumn() {
		return deliveryrangeOrdLastColumn;
	}

	public void setDeliveryrangeOrdLastColumn(Long deliveryrangeOrdLastColumn) {
		this.deliveryrangeOrdLastColumn = deliveryrangeOrdLastColumn;
	}

	public Long getDeliveryrangeTierLimit() {
		return deliveryrangeTierLimit;
	}

	public void setDeliveryrangeTierLimit(Long deliveryrangeTierLimit) {
		this.deliveryrangeTierLimit = deliveryrangeTierLimit;
	}

	public String getDeliveryrangeZSeq() {
		return deliveryrangeZSeq;
	}

	public void setDeliveryrangeZSeq(String deliveryrangeZSeq) {
		this.deliveryrangeZSeq = deliveryrangeZSeq;
	}

	public String getDeliveryrangeMajorAxis() {
		return deliveryrangeMajorAxis;
	}

	public void setDeliveryrangeMajorAxis(String deliveryrangeMajorAxis) {
		this.deliveryrangeMajorAxis = deliveryrangeMajorAxis;
	}

	public Long  getDeliveryrangeMinTier() {
		return deliveryrangeMinTier;
	}

	public void setDeliveryrangeMinTier(Long deliveryrangeMinTier) {
		this.deliveryrangeMinTier = deliveryrangeMinTier;
	}

	public Long  getDeliveryrangeStartTime() {
		return deliveryrangeStartTime;
	}

	public void setDeliveryrangeStartTime(Long deliveryrangeStartTime) {
		this.deliveryrangeStartTime = deliveryrangeStartTime;
	}

	public Long  getDeliveryrangeStopTime() {
		return deliveryrangeStopTime;
	}

	public void setDeliveryrangeStopTime(Long deliveryrangeStopTime) {
		this.deliveryrangeStopTime = deliveryrangeStopTime;
	}
	
	/**
	 * May return null when the flag was never set.
	 */
	public Boolean getDeliveryrangeActive() {
		return deliveryrangeActive;
	}

	public void setDeliveryrangeActive(Boolean deliveryrangeActive) {
		this.deliveryrangeActive = deliveryrangeActive;
	}
	
	public  Yard getDeliveryrangeYard() {
		return deliveryrangeYard;
	}

	/**
	 * Stores the Yard reference; the yard has no effect on equality or hashing.
	 */
	public void setDeliveryrangeYard(Yard deliveryrangeYard) {
		this.deliveryrangeYard = deliveryrangeYard;
	}

}
