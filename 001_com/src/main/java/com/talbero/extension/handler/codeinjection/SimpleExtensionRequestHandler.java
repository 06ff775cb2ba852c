/*
 * Runs a simple read request extension that is found by the context's extension name, and stores
 * the string it returns on the response. Exceptions that carry messages are folded into the
 * extension's own messages. All of those messages are then copied into the response's collector,
 * and the final status depends on whether that collector holds an error. Any other exception is
 * rethrown.
 */
package com.talbero.extension.handler.codeinjection;

import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.external.framework.request.ESimpleReadRequest;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.IMessageCollectorHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;

import org.jetbrains.annotations.NotNull;

public class SimpleExtensionRequestHandler
        extends AbstractExtensionHandler<ParameterizedNamedExtensionContext, ESimpleReadRequest, RequestExtensionResponse>
        implements ISimpleRequestExtensionHandler {

    @Override
    protected void safeInvoke(ParameterizedNamedExtensionContext inContext,
                                   ESimpleReadRequest inInterceptor,
                                   RequestExtensionResponse inOutResponse) {

            try {
               // The extension receives the user context and the context's parameter map, which is
               // empty rather than null.
               String response = inInterceptor.execute(inContext.getUserContext(), inContext.getParameters());
               inOutResponse.setSimpleResponse(response);
            } catch (Exception e) {
                // FAILED is set immediately, but the status is set again after the merge below. If
                // the caught exception contributes only non-error messages, the response ends up
                // OK.
                inOutResponse.setStatus(ExtensionResponseStatus.FAILED);
                if (e instanceof IMessageCollectorHolder) {
                    MessageCollector messageCollector = ((IMessageCollectorHolder) e).getMessages();
                    MessageCollectorUtils.appendMessages(inInterceptor.getMessages(), messageCollector);
                } else if (e instanceof UserMessage) {
                    inInterceptor.getMessages().appendMessage((UserMessage) e);
                } else {
                    // Exceptions carrying no messages propagate, which skips the merge and status
                    // steps below.
                    throw e;
                }
            }
            // Messages on the extension, including any taken from a caught exception, are appended
            // to the response's collector. The status is then decided from that collector alone.
            MessageCollector messageCollector = inOutResponse.getMessageCollector();
            MessageCollectorUtils.appendMessages(messageCollector, inInterceptor.getMessages());
            if (messageCollector.hasError()) {
                inOutResponse.setStatus(ExtensionResponseStatus.FAILED);
            } else {
                inOutResponse.setStatus(ExtensionResponseStatus.OK);
            }
     }


    @Override
    protected IExtension getCodeExtension(ParameterizedNamedExtensionContext inContext, RequestExtensionResponse inResponse) {

          // The lookup goes through the base class helper, using the name stored in the context.
          return findExtensionByName(inContext, inContext.getExtensionName(), inResponse);
    }

   @NotNull
   @Override
    protected RequestExtensionResponse createExtensionResponse() {
        return new RequestExtensionResponse();
    }
}
