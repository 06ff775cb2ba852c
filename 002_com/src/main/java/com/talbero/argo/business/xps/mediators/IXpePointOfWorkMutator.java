package com.talbero.argo.business.xps.mediators;

import java.util.Date;

/**
 * Write side of the fields read through IXpePointOfWorkAccessor.
 */
public interface IXpePointOfWorkMutator
{

    /**
     * Setters for the 52 point-of-work fields, declared in the same order as the getters of
     * IXpePointOfWorkAccessor and matching them by suffix and type. Every parameter is an object
     * type, so the signatures allow null for any field. Keeping the two lists aligned line for
     * line makes a missing pair easy to spot when a field is added.
     */
    public void setPointofworkGkey(Long inGkey);

    public void setPointofworkPkey(Long inPkey);

    public void setPointofworkOwnerPoolReference(Long inOwnerPoolReference);

    public void setPointofworkName(String inName);

    public void setPointofworkClerk(String inClerk);

    public void setPointofworkVisit(String inVisit);

    /**
     * The equipment id is a Long here, while setPointofworkCheWaitingAtPow takes a String.
     */
    public void setPointofworkCheId(Long inCheId);

    /**
     * Width, production rates and crane reach take Floats; the other numeric setters take Long.
     */
    public void setPointofworkCraneWidth(Float inCraneWidth);

    public void setPointofworkProduction(Float inProduction);

    public void setPointofworkDualProduction(Float inDualProduction);

    public void setPointofworkDispatchMode(Long inDispatchMode);

    /**
     * Boolean flag setters take the wrapper type, so null can be passed besides true and false.
     */
    public void setPointofworkDoubleCycling(Boolean inDoubleCycling);

    public void setPointofworkNeedSendVisitToAbb(Boolean inNeedSendVisitToAbb);

    public void setPointofworkIsBulkRunPow(Boolean inIsBulkRunPow);

    public void setPointofworkIsRailPow(Boolean inIsRailPow);

    public void setPointofworkDoesTwoTwentiesLoad(Boolean inDoesTwoTwentiesLoad);

    public void setPointofworkDoesTwoTwentiesDischarge(Boolean inDoesTwoTwentiesDischarge);

    public void setPointofworkIsDischargingToBuffer(Boolean inIsDischargingToBuffer);

    public void setPointofworkIsRoadPow(Boolean inIsRoadPow);

    public void setPointofworkLaneName(String inLaneName);

    public void setPointofworkQuayOrder(Long inQuayOrder);

    public void setPointofworkLoadRequest(Long inLoadRequest);

    public void setPointofworkLoadAck(Long inLoadAck);

    /**
     * Five yard crane setters, one per fixed slot, each taking a Long; there is no setter for a
     * list of cranes.
     */
    public void setPointofworkYardCrane1(Long inYardCrane1);

    public void setPointofworkYardCrane2(Long inYardCrane2);

    public void setPointofworkYardCrane3(Long inYardCrane3);

    public void setPointofworkYardCrane4(Long inYardCrane4);

    public void setPointofworkYardCrane5(Long inYardCrane5);

    /**
     * Maximum and minimum PM counts are set independently, so a caller can set a minimum above the
     * maximum through this interface.
     */
    public void setPointofworkMaximumPms(Long inMaximumPms);

    public void setPointofworkPushRate(Long inPushRate);

    public void setPointofworkAutoPushRate(Boolean inAutoPushRate);

    public void setPointofworkRelativePriority(Long inRelativePriority);

    public void setPointofworkVoiceChannel(String inVoiceChannel);

    /**
     * Timestamps here and in setPointofworkLastDispatchTime take java.util.Date values.
     */
    public void setPointofworkLastQuayOrRailAccess(Date inLastQuayOrRailAccess);

    public void setPointofworkQcVesselReference(String inQcVesselReference);

    public void setPointofworkQcLastMoveType(Long inQcLastMoveType);

    public void setPointofworkQcVesselBay(String inQcVesselBay);

    public void setPointofworkRoadObjective(Long inRoadObjective);

    public void setPointofworkBufferName(String inBufferName);

    public void setPointofworkCraneReachLeft(Float inCraneReachLeft);

    public void setPointofworkCraneReachRight(Float inCraneReachRight);

    public void setPointofworkDoNotMakeLate(Boolean inDoNotMakeLate);

    public void setPointofworkTerminalCode(String inTerminalCode);

    public void setPointofworkTwinProduction(Float inTwinProduction);

    public void setPointofworkLastDispatchTime(Date inLastDispatchTime);

    public void setPointofworkMinimumPms(Long inMinimumPms);

    public void setPointofworkJobListPriority(Long inJobListPriority);

    /**
     * Takes a String, unlike setPointofworkCheId, which takes a Long.
     */
    public void setPointofworkCheWaitingAtPow(String inCheWaitingAtPow);

    public void setPointofworkTandemProduction(Float inTandemProduction);

    public void setPointofworkQuadProduction(Float inQuadProduction);

    public void setPointofworkPowDriveDirection(String inPowDriveDirection);

    public void setPointofworkPowUncompletedWorkSort(Long inPowUncompletedWorkSort);
}
