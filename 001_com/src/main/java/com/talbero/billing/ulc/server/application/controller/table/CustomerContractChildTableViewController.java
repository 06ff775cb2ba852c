/*
 * Child table controller for customer contract rows that blocks changes when the owning customer's
 * life-cycle state is OBSOLETE. The parent form is injected through setParentForm and read in
 * configureTableView, where an obsolete customer causes the table definition to be wrapped so that
 * create and delete are refused. The update command repeats the check when an edit form opens,
 * using the master primary key, and disables every widget on that form. Both paths look up the
 * state through customerObsolete, with one entity read per check.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.billing.BillingField;
import com.talbero.billing.ulc.server.application.view.form.CustomerCustomerContractLayoutStrategy;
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
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IParentMetafieldFormAware;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

import java.io.Serializable;

/**
 * This class controls disabling create and delete for customer/contract setup
 * when the customer is obsolete.
 *
 */
public class CustomerContractChildTableViewController
		extends BillingFilterSupportDefaultVariformChildTableViewController
		implements IParentMetafieldFormAware {

	/**
	 * Constructor
	 *
	 * @param inTableVariformId
	 * @param inFormVariformId
	 * @param inMasterRefFieldId
	 */
	public CustomerContractChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	/**
	 * Constructor
	 *
	 * @param inTableVariformId
	 * @param inFormVariformId
	 * @param inMasterRefFieldId
	 */
	public CustomerContractChildTableViewController(String inTableVariformId, String inFormVariformId,
			String inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	protected void configureTableView(IMetafieldTableView inTableView) {

		// setParentForm must have been called first, because the parent form is dereferenced
		// directly. A null customer key skips the check and leaves the table definition unchanged.
		Serializable custGkey = (Serializable) getParentForm().getValues().getFieldValue(BillingField.CUST_GKEY);
		if (custGkey != null) {
			if (customerObsolete(custGkey)) {
				disableCreateAndDelete();
			}
		}
		// The base configuration runs after the possible wrapping, so it works with the restricted
		// table definition.
		super.configureTableView(inTableView);
	}

	protected IEntityCommand createUpdateCommand(final String inFormId, IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {

			// The base configuration runs first so that the form and its widgets exist before they
			// are disabled. The master primary key is passed on as the customer key for the
			// obsolete check.
			protected void configureView(IMetafieldFormView inFormView) {
				super.configureView(inFormView);

				Serializable customerGkey = getMasterPrimaryKey();
				IFormWidget[] formWidgets = inFormView.getForm().getFormWidgets();
				enableOrDisableFields(formWidgets, customerGkey);
			}

			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new TariffMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	/**
	 * Set Parent Form.
	 *
	 * @param inForm
	 */
	public void setParentForm(IMetafieldForm inForm) {
		// This setter is the only writer of _parentForm, and the stored form supplies CUST_GKEY to
		// configureTableView.
		this._parentForm = inForm;
	}

	/**
	 * Return Parent Form.
	 */
	public IMetafieldForm getParentForm() {
		return _parentForm;
	}

	/**
	 * View factory that uses the customer contract layout for the variforms.
	 *
	 */
	private class TariffMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		TariffMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		protected ILayoutStrategy createLayout() {
			return new CustomerCustomerContractLayoutStrategy();
		}
	}

	/**
	 * Every widget is disabled when the customer is obsolete, and otherwise the widgets are left
	 * untouched; this method never re-enables a widget.
	 */
	private void enableOrDisableFields(IFormWidget[] inFormWidgets, Serializable inCustomerGkey) {

		if (customerObsolete(inCustomerGkey)) {
			for (int i = 0; i < inFormWidgets.length; i++) {
				inFormWidgets[i].setEnabled(false);
			}
		}
	}

	/**
	 * Reads CUST_LIFE_CYCLE_STATE of the "Customer" entity with the given key through ViewHelper
	 * and compares it with OBSOLETE. Each call performs its own lookup.
	 */
	private boolean customerObsolete(Serializable inCustomerGkey) {
		LifeCycleStateEnum lifeCycleState = (LifeCycleStateEnum) ViewHelper.getEntityFieldValue("Customer",
				inCustomerGkey, BillingField.CUST_LIFE_CYCLE_STATE);

		return lifeCycleState.equals(LifeCycleStateEnum.OBSOLETE);
	}

	/**
	 * Replaces the current table definition with a wrapper that answers false for CREATE and for
	 * DELETE and defers every other action to the wrapped definition. For example, UPDATE still
	 * gets the original answer.
	 */
	private void disableCreateAndDelete() {
		ITableDefinition tableDef = getTableDefinition();
		setTableDefinition(new DefaultTableDefinition(tableDef) {

			public boolean isAllowed(UserAction inAction) {
				if (!FrameworkUserActions.CREATE.equals(inAction)) {
					if (!FrameworkUserActions.DELETE.equals(inAction)) {
						return super.isAllowed(inAction);
					} else {
						return false;
					}
				} else {
					return false;
				}
			}
		});
	}

	/**
	 * This field stays null until setParentForm is called.
	 */
	private IMetafieldForm _parentForm;
}
