package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.CarrierModeEnum;
import com.talbero.argo.business.atoms.CarrierVisitPhaseEnum;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A visit of a carrier (vessel, train, railcar, truck) to a facility. A carrier calling at several
 * facilities of a complex has one visit per facility, linked from each visit to the next one
 * (its rotation). Each complex also has a generic visit per carrier mode, for units whose visit is
 * not known.
 */
public class CarrierVisit extends CarrierVisitHbr implements ILocation {

    public static final String GEN_CARRIER = "GEN_CARRIER";
    public static final String GEN_VESSEL = "GEN_VESSEL";
    public static final String GEN_TRUCK = "GEN_TRUCK";
    public static final String GEN_TRAIN = "GEN_TRAIN";
    public static final String GEN_RAILCAR = "GEN_RAILCAR";

    public CarrierVisit() {
        setCvVisitPhase(CarrierVisitPhaseEnum.CREATED);
        setCvVisitNbr(Long.valueOf(0L));
        setCvSendCraneWorkListUpdates(Boolean.FALSE);
        setCvSendOnBoardUnitUpdates(Boolean.FALSE);
    }

    public static CarrierVisit hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(CarrierVisit.class, inPrimaryKey);
    }

    /**
     * Returns the visit with the given gkey, or null when there is none.
     */
    public static CarrierVisit loadByGkey(Serializable inGkey) {
        return inGkey == null ? null : (CarrierVisit) HibernateApi.getInstance().get(CarrierVisit.class, inGkey);
    }

    //---------------------------------------------------------------- finders

    /**
     * The visit of the mode with the id at the facility; when the id was used for several
     * numbered visits, the newest one.
     *
     * @throws BizViolation when there is no such visit
     */
    public static CarrierVisit findCarrierVisit(Facility inFacility, LocTypeEnum inMode, String inCvId) throws BizViolation {
        CarrierVisit cv = findNewestNumberedCarrierVisit(inFacility, inMode, inCvId);
        if (cv == null) {
            throw BizViolation.create(ArgoPropertyKeys.CARRIER_VISIT_NOT_FOUND, null, inMode, inCvId, inFacility == null ? null : inFacility.getFcyId());
        }
        return cv;
    }

    /**
     * The visit of the mode with the id at the facility, created when it is not known yet, or the
     * generic visit of the mode when the id is empty.
     */
    public static CarrierVisit resolveCv(Facility inFacility, LocTypeEnum inMode, String inCvId) {
        CarrierVisit cv = null;
        if (inCvId != null && inCvId.length() > 0) {
            cv = findNewestNumberedCarrierVisit(inFacility, inMode, inCvId);
            if (cv == null) {
                cv = createNumberedCarrierVisit(inFacility, inMode, inCvId);
            }
        }
        if (cv == null && inFacility != null) {
            cv = getGenericVisit(inFacility.getFcyComplex(), inMode);
        }
        return cv;
    }

    /**
     * As {@link #resolveCv(Facility, LocTypeEnum, String)} for a carrier mode.
     */
    public static CarrierVisit resolveCv(Facility inFacility, CarrierModeEnum inMode, String inCvId) {
        return resolveCv(inFacility, toLocType(inMode), inCvId);
    }

    /**
     * The location type of the carriers of a mode; barges are vessels.
     */
    public static LocTypeEnum toLocType(CarrierModeEnum inMode) {
        if (inMode == null) {
            return LocTypeEnum.UNKNOWN;
        }
        if (CarrierModeEnum.BARGE.equals(inMode)) {
            return LocTypeEnum.VESSEL;
        }
        LocTypeEnum type = LocTypeEnum.getEnum(inMode.getKey());
        return type == null ? LocTypeEnum.UNKNOWN : type;
    }

    /**
     * The visit with the id and the highest visit number at the facility, or null.
     */
    public static CarrierVisit findNewestNumberedCarrierVisit(Facility inFacility, LocTypeEnum inMode, String inCvId) {
        DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit")
                .addDqPredicate(PredicateFactory.eq(ArgoField.CV_ID, inCvId))
                .addDqPredicate(PredicateFactory.eq(ArgoField.CV_CARRIER_MODE, inMode))
                .addDqOrdering(Ordering.desc(ArgoField.CV_VISIT_NBR));
        if (inFacility != null) {
            dq.addDqPredicate(PredicateFactory.eq(ArgoField.CV_FACILITY, inFacility.getFcyGkey()));
        }
        List visits = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        return visits.isEmpty() ? null : (CarrierVisit) visits.get(0);
    }

    /**
     * Creates the next numbered visit of the id at the facility: its visit number is one more
     * than that of the newest visit with the same id.
     */
    public static CarrierVisit createNumberedCarrierVisit(Facility inFacility, LocTypeEnum inMode, String inCvId) {
        CarrierVisit newest = findNewestNumberedCarrierVisit(inFacility, inMode, inCvId);
        long nbr = newest == null || newest.getCvVisitNbr() == null ? 1L : newest.getCvVisitNbr().longValue() + 1L;
        CarrierVisit cv = create(inFacility, inMode, inCvId);
        cv.setCvVisitNbr(Long.valueOf(nbr));
        return cv;
    }

    /**
     * The truck visit with the id at the facility that has not yet departed, created (with the
     * next visit number) when there is none.
     */
    public static CarrierVisit findOrCreateActiveTruckVisit(Facility inFacility, String inCvId) {
        CarrierVisit cv = findNewestNumberedCarrierVisit(inFacility, LocTypeEnum.TRUCK, inCvId);
        if (cv == null || !cv.isActive()) {
            cv = createNumberedCarrierVisit(inFacility, LocTypeEnum.TRUCK, inCvId);
        }
        return cv;
    }

    public static CarrierVisit findOrCreateVesselVisit(Facility inFacility, String inCvId) {
        CarrierVisit cv = findNewestNumberedCarrierVisit(inFacility, LocTypeEnum.VESSEL, inCvId);
        if (cv == null) {
            cv = create(inFacility, LocTypeEnum.VESSEL, inCvId);
        }
        return cv;
    }

    /**
     * The first visit of the rotation the visit belongs to.
     */
    public static CarrierVisit findFirstCv(CarrierVisit inCv) {
        CarrierVisit first = inCv;
        Set<CarrierVisit> seen = new HashSet<CarrierVisit>();
        seen.add(first);
        for (CarrierVisit prev = first.findPreviousCv(); prev != null && seen.add(prev); prev = prev.findPreviousCv()) {
            first = prev;
        }
        return first;
    }

    private static CarrierVisit create(Facility inFacility, LocTypeEnum inMode, String inCvId) {
        CarrierVisit cv = new CarrierVisit();
        cv.setCvId(inCvId);
        cv.setCvCarrierMode(inMode);
        cv.setCvFacility(inFacility);
        cv.setCvComplex(inFacility == null ? null : inFacility.getFcyComplex());
        HibernateApi.getInstance().save(cv);
        return cv;
    }

    //---------------------------------------------------------------- generic visits

    public static CarrierVisit getGenericCarrierVisit(Complex inComplex) {
        return findOrCreateGenericVisit(inComplex, LocTypeEnum.UNKNOWN, GEN_CARRIER);
    }

    public static CarrierVisit getGenericVesselVisit(Complex inComplex) {
        return findOrCreateGenericVisit(inComplex, LocTypeEnum.VESSEL, GEN_VESSEL);
    }

    public static CarrierVisit getGenericTruckVisit(Complex inComplex) {
        return findOrCreateGenericVisit(inComplex, LocTypeEnum.TRUCK, GEN_TRUCK);
    }

    public static CarrierVisit getGenericTrainVisit(Complex inComplex) {
        return findOrCreateGenericVisit(inComplex, LocTypeEnum.TRAIN, GEN_TRAIN);
    }

    public static CarrierVisit getGenericRailcarVisit(Complex inComplex) {
        return findOrCreateGenericVisit(inComplex, LocTypeEnum.RAILCAR, GEN_RAILCAR);
    }

    private static CarrierVisit getGenericVisit(Complex inComplex, LocTypeEnum inMode) {
        if (LocTypeEnum.VESSEL.equals(inMode)) {
            return getGenericVesselVisit(inComplex);
        } else if (LocTypeEnum.TRUCK.equals(inMode)) {
            return getGenericTruckVisit(inComplex);
        } else if (LocTypeEnum.TRAIN.equals(inMode)) {
            return getGenericTrainVisit(inComplex);
        } else if (LocTypeEnum.RAILCAR.equals(inMode)) {
            return getGenericRailcarVisit(inComplex);
        }
        return getGenericCarrierVisit(inComplex);
    }

    private static CarrierVisit findOrCreateGenericVisit(Complex inComplex, LocTypeEnum inMode, String inCvId) {
        DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit")
                .addDqPredicate(PredicateFactory.eq(ArgoField.CV_ID, inCvId))
                .addDqPredicate(PredicateFactory.eq(ArgoField.CV_COMPLEX, inComplex.getCpxGkey()));
        CarrierVisit cv = (CarrierVisit) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
        if (cv == null) {
            cv = new CarrierVisit();
            cv.setCvId(inCvId);
            cv.setCvCarrierMode(inMode);
            cv.setCvComplex(inComplex);
            HibernateApi.getInstance().save(cv);
        }
        return cv;
    }

    public boolean isGenericCv() {
        String id = getCvId();
        return GEN_CARRIER.equals(id) || GEN_VESSEL.equals(id) || GEN_TRUCK.equals(id) || GEN_TRAIN.equals(id) || GEN_RAILCAR.equals(id);
    }

    //---------------------------------------------------------------- phase

    /**
     * True while the visit has not departed, been closed, canceled or archived.
     */
    public boolean isActive() {
        CarrierVisitPhaseEnum phase = getCvVisitPhase();
        return !(CarrierVisitPhaseEnum.DEPARTED.equals(phase) || CarrierVisitPhaseEnum.CLOSED.equals(phase)
                || CarrierVisitPhaseEnum.CANCELED.equals(phase) || CarrierVisitPhaseEnum.ARCHIVED.equals(phase));
    }

    /**
     * Records the arrival of the carrier at the facility, at the given time or now.
     */
    public void arriveToFacility(Date inArrivalTime) {
        setCvATA(inArrivalTime == null ? new Date() : inArrivalTime);
        setCvVisitPhase(CarrierVisitPhaseEnum.ARRIVED);
    }

    /**
     * @throws BizViolation when the visit is closed, canceled or archived, so nothing may be
     *                      moved onto or off it any more
     */
    public void validateCvLocked() throws BizViolation {
        CarrierVisitPhaseEnum phase = getCvVisitPhase();
        if (CarrierVisitPhaseEnum.CLOSED.equals(phase) || CarrierVisitPhaseEnum.CANCELED.equals(phase)
                || CarrierVisitPhaseEnum.ARCHIVED.equals(phase)) {
            throw BizViolation.create(ArgoPropertyKeys.CARRIER_VISIT_IS_LOCKED, null, getCvId(), phase);
        }
    }

    //---------------------------------------------------------------- details

    /**
     * Attaches the kind-specific details to the visit.
     */
    public void addVisitDetail(VisitDetails inDetails) {
        inDetails.setCvdCv(this);
        setCvCvd(inDetails);
        HibernateApi.getInstance().save(inDetails);
    }

    //---------------------------------------------------------------- rotation

    /**
     * The visit whose next visit is this one, or null.
     */
    public CarrierVisit findPreviousCv() {
        DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit")
                .addDqPredicate(PredicateFactory.eq(ArgoField.CV_NEXT_CV, getCvGkey()));
        List visits = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        return visits.isEmpty() ? null : (CarrierVisit) visits.get(0);
    }

    /**
     * The visits of the rotation this visit belongs to, from the first one on.
     */
    public List<CarrierVisit> getCvRotationList() {
        List<CarrierVisit> list = new ArrayList<CarrierVisit>();
        Set<CarrierVisit> seen = new HashSet<CarrierVisit>();
        for (CarrierVisit cv = findFirstCv(this); cv != null && seen.add(cv); cv = cv.getCvNextCv()) {
            list.add(cv);
        }
        return list;
    }

    /**
     * True when following the next visits from this visit comes back to it.
     */
    public boolean isCircularCv() {
        Set<CarrierVisit> seen = new HashSet<CarrierVisit>();
        for (CarrierVisit cv = getCvNextCv(); cv != null; cv = cv.getCvNextCv()) {
            if (cv.equals(this)) {
                return true;
            }
            if (!seen.add(cv)) {
                return false;
            }
        }
        return false;
    }

    /**
     * Makes the given visit the next one of this visit.
     *
     * @throws BizFailure when that would make the rotation circular
     */
    public void updateCvNextCv(CarrierVisit inNextCv) {
        if (inNextCv != null) {
            for (CarrierVisit cv = inNextCv; cv != null; cv = cv.getCvNextCv()) {
                if (cv.equals(this)) {
                    throw BizFailure.create(ArgoPropertyKeys.VSL_CAN_CAUSE_CIRCULAR_CV, null, getCvId(), inNextCv.getCvId());
                }
                if (cv.getCvNextCv() == inNextCv) {
                    break;
                }
            }
        }
        setCvNextCv(inNextCv);
        setCvNextFacility(inNextCv == null ? null : inNextCv.getCvFacility());
    }

    /**
     * Inserts the given visit into the rotation right after this visit.
     */
    public void linkVisit(CarrierVisit inCv) {
        CarrierVisit oldNext = getCvNextCv();
        inCv.setCvNextCv(oldNext);
        inCv.setCvNextFacility(oldNext == null ? null : oldNext.getCvFacility());
        setCvNextCv(inCv);
        setCvNextFacility(inCv.getCvFacility());
    }

    /**
     * Takes this visit out of its rotation; its previous visit then links to its next visit.
     */
    public void deLinkVisitFromComplexRotation() {
        CarrierVisit prev = findPreviousCv();
        CarrierVisit next = getCvNextCv();
        if (prev != null) {
            prev.setCvNextCv(next);
            prev.setCvNextFacility(next == null ? null : next.getCvFacility());
        }
        setCvNextCv(null);
        setCvNextFacility(null);
    }

    //---------------------------------------------------------------- location

    public String getLocId() {
        return getCvId();
    }

    public Serializable getLocGkey() {
        return getCvGkey();
    }

    public String toString() {
        return "CarrierVisit[" + getCvCarrierMode() + ":" + getCvId() + "]";
    }
}
