/*
 * Binds the generic code-extension handler to form submission contexts, form submission commands
 * and UI responses, and fixes its bean identifier string.
 */
package com.talbero.extension.handler.business.uiinterception.formsubmission;

import com.talbero.extension.handler.ICodeExtensionHandler;
import com.talbero.extension.handler.business.uiinterception.UIExtensionResponse;
import com.talbero.external.framework.ui.EFormSubmissionCommand;

public interface IFormSubmissionHandler extends ICodeExtensionHandler<FormSubmissionExtensionContext, EFormSubmissionCommand, UIExtensionResponse> {
    String BEAN_ID = "formSubmissionHandler";
}
