/*
 * Supplies an IArgoYardUtils whose methods either do nothing or return a fixed answer, so no yard
 * model, database or geometry work is done. The class holds no fields, so calls share no state and
 * may be made in any order. Predicates answer false, most lookups and conversions answer null, and
 * numeric queries answer zero. Some collection and string queries return new empty values instead
 * of null. A few methods break this pattern: the next-slot lookup returns the slot it is given,
 * the code-character check answers true, the transfer-location lookup answers NONE, and the
 * wheeled inventory query goes through a private helper that builds an empty map.
 */
package com.talbero.argo.business;

import com.talbero.argo.business.api.IArgoYardUtils;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Dummy util support providing a basic impl of the yard utils.
 */
public class DummyArgoYardUtils implements IArgoYardUtils {

  /**
   * Does nothing, so the yard model stays as it was. Nothing is read from the XPS files, and no
   * BizViolation is thrown even though one is declared.
   */
  @Override
  public void updateOrCreateYardModelFromXpsFiles(UserContext inUserContext, Serializable inYardGkey) throws BizViolation {
  }

  /**
   * Creates no yard model and returns null in place of its key. A caller that uses the key without
   * a null check gets a NullPointerException.
   */
  @Override
  public Serializable findOrCreateYardModel(UserContext inUserContext, Serializable inYardGkey) throws BizViolation {
    return null;
  }

  /**
   * Leaves the yard model untouched and reads neither key.
   */
  @Override
  public void updateYardModel(UserContext inUserContext, Serializable inYardGkey, Serializable inYardModelGkey){
  }

  /**
   * The argument is never read, so any block, including null, gives false. The same holds for each
   * block-kind predicate that follows.
   */
  @Override
  public boolean isBlockWheeledBlock(AbstractBlock inBlock) { return false; }

  /**
   * Returns a boxed null rather than true or false, so unboxing the result into a boolean throws a
   * NullPointerException.
   */
  @Override
  public Boolean isBlockWheeledBasedOnBlockCode(final String inBlockCode) {
    return null;
  }

  @Override
  public boolean isBlockGroundedBlock(AbstractBlock inBlock) { return false; }

  @Override
  public boolean isBlockTransferZoneBlock(AbstractBin inAbstractBin) { return false;  }

  @Override
  public boolean isBlockGridBlock(AbstractBlock inBlock) { return false; }

  @Override
  public boolean isBlockLogicalBlock(AbstractBin inAbstractBin) { return false; }

  @Override
  public boolean isBlockApron(AbstractBlock inBlock) { return false;  }

  @Override
  public boolean isBlockFailToDeck(AbstractBin inAbstractBin) { return false;  }

  @Override
  public boolean isBlockRail(AbstractBin inAbstractBin) { return false; }

  @Override
  public boolean isBlockHeap(AbstractBlock inBlock) { return false;  }

  @Override
  public boolean isBlockEQPC(AbstractBin inBlock) { return false; }

  @Override
  public boolean isBlockTIPC(AbstractBin inBlock) { return false; }

  @Override
  public boolean isBlockIFTBin(AbstractBlock inBlock) { return false; }

  @Override
  public boolean isBlockStraddleBlock(AbstractBlock inBlock) { return false; }

  @Override
  public boolean isBlockStraddleGridBlock(AbstractBlock inBlock) { return false; }

  @Override
  public boolean isBlockAutoStradBlock(AbstractBlock inBlock) { return false; }

  @Override
  public boolean isBlockAutoStradMannedExchangeBlock(final AbstractBlock inBlock) { return false; }

  /**
   * Reports no bin as protected, whatever bin is passed.
   */
  @Override
  public boolean isBinProtected(AbstractBin inBin) { return false; }

  /**
   * Even the null bin that the annotation allows gives false.
   */
  @Override
  public boolean isAscBin(@Nullable AbstractBin inBin) { return false; }

  @Override
  public boolean isBlockPurposeTruckOrRelated(AbstractBin inBin) { return false; }

  @Nullable
  @Override
  public AbstractBin getPersistentYardBin(UserContext inUserContext, String inYardSlot, EquipBasicLengthEnum inEqLength) throws BizViolation {
    return null;
  }

  /**
   * Builds no formatted position and gives null for every block, section and row-column
   * combination.
   */
  @Nullable
  @Override
  public String getFormattedInternalYardPosition(AbstractBlock inBlock, String inSectionName, String inRowColumnName) {
    return null;
  }

  /**
   * The reference position is not read, so every input gives null.
   */
  @Nullable
  @Override
  public String getFormattedInternalYardPositionFromRefID(@NotNull final RefIDPosition inYardRefID) {
    return null;
  }

  /**
   * Converts no latitude and longitude. Null comes back even for valid degrees, so no map point is
   * produced.
   */
  @Nullable
  @Override
  public Point getXYPointFromGeoPoint(final Double inLatDeg, final Double inLongDeg) {
    return null;
  }

  /**
   * Gives zero distance for any track and point, which a caller cannot tell apart from a real
   * distance of zero.
   */
  @Override
  public double getDistanceAlongRailTrack(final String inTrackName, final Point inGpsPoint) {
    return 0;
  }

  /**
   * Produces no stack positions. The result is null, not an empty list, so iterating it directly
   * throws.
   */
  @Nullable
  @Override
  public List<String> getYardStackPositions(final UserContext inUserContext,
                                            final String inPosition,
                                            final EquipBasicLengthEnum inEqLength,
                                            final Boolean inIsBay) throws BizViolation {
    return null;
  }

  /**
   * Ignores the orientation and length and returns the chosen slot itself, so the caller gets back
   * the same object it passed in.
   */
  @Nullable
  @Override
  public LocPosition getLocPositionNextSlotAboveTheLowestTier(@NotNull final LocPosition inChosenSlot,
                                                              @Nullable final String inEventOrientation,
                                                              @NotNull final EquipBasicLengthEnum inCntrLength) throws BizViolation {
    return inChosenSlot;
  }

  /**
   * Returns zero for any context and slot. No lookup is made, and no BizViolation is thrown.
   */
  @Override
  public long getYardStackLowestOccupantToReplanWiGKey(@NotNull UserContext inUserContext,
                                                       @NotNull LocPosition inChosenSlot) throws BizViolation {
    return 0;
  }

  private Map<String, List<Serializable>> findUfvsByPosition(UserContext inUserContext, List<String> inSlots, EquipBasicLengthEnum inEqLength) {
    Map<String, List<Serializable>> retUfvMap = new HashMap<>();
    return retUfvMap;
  }

  /**
   * Called only by the wheeled inventory query. It allocates a new empty map on each call, so the
   * slots and length have no effect and the caller may change the returned map freely.
   */
  private Map<String, Map<Serializable, String>> findUfvsByWheeledPosition(UserContext inUserContext, List<String> inSlots, EquipBasicLengthEnum inEqLength) {
    Map<String, Map<Serializable, String>> retUfvMap = new HashMap<>();
    return retUfvMap;
  }

  /**
   * Returns a new, empty map, so no slot has any units listed. The slot lists, including the
   * nullable previous slots, are ignored.
   */
  @Override
  public Map<String, List<Serializable>> findUfvsByPositionForGroundedYardInv(UserContext inUserContext, List<String> inPosSlots, List<String> inPos40Slots, @Nullable List<String> inPrevPosSlots) throws BizViolation {
    Map<String, List<Serializable>> ufvMap = new HashMap<>();
    return ufvMap;
  }

  /**
   * Delegates to the wheeled helper with the length fixed to BASIC20. Because that helper returns
   * an empty map, the result is empty for any slot list.
   */
  @Override
  public Map<String, Map<Serializable, String>> findUfvsByPositionForWheeledYardInv(UserContext inUserContext, List<String> inPosSlots) throws BizViolation {
    Map<String, Map<Serializable, String>> ufvPosMap20 = findUfvsByWheeledPosition(inUserContext, inPosSlots, EquipBasicLengthEnum.BASIC20);
    return ufvPosMap20;
  }

  /**
   * Lists no positions. The new ArrayList is empty whatever the section, length, row flag or
   * forward flag, and a null flag is never unboxed.
   */
  @Override
  public List<String> getWheeledYardSectionPositions(UserContext inUserContext, String inSection, EquipBasicLengthEnum inEqLength, Boolean inIsRow, Boolean inIncFwd) throws BizViolation {
    List<String> posList = new ArrayList<String>();
    return posList;
  }

  /**
   * Runs no query, so callers receive null rather than an empty QueryResult.
   */
  @Nullable
  @Override
  public QueryResult findIdsForBlocksInYard(Serializable inYardGkey) {
    return null;
  }

  @Nullable
  @Override
  public QueryResult findYardBlocksExcludeGridType(final Serializable inYardGkey) {
    return null;
  }

  @Override
  public List<String> getRailTrackNamesInActiveYard() {
    return null;
  }

  /**
   * Finds no grid block for any id, including a null id.
   */
  @Override
  public AbstractBlock findGridBlockById(AbstractBin inYardBinModel, String inBlockId) {
    return null;
  }

  /**
   * Each call builds a new empty HashSet, so no grid blocks are found and the caller owns the
   * returned set.
   */
  @Override
  public Set<AbstractBlock> findAllGridBlocks(AbstractBin inYardBinModel) {
    Set<AbstractBlock> blocks = new HashSet<AbstractBlock>();
    return blocks;
  }

  @Override
  public QueryResult findAllAscBlocks(final Serializable inYardGkey) {
    return null;
  }

  @Override
  public QueryResult findAllTransferZones(Serializable inYardGkey) {
    return null;
  }

  /**
   * Like the grid version, this gives a new empty set on each call. The transtainer variant below
   * does the same.
   */
  @Override
  public Set<AbstractBlock> findAllWheeledTransferZoneBlocks(AbstractBin inYardBinModel) {
    Set<AbstractBlock> blocks = new HashSet<AbstractBlock> ();
    return blocks;
  }

  @Override
  public Set<AbstractBlock> findAllTranstainerTransferZoneBlocks(AbstractBin inYardBinModel) {
    Set<AbstractBlock> blocks = new HashSet<AbstractBlock> ();
    return blocks;
  }

  /**
   * The position id is not parsed, so every value gives null.
   */
  @Override
  public AbstractBin findYardStackFromPositionId(AbstractBin inYardStack, String inValue) {
    return null;
  }

  @Override
  public String getBlockFullUiPositionFormat(AbstractBlock inBlock) {
    return null;
  }

  @Override
  public String getDefaultYardExchangeAreaFullPositionFormat() {
    return null;
  }

  /**
   * No bin has a transfer zone association, so this and the transtainer-only check both answer
   * false.
   */
  @Override
  public boolean hasTransferZoneAssociation(AbstractBin inAbstractBin) {
    return false;
  }

  @Override
  public boolean hasOnlyTranstainerTransferZoneAssociation(@Nullable final AbstractBin inAbstractBin) {
    return false;
  }

  @Override
  public AbstractBlock getStowageBlockAssociatedToTransferZone(AbstractBin inAbstractBin) {
    return null;
  }

  /**
   * Answers false for every bin, so no bin is reported as able to take BASIC40.
   */
  @Override
  public boolean canStowBasicLength40(@NotNull AbstractBin inAbstractBin) {
    return false;
  }

  /**
   * The row and tier are not checked, so out-of-range or negative numbers also give false.
   */
  @Override
  public boolean isAnOverHangeeStack(@NotNull AbstractBin inAbstractBin, int inRow, int inTier) {
    return false;
  }

  @Override
  public boolean isBlockTransferZone(AbstractBin inBlock) {
    return false;
  }

  @Override
  public boolean isBinWithinEndTransferZone(@NotNull AbstractBin inBlock) {
    return false;
  }

  @Override
  public boolean isBlockQuayCranePlatform(AbstractBin inBlock) {
    return false;
  }

  @Override
  public boolean isBlockQuayCraneTransferZone(final AbstractBin inBlock) {
    return false;
  }

  @Override
  public boolean isBlockQcBackReach(AbstractBin inBlock) {
    return false;
  }

  /**
   * Both overloads, by name and by Che, return null without any crane lookup. The transfer zone
   * key lookup below behaves the same way.
   */
  @Override
  public Serializable getQcPlatformBlockGkey(String inCheName) {
    return null;
  }

  @Override
  public Serializable getQcPlatformBlockGkey(@NotNull Che inChe) {
    return null;
  }

  @Override
  public Serializable getQcTransferZoneBlockGkey(String inCheName) {
    return null;
  }

  @Override
  @NotNull
  public List<Serializable> getQcTransferZoneSectionGkeys(String inCheName) throws BizViolation {
    return new ArrayList<>();
  }

  /**
   * No owning crane is found for any bin.
   */
  @Override
  public Che getOwnerCheOfQuayCraneBin(AbstractBin inBlock) {
    return null;
  }

  @Override
  public boolean isBlockMaintenance(AbstractBin inBlock) {
    return false;
  }

  @Override
  public boolean isBlockRecharge(AbstractBin inBlock) {
    return false;
  }

  @Override
  public boolean isBlockXray(AbstractBin inBlock) {
    return false;
  }

  @Override
  public boolean isBlockOfParallelBuffers(AbstractBin inBlock) {
    return false;
  }

  /**
   * Both axis-inversion checks answer false, so no stack block is reported as inverted on X or Y.
   */
  @Override
  public  boolean isStackBlockInvertY(AbstractBlock inStackBlock){
    return false;
  }

  @Override
  public  boolean isStackBlockInvertX(AbstractBlock inStackBlock){
    return false;
  }

  @Override
  public boolean isBinWithinWatersideTransferZone(@NotNull AbstractBin inBin) {
    return false;
  }

  @Override
  public boolean isBlockWatersideTransferZone(AbstractBin inBin) {
    return false;
  }

  @Override
  public boolean isStackWatersideTransferPoint(AbstractBin inBin) {
    return false;
  }

  @Override
  public boolean isBinWithinBlockOfParallelBuffers(@NotNull AbstractBin inBin) {
    return false;
  }

  @Override
  public boolean isBinWithinLandsideTransferZone(@NotNull AbstractBin inBin) {
    return false;
  }

  @Override
  public boolean isBinChargingTp(@NotNull AbstractBin inBin) {
    return false;
  }

  @Override
  public boolean isBlockLandsideTransferZone(AbstractBin inBin) {
    return false;
  }

  @Override
  public boolean isStackLandsideTransferPoint(AbstractBin inBin) {
    return false;
  }

  @Override
  public boolean isStackRailTransferPoint(AbstractBin inBin) {
    return false;
  }

  @Override
  public boolean isStackRailTransferPointForTrackplan(AbstractBin inBin, Serializable inTpGkey) {
    return false;
  }

  @Override
  public boolean isStackCantileverTransferPoint(AbstractBin inBin) {
    return false;
  }

  /**
   * Returns null for any bin, so no allowed move kinds are reported.
   */
  @Override
  public MoveKindAllowed findMoveKindAllowedForBin(AbstractBin inBin) {
    return null;
  }

  /**
   * Answers NONE instead of null, so a switch on the result gets a constant rather than a
   * NullPointerException.
   */
  @Override
  public TransferLocationEnum findTransferLocation(AbstractBin inBin) {
    return TransferLocationEnum.NONE;
  }

  /**
   * The direction is null, so a switch on it would throw. The section and default stack direction
   * lookups below also return null.
   */
  @Override
  public CompassDirectionEnum getStackBlockDirection(AbstractBin inBin) {
    return null;
  }

  @Override
  public SectionDoorDirectionEnum getYardSectionDirection(AbstractBin inBin) {
    return null;
  }

  @Override
  public CompassDirectionEnum getYardStackDefaultCompassDirection(final AbstractBin inYardStack) {
    return null;
  }

  /**
   * Returns null for every track and spot name, so no centroid is computed.
   */
  @Override
  public Point getTrackSpotCentroid(String inRailTrackName, String inSpotName) {
    return null;
  }

  /**
   * Returns null rather than empty lists for prestage blocks, prestage slots and stack block slots
   * alike.
   */
  @Override
  public List<String> getRailPrestageBlocks(Serializable inYardModelGkey) {
    return null;
  }

  @Override
  public List<Serializable> getAllRailPrestageSlots(Serializable inYardModelGkey) {
    return null;
  }

  @Override
  public List<Serializable> getStackBlockSlots(Serializable inStackBlockGkey) {
    return null;
  }

  @Override
  public Serializable getStackBlockGkey(String inPosSlot, AbstractBin inDefaultYardModel) {
    return null;
  }

  @Override
  public String getBinNameFromSlotName(String inStowageSlot) {
    return null;
  }

  /**
   * Neither the key array nor the point is read, so an empty or null array also yields null.
   */
  @Override
  public String findNearestYardStack(Serializable[] inYardStackGkeys, Point inYardPoint) {
    return null;
  }

  @Override
  public AbstractBin findRailTrack(String inTrackName, Serializable inYardModelGkey) {
    return null;
  }

  /**
   * Returns index zero for every track name, including a name that matches no track.
   */
  @Override
  public int findRailTrackIndex(@NotNull final Serializable inYardModelGkey, final String inTrackName) {
    return 0;
  }

  @Override
  public AbstractBin findCraneTrackBinForRailTrackName(@NotNull final String inTrackName,
                                                       @NotNull final Serializable inYardGkey) {
    return null;
  }

  @Override
  public Point getProjectedPointOnRailTrackForRailTzSlot(String inTransferZoneSlot, String inTrackName, Serializable inYardModelGkey) {
    return null;
  }


  @Override
  public AbstractBin findRailTrackSpot(AbstractBin inAbstractBinModel, String inUiTrackId) {
    return null;
  }

  /**
   * Both offset queries return zero for any key.
   */
  @Override
  public double getRailTrackStartOffset(Serializable inTransFerZoneGkey) {
    return 0;
  }

  @Override
  public double getTrackPlanMeterMarkOffset(final Serializable inTrackPlanGkey) {
    return 0.0;
  }

  /**
   * Returns null rather than an empty map. The reference-point query below does the same.
   */
  @Override
  public Map<String, AffineTransformation> getXYShiftAffineTransformation(Serializable inYardBinModelGkey, final String inTrackName) {
    return null;
  }

  @Override
  public Map<String, Point> getMapReferencePointsXYAndLongLatPoints(Serializable inYardBinModelGkey) {
    return null;
  }

  /**
   * Returns null even for a valid yard model key, and the default track name below is null too.
   */
  @Override
  public List<String> getAllTrackNamesInAlphanumericAscOrder(@NotNull Serializable inYardBinModelGkey) {
    return null;
  }

  @Override
  public String getDefaultTrackName(@NotNull Serializable inYardBinModelGkey) {
    return null;
  }

  @Override
  public QueryResult findNameforYardBlock(Serializable inYardBlockGkey) {
    return null;
  }

  @Override
  public String getTrafficDirection(AbstractBin inAbstractBin) {
    return null;
  }

  @Override
  public List<Serializable> getTransferZonesWithChargingStacks(@NotNull Serializable inYardGkey) {
    return null;
  }

  /**
   * Reports the two positions as not in different blocks, whatever blocks they are in.
   */
  @Override
  public boolean arePositionsInDifferentBlocks(@NotNull final LocPosition inOldPosition, @NotNull final LocPosition inNewPosition) {
    return false;
  }

  @Override
  public boolean isYardBlock(AbstractBlock inBlock) {
    return false;
  }

  /**
   * No discharge lane resolves, including the null lane that the annotation allows.
   */
  @Override
  public boolean canResolveDischargeLaneToYardBin(@NotNull Yard inYrd, @Nullable String inLane) {
    return false;
  }

  /**
   * Returns zero millimetres for any stack key, including keys of stacks that do not exist.
   */
  @Override
  public long getTotalHeightOfContainersInStackMm(long inStackGkey) {
    return 0;
  }

  /**
   * The only predicate here that answers true: any two positions count as matching on code
   * characters.
   */
  @Override
  public boolean isCodeCharMatch(@NotNull final LocPosition inPosOne,
                                 @NotNull final  LocPosition inPosTwo) {
    return true;
  }

  @Override
  public Serializable findApronBlock(@NotNull Serializable inYardGkey) {
    return null;
  }

  @Override
  public Serializable findFTDBlock(@NotNull Serializable inYardGkey) {
    return null;
  }

  @Override
  public Serializable getYardBlockGkey(String inBlockId) {
    return null;
  }

  /**
   * No crane track line is built. Both coordinate conversions below also return null, in either
   * direction.
   */
  @Override
  public LineString getCraneTrackLineStringForYardOriginId(@NotNull Serializable inYardBinModelGkey, @NotNull String inYardOriginId) {
    return null;
  }

  @Override
  public Point getCraneTrackXYPointForN4XYCoordinates(double inXCoordinate, double inYCoordinate, @NotNull LineString inCraneLineString) {
    return null;
  }

  /**
   * Block, row, stack and tier name extraction all return null for any position.
   */
  @Override
  public String getBlockNameFromPosition(@NotNull final LocPosition inPos) {
    return null;
  }

  @Override
  public String getRowNameFromPosition(@NotNull final LocPosition inPos) {
    return null;
  }

  @Override
  public String getStackNameFromPosition(@NotNull final LocPosition inPos) {
    return null;
  }

  @Override
  public String getTierNameFromPosition(@NotNull final LocPosition inPos) {
    return null;
  }

  /**
   * Returns null rather than a configuration object, so reading a value from it directly throws.
   */
  @Override
  public BooleanConfig getAdditionalDeckingDiagnosticSetting() {
    return null;
  }

  @Override
  public List<Serializable> getPrestageBlockSlots(String inBlockCode) {
    return null;
  }

  @Override
  public Point getN4XYPointForCraneTrackXYPoint(Point inXYPoint, @NotNull LineString inCraneLineString) {
    return null;
  }

  /**
   * No block is found for any code.
   */
  @Override
  public AbstractBlock findBlockByBlockCode(final String inBlockCode) {
    return null;
  }

  @Override
  public AbstractCntrStack getYardStackForLocPosition(@NotNull LocPosition inPos) {
    return null;
  }

  @Override
  @NotNull
  public String getMatchingCodeCharGridName(@NotNull AbstractBin inBin, int inCodeCharIndex) {
    return "";
  }

  /**
   * Both parts of the tuple are empty strings, never null, whatever the bin, move kind or length.
   */
  @NotNull
  @Override
  public Tuple<String, String> getTzExchangeAreaAndLane(@NotNull AbstractBin inBin, @NotNull WiMoveKindEnum inMoveKind, @NotNull EquipBasicLengthEnum inEqLen) {
    return Tuple.create("", "");
  }

  /**
   * The gate ticket position is an empty string for every bin and length.
   */
  @NotNull
  @Override
  public String getGateTicketPos(@NotNull AbstractBin inBin, @NotNull EquipBasicLengthEnum inEqLen) {
    return "";
  }

  /**
   * Returns a null Long, so unboxing it into a long throws a NullPointerException.
   */
  @Override
  public Long getBerthStartPointForWorkShift(Serializable inWsGkey,
                                             Yard inYard,
                                             String inWorkShiftName) {
    return null;
  }

  /**
   * No berth key is found for any start point or yard.
   */
  @Override
  public Serializable getBerthGkeyForWorkShift(final Long inWorkShiftStartPoint,
                                               final Yard inYard) {
    return null;
  }

  /**
   * Returns a boxed null, so using it directly as a boolean throws a NullPointerException.
   */
  @Override
  public Boolean is40ExtendsAscending(final AbstractBlock inAscBlock) {
    return null;
  }
}
