/*
 * Restricts yard block sharing actions by scope and replaces the delete flow with one that undoes
 * the share for each selected yard. isGrantedBySecurity refuses CREATE and DELETE in deep scopes
 * and otherwise defers to the superclass. getEntityDeleteCommand wires a ShowDeleteFormCommand to
 * a DeleteFormDataCommand whose submitter sends one "argUndoShareYardBlock" request per key.
 */
package com.talbero.argo.presentation.view;

import com.talbero.argo.ArgoField;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.DeleteFormDataCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.Map;

public class YrdBlkSharedYardUiTableManager  extends DefaultSharedUiTableManager {
    @Override
    public boolean isGrantedBySecurity(UserAction inAction) {
        // True only for CREATE or DELETE; every other action skips the scope check.
        boolean isActionOtherThanView = FrameworkUserActions.CREATE.equals(inAction) || FrameworkUserActions.DELETE.equals(inAction);
        // Scope object
        ScopeCoordinates scope = getRequestContext().getUserContext().getScopeCoordinate();
        int scopeDepth = scope.getDepth();
        // Create and delete are denied at scope level 2 and deeper
        boolean scopeNotAtComplexLevel = scopeDepth >= ScopeCoordinates.SCOPE_LEVEL_2.intValue();
        // Example: a CREATE at a depth below SCOPE_LEVEL_2 falls through to the superclass check.
        if (scopeNotAtComplexLevel && isActionOtherThanView) {
            return false;
        }
        return super.isGrantedBySecurity(inAction);
    }

    protected IEntityCommand getEntityDeleteCommand(final String inFormId, Map inArgs)
    {
        DeleteFormDataCommand.IDeleteSubmitter deleteSubmitter = new DeleteFormDataCommand.IDeleteSubmitter()
        {
            // Sends one request per primary key and returns the responses in the same order; an
            // empty key array sends nothing and returns an empty array.
            public BizResponse[] submit(String inEntityName, Serializable[] inPrimaryKeys)
            {
                UserContext userContext = FrameworkPresentationUtils.getUserContext();
                // The source form controller is read at submit time and supplies the entity key
                // set as YBY_YRD_SUPL on every request; it must be present or the loop fails.
                FormController source = (FormController)getAttribute("sourceFormController");
                BizResponse[] responses = new BizResponse[inPrimaryKeys.length];
                for(int itr = 0; itr < inPrimaryKeys.length; itr++){
                    BizRequest request = new BizRequest(userContext);
                    request.setParameter(ArgoField.YBY_YRD_SUPL.getFieldId(), source.getEntityGkey());
                    // Each selected primary key is passed as YBY_YARD, so two selected keys yield
                    // two requests with the same YBY_YRD_SUPL.
                    request.setParameter(ArgoField.YBY_YARD.getFieldId(), inPrimaryKeys[itr]);
                    responses[itr] = CrudDelegate.executeBizRequest(request,"argUndoShareYardBlock");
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
