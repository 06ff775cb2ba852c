/*
 * Handler contract for simple read requests: a named, parameterized context runs an
 * ESimpleReadRequest extension and yields a response carrying a string result.
 */
package com.talbero.extension.handler.codeinjection;

import com.talbero.extension.handler.ICodeExtensionHandler;
import com.talbero.external.framework.request.ESimpleReadRequest;

public interface ISimpleRequestExtensionHandler
        extends ICodeExtensionHandler<ParameterizedNamedExtensionContext, ESimpleReadRequest, RequestExtensionResponse> {

    public static final String BEAN_ID = "simpleRequestExtensionHandler";
}
