/*
 * Table controller for containers. It adds two bulk-update actions to the context menu and
 * drop-down button pane and files its popup menu under "Argo". Create and update forms are built
 * through ContainerFormViewFactory. A successful update first shows any warning messages from the
 * business response and then runs the default success handling. Delete goes through a delete form
 * whose data command is given a submitter for the API name "argDeleteCtr".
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

  @Override
  protected void configureTableView(IMetafieldTableView inTableView) {
    super.configureTableView(inTableView);
    // One list is shared by both bulk container updates, so they appear in the same two locations.
    TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
    tableLocations.add(TableLocation.CONTEXT_MENU);
    tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
    addRegisteredActionElement(ArgoUserActions.ARG_BULK_CTR_UPDATE1, tableLocations);
    addRegisteredActionElement(ArgoUserActions.ARG_BULK_CTR_UPDATE2, tableLocations);
  }

  @Override
  protected IEntityCommand createCreateCommand(String inFormId, final IMetafieldTableView inTableView) {
    return new ShowCreateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new ContainerFormViewFactory(inForm, inFormAction);
      }
    };
  }

  @Override
  protected IEntityCommand createUpdateCommand(String inFormId, final IMetafieldTableView inTableView) {
    return new ShowUpdateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new ContainerFormViewFactory(inForm, inFormAction);
      }

      @Override
      protected UpdateFormDataCommand.IUpdateListener createListener() {
        // The default form execution listener is extended only to add the warning display; every
        // other callback is inherited.
        return new DefaultFormExecutionListener() {
          @Override
          public void updateSuccessful(UpdateFormDataCommand inSource, BizResponse inResponse) {
            // Shows any response messages at warning level under the frame-warning label. The
            // inherited success handling then runs.
            ViewHelper.displayMessagesIfNeeded(inResponse, MessageLevel.WARNING, null, FrameworkLabelPropertyKeys.LABEL_FRAME_WARNING);
            super.updateSuccessful(inSource, inResponse);
          }
        };
      }
    };
  }

  @Override
  protected String getPopupMenuGroupCategory () {
    return "Argo";
  }

  @Override
  protected IEntityCommand createDeleteCommand(String inFormId, final IMetafieldTableView inTableView) {
    // The delete-data command receives its submitter before it is attached to the show-delete
    // command. The returned command is therefore complete when the table uses it.
    ShowDeleteFormCommand showDelFrmCmd = new ShowDeleteFormCommand(inFormId);
    DeleteFormDataCommand delFrmDataCmd = new DeleteFormDataCommand();
    delFrmDataCmd.setSubmitter(new ApiNameDeleteSubmitter("argDeleteCtr"));
    showDelFrmCmd.setDeleteCommand(delFrmDataCmd);
    return showDelFrmCmd;
  }
}
