/*
 * Declares read-only getters over one work instruction record: a block of boolean Kwib flags, then
 * short, int and String fields and one SparcsBitMap, with no setters. Because boolean, short and
 * int are primitives, those fields cannot report an absent value as null; an implementation must
 * return some flag or number for each.
 */
package com.talbero.argo.business.sparcsio;

import com.talbero.xpscache.sparcsio.SparcsBitMap;

/**
 * Read access to the fields of a work instruction record of the equipment control exchange files.
 */
public interface SparcsWiAccessor
{

    /**
     * Each getKwib method returns one independent flag, and the interface ties no flag to another,
     * so pairs such as TwinWithPrev and TwinWithNext, or their Vessel and VesselTemp forms, can be
     * read in any order and combination.
     */
    public boolean getKwibLocked();

    public boolean getKwibConfirmed();

    public boolean getKwibDoorCare();

    public boolean getKwibDoorsFWD();

    public boolean getKwibPSCOD();

    public boolean getKwibDispatchRequest();

    public boolean getKwibTwinWithNext();

    public boolean getKwibDispatched();

    public boolean getKwibSkipHostUpdate();

    public boolean getKwibTwinWithPrev();

    public boolean getKwibFetchRequest();

    public boolean getKwibPriorityFetch();

    public boolean getKwibImminentMove();

    public boolean getKwibDefiniteMove();

    public boolean getKwibDispatchTruckRequest();

    public boolean getKwibDispatchTruck();

    public boolean getKwibCarryByStraddle();

    public boolean getKwibSuspended();

    public boolean getKwibPriorityDispatch();

    public boolean getKwibBeingDeleted();

    public boolean getKwibDispatchHung();

    public boolean getKwibExecutable();

    public boolean getKwibRestrictToWheels();

    public boolean getKwibRestrictToGround();

    public boolean getKwibBeingCarried();

    public boolean getKwibAlmostImminent();

    public boolean getKwibBypass();

    public boolean getKwibIncrementCraneLane();

    public boolean getKwibBeingRehandled();

    public boolean getKwibShouldBeSent();

    public boolean getKwibAlmostCurrent();

    public boolean getKwibSequencedByPWP();

    public boolean getKwibTwinWithPrevVessel();

    public boolean getKwibTwinWithNextVessel();

    public boolean getKwibTwinWithPrevVesselTemp();

    public boolean getKwibTwinWithNextVesselTemp();

    public boolean getKwibMovedAsATwinVessel();

    public boolean getKwibMovedAsTwinYard();

    public boolean getKwibHostRequestPriority();

    /**
     * From here on the fields are short, int or String, and the interface declares no unit or
     * range for any of them.
     */
    public short getCarryCHE();

    public int getCntrIndex();

    public short getConfMoveStage();

    public short getCreatedByTool();

    public short getECHold();

    public String getEquipMovesKey();

    public String getEquipUsesKey();

    public int getEstimatedMoveTime();

    public short getFetchCHE();

    /**
     * The History group mixes int getters such as getHistoryCarryCompl, getHistoryFetchTime and
     * getHistoryPutTime with short getters for the two distances and getHistoryRhndlCount.
     */
    public int getHistoryCarryCompl();

    public int getHistoryDispatchTime();

    public short getHistoryDistOfCarry();

    public short getHistoryDistToStart();

    public int getHistoryFetchTime();

    public int getHistoryPutTime();

    public short getHistoryRhndlCount();

    public short getIntendedCHE();

    public int getModifiedTime();

    public int getMoveNumber();

    public short getMoveStage();

    public int getOrigEstStartTime();

    public int getPlanTime();

    public short getPutCHE();

    public String getRestowAccount();

    public String getRestowReason();

    public int getTruckVisitRef();

    public int getYardShiftTarget();

    /**
     * Block is a String while row, column and top step are shorts; the user forms of block,
     * column, row and step further down are all Strings.
     */
    public String getMBlock();

    public short getMChe();

    public short getMCheDispOrder();

    public short getMColumn();

    public String getMDoorDir();

    public String getMLocation();

    public int getMMsgRef();

    /**
     * The only return type here that is neither a primitive nor a String: the bits come back as
     * one SparcsBitMap object.
     */
    public SparcsBitMap getMNewWIBits();

    public String getMQual();

    public short getMRow();

    public short getMSequence();

    public int getMTimeStamp();

    public short getMTopStep();

    public short getMTruckChe();

    public short getMTruckCheDispOrder();

    public String getMUserBlock();

    public String getMUserColumn();

    public String getMUserRow();

    public String getMUserStep();

    public int getMQueueRef();
}
