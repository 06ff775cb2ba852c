package com.talbero.billing.business.model;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.ChargeableUnitEventTypeEnum;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.GuaranteeOverrideTypeEnum;
import com.talbero.argo.business.atoms.GuaranteeTypeEnum;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.extract.Guarantee;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.services.IServiceExtract;
import com.talbero.argo.business.util.QueryUtil;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceItemStatusEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.calculators.TaxCalulator;
import com.talbero.extension.business.IExtensibleEntity;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IArchiveable;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.AggregateFunctionType;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.JoinType;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.hibernate.CallbackException;
import org.hibernate.Session;
import org.hibernate.classic.Lifecycle;

public class InvoiceItem extends InvoiceItemHbr implements Cloneable, Lifecycle, IExtensibleEntity, IArchiveable {

	@Override
	public Class getArchiveClass() {
	    return ArchiveInvoiceItem.class;
	}

	/**
	  * Archive only when the billing config flag for archiving prior to purge is on.
	  */
	@Override
	public boolean doArchive() {
	 	UserContext userContext = ContextHelper.getThreadUserContext();
	 	// The archive decision follows the billing config flag read from the current thread's user
	 	// context.
	 	return (BillingConfig.ARCHIVE_INVOICES_PAYMENTS_CREDITS_PRIOR_TO_PURGE.isOn(userContext));
	}

	public InvoiceItem() {

		// A new item starts as not flat-rate, until the tariff rate or field changes set it.
		setItemRateIsFlatRate(Boolean.FALSE);
	}

	public String getInvoiceItemGroupFields() {
		// The grouping key joins entity id, event type, quantity billed and amount with two
		// spaces; null parts appear as "null".
		return getItemEventEntityId() + "  " + getItemEventTypeId() + "  " + getItemQuantityBilled() + "  " + getItemAmount();
	}

	public static InvoiceItem createInvoiceItem(final Invoice inInvoice,
												final TariffRate inTariffRate,
												final IServiceExtract inServiceExtract,
												final CurrencyExchangeRate inExchangeRate,
												final Double inAmount,
												final Date inPaidThruDay,
												final Date inPrevPaidThruDay) {

		final InvoiceItem invoiceItem = new InvoiceItem();


		// The service extract type comes from the class that the invoice type applies to, using
		// its key.
		String inKey = inInvoice.getInvoiceInvoiceType().getInvtypeAppliedToClass().getKey();
		FieldChanges fieldChanges = new FieldChanges();
		// Create field changes to set service extract key name
		fieldChanges.setFieldChange(BillingField.ITEM_SERVICE_EXTRACT_REF_ID, inServiceExtract.getGuaranteeId());
		// Create field changes to set service extract type
		fieldChanges.setFieldChange(BillingField.ITEM_SERVICE_EXTRACT_TYPE, ExtractEntityEnum.getEnum(inKey));
		// Create field changes to set chargeable transaction event type id
		fieldChanges.setFieldChange(BillingField.ITEM_EVENT_TYPE_ID, inServiceExtract.getServiceId());
		// Create field changes to set chargeable transaction event entity
		fieldChanges.setFieldChange(BillingField.ITEM_EVENT_ENTITY_ID, inServiceExtract.getServiceEntityId());
		// Create field changes to set description
		fieldChanges.setFieldChange(BillingField.ITEM_DESCRIPTION, inTariffRate.getRateTariff().getTariffDescription());
		// Create field changes to set exchange rate
		fieldChanges.setFieldChange(BillingField.ITEM_EXCHANGE_RATE, inExchangeRate);
		// Create field changes to set amount
		fieldChanges.setFieldChange(BillingField.ITEM_AMOUNT, inAmount);
		// Create field changes to set invoice
		fieldChanges.setFieldChange(BillingField.ITEM_INVOICE, inInvoice);
		// Create field changes to set tariff rate
		fieldChanges.setFieldChange(BillingField.ITEM_TARIFF_RATE, inTariffRate);
		// Create field changes to set item quantity
		fieldChanges.setFieldChange(BillingField.ITEM_QUANTITY, inServiceExtract.getServiceExtractQuantity());
		// Create field changes to set service extract quantity unit
		fieldChanges.setFieldChange(BillingField.ITEM_QUANTITY_UNIT, inServiceExtract.getServiceExtractQuantityUnit());
		// Create field changes to set service extract gkey
		fieldChanges.setFieldChange(BillingField.ITEM_SERVICE_EXTRACT_GKEY, inServiceExtract.getServiceExtractGkey());
		// Create field changes to set the paid through day
		fieldChanges.setFieldChange(BillingField.ITEM_PAID_THRU_DAY, inPaidThruDay);
		// Create field changes to set the prev paid through day
		fieldChanges.setFieldChange(BillingField.ITEM_PREV_PAID_THRU_DAY, inPrevPaidThruDay);
		// Create field changes to set the original chargeable unit event note
		fieldChanges.setFieldChange(BillingField.ITEM_NOTES, inServiceExtract.getNotes());

		// Set the customer tariff id
		if (inTariffRate.getRateCustomerTariffId() != null) {  // if customer rate id is populated, use that.
			// The customer tariff id on the rate takes precedence over the one on the tariff.
			fieldChanges.setFieldChange(BillingField.ITEM_CUSTOMER_TARIFF_ID, inTariffRate.getRateCustomerTariffId());
		} else {                                               // otherwise, fall back to tariff level value
			fieldChanges.setFieldChange(BillingField.ITEM_CUSTOMER_TARIFF_ID, inTariffRate.getRateTariff().getTariffCustomerTariffId());
		}
		// Create field changes to set the from date
		fieldChanges.setFieldChange(BillingField.ITEM_FROM_DATE, inServiceExtract.getPerformedDay());
		// If the rate is of regular type
		if (RateTypeEnum.REGULAR.equals(inTariffRate.getRateType())) {
		// Create field changes to set quantity billed
			fieldChanges.setFieldChange(BillingField.ITEM_QUANTITY_BILLED, inServiceExtract.getServiceExtractQuantity());
		// Create field changes to set rate billed
			fieldChanges.setFieldChange(BillingField.ITEM_RATE_BILLED, inTariffRate.getRateAmount());
		// Create field changes to set rate max amount
			fieldChanges.setFieldChange(BillingField.ITEM_RATE_MAX_AMOUNT, inTariffRate.getRateMaxAmount());
		// Create field changes to set rate min amount
			fieldChanges.setFieldChange(BillingField.ITEM_RATE_MIN_AMOUNT, inTariffRate.getRateMinAmount());
		// Create field changes to set rate is flat rate
			fieldChanges.setFieldChange(BillingField.ITEM_RATE_IS_FLAT_RATE, inTariffRate.getRateIsFlatRate());
			// The flat rate amount is set only for regular rates that are flagged as flat; other
			// rates keep the default.
			if (inTariffRate.getRateIsFlatRate()) { // if flat rate, set the flat rate amount as well
				fieldChanges.setFieldChange(BillingField.ITEM_FLAT_RATE_AMOUNT, inTariffRate.getRateAmount());
			}
		}
		// if the rate type is of custom rate or regular
		if (RateTypeEnum.CUSTOM_RATE.equals(inTariffRate.getRateType()) || RateTypeEnum.REGULAR.equals(inTariffRate.getRateType())) {
			// Create field changes to set gl code
			if (inTariffRate.getRateGlCode() != null) {      // use the rate level gl code when present
				fieldChanges.setFieldChange(BillingField.ITEM_GL_CODE, inTariffRate.getRateGlCode());
			} else {                                         // otherwise, use the tariff level
				fieldChanges.setFieldChange(BillingField.ITEM_GL_CODE, inTariffRate.getRateTariff().getTariffGlCode());
			}
		}
	// Create field changes to set the exchange rate
		if (inExchangeRate != null) {
		// The rate value is copied at creation, so the item keeps it even if the exchange rate
		// entity changes later.
		fieldChanges.setFieldChange(BillingField.ITEM_X_RATE_RATE, inExchangeRate.getXrateRate());
		}
		// The overridden applyFieldChanges is used, so the exchange rate is resolved and taxes are
		// computed before the first save.
		invoiceItem.applyFieldChanges(fieldChanges);
		HibernateApi.getInstance().save(invoiceItem);

	// Set invoice field changes into invoiceItem item set
		Set items = inInvoice.getInvoiceInvoiceItems();
		// An invoice without an item set gets a new one, so the new item is always linked back to
		// its invoice.
		if (items == null) {
			items = new HashSet();
		}
		items.add(invoiceItem);
		inInvoice.setInvoiceInvoiceItems(items);
		return invoiceItem;
	}

	/**
	 * Method to update GL code.
	 *
	 * @param inGlcode
	 */
	public void updateGlcode(String inGlcode) {
		setItemGlCode(inGlcode);
	}

	/**
	 * Updates the date range of the invoice item.
	 *
	 * @param inFromDate From Date
	 * @param inToDate   To Date
	 */
	public void updateDateRange(Date inFromDate, Date inToDate) {
		setItemFromDate(inFromDate);
		setItemToDate(inToDate);
	}

	public void updateQuantity(Double inQuantity) {
		setItemQuantity(inQuantity);
	}

	public void updateDescription(String inDescription) {
		setItemDescription(inDescription);
	}

	public void updateQuantityBilled(Double inQuantity) {
		updateQuantityBilled(inQuantity, null);
	}

	public void updateQuantityBilled(Double inQuantity, TariffRateTier inTier) {
		if (inTier != null) {
			double nullSafeQtyDivisor = inTier.getNullSafeQtyDivisor();
			// Quantity billed is the quantity divided by the tier divisor, so a quantity of 40
			// with a divisor of 20 is billed as 2.0. A null tier bills the quantity unchanged.
			Double qty = inQuantity / nullSafeQtyDivisor;
			setItemQuantityBilled(qty);
		} else {
			setItemQuantityBilled(inQuantity);
		}
	}

	public void updateRateMinAmount(Double inAmount) {
		setItemRateMinAmount(inAmount);
	}

	public void updateRateMaxAmount(Double inAmount) {
		setItemRateMaxAmount(inAmount);
	}

	public void updateFlatRateAmount(Double inAmount) {
		setItemFlatRateAmount(inAmount);
	}

	public void updateQtyDivisor(Double inAmount) {
		setItemQtyDivisor(inAmount);
	}

	public void updateRateBilled(Double inAmount) {
		setItemRateBilled(inAmount);
	}

	public void updateRateIsFlatRate(Boolean inValue) {
		setItemRateIsFlatRate(inValue);
	}

	public void updateItemAmount(Double inAmount) {
		setItemAmount(inAmount);
	}

	public void updateItemGlCode(String inGlCode) {
		setItemGlCode(inGlCode);
	}
	
	/**
	 * Get list of invoice items invoice.
	 *
	 * @param inInvoice
	 * @return  Query list of record from invoice items table
	 */
	public static List<InvoiceItem> getInvoiceItemByInvoice(Invoice inInvoice) {
		final DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItem")
			 .addDqPredicate(PredicateFactory.eq(BillingField.ITEM_INVOICE, inInvoice.getInvoiceGkey()));
		return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
	}

    /**
     * Provide key for primary search param of the item tax table. At this level a simple gkey.
     *
     * @return Object
     */
    public Object getItemServiceEventTaxesTableKey() {
        // At this level the tax table key is just the item gkey.
        return getItemGkey();
    }

    /**
     * This method calculates total tax for InvoiceItem from InvoiceItemTax
     * @return
     */
    public Double getItemTaxTotal() {
        Double totalTax = 0.0d;
        Invoice itemInvoice = getItemInvoice();
        if (itemInvoice != null) {
            // get RoundingMode for this invoice
            Facility fcy = itemInvoice.getInvoiceFacility() == null ? null : itemInvoice.getInvoiceFacility();
            Long fcyGkey = fcy == null ? null : fcy.getFcyGkey();
            // The rounding mode is configured per facility; a null facility gkey is passed through
            // to the settings lookup.
            RoundingMode roundingMode = BillingSetting.getRoundingModeForFacility(fcyGkey);
            Long currencySignificantDigits = itemInvoice.getInvoiceCurrency().getCurrencySignificantDigits();
            Locale userLocale = ContextHelper.getThreadUserContext().getUserLocale();

            // With no invoice or no facility, the tax total stays 0.0 and no tax query runs.
            if (fcyGkey != null) {
                BillingSetting settingsByFacility = BillingSetting.findSettingsByFacility(fcyGkey);

                DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItemTax")
                        .addDqAggregateField(AggregateFunctionType.SUM, BillingField.ITEMTAX_AMOUNT)
                        .addDqPredicate(PredicateFactory.eq(BillingField.ITEMTAX_INVOICE_ITEM, this.getItemGkey()));
                // With the facility setting for taxing the rounded item amount, taxes are
                // recomputed per tax and summed without further rounding. Otherwise the stored tax
                // rows are summed and rounded to the currency's significant digits.
                if (settingsByFacility != null && settingsByFacility.getBilstngIsTaxedOnItemRoundedAmt()) {
                    // the user had set the "Tax to rounded item amount" in billing settings.
                    // Now get the rounded item amount using roundingMode, user Locale and currency significant digits
                    List<Double> doubles = Invoice.computeTaxesOnRoundedItemAmount(this);
                    totalTax = sum(doubles);
                } else {
                    totalTax = QueryUtil.getQuerySum(dq);
                    totalTax = ArgoUtils.round(totalTax.doubleValue(), currencySignificantDigits.intValue(), roundingMode, userLocale);
                }
            }
        }
        return totalTax;
    }

    /**
     * This method returns the id of the Tariff
     * @return
     */
    public String getItemTariff() {
        // This requires both the tariff rate and its tariff to be set.
        return getItemTariffRate().getRateTariff().getTariffId();
    }

    /**
     * This method returns the String value of Exchange Rate
     * @return
     */
    public String getItemExchangeRateValue() {
        if (getItemXRateRate() != null) {
            return getItemXRateRate().toString();
        }
        return "N/A";
    }

    /**
     * This method returns the quantity unit of InvoiceItem
     * @return qtyUnit
     */
    public String getItemQuantityUnitValue() {
        if (getItemQuantityUnit() != null) {
            return getItemQuantityUnit().getName();
        }
        return "N/A";
    }

    /**
     * This method returns the billing date of InvoiceItem
     * @return
     */
    public Date getItemBillingDate() {
        // This requires the item to have an invoice.
        return getItemInvoice().getInvoiceEffectiveDate();
    }

    /**
     * Override the mutator because we need to detect when the control sets to null, and change it to default value instead.
     */
    @Override
    protected void setItemServiceExtractType(ExtractEntityEnum inItemServiceExtractType) {
        // The setter also turns null into a default. Unlike the getter, it assumes that an
        // invoice, when present, has an invoice type.
        if (inItemServiceExtractType == null) {
            if (getItemInvoice() != null) {
                super.setItemServiceExtractType(getItemInvoice().getInvoiceInvoiceType().getInvtypeAppliedToClass());
            } else {
                // If you can't get the actual value, still set it to something non-null to prevent exceptions
                super.setItemServiceExtractType(ExtractEntityEnum.INV);
            }
        } else {
            super.setItemServiceExtractType(inItemServiceExtractType);
        }
    }

    /**
     * Should never be null. If is null, get value that we expect to be set, and set it.
     * @return
     */
    @Override
    public ExtractEntityEnum getItemServiceExtractType() {
        // Reading the type can write it. A null value is replaced by the invoice type's applied-to
        // class, or by INV when the invoice or its type is missing, so callers never receive null.
        if (super.getItemServiceExtractType() == null) {
            if (getItemInvoice() != null && getItemInvoice().getInvoiceInvoiceType() != null) {
                super.setItemServiceExtractType(getItemInvoice().getInvoiceInvoiceType().getInvtypeAppliedToClass());
            } else {
                // If you can't get the actual value, still set it to something non-null to prevent exceptions
                super.setItemServiceExtractType(ExtractEntityEnum.INV);
            }
        }
        return super.getItemServiceExtractType();
    }

    public Double getItemRemainingCreditAmount(){
        Double remainAmount = this.getItemAmount();
        DomainQuery dq = QueryUtils.createDomainQuery("CreditItem")
                .addDqAggregateField(AggregateFunctionType.SUM, BillingField.CRDITM_AMOUNT)
                .addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_INVOICE_ITEM, getItemGkey()));
        QueryResult result = Roastery.getHibernateApi().findValuesByDomainQuery(dq);
        // Remaining credit is the item amount minus all credit items against it, so 100.0 with
        // credits of 30.0 leaves 70.0. A null sum, meaning no credit rows, returns the full
        // amount.
        if (result.getTotalResultCount() > 0) {
            Double creditSum = (Double) result.getValue(0, 0);
            if (creditSum != null) {
                remainAmount = remainAmount - creditSum;
            }
        }
        return remainAmount;
    }

    public Double getItemRemainingCreditQuantity(){
        Double remainQuantity = this.getItemQuantity();
        DomainQuery dq = QueryUtils.createDomainQuery("CreditItem")
                .addDqAggregateField(AggregateFunctionType.SUM, BillingField.CRDITM_QUANTITY)
                .addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_INVOICE_ITEM, getItemGkey()));
        QueryResult result = Roastery.getHibernateApi().findValuesByDomainQuery(dq);
        // Remaining quantity is worked out the same way: the item quantity minus the summed credit
        // quantities. A null sum leaves the quantity unchanged.
        if (result.getTotalResultCount() > 0) {
            Double creditQtySum = (Double) result.getValue(0, 0);
            if (creditQtySum != null) {
                remainQuantity = remainQuantity - creditQtySum;
            }
        }
        return remainQuantity;
    }

	@Override
	public BizViolation validateChanges(FieldChanges inChanges) {
		BizViolation bv = super.validateChanges(inChanges);
		// Only a new, unsaved item (no gkey) on a FINAL invoice is rejected here, and only when
		// the change set is non-empty. Existing items are not checked by this rule.
		if (!inChanges.getFieldSet().isEmpty()
			  && this.getItemGkey() == null
			  && this.getItemInvoice() != null
			  && InvoiceStatusEnum.FINAL.equals(this.getItemInvoice().getInvoiceStatus())) {
			bv = BizViolation.create(BillingPropertyKeys.ERRKEY__INVOICE_FINALIZED_ALREADY, bv, getItemInvoice().getInvoiceDraftNbr());
		}
		return bv;
	}

	public Boolean getIsItemMerged() {
		return InvoiceItemStatusEnum.MERGED.equals(getItemStatus());
	}

	/**
	 * Override this to shortcut calculated fields
	 */
	@Override
    public void setFieldValue(MetafieldId inFieldId, Object inFieldValue) {
        // Billing date, exchange rate value and tax total are calculated fields, so writes to them
        // are dropped.
        if (BillingBizMetafield.ITEM_BILLING_DATE.equals(inFieldId)
                || BillingBizMetafield.ITEM_EXCHANGE_RATE_VALUE.equals(inFieldId)
                || BillingBizMetafield.ITEM_TAX_TOTAL.equals(inFieldId)) {
            return;
        }
        // Amount comes in as String
        else if (BillingBizMetafield.ITEM_AMOUNT.equals(inFieldId)
                && inFieldValue instanceof String) {
            // An amount typed as text may contain thousands separators, so "1,234.50" is stored as
            // "1234.50".
            super.setFieldValue(inFieldId, ((String) inFieldValue).replaceAll(",", ""));
        } else {
            super.setFieldValue(inFieldId, inFieldValue);
        }
	}

	@Override
	public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {
		// default the flat rate amount to zero when it is not set
		if (this.getItemFlatRateAmount() == null) {
			// A missing flat rate amount is defaulted to 0.0 on every insert or update.
			inOutMoreChanges.setFieldChange(BillingField.ITEM_FLAT_RATE_AMOUNT, 0.0d);
		}
		// Update paid in full, if item amount is greater than 0.0
		if (this.getItemInvoice() != null && this.getItemAmount() > 0.0d) {
			this.getItemInvoice().setFieldValue(BillingField.INVOICE_PAID_IN_FULL, false);
		}
	}

	@Override
    public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
    	if (getItemInvoice() != null) {
            // Every update is recorded on the owning invoice, labelled with the tariff id and the
            // item description. This requires the item to have a tariff rate.
            getItemInvoice().recordFieldChangeEvent(inChanges, "Update to Invoice item for tariff " + getItemTariff() + "( " + getItemDescription() + " )");
        }
	}

    @Override
    public void applyFieldChanges(FieldChanges inFieldChanges) {
        //Setting exchange rate
        if (inFieldChanges.hasFieldChange(BillingField.ITEM_EXCHANGE_RATE)) {
            // The exchange rate change may carry either the entity or its gkey as a Long. A gkey
            // is loaded through Hibernate, and a value of any other type is ignored here.
            if (inFieldChanges.getFieldChange(BillingField.ITEM_EXCHANGE_RATE).getNewValue() instanceof CurrencyExchangeRate) {
                CurrencyExchangeRate exchangeRate = (CurrencyExchangeRate) inFieldChanges.getFieldChange(BillingField.ITEM_EXCHANGE_RATE).getNewValue();
                setItemExchangeRate(exchangeRate);
            } else if (inFieldChanges.getFieldChange(BillingField.ITEM_EXCHANGE_RATE).getNewValue() instanceof Long) {
                Long exchangeRate = (Long) inFieldChanges.getFieldChange(BillingField.ITEM_EXCHANGE_RATE).getNewValue();
                if (exchangeRate != null) {
                    setItemExchangeRate(HibernateApi.getInstance().load(CurrencyExchangeRate.class, exchangeRate));
                }
            }
        }
        // A change to quantity billed is also copied into the item quantity. This runs before
        // super.applyFieldChanges, so the quantity billed change is still applied as well.
        if (inFieldChanges.hasFieldChange(BillingField.ITEM_QUANTITY_BILLED)) {
            FieldChange fieldChange = inFieldChanges.getFieldChange(BillingField.ITEM_QUANTITY_BILLED);
            if (fieldChange != null) {
                Double newValue = (Double) fieldChange.getNewValue();
                setFieldValue(BillingField.ITEM_QUANTITY, newValue);
            }
        }

        // Taxes are recalculated after the base changes are applied, so the calculator sees the
        // new amount, quantity and rate. Any non-empty change set triggers a recalculation.
        super.applyFieldChanges(inFieldChanges);

        if (!inFieldChanges.getFieldSet().isEmpty()) {
            recalculateTaxes();
        }
        // set exchange rate if rate key is reset
        if (inFieldChanges.hasFieldChange(BillingField.ITEM_X_RATE_RATE)
                && inFieldChanges.hasFieldChange(BillingBizMetafield.ITEM_BILLING_DATE)
                && inFieldChanges.hasFieldChange(BillingCompoundField.ITEM_RATE_CURRENCY_ID)) {
            Date effectiveDate = null;
            Currency tariffCurrency = null;
            Currency invCurrency = null;

            // The billing date is used only when the new rate value is a Double; otherwise
            // effectiveDate stays null and no lookup happens.
            if (inFieldChanges.getFieldChange(BillingField.ITEM_X_RATE_RATE).getNewValue() instanceof Double){
                effectiveDate = (Date) inFieldChanges.getFieldChange(BillingBizMetafield.ITEM_BILLING_DATE).getNewValue();
            }
            String currencyId = (String) inFieldChanges.getFieldChange(BillingCompoundField.ITEM_RATE_CURRENCY_ID).getNewValue();
            if (currencyId != null) {
                tariffCurrency = Currency.findCurrency(currencyId);
            }

            if (this.getItemInvoice() != null) {
                invCurrency = this.getItemInvoice().getInvoiceCurrency();
            }

            if (tariffCurrency != null && invCurrency != null && effectiveDate != null) {
                // Find effective x rate
                CurrencyExchangeRate exchangeRate = tariffCurrency.findEffectiveExchangeRate(invCurrency, effectiveDate);
                if (exchangeRate != null) {
                    setItemExchangeRate(exchangeRate);
                }
            }
        }

        if (inFieldChanges.hasFieldChange(BillingField.ITEM_AMOUNT)) {

            FieldChange fieldChange = inFieldChanges.getFieldChange(BillingField.ITEM_AMOUNT);
            if (fieldChange != null) {
                Double newValue = (Double) fieldChange.getNewValue();
                if (this.getItemInvoice() != null) {
                    // A positive amount always clears paid-in-full. A zero or negative amount sets
                    // it only when this item is already persisted and is the only item on the
                    // invoice.
                    if (newValue > 0.0d) {
                        getItemInvoice().setFieldValue(BillingField.INVOICE_PAID_IN_FULL, false);
                    } else if (this.getItemGkey() != null && this.getItemInvoice().getInvoiceInvoiceItems() != null) {
                        Set ivItems = this.getItemInvoice().getInvoiceInvoiceItems();
                        if (!ivItems.isEmpty() && ivItems.size() == 1) {
                            getItemInvoice().setFieldValue(BillingField.INVOICE_PAID_IN_FULL, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the field changes and recalculates the taxes of a custom item.
     * @param inFieldChanges
     */
	@SuppressWarnings(value = "unchecked")
    public void applyFieldChangesAndRecalculateTax(FieldChanges inFieldChanges) {
        //Setting exchange rate
        if (inFieldChanges.hasFieldChange(BillingField.ITEM_EXCHANGE_RATE)) {
            // Unlike applyFieldChanges, this path casts directly, so the change must carry a
            // CurrencyExchangeRate or null. It also does not copy quantity billed, look up the
            // effective rate or update paid-in-full.
            CurrencyExchangeRate exchangeRate = (CurrencyExchangeRate) inFieldChanges.getFieldChange(BillingField.ITEM_EXCHANGE_RATE).getNewValue();
            setItemExchangeRate(exchangeRate);
        }

        super.applyFieldChanges(inFieldChanges);

        if (!inFieldChanges.getFieldSet().isEmpty()) {
        	// Custom items use their own tax calculator entry point instead of the one for service
        	// tariffs.
        	recalculateTaxesForCustomItem();
        }
    }


	/**
	 * Invalidates the taxes by clearing taxes from InvoiceItemTaxes(not from database),
	 * and re-compute all taxes that applies and add them in InvoiceItemTaxes
	 */
	private void recalculateTaxes() {
		// Clear all existing item taxes(In memory).
		if (getItemTaxes() != null) {
			// Only the in-memory set is cleared here; the tax rows in the database are not deleted
			// by this step.
			getItemTaxes().clear();
		} else {
			// During a purge job the item gets an immutable empty set, so the tax calculator
			// cannot add taxes to it. Everywhere else it gets a mutable HashSet.
			if (DataSourceEnum.PURGE_JOB.equals(ContextHelper.getThreadDataSource())) {
				setItemTaxes(Collections.emptySet());
			} else {
				setItemTaxes(new HashSet());
			}
		}

		// Compute all new taxes that applies on InvoiceItem
		TaxCalulator.generateTaxForServiceTariff(getItemInvoice(), this);
	}

	/**
	 * Invalidates the taxes by clearing taxes from InvoiceItemTaxes(not from database),
	 * and re-compute all taxes that applies and add them in InvoiceItemTaxes
	 */
	private void recalculateTaxesForCustomItem() {
		// Clear all existing item taxes(In memory).
		if (getItemTaxes() != null) {
			getItemTaxes().clear();
		} else {
			if (DataSourceEnum.PURGE_JOB.equals(ContextHelper.getThreadDataSource())) {
				setItemTaxes(Collections.emptySet());
			} else {
				setItemTaxes(new HashSet());
			}
		}

		// Compute all new taxes that applies on InvoiceItem
		TaxCalulator.generateTaxForCustomItemServiceTariff(getItemInvoice(), this);
	}

	public static Serializable[] findInvoiceItemGkeys(Serializable inInvoiceGkey) {
		DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItem").addDqPredicate(PredicateFactory.eq(BillingField.ITEM_INVOICE, inInvoiceGkey));
		return Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(dq);
	}

	public static InvoiceItem getInvoiceItemListByInvoiceItemGkey(Serializable inInvoiceItemGkey) {
		DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItem").addDqPredicate(PredicateFactory.eq(BillingField.ITEM_GKEY, inInvoiceItemGkey));
		// The item gkey is expected to match at most one row.
		return (InvoiceItem) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
	}

/*
 * Transient data used during purge
 */
public ValueObject getItemEventValueObject() {
    return _itemEventValueObject;
}

public void setItemEventValueObject(ValueObject inItemEventValueObject) {
    _itemEventValueObject = inItemEventValueObject;
}

private ValueObject _itemEventValueObject;


	//-----------------------Lifecycle support------------------------
	/**
	 * Method onSave
	 * @param inSession Session
	 * @return boolean
	 * @throws CallbackException callback
	 */
	public boolean onSave(Session inSession) throws CallbackException {
		// Returning false lets Hibernate go ahead with the save; true would veto it.
		return false;
	}

	/**
	 * Method onUpdate
	 * @param inSession Session
	 * @return boolean
	 * @throws CallbackException callback
	 */
	public boolean onUpdate(Session inSession) throws CallbackException {
		// Returning false lets Hibernate go ahead with the update.
		return false;
	}

	/**
	 * onDelete
	 * @param inSession Session.
	 * @return boolean
	 * @throws CallbackException callback
	 */
	public boolean onDelete(Session inSession) throws CallbackException {
		DataSourceEnum src = ContextHelper.getThreadDataSource();
		// A purge job deletes items in bulk and must not delete siblings, queue extract events or
		// touch volume discount statistics, so it returns before any of that.
		if (DataSourceEnum.PURGE_JOB.equals(src)) {
			return false;
		}
		if (getItemServiceExtractGkey() != null) {
			IInvoiceManager invMgr = (IInvoiceManager) Roastery.getBean("invoiceManager");

			// If we are not already deleting the siblings, then delete the siblings and queue the events.
			if (!_deletingSiblings) {
				// find sibling invoice items
				DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItem")
						.addDqPredicate(PredicateFactory.eq(BillingField.ITEM_INVOICE, getItemInvoice().getInvoiceGkey()))
						.addDqPredicate(PredicateFactory.eq(BillingField.ITEM_SERVICE_EXTRACT_GKEY, getItemServiceExtractGkey()))
						.addDqPredicate(PredicateFactory.eq(BillingField.ITEM_RELATED_INV_DRAFT_NBR, getItemRelatedInvDraftNbr()))
						.addDqPredicate(PredicateFactory.ne(BillingField.ITEM_GKEY, getItemGkey()));

				List otherInvoiceItems = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
				Iterator it = otherInvoiceItems.iterator();
				while (it.hasNext()) {
					InvoiceItem nextItem = (InvoiceItem) it.next();
					// Marking the sibling before deleting it makes its own onDelete skip this
					// block. Without the flag, each sibling would query for the others again and
					// queue the extract events a second time.
					nextItem._deletingSiblings = true;
					HibernateApi.getInstance().delete(nextItem);
				}

				// Extract events are queued only for items on an invoice that has no parent
				// invoice, and only by the item whose deletion started the cascade.
				if (getItemInvoice().getInvoiceParentInvoice() == null) {
					invMgr.queueExtractEventsForInvoiceItem(this);
				}
			}
			
			// This sits outside the sibling guard, so the volume discount reversal runs once for
			// every deleted item with no related draft number, siblings included.
			if (getItemRelatedInvDraftNbr() == null) {
				invMgr.reverseInvItemCountFromVolumeDiscountStatistics(this);
			}
		}

		// Returning false lets the delete proceed after the related work above.
		return false;
	}

	@Override
	public BizViolation validateDeletion() {
		BizViolation bv = super.validateDeletion();

		DataSourceEnum src = ContextHelper.getThreadDataSource();

		// Do not check merge state during purge
		if (DataSourceEnum.PURGE_JOB.equals(src)) {
			return bv;
		}
		if (getIsItemMerged()) {
		    bv = BizViolation.create(BillingPropertyKeys.CANNOT_DELETE_MERGED_INVOICE_ITEMS, bv);
		}

		// Items can be deleted only from DRAFT invoices. The item must have an invoice, because
		// its status and draft number are read unconditionally.
		if (!InvoiceStatusEnum.DRAFT.equals(getItemInvoice().getInvoiceStatus())) {
			bv = BizViolation.create(BillingPropertyKeys.ERRKEY__INVOICE_DELETE_NOT_DRAFT, bv, getItemInvoice().getInvoiceStatus().getName(), getItemInvoice()
					.getInvoiceDraftNbr());
		}
		return bv;

	}

	/** Create a clone of an InvoiceItem with the following additional attributes cloned from the original InvoiceItem object instance:
	 * - InvoiceItemTaxes
	 * The returned clone has primary key set to null, similar to new objects. Any InvoiceItemTax objects added to the clone are clones
	 * of the original InvoiceItemTax(s) and belong to the cloned invoiceItem.
	 *
	 * @return an InvoiceItem deep clone
	 */
	public InvoiceItem deepClone() {

		InvoiceItem cloneInvItem;
		try {
			cloneInvItem = (InvoiceItem) super.clone();
		} catch (CloneNotSupportedException e) {
			throw BizFailure.create("InvoiceItem.deepClone(): This should not occur since we implement Cloneable: " + e.getMessage());
		}
		// A null primary key makes the clone save as a new row. Fields other than the taxes still
		// point to the same objects as the original, because super.clone is shallow.
		cloneInvItem.setPrimaryKey(null);

		Set origInvItemTaxesSet = getItemTaxes();
		if (origInvItemTaxesSet != null) {
			Set cloneInvItemTaxesSet = new HashSet();
			for (Iterator iterator = origInvItemTaxesSet.iterator(); iterator.hasNext();) {
				InvoiceItemTax invItemTax = (InvoiceItemTax) iterator.next();
				InvoiceItemTax cloneItemTax = invItemTax.deepClone();
				// Each cloned tax is re-parented to the clone, so the original keeps its own tax
				// set untouched.
				cloneItemTax.setItemtaxInvoiceItem(cloneInvItem);
				cloneInvItemTaxesSet.add(cloneItemTax);
			}

			cloneInvItem.setItemTaxes(cloneInvItemTaxesSet);
		}

		return cloneInvItem;
	}

	/**
  * Method onLoad
  * @param inSession Session
  * @param inId Serializable
  */
 @SuppressWarnings(value = "unchecked")
 public void onLoad(Session inSession, Serializable inId) {
 }

	/*
 * Transient variables needed for purge
 */
public ValueObject getItemGuaranteeValueObject() {
    return _itemGuaranteeValueObject;
}

public void setItemGuaranteeValueObject(ValueObject inItemGuaranteeValueObject) {
    _itemGuaranteeValueObject = inItemGuaranteeValueObject;
}

private ValueObject _itemGuaranteeValueObject;

	public boolean hasWaivedByFixedPriceAndGuaranteed() {
		if (getItemServiceExtractGkey() == null) {
			return false;
		}
		Guarantee waiver = null;
		Guarantee relatedGnte = null;
		org.hibernate.classic.Session extractWavierSession = null;
		// Use the argo extract api
		try {
			// Get the session
			extractWavierSession = ExtractHibernateApi.getInstance().beginExtractSession();

			//find ChargeableUnitEvent
			DomainQuery dq = QueryUtils.createDomainQuery("ChargeableUnitEvent");

			dq.addDqPredicate(PredicateFactory.eq(ArgoExtractField.BEXU_GKEY, getItemServiceExtractGkey()));
			// Only the first chargeable unit event found for the extract gkey is considered.
			List<ChargeableUnitEvent> cueList = (List<ChargeableUnitEvent>) ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);
			ChargeableUnitEvent cue = cueList != null && !cueList.isEmpty() ? cueList.get(0) : null;
			if (cue != null) {
				waiver = Guarantee.findFixedPriceWaiverFor(cue.getBexuGkey());

				//find Guarantee
				dq = QueryUtils.createDomainQuery("Guarantee");
				dq.addDqPredicate(PredicateFactory.eq(ArgoExtractField.GNTE_GUARANTEE_TYPE, GuaranteeTypeEnum.WAIVER.getKey()));
				dq.addDqPredicate(PredicateFactory.eq(ArgoExtractField.GNTE_APPLIED_TO_PRIMARY_KEY, cue.getBexuGkey()));
				dq.addDqPredicate(PredicateFactory.isNull(ArgoExtractField.GNTE_VOIDED_OR_EXPIRED_DATE));
				dq.addDqPredicate(PredicateFactory.eq(ArgoExtractField.GNTE_OVERRIDE_VALUE_TYPE, GuaranteeOverrideTypeEnum.FIXED_PRICE.getKey()));

				List<Guarantee> gnteList = (List<Guarantee>) ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);
				// The waiver must be an active (not voided or expired) fixed-price WAIVER applied
				// to that event.
				waiver = gnteList != null && !gnteList.isEmpty() ? gnteList.get(0) : null;

				if (waiver != null) {

					dq = QueryUtils.createDomainQuery("Guarantee");
					dq.addDqPredicate(PredicateFactory.eq(ArgoExtractField.GNTE_RELATED_GUARANTEE, waiver.getGnteGkey()));
					dq.addDqPredicate(PredicateFactory.isNull(ArgoExtractField.GNTE_VOIDED_OR_EXPIRED_DATE));
					List<Guarantee> relatedGnteList = (List<Guarantee>) ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);
					relatedGnte = relatedGnteList != null && !relatedGnteList.isEmpty() ? relatedGnteList.get(0) : null;
				}
			}
			extractWavierSession.getTransaction().commit();
		} catch (Throwable t) {
			ExtractHibernateApi.getInstance().rollbackTransaction(getItemInvoice(), extractWavierSession, t);
		} finally {
			// The extract session is always ended, whether the commit succeeded or not.
			ExtractHibernateApi.getInstance().endExtractSession(extractWavierSession);
		}

		// The result is true only when an active waiver exists and an active guarantee is related
		// to it. Any failure rolls back, is not rethrown and yields whatever had been found by
		// then.
		return waiver != null && relatedGnte != null;
	}

	/**
	 * Builds a sub-query predicate selecting invoice item gkeys whose invoice parameter value matches the given verb and value.
	 *
	 * @param inMetafieldId
	 * @param inVerb
	 * @param inValue
	 * @return PredicateIntf
	 */
	public static PredicateIntf formItemBexuLineOperatorIdPredicate(MetafieldId inMetafieldId, PredicateVerbEnum inVerb, Object inValue) {

		String itemMetafield = inMetafieldId.getFieldId();
		// The item metafield id is mapped to the parameter metafield name by replacing its first
		// "itemB" with "b", so "itemBxyz" becomes "bxyz".
		String parmMetafield = itemMetafield.replaceFirst("itemB", "b");

		String joinedEntityAlias = "joinedinvparm";
		EntityId joinedEntityId = EntityIdFactory.valueOf("InvoiceParmValue", joinedEntityAlias);

		MetafieldId metafield = MetafieldIdFactory.getEntityAwareMetafieldId(joinedEntityId, BillingField.INVPARM_METAFIELD);

		MetafieldId value = MetafieldIdFactory.getEntityAwareMetafieldId(joinedEntityId, BillingField.INVPARM_VALUE);

		MetafieldId itemGkey = MetafieldIdFactory.getCompoundMetafieldId(BillingField.INVOICE_INVOICE_ITEMS, BillingField.ITEM_GKEY);
		DomainQuery dq = QueryUtils.createDomainQuery("Invoice").addDqField(itemGkey).addDqPredicate(PredicateFactory.eq(metafield, parmMetafield));
		dq.addDqJoin(PredicateFactory.createJoin(JoinType.LEFT_OUTER_JOIN, BillingField.INVOICE_PARM_VALUES, joinedEntityAlias));
		PredicateIntf intf;
		// For MATCHES the predicate is rendered to HQL against the join alias, with the value
		// bound as a parameter. Other verbs use the predicate as built.
		if (PredicateVerbEnum.MATCHES.equals(inVerb)) {
			intf = PredicateFactory.createPredicate(UserContextUtils.getSystemUserContext(), value, inVerb, inValue);
			KeyValuePair[] parms = {new KeyValuePair(value, inValue)};
			intf = PredicateFactory.hql(intf.toHqlString(joinedEntityAlias), parms);


		} else {
			intf = PredicateFactory.createPredicate(UserContextUtils.getSystemUserContext(), value, inVerb, inValue);
		}
		dq.addDqPredicate(intf);
		// The result restricts items to those whose gkey appears among the items of invoices with
		// a matching parameter value.
		return PredicateFactory.subQueryIn(dq, BillingField.ITEM_GKEY);
	}

	/**
	 * find Invoice Item List from passed invoice gkey.
	 *
	 * @param inInvoiceGkey
	 * @return  QueryResult of Invoice Items
	 */
	@SuppressWarnings(value = "unchecked")
    public static QueryResult extractInvoiceItemsByGkey(Serializable inInvoiceGkey) {
		DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItem")
			 .addDqField(BillingField.ITEM_EVENT_ENTITY_ID)
			 .addDqField(BillingField.ITEM_PAID_THRU_DAY)
			 .addDqField(BillingField.ITEM_EVENT_TYPE_ID)
			 .addDqField(BillingField.ITEM_SERVICE_EXTRACT_GKEY)
			 .addDqPredicate(PredicateFactory.in(BillingField.ITEM_EVENT_TYPE_ID, new Object[] {ChargeableUnitEventTypeEnum.REEFER, ChargeableUnitEventTypeEnum.STORAGE,
					ChargeableUnitEventTypeEnum.LINE_STORAGE}))
			 .addDqPredicate(PredicateFactory.eq(BillingField.ITEM_INVOICE, inInvoiceGkey))
			 .setDqFieldsDistinct();
		return HibernateApi.getInstance().findValuesByDomainQuery(dq);
	}

    /**
     *
     * @param inPrimaryKey
     * @return InvoiceItem
     */
    public static InvoiceItem hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(InvoiceItem.class, inPrimaryKey);
    }

	/**
	 * This method sums the elements of provided list and returns the total.
	 *
	 * @param inTaxes
	 * @return
	 */
	private Double sum(List<Double> inTaxes) {
		Double totalTax = 0d;
		// An empty list gives 0.0.
		for (Double tax : inTaxes) {
			totalTax = totalTax + tax;
		}
		return totalTax;
	}

	/**
	 * This flag is set only on siblings that onDelete deletes, so that their own onDelete skips
	 * the sibling pass.
	 */
	private boolean _deletingSiblings = false;
}
