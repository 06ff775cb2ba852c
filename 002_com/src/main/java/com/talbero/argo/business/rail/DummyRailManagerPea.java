/*
 * Implements ArgoRailManager with fixed answers and no rail logic: each query returns null, a
 * constant boolean or zero, and each void operation has an empty body, so nothing is read, stored
 * or changed. The class holds no fields, so its methods share no state and may be called in any
 * order. None of the methods that declare BizViolation ever throws it.
 */
package com.talbero.argo.business.rail;

import com.talbero.argo.EdiTvFlexFields;
import com.talbero.argo.business.api.ArgoRailManager;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.atoms.EquipNominalLengthEnum;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.EdiPostingContext;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.ILocation;
import com.talbero.argo.business.model.LocPosition;
import com.talbero.argo.business.model.VisitDetails;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.rest.beans.Railcars;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.util.BizViolation;
import com.talbero.spatial.business.model.AbstractBin;
import com.vividsolutions.jts.geom.Geometry;

import java.io.Serializable;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DummyRailManagerPea extends BaseSessionPea implements ArgoRailManager {

    @Override
    public CarrierVisit createOrUpdateTrainVisitDetails(Facility inFacility, CarrierVisit inGoVisit, Date inETA) {
        // Returns null even when a facility, visit and ETA are given, so no train visit is created
        // or updated.
        return null;
    }

    @Override
    public boolean isRailConfigured(UserContext userContext) {
        // Reports rail as configured for every user context, although the other rail lookups here
        // still return null or empty results.
        return true;
    }

    @Override
    public DomainQuery getIbOnlyTrains(){
        return null;
    }

    @Override
    public ILocation findRailcarVisit(String inTrainVisitId, String inRailcarId) throws com.talbero.framework.util.BizViolation {
        // The lookup always yields null for any train visit and railcar ID.
        return null;
    }

    @Override
    public String getRailcarVisitCvId(Facility inFacility, String inRailcarId, boolean inUseInbound) {
        return null;
    }

    @Override
    @Nullable
    public CarrierVisit createOrUpdateTrainVisitDetails(Facility inFacility, Serializable inRailRoadGkey, CarrierVisit inCarrierVisit, Date inTrainETA, String inTrainDirection) {
        // Like the three-argument overload, returns null whatever railroad gkey or direction is
        // passed, which the @Nullable annotation signals to callers.
        return null;
    }

    /**
     * Empty body: a visit phase change leaves railcar visibility untouched.
     */
    @Override
    public void updateRailcarVisibilityInSPARCSOnVisitPhaseChange(CarrierVisit inCv) {

    }

    @Override
    public String getRailcarVisitPosition(Serializable inRailcarVisitGkey) {
        return null;
    }

    @Override
    public AbstractBin getRailcarVisitLocPositionBin(Serializable inRailcarVisitGkey) {
        return null;
    }

    @Override
    public ILocation getRailcarVisitILocation(Serializable inRailcarVisitGkey) {
        return null;
    }

    @Override
    public DomainQuery getUnitsOnBoardRailcarPosition(LocPosition inRailcarPosition) {
        return null;
    }

    @Nullable
    @Override
    public Junction getUnitsOnBoardTvQueryJunction(Serializable inTvGkey) {
        return null;
    }


    @Override
    public boolean validateRailTrackPosition(UserContext inUserContext) {
        // Always false, whatever the user context.
        return false;
    }

    @Nullable
    @Override
    public Serviceable getServiceableTv(CarrierVisit inCarrierVisit) {
        return null;
    }

    @Override
    public boolean includeNonOpFacilities(UserContext inUserContext) {
        return false;
    }


    @Override
    public BizViolation validateFacilityChange(CarrierVisit inCarrierVisit) {
        // Returns null rather than a BizViolation object for every carrier visit.
        return null;
    }

    /**
     * Empty body: no flex field from the EDI data is copied onto the visit details.
     */
    @Override
    public void updateTrainVisitFlexFields(VisitDetails inVisitDetails, EdiTvFlexFields inEdiTvFlexFields) {}

    @Override
    public double getRailcarCentroidOffset(Serializable inRailCarId, int railplatgiven, double getUnkpositioninFeet) {
        // The int literal 0 widens to 0.0, so every railcar gets a zero offset regardless of
        // platform number or feet value.
        return 0;
    }

    @Override
    public boolean isCarrierIncompatibleForLoad(LocPosition inPosition, EquipNominalLengthEnum inContainerLength) {
        // Returns true for every position and nominal length, so any load check that consults it
        // sees an incompatible carrier.
        return true;
    }

    @Override
    public Railcars getRailcarPlatformSlotNamesForIntersectingCircle(final @NotNull String inTrackName, @NotNull Geometry inCircle, @NotNull Double inX, @NotNull Geometry inRailTrackCenterLine) {
        return null;
    }

    @Override
    public boolean isSameTrainVisit(LocPosition inCurrentLocPosition, LocPosition inLocPosition) {
        return false;
    }

    @Override
    public Railcars getRailcarPlatformSlotsGeometry(@Nullable final String inTrainVisitId, @Nullable String inTrackId,  String inAbmId, @Nullable final String inRailCarOrigin) {
        return null;
    }

    @Override
    public Boolean isRailPlatformLabelForSlotSettingOn(UserContext inUc) {
        // Returns Boolean.FALSE, never null, so a caller that unboxes the result cannot hit a
        // NullPointerException.
        return Boolean.FALSE;
    }

    @Override
    public ScopedBizUnit findOrCreateGenericRailroadScopedBizUnit() {
        return null;
    }

    @Override
    public Serializable findOrCreateRailcarPlatformAndAssignToRailcar(final String inRailcarId, final Long inPositionSeq, final String inPlatFormName) throws BizViolation {
        // No platform is found or created; null comes back in place of a key.
        return null;
    }

    @Override
    public Serializable findOrCreateRailcarTypeAndSetSomeDetails(final String inRailcarType, @Nullable final Double inRailcarDestlentgthCm, @Nullable final Long inMax20sPerPlatform) {
        return null;
    }

    @Override
    @Nullable
    public String findOrCreateRailCar(EdiPostingContext inEdiContext, String inRailcarId, String inRailcarType,  ScopedBizUnit inRailRoadOwner) throws BizViolation {
        return null;
    }

    @Override
    public boolean isOutboundDirectionTrainVisit(CarrierVisit inCarrierVisit) {
        // Boolean.FALSE is auto-unboxed to the primitive false declared in the signature.
        return Boolean.FALSE;
    }


    @Override
    public BizViolation validateTrainScheduleDetails(BizViolation inPrecedingViolations, CarrierVisit inCarrierVisit, FieldChanges inChanges) {
        return null;
    }

    /**
     * Empty body: no bin reference is cleared for any of the given position keys.
     */
    @Override
    public void clearBinReference(@NotNull Serializable[] inLocPositionGKey) {

    }

    /**
     * Ignores inDepartingTask and returns null, matching the single-argument overload.
     */
    @Override
    public Junction getUnitsOnBoardTvQueryJunction(Serializable inTvGkey, Boolean inDepartingTask) {
        return null;
    }


    /**
     * Neither GPS nor meter-mark location moves a railcar; both methods return at once without
     * throwing.
     */
    @Override
    public void locateByGps(final String inRailcarId, final String inRailTrackId, final Integer inMeterMark, final Integer inPlatformSequence, final Double inLatitude, final Double inLongitude) throws BizViolation {

    }

    @Override
    public void locateByMeterMark(final Serializable inRailcarGkey, final String inRailTrackId, final Integer inPlatformSequence, final Integer inMeterMark) throws BizViolation {

    }

    /**
     * Empty body: the platform transfer points string is not stored anywhere.
     */
    @Override
    public void updateRcarvPlatTransferPoints(Serializable inRailcarGkey, String inPlatformTransferPoints) {

    }

}
