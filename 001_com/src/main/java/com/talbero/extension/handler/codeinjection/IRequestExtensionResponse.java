/*
 * Response contract for request extensions, adding a plain string result to the base extension
 * response and restating its message collector.
 */
package com.talbero.extension.handler.codeinjection;

import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.framework.util.message.MessageCollector;

public interface IRequestExtensionResponse extends IExtensionResponse {

    String getSimpleResponse();

    @Override
    MessageCollector getMessageCollector();
}
