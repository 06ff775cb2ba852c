/*
 * Child table of an invoice's credits, whose rows come from running the business request
 * "bilFindCreditsByInvoice" with the master primary key as the invoice key. The update command
 * opens the form named by _formVariformId and lays it out with InvoiceCreditLayoutStrategy. Before
 * that form is populated, it hands the same invoice key to the credit-item child table nested
 * inside it. Every constructor stores the form variform id itself, since none of the superclass
 * calls here receive it.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.AbstractCustomQueryResultChildTableViewController;
import com.talbero.billing.BillingField;
import com.talbero.billing.ulc.server.application.view.form.InvoiceCreditLayoutStrategy;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.ChildFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueHolder;

public class InvoiceCreditChildTableViewController extends AbstractCustomQueryResultChildTableViewController {

    /**
     * Package-visible; set by every constructor and read only when the update command is built.
     */
    String _formVariformId;
    public InvoiceCreditChildTableViewController(String inTableVariformId,
                               String inFormVariformId,
                               String inMasterRefFieldIdName,
                               String inEntityName) {

       // The field id name is converted with MetafieldIdFactory before it reaches the superclass.
       super(inTableVariformId,
             MetafieldIdFactory.valueOf(inMasterRefFieldIdName), inEntityName);
       _formVariformId = inFormVariformId;
   }

   public InvoiceCreditChildTableViewController(String inTableVariformId,
                                                String inFormVariformId,
                                                MetafieldId inMasterRefFieldId,
                                                String inEntityName) {
       super(inTableVariformId, inMasterRefFieldId, inEntityName);
       _formVariformId = inFormVariformId;
   }

    public InvoiceCreditChildTableViewController(String inTableVariformId,
                                                 String inFormId,
                                                 String inFormVariformId,
                                                 MetafieldId inMasterRefFieldId,
                                                 String inEntityName) {
        // inFormId goes to the superclass, while inFormVariformId is kept here; the update command
        // uses the latter.
        super(inTableVariformId, inFormId, inMasterRefFieldId, inEntityName);
        _formVariformId = inFormVariformId;
    }

   protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        // The inFormId argument is not used; the form always comes from _formVariformId.
        return new ShowUpdateFormCommand(_formVariformId) {
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new InvoiceCreditMetafieldFormViewFactory(inForm, inFormAction);
			}

            // Precondition: the form must contain CREDIT_INVOICE_CRD_ITM_TABLE_KEY as a
            // ChildFormWidget whose panel controller is an
            // InvoiceCreditItemVariformChildTableViewController, or the casts fail.
            protected void populateForm(ValueHolder inCurrentValues, IMetafieldFormView inFormView) {

                // grab the credit invoice list table
                 IFormWidget widget = inFormView.getForm().getFormWidget(BillingGuiMetafield.CREDIT_INVOICE_CRD_ITM_TABLE_KEY);
                 ChildFormWidget cfw = (ChildFormWidget)widget;

                // set the incoming invoice gkey's primary key to the child table controller...
                 InvoiceCreditItemVariformChildTableViewController childController =
                         (InvoiceCreditItemVariformChildTableViewController)cfw.getChildPanelController();
                 // The key is set before super.populateForm, so the child controller already holds
                 // it when the base population runs.
                 childController.setInvoicePrimaryKey(InvoiceCreditChildTableViewController.this._masterPrimaryKey);

                super.populateForm(inCurrentValues, inFormView);
            }

        };
    }

    /**
     * Final, so subclasses cannot change which field id is reported as the master key.
     */
    public final MetafieldId getMasterPrimaryKeyFieldId() {
        return _masterPrimaryKeyFieldId;
    }

    /**
     * Builds the request from the user context of the current request context, so it must run
     * while such a context is active.
     */
    protected BizResponse fetchTableData() {

        UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        BizRequest req = new BizRequest(requestContext.getUserContext());

        // The master primary key travels as INVOICE_GKEY, and the response is handed back to the
        // caller as is.
        req.setParameter(BillingField.INVOICE_GKEY.getFieldId(), _masterPrimaryKey);
        return CrudDelegate.executeBizRequest(req, "bilFindCreditsByInvoice");

    }

    private class InvoiceCreditMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		InvoiceCreditMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		/**
		 * Only the layout differs from the default factory.
		 */
		protected ILayoutStrategy createLayout() {
			return new InvoiceCreditLayoutStrategy();
		}
	}
}
