/*
 * Drives a tariff child table whose create and update forms both use a factory that only replaces
 * the layout with TariffIncludeTariffLayoutStrategy and keeps the default form widgets. Creation
 * saves through ParentAwareCreateFormDataCommand, built from the form view and its window, while
 * updating keeps the data command inherited from ShowUpdateFormCommand. The two constructors
 * differ only in how the master reference field is identified.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.billing.ulc.server.application.view.form.TariffIncludeTariffLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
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

public class TariffChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController {


    /**
     * Takes the master reference field as a MetafieldId and passes everything to the base class.
     */
    public TariffChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }


    /**
     * Same as the other constructor but with the master reference field named by a String.
     */
    public TariffChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }

    @Override
    protected IEntityCommand createCreateCommand(String inFormId, final IMetafieldTableView inTableView) {
        // The create command overrides both the view factory and the data command used to save the
        // new row.
        return new ShowCreateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new TariffMetafieldFormViewFactory(inForm, inFormAction);
            }

            @Override
            protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
                // Created per form window, so each open create form gets its own data command
                // bound to that view.
                return new ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
            }
        };
    }


    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, final IMetafieldTableView inTableView) {
        // The update command overrides only the view factory, so saving follows the inherited
        // update behaviour.
        return new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new TariffMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }
    
    /**
     * Shared by create and update so both forms present the same layout; no widget factories or
     * listeners are added.
     */
    private class TariffMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		TariffMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}
		
		@Override
        protected ILayoutStrategy createLayout() {
            return new TariffIncludeTariffLayoutStrategy();
        }
    }
}
