/*
 * Controls the country table and gives its create and update forms a country-specific layout. Both
 * commands override the factory hook to return the inner factory, which changes only createLayout
 * and otherwise keeps the default form view behaviour.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.view.form.CountryLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class CountryTableViewController extends ArgoDefaultVariformTableViewController {

    public CountryTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    /**
     * Create and update return the same factory type, so both forms share one layout.
     */
    @Override
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowCreateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                IMetafieldFormViewFactory wf = new CountryMetafieldFormViewFactory(inForm, inFormAction);
                return wf;
            }
        };
    }

    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                IMetafieldFormViewFactory wf = new CountryMetafieldFormViewFactory(inForm, inFormAction);
                return wf;
            }
        };
    }


    /**
     * Only the layout differs from the default factory; configureView and the rest are inherited
     * unchanged.
     */
    private class CountryMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
        CountryMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        @Override
        protected ILayoutStrategy createLayout() {
            return new CountryLayoutStrategy();
        }
    }
}
