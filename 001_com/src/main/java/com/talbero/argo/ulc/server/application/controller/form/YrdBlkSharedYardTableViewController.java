/*
 * Backs a yard block child table whose rows are yard blocks shared with the master record.
 * Creating and deleting rows do not use plain entity CRUD: both send the master's primary key to a
 * named business request, "argShareYardBlock" on create and "argUndoShareYardBlock" on delete. The
 * master key comes from getMasterPrimaryKey() on the base class, so it must be set before either
 * command submits. Security is narrowed by user scope depth before the base security check runs.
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

/**
 * Shared Yard Table for Yard Block.
 * <p/>
 *
 */
public class YrdBlkSharedYardTableViewController extends DefaultVariformChildTableViewController {

	/**
	 * The master reference field id is passed on to the base class, which uses it to tie this
	 * table to its master record.
	 */
	public YrdBlkSharedYardTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	/**
	 * Disables the create and delete actions when the user scope is at level 2 or deeper.
	 *
	 * @param inAction The action to test for
	 * @return <code>true</code> if the user is granted the action like
	 *         normal. <code>false</code> if the action is a create or delete
	 *         and is disabled at the current scope.
	 */
	@Override
	protected boolean isGrantedBySecurity(UserAction inAction) {
			// Only CREATE and DELETE are restricted here; every other action, including update,
			// goes straight to the base check.
			boolean isActionOtherThanView = FrameworkUserActions.CREATE.equals(inAction) || FrameworkUserActions.DELETE.equals(inAction);
			ScopeCoordinates scope = getUserContext().getScopeCoordinate();
			int scopeDepth = scope.getDepth();
			// The comparison is inclusive: a depth equal to SCOPE_LEVEL_2's int value already
			// counts, so with depth 2 a create is refused.
			boolean scopeNotAtComplexLevel = scopeDepth >= ScopeCoordinates.SCOPE_LEVEL_2.intValue();
			if (scopeNotAtComplexLevel && isActionOtherThanView){
				return false;
			}

			// The base check still applies, so this override can only take permissions away, never
			// grant new ones.
			return super.isGrantedBySecurity(inAction);
	}

	@Override
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		// The create form is shown as usual; only the data submission step is replaced.
		return new ShowCreateFormCommand(inFormId) {
			@Override
			protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
				return new CreateFormDataCommand(inMetafieldFormView, inFormWindow) {
					@Override
					protected BizResponse submitChanges(String entityName, FieldChanges fieldChanges) {
						// The qualified this reaches the enclosing controller from inside the
						// nested anonymous classes, for both the user context and the master key.
						BizRequest req = new BizRequest(YrdBlkSharedYardTableViewController.this.getUserContext());
						// The master's primary key is sent under the YBY_YRD_SUPL field id so the
						// request knows which master the new row belongs to.
						req.setParameter(ArgoField.YBY_YRD_SUPL.getFieldId(), YrdBlkSharedYardTableViewController.this.getMasterPrimaryKey());
						// The entity name is fixed as "YrdBlkSharedYard" rather than taken from
						// the entityName argument; the form's field changes are carried as the
						// operation's data.
						CrudOperation crud = new CrudOperation(null, 1, "YrdBlkSharedYard", fieldChanges, null);
						req.addCrudOperation(crud);
						return CrudDelegate.executeBizRequest(req, "argShareYardBlock");
					}
				};
			}
		};
	}

	@Override
	protected IEntityCommand createDeleteCommand(String inFormId, IMetafieldTableView inTableView) {
		// Sends one request per selected primary key, in order, and returns the responses
		// index-aligned with the keys; an empty key array sends nothing and returns an empty
		// array.
		DeleteFormDataCommand.IDeleteSubmitter deleteSubmitter = new DeleteFormDataCommand.IDeleteSubmitter() {
			@Override
			public BizResponse[] submit(String inEntityName, Serializable[] inPrimaryKeys) {
				// The user context is read from the current ULC request context at submit time
				// rather than from the controller.
				UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
				UserContext userContext = ulcRequestContext.getUserContext();
				BizResponse[] responses = new BizResponse[inPrimaryKeys.length];
				for (int itr = 0; itr < inPrimaryKeys.length; itr++) {
					BizRequest request = new BizRequest(userContext);
					request.setParameter(ArgoField.YBY_YRD_SUPL.getFieldId(), YrdBlkSharedYardTableViewController.this.getMasterPrimaryKey());
					// Each selected row's primary key is sent as the YBY_YARD parameter, alongside
					// the same master key as on create.
					request.setParameter(ArgoField.YBY_YARD.getFieldId(), inPrimaryKeys[itr]);
					responses[itr] = CrudDelegate.executeBizRequest(request, "argUndoShareYardBlock");
				}
				return responses;
			}
		};

		DeleteFormDataCommand deleteCommand = new DeleteFormDataCommand();
		// The custom submitter must be attached before the delete command is handed to the
		// show-delete command below.
		deleteCommand.setSubmitter(deleteSubmitter);
		ShowDeleteFormCommand showDeleteCommand = new ShowDeleteFormCommand(inFormId);
		showDeleteCommand.setDeleteCommand(deleteCommand);
		return showDeleteCommand;
	}
}
