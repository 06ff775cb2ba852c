/*
 * Controls the container table. It adds two bulk-update actions to the context menu and drop-down
 * pane, opens create and update forms through the container form factory, and sends deletes
 * through a named API. Updates use a listener that shows any warning messages from the business
 * response before the default success handling runs. The delete command is a show-form command
 * wrapped around a data command whose submitter names the container delete API.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.presentation.command.DeleteFormDataCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.form.ApiNameDeleteSubmitter;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.DefaultFormExecutionListener;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.message.MessageLevel;

public class ContainerTableViewController extends ArgoDefaultVariformTableViewController {

    public ContainerTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    /**
     * The base setup runs first, so the two bulk actions are added after the default ones; one
     * location list serves both, putting each in the context menu and the drop-down pane.
     */
    protected void configureTableView(IMetafieldTableView inTableView) {
        super.configureTableView(inTableView);

        TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
        tableLocations.add(TableLocation.CONTEXT_MENU);
        tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);

        this.addRegisteredActionElement(ArgoUserActions.ARG_BULK_CTR_UPDATE1, tableLocations);
        this.addRegisteredActionElement(ArgoUserActions.ARG_BULK_CTR_UPDATE2, tableLocations);
    }

    /**
     * New containers get the container layout and the equipment-type attributes through
     * ContainerFormViewFactory.
     */
    @Override
    protected IEntityCommand createCreateCommand(final String inFormId, IMetafieldTableView inTableView) {
        return new ShowCreateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                IMetafieldFormViewFactory wf = new ContainerFormViewFactory(inForm, inFormAction);
                return wf;
            }
        };
    }

    /**
     * Same factory as create, plus a listener that handles the success path of the update.
     */
    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {

        return new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                IMetafieldFormViewFactory wf = new ContainerFormViewFactory(inForm, inFormAction);
                return wf;
            }

            @Override
            protected UpdateFormDataCommand.IUpdateListener createListener() {
                return new DefaultFormExecutionListener() {
                    @Override
                    public void updateSuccessful(UpdateFormDataCommand inSource, BizResponse inResponse) {
                        // Warnings carried on a successful response are displayed first, then the
                        // default success handling runs.
                        ViewHelper.displayMessagesIfNeeded(inResponse, MessageLevel.WARNING, null, FrameworkLabelPropertyKeys.LABEL_FRAME_WARNING);
                        super.updateSuccessful(inSource, inResponse);
                    }
                };
            }
        };
    }

    @Override
    protected String getPopupMenuGroupCategory() {
        return "Argo";
    }

    /**
     * Replaces the default delete: the show command opens the delete form and is given a data
     * command submitted under the API name argDeleteCtr.
     */
    @Override
    protected IEntityCommand createDeleteCommand(String inFormId, IMetafieldTableView inTableView) {
        ShowDeleteFormCommand showDelFrmCmd = new ShowDeleteFormCommand(inFormId);

        DeleteFormDataCommand delFrmDataCmd = new DeleteFormDataCommand();
        delFrmDataCmd.setSubmitter(new ApiNameDeleteSubmitter("argDeleteCtr"));
        showDelFrmCmd.setDeleteCommand(delFrmDataCmd);
        return showDelFrmCmd;
    }
}
