/*
 * Declares getters for the state fields of one CHE EC record: Long status, distance and reference
 * values, Date times, String positions and statuses, Boolean flags, and one each of Float, Double
 * and Point3D. Every return type is an object, so any field can be null.
 */
package com.talbero.argo.business.xps.mediators;

import com.talbero.community.bento.datatypes.Point3D;

import java.util.Date;

/**
 * Read side of the fields that IXpeCheECStateMutator writes.
 */
public interface IXpeCheECStateAccessor
{

    /**
     * Gkey and Pkey are two separate Long keys, and nothing in the interface ties one to the
     * other.
     */
    public Long getCheecstateGkey();

    public Long getCheecstatePkey();

    public Long getCheecstateCheStatus();

    public Long getCheecstateTalkStatus();

    public Long getCheecstateMessageStatus();

    /**
     * Times are java.util.Date rather than numbers, so an unset time can be null rather than zero.
     */
    public Date getCheecstateLastTime();

    public Date getCheecstateTimeCompleteLastJob();

    public Date getCheecstateTimeLogInOut();

    public Date getCheecstateTimeAvailableUnavailable();

    public Date getCheecstateTimeOutOfService();

    public Date getCheecstateTimeLift();

    public Date getCheecstateTimeFinish();

    public Date getCheecstateTimeDispatch();

    /**
     * Distances and travel totals are Long, and the interface declares no unit for them.
     */
    public Long getCheecstateJobDistance();

    public Long getCheecstateToJobDistance();

    public Long getCheecstateLadenTravel();

    public Long getCheecstateEmptyTravel();

    public String getCheecstateLastPosition();

    public String getCheecstateLastPut();

    public String getCheecstatePlanPosition();

    public Long getCheecstateCurrentPositionSectionIndex();

    public Long getCheecstateLastPositionSectionIndex();

    public Long getCheecstateAssignedChe();

    public String getCheecstateCheQualifiers();

    public Long getCheecstateLastWorkInstructionReference();

    public Long getCheecstateInProgram();

    public Long getCheecstateJobStepState();

    public Date getCheecstateJobStepCompleteTime();

    public Date getCheecstateLastJobstepTransition();

    public Long getCheecstateCurrentlyToggledWiRef();

    public Date getCheecstateAcceptJobDonePressTime();

    public Long getCheecstateClerkPowReference();

    public String getCheecstateClerkVesselCode();

    /**
     * The Clerk group mixes the String getCheecstateClerkVesselCode with Long references and keys
     * and the Long getCheecstateClerkTeuLanded.
     */
    public Long getCheecstateClerkContainerKey();

    public Long getCheecstateClerkLastLandedChe();

    public Long getCheecstateClerkTeuLanded();

    public Long getCheecstateCheTrailer();

    public Boolean getCheecstateInCommsFail();

    public Boolean getCheecstateChassisFetchReq();

    public Boolean getCheecstateManualDispatch();

    public Boolean getCheecstateHasOverheightGear();

    public Boolean getCheecstateFirstLiftTookPlace();

    public String getCheecstateLoginName();

    public String getCheecstateAutoCheTechnicalStatus();

    public String getCheecstateAutoCheOperationalStatus();

    public String getCheecstateAutoCheWorkStatus();

    public String getCheecstateAutoCheBatteryState();

    public String getCheecstateLiftOperationalStatus();

    public Long getCheecstateAutoCheRunningHours();

    public Boolean getCheecstateIsOcrDataBeingAccepted();

    public Boolean getCheecstateIsCharging();

    public Boolean getCheecstateWaitingForTruckInsert();

    public Long getCheecstateCheLane();

    /**
     * getCheecstateHasTrailer returns a Long, not a Boolean like getCheecstateHasOverheightGear,
     * so callers must treat it as a number.
     */
    public Long getCheecstateHasTrailer();

    public Long getCheecstateWorkLoad();

    public Float getCheecstateRelativeQueuePositionForQC();

    /**
     * The PDS location comes back as a Point3D and getCheecstateCheLocOrientationDeg as a Double,
     * apart from the String position fields above.
     */
    public Point3D getCheecstateCheLocPDSCoordinates();

    public String getCheecstateECStateFlexString1();

    public String getCheecstateECStateFlexString2();

    public String getCheecstateECStateFlexString3();

    public String getCheecstateCheUserVisibleSortString();

    public String getCheecstateAssignToPool();

    public Long getCheecstateWorkLoadPredeck();

    public String getCheecstateAttachedChassisId();

    public Double getCheecstateCheLocOrientationDeg();
}
