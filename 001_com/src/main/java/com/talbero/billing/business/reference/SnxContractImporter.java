/*
 * Turns one contract XML element into saved billing model objects. parseElement hands the element
 * to parseContractElement, which finds or creates the Contract, copies optional audit and flex
 * attributes onto it, and saves it. Only then does it walk the optional addendum-contracts and
 * tariff-rates children, and each tariff rate in turn walks its own tariff-rate-tiers child. Every
 * child object is found or created against its already-saved parent, saved, and gathered into a
 * HashSet that is then written into a collection field of that parent. A null result when looking
 * up an addendum contract, tariff or currency raises BizViolation and stops the walk at that
 * entry.
 */
package com.talbero.billing.business.reference;

import com.talbero.argo.business.reference.AbstractScopeAwareSnxImporter;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.AddendumContract;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TariffRateTier;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.BizViolation;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jdom.Element;

/**
 * Reads attributes through inherited helpers. The getRequired... calls read attributes the element
 * must carry, and each getOptionalAttributeValue call here passes null as its fallback, so an
 * absent optional amount, code or description reaches the findOrCreate calls as null.
 */
public class SnxContractImporter extends AbstractScopeAwareSnxImporter implements SnxContractBase {

  /*----------------------------------------------------------
    * PUBLIC METHODS
    *---------------------------------------------------------*/

   /**
    * Parse will execute the parsing rules for this element.
    *
    * @param inElement Element
    * @throws BizViolation - Business Rules Exception
    */
   public void parseElement(final Element inElement) throws BizViolation {
      // The whole import of one element, including its nested addendums, tariff rates and tiers,
      // runs inside this single call.
      parseContractElement(inElement);
   }

   /*----------------------------------------------------------
    * PRIVATE METHODS
    *---------------------------------------------------------*/

   /**
    * Parse the contract
    *
    * @param inContractElement Element
    */
   private void parseContractElement(final Element inContractElement) throws BizViolation {
      // Recorded with the base importer before any attribute is read or any lookup can throw.
      recordIdentifier(inContractElement, "contract-id");

      String contractId = getRequiredAttributeStringValue(inContractElement, "contract-id");
      String desc = getRequiredAttributeStringValue(inContractElement, "description");
      String contractType = getRequiredAttributeStringValue(inContractElement, "contract-type");

      // The free-text type is mapped to ContractTypeEnum before the lookup, so
      // findOrCreateContract receives the enum rather than the raw string.
      ContractTypeEnum contractTypeEnum = ContractTypeEnum.getEnum(contractType);
      // Every setter below writes to whatever instance this returns, whether found or new, so
      // importing the same element again writes its attributes onto the same contract a second
      // time.
      Contract contract = Contract.findOrCreateContract(contractId, desc, contractTypeEnum);
      setOptionalStringProperty(inContractElement, "notes",
                                contract, BillingField.CONTRACT_NOTES);
      String lifeCycle = (String) getOptionalAttributeValue(inContractElement, "life-cycle-sate", String.class, null);
      LifeCycleStateEnum lifeCycleStateEnum = LifeCycleStateEnum.getEnum(lifeCycle);
      // Runs whether or not the attribute was present, so the contract always gets whatever
      // getEnum returns, including the result for a null input.
      contract.setLifeCycleState(lifeCycleStateEnum);

      //Set modified attributes
      setOptionalDateProperty(inContractElement, "changed",
                              contract, BillingField.CONTRACT_CHANGED);
      setOptionalStringProperty(inContractElement, "changer",
                                contract, BillingField.CONTRACT_CHANGER);
      setOptionalDateProperty(inContractElement, "created",
                              contract, BillingField.CONTRACT_CREATED);
      setOptionalStringProperty(inContractElement, "creator",
                                contract, BillingField.CONTRACT_CREATOR);


      // Five flex fields of each kind (date, double, string) follow; suffixes 01 to 05 in the
      // attribute name map in order to the matching CONTRACT_FLEX field.
      setOptionalDateProperty(inContractElement, "flex-date-01",
                            contract, BillingField.CONTRACT_FLEX_DATE01);
      setOptionalDateProperty(inContractElement, "flex-date-02",
                              contract, BillingField.CONTRACT_FLEX_DATE02);
      setOptionalDateProperty(inContractElement, "flex-date-03",
                              contract, BillingField.CONTRACT_FLEX_DATE03);
      setOptionalDateProperty(inContractElement, "flex-date-04",
                              contract, BillingField.CONTRACT_FLEX_DATE04);
      setOptionalDateProperty(inContractElement, "flex-date-05",
                              contract, BillingField.CONTRACT_FLEX_DATE05);

      setOptionalDoubleProperty(inContractElement, "flex-double-01",
                              contract, BillingField.CONTRACT_FLEX_DOUBLE01);
      setOptionalDoubleProperty(inContractElement, "flex-double-02",
                              contract, BillingField.CONTRACT_FLEX_DOUBLE02);
      setOptionalDoubleProperty(inContractElement, "flex-double-03",
                              contract, BillingField.CONTRACT_FLEX_DOUBLE03);
      setOptionalDoubleProperty(inContractElement, "flex-double-04",
                              contract, BillingField.CONTRACT_FLEX_DOUBLE04);
      setOptionalDoubleProperty(inContractElement, "flex-double-05",
                              contract, BillingField.CONTRACT_FLEX_DOUBLE05);


      setOptionalStringProperty(inContractElement, "flex-string-01",
                                contract, BillingField.CONTRACT_FLEX_STRING01);
      setOptionalStringProperty(inContractElement, "flex-string-02",
                                contract, BillingField.CONTRACT_FLEX_STRING02);
      setOptionalStringProperty(inContractElement, "flex-string-03",
                                contract, BillingField.CONTRACT_FLEX_STRING03);
      setOptionalStringProperty(inContractElement, "flex-string-04",
                                contract, BillingField.CONTRACT_FLEX_STRING04);
      setOptionalStringProperty(inContractElement, "flex-string-05",
                                contract, BillingField.CONTRACT_FLEX_STRING05);

      // The contract is saved before the child walks, because AddendumContract and TariffRate are
      // created with this contract as their parent.
      HibernateApi.getInstance().save(contract);
      // Addendums are handled before tariff rates; each step sets its own collection on the
      // contract and calls saveOrUpdate on it again.
      processAddendumContractElements(inContractElement, contract);
      processTariffRatesElements(inContractElement, contract);
   }

   /**
    * Builds the contract's addendum set from the addendum-contracts child. Each entry links this
    * contract to another contract that must already exist, with an effective date.
    */
   private void processAddendumContractElements(Element inElement, Contract inContract) throws BizViolation {

      // If the wrapper element is absent, the method returns without touching CONTRACT_ADDENDUMS,
      // so existing addendums are left as they are.
      Element element = getOptionalChildElement(inElement, "addendum-contracts");
      if (element != null) {
         // JDOM getChildren() with no argument returns every child element whatever its name, so
         // each child is treated as an addendum entry.
         List<Element> addendumContractElementList = element.getChildren();
         Set<AddendumContract> addendumContracts = new HashSet<AddendumContract>();
         for (Element addendumContractElement : addendumContractElementList) {
            Date effectiveDate = getRequiredAttributeDateValue(addendumContractElement, "addendum-effective-date");
            String addendumContractId = getRequiredAttributeStringValue(addendumContractElement, "addendum-contract");
            // Only looked up, never created. For example, an entry naming contract "B" when no
            // contract "B" exists throws BizViolation with "B" as its argument, and later entries
            // are not processed.
            Contract inAddendumContract = Contract.findContract(addendumContractId);
            if (inAddendumContract == null) {
               throw BizViolation.create(BillingPropertyKeys.ERRKEY__CONTRACT_MATCHING_ID_DOES_NOT_EXIST, null, addendumContractId);
            }
            // Keyed by both contracts and the effective date; the audit fields below are then
            // applied to the returned instance.
            AddendumContract addendumContract = AddendumContract.findOrCreateAddendumContract(inContract, inAddendumContract, effectiveDate);
            setOptionalDateProperty(addendumContractElement, "changed",
                                      addendumContract, BillingField.ADDCON_CHANGED);
            setOptionalStringProperty(addendumContractElement, "changer",
                                      addendumContract, BillingField.ADDCON_CHANGER);
            setOptionalStringProperty(addendumContractElement, "creator",
                                      addendumContract, BillingField.ADDCON_CREATOR);
            setOptionalDateProperty(addendumContractElement, "created",
                                      addendumContract, BillingField.ADDCON_CREATED);
            setOptionalStringProperty(addendumContractElement, "notes",
                                      addendumContract, BillingField.ADDCON_NOTES);
            HibernateApi.getInstance().save(addendumContract);
             addendumContracts.add(addendumContract);
         }
         // The set holds only the entries listed in this element. A wrapper with no children
         // passes an empty set, and entries equal under the model's equals are kept once.
         inContract.setFieldValue(BillingField.CONTRACT_ADDENDUMS, addendumContracts);
         HibernateApi.getInstance().saveOrUpdate(inContract);
      }
   }


   /**
    * Builds the contract's tariff rate set from the tariff-rates child. Each rate needs an
    * existing tariff and currency and may carry its own tiers.
    */
   private void processTariffRatesElements(Element inElement, Contract inContract) throws BizViolation {

      Element element = getOptionalChildElement(inElement, "tariff-rates");
      if (element != null) {
         List<Element> tariffRateElementList = element.getChildren();
         Set<TariffRate> tariffRateList = new HashSet<TariffRate>();
         for (Element tariffRateElement : tariffRateElementList) {
            String tariffId = getRequiredAttributeStringValue(tariffRateElement, "tariff");
            // The tariff is checked before the remaining required attributes are read, so an
            // unknown tariff id is reported even if the same entry lacks effective-date or
            // rate-type.
            Tariff tariff = Tariff.findTariff(tariffId);
            if (tariff == null) {
               throw BizViolation.create(BillingPropertyKeys.INVALID_TARIFF_ID, null, tariffId);
            }
            Date effectiveDate = getRequiredAttributeDateValue(tariffRateElement, "effective-date");
            String rateType = getRequiredAttributeStringValue(tariffRateElement, "rate-type");
            RateTypeEnum rateTypeEnum = RateTypeEnum.getEnum(rateType);
            // The rate amount and the min and max bounds are all optional and are passed on as
            // null when missing.
            Double rateAmount = (Double) getOptionalAttributeValue(tariffRateElement, "rate-amount", Double.class, null);
            Double rateMinAmount = (Double) getOptionalAttributeValue(tariffRateElement, "min-amount", Double.class, null);
            Double rateMaxAmount = (Double) getOptionalAttributeValue(tariffRateElement, "max-amount", Double.class, null);
            String glCode = (String) getOptionalAttributeValue(tariffRateElement, "gl-code", String.class, null);
            String description = (String) getOptionalAttributeValue(tariffRateElement, "description", String.class, null);
            String currencyId = getRequiredAttributeStringValue(tariffRateElement, "rate-currency");
            // Like the tariff, the currency must already exist; an unknown id throws
            // CURRENCY_NOT_FOUND with that id.
            Currency currency = Currency.findCurrency(currencyId);
            if (currency == null) {
               throw BizViolation.create(BillingPropertyKeys.CURRENCY_NOT_FOUND, null, currencyId);
            }
            // Receives the parent contract, tariff, date, type, amounts, codes and currency in one
            // call. The audit, flex and flat-rate fields below are set afterwards on the instance
            // it returns.
            TariffRate tariffRate = TariffRate.findOrCreateTariffRate(inContract, tariff, effectiveDate, rateTypeEnum,
                                                                      rateAmount, rateMinAmount, rateMaxAmount, glCode, description, currency);
            setOptionalDateProperty(tariffRateElement, "changed",
                                      tariffRate, BillingField.RATE_CHANGED);
            setOptionalStringProperty(tariffRateElement, "changer",
                                      tariffRate, BillingField.RATE_CHANGER);
            setOptionalDateProperty(tariffRateElement, "created",
                                      tariffRate, BillingField.RATE_CREATED);
            setOptionalStringProperty(tariffRateElement, "creator",
                                      tariffRate, BillingField.RATE_CREATOR);

            setOptionalStringProperty(tariffRateElement, "customer-tariff-id",
                                      tariffRate, BillingField.RATE_CUSTOMER_TARIFF_ID);
            setOptionalStringProperty(tariffRateElement, "custom-rate-extn-name",
                                      tariffRate, BillingField.RATE_CUSTOM_RATE_EXTENSION_NAME);

            setOptionalDateProperty(tariffRateElement, "flex-date-01",
                    tariffRate, BillingField.RATE_FLEX_DATE01);
            setOptionalDateProperty(tariffRateElement, "flex-date-02",
                    tariffRate, BillingField.RATE_FLEX_DATE02);
            setOptionalDateProperty(tariffRateElement, "flex-date-03",
                    tariffRate, BillingField.RATE_FLEX_DATE03);
            setOptionalDateProperty(tariffRateElement, "flex-date-04",
                    tariffRate, BillingField.RATE_FLEX_DATE04);
            setOptionalDateProperty(tariffRateElement, "flex-date-05",
                    tariffRate, BillingField.RATE_FLEX_DATE05);

            setOptionalDoubleProperty(tariffRateElement, "flex-double-01",
                    tariffRate, BillingField.RATE_FLEX_DOUBLE01);
            setOptionalDoubleProperty(tariffRateElement, "flex-double-02",
                    tariffRate, BillingField.RATE_FLEX_DOUBLE02);
            setOptionalDoubleProperty(tariffRateElement, "flex-double-03",
                    tariffRate, BillingField.RATE_FLEX_DOUBLE03);
            setOptionalDoubleProperty(tariffRateElement, "flex-double-04",
                    tariffRate, BillingField.RATE_FLEX_DOUBLE04);
            setOptionalDoubleProperty(tariffRateElement, "flex-double-05",
                    tariffRate, BillingField.RATE_FLEX_DOUBLE05);

            setOptionalStringProperty(tariffRateElement, "flex-string-01",
                    tariffRate, BillingField.RATE_FLEX_STRING01);
            setOptionalStringProperty(tariffRateElement, "flex-string-02",
                    tariffRate, BillingField.RATE_FLEX_STRING02);
            setOptionalStringProperty(tariffRateElement, "flex-string-03",
                    tariffRate, BillingField.RATE_FLEX_STRING03);
            setOptionalStringProperty(tariffRateElement, "flex-string-04",
                    tariffRate, BillingField.RATE_FLEX_STRING04);
            setOptionalStringProperty(tariffRateElement, "flex-string-05",
                    tariffRate, BillingField.RATE_FLEX_STRING05);
            // Only the is-flat-rate flag is read as a boolean property here; the tier loop later
            // reads is-one-invoice-item the same way.
            setOptionalBooleanProperty(tariffRateElement, "is-flat-rate",
                    tariffRate, BillingField.RATE_IS_FLAT_RATE);

            // Saved before its tiers are processed, because each TariffRateTier is created with
            // this rate as its parent.
            HibernateApi.getInstance().save(tariffRate);
            processTieredRatesElements(tariffRateElement, tariffRate);
            tariffRateList.add(tariffRate);
         }
         // As with addendums, this writes the set built from this element; the contract is then
         // passed to saveOrUpdate.
         inContract.setFieldValue(BillingField.CONTRACT_TARIFF_RATES, tariffRateList);
         HibernateApi.getInstance().saveOrUpdate(inContract);
      }
   }

   /**
    * Builds one tariff rate's tier set from its tariff-rate-tiers child. Each tier needs a minimum
    * quantity and a description; the cost and divisor are optional.
    */
   private void processTieredRatesElements(Element inElement, TariffRate inTariffRate) throws BizViolation {

      Element element = getOptionalChildElement(inElement, "tariff-rate-tiers");
      if (element != null) {
         List<Element> tieredRateElementList = element.getChildren();
         Set<TariffRateTier> tariffRateTierList = new HashSet<TariffRateTier>();
         for (Element tariffRateTierElement : tieredRateElementList) {
            // Required, unlike the optional doubles below, which use a null fallback.
            Double tierMinQty = getRequiredAttributeDoubleValue(tariffRateTierElement, "min-quantity");
            String tierDescription = getRequiredAttributeStringValue(tariffRateTierElement, "description");
            Double tierFlatRate = (Double) getOptionalAttributeValue(tariffRateTierElement, "flat-cost", Double.class, null);
            Double tierUnitCost = (Double) getOptionalAttributeValue(tariffRateTierElement, "unit-cost", Double.class, null);
            Double tierDivisor = (Double) getOptionalAttributeValue(tariffRateTierElement, "divisor-quantity", Double.class, null);
            String tierGLCode = (String) getOptionalAttributeValue(tariffRateTierElement, "gl-code", String.class, null);

            // Created from the rate, minimum quantity, costs, divisor, description and GL code.
            // The audit fields, invoice-item flag and amount bounds are set on the result
            // afterwards.
            TariffRateTier tariffRateTier = TariffRateTier.findOrCreateTariffRateTier(inTariffRate, tierMinQty,
                                                                                      tierFlatRate, tierUnitCost, tierDivisor, tierDescription, tierGLCode);
            setOptionalDateProperty(tariffRateTierElement, "changed",
                    tariffRateTier, BillingField.TIER_CHANGED);
            setOptionalStringProperty(tariffRateTierElement, "changer",
                    tariffRateTier, BillingField.TIER_CHANGER);
            setOptionalDateProperty(tariffRateTierElement, "created",
                    tariffRateTier, BillingField.TIER_CREATED);
            setOptionalStringProperty(tariffRateTierElement, "creator",
                    tariffRateTier, BillingField.TIER_CREATOR);
            setOptionalBooleanProperty(tariffRateTierElement, "is-one-invoice-item",
                    tariffRateTier, BillingField.TIER_IS_ONE_INVOICE_ITEM);
            setOptionalDoubleProperty(tariffRateTierElement, "max-amount",
                    tariffRateTier, BillingField.TIER_MAX_AMOUNT);
            setOptionalDoubleProperty(tariffRateTierElement, "min-amount",
                    tariffRateTier, BillingField.TIER_MIN_AMOUNT);
            HibernateApi.getInstance().save(tariffRateTier);
            tariffRateTierList.add(tariffRateTier);
         }
         // Sets the tier collection on the rate; the caller already passed the rate to save before
         // this method ran.
         inTariffRate.setFieldValue(BillingField.RATE_TIERS, tariffRateTierList);
      }
   }
}
