/*
 * Declares one setter for each getter of IXpeCheECStateAccessor, with the same field name and
 * parameter type, so every field has a matching get and set pair. Each setter returns void and
 * takes a wrapper, Date, String, Float, Double or Point3D, so null can be passed for any field.
 * The order mostly follows the accessor, but AttachedChassisId and the WorkLoadPredeck and
 * orientation pair sit elsewhere, so pair the methods by name, not by position.
 */
package com.talbero.argo.business.xps.mediators;

import com.talbero.community.bento.datatypes.Point3D;

import java.util.Date;

/**
 * Write side of the fields read through IXpeCheECStateAccessor.
 */
public interface IXpeCheECStateMutator
{

    /**
     * Gkey and Pkey are set like any other field, and the interface sets no rule that they come
     * first or are set only once.
     */
    public void setCheecstateGkey(Long inGkey);

    public void setCheecstatePkey(Long inPkey);

    public void setCheecstateCheStatus(Long inCheStatus);

    public void setCheecstateTalkStatus(Long inTalkStatus);

    public void setCheecstateMessageStatus(Long inMessageStatus);

    /**
     * Time setters take a Date, and the interface does not say whether the object is kept as given
     * or copied, so a caller that changes the Date afterwards can rely on neither.
     */
    public void setCheecstateLastTime(Date inLastTime);

    public void setCheecstateTimeCompleteLastJob(Date inTimeCompleteLastJob);

    public void setCheecstateTimeLogInOut(Date inTimeLogInOut);

    public void setCheecstateTimeAvailableUnavailable(Date inTimeAvailableUnavailable);

    public void setCheecstateTimeOutOfService(Date inTimeOutOfService);

    public void setCheecstateTimeLift(Date inTimeLift);

    public void setCheecstateTimeFinish(Date inTimeFinish);

    public void setCheecstateTimeDispatch(Date inTimeDispatch);

    public void setCheecstateJobDistance(Long inJobDistance);

    public void setCheecstateToJobDistance(Long inToJobDistance);

    public void setCheecstateLadenTravel(Long inLadenTravel);

    public void setCheecstateEmptyTravel(Long inEmptyTravel);

    public void setCheecstateLastPosition(String inLastPosition);

    public void setCheecstateLastPut(String inLastPut);

    public void setCheecstatePlanPosition(String inPlanPosition);

    public void setCheecstateCurrentPositionSectionIndex(Long inCurrentPositionSectionIndex);

    public void setCheecstateLastPositionSectionIndex(Long inLastPositionSectionIndex);

    /**
     * The parameter is named inAssignedCheId, but the setter still pairs with
     * getCheecstateAssignedChe by the AssignedChe name and the Long type.
     */
    public void setCheecstateAssignedChe(Long inAssignedCheId);

    public void setCheecstateCheQualifiers(String inCheQualifiers);

    public void setCheecstateLastWorkInstructionReference(Long inLastWorkInstructionReference);

    public void setCheecstateInProgram(Long inInProgram);

    public void setCheecstateJobStepState(Long inJobStepState);

    public void setCheecstateJobStepCompleteTime(Date inJobStepCompleteTime);

    public void setCheecstateLastJobstepTransition(Date inLastJobstepTransition);

    public void setCheecstateCurrentlyToggledWiRef(Long inCurrentlyToggledWiRef);

    public void setCheecstateAcceptJobDonePressTime(Date inAcceptJobDonePressTime);

    public void setCheecstateClerkPowReference(Long inClerkPowReference);

    public void setCheecstateClerkVesselCode(String inClerkVesselCode);

    public void setCheecstateClerkContainerKey(Long inClerkContainerKey);

    public void setCheecstateClerkLastLandedChe(Long inClerkLastLandedChe);

    public void setCheecstateClerkTeuLanded(Long inClerkTeuLanded);

    public void setCheecstateCheTrailer(Long inCheTrailer);

    /**
     * Boolean setters take the wrapper type, so null is a third possible value besides true and
     * false.
     */
    public void setCheecstateInCommsFail(Boolean inInCommsFail);

    public void setCheecstateChassisFetchReq(Boolean inChassisFetchReq);

    public void setCheecstateManualDispatch(Boolean inManualDispatch);

    public void setCheecstateHasOverheightGear(Boolean inHasOverheightGear);

    public void setCheecstateFirstLiftTookPlace(Boolean inFirstLiftTookPlace);

    public void setCheecstateLoginName(String inLoginName);

    public void setCheecstateAutoCheTechnicalStatus(String inAutoCheTechnicalStatus);

    public void setCheecstateAutoCheOperationalStatus(String inAutoCheOperationalStatus);

    public void setCheecstateAutoCheWorkStatus(String inAutoCheWorkStatus);

    public void setCheecstateAutoCheBatteryState(String inAutoCheBatteryState);

    public void setCheecstateLiftOperationalStatus(String inLiftOperationalStatus);

    public void setCheecstateAutoCheRunningHours(Long inAutoCheRunningHours);

    public void setCheecstateIsOcrDataBeingAccepted(Boolean inIsOcrDataBeingAccepted);

    public void setCheecstateIsCharging(Boolean inIsCharging);

    /**
     * Declared between IsCharging and WaitingForTruckInsert, while its getter comes near the end
     * of the accessor.
     */
    public void setCheecstateAttachedChassisId(String inAttachedChassisId);

    public void setCheecstateWaitingForTruckInsert(Boolean inCheWaitingForTruckInsert);

    public void setCheecstateCheLane(Long inCheLane);

    /**
     * Takes a Long, matching getCheecstateHasTrailer; a Boolean argument will not compile here.
     */
    public void setCheecstateHasTrailer(Long inHasTrailer);

    public void setCheecstateWorkLoad(Long inWorkLoad);

    public void setCheecstateRelativeQueuePositionForQC(Float inRelativeQueuePositionForQC);

    /**
     * Takes a Point3D, and the interface sets no rule on null.
     */
    public void setCheecstateCheLocPDSCoordinates(Point3D inCheLocPDSCoords);

    public void setCheecstateECStateFlexString1(String inCheECStateFlexString1);

    public void setCheecstateECStateFlexString2(String inCheECStateFlexString2);

    public void setCheecstateECStateFlexString3(String inCheECStateFlexString3);

    public void setCheecstateCheUserVisibleSortString(String inCheUserVisibleSortString);

    public void setCheecstateAssignToPool(String inAssignToPool);

    /**
     * Orientation and WorkLoadPredeck appear in the reverse of the accessor's order, so they pair
     * by name only.
     */
    public void setCheecstateCheLocOrientationDeg(Double inCheLocOrientationDeg);

    public void setCheecstateWorkLoadPredeck(Long inWorkLoadPredeck);
}
