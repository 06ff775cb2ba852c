/*
 * Holds the persisted state of an archived hold or permission: a Hibernate-managed primary key
 * plus flat copies of the flag type, impediment and veto details, each reached through a plain
 * getter and setter pair with no validation or conversion. Identity rests on the primary key
 * alone, because equals and hashCode both read arFlagGkey, so two instances match only when that
 * key is set and equal. Until the key is assigned, each instance is distinct from every other one
 * and hashes by object identity. The subclass fills these properties from a value object and
 * queries them by natural key.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.atoms.FlagStatusEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceRuleTypeRoleEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds / Permissions
 *
 * @preserve allatclasses
 */
@SuppressWarnings("unused")
public abstract class ArchiveHoldsPermissionsHbr extends HibernatingEntity implements Serializable
{
	/**
	 * The primary key, maintained by Hibernate.
	 */
	private Long             arFlagGkey;

	/**
	 * Exposes arFlagGkey as the generic primary key the persistence layer works with; it is null
	 * until Hibernate assigns it.
	 */
	public Serializable getPrimaryKey()
	{
		return (Serializable) getArFlagGkey();
	}

	/**
	 * Force use of the primary key for equals() comparison.
	 * @param   other - Any other object.
	 *
	 * @return  true if the other object has the same primary key as this object.
	 */

	public boolean equals(Object other)
	{
	    // The same-reference check returns true before the key is read, so an instance with a null
	    // key still equals itself.
	    if (this == other)
	    {
	        return true;
	    }
		Object id = this.getArFlagGkey();
		// With no key yet, nothing else can match, not even another keyless instance with
		// identical field values, and this check also keeps id.equals from being called on null.
		if (id == null)
		{
			return false;
		}
		// if not the same class
		if (!(other instanceof ArchiveHoldsPermissionsHbr))
		{
			return false;
		}

		// Reached only when other is an ArchiveHoldsPermissionsHbr or a subclass; a null other
		// fails the instanceof test above and returns false there.
		ArchiveHoldsPermissionsHbr that = (ArchiveHoldsPermissionsHbr) other;
		// The comparison uses Long.equals on the keys, so 42L against 42L is true, and 42L against
		// a null key on the other side is false.
		return id.equals(that.getArFlagGkey());
	}

	/**
	 * Matches equals: instances with a key hash by their Long key and keyless ones by identity, so
	 * equal objects always share a hash code.
	 */
	public int hashCode()
	{
		Object id = this.getArFlagGkey();
		// Because of the identity fallback, the hash value changes when the key is first assigned:
		// a keyless instance hashes by identity, then once key 42 is set it hashes to
		// Long.hashCode(42L), which is 42.
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}

	/**
	 * Getters and setters for the data fields.
	 */
	
	public Long getArFlagGkey() {
		return arFlagGkey;
	}

	/**
	 * This setter is public, so code outside Hibernate can change the primary key that equals and
	 * hashCode read directly.
	 */
	public void setArFlagGkey(Long arFlagGkey) {
		this.arFlagGkey = arFlagGkey;
	}

	public Date getArFlagArchiveDate() {
		return arFlagArchiveDate;
	}

	/**
	 * The subclass constructors set this to the current time, and nothing here stops it from being
	 * overwritten later.
	 */
	public void setArFlagArchiveDate(Date arFlagArchiveDate) {
		this.arFlagArchiveDate = arFlagArchiveDate;
	}

	public Long getArFlagOriginalGkey() {
		return arFlagOriginalGkey;
	}

	/**
	 * Holds the key of the flag this record was copied from, which is separate from arFlagGkey,
	 * the key of the archive row itself.
	 */
	public void setArFlagOriginalGkey(Long arFlagOriginalGkey) {
		this.arFlagOriginalGkey = arFlagOriginalGkey;
	}

	public String getArFlagTypeId() {
		return arFlagTypeId;
	}

	public void setArFlagTypeId(String arFlagTypeId) {
		this.arFlagTypeId = arFlagTypeId;
	}

	public  String getArFlagTypeDescription() {
		return arFlagTypeDescription;
	}

	public void setArFlagTypeDescription(String arFlagTypeDescription) {
		this.arFlagTypeDescription = arFlagTypeDescription;
	}

	public  FlagPurposeEnum getArFlagTypePurpose() {
		return arFlagTypePurpose;
	}

	public void setArFlagTypePurpose(FlagPurposeEnum arFlagTypePurpose) {
		this.arFlagTypePurpose = arFlagTypePurpose;
	}

	public  Boolean getArFlagTypeIsFlagReferenceIdUnique() {
		return arFlagTypeIsFlagReferenceIdUnique;
	}

	/**
	 * The value is a boxed Boolean, so null is possible alongside true and false, for example when
	 * the source value object held no value for it.
	 */
	public void setArFlagTypeIsFlagReferenceIdUnique(Boolean arFlagTypeIsFlagReferenceIdUnique) {
		this.arFlagTypeIsFlagReferenceIdUnique = arFlagTypeIsFlagReferenceIdUnique;
	}

	public  Boolean getArFlagTypeIsFlagReferenceIdRequired() {
		return arFlagTypeIsFlagReferenceIdRequired;
	}

	public void setArFlagTypeIsFlagReferenceIdRequired(Boolean arFlagTypeIsFlagReferenceIdRequired) {
		this.arFlagTypeIsFlagReferenceIdRequired = arFlagTypeIsFlagReferenceIdRequired;
	}

	public  LogicalEntityEnum getArFlagImpedimentAffectedClass() {
		return arFlagImpedimentAffectedClass;
	}

	public void setArFlagImpedimentAffectedClass(LogicalEntityEnum arFlagImpedimentAffectedClass) {
		this.arFlagImpedimentAffectedClass = arFlagImpedimentAffectedClass;
	}

	public  Date getArFlagImpedimentDate() {
		return arFlagImpedimentDate;
	}

	public void setArFlagImpedimentDate(Date arFlagImpedimentDate) {
		this.arFlagImpedimentDate = arFlagImpedimentDate;
	}

	public  String getArFlagImpedimentAppliedBy() {
		return arFlagImpedimentAppliedBy;
	}

	public void setArFlagImpedimentAppliedBy(String arFlagImpedimentAppliedBy) {
		this.arFlagImpedimentAppliedBy = arFlagImpedimentAppliedBy;
	}

	public  String getArFlagImpedimentReferenceId() {
		return arFlagImpedimentReferenceId;
	}

	public void setArFlagImpedimentReferenceId(String arFlagImpedimentReferenceId) {
		this.arFlagImpedimentReferenceId = arFlagImpedimentReferenceId;
	}

	public  String getArFlagNote() {
		return arFlagNote;
	}

	public void setArFlagNote(String arFlagNote) {
		this.arFlagNote = arFlagNote;
	}

	public  FlagStatusEnum getArFlagImpedimentStatus() {
		return arFlagImpedimentStatus;
	}

	public void setArFlagImpedimentStatus(FlagStatusEnum arFlagImpedimentStatus) {
		this.arFlagImpedimentStatus = arFlagImpedimentStatus;
	}

	public  ServiceRuleTypeRoleEnum getArFlagImpedimentRuleTypeRole() {
		return arFlagImpedimentRuleTypeRole;
	}

	public void setArFlagImpedimentRuleTypeRole(ServiceRuleTypeRoleEnum arFlagImpedimentRuleTypeRole) {
		this.arFlagImpedimentRuleTypeRole = arFlagImpedimentRuleTypeRole;
	}

	public  LogicalEntityEnum getArFlagImpedimentAppliedToClass() {
		return arFlagImpedimentAppliedToClass;
	}

	public void setArFlagImpedimentAppliedToClass(LogicalEntityEnum arFlagImpedimentAppliedToClass) {
		this.arFlagImpedimentAppliedToClass = arFlagImpedimentAppliedToClass;
	}

	public  String getArFlagImpedimentAppliedToNaturalKey() {
		return arFlagImpedimentAppliedToNaturalKey;
	}

	/**
	 * This is the natural key of the entity the impediment applied to; existsByNaturalKey in the
	 * subclass queries on it together with the applied-to class.
	 */
	public void setArFlagImpedimentAppliedToNaturalKey(String arFlagImpedimentAppliedToNaturalKey) {
		this.arFlagImpedimentAppliedToNaturalKey = arFlagImpedimentAppliedToNaturalKey;
	}

	public  Long getArFlagImpedimentAppliedToPrimaryKey() {
		return arFlagImpedimentAppliedToPrimaryKey;
	}

	/**
	 * Holds the numeric primary key of the applied-to entity, stored beside its natural key and
	 * class.
	 */
	public void setArFlagImpedimentAppliedToPrimaryKey(Long arFlagImpedimentAppliedToPrimaryKey) {
		this.arFlagImpedimentAppliedToPrimaryKey = arFlagImpedimentAppliedToPrimaryKey;
	}

	public LogicalEntityEnum getArFlagImpedimentGuardianClass() {
		return arFlagImpedimentGuardianClass;
	}

	public void setArFlagImpedimentGuardianClass(LogicalEntityEnum arFlagImpedimentGuardianClass) {
		this.arFlagImpedimentGuardianClass = arFlagImpedimentGuardianClass;
	}

	public String getArFlagImpedimentGuardianNaturalKey() {
		return arFlagImpedimentGuardianNaturalKey;
	}

	public void setArFlagImpedimentGuardianNaturalKey(String arFlagImpedimentGuardianNaturalKey) {
		this.arFlagImpedimentGuardianNaturalKey = arFlagImpedimentGuardianNaturalKey;
	}

	public Date getArFlagVetoAppliedDate() {
		return arFlagVetoAppliedDate;
	}

	public void setArFlagVetoAppliedDate(Date arFlagVetoAppliedDate) {
		this.arFlagVetoAppliedDate = arFlagVetoAppliedDate;
	}

	public String getArFlagVetoAppliedBy() {
		return arFlagVetoAppliedBy;
	}

	public void setArFlagVetoAppliedBy(String arFlagVetoAppliedBy) {
		this.arFlagVetoAppliedBy = arFlagVetoAppliedBy;
	}

	public String getArFlagVetoReferenceId() {
		return arFlagVetoReferenceId;
	}

	public void setArFlagVetoReferenceId(String arFlagVetoReferenceId) {
		this.arFlagVetoReferenceId = arFlagVetoReferenceId;
	}

	public LogicalEntityEnum getArFlagVetoCancelClass() {
		return arFlagVetoCancelClass;
	}

	public void setArFlagVetoCancelClass(LogicalEntityEnum arFlagVetoCancelClass) {
		this.arFlagVetoCancelClass = arFlagVetoCancelClass;
	}

	public String getArFlagVetoAppliedToNaturalKey() {
		return arFlagVetoAppliedToNaturalKey;
	}

	/**
	 * The subclass constructor fills this from the veto cancel entity id of the source value
	 * object.
	 */
	public void setArFlagVetoAppliedToNaturalKey(String arFlagVetoAppliedToNaturalKey) {
		this.arFlagVetoAppliedToNaturalKey = arFlagVetoAppliedToNaturalKey;
	}

	public String getArFlagVetoNote() {
		return arFlagVetoNote;
	}

	/**
	 * Like the other setters, this stores the given String as it is, with no length check or
	 * trimming, and a null clears the property.
	 */
	public void setArFlagVetoNote(String arFlagVetoNote) {
		this.arFlagVetoNote = arFlagVetoNote;
	}
	/**
	 * ArFlagArchiveDate
	 * date the archive entry was created
	 */
	private Date arFlagArchiveDate;

	/**
	 * ArFlagOriginalGkey
	 */
	private Long arFlagOriginalGkey;

	/**
	 * ArFlagTypeId
	 */
	private String arFlagTypeId;

	/**
	 * ArFlagTypeDescription
	 */
	private String arFlagTypeDescription;

	/**
	 * ArFlagTypePurpose
	 */
	private FlagPurposeEnum arFlagTypePurpose;

	/**
	 * ArFlagTypeIsFlagReferenceIdUnique
	 */
	private Boolean arFlagTypeIsFlagReferenceIdUnique;

	/**
	 * ArFlagTypeIsFlagReferenceIdRequired
	 */
	private Boolean arFlagTypeIsFlagReferenceIdRequired;

	/**
	 * ArFlagImpedimentAffectedClass
	 */
	private LogicalEntityEnum arFlagImpedimentAffectedClass;

	/**
	 * ArFlagImpedimentDate
	 */
	private Date arFlagImpedimentDate;

	/**
	 * ArFlagImpedimentAppliedBy
	 * userId of applying user.
	 */
	private String arFlagImpedimentAppliedBy;

	/**
	 * ArFlagImpedimentReferenceId
	 */
	private String arFlagImpedimentReferenceId;

	/**
	 * ArFlagNote
	 */
	private String arFlagNote;

	/**
	 * ArFlagImpedimentStatus
	 */
	private FlagStatusEnum arFlagImpedimentStatus;

	/**
	 * ArFlagImpedimentRuleTypeRole
	 */
	private ServiceRuleTypeRoleEnum arFlagImpedimentRuleTypeRole;

	/**
	 * ArFlagImpedimentAppliedToClass
	 */
	private LogicalEntityEnum arFlagImpedimentAppliedToClass;

	/**
	 * ArFlagImpedimentAppliedToNaturalKey
	 */
	private String arFlagImpedimentAppliedToNaturalKey;

	/**
	 * ArFlagImpedimentAppliedToPrimaryKey
	 */
	private Long arFlagImpedimentAppliedToPrimaryKey;

	/**
	 * ArFlagImpedimentGuardianClass
	 */
	private LogicalEntityEnum arFlagImpedimentGuardianClass;

	/**
	 * ArFlagImpedimentGuardianNaturalKey
	 */
	private String arFlagImpedimentGuardianNaturalKey;

	/**
	 * ArFlagVetoAppliedDate
	 */
	private Date arFlagVetoAppliedDate;

	/**
	 * ArFlagVetoAppliedBy
	 * userId of applying user.
	 */
	private String arFlagVetoAppliedBy;

	/**
	 * ArFlagVetoReferenceId
	 */
	private String arFlagVetoReferenceId;

	/**
	 * ArFlagVetoCancelClass
	 */
	private LogicalEntityEnum arFlagVetoCancelClass;

	/**
	 * ArFlagVetoAppliedToNaturalKey
	 */
	private String arFlagVetoAppliedToNaturalKey;

	/**
	 * ArFlagVetoNote
	 */
	private String arFlagVetoNote;

}
