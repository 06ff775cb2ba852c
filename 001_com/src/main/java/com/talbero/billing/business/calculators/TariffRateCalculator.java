/*
 * Turns one billable service event and its tariff rate into invoice items on an invoice.
 * generateTariffForService looks up an exchange rate when the rate currency differs from the
 * invoice currency. It then picks a calculator by override flag and rate type: override, regular,
 * band, tier, volume or custom. Banded, tiered and volume amounts go through invoiceTier and the
 * generateInvoiceItem overloads, which split a quantity across tiers and calendar entries; storage
 * and reefer quantities come from a paid-thru-day web service call in getTieredCalculation.
 * Amounts are converted and rounded by applyExchangeRateToAmount and clamped by
 * setApplicableInvAmount, and afterwards the event may be moved to draft status and stamped with
 * the invoice draft number.
 */
package com.talbero.billing.business.calculators;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.EquipNominalLengthEnum;
import com.talbero.argo.business.atoms.GuaranteeOverrideTypeEnum;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.services.IServiceExtract;
import com.talbero.argo.business.services.TieredCalculation;
import com.talbero.argo.business.services.TieredCalculationEntry;
import com.talbero.argo.extension.handlers.ArgoExtensionContext;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.IVolumeDiscountManager;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.BillingCurrencyExchangeManager;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.CurrencyExchangeRate;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceMessage;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TariffRateTier;
import com.talbero.billing.business.model.VolumeDiscountRule;
import com.talbero.billing.business.model.VolumeDiscountType;
import com.talbero.billing.extension.handlers.ITariffRateCalculatorExtensionHandler;
import com.talbero.billing.webservice.BillingInventoryClientServices;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.internationalization.TranslationUtils;

import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.apache.commons.lang.time.DateUtils;
import org.jetbrains.annotations.Nullable;

/**
 * Holds only static calculation methods; the one piece of shared state is the date formatter at
 * the end, which is used under synchronization.
 */
public class TariffRateCalculator {
	/**
	 * Service id sent to the paid-thru-day web service for reefer events, in place of the event's
	 * own service id.
	 */
	static final String POWER = "POWER";
	/**
	 * Calendar-entry description that, like WAIVED_FIXED_PRICE and GUARANTEED, makes invoiceTier
	 * skip the entry unless the invoice bills guaranteed days.
	 */
	static final String WAIVED_FREE_NOCHARGE = "WAIVED_FREE_NOCHARGE";
	static final String WAIVED_FIXED_PRICE = "WAIVED_FIXED_PRICE";
	/**
	 * Also compared against the event status in generateTariffForService, where it allows a
	 * non-time-based event to move to draft.
	 */
	static final String GUARANTEED = "GUARANTEED";
	static final String INVOICING_BY_GROOVY = "INVOICING_BY_GROOVY";
	/**
	 * Entry description for which the calendar overload of generateInvoiceItem replaces the entry
	 * dates with the previous paid-thru day (or the first paid day) through the paid-thru day.
	 */
	static final String POWER_CHARGE_BY_HOUR = "POWER CHARGE BY HOUR";
	/**
	 * Method name that calculateCustomRate asks the configured extension to run.
	 */
	static final String GROOVY_CUSTOM_RATE_METHOD_NAME = "calculateRate";

	/**
	 * Passes false for inIsRateForIncludedTariff, so an event carrying an override value always
	 * takes the override path here.
	 */
	public static void generateTariffForService(Invoice inInvoice,
								   IServiceExtract inService,
								   TariffRate inTariffRate, Date inPaidThruDay, Date inProposedStorgeStartDay) throws BizViolation {
		generateTariffForService(inInvoice, inService, inTariffRate, inPaidThruDay, inProposedStorgeStartDay, Boolean.FALSE);
	}

	/**
	 * Throws BizViolation when the currencies differ and no exchange rate exists for the chosen
	 * date, or when daily rates are required and the rate found is not dated that same day. A null
	 * tariff rate only registers an error and creates nothing.
	 */
	public static void generateTariffForService(Invoice inInvoice,
												IServiceExtract inService,
												TariffRate inTariffRate, Date inPaidThruDay, Date inProposedStorgeStartDay,Boolean inIsRateForIncludedTariff) throws BizViolation {
		if (inTariffRate != null) {
			Currency fromCurrency = inTariffRate.getRateCurrency();
			Currency toCurrency = inInvoice.getInvoiceCurrency();
			CurrencyExchangeRate exchangeRate = null;
			// When the currencies match, exchangeRate stays null and every later call to
			// applyExchangeRateToAmount returns the amount unchanged and unrounded.
			if (!fromCurrency.equals(toCurrency)) {
				InvoiceMessage.registerDebug(inInvoice, "Tariff currency is not equal to Invoice currency Rate currency : " + fromCurrency.getCurrencyId() + " Invoice currency :" + toCurrency.getCurrencyId());
				boolean dailyXngRateRequired = isDailyXngRateRequired();
				BillingCurrencyExchangeManager bcem = new BillingCurrencyExchangeManager();
				// The invoice's own currency effective date wins; only without it does the
				// exchange manager derive a date from the event and invoice.
				Date currExchgEffectiveDate = (inInvoice.getInvoiceCurrencyEffectiveDate() != null) ? inInvoice.getInvoiceCurrencyEffectiveDate() : bcem.getCurrencyExchangeDate(inService, inInvoice);
				// The fallback date is used only when the facility requires daily rates. Inside
				// this branch the date is null, so the ternary below assigns the invoice effective
				// date, or the event's performed day when that is missing.
				if (dailyXngRateRequired && currExchgEffectiveDate == null) {
					Date invEffectiveDate = (inInvoice.getInvoiceEffectiveDate() != null) ? inInvoice.getInvoiceEffectiveDate() : inService.getPerformedDay();
					currExchgEffectiveDate = currExchgEffectiveDate != null ? currExchgEffectiveDate : invEffectiveDate;
				}
				exchangeRate = fromCurrency.findEffectiveExchangeRate(toCurrency, currExchgEffectiveDate);
				// In daily mode the rate must carry the exact calendar day. For example, a rate
				// effective on the 1st with an exchange date of the 3rd throws a mismatch, even
				// though findEffectiveExchangeRate accepted it.
				if (exchangeRate != null && dailyXngRateRequired) {
					if (!(DateUtils.isSameDay(exchangeRate.getXrateEffectiveDate(), currExchgEffectiveDate))) {
						throw BizViolation.create(BillingPropertyKeys.MISMATCH_CURRENCY_EXCHANGE_RATE_EFFECTIVE_DATE, null, (" To Currency Id: " + toCurrency.getCurrencyId()), (exchangeRate.getXrateEffectiveDate()), currExchgEffectiveDate);
					}
				}
				if (exchangeRate == null) {
					throw BizViolation.create(BillingPropertyKeys.CURRENCY_EXCHANGE_RATE_NOT_DEFINED_FOR_DATE, null,
							(" From Currency Id: " + fromCurrency.getCurrencyId()),
							(" To Currency Id: " + toCurrency.getCurrencyId()),
							(" for effective date: " + inInvoice.getInvoiceEffectiveDate()));
				}
				InvoiceMessage.registerDebug(inInvoice, "Found " + exchangeRate.toString());
			}
			InvoiceMessage.registerDebug(inInvoice, "Calculate and create invoiceitem  " + inTariffRate.getRateType().getName());
			boolean isOKtoUpdateExtractStatus=Boolean.TRUE;
			// An override value on the event takes precedence over the rate type, except for
			// included tariffs. chargeOverrideAmount returns false when it creates no item, and
			// that blocks the status update below.
			if (inService.isOverrideValue() && !inIsRateForIncludedTariff) {
				isOKtoUpdateExtractStatus = chargeOverrideAmount(inInvoice,inService,inTariffRate,exchangeRate, inPaidThruDay);
			}  else if (RateTypeEnum.REGULAR.equals(inTariffRate.getRateType())) {
				calculateStandardRate(inInvoice, inService, inTariffRate, exchangeRate);
			} else	if (RateTypeEnum.BAND.equals(inTariffRate.getRateType())) {
				calculateBandedRate(inInvoice, inService, inTariffRate, exchangeRate, inPaidThruDay);
			} else if (RateTypeEnum.TIER.equals(inTariffRate.getRateType())) {
				calculateTieredRate(inInvoice, inService, inTariffRate, exchangeRate, inPaidThruDay, inProposedStorgeStartDay);
			} else if (RateTypeEnum.VOLUME.equals(inTariffRate.getRateType())) {
				calculateVolumeDiscountRate(inInvoice, inService, inTariffRate, exchangeRate);
			} else if (RateTypeEnum.CUSTOM_RATE.equals(inTariffRate.getRateType())) {
				// Only the custom path can clear the flag through its return value; the regular,
				// band, tier and volume paths leave it true even when they create no item.
				isOKtoUpdateExtractStatus=calculateCustomRate(inInvoice, inService, inTariffRate, exchangeRate, isOKtoUpdateExtractStatus);
			}
			// Status changes happen only for invoices without a parent invoice. Time-based events
			// move to draft only from QUEUED or PARTIAL, other events only from GUARANTEED or
			// QUEUED. Any other status leaves the event untouched and also skips the draft-number
			// stamp below.
			if (inInvoice.getInvoiceParentInvoice() == null) {
				if (isOKtoUpdateExtractStatus) {
					if (inService.isTimeBasedEvent()) {
						isOKtoUpdateExtractStatus = "QUEUED".equals(inService.getStatus()) || "PARTIAL".equals(inService.getStatus());
					} else {
						isOKtoUpdateExtractStatus = GUARANTEED.equals(inService.getStatus()) || "QUEUED".equals(inService.getStatus());
					}
					if(isOKtoUpdateExtractStatus)
						inService.setStatusDraft();
				}
			}
			// For invoices with a parent invoice, the draft number is stamped whenever the rate
			// path left the flag true, without the status check above.
			if(isOKtoUpdateExtractStatus) {
				inService.setLastDraftInvNbr(inInvoice.getInvoiceDraftNbr().toString());
			}
		} else {
			InvoiceMessage.registerError(inInvoice, "Tariff Rate is not found. Event is not billed");
		}

	}

	/**
	 * Reads the current facility's billing setting. A missing setting or a null flag both mean
	 * daily exchange rates are not required.
	 */
	private static boolean isDailyXngRateRequired() {
		boolean isDailyXngRateRequired = false;
		BillingSetting billingSetting = BillingSetting.findSettingsForCurrentFacility();
		if (billingSetting != null) {
			Boolean dailyXngRateRequired = billingSetting.getBilstngIsDailyXngRateRequired();
			isDailyXngRateRequired = (dailyXngRateRequired != null) ? dailyXngRateRequired : false;
		}
		return isDailyXngRateRequired;
	}
	/**
	 * Charges the event's override value as one flat-rate item with quantity 1. Returns false with
	 * no item when the override type is not FIXED_PRICE, or for a storage event already paid
	 * through inPaidThruDay or later.
	 */
	private static boolean chargeOverrideAmount(Invoice inInvoice, IServiceExtract inService, TariffRate inTariffRate, CurrencyExchangeRate inExchangeRate, Date inPaidThruDay) {
		InvoiceMessage.registerDebug(inInvoice, "ChargeOverrideAmount as in Extract (FIXED_PRICE) ");
		if (!GuaranteeOverrideTypeEnum.FIXED_PRICE.getKey().equals(inService.getOverrideValueType())) {
			InvoiceMessage.registerDebug(inInvoice, "chargeOverrideAmount: But the Guarantee Override type is not FIXED PRICE. It is " + (inService.getOverrideValueType()) + ", invoice item is not charged.");
			return false;
		}
		TieredCalculation calcInput = null;
		boolean isStorageService = inService.isInventoryStorageService();
        if (isStorageService || inService.isInventoryReeferService()) {
            // Storage and reefer events ask the web service for the billed period. The result is
            // null when the paid-thru day is null or the call fails; the item is then created
            // without a date range.
            calcInput = getTieredCalculation(inInvoice, inService, inPaidThruDay, null);
            if (isStorageService && calcInput != null) {
				Date alreadyPaidDay = calcInput.getPrevPaidThruDay();
				// Example: with a previous paid-thru day of the 10th, an inPaidThruDay of the 10th
				// or the 8th only registers a warning and returns false, while the 11th goes on to
				// charge.
				if (alreadyPaidDay != null && (DateUtils.isSameDay(alreadyPaidDay, inPaidThruDay) || inPaidThruDay.before(alreadyPaidDay))) {
					String infoMsg = TranslationUtils.getTranslationContext(ContextHelper.getThreadUserContext()).getMessageTranslator().getMessage(BillingPropertyKeys.EVENT_PTD_AHEAD_OF_BILLING_PTD, new Object[]{inService.getServiceId(), alreadyPaidDay, inService.getServiceEntityId()});
					InvoiceMessage.registerWarning(inInvoice, infoMsg);
					return false;
				}
			}
		}
		double amount = 0.0;
		amount = inService.getOverrideValue();
		// Only the item amount is converted; the rate billed and flat rate amount set below keep
		// the unconverted override value.
		amount = applyExchangeRateToAmount(inExchangeRate, amount);
		InvoiceMessage.registerDebug(inInvoice, "chargeOverrideAmount: Fixed price amount = " + amount);

		InvoiceItem invoiceItem = InvoiceItem.createInvoiceItem(inInvoice, inTariffRate, inService, inExchangeRate, new Double(amount), null, null);
		invoiceItem.updateRateBilled(inService.getOverrideValue());
        invoiceItem.updateQuantityBilled(Double.valueOf(1.0));
        invoiceItem.updateRateIsFlatRate(true);
		invoiceItem.updateFlatRateAmount(inService.getOverrideValue());
		if (calcInput != null) {
			List entries = calcInput.getEntries();
			if (entries != null && !entries.isEmpty()) {
				// The range runs from the first entry's start date to the newly calculated
				// paid-thru day. Without entries, only the item's to-date is set.
				TieredCalculationEntry entry = (TieredCalculationEntry) entries.iterator().next();
				Date startDate = entry.getStartDate();
				Date endDate = calcInput.getPaidThruDay();
				invoiceItem.updateDateRange(startDate, endDate);
			} else {
				invoiceItem.setFieldValue(BillingField.ITEM_TO_DATE, calcInput.getPaidThruDay());
			}
		}
		return true;	
		}

	/**
	 * Bills the whole quantity at the single tier that matches the tiered-field quantity, instead
	 * of splitting it across tiers as the tiered rate does.
	 */
	private static void calculateBandedRate(Invoice inInvoice, IServiceExtract inService, TariffRate inTariffRate, CurrencyExchangeRate inExchangeRate, Date inPaidThruDay) {

		InvoiceMessage.registerDebug(inInvoice, "Rate type - Banded Rate");
		ServiceType serviceType = ServiceType.findServiceType(inService.getServiceId());
		MetafieldId tieredField = serviceType.getPredicateMetafieldId();
		TieredCalculation calcInput = null;
		if (tieredField != null) {
			InvoiceMessage.registerDebug(inInvoice, "calculateBandedRate: TieredField defined in ServiceType " + tieredField.getFieldId());
			calcInput = inService.getTieredCalculation(tieredField);
		} else {
			InvoiceMessage.registerError(inInvoice, "calculateBandedRate: TieredField is not defined in ServiceType");

		}
		// calcInput is null when the service type has no tiered field; then nothing is invoiced
		// beyond the error message.
		if (calcInput != null) {
			double qtyOwed = inService.getNullSafeQuantity();
			// Example: event quantity 2 and tiered-field quantity 3.4 give a billed quantity of
			// 6.8 when the service type flag is set, else 2. In both cases the tier is looked up
			// with ceil(3.4) = 4.
			if(serviceType.getSrvctypeUseTieredFieldAsQuantity())
			{
				qtyOwed = calcInput.getQtyOwed() *qtyOwed;
			}
			InvoiceMessage.registerDebug(inInvoice, "calculateBandedRate use invoice item quantity as :" + qtyOwed);
			double tierQuantity = calcInput.getQtyOwed();
			TariffRateTier tierForQuantity = inTariffRate.findTierForQuantity(new Long((long) Math.ceil(tierQuantity)));
			InvoiceMessage.registerDebug(inInvoice, "calculateBandedRate tierForQuantity:" + tierForQuantity);
			// The same quantity is passed as both the start quantity and the quantity to pay, and
			// calendar entries are derived from those two values.
			invoiceTier(inInvoice, tierForQuantity, inService, inExchangeRate, qtyOwed, qtyOwed, calcInput);
		}
	}

	/**
	 * Multiplies the rate by the event quantity unless the rate is flat, converts the result, then
	 * clamps it to the rate's min and max. Example: rate 5, quantity 4 and exchange rate 1.1 give
	 * 22.0 before clamping, so the min and max are compared against the converted amount.
	 */
	private static void calculateStandardRate(Invoice inInvoice, IServiceExtract inService, TariffRate inTariffRate,
								   CurrencyExchangeRate inExchangeRate) {
		double amount = inTariffRate.getNullSafeRate();
		InvoiceMessage.registerDebug(inInvoice, "Rate type - Simple Value");
		if ( inTariffRate.getRateIsFlatRate() == false) {
			amount *= inService.getNullSafeQuantity();
			amount = applyExchangeRateToAmount(inExchangeRate, amount);
		} else {
			amount = applyExchangeRateToAmount(inExchangeRate, amount);
			InvoiceMessage.registerDebug(inInvoice, "calculateStandardRate - FLAT RATE amount is charged :" + amount);
		}
		amount = setApplicableInvAmount(amount, inTariffRate.getRateMinAmount(), inTariffRate.getRateMaxAmount());
		InvoiceMessage.registerDebug(inInvoice, "calculateStandardRate - Computed Amount :" + amount);
		InvoiceItem.createInvoiceItem(inInvoice, inTariffRate, inService, inExchangeRate, amount,null, null);

	}

	/**
	 * Delegates the amount to an extension through a map holding the invoice, the rate, the event
	 * and outAmount, and reads back outAmount and an optional FieldChanges under "invItemChanges".
	 * Returns true only when the extension responds OK; the passed-in flag value is discarded.
	 */
	private static boolean calculateCustomRate(Invoice inInvoice, IServiceExtract inService, TariffRate inTariffRate,
										  CurrencyExchangeRate inExchangeRate, boolean inIsOKtoUpdateExtractStatus) {

		String tariffId = inTariffRate.getRateTariff().getTariffId();
		String customCodeGroovyeExtensionName = inTariffRate.getRateCustomRateExtensionName();
		InvoiceMessage.registerDebug(inInvoice, "Rate type CustomRate - Groovy code " + customCodeGroovyeExtensionName + " computes the flat rate for Tariff ID " + tariffId);

		double flatRateAmount = 0.0;
		double outAmount = 0.0;
		inIsOKtoUpdateExtractStatus = Boolean.FALSE;

		if (customCodeGroovyeExtensionName == null) {
			InvoiceMessage.registerError(inInvoice, "CustomRateExtensionName is null for Tariff ID " + tariffId);
		} else {
			ArgoExtensionContext extensionContext = ArgoExtensionContext.createExtensionContext(ContextHelper.getThreadUserContext(), customCodeGroovyeExtensionName, GROOVY_CUSTOM_RATE_METHOD_NAME);
			Map<String, Object> inOutMap = new HashMap<String, Object>();
			inOutMap.put("inInvoice", inInvoice);
			inOutMap.put("inTariffRate", inTariffRate);
			inOutMap.put("inExtractEvent", inService);
			inOutMap.put("outAmount", outAmount);
			extensionContext.setParameter("AM_ARGS", inOutMap);
			ITariffRateCalculatorExtensionHandler handler = (ITariffRateCalculatorExtensionHandler) PortalApplicationContext.getBean("tariffRateCalculatorInterceptionHandler");
			ArgoExtensionResponse response = handler.invoke(extensionContext);

			if (ExtensionResponseStatus.OK.equals(response.getStatus())) {
				// outAmount is seeded as 0.0 above, so a successful extension that leaves it
				// unchanged produces a zero-amount item. This amount goes to createInvoiceItem
				// without applyExchangeRateToAmount.
				if( inOutMap.containsKey("outAmount") ) {
					// The extension may store any number type here.
					flatRateAmount = ((Number)inOutMap.get( "outAmount" )).doubleValue();
				}
				InvoiceMessage.registerDebug(inInvoice, "CustomRate - Computed by Groovy " + customCodeGroovyeExtensionName + ". Amount: " + flatRateAmount);
				InvoiceItem invoiceItem = InvoiceItem.createInvoiceItem(inInvoice, inTariffRate, inService, inExchangeRate, flatRateAmount, null, null);
				// The flat rate amount mirrors whatever amount createInvoiceItem stored on the
				// item.
				invoiceItem.updateFlatRateAmount(invoiceItem.getItemAmount());

				FieldChanges invItemChanges = (FieldChanges)inOutMap.get("invItemChanges");
				if (invItemChanges != null) {
					invoiceItem.applyFieldChangesAndRecalculateTax(invItemChanges);
				}
				// The item is saved after the extension's field changes and tax recalculation are
				// applied.
				Roastery.getHibernateApi().save(invoiceItem);
				inIsOKtoUpdateExtractStatus = Boolean.TRUE;

			}	else {
				InvoiceMessage.registerError(inInvoice, "CustomRate - Groovy code " + customCodeGroovyeExtensionName + " did not compute any rate. "+response.toString());
			}
		}
		return inIsOKtoUpdateExtractStatus;
	}

	/**
	 * Multiplies by the null-safe rate, then rounds to the target currency's significant digits.
	 * Example: 10 × 1.23456 = 12.3456, which becomes 12.35 with 2 digits under half-up rounding.
	 */
	public static double applyExchangeRateToAmount(CurrencyExchangeRate inExchangeRate, double inAmount) {
		if (inExchangeRate != null) {
			inAmount = inAmount * inExchangeRate.getNullSafeRate();
			inAmount = roundToSignificantDigits(inExchangeRate.getXrateToCurrency().getCurrencySignificantDigits(), inAmount);
		}
		return inAmount;
	}

	/**
	 * A null digit count defaults to 2. The rounding mode comes from the current facility's
	 * setting and the locale from the thread's user context.
	 */
	public static double roundToSignificantDigits(Long inSignificantDigits, double inAmount) {
		Long currencySignificantDigits = inSignificantDigits;
		if (currencySignificantDigits == null) {
			currencySignificantDigits = 2L;
		}
		RoundingMode roundingMode = BillingSetting.getRoundingModeForCurrentFacility();
		Locale userLocale = ContextHelper.getThreadUserContext().getUserLocale();
		inAmount = ArgoUtils.round(inAmount, currencySignificantDigits.intValue(), roundingMode, userLocale);
		return inAmount;
	}

	/**
	 * Gets the paid and owed quantities from one of four sources, walks the ordered tiers, bills
	 * the owed quantity tier by tier through invoiceTier, and may add a zero-amount item
	 * afterwards. The returned amount is never changed from 0.
	 */
	private static Double calculateTieredRate(Invoice inInvoice, IServiceExtract inService, TariffRate inTariffRate,
								   CurrencyExchangeRate inExchangeRate, Date inPaidThruDay, Date inProposedStorgeStartDay) {

		InvoiceMessage.registerDebug(inInvoice, "Rate type - Tiered Rate");
		 TieredCalculation calcInput = null;
		double qtyPaid = 0, qtyOwed = 0, qtyRemaining = 0;
		 Date stFreeDay= null, edFreeDay = null;
		// A tiered calculation preset on the invoice takes precedence over all other sources;
		// qtyPaid stays 0, so every tier is treated as unpaid.
		if (inInvoice.getUnitTestTieredCalculation() != null) {
			calcInput = (TieredCalculation) inInvoice.getUnitTestTieredCalculation();
			qtyOwed = calcInput.getQtyOwed();
			qtyRemaining = qtyOwed;
		} else {

		ServiceType serviceType = ServiceType.findServiceType(inService.getServiceId());
		MetafieldId tieredField = serviceType.getPredicateMetafieldId();
		// With a tiered field, qtyPaid also stays 0 and the owed quantity comes from the event
		// itself.
		if (tieredField != null) {
			InvoiceMessage.registerDebug(inInvoice, "calculateTieredRate: TieredField defined in ServiceType " + tieredField.getFieldId());
			calcInput = inService.getTieredCalculation(tieredField);
			qtyOwed = calcInput.getQtyOwed();
			qtyRemaining = qtyOwed;

		} else if (inInvoice.getInvoiceParentInvoice() == null) {
			InvoiceMessage.registerDebug(inInvoice, "calculateTieredRate: Get proposePaidThruDay details from Apex using WebService");
			calcInput = getTieredCalculation(inInvoice, inService, inPaidThruDay, inProposedStorgeStartDay);
			if (calcInput != null) {
				InvoiceMessage.registerDebug(inInvoice, calcInput.toString());
				qtyPaid = calcInput.getQtyPaid();
				qtyOwed = calcInput.getQtyOwed();
				qtyRemaining = qtyOwed;
			}
		} else {
			InvoiceMessage.registerDebug(inInvoice, "calculateTieredRate:  Get tiered calculation from cancelled invoice items");
			DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItem")
					.addDqPredicate(PredicateFactory.eq(BillingField.ITEM_INVOICE, inInvoice.getInvoiceParentInvoice().getInvoiceGkey()))
					.addDqPredicate(PredicateFactory.eq(BillingField.ITEM_SERVICE_EXTRACT_GKEY, inService.getServiceExtractGkey()))
					.addDqOrdering(Ordering.asc(BillingField.ITEM_FROM_DATE));
			List tierItems = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
			if (!tierItems.isEmpty()) {
				Set chargeDates = new HashSet();
				List entries = new ArrayList();
				qtyOwed = 0;
				TieredCalculationEntry lastEntry = null;
				Date lastItemFrom = null;
				Date mergeInvStartDate = null;
				Date mergeInvEndDate = null;
				qtyPaid = -1;
				for (Object itemObj : tierItems) {
					if (itemObj != null) {
						InvoiceItem item = (InvoiceItem) itemObj;
						if(!RateTypeEnum.TIER.equals(item.getItemTariffRate().getRateType()))
							continue;
						Date itemFrom = item.getItemFromDate();
						// Items with a null from date are skipped. Of consecutive items that share
						// a from date, only the first adds quantity and an entry.
						if (itemFrom == null || itemFrom.equals(lastItemFrom)) {
							;
						} else {
							Double itemQuantity = item.getItemQuantity() == null ? 0 : item.getItemQuantity();
							qtyOwed += itemQuantity;
							Boolean isBillable = true; // We are creating billable entries.
							//First record is the chargeable date.
							Date startDate = item.getItemFromDate();
							if (mergeInvStartDate == null || startDate.before(mergeInvStartDate))
								mergeInvStartDate = startDate;
							Date endDate = item.getItemToDate();
							if (mergeInvEndDate == null || endDate.after(mergeInvEndDate))
								mergeInvEndDate = endDate;
							int duration = itemQuantity.intValue();
							// qtyPaid starts at -1 to mean "not fetched". The first qualifying
							// item triggers a single web service call with its start date to learn
							// the paid quantity.
							if (qtyPaid < 0 && inPaidThruDay != null) {
								TieredCalculation calcInput1 = getTieredCalculation(inInvoice, inService, inPaidThruDay, startDate);
								qtyPaid = calcInput1.getQtyPaid();
							}
							// An item with zero rate and zero amount becomes a free entry whose
							// duration counts both end days (1st to 3rd gives 2 + 1 = 3). A free
							// entry that directly follows a free entry with the same description
							// replaces it: 1st–3rd followed by 4th–5th becomes one entry from the
							// 1st to the 5th lasting 5 days.
							if(0 == item.getItemRateBilled() && 0 ==  item.getItemAmount() ) {
								isBillable = false;
								TimeZone timeZone = inInvoice.getInvoiceFacility().getFcyComplex().getTimeZone();
								duration = (int) DateUtil.differenceInDays(item.getItemFromDate(), item.getItemToDate(), timeZone);
								duration++;
								if(lastEntry!= null && lastEntry.getDescription().equals(item.getItemDescription()) && !lastEntry.getIsChargeable()){
									duration += lastEntry.getDuration();
									startDate = lastEntry.getStartDate();
									entries.remove(lastEntry);
								}

							} else if(lastEntry!= null && lastEntry.getIsChargeable()){
								duration += lastEntry.getDuration();
								startDate = lastEntry.getStartDate();
								entries.remove(lastEntry);

							}
							TieredCalculationEntry tce = new TieredCalculationEntry(startDate, endDate, duration, isBillable, item.getItemDescription());
							lastEntry = tce;
							entries.add(tce);
						}
						lastItemFrom = item.getItemFromDate();
						item = null;
					}
				}
				// Without a paid-thru day, the paid quantity is fetched once using the merged
				// start and end of all items.
				if (qtyPaid < 0 && inPaidThruDay == null) {
					TieredCalculation calcInput1 = getTieredCalculation(inInvoice, inService, mergeInvEndDate, mergeInvStartDate);
					qtyPaid = calcInput1.getQtyPaid();
				}
				qtyRemaining = qtyOwed;
				// With a paid-thru day, the parent invoice's paid-thru day becomes the previous
				// paid-thru day; otherwise the merged end date is used for both positions.
				if (inPaidThruDay != null)
					calcInput = new TieredCalculation(qtyPaid, qtyOwed, inInvoice.getInvoiceParentInvoice().getInvoicePaidThruDay(), null, null, null, inPaidThruDay);
				else
					calcInput = new TieredCalculation(qtyPaid, qtyOwed, mergeInvEndDate, null, null, null, mergeInvEndDate);
				for (Object entryObj : entries) {
					TieredCalculationEntry nextEntry = (TieredCalculationEntry) entryObj;
					calcInput.addEntry(nextEntry);
				}
			}
		}
	}
	Double amount = new Double(0);
		InvoiceMessage.registerDebug(inInvoice, "Tier Quantity Paid: " + qtyPaid + " Quantity Owed: " + qtyOwed + " Quantity Remaining: " + qtyRemaining);

		if (qtyOwed > 0) {
			List tiers = inTariffRate.findOrderedTiers();
			if (tiers.isEmpty()) {
				InvoiceMessage.registerError(inInvoice, "Tiered Rate is not defined for " + inTariffRate.getRateTariff().getTariffId());
			}
			for (Iterator it = tiers.iterator(); it.hasNext();) {
				if (qtyRemaining <= 0)
					break;
				TariffRateTier tier = (TariffRateTier) it.next();

				double tierMinQty = tier.getTierMinQuantity();
				double tierMaxQty = tier.findTierMaxQuantity();
				// Used only in the debug text to print "[No Limit]" for tiers at the stored
				// maximum.
				Double maxValue = new Double(99999999); // Max quantity for a tier in database
				// Unpaid case: a tier's capacity is max minus min, with a min of 0 counted as 1,
				// and the start quantity is owed minus remaining. Example: owed 6, tier 1–5 bills
				// 4 starting at 0, leaving 2; tier 5–10 has capacity 5 and bills 2 starting at 4.
				if (qtyPaid == 0) {
					// Not yet charged
					double qtyUnpaidInTier = tierMaxQty - (tierMinQty == 0 ? 1 : tierMinQty);
					double qtyOwedInTier = qtyRemaining > qtyUnpaidInTier ? qtyUnpaidInTier : qtyRemaining;
					InvoiceMessage.registerDebug(inInvoice, "Tier is not previously paid. " + "Min Quantity: " + tierMinQty + " Tier Max Quantity: "
							+ (tierMaxQty == maxValue ? "[No Limit]" : tierMaxQty) + " Quantity unpaid: "
							+ (qtyUnpaidInTier == maxValue ? "[No Limit]" : qtyUnpaidInTier) + " Quantity Owed: " + qtyOwedInTier);
					invoiceTier(inInvoice, tier, inService, inExchangeRate, (qtyOwed - qtyRemaining), qtyOwedInTier, calcInput);
					qtyRemaining = qtyRemaining - qtyOwedInTier;
					// all charges are now set as paid
					continue;
				}
				// Paid case: a tier can take up to max − 1 − qtyPaid more units, and qtyPaid grows
				// by each billed part. Example: paid 3 and owed 4; a tier with max 5 bills 1 unit
				// (remaining 3, paid 4), then a tier with max 10 has room 10 − 1 − 4 = 5 and bills
				// the last 3.
				if (qtyPaid >= tierMinQty || qtyPaid < tierMaxQty) {
					// partially paid
					// In a similar fashion as above, compute available tier for this tariff rate and determine the quantity owed in this range. Then, compute the monetary cost for each range
					// and sum the values up. Remember, tiered rates recalculate per unit cost based on what tier the unit falls within.
					double qtyUnpaidInTier = tierMaxQty - 1 - qtyPaid;
					// This is capped by qtyRemaining.
					double qtyOwedInTier = qtyRemaining > qtyUnpaidInTier ? qtyUnpaidInTier : qtyRemaining;
					// A non-positive room means earlier payments already cover this tier, so
					// nothing is billed in it.
					if (qtyOwedInTier > 0) {
						InvoiceMessage.registerDebug(inInvoice, "Partially paid Tier."
								+ " Min Quantity: " + tierMinQty + " Tier Max Quantity: "
								+ (tierMaxQty == maxValue ? "[No Limit]" : tierMaxQty) + " Quantity unpaid: "
								+ (qtyUnpaidInTier == maxValue ? "[No Limit]" : qtyUnpaidInTier) + " Quantity Owed: " + qtyOwedInTier);
						invoiceTier(inInvoice, tier, inService, inExchangeRate, (qtyOwed - qtyRemaining), qtyOwedInTier, calcInput);
						qtyRemaining = qtyRemaining - qtyOwedInTier;
						qtyPaid += qtyOwedInTier;
						InvoiceMessage.registerDebug(inInvoice, "Partially paid Tier. Quantity remaining to be charged in next Tier " + qtyRemaining);
					} else {
						// charges have already been covered in tier
						InvoiceMessage.registerDebug(inInvoice, "Already paid in full in this tier. " + "Min Quantity:" + tierMinQty
								+ "Tier Max Quantity:" + (tierMaxQty - 1));
					}
				}
			}
		} else {
			InvoiceMessage.registerDebug(inInvoice, "Quantity Owed is zero. **** No Charge ****");
		}
		// This runs after the tier loop whether or not any tier was charged. A zero-amount item is
		// created only when the tariff asks for it, the free range covers at least one day and the
		// range is not already covered by the previous paid-thru day.
		boolean tariffAddInvItmIfZero = inTariffRate.getRateTariff().getTariffAddInvoiceItemIfZero() == null ? Boolean.FALSE : inTariffRate.getRateTariff().getTariffAddInvoiceItemIfZero();
		if (tariffAddInvItmIfZero) {
			InvoiceMessage.registerDebug(inInvoice, "Quantity Owed is zero. Invoice Item is created as per setting for " + inService.getFieldValue(ArgoExtractField.BEXU_EQ_ID));
			Date calculatedPtd = calcInput == null ? null : calcInput.getPaidThruDay();
			stFreeDay = null;
			edFreeDay = null;
			boolean isCreateZeroItem = true;
			TimeZone timeZone;
			// Days are counted in the invoice facility's complex time zone, or in the thread's
			// complex time zone when the invoice has no facility.
			if (inInvoice.getInvoiceFacility() == null) {
				timeZone = ContextHelper.getThreadComplex().getTimeZone();
			} else {
				timeZone = inInvoice.getInvoiceFacility().getFcyComplex().getTimeZone();
			}

			// When a quantity was owed, the free range runs from the first paid day to the last
			// free day; otherwise it runs from the event's rule start date to the calculated
			// paid-thru day.
			if (calcInput != null && qtyOwed > 0) {
				stFreeDay = calcInput.getFirstPaidDay();
				edFreeDay = calcInput.getLastFreeDay();
			} else {
				stFreeDay = inService.getRuleStartDate();
				edFreeDay = calculatedPtd;
			}
			// A previous paid-thru day on or after the range end suppresses the item; otherwise
			// the range starts the day after it. Example: previous paid-thru day the 5th and range
			// end the 9th give the 6th–9th, which is 4 days.
			if (calcInput != null && calcInput.getPrevPaidThruDay() != null && edFreeDay != null) {
				if (DateUtils.isSameDay(calcInput.getPrevPaidThruDay(), edFreeDay) || (calcInput.getPrevPaidThruDay().after(edFreeDay))) {
					isCreateZeroItem = false;
				} else {
					stFreeDay = DateUtils.addDays(calcInput.getPrevPaidThruDay(), 1);
				}
			}
			int durationDays = 0;
			if (stFreeDay != null && edFreeDay != null) {
				durationDays = (int) DateUtil.differenceInDays(stFreeDay, edFreeDay, timeZone);
				durationDays++;
			}
			if (durationDays > 0 && isCreateZeroItem) {
				InvoiceItem invItem = InvoiceItem.createInvoiceItem(inInvoice, inTariffRate, inService, inExchangeRate, new Double(0), calculatedPtd, (Date) inService.getFieldValue(ArgoExtractField.BEXU_PAID_THRU_DAY));
				// Forces quantity and rate billed to 0 and sets the range and GL code, which comes
				// from the rate or else from its tariff.
				updateRequiredInvoiceItemColumns(invItem, 0.0, stFreeDay, edFreeDay, inTariffRate, new Double(0));
			}
		}
		return amount;
	}

	/**
	 * Bills one tier in one of two modes: per calendar entry when the calculation has a paid-thru
	 * day and yields entries, otherwise as plain amounts. Both quantities are truncated to int for
	 * the entry lookup, so 2.7 becomes 2.
	 */
	private static void invoiceTier(Invoice inInvoice,
							 TariffRateTier inTier, IServiceExtract inService,
							 CurrencyExchangeRate inExchangeRate, double inStartQty, double inQtyToBePaid, TieredCalculation inTieredCalculation) {
		int roundedStartQty = (new Double(inStartQty)).intValue();
		int roundedQtyToBePaid = (new Double(inQtyToBePaid)).intValue();
		Date paidThruDay = null, prevPaidThruDay = null;
		TimeZone timeZone = ContextHelper.getThreadComplex().getTimeZone();
		InvoiceMessage.registerDebug(inInvoice, "invoiceTier" + " - StartQty:" + roundedStartQty + " QtyToBePaid:" + roundedQtyToBePaid);
if (inTieredCalculation != null) {
			paidThruDay = inTieredCalculation.getPaidThruDay();
			prevPaidThruDay = inTieredCalculation.getPrevPaidThruDay();
			InvoiceMessage.registerDebug(inInvoice, "invoiceTier" + " paidThruDay:" + paidThruDay + " prevPaidThruDay:" + prevPaidThruDay);
		}
		List<TieredCalculationEntry> calendarEntries = null;
		if( paidThruDay != null)
		{
			calendarEntries = inTieredCalculation.getEntries(roundedStartQty, roundedQtyToBePaid, timeZone);
			// Only a non-empty entry list can get a trailing gratis entry appended.
			calendarEntries = (calendarEntries != null && !calendarEntries.isEmpty()) ?
				inTieredCalculation.addLastGratisEntryIfNeeded(calendarEntries, timeZone) : calendarEntries;
		}
		// No-calendar mode: the tier prices the untruncated quantity. A one-item tier sums flat
		// and per-unit amounts and clamps the sum; otherwise a flat item and a per-unit item are
		// created separately, zero parts are skipped, and only the per-unit part is clamped. A
		// null tier leaves both parts 0; then it still gets an item when the quantity was passed
		// by the caller through the combined path, which is skipped because the one-item check
		// needs a tier.
		if (calendarEntries == null)
		{
			InvoiceMessage.registerDebug(inInvoice, "No Calendar entry");
			Double flatRateAmount = new Double(0), perUnitAmount = new Double(0);
			Double minAmount = new Double(0), maxAmount = new Double(0);
			if (inTier != null) {
				flatRateAmount = inTier.computeFlatRateAmount(inQtyToBePaid);
				perUnitAmount = inTier.computePerUnitAmount(inQtyToBePaid);
				minAmount = inTier.getNullSafeTierMinAmount();
				maxAmount = inTier.getNullSafeTierMaxAmount();
			}
			if (inTier != null && (inTier.getTierIsOneInvoiceItem() == null ? Boolean.FALSE : inTier.getTierIsOneInvoiceItem())) {
				Double invItemAmount = perUnitAmount + flatRateAmount;
				invItemAmount = setApplicableInvAmount(invItemAmount, minAmount, maxAmount);
				InvoiceMessage.registerDebug(inInvoice, "invoiceTier No calendar. Create one invoice item " + invItemAmount);
				generateInvoiceItem(inInvoice, inTier, inService, inExchangeRate, invItemAmount, inQtyToBePaid, paidThruDay, prevPaidThruDay);
			} else {
				if (flatRateAmount != null && flatRateAmount.doubleValue() != 0) {
					InvoiceMessage.registerDebug(inInvoice, "invoiceTier No calendar. FlatRateAmount: " + flatRateAmount);
					generateInvoiceItem(inInvoice, inTier, inService, inExchangeRate, flatRateAmount, inQtyToBePaid, paidThruDay, prevPaidThruDay, Boolean.TRUE);
				}
				if (perUnitAmount != null && perUnitAmount.doubleValue() != 0) {
					perUnitAmount = setApplicableInvAmount(perUnitAmount, minAmount, maxAmount);
					InvoiceMessage.registerDebug(inInvoice, "invoiceTier  No calendar. PerUnitAmount: " + perUnitAmount);
					generateInvoiceItem(inInvoice, inTier, inService, inExchangeRate, perUnitAmount, inQtyToBePaid, paidThruDay, prevPaidThruDay, Boolean.FALSE);
				}
			}
		} else {
			InvoiceMessage.registerDebug(inInvoice, "Calendar entry exists ");
			// An entry counts as already charged when an item already on this invoice for the same
			// tariff has the same start and end day in this time zone, the same entity id and the
			// same event type. Such entries are not billed again.
			Set<InvoiceItem> itemsInvoiced = inInvoice.getInvoiceInvoiceItems();
			boolean invoicedItemExists = ((itemsInvoiced != null && !itemsInvoiced.isEmpty()));
			boolean isFlatRateCharged = false;
			boolean isFlateRateChargedForOneInvItem = false;
			for (TieredCalculationEntry entry : calendarEntries) {
				boolean enttryIsCharged = false;
				if (invoicedItemExists) {
					for (InvoiceItem item : itemsInvoiced) {
						if (item.getItemTariffRate().getRateTariff().equals(inTier.getTierTariffRate().getRateTariff())) {
							boolean isSameStartDay = entry.getStartDate() != null && item.getItemFromDate() != null && DateUtil.isSameDay(entry.getStartDate(), item.getItemFromDate(), timeZone);
							boolean isSameEndDay = entry.getEndDate() != null && item.getItemToDate() != null && DateUtil.isSameDay(entry.getEndDate(), item.getItemToDate(), timeZone);
							if (isSameStartDay && isSameEndDay && inService.getServiceEntityId().equals(item.getItemEventEntityId()) && inService.getEventType().equals(item.getItemEventTypeId()))
								enttryIsCharged = true;
							if (enttryIsCharged)
								break;
						}
					}
				}
				if (!enttryIsCharged) {
					InvoiceMessage.registerDebug(inInvoice, "Create Invoice Item(s) for this tier for the calendar entries of " + entry.toString());
					// Waived and guaranteed entries produce no item unless the invoice is set to
					// bill guaranteed days.
					if (!inInvoice.getIsGuaranteedDayTobeInvoiced()) {
						if (WAIVED_FREE_NOCHARGE.equals(entry.getDescription()) || WAIVED_FIXED_PRICE.equals(entry.getDescription()) || GUARANTEED.equals(entry.getDescription())) {
							InvoiceMessage.registerDebug(inInvoice, "InvoiceTier has been " + entry.getDescription() + " for period from " + entry.getStartDate() + " to " + entry.getEndDate()
									+ ". Invoice item record is skipped");
							continue;
						}
					}
					Double flatRateAmount = new Double(0), perUnitAmount = new Double(0);
					Double minAmount = inTier.getNullSafeTierMinAmount(), maxAmount = inTier.getNullSafeTierMaxAmount();
					double owedQty = 0;
					// Non-chargeable entries are priced at quantity 0; chargeable ones at their
					// duration in units.
					if (entry.getIsChargeable()) {
						owedQty = entry.getDuration();
					} else {
						owedQty = 0;
					}
					InvoiceMessage.registerDebug(inInvoice, "invoiceTier  calendar exists: ");
					if (inTier != null) {
						flatRateAmount = inTier.computeFlatRateAmount(owedQty);
						perUnitAmount = inTier.computePerUnitAmount(owedQty);
						minAmount = inTier.getNullSafeTierMinAmount();
						maxAmount = inTier.getNullSafeTierMaxAmount();
					}
					// A non-chargeable entry yields a zero item only when
					// isBestToCreateInvoiceItem accepts its start date; either way no priced item
					// follows for it.
					if (!entry.getIsChargeable()) {
						if (isBestToCreateInvoiceItem(inService.getServiceGuaranteeThruDay(), inService.getServicePaidThruDay(), entry)) {
							InvoiceMessage.registerDebug(inInvoice, " invoiceTier No Charge " + entry.getDescription() + entry.getStartDate() + entry.getEndDate());
							generateInvoiceItem(inInvoice, inTier, inService, inExchangeRate, 0.0, 0, entry, null, null, Boolean.FALSE, inTieredCalculation);
						}
						continue;
					}
					// For a one-item tier, only the first chargeable entry in this call carries
					// the flat amount. Example: flat 50 and 10 per unit over entries of 3 and 2
					// days give items of 80 and 20 before clamping.
					if (inTier != null && (inTier.getTierIsOneInvoiceItem() == null ? Boolean.FALSE : inTier.getTierIsOneInvoiceItem())) {
						if (isFlateRateChargedForOneInvItem) {
							flatRateAmount = 0.0;
						} else {
							isFlateRateChargedForOneInvItem = true;
						}
						Double invItemAmount = perUnitAmount + flatRateAmount;
						invItemAmount = setApplicableInvAmount(invItemAmount, minAmount, maxAmount);
						InvoiceMessage.registerDebug(inInvoice, "invoiceTier  create one invoice item " + flatRateAmount);
						generateInvoiceItem(inInvoice, inTier, inService, inExchangeRate, invItemAmount, owedQty, entry, paidThruDay, prevPaidThruDay, Boolean.FALSE, inTieredCalculation);
					} else {
						// For separate items, each entry gets a flat item when the tier has a flat
						// amount, but only the first one in this call keeps it; later flat items
						// carry 0. A per-unit item is created when its amount is non-zero or when
						// the configuration setting for zero-amount storage and power items is on.
						if (flatRateAmount != null && flatRateAmount.doubleValue() != 0) {
							if (isFlatRateCharged) {
								flatRateAmount = 0.0;
							} else {
								isFlatRateCharged = true;
							}
							InvoiceMessage.registerDebug(inInvoice, "invoiceTier  flatRateAmount " + flatRateAmount);
							generateInvoiceItem(inInvoice, inTier, inService, inExchangeRate, flatRateAmount, owedQty, entry, paidThruDay, prevPaidThruDay, Boolean.TRUE, inTieredCalculation);
						}
						if (perUnitAmount != null && (perUnitAmount.doubleValue() != 0 || ArgoConfig.BILLING_GENERATE_INVOICE_ITEMS_FOR_ZERO_AMOUNT_STORAGE_AND_POWER_TARIFF_RATES.isOn(ContextHelper.getThreadUserContext()))) {
							perUnitAmount = setApplicableInvAmount(perUnitAmount, minAmount, maxAmount);
							InvoiceMessage.registerDebug(inInvoice, "invoiceTier UnitAmount " + perUnitAmount);
							generateInvoiceItem(inInvoice, inTier, inService, inExchangeRate, perUnitAmount, owedQty, entry, paidThruDay, prevPaidThruDay, Boolean.FALSE, inTieredCalculation);
						}
					}
				}
			}
		}
	}
	/**
	 * Returns true when both days are null, when the entry has no start date, or when the entry
	 * starts strictly after the later of the guarantee-thru and paid-thru days. Example:
	 * guarantee-thru the 10th and paid-thru the 12th reject an entry starting on the 12th and
	 * accept one starting on the 13th.
	 */
	private static Boolean isBestToCreateInvoiceItem(Date inServiceGuranteeThruDay, Date inServicePaidThruDay, TieredCalculationEntry inEntry) {
		if (inServiceGuranteeThruDay != null || inServicePaidThruDay != null) {
			Date compareDate = null;
			if (inServiceGuranteeThruDay != null && inServicePaidThruDay != null) {
				compareDate = (inServiceGuranteeThruDay.before(inServicePaidThruDay)) ? inServicePaidThruDay : inServiceGuranteeThruDay;
			} else if (inServicePaidThruDay != null) {
				compareDate = inServicePaidThruDay;
			} else {
				compareDate = inServiceGuranteeThruDay;
			}
			return (compareDate == null || inEntry.getStartDate() == null || (inEntry.getStartDate().after(compareDate)));
		} else
			return true;
	}

	/**
	 * Calendar overload: converts the amount, creates the item and copies the entry's dates,
	 * quantity and tier rate data. Non-chargeable entries finally get the entry's description and
	 * zero rate and amount, overriding values set earlier in this method.
	 */
	private static void generateInvoiceItem(Invoice inInvoice,TariffRateTier inTier, IServiceExtract inService,	CurrencyExchangeRate inExchangeRate,
											Double inAmount, double inQtyToBePaid, TieredCalculationEntry inEntry, Date inPaidThruDay, Date inPrevPaidThruDay, Boolean inIsFlatRate , TieredCalculation inTieredCalculation) {
		double amount = applyExchangeRateToAmount(inExchangeRate, inAmount);
		InvoiceMessage.registerDebug(inInvoice, " GenerateInvoiceItem Amount with Calendar details: " + amount);
		InvoiceItem invoiceItem = InvoiceItem.createInvoiceItem(inInvoice, inTier.getTierTariffRate(), inService, inExchangeRate, new Double(amount), inPaidThruDay, inPrevPaidThruDay);
		Date endDate = inEntry.getEndDate();
		Date startDate = inEntry.getStartDate();
		// Power-by-hour entries are dated from the previous paid-thru day, or the first paid day
		// when there is none, through the paid-thru day passed in.
		if (POWER_CHARGE_BY_HOUR.equals(inEntry.getDescription())) {
			startDate = ( inTieredCalculation.getPrevPaidThruDay() == null )? inTieredCalculation.getFirstPaidDay() : inTieredCalculation.getPrevPaidThruDay();
			endDate = inPaidThruDay;
		}

		Boolean isFlatRateAndUnitAmountInOneInvItem = inTier.getTierIsOneInvoiceItem() == null ? Boolean.FALSE : inTier.getTierIsOneInvoiceItem();
		invoiceItem.updateDateRange(startDate,endDate);
		invoiceItem.updateQuantity(new Double(inQtyToBePaid));
		invoiceItem.updateQuantityBilled(new Double(inQtyToBePaid));
		invoiceItem.updateQtyDivisor(inTier.getTierQtyDivisor());
		invoiceItem.updateItemGlCode(inTier.getTierOrRateOrTariffGlCode());
		invoiceItem.updateRateMinAmount(inTier.getNullSafeTierMinAmount());
		invoiceItem.updateRateMaxAmount(inTier.getNullSafeTierMaxAmount());
		invoiceItem.updateRateIsFlatRate(inIsFlatRate);
		double nullSafeFlatRateAmountUnit = inTier.getNullSafeFlatRateAmountUnit();
		double nullSafeAmountPerUnit = inTier.getNullSafeAmountPerUnit();
		if (inIsFlatRate) {
			invoiceItem.updateFlatRateAmount(nullSafeFlatRateAmountUnit);
			invoiceItem.updateRateBilled(nullSafeFlatRateAmountUnit);
		} else {
			// A per-unit item records the tier's flat amount only when the tier combines flat and
			// per-unit charges in one item; otherwise its flat rate amount is 0.
			if (isFlatRateAndUnitAmountInOneInvItem) {
				invoiceItem.updateFlatRateAmount(nullSafeFlatRateAmountUnit);
			} else {
				invoiceItem.updateFlatRateAmount(0.0);
			}
			invoiceItem.updateRateBilled(nullSafeAmountPerUnit);
		}

		if (inEntry.getIsChargeable()) {
			invoiceItem.updateDescription(inTier.getTierDescription());
		} else {
			invoiceItem.updateDescription(inEntry.getDescription());
			invoiceItem.updateRateBilled(new Double(0));
			invoiceItem.updateItemAmount(new Double(0));
		}
	}

	/**
	 * No-calendar overload for separate flat or per-unit items. Dates are set only when the
	 * service type has a tiered field: from the performed day to the event end time, or to the
	 * invoice paid-thru day when there is no end time.
	 */
	private static void generateInvoiceItem(Invoice inInvoice, TariffRateTier inTier, IServiceExtract inService,
											CurrencyExchangeRate inExchangeRate, Double inAmount, double inQtyToBePaid, Date inPaidThruDay, Date inPrevPaidThruDay, Boolean inIsFlatRate) {

		double amount = inAmount;
		if (inExchangeRate != null) {
			amount = applyExchangeRateToAmount(inExchangeRate, amount);
		}
		InvoiceMessage.registerDebug(inInvoice, " GenerateInvoiceItem Amount: " + amount);
		InvoiceItem invoiceItem = InvoiceItem.createInvoiceItem(inInvoice, inTier.getTierTariffRate(), inService, inExchangeRate, new Double(amount), inPaidThruDay, inPrevPaidThruDay);
		Boolean isFlatRateAndUnitAmountInOneInvItem = inTier.getTierIsOneInvoiceItem() == null ? Boolean.FALSE : inTier.getTierIsOneInvoiceItem();
		ServiceType serviceType = ServiceType.findServiceType(inService.getServiceId());
		MetafieldId tieredField = null;
		if(serviceType != null)
			tieredField = serviceType.getPredicateMetafieldId();
		if (tieredField != null) {
			Date toDate = inService.getServiceExtractEventEndTime() != null? inService.getServiceExtractEventEndTime() : inInvoice.getInvoicePaidThruDay();
			invoiceItem.updateDateRange(inService.getPerformedDay(), toDate);
		}
		invoiceItem.updateQuantity(new Double(inQtyToBePaid));
		invoiceItem.updateQuantityBilled(new Double(inQtyToBePaid), inTier);
		invoiceItem.updateQtyDivisor(inTier.getTierQtyDivisor());
		invoiceItem.updateDescription(inTier.getTierDescription());
		invoiceItem.updateItemGlCode(inTier.getTierOrRateOrTariffGlCode());
		invoiceItem.updateRateMinAmount(inTier.getNullSafeTierMinAmount());
		invoiceItem.updateRateMaxAmount(inTier.getNullSafeTierMaxAmount());
		invoiceItem.updateRateBilled(inTier.getNullSafeAmountPerUnit());

		// Rate billed defaults to the per-unit rate. A flat item switches it to the flat amount
		// unless the tier combines both in one item.
		if (inIsFlatRate) {
			double nullSafeFlatRateAmountUnit = inTier.getNullSafeFlatRateAmountUnit();
			invoiceItem.updateFlatRateAmount(nullSafeFlatRateAmountUnit);
			invoiceItem.updateRateIsFlatRate(inIsFlatRate);
			if (!isFlatRateAndUnitAmountInOneInvItem) {
				invoiceItem.updateRateBilled(nullSafeFlatRateAmountUnit);
			}
		}
	}

	/**
	 * Combined no-calendar overload used for one-item tiers: it records both the flat amount and
	 * the per-unit rate and sets no date range.
	 */
	private static void generateInvoiceItem(Invoice inInvoice, TariffRateTier inTier, IServiceExtract inService,
								 CurrencyExchangeRate inExchangeRate, Double inAmount, double inQtyToBePaid, Date inPaidThruDay, Date inPrevPaidThruDay) {

		double amount = inAmount;
		if (inExchangeRate != null) {
			amount = applyExchangeRateToAmount(inExchangeRate, amount);
		}
		InvoiceMessage.registerDebug(inInvoice, " GenerateInvoiceItem Amount (Flat rate + unitCost * Rate): " + amount);
		InvoiceItem invoiceItem = InvoiceItem.createInvoiceItem(inInvoice, inTier.getTierTariffRate(), inService, inExchangeRate, new Double(amount), inPaidThruDay, inPrevPaidThruDay);

		invoiceItem.updateQuantity(new Double(inQtyToBePaid));
		invoiceItem.updateQuantityBilled(new Double(inQtyToBePaid));
		invoiceItem.updateQtyDivisor(inTier.getTierQtyDivisor());
		invoiceItem.updateFlatRateAmount(inTier.getNullSafeFlatRateAmountUnit());
		invoiceItem.updateRateBilled(inTier.getNullSafeAmountPerUnit());
		invoiceItem.updateRateMinAmount(inTier.getNullSafeTierMinAmount());
		invoiceItem.updateRateMaxAmount(inTier.getNullSafeTierMaxAmount());
		invoiceItem.updateDescription(inTier.getTierDescription());
		invoiceItem.updateItemGlCode(inTier.getTierOrRateOrTariffGlCode());
	}

	/**
	 * Returns null after registering an error when the paid-thru day is null, or after a warning
	 * when the web service throws. Storage and line-storage events query the web service with
	 * their own service id, reefer events with POWER, and other events use the service type's
	 * tiered field, which may be null.
	 */
	@Nullable
	private static TieredCalculation getTieredCalculation(Invoice inInvoice, IServiceExtract inService, Date inPaidThruDay, Date inProposedStorgeStartDay) {

		TieredCalculation result = null;
		Date ptd = inPaidThruDay;
		BillingInventoryClientServices wsService;
		String category = (String) inService.getFieldValue(ArgoExtractField.BEXU_CATEGORY);
		String ibId = (String) inService.getFieldValue(ArgoExtractField.BEXU_IB_ID);
		String obId = (String) inService.getFieldValue(ArgoExtractField.BEXU_OB_ID);
		Long extractGkey = (Long) inService.getFieldValue(ArgoExtractField.BEXU_GKEY);

		if (inPaidThruDay == null) {
			InvoiceMessage.registerError(inInvoice, "ProposePaidThruDay is null webservice call is not required for " + inService.getServiceEntityId());
			return result;
		}
		if (inService.isInventoryStorageService() || inService.isInventoryLineStorageService()) {
			wsService = new BillingInventoryClientServices();
			String datestring = formatXmlDate(ptd);
			String startDateStr = null;
			if (inProposedStorgeStartDay != null) {
				startDateStr = formatXmlDate(inProposedStorgeStartDay);
			}
			InvoiceMessage.registerDebug(inInvoice, "ProposePaidThruDay webservice call for " + inService.getServiceEntityId() + " Service Id: " + inService.getServiceId() + " Proposed Start Date: "
					+ startDateStr + " Proposed PTD or TimeOut: " + datestring + " category: " + category + " ibId: " + ibId + " obId: " + obId + " ExtratGkey: " + extractGkey);
			try {
				// The web service receives the entity id, the service id, both dates as formatted
				// strings (the start date may be null), the extract key and the invoice.
				result = wsService.proposePaidThruDay(inService.getServiceEntityId(), inService.getServiceId(), datestring, startDateStr, extractGkey, inInvoice);
			} catch (Exception e) {			
				InvoiceMessage.registerWarning(inInvoice, "ProposePaidThruDay STORAGE webservice call returned error in Billing: \n" + CarinaUtils.getCompactStackTrace(e));
				return result;
			}
		} else if (inService.isInventoryReeferService()) {
			wsService = new BillingInventoryClientServices();
            String datestring = formatXmlDate(ptd);
            String startDateStr = null;
            if (inProposedStorgeStartDay != null) {
                startDateStr = formatXmlDate(inProposedStorgeStartDay);
            }
            InvoiceMessage.registerDebug(inInvoice, "ProposePaidThruDay webservice call for " + inService.getServiceEntityId() + " Service Id: " + POWER
					+ " Proposed Start Date: " + startDateStr + " Proposed PTD or TimeOut: " + datestring + " category: " + category + " ibId: " + ibId + " obId: " + obId + " ExtratGkey: " + extractGkey);
            try {
				result = wsService.proposePaidThruDay(inService.getServiceEntityId(), POWER, datestring, startDateStr, extractGkey, inInvoice);
            } catch (Exception e) {
				InvoiceMessage.registerWarning(inInvoice, "ProposePaidThruDay POWER webservice call returned error in Billing: \n" + CarinaUtils.getCompactStackTrace(e));
				return null;
            }
		} else {
			ServiceType serviceType = ServiceType.findServiceType(inService.getServiceId());
			MetafieldId tieredField = null;
			if (serviceType != null)
				tieredField = serviceType.getPredicateMetafieldId();
			// tieredField is null here when the service type cannot be found or defines no tiered
			// field.
			result = inService.getTieredCalculation(tieredField);
		}
		InvoiceMessage.registerDebug(inInvoice, "ProposePaidThruDay after webservice call " + result);
		return result;
	}

	/**
	 * Fills the fields a zero-amount item needs. The GL code comes from the rate, or from its
	 * tariff when the rate has none.
	 */
	private static void updateRequiredInvoiceItemColumns(InvoiceItem inInvItem, Double inQtyBilled, Date inFromDate, Date inToDate, TariffRate inTariffRate, Double inRateBilled) {
		inInvItem.updateQuantityBilled(inQtyBilled);
		inInvItem.updateQuantity(inQtyBilled);
		inInvItem.updateDateRange(inFromDate, inToDate);
		inInvItem.updateRateBilled(inRateBilled);
		if (inTariffRate.getRateGlCode() != null) {
			inInvItem.updateGlcode(inTariffRate.getRateGlCode());
		} else {
			inInvItem.updateGlcode(inTariffRate.getRateTariff().getTariffGlCode());
		}
	}

	/**
	 * Prices the event against a volume discount rule for the contract customer, or the payee when
	 * there is no contract customer. Without a rule it registers an error and returns. Otherwise
	 * it bills the quantity across tiers starting after the volume counted so far and records the
	 * new volume in the statistics.
	 */
	private static void calculateVolumeDiscountRate(Invoice inInvoice, IServiceExtract inService,
											   TariffRate inTariffRate, CurrencyExchangeRate inExchangeRate) {
		InvoiceMessage.registerDebug(inInvoice, "Rate type - Volume Rate");
		IVolumeDiscountManager discountManger = (IVolumeDiscountManager) Roastery.getBean("volumeDiscountManager");
		Customer customer = inInvoice.getInvoiceContractCustomer() != null? inInvoice.getInvoiceContractCustomer() : inInvoice.getInvoicePayeeCustomer();
		InvoiceMessage.registerDebug(inInvoice, "Rate type - Volume Rate - get VolumeDiscountRule");
		VolumeDiscountRule discountRule = discountManger.getRule(customer, inTariffRate.getRateContract(),
				inTariffRate, inService.getServiceId(), inInvoice.getInvoiceEffectiveDate());
		if (discountRule == null) {
			InvoiceMessage.registerError(inInvoice, "Rate type - Volume Rate - Volume Rate Rule is not defined or Tariff id is not included for this  customer contract " +
					customer.getCustId() + " Tariff ID : "+inTariffRate.getRateTariff().getTariffId());
			return;
		} else {
			InvoiceMessage.registerDebug(inInvoice, "Rate type - Volume Rate rule ID: " + discountRule.getVolmrVolumeDiscountType().getVolmtypeId());
		}

		String isoLength = (String) inService.getFieldValue(ArgoExtractField.BEXU_ISO_LENGTH);

		Double startQty, extractQuantity = null;
		Double qty = null;
		// Chargeable unit events without an ISO length use the rule's general count and the
		// tiered-field quantity when one is defined. Every other event uses the discount type's
		// count and the raw extract quantity.
		if (inService instanceof ChargeableUnitEvent && isoLength == null) {
			qty = discountManger.getGeneralCount(discountRule, inTariffRate.getRateTariff(), inService);
			VolumeDiscountType volDiscountType = discountRule.getVolmrVolumeDiscountType();
			MetafieldId tieredField = volDiscountType.getPredicateMetafieldId();
			if (tieredField != null) {
				InvoiceMessage.registerDebug(inInvoice, "calculateTieredRate: TieredField defined in VolumeCountRule(Id: " + volDiscountType.getVolmtypeId() + ") is " + tieredField.getFieldId());
				TieredCalculation calcInput = inService.getTieredCalculation(tieredField);
				extractQuantity = calcInput.getQtyOwed();
			} else {
				extractQuantity = inService.getServiceExtractQuantity();
			}
		} else {
			Long qtyCount = discountManger.getCount(discountRule.getVolmrVolumeDiscountType());
			qty = (qtyCount != null)? qtyCount.doubleValue() : null;
			extractQuantity = inService.getServiceExtractQuantity();
		}
		Double discountStatQty = qty;
		// The start quantity is the number of the next unit after those already counted. Example:
		// 99 counted gives 100; the tier is found with floor in the general mode and ceil in the
		// other mode.
		startQty = discountStatQty + 1;
		InvoiceMessage.registerDebug(inInvoice, "Volume count till date from statistics " + qty);
		// Converts the extract quantity into count units according to the discount type and the
		// ISO length.
		Double extQty = discountManger.convertQuantityToCount(discountRule.getVolmrVolumeDiscountType(), isoLength, extractQuantity, inInvoice);
		qty = qty + extQty; //gets  over all count with new conversion
		InvoiceMessage.registerDebug(inInvoice, "Current extract event quantity after conversion (20/40/45 - TEU) or Generic " + extQty);
		TieredCalculation calcInput = null;
		TariffRateTier tierForQuantity = null;
		if (inService instanceof ChargeableUnitEvent && isoLength == null) {
			tierForQuantity = inTariffRate.findTierForQuantity(new Long((long) Math.floor(startQty)));
		} else {
			tierForQuantity = inTariffRate.findTierForQuantity(new Long((long) Math.ceil(startQty)));
		}
		Double tierMaxQuantity = tierForQuantity.findTierMaxQuantity();
		Double tierMinQuantity = tierForQuantity.getTierMinQuantity();
		double qtyUnpaidInThisTier = extractQuantity;
		// Only the general mode caps the first tier at its room, max − 1 − (start − 1). Example:
		// start 100 and tier max 151 leave room for 51, so an extract of 60 bills 51 here and
		// carries 9 forward. The other mode bills the whole extract quantity in the first tier.
		if (inService instanceof ChargeableUnitEvent && isoLength == null) {
			qtyUnpaidInThisTier = tierMaxQuantity - 1 - (startQty - 1);
			if (extractQuantity < qtyUnpaidInThisTier) {
				qtyUnpaidInThisTier = extractQuantity;
			}
		}
		// calcInput is null, so invoiceTier always uses its no-calendar path for volume rates.
		invoiceTier(inInvoice, tierForQuantity, inService, inExchangeRate, startQty, qtyUnpaidInThisTier, calcInput);
		InvoiceMessage.registerDebug(inInvoice, "Rate type - Volume Rate Invoice item created");

		// Remaining units flow into the following tiers, each capped at max − min. Example: the 9
		// left over go into a tier with min 151 and max 201 (capacity 50), starting at 151.
		double remainQtyToBeBilled = extractQuantity - qtyUnpaidInThisTier;
		discountStatQty = discountStatQty + qtyUnpaidInThisTier;
		InvoiceMessage.registerDebug(inInvoice, "Rate type - Add curr qty " + qtyUnpaidInThisTier + " to Volume Disc Statistics. Now the qty should be " +  new Double(discountStatQty));
		if (remainQtyToBeBilled > 0) {
			List<TariffRateTier> remainingTiers = tierForQuantity.getRemainingTiers();
			for (TariffRateTier tier:remainingTiers) {
				if (remainQtyToBeBilled > 0) {
					qtyUnpaidInThisTier = remainQtyToBeBilled;
					tierMaxQuantity = tier.findTierMaxQuantity();
					tierMinQuantity = tier.getTierMinQuantity();
					double thisTierFullQty = (tierMaxQuantity - 1) - (tierMinQuantity - 1);
					if (remainQtyToBeBilled > thisTierFullQty) {
						qtyUnpaidInThisTier = thisTierFullQty;
					}
					startQty = tierMinQuantity;
					invoiceTier(inInvoice, tier, inService, inExchangeRate, startQty, qtyUnpaidInThisTier, calcInput);
					InvoiceMessage.registerDebug(inInvoice, "Rate type - Volume Rate Invoice item created");
					discountStatQty = discountStatQty + qtyUnpaidInThisTier;
					InvoiceMessage.registerDebug(inInvoice, "Rate type - Add curr qty " + qtyUnpaidInThisTier + " to Volume Disc Statistics. Now the qty should be " +  new Double(discountStatQty));
					remainQtyToBeBilled = remainQtyToBeBilled - qtyUnpaidInThisTier;
				}
			}
		}
		// Statistics are recorded only when a customer contract exists and the invoice is not
		// regenerated. Nominal 20, 40 and 45 lengths record the raw extract quantity, other
		// lengths the converted count.
		CustomerContract customerContract = CustomerContract.findCustomerContract(customer, inTariffRate.getRateContract());
		if (customerContract != null && !inInvoice.isRegenerated()) {
			List<String> isoLengths = new ArrayList<String>();
			isoLengths.add(EquipNominalLengthEnum.NOM20.getKey());
			isoLengths.add(EquipNominalLengthEnum.NOM40.getKey());
			isoLengths.add(EquipNominalLengthEnum.NOM45.getKey());
			Double quantity = (isoLengths.contains(isoLength))? extractQuantity : extQty;
			discountManger.addVolumeDiscountStatistic(discountRule.getPrimaryKey(),
					customerContract.getCusconBaseContract(),
					inTariffRate.getRateTariff(),
					isoLength,
					quantity);
		}
	}

	/**
	 * Returns null after a debug message when the string cannot be parsed.
	 */
	private Date convertStringToDate(Invoice inInvoice, String inStringDate) {
		Date convertedDate = null;
		String debugMsg;
		try {
			convertedDate = DateUtil.dateStringToDate(inStringDate);
		} catch (ParseException e) {
			debugMsg = " Webservice returned wrong date format " + inStringDate;
			InvoiceMessage.registerDebug(inInvoice, debugMsg);
		}
		return convertedDate;
	}


	/**
	 * A null or non-positive bound disables that bound. Example with min 10 and max 100: 5 becomes
	 * 10, 150 becomes 100 and 50 stays 50. The min is applied first, so the max wins if the min
	 * exceeds it.
	 */
	private static Double setApplicableInvAmount(Double inInvItemAmount, Double inMinAmount, Double inMaxAmount) {

		Double retAmount = (inInvItemAmount != null ? inInvItemAmount : 0);
		Double minAmount = (inMinAmount != null ? inMinAmount : 0);
		Double maxAmount = (inMaxAmount != null ? inMaxAmount : 0);
		if (minAmount > 0) {
			retAmount = retAmount > minAmount ? retAmount : minAmount;
		}
		if (maxAmount > 0) {
			retAmount = retAmount > maxAmount ? maxAmount : retAmount;
		}
		return retAmount;
	}

	/**
	 * SimpleDateFormat keeps mutable state and is not thread-safe, so formatXmlDate synchronizes
	 * on it. It formats in the JVM default time zone with a numeric offset.
	 */
	private static final SimpleDateFormat XML_DATE_TIME_ZONE_SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z");

	private static String formatXmlDate(Date inDate) {
		synchronized (XML_DATE_TIME_ZONE_SIMPLE_DATE_FORMAT) {
			return XML_DATE_TIME_ZONE_SIMPLE_DATE_FORMAT.format(inDate);
		}
	}
}
