/*
 * Controls the primary contract table. Its create and update forms both use a form view factory
 * that puts PrimaryContractLayoutStrategy in place of the default layout. Everything else comes
 * from the Argo table controller and the default factory.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.billing.ulc.server.application.view.form.PrimaryContractLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class PrimaryContractTableViewController extends ArgoDefaultVariformTableViewController {

    public PrimaryContractTableViewController ( final String inTableVariformId, final String inFormVariformId ) {
        super( inTableVariformId, inFormVariformId );

    }

    @Override
    protected IEntityCommand createCreateCommand ( final String inFormId, final IMetafieldTableView inTableView ) {
        // Creation and update differ only in the base command; each builds a new factory per form
        // from the given form and action.
        return new ShowCreateFormCommand( inFormId ) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory ( final Form inForm, final FormAction inFormAction ) {
                return new BizGroupMetafieldFormViewFactory ( inForm, inFormAction );
            }

        };
    }

    @Override
    protected IEntityCommand createUpdateCommand ( final String inFormId, final IMetafieldTableView inTableView ) {
        return new ShowUpdateFormCommand( inFormId ) {

            @Override
            protected IMetafieldFormViewFactory createFormViewFactory ( final Form inForm, final FormAction inFormAction ) {
                return new BizGroupMetafieldFormViewFactory ( inForm, inFormAction );
            }
        };
    }

    /**
     * Overrides only createLayout, returning a new PrimaryContractLayoutStrategy on every call, so
     * each form view gets its own layout instance.
     */
    private class BizGroupMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

        BizGroupMetafieldFormViewFactory ( Form inForm, FormAction inFormAction ) {
            super ( inForm, inFormAction );
        }

        @Override
        protected ILayoutStrategy createLayout ( ) {
            return new PrimaryContractLayoutStrategy ( );
        }
    }
}
