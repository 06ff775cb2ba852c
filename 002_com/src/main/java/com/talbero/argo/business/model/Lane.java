/*
 * Models a lane as a persisted entity, adding defaults, availability rules, lookups and query
 * predicates on top of the fields of its base class. Availability always requires an open, active
 * lane. isLaneAvailableForCallup adds an empty truck status. isLaneAvailable instead requires that
 * the lane holds no carrier visit and that its clearance delay has passed. Static finders build
 * domain queries and run them through the Hibernate API. The two time-since predicate builders
 * turn a number of minutes into a cutoff date, so filters on elapsed minutes can run against
 * stored timestamps.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.LaneStatusEnum;
import com.talbero.argo.business.atoms.LaneTruckStatusEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.time.DateUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Lane extends LaneHbr implements IObsoleteable {

	/**
	 * New lanes start active, open and with an empty truck status, so they pass
	 * isLaneAvailableForCallup until one of these changes.
	 */
	public Lane() {
		setLaneLifeCycleState(LifeCycleStateEnum.ACTIVE);
		setLaneStatus(LaneStatusEnum.OPEN);
		setLaneTruckStatus(LaneTruckStatusEnum.EMPTY);
	}

	public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
		setLaneLifeCycleState(inLifeCycleState);
	}

	public LifeCycleStateEnum getLifeCycleState() {
		return getLaneLifeCycleState();
	}

	/**
	 * Returns the field used for natural key.
	 *
	 * @return Metafield id of the natural key field
	 */
	public MetafieldId getNaturalKeyField() {
		return ArgoField.LANE_ID;
	}

	/**
	 * Returns the field used for primary key.
	 *
	 * @return Metafield id of the primary key field
	 */
	public MetafieldId getPrimaryKeyField() {
		return ArgoField.LANE_GKEY;
	}

	/**
	 * Returns the minimum scope below which this lane cannot be deployed
	 * for.
	 *
	 * @return Minimum scope enum
	 */
	public ScopeEnum getMinimumScope() {
		return ScopeEnum.FACILITY;
	}

	/**
	 * Only an active lane matches, so a lane that is no longer active is not returned for its id.
	 */
	@Nullable
	public static Lane findById(String inLaneId) {
		DomainQuery dq = QueryUtils.createDomainQuery("Lane")
															 .addDqPredicate(PredicateFactory.eq(ArgoField.LANE_ID, inLaneId));
		dq.addDqPredicate(PredicateFactory.eq(ArgoField.LANE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));
		Lane lane = (Lane)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
		return lane;
	}

		/**
		 * Returns a boolean which determines if the carrier visit passed in is occupying this lane.
		 *
		 * @param inCv
		 * @return boolean, Is given carrier visit occupying this lane?
		 */
	public boolean isCarrierInLane(CarrierVisit inCv) {

		boolean isCarrierInLane = false;

		// A null visit on either side, or a null stored visit id, gives false; visits are compared
		// by id, not by object identity.
		if (getLaneCarrierVisit() != null
				&& getLaneCarrierVisit().getCvId() != null
				&& inCv != null && getLaneCarrierVisit().getCvId().equals(inCv.getCvId())) {
			isCarrierInLane = true;
		}

		return isCarrierInLane;
	}


	/**
	 * Only CLOSED and RESERVED raise the violation, which carries the lane id and status key; life
	 * cycle state and occupancy are not checked here.
	 */
	public void checkLaneAvailable() throws BizViolation {
		if (LaneStatusEnum.CLOSED.equals(getLaneStatus()) || LaneStatusEnum.RESERVED.equals(getLaneStatus())) {
			throw BizViolation.create(ArgoPropertyKeys.LANE_STATUS_NOT_AVAILABLE, null, getLaneId(), getLaneStatus().getKey());
		}
	}

	/**
	 * Unlike isLaneAvailable, this checks the truck status rather than the carrier visit and
	 * clearance delay.
	 */
	public boolean isLaneAvailableForCallup() {
		if (LaneStatusEnum.OPEN.equals(getLaneStatus()) && LaneTruckStatusEnum.EMPTY.equals(getLaneTruckStatus())
				&& getLaneLifeCycleState().equals(LifeCycleStateEnum.ACTIVE)) {
			return true;
		}
		return false;
	}

	/**
	 * A null flag counts as no loop detector.
	 */
	public boolean hasLoopDetector() {
		return Boolean.TRUE.equals(getLaneHasLoopDetector());
	}

	/**
	 * Matches on the carrier visit gkey with no life cycle filter, so inactive lanes are included;
	 * inCv must not be null. A non-null inExcludeLane drops that one lane by gkey.
	 */
	public static Collection<Lane> findAllLanesByOccupyingCarrier(CarrierVisit inCv, Lane inExcludeLane) {
    DomainQuery dq =  QueryUtils.createDomainQuery("Lane").addDqPredicate(PredicateFactory.eq(ArgoField.LANE_CARRIER_VISIT, inCv.getCvGkey()));
		if(inExcludeLane != null){
			dq.addDqPredicate(PredicateFactory.ne(ArgoField.LANE_GKEY, inExcludeLane.getLaneGkey()));
		}
		Collection<Lane> lanes = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		return lanes;
	}

	/**
	 * Truck status plays no part here; occupancy covers both a held carrier visit and an unexpired
	 * clearance delay.
	 */
	public boolean isLaneAvailable(){
		return (LaneStatusEnum.OPEN.equals(getLaneStatus()) && getLaneLifeCycleState().equals(LifeCycleStateEnum.ACTIVE) && ! isLaneEffectivelyOccupied() );
	}

	public boolean isLaneEffectivelyOccupied(){
		// The available time is read before the current time. With no cleared time the current
		// time is a later reading of the clock, so only a carrier visit makes such a lane
		// occupied.
		return ((getLaneCarrierVisit() != null) || (getLaneAvailableTimeMillis() > System.currentTimeMillis()));
	}
	// lane available time = lane cleared time + clearance delay secs; if the lane has no cleared time,
	// the current time is used
	private long getLaneAvailableTimeMillis(){
		long laneAvailableMillis;
		if(getLaneClearedTime() != null){
			// A null delay counts as zero, so the lane frees up at its cleared time. Example:
			// cleared at 10:00:00 with a 90-second delay gives 10:01:30, and the lane stays
			// effectively occupied until then.
			int laneClearanceDelaySecs = (getLaneClearanceDelaySecs() != null)?getLaneClearanceDelaySecs().intValue():0;
			Date laneAvailableTime = DateUtils.addSeconds(getLaneClearedTime(),laneClearanceDelaySecs);
		  laneAvailableMillis = laneAvailableTime.getTime();
		  }
		else{
			laneAvailableMillis = System.currentTimeMillis();
		}
		return laneAvailableMillis;
	}

	/**
	 * A null priority counts as 0.
	 */
	public long getAssignmentPriority(){
		return (getLaneAssignmentPriority()!=null)?getLaneAssignmentPriority().longValue():0L;
	}

	/**
	 * Adjacency means list positions differ by exactly one, so the list order must follow the lane
	 * order; both lanes are expected in the list, since indexOf gives -1 for a missing one.
	 */
	protected static boolean isLaneAdjacent(List<Lane> inLanes, Lane inLane1, Lane inLane2){
		return (Math.abs(inLanes.indexOf(inLane1) - inLanes.indexOf(inLane2)) == 1);
	}

	/**
	 * List ends count as empty neighbours. Example: in a list of three lanes, a lane at index 0
	 * needs only index 1 unoccupied, while one at index 1 needs both 0 and 2. The selected lane
	 * must be in the list, because idx stays -1 otherwise.
	 */
	protected static boolean bothSidesEmpty(Lane inSelectedLane, List<Lane> inLanes){
		int idx = -1;
		for (int i = 0; i < inLanes.size() && idx == -1; i++) {
			Lane lane = inLanes.get(i);
			if (lane.equals(inSelectedLane)) {
				idx = i;
			}
		}
		boolean emptyLeft = false;
		boolean emptyRight = false;
		// The idx == 0 test comes first, so get(idx - 1) is never reached for the first lane.
		if ((idx == 0) || (!inLanes.get(idx - 1).isLaneEffectivelyOccupied())) {
			emptyLeft = true;
		}
		if ((idx == inLanes.size() - 1) || (!inLanes.get(idx + 1).isLaneEffectivelyOccupied())) {
			emptyRight = true;
		}
		return (emptyLeft && emptyRight);
	}

	public boolean isExchangeLane() {
		return this instanceof ExchangeLane;
	}

	public static Lane hydrate(@NotNull Serializable inGkey) {
		return HibernateApi.getInstance().load(Lane.class, inGkey);
	}

	public BizViolation validateChanges(FieldChanges inChanges) {
		BizViolation bv = super.validateChanges(inChanges);
		// The uniqueness query runs only when the lane id itself changed, so other edits skip it.
		if (inChanges.hasFieldChange(getNaturalKeyField())) {
			bv = validateUniqueness(bv);
		}
		return bv;
	}

	/**
	 * Validates if the lane id is unique or not, and returns BizViolation
	 *
	 * @param inViolationChain
	 * @return the violation chain, extended if the lane id is not unique
	 */
	protected BizViolation validateUniqueness(BizViolation inViolationChain) {
		MetafieldIdList uniqFieldList = new MetafieldIdList();
		uniqFieldList.add(getNaturalKeyField());
		// A violation is appended to the incoming chain; a unique id returns the chain as given,
		// which may be null.
		if (!isUniqueInClass(uniqFieldList)) {
			BizViolation bv = BizViolation.createFieldViolation(ArgoPropertyKeys.LANE_NON_UNIQUE_ID, null, null, new Object[] { getLaneId() });
			inViolationChain = bv.appendToChain(inViolationChain);
		}
		return inViolationChain;
	}

	/**
	 * Dereferences the carrier visit, so call this only when the lane holds one.
	 */
	public VisitDetails getLaneVisitDetails() {
		return getLaneCarrierVisit().getCvCvd();
	}

	public Long getLaneTimeSinceAssignment() {
		return getMinsSinceTime(getLaneAssignmentTime());
	}

	public Long getLaneTimeSinceInLane() {
		return getMinsSinceTime(getLaneInLaneTime());
	}

	/**
	 * Counts whole minutes, truncated: 150 seconds ago gives 2, and a null time gives null.
	 */
	protected Long getMinsSinceTime(Date inTime) {
		return inTime != null ? Long.valueOf((System.currentTimeMillis() - inTime.getTime()) / 1000L / 60L) : null;
	}

	/**
	 * A null argument matches a lane with no scan set.
	 */
	public boolean hasScanSet(ScanSetBase inScanb) {
		if (inScanb == null) {
			return (getLaneScanSet() == null);
		}
		return inScanb.equals(getLaneScanSet());
	}

	@Nullable
	public static PredicateIntf formLaneTimeSinceAssignmentPredicate(MetafieldId inMetafieldId, PredicateVerbEnum inVerb, Object inValue) {

		// inMetafieldId is not used; the assignment time field is always filtered. inValue must be
		// a Long; 30 gives a cutoff of now minus 30 minutes.
		Date laneAssignedTime = inValue != null ? new Date(System.currentTimeMillis() - (Long)inValue * 60L * 1000L) : null;
		return formDatePredicateForMins(ArgoField.LANE_ASSIGNMENT_TIME, inVerb, laneAssignedTime);
	}

	@Nullable
	public static PredicateIntf formLaneTimeSinceInLanePredicate(MetafieldId inMetafieldId, PredicateVerbEnum inVerb, Object inValue) {
		Date inLaneTime = inValue != null ? new Date(System.currentTimeMillis() - (Long)inValue * 60L * 1000L) : null;
		return formDatePredicateForMins(ArgoField.LANE_IN_LANE_TIME, inVerb, inLaneTime);
	}

	/**
	 * Returns null for any verb other than the eight handled.
	 */
	@Nullable
	private static PredicateIntf formDatePredicateForMins(MetafieldId inMetafieldId, PredicateVerbEnum inVerb, Object inValue) {
		PredicateIntf formPredicate = null;
		if (PredicateVerbEnum.EQ.equals(inVerb)) {
			formPredicate = PredicateFactory.eq(inMetafieldId, inValue);
		} else if (PredicateVerbEnum.NE.equals(inVerb)) {
			formPredicate = PredicateFactory.ne(inMetafieldId, inValue);
		} else if (PredicateVerbEnum.GT.equals(inVerb)) {
			// Comparisons are mirrored because more elapsed minutes means an earlier stored time:
			// "more than 30 minutes since" becomes "time before now minus 30 minutes".
			formPredicate = PredicateFactory.lt(inMetafieldId, inValue);
		} else if (PredicateVerbEnum.GE.equals(inVerb)) {
			formPredicate = PredicateFactory.le(inMetafieldId, inValue);
		} else if (PredicateVerbEnum.LT.equals(inVerb)) {
			formPredicate = PredicateFactory.gt(inMetafieldId, inValue);
		} else if (PredicateVerbEnum.LE.equals(inVerb)) {
			formPredicate = PredicateFactory.ge(inMetafieldId, inValue);
		} else if (PredicateVerbEnum.NULL.equals(inVerb)) {
			// NULL and NOT_NULL ignore the value and test the stored time itself.
			formPredicate = PredicateFactory.isNull(inMetafieldId);
		} else if (PredicateVerbEnum.NOT_NULL.equals(inVerb)) {
			formPredicate = PredicateFactory.isNotNull(inMetafieldId);
		}
		return formPredicate;
	}
}
