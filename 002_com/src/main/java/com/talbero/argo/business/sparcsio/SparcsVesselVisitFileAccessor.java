/*
 * Presents one SparcsEntity as a ship visit to the XPS mediators. Each getter maps to one named
 * entry, and ints and shorts are widened into Long. setSourceEntity must be called before any
 * getter that reads the entity, otherwise _sparcsEntity is null and the call throws
 * NullPointerException. Entries stored as bytes become Boolean by testing the first element for
 * nonzero, and the periodic recurrence is converted from seconds to milliseconds. The key getters,
 * unit flags, actual times and a few other getters return zero, null or empty arrays without
 * touching the entity.
 */
package com.talbero.argo.business.sparcsio;

import com.talbero.argo.business.xps.mediators.IXpeShipVisitAccessor;
import com.talbero.xpscache.sparcsio.SparcsEntity;
import com.talbero.xpscache.sparcsio.SparcsEntityAccessor;

import java.util.Date;

public class SparcsVesselVisitFileAccessor implements SparcsEntityAccessor, IXpeShipVisitAccessor {
    /**
     * Holds the entity from the latest setSourceEntity call. Every later getter reads whatever
     * entity is held at that moment, so swapping it redirects all of them.
     */
    private SparcsEntity _sparcsEntity;

    public void setSourceEntity(SparcsEntity inSparcsEntity) {
        _sparcsEntity = inSparcsEntity;
    }

    /**
     * Keys are not taken from the entity here: this getter, the pkey and the service gkey all
     * return zero.
     */
    public Long getShipvisitGkey() {
        return (Long) 0L;
    }

    public Long getShipvisitPkey() {
        return new Long(0);
    }

    public String getShipvisitVisitReference() {
        return _sparcsEntity.getEntryString("ioRef");
    }

    /**
     * ioFlags is read as an int and widened, so a stored value with its top bit set comes back as
     * a negative Long.
     */
    public Long getShipvisitFlags() {
        return new Long(_sparcsEntity.getEntryInt("ioFlags"));
    }

    public String getShipvisitVesselCode() {
        return _sparcsEntity.getEntryString("ioVesselCode");
    }

    public String getShipvisitInVoyage(){
        return _sparcsEntity.getEntryString("ioInVoyage");
    }

    public String getShipvisitOutVoyage() {
        return _sparcsEntity.getEntryString("ioOutVoyage");
    }

    public String getShipvisitVesselClass() {
        return _sparcsEntity.getEntryString("ioVesselClass");
    }

    public String getShipvisitVesselName() {
        return _sparcsEntity.getEntryString("ioVesselName");
    }

    public String getShipvisitLineOperator() {
        return _sparcsEntity.getEntryString("ioLineOp");
    }

    public String getShipvisitVesselBerth() {
        return _sparcsEntity.getEntryString("ioVesselBerth");
    }

    /**
     * The service reference is a plain int widened to Long, unlike the service gkey below, which
     * is always zero.
     */
    public Long getShipvisitServiceReference() {
        return new Long(_sparcsEntity.getEntryInt("ioServiceRef"));
    }

    public Long getShipvisitServiceGkey() {
        return (Long) 0L;
    }

    public String getShipvisitCurrentPort(){
        return _sparcsEntity.getEntryString("ioCurrentPort");
    }


    public Boolean getShipvisitStarboardSideTo() {
        // Only the first element of ioStbdSideTo is tested. Any nonzero value, such as 1, yields
        // true and zero yields false, and the primitive result is autoboxed to Boolean.
        return (_sparcsEntity.getEntryBytes("ioStbdSideTo", 1))[0] != 0;
    }

    public Boolean getShipvisitSternSideTo() {
        return (_sparcsEntity.getEntryBytes("ioStrnSideTo", 1))[0] != 0;
    }

    /**
     * The unit preference getters do not read the entity and return null, so callers must cope
     * with a missing value rather than assume false.
     */
    public Boolean getShipvisitBritishWeight() {
        return null;
    }

    public Boolean getShipvisitBritishHeight() { return null; }

    public Boolean getShipvisitFahrenheitTemperature() {
        return null;
    }



    /**
     * The estimated times are passed through exactly as the entity's date conversion returns them.
     */
    public Date getShipvisitEta() {
        return _sparcsEntity.getEntryDate("ioETA");
    }

    public Date getShipvisitEtd() {
        return _sparcsEntity.getEntryDate("ioETD");
    }

    /**
     * Actual arrival and departure are never read and stay null even when the estimated times
     * above are present.
     */
    public Date getShipvisitAta() {
        return null;
    }

    public Date getShipvisitAtd() {
        return null;
    }

    /**
     * GM, mean draft and trim are read as shorts and widened with no scaling, so the Long holds
     * the stored raw number; for example, a stored -12 comes back as -12.
     */
    public Long getShipvisitGm() {
        return new Long(_sparcsEntity.getEntryShort("ioGM"));
    }

    public Long getShipvisitMeanDraft() {
        return new Long(_sparcsEntity.getEntryShort("ioMeanDraft"));
    }

    public Long getShipvisitTrim() {
        return new Long(_sparcsEntity.getEntryShort("ioTrim"));
    }

    public Date getShipvisitActivateYard() {
        return  _sparcsEntity.getEntryDate("ioActivateYard");
    }

    public Date getShipvisitCargoCutoff() {
        return  _sparcsEntity.getEntryDate("ioCargoCutoff");
    }

    public Long getShipvisitGantry() {
        return new Long(_sparcsEntity.getEntryShort("ioGantry"));
    }

    public Date getShipvisitStartWork() {
        return  _sparcsEntity.getEntryDate("ioStartWork");
    }

    public String getShipvisitInVesselReference() {
        return _sparcsEntity.getEntryString("ioInVesselRef");
    }

    public String getShipvisitLloydsCode() {
        return _sparcsEntity.getEntryString("ioLloydsCode");
    }

    /**
     * The visit phase is returned as the raw short code, widened.
     */
    public Long getShipvisitVisitPhase() {
        return new Long(_sparcsEntity.getEntryShort("ioVisitPhase"));
    }

    /**
     * Berth location, lengths and move estimates are ints widened to Long with no unit conversion.
     */
    public Long getShipvisitBerthLocation(){
        return new Long(_sparcsEntity.getEntryInt("ioBerthLocation"));
    }

    public Long getShipvisitBowToSternLength(){
        return new Long(_sparcsEntity.getEntryInt("ioBowToSternLen"));
    }

    public Long getShipvisitBridgeToBowLength(){
        return new Long(_sparcsEntity.getEntryInt("ioBridgeToBowLen"));
    }

    public Long getShipvisitEstimatedLoads(){
        return new Long(_sparcsEntity.getEntryInt("ioEstimatedLoads"));
    }
    
    public Long getShipvisitEstimatedDischarges(){
        return new Long(_sparcsEntity.getEntryInt("ioEstimatedDischarges"));
    }

    public Date   getShipvisitArrivalOffPort(){
        return _sparcsEntity.getEntryDate("ioArrivalOffPort");        
    }

    public Date   getShipvisitLastSharedDataChange(){
        return _sparcsEntity.getEntryDate("ioLastSharedDataChange");        
    }

    public Long getShipvisitRevisionNumber(){
        return new Long(_sparcsEntity.getEntryInt("ioRevisionNumber"));
    }

    public String getShipvisitNationality(){
        return _sparcsEntity.getEntryString("ioNationality");
    }

    public Long getShipvisitIngressVertex(){
        return new Long(_sparcsEntity.getEntryInt("ioIngress"));
    }

    public Long getShipvisitEgressVertex(){
        return new Long(_sparcsEntity.getEntryInt("ioEgress"));
    }

    public String getShipvisitReceiveStatus(){
        return _sparcsEntity.getEntryString("ioReceiveStatus");
    }

    public Long getShipvisitShipWidth(){
        return new Long(_sparcsEntity.getEntryInt("ioShipWidth"));
    }

    public Long getShipvisitDistanceFromDock(){
        return new Long(_sparcsEntity.getEntryInt("ioDistFromDock"));
    }

    public Long getShipvisitSlipFold(){
        return new Long(_sparcsEntity.getEntryInt("ioSlipFold"));
    }

    public Long getShipvisitSlipWidth(){
        return new Long(_sparcsEntity.getEntryInt("ioSlipWidth"));
    }

    public String getShipvisitVisitTerminal(){
        return _sparcsEntity.getEntryString("ioVisitTerminal");
    }

    public String getShipvisitStationSmd(){
        return _sparcsEntity.getEntryString("ioStationSMD");
    }

    public Date getShipvisitStationTime(){
        return _sparcsEntity.getEntryDate("ioStationTime");
    }

    public Date  getShipvisitPeriodicStart(){
        return _sparcsEntity.getEntryDate("ioPeriodicStart");
    }

    public Date  getShipvisitPeriodicEnd(){
        return _sparcsEntity.getEntryDate("ioPeriodicEnd");
    }


    /**
     * For example, 90 seconds becomes 90000 milliseconds. The 1000L literal makes the
     * multiplication long, so 3000000 seconds gives 3000000000 instead of overflowing int. Only -1
     * maps to 0; any other negative value is scaled like a positive one, so -2 becomes -2000.
     */
    public Long getShipvisitPeriodicRecur(){
        int secondsValue = _sparcsEntity.getEntryInt("ioPeriodicRecur");
        // seconds to milliseconds; -1 is reported as 0
        long millisecondsValue = (secondsValue == -1) ? 0 : 1000L * secondsValue;
        return new Long(millisecondsValue);
    }

    public Long getShipvisitStrategyReference(){
        return new Long(_sparcsEntity.getEntryInt("ioStrategyRef"));
    }

    /**
     * The ABS call type and slave id are shorts widened to Long.
     */
    public Long getShipvisitAbsBerthCallType(){
        return new Long(_sparcsEntity.getEntryShort("ioABSBerthCallType"));
    }

    public Long getShipvisitAbsBerthCallSlaveId(){
        return new Long(_sparcsEntity.getEntryShort("ioABSBerthCallSlaveID"));
    }

    public String getShipvisitAbsCallRemarks(){
        return _sparcsEntity.getEntryString("ioABSCallRemarks");
    }

    public Date   getShipvisitStopWork(){
        return _sparcsEntity.getEntryDate("ioStopWork");
    }

    public String getShipvisitAbsBollardAft(){
        return _sparcsEntity.getEntryString("ioABSBollardAft");
    }

    public String getShipvisitAbsBollardFore(){
        return _sparcsEntity.getEntryString("ioABSBollardFore");
    }
    public String getShipvisitAbsBollardAftOffset(){
        return _sparcsEntity.getEntryString("ioABSBollardAftOffset");
    }

    public String getShipvisitAbsBollardForeOffset(){
        return _sparcsEntity.getEntryString("ioABSBollardForeOffset");
    }

    public Long getShipvisitEstimatedOtherMoves(){
        return new Long (_sparcsEntity.getEntryInt("ioEstimatedOtherMoves"));
    }

    public Long getShipvisitVesselCategory(){
        return new Long(_sparcsEntity.getEntryShort("ioVesselCategory"));
    }

    public String getShipvisitNextPortOfCall(){
        return _sparcsEntity.getEntryString("ioNextPortOfCall");
    }
    public String getShipvisitPreviousPortOfCall(){
        return _sparcsEntity.getEntryString("ioPrevPortOfCall");
    }

    /**
     * The seal check getters use the same first-element test as the side-to getters: zero is false
     * and anything else is true.
     */
    public Boolean getShipvisitSealCheckForDischarges(){
        return _sparcsEntity.getEntryBytes("ioSealCheckForDischs", 1)[0] != 0;
    }

    public Boolean getShipvisitSealCheckForLoads(){
          return _sparcsEntity.getEntryBytes("ioSealCheckForLoads", 1)[0] != 0;
    }

    public String getShipvisitCallSign(){
        return _sparcsEntity.getEntryString("ioCallSign");
    }

    /**
     * Berth allocation status and update count are not read from the entity and are null.
     */
    public String getShipvisitBerthAllocationStatus(){
        return null;
    }

    public Long   getShipvisitUpdateCount(){
        return null;
    }

    /**
     * The flex getters return empty arrays, not null, so callers can iterate them without a null
     * check.
     */
    public String[] getShipvisitFlexStrings(){
        return new String[0];
    }

    public Date[]  getShipvisitFlexDates(){
        return new Date[0];
    }

    /**
     * The load sequence pattern is the stored int widened to Long.
     */
    public Long getShipvisitVesselLoadSequencePattern(){
        return new Long(_sparcsEntity.getEntryInt("ioVesselLoadSequencePattern"));
    }

    /**
     * Shared line operators are always null here.
     */
    public String getShipvisitSharedLineOperators(){
        return null;
    }

}
