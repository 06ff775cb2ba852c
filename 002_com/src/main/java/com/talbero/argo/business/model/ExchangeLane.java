/*
 * Models a gate exchange lane whose lane id names a yard stack, and uses that stack to derive
 * which move kinds and truck lengths the lane accepts. Static finders query lanes by id,
 * description, carrier visit or exchange area, and findOrCreate and create build or reactivate
 * lanes. selectAvailableLane filters candidates through getAvailableLanes, orders them by
 * assignment priority and hands them to getNextAvailableLane, which spreads trucks away from the
 * last assigned lane. Each call to getYardStack looks the stack up in the active yard model again,
 * so lane-id validation, truck length and move-kind checks all depend on the current yard model.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.ArgoBizFacade;
import com.talbero.argo.business.api.IArgoYardUtils;
import com.talbero.argo.business.atoms.LaneStatusEnum;
import com.talbero.argo.business.atoms.LockTypeEnum;
import com.talbero.argo.business.atoms.WiMoveKindEnum;
import com.talbero.argo.business.xps.model.MoveKindAllowed;
import com.talbero.argo.business.xps.model.StackStatus;
import com.talbero.argo.business.xps.util.StackStatusUtils;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.spatial.business.model.AbstractBin;
import com.talbero.spatial.business.model.block.AbstractBlock;
import com.talbero.spatial.business.model.block.BinModelHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A lane belonging to a yard exchange area.
 */

public class ExchangeLane extends ExchangeLaneHbr implements IObsoleteable {

	/**
	 * New lanes start active and belong to the facility of the current thread context; create
	 * later replaces that facility with the exchange area's yard facility.
	 */
	public ExchangeLane()
	{
		super();
		this.setLaneLifeCycleState(LifeCycleStateEnum.ACTIVE);
		this.setLaneFacility(ContextHelper.getThreadFacility());
	}
	
	/**
	 * Loads the lane by primary key through Hibernate.
	 */
	public static ExchangeLane hydrate(@NotNull Serializable inGkey)
	{
		return HibernateApi.getInstance().load(ExchangeLane.class, inGkey);
	}

    /**
     * Lane-id validation runs only when the lane id itself changed and the user is not the system
     * or admin user, so those users can save ids that do not resolve to a stack.
     */
    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bv = super.validateChanges(inChanges);

        if(!isAdminUser()) {
            try {
                if (inChanges.hasFieldChange(ArgoField.LANE_ID))
                    this.validateExchangeLane();
            } catch (BizViolation innerBv) {
                // The lane violation is prepended to any violation from the superclass, so both
                // are reported together.
                bv = innerBv.appendToChain(bv);
            }
        }

        return (bv);
    }

    /**
     * The "-system-" id must match exactly, while "admin" matches in any letter case.
     */
    private static boolean isAdminUser() {
        return ("-system-".equals(ContextHelper.getThreadUserId()) ||
                "admin".equalsIgnoreCase(ContextHelper.getThreadUserId()));
    }


    /**
     * Throws LANE_ID_IS_NOT_YARD_STACK from getYardStack when the lane id names no stack. Throws
     * LANE_DOES_NOT_BELONG_TO_SELECTED_BLOCK when the exchange area id names a grid block that is
     * not the stack's level-2 ancestor. Finally checks the lane id's tier name.
     */
    private void validateExchangeLane() throws BizViolation {
        String exchangeAreaId = this.getXchlnXcharea().getXchareaId();
        String exchangeBlockPositionFormat = null;
        AbstractBlock exchangeBlock = null;

        //Get exchange area details
        AbstractBin yardBinModel = ArgoBizFacade.getActiveYardModel();
        IArgoYardUtils argoYardUtils = (IArgoYardUtils) Roastery.getBean("argoYardUtils");

        AbstractBin yardStack = this.getYardStack();
        // The level-2 ancestor of the stack is compared against the exchange area's grid block
        // below.
        AbstractBin lanePositionOwningBlock = yardStack.findAncestorBinAtLevel(2L);

        exchangeBlock = argoYardUtils.findGridBlockById(yardBinModel, exchangeAreaId);
        // If no grid block carries the exchange area id, the ownership check is skipped and the
        // format check falls back to the default exchange-area format.
        if (exchangeBlock != null) {
            exchangeBlockPositionFormat = argoYardUtils.getBlockFullUiPositionFormat(exchangeBlock);
            if (!exchangeBlock.equals(lanePositionOwningBlock)) {
                throw BizViolation.create(ArgoPropertyKeys.LANE_DOES_NOT_BELONG_TO_SELECTED_BLOCK, null, this.getLaneId(), exchangeAreaId, exchangeBlockPositionFormat);
            }
        }

        validateYardExchangeLaneIdFormat(this.getLaneId(), exchangeBlockPositionFormat, exchangeBlock);
    }


	/**
	 * A null limit or null teu always passes. For example, a limit of 2 accepts a 2-teu chassis
	 * and rejects a 3-teu chassis.
	 */
	public boolean supportsTeu(Integer inTeu)
	{
		return getXchlnMaxTruckLength() == null || inTeu == null || inTeu <= getXchlnMaxTruckLength();
	}

	/**
	 * The max truck length is unlimited (null), unless the stack this lane is servicing does not support 3 teu,
	 * in which case it is 2.
	 */
	public Integer getXchlnMaxTruckLength()
	{
        // A missing stack, a stack without a status or a 3-teu capable stack all give null
        // (unlimited); only a known status that is not 3-teu capable gives 2.
        Integer maxTruckLength;
		AbstractBin yardStack;
		
		try{
			yardStack = getYardStack();
		}catch(BizViolation bve){
			yardStack=null;
		}
        if (yardStack != null) {
            Long yrdGkey = getXchlnXcharea().getXchareaYard().getYrdGkey();
            // The stack status is looked up per yard, using the yard of this lane's exchange area.
            String stackStatus = StackStatus.findStackStatusChar(yardStack, yrdGkey);

            if (stackStatus != null) {
                maxTruckLength = StackStatusUtils.is3TEUCapable(stackStatus) ? null : 2;
            } else {
                maxTruckLength = null;   // give the uninitialized lane the benefit of the doubt
            }
        } else {
            maxTruckLength = null;   // no yard stack for this lane
        }
		return maxTruckLength;
	}

	public String getXchlnIdFormatted() {
		return this.getLaneId();
	}

    /**
	 * It gets the stack object from the yard model.
	 * @return AbstractBin stack
	 * @throws BizViolation
	 */
	public AbstractBin getYardStack() throws BizViolation {
        AbstractBin yardBinModel = ArgoBizFacade.getActiveYardModel();
        IArgoYardUtils argoYardUtils = (IArgoYardUtils) Roastery.getBean("argoYardUtils");
        AbstractBin yardStack = argoYardUtils.findYardStackFromPositionId(yardBinModel, this.getLaneId());
        if (yardStack == null) {
            throw BizViolation.create(ArgoPropertyKeys.LANE_ID_IS_NOT_YARD_STACK, null, this.getLaneId());
        }
        return yardStack;
    }

    /**
     * The message reports the block's position format when a block was found, otherwise the
     * default exchange-area format. The lane id is accepted only when it carries a valid tier name
     * for the given block.
     */
    private static void validateYardExchangeLaneIdFormat(String inLaneId, String inExchangeBlockPositionFormat, AbstractBlock inExchangeBlock) throws BizViolation {
            IArgoYardUtils argoYardUtils = (IArgoYardUtils) Roastery.getBean("argoYardUtils");
            String laneIdFormat = argoYardUtils.getDefaultYardExchangeAreaFullPositionFormat();
            if (inExchangeBlockPositionFormat != null) {
                laneIdFormat = inExchangeBlockPositionFormat;
            }
            boolean laneIdHasTier = LocPosition.hasValidTierName(inLaneId, inExchangeBlock);

            if (!laneIdHasTier) {
                throw BizViolation.create(ArgoPropertyKeys.LANE_ID_FORMAT, null, laneIdFormat);
            }
        }


	/**
	 * Only active lanes are found, matched by id first and then by description.
	 */
	@Nullable
	public static ExchangeLane findById(String inLaneId) {
		return findById(inLaneId, LifeCycleStateEnum.ACTIVE);
	}

    /**
     * Validates that the Lane belongs to the Exchange Area
     * @param inLaneId lane ID or Description
     * @param inExArea exchange area
     */
    public static void validateLaneInExchangeArea(String inLaneId, ExchangeArea inExArea) {
        ExchangeLane xchln = findByIdRequired(inLaneId);
        if (!inExArea.equals(xchln.getXchlnXcharea())) {
            throw BizFailure.create(ArgoPropertyKeys.WRONG_EXCHANGE_LANE_FOR_EXCHANGE_AREA, null, inLaneId, inExArea.getXchareaId());
        }
    }

	/**
	 * A null life-cycle state searches lanes in any state. The description is tried only when no
	 * lane has the given value as its id.
	 */
	@Nullable
	public static ExchangeLane findById(String inLaneIdOrDescription, LifeCycleStateEnum inLifeCycleState) {
		ExchangeLane xchln = findByField(ArgoField.LANE_ID, inLaneIdOrDescription, inLifeCycleState);
		if (xchln == null) {
			xchln = findByField(ArgoField.LANE_DESCRIPTION, inLaneIdOrDescription, inLifeCycleState);
		}
		return xchln;
	}

	private static ExchangeLane findByField(MetafieldId inMfid, String inValue, LifeCycleStateEnum inLifeCycleState) {
		DomainQuery dq = QueryUtils.createDomainQuery("ExchangeLane").addDqPredicate(PredicateFactory.eq(inMfid, inValue));
		if (inLifeCycleState != null) {
			dq.addDqPredicate(PredicateFactory.eq(ArgoField.LANE_LIFE_CYCLE_STATE, inLifeCycleState));
		}
		// Returns a single matching entity or null.
		return (ExchangeLane) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
	}

	@NotNull
	public static ExchangeLane findByIdRequired(String inLaneId) {
		ExchangeLane lane = findById(inLaneId);
		if (lane == null) {
			throw BizFailure.create(ArgoPropertyKeys.EXCHANGE_LANE_UNKNOWN, null, inLaneId);
		}
		return (lane);
	}

	/**
	 * Finds the one lane held by the carrier visit whose status is among the given statuses.
	 */
	@Nullable
	public static ExchangeLane findLaneByOccupyingCarrier(CarrierVisit inCv, LaneStatusEnum[] inLaneStatuses) {
		DomainQuery dq = QueryUtils.createDomainQuery("ExchangeLane")
				.addDqPredicate(PredicateFactory.eq(ArgoField.LANE_CARRIER_VISIT, inCv.getCvGkey()))
				.addDqPredicate(PredicateFactory.in(ArgoField.LANE_STATUS, inLaneStatuses));
		return (ExchangeLane) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
	}
	
	/**
	 * inExcludeLane, when given, is left out by gkey, so a caller can find the other lanes held by
	 * the same visit.
	 */
	public static List<ExchangeLane> findAllExchangeLanesByOccupyingCarrier(CarrierVisit inCv, ExchangeLane inExcludeLane) {
		DomainQuery dq = QueryUtils.createDomainQuery("ExchangeLane")
				.addDqPredicate(PredicateFactory.eq(ArgoField.LANE_CARRIER_VISIT, inCv.getCvGkey()));
		if (inExcludeLane != null) {
			dq.addDqPredicate(PredicateFactory.ne(ArgoField.LANE_GKEY, inExcludeLane.getLaneGkey()));
		}
		return Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
	}
	
	/**
	 * Returns lanes of every life-cycle state.
	 */
	public static List<ExchangeLane> findAllExchangeLanes() {
		DomainQuery dq = QueryUtils.createDomainQuery("ExchangeLane");
		return Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
	}

	/**
	 * When no exchange area is found for inLaneClass, all active exchange lanes will be returned
	 */
	public static List<ExchangeLane> findExchangeLanes(String inLaneClass) {
		ExchangeArea exchangeArea = ExchangeArea.findById(inLaneClass);
		DomainQuery dq = QueryUtils.createDomainQuery("ExchangeLane")
				.addDqPredicate(PredicateFactory.eq(ArgoField.LANE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));
		if (exchangeArea != null) {
			dq.addDqPredicate(PredicateFactory.eq(ArgoField.XCHLN_XCHAREA, exchangeArea.getPrimaryKey()));
		}
		return Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
	}
	
	public static ExchangeLane findOrCreate(String inLaneId, ExchangeArea inXcharea) {
        // The search ignores life-cycle state, so an obsolete lane with this id is reactivated
        // instead of a second lane being created.
        ExchangeLane xchln =  findByField(ArgoField.LANE_ID, inLaneId, null);
		if (xchln == null) {
			xchln = create(inLaneId, inXcharea);
		} else if (!LifeCycleStateEnum.ACTIVE.equals(xchln.getLifeCycleState())) {
			xchln.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
		}
        // Both the found and the new lane get the id as description and are moved to the given
        // area.
        xchln.setLaneDescription(inLaneId);
        xchln.setXchlnXcharea(inXcharea);
		return xchln;
	}

	public static ExchangeLane create(String inLaneId, ExchangeArea inXcharea) {
        ExchangeLane lane = new ExchangeLane();
		lane.setLaneFacility(inXcharea.getXchareaYard().getYrdFacility());
		lane.setLaneId(inLaneId);
        lane.setLaneDescription(inLaneId);
		lane.setXchlnXcharea(inXcharea);
		HibernateApi.getInstance().save(lane);
		return lane;
	}
	
	/**
	 * Selects the given lane for update if it is active and has no carrier visit.
	 */
	@Nullable
	public static ExchangeLane lockEmptyExchangeLane(ExchangeLane inXchln) {		
		DomainQuery dq = QueryUtils.createDomainQuery("ExchangeLane")
				.addDqPredicate(PredicateFactory.eq(ArgoField.LANE_GKEY, inXchln.getLaneGkey()))
				.addDqPredicate(PredicateFactory.isNull(ArgoField.LANE_CARRIER_VISIT))
				.addDqPredicate(PredicateFactory.eq(ArgoField.LANE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));

		dq.setSelectForUpdate(true);
		return (ExchangeLane) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
	}

    /**
     * Selects a Lane available for the given move kinds and teu from a list of lanes, ordered by
     * assignment priority.
     * @param inXchlns lanes to select from
     * @param inMoveKinds move kinds the lane must support
     * @param inChassisTeu the teu of the chassis
     * @return the selected Lane
     */
	@Nullable
    public static ExchangeLane selectAvailableLane(List<ExchangeLane> inXchlns, WiMoveKindEnum[] inMoveKinds, Integer inChassisTeu) {
        ExchangeLane selectedLane = null;
        List<ExchangeLane> availableLanes = getAvailableLanes(inXchlns, inMoveKinds, inChassisTeu);

        if (availableLanes.size()==1) {
            selectedLane = availableLanes.get(0);
        } else if (!availableLanes.isEmpty()) {
            SortedMap<Long, List<ExchangeLane>> prioritizedAvailableLaneMap = new TreeMap<>();
            for(ExchangeLane xchln : availableLanes) {
                Long priority = (xchln.getLaneAssignmentPriority() != null) ? xchln.getLaneAssignmentPriority().longValue() : 0L;
                List<ExchangeLane> lanes = prioritizedAvailableLaneMap.get(priority);
                if (lanes == null) {
                    lanes = new ArrayList<>();
                    prioritizedAvailableLaneMap.put(priority, lanes);
                }
                lanes.add(xchln);
            }

            List<ExchangeLane> prioritizedAvailableLanes = new ArrayList<>();

            for(List<ExchangeLane> xchlns : prioritizedAvailableLaneMap.values()) {
                prioritizedAvailableLanes.addAll(xchlns);
            }

			// The full input list, not just the available lanes, is passed on so that neighbours
			// and the last assignment can be judged against every lane.
			selectedLane = ExchangeLane.getNextAvailableLane(inXchlns, prioritizedAvailableLanes);
        }
        return (selectedLane);
    }

	/**
	 * Prefers a lane of the highest priority whose sides are both empty. Otherwise takes the first lane
	 * in priority order, skipping up to two lanes that are adjacent to the last assigned lane.
	 */
	protected static ExchangeLane getNextAvailableLane(List<ExchangeLane> inXchlns, List<ExchangeLane> inPrioritizedAvailableLanes) {
		List<Lane> lanes = new ArrayList<>();
		lanes.addAll(inXchlns);
		ExchangeLane selectedLane = null;

		// The first lane's priority is the top of the ordering built by selectAvailableLane.
		long highestPriority = inPrioritizedAvailableLanes.get(0).getAssignmentPriority();

		Iterator<ExchangeLane> itr = inPrioritizedAvailableLanes.iterator();
		while (itr.hasNext() && selectedLane == null) {
			ExchangeLane xchln = itr.next();
			// Only lanes sharing that top priority qualify for the both-sides-empty choice; the
			// first such lane in order wins.
			if (xchln.getAssignmentPriority() == highestPriority && bothSidesEmpty(xchln, lanes)) {
				selectedLane = xchln;
			}
		}

        if (selectedLane == null) {
            selectedLane = inPrioritizedAvailableLanes.get(0);
            ExchangeLane lastLaneAssigned = getLastAssigned(inXchlns);

            // If the first lane is adjacent to the most recently assigned lane, the next lane is
            // taken. For example, with A, B and C available and both A and B adjacent, C is
            // chosen. The second check runs only when more than one lane remains.
            if (isLaneAdjacent(lanes, selectedLane, lastLaneAssigned)) {
                inPrioritizedAvailableLanes.remove(0);
                selectedLane = inPrioritizedAvailableLanes.get(0);
                if (inPrioritizedAvailableLanes.size() > 1 && isLaneAdjacent(lanes, selectedLane, lastLaneAssigned)) {
                    inPrioritizedAvailableLanes.remove(0);
                    selectedLane = inPrioritizedAvailableLanes.get(0);
                }
            }
        }
		return (selectedLane);
	}

    /**
     * Picks the lane with the latest assignment time and skips lanes with no time. On equal times
     * the earlier lane in the list wins; the result is null if no lane has been assigned.
     */
    @Nullable
    private static ExchangeLane getLastAssigned(List<ExchangeLane> inLanes) {
        ExchangeLane lastAssigned = null;
        for(ExchangeLane lane : inLanes) {
            if (lane.getLaneAssignmentTime() != null) {
                if (lastAssigned == null || lane.getLaneAssignmentTime().after(lastAssigned.getLaneAssignmentTime())) {
                    lastAssigned = lane;
                }
            }
        }
        return lastAssigned;
    }

    /**
	 * Returns the lanes that allow all the given move kinds and support the chassis teu.
	 * @param inXchlns lanes to choose from
     * @param inMoveKinds move kinds the lanes must allow
     * @param inChassisTeu the teu of the chassis
     */
	public static List<ExchangeLane> getAvailableLanes(Collection<ExchangeLane> inXchlns, WiMoveKindEnum[] inMoveKinds, Integer inChassisTeu) {
		List<ExchangeLane> availableLanes = new ArrayList<>();
		if(inXchlns != null) {
			for (ExchangeLane xchln : inXchlns) {
				if (xchln.isLaneAvailableForMoves(inMoveKinds) && xchln.supportsTeu(inChassisTeu)) {
					availableLanes.add(xchln);
				}
			}
		}
		return availableLanes;
	}

	/**
	 * A lane that is not generally available fails whatever the move kinds. Otherwise every given
	 * move kind must be allowed, and a null array asks only for general availability.
	 */
	public boolean isLaneAvailableForMoves(WiMoveKindEnum[] inForMoveKinds) {
        boolean isLaneGenerallyAvailable = super.isLaneAvailable();

        boolean isLaneAvailableForMoves;
        if (isLaneGenerallyAvailable) {
            isLaneAvailableForMoves = true;
            if (inForMoveKinds != null) {
                for (WiMoveKindEnum moveKind : inForMoveKinds) {
                    if (!allowsMoveKind(moveKind)) {
                        isLaneAvailableForMoves = false;
                    }
                }
            }
        } else {
            isLaneAvailableForMoves = false;
        }
        return isLaneAvailableForMoves;
    }

    /**
     * True when the stack allows either vessel load or vessel discharge.
     */
    public boolean supportsVessel() {
        return (allowsMoveKind(WiMoveKindEnum.VeslLoad) || allowsMoveKind(WiMoveKindEnum.VeslDisch));
    }

    public boolean supportsRail() {
        return (allowsMoveKind(WiMoveKindEnum.RailLoad) || allowsMoveKind(WiMoveKindEnum.RailDisch));
    }

    /**
     * True when the lane allows receival, delivery or both.
     */
    public boolean supportsRoad() {
        return allowsReceival() || allowsDelivery();
    }

    public boolean allowsReceival() {
        return allowsMoveKind(WiMoveKindEnum.Receival);
    }

    public boolean allowsDelivery() {
        return allowsMoveKind(WiMoveKindEnum.Delivery);
    }

    /**
     * A lane without a resolvable stack allows every move kind after logging a warning. A stack
     * with a move-kind setting is checked against that setting's string. A stack without such a
     * setting allows the move only when its block is a straddle grid block.
     */
    private boolean allowsMoveKind(WiMoveKindEnum inMoveKind) {
        boolean isAllowed;

        AbstractBin yardStack;
        try {
            yardStack = getYardStack();
        } catch (BizViolation bve) {
			LOGGER.warn("No yard stack for lane " + this.getLaneId());
			yardStack=null;
        }
		if(yardStack !=null) {
            isAllowed = false;
            IArgoYardUtils argoYardUtils = (IArgoYardUtils) Roastery.getBean("argoYardUtils");
            MoveKindAllowed movekindallowed = argoYardUtils.findMoveKindAllowedForBin(yardStack);
            if (movekindallowed != null) {
                String movekindallowedStr = movekindallowed.getMovekindallowedMoveKinds();
                isAllowed = StackStatusUtils.isMoveKindAllowed(inMoveKind, movekindallowedStr);
            } else {
                AbstractBlock block = BinModelHelper.getBlockFromModelBin(yardStack);
                isAllowed = (block != null && argoYardUtils.isBlockStraddleGridBlock(block));
            }
        } else {
            isAllowed = true; // lanes without a yard stack allow every move kind
        }
        return isAllowed;
    }

	/**
	 * Assumes the lane currently holds a carrier visit and returns that visit's details.
	 */
	public VisitDetails getGatelnTruckVisit() {
		return this.getLaneCarrierVisit().getCvCvd();
	}

	@Override
	public String getLaneClass() {
		return LANE_CLASS__EXCHANGE;
	}
	
	@Override
	public Long getXchlnTimeSinceLastMove() {
		return getMinsSinceTime(this.getXchlnLastMoveTime());
	}

	/**
	 * Null unless the lane holds a carrier visit and has an in-lane time. The clock starts at the
	 * last move when that move is at or after the in-lane time, else at the in-lane time. For
	 * example, entry at minute 0 and a move at minute 20 count from minute 20, while a move at
	 * minute -10 counts from minute 0.
	 */
	@Override
	public Long getXchlnTimeWaitingForMove() {
		Long waitMins = null;
        if (this.getLaneCarrierVisit() != null && this.getLaneInLaneTime() != null) {
            Date startTime;
            if (this.getXchlnLastMoveTime() != null && !this.getXchlnLastMoveTime().before(this.getLaneInLaneTime())) {
                startTime = this.getXchlnLastMoveTime();
            } else {
                startTime = this.getLaneInLaneTime();
            }
            waitMins = getMinsSinceTime(startTime);
        }
        return waitMins;
    }

    /**
     * Returns null for lanes of any class other than "XCH"; otherwise Hibernate downcasts the lane
     * to ExchangeLane.
     */
    public static ExchangeLane resolveFromLane(Lane inLane) {
        ExchangeLane xchln = null;
        if (LANE_CLASS__EXCHANGE.equals(inLane.getLaneClass())) {
            xchln = Roastery.getHibernateApi().downcast(inLane, ExchangeLane.class);
        }
        return xchln;
    }

    /**
     * Up to 2 attempts will be made to get the lock.
     *
     * @return true if lock acquired
     */
    public boolean getLock() {
        // The qualifier joins the area id and lane id with no separator, so area "A" with lane
        // "01" gives "EXCHANGE_LANE:A01".
        String lockQualifier = "EXCHANGE_LANE:" + this.getXchlnXcharea().getXchareaId() + this.getLaneId();
        LOGGER.debug("Trying to acquire lock to" + this.getLaneId() + "with [" + lockQualifier + "]");
        // Attempts 0 and 1 are made. Any exception is logged and retried, and false is returned
        // only after both attempts fail.
        for (int lockAttempt = 0; lockAttempt <= 1; lockAttempt++) {
            try {
                ArgoLockProvider.setLock(LockTypeEnum.EXCHANGE_LANE, lockQualifier);
                LOGGER.debug("End of " + this.getLaneId() + " with lock on  [" + lockQualifier + "]");
                return true;
            } catch (Exception inEx) {
                LOGGER.error("Lock acquisition attempt " + lockAttempt + " failed for " + this.getLaneId() + lockQualifier, inEx);
            }
        }
        return false;
    }

	private static final Logger LOGGER = Logger.getLogger(ExchangeLane.class);
	/**
	 * Lane class code returned by getLaneClass and tested by resolveFromLane.
	 */
	private static final String LANE_CLASS__EXCHANGE = "XCH";
	
}
