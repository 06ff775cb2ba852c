/*
 * Customer table controller that adds six registered customer-fetch actions to the table's context
 * menu and drop-down button pane. Create forms are built through CustomerFormViewFactory, and
 * updates go through ShowUpdateCustomerFormCommand. Two static helpers wire listeners onto a given
 * form view: one ties the due-date value field to the chosen due-date rule, and the other rebinds
 * the state list to the chosen country. Each helper returns without adding a listener when either
 * of its two widgets is missing from the form.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.presentation.ParentDependentLovKey;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.DueDateRuleEnum;
import com.talbero.billing.presentation.BillingLovFactory;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

import java.io.Serializable;

/**
 * Creates Customer table view
 */
public class CustomerTableViewController extends ArgoDefaultVariformTableViewController {


	public CustomerTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	/**
	 * Category string under which this table's popup menu entries are grouped.
	 */
	protected String getPopupMenuGroupCategory() {
		return "customer";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void configureTableView(IMetafieldTableView inTableView) {
		// The base configuration runs first, and the actions below are added on top of it.
		super.configureTableView(inTableView);
		// One location list is shared by all six registrations, so each action appears in both the
		// context menu and the drop-down pane.
		TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
		tableLocations.add(TableLocation.CONTEXT_MENU);
		tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
		addRegisteredActionElement(BillingUserActions.BIL_GET_AGENT_CUSTOMERS_FROM_APEX, tableLocations);
		addRegisteredActionElement(BillingUserActions.BIL_GET_LINEOP_CUSTOMERS_FROM_APEX, tableLocations);
		addRegisteredActionElement(BillingUserActions.BIL_GET_OTHER_CUSTOMERS_FROM_APEX, tableLocations);
		addRegisteredActionElement(BillingUserActions.BIL_GET_RAILROAD_CUSTOMERS_FROM_APEX, tableLocations);
		addRegisteredActionElement(BillingUserActions.BIL_GET_SHIPPER_CUSTOMERS_FROM_APEX, tableLocations);
		addRegisteredActionElement(BillingUserActions.BIL_GET_TRUCKING_CUSTOMERS_FROM_APEX, tableLocations);
	}/**
     * {@inheritDoc}
     */
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		// Create uses a fresh command whose form view factory is CustomerFormViewFactory.
		return new ShowCreateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new CustomerFormViewFactory(inForm, inFormAction);
			}
		};
	}

    /**
     * {@inheritDoc}
     */
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		// Update delegates entirely to ShowUpdateCustomerFormCommand for the given form id.
		return new ShowUpdateCustomerFormCommand(inFormId);
	}


	/**
     * Creates listener which toggles the due date value field based on due date rule
     *
     */
    public static void createDueDateRuleListener(IMetafieldFormView inFormView) {
		final IFormWidget dueDateRuleWidget = inFormView.getForm().getFormWidget(BillingField.CUST_DUE_DATE_RULE);
		final IFormWidget dueDateValueWidget = inFormView.getForm().getFormWidget(BillingField.CUST_DUE_DATE_VALUE);

		// With either widget absent there is nothing to link, so no listener is added.
		if (dueDateRuleWidget == null || dueDateValueWidget == null) {
			return;
		}
		dueDateRuleWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
			public void safeValueChanged(FormValueEvent inEvent) {
				DueDateRuleEnum rule = (DueDateRuleEnum) dueDateRuleWidget.getValue();
				// NO_RULE and LAST_DAY_OF_THE_MONTH need no value, so the field is made optional,
				// disabled and cleared. Example: switching to LAST_DAY_OF_THE_MONTH erases an
				// entered value; switching back leaves the field empty but required.
				if (DueDateRuleEnum.NO_RULE.equals(rule) || DueDateRuleEnum.LAST_DAY_OF_THE_MONTH.equals(rule)) {
					dueDateValueWidget.setRequired(false);
					dueDateValueWidget.setEnabled(false);
					dueDateValueWidget.setValue(null);
				} else {
					// Any other rule lands here, including a null selection, because equals on a
					// constant is false for null. The field is enabled and made required.
					dueDateValueWidget.setEnabled(true);
					dueDateValueWidget.setRequired(true);
				}
			}
		});
	}

	/**
	 * Creates listener which restricts the state list to the selected country
	 *
	 */
	public static void createCountryListener(IMetafieldFormView inView) {
		final IFormWidget countryWidget = inView.getForm().getFormWidget(BillingField.CUST_COUNTRY);
		final IFormWidget stateWidget = inView.getForm().getFormWidget(BillingField.CUST_STATE);
		if (countryWidget == null || stateWidget == null) {
			return;
		}
		countryWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
			public void safeValueChanged(FormValueEvent inEvent) {
				// Only the AbstractLovFormWidget overload is implemented here, so the rebinding is
				// meant for an LOV state widget.
				stateWidget.accept(new AbstractFormWidgetVisitor() {
					public void visit(AbstractLovFormWidget inFormWidget) {
						// The current state key is read before the list key changes and written
						// back afterwards, so the selection is reapplied against the new list.
						Long stateGkey = (Long) stateWidget.getValue();
						Serializable parentKey = (Serializable) countryWidget.getValue();
						// The list key pairs the state-by-country list key with the selected
						// country value as its parent.
						ParentDependentLovKey lovKey = new ParentDependentLovKey(BillingLovFactory.STATE_BY_COUNTRY.getKey(), parentKey);
						inFormWidget.setLovKey(lovKey);
						inFormWidget.setValue(stateGkey);
					}
				});
			}
		});

	}

}
