package com.talbero.services.business.rules;

import com.talbero.argo.business.api.Guardian;
import com.talbero.argo.business.api.IFlagType;
import com.talbero.argo.business.api.IImpediment;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.atoms.FlagStatusEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceRuleTypeRoleEnum;
import com.talbero.services.business.atoms.ServiceRuleTypeEnum;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import org.jetbrains.annotations.Nullable;

public class ServiceImpediment implements IImpediment {

	private Flag                _flag;
	private FlagStatusEnum      _status;

	private LogicalEntity       _entity;


	public ServiceImpediment(Flag inFlag, LogicalEntity inEntity) {
		_flag = inFlag;
		_entity = inEntity;
	}

	public Serializable getFlagGkey() {
		return _flag.getPrimaryKey();
	}

	public LogicalEntity getAffectedEntity() {
		return _entity;
	}

	public IFlagType getFlagType() {
		return _flag.getFlagFlagType();
	}

	public Date getApplyDate() {
		return _flag.getFlagAppliedDate();
	}

	public String getAppliedBy() {
		return _flag.getFlagAppliedBy();
	}

	public String getReferenceId() {
		return _flag.getFlagReferenceId();
	}

	public String getNote() {
		return _flag.getFlagNote();
	}

	public String getAppliedToNaturalKey() {
		return _flag.getFlagAppliedToNaturalKey();
	}

	public String getGuardianNaturalKey() {
		return _flag.getFlagGuardianNaturalKey();
	}

	public Collection getVetoes() {
		// Only vetoes for the affected entity count, so one flag can have different statuses for
		// different affected entities.
		Collection vetoes = _flag.getVetoesForEntity(_entity);
		return vetoes;
	}

	public LogicalEntityEnum getAppliedToClass() {
		return _flag.getFlagAppliedToClass();
	}

	public Long getAppliedToPrimaryKey() {
		return _flag.getFlagAppliedToPrimaryKey();
	}

	public LogicalEntityEnum getGuardianClass() {
		return _flag.getFlagGuardianClass();
	}

	public Long getGuardianPrimaryKey() {
		return _flag.getFlagGuardianPrimaryKey();
	}

	/**
	 * Get the status of this impediment. If the status is not already
	 * set, it is calculated here. The purposes of holds and permissions are
	 * different, so this is dealt with: holds with vetoes are released,
	 * permissions with vetoes are cancelled.
	 */
	public FlagStatusEnum getStatus() {
		// The status is computed once and cached, so vetoes added later are not seen. A value from
		// setStatus is never overwritten. If the purpose is neither HOLD nor PERMISSION, the
		// status stays null and is recomputed on each call.
		if (_status == null) {
			if (FlagPurposeEnum.HOLD.equals(getFlagType().getPurpose())) {
				// A single veto is enough: a hold with any veto counts as released, and a
				// permission with any veto counts as canceled.
				if (!getVetoes().isEmpty()) {
					_status = FlagStatusEnum.RELEASED;
				} else {
					_status = FlagStatusEnum.ACTIVE;
				}
			} else if (FlagPurposeEnum.PERMISSION.equals(getFlagType().getPurpose())) {
				if (!getVetoes().isEmpty()) {
					_status = FlagStatusEnum.CANCELED;
				} else {
					_status = FlagStatusEnum.GRANTED;
				}
			}
		}
		return _status;
	}

	/**
	 * Identify service rule type and map to service rule type role
	 *
	 * @return the rule type role for impediment
	 */
	@Override
	@Nullable
	public ServiceRuleTypeRoleEnum getRuleTypeRole() {
		ServiceRuleTypeRoleEnum ruleTypeRole = null;
		Collection rules = ServiceRule.findActiveServiceRuleForFlagType(_flag.getFlagFlagType());
		if (rules != null && !rules.isEmpty()) {
			// Only the first active rule for the flag type decides the role, and the others are
			// ignored. With no rule, or an unmatched rule type, the result is null.
			final ServiceRule rule = (ServiceRule) rules.iterator().next();
			ServiceRuleTypeEnum ruleType = rule.getSrvrulRuleType();
			if (ServiceRuleTypeEnum.SIMPLE_HOLD.equals(ruleType) || ServiceRuleTypeEnum.SIMPLE_PERMISSION.equals(ruleType)) {
				ruleTypeRole = ServiceRuleTypeRoleEnum.SIMPLE;
			} else if (ServiceRuleTypeEnum.HOLD_ON_GUARDED.equals(ruleType) ||
					ServiceRuleTypeEnum.PERMISSION_ON_GUARDED.equals(ruleType)) {
				ruleTypeRole = ServiceRuleTypeRoleEnum.GUARDED;
			} else if (ServiceRuleTypeEnum.HOLD_ON_GUARDIAN.equals(ruleType) ||
					ServiceRuleTypeEnum.PERMISSION_ON_GUARDIAN.equals(ruleType)) {
				ruleTypeRole = ServiceRuleTypeRoleEnum.GUARDIAN;
			} else if (ServiceRuleTypeEnum.PREREQUISITE_SERVICE.equals(ruleType)) {
				ruleTypeRole = ServiceRuleTypeRoleEnum.PREEQUISITE;
			}
		}
		return ruleTypeRole;
	}

	public void setStatus(FlagStatusEnum inStatus) {
		_status = inStatus;
	}

	/**
	 * Creates a pseudo-impediment to indicate a missing permission. These
	 * can be used to lay impediments in the list, since they are not actual
	 * flags (these impediments represent a negation). A flag instance of the
	 * specified {@see FlagType} is constructed, linked to the proper logical
	 * entities, and converted to an impediment instance of which the status
	 * is REQUIRED.
	 *
	 * @param inEntity             The {@see LogicalEntity} that is being moved through by this
	 *                             {@see Service}.
	 * @param inFlagEntity         The {@see LogicalEntity} that is marked with the missing
	 *                             flag being represented by this instance.
	 * @param inFlagType           The {@see FlagType} to which this impediment belongs. It
	 *                             represents a missing permission.
	 * @param inReferencedGuardian An optional guardian entity upon which the flag being
	 *                             represented by this instance depends to be applied to
	 *                             the "flagEntity". Can be null as well.
	 * @return An {@see IImpediment} instance representing a not-applied flag,
	 *         which is used to portray impediments in the status list.
	 */
	public static IImpediment createPseudoHold(LogicalEntity inEntity, LogicalEntity inFlagEntity, FlagType inFlagType,
											   Guardian inReferencedGuardian) {
		Flag flag = new Flag();
		flag.setFlagFlagType(inFlagType);
		flag.setFlagAppliedToClass(inFlagEntity.getLogicalEntityType());
		// The entity's primary key must be a Long, or this cast throws ClassCastException.
		flag.setFlagAppliedToPrimaryKey((Long) inFlagEntity.getPrimaryKey());
		flag.setFlagAppliedToNaturalKey(inFlagEntity.getLogEntityId());
		// Without a guardian, all guardian fields stay null. isSameImpediment treats two null
		// guardians as a match.
		if (inReferencedGuardian != null) {
			LogicalEntityEnum guardianClass = inReferencedGuardian.getLogicalEntityType();
			flag.setFlagGuardianClass(guardianClass);
			Long flagGuardianPrimaryKey = (Long) inReferencedGuardian.getPrimaryKey();
			flag.setFlagGuardianPrimaryKey(flagGuardianPrimaryKey);
			flag.setFlagGuardianNaturalKey(inReferencedGuardian.getLogEntityId());
		}
		// No vetoes and no applied date. A null applied date sorts pseudo-impediments ahead of
		// real flags in compareTo.
		flag.setFlagVetos(null);
		flag.setFlagAppliedDate(null);
		flag.setFlagNote("Represents a missing permission");
		ServiceImpediment impediment = new ServiceImpediment(flag, inEntity);
		// The status is preset so that getStatus skips the veto logic. REQUIRED makes the table
		// value start with '!'.
		impediment.setStatus(FlagStatusEnum.REQUIRED);
		return impediment;
	}

	public static final String PREREQUISITE_FLAG_TYPE_ID_PREFIX = "Req Event: ";

	/**
	 * Creates a pseudo-impediment to indicate a missing prerequisite event.
	 * These can be used to lay impediments in the list. A {@see FlagType} is
	 * constructed with an ID representing the prerequisite event type. As
	 * with the permissions described above, this is not a real impediment
	 * (it is simulated).
	 *
	 * @param inEntity         The {@see LogicalEntity} that is being moved through by this
	 *                         {@see Service}.
	 * @param inFlagEntity     The {@see LogicalEntity} that is marked with the missing
	 *                         flag being represented by this instance.
	 * @param inPrereqEventType The {@see EventType} to which this impediment is being
	 *                         laid.
	 * @return An {@see IImpediment} instance representing a not-applied flag,
	 *         which is used to portray impediments in the status list.
	 */
	public static IImpediment createPrerequisiteHold(LogicalEntity inEntity, LogicalEntity inFlagEntity,
													 EventType inPrereqEventType) {
		FlagType pseudoFlagType = new FlagType();
		// The event type ID "ABC" gives the flag type ID "Req Event: ABC".
		pseudoFlagType.setFlgtypId(PREREQUISITE_FLAG_TYPE_ID_PREFIX + inPrereqEventType.getEvnttypeId());
		pseudoFlagType.setFlgtypDescription(PREREQUISITE_FLAG_TYPE_ID_PREFIX + inPrereqEventType.getEvnttypeDescription());
		Flag flag = new Flag();
		flag.setFlagFlagType(pseudoFlagType);
		flag.setFlagAppliedToClass(inFlagEntity.getLogicalEntityType());
		flag.setFlagAppliedToPrimaryKey((Long) inFlagEntity.getPrimaryKey());
		flag.setFlagAppliedToNaturalKey(inFlagEntity.getLogEntityId());
		flag.setFlagVetos(null);
		flag.setFlagAppliedDate(null);
		flag.setFlagNote("Represents a missing pre-requisite event recording.");
		ServiceImpediment impediment = new ServiceImpediment(flag, inEntity);
		// PREREQUISITE is not one of the inactive statuses, so the impediment counts as active and
		// shows its ID without '!'. calculateFlagAction returns null for it.
		impediment.setStatus(FlagStatusEnum.PREREQUISITE);
		return impediment;
	}

	/**
	 * Little helper method to provide sorting of the impediments in the
	 * status list. First, flags without an applied date come first, then
	 * newer flags before older ones; ties are sorted by status, by flag type
	 * ID, by applied-to entity natural key, by guardian natural key and
	 * finally by reference ID.
	 */
	public int compareTo(Object inObject) {
		// Nulls and other types sort after this impediment.
		if (inObject == null || !(inObject instanceof ServiceImpediment)) {
			return 1;
		}
		ServiceImpediment inImp = (ServiceImpediment) inObject;
		Date thisDate = getApplyDate();
		Date otherDate = inImp.getApplyDate();
		int compareResult;
		if (thisDate == null) {
			if (otherDate == null) {
				compareResult = 0;
			} else {
				compareResult = -1;
			}
		} else {
			if (otherDate == null) {
				compareResult = 1;
			} else {
				// Negated so newer dates come first. An impediment applied at 10:00 compared with
				// one applied at 09:00 gives -1 and sorts ahead. Date.compareTo returns only -1, 0
				// or 1, so negating cannot overflow.
				compareResult = thisDate.compareTo(otherDate) * -1;
			}
		}
		if (compareResult == 0) {
			FlagStatusEnum thisFlagStatus = getStatus();
			FlagStatusEnum otherFlagStatus = inImp.getStatus();
			// Statuses are ordered by their own compareTo, with null first.
			compareResult = compare(thisFlagStatus, otherFlagStatus);
		}
		if (compareResult == 0) {
			String thisId = getFlagType().getId();
			String otherId = inImp.getFlagType().getId();
			compareResult = compare(thisId, otherId);
		}
		if (compareResult == 0) {
			String thisAppliedTo = getAppliedToNaturalKey();
			String otherAppliedTo = inImp.getAppliedToNaturalKey();
			compareResult = compare(thisAppliedTo, otherAppliedTo);
		}
		if (compareResult == 0) {
			String thisGuardianKey = getGuardianNaturalKey();
			String otherGuardianKey = inImp.getGuardianNaturalKey();
			compareResult = compare(thisGuardianKey, otherGuardianKey);
		}
		if (compareResult == 0) {
			String thisRefID = getReferenceId();
			String otherRefID = inImp.getReferenceId();
			compareResult = compare(thisRefID, otherRefID);
		}
		return compareResult;
	}

	/**
	 * Another helper method for the compareTo method above.
	 * This is checking for an ascending order, not descending order.
	 *
	 * @param inComparable1 The left part of the comparison.
	 * @param inComparable2 The right part of the comparison.
	 * @return The position of the left compared to the right object. See
	 *         specification of Comparable.compareTo for values.
	 */
	private int compare(Comparable inComparable1, Comparable inComparable2) {
		int compareResult;
		// Null sorts before any non-null value, and two nulls are equal.
		if (inComparable1 == null) {
			if (inComparable2 == null) {
				compareResult = 0;
			} else {
				compareResult = -1;
			}
		} else {
			if (inComparable2 == null) {
				compareResult = 1;
			} else {
				compareResult = inComparable1.compareTo(inComparable2);
			}
		}
		return compareResult;
	}

	@Nullable
	public String getTableUiValue() {
		StringBuilder sb = new StringBuilder();
		/*
		 * Active flags show their flag type ID, with a leading '!' in case
		 * the flag is missing, requiring allocation of a permission.
		 * Granted, canceled and released impediments are not passed to the
		 * GUI; those are filtered out, so the table does not show them.
		 */
		FlagStatusEnum status = getStatus();
		// Inactive impediments have no table value, so toString also returns null for them. This
		// list must match isImpedimentActive.
		if (FlagStatusEnum.GRANTED.equals(status) ||
				FlagStatusEnum.CANCELED.equals(status) ||
				FlagStatusEnum.RELEASED.equals(status)) {
			return null;
		} else {
			if (FlagStatusEnum.REQUIRED.equals(status)) {
				sb.append('!');
			}
			IFlagType flagType = getFlagType();
			sb.append(flagType.getId());
		}
		return sb.length() == 0 ? null : sb.toString();
	}

	public boolean isImpedimentActive() {
		FlagStatusEnum status = getStatus();
		// Anything not granted, canceled or released is active, including REQUIRED, PREREQUISITE
		// and a null status.
		if (FlagStatusEnum.GRANTED.equals(status) ||
				FlagStatusEnum.CANCELED.equals(status) ||
				FlagStatusEnum.RELEASED.equals(status)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns the HPV ID of the flag type of this impediment.
	 */
	@Nullable
	public String getHpvId() {
		IFlagType flagType = getFlagType();
		return flagType.getHpvId();
	}

	/**
	 * Whether the flag type of this impediment allows multiple flags.
	 */
	public Boolean isMultipleAllowed() {
		return getFlagType().isFlagMultipleAllowed();
	}

	/**
	 * Indicates what it takes to manipulate the flag, derived from the
	 * status: active holds are added, released holds are released, granted
	 * permissions (and required ones applied to the affected entity itself)
	 * are granted, and canceled permissions are cancelled.
	 */
	public FlagActionEnum getFlagAction() {
		return calculateFlagAction();
	}

	public boolean isSameImpediment(IImpediment inOther) {
		Serializable thisFlagGkey = getFlagGkey();
		Serializable otherFlagGkey = inOther.getFlagGkey();
		// Identity is the flag key, the flag type ID, the applied-to entity and the guardian.
		// Status, dates, notes and vetoes are ignored.
		if (!areEqual(thisFlagGkey, otherFlagGkey)) {
			return false;
		}
		IFlagType thisFlagType = getFlagType();
		IFlagType otherFlagType = inOther.getFlagType();
		String thisFlagTypeId = thisFlagType != null ? thisFlagType.getId() : null;
		String otherFlagTypeId = otherFlagType != null ? otherFlagType.getId() : null;
		if (!areEqual(thisFlagTypeId, otherFlagTypeId)) {
			return false;
		}
		LogicalEntityEnum appliesToClass = getAppliedToClass();
		Long appliesToPrimaryKey = getAppliedToPrimaryKey();
		// This impediment's applied-to class and key must be non-null, since equals is called on
		// them. The other impediment's values may be null.
		boolean sameApplClass = appliesToClass.equals(inOther.getAppliedToClass());
		boolean sameApplKey = appliesToPrimaryKey.equals(inOther.getAppliedToPrimaryKey());
		if (!sameApplClass || !sameApplKey) {
			return false;
		}
		LogicalEntityEnum thisGuardianToClass = getGuardianClass();
		LogicalEntityEnum otherGuardianClass = inOther.getGuardianClass();
		boolean sameGuardianClass = false;
		// A null guardian class matches only another null guardian class.
		if (thisGuardianToClass == null) {
			if (otherGuardianClass == null) {
				sameGuardianClass = true;
			}
		} else {
			if (thisGuardianToClass.equals(otherGuardianClass)) {
				sameGuardianClass = true;
			}
		}
		Long thisGuardianKey = getGuardianPrimaryKey();
		Long otherGuardianKey = inOther.getGuardianPrimaryKey();
		boolean sameGuardianKey = false;
		if (thisGuardianKey == null) {
			if (otherGuardianKey == null) {
				sameGuardianKey = true;
			}
		} else {
			if (thisGuardianKey.equals(otherGuardianKey)) {
				sameGuardianKey = true;
			}
		}
		return sameGuardianClass && sameGuardianKey;
	}

	@Nullable
	public String toString() {
		return getTableUiValue();
	}

	private boolean areEqual(Object inObject1, Object inObject2) {
		if (inObject1 == null) {
			return inObject2 == null;
		}
		return inObject1.equals(inObject2);
	}

	private FlagActionEnum calculateFlagAction() {
		FlagStatusEnum status = getStatus();
		if (FlagStatusEnum.ACTIVE.equals(status)) {
			return FlagActionEnum.ADD_HOLD;
		} else if (FlagStatusEnum.RELEASED.equals(status)) {
			return FlagActionEnum.RELEASE_HOLD;
		} else if (FlagStatusEnum.REQUIRED.equals(status)) {
			// A missing permission maps to GRANT_PERMISSION only when the flag sits on the
			// affected entity itself, with the same primary key and the same entity type.
			// Otherwise it falls through and yields null.
			Serializable flagEntityKey = getAppliedToPrimaryKey();
			LogicalEntityEnum flagEntityEnum = getAppliedToClass();
			Serializable affectedGkey = getAffectedEntity() == null ? null : getAffectedEntity().getPrimaryKey();
			LogicalEntityEnum affectedEntityType = getAffectedEntity() == null ? null : getAffectedEntity().getLogicalEntityType();
			// flagEntityEnum must be non-null whenever the keys match, or equals throws.
			if (flagEntityKey != null && flagEntityKey.equals(affectedGkey) && flagEntityEnum.equals(affectedEntityType)) {
				return FlagActionEnum.GRANT_PERMISSION;
			}
		}
		if (FlagStatusEnum.GRANTED.equals(status)) {
			return FlagActionEnum.GRANT_PERMISSION;
		} else if (FlagStatusEnum.CANCELED.equals(status)) {
			return FlagActionEnum.CANCEL_PERMISSION;
		}
		// Reached for PREREQUISITE, for REQUIRED on a different entity, and for a null status.
		return null;
	}

}
