/*
 * Persistent crane delay type reference entity that adds lookup, creation and life cycle rules to
 * the fields mapped in its base class. New types start ACTIVE. The static finders query by custom
 * id or by sparcs code, and findOrCreateCraneDelayType combines lookup with creation but refuses
 * to reuse an id whose stored sparcs code differs. Moving a type to OBSOLETE first runs
 * validateDeletion, which blocks the change while any crane activity still names the type's id.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.atoms.SparcsCraneDelayCodeEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Auditable;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * This class represents a crane delay type
 *
 */
public class CraneDelayType extends CraneDelayTypeHbr implements IObsoleteable, Auditable {

	/**
	 * Chains to the no-argument constructor, so the scoped form also starts ACTIVE before its
	 * scope and id are set.
	 */
	public CraneDelayType(EntitySet inCrndlyRefSet, String inCrndlyId) {
		this();
        setCrndlyScope(inCrndlyRefSet);
		setCrndlyId(inCrndlyId);
	}

	public CraneDelayType() {
		// The state is set here so that no new instance starts with a null life cycle state.
		setCrndlyLifeCycleState(LifeCycleStateEnum.ACTIVE);
	}

	/**
	 * Creates crane delay type based on parameters passed
	 * @param inCustomDelayCode
	 * @param inSparcsDelayCode
	 * @return
	 */
	public static CraneDelayType createCraneDelay(String inCustomDelayCode, SparcsCraneDelayCodeEnum inSparcsDelayCode) {
		// Only the id and sparcs code are set and other fields keep their defaults; the entity is
		// persisted at once through saveOrUpdate.
		CraneDelayType crnDelay = new CraneDelayType();
		crnDelay.setCrndlyId(inCustomDelayCode);
		crnDelay.setCrndlySparcsCode(inSparcsDelayCode);
		HibernateApi.getInstance().saveOrUpdate(crnDelay);
		return crnDelay;
	}

	/**
	 * Finds the crane delay type by its id
	 *
	 * @param inCraneDelayType
	 * @return
	 */
	@Nullable
	public static CraneDelayType findCraneDelayType(String inCraneDelayType) {
		// Matches on the custom id field; the result may be null when no row matches, as the
		// annotation states.
		DomainQuery dq = QueryUtils.createDomainQuery("CraneDelayType")
				.addDqPredicate(PredicateFactory.eq(ArgoRefField.CRNDLY_ID, inCraneDelayType));
		CraneDelayType crnDelay = (CraneDelayType) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
		return crnDelay;
	}

	/**
	 * Bean hydration.
	 *
	 * @param inPrimaryKey Primary Key.
	 */
	@Nullable
	public static CraneDelayType hydrate(@Nullable Serializable inPrimaryKey) {
		return HibernateApi.getInstance().load(CraneDelayType.class, inPrimaryKey);
	}

	/**
	 * Finds the crane delay type entity object based on the sparcs delay code
	 *
	 * @param inSparcsDelayCode
	 * @return list of CraneDelayType
	 */
	@Nullable
	public static List<CraneDelayType> findCraneDelayType(SparcsCraneDelayCodeEnum inSparcsDelayCode) {
		CraneDelayType crnDelayType = null;
		// Several types may share one sparcs code, so all matches come back as a list rather than
		// as one entity.
		DomainQuery dq = QueryUtils.createDomainQuery("CraneDelayType")
				.addDqPredicate(PredicateFactory.eq(ArgoRefField.CRNDLY_SPARCS_CODE, inSparcsDelayCode));
		List<CraneDelayType> craneDelayTypeList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		return craneDelayTypeList;
	}

	/**
	 * Finds the crane delay type entity object based on the delay code, creating it with the sparcs delay code
	 * if not found; fails if the existing one has a different sparcs delay code
	 *
	 * @param inCustomDelayCode
	 * @param inSparcsDelayCode
	 * @return
	 */
	public static CraneDelayType findOrCreateCraneDelayType(String inCustomDelayCode, SparcsCraneDelayCodeEnum inSparcsDelayCode)
			throws BizViolation {
		// Example: if id "WX" is absent, it is created with the given code; if it is present with
		// the same code, it is returned unchanged; if it is present with another code, a
		// BizViolation carrying the requested code is thrown. The given code must not be null when
		// the id exists, because equals is called on it.
		CraneDelayType crnDelayType = findCraneDelayType(inCustomDelayCode);
		if (crnDelayType == null) {
			crnDelayType = createCraneDelay(inCustomDelayCode, inSparcsDelayCode);
		} else if (!inSparcsDelayCode.equals(crnDelayType.getCrndlySparcsCode())) {
			throw BizViolation.create(ArgoPropertyKeys.CRANE_DELAY_EXISTS_WITH_SPARCS_CODE, null, inSparcsDelayCode);
		}
		return crnDelayType;
	}

	@Override
	public MetafieldId getNaturalKeyField() {
		return ArgoRefField.CRNDLY_ID;
	}

	@Override
	public MetafieldId getScopeFieldId() {
		return ArgoRefField.CRNDLY_SCOPE;
	}

	@Override
	public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
		// Only the move to OBSOLETE is checked. Any violation is thrown, wrapped in a BizFailure,
		// before the state is written, so the stored state stays unchanged.
		if (LifeCycleStateEnum.OBSOLETE.equals(inLifeCycleState)) {
			BizViolation result = validateDeletion();
			if (result != null) {
				throw BizFailure.wrap(result);
			}
		}
		setCrndlyLifeCycleState(inLifeCycleState);
	}

	@Override
	public LifeCycleStateEnum getLifeCycleState() {
		return getCrndlyLifeCycleState();
	}

	public ScopeEnum getMinimumScope() {
		return ScopeEnum.COMPLEX;
	}

	public AuditEvent vetAuditEvent(AuditEvent inAuditEvent) {
		return inAuditEvent;
	}

	@Override
	@Nullable
	public BizViolation validateDeletion() {
		// Base-class checks come first; their violation is returned as is, and the reference query
		// is skipped.
		BizViolation result = super.validateDeletion();

		if (result != null)	{
			return result;
		}

		String delayId = getCrndlyId();
		// A crane activity refers to a delay type by storing its id string in the user-defined
		// field, so the check matches on the id, not on the generated key.
		DomainQuery dq = QueryUtils.createDomainQuery("CraneActivity")
				.addDqPredicate(PredicateFactory.eq(ArgoField.CRANEACTIVITY_USER_DEFINED, delayId));

		if (HibernateApi.getInstance().existsByDomainQuery(dq))	{
			return BizViolation.create(ArgoPropertyKeys.CRANE_DELAY_HAS_REFERENCES, null, delayId);
		}

		return null;
	}

	/**
	 * Public entry to the base class's protected setter for the default duration.
	 */
	public void updateCrndlyDefaultDuration(Long inCrndlyDuration) {
		super.setCrndlyDefaultDuration(inCrndlyDuration);
	}
}
