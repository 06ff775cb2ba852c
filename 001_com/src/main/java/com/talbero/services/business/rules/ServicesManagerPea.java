package com.talbero.services.business.rules;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.Guardian;
import com.talbero.argo.business.api.IArgoServiceOrderManager;
import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.api.IEventType;
import com.talbero.argo.business.api.IFlagType;
import com.talbero.argo.business.api.IImpediment;
import com.talbero.argo.business.api.INoticeRequest;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.atoms.FunctionalAreaEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceQuantityUnitEnum;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.security.ArgoSecurityHelper;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.query.common.api.QueryProcessor;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.BizWarning;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.entity.ISecurityFilter;
import com.talbero.security.authorization.entity.SecurityFilterFactory;
import com.talbero.security.business.entity.ISecurableEntity;
import com.talbero.security.business.entity.SecurableEntityInstance;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.business.api.EventManager;
import com.talbero.services.business.api.NoticeManager;
import com.talbero.services.business.api.ServicesInternalApi;
import com.talbero.services.business.atoms.ServiceRuleTypeEnum;
import com.talbero.services.business.event.Event;
import com.talbero.services.business.event.NoticeRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class houses many of the specialized FlagType and EventType business rule functions within the Services Framework.
 *
 * @see Event
 * @see EventType
 * @see FlagType
 * @see ServiceRule
 */
@SuppressWarnings({"unused", "unchecked", "deprecation"})
public class ServicesManagerPea extends BaseSessionPea implements ServicesManager, ServicesInternalApi {

	// Placeholder for the path to the entity key. Each builder substitutes it once with the
	// qualified id of the given path, so a path "a.b" becomes "e.a.b" in the query. replaceFirst
	// reads this text as a regular expression; it holds only letters and underscores, so it
	// matches literally.
	private static final String PATH = "PATH_TO_ENTITY";
	// This text must appear verbatim in ACTIVE_FLAG_HQL and VETOED_FLAG_HQL. The array variants of
	// the predicate builders swap it for an in-list with StringUtils.replace. If it stopped
	// matching, the single placeholder would remain while the parameter array grows to one entry
	// per id plus one for the class.
	private static final String FLAG_TYPE_PREDICATE = "flag.flagFlagType.flgtypId = ?";
	// A flag counts as active when no veto exists for the same applied-to class and primary key as
	// the flag itself. Parameters bind in order: flag type id, then applied-to class.
	private static final String ACTIVE_FLAG_HQL = "exists ( from Flag as flag where flag.flagFlagType.flgtypId = ? " +
			"and flag.flagAppliedToClass = ? and flag.flagAppliedToPrimaryKey = e." + PATH +
			" and not exists ( from Veto as veto where veto.vetoBlockedFlag = flag.flagGkey " +
			" and veto.vetoAppliedToClass = flag.flagAppliedToClass and veto.vetoAppliedToPrimaryKey = flag.flagAppliedToPrimaryKey))";

    // The same active test for any flag type; only the applied-to class is bound.
    private static final String ACTIVE_FLAG_HQL_WITH_NO_FLAG_TYPE_ID = "exists ( from Flag as flag where " +
            " flag.flagAppliedToClass = ? and flag.flagAppliedToPrimaryKey = e." + PATH +
            " and not exists ( from Veto as veto where veto.vetoBlockedFlag = flag.flagGkey " +
            " and veto.vetoAppliedToClass = flag.flagAppliedToClass and veto.vetoAppliedToPrimaryKey = flag.flagAppliedToPrimaryKey))";

	// Boolean form of verifyEventAllowed. It stops at the first unsatisfied rule, always includes
	// covert-hold rules, and rejects every entity type mismatch, including cargo lots with cargo
	// events.
	@Override
	public boolean isEventAllowed(IEventType inEventType, Serviceable inServiceable) {
		if (inEventType == null) {
			throw BizFailure.create("verifyEventAllowed: entered EventType is null.");
		}
		if (inServiceable == null) {
			throw BizFailure.create("verifyEventAllowed: entered Serviceable is null.");
		}
		EventType eventType = EventType.resolveIEventType(inEventType);
		if (inServiceable.getLogicalEntityType().equals(eventType.getAppliesToEntityType()) == false) {
			return false;
		}
		if (eventType.filterAppliesToEntity(inServiceable) == false) {
			return false;
		}
		List rules = findRulesForEventType(eventType);
		for (Object rule : rules) {
			ServiceRule serviceRule = (ServiceRule) rule;
			BizViolation bv = serviceRule.verifyRuleSatisfied(inServiceable);
			if (bv != null) {
				return false;
			}
		}
		return true;
	}

	@Override
	@Nullable
	public BizViolation verifyEventAllowed(IEventType inEventType, Serviceable inServiceable) {
		// This form always includes the rules of covert holds.
		return verifyEventAllowed(inEventType, inServiceable, Boolean.TRUE);
	}

	/**
	 * This routine is used to determine if a given EventType is prevented from occurring
	 * based upon the current state of the passed in Serviceable.  This will make use
	 * of the filter of the EventType and all applicable ServiceRules.  If such requirements
	 * are not met, then this routine will return a BizViolation stating that the given Event may not
	 * occur.
	 *
	 * @param inEventType          The EventType which is being tested.
	 * @param inServiceable        The Serviceable to test the EventType against.
	 * @param inIncludeCovertHolds Whether rules of covert holds are included.
	 * @return null if everything is ok, a BizViolation statement if relevant.
	 */
	@Override
	public BizViolation verifyEventAllowed(IEventType inEventType, Serviceable inServiceable, Boolean inIncludeCovertHolds) {
		if (inEventType == null) {
			throw BizFailure.create("verifyEventAllowed: entered EventType is null.");
		}
		if (inServiceable == null) {
			throw BizFailure.create("verifyEventAllowed: entered Serviceable is null.");
		}
		EventType eventType = EventType.resolveIEventType(inEventType);
		// Mismatched entity types are rejected, except when the serviceable is a cargo lot and the
		// event type is in the cargo functional area. Such cargo events go on to the filter and
		// rule checks; isEventAllowed has no such exception.
		if (inServiceable.getLogicalEntityType().equals(eventType.getAppliesToEntityType()) == false &&
				(!LogicalEntityEnum.CARGOLOT.equals(inServiceable.getLogicalEntityType()) || !FunctionalAreaEnum.CARGO.equals(eventType.getEvnttypeFunctionalArea()))) {
			return BizViolation.create(
					ServicesPropertyKeys.EVENT_TYPE_NOT_FOR_THIS_ENTITY_CLASS,
					null,
					eventType.getEvnttypeId(),
					inServiceable.getLogicalEntityType(),
					inServiceable.getLogEntityId());
		}
		if (eventType.filterAppliesToEntity(inServiceable) == false) {
			return BizViolation.create(
					ServicesPropertyKeys.EVENT_TYPE_FILTER_NOT_FOR_THIS_SERVICEABLE,
					null,
					eventType.getEvnttypeId(),
					inServiceable.getLogEntityId(),
					eventType.explainFilterFailure(inServiceable));
		}
		// Every rule is evaluated and each violation is chained onto the result, so the caller
		// sees all failed rules, not just the first. Null means the event may occur.
		List rules = findRulesForEventType(eventType, inIncludeCovertHolds);
		BizViolation violations = null;
		for (Object rule : rules) {
			ServiceRule serviceRule = (ServiceRule) rule;
			BizViolation bv = serviceRule.verifyRuleSatisfied(inServiceable);
			if (bv != null) {
				violations = bv.appendToChain(violations);
			}
		}
		return violations;
	}


	/**
	 * This routine will take a given EventType and create an Event out of it.  Besides
	 * being an instantiation of the EventType it will also have many values at the time
	 * of recording including all Quantity values, creation time and other such information.
	 * This routine will honor the prohibitive clauses of the EventType, but will ignore
	 * EventType requirements.  It is the assumption of this routine that the requirements
	 * have been verified prior to entering this routine.
	 * <p/>
	 * It is the responsibility of this method to also perform all of the actions
	 * associated with the ServiceRules and to perform any re-recordings of the
	 * EventType as dictated by the rules.  This routine will cause creations, updates,
	 * and deletions all within one transaction.  The Event will be applied at the
	 * current time.
	 *
	 * @param inEventType      The EventType which is being recorded.
	 * @param inNote           An optional note to be attached to the Event (may be NULL).
	 * @param inQuantity       The applied quantity of the Event (may be NULL).
	 * @param inQuantityUnit   The appled quantity unit (may be NULL).
	 * @param inServiceable    The Serviceable that the Event is applied upon.
	 * @return The Event that has been recorded.
	 */
	@Override
	public IEvent recordEvent(final IEventType inEventType,
			final String inNote,
			final Double inQuantity,
			final ServiceQuantityUnitEnum inQuantityUnit,
			final Serviceable inServiceable) throws BizViolation {

		if (inServiceable == null) {
			throw BizFailure.create("routine called with null inServicedEntity");
		}
		final EventType resolvedEventType = EventType.resolveIEventType(inEventType);
		// This overload requires the event type to apply to the serviceable's exact entity type;
		// several other overloads pass the serviceable on without this check.
		if (!resolvedEventType.getEvnttypeAppliesTo().equals(inServiceable.getLogicalEntityType())) {
			//log comment - IEvent type: {0} that applies to entity type: {1} cannot be applied to an entity: {2} of type: {3} .
			throw BizViolation.create(ServicesPropertyKeys.RECORD_EVENT_MISSMATCHING_LOGICAL_ENTITIES_FOR_EVENT_AND_TARGET,
					(Throwable) null, null, null, new Object[]{resolvedEventType.getId(), resolvedEventType.getEvnttypeAppliesTo(), inServiceable.getHumanReadableKey(), inServiceable.getLogicalEntityType()});
		}

		return getSem().createEventAndPerformRules(null, resolvedEventType, inNote, inQuantity, inQuantityUnit, inServiceable, null, null);
	}

	/**
	 * This routine is used with a default {@link FieldChanges} object, which may exist before this event was created.
	 */
	@Override
	public IEvent recordEvent(final IEventType inEventType,
			final String inNote,
			final Double inQuantity,
			final ServiceQuantityUnitEnum inQuantityUnit,
			final Serviceable inServiceable,
			final FieldChanges inAlreadyUpdatedFields) throws BizViolation {

		final EventType resolvedEventType = EventType.resolveIEventType(inEventType);
		return getSem().createEventAndPerformRules(null, resolvedEventType,
				inNote, inQuantity, inQuantityUnit, inServiceable, null, inAlreadyUpdatedFields);
	}

	/**
	 * This method is used with a default {@link FieldChanges} object, which may exist before this event was created.
	 * This is also used when the event has a given event time.
	 */
	@Override
	public IEvent recordEvent(final IEventType inEventType,
			final String inNote,
			final Double inQuantity,
			final ServiceQuantityUnitEnum inQuantityUnit,
			final Serviceable inServiceable,
			final FieldChanges inAlreadyUpdatedFields,
			final Date inEventTime) throws BizViolation {

		final EventType resolvedEventType = EventType.resolveIEventType(inEventType);
		return getSem().createEventAndPerformRules(inEventTime, resolvedEventType,
				inNote, inQuantity, inQuantityUnit, inServiceable, null, inAlreadyUpdatedFields);
	}


	/**
	 * This method is used when an entity event to be linked to the current entity
	 */
	@Override
	public IEvent recordEvent(final IEventType inEventType,
			final String inNote,
			final Double inQuantity,
			final ServiceQuantityUnitEnum inQuantityUnit,
			final Serviceable inServiceable,
			final FieldChanges inAlreadyUpdatedFields,
			final Date inEventTime,
			final Entity inRelatedEntity) throws BizViolation {
		return recordEvent(inEventType, inNote, inQuantity, inQuantityUnit, inServiceable,
				inAlreadyUpdatedFields, inEventTime, inRelatedEntity, null);
	}

	@Override
	public IEvent recordEvent(final IEventType inEventType,
			final String inNote,
			final Double inQuantity,
			final ServiceQuantityUnitEnum inQuantityUnit,
			final Serviceable inServiceable,
			final FieldChanges inAlreadyUpdatedFields,
			final Date inEventTime,
			final Entity inRelatedEntity, FieldChanges inOutMoreChanges) throws BizViolation {

		final EventType resolvedEventType = EventType.resolveIEventType(inEventType);
		// The event type is resolved before the null check, so resolving fails first when both
		// inputs are bad.
		if (inServiceable == null) {
			throw BizFailure.create("routine called with null inServicedEntity");
		}


		Event event = new Event();
		// The creator is set only when an external user id is bound to the thread, and it is set
		// before the event is persisted.
		String extUserId = ContextHelper.getThreadExternalUserId();
		if (extUserId != null) {
			event.setFieldValue(ServicesField.EVNT_CREATOR, extUserId);
		}
		getSem().persistEventAndPerformRules(event, inEventTime, resolvedEventType,
				inNote, inQuantity, inQuantityUnit, null, inServiceable,
				inAlreadyUpdatedFields, null, inRelatedEntity, null, inOutMoreChanges);
		// The same instance handed to persistEventAndPerformRules is returned.
		return event;
	}
	
	/**
	 * This routine will take a given EventType and create an Event out of it.  Besides
	 * being an instantiation of the EventType it will also have many values at the time
	 * of recording including all Quantity values, creation time and other such information.
	 * This routine will honor the prohibitive clauses of the EventType, but will ignore
	 * EventType requirements.  It is the assumption of this routine that the requirements
	 * have been verified prior to entering this routine.
	 * <p/>
	 * It is the responsibility of this method to also perform all of the actions
	 * associated with the ServiceRules and to perform any re-recordings of the
	 * EventType as dictated by the rules.  This routine will cause creations, updates,
	 * and deletions all within one transaction.
	 *
	 * @param inEventType      The EventType which is being recorded.
	 * @param inNote           An optional note to be attached to the Event (may be NULL).
	 * @param inQuantity       The applied quantity of the Event (may be NULL).
	 * @param inQuantityUnit   The applied quantity unit.
	 * @param inServiceable    The Serviceable that the Event is applied upon.
	 * @param inUpdatedFields  A Map of fields to be updated. May be null.
	 * @return The Event that has been recorded.
	 */
	@Override
	public IEvent recordEvent(final IEventType inEventType,
                                        final String inNote,
                                        final Double inQuantity,
                                        final ServiceQuantityUnitEnum inQuantityUnit,
                                        final Serviceable inServiceable,
                                        final Map inUpdatedFields) throws BizViolation {

        final EventType resolvedEventType = EventType.resolveIEventType(inEventType);
        return getSem().createEventAndPerformRules(null, resolvedEventType, inNote, inQuantity, inQuantityUnit, inServiceable, inUpdatedFields, null);
    }

    /**
	 * This routine will take a given EventType and create an Event out of it.  Besides
	 * being an instantiation of the EventType it will also have many values at the time
	 * of recording including all Quantity values, creation time and other such information.
	 * This routine will honor the prohibitive clauses of the EventType, but will ignore
	 * EventType requirements.  It is the assumption of this routine that the requirements
	 * have been verified prior to entering this routine.
	 * <p/>
	 * It is the responsibility of this method to also perform all of the actions
	 * associated with the ServiceRules and to perform any re-recordings of the
	 * EventType as dictated by the rules.  This routine will cause creations, updates,
	 * and deletions all within one transaction.
	 *
	 * @param inEventType      The EventType which is being recorded.
	 * @param inNote           An optional note to be attached to the Event (may be NULL).
	 * @param inQuantity       The applied quantity of the Event (may be NULL).
	 * @param inQuantityUnit   The applied quantity unit.
	 * @param inServiceable    The Serviceable that the Event is applied upon.
	 * @param inBizUnit        The ScopedBizUnit the EventType of which the Event is billable against.
	 * @param inUpdatedFields  A Map of fields to be updated. May be null.
	 * @return The Event that has been recorded.
	 */
	@Override
	public IEvent recordEvent(final IEventType inEventType,
                                        final String inNote,
                                        final Double inQuantity,
                                        final ServiceQuantityUnitEnum inQuantityUnit,
                                        final ScopedBizUnit inBizUnit,
                                        final Serviceable inServiceable,
                                        final Map inUpdatedFields) throws BizViolation {

        final EventType resolvedEventType = EventType.resolveIEventType(inEventType);
        return getSem().createEventAndPerformRules(null, resolvedEventType, inNote, inQuantity, inQuantityUnit, inBizUnit, inServiceable, inUpdatedFields, null);
    }


   	/**
	 * This routine will take a given EventType and create an Event out of it.  Besides
	 * being an instantiation of the EventType it will also have many values at the time
	 * of recording including all Quantity values, creation time and other such information.
	 * This routine will honor the prohibitive clauses of the EventType, but will ignore
	 * EventType requirements.  It is the assumption of this routine that the requirements
	 * have been verified prior to entering this routine.
	 * <p/>
	 * It is the responsibility of this method to also perform all of the actions
	 * associated with the ServiceRules and to perform any re-recordings of the
	 * EventType as dictated by the rules.  This routine will cause creations, updates,
	 * and deletions all within one transaction.
	 *
	 * @param inEventType      The EventType which is being recorded.
	 * @param inNote           An optional note to be attached to the Event (may be NULL).
	 * @param inQuantity       The applied quantity of the Event (may be NULL).
	 * @param inQuantityUnit   The applied quantity unit.
	 * @param inServiceable    The Serviceable that the Event is applied upon.
	 * @param inBizUnit        The ScopedBizUnit the EventType of which the Event is billable against.
	 * @param inUpdatedFields  A Map of fields to be updated. May be null.
	 * @param inEventTime      Time when event is created.
	 * @return The Event that has been recorded.
	 */
	@Override
	public IEvent recordEvent(final IEventType inEventType,
                                        final String inNote,
                                        final Double inQuantity,
                                        final ServiceQuantityUnitEnum inQuantityUnit,
                                        final ScopedBizUnit inBizUnit,
                                        final Serviceable inServiceable,
                                        final Map inUpdatedFields,
                                        final Date inEventTime) throws BizViolation {

        final EventType resolvedEventType = EventType.resolveIEventType(inEventType);
        return getSem().createEventAndPerformRules(inEventTime, resolvedEventType, inNote, inQuantity, inQuantityUnit, inBizUnit, inServiceable, inUpdatedFields, null);
    }


    /**
	 * This routine will take a given EventType and create an Event out of it.  Besides
	 * being an instantiation of the EventType it will also have many values at the time
	 * of recording including all Quantity values, creation time and other such information.
	 * This routine will honor the prohibitive clauses of the EventType, but will ignore
	 * EventType requirements.  It is the assumption of this routine that the requirements
	 * have been verified prior to entering this routine.
	 * <p/>
	 * It is the responsibility of this method to also perform all of the actions
	 * associated with the ServiceRules and to perform any re-recordings of the
	 * EventType as dictated by the rules.  This routine will cause creations, updates,
	 * and deletions all within one transaction.
	 *
	 * @param inEventType          The EventType which is being recorded.
	 * @param inNote               An optional note to be attached to the Event (may be NULL).
	 * @param inQuantity           The applied quantity of the Event (may be NULL).
	 * @param inQuantityUnit       The applied quantity unit.
	 * @param inServiceable        The Serviceable that the Event is applied upon.
	 * @param inBizUnit            The ScopedBizUnit the EventType of which the Event is billable against.
	 * @param inUpdatedFields      A Map of fields to be updated. May be null.
	 * @param inEventTime          Time when event is created.
	 * @param inExtraEventFields   The fields other than event's and service order fields which needs to be applied on an event.
	 * @return The Event that has been recorded.
	 */
	@Override
	public IEvent recordEvent(final IEventType inEventType,
									final String inNote,
									final Double inQuantity,
									final ServiceQuantityUnitEnum inQuantityUnit,
									final ScopedBizUnit inBizUnit,
									final Serviceable inServiceable,
									final Map inUpdatedFields,
									final Date inEventTime,
									final Map inExtraEventFields) throws BizViolation {

        final EventType resolvedEventType = EventType.resolveIEventType(inEventType);

		return getSem().createEventAndPerformRules(inEventTime, resolvedEventType, inNote, inQuantity, inQuantityUnit, inBizUnit, inServiceable, inUpdatedFields, null, inExtraEventFields);
	}


   	/**
	 * This routine will take a given EventType and create an Event out of it.  Besides
	 * being an instantiation of the EventType it will also have many values at the time
	 * of recording including all Quantity values, creation time and other such information.
	 * This routine will honor the prohibitive clauses of the EventType, but will ignore
	 * EventType requirements.  It is the assumption of this routine that the requirements
	 * have been verified prior to entering this routine.
	 * <p/>
	 * It is the responsibility of this method to also perform all of the actions
	 * associated with the ServiceRules and to perform any re-recordings of the
	 * EventType as dictated by the rules.  This routine will cause creations, updates,
	 * and deletions all within one transaction.
	 *
	 * @param inEventType          The EventType which is being recorded.
	 * @param inNote               An optional note to be attached to the Event (may be NULL).
	 * @param inQuantity           The applied quantity of the Event (may be NULL).
	 * @param inQuantityUnit       The applied quantity unit.
	 * @param inServiceable        The Serviceable that the Event is applied upon.
	 * @param inBizUnit            The ScopedBizUnit the EventType of which the Event is billable against.
	 * @param inUpdatedFields      A Map of fields to be updated. May be null.
	 * @param inEventTime          Time when event is created.
	 * @param inRelatedEntity      An Entity which is related to this event.
	 * @param inExtraEventFields   The fields other than event's and service order fields which needs to be applied on an event.
	 * @param inEventFlexFields    The flex fields to be applied on an event.
	 * @param inOutMoreChanges     Further field changes.
	 * @return The Event that has been recorded.
	 */
	@Override
	public IEvent recordEvent(final IEventType inEventType,
									final String inNote,
									final Double inQuantity,
									final ServiceQuantityUnitEnum inQuantityUnit,
									final ScopedBizUnit inBizUnit,
									final Serviceable inServiceable,
									final Map inUpdatedFields,
									final Date inEventTime,
									final Entity inRelatedEntity,
									final Map inExtraEventFields,
									final Map inEventFlexFields, final FieldChanges inOutMoreChanges) throws BizViolation {

		final EventType resolvedEventType = EventType.resolveIEventType(inEventType);

		return getSem().createEventAndPerformRules(inEventTime, resolvedEventType, inNote, inQuantity, inQuantityUnit, inBizUnit, inServiceable, inUpdatedFields, null, inRelatedEntity, inExtraEventFields, inEventFlexFields, inOutMoreChanges);
		
	}

	/**
	 * This routine will take a given EventType and create an Event out of it.  Besides
	 * being an instantiation of the EventType it will also have many values at the time
	 * of recording including all Quantity values, creation time and other such information.
	 * This routine will honor the prohibitive clauses of the EventType, but will ignore
	 * EventType requirements.  It is the assumption of this routine that the requirements
	 * have been verified prior to entering this routine.
	 * <p/>
	 * It is the responsibility of this method to also perform all of the actions
	 * associated with the ServiceRules and to perform any re-recordings of the
	 * EventType as dictated by the rules.  This routine will cause creations, updates,
	 * and deletions all within one transaction.
	 *
	 * @param inEventType          The EventType which is being recorded.
	 * @param inNote               An optional note to be attached to the Event (may be NULL).
	 * @param inQuantity           The applied quantity of the Event (may be NULL).
	 * @param inQuantityUnit       The applied quantity unit.
	 * @param inServiceable        The Serviceable that the Event is applied upon.
	 * @param inBizUnit            The ScopedBizUnit the EventType of which the Event is billable against.
	 * @param inUpdatedFields      A Map of fields to be updated. May be null.
	 * @param inAlreadyUpdates     Fields already selected by user to select
	 * @param inEventTime          Time when event is created.
	 * @param inRelatedEntity      An Entity which is related to this event. May be null.
	 * @param inExtraEventFields   The fields other than event's and service order fields which needs to be applied on an event.
	 * @return The Event that has been recorded.
	 */
	@Override
	public IEvent recordEvent(final IEventType inEventType,
                                        final String inNote,
                                        final Double inQuantity,
                                        final ServiceQuantityUnitEnum inQuantityUnit,
                                        final ScopedBizUnit inBizUnit,
                                        final Serviceable inServiceable,
                                        final Map inUpdatedFields,
                                        final FieldChanges inAlreadyUpdates,
				                        final Date inEventTime,
				                        final Entity inRelatedEntity,
				                        final Map inExtraEventFields) throws BizViolation {
        final EventType resolvedEventType = EventType.resolveIEventType(inEventType);
        return getSem().createEventAndPerformRules(inEventTime,
				resolvedEventType, inNote, inQuantity, inQuantityUnit, inBizUnit, inServiceable, inUpdatedFields, inAlreadyUpdates,
                inRelatedEntity, inExtraEventFields);
    }


	/**
	 * This routine is used to determine if a flag type will filter its way to the Serviceable.
	 * It evaluates the active ServiceRules associated with the FlagType of the entered Id
	 * and answers whether one of them fits the entered path to guardian.
	 * <p/>
	 * <ol>
	 * <li>
	 * Simple rules and rules on guardian are valid if no path to guardian is entered.
	 * </li><br>
	 * <li>
	 * Rules on guarded entities are valid if their path to guardian matches the entered one.
	 * </li>
	 * </ol>
	 *
	 * @param inTargetEntityType The LogicalEntityType which the FlagType is targetted at.
	 * @param inFlagTypeId       The id of the FlagType which the user wishes to apply.
	 * @param inPathToGuardian   The path to the guardian, may be null.
	 * @return True if FlagTypeId and path could possibly be valid.
	 */
	@Override
	public boolean isFlagValid(LogicalEntityEnum inTargetEntityType,
							   String inFlagTypeId,
							   String inPathToGuardian) {
		if (inTargetEntityType == null) {
			throw BizFailure.create("isFlagValid: routine called with targetEntityType null.");
		}
		if (inFlagTypeId == null) {
			throw BizFailure.create("isFlagValid: routine called with flagTypeId null.");
		}
		boolean isFlagValid = false;
		FlagType flagType = FlagType.findFlagType(inFlagTypeId);
		if (flagType == null) {
			return false;
		}
		LogicalEntityEnum flagTypeAppliesTo = flagType.getFlgtypAppliesTo();

		if (!flagTypeAppliesTo.equals(inTargetEntityType)) {
			return false;
		} else {
			List allRules = ServiceRule.findActiveServiceRuleForFlagType(flagType);
			Iterator rules = allRules.iterator();
			ServiceRule rule = null;
			// The loop stops at the first rule that accepts the given path. Simple and on-guardian
			// rules accept only a null path; guarded rules accept only an equal path.
			while (rules.hasNext() && isFlagValid == false) {
				rule = (ServiceRule) rules.next();
				ServiceRuleTypeEnum ruleType = rule.getSrvrulRuleType();
				if (ServiceRuleTypeEnum.SIMPLE_HOLD.equals(ruleType) || ServiceRuleTypeEnum.SIMPLE_PERMISSION.equals(ruleType)) {
					isFlagValid = (inPathToGuardian == null);
					if (isFlagValid) {
						continue;
					}
				} else if (ServiceRuleTypeEnum.HOLD_ON_GUARDED.equals(ruleType) || ServiceRuleTypeEnum.PERMISSION_ON_GUARDED.equals(ruleType)) {
					String pathToGuardian = rule.getSrvrulPathToGuardian();

					// A null entered path never equals a guarded rule's path here.
					isFlagValid = pathToGuardian.equals(inPathToGuardian);


					if (isFlagValid) {
						continue;
					}
				} else if (ServiceRuleTypeEnum.HOLD_ON_GUARDIAN.equals(ruleType) || ServiceRuleTypeEnum.PERMISSION_ON_GUARDIAN.equals(ruleType)) {
					isFlagValid = (inPathToGuardian == null);
				}
			}
		}
		return isFlagValid;
	}

 	/**
 	 * Applies a Permission to a given Entity.  A successful application of the Permission will require that all
 	 * associated ServiceRules be satisfied.  This routine will also allow the user to associate some suplimentary
 	 * information with the application of the Permission including:
 	 * <ol>
 	 * <li>a note to expand upon what the permission represents<li>
 	 * <li>a reference Id to any blocked Events<li>
 	 * </ol>
 	 * @param inPermissionTypeId The Id of the Permission which to apply.
 	 * @param inTargetEntity The Entity which to attach the Permission.
 	 * @param inReference A reference ID to program against (may be null).
 	 * @param inNote A note/comment concerning the application of the Permission (may be null).
 	 * @param inBypassSecurity Whether the privilege check is skipped.
     */
	@Override
	@Deprecated
	public void applyPermission(String inPermissionTypeId,
								LogicalEntity inTargetEntity,
								String inReference,
								String inNote, boolean inBypassSecurity) throws BizViolation {
		attachOrVetoFlag(inPermissionTypeId, inTargetEntity, null, null, false, inReference, inNote,inBypassSecurity);
    }

	/**
	 * Releases the billing holds associated with the given event which are not yet vetoed
	 * for the target entity.
	 *
	 * @param inEventGkey  {@link Long Primary key of the service event performed}
	 * @param inUnitEntity {@link LogicalEntity target entity}
	 */
	@Override
	public void releasePaymentHold(final Long inEventGkey,
								   LogicalEntity inUnitEntity)
			throws BizViolation {
		// A null event key releases nothing.
		if (inEventGkey != null) {
			DomainQuery dq = QueryUtils.createDomainQuery("Flag")
					.addDqPredicate(PredicateFactory.eq(
							ServicesField.FLAG_ASSOCIATED_EVENT_GKEY, inEventGkey));

			List holds = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
			for (Object holdObj : holds) {
				Flag flag = (Flag)holdObj;
				// A null billing-hold setting counts as false.
				boolean billingHold =
						flag.getFlagFlagType().getFlgtypIsBillingHoldRequired() != null ?
								flag.getFlagFlagType()
										.getFlgtypIsBillingHoldRequired() : false;

				// Only billing holds still active for this entity are released, through
				// releaseHold. That path checks the current user's release privilege and also
				// walks the entity's guardians.
				if (billingHold && !flag.isVetoedForEntity(inUnitEntity)) {
					releaseHold(flag, inUnitEntity, null/*Guardian*/, null/*Ref ID*/,
							"Released - paid");
					continue;
				}
			}
		}
	}

	/**
	 * This routine applies a Permission to the target entity and vetoes through the given Guardian
	 * where the flag type is a hold.
	 *
	 * @param inPermissionTypeId   The Id of the Permission which to apply.
	 * @param inTargetEntity       The Entity to which to apply the Permission.
	 * @param inGuardian           The Guardian through which to veto, may be null.
	 * @param inReference          A Reference Id associated with the application of the Permission.
	 * @param inNote               A comment concerning the application of the Permission.
	 * @return The key of the attached Flag, or null.
	 * @throws com.talbero.framework.util.BizViolation if a BizRuleViolation arises.
	 */
	@Override
	public Serializable applyPermission(String inPermissionTypeId,
													LogicalEntity inTargetEntity,
													Guardian inGuardian,
													String inReference,
													String inNote) throws BizViolation {
		// The guardian goes in as the veto guardian, not as the referenced guardian. When this
		// call vetoes a hold, only that guardian's flags are released besides the entity's own.
		// When it attaches, the new permission references no guardian.
		Flag flag = attachOrVetoFlag(
				inPermissionTypeId, inTargetEntity, null, inGuardian, false, inReference, inNote, false);
		return flag == null ? null : flag.getFlagGkey();
	}

	// Releases by vetoing the given flag for the entity; flags that are not holds are left
	// untouched. Security is not bypassed, so the thread needs a user context with the release
	// privilege.
	private void releaseHold(final Flag inFlag, final LogicalEntity inTargetEntity, Guardian inGuardian, String inReference, String inNote) throws BizViolation {
		if (FlagPurposeEnum.HOLD.equals(inFlag.getFlagFlagType().getFlgtypPurpose())) {
			vetoExistingFlag(inFlag, inFlag.getFlagFlagType(), inTargetEntity, null, inGuardian, inReference, inNote , false);
		}

	}


	@Override
	public Serializable applyGuardedPermission(final String inFlagTypeId,
			final Serviceable inTargetServiceable,
			final Guardian inReferencedGuardian,
			final String inReference, final String inNote)
	throws BizViolation {
		// Here the guardian becomes the referenced guardian of the attached flag, or narrows a
		// veto to flags that reference it.
		Flag flag = attachOrVetoFlag(inFlagTypeId, inTargetServiceable, inReferencedGuardian, null, false, inReference, inNote,false);
		return flag == null ? null : flag.getFlagGkey();
	}

 	/**
 	 * Applies a Hold to a given Entity.  A successful application of the Hold will require that all associated
 	 * ServiceRules be satisfied.  This routine will also allow the user to associate some suplimentary information
 	 * with the application of the Hold including:
 	 * <ol>
 	 * <li>a note to expand upon what the hold represents<li>
 	 * <li>a reference Id to any blocked Events<li>
 	 * </ol>
     * @param inHoldTypeId The Id of the Hold which to apply.
 	 * @param inTargetEntity The Entity which to attach the Hold.
 	 * @param inReference A reference ID to program against (may be null).
 	 * @param inNote A note/comment concerning the application of the Hold (may be null).
 	 * @param inBypassSecurity Whether the privilege check is skipped.
     */
	@Override
	@Deprecated
    @Nullable
    public Flag applyHold(final String inHoldTypeId, final LogicalEntity inTargetEntity, final String inReference,
                          final String inNote,final boolean inBypassSecurity) throws BizViolation {
       return attachOrVetoFlag(inHoldTypeId, inTargetEntity, null, null, true, inReference, inNote,inBypassSecurity);
    }


	@Override
	public Serializable applyHold(final String inFlagTypeId,
			final LogicalEntity inTargetEntity,
			final Guardian inReferencedGuardian,
			final String inReference,
			final String inNote) throws BizViolation{
		Flag flag = attachOrVetoFlag(inFlagTypeId, inTargetEntity, null, inReferencedGuardian, true, inReference, inNote,false);
		return flag == null ? null : flag.getFlagGkey();
	}




	/**
	 * Applies a Hold to a given Serviceable through a referenced Guardian.  A successful application of the Hold
	 * will require that all associated ServiceRules be satisfied.  This routine will also allow the user to
     * associate some suplimentary information with the application of the Hold including:
 	 * <ol>
 	 * <li>a note to expand upon what the hold represents<li>
 	 * <li>a reference Id to any blocked Events<li>
 	 * </ol>
     * @param inFlagTypeId									The Id of the Hold which to apply.
 	 * @param inTargetServiceable							The Serviceable which to attach the Hold.
 	 * @param inReferencedGuardian							The Guardian through which to attach the Hold, may be null.
 	 * @param inReference									A reference ID to program against (may be null).
 	 * @param inNote										A note/comment concerning the application of the Hold (may be null).
 	 * @return												Returns the key of the Hold.
	 * @throws com.talbero.framework.util.BizViolation if a BizRuleViolation is encountered.
	 */
    @Override
    @Nullable
    public Serializable applyGuardedHold(final String inFlagTypeId, final Serviceable inTargetServiceable,
                                           final Guardian inReferencedGuardian, final String inReference,
                                           final String inNote)
					                                                          throws BizViolation {
        Flag flag = attachOrVetoFlag(inFlagTypeId, inTargetServiceable, inReferencedGuardian, null, true, inReference, inNote,false);
        return flag == null ? null : flag.getFlagGkey();
    }


	@Nullable
	private Flag attachOrVetoFlag(final String inFlagTypeId, final LogicalEntity inEntity,
								 final Guardian inReferencedGuardian, Guardian inGuardian, final boolean inHolding, final String inReference, final String inNote, boolean inBypassSecurity)
			throws BizViolation {
		final FlagType flagType = FlagType.findFlagType(inFlagTypeId);
		if (flagType == null) {
			throw BizViolation.create(ServicesPropertyKeys.UNKNOWN_PERMISSION_TYPE, null, inFlagTypeId, inEntity.getLogicalEntityType(), inEntity.getLogEntityId());
		}
		// Desired action on the require action, Flag action on the found flag
		final boolean flagPurposeIsHold = flagType.getFlgtypPurpose() == FlagPurposeEnum.HOLD;
		// The flag type's purpose and the requested action together decide between attaching and
		// vetoing. A hold type with inHolding true, or a permission type with inHolding false,
		// attaches a new flag; the two mixed cases veto existing flags instead. So applyHold on a
		// permission type cancels that permission, and applyPermission on a hold type releases
		// that hold.
		final boolean shouldApplyFlag = flagPurposeIsHold == inHolding;
		//Returns attached flag if required
		Flag returnVal = null;

		if (shouldApplyFlag) {
			 returnVal = attachFlagToEntity(flagType, inEntity, inReferencedGuardian, inReference, inNote, inBypassSecurity);
		} else {
			vetoExistingFlag(flagType, inEntity, inReferencedGuardian, inGuardian, inReference, inNote, inBypassSecurity);
		}
		// If the flag/veto was applied to a Guardian as well as the entity, calculate the flags of the entity, as a vetoed or applied
		// flag might have changed that status.
        inEntity.calculateFlags();

		return returnVal;
	}

	@Nullable
	private Flag attachFlagToEntity(FlagType inFlagType, LogicalEntity inEntity, Guardian inReferencedGuardian, String inReference, String inNote, boolean inBypassSecurity) throws BizViolation {

		if (LOGGER.isInfoEnabled()) {
			LOGGER.info("attachFlagToEntity: type=" + inFlagType + ", entity=" + inEntity + ", referenced guardian=" + inReferencedGuardian);
		}

		// A flag type meant for another entity type is skipped with only an info log; the caller
		// sees null, not an exception.
		if (inFlagType.getFlgtypAppliesTo().equals(inEntity.getLogicalEntityType()) == false) {
			LOGGER.info("attachOrVetoFlag: Trying to apply a flag to entity that has not the correct entityType. Skipping this call.");
			return null;
		}
		// The entity's own refusal to take flags is checked before the privilege check, so it
		// applies even to users who hold the privilege.
		final BizViolation bizViolation = inEntity.verifyApplyFlagToEntityAllowed();
		if (bizViolation != null) {
			throw bizViolation;
		}
		// getFlagTypeSecurityFilter maps ADD_HOLD and GRANT_PERMISSION to the same ADD filter, so
		// passing ADD_HOLD here also covers granting a permission.
		if (inBypassSecurity == false) {
			IDecisionManager decisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
			UserContext userContext = ContextHelper.getThreadUserContext();

			if (userContext == null) {
				throw BizFailure.createProgrammingFailure("Will not process a secured query without a user context.");
			}
			ISecurityFilter securityFilter = getFlagTypeSecurityFilter(FlagActionEnum.ADD_HOLD);
			ISecurableEntity securableEntity = SecurableEntityInstance.valueOf(securityFilter, inFlagType);
			if (!decisionManager.isAllowed(userContext, securableEntity, null)) {
				String actionString;
				if (FlagPurposeEnum.HOLD.equals(inFlagType.getPurpose())) {
					actionString = "add Hold";
				} else {
					actionString = "grant Permission";
				}
				throw BizViolation.create(ServicesPropertyKeys.ADD_FLAG_SECURITY_PRIVILEGE_MISSING,
						null, userContext.getUserId(), actionString, inFlagType.getFlgtypId());
			}			
		}
		Boolean isMultipleAllowed = inFlagType.getFlgtypIsMultipleAllowed();
		isMultipleAllowed = isMultipleAllowed == null ? false : isMultipleAllowed;
		final Collection existingFlags = inFlagType.findMatchingActiveFlags(inEntity, inReferencedGuardian, null, inReference , true);
		if (!existingFlags.isEmpty()) {
			// With multiples allowed and unique reference ids, an existing match (same guardian
			// and same reference) would be a duplicate. A warning goes to the bound message
			// collector, if one exists, and no flag is created. Without unique reference ids,
			// another flag of the same type is simply added.
			if (isMultipleAllowed) {
				boolean checkRefId = inFlagType.getFlgtypIsFlagReferenceIdUnique();
				if (checkRefId) {
					MessageCollector collector = TransactionParms.getBoundParms().getMessageCollector();
					BizViolation violation = BizWarning.create(ServicesPropertyKeys.WARN_HOLD_ALREADY_EXISTS,
							null, inFlagType.getFlgtypId(), inReference);
					if (collector != null) {
						collector.appendMessage(violation);
					}
					return null;
				}
				// Only a flag created when no matching flag existed gets the associated event key
				// for holds, set further below. This additional flag is created and its apply
				// event recorded without that key.
				Flag flag = Flag.createFlag(inFlagType, inEntity, inReferencedGuardian, inReference, inNote);
				recordApplyFlagEvent(inFlagType, inEntity, inNote);
				return flag;
			} else {

				if (LOGGER.isInfoEnabled()) {
					StringBuilder message = new StringBuilder();
					message.append("attachFlag: flags of type <");
					message.append(inFlagType.getFlgtypId());
					message.append("> already exist on entity <");
					message.append(inEntity.getLogEntityId());
					message.append("> with guardian ");
					if (inReferencedGuardian != null) {
						message.append(inReferencedGuardian.getLogEntityId());
					} else {
						message.append("'null'");
					}
					if (inFlagType.getFlgtypIsFlagReferenceIdUnique()) {
						message.append(" and unique referenceid ");
						message.append(inReference);
					}
					LOGGER.info(message.toString());
				}
				return null;
			}
		}
		Flag flag = Flag.createFlag(inFlagType, inEntity, inReferencedGuardian, inReference, inNote);
		// For holds, the key of the latest event of each rule's service type on the entity is
		// stored on the flag. releasePaymentHold later finds billing holds by this key.
		if (FlagPurposeEnum.HOLD.equals(inFlagType.getFlgtypPurpose())) {
			updateFlagAssociatedEventKeyValue(inFlagType, inEntity, flag);
		}
		recordApplyFlagEvent(inFlagType, inEntity, inNote);
		return flag;
	}

	/**
	 * Vetoes the matching active flags on the entity and on its guardians. Unless the security is bypassed,
	 * the user needs the privilege to release the flag type.
     */
    private void vetoExistingFlag(Flag inFlag, FlagType inFlagType, LogicalEntity inEntity, Guardian inReferencedGuardian, Guardian inGuardian,
								  String inReference, String inNote, boolean inBypassSecurity) throws BizViolation {

		// A flag passed in decides the type, and inFlagType is then ignored.
		final FlagType flagType = inFlag != null ? inFlag.getFlagFlagType() : inFlagType;
		if(LOGGER.isInfoEnabled()){
			LOGGER.info("vetoExistingFlag: type=" + flagType + ", entity=" + inEntity + ", referenced guardian=" + inReferencedGuardian);
		}
		// The entity-level violation is computed once here but thrown only inside the per-flag
		// loops, just before a veto would be created. A call that finds nothing to veto therefore
		// does not raise it, and the multiple-allowed branch does not consult it.
		final BizViolation vetoForEntityNotAllowedBV = inEntity.verifyApplyFlagToEntityAllowed();
		if (inBypassSecurity == false) {
			IDecisionManager decisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
			UserContext userContext = ContextHelper.getThreadUserContext();

			if (userContext == null) {
				throw BizFailure.createProgrammingFailure("Will not process a secured query without a user context.");
			}

			// Releasing a hold and cancelling a permission are both guarded by the same REMOVE
			// filter; only the message text differs by purpose.
			ISecurityFilter securityFilter = getFlagTypeSecurityFilter(FlagActionEnum.RELEASE_HOLD);
			ISecurableEntity securableEntity = SecurableEntityInstance.valueOf(securityFilter, flagType);
			if (!decisionManager.isAllowed(userContext, securableEntity, null)) {
	            String actionString;
	            if (FlagPurposeEnum.HOLD.equals(flagType.getPurpose())) {
	                actionString = "release Hold";
	            } else {
	                actionString = "cancel Permission";
	            }
				throw BizViolation.create(ServicesPropertyKeys.VETO_FLAG_SECURITY_PRIVILEGE_MISSING,
						null, userContext.getUserId(), actionString, flagType.getFlgtypId());
			}			
		}
        boolean somethingVetoed = false;
		// First Veto the Entity ITSELF.
		final Collection nonVetoedFlags;
		// A flag passed in is vetoed on its own, skipping the search by guardian and reference.
		if (inFlag != null) {
			//Flag was already found, so proceed directly
			 nonVetoedFlags = Collections.singletonList(inFlag);
		} else  {
			nonVetoedFlags = flagType.findMatchingActiveFlags(inEntity, inReferencedGuardian, null, inReference , true);
		}

		Boolean isMultipleAllowed = flagType.getFlgtypIsMultipleAllowed();
		isMultipleAllowed = isMultipleAllowed == null ? false : isMultipleAllowed;
		// When a type that disallows multiples has several matches, all of them are vetoed and a
		// warning is logged.
		if (nonVetoedFlags.size() > 1 && !isMultipleAllowed) {
			LOGGER.warn("applyVeto: More than one Flag exists for <" + inEntity + " of type " +
					flagType.getFlgtypId() + ".  All will be vetoed.");
		}

		boolean isReferenceUnique = flagType.getFlgtypIsFlagReferenceIdUnique();
		// This applies when multiples or unique reference ids are in play, nothing matched the
		// given reference, and the type still has active flags on the entity. In that case the
		// reference id does not match, and a warning is thrown instead of silently vetoing
		// nothing. The check is skipped when a flag was passed in directly.
		if ((isMultipleAllowed || isReferenceUnique) && nonVetoedFlags.size() < 1 && inFlag == null) {
			Collection<Flag> activeFlags = Flag.findActiveFlagsForEntity(flagType, inEntity, inReferencedGuardian);
			if (!activeFlags.isEmpty()) {
				throw BizWarning.create(ArgoPropertyKeys.RELEASE_REF_ID_DOES_NOT_MATCH_WITH_HOLD_REF_ID, null);
			}
		}
        if (!nonVetoedFlags.isEmpty()) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("vetoExistingFlag: found <" + nonVetoedFlags.size() +
                        "> flags to veto.");
            }
			// With multiples allowed, each call vetoes exactly one flag. The list is sorted by
			// applied date ascending and the earliest flag is taken. With flags applied at 08:00
			// and 10:00, the first call vetoes the 08:00 flag and a second call is needed for the
			// 10:00 one.
			if (isMultipleAllowed) {
				List<Flag> flagList = new ArrayList<Flag>(nonVetoedFlags);
				Collections.sort(flagList, _sortByFlagAppliedDate);
				Flag flag = flagList.get(0);
				createVeto(flag, inReference, inEntity, inNote);
				somethingVetoed = true;
			} else {
				for (Object nonVetoedFlag : nonVetoedFlags) {
					if (vetoForEntityNotAllowedBV != null) {
						throw vetoForEntityNotAllowedBV;
					}
					final Flag flag = (Flag) nonVetoedFlag;
					createVeto(flag, inReference, inEntity, inNote);
					somethingVetoed = true;
				}
			}
        }

		// Now Veto the entities Guardians
		if (inEntity instanceof Serviceable) {
			final List guardians;
			// An explicit guardian replaces the entity's own guardian list for this step.
			if (inGuardian != null) {
				guardians = new ArrayList();
				guardians.add(inGuardian);
			} else {
				guardians = ((Serviceable) inEntity).getGuardians();
			}
			if (!guardians.isEmpty()) {
				for (Object guardianObj : guardians) {
					LogicalEntity guardian = (LogicalEntity) guardianObj;
					// A guardian's flags are looked up with this entity as the considered
					// serviceable. The veto created below records this entity, not the guardian,
					// as its applied-to target, so the guardian's flag stays active for the other
					// entities it guards.
					final Collection nonVetoedGuardianFlags = flagType.findMatchingActiveFlags(guardian, null, (Serviceable) inEntity, inReference , true);
					for (final Iterator flagsIt = nonVetoedGuardianFlags.iterator(); flagsIt.hasNext();) {
						if (vetoForEntityNotAllowedBV != null) {
							throw vetoForEntityNotAllowedBV;
						}
						final Flag flag = (Flag) flagsIt.next();
						createVeto(flag, inReference, inEntity, inNote);
						somethingVetoed = true;
					}
				}
			}
		}

        // The veto event is recorded only if at least one veto was created; otherwise the call
        // only logs.
        if (!somethingVetoed) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("Hold/Permission of type " + flagType.getFlgtypId() +
                        " is not set for " + inEntity.getLogicalEntityType() + " " +
                        inEntity.getLogEntityId() +
                        " or any of its guardians. Release/cancel not possible.");
            }
        } else {
            recordVetoFlagEvent(flagType, inEntity, inNote);
        }
    }
	private void vetoExistingFlag(FlagType inFlagType, LogicalEntity inEntity, Guardian inReferencedGuardian,
								  Guardian inGuardian, String inReference, String inNote, boolean inBypassSecurity) throws BizViolation {
		vetoExistingFlag(null, inFlagType, inEntity, inReferencedGuardian, inGuardian, inReference, inNote, inBypassSecurity);
	}

	private void createVeto(Flag inFlag, String inReference, LogicalEntity inEntity, String inNote) {
			final String userId = ContextHelper.getThreadExternalUserId();
			final Date appliedDate = ArgoUtils.timeNow();
			final LogicalEntityEnum appliedToClass = inEntity.getLogicalEntityType();
			// The primary key is cast to Long, so the vetoed entity's key must be a Long.
			final Long appliedToPrimaryKey = (Long) inEntity.getPrimaryKey();
			final String appliedToNaturalKey = inEntity.getLogEntityId();
		createVeto(inFlag, inReference, inNote, userId, appliedDate, appliedToClass, appliedToPrimaryKey,
				appliedToNaturalKey);
	}

	/**
	 * Creates and saves a veto for the given flag and adds it to the vetoes of the flag.
	 *
	 * @return {@link Veto}
	 */

	private Veto createVeto(Flag inFlag, String inReference, String inNote, String inUserId, Date inAppliedDate,
							LogicalEntityEnum inAppliedToClass, Long inAppliedToPrimaryKey, String inAppliedToNaturalKey) {
		// The new veto is saved and also added to the flag's veto set, which is created if absent.
		// The flag is then saved, so later checks on this flag in the same session see the veto.
		final Veto inVeto = new Veto();
		inVeto.setVetoAppliedBy(inUserId);
		inVeto.setVetoAppliedDate(inAppliedDate);
		inVeto.setVetoBlockedFlag(inFlag);
		inVeto.setVetoReferenceId(inReference);
		inVeto.setVetoNote(inNote);
		inVeto.setVetoAppliedToClass(inAppliedToClass);
		inVeto.setVetoAppliedToPrimaryKey(inAppliedToPrimaryKey);
		inVeto.setVetoAppliedToNaturalKey(inAppliedToNaturalKey);
		_hibernateApi.save(inVeto);

		// Add the new veto object to flag veto collection.
		Set vetoes = inFlag.getFlagVetos();
		if (vetoes == null) {
			vetoes = new HashSet();
		}
		vetoes.add(inVeto);
		inFlag.setFlagVetos(vetoes);
		_hibernateApi.save(inFlag);

		return inVeto;
	}

	/**
	 *  Creates a saved copy of the given {@link Veto}.
	 *
	 * @param inVeto the veto to copy
	 * @return the new veto
	 */
	protected Veto cloneVeto(Veto inVeto) {
		// The copy keeps the original user and applied date rather than the current ones. It is a
		// new row that blocks the same flag until the caller repoints it.
		return createVeto(inVeto.getVetoBlockedFlag(), inVeto.getVetoReferenceId(), inVeto.getVetoNote(),
				inVeto.getVetoAppliedBy(), inVeto.getVetoAppliedDate(), inVeto.getVetoAppliedToClass(),
				inVeto.getVetoAppliedToPrimaryKey(), inVeto.getVetoAppliedToNaturalKey());
	}

	/**
	 * This routine applies or vetoes a flag depending on the purpose of its FlagType,
	 * and allows for the specification of an explicit Guardian as opposed to leaving it
	 * implied by the rules.
	 *
	 * @param inFlagTypeId         The Id of the FlagType which to apply.
	 * @param inTargetServiceable  The Serviceable (or a Guardian thereof) to which to apply the FlagType.
	 * @param inReferencedGuardian The Guardian to which to support the application of the FlagType.
	 * @param inReference          A Reference Id associated with the application of the FlagType.
	 * @param inNote               A comment concerning the application of the FlagType.
	 * @throws com.talbero.framework.util.BizViolation if a BizRuleViolation arises.
	 */
	@Override
	public void applyFlag(String inFlagTypeId,
						  Serviceable inTargetServiceable,
						  Guardian inReferencedGuardian,
						  String inReference,
						  String inNote)
			throws BizViolation {
		FlagType flagType = FlagType.findFlagType(inFlagTypeId);
		if (flagType == null) {
			throw BizFailure.create("Unknown FlagTypeId: " + inFlagTypeId);
		}
		// inHolding is taken from the flag type's own purpose, so attachOrVetoFlag always sees
		// matching values here. This method therefore only ever attaches and never vetoes.
		final boolean isHold = FlagPurposeEnum.HOLD.equals(flagType.getFlgtypPurpose());
		attachOrVetoFlag(inFlagTypeId, inTargetServiceable, inReferencedGuardian, null, isHold, inReference, inNote,false);
	}

	/**
	 * This routine will answer the qurey thast asks if a particular Serviceable
	 * has a particular Flag on it.  It is the responsibility of the caller to
	 * supply the exact criteria that will need to be met for the given Flag
	 * to exist.  Based upon the information given, this routine will either answer
	 * true (the Flag exists) or false (the Flag does not exist).  This routine
	 * will not cause any manipulation of the entities or Flags involved.  It
	 * is a simple inspective measurement.
	 *
	 * @param inFlagTypeId           The Id of the FlagType being tested.
	 * @param inTargetEntity         The entity at which to test for the Flag.
	 * @param inReferencedGuardian   The guardian through which to apply the Flag
	 * @param inConsideredServiceable If one wishes to consider the Flags that
	 *                                could be applied through given Guardians
	 *                                then the Serviceable upon which to consider
	 *                                the application of the Flag should be supplied.
	 *                                Otherwise, it should be null.
	 * @param inReference            The reference Id of the Flag.
	 * @return True if the Flag exists, false otherwise.
	 */
	@Override
	public boolean isEntityFlaggedWith(String inFlagTypeId,
									   LogicalEntity inTargetEntity,
									   Guardian inReferencedGuardian,
									   Serviceable inConsideredServiceable, String inReference) {


		FlagType flagType = FlagType.findFlagType(inFlagTypeId);

		if (flagType == null) {
			// A nonexistent FlagTypeId is answered with false without logging.
			return false;
		}
		final Collection nonVetoedFlags = flagType.findMatchingActiveFlags(inTargetEntity, inReferencedGuardian,
				inConsideredServiceable, inReference,
				true);

		// Any matching flag without a veto makes this true.
		return !nonVetoedFlags.isEmpty();
	}


	/**
	 * This routine returns the ReferenceId for the most recently applied active Flag (i.e. one that is not vetoed)
	 * of the Flag type indicated in the input parameters, on the passed in Logical Entity
	 * (directly or through its Guardians).  If no Flags of the Flag Type are found then null will be returned.
	 * 
	 * @param inFlagTypeId           The Id of the FlagType being tested.
	 * @param inTargetEntity         The entity at which to test for the Flag.
	 * @return The ReferenceId of the most recently applied active Flag of the indicated Flag Type.
	 *          If no such Flag exists, then null is returned.
	 */
	@Override
	@Nullable
	public String getFlagReferenceIdForEntity(String inFlagTypeId, LogicalEntity inTargetEntity) {

		if (inTargetEntity == null) {
			if (LOGGER.isInfoEnabled()){
				LOGGER.info("ServicesManager.getFlagReferenceIdForEntity: inTargetEntity is null. Returning null as reference id.");
			}
			return null;
		}

		FlagType flagType = FlagType.findFlagType(inFlagTypeId);

		if (flagType == null) {
			LOGGER.warn("ServicesManager.getFlagReferenceIdForEntity: Entered FlagTypeId does not match to an existing FlagType! Returning null as reference id.");
			return null;
		}
		// The type of the first rule alone picks the lookup strategy, even if other rules for this
		// entity type and flag type are of another kind. Guardian paths are still collected from
		// all rules.
		final Collection rules = ServiceRule.findActiveServiceRuleForEntityTypeAndFlagType(inTargetEntity.getLogicalEntityType(), flagType);

		if (rules == null || rules.isEmpty()) {
			return null;
		}

		Iterator iterator = rules.iterator();
		ServiceRule rule = (ServiceRule)iterator.next();
		ServiceRuleTypeEnum srvrulRuleType = rule.getSrvrulRuleType();

		Flag flag = null;

		if (ServiceRuleTypeEnum.SIMPLE_HOLD.equals(srvrulRuleType) || ServiceRuleTypeEnum.SIMPLE_PERMISSION.equals(srvrulRuleType)) {
			final List nonVetoedFlags = Flag.findActiveFlagsForEntity(flagType, inTargetEntity, null);
			if (nonVetoedFlags == null || nonVetoedFlags.isEmpty()) {
				return null;
			}
			flag = (Flag)nonVetoedFlags.get(0);
		} else {
			List pathToGuardians = getPossiblePathToGuardiansFromRules(rules);
			List latestFlags = new ArrayList();

			for ( Object pathToGuardian : pathToGuardians )
			{
				String path = (String)pathToGuardian;
				MetafieldId pathId = MetafieldIdFactory.valueOf(path);
				// The path may resolve to one Guardian or a Collection of them. Any other value,
				// or null, contributes nothing.
				Object guardianObject = inTargetEntity.getField(pathId);

				if (guardianObject == null) {
					continue;
				}

				List guardians = new ArrayList();

				if (guardianObject instanceof Guardian) {
					guardians.add((Guardian)guardianObject);
				} else if (guardianObject instanceof Collection) {
					guardians.addAll((Collection)guardianObject);
				}

				for (Object guardianObj : guardians) {
					Guardian guardian = (Guardian)guardianObj;

					List nonVetoedFlags;

					// For rules on the guardian, the flag sits on the guardian itself. For guarded
					// rules, it sits on the target and references the guardian.
					if (ServiceRuleTypeEnum.HOLD_ON_GUARDIAN.equals(srvrulRuleType) || ServiceRuleTypeEnum.PERMISSION_ON_GUARDIAN.equals(srvrulRuleType) )	{
						nonVetoedFlags = Flag.findActiveFlagsForEntity(flagType, guardian, null);
					} else {
						nonVetoedFlags = Flag.findActiveFlagsForEntity(flagType, inTargetEntity, guardian);
					}

					if (nonVetoedFlags != null && !nonVetoedFlags.isEmpty()) {
						// Only the first flag returned per guardian takes part in the final
						// comparison.
						latestFlags.add(nonVetoedFlags.get(0));
					}
				}
			}

			if (!latestFlags.isEmpty()) {
				Collections.sort(latestFlags, new FlagComparatorByDate());
				flag = (Flag)latestFlags.get(0);
			}

		}

		return flag != null ? flag.getFlagReferenceId() : null;
	}

	private List getPossiblePathToGuardiansFromRules(Collection inRules) {
		List pathToGuardians = new ArrayList();

		if (inRules == null || inRules.isEmpty()) {
			return pathToGuardians;
		}

		for ( Iterator iterator = inRules.iterator(); iterator.hasNext(); )
		{
			ServiceRule serviceRule = (ServiceRule)iterator.next();
			String path = serviceRule.getSrvrulPathToGuardian();

			if (path != null) {
				pathToGuardians.add(path);
			}
		}

		return pathToGuardians;
	}


	/**
     * This routine returns the active Flags on a LogicalEntity.
     *
     * @param inLogicalEntity The logical entity for which to return the active flags.
     * @return An array of Ids being the FlagTypes of the active Flags on the entity.
     */
    @Override
    public String[] getActiveFlagIds(final LogicalEntity inLogicalEntity) {
        // One entry per active flag, so a type with several active flags appears several times in
        // the array.
        final Collection activeFlags = FlagType.findActiveFlagsOnEntity(inLogicalEntity);
        final String[] flagIds = new String[activeFlags.size()];
        int i = 0;
        for (Object activeFlag : activeFlags) {
            final Flag flag = (Flag) activeFlag;
            flagIds[i++] = flag.getFlagFlagType().getFlgtypId();
        }
        return flagIds;
    }


	/**
	 * This routine is to copy active Hold/Permissions from one Logical Entity to another.
	 * Useful in cases where a transition for the big entity actually means the clased materialized entuty
	 * (e.g. unit vanning).
	 *
	 * @param inCopyFrom The entity where Flags will be copied from. After this call the Flags will still remain on
	 *                   this entity (i.e. this will not mean they are "moved").
	 * @param inCopyTo   The entity where the Flags will be copied to.
	 * @throws BizViolation if the entity types do not match
	 */
	@Override
	public void copyActiveFlags(final LogicalEntity inCopyFrom, final LogicalEntity inCopyTo) throws BizViolation {
		copyActiveFlags(inCopyFrom, inCopyTo, null);
	}

	@Override
	public void copyActiveFlags(final LogicalEntity inCopyFrom,
								final LogicalEntity inCopyTo,
								final FunctionalAreaEnum inFunctionalArea) throws BizViolation {
		copyActiveFlags(inCopyFrom, inCopyTo, inFunctionalArea, Boolean.valueOf(false), null, Boolean.valueOf(false));
	}

	/**
	 * This routine is to copy active Hold/Permissions from one Logical Enitity to another.
	 * Useful in cases where a transition for the big entity actually means the clased materialized entuty
	 * (e.g. unit vanning).
	 *
	 * @param inCopyFrom     The entity where Flags will be copied from. After this call the Flags will still remain on
	 *                       this entity (i.e. this will not mean they are "moved").
	 * @param inCopyTo       The entity where the Flags will be copied to.
	 * @param inFunctionalArea The functional area associated to the event, used to filter the Holds
	 * @param inUseFlagTypeFilters Whether the Flags are filtered by flag type list or strip event.
	 * @param inFlagTypeList The flag type ids to copy, may be null.
	 * @param inIsStripEvent Whether only Flags with a rule for the cargo strip event are copied.
	 * @throws BizViolation if the entity types do not match
	 */
	@Override
	public void copyActiveFlags(final LogicalEntity inCopyFrom,
								final LogicalEntity inCopyTo,
								final FunctionalAreaEnum inFunctionalArea,
								final Boolean inUseFlagTypeFilters,
								final List<String> inFlagTypeList,
								final Boolean inIsStripEvent) throws BizViolation {
		// Source and target must have the same logical entity type; the flags also remain on the
		// source.
		if (inCopyFrom.getLogicalEntityType().equals(inCopyTo.getLogicalEntityType()) == false) {
			throw BizViolation.create(
					ServicesPropertyKeys.COPY_FLAGS_ENTITY_MISSMATCH,
					null, inCopyFrom.getLogicalEntityType(),
					inCopyTo.getLogicalEntityType());
		}
		final Collection flags = FlagType.findActiveFlagsOnEntity(inCopyFrom);
		for (Object flagObj : flags) {
			Flag flag = (Flag) flagObj;
			if (inFunctionalArea != null) {
				if (!checkAffectedEventTypesHasFunctionalArea(inCopyFrom, flag, inFunctionalArea)) {
					continue;
				}
			}
			// With filtering on, a non-empty type id list decides alone. With a null or empty
			// list, a flag is copied only when inIsStripEvent is true and one of its type's active
			// rules is for the cargo strip event. Filtering on, with an empty list and no strip
			// event, copies nothing.
			if (inUseFlagTypeFilters) {
				if (inFlagTypeList != null && !inFlagTypeList.isEmpty()) {
					final String flagTypeId = flag.getFlagFlagType().getId();
					if (!inFlagTypeList.contains(flagTypeId)) {
						continue;
					}
				} else {
					if (!isCargoStripEventForHold(inIsStripEvent, flag)) {
						continue;
					}
				}

			}
			// A guarded flag keeps its guardian on the copy if the guardian still loads; otherwise
			// it is copied without one.
			final Long guardianKey = flag.getFlagGuardianPrimaryKey();
			Guardian guardian = null;
			if (guardianKey != null) {
				final LogicalEntityEnum guardianClass = flag.getFlagGuardianClass();
				guardian = (Guardian) _hibernateApi.get(guardianClass.getDomainClass(), guardianKey);
				if (guardian == null) {
					LOGGER.warn("Moving guarded flag where guardian no longer seems to exist! applying flag without a guardian...");
				}
			}
			// Copies are made with security bypassed and follow attachFlagToEntity's rules. A type
			// that disallows multiples is not duplicated if the target already has it, the apply
			// event is recorded, and vetoes on the source are not carried over. calculateFlags is
			// not called on the target here.
			attachFlagToEntity(flag.getFlagFlagType(), inCopyTo, guardian, flag.getFlagReferenceId(), flag.getFlagNote(), 
					true);
		}
	}

	private static Boolean isCargoStripEventForHold(final Boolean inIsStripEvent, final Flag inFlag) {
		Boolean foundRuleForStrip = false;
		if (inFlag != null && inIsStripEvent) {
			final Collection rules = ServiceRule.findActiveServiceRuleForFlagType(inFlag.getFlagFlagType());
			if (rules != null && !rules.isEmpty()) {
				Iterator rulesItr = rules.iterator();
				while (rulesItr.hasNext()) {
					final ServiceRule rule = (ServiceRule) rulesItr.next();
					if (EventEnum.CARGO_STRIP.getId().equals(rule.getSrvrulServiceType().getId())) {
						foundRuleForStrip = true;
					}
				}
			}
			return foundRuleForStrip;
		}
		return false;
	}

	private boolean checkAffectedEventTypesHasFunctionalArea(final LogicalEntity inEntity,
															 final Flag inFlag,
															 final FunctionalAreaEnum inFunctionalArea) {
		// The entity is passed as its own flag target with no guardian info, so only simple rules
		// and guardian rules can contribute. When a functional area is given, flags governed only
		// by guarded rules never match here and are not copied.
		final Collection affectedEventTypes = getEventTypesAffectedByFlagType(
				inEntity,
				inFlag.getFlagFlagType().getFlgtypId(),
				inEntity.getLogicalEntityType(),
				inEntity.getPrimaryKey(),
				null, // not a guarded flag
				null);
		if (affectedEventTypes != null && !affectedEventTypes.isEmpty()) {
			final Iterator it = affectedEventTypes.iterator();
			while (it.hasNext()) {
				final EventType eventType = (EventType) it.next();
				if (inFunctionalArea.equals(eventType.getEvnttypeFunctionalArea())) {
					return true;
				}
			}
		}
		return false;
	}


	/**
    * This routine will inquire of the state of a given EventType on a
    * Serviceable, i.e. whether an Event of the given EventType has been
    * recorded against the given Serviceable.
    * @param inEventType The EventType which is being tested.
    * @param inTargetServiceable The Serviceable to test the EventType against.
    * @return A boolean indicating if the EventType has been applied.
    */
	@Override
	public boolean hasEventTypeBeenRecorded(IEventType inEventType,
										 Serviceable inTargetServiceable) {
		final EventType resolvedEventType = EventType.resolveIEventType(inEventType);
		return getSem().hasEventTypeBeenApplied(resolvedEventType, inTargetServiceable);
	}


	@Override
	@Nullable
	public Date getMostRecentTimeForEvent(final IEventType inEventType, final Serviceable inTargetServiceable) {
		final Event event = (Event) getMostRecentEvent(inEventType, inTargetServiceable);
		return event == null ? null : event.getEventTime();
	}

	@Override
	@Nullable
	public IEvent getMostRecentEvent(final IEventType inEventType, final Serviceable inTargetServiceable) {
		final EventType resolvedEventType = EventType.resolveIEventType(inEventType);
		return getSem().getMostRecentEventByType(resolvedEventType, inTargetServiceable);
	}

	/**
	 * Converts the flag to an impediment.
	 *
	 * @param inFlagGkey Flag Gkey
	 * @return ServiceImpediment an impediment.
	 */
	@Override
	public IImpediment convertToImpediment(Serializable inFlagGkey) {
		final Flag flag = Flag.hydrate(inFlagGkey);
		return new ServiceImpediment(flag, flag.getAffectedEntity());
	}

	@Override
	public IImpediment convertToImpediment(Serializable inFlagGkey, LogicalEntity inLogicalEntity) {
		final Flag flag = Flag.hydrate(inFlagGkey);
		return new ServiceImpediment(flag, inLogicalEntity);
	}

	/**
	 * This routine will purge Entity upon which Events were applied including all related
	 * Events and actions.  This will include Holds, Permissions and Vetoes.  These
	 * are nonreversible actions and thus should be applied with caution.
	 *
	 * @param inTargetLogicalEntity The LogicalEntity to purge.
	 *
	 */
	@Override
	public void purgeEventAndFlagHistory(LogicalEntity inTargetLogicalEntity) {
		//Delete all Holds, Permissions and Vetoes
		purgeHoldsAndPermissions(inTargetLogicalEntity);
		// Flags and vetoes are purged for any entity, but events only for a Serviceable.
		if (inTargetLogicalEntity instanceof Serviceable) {
			getSem().purgeEvents((Serviceable) inTargetLogicalEntity);
		}
	}

	/**
	 *  This routine will delete all events of the entered EventType that have
	 *  been applied to the given Serviceable and occurred after the event of the same type that has been applied last.
	 *
	 * @param inEventType The unresolved IEventType to purge.
	 * @param inServicedEntity The Serviceable on which to purge the Events.
	 * @param inOutDeletedEventKeys An in/out paremeter of Keys of Events that have been purged. May be null.
	 */
	@Override
	public void purgeAllEventsAfterLastOccurrence(IEventType inEventType, Serviceable inServicedEntity,
												  Collection<Serializable> inOutDeletedEventKeys) {
		final EventType resolvedEventType = EventType.resolveIEventType(inEventType);
		getSem().purgeAllEventsAfterLastOccurrence(resolvedEventType, inServicedEntity, inOutDeletedEventKeys);
	}

	/**
	 *  This routine will delete all events of the entered EventTypes that have
	 *  been applied to the given Serviceable and occurred after the event of the same types that has been applied last.
	 *
	 * @param inEventTypeIds The ID's of the EventType to purge.
	 * @param inServicedEntity The Serviceable on which to purge the Events.
	 * @param inOutDeletedEventKeys An in/out paremeter of Keys of Events that have been purged. May be null.
	 */
	@Override
	public void purgeEventsAfterLastOccurrence(String[] inEventTypeIds, Serviceable inServicedEntity,
											   Collection<Serializable> inOutDeletedEventKeys) {
        purgeEventsAfterLastOccurrence(inEventTypeIds, inServicedEntity, inOutDeletedEventKeys, null);
	}

    @Override
    public void purgeEventsAfterLastOccurrence(String[] inEventTypeIds, Serviceable inServicedEntity,
                                               Collection<Serializable> inOutDeletedEventKeys, Facility inFacility) {
        final DomainQuery dq = QueryUtils.createDomainQuery("EventType")
				.addDqPredicate(PredicateFactory.in(ServicesField.EVNTTYPE_ID, inEventTypeIds));
		final Serializable[] eventTypeGkeys = _hibernateApi.findPrimaryKeysByDomainQuery(dq);
        // Event type ids are turned into keys first, and ids with no matching event type drop out
        // of the query.
        getSem().purgeEventsAfterLastOccurrence(eventTypeGkeys, inServicedEntity, inOutDeletedEventKeys, inFacility);
	}

	/**
	 * Returns the EventTypes that are potentially affected by the Flag Type.
	 *
	 * @param inLogicalEntity     The Logical Entity for which to find all of the affected EventTypes.
	 * @param inFlagTypeId       The ID of the FlagType.
	 * @param inFlagAppliedToEntity The type of entity for which the Flag is applied to (the actual target entity,
	 *                              which may or may not be the same as the entity on which the Flag has been applied
	 *                              to, which is what is bing passed as the first argument in this method).
	 * @param inFlagAppliedToKey The Entity key of the entity for which the Flag is applied to (the actual target entity,
	 *                              which may or may not be the same as the entity on which the Flag has been applied
	 *                              to, which is what is bing passed as the first argument in this method).
	 * @param inFlagGuardianEntity The type of the guardian of the Flag, may be null.
	 * @param inFlagGuardianKey    The key of the guardian of the Flag, may be null.
	 * @return A Collection of IEventType instances.
	 */
	@Override
	public Collection getEventTypesAffectedByFlagType(final LogicalEntity inLogicalEntity,
													  final String inFlagTypeId,
													  final LogicalEntityEnum inFlagAppliedToEntity,
													  final Serializable inFlagAppliedToKey,
													  final LogicalEntityEnum inFlagGuardianEntity,
													  final Serializable inFlagGuardianKey) {
		if (inLogicalEntity == null) {
			throw BizFailure.create("getEventTypesAffectedByFlagType: routine called with logicalEntity null");
		}
		if (inFlagTypeId == null || inFlagAppliedToEntity == null || inFlagAppliedToKey == null) {
			throw BizFailure.create(
					"getEventTypesAffectedByFlagType: routine called with " +
							"flagTypeId, flagAppliedToEntity or flagAppliedToKey null");
		}
		// A set, so an event type affected through several rules appears once.
		final Collection affectedEventTypes = new HashSet();

        // Ids of the form "Req Event: <event type id>" stand for a missing prerequisite event, not
        // a flag type. For "Req Event: X", the rules that have X as their prerequisite are used,
        // filtered to those applying to the entity. An unknown X yields an empty result.
        if (inFlagTypeId.startsWith("Req Event: ")) {

            final String eventTypeId = inFlagTypeId.substring("Req Event: ".length());
            final EventType eventType = EventType.findEventType(eventTypeId);
            if (eventType != null) {

                final Collection rules = findRulesForPrerequisiteEventType(eventType);
                for (final Iterator ruleIt = rules.iterator(); ruleIt.hasNext();) {
                    final ServiceRule rule = (ServiceRule) ruleIt.next();
                    if (rule.appliesToEntity(inLogicalEntity)) {
                        affectedEventTypes.add(rule.getSrvrulServiceType());
                    }
                }
            }

        } else {

            // Guardian info counts only when both the guardian class and the guardian key are
            // given.
            final boolean hasGuardianInfo = inFlagGuardianEntity != null && inFlagGuardianKey != null;
            final boolean entityIsAppliedToKey = inLogicalEntity.getPrimaryKey().equals(inFlagAppliedToKey);
            final boolean entityIsAppliedToEntity = inLogicalEntity.getLogicalEntityType().equals(inFlagAppliedToEntity);

            // An unknown flag type id yields no rules and therefore an empty result.
            final FlagType flagType = FlagType.findFlagType(inFlagTypeId);
            final Collection rules = findRulesForFlagType(flagType);
            for (final Iterator ruleIt = rules.iterator(); ruleIt.hasNext();) {
                final ServiceRule rule = (ServiceRule) ruleIt.next();
                final boolean isGuardedRuleType = ServiceRuleTypeEnum.HOLD_ON_GUARDED.equals(rule.getSrvrulRuleType()) || ServiceRuleTypeEnum.PERMISSION_ON_GUARDED.equals(rule.getSrvrulRuleType());
                final boolean isGuardianRuleType = ServiceRuleTypeEnum.HOLD_ON_GUARDIAN.equals(rule.getSrvrulRuleType()) || ServiceRuleTypeEnum.PERMISSION_ON_GUARDIAN.equals(rule.getSrvrulRuleType());
                final boolean isSimpleRuleType = ServiceRuleTypeEnum.SIMPLE_HOLD.equals(rule.getSrvrulRuleType()) || ServiceRuleTypeEnum.SIMPLE_PERMISSION.equals(rule.getSrvrulRuleType());
                // Guarded rules count only with full guardian info, and only when the given entity
                // is itself the flag's target by both key and type.
                if (isGuardedRuleType) {
                    if (hasGuardianInfo && entityIsAppliedToKey && entityIsAppliedToEntity) {
                        if (appliesToEntity(inLogicalEntity, rule)) {
                            affectedEventTypes.add(rule.getSrvrulServiceType());
                        }
                    }
                } else if (isGuardianRuleType && hasGuardianInfo == false) {
                    // Only add this directly if path is valid for the entity
                    if (entityIsAppliedToKey && inLogicalEntity instanceof Guardian && entityIsAppliedToEntity
                            && isPathValidForGuardian((Guardian) inLogicalEntity, rule)) {
                        affectedEventTypes.add(rule.getSrvrulServiceType());
                    } else if (Guardian.class.isAssignableFrom(inFlagAppliedToEntity.getDomainClass())) {
                        // This branch is reached when the entity is not itself the flag's target
                        // guardian. The rule still counts when the flag's target class is a
                        // Guardian domain class and both the rule and its event type filter apply
                        // to this entity.
                        if (appliesToEntity(inLogicalEntity, rule)) {
                            affectedEventTypes.add(rule.getSrvrulServiceType());
                        }
                    }
                } else if (isSimpleRuleType && hasGuardianInfo == false) {
                    // Simple rules count only for the flag's own target, matched by both key and
                    // entity type.
                    if (entityIsAppliedToKey && entityIsAppliedToEntity) {
                        if (appliesToEntity(inLogicalEntity, rule)) {
                            affectedEventTypes.add(rule.getSrvrulServiceType());
                        }
                    }
                }

            }
        }

		return affectedEventTypes;
	}

    /**
     * This routine returns the ids of the released Holds and the granted Permissions on a LogicalEntity.
     *
     * @param inLogicalEntity The logical entity for which to return the vetoed flags.
     * @return An array of Ids being the FlagTypes of the vetoed flags on the entity.
     */
    @Override
    public String[] getVetoedFlagIds(final LogicalEntity inLogicalEntity) {
        Set<String> vetoedIds = new HashSet<String>();

        // Released hold ids and granted permission ids are merged into one set, so a type id
        // appears once even if both apply.
        addReleasedOrGrantedFlagIds(vetoedIds,getReleasedHoldIds(inLogicalEntity));
        addReleasedOrGrantedFlagIds(vetoedIds,getGrantedPermissionIds(inLogicalEntity));

        final String[] flagIds = new String[vetoedIds.size()];
        int i = 0;
        for (String id : vetoedIds) {
            flagIds[i++] = id;
        }
        return flagIds;
    }

    public void addReleasedOrGrantedFlagIds(final Set<String> inOutVetoIds, final Set<String> inVetoedHoldsOrGrantedPerms) {
        if (inVetoedHoldsOrGrantedPerms != null && !inVetoedHoldsOrGrantedPerms.isEmpty()) {
            for (String holdId : inVetoedHoldsOrGrantedPerms) {
                inOutVetoIds.add(holdId);
            }
        }
    }

    /**
	 * Returns the ids of the released Holds and granted Permissions of the entity and of the given guardians.
	 * @param inGuardians the guardians to consider
	 * @param inAppliesToEntity the entity to consider
	 * @return Set<String>
	 */
	@Override
	public Set<String> getVetoedFlagIds(Guardian[] inGuardians, LogicalEntity inAppliesToEntity) {
		// The entity's own released or granted ids come first, then each guardian's in array
		// order, with repeats dropped.
		Set<String> impediments = new LinkedHashSet<String>();
		String[] flagIds = getVetoedFlagIds(inAppliesToEntity);
		if (flagIds != null) {
			impediments.addAll(Arrays.asList(flagIds));
		}

		for (Guardian guardian : inGuardians) {
			String[] vetoedFlagIds = getVetoedFlagIds(guardian);
			if (vetoedFlagIds != null) {
				impediments.addAll(Arrays.asList(vetoedFlagIds));
			}
		}
		return impediments;
	}

    public Set<String> getGrantedPermissionIds(final LogicalEntity inLogicalEntity) {
        Set<String> vetoIds = new HashSet<String>();

        final Collection<Flag> grantedPermissions = FlagType.findActiveFlagsOnEntity(inLogicalEntity);
		for (Flag grantedPremission : grantedPermissions) {
			if (FlagPurposeEnum.PERMISSION.equals(grantedPremission.getFlagFlagType().getPurpose())) {
				// A permission counts as granted only if it has no veto recorded for this entity.
				if (grantedPremission.getVetoesForEntity(inLogicalEntity).isEmpty()) {
					vetoIds.add(grantedPremission.getFlagFlagType().getFlgtypId());
				}
			}
        }

        return vetoIds;

    }


    public Set<String> getReleasedHoldIds(final LogicalEntity inLogicalEntity) {
        Set<String> vetoIds = new HashSet<String>();

        final Collection<Veto> releasedHolds = getVetoedHolds(inLogicalEntity);
        for (Veto veto : releasedHolds) {
            if(FlagPurposeEnum.HOLD.equals(veto.getVetoBlockedFlag().getFlagFlagType().getPurpose())) {
                vetoIds.add(veto.getVetoBlockedFlag().getFlagFlagType().getFlgtypId());
            }
        }

        return vetoIds;
    }

    public Collection<Veto> getVetoedHolds(LogicalEntity inLogicalEntity) {
        final MetafieldId flagTypeId = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.FLAG_FLAG_TYPE, ServicesField.FLGTYP_ID);
        final DomainQuery dq = FlagType.findActiveFlagsOnEntityDq(inLogicalEntity, Boolean.TRUE);
        final DomainQuery covert = findAllCovertFlagsOnEntityDq(inLogicalEntity);
        // The active-flag query must project the flag type id before it is used as the not-in
        // subquery, because it is compared with the blocked flag's type id.
        dq.addDqField(flagTypeId);
        final MetafieldId vetoFlagTypeId = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.VETO_BLOCKED_FLAG, flagTypeId);
        // Three rules shape the result. Vetoes of a flag type that still has an active flag on the
        // entity are dropped, so a hold released and then applied again is not reported as
        // released. Vetoes of covert flags are always dropped. Only vetoes recorded against this
        // entity's class and key are kept.
        DomainQuery vetoDq = QueryUtils.createDomainQuery("Veto")
                .addDqPredicate(PredicateFactoryBase.subQueryNotIn(dq, vetoFlagTypeId))
                .addDqPredicate(PredicateFactoryBase.subQueryNotIn(covert, ServicesField.VETO_BLOCKED_FLAG))
                .addDqPredicate(PredicateFactory.eq(ServicesField.VETO_APPLIED_TO_CLASS, inLogicalEntity.getLogicalEntityType()))
                .addDqPredicate(PredicateFactory.eq(ServicesField.VETO_APPLIED_TO_PRIMARY_KEY, inLogicalEntity.getPrimaryKey()));
        return _hibernateApi.findEntitiesByDomainQuery(vetoDq);
    }

    private static boolean appliesToEntity(final LogicalEntity inLogicalEntity, final ServiceRule inServiceRule) {
        boolean applies = false;
        if (inServiceRule.appliesToEntity(inLogicalEntity)) {
            // Also check the event type filter.
            final EventType serviceType = inServiceRule.getSrvrulServiceType();
            if (serviceType.filterAppliesToEntity(inLogicalEntity)) {
                applies = true;
            }
        }
        return applies;
    }

    /**
     * This routine answers the question of what services cannot be performed on an entity.
     *
     * @param inTargetServiceable The target to consider.
     * @param inFlagTypeIds       The IDs of the FlagTypes which were added to this {@code inTargetServiceable}. May be
	 *                            null.
	 * @return The IEventTypes which are prevented.
	 */
	@Override
	public List<IEventType> getPreventedEventTypes(Serviceable inTargetServiceable, final String[] inFlagTypeIds)
			throws BizViolation {
		if (inTargetServiceable == null) {
			throw BizFailure.create("getPreventedServices: routine called with serviceable null");
		}

		// Collect all of the rules for the target entity.
		final Collection rules = ServiceRule.findActiveServiceRulesForEntity(inTargetServiceable);
		// A list, so an event type governed by several matching rules is added once per rule.
		final List<IEventType> preventedEventTypes = new ArrayList<IEventType>();
		ServiceRule rule;
		EventType serviceType;
		// Find out which services are prevented
		for (Iterator ruleIt = rules.iterator(); ruleIt.hasNext();) {
			rule = (ServiceRule) ruleIt.next();
			// Filter out only FlagTypes that are in the list
			if (inFlagTypeIds != null && inFlagTypeIds.length > 0) {
				// When flag type ids are given, only rules of those types are checked; a null or
				// empty array checks every rule.
				for (final String flagTypeId : inFlagTypeIds) {
					if (rule.getSrvrulFlagType().getFlgtypId().equals(flagTypeId)) {
						serviceType = rule.getSrvrulServiceType();
						// Keep track of the prevented service.
						if (!isEventAllowed(serviceType, inTargetServiceable)) {
							preventedEventTypes.add(serviceType);
						}
					}
				}
			} else {
				serviceType = rule.getSrvrulServiceType();
				// Keep track of the prevented service.
				if (!isEventAllowed(serviceType, inTargetServiceable)) {
					preventedEventTypes.add(serviceType);
				}
			}
		}
		return preventedEventTypes;
    }

    /**
     * This routine returns all custom event types
     * @param inEntityTypes The applies to types of IEvent type to query on
     *  (may be null).
     * @return a List of ValueObjects.
     */
    @Override
    public List getApplicableCustomEvents(LogicalEntityEnum[] inEntityTypes) {
        final PredicateIntf activeP = PredicateFactory.eq(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE);
        final DomainQuery dq = QueryUtils.createDomainQuery("EventType")
		        .addDqField(ServicesField.EVNTTYPE_ID)
		        .addDqField(ServicesField.EVNTTYPE_DESCRIPTION)
		        .addDqField(ServicesField.EVNTTYPE_APPLIES_TO)
		        .addDqField(ServicesField.EVNTTYPE_IS_BILLABLE)
		        .addDqField(ServicesField.EVNTTYPE_CAN_BULK_UPDATE)
		        .addDqPredicate(activeP)
		        .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_IS_FACILITY_SERVICE, Boolean.TRUE))
		        .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_IS_BUILT_IN_EVENT, Boolean.FALSE))
		        .addDqOrdering(Ordering.asc(ServicesField.EVNTTYPE_ID));

        // Apply "APPLY" security filter for "EventType"
        final ISecurityFilter applyServiceFilter = SecurityFilterFactory.valueOf("APPLY");
        // Only event types the current user may APPLY are returned.
        dq.setSecurityFilter(applyServiceFilter);

        // Null entries are skipped. If every entry is null, no entity type filter is added and all
        // entity types qualify.
        if ((inEntityTypes != null) && (inEntityTypes.length > 0)) {
            final Disjunction disjunction = PredicateFactoryBase.disjunction();
            for (LogicalEntityEnum entity : inEntityTypes) {
                if (entity != null) {
                    final PredicateIntf entityP = PredicateFactory.eq(ServicesField.EVNTTYPE_APPLIES_TO, entity);
                    disjunction.add(entityP);
                }
            }
            if (disjunction.getPredicateIterator().hasNext()) {
                dq.addDqPredicate(disjunction);
            }
        }
        final QueryProcessor qp = Roastery.getBean("queryProcessor", QueryProcessor.class);
        final QueryResult queryResult = qp.processQuery(dq);
        final List eventTypesVaoList = new ArrayList(queryResult.getTotalResultCount());
        // The first and last result indexes are both inclusive.
        for (int i = queryResult.getFirstResult(); i <= queryResult.getLastResult(); i++) {
            final ValueObject vao = new ValueObject("IEventType");
            vao.setFieldValue(ArgoBizMetafield.EVENT_TYPE_ID,
                    queryResult.getValue(i, ServicesField.EVNTTYPE_ID));
            vao.setFieldValue(ArgoBizMetafield.EVENT_TYPE_DESCRIPTION,
                    queryResult.getValue(i, ServicesField.EVNTTYPE_DESCRIPTION));
            vao.setFieldValue(ArgoBizMetafield.EVENT_TYPE_IS_BILLABLE,
                    queryResult.getValue(i, ServicesField.EVNTTYPE_IS_BILLABLE));
            vao.setFieldValue(ArgoBizMetafield.EVENT_TYPE_APPLIES_TO,
                    queryResult.getValue(i, ServicesField.EVNTTYPE_APPLIES_TO));
            vao.setFieldValue(ArgoBizMetafield.EVENT_TYPE_CAN_BULK_UPDATE,
                    queryResult.getValue(i, ServicesField.EVNTTYPE_CAN_BULK_UPDATE));
            eventTypesVaoList.add(vao);
        }
        return eventTypesVaoList;
    }

	/**
	 * Find an IEventType by id.
	 *
	 * @param inEventTypeId the id of the event type.
	 * @return the IEventType object or null if the id is not found.
	 */
	@Override
	public IEventType getEventType(final String inEventTypeId) {
		return EventType.findEventType(inEventTypeId);
	}

	/**
	 * Find an IEventType by primary key.
	 *
	 * @param inPrimaryKey the gkey of the event type.
	 * @return the IEventType object or null if the key is not found.
	 */
	@Override
	public IEventType getEventType(final Serializable inPrimaryKey) {
		final DomainQuery dq = QueryUtils.createDomainQuery("EventType")
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_GKEY, inPrimaryKey));
		return (EventType) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
	}

	/**
     * This method will select all of the active ServiceRules whose FlagTypes are active
     * and of the passed in LogicalEntityType, and return their FlagType usages.
     *
     * @param inEntityType            The LogicalEntityType for which to filter the FlagTypes.
     * @param inFlagPurpose           The purpose of the FlagTypes, may be null.
     * @param inFlagAction            The action for which the user privileges are checked.
     * @param inEnforceUserPrivileges Whether the user privileges are checked.
     * @return The collection of FlagTypeRuleUsage instances.
     */
    @Override
    public Collection getFlagTypes(
                      final LogicalEntityEnum inEntityType,
                      final FlagPurposeEnum inFlagPurpose,
                      final FlagActionEnum inFlagAction,
                      final boolean inEnforceUserPrivileges) {

        if (inEntityType == null) {
            throw BizFailure.create("getFlagTypes: routine called with logicalEntityType null");
        }
        // Enforcing privileges needs an action, because the action picks between the ADD and
        // REMOVE filters.
        if (inEnforceUserPrivileges && inFlagAction == null) {
            throw BizFailure.create(
                    "getFlagTypes: routine called with invalid parameters - method currently does not support privilege enhancement for undefined inFlagAction");
        }
        final DomainQuery dq = QueryUtils.createDomainQuery("ServiceRule")
                .addDqPredicate(PredicateFactory.eq(ServicesField.SRVRUL_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));

        final MetafieldId flagActiveMfId = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.SRVRUL_FLAG_TYPE, ServicesField.FLGTYP_LIFE_CYCLE_STATE);
        final PredicateIntf activeLifeCycleP = PredicateFactory.eq(flagActiveMfId, LifeCycleStateEnum.ACTIVE);
        dq.addDqPredicate(activeLifeCycleP);

        final MetafieldId flagTypeAppliesToMfId = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.SRVRUL_FLAG_TYPE, ServicesField.FLGTYP_APPLIES_TO);
        dq.addDqPredicate(PredicateFactory.eq(flagTypeAppliesToMfId, inEntityType));

        if (inFlagPurpose != null) {
            final MetafieldId flagPurpMfId = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.SRVRUL_FLAG_TYPE, ServicesField.FLGTYP_PURPOSE);
            dq.addDqPredicate(PredicateFactory.eq(flagPurpMfId, inFlagPurpose));
        }

		// Flag types that require covert access are left out for users without covert access.
		if (!ArgoSecurityHelper.covertAccess()) {
			final DomainQuery subQuery = QueryUtils.createDomainQuery("FlagType")
					.addDqPredicate(PredicateFactory.eq(ServicesField.FLGTYP_IS_COVERT_HOLD_REQUIRED, Boolean.TRUE))
					.addDqField(ServicesField.FLGTYP_GKEY);
			dq.addDqPredicate(PredicateFactoryBase.subQueryNotIn(subQuery, ServicesField.SRVRUL_FLAG_TYPE));
		}

		dq.setDqFieldsDistinct();
		final List rules = _hibernateApi.findEntitiesByDomainQuery(dq);

		ISecurityFilter securityFilter = null;
        IDecisionManager decisionManager = null;
		UserContext userContext = null;
		if (inEnforceUserPrivileges) {
			securityFilter = getFlagTypeSecurityFilter(inFlagAction);
			decisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
			userContext = ContextHelper.getThreadUserContext();

			if (userContext == null) {
				throw BizFailure.createProgrammingFailure("get secured FlagTypes can not process without a user context.");
			}			
		}

		// A TreeSet, so order and uniqueness follow FlagTypeRuleUsage's natural ordering. An entry
		// comparing equal to one already present is dropped.
		final Set flags = new TreeSet();

		for ( Object rule : rules ) {
			final ServiceRule serviceRule = (ServiceRule) rule;
			if (inEnforceUserPrivileges) {
				final FlagType flagtype = serviceRule.getSrvrulFlagType();
				ISecurableEntity securableEntity = SecurableEntityInstance.valueOf(securityFilter, flagtype);
				if (decisionManager.isAllowed(userContext, securableEntity, null)) {
					flags.add(new FlagTypeRuleUsage(serviceRule));
				}
			} else {
				flags.add(new FlagTypeRuleUsage(serviceRule));
			}
		}

		return flags;
	}

	// ADD_HOLD and GRANT_PERMISSION use the ADD filter; every other action, including null, uses
	// REMOVE.
	private static ISecurityFilter getFlagTypeSecurityFilter(FlagActionEnum inFlagAction) {
		ISecurityFilter securityFilter;
		if (FlagActionEnum.ADD_HOLD.equals(inFlagAction) ||
				FlagActionEnum.GRANT_PERMISSION.equals(inFlagAction)) {
			securityFilter = SecurityFilterFactory.valueOf(ADD_FLAG);
		} else {
			// Use "REMOVE" filter by default
			securityFilter = SecurityFilterFactory.valueOf(VETO_FLAG);
		}
		return securityFilter;
	}

    /**
     * This routine will internally program the engine to load all of the instances
     * of builtin IEventTypes that have been constructed in the application.
     */
    @Override
    public void loadBuiltInEventTypes(final BizRequest inRequest, final BizResponse inOutResponse) {
		EventType.resolveAllBuiltInEventTypes();
	}

	/**
	 * Finds all active rules for the given EventType, including the rules of covert holds.
	 *
	 * @param inEventType The EventType for which to select the rules.
	 * @return A List of all ServiceRule instances for the given EventType.
	 */
	private List findRulesForEventType(IEventType inEventType) {
		return findRulesForEventType(inEventType, Boolean.TRUE);
	}

	/**
	 * This routine allows configuration for covert holds.
	 *
	 * @param inEventType
	 * @param inIncludeCovertHolds When an event may have covert holds on it, but the user does not have the right, these
	 *                             rules must bre removed.
	 * @return A List of the active ServiceRule instances for the given EventType.
	 */
	private List findRulesForEventType(IEventType inEventType, Boolean inIncludeCovertHolds) {
		final EventType eventType  = EventType.resolveIEventType(inEventType);
		final DomainQuery dq = QueryUtils.createDomainQuery("ServiceRule")
				.addDqPredicate(PredicateFactory.eq(ServicesField.SRVRUL_SERVICE_TYPE, eventType.getEvnttypeGkey()))
				.addDqPredicate(PredicateFactory.eq(ServicesField.SRVRUL_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));

		// Only an explicit false drops the rules of covert flag types; null keeps them.
		if(inIncludeCovertHolds != null && !inIncludeCovertHolds){
			final DomainQuery subQuery = QueryUtils.createDomainQuery("FlagType")
					.addDqPredicate(PredicateFactory.eq(ServicesField.FLGTYP_IS_COVERT_HOLD_REQUIRED, Boolean.TRUE))
					.addDqField(ServicesField.FLGTYP_GKEY);
			dq.addDqPredicate(PredicateFactoryBase.subQueryNotIn(subQuery, ServicesField.SRVRUL_FLAG_TYPE));
		}

        return _hibernateApi.findEntitiesByDomainQuery(dq);
    }

    /**
	 * Finds all active rules which have the given EventType as prerequisite service.
	 *
	 * @param inEventType
	 * @return A List of ServiceRule instances, empty if the EventType cannot be resolved.
	 */
	private List findRulesForPrerequisiteEventType(IEventType inEventType) {
		final EventType eventType  = EventType.resolveIEventType(inEventType);

		if (eventType == null) {
			return Collections.emptyList();
		}

		final DomainQuery dq = QueryUtils.createDomainQuery("ServiceRule")
				.addDqPredicate(PredicateFactory.eq(ServicesField.SRVRUL_PREREQ_SERVICE_TYPE, eventType.getEvnttypeGkey()))
				.addDqPredicate(PredicateFactory.eq(ServicesField.SRVRUL_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));

		return _hibernateApi.findEntitiesByDomainQuery(dq);
	}

	/**
	 * Finds all active rules for a certain FlagType.
	 *
	 * @param inFlagType
	 * @return A List of ServiceRule instances, empty if the FlagType is null.
	 */
	private List findRulesForFlagType(final FlagType inFlagType) {

		if (inFlagType == null) {
			return Collections.emptyList();
		}

		final DomainQuery dq = QueryUtils.createDomainQuery("ServiceRule")
				.addDqPredicate(PredicateFactory.eq(ServicesField.SRVRUL_FLAG_TYPE, inFlagType.getFlgtypGkey()))
				.addDqPredicate(PredicateFactory.eq(ServicesField.SRVRUL_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));

		return _hibernateApi.findEntitiesByDomainQuery(dq);
	}

    /**
     * This will reference the EventManager bean.
     *
     * @return The EventManager.
     */
    private static EventManager getSem() {
        // The bean is looked up again on every call.
        return (EventManager) Roastery.getBean("eventManager");
    }

    /**
	 * This method will look for all flags and veto's that have been associated with
	 * the entity and delete them.
	 *
	 * @param inLogicalEntity
	 */
    private void purgeHoldsAndPermissions(final LogicalEntity inLogicalEntity) {
		// A null entity is a no-op.
		if (inLogicalEntity == null) {
			return;
		}
		//Delete all Flags
		DomainQuery flagdq = QueryUtils.createDomainQuery("Flag")
				.addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_APPLIED_TO_CLASS, inLogicalEntity.getLogicalEntityType()))
				.addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_APPLIED_TO_PRIMARY_KEY, inLogicalEntity.getPrimaryKey()));

		// Flags are removed first, then vetoes. Every veto recorded against this entity is
		// removed, even one blocking a guardian's flag.
		purgeEntitiesByDomainQuery(flagdq);

		final DomainQuery dq = QueryUtils.createDomainQuery("Veto")
				.addDqPredicate(PredicateFactory.eq(ServicesField.VETO_APPLIED_TO_CLASS, inLogicalEntity.getLogicalEntityType()))
				.addDqPredicate(PredicateFactory.eq(ServicesField.VETO_APPLIED_TO_PRIMARY_KEY, inLogicalEntity.getPrimaryKey()));

		purgeEntitiesByDomainQuery(dq);
	}

    private void purgeEntitiesByDomainQuery(final DomainQuery inDq) {
        List purgeList = _hibernateApi.findEntitiesByDomainQuery(inDq);
        for (Object entity : purgeList) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("purgeEntitiesByDomainQuery: purging <" + entity + '>');
            }
            HibernateApi.getInstance().delete(entity);
            // Each delete is flushed right away.
            HibernateApi.getInstance().flush();
        }
    }

    /**
     * This method will calculate and return all of the flags that are attributed to a
     * single Entity for the purpose of a presentation.  The returned collection will be
     * a list of impediments of the Flags on the entity and of the rule dependent impediments.
     *
     * @param inEntity The gate entity which is being presented - cant be null.
     * @return A collection of IImpediment instances.
     */
    @Override
    public Collection getImpedimentsForEntity(final LogicalEntity inEntity) {
        if (inEntity == null) {
            throw BizFailure.create("getImpledimentsForEntity: routine called with null LogicalEntity.");
        }

        final Collection rules = ServiceRule.findAllServiceRulesForEntity(inEntity);

		// A purge job always sees covert flags; every other caller depends on the user's covert
		// access.
		boolean hasCovertAccess = DataSourceEnum.PURGE_JOB.equals(ContextHelper.getThreadDataSource()) ? true : ArgoSecurityHelper.covertAccess();

		return appendImpediments(inEntity, rules, hasCovertAccess);
    }

	@Override
	public Collection getImpedimentsForEntity(final LogicalEntity inEntity, Collection inEntityRules, boolean inHasCovertAccess) {
		if (inEntity == null) {
			throw BizFailure.create("getImpledimentsForEntity: routine called with null LogicalEntity.");
		}
		return appendImpediments(inEntity, inEntityRules, inHasCovertAccess);
	}

    private List<IImpediment> appendImpediments(final LogicalEntity inEntity, Collection inRules, boolean inHasCovertAccess) {
        final Collection flags = Flag.findAllFlagsForEntity(inEntity, inHasCovertAccess);
        final List<IImpediment> impediments = convertToImpedimentCol(flags, inEntity);
        ServiceRule rule;
        for (final Iterator rulesIt = inRules.iterator(); rulesIt.hasNext();) {
            rule = (ServiceRule) rulesIt.next();
			appendRuleDependentImpedimentForEntity(inEntity, rule, impediments, Boolean.valueOf(inHasCovertAccess));
        }
        //remove duplicates
		if (!impediments.isEmpty()) {
			// Duplicates are removed by sorting and then dropping each entry that compares equal
			// to the kept entry before it. Equality here means compareTo returning 0, not equals.
			Collections.sort(impediments);
			Iterator iterator = impediments.iterator();
			IImpediment prevImpediment = (IImpediment) iterator.next();
			while (iterator.hasNext()) {
				IImpediment impediment = (IImpediment) iterator.next();
				
				if(prevImpediment.compareTo(impediment) == 0) {
					iterator.remove();
				} else {
					prevImpediment = impediment;
				}
			}
		}

        return impediments;
    }

    /**
     * This method will calculate and return the impediments of the active rules
     * for a single Event and LogicalEntity combination for the purpose of a presentation.
     *
     * @param inEntity     The gate entity which is being presented - cant be null.
     * @param inEventType The eventType with which to calculate the Flag
     *                     specific entities.
     * @return A sorted collection of IImpediment instances.
     */
    @Override
    public Collection getImpedimentsForServiceOnEntity(final LogicalEntity inEntity, final IEventType inEventType) {
        if (inEntity == null) {
            throw BizFailure.create("getImpledimentsForEntity: routine called with null LogicalEntity.");
        }
        final List impediments = new ArrayList();
        ServiceRule rule;
        final EventType resolvedEventType = EventType.resolveIEventType(inEventType);
        final Collection rules = ServiceRule.findActiveServiceRulesForEntityAndEventType(inEntity, resolvedEventType);
        for (Iterator rulesIt = rules.iterator(); rulesIt.hasNext();) {
            rule = (ServiceRule) rulesIt.next();
            appendRuleDependentImpedimentForEntity(inEntity, rule, impediments);
        }

        // Sorted, but not de-duplicated as in getImpedimentsForEntity.
        Collections.sort(impediments);
        return impediments;
    }

    /**
     * Batch version of {@link #getImpedimentsForServiceOnEntity(com.talbero.argo.business.api.LogicalEntity, IEventType)}.
	 *
	 * @param inEntity     The gate entity which is being presented - cant be null.
	 * @param inEventTypes the eventTypes with which to calculate the Flag specific entities.
	 * @return A Map of IEventType's to list of IImpediment instances.
	 */
	@Override
	public Map<IEventType, Collection<IImpediment>> getImpedimentsForServiceOnEntityAndEventTypes(final LogicalEntity inEntity, final IEventType[] inEventTypes) {
		if (inEntity == null) {
			throw BizFailure.create("getImpledimentsForEntity: routine called with null LogicalEntity.");
		}
		Map<IEventType, Collection> rulesByEventType;
		rulesByEventType = ServiceRule.findActiveServiceRulesForEntityAndEventTypes(inEntity, inEventTypes);

		return getImpedimentsForTypeMap(inEntity, inEventTypes, rulesByEventType);
	}

	@NotNull
	@Override
	public Map<IEventType, Collection<IImpediment>> getImpedimentsForTypeMap(final LogicalEntity inEntity, final IEventType[] inEventTypes, final Map<IEventType, Collection> inRulesByEventType) {
		// Every requested event type gets an entry, with an empty list when the map holds no rules
		// for it. Lookups rely on the map's keys matching the array elements.
		final Map<IEventType, Collection<IImpediment>> impedimentsByEventType = new HashMap<IEventType, Collection<IImpediment>>(inRulesByEventType.size());
		for (IEventType eventType : inEventTypes) {
			final List impediments = new ArrayList();
			final Collection<ServiceRule> rules = inRulesByEventType.get(eventType);
			if (rules != null) {
				for (ServiceRule rule : rules) {
					appendRuleDependentImpedimentForEntity(inEntity, rule, impediments);
				}
				Collections.sort(impediments);
			}
			impedimentsByEventType.put(eventType, impediments);
		}
		return impedimentsByEventType;
	}

	private void appendRuleDependentImpedimentForEntity(final LogicalEntity inEntity, final ServiceRule inRule,
												final Collection inOutImpediments) {
		// Callers of this overload get no covert access, so on the no-path branch no pseudo hold
		// is created for a permission type that requires covert access.
		appendRuleDependentImpedimentForEntity(inEntity, inRule, inOutImpediments, Boolean.FALSE);
	}

	/**
	 * Create pseudo holds based on the rule.
	 * @param inEntity
	 * @param inRule
	 * @param inOutImpediments
	 * @param inCovertAccess
	 */
	private void appendRuleDependentImpedimentForEntity(LogicalEntity inEntity, ServiceRule inRule, Collection<IImpediment> inOutImpediments, Boolean inCovertAccess) {
		final ServiceRuleTypeEnum ruleType = inRule.getSrvrulRuleType();
		final FlagType flagType = inRule.getSrvrulFlagType();
		boolean isActiveRule = LifeCycleStateEnum.ACTIVE.equals(inRule.getSrvrulLifeCycleState());
		Collection flags;
		// Prerequisite rules only ever produce a prerequisite pseudo hold, and only while the
		// required event has not been recorded on the entity. Inactive prerequisite rules add
		// nothing. The entity must be a Serviceable here.
		if (ServiceRuleTypeEnum.PREREQUISITE_SERVICE.equals(ruleType)) {
			if (isActiveRule) {
				EventType prereqService = inRule.getSrvrulPrereqServiceType();

				if (!(getSem().hasEventTypeBeenApplied(prereqService, (Serviceable) inEntity))) {
					ServiceImpediment pseudoImpediment = (ServiceImpediment) ServiceImpediment.createPrerequisiteHold(inEntity, inEntity, prereqService);
					inOutImpediments.add(pseudoImpediment);
				}
			}
			return;
		}
		if (flagType == null) {
			LOGGER.error("getRuleDependentImpedimentForEntity: Malformed Rule? FlagType is null: " + inRule.getSrvrulName() + " (" + inRule.getSrvrulRuleType() + ")");
			return;
		}
		boolean isGuardianRule = false;
		boolean isGuardianOfGuardianRule = false;
		List guardians = null;
		String pathToGuardian = inRule.getSrvrulPathToGuardian();
		final MetafieldId pathMfId = pathToGuardian == null ? null : MetafieldIdFactory.valueOf(pathToGuardian);
		if (pathMfId != null) {
			isGuardianRule = ServiceRuleTypeEnum.HOLD_ON_GUARDIAN.equals(ruleType) || ServiceRuleTypeEnum.PERMISSION_ON_GUARDIAN.equals(ruleType);
			// If the flag type applies to this entity's own type, the entity itself is the
			// guardian. Such guardian rules skip the path lookup and read flags straight from the
			// entity.
			isGuardianOfGuardianRule = inRule.getSrvrulFlagType().getAppliesTo() != null && inRule.getSrvrulFlagType().getAppliesTo().equals(inEntity.getLogicalEntityType());
			if (!isGuardianRule || !isGuardianOfGuardianRule) {
				final Object guardianObject = inEntity.getField(pathMfId);
				guardians = new ArrayList();
				// A path that resolves to nothing drops the rule entirely, including any flags it
				// would have reported.
				if (guardianObject == null) {
					return;
				}


				// A single guardian is accepted as is for non-guardian rules. For guardian rules,
				// it is accepted only if it has the entity type the flag type applies to. A
				// wrong-typed guardian, or an object that is neither Guardian nor Collection,
				// drops the rule with a log entry.
				if (guardianObject instanceof Guardian && (!isGuardianRule || ((Guardian) guardianObject).isCorrectEntityType(inRule.getSrvrulFlagType().getAppliesTo()))) {
					guardians.add(guardianObject);
				} else if (guardianObject instanceof Collection) {
					guardians.addAll((Collection) guardianObject);
				} else {
					if (guardianObject instanceof Guardian) {
						LOGGER.info("Guardian Object: " + ((Guardian) guardianObject).getEntityName() + " is not of the correct entity type:" + inRule.getSrvrulFlagType().getAppliesTo() + " for the rule:" + inRule.getSrvrulName());
					} else {
						LOGGER.warn("Guardian object is neither of type Guardian nor of type Collection but: " + guardianObject.getClass() + ". We can't do anything with that...");
					}
					return;
				}
			}

		}
		// Pseudo holds come only from active permission rules: a permission with no unvetoed flag
		// for this entity blocks as if it were a hold.
		final boolean isCheckForActivePermNeeded = !inRule.isHoldingRule() && isActiveRule;

		if (isGuardianRule) {
			if (isGuardianOfGuardianRule) {
				flags = Flag.findFlagsByTypeForEntity(flagType, inEntity, null);
				if (isCheckForActivePermNeeded && isPathValidForGuardian((Guardian) inEntity, inRule) && !containsActiveFlag(flags, inEntity)) {
					IImpediment pseudoflag = ServiceImpediment.createPseudoHold(inEntity, inEntity, flagType, null);
					inOutImpediments.add(pseudoflag);
				}

			} else {
				if (pathMfId == null) {
					throw BizFailure.create(ServicesPropertyKeys.NO_PATH_TO_GUARDIAN, null, this);
				} else {
					flags = new ArrayList();
					for (final Object guardianObj : guardians) {
						final List flagsSubset = new ArrayList();
						final Guardian guardian = (Guardian) guardianObj;
						if (guardian == null) {
							LOGGER.error("Guardian is null" + pathMfId);
						}
						flagsSubset.addAll(Flag.findFlagsByTypeForEntity(flagType, guardian, null));
						if (isCheckForActivePermNeeded) {
							if (!containsActiveFlag(flagsSubset, inEntity)) {
								IImpediment pseudoflag = ServiceImpediment.createPseudoHold(inEntity, guardian, flagType, null);
								inOutImpediments.add(pseudoflag);
							}
						}
						flags.addAll(flagsSubset);
					}
				}
			}
		} else {
			if (pathMfId == null) {
				flags = Flag.findFlagsByTypeForEntity(flagType, inEntity, null);
				if (isCheckForActivePermNeeded) {
					if (!containsActiveFlag(flags, inEntity)) {
						//If covert access is required and the user does not possess that role, then the pseudo-hold should not be added
						if (inCovertAccess || !flagType.isCovertHoldRequired()) {
							IImpediment pseudoflag = ServiceImpediment.createPseudoHold(inEntity, inEntity, flagType, null);
							inOutImpediments.add(pseudoflag);
						}
					}
				}
			} else {
				flags = new ArrayList();
				for (final Object guardianObj : guardians) {
					final List flagsSubset = new ArrayList();
					final Guardian guardian = (Guardian) guardianObj;
					flagsSubset.addAll(Flag.findFlagsByTypeForEntity(flagType, inEntity, guardian));
					if (isCheckForActivePermNeeded) {
						if (!containsActiveFlag(flagsSubset, inEntity)) {
							IImpediment pseudoflag = ServiceImpediment.createPseudoHold(inEntity, inEntity, flagType, guardian);
							inOutImpediments.add(pseudoflag);
						}
					}
					flags.addAll(flagsSubset);
				}
			}
		}
		// Every flag found is reported as an impediment for this entity, whether or not a pseudo
		// hold was added alongside it.
		inOutImpediments.addAll(convertToImpedimentCol(flags, inEntity));
	}
	

	private static List<IImpediment> convertToImpedimentCol(final Collection inFlags, final LogicalEntity inEntity) {
		final List<IImpediment> impediments = new ArrayList<IImpediment>();
		if (inFlags != null && !inFlags.isEmpty()) {
			for (Iterator it = inFlags.iterator(); it.hasNext();) {
				Flag flag = (Flag) it.next();
				IImpediment imp = new ServiceImpediment(flag, inEntity);
				impediments.add(imp);
			}
		}
		return impediments;
	}

	// A null collection counts as having no active flag. A flag counts as active when it is not
	// vetoed for this entity, even if it is vetoed elsewhere.
	private static boolean containsActiveFlag(Collection inFlags, LogicalEntity inEntity) {
		if (inFlags != null) {
			for (Iterator it = inFlags.iterator(); it.hasNext();) {
				Flag flag = (Flag) it.next();
				if (!flag.isVetoedForEntity(inEntity)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
     * This routine will retrieve all of the events that have been created on a Logical
     * Entity.
     *
     * @param inTarget The entity to query for Events.
     * @return A collection of Event instances.
     */
    @Override
    public List getEventHistory(final LogicalEntity inTarget) {
		return getSem().getEventHistory(null, inTarget);
	}

	/**
	 * A null array of event types is passed on as null; an empty array is a valid entry.
	 */
	@Override
	public List getEventsByCreatedDate(Date inStartDate, Date inEndDate, IEventType[] inEventTypes) {
		EventType[] resolvedEventTypes = null;
		if (inEventTypes != null) {
			resolvedEventTypes = new EventType[inEventTypes.length];
			for (int i = 0; i < inEventTypes.length; i++) {
				IEventType inEventType = inEventTypes[i];
				resolvedEventTypes[i] = EventType.resolveIEventType(inEventType);
			}
		}
		return getSem().getEventsByCreatedDate(inStartDate, inEndDate, resolvedEventTypes, null);
	}
	
	@Override
	public Serializable[] getEventGkeysByDateAndType(Date inStartDate, Date inEndDate, IEventType[] inEventTypes) {
		EventType[] resolvedEventTypes = null;
		if (inEventTypes != null) {
			resolvedEventTypes = new EventType[inEventTypes.length];
			for (int i = 0; i < inEventTypes.length; i++) {
				IEventType inEventType = inEventTypes[i];
				resolvedEventTypes[i] = EventType.resolveIEventType(inEventType);
			}
		}
		return getSem().getEventGkeysByDateAndType(inStartDate, inEndDate, resolvedEventTypes, null);
	}
	
	@Override
	public IFlagType getFlagTypeByGkey(final Serializable inFlagTypeGkey) {
		return (IFlagType)_hibernateApi.load(FlagType.class, inFlagTypeGkey);
	}   
	
	@Override
	public IFlagType getFlagTypeById(final String inFlagTypeId) {
		final DomainQuery dq = QueryUtils.createDomainQuery("FlagType")
				.addDqPredicate(PredicateFactory.eq(ServicesField.FLGTYP_ID, inFlagTypeId));
		return (IFlagType) _hibernateApi.getUniqueEntityByDomainQuery(dq);
	}

	@Override
	@Nullable
	public IFlagType getFlagTypeByProxyId(final String inFlagTypeId) {

		final DomainQuery dq = QueryUtils.createDomainQuery("FlagType")
				.addDqPredicate(PredicateFactory.eq(ServicesField.FLGTYP_ID, inFlagTypeId));
		Serializable[] flgTypGkey = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);

		// No match gives null, exactly one is loaded, and several raise a non-unique failure
		// carrying the count.
		if ((flgTypGkey == null) || (flgTypGkey.length == 0)) {
			return null;
		}
		if (flgTypGkey.length == 1) {
			return (IFlagType)_hibernateApi.load(FlagType.class, flgTypGkey[0]);
		} else {
			throw BizFailure.create(FrameworkPropertyKeys.FRAMEWORK__NON_UNIQUE_RESULT,
					null, Long.valueOf(flgTypGkey.length), dq);
		}
	}

		/**
     * This routine will return a PredicateIntf useful for querying Entities according to
     * whether or not the supplied Entity actually has a FlagType of the entered FlagType Id.
     * The funtion required that the FlagType be of the same LogicalEntityType as the entity which is being
     * queried and that the FlagType be linked to the path to the supplied host entity Gkey.  Such
     * a query would thus be:
     *
     * <pre>
     * DomainQuery dq = QueryUtils.createDomainQuery(IArgoEntity.EVENT)
     *                     .addDqPredicate(servicesMgr.createActiveFlagPredicate("Hold.Truck.UnitHold", "ARGOEVENT", LOGICAL_ENTITY + ".inLocusGkey"));
     * </pre>
     *
     * (i.e. Get the Arbitrary Argo Events objects that have a hold of FlagTypeId 'Hold.Truck.UnitHold' linked into them.  Use
     * the field LOGICAL_ENTITY to traverse all the way back to the host entity and access the inLocusGkey field of it.)
     *
     * @param inFlagTypeId        The id of the flag type which is to appear on the query entity.
     * @param inLogicalEntity     The LogicalEntityType of the effected Serviceable.
     * @param inPathToGkey        The path to the Serviceable Gkey to which the passed in flag type is to be applied.
     * @return The correlated PredicateIntf instance.
     */
    @Override
    public PredicateIntf createActiveFlagPredicate(String inFlagTypeId, LogicalEntityEnum inLogicalEntity,
                                                   final MetafieldId inPathToGkey) {

        String hql;
        KeyValuePair[] parms;
        if (inFlagTypeId == null) {
            // Without a type id, the predicate matches any active flag on the target and binds
            // only the class.
            hql = ACTIVE_FLAG_HQL_WITH_NO_FLAG_TYPE_ID.replaceFirst(PATH, inPathToGkey.getQualifiedId());
            parms = new KeyValuePair[]{new KeyValuePair(ServicesField.FLAG_APPLIED_TO_CLASS, inLogicalEntity)};
        } else {
            hql = ACTIVE_FLAG_HQL.replaceFirst(PATH, inPathToGkey.getQualifiedId());
            parms = new KeyValuePair[]{new KeyValuePair(ServicesField.FLGTYP_ID, inFlagTypeId),
                    new KeyValuePair(ServicesField.FLAG_APPLIED_TO_CLASS, inLogicalEntity)};
        }
        return PredicateFactory.hql(hql, parms);
    }

    /**
     * This routine will return a PredicateIntf useful for querying Entities according to
     * whether or not the supplied Entity actually has a FlagType of some of entered FlagType Ids.
     * The funtion requires that the FlagType be of the same LogicalEntityType as the entity which is being
     * queried and that the FlagType be linked to the path to the supplied host entity that has one of the entered
     * FlagType Ids.  Such a query would thus be:
     *
     * <pre>
     * DomainQuery dq = QueryUtils.createDomainQuery(IArgoEntity.EVENT)
     *                     .addDqPredicate(servicesMgr.createActiveFlagPredicate(new String[] {"Hold.Truck.UnitHold", "Hold.Truck.AcctHold"}, "ARGOEVENT", LOGICAL_ENTITY + ".inLocusGkey"));
     * </pre>
     *
     * (i.e. Get the Arbitrary Argo Events objects that have a hold of one of the FlagTypeIds 'Hold.Truck.UnitHold' or
     * 'Hold.Truck.AcctHold' linked into them.  Use
     * the field LOGICAL_ENTITY to traverse all the way back to the host entity and access the inLocusGkey field of it.)
     *
     * @param inFlagTypeId        The id or ids of a flag type which is to appear on the query entity.
     * @param inLogicalEntity     The LogicalEntityType of the effected Serviceable.
     * @param inPathToGkey        The path to the Serviceable Gkey to which the passed in flag type is to be applied.
     * @return The correlated PredicateIntf instance.
     */
    @Override
    public PredicateIntf createActiveFlagPredicate(final Object inFlagTypeId, LogicalEntityEnum inLogicalEntity,
                                                   final MetafieldId inPathToGkey) {
        boolean isSingleFlag = true;
        boolean flagIdsNull = inFlagTypeId == null;
        if (!flagIdsNull) {
            // A value that is not an array is treated as one id. An empty array is treated like
            // null and matches any flag type.
            isSingleFlag = !(inFlagTypeId instanceof Object[]);
            flagIdsNull = !isSingleFlag && ((Object[])inFlagTypeId).length == 0;
        }
        String hql;
        KeyValuePair[] parms;
        if (flagIdsNull) {
            hql = ACTIVE_FLAG_HQL_WITH_NO_FLAG_TYPE_ID.replaceFirst(PATH, inPathToGkey.getQualifiedId());
            parms = new KeyValuePair[]{new KeyValuePair(ServicesField.FLAG_APPLIED_TO_CLASS, inLogicalEntity)};
        } else if (isSingleFlag){
            hql = ACTIVE_FLAG_HQL.replaceFirst(PATH, inPathToGkey.getQualifiedId());
            parms = new KeyValuePair[]{new KeyValuePair(ServicesField.FLGTYP_ID, inFlagTypeId),
                    new KeyValuePair(ServicesField.FLAG_APPLIED_TO_CLASS, inLogicalEntity)};
        } else {
            final MetafieldId flgtypId = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.FLAG_FLAG_TYPE, ServicesField.FLGTYP_ID);
            final PredicateIntf flgtypPredicate = PredicateFactory.in(flgtypId, (Object[])inFlagTypeId);
            final String flgtypHql = flgtypPredicate.toHqlString("flag");
            // For an array, the equality test is swapped for an in-list. Parameters follow HQL
            // order, the ids first and then the class, so two ids give three parameters.
            hql = StringUtils.replace(ACTIVE_FLAG_HQL, FLAG_TYPE_PREDICATE, flgtypHql);
            hql = hql.replaceFirst(PATH, inPathToGkey.getQualifiedId());
            parms = getFlagPredicateParms(flgtypPredicate.getFieldValues(), inLogicalEntity);
        }
        return PredicateFactory.hql(hql, parms);
    }

    private KeyValuePair[] getFlagPredicateParms(final KeyValuePair[] inFlgtypIds, LogicalEntityEnum inLogicalEntity) {
        // Two type id parameters yield [id1, id2, class], matching the order of the placeholders.
        final KeyValuePair[] parms = new KeyValuePair[inFlgtypIds.length + 1];
        System.arraycopy(inFlgtypIds, 0, parms, 0, inFlgtypIds.length);
        parms[inFlgtypIds.length] = new KeyValuePair(ServicesField.FLAG_APPLIED_TO_CLASS, inLogicalEntity);
        return parms;
    }

    /**
     * This routine will return a PredicateIntf useful for querying Entities according to
     * whether or not the supplied Entity has a Permission or Hold that has been released from 
     * the entity (or parent entity).
     * @param inPermissionTypeIds        The id or ids of a flag type which is to appear on the query entity.
     * @param inLogicalEntity     The LogicalEntityType of the effected Serviceable.
     * @param inPathToGkey        The path to the Serviceable Gkey to which the passed in flag types are to be applied.
     * @return The correlated PredicateIntf instance.
     */
    @Override
    public PredicateIntf createVetoedFlagPredicate(final Object inPermissionTypeIds, LogicalEntityEnum inLogicalEntity,
													final MetafieldId inPathToGkey) {
        boolean isSingleFlag = true;
        boolean flagIdsNull = inPermissionTypeIds == null;
        if (!flagIdsNull) {
            isSingleFlag = !(inPermissionTypeIds instanceof Object[]);
            flagIdsNull = !isSingleFlag && ((Object[])inPermissionTypeIds).length == 0;
        }
        String hql;
        KeyValuePair[] parms;
        if (flagIdsNull) {
            hql = VETOED_FLAG_HQL_WITH_NO_FLAG_TYPE_ID.replaceFirst(PATH, inPathToGkey.getQualifiedId());
            parms = new KeyValuePair[]{new KeyValuePair(ServicesField.FLAG_APPLIED_TO_CLASS, inLogicalEntity)};
        } else if (isSingleFlag){
            hql = VETOED_FLAG_HQL.replaceFirst(PATH, inPathToGkey.getQualifiedId());
            parms = new KeyValuePair[]{new KeyValuePair(ServicesField.FLGTYP_ID, inPermissionTypeIds),
				    new KeyValuePair(ServicesField.FLAG_APPLIED_TO_CLASS, inLogicalEntity)};
        } else {
            final MetafieldId flgtypId = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.FLAG_FLAG_TYPE, ServicesField.FLGTYP_ID);
            final PredicateIntf flgtypPredicate = PredicateFactory.in(flgtypId, (Object[])inPermissionTypeIds);
            final String flgtypHql = flgtypPredicate.toHqlString("flag");
            // In VETOED_FLAG_HQL only the leading type test matches FLAG_TYPE_PREDICATE. The inner
            // flag1 comparison has no placeholder and stays unchanged.
            hql = StringUtils.replace(VETOED_FLAG_HQL, FLAG_TYPE_PREDICATE, flgtypHql);
            hql = hql.replaceFirst(PATH, inPathToGkey.getQualifiedId());
            parms = getFlagPredicateParms(flgtypPredicate.getFieldValues(), inLogicalEntity);
        }
        return PredicateFactory.hql(hql, parms);
    }

	/**
	 * This routine will return a PredicateIntf useful for querying Entities according to
	 * whether or not the supplied Entity actually has a hold view of entered hold view Ids.
	 *
	 * @param inFlagTypeHpvId ID or IDs of Hold/Permission views.
	 * @param inLogicalEntity The LogicalEntityType of the effected Serviceable.
	 * @param inPathToGkey    The path to the Serviceable Gkey to which the passed in flag type is to be applied.
	 * @return The correlated PredicateIntf instance.
	 */
	@Override
	public PredicateIntf createActiveFlagPredicateForHpv(final Object inFlagTypeHpvId, LogicalEntityEnum inLogicalEntity, final MetafieldId inPathToGkey) {

		boolean isSingleFlag = true;
		boolean hpvIdsNull = inFlagTypeHpvId == null;
		if (!hpvIdsNull) {
			isSingleFlag = !(inFlagTypeHpvId instanceof Object[]);
			hpvIdsNull = !isSingleFlag && ((Object[]) inFlagTypeHpvId).length == 0;
		}

		final MetafieldId hpv = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.FLAG_FLAG_TYPE, ServicesField.FLGTYP_HOLD_PERM_VIEW);
		final MetafieldId hpvId = MetafieldIdFactory.getCompoundMetafieldId(hpv, ServicesField.HPV_ID);
		String hql;
		KeyValuePair[] parms;
		if (hpvIdsNull) {
			// With no view id, only flags whose type has some hold/permission view match, and only
			// the class is bound.
			hql = ACTIVE_FLAG_WITH_NO_HPV_ID.replaceFirst(PATH, inPathToGkey.getQualifiedId());
			parms = new KeyValuePair[]{new KeyValuePair(ServicesField.FLAG_APPLIED_TO_CLASS, inLogicalEntity)};
		} else if (isSingleFlag) {
			hql = ACTIVE_FLAG_HPV_HQL.replaceFirst(PATH, inPathToGkey.getQualifiedId());
			parms = new KeyValuePair[]{new KeyValuePair(hpvId, inFlagTypeHpvId),
					new KeyValuePair(ServicesField.FLAG_APPLIED_TO_CLASS, inLogicalEntity)};
		} else {
			final PredicateIntf flgtypPredicate = PredicateFactory.in(hpvId, (Object[]) inFlagTypeHpvId);
			final String hpvIdsInPredicate = flgtypPredicate.toHqlString("flag");
			hql = StringUtils.replace(ACTIVE_FLAG_HPV_HQL, HPV_ID_EQ_PREDICATE, hpvIdsInPredicate);
			hql = hql.replaceFirst(PATH, inPathToGkey.getQualifiedId());
			parms = getFlagPredicateParms(flgtypPredicate.getFieldValues(), inLogicalEntity);
		}
		return PredicateFactory.hql(hql, parms);
	}

        /**
     * This method will answer the question of which eventtypes are 'notifiable' meaning
     * that notifications can be requested for an event of that type being applied.  Optionally filter event types by
     *   the type of Locus they apply to.
     * @param inEntityType The LogicalEntity type of the Locus.
     * @return List of EventTypes which are potentially 'notifiable'.
     */
    @Override
    public List getNotifiableEventTypes(final LogicalEntityEnum inEntityType) {
        final DomainQuery dq = QueryUtils.createDomainQuery("EventType")
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_IS_NOTIFIABLE, Boolean.TRUE));

		if (inEntityType != null) {
			dq.addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_APPLIES_TO, inEntityType));
		}
		return _hibernateApi.findEntitiesByDomainQuery(dq);
	}

	/**
	 * Loads a Notice Request.
	 *
	 * @param inPrimaryKey   The primary key to get Notice Request.
	 * @return {@link INoticeRequest}
	 */
	@Override
	public INoticeRequest loadNoticeRequest(Serializable inPrimaryKey) {
		return _hibernateApi.load(NoticeRequest.class, inPrimaryKey);
	}

    /**
     * Returns container notice requests that have been created for a user.
     * @return List of NoticeRequest instances.
     */
	@Override
	public List findContainerNoticeRequestsForUser() {
        final NoticeManager noticeManager = (NoticeManager) Roastery.getBean("noticeManager");
        return noticeManager.findContainerNoticeRequestsForUser();
	}

	@Override
	public INoticeRequest createContainerNoticeRequest(String inEventTypeId,
			String inCtrId, String inEmailAddress) {
		final EventType eventType = (EventType) getEventType(inEventTypeId);
        final NoticeManager noticeManager = (NoticeManager) Roastery.getBean("noticeManager");
		return noticeManager.createContainerNoticeRequest(eventType, inCtrId, inEmailAddress);
	}

	/**
	 * Updates the NoticeRequest of the given primary key.
	 * @param inPrimaryKey   The primary key to get Notice Request.
	 * @param inEventTypeId   Event Id
	 * @param inCtrId    Equipment Id
	 * @param inEmailAddress Email Address
	 */
	@Override
	public void updateNoticeRequest(Serializable inPrimaryKey, String inEventTypeId, String inCtrId,
									String inEmailAddress) {

		final NoticeRequest noticeRequest = _hibernateApi.load(NoticeRequest.class, inPrimaryKey);
		final EventType eventType = (EventType) getEventType(inEventTypeId);
		noticeRequest.updateNoticeRequest(eventType, inCtrId, inEmailAddress);
	}

	@Override
	public void deleteNoticeRequest(Serializable inPrimaryKey) {
		 final NoticeRequest noticeRequest = _hibernateApi.load(NoticeRequest.class, inPrimaryKey);
		 ArgoUtils.carefulDelete(noticeRequest);

	}

	/**
	 * This routine will move (or copy) all flags (covert and non covert) from one entity to the other.
	 * If the entities are not of the same class - will put an error msg in the log.
	 * The vetoes of the flags are moved (or copied) as well.
	 *
	 * @param inFromServiceable
	 * @param inToServiceable
	 * @param inIsCopy
	 */
	@Override
	public void redirectFlags(Serviceable inFromServiceable, Serviceable inToServiceable, boolean inIsCopy) {

		// Flags move only between entities with the same entity name; otherwise an error is logged
		// and nothing changes. Only the applied-to key and natural key are rewritten, and the
		// applied-to class stays as it is.
		if (inFromServiceable == null ||
				!inFromServiceable.getEntityName().equals(inToServiceable.getEntityName())) {
			//log error as unexpected situation; do not do this flags move for safety
			LOGGER.error("Can not move flags: entities of differnt class: "  + " from " + inFromServiceable + " to " + inToServiceable);
		} else {
			final DomainQuery dq = QueryUtils.createDomainQuery("Flag")
					.addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_APPLIED_TO_CLASS, inFromServiceable.getLogicalEntityType()))
					.addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_APPLIED_TO_PRIMARY_KEY, inFromServiceable.getPrimaryKey()));
			List flagList = _hibernateApi.findEntitiesByDomainQuery(dq);
			Flag flag;
			for (Object flagObj : flagList) {
				// In copy mode the clone is repointed and the source keeps its flag. In move mode
				// the loaded flag itself is repointed.
				flag = inIsCopy ? ((Flag)flagObj).cloneFlag() : (Flag) flagObj;
				LOGGER.warn("Moving flag of Type: " + flag.getFlagFlagType().getFlgtypId() + " from " + inFromServiceable + " to " + inToServiceable);
				flag.setFlagAppliedToPrimaryKey((Long) inToServiceable.getPrimaryKey());
				flag.setFlagAppliedToNaturalKey(inToServiceable.getHumanReadableKey());
				// A hold's associated event key refers to an event of the source entity, so it is
				// cleared and recomputed from the target's events. It stays null if the target has
				// no matching event.
				if (flag.getFlagAssociatedEventGkey() != null &&
						FlagPurposeEnum.HOLD.equals(flag.getFlagFlagType().getPurpose())) {
					flag.setFlagAssociatedEventGkey(null);
					updateFlagAssociatedEventKeyValue(flag.getFlagFlagType(), inToServiceable, flag);
				}
				// The original flag is used to find the vetoes, which were recorded against the
				// source; the redirected flag becomes their new blocked flag.
				redirectVetos(inFromServiceable, inToServiceable, inIsCopy, (Flag) flagObj, flag);
			}
		}
	}

	private void redirectVetos(Serviceable inFromServiceable, Serviceable inToServiceable, boolean inIsCopy, Flag inFlag, Flag inNewFlag) {
		final DomainQuery dq = QueryUtils.createDomainQuery("Veto")
				.addDqPredicate(PredicateFactory.eq(ServicesField.VETO_APPLIED_TO_CLASS, inFromServiceable.getLogicalEntityType()))
				.addDqPredicate(PredicateFactory.eq(ServicesField.VETO_BLOCKED_FLAG, inFlag.getFlagGkey()))
				.addDqPredicate(PredicateFactory.eq(ServicesField.VETO_APPLIED_TO_PRIMARY_KEY, inFromServiceable.getPrimaryKey()));
		List vetoList = _hibernateApi.findEntitiesByDomainQuery(dq);
		Veto veto;
		Set vetoes = new HashSet();
		for (Object vetoObj : vetoList) {
			veto = inIsCopy ? cloneVeto((Veto) vetoObj) : (Veto) vetoObj;
			LOGGER.warn("Moving veto of Type: " + veto.getVetoBlockedFlag().getFlagFlagType().getFlgtypId() + " from " + inFromServiceable + " to " + inToServiceable);
			veto.setVetoAppliedToPrimaryKey((Long) inToServiceable.getPrimaryKey());
			veto.setVetoAppliedToNaturalKey(inToServiceable.getHumanReadableKey());
			veto.setVetoBlockedFlag(inNewFlag);
			vetoes.add(veto);
		}
		// In copy mode, the new flag's veto set is replaced by the cloned vetoes. In move mode,
		// the existing vetoes are repointed in place.
		if (inIsCopy) {
			inNewFlag.setFlagVetos(vetoes);
		}

	}

	/**
	 * This method will update the billing extract batch id of an event.
	 * @param inEventGkey
	 * @param inBatchId
	 */
	@Override
	public void updateEventBillingExtractBatchId(Serializable inEventGkey, Long inBatchId) {
	    getSem().updateEventBillingExtractBatchId(inEventGkey,inBatchId);
    }

	/**
	 * This routine is used by test classes to find or create a flag type appropriate for
	 * use when testing certain Services Framework scenarios.  The various parameters
	 * will set the appropriate fields present in the flag type.
	 *
	 * @param inFlagId           The desired FlagTypeId.
	 * @param inFlagPurpose       The purpose of the FlagType to be created.
	 * @param inIsReferenceUnique Whether or not the Reference Id will be unique.
	 * @param inAppliesToEntity    The LogicalEntityType that the FlagType will directly affect.
	 * @return The FlagType entity.
	 */
	@Override
	public IFlagType findOrCreateTestFlagType(String inFlagId, FlagPurposeEnum inFlagPurpose, boolean inIsReferenceUnique,
									 LogicalEntityEnum inAppliesToEntity) {
		return FlagType.findOrCreateFlagType(inFlagId,
										"test flag",
										inFlagPurpose,
										inIsReferenceUnique,
										inAppliesToEntity);
	}


	/**
	 * This routine is to assit in cleaning up after tests of Services Framework
	 * rules and events.  The flag type will be deleted given a valid FlagTypeId,
	 * together with its active rules and its flags.
	 * @param inFlagId The FlagTypeId which are to be deleted.
     */
	@Override
	public void deleteTestFlagType(String inFlagId) {
		final FlagType flagType = FlagType.findFlagType(inFlagId);
		if (flagType != null) {
			final Collection rules = ServiceRule.findActiveServiceRuleForFlagType(flagType);
			for (Object rule : rules) {
				final ServiceRule serviceRule = (ServiceRule) rule;
				ArgoUtils.carefulDelete(serviceRule);
			}
			final DomainQuery dq = QueryUtils.createDomainQuery("Flag")
					.addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_FLAG_TYPE, flagType.getFlgtypGkey()));
			final List flags = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
			for (Object flagObj : flags) {
				final Flag flag = (Flag) flagObj;
				ArgoUtils.carefulDelete(flag);
			}
			ArgoUtils.carefulDelete(flagType);
		}
	}

	/**
	 * Cancels the event of the given primary key.
	 * @param inEventGKey primary key of event to be cancelled
	 * @return whether the cancellation succeeded
	 */
	@Override
	public boolean cancelEvent(final Long inEventGKey) {
		boolean isSuccess = getSem().cancelEvent(inEventGKey);
		return isSuccess;
	}

	/**
	 * This routine returns the active Flags on
	 * passed in entity along with its guardian passed.
	 *
	 * @param inGuardians is the guardian from which to retrieve it.
	 * @param inAppliesToEntity The types the guardian has which should filter for its entity.
	 * @return An Set of Strings being the IDs of the FlagTypes of the active Flags for the given Guardian Set.
	 */
	@Override
	public Set<String> getActiveFlagIds(Guardian[] inGuardians,
									 LogicalEntity inAppliesToEntity) {
		// The entity's own ids come first, then each guardian's ids in array order, with repeats
		// dropped.
		Set<String> impediments = new LinkedHashSet<String>();
		String[] flagIds = getActiveFlagIds(inAppliesToEntity);
		if (flagIds != null) {
			impediments.addAll(Arrays.asList(flagIds));
		}
		List<String> activeFlagList;
		for (Guardian guardian : inGuardians) {
			activeFlagList = getActiveFlagIds(guardian, inAppliesToEntity);
			if (!activeFlagList.isEmpty()) {
				impediments.addAll(activeFlagList);
			}
		}
		return impediments;
	}

    /**
     * This routine is used to 'replay' an Event against a Serviceable.  The Event fields
     * and the Service Order fields are taken from the passed in FieldChanges.
     * @param serviceableIdentifiers
	 * @param inChanges
	 * @throws BizViolation
	 */
	@Override
	public void recordEvent(final LogicalEntityIdentifier serviceableIdentifiers, final FieldChanges inChanges) throws BizViolation {
		// Extract the Event fields: type, quantity, quantity unit
		IEventType eventTypeId = null;
		// If the changes hold no event type id, the event type passed to recordEvent stays null.
		if (inChanges.hasFieldChange(ArgoBizMetafield.EVENT_TYPE_ID)) {
			String eventType = (String) inChanges.getFieldChange(ArgoBizMetafield.EVENT_TYPE_ID).getNewValue();
			eventTypeId = getEventType(eventType);
		}
		Double eventQty = null;
		if (inChanges.hasFieldChange(ArgoBizMetafield.EVENT_QUANTITY)) {
			eventQty = (Double) inChanges.getFieldChange(ArgoBizMetafield.EVENT_QUANTITY).getNewValue();
		}
		ServiceQuantityUnitEnum eventQtyUnit = null;
		if (inChanges.hasFieldChange(ArgoBizMetafield.EVENT_QUANTITY_UNIT)) {
			eventQtyUnit = (ServiceQuantityUnitEnum) inChanges.getFieldChange(ArgoBizMetafield.EVENT_QUANTITY_UNIT).getNewValue();
		}

		/* Extract the Event Service Order fields: service order and scoped biz unit */
		Serializable srvOrdrGkey = null;
		if (inChanges.hasFieldChange(ArgoBizMetafield.SRV_ORDR_NBR)) {
			srvOrdrGkey = (Serializable) inChanges.getFieldChange(ArgoBizMetafield.SRV_ORDR_NBR).getNewValue();
		}
		ScopedBizUnit bizUnit = null;
		if (inChanges.hasFieldChange(ArgoBizMetafield.EVENT_RESPONSIBLE_PARTY)) {
			Serializable eventRespParty = (Serializable) inChanges.getFieldChange(ArgoBizMetafield.EVENT_RESPONSIBLE_PARTY).getNewValue();
			bizUnit = ScopedBizUnit.loadByPrimaryKey(eventRespParty);
		}
		
		IArgoServiceOrderManager som = (IArgoServiceOrderManager)Roastery.getBean("serviceOrderManager");
		if(srvOrdrGkey != null) {
			// When both a service order billing party and an explicit responsible party are given,
			// they must be the same party. If only the service order has one, it becomes the
			// event's biz unit.
			ScopedBizUnit somScopedBizUnit = som.getBillingParty(srvOrdrGkey);
			if(somScopedBizUnit != null) {
				if(bizUnit != null) {
					if(!ObjectUtils.equals(bizUnit, somScopedBizUnit)) {
						throw BizViolation.create(ArgoPropertyKeys.SERVICE_ORDER_BILLING_PARTY_MISMATCH, null, bizUnit.getBzuId(), som.getServiceOrderId(srvOrdrGkey));
					}
				} else {
					bizUnit = somScopedBizUnit;
				}
			}			
		}

		// Extract the Event fields that don't follow the avove pattern: notes, update fields
		String eventNotes = null;
		if (inChanges.hasFieldChange(ArgoBizMetafield.EVENT_NOTE)) {
			eventNotes = (String) inChanges.getFieldChange(ArgoBizMetafield.EVENT_NOTE).getNewValue();
		}
		Map updateFields = null;
		if (inChanges.hasFieldChange(ArgoBizMetafield.EVENT_MUTATED_FIELDS)) {
			updateFields = (Map) inChanges.getFieldChange(ArgoBizMetafield.EVENT_MUTATED_FIELDS).getNewValue();
		}

		// needed for loading the Serviceables below.
		Class clazz = null;
		// The domain class comes from the identifier's logical entity. Without identifiers, the
		// event is recorded against a null serviceable.
		if (serviceableIdentifiers != null) {
			clazz = serviceableIdentifiers.getLogicalEntity().getDomainClass();
		}

		// Extract and hydrate the Serviceables
		Serviceable serviceable = null;
		if (serviceableIdentifiers != null) {
			serviceable = (Serviceable) HibernateApi.getInstance().get(clazz, serviceableIdentifiers.getGkey());
		}
 
        // record the event.
		IEvent evnt = recordEvent(eventTypeId, eventNotes, eventQty, eventQtyUnit, bizUnit, serviceable, updateFields);
		
		/* Update Service Order with new Event */
		if(srvOrdrGkey != null && !"".equals(srvOrdrGkey)) {
			som.updateServiceOrderStatus(evnt, srvOrdrGkey, serviceable);
		}
	}

    /**
     * Returns the guardian who gave the permission for a flag
     * @param inFlagTypeId Given flag type id
     * @param inTarget The gate entity.
     * @return The guardian if the flag is guarded; null if the flag is applied directly to the entity
     */
	@Override
	@Nullable
	public Guardian findReferencedGuardian(String inFlagTypeId, LogicalEntity inTarget) {
        FlagType flagType = FlagType.findFlagType(inFlagTypeId);
        if( flagType == null) {
            throw BizFailure.create("Invalid flag type <" + inFlagTypeId + ">");
        }
        // The full impediment list is used, pseudo holds included. The first impediment of the
        // type that carries a guardian key decides the result.
        List<IImpediment> impediments = (List<IImpediment>)getImpedimentsForEntity(inTarget);
        if(impediments == null || impediments.isEmpty()) {
            return null;
        }
        IImpediment impedimentResult = null;
        for (IImpediment impediment : impediments) {
            if(impediment.getFlagType().equals(flagType) && impediment.getGuardianPrimaryKey() != null) {
                impedimentResult = impediment;
                break;
            }
        }
        if(impedimentResult == null) {
            return null;
        }
        return (Guardian)HibernateApi.getInstance().load(impedimentResult.getGuardianClass().getDomainClass(),impedimentResult.getGuardianPrimaryKey());
    }

    private static DomainQuery findAllCovertFlagsOnEntityDq(LogicalEntity inLogicalEntity) {
        final DomainQuery subQueryCovert = QueryUtils.createDomainQuery("FlagType")
                .addDqPredicate(PredicateFactory.eq(ServicesField.FLGTYP_IS_COVERT_HOLD_REQUIRED, Boolean.TRUE))
                .addDqField(ServicesField.FLGTYP_GKEY);

		return  QueryUtils.createDomainQuery("Flag")
                .addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_APPLIED_TO_CLASS, inLogicalEntity.getLogicalEntityType()))
                .addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_APPLIED_TO_PRIMARY_KEY, inLogicalEntity.getPrimaryKey()))
				.addDqPredicate(PredicateFactoryBase.subQueryIn(subQueryCovert, ServicesField.FLAG_FLAG_TYPE));
	}

	/**
	 * This routine returns the active Flags on a LogicalEntity.
	 *
	 * @param inGuardian is the guardian from which to retrieve it.
	 * @param inAppliesToEntity The types the guardian has which should filter for its entity.
	 * @return An list of Strings being the IDs of the FlagTypes of the active Flags for the given Guardian.
	 */
	@NotNull
	private List<String> getActiveFlagIds(Guardian inGuardian, LogicalEntity inAppliesToEntity) {
		final DomainQuery dq = FlagType.findActiveFlagsOnEntityDq(inGuardian);
		dq.addDqField(ServicesField.FLAG_FLAG_TYPE);

		QueryResult result = _hibernateApi.findValuesByDomainQuery(dq);
		final int resultCount = result.getTotalResultCount();
		List<String> activeFlagList = new ArrayList<String>();
		if (resultCount == 0) {
			return activeFlagList;
		}
		Serializable[] flagTypeGkeys = new Serializable[resultCount];
		for (int i = 0; i < resultCount; i++) {
			flagTypeGkeys[i] = (Serializable)result.getValue(i, ServicesField.FLAG_FLAG_TYPE);
		}
		Collection<ServiceRule> rules = ServiceRule.findActiveServiceRuleForEntityTypeAndFlagTypes(inAppliesToEntity.getLogicalEntityType() ,flagTypeGkeys);
		for (ServiceRule rule : rules) {
			// Only flag types whose active rule for the entity's type filters in this entity are
			// returned. There is one entry per matching rule, so a type can repeat.
			if (rule.isFilterForEntity(inAppliesToEntity)) {
				activeFlagList.add(rule.getSrvrulFlagType().getFlgtypId());
			}
		}
		return activeFlagList;
	}

	/**
	 * Returns true if the SrvrulPathToGuardian is one of the guardian path of inGuardian
	 * @param inGuardian
	 * @param inRule
	 * @return true if the SrvrulPathToGuardian is one of the guardian path;false otherwise
	 */
	private boolean isPathValidForGuardian(Guardian inGuardian, ServiceRule inRule) {
		List list = inGuardian.getSupportedBathToGuardians();
		// A guardian that declares no supported paths accepts any rule path.
		if (list == null) {
			return true;
		}
		final String rulePath = inRule.getSrvrulPathToGuardian();
		for (Object listItem : list ) {
			MetafieldId id = (MetafieldId) listItem;
			if(id.getQualifiedId().equals(rulePath)){
				return true;
			}
		}
		return false;
	}

	private void recordApplyFlagEvent(FlagType inFlagType, LogicalEntity inEntity, String inNotes)
			throws BizViolation {
		// Recorded through the overload that checks entity types, so an apply event type for
		// another entity type raises a BizViolation. recordVetoFlagEvent skips such a mismatch
		// silently instead.
		if (inFlagType.getFlgtypApplyEventType() != null) {
			recordEvent(inFlagType.getFlgtypApplyEventType(), inNotes, null, null, (Serviceable) inEntity);
		}
	}

	private void recordVetoFlagEvent(FlagType inFlagType, LogicalEntity inEntity, String inNotes)
			throws BizViolation {
		EventType vetoEventType = inFlagType.getFlgtypVetoEventType();
		// The veto event is recorded only when its type applies to the entity's own type; a
		// mismatch is skipped without error.
		if (vetoEventType != null &&
				vetoEventType.getEvnttypeAppliesTo().equals(inEntity.getLogicalEntityType())) {
			recordEvent(vetoEventType, inNotes, null, null, (Serviceable) inEntity);
		}
	}

	/**
	 * updates all event records with the updated field changes
	 *
	 */
	@Override
	public void updateAllEvents(final LogicalEntityEnum inAppliedToClass,
			final Serializable inAppliedToPrimaryKey,
			final FieldChanges inFieldChanges) {
		final DomainQuery dq = QueryUtils.createDomainQuery("Event")
	            .addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_CLASS, inAppliedToClass))
	            .addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY, inAppliedToPrimaryKey));
		final Serializable[] eventGkeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
		if (eventGkeys != null && eventGkeys.length > 0) {
			Event evnt;
			for (Serializable evntGkey : eventGkeys) {
				evnt = Event.hydrate(evntGkey);
				// Each event of the entity is loaded, changed and saved on its own.
				evnt.applyFieldChanges(inFieldChanges);
				HibernateApi.getInstance().save(evnt);
			}
		}
	}

	/**
	 * Enhances DQ by appending entity gkey and logical entity type
	 *
	 * @param inDomainQuery {@link DomainQuery}
	 * @param inEntityGkey {@link Serializable entity gkey}
	 * @param inLogicalEntityEnum {@link LogicalEntityEnum}
	 * @return <code>DomainQuery</code> domain query
	 */
	@Override
	public DomainQuery enhanceDomainQueryByLogicalEntityEnum(DomainQuery inDomainQuery, Serializable inEntityGkey,
	 												  LogicalEntityEnum inLogicalEntityEnum) {
		inDomainQuery
	            .addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_CLASS, inLogicalEntityEnum))
	            .addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY, inEntityGkey))
	            .addDqOrdering(Ordering.desc(ServicesField.EVNT_GKEY));
		return inDomainQuery;
	}

	/**
	 * Enhances DQ by appending entity gkey and logical entity type
	 *
	 * @param inDomainQuery {@link DomainQuery}
	 * @param inIdentifier {@link LogicalEntityIdentifier}
	 * @return <code>DomainQuery</code> domain query
	 */
	@Override
	public DomainQuery enhanceDomainQueryByLogicalIdentifier(DomainQuery inDomainQuery, LogicalEntityIdentifier inIdentifier) {
		inDomainQuery
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_CLASS, inIdentifier.getLogicalEntity()))
                .addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY, inIdentifier.getGkey()))
                .addDqOrdering(Ordering.desc(ServicesField.EVNT_GKEY));
		return inDomainQuery;
	}

	@Override
	public void updateOrderStatus(IEventType inEventType, Serviceable inServicedEntity, Double inQty) {
		IArgoServiceOrderManager som = (IArgoServiceOrderManager)Roastery.getBean("serviceOrderManager");
		som.updateOrderStatus(inEventType, inServicedEntity, inQty);
	}

   	/**
	 * This routine will take a given EventType and create an Event out of it.  Besides
	 * being an instantiation of the EventType it will also have many values at the time
	 * of recording including all Quantity values, creation time and other such information.
	 * This routine will honor the prohibitive clauses of the EventType, but will ignore
	 * EventType requirements.  It is the assumption of this routine that the requirements
	 * have been verified prior to entering this routine.
	 * <p/>
	 * It is the responsibility of this method to also perform all of the actions
	 * associated with the ServiceRules and to perform any re-recordings of the
	 * EventType as dictated by the rules.  This routine will cause creations, updates,
	 * and deletions all within one transaction.  The Event will be applied at the
	 * current time.
	 *
	 * @param inEventType      The EventType which is being recorded.
	 * @param inNote           An optional note to be attached to the Event (may be NULL).
	 * @param inQuantity       The applied quantity of the Event (may be NULL).
	 * @param inQuantityUnit   The appled quantity unit (may be NULL).
	 * @param inServiceable    The Serviceable that the Event is applied upon.
	 * @param inFacility	   Facility in which the Event is applied upon.
	 * @return The Event that has been recorded.
	 */
	@Override
	public IEvent recordEvent(final IEventType inEventType,
                                        final String inNote,
                                        final Double inQuantity,
                                        final ServiceQuantityUnitEnum inQuantityUnit,
                                        final Serviceable inServiceable,
                                        final Facility inFacility) throws BizViolation {

        if (inServiceable == null) {
            throw BizFailure.create("routine called with null inServicedEntity");
        }
        final EventType resolvedEventType = EventType.resolveIEventType(inEventType);
        // The same exact entity type check as the plain overload, here with the facility passed on
        // to the event manager.
        if (!resolvedEventType.getEvnttypeAppliesTo().equals(inServiceable.getLogicalEntityType())) {
            //log comment - IEvent type: {0} that applies to entity type: {1} cannot be applied to an entity: {2} of type: {3} .
            throw BizViolation.create(ServicesPropertyKeys.RECORD_EVENT_MISSMATCHING_LOGICAL_ENTITIES_FOR_EVENT_AND_TARGET,
					(Throwable) null, null, null, new Object[]{resolvedEventType.getId(), resolvedEventType.getEvnttypeAppliesTo(), inServiceable.getHumanReadableKey(), inServiceable.getLogicalEntityType()});
        }

        return getSem().createEventAndPerformRules(null, resolvedEventType, inNote, inQuantity, inQuantityUnit, inServiceable, null, null, inFacility);
    }


	/**
	 * Comparator class for sorting Flags by date
	 */
	private static class FlagComparator implements Comparator<Flag> {

		@Override
		public int compare(Flag inFlag1, Flag inFlag2) {
			// Ascending by applied date, so after sorting the earliest flag is at index 0.
			return inFlag1.getFlagAppliedDate().compareTo(inFlag2.getFlagAppliedDate());
		}
	}

	private void updateFlagAssociatedEventKeyValue(FlagType inFlagType, LogicalEntity inEntity, Flag inFlag) {
		final Collection rulesForFlagType = findRulesForFlagType(inFlagType);
		for (final Iterator ruleIt = rulesForFlagType.iterator(); ruleIt.hasNext();) {
			final ServiceRule rule = (ServiceRule) ruleIt.next();
			final EventType srvrulServiceType = rule.getSrvrulServiceType();
			final DomainQuery dq = QueryUtils.createDomainQuery("Event")
					.addDqField(ServicesField.EVNT_GKEY)
					.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY, inEntity.getPrimaryKey()))
					.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_CLASS, inEntity.getLogicalEntityType()))
					.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_EVENT_TYPE, srvrulServiceType.getEvnttypeGkey()))
					.addDqOrdering(Ordering.desc(ServicesField.EVNT_CREATED));
			// Only the newest event by creation time is read for each rule. Each rule overwrites
			// the value, so when several rules have events, the rule processed last wins, not the
			// newest event overall.
			dq.setMaxResults(1);
			QueryResult result = HibernateApi.getInstance().findValuesByDomainQuery(dq);
			// If no rule's service type has an event on the entity, the flag's associated key is
			// left unchanged.
			if (result.getTotalResultCount() > 0) {
				Serializable eventGkey = (Serializable) result.getValue(0, ServicesField.EVNT_GKEY);
				inFlag.setFieldValue(ServicesField.FLAG_ASSOCIATED_EVENT_GKEY, eventGkey);
			}
		}
	}

	// Matches targets with a granted permission or a released hold of the type. In HQL, AND binds
	// tighter than OR, so the parenthesised part reads as: a permission flag with no veto for its
	// own target, or a hold flag that has such a veto while no unvetoed flag of the same type
	// remains on that target. Parameters bind in order: flag type id, then applied-to class. The
	// inner check on veto1 matches on the blocked flag only.
	private static final String VETOED_FLAG_HQL = "exists ( from Flag as flag where flag.flagFlagType.flgtypId = ? " +
			"and flag.flagAppliedToClass = ? and flag.flagAppliedToPrimaryKey = e." + PATH +
			" and (flag.flagFlagType.flgtypPurpose='" + FlagPurposeEnum.PERMISSION.getKey() + "' " +
			"and not exists ( from Veto as veto where veto.vetoBlockedFlag = flag.flagGkey " +
			"and veto.vetoAppliedToClass = flag.flagAppliedToClass and veto.vetoAppliedToPrimaryKey = flag.flagAppliedToPrimaryKey) " +
			"or flag.flagFlagType.flgtypPurpose='" + FlagPurposeEnum.HOLD.getKey() + "' " +
			"and exists ( from Veto as veto where veto.vetoBlockedFlag = flag.flagGkey " +
			"and veto.vetoAppliedToClass = flag.flagAppliedToClass  and veto.vetoAppliedToPrimaryKey = flag.flagAppliedToPrimaryKey) " +
			"and not exists (from Flag as flag1 where flag1.flagFlagType.flgtypId = flag.flagFlagType.flgtypId and not exists (from Veto as veto1 where veto1.vetoBlockedFlag = flag1.flagGkey) " +
			"and flag.flagAppliedToClass = flag1.flagAppliedToClass and flag.flagAppliedToPrimaryKey = flag1.flagAppliedToPrimaryKey" +
			")))";
    // Without a type id, any flag on the target that has a veto for that target matches, whatever
    // its purpose. Only the applied-to class is bound.
    private static final String VETOED_FLAG_HQL_WITH_NO_FLAG_TYPE_ID = "exists ( from Flag as flag where " +
            " flag.flagAppliedToClass = ? and flag.flagAppliedToPrimaryKey = e." + PATH +
            " and exists ( from Veto as veto where veto.vetoBlockedFlag = flag.flagGkey " +
            " and veto.vetoAppliedToClass = flag.flagAppliedToClass and veto.vetoAppliedToPrimaryKey = flag.flagAppliedToPrimaryKey))";

	// Must match the text in ACTIVE_FLAG_HPV_HQL verbatim, since the array branch of
	// createActiveFlagPredicateForHpv replaces it with an in-list predicate.
	private static final String HPV_ID_EQ_PREDICATE = "flag.flagFlagType.flgtypHoldPermView.hpvId = ?";

	private static final String ACTIVE_FLAG_HPV_HQL = "exists ( from Flag as flag where flag.flagFlagType.flgtypHoldPermView.hpvId = ? " +
			"and flag.flagAppliedToClass = ? and flag.flagAppliedToPrimaryKey = e." + PATH +
			" and not exists ( from Veto as veto where veto.vetoBlockedFlag = flag.flagGkey " +
			" and veto.vetoAppliedToClass = flag.flagAppliedToClass and veto.vetoAppliedToPrimaryKey = flag.flagAppliedToPrimaryKey))";
	
    // With no hold/permission view id given, only active flags whose type has some hold/permission
    // view are matched.
    private static final String ACTIVE_FLAG_WITH_NO_HPV_ID = "exists ( from Flag as flag where " +
            " flag.flagAppliedToClass = ? and flag.flagAppliedToPrimaryKey = e." + PATH +
            " and not exists ( from Veto as veto where veto.vetoBlockedFlag = flag.flagGkey " +
            " and veto.vetoAppliedToClass = flag.flagAppliedToClass and veto.vetoAppliedToPrimaryKey = flag.flagAppliedToPrimaryKey)"+
            " and exists(from HoldPermissionView as hpview where hpview.hpvGkey = flag.flagFlagType.flgtypHoldPermView))";


	@SuppressWarnings({"FieldCanBeLocal"})
    private final static Logger LOGGER = org.apache.log4j.Logger.getLogger(ServicesManagerPea.class);

	private static final String ADD_FLAG = "ADD";
	private static final String VETO_FLAG = "REMOVE";

	private final FlagComparator _sortByFlagAppliedDate = new FlagComparator();
}
