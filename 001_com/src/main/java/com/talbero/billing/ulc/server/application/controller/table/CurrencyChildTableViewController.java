package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.billing.ulc.server.application.view.form.CurrencyLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.solvozo.base.application.ULCRootPane;

/**
 * The controller for table views of child entities.
 * 
 */
public class CurrencyChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController {

    /**
     * Instantiates a new data grid table view controller.
     *
     * @param inTableVariformId the variform id for the table grid
     * @param inFormVariformId  the variform id for the form
     * @param inMasterRefFieldId   the foreign key relationship
     */
    public CurrencyChildTableViewController(String inTableVariformId, String inFormVariformId,
                                                  String inMasterRefFieldId) {
         // The string field id goes unchanged to the base, which converts it.
         super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }


    /**
     * Creates a command that can be used to show a Create form.
     * 
     * @param inFormId the variform id that represents the form
     * @param inTableView the UI view for the table
     * @return the command (a null reference if the variform ID was not specified)
     */
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        // A null form id yields no command rather than a create form without a variform.
        return inFormId == null ? null : new ShowCreateFormCommand(inFormId) {
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                // Create and update share one factory, so both forms use CurrencyLayoutStrategy.
                return new BillingMetafieldFormViewFactory(inForm, inFormAction);
            }

            @Override
            protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
                // Create saves through ParentAwareCreateFormDataCommand, built from the view and
                // window; update keeps the inherited data command.
                return new ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
            }
        };
    }

    /**
     * Creates a command that can be used to show an Update form.
     * 
     * @param inFormId the variform id that represents the form
     * @param inTableView the UI view for the table
     * @return the command
     */
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        // Unlike create, there is no null check here, so the form id is passed through as given.
        return new ShowUpdateFormCommand(inFormId) {
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new BillingMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }

    /**
     * One inner factory keeps the create and update layouts identical.
     */
    private class BillingMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
        BillingMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        @Override
        protected ILayoutStrategy createLayout() {
            return new CurrencyLayoutStrategy();
        }
    }
}
