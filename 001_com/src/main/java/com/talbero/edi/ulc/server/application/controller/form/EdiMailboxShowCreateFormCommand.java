/*
 * Create form command for an EDI mailbox that may be tied to a known trading partner passed to the
 * constructor. When that key is set, execute makes the partner widget optional before running the
 * normal create, and the submitter writes the key into the field changes; without it the partner
 * comes from the widget. The submitter then creates an Inbox entity for direction R and an Outbox
 * entity otherwise, using the current ULC request context.
 */
package com.talbero.edi.ulc.server.application.controller.form;

import com.talbero.edi.EdiField;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.ulc.server.application.view.form.EdiMailboxMetafieldFormViewFactory;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;

public class EdiMailboxShowCreateFormCommand extends ShowCreateFormCommand {


	public EdiMailboxShowCreateFormCommand(String inFormId, Serializable inTradingPartnerGkey) {
		super(inFormId);
		_tradingPartnerGkey = inTradingPartnerGkey;
	}


	@Override
	protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
		// The factory receives true only when no partner key was given.
		return new EdiMailboxMetafieldFormViewFactory(inForm, inFormAction, _tradingPartnerGkey == null);
	}


	@Override
	protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, final IMetafieldFormView inMetafieldFormView) {
		CreateFormDataCommand.ICreateSubmitter createSubmitter = new CreateFormDataCommand.ICreateSubmitter() {
			@Override
			public BizResponse submit(String inEntityName, FieldChanges inChanges) {
				RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
				BizResponse response;
				UserContext userContext = requestContext.getUserContext();
				// Runs before requestCreate so the partner change is part of what gets created.
				addPartnerToFieldChange(inChanges, inMetafieldFormView);
				EdiMessageDirectionEnum mlbxDirection = (EdiMessageDirectionEnum) inChanges.getFieldChange(EdiField.EDIMLBX_DIRECTION).getNewValue();
				if (EdiMessageDirectionEnum.R.equals(mlbxDirection)) {
					response = CrudDelegate.requestCreate(userContext, "Inbox", null, inChanges);
				} else {
					response = CrudDelegate.requestCreate(userContext, "Outbox", null, inChanges);
				}
				return response;
			}
		};
		CreateFormDataCommand createCommand = new CreateFormDataCommand(inMetafieldFormView, inFormWindow) {

			@Override
			public void execute(String inEntityName) {
				// Done before super.execute, so the relaxed requirement is in place for the create
				// it runs.
				if (_tradingPartnerGkey != null) {
					IMetafieldForm form = inMetafieldFormView.getForm();
					IFormWidget partnerWidget = form.getFormWidget(EdiField.EDIMLBX_TRADING_PARTNER);
					partnerWidget.setRequired(false);
				}
				super.execute(inEntityName);
			}
		};
		createCommand.setSubmitter(createSubmitter);
		return createCommand;
	}

	private void addPartnerToFieldChange(FieldChanges inOutChanges, final IMetafieldFormView inMetafieldFormView) {
		if (_tradingPartnerGkey != null) {
			// A preset key overrides anything the user chose in the partner widget.
			inOutChanges.setFieldChange(EdiField.EDIMLBX_TRADING_PARTNER, _tradingPartnerGkey);
		} else {
			IMetafieldForm form = inMetafieldFormView.getForm();
			IFormWidget partnerWidget = form.getFormWidget(EdiField.EDIMLBX_TRADING_PARTNER);
			// Without a preset key the widget's current value is copied as is.
			inOutChanges.setFieldChange(EdiField.EDIMLBX_TRADING_PARTNER, partnerWidget.getValue());
		}
	}


	/**
	 * Set once in the constructor and read by the factory, execute and submit paths; the field has
	 * package-private access.
	 */
	Serializable _tradingPartnerGkey;
}
