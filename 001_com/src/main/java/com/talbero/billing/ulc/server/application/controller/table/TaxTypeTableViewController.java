/*
 * Gives the tax-type table its create and update commands, each of which opens a form whose view
 * is built by the private factory below. The factory changes only one thing from the default form
 * view factory: it lays the form out with TaxTypeLayoutStrategy. The table and form variform ids
 * go unchanged to the superclass, which uses them to build the table and find the form.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.billing.ulc.server.application.view.form.TaxTypeLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class TaxTypeTableViewController extends ArgoDefaultVariformTableViewController {

    public TaxTypeTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);

    }

    /**
     * Builds the command behind the table's create action; inFormId picks the form, and
     * inTableView is not used in this override.
     */
    @Override
    protected IEntityCommand createCreateCommand(final String inFormId,
                                                      IMetafieldTableView inTableView) {
         return new ShowCreateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                // Create and update both use the same factory, so the new and edit forms share one
                // layout.
                return new BizGroupMetafieldFormViewFactory(inForm, inFormAction);
            }

        };
    }

    /**
     * Builds the command behind the update action the same way as the create command, so editing
     * an existing tax type shows the same layout.
     */
    @Override
    protected IEntityCommand createUpdateCommand(final String inFormId,
                                                      IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {
             @Override
             protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                 return new TaxTypeTableViewController.BizGroupMetafieldFormViewFactory(inForm, inFormAction);
             }

         };
    }
    /**
     * Is an inner (non-static) class, so each instance is tied to the controller that built it;
     * its only override is the layout hook.
     */
    private class BizGroupMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
        BizGroupMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }
        @Override
        protected ILayoutStrategy createLayout() {
            // A new layout strategy is made for each form view the factory builds, so no layout
            // state is shared between forms.
            return new TaxTypeLayoutStrategy();
        }
     }

}
