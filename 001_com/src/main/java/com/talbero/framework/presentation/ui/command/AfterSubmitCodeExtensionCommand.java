/*
 * Runs after a form submission and reports the outcome to the named form-submission code extension
 * at the AFTER_SUBMIT interception point. It builds a parameter map from the form attributes, the
 * field changes and the submit result. It then wraps that map in an extension context with the
 * user context, extension name, variform id, entity id and primary keys, and invokes the
 * formSubmissionHandler bean. Messages returned by the extension are appended to the incoming
 * BizResponse, so the caller sees them next to the submit's own messages.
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
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.message.MessageCollectorUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AfterSubmitCodeExtensionCommand implements IDoAfterSubmitCommand {

	/**
	 * @see com.talbero.framework.presentation.ui.command.IDoAfterSubmitCommand#execute(com.talbero.framework.portal.BizResponse, java.util.Map, java.lang.String, java.io.Serializable, com.talbero.framework.portal.FieldChanges)
	 */
	@Override
	public void execute(BizResponse inOutBizResponse, Map<String, Object> inAttrs, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
		IFormSubmissionHandler formSubmissionHandler = (IFormSubmissionHandler) PortalApplicationContext.getBean("formSubmissionHandler");
		// A gkey that is already a Serializable[] is used as is for composite keys. A single key,
		// including null, is wrapped in a one-element array.
		Serializable[] primaryKeys = (inEntityGkey instanceof Serializable[]) ? (Serializable[]) inEntityGkey : new Serializable[] {inEntityGkey};
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		IUIExtensionHelper extensionHelper = (IUIExtensionHelper) requestContext.getBean("UIExtensionHelper");
		Map<String, Object> params = new HashMap<>(7);
		params.put("parentWindow", extensionHelper.getParentWindow());
		params.put("userActionTrigger", inAttrs.get("userAction"));
		params.put("UIParamFormAction", inAttrs.get("formAction"));
		params.put("UIParamFieldChnages", inOutFieldChanges);
		params.put("UIParamIgnoredFieldChnages", inAttrs.get("ignoredFieldChanges"));
		// The extension sees Success or Failure based on the response state before its own
		// messages are appended to it.
		if (!inOutBizResponse.hasRequestFailed()) {
			params.put("UIParamSubmitResult", "Success");
		} else {
			params.put("UIParamSubmitResult", "Failure");
		}
    	// The created key is added only for a successful CREATE. For example, a failed CREATE or
    	// any other form action leaves UIParamCreatedPrimaryKey absent from the map.
    	if(FormAction.CREATE.equals(inAttrs.get("formAction")) && !inOutBizResponse.hasRequestFailed()) {
    		params.put("UIParamCreatedPrimaryKey", inOutBizResponse.getCreatedPrimaryKey());
    	}
		
		FormSubmissionExtensionContext context = new FormSubmissionExtensionContext(PresentationContextUtils.getRequestContext().getUserContext(), (String) inAttrs.get("formSubmissionCodeExtensionName"),
				(String) inAttrs.get("variformId"), EntityIdFactory.valueOf(inEntityName), primaryKeys, params);
		context.setInterceptionPoint(FormSubmissionInterceptionPointEnum.AFTER_SUBMIT);
		UIExtensionResponse response = formSubmissionHandler.invoke(context);
		MessageCollectorUtils.appendMessages(inOutBizResponse, response.getMessageCollector());
	}

	/**
	 * @see com.talbero.framework.presentation.ui.command.IDoAfterSubmitCommand#dispose()
	 */
	@Override
	public void dispose() {
		// do nothing
	}

	public static final String BEAN_ID = "afterSubmitCodeExtensionCommand";
}
