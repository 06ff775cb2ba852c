/*
 * Submits a form from a custom button by delegating to an IDoSubmitCommand and reacting to the
 * BizResponse it returns. A failed response is handed to the validation-error handling. A
 * successful one is reported to the submit listener only when the closeWindow attribute is true.
 */
package com.talbero.framework.presentation.ui.command;

import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.event.listener.ISubmitFormListener;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * CustomButtonSubmitFormCommand is handler for custom button submit and can be extended to customize to have additional handling before and after
 * form submission is performed.
 */
public class CustomButtonSubmitFormCommand extends SubmitFormCommand {

	public CustomButtonSubmitFormCommand() {
		super();
	}

	public CustomButtonSubmitFormCommand(IFormController inFormController) {
		super(inFormController);
	}

	public CustomButtonSubmitFormCommand(FormController inMetafieldForm, ISubmitFormListener inSubmitFormListener) {
		super(inMetafieldForm, inSubmitFormListener);
	}

	@Override
	protected void processFieldChanges(String inEntityName, Serializable inEntityGkey,	FieldChanges inOutFieldChanges) {
		// A command supplied in the doSubmitCommand attribute takes precedence. Otherwise the
		// submitByCodeExtensionCommand bean is looked up from the current request context.
		IDoSubmitCommand doSubmitCommand = (IDoSubmitCommand) getAttribute("doSubmitCommand");
		if(doSubmitCommand==null) {
			doSubmitCommand = (IDoSubmitCommand) PresentationContextUtils.getRequestContext().getBean(SubmitByCodeExtensionCommand.BEAN_ID);
		}
		if(doSubmitCommand!=null) {
			BizResponse bizResponse = doSubmitCommand.execute(getAttributes(), inEntityName, inEntityGkey, inOutFieldChanges);
			if(bizResponse.hasRequestFailed()) {
				handleValidationError(bizResponse);
			} else {
				// The value is compared with Boolean.TRUE, so a null or false result skips the
				// listener and nothing further happens after a successful submit.
				if(Boolean.TRUE.equals(AttributeUtils.getAttributeAsBoolean(getAttribute("closeWindow")))) {
					getSubmitFormListener().submitSuccessful(getFormController(), bizResponse);
				}
			}
		}else {
			// This branch is reached only when neither the attribute nor the bean lookup produced
			// a command, so the submit is skipped and only logged.
			LOGGER.error(" The bean (name="+SubmitByCodeExtensionCommand.BEAN_ID+") has not been defined in the application");
		}
	}
	
	public static final String BEAN_ID = "customButtonSubmitFormCommand";
 	
	private static final Logger LOGGER = Logger.getLogger(CustomButtonSubmitFormCommand.class);

}
