package com.talbero.extension.argo.handler;

import com.talbero.extension.handler.ICodeExtensionHandler;
import com.talbero.external.argo.ICarrierVisitDivert;

/**
 * Handler that runs the carrier visit divert extension.
 */
public interface ICarrierVisitDivertApiHandler
		extends ICodeExtensionHandler<CarrierVisitDivertExtenstionContext, ICarrierVisitDivert, CarrierVisitDivertApiExtensionResponse> {
}
