/*
 * Lets users share yard blocks with the master yard supplement that this child table belongs to,
 * and undo that sharing. Security narrows create and delete by the user's scope depth. Creation
 * and deletion do not use plain CRUD on the entity. Each one sends a business request carrying the
 * master primary key to a named server operation: "argShareYardBlock" to share and
 * "argUndoShareYardBlock" to undo.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoField;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.DeleteFormDataCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.widget.DefaultVariformChildTableViewController;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;

public class YrdBlkSharedYardTableViewController extends DefaultVariformChildTableViewController {

	public YrdBlkSharedYardTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	/**
	 * CREATE and DELETE are refused outright when the user's scope depth is SCOPE_LEVEL_2 or
	 * deeper. At shallower depths, and for every other action at any depth, the decision is left
	 * to the inherited security check.
	 */
	@Override
	protected boolean isGrantedBySecurity(UserAction inAction) {
		boolean isActionOtherThanView = FrameworkUserActions.CREATE.equals(inAction) || FrameworkUserActions.DELETE.equals(inAction);
		ScopeCoordinates scope = getUserContext().getScopeCoordinate();
		int scopeDepth = scope.getDepth();
		boolean scopeNotAtComplexLevel = scopeDepth >= ScopeCoordinates.SCOPE_LEVEL_2;
		if (scopeNotAtComplexLevel && isActionOtherThanView) {
			return false;
		}
		return super.isGrantedBySecurity(inAction);
	}


	/**
	 * Keeps the standard create form but replaces its submit step. The entered field changes are
	 * sent together with the current master key as the YBY_YRD_SUPL parameter.
	 */
	@Override
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {

			@Override
			protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow,
					IMetafieldFormView inMetafieldFormView) {
				return new CreateFormDataCommand(inMetafieldFormView, inFormWindow) {

					@Override
					protected BizResponse submitChanges(String inEntityName, FieldChanges inFieldChanges) {
						// The user context comes from the enclosing controller. The master key is
						// read at submit time, so it reflects the master row selected when the
						// user presses submit.
						BizRequest req = new BizRequest(YrdBlkSharedYardTableViewController.this.getUserContext());
						req.setParameter(ArgoField.YBY_YRD_SUPL.getFieldId(), YrdBlkSharedYardTableViewController.this.getMasterPrimaryKey());
						CrudOperation crud = new CrudOperation(null, 1, "YrdBlkSharedYard", inFieldChanges, null);
						req.addCrudOperation(crud);
						// The CRUD operation for "YrdBlkSharedYard" rides along in the request,
						// but the server operation named here is what processes it.
						return CrudDelegate.executeBizRequest(req, "argShareYardBlock");
					}
					
				};
			}


		};
	}


	/**
	 * Deletion is routed through a custom submitter, so the standard delete form still confirms
	 * the selection. Each selected key is then sent to "argUndoShareYardBlock" paired with the
	 * master key.
	 */
	@Override
	protected IEntityCommand createDeleteCommand(String inFormId,
												 IMetafieldTableView inTableView) {
		DeleteFormDataCommand.IDeleteSubmitter deleteSubmitter = new DeleteFormDataCommand.IDeleteSubmitter() {
			public BizResponse[] submit(String inEntityName, Serializable[] inPrimaryKeys) {
				UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
				UserContext userContext = ulcRequestContext.getUserContext();
				BizResponse[] responses = new BizResponse[inPrimaryKeys.length];
				// Sends one request per selected key, so three selected rows give three server
				// calls. The returned array matches the keys in length and order, and an empty
				// selection makes no calls.
				for (int itr = 0; itr < inPrimaryKeys.length; itr++) {
					BizRequest request = new BizRequest(userContext);
					request.setParameter(ArgoField.YBY_YRD_SUPL.getFieldId(), YrdBlkSharedYardTableViewController.this.getMasterPrimaryKey());
					request.setParameter(ArgoField.YBY_YARD.getFieldId(), inPrimaryKeys[itr]);
					responses[itr] = CrudDelegate.executeBizRequest(request, "argUndoShareYardBlock");
				}
				return responses;
			}
		};
		DeleteFormDataCommand deleteCommand = new DeleteFormDataCommand();
		deleteCommand.setSubmitter(deleteSubmitter);
		ShowDeleteFormCommand showDeleteCommand = new ShowDeleteFormCommand(inFormId);
		showDeleteCommand.setDeleteCommand(deleteCommand);
		return showDeleteCommand;
	}
	

}
