/*
 * Builds an archive record of a hold or permission by copying each flag, impediment and veto value
 * out of a ValueObject into the persisted properties inherited from ArchiveHoldsPermissionsHbr.
 * Both constructors stamp the archive date with the current time, so a record made either way
 * carries the moment it was created. The static existsByNaturalKey method checks stored archive
 * records by the class and natural key of the entity the impediment was applied to, so callers can
 * look for an existing archive entry.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.atoms.FlagStatusEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceRuleTypeRoleEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ValueObject;
import com.talbero.services.ServicesArchiveField;

import java.io.Serializable;
import java.util.Date;

/**
 * Archived copy of a hold / permission, built from the value object of the original flag.
 */

@SuppressWarnings("unused")
public class ArchiveHoldsPermissions extends ArchiveHoldsPermissionsHbr
{

	/**
	 * Constructor
	 */
	public ArchiveHoldsPermissions()
	{
		// This path only stamps the archive date; every other property stays null until it is set
		// through the inherited setters.
		setArFlagArchiveDate(new Date());
	}

	/**
	 * Constructor
	 *
	 * @param inVo
	 */
	public ArchiveHoldsPermissions(ValueObject inVo)
	{

		// The archive date comes from the clock at construction, not from the value object, so it
		// records when the copy was made rather than when the flag was applied.
		setArFlagArchiveDate(new Date());
		// Each value is cast to the type its setter takes, so a value object holding a different
		// type under one of these keys makes the constructor throw ClassCastException, while a
		// null value passes the cast and leaves that property null.
		Long gkey = (Long) inVo.getFieldValue(ArgoBizMetafield.FLAG_GKEY);
		// The source flag's key goes into the original-gkey property, not into the primary key,
		// which stays null here and is left to Hibernate.
		setArFlagOriginalGkey(gkey);
		String id = (String) inVo.getFieldValue(ArgoBizMetafield.FLAG_TYPE_ID);
		setArFlagTypeId(id);
		String description = (String) inVo.getFieldValue(ArgoBizMetafield.FLAG_TYPE_DESCRIPTION);
		setArFlagTypeDescription(description);
		FlagPurposeEnum fEnum = (FlagPurposeEnum) inVo.getFieldValue(ArgoBizMetafield.FLAG_TYPE_PURPOSE);
		setArFlagTypePurpose(fEnum);
		Boolean unique = (Boolean) inVo.getFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_UNIQUE);
		setArFlagTypeIsFlagReferenceIdUnique(unique);
		Boolean required = (Boolean) inVo.getFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED);
		setArFlagTypeIsFlagReferenceIdRequired(required);
		String note = (String) inVo.getFieldValue(ArgoBizMetafield.FLAG_NOTE);
		setArFlagNote(note);
		LogicalEntityEnum lEnum = (LogicalEntityEnum) inVo.getFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS);
		setArFlagImpedimentAffectedClass(lEnum);
		Date date = (Date) inVo.getFieldValue(ArgoBizMetafield.IMPEDIMENT_DATE);
		setArFlagImpedimentDate(date);
		String by = (String) inVo.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_BY);
		setArFlagImpedimentAppliedBy(by);
		String refId = (String) inVo.getFieldValue(ArgoBizMetafield.IMPEDIMENT_REFERENCE_ID);
		setArFlagImpedimentReferenceId(refId);
		FlagStatusEnum status = (FlagStatusEnum) inVo.getFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS);
		setArFlagImpedimentStatus(status);
		ServiceRuleTypeRoleEnum role = (ServiceRuleTypeRoleEnum) inVo.getFieldValue(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE);
		setArFlagImpedimentRuleTypeRole(role);
		LogicalEntityEnum guardianClass = (LogicalEntityEnum) inVo.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS);
		setArFlagImpedimentGuardianClass(guardianClass);
		String guardidanId = (String) inVo.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_ID);
		setArFlagImpedimentGuardianNaturalKey(guardidanId);
		LogicalEntityEnum applied = (LogicalEntityEnum) inVo.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS);
		setArFlagImpedimentAppliedToClass(applied);
		String appliedToId = (String) inVo.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_ID);
		setArFlagImpedimentAppliedToNaturalKey(appliedToId);
		Long appliedToPrimaryKey = (Long) inVo.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY);
		setArFlagImpedimentAppliedToPrimaryKey(appliedToPrimaryKey);
		Date vetoDate = (Date) inVo.getFieldValue(ArgoBizMetafield.VETO_DATE);
		setArFlagVetoAppliedDate(vetoDate);
		String vetoBy = (String) inVo.getFieldValue(ArgoBizMetafield.VETO_BY);
		setArFlagVetoAppliedBy(vetoBy);
		String vetoRefId = (String) inVo.getFieldValue(ArgoBizMetafield.VETO_REFERENCE_ID);
		setArFlagVetoReferenceId(vetoRefId);
		LogicalEntityEnum vetoCancel = (LogicalEntityEnum) inVo.getFieldValue(ArgoBizMetafield.VETO_CANCEL_ENTITY_CLASS);
		setArFlagVetoCancelClass(vetoCancel);
		String vetoCancelEntity = (String) inVo.getFieldValue(ArgoBizMetafield.VETO_CANCEL_ENTITY_ID);
		// The veto cancel entity id is stored in the veto applied-to natural key property, and no
		// separate cancel-id property is set.
		setArFlagVetoAppliedToNaturalKey(vetoCancelEntity);
		String vetoNote = (String) inVo.getFieldValue(ArgoBizMetafield.VETO_NOTE);
		setArFlagVetoNote(vetoNote);
	}

	/**
	 * Use this API to see whether an entity already exists with the specified natural key
	 *
	 * @param inAppliedToClass
	 * @param inAppliedToNaturalKey
	 * @return true if such an archived entry exists
	 */
	public static boolean existsByNaturalKey(final LogicalEntityEnum inAppliedToClass,
	                                         final Serializable inAppliedToNaturalKey)
	{
		// Both equality predicates go on the same query against the ArchiveHoldsPermissions
		// entity, one on the applied-to natural key and one on the applied-to class, so a matching
		// key under a different class does not count.
		DomainQuery dq = QueryUtils.createDomainQuery("ArchiveHoldsPermissions")
				.addDqPredicate(PredicateFactory.eq(ServicesArchiveField.AR_FLAG_IMPEDIMENT_APPLIED_TO_NATURAL_KEY, inAppliedToNaturalKey))
				.addDqPredicate(PredicateFactory.eq(ServicesArchiveField.AR_FLAG_IMPEDIMENT_APPLIED_TO_CLASS, inAppliedToClass));
		// Only existence is asked for, so no archive record is loaded or returned, and the result
		// is true when at least one stored row matches.
		return Roastery.getHibernateApi().existsByDomainQuery(dq);
	}
}
