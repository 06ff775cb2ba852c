/*
 * Do-nothing implementation of VesselVisitFinder: every finder and creator returns null, the line
 * check returns false, the discrepancy count returns 0 and each void method has an empty body.
 * isDummyImplementation returns true, so callers can tell that no real vessel-visit lookup is
 * behind this finder. The class keeps no state and calls nothing, so results never depend on the
 * order of calls.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.LoadlistTransactionDocument;
import com.talbero.argo.business.api.Guardian;
import com.talbero.argo.business.api.VesselVisitFinder;
import com.talbero.argo.business.atoms.CarrierVisitPhaseEnum;
import com.talbero.argo.business.reference.CarrierService;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.vessel.IVesselVisitDetails;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class DummyVesselVisitFinderPea implements VesselVisitFinder {
    public DummyVesselVisitFinderPea() {
    }

    /**
     * No inbound-stow visit is ever found, and the declared BizViolation is never thrown, so
     * callers see null rather than an error.
     */
    public CarrierVisit findVesselVisitForInboundStow(Complex inComplex, String inIdConvention, String inId,
                                                      String inInboundVoyage,
                                                      RoutingPoint inPod,
                                                      LineOperator inLine) throws BizViolation {
        return null;
    }

    /**
     * Both release-EDI overloads return null whatever the facility, line operator or inclusion
     * flag.
     */
    public CarrierVisit findVesselVisitForReleaseEdi(Complex inComplex,
                                                     Facility inFacility,
                                                     String inIdConvention, String inId,
                                                     String inVoyage, boolean inIsInbound,
                                                     LineOperator inLineOp,
                                                     boolean inIncludeLineOp)
            throws BizViolation {
        return null;
    }

    /**
     * Partner lines are not recorded, so a later getSharedLineList still returns null.
     */
    public void addVesselVisitPartnerLine(CarrierVisit inCv, LineOperator inLine) {
    }

    /**
     * Nothing is persisted and no visit is returned, so a caller must check for null before using
     * the result.
     */
    public CarrierVisit createTestVesselVisit(Facility inFacility, String inVesselClassId,
                                              String inServiceId, String inVesselOwnerId,
                                              String inCvId, String inVesId,
                                              String inVesName, String inLloyds,
                                              String inCallsign,
                                              String inIbVyg, String inObVyg, Date inETA) {

        return null;
    }

    public boolean isDummyImplementation() {
        return true;
    }

    /**
     * The response is left untouched; no domain query for the shared line list is added.
     */
    public void getDomainQueryForSharedVvLineList(BizRequest inRequest,
                                                  BizResponse inResponse) {
    }

    /**
     * As above, no query for active vessel visits is put into the response.
     */
    public void getDomainQueryForActiveVesselVisits(BizRequest inRequest,
                                                    BizResponse inResponse) {
    }

    /**
     * Null rather than an empty list, so callers that iterate the result must guard against null.
     */
    public List getSharedLineList(CarrierVisit inCarrierVisit) {
        return null;
    }

    /**
     * No outbound visit matches any id convention, vessel id or voyage.
     */
    public CarrierVisit findVesselVisitForOutboundStow(Complex inComplex, String inIdConvention, String inId,
                                                       String inOutboundVoyage) throws BizViolation {
        return null;
    }

    /**
     * Operator and port of loading are ignored; nothing is matched.
     */
    public CarrierVisit findOutboundVesselVisit(Complex inComplex, String inIdConvention, String inId,
                                                String inOutboundVoyage, LineOperator inOperator, RoutingPoint inPol)
            throws BizViolation {
        return null;
    }

    /**
     * Every line is reported as not allowed on any visit.
     */
    public boolean isLineAllowed(CarrierVisit inVesselVisit, ScopedBizUnit inLine) {
        return false;
    }

    /**
     * Lookups by final port and line, with or without a carrier service below, find nothing
     * regardless of the hazard and reefer flags.
     */
    public CarrierVisit findVesselVisitByLineAndFinalPod(RoutingPoint inFinalPod, ScopedBizUnit inLine, boolean inIsHazardous, boolean inIsReefer) {
        return null;
    }

    @Override
    public CarrierVisit findVesselVisitByLineFinalPodAndService(RoutingPoint inFinalPod, ScopedBizUnit inLine, CarrierService inCarrierService, boolean inIsHazardous, boolean inIsReefer) {
        return null;
    }

    public CarrierVisit findVesselVisitForReleaseEdi(Complex inComplex, String inVesselName) throws BizViolation {
        return null;
    }

    /**
     * No vessel is resolved from its id and id convention.
     */
    public Guardian findVesselByEncoding(String inVesselId, String inVesselIdConvention) {
        return null;
    }

    /**
     * Even with inCreateVessel set, no vessel or preliminary visit is created.
     */
    public CarrierVisit createPreliminaryVesselVisit(Complex inComplex,  String inIdConvention,
                                                     String inVslId, String inVoyNbr,
                                                     RoutingPoint inPort, Facility inFacility,
                                                     String inVesName, boolean inCreateVessel) throws BizViolation {
        return null;
    }

    /**
     * All three findUniqueVesselVisitForEdi overloads return null; the extra exclude-closed and
     * validate flags change nothing.
     */
    public CarrierVisit findUniqueVesselVisitForEdi(Complex inComplex, Facility inFacility, String inIdConvention,
                                                    String inVslId, String inObVoyNbr,
                                                    LineOperator inOperator, boolean inIsInbound,
                                                    boolean inLineIncluded)
            throws BizViolation {
        return null;
    }

    public CarrierVisit findUniqueVesselVisitForEdi(Complex inComplex, Facility inFacility,
                                                    String inIdConvention, String inVslId,
                                                    String inObVoyNbr,
                                                    LineOperator inOperator, boolean inIsInbound,
                                                    boolean inLineIncluded,
                                                    boolean inExcludeClosed)
            throws BizViolation {
        return null;
    }

    public CarrierVisit findUniqueVesselVisitForEdi(Complex inComplex, Facility inFacility,
                                                    String inIdConvention, String inVslId,
                                                    String inObVoyNbr,
                                                    LineOperator inOperator, boolean inIsInbound,
                                                    boolean inLineIncluded,
                                                    boolean inExcludeClosed,
                                                    boolean inValidateVisit)
            throws BizViolation {
        return null;
    }

    /**
     * Searching across all phases still finds nothing.
     */
    public CarrierVisit findUniqueVesselVisitAllPhasesForEdi(Complex inComplex, Facility inFacility,
                                                             String inIdConvention, String inVslId,
                                                             String inObVoyNbr,
                                                             LineOperator inOperator, boolean inIsInbound)
            throws BizViolation {
        return null;
    }

    /**
     * No preliminary visit details are created for either voyage number.
     */
    public CarrierVisit createPreliminaryVesselVisitDetails(Facility inFacility, String inIdConvention,
                                                            String inVslId,
                                                            String inIbVoyNbr, String inObVoyNbr)
            throws BizViolation {
        return null;
    }

    /**
     * Null, not an empty list, is returned for any id and voyage.
     */
    @SuppressWarnings({"unchecked"})
    @Override
    public List<CarrierVisit> findVesselVisitByIdAndVoyage(Complex inComplex, Facility inFacility, String inIdConvention,
                                                           String inVslId, String inObVoyNbr, LineOperator inOperator,
                                                           boolean inIsInbound) throws BizViolation {
        return null;
    }

    /**
     * Load-list transactions are dropped without being stored.
     */
    public void createLineLoadListFromTransaction(LoadlistTransactionDocument.LoadlistTransaction inLdlt,
                                                  CarrierVisit inVesselVisit) {
    }

    /**
     * Nothing is created for the container id, and no violation is raised.
     */
    public void createLineLoadListWithNullValues(String inContainerId, CarrierVisit inVesselVisit)
            throws BizViolation {
    }

    /**
     * No load-list units are removed for the given visit key.
     */
    public void deleteLoadListUnitByEDI(Serializable inCvGkey) {
    }

    /**
     * Null for any vessel name and any set of allowed phases.
     */
    public List<IVesselVisitDetails> findVesselVisitsByVehicleName(Complex inComplex, String inVesselName,
                                                        CarrierVisitPhaseEnum[] inAllowedPhases) throws BizViolation {
        return null;
    }

    @Override
    public int loadListDiscrepancyExistsforVesselVisit(Serializable inCvGkey, String inCtrId) {
        return 0;
    }

    /**
     * The inbound unique lookup also yields null for every input.
     */
    @Override
    public CarrierVisit findUniqueInboundVesselVisitForEdi(Complex inComplex, Facility inFacility, String inIdConvention,
                                                           String inVslId, String inVygNbr, LineOperator inOperator,
                                                           boolean inIsInbound)
            throws BizViolation {
        return null;
    }


}
