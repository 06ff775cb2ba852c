/*
 * CraneActivity is a persisted entity that records crane activities in a yard, each attached to a
 * positioning object identified by a pkey. Its static methods create new rows, reuse existing
 * ones, and build DomainQuery lookups run through HibernateApi by shift pkey, work queue pkey,
 * plan status, delay id or visit. Before each insert or update, the entity recomputes its crane
 * delay type from the stored user-defined delay id. It then forwards itself and its work shift to
 * the vessel manager bean. The class also takes part in auditing and archiving through the
 * interfaces it implements.
 */
package com.talbero.argo.business.xps.model;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.ArgoVesselManager;
import com.talbero.argo.business.atoms.CaCategoryEnum;
import com.talbero.argo.business.atoms.CaKindEnum;
import com.talbero.argo.business.atoms.CaPlanStatusEnum;
import com.talbero.argo.business.atoms.CaPositioningEnum;
import com.talbero.argo.business.model.VisitDetails;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.reference.CraneDelayType;
import com.talbero.argo.business.xps.mediators.IXpeCraneActivityAccessor;
import com.talbero.argo.business.xps.mediators.IXpeCraneActivityMutator;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Auditable;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IArchiveable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.xpscache.util.XpsPkeyGenerator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The positioning object is held only as a Long pkey, so one activity can point at a shift or at a
 * work queue; the positioning enum says which kind of link applies.
 */
public class CraneActivity extends CraneActivityHbr implements Auditable, IXpeCraneActivityAccessor, IXpeCraneActivityMutator, IArchiveable {

	/**
	 * Two operation kinds, start and stop, exposed as a nested type for callers of this entity.
	 */
	public enum CaOperationKind {
		START,
		STOP;

	}

	/**
	 * Shared by create, for creation tracing, and by findCraneDelayType, for lookup failures.
	 */
	private static final Logger LOGGER = Logger.getLogger(CraneActivity.class);

	public CraneActivity() {
		super();
	}

	/**
	 * Runs before the row is written; any change it makes must go through inOutMoreChanges so the
	 * persistence layer sees it.
	 */
	@Override
	public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {
		// The base class processes its changes first, so the delay type derived below is computed
		// on top of them.
		super.preProcessInsertOrUpdate(inOutMoreChanges);

		// With no user-defined id the type stays null, so a previously set delay type is cleared;
		// an id that cannot be resolved also gives null (see findCraneDelayType).
		CraneDelayType type = null;
		if(getCraneactivityUserDefined() != null){
			type = findCraneDelayType(getCraneactivityUserDefined());
		}
		// Objects.equals treats two nulls as equal, so a field change is recorded only when the
		// derived type really differs; for example, id null and stored type null adds nothing.
		if(!Objects.equals(getCraneactivityCraneDelayType(), type)){
			setSelfAndFieldChange(ArgoField.CRANEACTIVITY_CRANE_DELAY_TYPE,type, inOutMoreChanges);
		}

		// The vessel manager bean is fetched by name on every call, and it receives the shift
		// found for this activity together with the activity itself.
		WorkShift ws = WorkShift.findByCraneActivity(this);
		ArgoVesselManager vm = (ArgoVesselManager) Roastery.getBean("argoVesselManager");
		vm.insertOrUpdateVesselCraneActivity(ws,this);

	}

	/**
	 * Create & store a crane activity instance.
	 */
	public static CraneActivity create(@NotNull Yard inYard) {
		// Each shorter overload passes null for every trailing parameter it omits and delegates to
		// the six-argument version, so they all store a row.
		return create(inYard, null, null, null, null, null);
	}

	public static CraneActivity create(@NotNull Yard inYard, @Nullable CaPositioningEnum inCaPositioningEnum) {
		return create(inYard, inCaPositioningEnum, null, null, null, null);
	}

	public static CraneActivity create(@NotNull Yard inYard, @Nullable CaPositioningEnum inCaPositioningEnum, @Nullable CaPlanStatusEnum inCaPlanStatusEnum) {
		return create(inYard, inCaPositioningEnum, inCaPlanStatusEnum, null, null, null);
	}

	public static CraneActivity create(@NotNull Yard inYard, @Nullable CaPositioningEnum inCaPositioningEnum, @Nullable CaPlanStatusEnum inCaPlanStatusEnum, @Nullable CaKindEnum inCaKindEnum) {
		return create(inYard, inCaPositioningEnum, inCaPlanStatusEnum, inCaKindEnum, null, null);
	}

	public static CraneActivity create(@NotNull Yard inYard, @Nullable CaPositioningEnum inCaPositioningEnum, @Nullable CaPlanStatusEnum inCaPlanStatusEnum, @Nullable CaKindEnum inCaKindEnum, @Nullable CaCategoryEnum inCaCategoryEnum) {
		return create(inYard, inCaPositioningEnum, inCaPlanStatusEnum, inCaKindEnum, inCaCategoryEnum, null);
	}

	public static CraneActivity create(@NotNull Yard inYard,
									   @Nullable CaPositioningEnum inCaPositioningEnum,
									   @Nullable CaPlanStatusEnum inCaPlanStatusEnum,
									   @Nullable CaKindEnum inCaKindEnum,
									   @Nullable CaCategoryEnum inCaCategoryEnum,
									   @Nullable CraneDelayType inCraneDelayType) {
		CraneActivity ca = new CraneActivity();
		// The pkey comes from the XPS generator within 0..1073741823 (2^30 - 1), scoped by the
		// facility key of the current thread, so a facility must be set in the thread context.
		ca.setCraneactivityPkey(XpsPkeyGenerator.generate(0, 1073741823, 40, "CraneActivity", ArgoField.CRANEACTIVITY_PKEY, ArgoCompoundField.CRANEACTIVITY_FACILITY, ContextHelper.getThreadFacilityKey()));

		ca.setCraneactivityYard(inYard);
		ca.setCraneactivityPositioningEnum(inCaPositioningEnum);
		ca.setCraneactivityPlanStatusEnum(inCaPlanStatusEnum);
		ca.setCraneactivityKindEnum(inCaKindEnum);
		ca.setCraneactivityCategoryEnum(inCaCategoryEnum);
		ca.setCraneactivityCraneDelayType(inCraneDelayType);

		// The instance is saved before it is returned, so callers get an object that is already
		// persistent.
		HibernateApi.getInstance().save(ca);
		if (LOGGER.isDebugEnabled()) {
			// At trace level a fresh Throwable is attached so the log shows the creating call
			// stack; at plain debug level only the message is written.
			Throwable logTheCallStack = LOGGER.isTraceEnabled() ? new Throwable() : null;
			LOGGER.debug("created " + ca, logTheCallStack);

		}
		return ca;
	}

	/**
	 * Either builds a new activity or reuses one of the existing activities for the positioning
	 * object, then overwrites its fields; unlike create, it does not save. Example: with one
	 * existing row, "Primary" reuses index 0, and "Secondary" builds a new row. With two rows,
	 * "Secondary" reuses index 1.
	 */
	public static CraneActivity createOrUpdate(@NotNull String inPrimaryOrSecondary, long inCraneactivityPositioningObjPkey, @Nullable Date inAbsoluteStartTime, @Nullable Long inDuration, @Nullable CraneDelayType inDelayType) {
		// This fresh instance is discarded when an existing row is picked below.
		CraneActivity ca = new CraneActivity();
		Date timeCreated = null;
		Date timeUpdated = null;

		List<CraneActivity> craneActivityList = findByPositioningObjectPKey(inCraneactivityPositioningObjPkey);
		// The list comes back in ascending gkey order, so index 0 is the older primary row and
		// index 1 the secondary one; any string other than "Primary" in the else branch selects
		// index 1.
		if (craneActivityList.isEmpty() || (craneActivityList.size() == 1 && inPrimaryOrSecondary.equals("Secondary"))) {
			ca.setCraneactivityPkey(XpsPkeyGenerator.generate(0, 1073741823, 40, "CraneActivity", ArgoField.CRANEACTIVITY_PKEY, ArgoCompoundField.CRANEACTIVITY_FACILITY, ContextHelper.getThreadFacilityKey()));
			timeCreated = ArgoUtils.timeNow();
		} else {
			if (inPrimaryOrSecondary.equals("Primary")) {
				ca = craneActivityList.get(0);
				timeUpdated = ArgoUtils.timeNow();
			} else {
				ca = craneActivityList.get(1);
				timeUpdated = ArgoUtils.timeNow();
			}
		}
		// The yard is taken from the thread context, not from the arguments, and replaces the yard
		// of a reused row.
		ca.setCraneactivityYard(ContextHelper.getThreadYard());
		ca.setCraneactivityPositioningObj(inCraneactivityPositioningObjPkey);
		// Null arguments leave the current values alone, which matters only for a reused row.
		if (inAbsoluteStartTime != null) {
			ca.setCraneactivityAbsoluteStartTime(inAbsoluteStartTime);
		}
		if (inDuration != null) {
			ca.setCraneactivityDuration(inDuration);
		}
		if (inDelayType != null) {
			// The delay id is also written to the user-defined field, so preProcessInsertOrUpdate
			// derives the same type again instead of clearing it.
			ca.setCraneactivityUserDefined(inDelayType.getCrndlyId());
			ca.setCraneactivityCraneDelayType(inDelayType);
		}
		// These four enums are forced on every call, even for a reused row that held other values.
		ca.setCraneactivityPositioningEnum(CaPositioningEnum.FIXED_START);
		ca.setCraneactivityPlanStatusEnum(CaPlanStatusEnum.PRE_PLANNED);
		ca.setCraneactivityKindEnum(CaKindEnum.USER_DEFINED);
		ca.setCraneactivityCategoryEnum(CaCategoryEnum.NON_TERMINAL);
		// Only new rows get a created time.
		if (timeCreated != null) {
			ca.setCraneactivityCreated(timeCreated);
		}
		ca.setCraneactivityObjectOrder(0.00f);
		ca.setCraneactivityTask(0L);
		// For a new row timeUpdated is still null, so changed is set to null; for a reused row it
		// becomes the current time.
		ca.setCraneactivityChanged(timeUpdated);
		return ca;
	}

	/**
	 * Populate a CraneActivity based on the given primary key.
	 *
	 * @param inYardGkey - Yard
	 * @param inPkey - Primary key
	 * @return Existing crane activity or null if not found.
	 */
	@Nullable
	public static CraneActivity findByPkey(Serializable inYardGkey, @Nullable Long inPkey) {
		// A null pkey returns null without running a query.
		if (inPkey == null) {
			return null;
		}
		// Matches on pkey within the given yard; sorting by gkey descending with one result picks
		// the highest gkey if the pkey repeats.
		DomainQuery dq = QueryUtils.createDomainQuery("CraneActivity")
										   .addDqPredicate(PredicateFactory.eq(ArgoField.CRANEACTIVITY_PKEY, inPkey))
										   .addDqPredicate(PredicateFactory.eq(ArgoField.CRANEACTIVITY_YARD, inYardGkey))
										   .addDqOrderings(new Ordering[]{Ordering.desc(ArgoField.CRANEACTIVITY_GKEY)});
		dq.setDqMaxResults(1);
		// Only primary keys are fetched by the query; the entity is then loaded by its gkey.
		Serializable[] gkey = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
		if (gkey != null && gkey.length > 0) {
			return HibernateApi.getInstance().load(CraneActivity.class, gkey[0]);
		}
		return null;
	}

	public static List<CraneActivity> findByWorkShiftsOrWorkQueuesBasedOnPositioningActivity(@NotNull List<Long> inWorkQueuePkeys,
																							  @NotNull List<Long> inWorkShiftPkeys,
																							  @NotNull CaPositioningEnum inDuringPositioning,
																							  @NotNull CaPositioningEnum inBeforePositioning,
																							  @NotNull CaPositioningEnum inAfterPositioning) {
		// Same search without the N4 RDT delay filter.
		return findByWorkShiftsOrWorkQueuesBasedOnPositioningActivity(inWorkQueuePkeys, inWorkShiftPkeys, inDuringPositioning, inBeforePositioning, inAfterPositioning, false);
	}
	@SuppressWarnings("unchecked")
	public static List<CraneActivity> findByWorkShiftsOrWorkQueuesBasedOnPositioningActivity(@NotNull List<Long> inWorkQueuePkeys,
																							  @NotNull List<Long> inWorkShiftPkeys,
																							  @NotNull CaPositioningEnum inDuringPositioning,
																							  @NotNull CaPositioningEnum inBeforePositioning,
																							  @NotNull CaPositioningEnum inAfterPositioning,
																							  boolean inIsGetOnlyN4RdtCrdlyType) {
		// Only activities with a user-defined delay id are returned, latest absolute start time
		// first.
		List<CraneActivity> filteredCraneActivitiesList = new ArrayList<CraneActivity>();
		DomainQuery activityQuery = QueryUtils.createDomainQuery("CraneActivity")
							.addDqPredicate(PredicateFactory.isNotNull(ArgoField.CRANEACTIVITY_USER_DEFINED))
							.addDqOrdering(Ordering.desc(ArgoField.CRANEACTIVITY_ABSOLUTE_START_TIME));
		// With no work queues, any activity whose positioning pkey is in the shift list matches,
		// whatever its positioning enum. Otherwise it must be the during enum on a shift pkey, or
		// the before or after enum on a queue pkey.
		if(inWorkQueuePkeys.isEmpty()){
			activityQuery.addDqPredicate(PredicateFactory.in(ArgoField.CRANEACTIVITY_POSITIONING_OBJ_PKEY, inWorkShiftPkeys));
		}
		else{
			activityQuery.addDqPredicate(
			PredicateFactoryBase.disjunction()
					.add(PredicateFactoryBase.conjunction()
							.add(PredicateFactory.eq(ArgoField.CRANEACTIVITY_POSITIONING_ENUM, inDuringPositioning))
							.add(PredicateFactory.in(ArgoField.CRANEACTIVITY_POSITIONING_OBJ_PKEY, inWorkShiftPkeys))
					)
					.add(PredicateFactoryBase.conjunction()
							.add(PredicateFactory.in(ArgoField.CRANEACTIVITY_POSITIONING_ENUM, new Serializable[]{inBeforePositioning, inAfterPositioning}))
							.add(PredicateFactory.in(ArgoField.CRANEACTIVITY_POSITIONING_OBJ_PKEY, inWorkQueuePkeys))
					)
			);
		}
		if(inIsGetOnlyN4RdtCrdlyType){
			// Collects the ids of active crane delay types flagged for N4 RDT.
			DomainQuery dq = QueryUtils.createDomainQuery("CraneDelayType")
					.addDqField(ArgoRefField.CRNDLY_ID)
					.addDqPredicate(PredicateFactory.eq(ArgoRefField.CRNDLY_IS_FOR_N4_RDT, Boolean.TRUE))
					.addDqOrdering(Ordering.asc(ArgoRefField.CRNDLY_ID));
            dq.setFilter(ObsoletableFilterFactory.createShowActiveFilter());
			QueryResult result = HibernateApi.getInstance().findValuesByDomainQuery(dq);
			ArrayList<String> n4RdtCrnDlys = new ArrayList<String>();
			// Reads one id per row, for as many rows as the total result count reports.
			for (int i = 0; i < result.getTotalResultCount(); i++) {
				String uniqueId = (String) result.getValue(i, ArgoRefField.CRNDLY_ID);
				n4RdtCrnDlys.add(uniqueId);
			}
			// If no flagged delay types exist, no id filter is added, so every activity matched
			// above is returned rather than none.
			if(!n4RdtCrnDlys.isEmpty()){
				activityQuery.addDqPredicate(PredicateFactory.in(ArgoField.CRANEACTIVITY_USER_DEFINED, n4RdtCrnDlys));
			}
		}
		return (List<CraneActivity>)HibernateApi.getInstance().findEntitiesByDomainQuery(activityQuery);
	}

	@SuppressWarnings("unchecked")
	public static List<CraneActivity> findByPositioningObjectPKey(@NotNull Long inPositioningObjectPKey){
		// The ascending gkey order is what gives createOrUpdate its primary (index 0) and
		// secondary (index 1) meaning.
		DomainQuery dq = QueryUtils.createDomainQuery("CraneActivity")
									.addDqPredicate(PredicateFactory.eq(ArgoField.CRANEACTIVITY_POSITIONING_OBJ_PKEY, inPositioningObjectPKey))
									.addDqOrdering(Ordering.asc(ArgoField.CRANEACTIVITY_GKEY));
		return (List<CraneActivity>) HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
	}
	/**
	 * Activities with a user-defined id on the shift's pkey in the given plan status, latest start
	 * first.
	 */
	public static List<CraneActivity> findByWorkShiftAndActivityStatus(@NotNull WorkShift inWorkShift, @NotNull CaPlanStatusEnum inActivityStatus){
		DomainQuery activityQuery = QueryUtils.createDomainQuery("CraneActivity")
		.addDqPredicate(PredicateFactory.eq(ArgoField.CRANEACTIVITY_POSITIONING_OBJ_PKEY, inWorkShift.getWorkshiftPkey()))
		.addDqPredicate(PredicateFactory.isNotNull(ArgoField.CRANEACTIVITY_USER_DEFINED))
		.addDqPredicate(PredicateFactory.eq(ArgoField.CRANEACTIVITY_PLAN_STATUS_ENUM, inActivityStatus)).addDqOrdering(Ordering.desc(ArgoField.CRANEACTIVITY_ABSOLUTE_START_TIME));
		return (List<CraneActivity>)HibernateApi.getInstance().findEntitiesByDomainQuery(activityQuery);
	}

	@SuppressWarnings("unchecked")
	public static List<CraneActivity> findByDelayIdsShiftPkeyAndPlanStatuses(@NotNull Object[] inDelayIds, Ordering inAbsStartTimeOrder, @NotNull Long inShiftPkey, CaPlanStatusEnum[] inPlanStatusVals){
		// A null id array returns null, not an empty list.
		if (inDelayIds == null) {
			return null;
		}

		DomainQuery activityQuery = QueryUtils.createDomainQuery("CraneActivity")
				.addDqPredicate(PredicateFactory.eq(ArgoField.CRANEACTIVITY_POSITIONING_OBJ_PKEY,inShiftPkey))
				.addDqPredicate(PredicateFactory.isNotNull(ArgoField.CRANEACTIVITY_USER_DEFINED))
				.addDqPredicate(PredicateFactory.in(ArgoField.CRANEACTIVITY_PLAN_STATUS_ENUM, inPlanStatusVals));
		// The order comes from the caller; the plan status values are matched with an in-list.
		activityQuery.addDqOrdering(inAbsStartTimeOrder);
		activityQuery.addDqPredicate(PredicateFactory.in(ArgoField.CRANEACTIVITY_USER_DEFINED, inDelayIds));

		return (List<CraneActivity>) HibernateApi.getInstance().findEntitiesByDomainQuery(activityQuery);
	}

	@Nullable
	public static CraneActivity hydrate(@Nullable Serializable inPrimaryKey) {
		// Loads by gkey through HibernateApi.
		return HibernateApi.getInstance().load(CraneActivity.class, inPrimaryKey);
	}

	/**
	 * This method provides a way to get an AuditEvent vetted before being written.
	 *
	 * @param inAuditEvent
	 * @return The Audit event to be written.
	 */
	public AuditEvent vetAuditEvent(AuditEvent inAuditEvent) {
		// Passes the event through unchanged, so audit events are written as given.
		return inAuditEvent;
	}

	@Override
	public Long getCraneactivityPositioningObj() {
		// The interface accessor works in terms of the positioning object, which is stored as a
		// plain pkey.
		return getCraneactivityPositioningObjPkey();
	}

	@Override
	public void setCraneactivityPositioningObj(Long inPositioningObj) {
		setCraneactivityPositioningObjPkey(inPositioningObj);
	}

	public static List<CraneActivity> findByVisitDetails(@NotNull VisitDetails inVisitDetails) {
		// Shift pkeys whose visit equals the visit id or starts with the id followed by a dot; for
		// visit "V1", "V1" and "V1.2" match but "V12" does not.
		String visitRef = inVisitDetails.getCvdCv().getCvId();
		DomainQuery dq = QueryUtils.createDomainQuery("WorkShift")
				.addDqField(ArgoField.WORKSHIFT_PKEY)
				.addDqPredicate(PredicateFactoryBase.disjunction().add(PredicateFactory.eq(ArgoField.WORKSHIFT_VISIT, visitRef)).add(PredicateFactory.like(ArgoField.WORKSHIFT_VISIT, visitRef + ".%")));

		// Activities whose positioning pkey is one of those shifts, with an added exists check on
		// the same subquery.
		DomainQuery activityDq = QueryUtils.createDomainQuery("CraneActivity")
				.addDqPredicate(PredicateFactoryBase.subQueryIn(dq, ArgoField.CRANEACTIVITY_POSITIONING_OBJ_PKEY))
				.addDqPredicate(PredicateFactoryBase.subQueryExists(dq));

		List<CraneActivity> craneActivities = HibernateApi.getInstance().findEntitiesByDomainQuery(activityDq);
		return craneActivities;
	}

	public static List<CraneActivity> findDispatchStoppedCa(@NotNull List<Long> inWorkShiftPkeys,
															@NotNull List<Long> inWorkQueuePkeys) {

		// Activities not clerk-stopped that have a duration and a delay type whose
		// dispatch-stopped flag is true.
		DomainQuery dq = QueryUtils.createDomainQuery("CraneActivity")
				.addDqPredicate(PredicateFactory.ne(ArgoField.CRANEACTIVITY_PLAN_STATUS_ENUM, CaPlanStatusEnum.CLERK_STOPPED))
				.addDqPredicate(PredicateFactory.isNotNull(ArgoField.CRANEACTIVITY_DURATION))
				.addDqPredicate(PredicateFactory.isNotNull(ArgoField.CRANEACTIVITY_CRANE_DELAY_TYPE))
				.addDqPredicate(PredicateFactory.eq(ArgoCompoundField.CRANEACTIVITY_DELAYTYPE_DISPATCH_STOPPED, true));

		Junction disjunction = PredicateFactoryBase.disjunction();
		if (!inWorkShiftPkeys.isEmpty()) {
			// Shift branch: fixed-start activities that have an absolute start time.
			disjunction.add(PredicateFactoryBase.conjunction()
					.add(PredicateFactory.in(ArgoField.CRANEACTIVITY_POSITIONING_OBJ_PKEY, inWorkShiftPkeys))
					.add(PredicateFactory.isNotNull(ArgoField.CRANEACTIVITY_ABSOLUTE_START_TIME))
					.add(PredicateFactory.eq(ArgoField.CRANEACTIVITY_POSITIONING_ENUM, CaPositioningEnum.FIXED_START))
			);
		}
		if (!inWorkQueuePkeys.isEmpty()) {
			// Queue branch: activities positioned before or after a work queue.
			disjunction.add(
					PredicateFactoryBase.conjunction()
							.add(PredicateFactory.in(ArgoField.CRANEACTIVITY_POSITIONING_OBJ_PKEY, inWorkQueuePkeys))
							.add(PredicateFactory.in(ArgoField.CRANEACTIVITY_POSITIONING_ENUM, ImmutableList.of(CaPositioningEnum.PRE_WQ, CaPositioningEnum.POST_WQ)))
			);
		}
		// When both lists are empty the disjunction is skipped, so the query returns matching
		// activities on any positioning object.
		if (disjunction.getPredicateCount() > 0) {
			dq.addDqPredicate(disjunction);
		}
		return (List<CraneActivity>)HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
	}


	public static List<CraneActivity> getOtherCraneActivitesInShift(@NotNull String inActivityId, @NotNull WorkShift inShift) {
		// Fixed-start activities of the shift with a user-defined id other than the given one,
		// latest start first.
		DomainQuery activityQuery = QueryUtils.createDomainQuery("CraneActivity")
				.addDqPredicate(PredicateFactory.isNotNull(ArgoField.CRANEACTIVITY_USER_DEFINED))
				.addDqOrdering(Ordering.desc(ArgoField.CRANEACTIVITY_ABSOLUTE_START_TIME))
				.addDqPredicate(PredicateFactory.ne(ArgoField.CRANEACTIVITY_USER_DEFINED, inActivityId))
				.addDqPredicate(PredicateFactory.eq(ArgoField.CRANEACTIVITY_POSITIONING_ENUM, CaPositioningEnum.FIXED_START))
				.addDqPredicate(PredicateFactory.eq(ArgoField.CRANEACTIVITY_POSITIONING_OBJ_PKEY, inShift.getWorkshiftPkey()));
		return (List<CraneActivity>)HibernateApi.getInstance().findEntitiesByDomainQuery(activityQuery);
	}

	public static CraneActivity getCraneActivitiesByCurrentNameAndShift(@NotNull CaPlanStatusEnum inPlanStatus, @NotNull String inActivityId, @NotNull WorkShift inShift) {
		DomainQuery activityQuery = QueryUtils.createDomainQuery("CraneActivity")
				.addDqOrdering(Ordering.desc(ArgoField.CRANEACTIVITY_ABSOLUTE_START_TIME))
				.addDqPredicate(PredicateFactory.eq(ArgoField.CRANEACTIVITY_USER_DEFINED, inActivityId))
				.addDqPredicate(PredicateFactory.eq(ArgoField.CRANEACTIVITY_POSITIONING_ENUM, CaPositioningEnum.FIXED_START))
				.addDqPredicate(PredicateFactory.eq(ArgoField.CRANEACTIVITY_POSITIONING_OBJ_PKEY, inShift.getWorkshiftPkey()))
				.addDqPredicate(PredicateFactory.eq(ArgoField.CRANEACTIVITY_PLAN_STATUS_ENUM, inPlanStatus));
		// Only the first match, the one with the latest start time, is returned; null if none.
		List<CraneActivity> activitiesList = HibernateApi.getInstance().findEntitiesByDomainQuery(activityQuery);
		return !activitiesList.isEmpty() ? activitiesList.get(0) : null;
	}

	@Nullable
	private static CraneDelayType findCraneDelayType(@NotNull String inDelayId){
		CraneDelayType cdtype = null;
		// Any exception from the lookup is logged at debug level and turned into null.
		try{
			 cdtype = CraneDelayType.findCraneDelayType(inDelayId);
		}
		catch(Exception ex){
			LOGGER.log(Level.DEBUG, "Error finding the delay type "+inDelayId, ex);
		}
		return cdtype;
	}

	@Override
	public Class getArchiveClass() {
		// Archived rows are stored as ArchiveCraneActivity.
		return ArchiveCraneActivity.class;
	}

	@Override
	public boolean doArchive() {
		// Every crane activity is eligible for archiving.
		return true;
	}
	public String describeCraneActivity() {
		// Builds a short diagnostic string of gkey, positioning enum and pkey, category, plan
		// status and kind.
		return MoreObjects.toStringHelper(CraneActivity.class)
				.add("gkey", getCraneactivityGkey())
				.add("posEnum", getCraneactivityPositioningEnum())
				.add("posObjPkey", getCraneactivityPositioningObjPkey())
				.add("category", getCraneactivityCategoryEnum())
				.add("planStatus", getCraneactivityPlanStatusEnum())
				.add("kind", getCraneactivityKindEnum()).toString();

	}
}
