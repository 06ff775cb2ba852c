/*
 * Drives the invoice item form. initForm reads the owning invoice's customers, contract, currency,
 * dates and status into fields. configure and afterValuesAssigned then use those fields to show,
 * hide, enable and default widgets, and to attach value listeners. The listeners recompute the
 * item amount into _itemAmount whenever quantity, rate or flat rate changes, and a tariff rate
 * choice fills the rate-related widgets. Submission writes the cached _itemAmount over the amount
 * change, and a new item triggers follow-up server requests. initForm must run before the other
 * hooks, because every later step reads the invoice fields it sets.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.presentation.BillingLovFactory;
import com.talbero.billing.presentation.view.InvoiceItemUiTableManager;
import com.talbero.billing.security.BillingPrivs;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.VariformMenuItemSourceEnablerEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.math.RoundingMode;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds per-form state loaded once from the master invoice in initForm; the listeners, the tariff
 * list builder and the submit command all read these fields afterwards, and _itemAmount,
 * _currencySignificantDigits and _invoiceStatus come from the superclass.
 */
public class InvoiceItemFormController extends InvoiceItemDefaultFormController {

	/**
	 * Payee customer gkey of the invoice; a null value makes updateTariffLov skip building the
	 * tariff rate list.
	 */
	private Long _custGkey;
	/**
	 * Contract customer gkey of the invoice, sent with the tariff rate map request.
	 */
	private Long _contractCustGkey;
	private Long _invoiceContractGkey;
	/**
	 * Invoice currency gkey; a tariff rate in any other currency needs an exchange rate lookup in
	 * seExchangeRateWidgets.
	 */
	private Long _currencyGkey;
	/**
	 * When set, this date replaces the item billing date as the cutoff for the exchange rate
	 * lookup.
	 */
	private java.util.Date _currencyExchangeEffectiveDate;
	/**
	 * Invoice currency id, used only in the missing-exchange-rate error message.
	 */
	private String _currencyId;
	/**
	 * Invoice effective date, used as the default billing date of a new item.
	 */
	private Date _invoiceDate;
	private Long _invoiceGkey;
	/**
	 * Draft number passed with the status to the invoice validation for the BIL024 variform.
	 */
	private Long _invoiceDraftNumber;
	/**
	 * Last map returned by bilGetTariffRateMap; it is both the tariff rate list parameter and a
	 * parameter of the included-tariffs request, so it reflects the latest customer, contract and
	 * date combination.
	 */
	private Map					 _rateMap				 = null;

	/**
	 * Set by the tariff rate value listener when a custom rate is chosen and cleared by the onBlur
	 * listener once it has shown the error.
	 */
	private boolean _currentTariffRateInError;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean initForm() {
		// A VariformUiCommand parent means this form was opened by the reopen step below or by
		// another variform command.
		Object parent = getAttribute("parent");
		boolean isVarifromCmd = parent != null && parent instanceof VariformUiCommand;
		String variformId = getVariform().getId();
		// An existing item opened any other way is reopened in the BIL008 variform with the same
		// master reference and read-only flag; returning false stops this instance from
		// initializing.
		if (getEntityGkey() != null && !isVarifromCmd && !"BIL008".equals(variformId)) {
			VariformUiCommand cmd = new VariformUiCommand("BIL008");
			cmd.setAttribute("enable", VariformMenuItemSourceEnablerEnum.ONE_SOURCE.getKey());
			cmd.setAttribute("masterRefFieldValue", getAttribute("masterRefFieldValue"));
			cmd.setAttribute("formReadOnly", getAttribute("formReadOnly"));
			cmd.execute("InvoiceItem", new Serializable[] { getEntityGkey() });
			return false;
		}

		// masterPk is the owning invoice gkey; all invoice values below are read with it.
		Serializable masterPk = (Serializable)getAttribute("masterRefFieldValue");
		// the Invoice Items node lists the items of every invoice, and has none to add to
		if (getEntityGkey() == null && masterPk == null) {
			OptionDialog.showError(BillingPropertyKeys.INVOICE_ITEM_ADD_NEEDS_INVOICE, FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
			return false;
		}
		String parentVariformId = null;
		// The parent's variform id is read only from a command parent; a null id skips the BIL007
		// check below.
		if (parent instanceof VariformUiCommand) {
			parentVariformId = (String)((VariformUiCommand)parent).getAttribute("variformId");
		}
		// Invoice fields are fetched in one call into a ValueHolder rather than one lookup per
		// field.
		MetafieldIdList argoFields = new MetafieldIdList();
		argoFields.add(BillingCompoundField.INVOICE_CURRENCY_GKEY);
		argoFields.add(BillingCompoundField.INVOICE_CURRENCY_ID);
		argoFields.add(BillingCompoundField.INVOICE_CURRENCY_SIGNIFICANT_DIGITS);
		argoFields.add(BillingCompoundField.INVOICE_PAYEE_CUSTOMER_GKEY);
		argoFields.add(BillingCompoundField.INVOICE_CONTRACT_CUSTOMER_GKEY);
		argoFields.add(BillingCompoundField.INVOICE_CONTRACT_GKEY);
		argoFields.add(BillingField.INVOICE_EFFECTIVE_DATE);
		argoFields.add(BillingField.INVOICE_DRAFT_NBR);
		argoFields.add(BillingField.INVOICE_STATUS);
		argoFields.add(BillingField.INVOICE_CURRENCY_EFFECTIVE_DATE);
		ValueHolder values = FrameworkPresentationUtils.getEntityFieldValues("Invoice",
				masterPk, argoFields, true);
		_custGkey = (Long)values.getFieldValue(BillingCompoundField.INVOICE_PAYEE_CUSTOMER_GKEY);
		_contractCustGkey = (Long)values.getFieldValue(BillingCompoundField.INVOICE_CONTRACT_CUSTOMER_GKEY);
		_invoiceContractGkey = (Long)values.getFieldValue(BillingCompoundField.INVOICE_CONTRACT_GKEY);
		_currencyGkey = (Long)values.getFieldValue(BillingCompoundField.INVOICE_CURRENCY_GKEY);
		_currencyExchangeEffectiveDate = (java.util.Date)values.getFieldValue(BillingField.INVOICE_CURRENCY_EFFECTIVE_DATE);
		_currencySignificantDigits = (Long)values.getFieldValue(BillingCompoundField.INVOICE_CURRENCY_SIGNIFICANT_DIGITS);
		// Two significant digits are assumed when the invoice currency has none; the amount
		// rounding and label formatting depend on this value being non-null.
		if (_currencySignificantDigits == null) {
			_currencySignificantDigits = 2L;
		}
		_currencyId = (String)values.getFieldValue(BillingCompoundField.INVOICE_CURRENCY_ID);
		_invoiceDate = (Date)values.getFieldValue(BillingField.INVOICE_EFFECTIVE_DATE);
		_invoiceStatus = (InvoiceStatusEnum)values.getFieldValue(BillingField.INVOICE_STATUS);
        _invoiceDraftNumber = (Long)values.getFieldValue(BillingField.INVOICE_DRAFT_NBR);
        _invoiceGkey = (Long)values.getFieldValue(BillingField.INVOICE_GKEY);

		// In BIL008 the status comes from the item's own invoice. It is then cleared when the form
		// is read-only, the user lacks the item edit privilege, or the parent variform is neither
		// absent nor BIL007. configure disables the editable fields for any status other than
		// DRAFT, so a null status locks them.
		if ("BIL008".equals(variformId)) {
			_invoiceStatus = (InvoiceStatusEnum)FrameworkPresentationUtils.getEntityFieldValue("InvoiceItem",
					getEntityGkey(), BillingCompoundField.ITEM_INVOICE_STATUS);
			boolean readOnly = super.isReadOnly();
			if (!readOnly && !BillingPrivs.INVOICE_ITEM_EDIT.isAllowed(FrameworkPresentationUtils.getUserContext())) {
				readOnly = true;
			}
			if (Boolean.TRUE.equals(readOnly) || (parentVariformId != null && !"BIL007".equals(parentVariformId))) {
				_invoiceStatus = null;
			}
		}

		if ("BIL024".equals(variformId)) {
		  InvoiceItemUiTableManager.validateInvoice(_invoiceStatus,_invoiceDraftNumber);
        }

		// The superclass result is returned only after all invoice fields are loaded, because its
		// later hooks read them.
		return super.initForm();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void configure() {
		super.configure();
		// Quantity, flat rate flag and exchange rate widgets are hidden on create but stay on the
		// form, so submit can still read their values.
		if (FormAction.CREATE.equals(getFormAction())) {
			MetafieldIdList fieldIds = new MetafieldIdList(BillingField.ITEM_QUANTITY,
					BillingField.ITEM_RATE_IS_FLAT_RATE, BillingField.ITEM_X_RATE_RATE, BillingField.ITEM_EXCHANGE_RATE);
			for (MetafieldId fieldId : fieldIds) {
				getFormWidget(fieldId).setVisible(false);
			}
		} else {
			// On edit the flat rate flag is always hidden, and the divisor widget is hidden only
			// when the form defines it.
			ICarinaWidget itemRateIsFlatWidget = getFormWidget(BillingField.ITEM_RATE_IS_FLAT_RATE);
			itemRateIsFlatWidget.setVisible(false);
            ICarinaWidget itemQtyDivisorWidget = getFormWidget(BillingField.ITEM_QTY_DIVISOR);
            if(itemQtyDivisorWidget != null) {
                itemQtyDivisorWidget.setVisible(false);
            }		
			// Any status other than DRAFT, including a status cleared to null in initForm,
			// disables these seven widgets; each must exist on the form.
			if (!InvoiceStatusEnum.DRAFT.equals(_invoiceStatus)) {
				MetafieldIdList fieldIds = new MetafieldIdList(BillingField.ITEM_FLAT_RATE_AMOUNT,
						BillingField.ITEM_GL_CODE, BillingField.ITEM_DESCRIPTION, BillingField.ITEM_QUANTITY_BILLED,
						BillingField.ITEM_RATE_BILLED, BillingField.ITEM_CUSTOMER_TARIFF_ID, BillingField.ITEM_NOTES);
				for (MetafieldId fieldId : fieldIds) {
					getFormWidget(fieldId).setEnabled(false);
				}
			}
			// Edits attach only the amount listeners; the tariff rate, date and quantity copy
			// listeners are attached for new items in afterValuesAssigned.
			addAmountListnerToQuantityWidget();
			addAmountListnerToRateBilledWidget();
			addAmountListnerToFlatRateWidget();
		   // The inherited tariff field list is ignored only on edit.
		   setFieldsToIgnore(_tariffFields);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void afterValuesAssigned() {
		super.afterValuesAssigned();
		ICarinaWidget itemQuantityWidget = getFormWidget(BillingField.ITEM_QUANTITY);
		// A new item defaults its billing date to the invoice effective date and both quantities
		// to 1.0; the listeners are attached only after these defaults are assigned.
		if (FormAction.CREATE.equals(getFormAction())) {
			ICarinaWidget dateWidget = getFormWidget(BillingBizMetafield.ITEM_BILLING_DATE);
			dateWidget.setValue(_invoiceDate);
			ICarinaWidget itemQuantityBilledWidget = getFormWidget(BillingField.ITEM_QUANTITY_BILLED);
			itemQuantityBilledWidget.setValue(1.0D);
			itemQuantityWidget.setValue(1.0D);
			addNewItemWidgetListners();
			// The tariff rate list is built for the invoice date; an empty rate map throws a
			// BizFailure here.
			updateTariffLov(_custGkey, _contractCustGkey, _invoiceDate, _invoiceGkey, _invoiceContractGkey);
		} else {
            // An existing item uses its own stored billing date to build the tariff rate list.
            Date date = (Date)getValues().getFieldValue(BillingBizMetafield.ITEM_BILLING_DATE);
		    // _itemAmount is seeded from the stored amount so a submit without any recomputation
		    // still carries a value.
		    _itemAmount = (Double)getValues().getFieldValue(BillingField.ITEM_AMOUNT);
            updateTariffLov(_custGkey, _contractCustGkey, date, _invoiceGkey, _invoiceContractGkey);
			// The amount and tax total labels are formatted to the invoice currency's digits, for
			// example 2 digits shows 27.5 as 27.50 when the helper pads.
			setLabelTodecimalPlaces(_itemAmount, getFormWidget(BillingField.ITEM_AMOUNT), _currencySignificantDigits.intValue());
			Double itemTaxTotal = (Double)getFormWidget(BillingBizMetafield.ITEM_TAX_TOTAL).getValue();
			 setLabelTodecimalPlaces(itemTaxTotal, getFormWidget(BillingBizMetafield.ITEM_TAX_TOTAL), _currencySignificantDigits.intValue());
		}
	}

	/**{@inheritDoc}
	 */
	@Override
	public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
		FieldChanges fieldChanges = super.getFieldChanges(inValidate);
		// The GL code is derived only for new items; edits keep the submitted GL code.
		if (FormAction.CREATE.equals(getFormAction())) {
			setProperGlCode(fieldChanges);
		}
		// The computed _itemAmount replaces the amount change, rather than the widget value, and
		// only when the amount is already among the changes.
		if (fieldChanges.hasFieldChange(BillingField.ITEM_AMOUNT)) {
		    fieldChanges.setFieldChange(BillingField.ITEM_AMOUNT,_itemAmount);
		}
		return fieldChanges;
	}

	/**
	 * Sets the GL code of the item from the tariff rate, falling back to the tariff's GL code.
	 */
	private void setProperGlCode(FieldChanges inOutFieldChanges) {
		// An empty change set is left untouched.
		if (!inOutFieldChanges.getFieldSet().isEmpty()) {
			FieldChange tariffRateChange = inOutFieldChanges.getFieldChange(BillingField.ITEM_TARIFF_RATE);
			Long tariffRateGkey = tariffRateChange == null ? null : (Long)tariffRateChange.getNewValue();
			// The lookup order is the rate's GL code, then the GL code of the rate's tariff. A
			// rate with no GL code whose tariff also has none sets the item GL code to null, and a
			// rate with no tariff leaves the GL code change unchanged.
			if (tariffRateGkey != null) {
				String rateGlCode = (String)FrameworkPresentationUtils.getEntityFieldValue("TariffRate",
						tariffRateGkey, BillingField.RATE_GL_CODE);
				if (rateGlCode != null) {
					inOutFieldChanges.setFieldChange(BillingField.ITEM_GL_CODE, rateGlCode);
				} else {
					Long tariffGkey = (Long)FrameworkPresentationUtils.getEntityFieldValue("TariffRate",
							tariffRateGkey, BillingField.RATE_TARIFF);
					if (tariffGkey != null) {
						String glCode = (String)FrameworkPresentationUtils.getEntityFieldValue("Tariff",
								tariffGkey, BillingField.TARIFF_GL_CODE);
						inOutFieldChanges.setFieldChange(BillingField.ITEM_GL_CODE, glCode);
					}
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected SubmitFormCommand createSubmitFormCommand() {
		return new SubmitFormCommand(this, createSubmitFormListener()) {
			// Recomputes the amount without updating the widget so _itemAmount matches the current
			// inputs just before it is copied into the changes.
			@Override
			public BizResponse doBeforeSubmit(String inEntityName, Serializable inEntityGkey,
					FieldChanges inOutFieldChanges) {
				updateItemAmount(false);
				if (inOutFieldChanges.hasFieldChange(BillingField.ITEM_AMOUNT)) {
					inOutFieldChanges.setFieldChange(BillingField.ITEM_AMOUNT, _itemAmount);
				}
				BizResponse response = super.doBeforeSubmit(inEntityName, inEntityGkey, inOutFieldChanges);
				return response;
			}
            // After any submit, an UPDATE event for the master invoice is published so that
            // listeners on Invoice updates can react to the changed item.
            @Override
            public void doAfterSubmit(BizResponse inOutBizResponse, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
                super.doAfterSubmit(inOutBizResponse, inEntityName, inEntityGkey, inOutFieldChanges);
                Serializable masterPk = (Serializable)getAttribute("masterRefFieldValue");
				if (masterPk != null) {
					CarinaEntityUIEvent updateEvent = new CarinaEntityUIEvent(this,
							FrameworkUserActions.UPDATE, "Invoice", masterPk);
					FrameworkPresentationUtils.getCarinaUIEventManager().publishEvent(updateEvent);
				}
            }

			// Existing items use the default submit; only creation is customised below.
			@NotNull
			@Override
			public BizResponse submit(String inEntityName, Serializable inEntityGkey,
									  FieldChanges inOutFieldChanges) {
				if (inEntityGkey != null) {
					return super.submit(inEntityName, inEntityGkey, inOutFieldChanges);
				}
				UserContext userContext = FrameworkPresentationUtils.getUserContext();
				// The value entered under the edit-only event entity id field is moved to the
				// stored event entity id field, and the edit field is removed before the create
				// request.
				if (inOutFieldChanges.hasFieldChange(BillingBizMetafield.ITEM_EVENT_ENTITY_ID_EDIT)) {
					FieldChange fieldChange = inOutFieldChanges.getFieldChange(BillingBizMetafield.ITEM_EVENT_ENTITY_ID_EDIT);
					inOutFieldChanges.setFieldChange(BillingField.ITEM_EVENT_ENTITY_ID, fieldChange.getNewValue());
					inOutFieldChanges.removeFieldChange(BillingBizMetafield.ITEM_EVENT_ENTITY_ID_EDIT);
				}
				if (inOutFieldChanges.hasFieldChange(BillingField.ITEM_AMOUNT)) {
					inOutFieldChanges.setFieldChange(BillingField.ITEM_AMOUNT, _itemAmount);
				}
				// The exchange rate and flat rate flag widgets are hidden on create, so their
				// current widget values are added when the changes lack them.
				if (!inOutFieldChanges.hasFieldChange(BillingField.ITEM_X_RATE_RATE)) {
					ICarinaWidget itemExchangeRateWidget = getFormWidget(BillingField.ITEM_X_RATE_RATE);
					if (itemExchangeRateWidget != null) {
						inOutFieldChanges.setFieldChange(BillingField.ITEM_X_RATE_RATE, itemExchangeRateWidget.getValue());
					}
				}
				if (!inOutFieldChanges.hasFieldChange(BillingField.ITEM_RATE_IS_FLAT_RATE)) {
					ICarinaWidget isFlatRateWidget = getFormWidget(BillingField.ITEM_RATE_IS_FLAT_RATE);
					if (isFlatRateWidget != null) {
						inOutFieldChanges.setFieldChange(BillingField.ITEM_RATE_IS_FLAT_RATE, isFlatRateWidget.getValue());
					}
				}
				// The item is created with a null gkey. The create response is returned, while the
				// responses of the two follow-up requests are discarded.
				BizResponse response = CrudDelegate.requestCreate(userContext, inEntityName, null, inOutFieldChanges);

				// Included tariffs are processed with the same changes and the cached _rateMap,
				// and the invoice discounts are recalculated after that.
				createItemsForIncludedTariffs(userContext, inOutFieldChanges);
				recalculateInvoiceDiscounts(userContext);

				return response;
			}

		};
	}

	/**
	 * Returns null when the changes carry no tariff rate or the rate has no tariff. Otherwise it
	 * sends the tariff gkey, the rate map, the form's entity gkey under the item invoice field id
	 * and all field changes to bilCreateItemsForIncludedTariffs.
	 */
	@Nullable
	private BizResponse createItemsForIncludedTariffs(UserContext inUserContext, FieldChanges inChanges) {
		FieldChange tarifRateChange = inChanges.getFieldChange(BillingField.ITEM_TARIFF_RATE);
		BizResponse response = null;
		if (tarifRateChange != null) {
			Long rateGkey = (Long) tarifRateChange.getNewValue();
			Long tariffGkey = (Long) FrameworkPresentationUtils.getEntityFieldValue("TariffRate",
					rateGkey, BillingField.RATE_TARIFF);
			if (tariffGkey != null) {
				BizRequest request = new BizRequest(inUserContext);
				request.setParameter(BillingField.TARIFF_GKEY.getFieldId(), tariffGkey);
				request.setParameter("rateMap", (Serializable) _rateMap);
				request.setParameter(BillingField.ITEM_INVOICE.getFieldId(), getEntityGkey());
				request.setParameter("fieldChanges", inChanges);

				response = CrudDelegate.executeBizRequest(request, "bilCreateItemsForIncludedTariffs");
			}
		}
		return response;
	}

	/**
	 * Sends the form's entity gkey under the item invoice field id to
	 * bilRecalculateInvoiceDiscounts and returns its response.
	 */
	@Nullable
	private BizResponse recalculateInvoiceDiscounts(UserContext inUserContext) {
		BizRequest request = new BizRequest(inUserContext);
		request.setParameter(BillingField.ITEM_INVOICE.getFieldId(), getEntityGkey());

		BizResponse response = CrudDelegate.executeBizRequest(request, "bilRecalculateInvoiceDiscounts");
		return response;
	}

	/**
	 * Wires a new item's widgets. The quantity copy, date, tariff rate and rate billed listeners
	 * are attached only when the form has a tariff rate widget, because all of them depend on a
	 * chosen rate.
	 */
	private void addNewItemWidgetListners() {
		ICarinaWidget tariffRateWidget = getFormWidget(BillingField.ITEM_TARIFF_RATE);
		addAmountListnerToQuantityWidget();
		if (tariffRateWidget != null) {
			addQuantityListnerToBilledQuantityWidget();
			addListnerToDateWidget();
			addListnerToTariffRateWidget(tariffRateWidget);
			addAmountListnerToRateBilledWidget();
		}
		final ICarinaWidget itemQuantityBilledWidget = getFormWidget(BillingField.ITEM_QUANTITY_BILLED);
		if (itemQuantityBilledWidget != null) {
			itemQuantityBilledWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(CarinaFormValueEvent inEvent) {
					updateItemAmount(true);
				}
			});
		}
	}

	/**
	 * A billing date change rebuilds the tariff rate list through the overload that rereads the
	 * date from this widget.
	 */
	private void addListnerToDateWidget() {
		ICarinaWidget dateWidget = getFormWidget(BillingBizMetafield.ITEM_BILLING_DATE);
		if (dateWidget != null) {
			dateWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(CarinaFormValueEvent inEvent) {
					updateTariffLov(_custGkey, _contractCustGkey, _invoiceGkey, _invoiceContractGkey);
				}
			});
		}

	}

	/**
	 * Copies quantity billed into the quantity widget, which is hidden on create, so both carry
	 * the same value.
	 */
	private void addQuantityListnerToBilledQuantityWidget() {
		final ICarinaWidget itemQuantityBilledWidget = getFormWidget(BillingField.ITEM_QUANTITY_BILLED);
		if (itemQuantityBilledWidget != null) {
			itemQuantityBilledWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(CarinaFormValueEvent inEvent) {
					ICarinaWidget itemQuantityWidget = getFormWidget(BillingField.ITEM_QUANTITY);
					if (itemQuantityWidget != null) {
						itemQuantityWidget.setValue(itemQuantityBilledWidget.getValue());
					}
				}
			});
		}
	}

	/**
	 * Attaches its amount listener to the quantity billed widget, not to the quantity widget.
	 */
	private void addAmountListnerToQuantityWidget() {
		final ICarinaWidget itemQuantityBilledWidget = getFormWidget(BillingField.ITEM_QUANTITY_BILLED);
		if (itemQuantityBilledWidget != null) {
			itemQuantityBilledWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(CarinaFormValueEvent inEvent) {
					updateItemAmount(true);
				}
			});
		}
	}

    /**
     * Each rate billed change recomputes the amount and updates the amount label.
     */
    private void addAmountListnerToRateBilledWidget() {
        final ICarinaWidget itemRateBilledWidget = getFormWidget(BillingField.ITEM_RATE_BILLED);
        if (itemRateBilledWidget != null) {
            itemRateBilledWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                public void safeValueChanged(CarinaFormValueEvent inEvent) {
                    updateItemAmount(true);
                }
            });
        }
    }

	/**
	 * Each flat rate amount change recomputes the amount and updates the amount label.
	 */
	private void addAmountListnerToFlatRateWidget() {
		final ICarinaWidget itemFlatRateAmountWidget = getFormWidget(BillingField.ITEM_FLAT_RATE_AMOUNT);
		if (itemFlatRateAmountWidget != null) {
			itemFlatRateAmountWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(CarinaFormValueEvent inEvent) {
					updateItemAmount(true);
				}
			});
		}
	}

	/**
	 * Add Listners to tariff rate Widget
	 * @param inTariffRateWidget
	 */
	private void addListnerToTariffRateWidget (final ICarinaWidget inTariffRateWidget) {
  		// Fires when the tariff rate widget loses focus. If the last choice was a custom rate, it
  		// shows the error, resets the widget to "--", returns focus to it and clears the flag. The
  		// value listener moves focus to the date widget after setting the flag.
  		AbstractCarinaEventListener eventConligListener = new AbstractCarinaEventListener("onBlur") {
            @Override
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                if(_currentTariffRateInError) {
                    OptionDialog.showError(BillingPropertyKeys.ERRKEY__CUSTOM_RATE_IS_NOT_SUPPORTED_FOR_MANUAL_INVOICE, FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
                    inTariffRateWidget.setValue("--", true);
                    inTariffRateWidget.requestFocus();
                    _currentTariffRateInError = false;
                }
            }

        };
		inTariffRateWidget.addEventListener(eventConligListener);

		inTariffRateWidget.addFormValueListener(new AbstractCarinaFormValueListener() {

			@Override
			public void safeValueChanged(CarinaFormValueEvent inEvent) {

				ICarinaWidget dateWidget = getFormWidget(BillingBizMetafield.ITEM_BILLING_DATE);

				MetafieldIdList argoFields = new MetafieldIdList();
				Long tariffChoiceId = (Long)inTariffRateWidget.getValue();
                // The exchange rate cutoff is the invoice currency effective date when set,
                // otherwise the item billing date, and null when neither exists.
                Date billingDate = _currencyExchangeEffectiveDate != null ? _currencyExchangeEffectiveDate : (dateWidget != null ? (Date) dateWidget.getValue() : null);
                argoFields.add(BillingField.RATE_AMOUNT);
				argoFields.add(BillingField.RATE_IS_FLAT_RATE);
				argoFields.add(BillingCompoundField.RATE_TARIFF_DESCRIPTION);
				argoFields.add(BillingCompoundField.RATE_CURRENCY_ID);
				argoFields.add(BillingCompoundField.RATE_CURRENCY_GKEY);
                argoFields.add(BillingField.RATE_MIN_AMOUNT);
                argoFields.add(BillingField.RATE_MAX_AMOUNT);
                argoFields.add(BillingField.RATE_IS_FLAT_RATE);

                // All rate fields are fetched in one call before the custom-rate check.
                ValueHolder values = FrameworkPresentationUtils.getEntityFieldValues("TariffRate", tariffChoiceId, argoFields, true);
                // A custom rate stops here, so no widget is filled and the amount is not
                // recomputed.
                if(isTariffTypeCustomRate(values)) {
                    _currentTariffRateInError = true;

                    if (dateWidget != null) {
                        dateWidget.requestFocus();
                    }
                    return;
                } else {
                    _currentTariffRateInError = false;
                }

				Long rateCurrencyGkey = (Long)values.getFieldValue(BillingCompoundField.RATE_CURRENCY_GKEY);
				String rateCurrencyId = (String)values.getFieldValue(BillingCompoundField.RATE_CURRENCY_ID);

				// Exchange rate widgets are set before the amount is recomputed, because
				// updateItemAmount multiplies by the exchange rate value widget. A missing
				// exchange rate throws a BizFailure here.
				seExchangeRateWidgets(billingDate, rateCurrencyGkey, rateCurrencyId);

				ICarinaWidget itemRateCurrencyWidget = getFormWidget(BillingCompoundField.ITEM_RATE_CURRENCY_ID);
				if (itemRateCurrencyWidget != null) {
					itemRateCurrencyWidget.setValue(rateCurrencyId);
				}

				ICarinaWidget itemDescriptionWidget = getFormWidget(BillingField.ITEM_DESCRIPTION);
				if (itemDescriptionWidget != null) {
					// The description defaults to the rate's tariff description.
					itemDescriptionWidget.setValue(values.getFieldValue(BillingCompoundField.RATE_TARIFF_DESCRIPTION));
				}

                Double itemRateAmount = (Double)values.getFieldValue(BillingField.RATE_AMOUNT);
                Boolean isFlatRate = (Boolean)values.getFieldValue(BillingField.RATE_IS_FLAT_RATE);
                Double itemRateMaxAmount = (Double)values.getFieldValue(BillingField.RATE_MAX_AMOUNT);
                Double itemRateMinAmount = (Double)values.getFieldValue(BillingField.RATE_MIN_AMOUNT);
                ICarinaWidget itemRateIsFlatWidget = getFormWidget(BillingField.ITEM_RATE_IS_FLAT_RATE);
                ICarinaWidget itemRateBilledWidget = getFormWidget(BillingField.ITEM_RATE_BILLED);

				if (itemRateIsFlatWidget != null) {
					itemRateIsFlatWidget.setValue(isFlatRate);
				}

				// The rate amount becomes the editable rate billed value, which updateItemAmount
				// reads back.
				if(itemRateBilledWidget != null) {
					itemRateBilledWidget.setValue(itemRateAmount);
				}

                ICarinaWidget itemRateMinAmountWidget = getFormWidget(BillingField.ITEM_RATE_MIN_AMOUNT);
                ICarinaWidget itemRateMaxAmountWidget = getFormWidget(BillingField.ITEM_RATE_MAX_AMOUNT);
                // The minimum and maximum amounts are copied so updateItemAmount can clamp the
                // total; 0 means no limit there.
                if (itemRateMaxAmountWidget != null) {
                    itemRateMaxAmountWidget.setValue(itemRateMaxAmount);
                }

                if (itemRateMinAmountWidget!= null) {
                    itemRateMinAmountWidget.setValue(itemRateMinAmount);
                }
                ICarinaWidget itemQuantityBilledWidget = getFormWidget(BillingField.ITEM_QUANTITY_BILLED);
                Object itemQuantityBilledValue = itemQuantityBilledWidget != null ? itemQuantityBilledWidget.getValue() : null;
                // An empty quantity billed is set to 1.0 so the amount uses one unit.
                if (itemQuantityBilledValue== null && itemQuantityBilledWidget != null) {
                    itemQuantityBilledWidget.setValue(1.0);
                }
                    // The amount is recomputed and shown, then the customer tariff id is filled
                    // from the rate or its tariff.
                    updateItemAmount(true);
                updateCustomerTariffId(tariffChoiceId);
            }
		});
	}

    /**
     * Runs a separate query for the rate type of the rate gkey found in the values. It returns
     * TRUE only when a row exists and its type is CUSTOM_RATE, and FALSE when no row exists.
     */
    private Boolean isTariffTypeCustomRate(ValueHolder inValues) {
        Boolean retValue = Boolean.FALSE;
        Long rateGkey = (Long) inValues.getFieldValue(BillingField.RATE_GKEY);
        RequestContext context = PresentationContextUtils.getRequestContext();
        DomainQuery dq = QueryUtils.createDomainQuery("TariffRate").
                        addDqField(BillingField.RATE_TYPE).
                        addDqPredicate(PredicateFactory.eq(BillingField.RATE_GKEY, rateGkey));
        CrudBizDelegate crudDelegate = (CrudBizDelegate)context.getBean("crudBizDelegate");
        BizResponse bizResponse = crudDelegate.processQuery(context, dq);
        QueryResult queryResult = bizResponse.getQueryResult();
        if (queryResult.getTotalResultCount() != 0) {
            ValueHolder holder = queryResult.getValueHolder(0);
            RateTypeEnum rateTypeEnum = (RateTypeEnum) holder.getFieldValue(BillingField.RATE_TYPE);
            if(RateTypeEnum.CUSTOM_RATE.equals(rateTypeEnum)) {
                retValue = Boolean.TRUE;
            }
        }
        return retValue;
    }

    /**
     * A null rate gkey, or a form without the customer tariff id widget, leaves that widget
     * unchanged.
     */
    private void updateCustomerTariffId(Long inTariffRateGkey) {
	    if (inTariffRateGkey != null) {
	        ICarinaWidget customerTariffIdFormWidget = getFormWidget(BillingField.ITEM_CUSTOMER_TARIFF_ID);
	        if (customerTariffIdFormWidget != null) {
	            customerTariffIdFormWidget.setValue(getProperCustomerTariffId(inTariffRateGkey));
	        }
	    }
	}

    /**
     * Returns the rate's own customer tariff id, otherwise the id on the rate's tariff, and may
     * return null when neither is set.
     */
    @Nullable
    private String getProperCustomerTariffId(Long inTariffRateGkey) {
        String customerTariffId =  (String)FrameworkPresentationUtils.getEntityFieldValue("TariffRate",
                inTariffRateGkey, BillingField.RATE_CUSTOMER_TARIFF_ID);
        if (customerTariffId == null) {
            Long rateTariffGkey = (Long)FrameworkPresentationUtils.getEntityFieldValue("TariffRate",
                    inTariffRateGkey, BillingField.RATE_TARIFF);
            customerTariffId = (String) FrameworkPresentationUtils.getEntityFieldValue("Tariff", rateTariffGkey,
                    BillingField.TARIFF_CUSTOMER_TARIFF_ID);
        }
        return customerTariffId;
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
		// For a stored item, the exchange rate widget first receives the item's stored rate, then
		// the superclass assignment runs with inValue as usual.
		if (BillingField.ITEM_X_RATE_RATE.equals(inWidget.getMetafieldId()) && getEntityGkey() != null) {
			Object exchRate = FrameworkPresentationUtils.getEntityFieldValue("InvoiceItem",
					getEntityGkey(), BillingField.ITEM_X_RATE_RATE);
			inWidget.setValue(exchRate);
		}
		super.setWidgetValue(inWidget, inValue);
	}

	/**
	 * Looks up an exchange rate only when the rate currency is set and differs from the invoice
	 * currency.
	 */
	private void seExchangeRateWidgets(Date inBillingDate, Long inRateCurrencyGkey, String inRateCurrencyId) {
		final ICarinaWidget itemExchangeRateValueWidget = getFormWidget(BillingBizMetafield.ITEM_EXCHANGE_RATE_VALUE);
		final ICarinaWidget itemExchangeRateWidget = getFormWidget(BillingField.ITEM_X_RATE_RATE);
		if (inRateCurrencyGkey != null &&  !inRateCurrencyGkey.equals(_currencyGkey)) {
			RequestContext context = PresentationContextUtils.getRequestContext();
			// Selects rates from the rate currency to the invoice currency that are effective on
			// or before the cutoff, newest first. Only the first row is used, so with rates
			// effective on day 1 and day 10 and a cutoff of day 15, the day 10 rate is taken.
			DomainQuery dq = QueryUtils.createDomainQuery("CurrencyExchangeRate").
					addDqField(BillingField.XRATE_RATE).
					addDqField(BillingField.XRATE_GKEY).
					addDqPredicate(PredicateFactory.eq(BillingField.XRATE_FROM_CURRENCY, inRateCurrencyGkey)).
					addDqPredicate(PredicateFactory.eq(BillingField.XRATE_TO_CURRENCY, _currencyGkey)).
					addDqPredicate(PredicateFactory.le(BillingField.XRATE_EFFECTIVE_DATE, inBillingDate)).
					addDqOrdering(Ordering.desc(BillingField.XRATE_EFFECTIVE_DATE)).
					setFormatResultsForUI(true);
			CrudBizDelegate crudDelegate = (CrudBizDelegate)context.getBean("crudBizDelegate");
			BizResponse bizResponse = crudDelegate.processQuery(context, dq);
			QueryResult queryResult = bizResponse.getQueryResult();
			// No matching rate throws a BizFailure naming both currencies and the cutoff date.
			if (queryResult.getTotalResultCount() == 0) {
				throw new BizFailure(BillingPropertyKeys.CURRENCY_EXCHANGE_RATE_NOT_DEFINED_FOR_DATE, null,
						new Object[] { inRateCurrencyId, _currencyId, inBillingDate });
			}
			ValueHolder holder = queryResult.getValueHolder(0);
			Double exchangeRateRate = (Double)holder.getFieldValue(BillingField.XRATE_RATE);
			// The same rate goes to the display widget, which updateItemAmount reads, and to the
			// stored exchange rate field.
			itemExchangeRateValueWidget.setValue(exchangeRateRate);
			itemExchangeRateWidget.setValue(exchangeRateRate);
		} else {
			// "N/A" tells updateItemAmount to skip conversion and rounding, and the null stored
			// rate marks the item as needing no conversion.
			itemExchangeRateValueWidget.setValue("N/A");
			itemExchangeRateWidget.setValue(null);
		}
	}

	/**
	 * Reads the rate widgets and recalculates the item amount.
	 */
	private void updateItemAmount(boolean inIsSetToWidget) {
        // Does nothing unless the rate billed and flat flag widgets exist and rate billed has a
        // value. inIsSetToWidget is false only from doBeforeSubmit, which needs _itemAmount but
        // not a label update.
        ICarinaWidget itemRateBilledWidget = getFormWidget(BillingField.ITEM_RATE_BILLED);
        ICarinaWidget itemRateIsFlatWidget = getFormWidget(BillingField.ITEM_RATE_IS_FLAT_RATE);
        ICarinaWidget itemFlatRateAmountWidget = getFormWidget(BillingField.ITEM_FLAT_RATE_AMOUNT);
        if (itemRateBilledWidget != null && itemRateIsFlatWidget != null && itemRateBilledWidget.getValue() != null) {
            Object flatValue = itemRateIsFlatWidget.getValue();
            // The flat flag can arrive as a String, parsed so that "true" gives TRUE and any other
            // text gives FALSE, or as a Boolean.
            Boolean isFlatRate = flatValue instanceof String ? Boolean.valueOf((String)flatValue) : (Boolean)flatValue;
            Double rateBilledAmount;
            Object rateBilledvalue = itemRateBilledWidget.getValue();
            Double rateFlatAmount;
            Object flatRatevalue = itemFlatRateAmountWidget == null ? null : itemFlatRateAmountWidget.getValue();
            rateBilledAmount = null;
            rateFlatAmount = null;
            // A String rate is parsed and a non-numeric one throws NumberFormatException. Any type
            // other than String or Double leaves the rate null, and the overload then does
            // nothing.
            if (rateBilledvalue instanceof String) {
                String valueStr = (String)rateBilledvalue;
                rateBilledAmount = new Double(valueStr);
            }else if(rateBilledvalue instanceof Double) {
                rateBilledAmount = (Double)rateBilledvalue;
            }
            // A missing flat rate widget or value stays null and counts as 0 in the overload.
            if (flatRatevalue != null && flatRatevalue instanceof String){
                String valueStr = (String)flatRatevalue;
                rateFlatAmount = Double.valueOf(valueStr);
            } else if(flatRatevalue != null && flatRatevalue instanceof Double){
                rateFlatAmount = (Double)flatRatevalue;
            }
            updateItemAmount(isFlatRate, rateBilledAmount, rateFlatAmount, inIsSetToWidget);
        }
           
        }
		

        /**
         * Computes the item amount from quantity, divisor, rate, flat rate, min/max limits and exchange rate.
         */
        private void updateItemAmount(Boolean inFlatRate, Double inItemRateAmount, Double inItemFlatRate, boolean inIsSetToWidget) {
            // Needs both a rate and a flat flag; otherwise neither _itemAmount nor the label
            // changes.
            ICarinaWidget itemQuantityBilledWidget = getFormWidget(BillingField.ITEM_QUANTITY_BILLED);
            ICarinaWidget itemQuantityDivisor = getFormWidget(BillingField.ITEM_QTY_DIVISOR);
            if (inItemRateAmount != null && inFlatRate != null ) {
                inItemFlatRate = inItemFlatRate == null ? 0D : inItemFlatRate;
                double totalAmount = inItemRateAmount;
                // A flat rate makes the total equal to the rate, ignoring quantity and the flat
                // amount. A per-unit rate computes quantity × rate / divisor + flat amount, so 4 ×
                // 12.5 / 2 + 3 gives 28.
                if (!inFlatRate) {
                    Double itemQuantity = 1D;
                    if (itemQuantityBilledWidget.getValue() != null) {
                        Object number = itemQuantityBilledWidget.getValue();
                        // Quantity and divisor must be a Double or an Integer; a missing value
                        // counts as 1. A divisor of 0 gives an infinite double under Java
                        // arithmetic, which only a nonzero maximum caps.
                        itemQuantity = (number instanceof Double) ? (Double)number : ((Integer)number).doubleValue();
                    }

                    Double itemQuantityDivis = 1D;
                    if ((itemQuantityDivisor != null) && (itemQuantityDivisor.getValue() != null)) {
                        Object qtyDivisor = itemQuantityDivisor.getValue();
                        itemQuantityDivis = (qtyDivisor instanceof Double) ? (Double)qtyDivisor : ((Integer)qtyDivisor).doubleValue();
                    }

                    totalAmount = itemQuantity * inItemRateAmount / itemQuantityDivis + inItemFlatRate;
                }
                ICarinaWidget itemRateMinAmount = getFormWidget(BillingField.ITEM_RATE_MIN_AMOUNT);
                ICarinaWidget itemRateMaxAmount = getFormWidget(BillingField.ITEM_RATE_MAX_AMOUNT);

                // A null or zero maximum means no cap. A maximum of 25 caps 28 to 25, and a
                // minimum of 30 then raises it to 30, because the minimum is applied last.
                if (itemRateMaxAmount.getValue() != null && (Double)itemRateMaxAmount.getValue() != 0d) {
                    double maxAmount = (Double)itemRateMaxAmount.getValue();
                    if (maxAmount < totalAmount) {
                        totalAmount = maxAmount;
                    }
                }

                if (itemRateMinAmount.getValue() != null && (Double)itemRateMinAmount.getValue() != 0d) {
                    double minAmount = (Double)itemRateMinAmount.getValue();
                    if (minAmount > totalAmount) {
                        totalAmount = minAmount;
                    }
                }

                ICarinaWidget itemExchangeRateValueWidget = getFormWidget(BillingBizMetafield.ITEM_EXCHANGE_RATE_VALUE);
                // _itemAmount and the label are updated only when the exchange rate value widget
                // holds a value.
                if(itemExchangeRateValueWidget.getValue() != null){
                    if(!"N/A".equals(itemExchangeRateValueWidget.getValue())){
                        Object value = itemExchangeRateValueWidget.getValue();
                        Double exchangeRate = Double.parseDouble(value.toString());
                        // A converted total is multiplied, then rounded to the currency digits
                        // with the billing setting's rounding mode, so 25 × 1.1 rounds to 27.5 at
                        // 2 digits. With "N/A" the total is not rounded.
                        totalAmount *= exchangeRate;
                        RoundingMode roundingMode = getRoundingModeByBillSetting();
                        totalAmount = ArgoUtils.round(totalAmount, _currencySignificantDigits.intValue(), roundingMode, FrameworkPresentationUtils.getUserContext().getUserLocale());
                    }
                    _itemAmount = totalAmount;
                    if(inIsSetToWidget) {
                        setLabelTodecimalPlaces(totalAmount, getFormWidget(BillingField.ITEM_AMOUNT), _currencySignificantDigits.intValue());
                    }
                }
            }
        }


	/**
	 * Rebuilds the tariff rate list for the date currently in the billing date widget, which must
	 * exist on the form.
	 */
	private void updateTariffLov(final Long inCustomerGKey, final Long inContractCustGkey, final Long inInvoiceGkey, final Long inInvoiceContractGkey) {
		ICarinaWidget dateWidget = getFormWidget(BillingBizMetafield.ITEM_BILLING_DATE);
		Date date = (Date)dateWidget.getValue();
		updateTariffLov(inCustomerGKey, inContractCustGkey, date, inInvoiceGkey, inInvoiceContractGkey);
	}
	
    
	/**
	 * Builds the tariff rate list for the given customers, contract, invoice and date. It is
	 * skipped without an error when the tariff widget, the payee customer or the date is missing.
	 */
	@SuppressWarnings({"unchecked"})
	private void updateTariffLov(final Long inCustomerGKey, final Long inContractCustGkey, final Date inDate, final Long inInvoiceGkey, final Long inInvoiceContractGkey) {
		UserContext inUserContext = FrameworkPresentationUtils.getUserContext();
		ICarinaLovWidget tariffRateWidget = (ICarinaLovWidget)getFormWidget(BillingField.ITEM_TARIFF_RATE);

		if (tariffRateWidget != null && inCustomerGKey != null && inDate != null ) {
			BizRequest request = new BizRequest(inUserContext);
			request.setParameter(BillingField.INVOICE_CONTRACT_CUSTOMER.getFieldId(), inContractCustGkey);				
			request.setParameter(BillingField.INVOICE_PAYEE_CUSTOMER.getFieldId(), inCustomerGKey);
			request.setParameter(BillingField.INVOICE_CONTRACT.getFieldId(), inInvoiceContractGkey);
			request.setParameter(BillingField.INVOICE_EFFECTIVE_DATE.getFieldId(), inDate);
			request.setParameter(BillingField.INVOICE_GKEY.getFieldId(), inInvoiceGkey);
			BizResponse response = CrudDelegate.executeBizRequest(request, "bilGetTariffRateMap");
			Serializable serializable = response.getReturnValue();
			// _rateMap is replaced on every call, so the included-tariffs request later uses the
			// map from the most recent rebuild.
			_rateMap = (Map)serializable;
			
			// A null or empty map throws a BizFailure before the list key changes, so the widget
			// keeps its previous list.
			if (_rateMap == null || _rateMap.isEmpty()) {
				throw BizFailure.create(BillingPropertyKeys.NO_TARIFF_CONTRACT_FOR_DATE, null);
			}
					
			// The rate map is passed as the only parameter under the tariff gkey field, in an
			// ordered map as the DynamicLovKey constructor's cast requires.
			Map<MetafieldId, Map> lovParams = new LinkedHashMap();
			lovParams.put(BillingField.TARIFF_GKEY, _rateMap);
			DynamicLovKey dLovKey = new DynamicLovKey(BillingLovFactory.TARIFF_INVOICE_DATE.getKey(), (LinkedHashMap) lovParams);
			tariffRateWidget.setLovKey(dLovKey);
		}
	}

	private final static Logger LOGGER = Logger.getLogger(InvoiceItemFormController.class);
}
