/*
 * Reference-data table controller for EDI filters. Its create and update commands open forms laid
 * out by the EDI filter layout strategy instead of the default layout. Both commands are anonymous
 * subclasses that swap in a private form view factory. That factory keeps the default behaviour
 * and overrides only how the layout is created.
 */
package com.talbero.edi.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.ReferenceVariformTableViewController;
import com.talbero.edi.ulc.server.application.view.form.EdiFilterLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class EdiFilterTableViewController extends ReferenceVariformTableViewController {

    public EdiFilterTableViewController(String inTableVariformId, String inFormVariformId)
    {
        super(inTableVariformId, inFormVariformId);
    }

    @Override
    protected void configureTableView(IMetafieldTableView inTableView)
    {
        super.configureTableView(inTableView);
        TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
        tableLocations.add(TableLocation.CONTEXT_MENU);
        tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
    }

    @Override
    protected IEntityCommand createCreateCommand(final String inFormId, IMetafieldTableView inTableView)
    {
        // This anonymous subclass exists only so the create form is built by the filter factory.
        // Everything else about showing the create form comes from ShowCreateFormCommand.
        return new ShowCreateFormCommand(inFormId)
        {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction)
            {
                return new EdiFilterMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }

    @Override
    protected IEntityCommand createUpdateCommand(final String inFormId, IMetafieldTableView inTableView)
    {
        // Uses the same factory substitution as the create command, so the create and update forms
        // share one layout.
        return new ShowUpdateFormCommand(inFormId)
        {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction)
            {
                return new EdiFilterMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }

    /**
     * Static because it needs no controller state. A new instance is made on each
     * createFormViewFactory call, and the form and action are handed straight to the default
     * factory.
     */
    private static class EdiFilterMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory
    {
        EdiFilterMetafieldFormViewFactory(Form inForm, FormAction inFormAction)
        {
            super(inForm, inFormAction);
        }

        @Override
        protected ILayoutStrategy createLayout()
        {
            // Layout creation is the only step that differs from the default factory.
            return new EdiFilterLayoutStrategy();
        }
    }

}
