/*
 * Extends the submit listener with separate create and update callbacks: the not-required
 * callbacks get only the form controller, while the failed and successful ones also get the
 * BizResponse.
 */
package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.presentation.ui.IFormController;

/**
 * Told of the outcome of a create or update form submission.
 */
public interface ICreateAndUpdateListener extends ISubmitFormListener {

	void createNotRequired(IFormController inSource);

	void createFailed(IFormController inSource, BizResponse inResponse);

	void createSuccessful(IFormController inSource, BizResponse inResponse);

	void updateNotRequired(IFormController inSource);

	void updateFailed(IFormController inSource, BizResponse inResponse);

	void updateSuccessful(IFormController inSource, BizResponse inResponse);
}
