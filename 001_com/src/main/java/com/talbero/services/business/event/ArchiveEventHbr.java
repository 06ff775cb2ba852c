/*
 * Holds the persisted columns of an archived event. These are its own gkey, the time it was
 * archived, the gkey of the event it came from, and what that event was applied to. They also
 * include billing, quantity and related-entity data, flex string, date and double slots, audit
 * stamps, a cluster node name, the responsible party as text, and references to operator, complex,
 * facility and yard. Identity rests on the gkey alone, through getPrimaryKey, equals and hashCode.
 * The rest are plain accessors that store and return the given references unchanged.
 */
package com.talbero.services.business.event;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceQuantityUnitEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("unchecked")

public abstract class ArchiveEventHbr
				extends HibernatingEntity
				implements Serializable {

	/**
	 * Returns the archive's own gkey, not arEvntOriginalGkey; the two are separate keys.
	 */
	public Serializable getPrimaryKey(){
		return getArEvntGkey();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean equals(Object object) {
		if (this == object) { return true; }

		Object id = getArEvntGkey();
		// With no gkey yet, only the identity test above can make two objects equal, so distinct
		// unsaved archives are never equal even with matching fields.
		if (id == null) { return false; }

		// Any subclass instance, such as ArchiveEvent, passes this test, so equality is decided by
		// gkey alone.
		if (!(object instanceof ArchiveEventHbr)) {
			return false;
		}

		ArchiveEventHbr that = (ArchiveEventHbr) object;
		return id.equals(that.getArEvntGkey());
	}

	/**
	 * {@inheritDoc}
	 */
	public int hashCode() {
		Object id = getArEvntGkey();
		// The result changes when a gkey is first assigned, from identity hash to key hash; for
		// example, a Long gkey of 42 hashes to 42. The gkey must not change while the object sits
		// in a hash set or map.
		return (id == null ) ? System.identityHashCode(this) : id.hashCode();
	}

	/**
	 * Key of this archive row, distinct from the key of the source event.
	 */
	private Long arEvntGkey;

	/**
	 * Set by the ArchiveEvent constructor to the time of construction.
	 */
	private Date arEvntArchiveDate;

	/**
	 * Gkey of the event this row was copied from; ArchiveEvent.copyFrom fills it from the event's
	 * own gkey.
	 */
	private Long arEvntOriginalGkey;

	/**
	 * Principal of whoever applied the source event, copied as text.
	 */
	private String arEvntAppliedBy;

	private Date arEvntAppliedDate;

	private String arEvntEventType;

	/**
	 * Together with the primary and natural keys below, names the entity the source event was
	 * applied to, by class, numeric key and readable key.
	 */
	private LogicalEntityEnum arEvntAppliedToClass;

	private Long arEvntAppliedToPrimaryKey;

	private String arEvntAppliedToNaturalKey;

	private String arEvntNote;

	private Long arEvntBillingExtractBatchId;

	/**
	 * Quantity and its unit are copied as a pair from the source event; neither is checked against
	 * the other.
	 */
	private Double arEvntQuantity;

	private ServiceQuantityUnitEnum arEvntQuantityUnit;

	/**
	 * The related-entity class is kept as text, unlike the enum used for the applied-to class.
	 */
	private String arEvntRelatedEntityClass;

	private Long arEvntRelatedEntityGkey;

	private String arEvntRelatedEntityId;

	private Long arEvntRelatedBatchNbr;

	/**
	 * Flex slots: five strings, three dates and five doubles. ArchiveEvent.copyFrom sets none of
	 * them, so they stay null unless set directly.
	 */
	private String arEvntFlexString01;

	private String arEvntFlexString02;

	private String arEvntFlexString03;

	private String arEvntFlexString04;

	private String arEvntFlexString05;

	private Date arEvntFlexDate01;

	private Date arEvntFlexDate02;

	private Date arEvntFlexDate03;

	private Double arEvntFlexDouble01;

	private Double arEvntFlexDouble02;

	private Double arEvntFlexDouble03;

	private Double arEvntFlexDouble04;

	private Double arEvntFlexDouble05;

	/**
	 * Audit stamps are copied from the source event rather than stamped anew at archive time.
	 */
	private Date arEvntCreated;

	private String arEvntCreator;

	private Date arEvntChanged;

	private String arEvntChanger;

	/**
	 * This name uses the arEvent prefix, unlike the arEvnt prefix of the other fields, and its
	 * accessors follow it as getArEventClusterNode and setArEventClusterNode.
	 */
	private String arEventClusterNode;

	/**
	 * Stored as the responsible party's id text rather than an entity reference, so no object link
	 * to that party is kept.
	 */
	private String arEvntResponsibleParty;

	/**
	 * Entity references, unlike the responsible party; copyFrom passes the source event's
	 * references through as they are.
	 */
	private Operator arEvntOperator;

	private Complex arEvntComplex;

	private Facility arEvntFacility;

	private Yard arEvntYard;

	public Long getArEvntGkey() {
		return arEvntGkey;
	}

	public void setArEvntGkey(Long arEvntGkey) {
		this.arEvntGkey = arEvntGkey;
	}

	/**
	 * Returns the stored Date itself, so changing that object changes this entity's archive date.
	 */
	public Date getArEvntArchiveDate() {
		return arEvntArchiveDate;
	}

	public void setArEvntArchiveDate(Date arEvntArchiveDate) {
		this.arEvntArchiveDate = arEvntArchiveDate;
	}

	public Long getArEvntOriginalGkey() {
		return arEvntOriginalGkey;
	}

	public void setArEvntOriginalGkey(Long arEvntOriginalGkey) {
		this.arEvntOriginalGkey = arEvntOriginalGkey;
	}

	public String getArEvntAppliedBy() {
		return arEvntAppliedBy;
	}

	public void setArEvntAppliedBy(String arEvntAppliedBy) {
		this.arEvntAppliedBy = arEvntAppliedBy;
	}

	public Date getArEvntAppliedDate() {
		return arEvntAppliedDate;
	}

	public void setArEvntAppliedDate(Date arEvntAppliedDate) {
		this.arEvntAppliedDate = arEvntAppliedDate;
	}

	public String getArEvntEventType() {
		return arEvntEventType;
	}

	public void setArEvntEventType(String arEvntEventType) {
		this.arEvntEventType = arEvntEventType;
	}

	public LogicalEntityEnum getArEvntAppliedToClass() {
		return arEvntAppliedToClass;
	}

	public void setArEvntAppliedToClass(LogicalEntityEnum arEvntAppliedToClass) {
		this.arEvntAppliedToClass = arEvntAppliedToClass;
	}

	/**
	 * Numeric key of the applied-to entity; ArchiveEvent.copyFrom casts the event's value to Long
	 * before it arrives here.
	 */
	public Long getArEvntAppliedToPrimaryKey() {
		return arEvntAppliedToPrimaryKey;
	}

	public void setArEvntAppliedToPrimaryKey(Long arEvntAppliedToPrimaryKey) {
		this.arEvntAppliedToPrimaryKey = arEvntAppliedToPrimaryKey;
	}

	public String getArEvntAppliedToNaturalKey() {
		return arEvntAppliedToNaturalKey;
	}

	public void setArEvntAppliedToNaturalKey(String arEvntAppliedToNaturalKey) {
		this.arEvntAppliedToNaturalKey = arEvntAppliedToNaturalKey;
	}

	public String getArEvntNote() {
		return arEvntNote;
	}

	public void setArEvntNote(String arEvntNote) {
		this.arEvntNote = arEvntNote;
	}

	public Long getArEvntBillingExtractBatchId() {
		return arEvntBillingExtractBatchId;
	}

	public void setArEvntBillingExtractBatchId(Long arEvntBillingExtractBatchId) {
		this.arEvntBillingExtractBatchId = arEvntBillingExtractBatchId;
	}

	public Double getArEvntQuantity() {
		return arEvntQuantity;
	}

	public void setArEvntQuantity(Double arEvntQuantity) {
		this.arEvntQuantity = arEvntQuantity;
	}

	public ServiceQuantityUnitEnum getArEvntQuantityUnit() {
		return arEvntQuantityUnit;
	}

	public void setArEvntQuantityUnit(ServiceQuantityUnitEnum arEvntQuantityUnit) {
		this.arEvntQuantityUnit = arEvntQuantityUnit;
	}

	public String getArEvntRelatedEntityClass() {
		return arEvntRelatedEntityClass;
	}

	public void setArEvntRelatedEntityClass(String arEvntRelatedEntityClass) {
		this.arEvntRelatedEntityClass = arEvntRelatedEntityClass;
	}

	public Long getArEvntRelatedEntityGkey() {
		return arEvntRelatedEntityGkey;
	}

	public void setArEvntRelatedEntityGkey(Long arEvntRelatedEntityGkey) {
		this.arEvntRelatedEntityGkey = arEvntRelatedEntityGkey;
	}

	public String getArEvntRelatedEntityId() {
		return arEvntRelatedEntityId;
	}

	public void setArEvntRelatedEntityId(String arEvntRelatedEntityId) {
		this.arEvntRelatedEntityId = arEvntRelatedEntityId;
	}

	public Long getArEvntRelatedBatchNbr() {
		return arEvntRelatedBatchNbr;
	}

	public void setArEvntRelatedBatchNbr(Long arEvntRelatedBatchNbr) {
		this.arEvntRelatedBatchNbr = arEvntRelatedBatchNbr;
	}

	public String getArEvntFlexString01() {
		return arEvntFlexString01;
	}

	public void setArEvntFlexString01(String arEvntFlexString01) {
		this.arEvntFlexString01 = arEvntFlexString01;
	}

	public String getArEvntFlexString02() {
		return arEvntFlexString02;
	}

	public void setArEvntFlexString02(String arEvntFlexString02) {
		this.arEvntFlexString02 = arEvntFlexString02;
	}

	public String getArEvntFlexString03() {
		return arEvntFlexString03;
	}

	public void setArEvntFlexString03(String arEvntFlexString03) {
		this.arEvntFlexString03 = arEvntFlexString03;
	}

	public String getArEvntFlexString04() {
		return arEvntFlexString04;
	}

	public void setArEvntFlexString04(String arEvntFlexString04) {
		this.arEvntFlexString04 = arEvntFlexString04;
	}

	public String getArEvntFlexString05() {
		return arEvntFlexString05;
	}

	public void setArEvntFlexString05(String arEvntFlexString05) {
		this.arEvntFlexString05 = arEvntFlexString05;
	}

	public Date getArEvntFlexDate01() {
		return arEvntFlexDate01;
	}

	public void setArEvntFlexDate01(Date arEvntFlexDate01) {
		this.arEvntFlexDate01 = arEvntFlexDate01;
	}

	public Date getArEvntFlexDate02() {
		return arEvntFlexDate02;
	}

	public void setArEvntFlexDate02(Date arEvntFlexDate02) {
		this.arEvntFlexDate02 = arEvntFlexDate02;
	}

	public Date getArEvntFlexDate03() {
		return arEvntFlexDate03;
	}

	public void setArEvntFlexDate03(Date arEvntFlexDate03) {
		this.arEvntFlexDate03 = arEvntFlexDate03;
	}

	public Double getArEvntFlexDouble01() {
		return arEvntFlexDouble01;
	}

	public void setArEvntFlexDouble01(Double arEvntFlexDouble01) {
		this.arEvntFlexDouble01 = arEvntFlexDouble01;
	}

	public Double getArEvntFlexDouble02() {
		return arEvntFlexDouble02;
	}

	public void setArEvntFlexDouble02(Double arEvntFlexDouble02) {
		this.arEvntFlexDouble02 = arEvntFlexDouble02;
	}

	public Double getArEvntFlexDouble03() {
		return arEvntFlexDouble03;
	}

	public void setArEvntFlexDouble03(Double arEvntFlexDouble03) {
		this.arEvntFlexDouble03 = arEvntFlexDouble03;
	}

	public Double getArEvntFlexDouble04() {
		return arEvntFlexDouble04;
	}

	public void setArEvntFlexDouble04(Double arEvntFlexDouble04) {
		this.arEvntFlexDouble04 = arEvntFlexDouble04;
	}

	public Double getArEvntFlexDouble05() {
		return arEvntFlexDouble05;
	}

	public void setArEvntFlexDouble05(Double arEvntFlexDouble05) {
		this.arEvntFlexDouble05 = arEvntFlexDouble05;
	}

	public Date getArEvntCreated() {
		return arEvntCreated;
	}

	public void setArEvntCreated(Date arEvntCreated) {
		this.arEvntCreated = arEvntCreated;
	}

	public String getArEvntCreator() {
		return arEvntCreator;
	}

	public void setArEvntCreator(String arEvntCreator) {
		this.arEvntCreator = arEvntCreator;
	}

	public Date getArEvntChanged() {
		return arEvntChanged;
	}

	public void setArEvntChanged(Date arEvntChanged) {
		this.arEvntChanged = arEvntChanged;
	}

	public String getArEvntChanger() {
		return arEvntChanger;
	}

	public void setArEvntChanger(String arEvntChanger) {
		this.arEvntChanger = arEvntChanger;
	}

	public String getArEventClusterNode() {
		return arEventClusterNode;
	}

	public void setArEventClusterNode(String arEventClusterNode) {
		this.arEventClusterNode = arEventClusterNode;
	}

	public String getArEvntResponsibleParty() {
		return arEvntResponsibleParty;
	}

	/**
	 * Takes the id text; ArchiveEvent.copyFrom passes null when the source event has no
	 * responsible party.
	 */
	public void setArEvntResponsibleParty(String arEvntResponsibleParty) {
		this.arEvntResponsibleParty = arEvntResponsibleParty;
	}

	public Operator getArEvntOperator() {
		return arEvntOperator;
	}

	public void setArEvntOperator(Operator arEvntOperator) {
		this.arEvntOperator = arEvntOperator;
	}

	public Complex getArEvntComplex() {
		return arEvntComplex;
	}

	public void setArEvntComplex(Complex arEvntComplex) {
		this.arEvntComplex = arEvntComplex;
	}

	public Facility getArEvntFacility() {
		return arEvntFacility;
	}

	public void setArEvntFacility(Facility arEvntFacility) {
		this.arEvntFacility = arEvntFacility;
	}

	/**
	 * Returns the same Yard object the event was copied with; no copy is made.
	 */
	public Yard getArEvntYard() {
		return arEvntYard;
	}

	public void setArEvntYard(Yard arEvntYard) {
		this.arEvntYard = arEvntYard;
	}

}
