/*
 * Contract for a vessel visit's details: vessel identifiers, inbound and outbound voyage numbers,
 * work start and end times, classification and operator unit. It also has one operation that
 * records an event against the visit.
 */
package com.talbero.argo.business.vessel;

import com.talbero.argo.business.api.IEventType;
import com.talbero.argo.business.atoms.ServiceQuantityUnitEnum;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.portal.FieldChanges;

import java.util.Date;

public interface IVesselVisitDetails
{
	public String getVesselId();
	public String getLloydsId();
	public String getRadioCallSign();
	public String getCarrierVehicleName();
	public String getCarrierIbVoyNbrOrTrainId();
	public String getCarrierObVoyNbrOrTrainId();
	public Date getCarrierStartWorkTime();
	public Date getCarrierEndWorkTime();

	public String getCvCvdClassification();
	public ScopedBizUnit getCvCvdBizu();

	/**
	 * The event carries a note, a service quantity with its unit, another visit as the handling
	 * visit, and the field changes that caused it.
	 */
	public void recordEvent(IEventType inEvType, String inNote, Double inQtyDbl, ServiceQuantityUnitEnum inQtyUnit, IVesselVisitDetails inHandlingCv, FieldChanges inChanges);
}
