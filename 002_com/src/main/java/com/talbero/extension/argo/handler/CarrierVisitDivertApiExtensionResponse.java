package com.talbero.extension.argo.handler;

import com.talbero.extension.handler.AbstractExtensionResponse;

/**
 * Response of the carrier visit divert extension: its status and messages.
 */
public class CarrierVisitDivertApiExtensionResponse extends AbstractExtensionResponse {
}
