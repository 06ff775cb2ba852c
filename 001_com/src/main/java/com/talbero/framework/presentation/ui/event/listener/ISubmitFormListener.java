/*
 * Declares three outcome callbacks, each given the submitting form controller: validation failure
 * carries a BizViolation, while submit failure and submit success carry the BizResponse.
 */
package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.util.BizViolation;

/**
 * Told of the outcome of a form submission.
 */
public interface ISubmitFormListener {

	void validationFailed(IFormController inSource, BizViolation inBizViolation);

	void submitFailed(IFormController inSource, BizResponse inResponse);

	void submitSuccessful(IFormController inSource, BizResponse inResponse);
}
