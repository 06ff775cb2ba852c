/*
 * Runs a form submission command extension for one form at one submission stage. getCodeExtension
 * finds the command by the context's class name and the form-submission extension type, scoped to
 * the calling user, and createExtensionResponse gives a UI response with its own collector.
 * safeInvoke hands that collector to the command, then calls the method for the context's
 * interception point with the form id, entity id, keys, both field change sets and the parameter
 * map. The status is set to OK only after that method returns.
 */
package com.talbero.extension.handler.business.uiinterception.formsubmission;

import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.handler.business.uiinterception.UIExtensionResponse;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.external.framework.ui.EFormSubmissionCommand;
import com.talbero.framework.extension.FrameworkExtensionTypes;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class DefaultFormSubmissionHandler extends AbstractExtensionHandler<FormSubmissionExtensionContext, EFormSubmissionCommand, UIExtensionResponse> implements IFormSubmissionHandler {

    @Override
    protected void safeInvoke(FormSubmissionExtensionContext inContext, EFormSubmissionCommand inInterceptor, UIExtensionResponse inOutResponse) {

        // Set before dispatch so that messages raised by any stage land in this response's
        // collector.
        inInterceptor.setMessageCollector(inOutResponse.getMessageCollector());

        // The interception point must be set on the context beforehand; switching on a null enum
        // throws NullPointerException, and then no status is set.
        switch (inContext.getInterceptionPoint()) {
            case BEFORE_SUBMIT:
                LOGGER.info("Interception doBeforeSubmit called for " + inContext.getVariformId());
                inInterceptor.doBeforeSubmit(inContext.getVariformId(), inContext.getEntityId(), inContext.getGkeys(), inContext.getFieldChanges(), inContext.getNonDbFieldChanges(),inContext.getIParameters());
                break;

            case SUBMIT:
                LOGGER.info("Interception submit called for " + inContext.getVariformId());
                inInterceptor.submit(inContext.getVariformId(), inContext.getEntityId(), inContext.getGkeys(), inContext.getFieldChanges(), inContext.getNonDbFieldChanges(),inContext.getIParameters());
                break;

            case AFTER_SUBMIT:
                LOGGER.info("Interception doAfterSubmit called for " + inContext.getVariformId());
                inInterceptor.doAfterSubmit(inContext.getVariformId(), inContext.getEntityId(), inContext.getGkeys(), inContext.getFieldChanges(), inContext.getNonDbFieldChanges(),inContext.getIParameters());
                break;
            case CANCEL:
                LOGGER.info("Interception cancel called for " + inContext.getVariformId());
                inInterceptor.cancel(inContext.getVariformId(), inContext.getEntityId(), inContext.getGkeys(), inContext.getFieldChanges(), inContext.getNonDbFieldChanges(),inContext.getIParameters());
                break;
        }
        // Skipped if the stage method throws, since there is no try block here.
        inOutResponse.setStatus(ExtensionResponseStatus.OK);
    }

    @Override
    protected IExtension getCodeExtension(FormSubmissionExtensionContext inContext, UIExtensionResponse inOutResponse) {
        IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService = (IExtensionService) PortalApplicationContext.getBean("extensionService");
        String extensionName = inContext.getClassName();
        // The lookup gets a fresh collector of its own, separate from the response's collector
        // used during invocation.
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        // The user context scopes the search, so the same class name can resolve to different
        // extensions for different users.
        return extensionService.findEffectiveScopedCodeExtensionByNameAndType(inContext.getUserContext(), mc, extensionName, FrameworkExtensionTypes.FORM_SUBMISSION_INTERCEPTION, inOutResponse);
    }

    @NotNull
    @Override
    protected UIExtensionResponse createExtensionResponse() {
        return new UIExtensionResponse();
    }

    // --- Log4j category
    private static final Logger LOGGER = Logger.getLogger(DefaultFormSubmissionHandler.class);
}
