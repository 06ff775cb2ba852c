/*
 * Performs the SUBMIT interception by invoking the form-submission code extension named in the
 * attributes. It gathers the user action trigger, form action, field changes and ignored field
 * changes into a parameter map. It then builds a FormSubmissionExtensionContext from the current
 * request's user context, variform id, entity id and primary keys, and returns the extension's
 * messages in a new BizResponse. CustomButtonSubmitFormCommand uses this command by default and
 * treats a failed response as a validation error.
 */
package com.talbero.framework.presentation.ui.command;

import com.talbero.extension.handler.business.uiinterception.UIExtensionResponse;
import com.talbero.extension.handler.business.uiinterception.formsubmission.FormSubmissionExtensionContext;
import com.talbero.extension.handler.business.uiinterception.formsubmission.FormSubmissionInterceptionPointEnum;
import com.talbero.extension.handler.business.uiinterception.formsubmission.IFormSubmissionHandler;
import com.talbero.extension.presentation.IUIExtensionHelper;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.message.MessageCollectorUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * SubmitByCodeExtensionCommand is handler for code extension submit and can be extended to customize to have additional handling before and after
 * form submission is performed. If the code extension has the submit flow code defined, the submit flow code is called.
 */
public class SubmitByCodeExtensionCommand implements IDoSubmitCommand {

	/**
	 * @see com.talbero.framework.presentation.ui.command.IDoSubmitCommand#execute(java.util.Map, java.lang.String, java.io.Serializable, com.talbero.framework.portal.FieldChanges)
	 */
	@Override
	public BizResponse execute(Map<String, Object> inAttrs, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
		// A fresh response is used, so only this extension's messages reach the caller.
		BizResponse bizResponse = new BizResponse();
		IFormSubmissionHandler formSubmissionHandler = (IFormSubmissionHandler) PortalApplicationContext.getBean("formSubmissionHandler");
		// For example, a composite key passed as a two-element Serializable[] stays two elements,
		// while a single Long gkey becomes a one-element array.
		Serializable[] primaryKeys = (inEntityGkey instanceof Serializable[]) ? (Serializable[]) inEntityGkey : new Serializable[] {inEntityGkey};
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		IUIExtensionHelper extensionHelper = (IUIExtensionHelper) requestContext.getBean("UIExtensionHelper");
		// A capacity of 5 yields a table of 8 with a threshold of 6, so the five parameters fit
		// without a resize.
		Map<String, Object> params = new HashMap<>(5);
		params.put("parentWindow", extensionHelper.getParentWindow());
		params.put("userActionTrigger", inAttrs.get("userAction"));
		params.put("UIParamFormAction", inAttrs.get("formAction"));
		params.put("UIParamFieldChnages", inOutFieldChanges);
		params.put("UIParamIgnoredFieldChnages", inAttrs.get("ignoredFieldChanges"));
		// The extension is chosen by formSubmissionCodeExtensionName and the form by variformId.
		// Both are cast to String, so a value of any other type fails with a ClassCastException.
		FormSubmissionExtensionContext context = new FormSubmissionExtensionContext(PresentationContextUtils.getRequestContext().getUserContext(),
				(String) inAttrs.get("formSubmissionCodeExtensionName"), (String) inAttrs.get("variformId"), EntityIdFactory.valueOf(inEntityName), primaryKeys, params);
		context.setInterceptionPoint(FormSubmissionInterceptionPointEnum.SUBMIT);
		UIExtensionResponse response = formSubmissionHandler.invoke(context);
		MessageCollectorUtils.appendMessages(bizResponse, response.getMessageCollector());
		return bizResponse;
	}

	@Override
	public void dispose() {
		// do nothing
	}

	/**
	 * CustomButtonSubmitFormCommand uses this bean id to look up the command when no
	 * doSubmitCommand attribute is set.
	 */
	public static final String BEAN_ID = "submitByCodeExtensionCommand";
}
