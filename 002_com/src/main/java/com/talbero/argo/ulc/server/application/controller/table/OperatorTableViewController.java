/*
 * Table controller whose create command swaps in a data command that runs a follow-up request
 * after the normal save. Once the base updateModels has handled the response, a BizRequest built
 * from the current user context is executed as "argPostProcessOperatorInsert". This happens only
 * when the save produced exactly one new key; a null key array or a multi-row result skips it.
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
    public OperatorTableViewController(final String inTableVariformId, final String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    @Override
    protected IEntityCommand createCreateCommand(final String inFormId, IMetafieldTableView inTableView) {
        // Only the data command is replaced; the form factory and layout stay as the base class
        // defines them.
        return new ShowCreateFormCommand(inFormId) {
            @Override
            protected ICreateFormDataCommand createCommand(final ULCRootPane inFormWindow, final IMetafieldFormView inMetafieldFormView) {
                return new CreateFormDataCommand(inMetafieldFormView, inFormWindow){
                    @Override
                    protected void updateModels(final BizResponse inBizResponse, final String inEntityName, final Serializable[] inCreatedKeys, final FieldChanges inChanges) {
                        // The base model update runs before the extra request, so the table models
                        // are refreshed whichever branch is taken.
                        super.updateModels(inBizResponse, inEntityName, inCreatedKeys, inChanges);
                        // Example: one created key gives a length of 1 and the request is sent; a
                        // null array or two keys skip it.
                        if (inCreatedKeys != null && inCreatedKeys.length == 1) {
                            UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
                            // The request carries only the user context from the current ULC
                            // request; the created key is not added to it.
                            BizRequest req = new BizRequest(ulcRequestContext.getUserContext());
                            CrudDelegate.executeBizRequest(req, "argPostProcessOperatorInsert");
                        }
                    }
                };
            }
        };
    }
}
