/*
 * Gates a child table of a customer's invoice types on that customer's life-cycle state, which is
 * looked up by key through ViewHelper. When the table is configured, the customer key is read from
 * the parent form, so setParentForm must already have been called. If that customer is OBSOLETE,
 * the table definition is wrapped so that it refuses create and delete. Opening the update form
 * takes the key from the master primary key instead and, for an obsolete customer, disables every
 * widget on the form.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.billing.BillingField;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.DefaultTableDefinition;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IParentMetafieldFormAware;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

import java.io.Serializable;

/**
 * Child table of a customer's invoice types; create, delete and editing are disabled for obsolete customers.
 */
public class CustomerInvoiceTypeChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController implements IParentMetafieldFormAware
{
    /**
     * Parent form supplied through IParentMetafieldFormAware; it is read only in
     * configureTableView, to get the customer key.
     */
    private IMetafieldForm  _parentForm;

    public CustomerInvoiceTypeChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId)
    {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }

    public CustomerInvoiceTypeChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId)
    {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }

    protected void configureTableView(IMetafieldTableView inTableView)
    {
		Serializable custGkey = (Serializable)	getParentForm().getValues().getFieldValue(BillingField.CUST_GKEY);

		// A null key, meaning no customer on the parent form, skips the lookup entirely and leaves
		// create and delete allowed.
		if (custGkey != null && customerObsolete(custGkey))
		{
			disableCreateAndDelete();
		}
        // The restricted definition is installed before the base configuration runs, so that
        // configuration already works with it.
        super.configureTableView(inTableView);
    }

    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView)
    {
        return new ShowUpdateFormCommand(inFormId)
        {
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction)
            {
                return new DefaultMetafieldFormViewFactory(inForm, inFormAction);
            }


			protected void configureView(IMetafieldFormView inFormView)
			{
				super.configureView(inFormView);
				// Here the key comes from the master row, not from the parent form as in
				// configureTableView.
				Serializable customerGkey =	CustomerInvoiceTypeChildTableViewController.this.getMasterPrimaryKey();
				IFormWidget[] formWidgets =	inFormView.getForm().getFormWidgets();
				// Runs after super.configureView, so disabling overrides whatever enabled state
				// the base view set.
				enableOrDisableFields(formWidgets, customerGkey);
			}


        };
    }

	/**
	 * Only ever disables; for a customer that is not obsolete, the widgets keep the state
	 * configureView gave them. Example: OBSOLETE with five widgets gives five setEnabled(false)
	 * calls, and any other state touches none.
	 */
	private void enableOrDisableFields(IFormWidget[] inFormWidgets, Serializable inCustomerGkey)
	{
		if (customerObsolete(inCustomerGkey))
		{
			for(int i = 0; i < inFormWidgets.length; i++)
			{
				inFormWidgets[i].setEnabled(false);
			}
		}
	}

	private boolean customerObsolete(Serializable inCustomerGkey)
	{
		// Reads CUST_LIFE_CYCLE_STATE of the "Customer" entity with this key; the cast requires
		// that field to hold a LifeCycleStateEnum.
		LifeCycleStateEnum lifeCycleState = (LifeCycleStateEnum) ViewHelper.getEntityFieldValue("Customer", inCustomerGkey, BillingField.CUST_LIFE_CYCLE_STATE);
		return lifeCycleState.equals(LifeCycleStateEnum.OBSOLETE);
	}

	private void disableCreateAndDelete()
	{
		ITableDefinition tableDef = getTableDefinition();

		// Swaps in a DefaultTableDefinition built from the current one, with only isAllowed
		// overridden.
		setTableDefinition(new DefaultTableDefinition(tableDef)
		{
			@Override
			public boolean isAllowed(UserAction inAction)
			{
				// CREATE and DELETE always answer false; every other action defers to
				// DefaultTableDefinition.isAllowed on the copied definition.
				if (!FrameworkUserActions.CREATE.equals(inAction) && !FrameworkUserActions.DELETE.equals(inAction))
				{
					return super.isAllowed(inAction);
				}
				else
				{
					return false;
				}
			}
		});
	}



	public void setParentForm(IMetafieldForm inForm)
	{
		this._parentForm = inForm;
	}

	public IMetafieldForm getParentForm()
	{
		return this._parentForm;
	}
}
