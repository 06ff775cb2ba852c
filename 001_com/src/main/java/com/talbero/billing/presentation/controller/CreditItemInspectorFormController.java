/*
 * Drives the credit item inspector form for one parent credit. configure picks the variform by
 * whether that credit is open, caches the credit's customer, currency and date once, and wires
 * widget listeners. Choosing a tariff rate fills the currency, description, rate and exchange
 * rate, and changing the rate or quantity recomputes the item amount. The amount is quantity times
 * rate (or the rate alone for flat rates), times the exchange rate when the rate currency differs
 * from the credit currency, rounded to the credit currency's significant digits. On submit, the
 * parent credit key is forced into the changes, and on update the computed amount replaces the
 * typed one.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.billing.ulc.server.application.controller.form.CreditPartialFormCommand;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

public class CreditItemInspectorFormController extends FormController {

	/**
	 * Stripped from quantity strings before parsing, so "2,500" is read as 2500.
	 */
	private static final String COMA_DELIMITER = ",";

	/**
	 * Customer key of the parent credit; it also serves as the marker that obtainCreditValues has
	 * already loaded the credit's values.
	 */
	private Long _crditmCreidtCustGkey;
	private Long _currencyGkey;
	/**
	 * Falls back to 2 when the credit currency has none; used for both rounding and formatting the
	 * item amount.
	 */
	private Long _currencySignificantDigits;
	private String _currencyId;
	private Date _invoiceDate;
	private Long _creditGkey;
	private Serializable _creditItemGkey;
	/**
	 * Set by the tariff value listener when the chosen rate is a custom rate, then read and
	 * cleared by the tariff widget's onBlur listener, which shows the error.
	 */
	private boolean _currentTariffRateInError;

	private ICarinaWidget _tariffRateWidget;
	private ICarinaWidget _itemExchangeRateWidget;
	private ICarinaWidget _itemExchangeRateValueWidget;
	private ICarinaWidget _creditItemQuantityWidget;
	private ICarinaWidget _dateWidget;
	private ICarinaWidget _itemRateCurrencyWidget;
	private ICarinaWidget _itemRateCreditedWidget;
	private ICarinaWidget _itemDescriptionWidget;
	private ICarinaWidget _itemQuantityBilledWidget;

	@Override
	public boolean initForm() {
		// The parent attribute holder carries the credit's key; configure reads it the same way.
		_creditGkey = (Long) ((IAttributeHolder) getAttribute("parent")).getAttribute("entityGkey");
		Boolean isOpen = (Boolean) FrameworkPresentationUtils.getEntityFieldValue("Credit", _creditGkey, BillingField.CREDIT_IS_OPEN_CREDIT);
		// A missing open-credit flag counts as not open.
		_isOpenCredit = isOpen != null ? isOpen : false;
		// For a credit that is not open, the partial-credit command runs with the credit and its
		// customer, and returning false keeps this item form from opening.
		if (!_isOpenCredit) {
			Serializable custGkey = (Serializable) FrameworkPresentationUtils.getEntityFieldValue("Credit", _creditGkey, BillingField.CREDIT_CUSTOMER);
			CreditPartialFormCommand batch = new CreditPartialFormCommand();
			batch.execute(_creditGkey, custGkey);
			// For item form user should open batch form
			final VariformUiCommand variformCmd = new VariformUiCommand("BIL_CREDIT_PARTIAL_FORM");
			variformCmd.setAttribute("custGkey", custGkey);
			variformCmd.setAttribute("creditGkey", _creditGkey);
			return false;
		}
		return super.initForm();
	}

	// Override default CRUD behavior to capture SUBMIT event for UPDATE
	@Override
	public ISubmitFormCommand getCreateUpdateDataCommand() {
		// The anonymous subclass adjusts the field changes just before they are submitted.
		return new SubmitFormCommand(this, createSubmitFormListener()) {
			@Override
			protected FieldChanges getFieldChanges() throws BizViolation {
				FieldChanges fieldChanges = super.getFieldChanges();
				// The item is always linked to the parent credit, whatever the form holds.
				fieldChanges.setFieldChange(BillingField.CRDITM_CREDIT, _creditGkey);
				if (FormAction.UPDATE.equals(getFormAction())) {
					if (fieldChanges.hasFieldChange(BillingField.CRDITM_AMOUNT)) {
						// The amount widget shows a formatted string, so on update the numeric
						// _creditItemAmount from updateItemAmount is sent instead. This happens
						// only when the amount field actually changed.
						fieldChanges.setFieldChange(BillingField.CRDITM_AMOUNT, _creditItemAmount);
					}
				}
				if (fieldChanges.hasFieldChange(BillingField.ITEM_RATE_IS_FLAT_RATE)) {
					// The flat-rate flag is removed so it is never submitted with the item.
					fieldChanges.removeFieldChange(BillingField.ITEM_RATE_IS_FLAT_RATE);
				}
				return fieldChanges;
			}
		};
	}

	@Override
	protected void configure() {
		_creditGkey = (Long) ((IAttributeHolder) getAttribute("parent")).getAttribute("entityGkey");
		Boolean isOpen = (Boolean) FrameworkPresentationUtils.getEntityFieldValue("Credit", _creditGkey, BillingField.CREDIT_IS_OPEN_CREDIT);
		_isOpenCredit = isOpen != null ? isOpen : false;
		// Open credits use FORM_OPEN_CREDIT_ITEM; all others use BIL106.
		String variformId = _isOpenCredit ? "FORM_OPEN_CREDIT_ITEM" : "BIL106";
		setVariform(FrameworkPresentationUtils.findForm(variformId));

		// Widgets must be looked up after setVariform and before any listener is added, because
		// the listener setup dereferences them.
		initWidgets();
		// Quantity starts at 1.0, so the amount equals the rate until the user changes it.
		_creditItemQuantityWidget.setValue(1.0d);
		// Must run before updateTariffLov, which takes the cached customer key and credit date.
		obtainCreditValues();
		addNewItemWidgetListners();

		addAmountListnerToQuantityWidget();
		addAmountListnerToRateBilledWidget();
		addQuantityListnerToBilledQuantityWidget();

		ICarinaWidget[] formWidgets = getFormWidgets();

		enableOrDisableFormFields(formWidgets);
		// The tariff choices first use the credit date; the date widget's listener later refreshes
		// them for whatever date is picked.
		updateTariffLov(_crditmCreidtCustGkey, _invoiceDate);
		super.configure();
	}

	@Override
	public
	@Nullable
	String createFormViewTitle() {
		// In case of Open credit we want to customise Item window
		if (_isOpenCredit) {
			// The title is the translated action label, a space and the translated
			// FORM_OPEN_CREDIT_ITEM title, e.g. the create label followed by that form title.
			String actionString = null;
			if (FormAction.CREATE.equals(getFormAction())) {
				actionString = FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_CREATE);
			} else if (FormAction.UPDATE.equals(getFormAction())) {
				actionString = FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_EDIT);
			} else if (FormAction.DELETE.equals(getFormAction())) {
				actionString = FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_DELETE);
			}

			StringBuilder sb = new StringBuilder(actionString);
			Form form = FrameworkPresentationUtils.findForm("FORM_OPEN_CREDIT_ITEM");
			PropertyKey titleKey = form.getTitle();
			String formTitle = FrameworkPresentationUtils.getTranslation(titleKey);
			return sb.append(" ").append(formTitle).toString();
		}
		return super.createFormViewTitle();
	}

	private void addNewItemWidgetListners() {
		addAmountListnerToQuantityWidget();
		addQuantityListnerToBilledQuantityWidget();
		addListnerToDateWidget();
		addListnerToTariffRateWidget();
		addAmountListnerToRateBilledWidget();
		// Any change to the amount widget also triggers a recompute of the amount.
		_itemQuantityBilledWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
			@Override
			public void safeValueChanged(CarinaFormValueEvent inEvent) {
				updateItemAmount();
			}
		});
	}

	private void addListnerToDateWidget() {
		_dateWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
			@Override
			public void safeValueChanged(CarinaFormValueEvent inEvent) {
				// Reloads the tariff choices valid for the credit's customer at the newly chosen
				// date.
				updateTariffLov(_crditmCreidtCustGkey, (Date) _dateWidget.getValue());
			}
		});
	}

	private void obtainCreditValues() {
		// Credit values are loaded only once and then kept for the added credit item
		if (null == _crditmCreidtCustGkey) {
			final MetafieldIdList argoFields = new MetafieldIdList();
			argoFields.add(BillingCompoundField.CREDIT_CURRENCY_ID);
			argoFields.add(BillingCompoundField.CREDIT_CURRENCY_SIGNIFICANT_DIGITS);
			argoFields.add(BillingCompoundField.CREDIT_CUSTOMER_GKEY);
			argoFields.add(BillingCompoundField.CREDIT_CURRENCY_GKEY);
			argoFields.add(BillingField.CREDIT_DATE);
			argoFields.add(BillingField.CREDIT_GKEY);
			final ValueHolder values = FrameworkPresentationUtils.getEntityFieldValues("Credit", _creditGkey, argoFields, true);
			_crditmCreidtCustGkey = (Long) values.getFieldValue(BillingCompoundField.CREDIT_CUSTOMER_GKEY);
			_currencyGkey = (Long) values.getFieldValue(BillingCompoundField.CREDIT_CURRENCY_GKEY);
			_currencySignificantDigits = (Long) values.getFieldValue(BillingCompoundField.CREDIT_CURRENCY_SIGNIFICANT_DIGITS);
			if (_currencySignificantDigits == null) {
				_currencySignificantDigits = Long.valueOf(2);
			}
			_currencyId = (String) values.getFieldValue(BillingCompoundField.CREDIT_CURRENCY_ID);
			_invoiceDate = (Date) values.getFieldValue(BillingField.CREDIT_DATE);
			// _creditGkey is overwritten with the key read back from the credit itself.
			_creditGkey = (Long) values.getFieldValue(BillingField.CREDIT_GKEY);
		}
	}

	private void updateTariffLov(final Long inCustomerGKey, @Nullable final Date inDate) {
		// Does nothing when the variform has no tariff rate widget.
		if (null != _tariffRateWidget) {
			final IBillingBizFacade bizFacade = (IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");
			// The facade builds a dynamic list key for this customer and date, and the widget
			// fills its choices from it.
			final DynamicLovKey dLovKey = bizFacade.getCreditItemTariffRateMapLov(getUserContext(), MessageCollectorFactory.createMessageCollector(), inCustomerGKey, inDate);
			((ICarinaLovWidget) _tariffRateWidget).setLovKey(dLovKey);
		}
	}

	private void addListnerToTariffRateWidget() {
		// On leaving the tariff widget after a custom rate was chosen, this shows the error and
		// resets the widget to "--". It also returns focus to the widget and clears the flag so
		// the error appears once.
		_tariffRateWidget.addEventListener(new AbstractCarinaEventListener("onBlur") {
			@Override
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				if (_currentTariffRateInError) {
					OptionDialog.showError(BillingPropertyKeys.ERRKEY__CUSTOM_RATE_IS_NOT_SUPPORTED_FOR_MANUAL_INVOICE
							, FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
					_tariffRateWidget.setValue("--", true);
					_tariffRateWidget.requestFocus();
					_currentTariffRateInError = false;
				}
			}
		});

		_tariffRateWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
			@Override
			public void safeValueChanged(CarinaFormValueEvent inEvent) {
				MetafieldIdList argoFields = new MetafieldIdList();

				Long tariffChoiceId = (Long) _tariffRateWidget.getValue();
				Date billingDate = (Date) _dateWidget.getValue();

				argoFields.add(BillingField.RATE_AMOUNT);
				argoFields.add(BillingField.RATE_IS_FLAT_RATE);
				argoFields.add(BillingCompoundField.RATE_TARIFF_DESCRIPTION);
				argoFields.add(BillingCompoundField.RATE_CURRENCY_ID);
				argoFields.add(BillingCompoundField.RATE_CURRENCY_GKEY);
				argoFields.add(BillingField.RATE_MIN_AMOUNT);
				argoFields.add(BillingField.RATE_MAX_AMOUNT);
				argoFields.add(BillingField.RATE_IS_FLAT_RATE);

				// Loads the chosen rate's amount, flat-rate flag, tariff description, currency and
				// limits in one read.
				ValueHolder values = FrameworkPresentationUtils.getEntityFieldValues("TariffRate", tariffChoiceId, argoFields, true);

				// A custom rate stops all filling. The flag is set and focus moves to the date
				// widget, which blurs the tariff widget so its onBlur listener reports the error.
				if (isTariffTypeCustomRate(values)) {
					_currentTariffRateInError = true;
					_dateWidget.requestFocus();
					return;
				} else {
					_currentTariffRateInError = false;
				}

				Long rateCurrencyGkey = (Long) values.getFieldValue(BillingCompoundField.RATE_CURRENCY_GKEY);
				String rateCurrencyId = (String) values.getFieldValue(BillingCompoundField.RATE_CURRENCY_ID);

				// May throw BizFailure when no exchange rate covers the billing date.
				setExchangeRateWidgets(billingDate, rateCurrencyGkey, rateCurrencyId);
				_itemRateCurrencyWidget.setValue(rateCurrencyId);
				_itemDescriptionWidget.setValue(values.getFieldValue(BillingCompoundField.RATE_TARIFF_DESCRIPTION));

				Double itemRateAmount = (Double) values.getFieldValue(BillingField.RATE_AMOUNT);
				_itemRateCreditedWidget.setValue(itemRateAmount);
				// An empty amount widget gets 1.0 before the amount is computed.
				if (_itemQuantityBilledWidget.getValue() == null) {
					_itemQuantityBilledWidget.setValue(1.0d);
				}
				updateItemAmount();

				// The customer tariff id is filled after the amount, from the same chosen rate
				// key.
				updateCustomerTariffId(tariffChoiceId);
			}
		});
	}

	private void setExchangeRateWidgets(Date inBillingDate, Long inRateCurrencyGkey, String inRateCurrencyId) {
		// An exchange rate is looked up only when the rate currency is known and differs from the
		// credit currency. Otherwise the value widget shows "N/A" and the rate key widget is
		// cleared.
		if (inRateCurrencyGkey != null && !inRateCurrencyGkey.equals(_currencyGkey)) {
			RequestContext context = PresentationContextUtils.getRequestContext();
			DomainQuery dq = QueryUtils.createDomainQuery("CurrencyExchangeRate")
					.addDqField(BillingField.XRATE_RATE)
					.addDqField(BillingField.XRATE_GKEY)
					.addDqPredicate(PredicateFactory.eq(BillingField.XRATE_FROM_CURRENCY, inRateCurrencyGkey))
					.addDqPredicate(PredicateFactory.eq(BillingField.XRATE_TO_CURRENCY, _currencyGkey))
					.addDqPredicate(PredicateFactory.le(BillingField.XRATE_EFFECTIVE_DATE, inBillingDate))
					.addDqOrdering(Ordering.desc(BillingField.XRATE_EFFECTIVE_DATE))
					.setFormatResultsForUI(true);

			// Get the list of value holder objects
			CrudBizDelegate crudDelegate = (CrudBizDelegate) context.getBean("crudBizDelegate");

			BizResponse bizResponse = crudDelegate.processQuery(context, dq);
			QueryResult queryResult = bizResponse.getQueryResult();
			// No matching rate aborts with BizFailure, carrying the rate currency id, the credit
			// currency id and the billing date.
			if (queryResult == null || queryResult.getTotalResultCount() == 0) {
				throw new BizFailure(BillingPropertyKeys.CURRENCY_EXCHANGE_RATE_NOT_DEFINED_FOR_DATE, null, new Object[]{
						inRateCurrencyId,
						_currencyId,
						inBillingDate
				});
			}

			// The query keeps rates effective on or before the billing date, newest first, so row
			// 0 is the latest applicable rate. Example: rates effective on the 1st and 15th with
			// billing on the 20th give the 15th's rate.
			ValueHolder holder = queryResult.getValueHolder(0);
			Double exchangeRateRate = (Double) holder.getFieldValue(BillingField.XRATE_RATE);
			Long exchangeRateRateGkey = (Long) holder.getFieldValue(BillingField.XRATE_GKEY);
			_itemExchangeRateValueWidget.setValue(exchangeRateRate);
			// The exchange rate key widget may be absent from the variform; when present,
			// enableOrDisableFormFields hides it.
			if (_itemExchangeRateWidget != null) {
				_itemExchangeRateWidget.setValue(exchangeRateRateGkey);
			}
		} else {
			_itemExchangeRateValueWidget.setValue("N/A");
			if (_itemExchangeRateWidget != null) {
				_itemExchangeRateWidget.setValue(null);
			}
		}
	}

	/**
	 * Re-queries the rate's type by its key and returns TRUE only for CUSTOM_RATE; no matching row
	 * gives FALSE.
	 */
	private Boolean isTariffTypeCustomRate(ValueHolder inValues) {
		Boolean retValue = Boolean.FALSE;
		// The key is taken from the value holder passed in, not from the widget.
		Long rateGkey = (Long) inValues.getFieldValue(BillingField.RATE_GKEY);
		RequestContext context = PresentationContextUtils.getRequestContext();
		DomainQuery dq = QueryUtils.createDomainQuery("TariffRate")
				.addDqField(BillingField.RATE_TYPE)
				.addDqPredicate(PredicateFactory.eq(BillingField.RATE_GKEY, rateGkey));

		// Get the list of value holder objects
		CrudBizDelegate crudDelegate = (CrudBizDelegate) context.getBean("crudBizDelegate");

		BizResponse bizResponse = crudDelegate.processQuery(context, dq);
		QueryResult queryResult = bizResponse.getQueryResult();
		if (queryResult.getTotalResultCount() != 0) {
			ValueHolder holder = queryResult.getValueHolder(0);
			RateTypeEnum rateTypeEnum = (RateTypeEnum) holder.getFieldValue(BillingField.RATE_TYPE);
			if (RateTypeEnum.CUSTOM_RATE.equals(rateTypeEnum)) {
				retValue = Boolean.TRUE;
			}
		}
		return retValue;
	}

	private void enableOrDisableFormFields(ICarinaWidget[] inFormWidgets) {
		for (ICarinaWidget inFormWidget : inFormWidgets) {
			// When the credit has a final number, every widget except the taxes table is disabled;
			// the taxes table is always made enabled.
			if (!BillingBizMetafield.OPEN_CRDITM_TAXES_TABLE_KEY.equals(inFormWidget.getMetafieldId())) {
				// The finalized check reads the credit's final number again for each widget.
				if (isCreditfinalized()) {
					inFormWidget.setEnabled(false);
				}
			} else if (BillingBizMetafield.OPEN_CRDITM_TAXES_TABLE_KEY.equals(inFormWidget.getMetafieldId())) {
				if (!inFormWidget.isEnabled()) {
					inFormWidget.setEnabled(true);
				}
			}

			// The exchange rate key and tax total widgets are always hidden.
			if (BillingField.CRDITM_EXCHANGE_RATE.equals(inFormWidget.getMetafieldId())
					|| BillingBizMetafield.CRDITM_TAX_TOTAL.equals(inFormWidget.getMetafieldId())) {
				inFormWidget.setVisible(false);
			}
		}
	}

	private boolean isCreditfinalized() {
		String creditFinalNbr = (String) FrameworkPresentationUtils.getEntityFieldValue("Credit", _creditGkey, BillingField.CREDIT_FINAL_NBR);
		// A credit counts as finalized once it has a non-empty final number.
		return !StringUtils.isEmpty(creditFinalNbr);
	}

	private void addAmountListnerToRateBilledWidget() {
		_itemRateCreditedWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
			@Override
			protected void safeValueChanged(CarinaFormValueEvent inEvent) {
				updateItemAmount();
			}
		});
	}

	private void addAmountListnerToQuantityWidget() {
		_creditItemQuantityWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
			@Override
			public void safeValueChanged(CarinaFormValueEvent inEvent) {
				updateItemAmount();
			}
		});
	}

	private void addQuantityListnerToBilledQuantityWidget() {
		_itemQuantityBilledWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
			@Override
			public void safeValueChanged(CarinaFormValueEvent inEvent) {
				// Whatever value the CRDITM_AMOUNT widget takes is copied into the quantity
				// widget.
				_creditItemQuantityWidget.setValue(inEvent.getSourceCarinaWidget().getValue());
			}
		});
	}

	private void updateItemAmount() {
		if (_itemRateCreditedWidget != null && _itemRateCreditedWidget.getValue() != null) {
			final Object value = _itemRateCreditedWidget.getValue();
			Double rateAmount = null;
			// The rate may arrive as typed text or as a Double. Any other type leaves rateAmount
			// null, so the overload returns without changes. A non-numeric string makes the Double
			// constructor throw NumberFormatException.
			if (value instanceof String) {
				String valueStr = (String) value;
				rateAmount = new Double(valueStr);
			} else if (value instanceof Double) {
				rateAmount = (Double) value;
			}
			updateItemAmount(rateAmount);
		}
	}

	private void updateItemAmount(Double inItemRateAmount) {
		// The flat-rate flag comes from the rate currently selected; a missing flag counts as not
		// flat.
		final Long tariffGkey = (Long) _tariffRateWidget.getValue();
		final Boolean isFlatRate = (Boolean) FrameworkPresentationUtils.getEntityFieldValue("TariffRate", tariffGkey, BillingField.RATE_IS_FLAT_RATE);
		final boolean flatRate = isFlatRate != null ? isFlatRate : false;

		// No rate means nothing is recomputed or shown.
		if (inItemRateAmount == null) {
			return;
		}
		double totalAmount = inItemRateAmount;
		// For non-flat rates, amount = quantity × rate, with quantity defaulting to 1.0 when the
		// widget is absent or empty. Example: quantity text "2,500" becomes 2500.0, and with rate
		// 0.4 the amount is 1000.0.
		if (!flatRate) {
			Double itemQuantity = 1.0d;
			if (_creditItemQuantityWidget != null) {
				Object number = _creditItemQuantityWidget.getValue();
				if (null != number) {
					if (number instanceof String) {
						String qty = (String) number;
						qty = qty.replaceAll(COMA_DELIMITER, "");
						itemQuantity = Double.valueOf(qty);
					} else {
						// Non-string values must be Double or Integer; any other type throws
						// ClassCastException.
						itemQuantity = number instanceof Double ? ((Double) number).doubleValue() : ((Integer) number).doubleValue();
					}
				}
			}
			totalAmount = itemQuantity * inItemRateAmount;
		}
		RoundingMode roundingMode = getRoundingModeByBillSetting();
		UserContext userContext = getUserContext();
		Locale locale = userContext == null ? null : userContext.getUserLocale();

		// The amount is stored and shown only when the exchange rate value widget holds something.
		// With "N/A" it is neither converted nor rounded, only formatted. Example: 1000.0 × 1.1
		// gives 1100.0000000000002, rounded to 2 digits as 1100.0.
		if (_itemExchangeRateValueWidget.getValue() != null) {
			if (!"N/A".equals(_itemExchangeRateValueWidget.getValue())) {
				final Object value = _itemExchangeRateValueWidget.getValue();
				if (value != null) {
					Double exchangeRate = Double.parseDouble(value.toString());
					totalAmount = totalAmount * exchangeRate;
				}
				totalAmount = ArgoUtils.round(totalAmount, _currencySignificantDigits.intValue(), roundingMode, locale);
			}
			// Kept numerically for getFieldChanges, which submits it on update.
			_creditItemAmount = totalAmount;

			String valueString = ArgoUtils.format(totalAmount, _currencySignificantDigits.intValue(), roundingMode, locale);
			// Shown as a formatted string using the credit currency's digits, the billing rounding
			// mode and the user locale.
			_itemQuantityBilledWidget.setValue(valueString);
		}
	}

	private
	@Nullable
	String getProperCustomerTariffId(
			Long inTariffRateGkey) {
		// Fall back to the tariff's customer tariff ID when the rate has none
		String customerTariffId = null;
		// The rate's own customer tariff id wins; when it is null, the id is read from the rate's
		// tariff.
		customerTariffId = (String) FrameworkPresentationUtils.getEntityFieldValue("TariffRate", inTariffRateGkey, BillingField.RATE_CUSTOMER_TARIFF_ID);
		if (customerTariffId == null) {
			final Long rateTariffGkey = (Long) FrameworkPresentationUtils.getEntityFieldValue("TariffRate", inTariffRateGkey, BillingField.RATE_TARIFF);
			customerTariffId = (String) FrameworkPresentationUtils.getEntityFieldValue("Tariff", rateTariffGkey, BillingField.TARIFF_CUSTOMER_TARIFF_ID);
		}
		return customerTariffId;
	}

	private void updateCustomerTariffId(Long inTariffRateGkey) {
		final ICarinaWidget customerTariffIdFormWidget = getFormWidget(BillingField.ITEM_CUSTOMER_TARIFF_ID);
		// Nothing is set when no rate is chosen or the variform lacks the customer tariff id
		// widget.
		if ((null != inTariffRateGkey) && (null != customerTariffIdFormWidget)) {
			customerTariffIdFormWidget.setValue(getProperCustomerTariffId(inTariffRateGkey));
		}
	}

	private static RoundingMode getRoundingModeByBillSetting() {
		// The rounding mode comes from the billing settings and is fetched anew on every amount
		// recompute.
		final IBillingBizFacade bizFacade = (IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");
		return bizFacade.getRoundingModeFromBillingSetting(getUserContext(), MessageCollectorFactory.createMessageCollector());
	}

	private void initWidgets() {
		_dateWidget = getFormWidget(BillingField.CRDITM_EFFECTIVE_DATE);
		_itemRateCreditedWidget = getFormWidget(BillingField.CRDITM_RATE);
		_itemDescriptionWidget = getFormWidget(BillingCompoundField.CREDIT_ITEM_RATE_TARIFF_DESCRIPTION);
		_itemExchangeRateValueWidget = getFormWidget(BillingBizMetafield.CRDITM_EXCHANGE_RATE_VALUE);
		_itemExchangeRateWidget = getFormWidget(BillingField.CRDITM_EXCHANGE_RATE);
		_creditItemQuantityWidget = getFormWidget(BillingField.CRDITM_QUANTITY);
		_tariffRateWidget = getFormWidget(BillingField.CRDITM_TARIFF_RATE);
		// This CRDITM_AMOUNT widget is both a listener source and the display target of
		// updateItemAmount.
		_itemQuantityBilledWidget = getFormWidget(BillingField.CRDITM_AMOUNT);
		_itemRateCurrencyWidget = getFormWidget(BillingCompoundField.CREDIT_ITEM_TARIFF_RATE_CURRENCY_ID);
	}

	private static UserContext getUserContext() {
		return FrameworkPresentationUtils.getUserContext();
	}

	private Map<Long, TariffRate> _rateMap = null;
	/**
	 * Last computed item amount; it stays null until updateItemAmount runs with an exchange rate
	 * value present.
	 */
	private Double _creditItemAmount;
	/**
	 * Set by both initForm and configure; it selects the variform and the custom window title.
	 */
	private boolean _isOpenCredit;
}
