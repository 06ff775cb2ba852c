/*
 * Adapts a PointOfWork model object to the XPE accessor and mutator interfaces, so one wrapper
 * both reads and writes it. Every getter delegates to the wrapped object. Most values come back as
 * they stand, but associations (owner pool, the two vessel visits, the five yard cranes) are
 * flattened to a key or id, and three enum attributes become numeric codes. Setters push values
 * the other way, handing keys, ids and codes to the model's own reference and id setters. The
 * uncompleted-work sort is the only field whose setter turns a code back into an enum here. No
 * state is kept beyond the wrapped object, so calls may come in any order.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.PowDispatchModeEnum;
import com.talbero.argo.business.atoms.PowUncompletedWorkSortEnum;
import com.talbero.argo.business.atoms.WiMoveKindEnum;
import com.talbero.argo.business.xps.mediators.IXpePointOfWorkAccessor;
import com.talbero.argo.business.xps.mediators.IXpePointOfWorkMutator;
import com.talbero.argo.business.xps.model.AtomizedEnumXpsConverter;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.ChePool;
import com.talbero.argo.business.xps.model.PointOfWork;

import java.util.Date;

/**
 * This class is the XPE adapter (read, write) for PointOfWork
 *
 */

public class XprwPointOfWork implements IXpePointOfWorkAccessor, IXpePointOfWorkMutator {

    /**
     * The single wrapped model. Every getter reads it and every setter writes it at call time, so
     * the adapter keeps no values of its own. A change made through another reference to the same
     * PointOfWork is seen by the next getter call.
     */
    private final PointOfWork _pointOfWork;

    /**
     * No null check is made. A null argument is stored as is, and any later accessor or mutator
     * call then throws NullPointerException.
     */
    public XprwPointOfWork(PointOfWork inPointOfWork) {
        _pointOfWork = inPointOfWork;
    }

    public Long getPointofworkGkey() {
        return _pointOfWork.getPointofworkGkey();
    }

    public Long getPointofworkPkey() {
        return _pointOfWork.getPointofworkPkey();
    }

    /**
     * Flattens the owner pool association to the pool's pkey, or null when no pool is set.
     * setPointofworkOwnerPoolReference takes a key of the same kind back.
     */
    public Long getPointofworkOwnerPoolReference() {
        ChePool pool = _pointOfWork.getPointofworkOwnerPool();
        return pool == null ?null : pool.getPoolPkey();
    }

    public String getPointofworkName() {
        return _pointOfWork.getPointofworkName();
    }

    public String getPointofworkClerk() {
        return _pointOfWork.getPointofworkClerk();
    }

    /**
     * Returns the vessel visit's id string rather than the visit object, or null when none is set.
     * The matching setter passes that id to setPointofworkVesselVisitReference.
     */
    public String getPointofworkVisit() {
        CarrierVisit visit =  _pointOfWork.getPointofworkVesselVisit();
        return visit == null ? null : visit.getCvId();
    }

    public Long getPointofworkCheId() {
        return _pointOfWork.getPointofworkCheId();
    }

    public Float getPointofworkCraneWidth() {
        return _pointOfWork.getPointofworkCraneWidth();
    }

    public Float getPointofworkProduction() {
        return _pointOfWork.getPointofworkProduction();
    }

    public Float getPointofworkDualProduction() {
        return _pointOfWork.getPointofworkDualProduction();
    }

    /**
     * Converts the dispatch mode enum to its XPS numeric code by looking it up in
     * PowDispatchModeEnum.getEnumList(), with null as the converter's third argument.
     * setPointofworkDispatchMode does not reverse this step in the adapter: it hands the Long
     * straight to the model.
     */
    public Long getPointofworkDispatchMode() {
        PowDispatchModeEnum modeEnum = _pointOfWork.getPointofworkDispatchModeEnum();
        return AtomizedEnumXpsConverter.findXpsOrdinal(modeEnum, PowDispatchModeEnum.getEnumList(), null);
    }

    public Boolean getPointofworkDoubleCycling() {
        return _pointOfWork.getPointofworkDoubleCycling();
    }

    public Boolean getPointofworkNeedSendVisitToAbb() {
        return _pointOfWork.getPointofworkNeedSendVisitToAbb();
    }

    public Boolean getPointofworkIsBulkRunPow() {
        return _pointOfWork.getPointofworkIsBulkRunPow();
    }

    public Boolean getPointofworkIsRailPow() {
        return _pointOfWork.getPointofworkIsRailPow();
    }

    public Boolean getPointofworkDoesTwoTwentiesLoad() {
        return _pointOfWork.getPointofworkDoesTwoTwentiesLoad();
    }

    public Boolean getPointofworkDoesTwoTwentiesDischarge() {
        return _pointOfWork.getPointofworkDoesTwoTwentiesDischarge();
    }

    public Boolean getPointofworkIsDischargingToBuffer() {
        return _pointOfWork.getPointofworkIsDischargingToBuffer();
    }

    public Boolean getPointofworkIsRoadPow() {
        return _pointOfWork.getPointofworkIsRoadPow();
    }

    public String getPointofworkLaneName() {
        return _pointOfWork.getPointofworkLaneName();
    }

    public Long getPointofworkQuayOrder() {
        return _pointOfWork.getPointofworkQuayOrder();
    }

    public Long getPointofworkLoadRequest() {
        return _pointOfWork.getPointofworkLoadRequest();
    }

    public Long getPointofworkLoadAck() {
        return _pointOfWork.getPointofworkLoadAck();
    }

    /**
     * Each of the five yard crane getters returns the assigned Che's id, or null when that slot is
     * empty. They differ only in which slot they read.
     */
    public Long getPointofworkYardCrane1() {
        Che crane = _pointOfWork.getPointofworkYardCrane1();
        return crane == null ? null : crane.getCheId();
    }

    public Long getPointofworkYardCrane2() {
        Che crane = _pointOfWork.getPointofworkYardCrane2();
        return crane == null ? null : crane.getCheId();
    }

    public Long getPointofworkYardCrane3() {
        Che crane = _pointOfWork.getPointofworkYardCrane3();
        return crane == null ? null : crane.getCheId();
    }

    public Long getPointofworkYardCrane4() {
        Che crane = _pointOfWork.getPointofworkYardCrane4();
        return crane == null ? null : crane.getCheId();
    }

    public Long getPointofworkYardCrane5() {
        Che crane = _pointOfWork.getPointofworkYardCrane5();
        return crane == null ? null : crane.getCheId();
    }

    public Long getPointofworkMaximumPms() {
        return _pointOfWork.getPointofworkMaximumPms();
    }

    public Long getPointofworkPushRate() {
        return _pointOfWork.getPointofworkPushRate();
    }

    public Boolean getPointofworkAutoPushRate() {
        return _pointOfWork.getPointofworkAutoPushRate();
    }

    public Long getPointofworkRelativePriority() {
        return _pointOfWork.getPointofworkRelativePriority();
    }

    public String getPointofworkVoiceChannel() {
        return _pointOfWork.getPointofworkVoiceChannel();
    }

    public Date getPointofworkLastQuayOrRailAccess() {
        return _pointOfWork.getPointofworkLastQuayOrRailAccess();
    }

    /**
     * Reads the QC vessel visit, a separate association from the one behind getPointofworkVisit,
     * and returns its id or null.
     */
    public String getPointofworkQcVesselReference() {
        CarrierVisit cv = _pointOfWork.getPointofworkQcVesselVisit();
        return cv == null ? null : cv.getCvId();
    }

    /**
     * Maps the last QC move kind to its XPS code through WiMoveKindEnum's full list, with null as
     * the converter's third argument. The setter passes the code on unconverted.
     */
    public Long getPointofworkQcLastMoveType() {
        WiMoveKindEnum kindEnum = _pointOfWork.getPointofworkQcLastMoveTypeEnum();
        return AtomizedEnumXpsConverter.findXpsOrdinal(kindEnum, WiMoveKindEnum.getEnumList(), null);
    }

    public String getPointofworkQcVesselBay() {
        return _pointOfWork.getPointofworkQcVesselBay();
    }

    public Long getPointofworkRoadObjective() {
        return _pointOfWork.getPointofworkRoadObjective();
    }

    public String getPointofworkBufferName() {
        return _pointOfWork.getPointofworkBufferName();
    }

    public Float getPointofworkCraneReachLeft() {
        return _pointOfWork.getPointofworkCraneReachLeft();
    }

    public Float getPointofworkCraneReachRight() {
        return _pointOfWork.getPointofworkCraneReachRight();
    }

    public Boolean getPointofworkDoNotMakeLate() {
        return _pointOfWork.getPointofworkDoNotMakeLate();
    }

    public String getPointofworkTerminalCode() {
        return _pointOfWork.getPointofworkTerminalCode();
    }

    public Float getPointofworkTwinProduction() {
        return _pointOfWork.getPointofworkTwinProduction();
    }

    public Date getPointofworkLastDispatchTime() {
        return _pointOfWork.getPointofworkLastDispatchTime();
    }

    public Long getPointofworkMinimumPms() {
        return _pointOfWork.getPointofworkMinimumPms();
    }

    public Long getPointofworkJobListPriority() {
        return _pointOfWork.getPointofworkJobListPriority();
    }

    public String getPointofworkCheWaitingAtPow() {
        return _pointOfWork.getPointofworkCheWaitingAtPow();
    }

    public Float getPointofworkTandemProduction() {
        return _pointOfWork.getPointofworkTandemProduction();
    }

    public Float getPointofworkQuadProduction() {
        return _pointOfWork.getPointofworkQuadProduction();
    }

    public String getPointofworkPowDriveDirection() {
        return _pointOfWork.getPointofworkPowDriveDirection();
    }

    /**
     * Encodes the sort as a two-value code: EMTORDER gives 1, and anything else gives 0, including
     * SEQORDER or an unset null. equals is called on the constant, so a null field yields 0
     * instead of throwing.
     */
    public Long getPointofworkPowUncompletedWorkSort() {
        if (PowUncompletedWorkSortEnum.EMTORDER.equals(_pointOfWork.getPointofworkUncompletedWorkSort()))
            return 1L;
        else
            return 0L;
    }

    /**
     * This setter, like the plain setters below it, forwards the value to the matching PointOfWork
     * setter with no check or conversion in the adapter. Nulls and any numbers reach the model
     * unchanged.
     */
    public void setPointofworkGkey(Long inGkey) {
        _pointOfWork.setPointofworkGkey(inGkey);
    }

    public void setPointofworkPkey(Long inPkey) {
        _pointOfWork.setPointofworkPkey(inPkey);
    }

    /**
     * Writes the pool by its key through the model's reference setter. This mirrors the getter,
     * which reads the pool object and returns its pkey.
     */
    public void setPointofworkOwnerPoolReference(Long inOwnerPoolReference) {
        _pointOfWork.setPointofworkOwnerPoolReference(inOwnerPoolReference);
    }

    public void setPointofworkName(String inName) {
        _pointOfWork.setPointofworkName(inName);
    }

    public void setPointofworkClerk(String inClerk) {
        _pointOfWork.setPointofworkClerk(inClerk);
    }

    public void setPointofworkVisit(String inVisit) {
        _pointOfWork.setPointofworkVesselVisitReference(inVisit);
    }

    public void setPointofworkCheId(Long inCheId) {
        _pointOfWork.setPointofworkCheId(inCheId);
    }

    public void setPointofworkCraneWidth(Float inCraneWidth) {
        _pointOfWork.setPointofworkCraneWidth(inCraneWidth);
    }

    public void setPointofworkProduction(Float inProduction) {
        _pointOfWork.setPointofworkProduction(inProduction);
    }

    public void setPointofworkDualProduction(Float inDualProduction) {
        _pointOfWork.setPointofworkDualProduction(inDualProduction);
    }

    /**
     * Receives the same numeric code the getter produces and passes it as a Long. Any mapping back
     * to PowDispatchModeEnum is left to PointOfWork.
     */
    public void setPointofworkDispatchMode(Long inDispatchMode) {
        _pointOfWork.setPointofworkDispatchMode(inDispatchMode);
    }

    public void setPointofworkDoubleCycling(Boolean inDoubleCycling) {
        _pointOfWork.setPointofworkDoubleCycling(inDoubleCycling);
    }

    public void setPointofworkNeedSendVisitToAbb(Boolean inNeedSendVisitToAbb) {
        _pointOfWork.setPointofworkNeedSendVisitToAbb(inNeedSendVisitToAbb);
    }

    public void setPointofworkIsBulkRunPow(Boolean inIsBulkRunPow) {
        _pointOfWork.setPointofworkIsBulkRunPow(inIsBulkRunPow);
    }

    public void setPointofworkIsRailPow(Boolean inIsRailPow) {
        _pointOfWork.setPointofworkIsRailPow(inIsRailPow);
    }

    public void setPointofworkDoesTwoTwentiesLoad(Boolean inDoesTwoTwentiesLoad) {
        _pointOfWork.setPointofworkDoesTwoTwentiesLoad(inDoesTwoTwentiesLoad);
    }

    public void setPointofworkDoesTwoTwentiesDischarge(Boolean inDoesTwoTwentiesDischarge) {
        _pointOfWork.setPointofworkDoesTwoTwentiesDischarge(inDoesTwoTwentiesDischarge);
    }

    public void setPointofworkIsDischargingToBuffer(Boolean inIsDischargingToBuffer) {
        _pointOfWork.setPointofworkIsDischargingToBuffer(inIsDischargingToBuffer);
    }

    public void setPointofworkIsRoadPow(Boolean inIsRoadPow) {
        _pointOfWork.setPointofworkIsRoadPow(inIsRoadPow);
    }

    public void setPointofworkLaneName(String inLaneName) {
        _pointOfWork.setPointofworkLaneName(inLaneName);
    }

    public void setPointofworkQuayOrder(Long inQuayOrder) {
        _pointOfWork.setPointofworkQuayOrder(inQuayOrder);
    }

    public void setPointofworkLoadRequest(Long inLoadRequest) {
        _pointOfWork.setPointofworkLoadRequest(inLoadRequest);
    }

    public void setPointofworkLoadAck(Long inLoadAck) {
        _pointOfWork.setPointofworkLoadAck(inLoadAck);
    }

    /**
     * The yard crane setters take a CHE id, the same value the getters return. They pass it to the
     * model's ...Id setters, not a Che object.
     */
    public void setPointofworkYardCrane1(Long inYardCrane1) {
        _pointOfWork.setPointofworkYardCrane1Id(inYardCrane1);
    }

    public void setPointofworkYardCrane2(Long inYardCrane2) {
        _pointOfWork.setPointofworkYardCrane2Id(inYardCrane2);
    }

    public void setPointofworkYardCrane3(Long inYardCrane3) {
        _pointOfWork.setPointofworkYardCrane3Id(inYardCrane3);
    }

    public void setPointofworkYardCrane4(Long inYardCrane4) {
        _pointOfWork.setPointofworkYardCrane4Id(inYardCrane4);
    }

    public void setPointofworkYardCrane5(Long inYardCrane5) {
        _pointOfWork.setPointofworkYardCrane5Id(inYardCrane5);
    }

    public void setPointofworkMaximumPms(Long inMaximumPms) {
        _pointOfWork.setPointofworkMaximumPms(inMaximumPms);
    }

    public void setPointofworkPushRate(Long inPushRate) {
        _pointOfWork.setPointofworkPushRate(inPushRate);
    }

    public void setPointofworkAutoPushRate(Boolean inAutoPushRate) {
        _pointOfWork.setPointofworkAutoPushRate(inAutoPushRate);
    }

    public void setPointofworkRelativePriority(Long inRelativePriority) {
        _pointOfWork.setPointofworkRelativePriority(inRelativePriority);
    }

    public void setPointofworkVoiceChannel(String inVoiceChannel) {
        _pointOfWork.setPointofworkVoiceChannel(inVoiceChannel);
    }

    public void setPointofworkLastQuayOrRailAccess(Date inLastQuayOrRailAccess) {
        _pointOfWork.setPointofworkLastQuayOrRailAccess(inLastQuayOrRailAccess);
    }

    /**
     * Sets the QC visit by its id string through the model's QC reference setter. It does not
     * touch the vessel visit written by setPointofworkVisit.
     */
    public void setPointofworkQcVesselReference(String inQcVesselReference) {
        _pointOfWork.setPointofworkQcVesselVisitReference(inQcVesselReference);
    }

    /**
     * Takes the numeric move kind code as getPointofworkQcLastMoveType produces it and passes it
     * to the model without turning it back into WiMoveKindEnum.
     */
    public void setPointofworkQcLastMoveType(Long inQcLastMoveType) {
        _pointOfWork.setPointofworkQcLastMoveType(inQcLastMoveType);
    }

    public void setPointofworkQcVesselBay(String inQcVesselBay) {
        _pointOfWork.setPointofworkQcVesselBay(inQcVesselBay);
    }

    public void setPointofworkRoadObjective(Long inRoadObjective) {
        _pointOfWork.setPointofworkRoadObjective(inRoadObjective);
    }

    public void setPointofworkBufferName(String inBufferName) {
        _pointOfWork.setPointofworkBufferName(inBufferName);
    }

    public void setPointofworkCraneReachLeft(Float inCraneReachLeft) {
        _pointOfWork.setPointofworkCraneReachLeft(inCraneReachLeft);
    }

    public void setPointofworkCraneReachRight(Float inCraneReachRight) {
        _pointOfWork.setPointofworkCraneReachRight(inCraneReachRight);
    }

    public void setPointofworkDoNotMakeLate(Boolean inDoNotMakeLate) {
        _pointOfWork.setPointofworkDoNotMakeLate(inDoNotMakeLate);
    }

    public void setPointofworkTerminalCode(String inTerminalCode) {
        _pointOfWork.setPointofworkTerminalCode(inTerminalCode);
    }

    public void setPointofworkTwinProduction(Float inTwinProduction) {
        _pointOfWork.setPointofworkTwinProduction(inTwinProduction);
    }

    public void setPointofworkLastDispatchTime(Date inLastDispatchTime) {
        _pointOfWork.setPointofworkLastDispatchTime(inLastDispatchTime);
    }

    public void setPointofworkMinimumPms(Long inMinimumPms) {
        _pointOfWork.setPointofworkMinimumPms(inMinimumPms);
    }

    public void setPointofworkJobListPriority(Long inJobListPriority) {
        _pointOfWork.setPointofworkJobListPriority(inJobListPriority);
    }

    public void setPointofworkCheWaitingAtPow(String inCheWaitingAtPow) {
        _pointOfWork.setPointofworkCheWaitingAtPow(inCheWaitingAtPow);
    }

    public void setPointofworkTandemProduction(Float inTandemProduction) {
        _pointOfWork.setPointofworkTandemProduction(inTandemProduction);
    }

    public void setPointofworkQuadProduction(Float inQuadProduction) {
        _pointOfWork.setPointofworkQuadProduction(inQuadProduction);
    }

    public void setPointofworkPowDriveDirection(String inPowDriveDirection) {
        _pointOfWork.setPointofworkPowDriveDirection(inPowDriveDirection);
    }

    /**
     * Decodes the two-value sort code: exactly 1 selects EMTORDER and any other value selects
     * SEQORDER. For example, 0 gives SEQORDER, 1 gives EMTORDER, and 7 gives SEQORDER, which the
     * getter then reads back as 0, so only 0 and 1 survive a round trip. equals is invoked on the
     * argument, so a null code throws NullPointerException and callers must always supply a value.
     */
    public void setPointofworkPowUncompletedWorkSort(Long inPowUncompletedWorkSort) {
        if (inPowUncompletedWorkSort.equals(1L))
            _pointOfWork.setPointofworkUncompletedWorkSort(PowUncompletedWorkSortEnum.EMTORDER);
        else 
            _pointOfWork.setPointofworkUncompletedWorkSort(PowUncompletedWorkSortEnum.SEQORDER);
    }
}
