/*
 * Runs a storage inquiry: a first dialog collects an equipment id and a proposed paid-through day,
 * a business request asks the server for the storage amount owed, and a second dialog shows the
 * returned details. The OK listener passes both widget values to getStorageAmount. That method
 * takes the user context from the current ULC request context, sends the request, and then either
 * opens the details dialog or throws a failure built from the response messages.
 */
package com.talbero.billing.ulc.server.application.controller.form;

import com.talbero.argo.ArgoExtractField;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.ulc.server.application.view.StorageInquiryFormView;
import com.talbero.billing.ulc.server.application.view.form.StorageInquiryDetailsFromView;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.UserMessage;
import com.solvozo.base.application.event.ActionEvent;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class StorageInquiryFormCommand implements ICommand {

	@Override
	public void execute() {
		final StorageInquiryFormView view = new StorageInquiryFormView();

		final ULCCarinaDialog dialog = ViewHelper.createDialog(ControllerHelper.getMainFrame(), view.getComponent(), BillingPropertyKeys.STORAGE_INQUIRY_TITLE,
				true);

		// Close only hides the dialog; no request is sent.
		view.getCloseButton().addActionListener(new AbstractCarinaActionListener() {
			@Override
			protected void safeActionPerformed(ActionEvent inEvent) {
				dialog.setVisible(false);
			}
		});

		view.getOkButton().addActionListener(new AbstractCarinaActionListener() {
			@Override
			protected void safeActionPerformed(ActionEvent inEvent) {
				// The request is made only when both widgets exist, and the dialog is hidden
				// afterwards in either case. Because hiding comes after the call, a failure thrown
				// by the call skips the hiding.
				if (view.getEquipIdWidget() != null && view.getProposedPaidThruDay() != null) {
					getStorageAmount((String) (view.getEquipIdWidget()).getValue(), (Date) view.getProposedPaidThruDay().getValue());
				}
				dialog.setVisible(false);
			}
		});

		dialog.setVisible(true);
	}

	private void getStorageAmount(String inCtrId, Date inProposedPaidThruDay) {
		BizRequest req = new BizRequest(getUserContext());
		req.setParameter(ArgoExtractField.BEXU_EQ_ID.getFieldId(), inCtrId);
		req.setParameter(ArgoExtractField.BEXU_PAID_THRU_DAY.getFieldId(), inProposedPaidThruDay);
		BizResponse response = CrudDelegate.executeBizRequest(req, "bilGetStorageAmountOwed");
		// A null return value sends control to the message branch, while an empty map shows
		// nothing.
		HashMap map = (HashMap) response.getReturnValue();
		if (map != null) {
			if (map.size() > 0) {
				Set itmes = (Set) map.get(BillingField.INVOICE_INVOICE_ITEMS);
				// The id and date are added to the returned map so the details view receives them
				// alongside the server's values. The details dialog opens only when the invoice
				// item set is non-empty.
				map.put(ArgoExtractField.BEXU_EQ_ID, inCtrId);
				map.put(BillingGuiMetafield.PROPOSED_PAID_THRU_DATE, inProposedPaidThruDay);
				if (itmes.size() > 0) {
					showStorageInquiryDetails(map);
				}
			}
		} else {
			List msgList = response.getMessages();
			BizFailure bf = null;
			// Each message becomes a BizFailure built with the previous one. For messages A then
			// B, the thrown failure is B's, carrying A's.
			for (int i = 0; i < msgList.size(); i++) {
				UserMessage message = (UserMessage) msgList.get(i);
				bf = new BizFailure(message.getMessageKey(), bf, message.getParms());
			}
			throw bf;
		}
	}

	private static void showStorageInquiryDetails(HashMap inMap) {
		final StorageInquiryDetailsFromView view = new StorageInquiryDetailsFromView(inMap);

		final ULCCarinaDialog detailDialog = ViewHelper.createDialog(ControllerHelper.getMainFrame(), view.getComponent(),
				BillingPropertyKeys.STORAGE_INQUIRY_DETAILS_TITLE, true);

		view.getCloseButton().addActionListener(new AbstractCarinaActionListener() {
			@Override
			protected void safeActionPerformed(ActionEvent inEvent) {
				detailDialog.setVisible(false);
			}
		});

		detailDialog.setVisible(true);
	}

	/**
	 * The context is resolved on each call from the current ULC request context rather than kept
	 * in a field.
	 */
	protected final UserContext getUserContext() {
		UlcRequestContext requestContext = getRequestContext();
		return requestContext.getUserContext();
	}

	protected final static UlcRequestContext getRequestContext() {
		return UlcRequestContextFactory.currentUlcRequestContext();
	}
}
