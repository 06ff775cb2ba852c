/*
 * Runs the validation step of a carrier visit divert through the same fixed-name code extension
 * that completes it. getCodeExtension finds the extension by name, createExtensionResponse
 * supplies a fresh response, and safeInvoke passes the context's target facility and carrier visit
 * to validateCarrierVisitDivert.
 */
package com.talbero.extension.argo.handler;

import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.external.argo.ICarrierVisitDivert;
import com.talbero.framework.util.BizViolation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ValidateCarrierVisitDivertApiHandler extends AbstractExtensionHandler<CarrierVisitDivertExtenstionContext, ICarrierVisitDivert, CarrierVisitDivertApiExtensionResponse> implements ICarrierVisitDivertApiHandler {

  public static final String COMPLETE_CARRIER_VISIT_DIVERT_GROOVY = "DivertVesselVisitExtension";

  @Override
  protected void safeInvoke(CarrierVisitDivertExtenstionContext inContext, ICarrierVisitDivert inInterceptor, CarrierVisitDivertApiExtensionResponse inResponse) {
    // A BizViolation from validation becomes a FAILED status instead of an exception; any other
    // exception still propagates to the caller.
    try {
      callExtension(inContext, inInterceptor, inResponse);
    } catch (BizViolation inBizViolation) {
      inResponse.setStatus(ExtensionResponseStatus.FAILED);
    }
  }

  @Override
  @Nullable
  protected IExtension getCodeExtension(CarrierVisitDivertExtenstionContext inContext, CarrierVisitDivertApiExtensionResponse inResponse) {
    return findExtensionByName(inContext, COMPLETE_CARRIER_VISIT_DIVERT_GROOVY, inResponse);
  }

  public void callExtension(CarrierVisitDivertExtenstionContext inContext, ICarrierVisitDivert inInterceptor, CarrierVisitDivertApiExtensionResponse inResponse) throws BizViolation {
    // The divert itself is not performed here; only validation is requested from the extension.
    inInterceptor.validateCarrierVisitDivert(inContext.getToFacility(), inContext.getCarrierVisit());
  }

  @NotNull
  @Override
  protected CarrierVisitDivertApiExtensionResponse createExtensionResponse() {
    return new CarrierVisitDivertApiExtensionResponse();
  }
}
