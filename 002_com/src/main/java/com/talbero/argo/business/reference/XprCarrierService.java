/*
 * Turns a CarrierService, or the service behind a CarrierItinerary, into the flat values of
 * IXpeServiceAccessor: itinerary gkey, service id, parallel port-rotation and scan-code arrays, a
 * numeric carrier-mode code, visit gkey and vessel name. A deviant itinerary is read directly from
 * its owning visit; any other itinerary is resolved by querying for the CarrierService that points
 * to it, then copied through setCarrierService. The private helpers convert point calls to arrays
 * and the location type to a number.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.business.xps.mediators.IXpeServiceAccessor;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * XprCarrierService adapts the domain objects CarrierService and CarrierItinerary to the
 * IXpeServiceAccessor interface.
 *
 */
public class XprCarrierService implements IXpeServiceAccessor {

    /**
     * Numeric carrier-mode codes chosen by setServiceCarrierMode: vessel 1, rail 3, anything else
     * 6.
     */
    private static final long SPARCS_VESSEL_LOC_TYPE    = 1;
    private static final long SPARCS_RAIL_LOC_TYPE      = 3;
    private static final long SPARCS_UNDEFINED_LOC_TYPE = 6;

    private static final Logger LOGGER = Logger.getLogger(XprCarrierService.class);

    private Long        _gkey;
    private String[]    _servicePortRotation;
    private String[]    _servicePortSymbol;
    private String      _serviceName;
    private Long        _serviceCarrierMode;
    private Long        _serviceVisitGkey;
    private String      _vesselRefName;

    public XprCarrierService() {}

    public XprCarrierService(CarrierService inService) {
        setCarrierService(inService);
    }

    public XprCarrierService(CarrierItinerary inCarrierItinerary) {
        // A deviant itinerary belongs to a single visit, so the service, visit gkey and vessel
        // name all come from its owning visit; the gkey stays the itinerary's own.
        if (inCarrierItinerary.isDeviant()) {
            CarrierService cs = inCarrierItinerary.getItinOwnerCv().getCvCvd().getCvdService();
            _gkey = inCarrierItinerary.getItinGkey();
            _serviceName = cs.getSrvcId();
            List<PointCall> pointList = inCarrierItinerary.getItinPoints();
            setServicePortRotation(pointList);
            setServiceCarrierMode(cs.getSrvcCarrierMode());
            _serviceVisitGkey = inCarrierItinerary.getItinOwnerCv().getCvCvd().getCvdGkey();
            _vesselRefName = inCarrierItinerary.getItinOwnerCv().getCvId();
        }
        else {
            // The service is found by querying for one whose itinerary field equals this gkey.
            // Only the first match is used; with none, only a warning is logged and every field
            // stays null.
            Serializable itinGkey = inCarrierItinerary.getItinGkey();
            DomainQuery dq = QueryUtils.createDomainQuery("CarrierService")
                    .addDqPredicate(PredicateFactory.eq(ArgoRefField.SRVC_ITINERARY, itinGkey));
            List<CarrierService> carrierServices =  HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
            if (!carrierServices.isEmpty()) {
                setCarrierService(carrierServices.get(0));
            }
            else {
                LOGGER.warn("No Carrier Service found for" + inCarrierItinerary);
            }
        }
    }

    /**
     * Used by both non-deviant paths. A service with no itinerary gives a null gkey and empty port
     * arrays. The visit gkey is set to 0 and the vessel name cleared, because a plain service is
     * not tied to one visit.
     */
    public final void setCarrierService(CarrierService inService) {
        CarrierItinerary itinerary = inService.getSrvcItinerary();
        _gkey = itinerary == null ? null : itinerary.getItinGkey();
        List<PointCall> pointList = itinerary == null ? null : itinerary.getItinPoints();
        setServicePortRotation(pointList);
        _serviceName = inService.getSrvcId();
        setServiceCarrierMode(inService.getSrvcCarrierMode());
        _serviceVisitGkey = 0L;
        _vesselRefName = null;
    }

    public Long getServiceGkey() {
        return _gkey;
    }

    /**
     * Always 0; no primary key is carried.
     */
    public Long getServicePkey() {
        return 0L;
    }

    public String getServiceName() {
        return _serviceName;
    }

    public String[] getServicePortRotation() {
        return _servicePortRotation;
    }

    public String[] getServicePortSymbol() {
        return _servicePortSymbol;
    }

    public Long getServiceCarrierMode() {
        return _serviceCarrierMode;
    }

    public String getServiceVesselRefName()  {
        return _vesselRefName;
    }

    public Long getServiceVisitGkey() {
        return _serviceVisitGkey;
    }

    /**
     * Fills two parallel arrays indexed like the point list: point id in the rotation, scan code
     * in the symbol array. A null list gives two empty arrays; a null entry leaves both slots
     * null, so three calls with the middle one null give length-3 arrays with index 1 null.
     */
    private void setServicePortRotation(@Nullable List<PointCall> inPointList) {
        if (inPointList == null) {
            _servicePortRotation = new String[0];
            _servicePortSymbol = new String[0];
        }
        else {
           _servicePortRotation = new String[inPointList.size()];
           _servicePortSymbol = new String[inPointList.size()];
           for (int i=0; i < inPointList.size(); i++) {
               PointCall pointCall = inPointList.get(i);
                if (pointCall != null) {
                   _servicePortRotation[i] = pointCall.getCallPoint().getPointId();
                   _servicePortSymbol[i] = pointCall.getCallScanCode();
                }
            }
        }

    }

    /**
     * TRAIN maps to 3 and VESSEL to 1; every other mode, including null, falls through to 6.
     */
    private void setServiceCarrierMode(LocTypeEnum inMode) {
        if (inMode == LocTypeEnum.TRAIN) {
           _serviceCarrierMode = SPARCS_RAIL_LOC_TYPE;
        }
        else if (inMode == LocTypeEnum.VESSEL) {
           _serviceCarrierMode = SPARCS_VESSEL_LOC_TYPE;
        }
        else {
           _serviceCarrierMode = SPARCS_UNDEFINED_LOC_TYPE;
        }
    }



}
