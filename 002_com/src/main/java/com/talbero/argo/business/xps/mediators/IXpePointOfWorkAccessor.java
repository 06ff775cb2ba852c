/*
 * Read-only view of a point-of-work record: identity keys, an owner pool reference, naming,
 * equipment ids, production rates, dispatch settings, Boolean mode flags, five yard crane slots
 * and PM limits. It also covers push rate settings, quay order, vessel and bay references, crane
 * reach and timestamps. Values are boxed or reference types, so each getter may return null.
 */
package com.talbero.argo.business.xps.mediators;

import java.util.Date;

/**
 * Read side of the fields that IXpePointOfWorkMutator writes.
 */
public interface IXpePointOfWorkAccessor
{

    public Long getPointofworkGkey();

    public Long getPointofworkPkey();

    public Long getPointofworkOwnerPoolReference();

    public String getPointofworkName();

    public String getPointofworkClerk();

    public String getPointofworkVisit();

    public Long getPointofworkCheId();

    /**
     * Width, reach and every production rate are Floats, unlike the Long used by the other numeric
     * getters here.
     */
    public Float getPointofworkCraneWidth();

    /**
     * Production, dual, twin, tandem and quad production are five separate Float getters spread
     * across this interface rather than one grouped value.
     */
    public Float getPointofworkProduction();

    public Float getPointofworkDualProduction();

    public Long getPointofworkDispatchMode();

    /**
     * Boolean mode flags such as this one are wrappers, so null is a third state that throws
     * NullPointerException if unboxed in a condition.
     */
    public Boolean getPointofworkDoubleCycling();

    public Boolean getPointofworkNeedSendVisitToAbb();

    public Boolean getPointofworkIsBulkRunPow();

    public Boolean getPointofworkIsRailPow();

    public Boolean getPointofworkDoesTwoTwentiesLoad();

    public Boolean getPointofworkDoesTwoTwentiesDischarge();

    public Boolean getPointofworkIsDischargingToBuffer();

    public Boolean getPointofworkIsRoadPow();

    public String getPointofworkLaneName();

    public Long getPointofworkQuayOrder();

    public Long getPointofworkLoadRequest();

    public Long getPointofworkLoadAck();

    /**
     * Five numbered yard crane slots are fixed getters rather than a list, so a sixth would need a
     * new method on this interface and its mutator.
     */
    public Long getPointofworkYardCrane1();

    public Long getPointofworkYardCrane2();

    public Long getPointofworkYardCrane3();

    public Long getPointofworkYardCrane4();

    public Long getPointofworkYardCrane5();

    /**
     * Maximum and minimum PM counts are separate Long getters; nothing here requires the minimum
     * to stay at or below the maximum.
     */
    public Long getPointofworkMaximumPms();

    public Long getPointofworkPushRate();

    public Boolean getPointofworkAutoPushRate();

    public Long getPointofworkRelativePriority();

    public String getPointofworkVoiceChannel();

    /**
     * Last quay or rail access and last dispatch time are Date values.
     */
    public Date getPointofworkLastQuayOrRailAccess();

    public String getPointofworkQcVesselReference();

    public Long getPointofworkQcLastMoveType();

    public String getPointofworkQcVesselBay();

    public Long getPointofworkRoadObjective();

    public String getPointofworkBufferName();

    /**
     * Crane reach left and right are separate Floats with no ordering between them enforced here.
     */
    public Float getPointofworkCraneReachLeft();

    public Float getPointofworkCraneReachRight();

    public Boolean getPointofworkDoNotMakeLate();

    public String getPointofworkTerminalCode();

    public Float getPointofworkTwinProduction();

    public Date getPointofworkLastDispatchTime();

    public Long getPointofworkMinimumPms();

    public Long getPointofworkJobListPriority();

    public String getPointofworkCheWaitingAtPow();

    public Float getPointofworkTandemProduction();

    public Float getPointofworkQuadProduction();

    public String getPointofworkPowDriveDirection();

    public Long getPointofworkPowUncompletedWorkSort();
}
