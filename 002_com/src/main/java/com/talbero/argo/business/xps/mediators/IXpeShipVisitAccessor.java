/*
 * Read-only view of a ship visit: identity keys, voyage and vessel identifiers, line operator,
 * berth and service links, orientation and unit Booleans, and estimated and actual times. It also
 * gives Gm, draft and trim, cut-off and work times, lengths and widths, berth call data, ports of
 * call, seal check flags, counters and flex arrays. Values are boxed or reference types, so any
 * getter may return null.
 */
package com.talbero.argo.business.xps.mediators;

import java.util.Date;

/**
 * Read side of the fields that IXpeShipVisitMutator writes.
 */
public interface IXpeShipVisitAccessor
{

    public Long getShipvisitGkey();

    public Long getShipvisitPkey();

    public String getShipvisitVisitReference();

    public Long getShipvisitFlags();

    public String getShipvisitVesselCode();

    public String getShipvisitInVoyage();

    public String getShipvisitOutVoyage();

    public String getShipvisitVesselClass();

    public String getShipvisitVesselName();

    public String getShipvisitLineOperator();

    public String getShipvisitVesselBerth();

    /**
     * The service is referenced twice, by ServiceReference and ServiceGkey, both Long; nothing in
     * this interface keeps them in step.
     */
    public Long getShipvisitServiceReference();

    public Long getShipvisitServiceGkey();

    public String getShipvisitCurrentPort();

    /**
     * Side-to flags and the unit Booleans that follow are wrappers, so null is a third state that
     * throws NullPointerException if unboxed in a condition.
     */
    public Boolean getShipvisitStarboardSideTo();

    public Boolean getShipvisitSternSideTo();

    public Boolean getShipvisitBritishWeight();

    public Boolean getShipvisitBritishHeight();

    public Boolean getShipvisitFahrenheitTemperature();

    /**
     * Eta, Etd, Ata and Atd are four separate Dates; no ordering among them is enforced by this
     * interface.
     */
    public Date getShipvisitEta();

    public Date getShipvisitEtd();

    public Date getShipvisitAta();

    public Date getShipvisitAtd();

    public Long getShipvisitGm();

    public Long getShipvisitMeanDraft();

    public Long getShipvisitTrim();

    public Date getShipvisitActivateYard();

    public Date getShipvisitCargoCutoff();

    public Long getShipvisitGantry();

    public Date getShipvisitStartWork();

    public String getShipvisitInVesselReference();

    public String getShipvisitLloydsCode();

    public Long getShipvisitVisitPhase();

    /**
     * Berth location and the lengths and widths below are Long values, unlike the bollard fields,
     * which are Strings.
     */
    public Long getShipvisitBerthLocation();

    public Long getShipvisitBowToSternLength();

    public Long getShipvisitBridgeToBowLength();

    public Long getShipvisitEstimatedLoads();

    public Long getShipvisitEstimatedDischarges();

    public Date getShipvisitArrivalOffPort();

    public Date getShipvisitLastSharedDataChange();

    public Long getShipvisitRevisionNumber();

    public String getShipvisitNationality();

    public Long getShipvisitIngressVertex();

    public Long getShipvisitEgressVertex();

    public String getShipvisitReceiveStatus();

    public Long getShipvisitShipWidth();

    public Long getShipvisitDistanceFromDock();

    public Long getShipvisitSlipFold();

    public Long getShipvisitSlipWidth();

    public String getShipvisitVisitTerminal();

    public String getShipvisitStationSmd();

    public Date getShipvisitStationTime();

    public Date getShipvisitPeriodicStart();

    public Date getShipvisitPeriodicEnd();

    public Long getShipvisitPeriodicRecur();

    public Long getShipvisitStrategyReference();

    public Long getShipvisitAbsBerthCallType();

    public Long getShipvisitAbsBerthCallSlaveId();

    public String getShipvisitAbsCallRemarks();

    public Date getShipvisitStopWork();

    /**
     * Bollard positions and their offsets are Strings, so any numeric offset must be parsed by the
     * caller.
     */
    public String getShipvisitAbsBollardAft();

    public String getShipvisitAbsBollardFore();

    public String getShipvisitAbsBollardAftOffset();

    public String getShipvisitAbsBollardForeOffset();

    public Long getShipvisitEstimatedOtherMoves();

    public Long getShipvisitVesselCategory();

    public String getShipvisitNextPortOfCall();

    public String getShipvisitPreviousPortOfCall();

    public Boolean getShipvisitSealCheckForDischarges();

    public Boolean getShipvisitSealCheckForLoads();

    public String getShipvisitCallSign();

    public String getShipvisitBerthAllocationStatus();

    /**
     * Update count and revision number are separate Long fields.
     */
    public Long getShipvisitUpdateCount();

    /**
     * Flex strings and flex dates come back as arrays whose length this interface does not fix, so
     * callers should check for null and the length before indexing.
     */
    public String[] getShipvisitFlexStrings();

    public Date[] getShipvisitFlexDates();

    public Long getShipvisitVesselLoadSequencePattern();

    public String getShipvisitSharedLineOperators();
}
