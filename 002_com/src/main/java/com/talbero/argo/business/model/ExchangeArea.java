package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.IArgoYardUtils;
import com.talbero.argo.business.atoms.LaneAssignmentSequenceEnum;
import com.talbero.argo.business.atoms.LaneStatusEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.spatial.business.model.AbstractBin;
import com.talbero.spatial.business.model.block.AbstractBlock;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang.builder.CompareToBuilder;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("serial")
public class ExchangeArea extends ExchangeAreaHbr implements IObsoleteable {

	/**
	 * Placeholder area id, the one id that non-admin users may set.
	 */
	public static final String NO_AREA_ID = "--";


	/**
	 * New areas start ACTIVE with randomized lane assignment.
	 */
	public ExchangeArea() {
		setXchareaLifeCycleState(LifeCycleStateEnum.ACTIVE);
		setXchareaLaneAssignmentSequence(LaneAssignmentSequenceEnum.RAND);
	}


	public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
		setXchareaLifeCycleState(inLifeCycleState);
	}


	public LifeCycleStateEnum getLifeCycleState() {
		return getXchareaLifeCycleState();
	}

	/**
	 * Return the number of active gate lanes at the exchange area.
	 */
	public Long getXchareaNumGateLanes() {
		// Counts only ACTIVE lanes of this area, whatever their status.
		DomainQuery dq = QueryUtils.createDomainQuery("ExchangeLane")
				.addDqPredicate(PredicateFactory.eq(ArgoField.LANE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
				.addDqPredicate(PredicateFactory.eq(ArgoField.XCHLN_XCHAREA, getXchareaGkey()));
		final int totalLaneCount = HibernateApi.getInstance().findCountByDomainQuery(dq);
		return (long) totalLaneCount;
	}


	/**
	 * Return the number of open active gate lanes at the exchange area.
	 */
	public Long getXchareaNumOpenGateLanes() {
		DomainQuery dq = QueryUtils.createDomainQuery("ExchangeLane")
				.addDqPredicate(PredicateFactory.eq(ArgoField.LANE_STATUS, LaneStatusEnum.OPEN))
				.addDqPredicate(PredicateFactory.eq(ArgoField.LANE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
				.addDqPredicate(PredicateFactory.eq(ArgoField.XCHLN_XCHAREA, getXchareaGkey()));
		final int totalOpenLaneCount = HibernateApi.getInstance().findCountByDomainQuery(dq);
		return (long) totalOpenLaneCount;
	}


	/**
	 * Return the number of reserved active gate lanes at the exchange area.
	 */
	public Long getXchareaNumReservedGateLanes() {
		DomainQuery dq = QueryUtils.createDomainQuery("ExchangeLane")
				.addDqPredicate(PredicateFactory.eq(ArgoField.LANE_STATUS, LaneStatusEnum.RESERVED))
				.addDqPredicate(PredicateFactory.eq(ArgoField.LANE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
				.addDqPredicate(PredicateFactory.eq(ArgoField.XCHLN_XCHAREA, getXchareaGkey()));
		final int totalReservedLaneCount = HibernateApi.getInstance().findCountByDomainQuery(dq);
		return (long) totalReservedLaneCount;
	}

	/**
	 * Return the number of active gate lanes with an assigned carrier visit at the exchange area.
	 */
	public Long getXchareaNumOccupiedGateLanes() {
		// A lane counts as occupied when it has a carrier visit, whatever its open or reserved
		// status.
		DomainQuery dq = QueryUtils.createDomainQuery("ExchangeLane")
				.addDqPredicate(PredicateFactory.eq(ArgoField.LANE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
				.addDqPredicate(PredicateFactory.eq(ArgoField.XCHLN_XCHAREA, getXchareaGkey()))
				.addDqPredicate(PredicateFactory.isNotNull(ArgoField.LANE_CARRIER_VISIT));
		final int totalReservedLaneCount = HibernateApi.getInstance().findCountByDomainQuery(dq);
		return (long) totalReservedLaneCount;
	}

	public boolean hasLanes() {
		// Both a null set and an empty set count as having no lanes.
		return getXchareaLanes() != null && !getXchareaLanes().isEmpty();
	}


	/**
	 * Return the exchange area lanes in the order derived from the given sequence.
	 * If the sequence is null, then use the default settings for the area.
	 */
	@SuppressWarnings({"unchecked"})
	public List<ExchangeLane> getOrderedLanes(LaneAssignmentSequenceEnum inSequence) {

		// A null argument falls back to the area's own sequence.
		final LaneAssignmentSequenceEnum sequence = (inSequence != null) ? inSequence : getXchareaLaneAssignmentSequence();
		List<ExchangeLane> orderedLanes;

		if (getXchareaLanes() != null) {

			orderedLanes = new ArrayList<ExchangeLane>(getXchareaLanes().size());
			// Keyed and sorted by lane id, so ASC and DESC follow the id string order. Two active
			// lanes with the same id keep only one entry.
			Map<String, ExchangeLane> laneMap = new TreeMap<String, ExchangeLane>();
			

			//Get only active lanes into the map to be sorted -
			//the orderings are based on the lane ids
			for (ExchangeLane lane : (Set<ExchangeLane>) getXchareaLanes()) {
				if (LifeCycleStateEnum.ACTIVE.equals(lane.getLifeCycleState())) {
					laneMap.put(lane.getLaneId(), lane);
				}

			}

			if (LaneAssignmentSequenceEnum.ASC.equals(sequence)) {
				for (ExchangeLane lane : laneMap.values()) {
					orderedLanes.add(lane);
				}
			} else if (LaneAssignmentSequenceEnum.DESC.equals(sequence)) {
				Collection <ExchangeLane>lanes = laneMap.values();
				// Filled from the end of the array, so ids A, B, C land at slots 2, 1, 0 and come
				// out as C, B, A.
				ExchangeLane orderedLaneArray[] = new ExchangeLane[lanes.size()];
				int idx = lanes.size();
				for (ExchangeLane lane : laneMap.values()) {
					idx--;
					orderedLaneArray[idx] = lane;
				}
				orderedLanes.addAll(Arrays.asList(orderedLaneArray));
			} else if (LaneAssignmentSequenceEnum.RAND.equals(sequence)) {
				orderedLanes.addAll(getRandomizedLanes());
			} else {
				// Fall-thru case - just return the randomized result
				orderedLanes.addAll(getRandomizedLanes());
			}

		} else {
			// With no lane set, an empty list is returned, never null.
			orderedLanes = new ArrayList<ExchangeLane>(0);
		}

		return orderedLanes;
	}


	/**
	 * Return the exchange area lanes in the order derived from the area's lane assignment sequence.
	 */
	public List<ExchangeLane> getOrderedLanes() {
		return getOrderedLanes(getXchareaLaneAssignmentSequence());
	}


	private List<ExchangeLane> getRandomizedLanes() {
		List<ExchangeLane> randomizedLanes = new ArrayList<ExchangeLane>();
		Random random = new Random();
		List<ExchangeLane> lanes = new ArrayList<ExchangeLane>();
		for (ExchangeLane activeLane : (Set<ExchangeLane>) getXchareaLanes()) {
			if (LifeCycleStateEnum.ACTIVE.equals(activeLane.getLifeCycleState())) {
				lanes.add(activeLane);
			}
		}
		while (!lanes.isEmpty()) {
			// Each pick removes the chosen lane, so every lane appears exactly once and every
			// order is equally likely. An empty lane set gives an empty list.
			int idx = random.nextInt(lanes.size());
			ExchangeLane lane = lanes.get(idx);
			randomizedLanes.add(lane);
			lanes.remove(idx);
		}
		return randomizedLanes;
	}


	/**
	 * Find the ACTIVE instance of ExchangeArea with the given
	 * id. If not found, null is returned.
	 */
	@Nullable
	public static ExchangeArea findById(@NotNull final String inXchareaId) {
		return findById(inXchareaId, LifeCycleStateEnum.ACTIVE);
	}

	/**
	 * Find the ACTIVE instance of ExchangeArea with the given
	 * id in the input yard. If not found, null is returned.
	 */
	@Nullable
	public static ExchangeArea findById(@NotNull final String inXchareaId, @NotNull final Yard inYard) {
		return findById(inXchareaId, inYard, LifeCycleStateEnum.ACTIVE);
	}

	/**
	 * Find the instance of ExchangeArea with the given id and life cycle state.
	 * If not found, null is returned.  If a null life cycle state enum is
	 * passed in, then all life cycle states will be searched.
	 */
	@Nullable
	public static ExchangeArea findById(@NotNull final String inXchareaId,
										@Nullable final LifeCycleStateEnum inLifeCycleState) {
		// Searches only the yard bound to the current thread.
		return findById(inXchareaId, ContextHelper.getThreadYard(), inLifeCycleState);
	}


	/**
	 * Find the instance of ExchangeArea with the given id, yard and life cycle state.
	 * If not found, null is returned.  If a null life cycle state enum is
	 * passed in, then all life cycle states will be searched.
	 */
	@Nullable
	public static ExchangeArea findById(@NotNull final String inXchareaId,
										final Yard inYard,
										@Nullable final LifeCycleStateEnum inLifeCycleState) {
		DomainQuery dq = QueryUtils.createDomainQuery("ExchangeArea")
				.addDqPredicate(PredicateFactory.eq(ArgoField.XCHAREA_ID, inXchareaId));
		// A null yard leaves out the yard filter, so areas in every yard are searched.
		if (inYard != null) {
			dq.addDqPredicate(PredicateFactory.eq(ArgoField.XCHAREA_YARD, inYard.getYrdGkey()));
		}

		// A null state leaves out the state filter, so obsolete areas are found too.
		if (inLifeCycleState != null) {
			dq.addDqPredicate(PredicateFactory.eq(ArgoField.XCHAREA_LIFE_CYCLE_STATE, inLifeCycleState));
		}
		return (ExchangeArea) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
	}

	/**
	 * Find the instance of ExchangeArea with the given id and make it ACTIVE.
	 * If not found, one will be created in ACTIVE state.
	 */
	public static ExchangeArea findOrCreate(final String inXchareaId) {
		return findOrCreate(inXchareaId, ContextHelper.getThreadYard());
	}


	/**
	 * Find or create the ACTIVE instance of ExchangeArea with
	 * the given id in the input yard.
	 */
	public static ExchangeArea findOrCreate(final String inXchareaId, final Yard inYard) {
		// The search covers every life cycle state, so an obsolete area with this id is
		// reactivated rather than a second row being created with the same yard and id.
		ExchangeArea xcharea = findById(inXchareaId, inYard, null);
		if (xcharea == null) {
			xcharea = create(inXchareaId, inYard);
		} else {
			if (!LifeCycleStateEnum.ACTIVE.equals(xcharea.getLifeCycleState())) {
				xcharea.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
			}
		}

		return xcharea;
	}


	/**
	 * Create an instance of ExchangeArea in ACTIVE state with
	 * the input ID.
	 */
	public static ExchangeArea create(final String inXchareaId) {
		return create(inXchareaId, ContextHelper.getThreadYard());
	}

	/**
	 * Create an instance of ExchangeArea in ACTIVE state with
	 * the input ID and yard.
	 */
	public static ExchangeArea create(final String inXchareaId, final Yard inYard) {
		ExchangeArea xcharea = new ExchangeArea();
		xcharea.setXchareaId(inXchareaId);
		xcharea.setXchareaYard(inYard);
		// The id is not checked for uniqueness here; validateChanges does that.
		HibernateApi.getInstance().save(xcharea);
		return xcharea;
	}


	/**
	* Return the ExchangeArea with the input {@code inGkey}.
	*/
	public static ExchangeArea hydrate(@NotNull final Serializable inGkey) {
		return HibernateApi.getInstance().load(ExchangeArea.class, inGkey);
	}

	/**
	 * Does this exchange area support the given teu size?
	 */
	public boolean supportsTeu(final Integer inTeu) {
		boolean areaSupportsTeu = false;
		// With lanes present, the area supports the size if any one lane does and the area's own
		// maximum is not consulted.
		if (getXchareaLanes() != null && !getXchareaLanes().isEmpty()) {
			Iterator itr = getXchareaLanes().iterator();
			while (itr.hasNext() && !areaSupportsTeu) {
				ExchangeLane xchln = (ExchangeLane) itr.next();
				if(xchln.supportsTeu(inTeu)) {
					areaSupportsTeu = true;
				}
			}
		} else {
			//Check if the max length is null (meaning no restriction) or
			// the teu length does not exceed the max length
			areaSupportsTeu = (getXchareaMaxTruckLength() == null
					|| inTeu == null
					|| inTeu <= getXchareaMaxTruckLength());
		}
		return areaSupportsTeu;
	}

	public Object getXchareaLaneTableKey() {
		return getXchareaGkey();
	}

	public MetafieldId getNaturalKeyField() {
		return ArgoField.XCHAREA_ID;
	}

	@Override
	public BizViolation validateChanges(FieldChanges inChanges) {
		BizViolation bv = super.validateChanges(inChanges);

		if (inChanges.hasFieldChange(getNaturalKeyField())) {
			bv = validateUniqueness(bv);
		}

		// Only the "-system-" or "admin" user may set an id other than NO_AREA_ID; every other
		// user may only set the id to NO_AREA_ID.
		if (!isAdminUser() && inChanges.hasFieldChange(ArgoField.XCHAREA_ID)) {
			String newXchareaId = (String) inChanges.getFieldChange(ArgoField.XCHAREA_ID).getNewValue();
			if (!NO_AREA_ID.equals(newXchareaId)) {
				bv = BizViolation.create(ArgoPropertyKeys.EXCHANGE_AREA_CREATE_NOT_PERMITTED, null,
						getXchareaId()).appendToChain(bv);
			}
		}

		if (inChanges.hasFieldChange(ArgoField.XCHAREA_LANE_BUFFER_SIZE)) {
			Integer laneBufferSize = (Integer) inChanges.getFieldChange(ArgoField.XCHAREA_LANE_BUFFER_SIZE).getNewValue();
			if (laneBufferSize != null) {
				Integer bufferSize = getXchareaBufferSize(); //current bufferSize
				if (inChanges.hasFieldChange(ArgoField.XCHAREA_BUFFER_SIZE)) {
					bufferSize = (Integer) inChanges.getFieldChange(ArgoField.XCHAREA_BUFFER_SIZE).getNewValue();
				}

				if (bufferSize == null ||
						(laneBufferSize > 0 && laneBufferSize > bufferSize)) {
					// The lane buffer may not exceed the area buffer, checked against the buffer
					// value in this same change set if present, else the stored one. For example,
					// buffer 5 with lane buffer 6 fails and lane buffer 5 passes. A lane buffer of
					// zero or less passes whenever a buffer is set, but any non-null lane buffer
					// fails while the buffer is null.
					bv = BizViolation.create(ArgoPropertyKeys.EXCHANGE_AREA_LANE_BUFFER_TOO_BIG, null, null).appendToChain(bv);
				}
			}
		}

		return bv;
	}


	private static boolean isAdminUser() {
		return "-system-".equals(ContextHelper.getThreadUserId()) ||
				"admin".equalsIgnoreCase(ContextHelper.getThreadUserId());
	}

	@SuppressWarnings("unchecked")
	private BizViolation validateUniqueness(BizViolation inViolationChain) {
		MetafieldIdList uniqFieldList = new MetafieldIdList();
		// Uniqueness is over the yard and id pair, so the same id may exist in different yards.
		uniqFieldList.add(ArgoField.XCHAREA_YARD);
		uniqFieldList.add(getNaturalKeyField());

		if (!isUniqueInClass(uniqFieldList)) {
			BizViolation bv = BizViolation.createFieldViolation(ArgoPropertyKeys.XCHAREA_NON_UNIQUE_ID, null, null, new Object[] { getXchareaId() });
			inViolationChain = bv.appendToChain(inViolationChain);
		}
		return inViolationChain;
	}

	/**
	 * Finds all active exchange area entities in the database.
	 */
	public static List<ExchangeArea> findAllExchangeAreas() {
		DomainQuery dq = QueryUtils.createDomainQuery("ExchangeArea")
				.addDqPredicate(PredicateFactory.eq(ArgoField.XCHAREA_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));
		return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
	}

	/**
	 * Finds and returns the NO_AREA_ID exchange area.
	 *
	 * @return ExchangeArea with the NO_AREA_ID
	 */
	@Nullable
	public static ExchangeArea findNoExchangeArea() {
		// Looks only for an ACTIVE area in the current thread's yard and returns null if none
		// exists.
		return findById(NO_AREA_ID);
	}

	/**
	 * Determines if this exchange area is the NO_AREA_ID exchange area.
	 *
	 * @return boolean: true if NO_AREA_ID exchange area
	 */
	public boolean isNoExchangeArea() {
		return NO_AREA_ID.equals(getXchareaId());
	}

	/**
	 *
	 * @return boolean ,  True if Transfer Zones of the transtainer yard block , False if exchange area or  other blocks
	 */
	public boolean isTransferZoneTranstainerBlock() {
		boolean isTransferZoneTranstainer = false;
		IArgoYardUtils argoYardUtils = (IArgoYardUtils) Roastery.getBean("argoYardUtils");
		try {
			Set<AbstractBlock> theTranstainerTransferZones = argoYardUtils.findAllTranstainerTransferZoneBlocks(ContextHelper.getThreadYard().getYrdBinModel());
			for (final AbstractBlock blk : theTranstainerTransferZones) {
				// Matches the area id against block names ignoring case.
				if(getXchareaId().equalsIgnoreCase(blk.getBlockName())){
					isTransferZoneTranstainer = true;
					break;
				}
			}

		} catch (Exception ex) {
			LOGGER.warn("Unable to calculate the Transfer zone transtainer block " + ex);
		}
		return isTransferZoneTranstainer ;
	}

	/**
	 *
	 * @return AbstractBin ,  object of block if it is transfer zone transtainer , null otherwise
	 */
	public AbstractBin  getTranstainerTransferZoneBlock (){
		AbstractBin transferZoneBlock = null;
		IArgoYardUtils argoYardUtils = (IArgoYardUtils) Roastery.getBean("argoYardUtils");
		try {
			Set<AbstractBlock> theTranstainerTransferZones = argoYardUtils.findAllTranstainerTransferZoneBlocks(ContextHelper.getThreadYard().getYrdBinModel());
			for (final AbstractBlock blk : theTranstainerTransferZones) {
				if(getXchareaId().equalsIgnoreCase(blk.getBlockName())){
					transferZoneBlock = blk ;
					break;
				}
			}

		} catch (Exception ex) {
			LOGGER.warn("Unable to calculate the Transtainer Transfer zone block" + ex);
		}
		return transferZoneBlock ;
	}


	@Nullable
	public Set<ExchangeLane> getExchangeLanes() {
		return getXchareaLanes();
	}


	  /**
	   * Sorts the input exchange areas by the truck flow seq nbr, then by id.
	   * This method modifies the input.
	   */
	  public static void sortByTruckFlowSequence(List<ExchangeArea> inExchangeAreas) {
		   Collections.sort(inExchangeAreas, new Comparator<ExchangeArea>() {
			   public int compare(ExchangeArea inXcharea1,
								  ExchangeArea inXcharea2) {
				   // Sorts by truck flow sequence number, with a null number placed before any set
				   // number. Areas with equal numbers are ordered by id.
				   return new CompareToBuilder()
						   .append(inXcharea1.getXchareaTruckFlowSeqNbr(), inXcharea2.getXchareaTruckFlowSeqNbr())
						   .append(inXcharea1.getXchareaId(), inXcharea2.getXchareaId())
						   .toComparison();
			   }
		   });
	  }
	


	private static final Logger LOGGER = Logger.getLogger(ExchangeArea.class);
}
