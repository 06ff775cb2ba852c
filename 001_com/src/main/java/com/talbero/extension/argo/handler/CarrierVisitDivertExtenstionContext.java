/*
 * Carries the destination facility and the carrier visit of a vessel divert into extension
 * handling for a user context, with a getter and setter for each.
 */
package com.talbero.extension.argo.handler;

import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.Facility;
import com.talbero.extension.handler.AbstractExtensionContext;
import com.talbero.framework.portal.UserContext;

import org.jetbrains.annotations.NotNull;

public class CarrierVisitDivertExtenstionContext extends  AbstractExtensionContext {

	private Facility _toFacility;
	private CarrierVisit _carrierVisit;


	/**
	 * Despite the parameter names, this takes the Facility and CarrierVisit entities themselves
	 * and stores them as given.
	 */
	public CarrierVisitDivertExtenstionContext(@NotNull UserContext inUserContext, @NotNull Facility inToFacilityGkey,  @NotNull CarrierVisit inCvGkey) {
		super(inUserContext);
		_toFacility = inToFacilityGkey;
		_carrierVisit = inCvGkey;
	}

	public Facility getToFacility() {
		return _toFacility;
	}

	public void setToFacility(Facility inToFacility) {
		_toFacility = inToFacility;
	}

	public CarrierVisit getCarrierVisit() {
		return _carrierVisit;
	}

	public void setCarrierVisit(CarrierVisit inCarrierVisit) {
		_carrierVisit = inCarrierVisit;
	}


	@Override
	public String getBriefDescription() {
		// Reads through the getters and uses each object's toString, so the text reflects any
		// later setter call.
		return "Vessel Divert to facility : " + getToFacility() + ", Carriervisit : " + getCarrierVisit();
	}


}
