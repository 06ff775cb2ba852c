/*
 * Table controller whose create command runs one extra server step after an insert. It keeps the
 * default create form but replaces the data command, so that after the base updateModels has
 * refreshed the models, a business request named argPostProcessOperatorInsert is executed with the
 * current user's context.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;

public class OperatorTableViewController extends ArgoDefaultVariformTableViewController {

	public OperatorTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	@Override
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {

			@Override
			protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
				return new CreateFormDataCommand(inMetafieldFormView, inFormWindow) {

					@Override
					protected void updateModels(BizResponse inBizResponse, String inEntityName, Serializable[] inCreatedKeys, FieldChanges inChanges) {
						// Base update runs first, so the models already reflect the new row before
						// the follow-up request is issued.
						super.updateModels(inBizResponse, inEntityName, inCreatedKeys, inChanges);
						// Runs only when exactly one key came back; a null array, no keys or
						// several keys skip the follow-up. The request carries only the user
						// context, not the created key.
						if (inCreatedKeys != null && inCreatedKeys.length == 1) {
							UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
							BizRequest req = new BizRequest(ulcRequestContext.getUserContext());
							CrudDelegate.executeBizRequest(req, "argPostProcessOperatorInsert");
						}
					}
				};
			}
		};
	}
}
