/*
 * Chooses the date whose exchange rate applies to an invoice built from a service event. The event
 * is mapped through the payee customer's currency exchange rules to a rule value, the matching
 * date is taken from the event or the invoice, and that date is truncated to the start of its
 * local day.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.services.IServiceExtract;
import com.talbero.billing.business.api.IBillingCurrencyExchangeManager;
import com.talbero.billing.business.atoms.BillingCurrencyExchangeRuleEnum;
import com.talbero.framework.metafields.IMapper;
import com.talbero.framework.util.FieldValue;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

/**
 * Determines the currency exchange effective date from the payee customer's currency exchange rule.
 */
public class BillingCurrencyExchangeManager implements IBillingCurrencyExchangeManager {
  /**
   * Holds no state, so one instance can serve any number of calls.
   */
  public BillingCurrencyExchangeManager() {
  }

  /**
   * Returns null when the customer is null, has no rule mapper, or the mapper yields no field
   * values for the event; otherwise the first mapped value is cast to String and converted to the
   * enum.
   */
  @Nullable
  @Override
  public BillingCurrencyExchangeRuleEnum getCurrencyExchangeRuleValue(IServiceExtract inEvent, Customer inCustomer) {


    BillingCurrencyExchangeRuleEnum ruleEnum = null;
    if (null != inCustomer) {
      IMapper entityMapper = inCustomer.getCurrencyExchangeRules();
      if (entityMapper != null) {
        FieldValue[] fieldValues = entityMapper.mapEntity(inEvent);
        if (fieldValues != null) {
          ruleEnum = BillingCurrencyExchangeRuleEnum.getEnum((String)fieldValues[0].getValue());
        }
      }
    }
    return ruleEnum;
  }

  /**
   * Returns null when no rule value is found or the chosen event or invoice date is null;
   * inInvoice must not be null because its payee customer is read first.
   */
  @Nullable
  public Date getCurrencyExchangeDate(IServiceExtract inEvent, Invoice inInvoice) {
    Date exchangeEffectiveDate = null;
    BillingCurrencyExchangeRuleEnum ruleEnum = getCurrencyExchangeRuleValue(inEvent, inInvoice.getInvoicePayeeCustomer());
    if (ruleEnum != null) {
      // NO_RULE and CONTRACT_EFFECTIVE_DATE both use the invoice effective date, as does any rule
      // value not named in the chain.
      if (BillingCurrencyExchangeRuleEnum.NO_RULE.equals(ruleEnum)) {
        exchangeEffectiveDate = inInvoice.getInvoiceEffectiveDate();
      } else if (BillingCurrencyExchangeRuleEnum.YARD_IN.equals(ruleEnum)) {
        // YARD_IN and EVENT_PERFORMED_DATE both use the performed day, just as YARD_OUT and
        // EVENT_END_DATE share the event end time.
        exchangeEffectiveDate = inEvent.getPerformedDay();
      } else if (BillingCurrencyExchangeRuleEnum.YARD_OUT.equals(ruleEnum) || BillingCurrencyExchangeRuleEnum.EVENT_END_DATE.equals(ruleEnum)) {
        exchangeEffectiveDate = inEvent.getEventEndTime();
      } else if (BillingCurrencyExchangeRuleEnum.CONTRACT_EFFECTIVE_DATE.equals(ruleEnum)) {
        exchangeEffectiveDate = inInvoice.getInvoiceEffectiveDate();
      } else if (BillingCurrencyExchangeRuleEnum.DIS_DONE.equals(ruleEnum)) {
        exchangeEffectiveDate = inEvent.getTimeDischargeComplete();
      } else if (BillingCurrencyExchangeRuleEnum.ETA.equals(ruleEnum)) {
        exchangeEffectiveDate = inEvent.getCarrierETA();
      } else if (BillingCurrencyExchangeRuleEnum.OB_ETA.equals(ruleEnum)) {
        exchangeEffectiveDate = inEvent.getOBCarrierETA();
      } else if (BillingCurrencyExchangeRuleEnum.EVENT_PERFORMED_DATE.equals(ruleEnum)) {
        exchangeEffectiveDate = inEvent.getPerformedDay();
      } else if (BillingCurrencyExchangeRuleEnum.FAD.equals(ruleEnum)) {
        exchangeEffectiveDate = inEvent.getFirstAvailability();
      } else if (BillingCurrencyExchangeRuleEnum.FFD.equals(ruleEnum)) {
        exchangeEffectiveDate = inEvent.getTimeFirstFreeDay();
      } else if (BillingCurrencyExchangeRuleEnum.IB_ATA.equals(ruleEnum)) {
        exchangeEffectiveDate = inEvent.getIBCarrierATA();
      } else if (BillingCurrencyExchangeRuleEnum.OB_ATA.equals(ruleEnum)) {
        exchangeEffectiveDate = inEvent.getOBCarrierATA();
      } else if (BillingCurrencyExchangeRuleEnum.IB_ATD.equals(ruleEnum)) {
        exchangeEffectiveDate = inEvent.getIBCarrierATD();
      } else if (BillingCurrencyExchangeRuleEnum.OB_ATD.equals(ruleEnum)) {
        exchangeEffectiveDate = inEvent.getOBCarrierATD();
      } else if (BillingCurrencyExchangeRuleEnum.ATA.equals(ruleEnum)) {
        exchangeEffectiveDate = inEvent.getVesselATA();
      } else if (BillingCurrencyExchangeRuleEnum.ATD.equals(ruleEnum)) {
        exchangeEffectiveDate = inEvent.getVesselATD();
      } else {
        exchangeEffectiveDate = inInvoice.getInvoiceEffectiveDate();
      }
    }

    if (exchangeEffectiveDate != null) {

      // Drops the time of day, e.g. a discharge completed at 15:40 yields 00:00 of that same local
      // day.
      exchangeEffectiveDate = ArgoUtils.getLocalTimeStartOfDay(exchangeEffectiveDate);
    }
    return exchangeEffectiveDate;
  }
}
