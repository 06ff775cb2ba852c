/*
 * Drives a form where the user picks a final invoice of one customer and either credits it whole
 * or credits selected invoice items by quantity, rate or amount. initForm clears the shared
 * request attributes and creates the two buttons, configure limits the invoice picker and reacts
 * to its changes, and configureButtonPane hides the save button and wires Credit All and Credit
 * Partial. Selected item keys come from the "itemGkeys" request attribute into
 * _selectedPrimaryKeys. Invoice and item values are fetched into two ValueObjects and copied into
 * widgets, with money fields formatted to the currency's significant digits. After each credit
 * attempt, updateModels publishes events so other views refresh.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.atoms.CreditByEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.IRichUiRequestContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.view.message.OptionDialog;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A form controller for crediting a whole invoice or selected invoice items. Shows the invoice and item fields.
 *
 */
@SuppressWarnings("serial")
public class CreditPartialFormContorller extends FormController {
	/**
	 * Clears the invoice, item and controller request attributes so values left by an earlier form
	 * are not read, and creates both buttons; the getters return null until this has run, and
	 * configureButtonPane calls methods on them directly.
	 */
	public boolean initForm() {
		getRequestContext().setAttribute("invoiceGkey", null);
		getRequestContext().setAttribute("itemGkeys", null);
		getRequestContext().setAttribute("creditPartialFormController", null);
		_creditPartialButton = PresentationViewHelper.createButton(BillingPropertyKeys.LABEL_CREDIT_INVOICE_ITEM, null);
		_creditAllButton = PresentationViewHelper.createButton(BillingPropertyKeys.LABEL_CREDIT_INVOIE, null);

		return super.initForm();
	}

	protected void configure() {
		super.configure();

		final Serializable custGkey = (Serializable)getAttribute("custGkey");

		final Serializable creditGkey = getEntityGkey() == null ? (Serializable)FrameworkPresentationUtils.getEntityFieldValue("CreditItem", (Serializable)getAttribute("creditGkey"), BillingField.CRDITM_CREDIT)
				: (Serializable)FrameworkPresentationUtils.getEntityFieldValue("CreditItem", getEntityGkey(), BillingField.CRDITM_CREDIT);

		super.configure();

		// get the invoice field
		final ICarinaLovWidget invNbrFormWidget = (ICarinaLovWidget) getFormWidget(BillingBizMetafield.INVOICE_FINAL_NBR_SELECT);
		if (invNbrFormWidget != null) {
			// The picker lists only invoices whose status is FINAL and whose payee is the customer
			// from the form's "custGkey" attribute.
			final DomainQuery domainQuery = QueryUtils.createDomainQuery("Invoice").addDqField(BillingField.INVOICE_FINAL_NBR)
					.addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_STATUS, InvoiceStatusEnum.FINAL))
					.addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_PAYEE_CUSTOMER, custGkey));
			IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(domainQuery);
			// If the factory yields no key, the widget keeps whatever list key it already had.
			if (lovKey != null) {
				invNbrFormWidget.setLovKey(lovKey);
			}

			// Runs on every invoice selection and keeps the Credit All button, the invoice detail
			// widgets and the "invoiceGkey" attribute in line with the chosen invoice.
			invNbrFormWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(CarinaFormValueEvent inEvent) {
					String invGkeyStr = (String) invNbrFormWidget.getValue();
					// An invoice with any payment is rejected: after the error dialog the rest of
					// the method behaves as if nothing were selected, so Credit All is disabled
					// and the details are cleared, though the widget itself still shows the chosen
					// number.
					if (invGkeyStr != null && isInvoiceHasPayments(invGkeyStr)) {
						OptionDialog.showError(BillingPropertyKeys.CREDIT_NOT_ALLOWED_FOR_INVOICE_HAS_PAYMENTS, BillingPropertyKeys.CREDIT_NOT_ALLOWED_FOR_INVOICE_HAS_PAYMENTS);
						invGkeyStr = null;
					}
					getCreditAllButton().setEnabled(invGkeyStr == null ? false : true);
					populateInvoiceDetails(invGkeyStr);
					// The picker value is a numeric string; Long.valueOf turns, for example,
					// "4711" into 4711L, and a non-numeric value would throw
					// NumberFormatException.
					Long invoiceGkey = invGkeyStr == null ? null : Long.valueOf(invGkeyStr);
					getRequestContext().setAttribute("invoiceGkey", invoiceGkey);
					// Publishes this controller in the request context so code reading the
					// attribute can call back into it, for example populateItemDetails(List).
					getRequestContext().setAttribute("creditPartialFormController",  CreditPartialFormContorller.this);
					getFormUiProcessor().redrawForm();
				}
			});

		}

		// Loads the selection from the "itemGkeys" request attribute; the result may be null.
		setSelectedPrimaryKeys();
	}

	/**
	 * Item details are shown only for exactly one selected item; with none or several, null is
	 * passed, which clears the item values and shows 0 in the money fields.
	 */
	protected void afterValuesAssigned() {
		final Serializable[] primaryKeys = getSelectedPrimaryKeys();
		populateItemDetails(primaryKeys != null && primaryKeys.length == 1 ? primaryKeys[0] : null);
	}

	/**
	 * Configure the button pane. Component may override in order to change the buttons and form behavior.
	 */
	protected void configureButtonPane() {
		// The framework's execute button is hidden because crediting happens only through the two
		// buttons added below.
		super.configureButtonPane();
		CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);
		if (saveButton != null) saveButton.setVisible(false);

		// listener for Credit All
		final ICarinaLovWidget invNbrFormWidget = (ICarinaLovWidget) getFormWidget(BillingBizMetafield.INVOICE_FINAL_NBR_SELECT);
		// The credit that new credit items belong to, read as the CRDITM_CREDIT field of a
		// CreditItem: the form's entity when it has one, otherwise the one keyed by the
		// "creditGkey" attribute. It is read once here and shared by both listeners.
		final Serializable creditGkey = getEntityGkey() == null ? (Serializable)FrameworkPresentationUtils.getEntityFieldValue("CreditItem", (Serializable)getAttribute("creditGkey"), BillingField.CRDITM_CREDIT)
				: (Serializable)FrameworkPresentationUtils.getEntityFieldValue("CreditItem", getEntityGkey(), BillingField.CRDITM_CREDIT);

		final ICarinaEventListener creditAllButtonListener = new AbstractCarinaEventListener() {
			@Override
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				// Without the invoice widget, Credit All does nothing at all, not even a redraw.
				if (invNbrFormWidget != null) {
					final Serializable invoiceGkey = (Serializable) invNbrFormWidget.getValue();
					final IBillingBizFacade bilBizFacade = (IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");
					MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
					bilBizFacade.createCreditItemForInvoice(FrameworkPresentationUtils.getUserContext(), messageCollector, creditGkey, invoiceGkey);
					// Errors are shown as severe messages and leave the button enabled; success
					// disables Credit All until another invoice is picked, and the listener in
					// configure re-enables it. Models are refreshed in both cases.
					if (messageCollector.hasError()) {
						FrameworkPresentationUtils.displayMessagesIfNeeded(messageCollector, MessageLevel.SEVERE, BillingPropertyKeys.ERROR_FULL_INVOICE_CREDITING, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
					}
					else {
						getFormUiProcessor().setStatusBarMessage(BillingPropertyKeys.INVOICE_CREDITED_SUCCESSFUL);
						getCreditAllButton().setEnabled(false);
					}
					getFormUiProcessor().redrawForm();
					updateModels(creditGkey);
				}
			}
		};
		final CarinaButton creditAllButton = getCreditAllButton();
		// Enabled only if an invoice is already chosen when the pane is built.
		creditAllButton.setEnabled(invNbrFormWidget != null && invNbrFormWidget.getValue() != null);
		creditAllButton.addListener(creditAllButtonListener);

		getFormButtonView().addButton(BillingUserActions.CREDIT_ALL, getCreditAllButton(), getButton(FrameworkUserActions.CANCEL));

		final ICarinaEventListener creditPartialButtonListener = new AbstractCarinaEventListener() {
			@Override
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				// Rereads the selection from the request attribute before crediting, so items
				// chosen since configuration are used.
				setSelectedPrimaryKeys();
				Serializable[] primaryKeys = getSelectedPrimaryKeys();
				// Key of the item currently shown in the details, taken before crediting so its
				// remaining credit values can be reloaded afterwards.
				final Serializable entityPrimaryKey = _invItemValues.getEntityPrimaryKey();
				final IBillingBizFacade bilBizFacade = (IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");

				MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

				final ICarinaWidget widgetQty = getFormWidget(BillingGuiMetafield.CREDIT_INVOICE_ITEM_QUANTITY);
				final Double quantity = widgetQty == null ? null : (Double) widgetQty.getValue();

				final ICarinaWidget rateWidget = getFormWidget(BillingBizMetafield.CREDIT_INVOICE_ITEM_RATE);
				final Double rate = rateWidget == null ? null : (Double) rateWidget.getValue();

				final ICarinaWidget amountWidget = getFormWidget(BillingBizMetafield.CREDIT_INVOICE_ITEM_AMOUNT);
				final Double amount = amountWidget == null ? null : (Double) amountWidget.getValue();

				// The first non-null input decides the credit type: quantity null, rate 12.5 and
				// amount 100 gives RATE.
				final CreditByEnum creditBy = determineCreditByType(quantity, rate, amount);

				final ICarinaWidget notesWidget = getFormWidget(BillingField.CRDITM_NOTES);
				final String notes = notesWidget == null ? null : (String) notesWidget.getValue();

				// The owning credit key is passed to the facade as the master key, as for Credit All.
				bilBizFacade.createCreditItemForInvoiceItem(FrameworkPresentationUtils.getUserContext(), messageCollector, creditGkey, primaryKeys, quantity, rate, amount, creditBy, notes);

				if (messageCollector.hasError()) {
					FrameworkPresentationUtils.displayMessagesIfNeeded(messageCollector, MessageLevel.SEVERE, BillingPropertyKeys.ERROR_PARTIAL_INVOICE_CREDITING, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
				} else {
					getFormUiProcessor().setStatusBarMessage(BillingPropertyKeys.INVOICE_ITEM_CREDITED_SUCCESSFUL);
				}
				getFormUiProcessor().redrawForm();
				primaryKeys = getSelectedPrimaryKeys();
				// The shown item is reloaded only while it is still in the selection, so its
				// remaining credit amount and quantity reflect the new credit.
				if (Arrays.asList(primaryKeys).contains(entityPrimaryKey)) {
					populateItemDetails(entityPrimaryKey);
				}
				updateModels(creditGkey);
			}
		};
		setSelectedPrimaryKeys();
		getCreditPartialButton().addListener(creditPartialButtonListener);
		// Enabled only when at least one item key is held at configuration time.
		getCreditPartialButton().setEnabled(getSelectedPrimaryKeys() != null && getSelectedPrimaryKeys().length > 0);
		getFormButtonView().addButton(BillingUserActions.CREDIT_PARTIAL, getCreditPartialButton(), getCreditAllButton());
	}

	/**
	 * Publishes a CREATE event for CreditItem with one null key through the request's event
	 * manager. When the owning credit key is known, it also publishes an UPDATE event for that
	 * Credit through the Carina event manager, so listening views can reload.
	 */
	protected void updateModels(final Serializable inCreditGkey) {
		RequestContext requestContext = getRequestContext();
		EntityUiEvent entityEvent = new EntityUiEvent(this, FrameworkUserActions.CREATE, "CreditItem", new Serializable[] {null});
		((IRichUiRequestContext)requestContext).getUiEventManager().publishEvent(entityEvent);
		if (inCreditGkey != null) {
			CarinaEntityUIEvent updateEvent = new CarinaEntityUIEvent(this, FrameworkUserActions.UPDATE, "Credit", inCreditGkey);
			FrameworkPresentationUtils.getCarinaUIEventManager().publishEvent(updateEvent);
		}
	}

	/**
	 * AMOUNT is the fallback when quantity and rate are both null; the amount value itself is
	 * never checked here.
	 */
	private CreditByEnum determineCreditByType(Double inQuantity, Double inRate, Double inAmount) {
		CreditByEnum creditByEnum = CreditByEnum.AMOUNT;
		if (inQuantity != null) {
			creditByEnum = CreditByEnum.QUANTITY;
		} else if (inRate != null) {
			creditByEnum = CreditByEnum.RATE;
		}
		return creditByEnum;
	}


	/**
	 * A null or zero total paid counts as no payment; only a positive total blocks crediting.
	 */
	private boolean isInvoiceHasPayments(final String inInvoiceGkey) {
		Double totalPaid = (Double)FrameworkPresentationUtils.getEntityFieldValue("Invoice", inInvoiceGkey, BillingBizMetafield.INVOICE_TOTAL_PAID);
		return totalPaid != null && totalPaid > 0.0;
	}

	/**
	 * The four input fields the Credit Partial listener reads: rate, quantity, amount and notes.
	 */
	private MetafieldIdList getCreditItemFields() {
		return new MetafieldIdList (
				BillingBizMetafield.CREDIT_INVOICE_ITEM_RATE,
				BillingGuiMetafield.CREDIT_INVOICE_ITEM_QUANTITY,
				BillingBizMetafield.CREDIT_INVOICE_ITEM_AMOUNT,
				BillingField.CRDITM_NOTES
		);
	}

	/**
	 * A null key empties the invoice values, so plain widgets get null and the four totals show ":
	 * 0" in the nine-place format.
	 */
	private void populateInvoiceDetails(@Nullable String inInvGkeyString) {
		if (inInvGkeyString != null) {
			final Long invoiceGkey = Long.valueOf(inInvGkeyString);
			_invoiceValues = FrameworkPresentationUtils.getEntityFieldValues("Invoice", invoiceGkey, getInvoiceFields(), false);
		} else {
			_invoiceValues.setFieldValues(Collections.EMPTY_MAP);
		}

		// The totals are dropped from the plain copy because they are written below as formatted
		// strings.
		final MetafieldIdList metafieldIdList = getInvoiceFieldsToPopulate();
		metafieldIdList.remove(BillingBizMetafield.INVOICE_TOTAL_CHARGES);
		metafieldIdList.remove(BillingBizMetafield.INVOICE_TOTAL_TAXES);
		metafieldIdList.remove(BillingBizMetafield.INVOICE_TOTAL_DISCOUNTS);
		metafieldIdList.remove(BillingBizMetafield.INVOICE_TOTAL_TOTAL);
		if (metafieldIdList.iterator().hasNext()) {
			for (MetafieldId invField : metafieldIdList) {
				final ICarinaWidget invW = getFormWidget(invField);
				if (invW != null) {
					invW.setValue(_invoiceValues.getFieldValue(invW.getMetafieldId()));
				}
			}
		}

		final Long sigDigits = (Long) _invoiceValues.getFieldValue(BillingCompoundField.INVOICE_CURRENCY_SIGNIFICANT_DIGITS);
		// The pattern fixes nine fraction digits; lowering the maximum also lowers the minimum, so
		// with 2 significant digits 1234.5 becomes "1234.50", and without them "1234.500000000".
		final DecimalFormat money = new DecimalFormat("#0.000000000");
		if (sigDigits != null) {
			money.setMaximumFractionDigits(sigDigits.intValue());
		}

		addDecimalField(BillingBizMetafield.INVOICE_TOTAL_CHARGES, _invoiceValues, money, true, true);
		addDecimalField(BillingBizMetafield.INVOICE_TOTAL_TAXES, _invoiceValues, money, true, true);
		addDecimalField(BillingBizMetafield.INVOICE_TOTAL_DISCOUNTS, _invoiceValues, money, true, true);
		addDecimalField(BillingBizMetafield.INVOICE_TOTAL_TOTAL, _invoiceValues, money, true, true);
	}

	/**
	 * Populate invoice item data fields from the first of the given items.
	 *
	 */
	public void populateItemDetails( List<Serializable> inItemGkeys) {
		// A null or empty list leaves the details and selection unchanged.
		if (inItemGkeys == null || inItemGkeys.isEmpty()) {
			return;
		}

		// The request attribute is read only when no selection is held, so keys set through
		// setSelectedPrimaryKeys(List) are kept.
		if (getSelectedPrimaryKeys() == null || getSelectedPrimaryKeys().length == 0) {
			setSelectedPrimaryKeys();
		}

		populateItemDetails(inItemGkeys.get(0));
    }

    public void populateItemDetails(@Nullable Serializable inItemGkey) {
		MetafieldIdList metafieldsToFetch = getInvItemFieldsToPopulate();
		// Reaches through the item's invoice to the currency's significant digits; it is added
		// only to the fetch list, since no widget shows it.
		final MetafieldId sigField = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.ITEM_INVOICE, BillingCompoundField.INVOICE_CURRENCY_SIGNIFICANT_DIGITS);
		metafieldsToFetch.add(sigField);

	  	if (inItemGkey != null) {
			// The fetch replaces the ValueObject, so its primary key is the last item loaded,
			// which the Credit Partial listener relies on.
			_invItemValues = FrameworkPresentationUtils.getEntityFieldValues("InvoiceItem", inItemGkey, metafieldsToFetch, false);
		} else {
			_invItemValues.setFieldValues(Collections.EMPTY_MAP);
		}

		final MetafieldIdList metafieldIdList = getInvItemFieldsToPopulate();
		metafieldIdList.remove(BillingField.ITEM_RATE_BILLED);
		metafieldIdList.remove(BillingField.ITEM_AMOUNT);
		metafieldIdList.remove(BillingBizMetafield.ITEM_REMAINING_CREDIT_AMOUNT);
		if (metafieldIdList.iterator().hasNext()) {
			for (MetafieldId invField : metafieldIdList) {
				final ICarinaWidget invW = getFormWidget(invField);
				if (invW != null) {
					invW.setValue(_invItemValues.getFieldValue(invW.getMetafieldId()));
				}
			}
		}

	  	final Long sigDigits = (Long) _invItemValues.getFieldValue(sigField);
		final DecimalFormat money = new DecimalFormat("#0.000000000");
		if (sigDigits != null) {
				money.setMaximumFractionDigits(sigDigits.intValue());
		}

		addDecimalField(BillingField.ITEM_RATE_BILLED, _invItemValues, money, true, true);
		addDecimalField(BillingField.ITEM_AMOUNT, _invItemValues, money, true, true);
	  	addDecimalField(BillingBizMetafield.ITEM_REMAINING_CREDIT_AMOUNT, _invItemValues, money, true, true);
	}

	/**
	 * Shows a float or double field of a ValueObject, formatted, in its form widget.
	 *
	 * @param inMetafield contains the field name that refers to a float or double.
	 * @param inValueObject cannot be null.
	 * @param inFormat contains a user configured decimal format object.
	 * @param inShowFieldLabel selects the ": " prefix instead of two blanks.
	 * @param inShowNullValues indicates if a null value should be shown as 0.
	 */
	private void addDecimalField(final MetafieldId inMetafield, ValueObject inValueObject, final DecimalFormat inFormat, final boolean inShowFieldLabel, final boolean inShowNullValues) {
		final Object fieldValue = inValueObject.getFieldValue(inMetafield);
		if(!inShowNullValues && null == fieldValue){
			return;
		}
		// A missing value becomes 0, so with the nine-place format and a true label flag it reads
		// ": 0.000000000".
		final Double amount = fieldValue == null ? 0 : (Double)fieldValue;
		final String prefix = inShowFieldLabel ? ": " : "  ";
		String labelText = prefix + inFormat.format(amount);
		ICarinaWidget decimalValWdgt = getFormWidget(inMetafield);
		if (decimalValWdgt != null) {
			decimalValWdgt.setValue(labelText);
		}
	}

	/**
	 * The fetch list for an invoice is the display list plus the picker field and the currency's
	 * significant digits.
	 */
	public MetafieldIdList getInvoiceFields() {
		MetafieldIdList metafieldIdList = getInvoiceFieldsToPopulate();
		metafieldIdList.add(BillingBizMetafield.INVOICE_FINAL_NBR_SELECT);
		metafieldIdList.add(BillingCompoundField.INVOICE_CURRENCY_SIGNIFICANT_DIGITS);
		return metafieldIdList;
	}

	/**
	 * Each call builds a new list, so callers may add or remove entries without affecting other
	 * callers.
	 */
	public MetafieldIdList getInvoiceFieldsToPopulate() {
		return new MetafieldIdList(
				BillingGuiMetafield.INVOICE_FINALIZED_DATE,
				BillingCompoundField.INVOICE_INVOICE_TYPE_ID,
				BillingCompoundField.INVOICE_FACILITY_ID,
				BillingBizMetafield.INVOICE_TOTAL_CHARGES,
				BillingBizMetafield.INVOICE_TOTAL_TAXES,
				BillingBizMetafield.INVOICE_TOTAL_DISCOUNTS,
				BillingBizMetafield.INVOICE_TOTAL_TOTAL
		);
	}

	public MetafieldIdList getInvItemFieldsToPopulate() {
		return new MetafieldIdList(
				BillingCompoundField.ITEM_TARIFF_ID,
				BillingField.ITEM_DESCRIPTION,
				BillingField.ITEM_RATE_BILLED,
				BillingField.ITEM_QUANTITY_BILLED,
				BillingField.ITEM_AMOUNT,
				BillingBizMetafield.ITEM_REMAINING_CREDIT_AMOUNT,
				BillingBizMetafield.ITEM_REMAINING_CREDIT_QUANTITY
		);
	}

	public CarinaButton getCreditPartialButton() {
		return this._creditPartialButton;
	}

	public CarinaButton getCreditAllButton() {
		return this._creditAllButton;
	}

	/**
	 * A null or empty list keeps the previous selection; otherwise the keys are copied into a new
	 * array.
	 */
	public void setSelectedPrimaryKeys(List<Serializable> inItemGkeys) {
		if (inItemGkeys != null && !inItemGkeys.isEmpty()) {
			_selectedPrimaryKeys = inItemGkeys.toArray(new Serializable[inItemGkeys.size()]);
		}
	}

	/**
	 * Replaces the selection with the request attribute, which may be null.
	 */
	public void setSelectedPrimaryKeys() {
		_selectedPrimaryKeys = (Serializable[]) getRequestContext().getAttribute("itemGkeys");
	}


	public Serializable[] getSelectedPrimaryKeys() {
		return _selectedPrimaryKeys;
	}

	/**
	 * Null until set; readers check for null and zero length.
	 */
	private Serializable[] _selectedPrimaryKeys = null;
	/**
	 * Both start empty so the clearing branches can call setFieldValues before any fetch has
	 * happened.
	 */
	private ValueObject _invoiceValues = new ValueObject("Invoice");
	private ValueObject _invItemValues = new ValueObject("InvoiceItem");
	private CarinaButton _creditPartialButton;
	private CarinaButton _creditAllButton;

}
