/*
 * Table controller for discount types whose create and update forms both go through one inner
 * factory using DiscountTypeLayoutStrategy. The table is left without a purge action. Purge is
 * removed both as nested under the select-action group and as a standalone action, in the context
 * menu and in the drop-down button pane.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.billing.ulc.server.application.view.form.DiscountTypeLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class DiscountTypeTableViewController extends ArgoDefaultVariformTableViewController {

    public DiscountTypeTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    /**
     * The create and update commands differ only in their command class; both swap in the same
     * factory.
     */
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowCreateFormCommand(inFormId) {
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new BizGroupMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }

    protected void configureTableView(IMetafieldTableView inTableView) {
        // Removal runs after the base configuration, so it applies to the table as that
        // configuration left it.
        super.configureTableView(inTableView);
		// One list covering both locations is reused for both removals.
		TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
        tableLocations.add(TableLocation.CONTEXT_MENU);
        tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
        // Purge nested under SELECT_ACTION is removed here, and purge as a top-level action on the
        // next line.
        removeActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_PURGE, tableLocations);
        removeActionElement(ArgoUserActions.ARG_PURGE, tableLocations);
    }

    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new BizGroupMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }

    /**
     * Everything except createLayout is inherited from DefaultMetafieldFormViewFactory.
     */
    private class BizGroupMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
        BizGroupMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        protected ILayoutStrategy createLayout() {
            return new DiscountTypeLayoutStrategy();
        }
    }

}
