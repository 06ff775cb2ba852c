package com.talbero.extension.edi.handler.business;

import com.talbero.extension.handler.AbstractExtensionResponse;

/**
 * Response of the EDI load interceptor extension: its status and messages.
 */
public class EdiLoadExtensionResponse extends AbstractExtensionResponse {
}
