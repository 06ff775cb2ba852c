/*
 * Declares the rail operations that other modules call through one interface, with no state or
 * call order of its own. Callers get back queries and junctions to run or combine themselves,
 * direct lookups keyed by Serializable gkeys or string ids, or the visit, key or id that a
 * create-or-update or find-or-create call produces. Checks either return a BizViolation or declare
 * one as a thrown checked exception.
 */
package com.talbero.argo.business.api;

import com.talbero.argo.EdiTvFlexFields;
import com.talbero.argo.business.atoms.EquipNominalLengthEnum;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.EdiPostingContext;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.ILocation;
import com.talbero.argo.business.model.LocPosition;
import com.talbero.argo.business.model.VisitDetails;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.rest.beans.Railcars;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.util.BizViolation;
import com.talbero.spatial.business.model.AbstractBin;
import com.vividsolutions.jts.geom.Geometry;

import java.io.Serializable;
import java.util.Date;

/**
 * Rail visit and railcar services of the rail module, for use by the Argo modules.
 */
public interface ArgoRailManager {

    boolean isRailConfigured(UserContext userContext);

    /**
     * Hands back the query itself, not its results, so the caller chooses when to run it and may
     * narrow it first.
     */
    DomainQuery getIbOnlyTrains();

    boolean includeNonOpFacilities(UserContext inUserContext);

    Railcars getRailcarPlatformSlotNamesForIntersectingCircle(String inTrackName, Geometry inCircle, Double inX, Geometry inRailTrackCenterLine);

    Railcars getRailcarPlatformSlotsGeometry(String inTrainVisitId, String inTrackId, String inAbmId, String inRailCarOrigin);

    Boolean isRailPlatformLabelForSlotSettingOn(UserContext inUc);

    /**
     * Two overloads: this one takes facility, visit and ETA; the next also takes a railroad gkey
     * and a direction text, and both return a CarrierVisit.
     */
    CarrierVisit createOrUpdateTrainVisitDetails(Facility inFacility, CarrierVisit inGoVisit, Date inETA);

    CarrierVisit createOrUpdateTrainVisitDetails(Facility inFacility, Serializable inRailRoadGkey, CarrierVisit inCarrierVisit, Date inTrainETA, String inTrainDirection);

    ILocation findRailcarVisit(String inTrainVisitId, String inRailcarId) throws com.talbero.framework.util.BizViolation;

    String getRailcarVisitCvId(Facility inFacility, String inRailcarId, boolean inUseInbound);

    void updateRailcarVisibilityInSPARCSOnVisitPhaseChange(CarrierVisit inCv);

    /**
     * This and the next two calls take the same railcar visit gkey and return it as position text,
     * as an AbstractBin, or as an ILocation.
     */
    String getRailcarVisitPosition(Serializable inRailcarVisitGkey);

    AbstractBin getRailcarVisitLocPositionBin(Serializable inRailcarVisitGkey);

    ILocation getRailcarVisitILocation(Serializable inRailcarVisitGkey);

    DomainQuery getUnitsOnBoardRailcarPosition(LocPosition inRailcarPosition);

    Junction getUnitsOnBoardTvQueryJunction(Serializable inTvGkey);

    /**
     * Same as the one-argument form plus a boxed Boolean, so null is a legal argument here.
     */
    Junction getUnitsOnBoardTvQueryJunction(Serializable inTvGkey, Boolean inDepartingTask);

    boolean validateRailTrackPosition(UserContext inUserContext);

    Serviceable getServiceableTv(CarrierVisit inCarrierVisit);

    BizViolation validateFacilityChange(CarrierVisit inCarrierVisit);

    void updateTrainVisitFlexFields(VisitDetails inVisitDetails, EdiTvFlexFields inEdiTvFlexFields);

    double getRailcarCentroidOffset(Serializable inRailCarId, int railplatgiven, double getUnkpositioninFeet);

    boolean isCarrierIncompatibleForLoad(LocPosition inPosition, EquipNominalLengthEnum inContainerLength);

    boolean isSameTrainVisit(LocPosition inCurrentLocPosition, LocPosition inLocPosition);

    ScopedBizUnit findOrCreateGenericRailroadScopedBizUnit();

    /**
     * Of the three find-or-create calls for platform, type and car, this one and the car call
     * declare BizViolation; the type call declares none.
     */
    Serializable findOrCreateRailcarPlatformAndAssignToRailcar(String inRailcarId, Long inPositionSeq, String inPlatFormName) throws BizViolation;

    Serializable findOrCreateRailcarTypeAndSetSomeDetails(String inRailcarType, Double inRailcarDestlentgthCm, Long inMax20sPerPlatform);

    String findOrCreateRailCar(EdiPostingContext inEdiContext, String inRailcarId, String inRailcarType, ScopedBizUnit inRailRoadOwner) throws BizViolation;

    boolean isOutboundDirectionTrainVisit(CarrierVisit inCarrierVisit);

    /**
     * Takes the violations found so far and returns a BizViolation, the same in-and-out chain
     * shape as ArgoUtils.checkUnique, whose result carries the chain it was given.
     */
    BizViolation validateTrainScheduleDetails(BizViolation inPrecedingViolations, CarrierVisit inCarrierVisit, FieldChanges inChanges);

    void clearBinReference(Serializable[] inLocPositionGKey);

    /**
     * Both locate calls declare BizViolation: this one names the railcar and track by id and adds
     * latitude and longitude, while the next takes the railcar's gkey and a meter mark without
     * coordinates.
     */
    void locateByGps(String inRailcarId, String inRailTrackId, Integer inMeterMark, Integer inPlatformSequence, Double inLatitude, Double inLongitude) throws BizViolation;

    void locateByMeterMark(Serializable inRailcarGkey, String inRailTrackId, Integer inPlatformSequence, Integer inMeterMark) throws BizViolation;

    void updateRcarvPlatTransferPoints(Serializable inRailcarGkey, String inPlatformTransferPoints);
}
