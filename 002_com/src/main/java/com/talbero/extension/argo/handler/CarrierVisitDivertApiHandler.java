/*
 * Runs the completion step of a carrier visit divert through a code extension found under a fixed
 * name. getCodeExtension looks the extension up by that name, createExtensionResponse supplies a
 * fresh response, and safeInvoke passes the context's target facility and carrier visit to the
 * extension's completeCarrierVisitDivert.
 */
package com.talbero.extension.argo.handler;

import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.external.argo.ICarrierVisitDivert;
import com.talbero.framework.util.BizViolation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CarrierVisitDivertApiHandler extends AbstractExtensionHandler<CarrierVisitDivertExtenstionContext, ICarrierVisitDivert, CarrierVisitDivertApiExtensionResponse> implements ICarrierVisitDivertApiHandler {

  public static final String COMPLETE_CARRIER_VISIT_DIVERT_GROOVY = "DivertVesselVisitExtension";

  @Override
  protected void safeInvoke(CarrierVisitDivertExtenstionContext inContext, ICarrierVisitDivert inInterceptor, CarrierVisitDivertApiExtensionResponse inResponse) {
    // A BizViolation from the extension becomes a FAILED status on the response instead of being
    // thrown; any other exception still propagates to the caller.
    try {
      callExtension(inContext, inInterceptor, inResponse);
    } catch (BizViolation inBizViolation) {
      inResponse.setStatus(ExtensionResponseStatus.FAILED);
    }
  }

  @Override
  @Nullable
  protected IExtension getCodeExtension(CarrierVisitDivertExtenstionContext inContext, CarrierVisitDivertApiExtensionResponse inResponse) {
    // Uses the same extension name as the validation handler, so one extension serves both the
    // validate and the complete steps.
    return findExtensionByName(inContext, COMPLETE_CARRIER_VISIT_DIVERT_GROOVY, inResponse);
  }

  public void callExtension(CarrierVisitDivertExtenstionContext inContext, ICarrierVisitDivert inInterceptor, CarrierVisitDivertApiExtensionResponse inResponse) throws BizViolation {
    inInterceptor.completeCarrierVisitDivert(inContext.getToFacility(), inContext.getCarrierVisit());
  }

  @NotNull
  @Override
  protected CarrierVisitDivertApiExtensionResponse createExtensionResponse() {
    return new CarrierVisitDivertApiExtensionResponse();
  }
}
