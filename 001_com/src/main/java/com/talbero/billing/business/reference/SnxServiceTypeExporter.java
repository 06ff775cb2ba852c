/*
 * Builds one SNX XML element per service type, as an exporter based on AbstractSnxXmlExporter:
 * createScalarQuery supplies a ServiceType query over a fixed field list, and
 * createOneEntityElement turns the current row's properties into a service-type element. For each
 * row the service type is looked up again by its id to reach its related sets: tariffs come first,
 * then tariff rules. Tariffs carry flex fields, nested included tariffs and taxes with their
 * rates, written through a chain of private helpers that each add their result to the element they
 * are given. A null or empty set adds no wrapper element at all.
 */
package com.talbero.billing.business.reference;

import com.talbero.argo.business.model.EntityMappingPredicate;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.model.ServiceTariffRule;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffIncludedTariff;
import com.talbero.billing.business.model.TariffTax;
import com.talbero.billing.business.model.TaxRate;
import com.talbero.billing.business.model.TaxType;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * The model getters return raw Sets, so each element is cast from Object while iterating.
 */
@SuppressWarnings("unchecked")
public class SnxServiceTypeExporter extends AbstractSnxXmlExporter implements SnxServiceTypeBase{
    /**
     * Hands neither a translation map nor a namespace to the base class.
     */
    public SnxServiceTypeExporter() {
        super(null, null);
    }

    /**
     * Lets subclasses supply translations and a namespace, which are passed straight to the base
     * class.
     */
    protected SnxServiceTypeExporter(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    /**
     * Every field id read through getProperty in createOneEntityElement and the append helpers is
     * in this list.
     */
    @Override
    protected DomainQuery createScalarQuery() {
        MetafieldIdList fields = getQueryFields();
        return QueryUtils.createDomainQuery("ServiceType").addDqFields(fields);
    }

    /**
     * Builds a new list on each call, so callers do not share one instance.
     */
    private MetafieldIdList getQueryFields(){
        return new MetafieldIdList(BillingField.SRVCTYPE_ID,
                                   BillingField.SRVCTYPE_DESCRIPTION,
                                   BillingField.SRVCTYPE_APPLIES_TO,
                                   BillingField.SRVCTYPE_COMPLEX,
                                   BillingField.SRVCTYPE_USE_TIERED_FIELD_AS_QUANTITY,
                                   BillingField.SRVCTYPE_PREDICATE_METAFIELD);
    }

    /**
     * Attributes are set from the current row. Children are added in call order, so the tariffs
     * element always comes before tariff-rules.
     */
    @Override
    protected Element createOneEntityElement() {
        Element element = createElement("service-type");
        // The same id is read again by appendTariffs and appendTariffRules to reload the
        // ServiceType entity.
        setAttribute(element, "id", this.getProperty(BillingField.SRVCTYPE_ID));
        setAttribute(element, "description", this.getProperty(BillingField.SRVCTYPE_DESCRIPTION));
        setAttribute(element, "applies-to", this.getProperty(BillingField.SRVCTYPE_APPLIES_TO));
        setAttribute(element, "is-use-tiered-field-as-quantity", this.getProperty(BillingField.SRVCTYPE_USE_TIERED_FIELD_AS_QUANTITY));
        setAttribute(element, "predicate-metafield", this.getProperty(BillingField.SRVCTYPE_PREDICATE_METAFIELD));
        appendTariffs(element);
        appendTariffRules(element);
        return element;
    }

    /**
     * Reloads the service type by the current row's id and writes one tariff-rule per rule. Each
     * carries its effective date and a child that the rule's EntityMappingPredicate builds through
     * toSnxElement with the name "rule".
     */
    private void appendTariffRules(Element inOutElement) {
        String srvcTypeId = (String) this.getProperty(BillingField.SRVCTYPE_ID);
        ServiceType srvcType = ServiceType.findServiceType(srvcTypeId);
        Set tariffRules = srvcType.getSrvctypeTariffRules();
        // With no rules, the method returns before the tariff-rules wrapper is created, so no
        // empty element is emitted.
        if(tariffRules == null || tariffRules.isEmpty()){
            return;
        }
        Iterator iterator = tariffRules.iterator();
        Element ruleElements = createElement("tariff-rules");
        while(iterator.hasNext()){
            ServiceTariffRule tariffRule = (ServiceTariffRule)iterator.next();
            Element ruleElement = createElement("tariff-rule");
            setAttribute(ruleElement, "effective-date", tariffRule.getSrvctarEffectiveDate());
            EntityMappingPredicate mappingPredicate = tariffRule.getSrvctarTariffRules();
            Element predicatesElement = mappingPredicate.toSnxElement("rule");
            ruleElement.addContent(predicatesElement);
            ruleElements.addContent(ruleElement);
        }
        // The wrapper is attached only after all rules are in it.
        inOutElement.addContent(ruleElements);
    }

    /**
     * Reloads the service type by id and writes each of its tariffs into one tariffs wrapper
     * through appendTariff.
     */
    private void appendTariffs(Element inOutElement) {
        String srvcTypeId = (String) this.getProperty(BillingField.SRVCTYPE_ID);
        ServiceType srvcType = ServiceType.findServiceType(srvcTypeId);
        Set tariffs = srvcType.getSrvctypeTariffs();
        // A null or empty tariff set leaves the service-type element without a tariffs child.
        if(tariffs == null || tariffs.isEmpty()){
            return;
        }
        Iterator iterator = tariffs.iterator();
        Element tariffElements = createElement("tariffs");
        while(iterator.hasNext()){
            Tariff tariff = (Tariff)iterator.next();
            appendTariff(tariff, tariffElements);
        }
        inOutElement.addContent(tariffElements);
    }
    /**
     * Writes one tariff element into the given parent. Included tariffs go through this same
     * method, so each included tariff gets its own flex fields, taxes and further
     * included-tariffs; nesting depth follows the include chain. Children appear in this order:
     * included-tariffs, then taxes.
     */
    private void appendTariff(Tariff inTariff, Element inOutTariffElements) {
        Element tariffElement = createElement("tariff");
        setAttribute(tariffElement,"id",                            inTariff.getTariffId());
        setAttribute(tariffElement,"description",                   inTariff.getTariffDescription());
        setAttribute(tariffElement,"long-description",              inTariff.getTariffLongDescription());
        setAttribute(tariffElement,"gl-code",                       inTariff.getTariffGlCode());
        setAttribute(tariffElement,"is-add-invoice-item-if-zero",   inTariff.getTariffAddInvoiceItemIfZero());
        setAttribute(tariffElement, "notes", inTariff.getTariffNotes());
        appendTariffFlexFields(inTariff, tariffElement);
        Set includedTariffs = inTariff.getTariffIncludedTariffs();
        // The included-tariffs wrapper is added only when the set holds at least one entry.
        if (null != includedTariffs && !includedTariffs.isEmpty()) {
            Iterator iterator = includedTariffs.iterator();
            Element inclTariffsElement = createElement("included-tariffs");
            while (iterator.hasNext()) {
                TariffIncludedTariff includedTariff = (TariffIncludedTariff) iterator.next();
                // The included entry is a link object; its target tariff is what gets written.
                Tariff tariff = includedTariff.getTartarTariff();
                appendTariff(tariff, inclTariffsElement);
            }
            tariffElement.addContent(inclTariffsElement);
        }
        appendTariffTaxes(inTariff, tariffElement);
        // The tariff is attached to its parent only after its whole subtree is built.
        inOutTariffElements.addContent(tariffElement);
    }

    /**
     * Writes five string, five double and five date flex fields through setOptionalAttribute,
     * unlike the main tariff attributes, which use setAttribute.
     */
    private void appendTariffFlexFields(Tariff inTariff, Element inTariffElement) {
        setOptionalAttribute(inTariffElement,"flex-string-01",   inTariff.getTariffFlexString01());
        setOptionalAttribute(inTariffElement,"flex-string-02",   inTariff.getTariffFlexString02());
        setOptionalAttribute(inTariffElement,"flex-string-03",   inTariff.getTariffFlexString03());
        setOptionalAttribute(inTariffElement,"flex-string-04",   inTariff.getTariffFlexString04());
        setOptionalAttribute(inTariffElement,"flex-string-05",   inTariff.getTariffFlexString05());

        setOptionalAttribute(inTariffElement,"flex-double-01",   inTariff.getTariffFlexDouble01());
        setOptionalAttribute(inTariffElement,"flex-double-02",   inTariff.getTariffFlexDouble02());
        setOptionalAttribute(inTariffElement,"flex-double-03",   inTariff.getTariffFlexDouble03());
        setOptionalAttribute(inTariffElement,"flex-double-04",   inTariff.getTariffFlexDouble04());
        setOptionalAttribute(inTariffElement,"flex-double-05",   inTariff.getTariffFlexDouble05());

        setOptionalAttribute(inTariffElement,"flex-date-01",     inTariff.getTariffFlexDate01());
        setOptionalAttribute(inTariffElement,"flex-date-02",     inTariff.getTariffFlexDate02());
        setOptionalAttribute(inTariffElement,"flex-date-03",     inTariff.getTariffFlexDate03());
        setOptionalAttribute(inTariffElement,"flex-date-04",     inTariff.getTariffFlexDate04());
        setOptionalAttribute(inTariffElement,"flex-date-05",     inTariff.getTariffFlexDate05());
    }

    /**
     * Each TariffTax link is resolved to its TaxType, and the tax's id, description and rates are
     * written under the tariff. A tax type linked to several tariffs is written again under each
     * of them.
     */
    private void appendTariffTaxes(Tariff inTariff, Element inTariffElement) {
        Set tariffTaxTypes = inTariff.getTariffTaxTypes();
        // With no tax links, the tariff element gets no taxes child.
        if(null != tariffTaxTypes && !tariffTaxTypes.isEmpty()){
            Iterator iterator = tariffTaxTypes.iterator();
            Element taxElements = createElement("taxes");
            while(iterator.hasNext()){
                TariffTax tariffTax = (TariffTax)iterator.next();
                TaxType taxType = tariffTax.getTartaxTaxType();
                Element taxElement = createElement("tax");
                setAttribute(taxElement, "id", taxType.getTaxId());
                setAttribute(taxElement, "description", taxType.getTaxDescription());
                appendTaxRates(taxType, taxElement);
                taxElements.addContent(taxElement);
            }
            inTariffElement.addContent(taxElements);
        }
    }

    /**
     * Writes every rate of the tax type with its effective date, rate and notes. Rates are written
     * in the set's iteration order, not sorted by date here.
     */
    private void appendTaxRates(TaxType inTaxType, Element inTaxElement) {
        Set rates = inTaxType.getTaxRates();
        // A null or empty rate set adds no tax-rates wrapper to the tax element.
        if(null != rates && !rates.isEmpty()){
            Iterator iterator = rates.iterator();
            Element rateElements = createElement("tax-rates");
            while(iterator.hasNext()){
                TaxRate rate = (TaxRate)iterator.next();
                Element rateElement = createElement("tax-rate");
                setAttribute(rateElement, "effective-date", rate.getTaxrateEffectiveDate());
                setAttribute(rateElement, "rate", rate.getTaxrateRate());
                setAttribute(rateElement, "notes", rate.getTaxrateNotes());
                rateElements.addContent(rateElement);
            }
            inTaxElement.addContent(rateElements);
        }
    }
}
