/*
 * Runs a named code extension over REST. allowedToExecute admits the call only when the
 * CODE_EXTENSION_BY_REST_ENABLE setting is on for the user and the user holds the REST extension
 * privilege. executeApi hands the extension name and the PARM_ request parameters to the
 * simpleRequestExtensionHandler bean. It then either writes the extension's text straight to the
 * response or records messages in the ApiExecutionResponse. handleServiceError turns those
 * messages into an XML error document.
 */
package com.talbero.framework.web.service.apihandler;

import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.codeinjection.ISimpleRequestExtensionHandler;
import com.talbero.extension.handler.codeinjection.ParameterizedNamedExtensionContext;
import com.talbero.extension.handler.codeinjection.RequestExtensionResponse;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.security.FrameworkExtensionPrivs;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.web.service.security.SecurityServiceAuthorizationResponse;
import com.talbero.framework.web.service.util.XmlRequestUtils;

import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.springframework.web.util.WebUtils;

/**
 * class for implementing code extension via rest
 */
public class CodeExtensionApiServiceHandler extends AbstractApiRESTHandler {


    @NotNull
    @Override
    protected SecurityServiceAuthorizationResponse allowedToExecute(HttpServletRequest inRequest,
                                                                     HttpServletResponse inOutHttpServletResponse,
                                                                     UserContext inUserContext,
                                                                     String inApiName) {
        SecurityServiceAuthorizationResponse response = null;
        // The setting is tested before the privilege, so when it is off the user gets the
        // not-enabled error, carrying the API name and the setting's raw id, whatever their
        // privileges.
        if (FrameworkConfig.CODE_EXTENSION_BY_REST_ENABLE.isOn(inUserContext)) {
            if (FrameworkExtensionPrivs.EXTENSION_CODE_EXECUTION_VIA_REST.isAllowed(inUserContext)) {
                response = SecurityServiceAuthorizationResponse.createAuthorizationAllowed();
            } else {
                response = SecurityServiceAuthorizationResponse.createFailedAuthorization(
                        BizViolation.create(ExtensionPropertyKeys.ERROR_USER_NO_PRIVS_FOR_REST_API, null));
            }
        } else {
            response = SecurityServiceAuthorizationResponse.createFailedAuthorization(
                    BizViolation.create(ExtensionPropertyKeys.ERROR_REST_API_NOT_ENABLED, null, inApiName,
                            FrameworkConfig.CODE_EXTENSION_BY_REST_ENABLE.getConfigRawId()));
        }
        return response;
    }

    @Override
    public void handleServiceError(UserContext inContext, HttpServletResponse inOutHttpServletResponse, ApiExecutionResponse inExecutionResponse) throws ServletException {
        // Writes whatever messages the execution collected, including a denial reason appended by
        // processApi.
        writeError(inContext, inOutHttpServletResponse, inExecutionResponse.getMessages());
    }

    /**
     * Switches the content type from the text/plain default set in processApi to text/xml. It then
     * builds an empty response element holding a messages element and lets XmlRequestUtils fill
     * and write it.
     */
    protected void writeError(UserContext inContext, HttpServletResponse inOutHttpServletResponse, MessageCollector inCollector) {
    	// Default content type to 'text/xml'.
		inOutHttpServletResponse.setContentType("text/xml");
    	Element root = new Element("response");
		Element messages = new Element("messages");
		root.addContent(messages);
		XmlRequestUtils.writeError(inContext, inOutHttpServletResponse, root, messages, inCollector);
    }

    @Override
    protected void executeApi(HttpServletRequest inRequest,
                              HttpServletResponse inOutHttpServletResponse,
                              UserContext inUserContext,
                              String inApiName,
                              ApiExecutionResponse inResponse) {
        // A missing extensionname gives null, which is passed on to the extension context
        // unchanged.
        String extensionName = inRequest.getParameter("extensionname");
        // Spring strips the prefix from the keys, so PARM_count=3 arrives as count; a parameter
        // sent more than once arrives as a String array.
        Map<String, Object> parmMap = WebUtils.getParametersStartingWith(inRequest, "PARM_");
         try {
             ISimpleRequestExtensionHandler requestHandler = (ISimpleRequestExtensionHandler) PortalApplicationContext.getBean("simpleRequestExtensionHandler");
             ParameterizedNamedExtensionContext context = new ParameterizedNamedExtensionContext(extensionName, inUserContext, parmMap);
             RequestExtensionResponse extensionResponse = requestHandler.invoke(context);
             // On OK the extension's simple response text is sent as the body and no message is
             // added.
             if (extensionResponse.hasStatus(ExtensionResponseStatus.OK)) {
                 sendTextToResponse(extensionResponse.getSimpleResponse(), inOutHttpServletResponse);
             } else if (!extensionResponse.getMessageCollector().hasError()) {
                 inResponse.getMessages().appendMessage(BizFailure.create(ExtensionPropertyKeys.ERROR_CODE_EXTENSION_EXECUTION_FAILED, null, extensionResponse.getStatus().name()));
             } else {
                 // Otherwise the extension's own messages, errors included, are copied into the
                 // response.
                 MessageCollector messages = inResponse.getMessages();
                 MessageCollectorUtils.appendMessages(messages, extensionResponse.getMessageCollector());
             }

         } catch (Throwable t) {
             // Any throwable, including a write failure in sendTextToResponse, is rethrown as a
             // programming failure holding the stack trace. processApi then catches it, logs it
             // and gives the caller only its generic internal-error message, and no slow-call
             // warning is written.
             throw BizFailure.createProgrammingFailure("Code extension failed due to internal errors: " + CarinaUtils.getStackTrace(t));
         }
    }

   
    /**
     * {@inheritDoc}
     */
	@Override
    public String getTypeId() {
		return "codeextension";
	}
}
