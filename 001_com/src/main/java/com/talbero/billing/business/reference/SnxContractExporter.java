/*
 * Builds the XML for contracts, one "contract" element per entity, for the SNX export framework in
 * the base class. createScalarQuery asks for the Contract fields listed in getQueryFields, and
 * createOneEntityElement turns the current entity's values into attributes on the element. It then
 * hangs nested data under that element: addendum contracts and tariff rates, each loaded by its
 * own domain query keyed on the contract's gkey, and under each tariff rate its tiers, loaded by a
 * further query keyed on that rate's gkey. A child collection with no rows adds no wrapper
 * element.
 */
package com.talbero.billing.business.reference;

import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.model.AddendumContract;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TariffRateTier;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * This class exports one contract entity per file.
 *
 */
public class SnxContractExporter extends AbstractSnxXmlExporter implements SnxContractBase {

    /**
     * Instantiates a new SnxContractExporter object.
     */
    public SnxContractExporter() {
        // Passes null for both the mode-to-translator map and the namespace; what those nulls mean
        // is up to AbstractSnxXmlExporter.
        super(null, null);
    }

    /**
     * Forwards a caller-supplied translator map and namespace to the base class unchanged, for
     * subclasses that need them.
     */
    protected SnxContractExporter(Map inDefaultModeToTranslatorMap, Namespace inNamespace) {
        super(inDefaultModeToTranslatorMap, inNamespace);
    }

    /**
     * Creates a domain query to fetch necessary metafields (scalar fields) from the instance of
     * Contract. This query returns multiple entities.
     *
     * @return DomainQuery The query object.
     */
    @Override
    protected DomainQuery createScalarQuery() {
        // Targets the Contract entity with no predicate, so every contract is selected; any limit
        // on which contracts are exported is applied elsewhere.
        DomainQuery domainQuery = QueryUtils.createDomainQuery("Contract");
        // Every field read in createOneEntityElement is in this list, including CONTRACT_GKEY,
        // which keys the child queries. When you add an attribute there, add its field here as
        // well.
        domainQuery.addDqFields(getQueryFields());
        return domainQuery;
    }

    /**
     * Creates the JDOM container element to which all other elements
     * and data will be added.  This is called once per exported file.
     *
     * @return Element The container JDOM element
     */
    @Override
    protected Element createOneEntityElement() {
        // Attributes and children are added to this one element, and it is returned as the whole
        // entity.
        Element bilContractElement = createElement("contract");

        // The contract's key is read from the scalar query row and then used only as the filter
        // value for the addendum and tariff-rate queries; it is not written out as an attribute.
        Serializable contractGkey = (Serializable) getProperty(BillingField.CONTRACT_GKEY);

        // Generate the xml for addendum contracts
        appendAddendumContractElement(bilContractElement, contractGkey);

        // Generate the xml for tariff rate along with tariff rate tiers
        appendTariffRatesElement(bilContractElement, contractGkey);

        // JDOM keeps attributes apart from child content, so setting attributes after the children
        // are appended does not change the output. The children come out as addendum-contracts,
        // then tariff-rates. contract-id, description and contract-type use setAttributeFromField,
        // and the remaining attributes use the optional variant; how each treats a missing value
        // is defined in the base class.
        setAttributeFromField(bilContractElement, "contract-id", BillingField.CONTRACT_ID);
        setAttributeFromField(bilContractElement, "description", BillingField.CONTRACT_DESCRIPTION);
        setAttributeFromField(bilContractElement, "contract-type", BillingField.CONTRACT_TYPE);

        setOptionalAttributeFromField(bilContractElement, "notes", BillingField.CONTRACT_NOTES);
        setOptionalAttributeFromField(bilContractElement, "life-cycle-sate", BillingField.CONTRACT_LIFE_CYCLE_STATE);

        setOptionalAttributeFromField(bilContractElement, "changed", BillingField.CONTRACT_CHANGED);
        setOptionalAttributeFromField(bilContractElement, "changer", BillingField.CONTRACT_CHANGER);
        setOptionalAttributeFromField(bilContractElement, "created", BillingField.CONTRACT_CREATED);
        setOptionalAttributeFromField(bilContractElement, "creator", BillingField.CONTRACT_CREATOR);

        setOptionalAttributeFromField(bilContractElement, "flex-date-01", BillingField.CONTRACT_FLEX_DATE01);
        setOptionalAttributeFromField(bilContractElement, "flex-date-02", BillingField.CONTRACT_FLEX_DATE02);
        setOptionalAttributeFromField(bilContractElement, "flex-date-03", BillingField.CONTRACT_FLEX_DATE03);
        setOptionalAttributeFromField(bilContractElement, "flex-date-04", BillingField.CONTRACT_FLEX_DATE04);
        setOptionalAttributeFromField(bilContractElement, "flex-date-05", BillingField.CONTRACT_FLEX_DATE05);

        setOptionalAttributeFromField(bilContractElement, "flex-double-01", BillingField.CONTRACT_FLEX_DOUBLE01);
        setOptionalAttributeFromField(bilContractElement, "flex-double-02", BillingField.CONTRACT_FLEX_DOUBLE02);
        setOptionalAttributeFromField(bilContractElement, "flex-double-03", BillingField.CONTRACT_FLEX_DOUBLE03);
        setOptionalAttributeFromField(bilContractElement, "flex-double-04", BillingField.CONTRACT_FLEX_DOUBLE04);
        setOptionalAttributeFromField(bilContractElement, "flex-double-05", BillingField.CONTRACT_FLEX_DOUBLE05);

        setOptionalAttributeFromField(bilContractElement, "flex-string-01", BillingField.CONTRACT_FLEX_STRING01);
        setOptionalAttributeFromField(bilContractElement, "flex-string-02", BillingField.CONTRACT_FLEX_STRING02);
        setOptionalAttributeFromField(bilContractElement, "flex-string-03", BillingField.CONTRACT_FLEX_STRING03);
        setOptionalAttributeFromField(bilContractElement, "flex-string-04", BillingField.CONTRACT_FLEX_STRING04);
        setOptionalAttributeFromField(bilContractElement, "flex-string-05", BillingField.CONTRACT_FLEX_STRING05);

        return bilContractElement;
    }

    /**
     * Generate the XML for addendum contracts belonging to the contract
     *
     * @param inContractElement - The JDOM element for contract entity
     * @param inContractGkey - The value of the REF field to AddendumContract entity class
     */
    private void appendAddendumContractElement(Element inContractElement, Serializable inContractGkey) {

        // Selects the AddendumContract rows whose ADDCON_CONTRACT reference equals the given
        // contract key.
        DomainQuery dq = QueryUtils.createDomainQuery("AddendumContract").
                addDqPredicate(PredicateFactory.eq(BillingField.ADDCON_CONTRACT,  inContractGkey));

        // Unlike the scalar query, this returns whole entities, which is why each item is cast to
        // AddendumContract and read through its getters.
        List addendumContractList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

        // Returning here means a contract with no addendums gets no "addendum-contracts" element
        // at all, rather than an empty one.
        if (addendumContractList.isEmpty()) {
            return;
        }

        Element addendumContractsElement = createElement("addendum-contracts");
        // The wrapper is attached before it is filled. JDOM adds the element itself, so the
        // addendum elements added later in the loop still show up under the contract.
        inContractElement.addContent(addendumContractsElement);

        for (Iterator iterator = addendumContractList.iterator(); iterator.hasNext(); ) {
            // The list is raw, so each entry is cast; the query is on AddendumContract, so the
            // cast matches the entity type requested.
            AddendumContract addendumContract = (AddendumContract) iterator.next();

            Element addendumContractElement = createElement("addendum-contract");
            setAttribute(addendumContractElement, "addendum-effective-date",
                    addendumContract.getAddconEffectiveDate());

            // Navigates to the related addendum contract and writes its human-readable contract
            // ID, not its key, so the reference can be read without internal keys.
            setAttribute(addendumContractElement, "addendum-contract",
                    addendumContract.getAddconAddendum().getContractId());

            // Audit and notes values are written with plain setAttribute, unlike the contract's
            // own optional attributes.
            setAttribute(addendumContractElement, "changed", addendumContract.getAddconChanged());
            setAttribute(addendumContractElement, "changer", addendumContract.getAddconChanger());
            setAttribute(addendumContractElement, "creator", addendumContract.getAddconCreator());
            setAttribute(addendumContractElement, "created", addendumContract.getAddconCreated());
            setAttribute(addendumContractElement, "notes", addendumContract.getAddconNotes());

            // Each addendum element is complete before it is attached; its position follows the
            // order of the query result.
            addendumContractsElement.addContent(addendumContractElement);
        }
    }

    /**
     * Generate the XML for tariff rates belonging to the contract
     *
     * @param inContractElement - The JDOM element for contract entity
     * @param inContractGkey - The value of the REF field to TariffRate entity class
     */
    private void appendTariffRatesElement(Element inContractElement, Serializable inContractGkey) {

        // Selects the TariffRate rows whose RATE_CONTRACT reference equals the contract key,
        // mirroring the addendum lookup.
        DomainQuery dq = QueryUtils.createDomainQuery("TariffRate").
                addDqPredicate(PredicateFactory.eq(BillingField.RATE_CONTRACT,  inContractGkey));

        List tariffRatesList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

        // A contract with no tariff rates gets no "tariff-rates" wrapper, and so no tier queries
        // are run for it.
        if (tariffRatesList.isEmpty()) {
            return;
        }

        Element tariffRatesElement = createElement("tariff-rates");
        inContractElement.addContent(tariffRatesElement);

        // Each rate in this loop triggers one more query for its tiers. A contract with 3 rates
        // therefore costs 1 addendum query, 1 rate query and 3 tier queries, 5 child queries in
        // all.
        for (Iterator iterator = tariffRatesList.iterator(); iterator.hasNext(); ) {
            TariffRate tariffRate = (TariffRate) iterator.next();

            Element tariffRateElement = createElement("tariff-rate");

            setAttribute(tariffRateElement, "rate-amount", tariffRate.getRateAmount());
            setAttribute(tariffRateElement, "changed", tariffRate.getRateChanged());
            setAttribute(tariffRateElement, "changer", tariffRate.getRateChanger());
            setAttribute(tariffRateElement, "created", tariffRate.getRateCreated());
            setAttribute(tariffRateElement, "creator", tariffRate.getRateCreator());
            // Currency is written as its currency ID, taken from the related currency entity, not
            // as a key.
            setAttribute(tariffRateElement, "rate-currency", tariffRate.getRateCurrency().getCurrencyId());
            setAttribute(tariffRateElement, "customer-tariff-id", tariffRate.getRateCustomerTariffId());
            setAttribute(tariffRateElement, "custom-rate-extn-name", tariffRate.getRateCustomRateExtensionName());
            setAttribute(tariffRateElement, "description", tariffRate.getRateDescription());
            setAttribute(tariffRateElement, "effective-date", tariffRate.getRateEffectiveDate());

            setAttribute(tariffRateElement, "flex-date-01", tariffRate.getRateFlexDate01());
            setAttribute(tariffRateElement, "flex-date-02", tariffRate.getRateFlexDate02());
            setAttribute(tariffRateElement, "flex-date-03", tariffRate.getRateFlexDate03());
            setAttribute(tariffRateElement, "flex-date-04", tariffRate.getRateFlexDate04());
            setAttribute(tariffRateElement, "flex-date-05", tariffRate.getRateFlexDate05());

            setAttribute(tariffRateElement, "flex-double-01", tariffRate.getRateFlexDouble01());
            setAttribute(tariffRateElement, "flex-double-02", tariffRate.getRateFlexDouble02());
            setAttribute(tariffRateElement, "flex-double-03", tariffRate.getRateFlexDouble03());
            setAttribute(tariffRateElement, "flex-double-04", tariffRate.getRateFlexDouble04());
            setAttribute(tariffRateElement, "flex-double-05", tariffRate.getRateFlexDouble05());


            setAttribute(tariffRateElement, "flex-string-01", tariffRate.getRateFlexString01());
            setAttribute(tariffRateElement, "flex-string-02", tariffRate.getRateFlexString02());
            setAttribute(tariffRateElement, "flex-string-03", tariffRate.getRateFlexString03());
            setAttribute(tariffRateElement, "flex-string-04", tariffRate.getRateFlexString04());
            setAttribute(tariffRateElement, "flex-string-05", tariffRate.getRateFlexString05());

            setAttribute(tariffRateElement, "gl-code", tariffRate.getRateGlCode());
            // Flags and amounts are passed as the getter returns them; the base class's
            // setAttribute decides how each value is formatted.
            setAttribute(tariffRateElement, "is-flat-rate", tariffRate.getRateIsFlatRate());
            setAttribute(tariffRateElement, "max-amount", tariffRate.getRateMaxAmount());
            setAttribute(tariffRateElement, "min-amount", tariffRate.getRateMinAmount());
            // As with currency, the related tariff is written by its tariff ID.
            setAttribute(tariffRateElement, "tariff", tariffRate.getRateTariff().getTariffId());
            setAttribute(tariffRateElement, "rate-type", tariffRate.getRateType());

            // Generate the xml for tariff rate tiers
            appendTieredRateElement(tariffRateElement, tariffRate.getRateGkey());

            // The rate element is attached after its tiers have been appended; attaching it
            // earlier would give the same tree.
            tariffRatesElement.addContent(tariffRateElement);
        }
    }

    /**
     * Generate the XML for tariff rate tiers belonging to the tariff rate
     *
     * @param inTariffRateElement - The JDOM element for tariff rate entity
     * @param inTariffRateGkey - The value of the REF field to TariffRateTier entity class
     */
    private void appendTieredRateElement(Element inTariffRateElement, Serializable inTariffRateGkey) {

        // Selects the TariffRateTier rows whose TIER_TARIFF_RATE reference equals the rate key
        // passed from appendTariffRatesElement.
        DomainQuery dq = QueryUtils.createDomainQuery("TariffRateTier").
                addDqPredicate(PredicateFactory.eq(BillingField.TIER_TARIFF_RATE,  inTariffRateGkey));

        List tariffRateTierList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

        // A rate without tiers gets no "tariff-rate-tiers" wrapper.
        if (tariffRateTierList.isEmpty()) {
            return;
        }

        Element tariffRateTiersElement = createElement("tariff-rate-tiers");
        // Tiers go inside the tariff-rate element, so each rate carries only its own tiers.
        inTariffRateElement.addContent(tariffRateTiersElement);

        for (Iterator iterator = tariffRateTierList.iterator(); iterator.hasNext(); ) {
            TariffRateTier tariffRateTier = (TariffRateTier) iterator.next();

            Element tariffRateTierElement = createElement("tariff-rate-tier");

            // Some attribute names differ from the getters: unit-cost comes from
            // getTierAmountPerUnit, flat-cost from getTierFlatRateAmount, and divisor-quantity
            // from getTierQtyDivisor. Keep these names as they are if you change the getters, so
            // the output stays the same.
            setAttribute(tariffRateTierElement, "unit-cost", tariffRateTier.getTierAmountPerUnit());
            setAttribute(tariffRateTierElement, "changed", tariffRateTier.getTierChanged());
            setAttribute(tariffRateTierElement, "changer", tariffRateTier.getTierChanger());
            setAttribute(tariffRateTierElement, "created", tariffRateTier.getTierCreated());
            setAttribute(tariffRateTierElement, "creator", tariffRateTier.getTierCreator());
            setAttribute(tariffRateTierElement, "description", tariffRateTier.getTierDescription());
            setAttribute(tariffRateTierElement, "flat-cost", tariffRateTier.getTierFlatRateAmount());
            setAttribute(tariffRateTierElement, "gl-code", tariffRateTier.getTierGlCode());

            setAttribute(tariffRateTierElement, "is-one-invoice-item", tariffRateTier.getTierIsOneInvoiceItem());
            setAttribute(tariffRateTierElement, "max-amount", tariffRateTier.getTierMaxAmount());
            setAttribute(tariffRateTierElement, "min-amount", tariffRateTier.getTierMinAmount());
            setAttribute(tariffRateTierElement, "min-quantity", tariffRateTier.getTierMinQuantity());
            setAttribute(tariffRateTierElement, "divisor-quantity", tariffRateTier.getTierQtyDivisor());

            // Tier elements are appended in the order the query returns them.
            tariffRateTiersElement.addContent(tariffRateTierElement);
        }
    }

    /**
     * List of the contract Metafields that are queried from the entity and will be written to
     * the xml file.
     * @return metafield id list
     */
    private MetafieldIdList getQueryFields() {
        // Builds a fresh list on each call. Besides the fields read as attributes and the gkey, it
        // also requests CONTRACT_ADDENDUMS, CONTRACT_COMPLEX and CONTRACT_TARIFF_RATES, which
        // createOneEntityElement does not read.
        return new MetafieldIdList(
                BillingField.CONTRACT_ADDENDUMS,
                BillingField.CONTRACT_CHANGED,
                BillingField.CONTRACT_CHANGER,
                BillingField.CONTRACT_COMPLEX,
                BillingField.CONTRACT_CREATED,
                BillingField.CONTRACT_CREATOR,
                BillingField.CONTRACT_DESCRIPTION,
                BillingField.CONTRACT_FLEX_DATE01,
                BillingField.CONTRACT_FLEX_DATE02,
                BillingField.CONTRACT_FLEX_DATE03,
                BillingField.CONTRACT_FLEX_DATE04,
                BillingField.CONTRACT_FLEX_DATE05,
                BillingField.CONTRACT_FLEX_DOUBLE01,
                BillingField.CONTRACT_FLEX_DOUBLE02,
                BillingField.CONTRACT_FLEX_DOUBLE03,
                BillingField.CONTRACT_FLEX_DOUBLE04,
                BillingField.CONTRACT_FLEX_DOUBLE05,
                BillingField.CONTRACT_FLEX_STRING01,
                BillingField.CONTRACT_FLEX_STRING02,
                BillingField.CONTRACT_FLEX_STRING03,
                BillingField.CONTRACT_FLEX_STRING04,
                BillingField.CONTRACT_FLEX_STRING05,
                BillingField.CONTRACT_GKEY,
                BillingField.CONTRACT_ID,
                BillingField.CONTRACT_LIFE_CYCLE_STATE,
                BillingField.CONTRACT_NOTES,
                BillingField.CONTRACT_TARIFF_RATES,
                BillingField.CONTRACT_TYPE);

    }
}
