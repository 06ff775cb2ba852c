/*
 * Answers control queries about container handling equipment (Che) and its zones in yard blocks,
 * and creates, updates and deletes those zones, all through domain queries run by HibernateApi.
 * Block, stack and section lookups first read CheZone rows filtered by block name and the thread's
 * yard key from ContextHelper, then turn each matching zone into active Che entities through
 * resolveChe. Stack lookups check row and column ranges in memory with isIndexWithinRange, while
 * section lookups compare rows directly against zones whose row bounds are non-null. The class
 * keeps no state besides a static logger, and many of its public methods return fixed defaults
 * such as null, false, true or an empty collection.
 */
package com.talbero.argo.business.control;

import com.google.common.base.Optional;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.Lists;
import com.google.common.collect.Multiset;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.IArgoControlManager;
import com.talbero.argo.business.api.IArgoControlUtils;
import com.talbero.argo.business.atoms.CheKindEnum;
import com.talbero.argo.business.atoms.CheStatusEnum;
import com.talbero.argo.business.atoms.WiMoveKindEnum;
import com.talbero.argo.business.model.LocPosition;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.CheZone;
import com.talbero.argo.business.xps.model.EcEvent;
import com.talbero.argo.business.xps.model.PointOfWork;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.portal.query.OuterQueryMetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.talbero.optimization.portal.queueing.QueueJob;
import com.talbero.optimization.portal.queueing.QueueServerClass;
import com.talbero.optimization.portal.queueing.QueueTimeWindow;
import com.talbero.optimization.portal.queueing.QueueingModel;
import com.talbero.spatial.business.api.BlockCompoundField;
import com.talbero.spatial.business.model.AbstractBin;
import com.talbero.spatial.business.model.block.AbstractBlock;
import com.talbero.spatial.business.model.block.AbstractSection;
import com.talbero.spatial.business.model.block.AbstractStack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Default implementation of IArgoControlManager.
 */
public class ArgoControlManagerPea extends BaseSessionPea implements IArgoControlManager {

    /**
     * Shared by the lookup methods to log error and debug messages; none of the logging changes a
     * result.
     */
    private static final Logger LOGGER = Logger.getLogger(ArgoControlManagerPea.class);

    /**
     * {@inheritDoc}
     */
    @Override
    public Che findAssociatedCraneCheForPOW(@Nullable PointOfWork inPointOfWork) {
        // A null point of work is logged and answered with null instead of throwing, so callers
        // must handle a null Che.
        if (inPointOfWork == null) {
            LOGGER.error("Failed to find a QC che for the null POW argument");
            return null;
        }
        // Matches the Che whose id equals the point of work's che id, and the show-active filter
        // drops obsolete Ches from the match.
        DomainQuery dq = QueryUtils.createDomainQuery("Che").addDqPredicate(PredicateFactory.eq(ArgoField.CHE_ID, inPointOfWork.getPointofworkCheId()));
        dq.setFilter(ObsoletableFilterFactory.createShowActiveFilter());
        return (Che) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public Serializable findAssociatedCraneCheKeyForPOW(@Nullable PointOfWork inPointOfWork) {
        if (inPointOfWork == null) {
            LOGGER.error("Failed to find a QC che for the null POW argument");
            return null;
        }
        DomainQuery dq = QueryUtils.createDomainQuery("Che").addDqPredicate(PredicateFactory.eq(ArgoField.CHE_ID, inPointOfWork.getPointofworkCheId()));
        dq.setFilter(ObsoletableFilterFactory.createShowActiveFilter());
        // Fetches primary keys instead of entities, so no Che object is loaded for this answer.
        Serializable[] keys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
        // No active match gives null, exactly one gives its key, and more than one throws a
        // non-unique-result BizFailure carrying the count; two active Ches with the same id fail
        // with count 2.
        if (keys == null || keys.length == 0) {
            return null;
        }
        if (keys.length == 1) {
            return keys[0];
        }
        throw BizFailure.create(FrameworkPropertyKeys.FRAMEWORK__NON_UNIQUE_RESULT, null, (long) keys.length, dq);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NotNull
    public List<Che> getChesWithZonesInBlock(@NotNull AbstractBin inBlockBin, @Nullable CheKindEnum inCheKind) {
        // Step one reads only the che id column from CheZone rows whose selected block equals the
        // bin name, limited to the current thread's yard; step two loads the Ches themselves.
        DomainQuery cheZoneQuery = QueryUtils.createDomainQuery("CheZone")
                .addDqField(ArgoField.CHEZONE_CHE_ID)
                .addDqPredicate(PredicateFactory.eq(ArgoField.CHEZONE_SEL_BLOCK, inBlockBin.getAbnName()))
                .addDqPredicate(PredicateFactory.eq(ArgoField.CHEZONE_YARD, ContextHelper.getThreadYardKey()));
        QueryResult qr = _hibernateApi.findValuesByDomainQuery(cheZoneQuery);

        // With no zone rows the method returns a new empty list, never null, and runs no Che query
        // at all.
        if (qr.getTotalResultCount() > 0) {
            List<Long> cheIds = new ArrayList<Long>(qr.getTotalResultCount());
            for (int i = 0; i < qr.getTotalResultCount(); i++) {
                // A Che with several zones in the block adds its id once per zone.
                cheIds.add((Long) qr.getValue(i, ArgoField.CHEZONE_CHE_ID));
            }
            DomainQuery chesQuery = QueryUtils.createDomainQuery("Che").addDqPredicate(PredicateFactory.in(ArgoField.CHE_ID, cheIds));
            // A null kind leaves the kind unfiltered, so Ches of every kind with a zone in the
            // block are returned.
            if (inCheKind != null) {
                chesQuery.addDqPredicate(PredicateFactory.eq(ArgoField.CHE_KIND_ENUM, inCheKind));
            }
            // The zone query has no active filter, so zones that point at obsolete Ches are
            // dropped only at this step.
            chesQuery.setFilter(ObsoletableFilterFactory.createShowActiveFilter());
            return _hibernateApi.findEntitiesByDomainQuery(chesQuery);
        } else {
            return Lists.newArrayList();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated //Use {@link findAllCheWithZoneInStack(Long inColIdx, Long inRowIdx, String inOwningBlockName, String inYardStackName)}
    public List<Che> findAllCheWithZoneInStack(AbstractStack inYardStack) {
        // Deprecated form that reads the column, row and owning block from the stack and then
        // applies the same matching as the index-based overload.
        Long colIndex = inYardStack.getAstColIndex();
        Long rowIndex = (Long) inYardStack.getFieldValue(BlockCompoundField.AST_ROW_INDEX);
        // The ancestor bin at level 2 is taken as the owning block, and its name is compared with
        // the zone's selected block.
        AbstractBin owningBlock = inYardStack.findAncestorBinAtLevel(2L);

        // A missing block returns null without logging; null means the input could not be placed,
        // while an empty list means no zone covered the stack.
        if (owningBlock == null) {
            return null;
        }

        if (rowIndex == null) {
            LOGGER.error("Cannot find che zone because row index is null for bin " + inYardStack.getAbnName());
            return null;
        }

        if (colIndex == null) {
            LOGGER.error("Cannot find che zone because column index is null for bin " + inYardStack.getAbnName());
            return null;
        }
        // All zones of the block in this yard are loaded in che id order, so results are grouped
        // by che id; range tests follow in memory.
        DomainQuery cheZoneQuery = QueryUtils.createDomainQuery("CheZone").addDqPredicate(PredicateFactory.eq(ArgoField.CHEZONE_SEL_BLOCK, owningBlock.getAbnName()))
                .addDqPredicate(PredicateFactory.eq(ArgoField.CHEZONE_YARD, ContextHelper.getThreadYardKey()))
                .addDqOrdering(Ordering.asc(ArgoField.CHEZONE_CHE_ID));
        List cheZoneList = HibernateApi.getInstance().findEntitiesByDomainQuery(cheZoneQuery);

        List<Che> allChesInZones = new ArrayList<Che>();
        for (Object aCheZoneList : cheZoneList) {
            CheZone cheZone = (CheZone) aCheZoneList;
            // Both tests must pass; a stack at row 4, column 7 matches a zone with rows 2 to 6 and
            // columns 9 to 5, because either bound order is accepted.
            boolean rowIndexWithinRange = isIndexWithinRange(rowIndex, cheZone.getChezoneOrdFirstRow(), cheZone.getChezoneOrdLastRow());
            boolean colIndexWithinRange = isIndexWithinRange(colIndex, cheZone.getChezoneOrdFirstColumn(), cheZone.getChezoneOrdLastColumn());

            if (rowIndexWithinRange && colIndexWithinRange) {
                // resolveChe returns null when the zone's che id has no active Che, and such zones
                // add nothing; a Che whose several zones all cover the stack is added once per
                // zone.
                List<Che> cheList = resolveChe(cheZone);
                if (cheList != null) {
                    allChesInZones.addAll(cheList);
                }
            }
        }
        return allChesInZones;
    }

    /**
     * Takes the indices and block name directly; the stack name is used only in log messages.
     */
    @Override
    public List<Che> findAllCheWithZoneInStack(Long inColIdx, Long inRowIdx, String inOwningBlockName, @NotNull String inYardStackName) {
        // A null block name returns null without logging, as the deprecated form does for a
        // missing block.
        if (inOwningBlockName == null) {
            return null;
        }

        // Both indices must be non-null before isIndexWithinRange, which unboxes them when
        // comparing.
        if (inRowIdx == null) {
            LOGGER.error("Cannot find che zone because row index is null for bin " + inYardStackName);
            return null;
        }

        if (inColIdx == null) {
            LOGGER.error("Cannot find che zone because column index is null for bin " + inYardStackName);
            return null;
        }

        // row and column ranges are checked in memory below
        DomainQuery cheZoneQuery = QueryUtils.createDomainQuery("CheZone")
                .addDqPredicate(PredicateFactory.eq(ArgoField.CHEZONE_SEL_BLOCK, inOwningBlockName))
                .addDqPredicate(PredicateFactory.eq(ArgoField.CHEZONE_YARD, ContextHelper.getThreadYardKey()))
                .addDqOrdering(Ordering.asc(ArgoField.CHEZONE_CHE_ID));
        List cheZoneList = HibernateApi.getInstance().findEntitiesByDomainQuery(cheZoneQuery);
        List<Che> allChesInZones = new ArrayList<Che>();
        for (Object aCheZoneList : cheZoneList) {
            CheZone cheZone = (CheZone) aCheZoneList;
            // Rows and columns use the same inclusive, order-independent test; a zone with any
            // null bound is never matched.
            boolean rowIndexWithinRange = isIndexWithinRange(inRowIdx, cheZone.getChezoneOrdFirstRow(), cheZone.getChezoneOrdLastRow());
            boolean colIndexWithinRange = isIndexWithinRange(inColIdx, cheZone.getChezoneOrdFirstColumn(), cheZone.getChezoneOrdLastColumn());

            if (rowIndexWithinRange && colIndexWithinRange) {
                List<Che> cheList = resolveChe(cheZone);
                if (cheList != null) {
                    allChesInZones.addAll(cheList);
                }
            }
        }
        return allChesInZones;
    }

    /**
     * Inclusive range test that accepts the two bounds in either order; index 5 with bounds 8 and
     * 3 fails the first clause but passes the second. A null bound gives false, and the index
     * itself must be non-null because it is unboxed.
     */
    private static boolean isIndexWithinRange(Long inIndex, Long inRangeBoundary1, Long inRangeBoundary2) {
        if (inRangeBoundary1 == null || inRangeBoundary2 == null) {
            return false;
        }
        return (inRangeBoundary1 <= inIndex && inRangeBoundary2 >= inIndex) || (inRangeBoundary2 <= inIndex && inRangeBoundary1 >= inIndex);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Che> findAllCheWithZoneInSection(Long inRowIdx, @Nullable String inOwningBlockName, String inYardSectionName) {
        // Section form matches on the row alone; columns play no part.
        if (inOwningBlockName == null) {
            return null;
        }

        if (inRowIdx == null) {
            LOGGER.error("Cannot find che zone because row index is null for bin " + inYardSectionName);
            return null;
        }
        // The isNotNull predicates keep zones with missing row bounds out of the result, so the
        // unboxing comparison below cannot meet a null bound.
        DomainQuery zoneQuery = QueryUtils.createDomainQuery("CheZone")
                .addDqPredicate(PredicateFactory.eq(ArgoField.CHEZONE_SEL_BLOCK, inOwningBlockName))
                .addDqPredicate(PredicateFactory.eq(ArgoField.CHEZONE_YARD, ContextHelper.getThreadYardKey()))
                .addDqPredicate(PredicateFactory.isNotNull(ArgoField.CHEZONE_ORD_FIRST_ROW))
                .addDqPredicate(PredicateFactory.isNotNull(ArgoField.CHEZONE_ORD_LAST_ROW))
                .addDqOrdering(Ordering.asc(ArgoField.CHEZONE_CHE_ID));
        List<CheZone> cheZoneList = HibernateApi.getInstance().findEntitiesByDomainQuery(zoneQuery);
        CheZone cheZone = null;
        for (CheZone cz : cheZoneList) {
            // Unlike the stack test, first row must be the lower bound: a zone stored with first
            // row 8 and last row 3 never matches row 5.
            if (cz.getChezoneOrdFirstRow() <= inRowIdx && cz.getChezoneOrdLastRow() >= inRowIdx) {
                cheZone = cz;
                // Only the first matching zone in che id order is used; later overlapping zones
                // are ignored, so at most one che id is resolved.
                break;
            }
        }
        // A matched zone without a che id is treated like no match and gives null.
        if (cheZone != null && cheZone.getChezoneCheId() != null) {
            return resolveChe(cheZone);
        }
        return null;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated //Use {@link findAllCheWithZoneInSection(Long inRowIdx, String inOwningBlockName, String inYardSectionName)}
    public List<Che> findAllCheWithZoneInSection(AbstractSection inYardSection) {
        // Deprecated form that derives the row index and level-2 owning block from the section and
        // then follows the same row matching as the name-based overload.
        Long rowIndex = inYardSection.getAsnRowIndex();
        AbstractBin owningBlock = inYardSection.findAncestorBinAtLevel(2L);

        if (owningBlock == null) {
            return null;
        }

        if (rowIndex == null) {
            LOGGER.error("Cannot find che zone because row index is null for bin " + inYardSection.getAbnName());
            return null;
        }
        DomainQuery zoneQuery = QueryUtils.createDomainQuery("CheZone").addDqPredicate(PredicateFactory.eq(ArgoField.CHEZONE_SEL_BLOCK, owningBlock.getAbnName()))
                .addDqPredicate(PredicateFactory.eq(ArgoField.CHEZONE_YARD, ContextHelper.getThreadYardKey()))
                .addDqPredicate(PredicateFactory.isNotNull(ArgoField.CHEZONE_ORD_FIRST_ROW))
                .addDqPredicate(PredicateFactory.isNotNull(ArgoField.CHEZONE_ORD_LAST_ROW))
                .addDqOrdering(Ordering.asc(ArgoField.CHEZONE_CHE_ID));
        List<CheZone> cheZoneList = HibernateApi.getInstance().findEntitiesByDomainQuery(zoneQuery);
        CheZone cheZone = null;
        for (CheZone cz : cheZoneList) {
            // Same direct comparison as the other section form; zones with reversed row bounds are
            // skipped.
            if (cz.getChezoneOrdFirstRow() <= rowIndex && cz.getChezoneOrdLastRow() >= rowIndex) {
                cheZone = cz;
                break;
            }
        }
        if (cheZone != null && cheZone.getChezoneCheId() != null) {
            return resolveChe(cheZone);
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @NotNull
    @Override
    public List<CheZone> findActiveCheZonesForBlocks(List<String> inBlockNames) {
        // Correlated subquery: a WORKING Che whose id equals the outer zone's che id.
        DomainQuery subQuery = QueryUtils.createDomainQuery("Che").addDqPredicate(PredicateFactory.eq(ArgoField.CHE_STATUS_ENUM, CheStatusEnum.WORKING))
                .addDqPredicate(PredicateFactory.eqProperty(ArgoField.CHE_ID, OuterQueryMetafieldId.valueOf(ArgoField.CHEZONE_CHE_ID)));

        // Selects zones in any of the given blocks within the thread's yard for which the subquery
        // finds at least one working Che, so zones of idle or unavailable Ches are left out.
        DomainQuery domainQuery = QueryUtils.createDomainQuery("CheZone").addDqField(ArgoField.CHEZONE_CHE_ID)
                .addDqPredicate(PredicateFactory.in(ArgoField.CHEZONE_SEL_BLOCK, inBlockNames))
                .addDqPredicate(PredicateFactory.eq(ArgoField.CHEZONE_YARD, ContextHelper.getThreadYardKey()))
                .addDqPredicate(PredicateFactoryBase.subQueryExists(subQuery));

        return HibernateApi.getInstance().findEntitiesByDomainQuery(domainQuery);
    }


    /**
     * Loads active Ches with the zone's che id in ascending id order, and turns an empty result
     * into null, which is why every caller checks for null before adding.
     */
    private static List<Che> resolveChe(@NotNull CheZone inCheZone) {
        DomainQuery chesQuery = QueryUtils.createDomainQuery("Che")
                .addDqPredicate(PredicateFactory.eq(ArgoField.CHE_ID, inCheZone.getChezoneCheId()))
                .addDqOrdering(Ordering.asc(ArgoField.CHE_ID));
        chesQuery.setFilter(ObsoletableFilterFactory.createShowActiveFilter());
        List<Che> ches = HibernateApi.getInstance().findEntitiesByDomainQuery(chesQuery);
        if (!ches.isEmpty()) {
            return ches;
        }
        return null;
    }

    @Override
    public boolean isStackBlockUsingPassiveRfid(@NotNull AbstractBlock inBlock) {
        // Null is logged and answered with false despite the NotNull annotation.
        if (inBlock == null) {
            LOGGER.error("StackBlock provided is null");
            return false;
        }

        // True only when the block has at least one zoned Che of any kind, every such Che is an
        // automated RTG or RMG, and transfer zone arrival is enabled for the sequencer.
        List<Che> cheList = getChesWithZonesInBlock(inBlock, null);
        if (cheList.isEmpty()) {
            LOGGER.debug("There is NO Che defined for: " + inBlock.toString());
            return false;
        }

        for (Che che : cheList) {
            // The first Che that is neither RTG nor RMG, or that is not automated, ends the loop
            // with false.
            if ((!che.isCheOfKind(CheKindEnum.RTG)) && (!che.isCheOfKind(CheKindEnum.RMG))) {
                LOGGER.debug("There is / are Che(s) defined other than RTG / RMG for: " + inBlock.toString());
                return false;
            }
            if (!che.isAutomatedChe()) {
                LOGGER.debug("There is / are NON automated Che(s) defined for: " + inBlock.toString());
                return false;
            }
        }

        // Checked last, so a block without automated RTG or RMG Ches gives false without
        // consulting the control utils bean.
        if (!getArgoControlUtils().isTransferZoneArrivalEnabledForSequencer()) {
            LOGGER.debug("Transfer Zone Arrival is NOT enabled for Control Sequencer");
            return false;
        }

        LOGGER.debug("Transfer Zone Arrival is enabled for Control Sequencer");
        return true;
    }

    /**
     * Return drive work assignments associated with the bins.
     *
     * @param inBinGkeys list of bin gkeys.
     * @return array of value objects containing drive work assignment properties.
     */
    @Override
    @Nullable
    public ValueObject[] getActiveDriveWorkAssignments(List<Serializable> inBinGkeys) {
        // Returns null for any bin keys without running a query.
        return null;
    }

    /**
     * Gets a map of future reservation jobs for given fully-qualified ordinals
     *
     * @param inWiGKeys            The WorkInstructions for which to return the reservation jobs
     * @param inTwValidationOption The time window validation option
     * @return A Map of ordinals to Job lists, or null if no jobs are found
     */
    @Override
    @Nullable
    public Map<Serializable, List<QueueJob>> findReservationJobsForWorkInstructions(List<Serializable> inWiGKeys, QueueTimeWindow.ValidationOption inTwValidationOption) {
        // Returns null for any work instruction keys, so callers see the same answer as when no
        // reservation jobs exist.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public QueueingModel.TrafficRegime getTzTrafficRegime(@NotNull Serializable inTzBlockKey, @Nullable List<QueueJob> inFutureJobs, QueueServerClass inQueueServerClass, @NotNull List<Serializable> inUnusableTpKeys) {
        // No traffic regime is computed; null is returned for any block key and job list.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, QueueingModel.TrafficRegime> getAllTzTrafficRegimes(@NotNull Serializable inTzBlockKey, @Nullable List<QueueJob> inFutureJobs, @NotNull List<Serializable> inUnusableTpKeys, boolean inTransferTypesRequired) {
        // Returns null instead of a map for any input.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void prepareWorkAssignmentForDelete(@NotNull Serializable inWorkAssignmentKey) {

    }

    @Override
    public boolean existsValidItvDriveTimeBetween(AbstractBin inOrigin, AbstractBin inDestination) throws BizViolation {
        // Reports a valid drive time for any pair of bins without inspecting them.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void fixMisidentificationOfDischargeUnit(@NotNull Long inMisidentifiedUfvGkey, @NotNull Long inActualUfvGkey, @Nullable String inCarryPositionIndicator, @Nullable String inDoorDirectionIndicator) throws BizViolation {
        // do nothing
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Serializable getNonCompletePairedWI(@NotNull Serializable inWiKey) {
        // there is no pairing concept in the default implementation
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Serializable getPairedWI(@NotNull Serializable inWiKey) {
        // there is no pairing concept in the default implementation
        return null;
    }

    /**
     * Get the move kind determined by the context.
     * Default implementation is the same as the move kind on the work instruction.
     *
     * @param inMoveKindEnum The raw move kind.
     * @param inWiToPosition The destination position.
     * @return WiMoveKindEnum
     */
    @Override
    public WiMoveKindEnum getEffectiveMoveKind(@NotNull WiMoveKindEnum inMoveKindEnum, LocPosition inWiToPosition) {
        // Starts from the raw move kind and changes it only in the single case below.
        WiMoveKindEnum effectiveMoveKind = inMoveKindEnum;
        boolean isLoadMove = WiMoveKindEnum.VeslLoad.equals(effectiveMoveKind) || WiMoveKindEnum.RailLoad.equals(effectiveMoveKind);
        // A vessel or rail load whose destination is an X-ray position becomes a YardMove; any
        // other kind, or a null destination, keeps the raw kind.
        if (isLoadMove && (inWiToPosition != null) && inWiToPosition.isXray()) {
            effectiveMoveKind = WiMoveKindEnum.YardMove; // treat XRAY move as YardMove
        }
        return effectiveMoveKind;
    }

    /**
     * Default implementation does not support this operation.
     *
     * @param inChe the che
     */
    @Override
    public void requestLadenDispOrMakeItvIdle(@NotNull Che inChe) throws BizViolation {
        // Throws an unchecked exception rather than the declared BizViolation, so callers that
        // catch only BizViolation will not catch it.
        throw new UnsupportedOperationException("Invalid Operation for request laden dispatch or make itv idle");
    }

    /**
     * Default implementation returns an empty string
     *
     * @return a blank ID
     */
    @Override
    public String getConfigurationIdControlTzDeckerTemporalModel() {
        return "";
    }

    /**
     * Default implementation returns empty Multiset
     *
     * @param inWqGkey the gkey
     * @return an empty Multiset of drive strings
     */
    @Override
    public Multiset<String> findDriveInstructionCountsByStatus(Serializable inWqGkey) {
        // A new empty multiset is built on each call, so a caller may add to it without affecting
        // later calls.
        return HashMultiset.create();
    }

    /**
     * Default implementation for lane order, with natural numerical ordering (i.e.: lane 1 is parked before lane 2)
     */
    @Override
    public boolean isAscendingLaneOrderPreferred() {
        return true;
    }

    /**
     * Default config: Position #1 (Quay position) is closer to the quay, so the default answer to this question
     * is false..
     *
     * @param inWiGkey     not used
     * @param inVesselPos1 not used
     * @param inVesselPos2 not used
     * @return false
     */

    @Override
    public Optional<Boolean> isPos1HigherOnQuay(@NotNull Long inWiGkey, @NotNull LocPosition inVesselPos1, @NotNull LocPosition inVesselPos2) {
        // Returns a present Optional holding false, not an absent Optional.
        return Optional.of(false);
    }

    /**
     * Default implementation, not support the QC lane SHOW
     *
     * @param inOpsPosId not used
     * @return false
     */
    @Override
    public boolean isOpsPosIdQclane(@NotNull String inOpsPosId) {
        return false;
    }

    /**
     * Default implementation,use the ECI based process, not support the quay storage bay planning  SHOW
     *
     * @param inOpsPosId not used
     * @return false
     */
    @Override
    public boolean isOpsPosIdApron(@NotNull String inOpsPosId) {
        return false;
    }

    /**
     * Default implementation does not resolve a bin.
     *
     * @param inOperationalPosId not used
     * @return null
     */
    @Nullable
    @Override
    public Long getBinGkeyOfEciPosition(@NotNull String inOperationalPosId) {
        return null;
    }

    /**
     * Default implementation does not resolve an ops position id.
     *
     * @param inLocPosition not used
     * @return null
     */
    @Override
    @Nullable
    public String resolveOpsPosIdFromLocPosition(@NotNull LocPosition inLocPosition) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public EcEvent registerEcEvent(@NotNull String inEceventTypeDescription, @Nullable Date inEventTime, @NotNull Che inChe, @Nullable Object inWi) {
        return null;
    }

    @Override
    public void createCheZone(Long inCheGkey, Long inBlockGkey, Long inMinRow, Long inMaxRow, Long inMinCol, Long inMaxCol) throws BizViolation {
        // The Che is loaded by gkey so a missing one can fail with a BizViolation naming that gkey
        // before any zone is created.
        Che che = (Che) HibernateApi.getInstance().get(Che.class, inCheGkey);
        if (che == null) {
            throw BizViolation.create(ArgoPropertyKeys.CHE_ZONE_CHE_NOT_FOUND, null, inCheGkey);
        }

        // The block is checked the same way, so both references are known to exist before the zone
        // is built.
        AbstractBlock block = (AbstractBlock) HibernateApi.getInstance().get(AbstractBlock.class, inBlockGkey);
        if (block == null) {
            throw BizViolation.create(ArgoPropertyKeys.CHE_ZONE_BLOCK_NOT_FOUND, null, inBlockGkey);
        }

        // The zone belongs to the current thread's yard, which is also the yard the lookup methods
        // filter on.
        Yard yard = ContextHelper.getThreadYard();
        // Row and column bounds are passed through as given; the stack lookups accept either
        // order, but the section lookups match only when the first row is the lower one.
        CheZone.createCheZone(che, yard, block, inMinRow, inMaxRow, inMinCol, inMaxCol);
    }

    @Override
    public void updateCheZone(Long inCheZoneGkey, Long inBlockGkey, Long inMinRow, Long inMaxRow, Long inMinCol, Long inMaxCol) throws BizViolation {
        // The zone keeps its Che; only its block and bounds can change here.
        CheZone cheZone = (CheZone) HibernateApi.getInstance().get(CheZone.class, inCheZoneGkey);
        if (cheZone == null) {
            throw BizViolation.create(ArgoPropertyKeys.CHE_ZONE_ZONE_NOT_FOUND, null, inCheZoneGkey);
        }
        AbstractBlock block = (AbstractBlock) HibernateApi.getInstance().get(AbstractBlock.class, inBlockGkey);
        if (block == null) {
            throw BizViolation.create(ArgoPropertyKeys.CHE_ZONE_BLOCK_NOT_FOUND, null, inBlockGkey);
        }
        cheZone.updateCheZone(block, inMinRow, inMaxRow, inMinCol, inMaxCol);
    }

    @Override
    public void deleteCheZone(Long inCheZoneGkey) throws BizViolation {
        // A missing zone gives a BizViolation with the given gkey instead of a silent no-op.
        CheZone cheZone = (CheZone) HibernateApi.getInstance().get(CheZone.class, inCheZoneGkey);
        if (cheZone == null) {
            throw BizViolation.create(ArgoPropertyKeys.CHE_ZONE_ZONE_NOT_FOUND, null, inCheZoneGkey);
        }

        HibernateApi.getInstance().delete(cheZone);
    }

    @Override
    public void deleteAllZonesForChe(Long inCheGkey) throws BizViolation {
        // The Che is loaded only for its che id, because zones are removed by che id within the
        // thread's yard and not by Che gkey.
        Che che = (Che) HibernateApi.getInstance().get(Che.class, inCheGkey);
        if (che == null) {
            throw BizViolation.create(ArgoPropertyKeys.CHE_ZONE_CHE_NOT_FOUND, null, inCheGkey);
        }

        CheZone.deleteCheZonesInYardByCheId(che.getCheId(), (Long) ContextHelper.getThreadYardKey());
    }

    @Override
    public boolean shouldTaskHandlerSendVesselDischargeBento() {
        return true;
    }

    @Override
    public boolean shouldLoadItvFrontPositionFirst(@NotNull Long inWiGKey, @NotNull Long inTwinWiGKey) {
        // by default the order does not matter for a twin load
        return false;
    }

    /**
     * The control utils bean is fetched by name from Roastery on each call, and the cast fails if
     * that bean does not implement IArgoControlUtils.
     */
    private static IArgoControlUtils getArgoControlUtils() {
        return (IArgoControlUtils) Roastery.getBean("argoControlUtils");
    }
}
