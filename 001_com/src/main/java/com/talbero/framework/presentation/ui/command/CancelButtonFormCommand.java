/*
 * Cancel-button variant of the submit command whose field-change step only notifies a code
 * extension, and only when one is named in the formSubmissionCodeExtensionName attribute, at the
 * CANCEL interception point. Field changes are taken from the form controller without validation,
 * so values are collected even when they would fail validation. The parameters match those built
 * by the submit-time extension commands, but they are read from this command's own attributes
 * rather than from a passed-in map.
 */
package com.talbero.framework.presentation.ui.command;

import com.talbero.extension.handler.business.uiinterception.UIExtensionResponse;
import com.talbero.extension.handler.business.uiinterception.formsubmission.FormSubmissionExtensionContext;
import com.talbero.extension.handler.business.uiinterception.formsubmission.FormSubmissionInterceptionPointEnum;
import com.talbero.extension.handler.business.uiinterception.formsubmission.IFormSubmissionHandler;
import com.talbero.extension.presentation.IUIExtensionHelper;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.event.listener.ISubmitFormListener;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class CancelButtonFormCommand extends SubmitFormCommand {

	public CancelButtonFormCommand() {
		super();
	}

	public CancelButtonFormCommand(IFormController inFormController) {
		super(inFormController);
	}

	public CancelButtonFormCommand(FormController inMetafieldForm, ISubmitFormListener inSubmitFormListener) {
		super(inMetafieldForm, inSubmitFormListener);
	}

	@Override
	protected void processFieldChanges(String inEntityName, Serializable inEntityGkey,	FieldChanges inOutFieldChanges) {
		// Without an extension name this step does nothing at all.
		if(getAttribute("formSubmissionCodeExtensionName")!=null) {
			IFormSubmissionHandler formSubmissionHandler = (IFormSubmissionHandler) PortalApplicationContext.getBean("formSubmissionHandler");
			// A Serializable[] gkey is used as is. Any other gkey, including null, is wrapped in a
			// one-element array.
			Serializable[] primaryKeys = (inEntityGkey instanceof Serializable[]) ? (Serializable[]) inEntityGkey : new Serializable[] {inEntityGkey};
			RequestContext requestContext = PresentationContextUtils.getRequestContext();
			IUIExtensionHelper extensionHelper = (IUIExtensionHelper) requestContext.getBean("UIExtensionHelper");
			// A capacity of 5 gives a table of 8 with a threshold of 6, enough for the five
			// parameters without resizing.
			Map<String, Object> params = new HashMap<>(5);
			params.put("parentWindow", extensionHelper.getParentWindow());
			params.put("userActionTrigger", getAttribute("userAction"));
			params.put("UIParamFormAction", getAttribute("formAction"));
			params.put("UIParamFieldChnages", inOutFieldChanges);
			params.put("UIParamIgnoredFieldChnages", getAttribute("ignoredFieldChanges"));
			FormSubmissionExtensionContext context = new FormSubmissionExtensionContext(PresentationContextUtils.getRequestContext().getUserContext(),
					(String) getAttribute("formSubmissionCodeExtensionName"), (String) getAttribute("variformId"), EntityIdFactory.valueOf(inEntityName), primaryKeys, params);
			// The CANCEL interception point is what lets the handler tell this call apart from a
			// submit of the same extension.
			context.setInterceptionPoint(FormSubmissionInterceptionPointEnum.CANCEL);
			UIExtensionResponse response = formSubmissionHandler.invoke(context);	
		}
	}

	@Override
	protected FieldChanges getFieldChanges() throws BizViolation {
		// Passing false skips validation, so entries that would fail validation are still
		// gathered.
		FieldChanges fieldChanges = getFormController().getFieldChanges(false);
		return fieldChanges;
	}
	
	public static final String BEAN_ID = "cancelButtonFormCommand";
 	
	private static final Logger LOGGER = Logger.getLogger(CancelButtonFormCommand.class);

}
