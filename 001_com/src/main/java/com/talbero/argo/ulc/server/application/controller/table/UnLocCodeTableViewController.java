/*
 * Table controller for UnLocCode whose create and update forms both lay out their widgets with a
 * layout strategy specific to that entity. Each command overrides only its view factory hook and
 * returns the same static nested factory. That factory keeps the default view setup and replaces
 * only the layout with a new UnLocCodeLayoutStrategy, so create and edit forms are arranged the
 * same way. All other table and form behavior is inherited from the base controller.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.view.form.UnLocCodeLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

/**
 * UnLocCode table view controller.
 *
 */
public class UnLocCodeTableViewController extends ArgoDefaultVariformTableViewController {

    public UnLocCodeTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    /**
     * Create "Create" command for creating a new record and saving to underlying entity.
     *
     * @param inFormId
     * @param inTableView
     * @return
     */
    @Override
    protected IEntityCommand createCreateCommand(String inFormId, final IMetafieldTableView inTableView) {
        // Only the view factory is replaced; the rest of the create flow is inherited.
        return new ShowCreateFormCommand(inFormId) {

            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new UnLocCodeMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }

    /**
     * Create "Update" command for fetching selected record from
     * @inTableView table
     * and loading data to
     * @inFormId ULC form.
     * @param inFormId
     * @param inTableView
     * @return
     */
    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, final IMetafieldTableView inTableView) {
        // Uses the same factory as the create command so editing shows the same layout.
        return new ShowUpdateFormCommand(inFormId) {

            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new UnLocCodeMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }

    /**
     * Static because it uses no state of the controller; only its form and action come from the
     * commands.
     */
    private static class UnLocCodeMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

        UnLocCodeMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        @Override
        protected ILayoutStrategy createLayout() {
            // A new strategy is created for each view, so no layout state is shared between forms.
            return new UnLocCodeLayoutStrategy();
        }
    }
}
