/*
 * Child table controller whose create and update forms use BizGroupBizUnitLayoutStrategy. The
 * master reference field id is passed to the parent unchanged. The create path does two things: it
 * installs the layout factory, and it replaces the form's data command with a
 * ParentAwareCreateFormDataCommand built from the form view and its window. The update path only
 * installs the layout factory.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.view.form.BizGroupBizUnitLayoutStrategy;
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

public class BizGroupBizUnitChildTableViewController extends ArgoDefaultVariformChildTableViewController {

    /**
     * inMasterRefFieldId is forwarded to ArgoDefaultVariformChildTableViewController along with
     * both variform ids.
     */
    public BizGroupBizUnitChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }

    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        // A null form id gives a null create command instead of one bound to no form. The update
        // command below has no such check.
        return inFormId == null ? null :
                new ShowCreateFormCommand(inFormId) {
                    protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                        return new ArgoBizgrpMetafieldFormViewFactory(inForm, inFormAction);
                    }

                    // Overrides the create-data command so that it is built from this form view
                    // and its root pane window. Both arguments come from the framework when the
                    // form is shown.
                    @Override
                    protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
                        return new ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
                    }
                };
    }

    /**
     * Update keeps the default data command and changes only the form layout.
     */
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new ArgoBizgrpMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }

    /**
     * This is an inner class rather than a static nested one, so each instance holds a reference
     * to the enclosing controller. It reads none of that controller's state.
     */
    private class ArgoBizgrpMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

        ArgoBizgrpMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        protected ILayoutStrategy createLayout() {
            return new BizGroupBizUnitLayoutStrategy();
        }
    }
}
