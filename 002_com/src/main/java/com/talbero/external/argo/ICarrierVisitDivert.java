package com.talbero.external.argo;

import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.Facility;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.util.BizViolation;

/**
 * Code extension that validates and completes the divert of a carrier visit to another facility.
 */
public interface ICarrierVisitDivert extends EExtensionCallback {

	void validateCarrierVisitDivert(Facility inToFacility, CarrierVisit inCarrierVisit) throws BizViolation;

	void completeCarrierVisitDivert(Facility inToFacility, CarrierVisit inCarrierVisit) throws BizViolation;
}
