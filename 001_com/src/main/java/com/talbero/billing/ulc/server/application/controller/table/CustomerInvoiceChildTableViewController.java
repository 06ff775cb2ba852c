/*
 * Child table controller for a customer's invoices that turns off plain create and update and
 * offers invoice actions instead: inspect, recalculate, finalize, edit, delete, show, print and,
 * where supported, recover obsolete. configureTableView first wraps the table definition twice,
 * then registers a selection listener, then calls the base configuration, and finally adds action
 * elements in the double-click, context-menu and drop-down locations. On each selection change the
 * listener looks those elements up by action and location and switches them on or off from the
 * selected invoice's final number. For that reason, each action it touches must have been added in
 * both the drop-down pane and the context menu.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingLabelPropertyKeys;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.presentation.SilentPrinter;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.billing.ulc.server.application.view.form.CustomerInvoiceLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.DefaultTableDefinition;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.ShowHelpEntityCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaListSelectionListener;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.BizFailure;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCListSelectionModel;
import com.solvozo.base.application.event.ListSelectionEvent;

import java.io.Serializable;

public class CustomerInvoiceChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController  {

	public CustomerInvoiceChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
	   super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
   }

	public CustomerInvoiceChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
	   super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
   }

	protected String getPopupMenuGroupCategory() {
		return "invoice";
	}

	@SuppressWarnings({"unchecked"})
	protected void configureTableView(final IMetafieldTableView inTableView) {
		// Each disable call wraps whatever definition is current at that moment. After both calls
		// the chain refuses CREATE and UPDATE and defers every other action to the original
		// definition.
		disableCreate();
		disableUpdate();
		configureUserActions(inTableView);
		super.configureTableView(inTableView);
		// Inspect goes to both double-click and context menu, and the default UPDATE and VIEW
		// double-click entries are removed so inspect is the double-click action left.
		TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
		tableLocations.add(TableLocation.DOUBLE_CLICK);
		tableLocations.add(TableLocation.CONTEXT_MENU);
		removeActionElement(FrameworkUserActions.UPDATE, TableLocation.DOUBLE_CLICK);
		removeActionElement(FrameworkUserActions.VIEW, TableLocation.DOUBLE_CLICK);
		addRegisteredActionElement(BillingUserActions.BIL_INVOICE_INSPECT, tableLocations);

		// A fresh list is needed because the following actions go to the context menu and the
		// drop-down pane, not to double-click.
		tableLocations = new TableLocation.TableLocationList();
		tableLocations.add(TableLocation.CONTEXT_MENU);
		tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
		// Recover obsolete is added only when supportsObsoletable() is true, while the invoice
		// actions below are added unconditionally.
		if (supportsObsoletable()) {
			addRegisteredActionElement(FrameworkUserActions.RECOVER_OBSOLETE, tableLocations);
		}
		addRegisteredActionElement(BillingUserActions.BIL_INVOICE_RECALC, tableLocations);
		addRegisteredActionElement(BillingUserActions.BIL_INVOICE_FINALIZE, tableLocations);
		addRegisteredActionElement(BillingUserActions.BIL_INVOICE_EDIT, tableLocations);
		addRegisteredActionElement(BillingUserActions.BIL_INVOICE_DELETE, tableLocations);
		addRegisteredActionElement(BillingUserActions.BIL_SHOW_INVOICE, tableLocations);


		TableActionDescription desc = new TableActionDescription();
		desc.setName(BillingLabelPropertyKeys.BIL_PRINT_INVOICES.getKey());
		desc.setText(BillingLabelPropertyKeys.BIL_PRINT_INVOICES);

		// A single command instance serves both print locations. It prints all selected primary
		// keys in one call using the request locale, and it wraps any exception in a BizFailure
		// with ERRORS_IN_BATCH_PRINTING, keeping the cause.
		AbstractEntityCommand printCommand = new AbstractEntityCommand() {
			public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
				UserContext userContext = getUserContext();
				SilentPrinter invoicePrinter = new SilentPrinter();
				try {
					invoicePrinter.printInvoices(userContext, getRequestContext().getLocale(), inPrimaryKeys);
				} catch (Exception e) {
					throw new BizFailure(BillingPropertyKeys.ERRORS_IN_BATCH_PRINTING, e, null);
				}
			}

			public int getPrimaryKeySupport() {
				// primary key support mode for multiple selection
				return 6;
			}
		};

		// The print action is added once per location, each time under SELECT_ACTION with the same
		// description and command.
		addActionElement(FrameworkUserActions.SELECT_ACTION, BillingUserActions.BIL_PRINT_INVOICES, desc,
			TableLocation.DROP_DOWN_BUTTON_PANE, printCommand);

		addActionElement(FrameworkUserActions.SELECT_ACTION, BillingUserActions.BIL_PRINT_INVOICES, desc,
			TableLocation.CONTEXT_MENU, printCommand);


	}

	private void configureUserActions(final IMetafieldTableView inTableView) {
		// The models are captured as finals so the anonymous listener can reach them when the
		// selection changes.
		final IMetafieldTableModel tableModel = inTableView.getTable().getMetafieldTableModel();
		final ULCListSelectionModel selectionModel = inTableView.getTable().getSelectionModel();

		inTableView.getTable().getSelectionModel().addListSelectionListener(new AbstractCarinaListSelectionListener() {
			protected void safeValueChanged(ListSelectionEvent e) {
				// A negative index means no row is selected, and the update is skipped. With
				// several rows selected only the lowest index decides; for example, with rows 3
				// and 7 selected, row 3's invoice sets the state of every action.
				int index = selectionModel.getMinSelectionIndex();
				if (index >= 0) {

					Long invoiceGkey = (Long) tableModel.getPrimaryKey(index);
					// Finalize, edit and delete follow isInvoiceFinalized: they are enabled when
					// the invoice has no final number and disabled when it has one.
					enableDisableInvoiceAction(BillingUserActions.BIL_INVOICE_FINALIZE, isInvoiceFinalized(invoiceGkey));
					enableDisableInvoiceAction(BillingUserActions.BIL_INVOICE_EDIT, isInvoiceFinalized(invoiceGkey));
					enableDisableInvoiceAction(BillingUserActions.BIL_INVOICE_DELETE, isInvoiceFinalized(invoiceGkey));

					// inactivate Recalculate action
					enableDisableInvoiceAction(BillingUserActions.BIL_INVOICE_RECALC, false);
				}
			}

			// The drop-down element is found under SELECT_ACTION and the context-menu element by
			// the action alone. Both are dereferenced directly, so both must exist by the time a
			// row is selected.
			private void enableDisableInvoiceAction(UserAction inUserAction, boolean inIsEnabled) {
				ULCComponent element = getActionElement(FrameworkUserActions.SELECT_ACTION,
					inUserAction, TableLocation.DROP_DOWN_BUTTON_PANE);
				element.setEnabled(inIsEnabled);
				element = getActionElement(inUserAction, TableLocation.CONTEXT_MENU);
				element.setEnabled(inIsEnabled);
			}

			private boolean isInvoiceFinalized(Serializable inInvoiceGkey) {
				// Returns true exactly when INVOICE_FINAL_NBR is null. The value is read again
				// from the "Invoice" entity on each call, so one selection change performs three
				// reads.
				return (ViewHelper.getEntityFieldValue("Invoice", inInvoiceGkey, BillingField.INVOICE_FINAL_NBR) == null);
			}
		});
	}

	/**
	 * Wraps the current definition so that UPDATE is refused and every other action is answered by
	 * the wrapped definition.
	 */
	private void disableUpdate() {
		ITableDefinition tableDef = getTableDefinition();
		setTableDefinition(new DefaultTableDefinition(tableDef) {
			public boolean isAllowed(UserAction inAction) {
				if (FrameworkUserActions.UPDATE.equals(inAction)) {
					return false;
				}
				return super.isAllowed(inAction);
			}
		});
	}

	/**
	 * Same wrapping as disableUpdate, but for CREATE, so swapping the order of the two calls does
	 * not change which actions are refused.
	 */
	private void disableCreate() {
		ITableDefinition tableDef = getTableDefinition();
		setTableDefinition(new DefaultTableDefinition(tableDef) {
			public boolean isAllowed(UserAction inAction) {
				if (FrameworkUserActions.CREATE.equals(inAction)) {
					return false;
				}
				return super.isAllowed(inAction);
			}
		});
	}
	/**
	 * Help for this table always opens the same fixed help id.
	 */
	protected IEntityCommand createHelpCommand() {
		String helpId = "BIL111";
		return new ShowHelpEntityCommand(helpId);
	}
	protected ILayoutStrategy createLayout() {
		return new CustomerInvoiceLayoutStrategy();
	}
}
