/*
 * Calls the named form-submission code extension at the BEFORE_SUBMIT interception point and
 * returns its messages in a new BizResponse. The parameter map carries the parent window, user
 * action, form action, field changes and ignored field changes, but no submit result or created
 * key. The field changes object itself is put in the map, not a copy, so the extension works on
 * the same instance the caller holds.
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

public class BeforeSubmitCodeExtensionCommand implements IDoBeforeSubmitCommand {

	/**
	 * @see IDoBeforeSubmitCommand#execute(Map, String, Serializable, FieldChanges)
	 */
	@Override
	public BizResponse execute(Map<String, Object> inAttrs, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
		// The returned response holds only the extension's messages, and the caller inspects it to
		// learn whether the extension reported a failure.
		BizResponse bizResponse = new BizResponse();
		IFormSubmissionHandler formSubmissionHandler = (IFormSubmissionHandler) PortalApplicationContext.getBean("formSubmissionHandler");
		// A composite key given as Serializable[] is kept as is, while a single key, null
		// included, becomes a one-element array.
		Serializable[] primaryKeys = (inEntityGkey instanceof Serializable[]) ? (Serializable[]) inEntityGkey : new Serializable[] {inEntityGkey};
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		IUIExtensionHelper extensionHelper = (IUIExtensionHelper) requestContext.getBean("UIExtensionHelper");
		// A capacity of 5 is rounded up to a table of 8 with a threshold of 6, so the five entries
		// below fit without resizing.
		Map<String, Object> params = new HashMap<>(5);
		params.put("parentWindow", extensionHelper.getParentWindow());
		params.put("userActionTrigger", inAttrs.get("userAction"));
		params.put("UIParamFormAction", inAttrs.get("formAction"));
		params.put("UIParamFieldChnages", inOutFieldChanges);
		params.put("UIParamIgnoredFieldChnages", inAttrs.get("ignoredFieldChanges"));
		FormSubmissionExtensionContext context = new FormSubmissionExtensionContext(PresentationContextUtils.getRequestContext().getUserContext(), (String) inAttrs.get("formSubmissionCodeExtensionName"), (String) inAttrs.get("variformId"), EntityIdFactory.valueOf(inEntityName), primaryKeys, params);
		context.setInterceptionPoint(FormSubmissionInterceptionPointEnum.BEFORE_SUBMIT);
		UIExtensionResponse response = formSubmissionHandler.invoke(context);
		MessageCollectorUtils.appendMessages(bizResponse, response.getMessageCollector());
		return bizResponse;
	}

	/**
	 * @see IDoBeforeSubmitCommand#dispose()
	 */
	@Override
	public void dispose() {
		// do nothing
	}

	public static final String BEAN_ID = "beforeSubmitCodeExtensionCommand";
}
