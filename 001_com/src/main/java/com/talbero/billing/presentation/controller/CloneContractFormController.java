/*
 * Controls a clone-contract form whose OK button sends the current field changes, the chosen
 * effective date and the gkeys of the source contracts to the bilCloneContract request, then
 * closes the window. configure keeps the execute button enabled and relabels it, and
 * addSaveButtonListener replaces the normal save with the clone request.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CloneContractFormController extends FormController {

	@Override
	protected void configure() {
		super.configure();

		CarinaButton saveButton = this.getButton(FrameworkUserActions.EXECUTE);
		if (saveButton != null) {
			// The button-enabler attribute is set to FALSE, and the button is enabled at once, so
			// OK can be pressed before any field is edited.
			setAttribute("attachExecuteButtonEnabler", Boolean.FALSE);
			saveButton.setEnabled(true);
			saveButton.setLabelPropertyKey(FrameworkLabelPropertyKeys.LABEL_ACTION_OK);
		}
	}

	@Override
	protected void addSaveButtonListener(CarinaButton inSaveButton) {
		inSaveButton.addListener(new AbstractCarinaEventListener() {
			@Override
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				try {
					BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
					Date effectiveDate = null;
					ICarinaWidget effectiveDateWidget = getFormWidget(BillingBizMetafield.CONTRACT_EFFECTIVE_DATE);
					// With no effective date field, or no value in it, the request carries a null
					// effective date.
					effectiveDate = effectiveDateWidget == null ? null : (Date) effectiveDateWidget.getValue();
					req.setParameter(BillingBizMetafield.CONTRACT_EFFECTIVE_DATE.getFieldId(), effectiveDate);
					// gkeys of the entities to clone from
					List<Serializable> source = (List<Serializable>)getAttribute("source");
					// The source gkeys come from the "source" form attribute.
					// getFieldChanges(true) validates the form, so a violation, or a missing
					// attribute, is raised inside the try block.
					CrudOperation crud = new CrudOperation(null, 2, getEntityName(), getFieldChanges(true), source.toArray(new Serializable[source.size()]));
					req.addCrudOperation(crud);
					BizResponse response = CrudDelegate.executeBizRequest(req, "bilCloneContract");
					// Severe messages from the response are shown, but the window still closes
					// after a normal response.
					FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.SEVERE,
							FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE,
							FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
				} catch (Exception e) {
					// Any exception is rethrown as a BizFailure, which leaves before the window is
					// hidden, so the form stays open when the request cannot be made.
					throw BizFailure.wrap(e);
				}
				//close the form window
				getFormUiProcessor().hideWindow(CloneContractFormController.this);
			}
		});
	}
}
