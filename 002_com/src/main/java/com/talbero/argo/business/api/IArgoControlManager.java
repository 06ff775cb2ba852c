package com.talbero.argo.business.api;

import com.google.common.base.Optional;
import com.google.common.collect.Multiset;
import com.talbero.argo.business.atoms.CheKindEnum;
import com.talbero.argo.business.atoms.WiMoveKindEnum;
import com.talbero.argo.business.model.LocPosition;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.CheZone;
import com.talbero.argo.business.xps.model.EcEvent;
import com.talbero.argo.business.xps.model.PointOfWork;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.talbero.optimization.portal.queueing.QueueJob;
import com.talbero.optimization.portal.queueing.QueueServerClass;
import com.talbero.optimization.portal.queueing.QueueTimeWindow;
import com.talbero.optimization.portal.queueing.QueueingModel;
import com.talbero.spatial.business.model.AbstractBin;
import com.talbero.spatial.business.model.block.AbstractBlock;
import com.talbero.spatial.business.model.block.AbstractSection;
import com.talbero.spatial.business.model.block.AbstractStack;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IArgoControlManager {
    /**
     * Bean id under which the implementation is registered.
     */
    String BEAN_ID = "controlManager";
    /**
     * Exact status strings; spelling and upper case are part of the value.
     */
    public static final String DI_STATUS_PLANNED = "PLANNED";
    public static final String DI_STATUS_UNDERWAY = "UNDERWAY";


    /**
     * <p>
     * Find the CHE (Crane) associated with the given point of work.
     * </p>
     *
     * @param inPow - the point of work
     * @return the associated Crane CHE; may be null
     */
    @Nullable
    Che findAssociatedCraneCheForPOW(@Nullable PointOfWork inPow);

    /**
     * <p>
     * Use this method instead of {@link #findAssociatedCraneCheForPOW(PointOfWork)} if you don't care about
     * the actual Che object returned, but only care about its gkey!
     * </p>
     */
    @Nullable
    Serializable findAssociatedCraneCheKeyForPOW(@Nullable PointOfWork inPow);


    /**
     * inBlockOrArea is required; kind may be null.
     */
    public List<Che> getChesWithZonesInBlock(@NotNull AbstractBin inBlockOrArea, @Nullable CheKindEnum kind);

    /**
     * This method returns all CHE with work zones that cover the given stack.
     * Please read the description of {@link #findAllCheWithZoneInSection(AbstractSection)} since stack zones can cover a whole section or block
     * too so it depends what exactly you want i.e. which obstacles need to be considered.
     *
     * @param inStack is a stack within the block
     * @return all CHE with work zones that cover the given stack
     * @deprecated To be replaced by the similar signature with primary and foreign keys
     */
    @Deprecated
    @Nullable
    public List<Che> findAllCheWithZoneInStack(AbstractStack inStack);

    /**
     * This method returns all CHE with work zones that cover the given stack.
     * Please read the description of {@link #findAllCheWithZoneInSection(Long, String, String)} since stack zones can cover a whole section or block
     * too so it depends what exactly you want i.e. which obstacles need to be considered.
     *
     * @param inBlockGkey
     * @param inStackGkey
     * @param inSectionId
     * @param inStackId
     * @return all CHE with work zones that cover the given stack
     */
    @Nullable
    public List<Che> findAllCheWithZoneInStack(Long inBlockGkey,
                                               Long inStackGkey,
                                               String inSectionId,
                                               @NotNull String inStackId);


    /**
     * This method returns all CHE with work zones that cover the given section.
     *
     * @param inBlockGkey
     * @param inSectionId
     * @param inZoneId
     * @return
     */
    @Nullable
    public List<Che> findAllCheWithZoneInSection(Long inBlockGkey,
                                                 String inSectionId,
                                                 String inZoneId);

    /**
     * This method returns all CHE with work zones that cover the given section.
     * It is important to understand that a block or a stack can extend over a section by being
     * inside a none standard block geometry. This means that possible obstacles of those zones
     * need to be considered when doing an analysis of the given section. This is not by accident.
     *
     * @param inSection is a section within the block
     * @return all CHE with work zones that cover the given section
     * @deprecated Replaced by the similar signature that takes the foreign & primary keys since it is faster.
     */
    @Deprecated
    @Nullable
    public List<Che> findAllCheWithZoneInSection(AbstractSection inSection);

    /**
     * This method returns a list of all CheZones that exist in the given blocks.
     * <p>
     * ATTENTION The given list of Block ids needs to contain all relevant block ids. This is necessary because
     * there could be an issue with containers that stand on the top of a stack - the blocks and stacks of those containers
     * can be different from the block of the cranes.
     * </p>
     *
     * @param inBlockIdList a list of block ids for which to query the cheZones.
     */
    @NotNull
    public List<CheZone> findActiveCheZonesForBlocks(List<String> inBlockIdList);

    /**
     * May return null rather than an array, so check before iterating.
     */
    @Nullable
    ValueObject[] getActiveDriveWorkAssignments(List<Serializable> laneKeyList);

    /**
     * May return null rather than a map, so check before reading entries.
     */
    @Nullable
    Map<Serializable, List<QueueJob>> findReservationJobsForWorkInstructions(List<Serializable> inWorkInstructionGkeys, QueueTimeWindow.ValidationOption inValidationOption);

    /**
     * The zone id and the list of WI keys to include are required. The job list may be null.
     */
    QueueingModel.TrafficRegime getTzTrafficRegime(@NotNull Serializable inZoneId, @Nullable List<QueueJob> inJobs, QueueServerClass inForQueueServerClass, @NotNull List<Serializable> inIncludeWiKeys);

    /**
     * Regimes come back keyed by String. The zone id and WI key list are required; the job list
     * may be null.
     */
    Map<String, QueueingModel.TrafficRegime> getAllTzTrafficRegimes(@NotNull Serializable inZoneId, @Nullable List<QueueJob> inJobs, @NotNull List<Serializable> inIncludeWiKeys, boolean inOnlySpaceTimeRegime);

    /**
     * The assignment gkey is required.
     */
    void prepareWorkAssignmentForDelete(@NotNull Serializable inAssignmentGkey);

    /**
     * @param inSourceBin
     * @param inDestBin
     * @return true if there is a valid route from the source bin to the dest bin
     */
    boolean existsValidItvDriveTimeBetween(AbstractBin inSourceBin, AbstractBin inDestBin) throws BizViolation;

    /*
     * <p>
     * This method will fix the misidentification of a discharged unit (aka unit identified erroneously
     * at the OCR).
     * </p>
     */
    void fixMisidentificationOfDischargeUnit(@NotNull Long inMisidentifiedEntityKey, @NotNull Long inInstanceKey,
                                             @Nullable String newEquipmentId, @Nullable String oldEquipmentId) throws BizViolation;

    /**
     * moveKind is required; toPosition carries no annotation.
     */
    WiMoveKindEnum getEffectiveMoveKind(@NotNull WiMoveKindEnum moveKind, LocPosition toPosition);

    /**
     * Returns the pair WI if it exists, and if it isn't complete.
     * @param inWiGkey
     * @return
     */
    Serializable getNonCompletePairedWI(@NotNull Serializable inWiGkey);

    /**
     * Returns the pair for the given WI.
     * @param inWiGkey
     * @return
     */
    Serializable getPairedWI(@NotNull Serializable inWiGkey);

    /**
     * Declares BizViolation, which callers must handle.
     */
    void requestLadenDispOrMakeItvIdle(@NotNull Che unit) throws BizViolation;

    String getConfigurationIdControlTzDeckerTemporalModel();

    /**
     * @param craneKey
     * @return multiset of drive instruction count by status
     */
    Multiset<String> findDriveInstructionCountsByStatus(Serializable craneKey);

    boolean isAscendingLaneOrderPreferred();

    /**
     * Uses Guava Optional, which gives three outcomes: true, false or absent. Callers handle
     * absent separately from false.
     */
    Optional<Boolean> isPos1HigherOnQuay(@NotNull Long inUnitVisitGkey, @NotNull LocPosition inPos1, @NotNull LocPosition inPos2);

    /**
     * inOpsPosId must not be null.
     */
    boolean isOpsPosIdQclane(@NotNull String inOpsPosId);

    /**
     * inOpsPosId must not be null.
     */
    boolean isOpsPosIdApron(@NotNull String inOpsPosId);

    /**
     * May return null, so check before using the result as a gkey.
     */
    @Nullable
    Long getBinGkeyOfEciPosition(@NotNull String inEciPositionId);

    /**
     * May return null for a position that resolves to no ops position id.
     */
    @Nullable
    String resolveOpsPosIdFromLocPosition(@NotNull LocPosition inLocPosition);

   /**
    * Determines if the passed block uses a passive rfid method
    * @param inBlock
    * @return true if block uses a passive rfid method.
    */
    boolean isStackBlockUsingPassiveRfid(@NotNull AbstractBlock inBlock);

    /**
     * Create/insert CheZone
     *
     * @param inCheGkey
     * @param inBlockGkey
     * @param inSectionGkey
     * @param inStackGkey
     * @param inBinGkey
     * @param inZoneGkey
     * @throws BizViolation
     */
    void createCheZone(Long inCheGkey, Long inBlockGkey, Long inSectionGkey, Long inStackGkey, Long inBinGkey, Long inZoneGkey) throws BizViolation;

    /**
     * Update/modify CheZone
     *
     * @param inCheGkey
     * @param inBlockGkey
     * @param inSectionGkey
     * @param inStackGkey
     * @param inBinGkey
     * @param inZoneGkey
     * @throws BizViolation
     */
    void updateCheZone(Long inCheGkey, Long inBlockGkey, Long inSectionGkey, Long inStackGkey, Long inBinGkey, Long inZoneGkey) throws BizViolation;

    /**
     * Delete CheZone
     *
     * @param inZoneGkey
     * @throws BizViolation
     */
    void deleteCheZone(Long inZoneGkey) throws BizViolation;

    /**
     * Delete all CheZones for the given CheGkey
     *
     * @param inCheGkey
     * @throws BizViolation in case of an error.
     */
    void deleteAllZonesForChe(Long inCheGkey) throws BizViolation;

    boolean shouldTaskHandlerSendVesselDischargeBento();
    /**
     * Returns true if the itv front position (the lift pad position) should be loaded first.
     * @param inItvCheGkey
     * @param inBinBeingTraveledWith
     * @return
     */
    boolean shouldLoadItvFrontPositionFirst(@NotNull Long inItvCheGkey, @NotNull Long inBinBeingTraveledWith);

    /**
     * Records an ECI event for a container move.
     *
     * @param inContainerMoveId The container move ID
     * @param inMoveTime The time of the move
     * @param inMover The YC that made the move
     * @param inPayload Optional payload for the event.
     * @return the created ECI event.
     */
    @Nullable
    EcEvent registerEcEvent(@NotNull String inContainerMoveId, @Nullable Date inMoveTime, @NotNull Che inMover, @Nullable Object inPayload);
}
