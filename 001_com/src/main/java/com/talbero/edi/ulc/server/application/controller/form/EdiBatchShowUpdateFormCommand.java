/*
 * Opens the update form for one EDI batch and adds a repost button to it, using a custom form view
 * factory that also sets a batch-specific layout. processPrimaryKey saves the incoming key in
 * _batchGkey, and the button's listener reads that field when clicked, so the key must be
 * processed before the user can press the button. configureView enables the button only when the
 * form's direction field holds EdiMessageDirectionEnum.R. A click posts the batch through
 * EdiDelegate under the current user context and then opens a progress dialog whose id is built
 * from the same key.
 */
package com.talbero.edi.ulc.server.application.controller.form;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.controller.form.EdiJobProgressViewController;
import com.talbero.edi.EdiField;
import com.talbero.edi.EdiLabelPropertyKeys;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.presentation.EdiDelegate;
import com.talbero.edi.ulc.server.application.view.form.EdiBatchLayoutStrategy;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.event.ActionEvent;

import java.io.Serializable;

public class EdiBatchShowUpdateFormCommand extends ShowUpdateFormCommand {

	public EdiBatchShowUpdateFormCommand(String inFormId) {
		super(inFormId);
	}

	@Override
	protected Serializable processPrimaryKey(Serializable inPrimaryKey) {
		Serializable primaryKey = super.processPrimaryKey(inPrimaryKey);
		// Keeps the key exactly as passed in, not the value the superclass returns, because the
		// repost listener sends this key to EdiDelegate and into the progress dialog id.
		_batchGkey = inPrimaryKey;
		return primaryKey;
	}

	@Override
	protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
		return new EdiBatchMetafieldFormViewFactory(inForm, inFormAction);
	}

	@Override
	protected void configureView(IMetafieldFormView inFormView) {
		super.configureView(inFormView);
		Object direction = inFormView.getForm().getFormWidget(EdiField.EDIBATCH_DIRECTION).getValue();
		// A null or any non-R direction leaves the button disabled, because equals is called on
		// the R constant.
		inFormView.getButton(ArgoUserActions.EDI_REPOST).setEnabled(EdiMessageDirectionEnum.R.equals(direction));
	}


	private class EdiBatchMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		EdiBatchMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		protected IMetafieldFormView createView() {
			IMetafieldFormView view = super.createView();
			ULCButton button = ViewHelper.createButton(EdiLabelPropertyKeys.LABEL_ACTION_POST, FrameworkIcons.UNKNOWN_FUNC_SUB_MOD_16x16_NORMAL);
			// Registered under EDI_REPOST so both configureView methods can later fetch the same
			// button by that action key.
			view.addButton(ArgoUserActions.EDI_REPOST, button, FrameworkUserActions.CANCEL);
			return view;
		}

		protected void configureView(IMetafieldFormView inView) {
			super.configureView(inView);
			final ULCButton button = inView.getButton(ArgoUserActions.EDI_REPOST);
			button.addActionListener(new AbstractCarinaActionListener() {
				protected void safeActionPerformed(final ActionEvent inEvent) {
					RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
					UserContext userContext = requestContext.getUserContext();
					EdiDelegate.postBatch(userContext, _batchGkey);
					// The dialog id is the fixed prefix plus the key's string form, so a key of 42
					// gives postEdiBatch42.
					EdiJobProgressViewController.showProgressDialog("postEdiBatch" + _batchGkey);
				}
			});
		}

		
		protected ILayoutStrategy createLayout() {
			return new EdiBatchLayoutStrategy();
		}
	}

	/**
	 * Set on each processPrimaryKey call and read at click time, so a later call changes which
	 * batch the button posts.
	 */
	private Serializable _batchGkey;


}
