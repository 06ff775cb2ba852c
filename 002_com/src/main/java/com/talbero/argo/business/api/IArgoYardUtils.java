/*
 * Declares yard model services. These build or update the yard model, classify blocks and bins by
 * kind (grounded, wheeled, grid, transfer zone, rail, quay crane and others), and turn positions
 * into names and formatted strings. They also find blocks, stacks, tracks and slots, and convert
 * between geographic, yard XY and crane-track points. Most queries take an AbstractBin or
 * AbstractBlock from the spatial model, or a Serializable key. Methods that resolve positions for
 * a user context declare BizViolation, so callers must handle refusal there.
 */
package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.CompassDirectionEnum;
import com.talbero.argo.business.atoms.SectionDoorDirectionEnum;
import com.talbero.argo.business.atoms.TransferLocationEnum;
import com.talbero.argo.business.atoms.WiMoveKindEnum;
import com.talbero.argo.business.model.AbstractCntrStack;
import com.talbero.argo.business.model.LocPosition;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.MoveKindAllowed;
import com.talbero.framework.configuration.BooleanConfig;
import com.talbero.framework.portal.Tuple;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.spatial.business.model.AbstractBin;
import com.talbero.spatial.business.model.block.AbstractBlock;
import com.talbero.xpscache.business.atoms.EquipBasicLengthEnum;
import com.talbero.xpscache.util.RefIDPosition;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.util.AffineTransformation;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Yard model helpers of the yard module, for use by the Argo modules (bean "argoYardUtils").
 */
public interface IArgoYardUtils {

    /**
     * May fail with BizViolation, as can findOrCreateYardModel.
     */
    void updateOrCreateYardModelFromXpsFiles(UserContext inUserContext, Serializable inYardGkey) throws BizViolation;

    /**
     * Each isBlock predicate tests one kind. The signatures do not make the kinds exclusive, so
     * callers should not assume only one holds for a block.
     */
    boolean isBlockGroundedBlock(AbstractBlock inBlock);

    boolean isBlockStraddleGridBlock(AbstractBlock inBlock);

    /**
     * Builds the position string from the block plus separate section and row/column names.
     * getFormattedInternalYardPositionFromRefID starts from a RefIDPosition instead.
     */
    String getFormattedInternalYardPosition(AbstractBlock inBlock, String inSectionName, String inRowColumnName);

    /**
     * Returns a QueryResult rather than entities, as do findYardBlocksExcludeGridType,
     * findAllAscBlocks and findAllTransferZones, all taking the yard's key.
     */
    QueryResult findIdsForBlocksInYard(Serializable inYardGkey);

    QueryResult findYardBlocksExcludeGridType(Serializable inYardGkey);

    List<String> getRailTrackNamesInActiveYard();

    /**
     * These lookups take the yard's bin model rather than its key and return blocks as objects.
     * The Set return types promise no order.
     */
    AbstractBlock findGridBlockById(AbstractBin inYardBinModel, String inBlockId);

    Set<AbstractBlock> findAllGridBlocks(AbstractBin inYardBinModel);

    QueryResult findAllAscBlocks(Serializable inYardGkey);

    QueryResult findAllTransferZones(Serializable inYardGkey);

    Set<AbstractBlock> findAllWheeledTransferZoneBlocks(AbstractBin inYardBinModel);

    Set<AbstractBlock> findAllTranstainerTransferZoneBlocks(AbstractBin inYardBinModel);

    AbstractBin findYardStackFromPositionId(AbstractBin inYardStack, String inValue);

    String getBlockFullUiPositionFormat(AbstractBlock inBlock);

    String getDefaultYardExchangeAreaFullPositionFormat();

    MoveKindAllowed findMoveKindAllowedForBin(AbstractBin inBin);

    Serializable getBerthGkeyForWorkShift(Long inWorkShiftStartPoint, Yard inYard);
    /**
     * The position (index) of the rail track with the name in the yard model, or -1 when there is none.
     */
    int findRailTrackIndex(Serializable inYardModelGkey, String inTrackName);

    /**
     * Returns a Serializable yard model key; updateYardModel takes that key together with the yard
     * key and declares no BizViolation.
     */
    Serializable findOrCreateYardModel(UserContext inUserContext, Serializable inYardGkey) throws BizViolation;

    void updateYardModel(UserContext inUserContext, Serializable inYardGkey, Serializable inYardModelGkey);

    boolean isBlockWheeledBlock(AbstractBlock inBlock);

    /**
     * Unlike the other predicates, this one works from a block code string and returns a boxed
     * Boolean, so callers that unbox it should allow for null.
     */
    Boolean isBlockWheeledBasedOnBlockCode(String inBlockCode);

    boolean isBlockTransferZoneBlock(AbstractBin inAbstractBin);

    boolean isBlockGridBlock(AbstractBlock inBlock);

    boolean isBlockLogicalBlock(AbstractBin inAbstractBin);

    boolean isBlockApron(AbstractBlock inBlock);

    boolean isBlockFailToDeck(AbstractBin inAbstractBin);

    boolean isBlockRail(AbstractBin inAbstractBin);

    boolean isBlockHeap(AbstractBlock inBlock);

    boolean isBlockEQPC(AbstractBin inBlock);

    boolean isBlockTIPC(AbstractBin inBlock);

    boolean isBlockIFTBin(AbstractBlock inBlock);

    boolean isBlockStraddleBlock(AbstractBlock inBlock);

    boolean isBlockAutoStradBlock(AbstractBlock inBlock);

    boolean isBlockAutoStradMannedExchangeBlock(AbstractBlock inBlock);

    boolean isBinProtected(AbstractBin inBin);

    boolean isAscBin(AbstractBin inBin);

    boolean isBlockPurposeTruckOrRelated(AbstractBin inBin);

    /**
     * Needs the equipment basic length as well as the slot string, and may fail with BizViolation.
     */
    AbstractBin getPersistentYardBin(UserContext inUserContext, String inYardSlot, EquipBasicLengthEnum inEqLength) throws BizViolation;

    String getFormattedInternalYardPositionFromRefID(RefIDPosition inYardRefID);

    /**
     * Takes latitude and longitude as boxed Doubles and returns a Point. getDistanceAlongRailTrack
     * takes such a Point together with a track name.
     */
    Point getXYPointFromGeoPoint(Double inLatDeg, Double inLongDeg);

    double getDistanceAlongRailTrack(String inTrackName, Point inGpsPoint);

    List<String> getYardStackPositions(UserContext inUserContext, String inPosition, EquipBasicLengthEnum inEqLength, Boolean inIsBay) throws BizViolation;

    /**
     * Takes the chosen slot, an orientation string and the container length, and returns another
     * LocPosition; it may fail with BizViolation.
     */
    LocPosition getLocPositionNextSlotAboveTheLowestTier(LocPosition inChosenSlot, String inEventOrientation, EquipBasicLengthEnum inCntrLength) throws BizViolation;

    long getYardStackLowestOccupantToReplanWiGKey(UserContext inUserContext, LocPosition inChosenSlot) throws BizViolation;

    /**
     * Returns a map keyed by position string. It takes three separate lists: slots, 40 slots and
     * previous slots. The wheeled form below instead returns, per position, a map from key to
     * String.
     */
    Map<String, List<Serializable>> findUfvsByPositionForGroundedYardInv(UserContext inUserContext, List<String> inPosSlots, List<String> inPos40Slots, List<String> inPrevPosSlots) throws BizViolation;

    Map<String, Map<Serializable, String>> findUfvsByPositionForWheeledYardInv(UserContext inUserContext, List<String> inPosSlots) throws BizViolation;

    List<String> getWheeledYardSectionPositions(UserContext inUserContext, String inSection, EquipBasicLengthEnum inEqLength, Boolean inIsRow, Boolean inIncFwd) throws BizViolation;

    boolean hasTransferZoneAssociation(AbstractBin inAbstractBin);

    boolean hasOnlyTranstainerTransferZoneAssociation(AbstractBin inAbstractBin);

    AbstractBlock getStowageBlockAssociatedToTransferZone(AbstractBin inAbstractBin);

    /**
     * canStowBasicLength40 and isAnOverHangeeStack are per-bin checks; the second also takes a row
     * and tier as ints.
     */
    boolean canStowBasicLength40(AbstractBin inAbstractBin);

    boolean isAnOverHangeeStack(AbstractBin inAbstractBin, int inRow, int inTier);

    boolean isBlockTransferZone(AbstractBin inBlock);

    boolean isBinWithinEndTransferZone(AbstractBin inBlock);

    boolean isBlockQuayCranePlatform(AbstractBin inBlock);

    boolean isBlockQuayCraneTransferZone(AbstractBin inBlock);

    boolean isBlockQcBackReach(AbstractBin inBlock);

    /**
     * Overloaded by crane name and by Che object. Among the quay crane lookups, only
     * getQcTransferZoneSectionGkeys declares BizViolation.
     */
    Serializable getQcPlatformBlockGkey(String inCheName);

    Serializable getQcPlatformBlockGkey(Che inChe);

    Serializable getQcTransferZoneBlockGkey(String inCheName);

    List<Serializable> getQcTransferZoneSectionGkeys(String inCheName) throws BizViolation;

    Che getOwnerCheOfQuayCraneBin(AbstractBin inBlock);

    boolean isBlockMaintenance(AbstractBin inBlock);

    boolean isBlockRecharge(AbstractBin inBlock);

    boolean isBlockXray(AbstractBin inBlock);

    boolean isBlockOfParallelBuffers(AbstractBin inBlock);

    /**
     * The X and Y inversions of a stack block are reported separately, so callers must ask for
     * each axis.
     */
    boolean isStackBlockInvertY(AbstractBlock inStackBlock);

    boolean isStackBlockInvertX(AbstractBlock inStackBlock);

    boolean isBinWithinWatersideTransferZone(AbstractBin inBin);

    boolean isBlockWatersideTransferZone(AbstractBin inBin);

    boolean isStackWatersideTransferPoint(AbstractBin inBin);

    boolean isBinWithinBlockOfParallelBuffers(AbstractBin inBin);

    boolean isBinWithinLandsideTransferZone(AbstractBin inBin);

    boolean isBinChargingTp(AbstractBin inBin);

    boolean isBlockLandsideTransferZone(AbstractBin inBin);

    boolean isStackLandsideTransferPoint(AbstractBin inBin);

    boolean isStackRailTransferPoint(AbstractBin inBin);

    /**
     * Takes a track plan key in addition to the bin that isStackRailTransferPoint takes.
     */
    boolean isStackRailTransferPointForTrackplan(AbstractBin inBin, Serializable inTpGkey);

    boolean isStackCantileverTransferPoint(AbstractBin inBin);

    /**
     * These answer with enums (TransferLocationEnum, CompassDirectionEnum,
     * SectionDoorDirectionEnum) rather than booleans.
     */
    TransferLocationEnum findTransferLocation(AbstractBin inBin);

    CompassDirectionEnum getStackBlockDirection(AbstractBin inBin);

    SectionDoorDirectionEnum getYardSectionDirection(AbstractBin inBin);

    CompassDirectionEnum getYardStackDefaultCompassDirection(AbstractBin inYardStack);

    Point getTrackSpotCentroid(String inRailTrackName, String inSpotName);

    List<String> getRailPrestageBlocks(Serializable inYardModelGkey);

    List<Serializable> getAllRailPrestageSlots(Serializable inYardModelGkey);

    List<Serializable> getStackBlockSlots(Serializable inStackBlockGkey);

    Serializable getStackBlockGkey(String inPosSlot, AbstractBin inDefaultYardModel);

    String getBinNameFromSlotName(String inStowageSlot);

    String findNearestYardStack(Serializable[] inYardStackGkeys, Point inYardPoint);

    AbstractBin findRailTrack(String inTrackName, Serializable inYardModelGkey);

    AbstractBin findCraneTrackBinForRailTrackName(String inTrackName, Serializable inYardGkey);

    Point getProjectedPointOnRailTrackForRailTzSlot(String inTransferZoneSlot, String inTrackName, Serializable inYardModelGkey);

    AbstractBin findRailTrackSpot(AbstractBin inAbstractBinModel, String inUiTrackId);

    double getRailTrackStartOffset(Serializable inTransFerZoneGkey);

    double getTrackPlanMeterMarkOffset(Serializable inTrackPlanGkey);

    /**
     * Returns AffineTransformation values keyed by String for the model and track.
     * getMapReferencePointsXYAndLongLatPoints likewise returns Points keyed by String.
     */
    Map<String, AffineTransformation> getXYShiftAffineTransformation(Serializable inYardBinModelGkey, String inTrackName);

    Map<String, Point> getMapReferencePointsXYAndLongLatPoints(Serializable inYardBinModelGkey);

    List<String> getAllTrackNamesInAlphanumericAscOrder(Serializable inYardBinModelGkey);

    String getDefaultTrackName(Serializable inYardBinModelGkey);

    QueryResult findNameforYardBlock(Serializable inYardBlockGkey);

    String getTrafficDirection(AbstractBin inAbstractBin);

    List<Serializable> getTransferZonesWithChargingStacks(Serializable inYardGkey);

    boolean arePositionsInDifferentBlocks(LocPosition inOldPosition, LocPosition inNewPosition);

    boolean isYardBlock(AbstractBlock inBlock);

    boolean canResolveDischargeLaneToYardBin(Yard inYrd, String inLane);

    /**
     * The stack key is a primitive long, so it cannot be null, and the total comes back as a long.
     */
    long getTotalHeightOfContainersInStackMm(long inStackGkey);

    boolean isCodeCharMatch(LocPosition inPosOne, LocPosition inPosTwo);

    Serializable findApronBlock(Serializable inYardGkey);

    Serializable findFTDBlock(Serializable inYardGkey);

    Serializable getYardBlockGkey(String inBlockId);

    /**
     * The LineString returned here is the one that getCraneTrackXYPointForN4XYCoordinates and
     * getN4XYPointForCraneTrackXYPoint take. The first of those starts from two doubles, the
     * second from a Point.
     */
    LineString getCraneTrackLineStringForYardOriginId(Serializable inYardBinModelGkey, String inYardOriginId);

    Point getCraneTrackXYPointForN4XYCoordinates(double inXCoordinate, double inYCoordinate, LineString inCraneLineString);

    /**
     * These four methods split a LocPosition into its block, row, stack and tier names, each as a
     * String.
     */
    String getBlockNameFromPosition(LocPosition inPos);

    String getRowNameFromPosition(LocPosition inPos);

    String getStackNameFromPosition(LocPosition inPos);

    String getTierNameFromPosition(LocPosition inPos);

    BooleanConfig getAdditionalDeckingDiagnosticSetting();

    List<Serializable> getPrestageBlockSlots(String inBlockCode);

    Point getN4XYPointForCraneTrackXYPoint(Point inXYPoint, LineString inCraneLineString);

    AbstractBlock findBlockByBlockCode(String inBlockCode);

    AbstractCntrStack getYardStackForLocPosition(LocPosition inPos);

    String getMatchingCodeCharGridName(AbstractBin inBin, int inCodeCharIndex);

    /**
     * Returns a Tuple of two Strings chosen by bin, move kind and equipment length.
     */
    Tuple<String, String> getTzExchangeAreaAndLane(AbstractBin inBin, WiMoveKindEnum inMoveKind, EquipBasicLengthEnum inEqLen);

    String getGateTicketPos(AbstractBin inBin, EquipBasicLengthEnum inEqLen);

    /**
     * Takes both a work shift key and its name with the Yard, and returns a boxed Long.
     */
    Long getBerthStartPointForWorkShift(Serializable inWsGkey, Yard inYard, String inWorkShiftName);

    /**
     * Returns a boxed Boolean, so callers that unbox it should allow for null.
     */
    Boolean is40ExtendsAscending(AbstractBlock inAscBlock);
}
