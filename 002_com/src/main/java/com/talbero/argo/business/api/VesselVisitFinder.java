/*
 * Declares vessel visit lookups returning CarrierVisit. A visit can be found by final port, line
 * and service with hazardous and reefer choices, or by vessel id and voyage within a complex and
 * facility. isDummyImplementation lets callers tell whether the finder in use is a dummy one.
 */
package com.talbero.argo.business.api;

import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.reference.CarrierService;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.List;

/**
 * Finds vessel visits for the Argo modules; the vessel module provides it.
 */
public interface VesselVisitFinder {

    CarrierVisit findVesselVisitByLineFinalPodAndService(RoutingPoint inFinalPod, ScopedBizUnit inLine, CarrierService inCarrierService, boolean inIsHazardous, boolean inIsReefer);

    /**
     * Returns a List, so no match or several are possible; findUniqueInboundVesselVisitForEdi
     * takes the same kinds of inputs and returns one CarrierVisit.
     */
    List<CarrierVisit> findVesselVisitByIdAndVoyage(Complex inComplex, Facility inFacility, String inIdConvention, String inVslId, String inObVoyNbr, LineOperator inOperator, boolean inIsInbound) throws BizViolation;

    int loadListDiscrepancyExistsforVesselVisit(Serializable inCvGkey, String inCtrId);

    CarrierVisit findUniqueInboundVesselVisitForEdi(Complex inComplex, Facility inFacility, String inIdConvention, String inVslId, String inVygNbr, LineOperator inOperator, boolean inIsInbound) throws BizViolation;

    boolean isDummyImplementation();
}
