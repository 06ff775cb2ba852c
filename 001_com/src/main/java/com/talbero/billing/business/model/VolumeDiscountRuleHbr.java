package com.talbero.billing.business.model;

import com.talbero.argo.business.model.EntityMappingPredicate;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Persistent base for discount rules. Identity and primary key both come from volmrGkey, which is
 * null until the entity is saved.
 */
public abstract class VolumeDiscountRuleHbr extends HibernatingEntity implements Serializable {

	/**
	 * Null before the first save.
	 */
	public Serializable getPrimaryKey() {
		return getVolmrGkey();
	}

	/**
	 * Equality is by gkey only. An unsaved instance with a null gkey equals nothing but itself,
	 * even when every other field matches.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		Object id = getVolmrGkey();
		if (id == null) {
		    return false;
		}
		if (!(other instanceof VolumeDiscountRuleHbr))
			return false;
		VolumeDiscountRuleHbr that = (VolumeDiscountRuleHbr) other;
		return id.equals(that.getVolmrGkey());
	}

	/**
	 * The hash changes once a gkey is assigned on save. An unsaved instance placed in a hash-based
	 * collection cannot be found there after saving.
	 */
	public int hashCode() {
		Object id = getVolmrGkey();
		return (id == null) ? System.identityHashCode(this) : id.hashCode();
	}

                                                   // basic properties
                   private Long volmrGkey;
                   private Date volmrEffectiveDate;
                   private String volmrNotes;

                                                   // audit properties
                   private Date volmrCreated;
                   /**
                    * Audit fields. Nothing in these classes sets them.
                    */
                   private String volmrCreator;
                   private Date volmrChanged;
                   private String volmrChanger;

                                                   // links to other classes
                   private VolumeDiscountType volmrVolumeDiscountType;
                   /**
                    * Root of the predicate tree that holds the rule conditions. It is replaced and
                    * deleted through setVolumeDiscountRuleDto.
                    */
                   private EntityMappingPredicate volmrVolumeDiscountRules;

	
	/**
	 * Getter for the VolmrGkey property.
	 * @return Long
	 */
	public Long getVolmrGkey() {
		return volmrGkey;
	}
	
	/**
	 * Setter for the VolmrGkey property.
	 * @param volmrGkey the new volmrGkey value
	 */
	 protected void setVolmrGkey(Long volmrGkey) {
		this.volmrGkey = volmrGkey;
	}
	

	
	/**
	 * Getter for the VolmrEffectiveDate property.
	 * @return Date
	 */
	public Date getVolmrEffectiveDate() {
		return volmrEffectiveDate;
	}
	
	/**
	 * Setter for the VolmrEffectiveDate property.
	 * @param volmrEffectiveDate the new volmrEffectiveDate value
	 */
	 protected void setVolmrEffectiveDate(Date volmrEffectiveDate) {
		this.volmrEffectiveDate = volmrEffectiveDate;
	}
	

	
	/**
	 * Getter for the VolmrNotes property.
	 * @return String
	 */
	public String getVolmrNotes() {
		return volmrNotes;
	}
	
	/**
	 * Setter for the VolmrNotes property.
	 * @param volmrNotes the new volmrNotes value
	 */
	 protected void setVolmrNotes(String volmrNotes) {
		this.volmrNotes = volmrNotes;
	}
	

	
	/**
	 * Getter for the VolmrCreated property.
	 * @return Date
	 */
	public Date getVolmrCreated() {
		return volmrCreated;
	}
	
	/**
	 * Setter for the VolmrCreated property.
	 * @param volmrCreated the new volmrCreated value
	 */
	 protected void setVolmrCreated(Date volmrCreated) {
		this.volmrCreated = volmrCreated;
	}
	

	
	/**
	 * Getter for the VolmrCreator property.
	 * @return String
	 */
	public String getVolmrCreator() {
		return volmrCreator;
	}
	
	/**
	 * Setter for the VolmrCreator property.
	 * @param volmrCreator the new volmrCreator value
	 */
	 protected void setVolmrCreator(String volmrCreator) {
		this.volmrCreator = volmrCreator;
	}
	

	
	/**
	 * Getter for the VolmrChanged property.
	 * @return Date
	 */
	public Date getVolmrChanged() {
		return volmrChanged;
	}
	
	/**
	 * Setter for the VolmrChanged property.
	 * @param volmrChanged the new volmrChanged value
	 */
	 protected void setVolmrChanged(Date volmrChanged) {
		this.volmrChanged = volmrChanged;
	}
	

	
	/**
	 * Getter for the VolmrChanger property.
	 * @return String
	 */
	public String getVolmrChanger() {
		return volmrChanger;
	}
	
	/**
	 * Setter for the VolmrChanger property.
	 * @param volmrChanger the new volmrChanger value
	 */
	 protected void setVolmrChanger(String volmrChanger) {
		this.volmrChanger = volmrChanger;
	}
	

	
	/**
	 * Getter for the VolmrVolumeDiscountType property.
	 * @return com.talbero.billing.business.model.VolumeDiscountType
	 */
	public VolumeDiscountType getVolmrVolumeDiscountType() {
		return volmrVolumeDiscountType;
	}
	
	/**
	 * Setter for the VolmrVolumeDiscountType property.
	 * @param volmrVolumeDiscountType the new volmrVolumeDiscountType value
	 */
	 protected void setVolmrVolumeDiscountType(VolumeDiscountType volmrVolumeDiscountType) {
		this.volmrVolumeDiscountType = volmrVolumeDiscountType;
	}
	

	
	/**
	 * Getter for the VolmrVolumeDiscountRules property.
	 * @return com.talbero.argo.business.model.EntityMappingPredicate
	 */
	public EntityMappingPredicate getVolmrVolumeDiscountRules() {
		return volmrVolumeDiscountRules;
	}
	
	/**
	 * Setter for the VolmrVolumeDiscountRules property.
	 * @param volmrVolumeDiscountRules the new volmrVolumeDiscountRules value
	 */
	 protected void setVolmrVolumeDiscountRules(EntityMappingPredicate volmrVolumeDiscountRules) {
		this.volmrVolumeDiscountRules = volmrVolumeDiscountRules;
	}
	
}
