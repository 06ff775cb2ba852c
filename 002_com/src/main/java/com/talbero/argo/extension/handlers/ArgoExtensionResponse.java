package com.talbero.argo.extension.handlers;

import com.talbero.extension.handler.AbstractExtensionResponse;

/**
 * Contains the handler response.
 */
public class ArgoExtensionResponse extends AbstractExtensionResponse {
}
