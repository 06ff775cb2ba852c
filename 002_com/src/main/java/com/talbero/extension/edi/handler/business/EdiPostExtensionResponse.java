package com.talbero.extension.edi.handler.business;

import com.talbero.extension.handler.AbstractExtensionResponse;

/**
 * Response of the EDI post interceptor extension: its status and messages.
 */
public class EdiPostExtensionResponse extends AbstractExtensionResponse {
}
