/*
 * Holds the target facility and carrier visit for a divert call, on top of the user context kept
 * by the base class; both divert handlers read them through the getters.
 */
package com.talbero.extension.argo.handler;

import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.Facility;
import com.talbero.extension.handler.AbstractExtensionContext;
import com.talbero.framework.portal.UserContext;

import org.jetbrains.annotations.NotNull;

public class CarrierVisitDivertExtenstionContext extends AbstractExtensionContext {

  private Facility _toFacility;
  private CarrierVisit _carrierVisit;

  /**
   * The parameters are stored as given; despite their names they are the entity objects, not keys.
   */
  public CarrierVisitDivertExtenstionContext(@NotNull UserContext inUserContext,  @NotNull Facility inToFacilityGkey, @NotNull CarrierVisit inCvGkey) {
    super(inUserContext);
    this._toFacility = inToFacilityGkey;
    this._carrierVisit = inCvGkey;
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

  public void setCarrierVisit(CarrierVisit inCarrierVisit) { _carrierVisit = inCarrierVisit; }

  /**
   * Builds the description from the two objects' string forms, so its text depends on their
   * toString output.
   */
  public String getBriefDescription() {
    return "Vessel Divert to facility : " + getToFacility() + ", Carriervisit : " + getCarrierVisit();
  }
}
