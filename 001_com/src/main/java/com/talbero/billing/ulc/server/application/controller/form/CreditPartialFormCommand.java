/*
 * Opens a dialog that credits invoice charges against an existing credit, either a whole invoice
 * at once or chosen invoice items with a typed quantity, rate or amount. execute builds a child
 * table controller and the view, then wires the listeners. Choosing an invoice in the lookup
 * checks it for payments and a matching currency, filters the item table to that invoice and fills
 * the invoice pane. Selecting a single row fills the item pane. Each credit button calls the
 * billing facade, shows errors or a status message, refreshes the table and publishes UI events.
 * The listeners share _view, _invoiceValues and _invItemValues.
 */
package com.talbero.billing.ulc.server.application.controller.form;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.atoms.CreditByEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.billing.ulc.server.application.controller.table.BillingFilterSupportDefaultVariformChildTableViewController;
import com.talbero.billing.ulc.server.application.view.component.ThreeColumnInspectorPaneBuilder;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaListSelectionListener;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.LookupFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.message.OptionDialog;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCListSelectionModel;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.ListSelectionEvent;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Allow to credit a full invoice immediately or select an invoice item to credit partially.
 */
public class CreditPartialFormCommand {
	/**
	 * Shared empty map passed to setFieldValues to blank a value object when no invoice or item is
	 * chosen.
	 */
	private static Map emptyMap = new HashMap();
	private CreditPartialFormView _view;
	/**
	 * Values shown in the invoice pane; replaced on each invoice choice and blanked when the
	 * choice is cleared.
	 */
	private ValueObject _invoiceValues;
	/**
	 * Values of the item shown in the item pane; the partial credit handler reads its primary key
	 * to decide what to show after the table refresh.
	 */
	private ValueObject _invItemValues;

	/**
	 * Builds and shows the dialog for the credit keyed by inMasterPrimaryKey, while inCustGkey
	 * limits the invoice lookup to that payee customer. Every listener below captures both keys
	 * and the same table controller, so they all act on this one credit while the dialog is open.
	 */
	public void execute(final Serializable inMasterPrimaryKey, final Serializable inCustGkey) {

		//creates a child table controller 
		CreditItemInvoiceItemChildTableViewController tableViewController = new CreditItemInvoiceItemChildTableViewController(
				"BIL007", "BIL008", ("itemInvoice"));

		// No invoice is chosen yet, so the child table has no master key to filter by until the
		// form value listener sets one.
		tableViewController.setMasterPrimaryKey(null);
		//	Create a view using the controller's table.
		_view = new CreditPartialFormView(tableViewController.getTableView());
		//Get the user context.
		final RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
		final UserContext userContext = requestContext.getUserContext();
		//Create a carina dialog displaying the view.
		final ULCCarinaDialog dialog = ViewHelper.createDialog(ControllerHelper.getMainFrame(), _view.getComponent(),
				BillingPropertyKeys.SELECT_INVOICE, true);
		dialog.setSize(900, 700);
		// Must follow view creation because the populate methods read the view's panes and field
		// lists; it also creates the value objects that the clearing branches write into.
		initializeDetailsPanes();
		//Set the Credit button as the default button.
		dialog.setDefaultButton(_view.getCreditAllButton());
		//Disable the button until an invoice number is selected
		_view.getCreditAllButton().setEnabled(_view.getInvNbrWidget() != null && _view.getInvNbrWidget().getValue() != null);
		//Set up the credit button as an enabler for row selection on the table
		_view.getCreditPartialButton().setEnabler(tableViewController.getTableView().getTable().getSelectionModel());
		_view.getCreditAllButton().addActionListener(new AbstractCarinaActionListener() {
			protected void safeActionPerformed(ActionEvent inEvent) {
				IFormWidget widget = _view.getInvNbrWidget();
				Serializable invoiceGkey = (Serializable) widget.getValue();
				IBillingBizFacade bilBizFacade = (IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");
				MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
				// When the facade reports true, each row currently loaded in the table is credited
				// by its own call with CreditByEnum.FULL and that item's stored quantity, rate and
				// amount; otherwise one call credits the whole invoice. All calls share one
				// collector, so errors from every item are shown together.
				if (bilBizFacade.isCreditItemInCredit(userContext, messageCollector, invoiceGkey)) {
					// Rows come from the table model as last loaded, which holds only the items
					// createQuery still lists as not fully credited.
					Serializable[] invItemPrimaryKeys = getInvItemPrimaryKeys(_view.getInvItemsTableView());
					for(Serializable invitemKey:invItemPrimaryKeys ){
						ValueObject invItemDtls = getInvoiceItemDetails(invitemKey);
						double quantity = (Double) invItemDtls.getFieldValue(BillingField.ITEM_QUANTITY);
						double rate = (Double) invItemDtls.getFieldValue(BillingField.ITEM_RATE_BILLED);
						double amount = (Double) invItemDtls.getFieldValue(BillingField.ITEM_AMOUNT);
						bilBizFacade.createCreditItemForInvoiceItem(userContext, messageCollector, inMasterPrimaryKey, new
								Serializable[]{
								invitemKey
						}, quantity, rate, amount, CreditByEnum.FULL, "");
					}
				} else {
					bilBizFacade.createCreditItemForInvoice(userContext, messageCollector, inMasterPrimaryKey, invoiceGkey);
				}
				// On error a severe dialog is shown and the button stays enabled for another try;
				// on success the button is disabled until the lookup value changes again, which
				// re-enables it.
				if (messageCollector.hasError()) {
					ViewHelper.displayMessagesIfNeeded(messageCollector, MessageLevel.SEVERE, BillingPropertyKeys
							.ERROR_FULL_INVOICE_CREDITING, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
				} else {
					_view.setStatusMessage(BillingPropertyKeys.INVOICE_CREDITED_SUCCESSFUL);
					_view.getCreditAllButton().setEnabled(false);
				}
				// The refresh runs whether or not errors occurred and re-runs createQuery, so
				// items that are now fully credited drop out; updateModels then notifies other
				// screens.
				tableViewController.refresh();
				updateModels(inMasterPrimaryKey);
			}
		});

		//Restrict the invoice lookup
		final IFormWidget invNbrFormWidget = _view.getInvNbrWidget();
		// The view may have no invoice number widget; then no lookup restriction or value listener
		// is installed and credit-all stays disabled.
		if (invNbrFormWidget != null) {
			// Only LOV-based widgets reach this visit, which replaces the lookup's key with a
			// query built for this credit and customer.
			invNbrFormWidget.accept(new AbstractFormWidgetVisitor() {
				@Override
				public void visit(AbstractLovFormWidget inFormWidget) {
					//Get the credit facility
					Serializable creditFcy = (Serializable) FrameworkPresentationUtils.getEntityFieldValue("Credit",
					                                                                                       inMasterPrimaryKey,
					                                                                                       BillingCompoundField.CREDIT_FACILITY_GKEY);
					//Match invoice facility with credit facility and same customer
					DomainQuery domainQuery = QueryUtils.createDomainQuery("Invoice")
							.addDqField(BillingField.INVOICE_FINAL_NBR)
							.addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_STATUS, InvoiceStatusEnum.FINAL))
							.addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_PAYEE_CUSTOMER, inCustGkey));
					// The facility predicate is added only when the credit has a facility;
					// otherwise final invoices of any facility for the customer are offered.
					if (creditFcy != null) {
						domainQuery.addDqPredicate(PredicateFactory
								                           .eq(BillingCompoundField.INVOICE_FACILITY_GKEY,
								               creditFcy));
					}
					IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(domainQuery);
					// A null key leaves the widget's existing lookup in place.
					if (lovKey != null) {
						((LookupFormWidget) invNbrFormWidget).setLovKey(lovKey);
					}
				}
			});
			invNbrFormWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				// Runs on every change of the invoice choice, clearing included. The steps run in
				// order: the payment check, the currency check, then the button, table filter and
				// invoice pane updates.
				protected void safeValueChanged(FormValueEvent inEvent) {
					String invGkeyStr = (String) invNbrFormWidget.getValue();
					// An invoice with payments shows an error and is then treated as no choice, so
					// the button below disables, the table filter is cleared and the invoice pane
					// is blanked.
					if (invGkeyStr != null && isInvoiceHasPayments(invGkeyStr)) {
					          OptionDialog.showError(BillingPropertyKeys.CREDIT_NOT_ALLOWED_FOR_INVOICE_HAS_PAYMENTS,
					                                 BillingPropertyKeys.CREDIT_NOT_ALLOWED_FOR_INVOICE_HAS_PAYMENTS);
					          invGkeyStr = null;
				          }
					// The currency check runs only when an invoice remains and the credit key is
					// known. A mismatch throws, which skips the remaining steps, so the button,
					// table filter and pane keep their earlier state.
					if (invGkeyStr != null && inMasterPrimaryKey != null && !compareCreditAndInvoiceCurrency(invGkeyStr,
					                                                                                         inMasterPrimaryKey)) {
						        throw new BizFailure(BillingPropertyKeys.CREDIT_AND_INVOICE_CURRENCY_NOT_MATCH,
                null,
						                             getCreditAndInvoiceCurrency(invGkeyStr, inMasterPrimaryKey));
					}
					//Adjust the enablement of the credit button based on whether
					//an invoice number was selected
					_view.getCreditAllButton().setEnabled(invGkeyStr != null);
					//Reset the master primary key in the child table controller
					//to filter the list of items
					tableViewController.setMasterPrimaryKey(invGkeyStr);
					//Update the invoice fields in case the fetched values are necessary.
					populateInvoiceDetails(invGkeyStr);
				}
			});
		}
		
		//Set the action listener for the Credit button.
		_view.getCreditPartialButton().addActionListener(new AbstractCarinaActionListener() {
			// Credits the selected rows using the values typed into the item pane; every selected
			// key gets the same quantity, rate, amount, basis and notes in one facade call.
			protected void safeActionPerformed(ActionEvent inEvent) {
				//Get the invoice elements selected
				Serializable[] primaryKeys = getSelectedPrimaryKeys(_view.getInvItemsTableView());
				//Invoice Item selected in the update details pane
				Serializable entityPrimaryKey = _invItemValues.getEntityPrimaryKey();
				IBillingBizFacade bilBizFacade = (IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");
				MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
				IFormWidget widgetQty = _view.getItemQuantityWidget();
				Double quantity = (Double) widgetQty.getValue();
				IFormWidget rateWidget = _view.getFormWidget(BillingBizMetafield.CREDIT_INVOICE_ITEM_RATE);
				Double rate = (Double) rateWidget.getValue();
				IFormWidget amountWidget = _view.getFormWidget(BillingBizMetafield.CREDIT_INVOICE_ITEM_AMOUNT);
				Double amount = (Double) amountWidget.getValue();
				// The first typed value among quantity, rate and amount picks the basis; see
				// determineCreditByType.
				CreditByEnum creditBy = determineCreditByType(quantity, rate, amount);
				String notes = (String) _view.getFormWidget(BillingField.CRDITM_NOTES).getValue();
				bilBizFacade.createCreditItemForInvoiceItem(userContext, messageCollector, inMasterPrimaryKey, primaryKeys,
				                                            quantity, rate, amount, creditBy, notes);
				if (messageCollector.hasError()) {
					ViewHelper.displayMessagesIfNeeded(messageCollector, MessageLevel.SEVERE, BillingPropertyKeys
							.ERROR_PARTIAL_INVOICE_CREDITING, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
				} else {
					_view.setStatusMessage(BillingPropertyKeys.INVOICE_ITEM_CREDITED_SUCCESSFUL);
				}
				// After the refresh the selection is read again. If the item in the pane is no
				// longer selected, for example because it is now fully credited and filtered out,
				// the pane is cleared; otherwise it is reloaded from the server so its fields
				// reflect the new credit.
				tableViewController.refresh();
				//Repopulate the item details after crediting only if the item is still selected.
				primaryKeys = getSelectedPrimaryKeys(_view.getInvItemsTableView());
				if (!Arrays.asList(primaryKeys).contains(entityPrimaryKey)) {
					populateItemDetails(null);
				} else {
					populateItemDetails(entityPrimaryKey);
				}
				updateModels(inMasterPrimaryKey);
			}
		});

		//Set the action listener for the Cancel  button. Hides the dialog.
		_view.getCancelButton().addActionListener(new AbstractCarinaActionListener() {
			// Cancel only hides the dialog and disposes the view; no facade call is made.
			protected void safeActionPerformed(ActionEvent inEvent) {
				dialog.setVisible(false);
				_view.dispose();
			}
		});
		//      Enable the help system.
		final ULCButton helpButton = _view.getHelpButton();
		// Help is attached only when the view supplies a help button, under the id "BIL107".
		if (helpButton != null) {
			final ULCHelp help = HelpManager.getHelp();
			help
					.enableHelpOnButton(helpButton, "BIL107");
		}
		//Show the dialog.
		dialog.setVisible(true);
	}

	/**
	 * Picks the credit basis from the first non-null value, in the order quantity, rate, amount,
	 * and uses FULL when all are null. For example, quantity 2.0 with amount 50.0 gives QUANTITY
	 * and the amount plays no part in the choice, while amount 50.0 alone gives AMOUNT.
	 */
	private CreditByEnum determineCreditByType(
			final Double inQuantity,
			final Double inRate,
			final Double inAmount)
	{
		CreditByEnum creditByEnum = CreditByEnum.FULL;
		if (inQuantity != null) {
			creditByEnum = CreditByEnum.QUANTITY;
		} else if (inRate != null) {
			creditByEnum = CreditByEnum.RATE;
		} else if (inAmount != null) {
			creditByEnum = CreditByEnum.AMOUNT;
		}
		return creditByEnum;
	}

	/**
	 * Creates empty value objects and then blanks both panes; this must run before any populate
	 * call with null, since those branches call setFieldValues on these objects.
	 */
	private void initializeDetailsPanes() {
		_invoiceValues = new ValueObject("Invoice");
		_invItemValues = new ValueObject("InvoiceItem");

		populateInvoiceDetails(null);
		populateItemDetails(null);
	}

	/**
	 * Retrieves the invoice item fields and populates the item details pane.
	 *
	 * @param inItemGkey -The invoice item gkey, or null to clear the pane.
	 */
	private void populateItemDetails(Serializable inItemGkey) {
		// The significant digits of the item's invoice currency are added to the fetch list so the
		// money format below can use them.
		MetafieldIdList metafieldsToFetch = _view.getInvItemFieldsToPopulate();
		MetafieldId sigField = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.ITEM_INVOICE, BillingCompoundField
				.INVOICE_CURRENCY_SIGNIFICANT_DIGITS);
		metafieldsToFetch.add(sigField);
		//Now retrieve the item values to populate the view.
		if (inItemGkey != null) {
			// With a key, fresh values from the server replace _invItemValues; with null, the
			// existing object is blanked with the shared empty map.
			_invItemValues = ViewHelper.getEntityFieldValues("InvoiceItem", inItemGkey, metafieldsToFetch, false);
		} else {
			_invItemValues.setFieldValues(emptyMap);
		}
		ThreeColumnInspectorPaneBuilder inspectorPaneBuilder = _view.getInvItemDetailsPane();
		// The pane is rebuilt from scratch on each call, so repeated selections do not stack
		// fields.
		inspectorPaneBuilder.removeAll();

		//Build out the view for the item details pane; the money fields are added separately below.

		MetafieldIdList metafieldIdList = _view.getInvItemFieldsToPopulate();
		// The money fields are taken out of the plain list and added below as decimal fields that
		// use the currency's precision.
		metafieldIdList.remove(BillingField.ITEM_RATE_BILLED);
		metafieldIdList.remove(BillingField.ITEM_AMOUNT);
		metafieldIdList.remove(BillingBizMetafield.ITEM_REMAINING_CREDIT_AMOUNT);

		inspectorPaneBuilder.addFieldsToPane(metafieldIdList, _invItemValues, true, true);
		Long sigDigits = (Long) _invItemValues.getFieldValue(sigField);
		DecimalFormat money;
		// The pattern gives nine fraction digits. A known sigDigits lowers the maximum, and
		// DecimalFormat then lowers the minimum to match. For example, with sigDigits 2 the value
		// 12.5 shows as "12.50", and with null it shows as "12.500000000".
		money = new DecimalFormat("#0.000000000");

		if (sigDigits != null) {
			money.setMaximumFractionDigits(sigDigits.intValue());
		}

		inspectorPaneBuilder.addDecimalField(BillingField.ITEM_RATE_BILLED, _invItemValues, money, true, true);
		inspectorPaneBuilder.addDecimalField(BillingField.ITEM_AMOUNT, _invItemValues, money, true, true);
		inspectorPaneBuilder.addDecimalField(BillingBizMetafield.ITEM_REMAINING_CREDIT_AMOUNT, _invItemValues, money, true, true);
	}

/**
	 * Retrieves the quantity, amount and billed rate of an invoice item.
	 *
	 * @param inItemGkey -The invoice item gkey.
	 */
	private ValueObject getInvoiceItemDetails(Serializable inItemGkey) {
        // Fetches only the three values that the credit-all loop passes to the facade for each
        // item.
        MetafieldIdList metafieldsToFetch = new MetafieldIdList();
		metafieldsToFetch.add(BillingField.ITEM_QUANTITY);
		metafieldsToFetch.add(BillingField.ITEM_AMOUNT);
		metafieldsToFetch.add(BillingField.ITEM_RATE_BILLED);
		
		//Now retrieve the item values.
                ValueObject invItemVo = ViewHelper.getEntityFieldValues("InvoiceItem", inItemGkey, metafieldsToFetch, false);

		return invItemVo;
	}

	/**
	 * Retrieves the invoice fields and populates the invoice detail pane.
	 *
	 * @param inInvGkeyString -the invoice gkey string.
	 */
	private void populateInvoiceDetails(String inInvGkeyString) {
		// The gkey comes from the lookup as a string and must parse as a long. The values are
		// fetched for getInvoiceFields, while the pane lays out getInvoiceFieldsToPopulate.
		if (inInvGkeyString != null) {
			Long invoiceGkey = Long.valueOf(inInvGkeyString);
			//Get the values for the invoice
			_invoiceValues = ViewHelper.getEntityFieldValues("Invoice", invoiceGkey, _view.getInvoiceFields(), false);
		} else {
			_invoiceValues.setFieldValues(emptyMap);
		}
		ThreeColumnInspectorPaneBuilder inspectorPaneBuilder = _view.getInvoiceDetailsPane();
		inspectorPaneBuilder.removeAll();
		MetafieldIdList metafieldIdList = _view.getInvoiceFieldsToPopulate();
		//Remove total Fields
		metafieldIdList.remove(BillingBizMetafield.INVOICE_TOTAL_CHARGES);
		metafieldIdList.remove(BillingBizMetafield.INVOICE_TOTAL_TAXES);
		metafieldIdList.remove(BillingBizMetafield.INVOICE_TOTAL_DISCOUNTS);
		metafieldIdList.remove(BillingBizMetafield.INVOICE_TOTAL_TOTAL);
		inspectorPaneBuilder.addFieldsToPane(metafieldIdList, _invoiceValues, true, true);
		Long sigDigits = (Long) _invoiceValues.getFieldValue(BillingCompoundField.INVOICE_CURRENCY_SIGNIFICANT_DIGITS);
		DecimalFormat money;
		money = new DecimalFormat("#0.000000000");
		if (sigDigits != null) {
			money.setMaximumFractionDigits(sigDigits.intValue());
		}
		inspectorPaneBuilder.addDecimalField(BillingBizMetafield.INVOICE_TOTAL_CHARGES, _invoiceValues, money, true, true);
		inspectorPaneBuilder.addDecimalField(BillingBizMetafield.INVOICE_TOTAL_TAXES, _invoiceValues, money, true, true);
		inspectorPaneBuilder.addDecimalField(BillingBizMetafield.INVOICE_TOTAL_DISCOUNTS, _invoiceValues, money, true, true);
		inspectorPaneBuilder.addDecimalField(BillingBizMetafield.INVOICE_TOTAL_TOTAL, _invoiceValues, money, true, true);
	}

	/**
	 * Retrieves the currently selected row primary keys from the invoice table
	 *
	 * @param inTableView The table view from which to get the rows.
	 * @return the primary keys.
	 */
	private Serializable[] getSelectedPrimaryKeys(IMetafieldTableView inTableView) {
		// Maps each selected view index to its primary key through the table model; with no
		// selection an empty array is returned.
		int[] selectedRows = inTableView.getTable().getSelectionModel().getSelectedIndices();
		Serializable[] primaryKeys = new Serializable[selectedRows.length];
		for (int i = 0; i < selectedRows.length; i++) {
			int selectedRow = selectedRows[i];
			primaryKeys[i] = inTableView.getTable().getMetafieldTableModel().getPrimaryKey
					(selectedRow);
		}
		return primaryKeys;
	}

	/**
	 * Retrieves the all the invoice items from the invoice items table
	 *
	 * @param inTableView The table view from which to get the rows.
	 * @return the primary keys.
	 */
	private Serializable[] getInvItemPrimaryKeys(IMetafieldTableView inTableView) {
		// Takes every row in the model regardless of selection; an empty table yields an empty
		// array, so the credit-all loop does nothing.
		int totalRows = inTableView.getTable().getMetafieldTableModel().getRowCount();
		Serializable[] primaryKeys = new Serializable[totalRows];
		for (int i = 0; i < totalRows; i++) {

			primaryKeys[i] = inTableView.getTable().getMetafieldTableModel().getPrimaryKey(i);
		}
		return primaryKeys;
	}

	/**
	 * Updates the Credit Item table models for the current credit and all credit items.
	 *
	 * @param inCreditGkey -the credit gkey.
	 */
	protected void updateModels(Serializable inCreditGkey) {
		// Publishes two events: a CREATE for CreditItem with a single null key through the request
		// context's manager, and an UPDATE for the credit through the Carina manager, but only
		// when the credit key is non-null.
		UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
		//The inserted credit items lists.
		EntityUiEvent entityEvent = new EntityUiEvent(this, FrameworkUserActions.CREATE, "CreditItem", new Serializable[]{
				null
		});
		ulcRequestContext.getUiEventManager().publishEvent(entityEvent);
		//the credit update event.
		if (inCreditGkey != null) {
			CarinaEntityUIEvent updateEvent = new CarinaEntityUIEvent(this, FrameworkUserActions.UPDATE, "Credit", inCreditGkey);
			FrameworkPresentationUtils.getCarinaUIEventManager().publishEvent(updateEvent);
		}
	}

	/**
	 * Overrides the default variform child table controller.
	 */
	@SuppressWarnings({"unchecked"})
	private class CreditItemInvoiceItemChildTableViewController extends
			BillingFilterSupportDefaultVariformChildTableViewController {
		// Both constructors forward to the parent class; one takes the master reference field as a
		// MetafieldId, the other as a String, and execute uses the String form "itemInvoice".
		CreditItemInvoiceItemChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
			super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
		}

		CreditItemInvoiceItemChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
			super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
		}

		@Override
		protected DataQuery createQuery() {
			TableQueryFactory tableQueryFactory = new TableQueryFactory();

			//Only items that are not yet fully credited
			String amountHql = "round(e.itemAmount,0) != (select round(sum(CreditItem.crditmAmount),0) from CreditItem as " +
			                   "CreditItem where CreditItem.crditmInvoiceItem=e.itemGkey)";
			String andHql = "and round(e.itemQuantity,2) != (select round(sum(CreditItem.crditmQuantity),2) from CreditItem as " +
			                "CreditItem where CreditItem.crditmInvoiceItem=e.itemGkey)";
			String orHql = "or e.itemGkey not in (select CreditItem1.crditmInvoiceItem from  CreditItem as CreditItem1 )";

			DomainQuery query = tableQueryFactory.createDomainQuery(getTable(), getTableDefinition());
			query.addDqPredicate(PredicateFactory.hql("(" + amountHql + " " + andHql + " " + orHql + ")", null));
			return query;

		}

		/**
		 * Called in {@link com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView} 
		 * creation to add the selection listener and remove the unneeded actions.
		 *
		 * @param inTableView the table view being configured.
		 */
		@Override
		protected void configureTableView(IMetafieldTableView inTableView) {
			// The parent class runs first so that its actions exist before removeUnecessaryActions
			// strips them.
			super.configureTableView(inTableView);
			createSelectionListener(inTableView);
			removeUnecessaryActions();
		}

		private void removeUnecessaryActions() {
			// Every action is removed from the context menu, keyboard shortcuts and double-click,
			// while only the listed actions are removed from the button panes.
			TableLocation.TableLocationList locationList = new TableLocation.TableLocationList().add(TableLocation
					                                                                                          .CONTEXT_MENU)
					.add(TableLocation.KEYBOARD_SHORTCUT).add(TableLocation.DOUBLE_CLICK);
			removeActionElement(FrameworkUserActions.SELECT_ACTION, TableLocation.DROP_DOWN_BUTTON_PANE);
			removeActionElement(FrameworkUserActions.CREATE, TableLocation.BUTTON_PANE);
			removeActionElement(FrameworkUserActions.DELETE, TableLocation.BUTTON_PANE);
			removeActionElement(FrameworkUserActions.UPDATE, TableLocation.BUTTON_PANE);
			removeAllActionElements(locationList);
		}

		private void createSelectionListener(IMetafieldTableView inTableView) {
			final ULCListSelectionModel selectionModel = inTableView.getTable().getSelectionModel();
			final IMetafieldTableModel tableModel = inTableView.getTable()
					.getMetafieldTableModel();
			inTableView.getTable().getSelectionModel().addListSelectionListener(new AbstractCarinaListSelectionListener() {
				protected void safeValueChanged(ListSelectionEvent inEvent) {
					// The pane shows an item only when exactly one row is selected, in which case
					// the minimum index is that row. With no rows or several rows the pane is
					// blanked, although the partial button stays enabled for several rows.
					int index = selectionModel.getMinSelectionIndex();
					int[] indices = selectionModel.getSelectedIndices();
					if (indices.length == 1) {
						Long invoiceItemGkey = (Long) tableModel.getPrimaryKey(index);
						populateItemDetails(invoiceItemGkey);
					} else {
						populateItemDetails(null);
					}
				}
			});
		}

		@Override
		@Nullable
		public IEntityCommand getCommand(UserAction inAction) {
			// Filter search and filter criteria return no command, so those actions do nothing in
			// this table; every other action goes to the parent class.
			if (FrameworkUserActions.FILTER_SEARCH.equals(inAction) || FrameworkUserActions.FILTER_CRITERIA.equals(inAction)) {
				return null;
			}
			else {
				return super.getCommand(inAction);
			}
		}
	}
	/**
	 * A null total paid counts as unpaid, and any positive amount blocks crediting.
	 */
	private boolean isInvoiceHasPayments(String inInvoiceGkey) {
		Double totalPaid = (Double) ViewHelper
				.getEntityFieldValue("Invoice", inInvoiceGkey, BillingBizMetafield.INVOICE_TOTAL_PAID);
		return totalPaid != null && totalPaid > 0.0;
	}
	/**
	 * Currencies are compared ignoring case. A null invoice currency gives false, so the mismatch
	 * error is raised even when the credit currency is also null.
	 */
	private boolean compareCreditAndInvoiceCurrency(String inInvoiceGkey, Serializable inCreditGkey) {
		String invoiceCurrency = (String) ViewHelper.getEntityFieldValue("Invoice", inInvoiceGkey, BillingCompoundField
				.INVOICE_CURRENCY_ID);
		String creditCurrency = (String) ViewHelper.getEntityFieldValue("Credit", inCreditGkey, BillingCompoundField.CREDIT_CURRENCY_ID);
		return invoiceCurrency != null && invoiceCurrency.equalsIgnoreCase(creditCurrency);
	}
	/**
	 * Returns the credit currency first and the invoice currency second; this order feeds the
	 * parameters of the BizFailure message.
	 */
	private String[] getCreditAndInvoiceCurrency(String inInvoiceGkey, Serializable inCreditGkey) {
		String invoiceCurrency = (String) ViewHelper.getEntityFieldValue("Invoice", inInvoiceGkey, BillingCompoundField
				.INVOICE_CURRENCY_ID);
		String creditCurrency = (String) ViewHelper.getEntityFieldValue("Credit", inCreditGkey, BillingCompoundField.CREDIT_CURRENCY_ID);
		return new String[]{creditCurrency, invoiceCurrency};
	}

}
