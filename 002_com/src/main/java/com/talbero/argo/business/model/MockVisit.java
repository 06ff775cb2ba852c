/*
 * A visit-details entity that stores an outbound call number, a service and an itinerary, and
 * keeps its lifecycle state through the Cvd accessors it inherits. Most of its carrier-facing
 * accessors return null. Both constructors mark the record ACTIVE. The static resolver goes from a
 * CarrierVisit to this type by loading through Hibernate with the visit details' gkey. Start and
 * end work times are held in fields declared in this class, not in inherited Cvd properties.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.CarrierDirectionEnum;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.reference.CarrierItinerary;
import com.talbero.argo.business.reference.CarrierService;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;

import java.util.Date;
import java.util.List;

public class MockVisit extends MockVisitHbr implements IObsoleteable {

	public MockVisit() {
		setCvdLifeCycleState(LifeCycleStateEnum.ACTIVE);
	}

	/**
	 * The call number given here also answers getLogEntityId and both the inbound and outbound
	 * call-number getters. The data source is fixed to USER_DBA.
	 */
	public MockVisit(CarrierService inCvdService, CarrierItinerary inCvdItinerary, String inCvdObCallNumber) {
		setCvdOutCallNumber(inCvdObCallNumber);
		setCvdService(inCvdService);
		setCvdItinerary(inCvdItinerary);
		setCvdDataSource(DataSourceEnum.USER_DBA);
		setCvdLifeCycleState(LifeCycleStateEnum.ACTIVE);
	}

	/**
	 * Maps the IObsoleteable lifecycle accessors onto the inherited Cvd lifecycle property.
	 */
	public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
		setCvdLifeCycleState(inLifeCycleState);
	}

	public LifeCycleStateEnum getLifeCycleState() {
		return getCvdLifeCycleState();
	}

	@Override
	public String getLogEntityId() {
		// Returns null when no outbound call number is set.
		return getCvdOutCallNumber();
	}

	/**
	 * The parent id is the entity id itself, so both are null together.
	 */
	@Override
	public String getLogEntityParentId() {
		return getLogEntityId();
	}

	@Override
	public LogicalEntityEnum getLogicalEntityType() {
		return null;
	}

	@Override
	public void calculateFlags() {
	}

        /**
         * Returns null when the carrier visit has no visit details; otherwise loads this type
         * under the details' gkey. inCv itself must not be null.
         */
        public static MockVisit resolveMockVisitFromCv(CarrierVisit inCv) {
	    MockVisit mv = null;
            VisitDetails cvd = inCv.getCvCvd();
            if (cvd != null) {
                mv = HibernateApi.getInstance().load(MockVisit.class, cvd.getCvdGkey());
            }
            return mv;
        }

	@Override
	public String getCarrierCountryName() {
                String result = null;
		return result;
	}

	@Override
	public String getCarrierDocumentationNbr() {
                String result = null;
		return result;
	}

	@Override
	public ScopedBizUnit getCarrierOperator() {
		return null;
	}

	@Override
	public String getCarrierVehicleId() {
		return null;
	}

	@Override
	public String getCarrierVehicleName() {
		return null;
	}

        @Override
	public String getCvdCarrierIdVehicleNameAndFacility() {
		return null;
	}

	@Override
	public String getCarrierIbVoyNbrOrTrainId() {
		return null;
	}

	@Override
	public String getCarrierLineVoyNbrOrTrainId(ScopedBizUnit inLine, CarrierDirectionEnum inDirection) {
		return null;
	}

	/**
	 * Reports the outbound call number, so the inbound and outbound call-number getters always
	 * return the same value.
	 */
	@Override
	public String getCarrierIbVisitCallNbr() {
		return getCvdOutCallNumber();
	}

	@Override
	public String getCarrierObVoyNbrOrTrainId() {
		return null;
	}

	@Override
	public String getCarrierObVisitCallNbr() {
		return getCvdOutCallNumber();
	}

        /**
         * Only the setter below fills this field; it starts null.
         */
        private Date _carrierStartWorkTime;

	@Override
	public Date getCarrierStartWorkTime() {
		return _carrierStartWorkTime;
	}

        public void setCarrierStartWorkTime(Date inCarrierStartWorkTime) {
            _carrierStartWorkTime = inCarrierStartWorkTime;
        }

        private Date _carrierEndWorkTime;

	@Override
	public Date getCarrierEndWorkTime() {
		return _carrierEndWorkTime;
	}

        public void setCarrierEndWorkTime(Date inCarrierEndWorkTime) {
            _carrierEndWorkTime = inCarrierEndWorkTime;
        }

	@Override
	public CarrierVisit findOrCreateNextVisit() {
		return null;
	}

	/**
	 * Needs a linked carrier visit, since a null getCvdCv() throws NullPointerException here.
	 */
	public String getCarrierVisitPosition() {
		return getCvdCv().getCvId();
	}

	public String getCarrierClassId() { return null;}

	public String getLloydsId() { return null;}

	public String getRadioCallSign() {
		return null;
	}

	public String getCarrierTypeId() {
		return null;
	}

	public Date getCarrierTimeLaborOnBoard() {
		return null;
	}

	/**
	 * Callers that ask for the details class see this type rather than the VisitDetails base.
	 */
	@Override
	public Class getCvdClass() {
		return MockVisit.class;
	}

	@Override
	public List getSupportedBathToGuardians() {
		return null;
	}


	/**
	 * Accepts any expected type, null included.
	 */
	public boolean isCorrectEntityType(LogicalEntityEnum inExpectedType) {
		return true;
	}
}
