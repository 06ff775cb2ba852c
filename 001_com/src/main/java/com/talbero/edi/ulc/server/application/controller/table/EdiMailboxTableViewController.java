/*
 * Sets up the mailbox table so mailboxes are created through a mailbox-specific command and edited
 * through a form whose trading-partner field is locked. The update command uses a mailbox view
 * factory and replaces its own view configuration with a step that disables the partner widget.
 * Table configuration removes the purge action from the context menu and the drop-down button pane
 * after the inherited setup.
 */
package com.talbero.edi.ulc.server.application.controller.table;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.edi.EdiField;
import com.talbero.edi.ulc.server.application.controller.form.EdiMailboxShowCreateFormCommand;
import com.talbero.edi.ulc.server.application.view.form.EdiMailboxMetafieldFormViewFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class EdiMailboxTableViewController extends ArgoDefaultVariformTableViewController{

    public EdiMailboxTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    @Override
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        // The create command receives only the form id, with null as its second argument.
        return new EdiMailboxShowCreateFormCommand(inFormId, null);
    }

    @Override
	@SuppressWarnings("serial")
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        // Only the factory and the view configuration are changed; every other step of showing the
        // update form is inherited.
        return new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new EdiMailboxMetafieldFormViewFactory(inForm, inFormAction, true);
            }


            // Overrides without calling the inherited configureView, so disabling the partner
            // widget is the only extra configuration this command performs.
            @Override
            protected void configureView(IMetafieldFormView inFormView) {
                disablePartner(inFormView);
            }
        };
    }

    /**
     * The partner can be set when a mailbox is created but not changed afterwards, because this
     * step runs only for the update form.
     */
    private void disablePartner(IMetafieldFormView inFormView) {
        IMetafieldForm form = inFormView.getForm();
        IFormWidget partnerWidget =  form.getFormWidget(EdiField.EDIMLBX_TRADING_PARTNER);
        // A form layout without the partner field is left unchanged instead of failing.
        if(partnerWidget!=null) {
            partnerWidget.setEnabled(false);
        }
    }

    @Override
    protected void configureTableView(IMetafieldTableView inTableView) {
        super.configureTableView(inTableView);
        TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
        tableLocations.add(TableLocation.CONTEXT_MENU);
        tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
        removeActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_PURGE, tableLocations);
    }
}
