/*
 * Archives visit details by copying carrier-visit, service and itinerary data into stored keys,
 * ids and names. onArchive and the two reference setters write those values. getCvdCv later
 * resolves the carrier visit from the stored gkey, preferring an archived carrier visit and
 * caching whatever it finds. The next-facility, phase, ATA and ATD getters all read through it.
 * purge deletes a matching itinerary before the base purge runs.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoArchiveField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.CarrierVisitPhaseEnum;
import com.talbero.argo.business.reference.CarrierItinerary;
import com.talbero.argo.business.reference.CarrierService;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveLifeCycle;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.Date;

public class ArchiveVisitDetails extends ArchiveVisitDetailsHbr implements IArchiveLifeCycle {

	/**
	 * Cache filled by getCvdCv. It holds either an ArchiveCarrierVisit or a CarrierVisit, and
	 * stays null while neither is found.
	 */
	private HibernatingEntity _carrierVisit;


	/**
	 * A null service leaves the stored service fields as they were rather than clearing them;
	 * otherwise gkey, id and name are copied together.
	 */
	public void setArCvdService(CarrierService inCvdService) {
		if (inCvdService != null) {
			super.setArCvdServiceGkey(inCvdService.getSrvcGkey());
			super.setArCvdServiceId(inCvdService.getSrvcId());
			super.setArCvdServiceName(inCvdService.getSrvcName());
		}
	}


	/**
	 * Follows the same rule as the service setter: a null itinerary changes nothing.
	 */
	public void setArCvdItinerary(CarrierItinerary inCvdItinerary) {
		if (inCvdItinerary != null) {
			super.setArCvdItineraryGkey(inCvdItinerary.getItinGkey());
			super.setArCvdItineraryId(inCvdItinerary.getItinId());
		}
	}


	/**
	 * The entity must be a VisitDetails or the cast throws. When it has no carrier visit, the four
	 * carrier-visit fields keep their earlier values.
	 */
	public void onArchive(HibernatingEntity inEntity) {
		VisitDetails vd = (VisitDetails) inEntity;
		CarrierVisit cv = vd.getCvdCv();
		if (cv != null) {
			setArCvdCvGkey(cv.getCvGkey());
			setArCvdCvId(cv.getCvId());
			setArCvdCvComplex(cv.getCvComplex());
			setArCvdCvFacility(cv.getCvFacility());
		}
	}


	/**
	 * The itinerary is deleted only when its id contains the stored visit id and ends with the
	 * facility id. For example, itinerary id V01-FAC with visit id V01 and facility id FAC is
	 * deleted, while FAC-V01 is not. The base purge runs afterwards in every case.
	 */
	public void purge() {
		if (getArCvdItineraryGkey() != null) {
			CarrierItinerary ci = CarrierItinerary.hydrate(getArCvdItineraryGkey());
			if (ci.getItinId() != null && getArCvdCvId() != null &&
					ci.getItinId().contains(getArCvdCvId()) && getArCvdCvFacility() != null &&
					ci.getItinId().endsWith(getArCvdCvFacility().getFcyId())) {
				HibernateApi hibernateApi = HibernateApi.getInstance();
				hibernateApi.delete(ci, true);
			}
		}
		super.purge();
	}

	/**
	 * Returns the archived carrier visit for the original gkey, or the live carrier visit if none was archived.
	 */
	protected HibernatingEntity getCvdCv() {
		if (_carrierVisit != null) {
			return _carrierVisit;
		}
		Long originalCvGkey = super.getArCvdCvGkey();
		DomainQuery dq = QueryUtils.createDomainQuery("ArchiveCarrierVisit")
				.addDqPredicate(PredicateFactory.eq(ArgoArchiveField.AR_CV_ORIGINAL_GKEY, originalCvGkey));
		HibernateApi hibernateApi = HibernateApi.getInstance();
		// Exactly one archived match is accepted; zero or several matches fall through to the live
		// CarrierVisit lookup by the same gkey.
		Serializable[] arCvGkeys = hibernateApi.findPrimaryKeysByDomainQuery(dq);
		if (arCvGkeys != null && arCvGkeys.length == 1) {
			_carrierVisit = (HibernatingEntity) hibernateApi.load(ArchiveCarrierVisit.class, arCvGkeys[0]);
		}
		if (_carrierVisit != null) {
			return _carrierVisit;
		} else {
			dq = QueryUtils.createDomainQuery("CarrierVisit")
					.addDqPredicate(PredicateFactory.eq(ArgoField.CV_GKEY, originalCvGkey));
			_carrierVisit = (CarrierVisit) hibernateApi.getUniqueEntityByDomainQuery(dq);
		}

		// If both lookups find nothing, the cache stays null and later calls query again.
		return _carrierVisit;
	}


	public String getArCvdCvNextFacility() {
		HibernatingEntity carrierVisit = getCvdCv();
		Facility nextFcy = null;
		if (carrierVisit instanceof ArchiveCarrierVisit) {
			nextFcy = ((ArchiveCarrierVisit) carrierVisit).getArCvNextFacility();
		} else if (carrierVisit instanceof CarrierVisit) {
			nextFcy = ((CarrierVisit) carrierVisit).getCvNextFacility();
		}
		// Returns an empty string, not null, when no visit or no next facility is found.
		return nextFcy == null ? "" : nextFcy.getFcyId();
	}


	/**
	 * Like the ATA and ATD getters, returns null when getCvdCv finds no visit of either type.
	 */
	public CarrierVisitPhaseEnum getArCvdCvVisitPhase() {
		HibernatingEntity carrierVisit = getCvdCv();
		if (carrierVisit instanceof ArchiveCarrierVisit) {
			return ((ArchiveCarrierVisit) carrierVisit).getArCvVisitPhase();
		} else if (carrierVisit instanceof CarrierVisit) {
			return ((CarrierVisit) carrierVisit).getCvVisitPhase();
		}
		return null;
	}


	public Date getArCvdCvATA() {
		HibernatingEntity carrierVisit = getCvdCv();
		if (carrierVisit instanceof ArchiveCarrierVisit) {
			return ((ArchiveCarrierVisit) carrierVisit).getArCvATA();
		} else if (carrierVisit instanceof CarrierVisit) {
			return ((CarrierVisit) carrierVisit).getCvATA();
		}
		return null;
	}


	public Date getArCvdCvATD() {
		HibernatingEntity carrierVisit = getCvdCv();
		if (carrierVisit instanceof ArchiveCarrierVisit) {
			return ((ArchiveCarrierVisit) carrierVisit).getArCvATD();
		} else if (carrierVisit instanceof CarrierVisit) {
			return ((CarrierVisit) carrierVisit).getCvATD();
		}
		return null;
	}

	public static ArchiveVisitDetails hydrate(Serializable inPrimaryKey) {
		return HibernateApi.getInstance().load(ArchiveVisitDetails.class, inPrimaryKey);
	}
}
