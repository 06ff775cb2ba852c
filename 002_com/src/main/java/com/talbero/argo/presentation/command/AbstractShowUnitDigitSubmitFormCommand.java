/*
 * Checks form data, sends the form's field changes to the posting logic API named at construction,
 * and reports results on the form controller. execute calls getFieldChanges first. If that throws
 * a BizViolation, it shows the translated message, focuses the offending field and stops;
 * otherwise it hands over to the superclass execute. submit builds a request from the current user
 * context, lets subclasses add to it through augmentRequest, adds one CRUD operation, and runs the
 * request through CrudDelegate. It passes the response to the subclass's handleResponse before
 * returning it. Helpers turn messages into newline-joined text and find the first field-bound
 * message to focus.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.presentation.controller.AbstractShowUnitDigitsFormController;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractShowUnitDigitSubmitFormCommand extends SubmitFormCommand {

	/**
	 * Leaves the posting logic API name null, so submit passes null to
	 * CrudDelegate.executeBizRequest.
	 */
	public AbstractShowUnitDigitSubmitFormCommand(IFormController inFormController) {
		super(inFormController);
	}

	public AbstractShowUnitDigitSubmitFormCommand(IFormController inFormController, String inPostingLogicApiName) {
		super(inFormController);
		_postingLogicApiName = inPostingLogicApiName;
	}

	/**
	 * The cast means the controller given at construction must be an
	 * AbstractShowUnitDigitsFormController, or every message and focus call here throws
	 * ClassCastException.
	 */
	@Override
	public AbstractShowUnitDigitsFormController getFormController() {
		return (AbstractShowUnitDigitsFormController) super.getFormController();
	}

	/**
	 * Receives every response from submit before submit returns it, so subclasses act on the
	 * result first.
	 */
	protected abstract void handleResponse(BizResponse inResponse);

	/**
	 * A response not marked as failed leaves the form untouched; a failed one shows all translated
	 * messages and focuses the field of the first field-bound message.
	 */
	protected void handleApplicationError(BizResponse inResponse) {
		if (inResponse.hasRequestFailed()) {
			String errMsg = extractErrorMessage(inResponse);
			setErrorMsg(errMsg);

			MetafieldId failedFieldId = extractFailedField(inResponse);
			focusOnField(failedFieldId);
		}
	}

	protected void handleValidationError(BizResponse inResponse) {
		if (inResponse.hasRequestFailed()) {
			String errMsg = extractErrorMessage(inResponse);
			setErrorMsg(errMsg);

			MetafieldId failedFieldId = extractFailedField(inResponse);
			focusOnField(failedFieldId);
		}
	}

	@Override
	public void execute(Map<String, Object> inAttributes) {
		// The result of getFieldChanges is dropped: the call only validates the form data, and a
		// BizViolation stops execution before anything is sent.
		try {
			getFieldChanges();
		} catch (BizViolation bizViolation) {
			handleFormDataErrors(bizViolation);
			return;
		}
		super.execute(inAttributes);
	}

	@Override
	@NotNull
	public BizResponse submit(String inEntityName, Serializable inEntityGkey,
							  FieldChanges inOutFieldChanges) {
		UserContext userContext = FrameworkPresentationUtils.getUserContext();
		BizRequest request = new BizRequest(userContext);
		// augmentRequest runs before the CRUD operation is added, so anything a subclass puts in
		// the request is already there when the operation joins it.
		augmentRequest(request);

		// inEntityGkey is not used; the single operation carries only the entity name and the
		// field changes.
		CrudOperation crudOperation = new CrudOperation(null, 1, inEntityName, inOutFieldChanges, null);
		request.addCrudOperation(crudOperation);

		BizResponse response = CrudDelegate.executeBizRequest(request, _postingLogicApiName);
		handleResponse(response);
		return response;
	}

	/*handle data error before submitting */
	protected void handleFormDataErrors(BizViolation inBv) {
		// Runs before any request exists, using the violation itself instead of a response's
		// message list.
		setErrorMsg(extractErrorMessage(inBv));
		focusOnField(inBv.getMetafieldId());
	}

	/**
	 * Set values in request. By default, nothing is added to the request.
	 *
	 * @param inBizRequest transaction to be requested
	 */
	protected void augmentRequest(BizRequest inBizRequest) { /*empty imp*/}

	public void setSuccessMsg(@Nullable String inSuccessMsg) {
		getFormController().setSuccessMsg(inSuccessMsg);
	}

	/**
	 * Chooses the translation overload by parameters: a null or empty array translates the key
	 * alone, so setSuccessMsg(key) comes through here with null.
	 */
	public void setSuccessMsg(@Nullable PropertyKey inKey, @Nullable Object[] inParms) {
		String msg = (inParms != null && inParms.length > 0) ? FrameworkPresentationUtils.getTranslation(inKey, inParms) : FrameworkPresentationUtils.getTranslation(inKey);
		setSuccessMsg(msg);
	}

	public void setSuccessMsg(@Nullable PropertyKey inKey) {
		setSuccessMsg(inKey, null);
	}

	@Nullable
	public String extractErrorMessage(BizResponse inResponse) {
		// getMessages returns a raw List; each entry is treated as a UserMessage by the list
		// overload.
		List messageList = inResponse.getMessages();
		return extractErrorMessage(messageList);
	}

	@Nullable
	public String extractErrorMessage(List<UserMessage> inMessageList) {
		// Without a request context, or with a null or empty list, the result is an empty string,
		// not null. Each message ends with a newline, so two messages "A" and "B" give "A\nB\n".
		RequestContext context = PresentationContextUtils.getRequestContext();
		StringBuilder sb = new StringBuilder();

		if (context != null && inMessageList != null && !inMessageList.isEmpty()) {
			for (UserMessage um : inMessageList) {
				if ((um instanceof MetafieldUserMessage)) {
					sb.append(MetafieldPresentationUtils.translateMessage((MetafieldUserMessage) um, context)).append("\n");
				} else {
					sb.append(context.getMessageTranslator().getMessage(um.getMessageKey(), um.getParms())).append("\n");
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Does nothing when the controller returns no widget for the id.
	 */
	public void focusOnField(MetafieldId inFieldId) {
		ICarinaWidget formWidget = getFormController().getFormWidget(inFieldId);
		if (formWidget != null) {
			formWidget.requestFocus();
		}
	}

	/**
	 * Returns the metafield of the first MetafieldUserMessage, or null when there is none; each
	 * entry is cast to UserMessage along the way.
	 */
	public MetafieldId extractFailedField(BizResponse inResponse) {
		List messageList = inResponse.getMessages();
        for (Object aMessageList : messageList) {
            UserMessage um = (UserMessage) aMessageList;
            if (um instanceof MetafieldUserMessage) {
                return ((MetafieldUserMessage) um).getMetafieldId();
            }
        }
		return null;
	}

	public void setErrorMsg(@Nullable String inMsg) {
		getFormController().setErrorMsg(inMsg);
	}

	/**
	 * Returns null for a null violation. Unlike the list overload it appends no newline, and it
	 * uses the request context only for field-bound violations.
	 */
	public String extractErrorMessage(BizViolation inViolation) {
		String translatedMsg = null;
		RequestContext requestContext = PresentationContextUtils.getRequestContext();

		if (inViolation != null) {
			if (inViolation instanceof MetafieldUserMessage) {
				translatedMsg = MetafieldPresentationUtils.translateMessage(inViolation, requestContext);
			} else {
				translatedMsg = FrameworkPresentationUtils.getTranslation(inViolation.getMessageKey(), inViolation.getParms());
			}
		}
		return translatedMsg;
	}

	/**
	 * Sent with every request built in submit; only the two-argument constructor sets it.
	 */
	private String _postingLogicApiName;
}
