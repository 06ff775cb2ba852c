/*
 * Adapts a Che entity to the CHE EC state accessor and mutator interfaces. Every read and write
 * goes straight through to the wrapped entity, and the wrapper keeps no state of its own. Most
 * members copy one field across unchanged. A few translate: enum statuses are turned into XPS
 * ordinals on read but written back as raw Longs, battery and lift status map between string keys
 * and enums with a fallback value, and linked CHEs are read and written by id. PDS coordinates and
 * orientation go through the CHE's last known LocPosition, and two fields are not stored at all.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.BatteryStateEnum;
import com.talbero.argo.business.atoms.CheJobStepStateEnum;
import com.talbero.argo.business.atoms.CheLiftOperationalStatusEnum;
import com.talbero.argo.business.atoms.CheMessageStatusEnum;
import com.talbero.argo.business.atoms.CheStatusEnum;
import com.talbero.argo.business.atoms.CheTalkStatusEnum;
import com.talbero.argo.business.xps.mediators.IXpeCheECStateAccessor;
import com.talbero.argo.business.xps.mediators.IXpeCheECStateMutator;
import com.talbero.argo.business.xps.model.AtomizedEnumXpsConverter;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.community.bento.datatypes.Point3D;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;

import java.util.Date;

/**
 * Accessor and mutator of the XPS CHE EC state, backed by a Che entity.
 */
public class XprwCheEcState implements IXpeCheECStateAccessor, IXpeCheECStateMutator {
    /**
     * The one source and target for every accessor and mutator. Writes change this shared
     * instance, so any other holder of the same Che sees them at once.
     */
    private final Che _che;

    /**
     * No null check is made, so a null Che only fails later, with a NullPointerException on the
     * first accessor or mutator call.
     */
    public XprwCheEcState(Che inChe){
        _che = inChe;
    }

    @Override
    public Long getCheecstateGkey() { return _che.getCheGkey(); }

    @Override
    public Long getCheecstatePkey() { return _che.getChePkey(); }

    @Override
    public Long getCheecstateCheStatus() {
        // The entity's enum is converted to its Long XPS form by AtomizedEnumXpsConverter against
        // the full CheStatusEnum list. The matching setter writes the Long back through
        // setCheStatus, so reading and writing use different entity methods.
        CheStatusEnum statusEnum = _che.getCheStatusEnum();
        return AtomizedEnumXpsConverter.findXpsOrdinal(statusEnum, CheStatusEnum.getEnumList(), null);
    }

    @Override
    public Long getCheecstateTalkStatus() {
            // Same enum-to-ordinal conversion as the CHE status, here against the complete talk
            // status list.
            CheTalkStatusEnum talkEnum = _che.getCheTalkStatusEnum();
            return AtomizedEnumXpsConverter.findXpsOrdinal(talkEnum, CheTalkStatusEnum.getEnumList(), null);
    }

    @Override
    public Long getCheecstateMessageStatus() {
        // Message status is converted the same way; its setter also stores the raw Long without
        // mapping it back through the enum list.
        CheMessageStatusEnum messageEnum = _che.getCheMessageStatusEnum();
        return AtomizedEnumXpsConverter.findXpsOrdinal(messageEnum, CheMessageStatusEnum.getEnumList(), null);
    }

    @Override
    public Date getCheecstateLastTime() { return _che.getCheLastTime(); }

    @Override
    public Date getCheecstateTimeCompleteLastJob() { return _che.getCheTimeCompleteLastJob(); }

    @Override
    public Date getCheecstateTimeLogInOut() { return _che.getCheTimeLogInOut(); }

    @Override
    public Date getCheecstateTimeAvailableUnavailable() { return _che.getCheTimeAvailableUnavailable(); }

    @Override
    public Date getCheecstateTimeOutOfService() { return _che.getCheTimeOutOfService(); }

    @Override
    public Date getCheecstateTimeLift() { return _che.getCheTimeLift(); }

    @Override
    public Date getCheecstateTimeFinish() { return _che.getCheTimeFinish(); }

    @Override
    public Date getCheecstateTimeDispatch() { return _che.getCheTimeDispatch(); }

    @Override
    public Long getCheecstateJobDistance() { return _che.getCheJobDistance(); }

    @Override
    public Long getCheecstateToJobDistance() { return _che.getCheToJobDistance(); }

    @Override
    public Long getCheecstateLadenTravel() { return _che.getCheLadenTravel(); }

    @Override
    public Long getCheecstateEmptyTravel() { return _che.getCheEmptyTravel(); }

    @Override
    public String getCheecstateLastPosition() { return _che.getCheLastPosition(); }

    @Override
    public String getCheecstateLastPut() { return _che.getCheLastPut(); }

    @Override
    public String getCheecstatePlanPosition() { return _che.getChePlanPosition(); }

    @Override
    public Long getCheecstateCurrentPositionSectionIndex() { return _che.getCheCurrentPositionSectionIndex(); }

    @Override
    public Long getCheecstateLastPositionSectionIndex() { return _che.getCheLastPositionSectionIndex(); }

    @Override
    public Long getCheecstateAssignedChe() {
        // The linked CHE is reported by its CHE id, not its gkey, and null means no CHE is
        // assigned. The setter writes by id through setCheAssignedCheId, so both directions use
        // the same kind of identifier.
        Che che = _che.getCheAssignedChe();
        return (che == null) ? null : che.getCheId();
    }

    @Override
    public String getCheecstateCheQualifiers() { return _che.getCheQualifiers(); }

    @Override
    public Long getCheecstateLastWorkInstructionReference() { return _che.getCheLastWorkInstructionReference(); }

    @Override
    public Long getCheecstateInProgram() { return _che.getCheInProgram(); }

    @Override
    public Long getCheecstateJobStepState() {
        // Job step state is converted through the CheJobStepStateEnum list. The setter stores the
        // incoming Long unchanged.
        CheJobStepStateEnum state = _che.getCheJobStepStateEnum();
        return AtomizedEnumXpsConverter.findXpsOrdinal(state, CheJobStepStateEnum.getEnumList(), null);
    }

    @Override
    public Date getCheecstateJobStepCompleteTime() { return _che.getCheJobStepCompleteTime(); }

    @Override
    public Date getCheecstateLastJobstepTransition() { return _che.getCheLastJobstepTransition(); }

    @Override
    public Long getCheecstateCurrentlyToggledWiRef() { return _che.getCheCurrentlyToggledWiRef(); }

    @Override
    public Date getCheecstateAcceptJobDonePressTime() { return _che.getCheAcceptJobDonePressTime(); }

    @Override
    public Long getCheecstateClerkPowReference() { return _che.getCheClerkPowReference(); }

    @Override
    public String getCheecstateClerkVesselCode() { return _che.getCheClerkVesselCode(); }

    @Override
    public Long getCheecstateClerkContainerKey() { return _che.getCheClerkContainerKey(); }

    @Override
    public Long getCheecstateClerkLastLandedChe() {
        // Like the assigned CHE, the last landed CHE is exposed by its CHE id, with null when the
        // entity holds none.
        Che che = _che.getCheClerkLastLandedChe();
        return (che == null) ? null : che.getCheId();
    }

    @Override
    public Long getCheecstateClerkTeuLanded() { return _che.getCheClerkTeuLanded(); }

    @Override
    public Long getCheecstateCheTrailer() { return _che.getCheTrailer(); }

    @Override
    public Boolean getCheecstateInCommsFail() { return _che.getCheInCommsFail(); }

    @Override
    public Boolean getCheecstateChassisFetchReq() { return _che.getCheChassisFetchReq(); }

    @Override
    public Boolean getCheecstateManualDispatch() { return _che.getCheManualDispatch(); }

    @Override
    public Boolean getCheecstateHasOverheightGear() { return _che.getCheHasOverheightGear(); }

    @Override
    public Boolean getCheecstateFirstLiftTookPlace() { return _che.getCheFirstLiftTookPlace(); }

    @Override
    public String getCheecstateLoginName() { return _che.getCheLoginName(); }

    @Override
    public String getCheecstateAutoCheTechnicalStatus() { return _che.getCheAutoCheTechnicalStatus(); }

    @Override
    public String getCheecstateAutoCheOperationalStatus() { return _che.getCheAutoCheOperationalStatus(); }

    @Override
    public String getCheecstateAutoCheWorkStatus() { return _che.getCheAutoCheWorkStatus(); }

    @Override
    public String getCheecstateAutoCheBatteryState() {
        // A missing energy state is reported as the UNKNOWN key instead of null, so callers always
        // receive a key string. The entity getter is called a second time on the non-null branch.
        if(_che.getCheEnergyStateEnum() == null) {
            return BatteryStateEnum.UNKNOWN.getKey();
        }
        else {
            return _che.getCheEnergyStateEnum().getKey();
        }
    }

    @Override
    public String getCheecstateLiftOperationalStatus() {
        // A missing lift status is reported as the NONE key, which mirrors the fallback the setter
        // applies.
        if(_che.getCheLiftOperationalStatus() == null) {
            return CheLiftOperationalStatusEnum.NONE.getKey();
        }
        else {
            return _che.getCheLiftOperationalStatus().getKey();
        }
    }

    @Override
    public Long getCheecstateAutoCheRunningHours() {
        return _che.getCheAutoCheRunningHours();
    }

    @Override
    public Boolean getCheecstateIsOcrDataBeingAccepted() {
        return _che.getCheIsOcrDataBeingAccepted();
    }

    @Override
    public Boolean getCheecstateIsCharging() {
        return _che.getCheIsCharging();
    }

    @Override
    public Boolean getCheecstateWaitingForTruckInsert() {
        return _che.getWaitingForTruckInsert();
    }

    @Override
    public Long getCheecstateCheLane() {
        return _che.getCheLane();
    }

    @Override
    public Long getCheecstateHasTrailer() {
        return _che.getHasTrailer();
    }

    @Override
    public Long getCheecstateWorkLoad() {
        return _che.getCheWorkLoad();
    }

    @Override
    public Float getCheecstateRelativeQueuePositionForQC() {
        return _che.getRelativeQueuePositionForQC();
    }

    @Override
    public Point3D getCheecstateCheLocPDSCoordinates() {
        // taken from the anchor of the CHE's last known position; only X and Y are set
        LocPosition locPos = _che.getCheLastKnownLocPos();
        // Any missing link in the chain from Che to LocPosition to anchor Point to Coordinate
        // yields null rather than a partly filled point.
        if (locPos == null) {
            return null;
        }

        Point locPosAnchor = locPos.getPosAnchor();
        if (locPosAnchor == null) {
            return null;
        }

        Coordinate locPosAnchorCoord = locPosAnchor.getCoordinate();
        if (locPosAnchorCoord == null) {
            return null;
        }

        // A new Point3D is built on each call, so callers can change it without affecting the
        // entity. Z is not set here and keeps whatever default Point3D gives it.
        Point3D cheLocPDSCoord = new Point3D();
        cheLocPDSCoord.setX(locPosAnchorCoord.x);
        cheLocPDSCoord.setY(locPosAnchorCoord.y);
        return cheLocPDSCoord;
    }

    @Override
    public String getCheecstateECStateFlexString1() {
        return _che.getCheECStateFlexString1();
    }

    @Override
    public String getCheecstateECStateFlexString2() {
        return _che.getCheECStateFlexString2();
    }

    @Override
    public String getCheecstateECStateFlexString3() {
        return _che.getCheECStateFlexString3();
    }

    @Override
    public String getCheecstateCheUserVisibleSortString() {
        // Always returns the empty string whatever the entity holds, because the matching setter
        // discards its input.
        return "";
    }

    @Override
    public String getCheecstateAssignToPool() {
        // Same as the sort string: nothing is stored for pool assignment, so the getter returns an
        // empty string on every call.
        return "";
    }

    @Override
    public Long getCheecstateWorkLoadPredeck() {
        return _che.getCheWorkLoadPredeck();
    }

    @Override
    public void setCheecstateGkey(Long inGkey) {
        _che.setCheGkey(inGkey);
    }

    @Override
    public void setCheecstatePkey(Long inPkey) { _che.setChePkey(inPkey); }

    @Override
    public void setCheecstateCheStatus(Long inCheStatus) {
        // The Long is passed through without checking it against the CheStatusEnum list; any
        // mapping back to an enum happens inside the entity.
        _che.setCheStatus(inCheStatus);
    }

    @Override
    public void setCheecstateTalkStatus(Long inTalkStatus) {
        _che.setCheTalkStatus(inTalkStatus);
    }

    @Override
    public void setCheecstateMessageStatus(Long inMessageStatus) {
        _che.setCheMessageStatus(inMessageStatus);
    }

    @Override
    public void setCheecstateLastTime(Date inLastTime) { _che.setCheLastTime(inLastTime); }

    @Override
    public void setCheecstateTimeCompleteLastJob(Date inTimeCompleteLastJob) { _che.setCheTimeCompleteLastJob(inTimeCompleteLastJob); }

    @Override
    public void setCheecstateTimeLogInOut(Date inTimeLogInOut) { _che.setCheTimeLogInOut(inTimeLogInOut); }

    @Override
    public void setCheecstateTimeAvailableUnavailable(Date inTimeAvailableUnavailable) { _che.setCheTimeAvailableUnavailable(inTimeAvailableUnavailable); }

    @Override
    public void setCheecstateTimeOutOfService(Date inTimeOutOfService) { _che.setCheTimeOutOfService(inTimeOutOfService); }

    @Override
    public void setCheecstateTimeLift(Date inTimeLift) { _che.setCheTimeLift(inTimeLift); }

    @Override
    public void setCheecstateTimeFinish(Date inTimeFinish) { _che.setCheTimeFinish(inTimeFinish); }

    @Override
    public void setCheecstateTimeDispatch(Date inTimeDispatch) { _che.setCheTimeDispatch(inTimeDispatch); }

    @Override
    public void setCheecstateJobDistance(Long inJobDistance) { _che.setCheJobDistance(inJobDistance); }

    @Override
    public void setCheecstateToJobDistance(Long inToJobDistance) { _che.setCheToJobDistance(inToJobDistance); }

    @Override
    public void setCheecstateLadenTravel(Long inLadenTravel) { _che.setCheLadenTravel(inLadenTravel); }

    @Override
    public void setCheecstateEmptyTravel(Long inEmptyTravel) { _che.setCheEmptyTravel(inEmptyTravel); }

    /**
     * This goes through updateCheLastPosition rather than a plain setter, so any extra work that
     * entity method does happens on every write, while the getter reads getCheLastPosition
     * directly.
     */
    @Override
    public void setCheecstateLastPosition(String inLastPosition) { _che.updateCheLastPosition(inLastPosition); }

    @Override
    public void setCheecstateLastPut(String inLastPut) { _che.setCheLastPut(inLastPut); }

    @Override
    public void setCheecstatePlanPosition(String inPlanPosition) { _che.setChePlanPosition(inPlanPosition); }

    @Override
    public void setCheecstateCurrentPositionSectionIndex(Long inCurrentPositionSectionIndex) { _che.setCheCurrentPositionSectionIndex(inCurrentPositionSectionIndex); }

    @Override
    public void setCheecstateLastPositionSectionIndex(Long inLastPositionSectionIndex) { _che.setCheLastPositionSectionIndex(inLastPositionSectionIndex); }

    /**
     * The assigned CHE is written by id, which matches the getter's use of the linked CHE's id.
     */
    @Override
    public void setCheecstateAssignedChe(Long inAssignedCheId) { _che.setCheAssignedCheId(inAssignedCheId); }

    @Override
    public void setCheecstateCheQualifiers(String inCheQualifiers) { _che.setCheQualifiers(inCheQualifiers); }

    @Override
    public void setCheecstateLastWorkInstructionReference(Long inLastWorkInstructionReference) { _che.setCheLastWorkInstructionReference(inLastWorkInstructionReference); }

    @Override
    public void setCheecstateInProgram(Long inInProgram) { _che.setCheInProgram(inInProgram); }

    @Override
    public void setCheecstateJobStepState(Long inJobStepState) { _che.setCheJobStepState(inJobStepState); }

    @Override
    public void setCheecstateJobStepCompleteTime(Date inJobStepCompleteTime) { _che.setCheJobStepCompleteTime(inJobStepCompleteTime); }

    @Override
    public void setCheecstateLastJobstepTransition(Date inLastJobstepTransition) { _che.setCheLastJobstepTransition(inLastJobstepTransition); }

    @Override
    public void setCheecstateCurrentlyToggledWiRef(Long inCurrentlyToggledWiRef) { _che.setCheCurrentlyToggledWiRef(inCurrentlyToggledWiRef); }

    @Override
    public void setCheecstateAcceptJobDonePressTime(Date inAcceptJobDonePressTime) { _che.setCheAcceptJobDonePressTime(inAcceptJobDonePressTime); }

    @Override
    public void setCheecstateClerkPowReference(Long inClerkPowReference) { _che.setCheClerkPowReference(inClerkPowReference); }

    @Override
    public void setCheecstateClerkVesselCode(String inClerkVesselCode) { _che.setCheClerkVesselCode(inClerkVesselCode); }

    @Override
    public void setCheecstateClerkContainerKey(Long inClerkContainerKey) { _che.setCheClerkContainerKey(inClerkContainerKey); }

    /**
     * The last landed CHE is written by id through setCheClerkLastLandedCheId, mirroring how its
     * getter reports the id.
     */
    @Override
    public void setCheecstateClerkLastLandedChe(Long inClerkLastLandedChe) { _che.setCheClerkLastLandedCheId(inClerkLastLandedChe); }

    @Override
    public void setCheecstateClerkTeuLanded(Long inClerkTeuLanded) { _che.setCheClerkTeuLanded(inClerkTeuLanded); }

    @Override
    public void setCheecstateCheTrailer(Long inCheTrailer) { _che.setCheTrailer(inCheTrailer); }

    @Override
    public void setCheecstateInCommsFail(Boolean inInCommsFail) { _che.setCheInCommsFail(inInCommsFail); }

    @Override
    public void setCheecstateChassisFetchReq(Boolean inChassisFetchReq) { _che.setCheChassisFetchReq(inChassisFetchReq); }

    @Override
    public void setCheecstateManualDispatch(Boolean inManualDispatch) { _che.setCheManualDispatch(inManualDispatch); }

    @Override
    public void setCheecstateHasOverheightGear(Boolean inHasOverheightGear) { _che.setCheHasOverheightGear(inHasOverheightGear); }

    @Override
    public void setCheecstateFirstLiftTookPlace(Boolean inFirstLiftTookPlace) { _che.setCheFirstLiftTookPlace(inFirstLiftTookPlace); }

    @Override
    public void setCheecstateLoginName(String inLoginName) { _che.setCheLoginName(inLoginName); }

    @Override
    public void setCheecstateAutoCheTechnicalStatus(String inAutoCheTechnicalStatus) { _che.setCheAutoCheTechnicalStatus(inAutoCheTechnicalStatus); }

    @Override
    public void setCheecstateAutoCheOperationalStatus(String inAutoCheOperationalStatus) { _che.setCheAutoCheOperationalStatus(inAutoCheOperationalStatus); }

    @Override
    public void setCheecstateAutoCheWorkStatus(String inAutoCheWorkStatus) { _che.setCheAutoCheWorkStatus(inAutoCheWorkStatus); }

    @Override
    public void setCheecstateAutoCheBatteryState(String inAutoCheBatteryState) {
        // When getEnum yields null for the key, including a null key if getEnum accepts one, the
        // entity gets UNKNOWN. This path therefore never writes a null energy state, which keeps
        // it consistent with the getter's fallback.
        BatteryStateEnum batteryStateEnum = BatteryStateEnum.getEnum(inAutoCheBatteryState);
        if(batteryStateEnum != null){
            _che.setCheEnergyStateEnum(batteryStateEnum);
        }
        else{
            _che.setCheEnergyStateEnum(BatteryStateEnum.UNKNOWN);
        }
    }

    @Override
    public void setCheecstateLiftOperationalStatus(String inLiftOperationalStatus) {
        // An unmatched key stores NONE instead of null, so a later read returns NONE's key rather
        // than the raw input string.
        CheLiftOperationalStatusEnum liftOperationalStatusEnum = CheLiftOperationalStatusEnum.getEnum(inLiftOperationalStatus);
        if(liftOperationalStatusEnum != null){
            _che.setCheLiftOperationalStatus(liftOperationalStatusEnum);
        }
        else{
            _che.setCheLiftOperationalStatus(CheLiftOperationalStatusEnum.NONE);
        }
    }

    @Override
    public void setCheecstateAutoCheRunningHours(Long inAutoCheRunningHours) {
        _che.setCheAutoCheRunningHours(inAutoCheRunningHours);
    }

    @Override
    public void setCheecstateIsOcrDataBeingAccepted(Boolean inIsOcrDataBeingAccepted) {
        _che.setCheIsOcrDataBeingAccepted(inIsOcrDataBeingAccepted);
    }

    @Override
    public void setCheecstateIsCharging(Boolean inIsCharging) {
        _che.setCheIsCharging(inIsCharging);
    }

    @Override
    public String getCheecstateAttachedChassisId() {
        return _che.getCheAttachedChassisId();
    }

    @Override
    public void setCheecstateAttachedChassisId(String inAttachedChassisId) {
        _che.setCheAttachedChassisId(inAttachedChassisId);
    }

    @Override
    public void setCheecstateWaitingForTruckInsert(Boolean inCheWaitingForTruckInsert) {
        _che.setWaitingForTruckInsert(inCheWaitingForTruckInsert);
    }

    @Override
    public void setCheecstateCheLane(Long inCheLane) {
        _che.setCheLane(inCheLane);
    }

    @Override
    public void setCheecstateHasTrailer(Long inHasTrailer) {
        _che.setHasTrailer(inHasTrailer);
    }

    @Override
    public void setCheecstateWorkLoad(Long inWorkLoad) {
        _che.setCheWorkLoad(inWorkLoad);
    }

    @Override
    public void setCheecstateRelativeQueuePositionForQC(Float inRelativeQueuePositionForQC) {
        _che.setRelativeQueuePositionForQC(inRelativeQueuePositionForQC);
    }

    @Override
    public void setCheecstateCheLocPDSCoordinates(Point3D inCheLocPDSCoords) {
        // Without a last known LocPosition the call does nothing. It never creates one, so
        // coordinates sent before the CHE has a position are dropped.
        LocPosition locPos = _che.getCheLastKnownLocPos();
        if (locPos == null) {
            return;
        }

        // A null input leaves the current anchor as it is; it does not clear it.
        if (inCheLocPDSCoords == null) {
            return;
        }

        // The anchor is replaced with a new Point made from X and Y only, using a default
        // GeometryFactory created per call, and the input's Z is discarded. For example, input
        // (120.5, 48.0, 3.0) gives anchor (120.5, 48.0), and the getter then returns X=120.5,
        // Y=48.0 with Z unset.
        GeometryFactory geometryFactory = new GeometryFactory();
        Point pdsPoint = geometryFactory.createPoint(new Coordinate(inCheLocPDSCoords.getX(), inCheLocPDSCoords.getY()));
        locPos.setPosAnchor(pdsPoint);
    }

    @Override
    public void setCheecstateECStateFlexString1(String inCheECStateFlexString1) {
        _che.setCheECStateFlexString1(inCheECStateFlexString1);
    }

    @Override
    public void setCheecstateECStateFlexString2(String inCheECStateFlexString2) {
        _che.setCheECStateFlexString2(inCheECStateFlexString2);
    }

    @Override
    public void setCheecstateECStateFlexString3(String inCheECStateFlexString3) {
        _che.setCheECStateFlexString3(inCheECStateFlexString3);
    }

    @Override
    public void setCheecstateCheUserVisibleSortString(String inCheUserVisibleSortString) {
        // not stored on the CHE
    }

    @Override
    public void setCheecstateAssignToPool(String inAssignToPool) {
        // not stored on the CHE
    }

    @Override
    public Double getCheecstateCheLocOrientationDeg() {
        // With no last known LocPosition there is no orientation to report, so null is returned.
        // Otherwise the LocPosition's stored degrees are returned as they are.
        LocPosition locPos = _che.getCheLastKnownLocPos();
        if (locPos == null) {
            return null;
        }

        return locPos.getPosOrientationDegrees();
    }

    @Override
    public void setCheecstateCheLocOrientationDeg(Double inCheLocOrientationDeg) {
        // The setter follows the same rules as the coordinates setter: no LocPosition or a null
        // value leaves the entity unchanged, and a LocPosition is never created.
        LocPosition locPos = _che.getCheLastKnownLocPos();
        if (locPos == null) {
            return;
        }

        if (inCheLocOrientationDeg == null) {
            return;
        }

        // The degrees are stored unchanged. No normalisation to a range such as 0 to 360 is
        // applied here, so a value like 370.0 is kept as 370.0.
        locPos.setPosOrientationDegrees(inCheLocOrientationDeg);
    }

    @Override
    public void setCheecstateWorkLoadPredeck(Long inWorkLoadPredeck) {
        // The predeck workload is passed straight to the entity, mirroring
        // getCheecstateWorkLoadPredeck.
        _che.setCheWorkLoadPredeck(inWorkLoadPredeck);
    }
}
