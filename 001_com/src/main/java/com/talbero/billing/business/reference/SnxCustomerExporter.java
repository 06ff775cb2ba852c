/*
 * Builds one "customer" XML element per customer for the SNX export, by overriding the query and
 * element hooks of AbstractSnxXmlExporter. createScalarQuery asks for the Customer fields listed
 * in getQueryFields, and createOneEntityElement reads those values back through getProperty. It
 * also loads the full Customer entity by id and role, to reach the contact details and the related
 * collections. Optional values become attributes only when they are non-null. The children are
 * added in a fixed order: contact-info, customer-contracts, customer-invoice-type, then
 * currency-exchange-rule when the customer has exchange rules.
 */
package com.talbero.billing.business.reference;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.model.EntityMappingPredicate;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.argo.business.snx.SnxBusinessUnitBase;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.CreditStatusEnum;
import com.talbero.billing.business.atoms.DueDateRuleEnum;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.CustomerInvoiceType;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.reference.business.locale.RefCountry;
import com.talbero.reference.business.locale.RefState;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.Nullable;

/**
 *  Generate specific Xml for Customer (including Contracts and associated Currency Exchange Rules).
 *
 */
public class SnxCustomerExporter  extends AbstractSnxXmlExporter
        implements SnxBusinessUnitBase, SnxCustomerBase {
	
    /**
     * No-argument constructor.
     */
    public SnxCustomerExporter() {
        // Passing null for both arguments means no property-to-XML translations and no custom
        // namespace, which the protected constructor documents as allowed.
        this(null, null);
    }
	
    /**
     * Create an instance of this exporter using the given properties.
     *
     * @param inTranslations A map containing elements which map a domain object property like "gkeyStr" to an XML
     *                       element or attribute. Possibly null.
     * @param inNamespace    The {@link Namespace} object to be used to create custom namespaced XML elements when those
     *                       translations might require it. Possibly null.
     */
    protected SnxCustomerExporter(@Nullable Map inTranslations, @Nullable Namespace inNamespace) {
        // Translations and namespace are kept by the base exporter; this class only adds
        // customer-specific element building on top of them.
        super(inTranslations, inNamespace);
    }

    @Override
    protected DomainQuery createScalarQuery() {
        // The query targets the "Customer" entity, and its field list is built fresh on each call
        // by getQueryFields.
        final DomainQuery domainQuery = QueryUtils.createDomainQuery("Customer");
        domainQuery.addDqFields(getQueryFields());
        return domainQuery;
    }

    @Override
    protected Element createOneEntityElement() {
        // Element names and attribute names written here form the customer schema of the export,
        // so renaming any of them changes the produced XML.
        Element element = createElement("customer");
        // The scalar query supplies only plain field values. So the entity is looked up from the
        // row's id and role to reach the contact info and the contract, invoice-type and
        // exchange-rule collections used below.
        String customerId = (String) getProperty(BillingField.CUST_ID);
        BizRoleEnum roleEnum = (BizRoleEnum) getProperty(BillingField.CUST_ROLE);
        Customer customer = Customer.findCustomer(customerId, roleEnum);
        // id and name are always written, whether or not their values are present, unlike the
        // optional attributes further down.
        setAttribute(element,"id",getProperty(BillingField.CUST_ID));
        setAttribute(element,"name",getProperty(BillingField.CUST_NAME));
        // Role is cast and read with getName with no null check, so every exported row needs a
        // role; the optional fields below are guarded instead.
        setAttribute(element,"role",((BizRoleEnum)getProperty(BillingField.CUST_ROLE)).getName());

        // append contact info under customer element
        appendContactInfo(element, customer);

        // From here on each optional field becomes an attribute only when its value is non-null,
        // so absent data leaves the attribute out rather than writing an empty one.
        Object taxId = getProperty(BillingField.CUST_TAX_ID);
        if (taxId != null) {
            setAttribute(element,"tax-id", taxId);
        }
        Object bic = getProperty(BillingField.CUST_BIC);
        if (bic != null) {
            setAttribute(element,"bic", bic);
        }
        Object scac = getProperty(BillingField.CUST_SCAC);
        if (scac != null) {
            setAttribute(element,"scac", scac);
        }
        // Enum-valued fields are written by name through getName, not as the enum object.
        CreditStatusEnum creditStatus = (CreditStatusEnum) getProperty(BillingField.CUST_CREDIT_STATUS);
        if (creditStatus != null) {
            setAttribute(element,"credit-status", creditStatus.getName());
        }
        // The query returns the tax group as a Serializable key; hydrate turns it into the entity
        // so that its readable taxgrpId is exported instead of the raw key, and the attribute is
        // skipped when hydrate yields null.
        TaxGroup taxGroup = TaxGroup.hydrate((Serializable) getProperty(BillingField.CUST_TAX_GROUP));
        if (taxGroup != null) {
            setAttribute(element,"tax-group", taxGroup.getTaxgrpId());
        }
        // As with the tax group, the preferred currency key is hydrated so that its currency id,
        // not the key, goes into the "currency" attribute.
        Currency currency = Currency.hydrate((Serializable) getProperty(BillingField.CUST_PREFERRED_CURRENCY));
        if (currency != null) {
            setAttribute(element,"currency", currency.getCurrencyId());
        }
        Object notes = getProperty(BillingField.CUST_NOTES);
        if (notes != null) {
            setAttribute(element,"notes", notes);
        }
        Object debitCode = getProperty(BillingField.CUST_DEBIT_CODE);
        if (debitCode != null) {
            setAttribute(element,"debit-code", debitCode);
        }
        // The due-date rule and its value are separate attributes, each written independently, so
        // either can appear without the other.
        DueDateRuleEnum dueDate = (DueDateRuleEnum) getProperty(BillingField.CUST_DUE_DATE_RULE);
        if (dueDate != null) {
            setAttribute(element,"due-date-rule", dueDate.getName());
        }
        Object dueDateVal = getProperty(BillingField.CUST_DUE_DATE_VALUE);
        if (dueDateVal != null) {
            setAttribute(element,"due-date-value", dueDateVal);
        }

        //Flex fields
        Object flexStr01 = getProperty(BillingField.CUST_FLEX_STRING01);
        // Fifteen flex values follow, five strings, five dates and five doubles, each written as
        // its raw property object only when non-null; the dates here are not formatted locally the
        // way contract effective dates are.
        if (flexStr01 != null) {
            setAttribute(element,"flex-string01", flexStr01);
        }
        Object flexStr02 = getProperty(BillingField.CUST_FLEX_STRING02);
        if (flexStr02 != null) {
            setAttribute(element,"flex-string02", flexStr02);
        }
        Object flexStr03 = getProperty(BillingField.CUST_FLEX_STRING03);
        if (flexStr03 != null) {
            setAttribute(element,"flex-string03", flexStr03);
        }
        Object flexStr04 = getProperty(BillingField.CUST_FLEX_STRING04);
        if (flexStr04 != null) {
            setAttribute(element,"flex-string04", flexStr04);
        }
        Object flexStr05 = getProperty(BillingField.CUST_FLEX_STRING05);
        if (flexStr05 != null) {
            setAttribute(element,"flex-string05", flexStr05);
        }
        Object flexDate01 = getProperty(BillingField.CUST_FLEX_DATE01);
        if (flexDate01 != null) {
            setAttribute(element,"flex-date01", flexDate01);
        }
        Object flexDate02 = getProperty(BillingField.CUST_FLEX_DATE02);
        if (flexDate02 != null) {
            setAttribute(element,"flex-date02", flexDate02);
        }
        Object flexDate03 = getProperty(BillingField.CUST_FLEX_DATE03);
        if (flexDate03 != null) {
            setAttribute(element,"flex-date03", flexDate03);
        }
        Object flexDate04 = getProperty(BillingField.CUST_FLEX_DATE04);
        if (flexDate04 != null) {
            setAttribute(element,"flex-date04", flexDate04);
        }
        Object flexDate05 = getProperty(BillingField.CUST_FLEX_DATE05);
        if (flexDate05 != null) {
            setAttribute(element,"flex-date05", flexDate05);
        }
        Object flexDouble01 = getProperty(BillingField.CUST_FLEX_DOUBLE01);
        if (flexDouble01 != null) {
            setAttribute(element,"flex-double01", flexDouble01);
        }
        Object flexDouble02 = getProperty(BillingField.CUST_FLEX_DOUBLE02);
        if (flexDouble02 != null) {
            setAttribute(element,"flex-double02", flexDouble02);
        }
        Object flexDouble03 = getProperty(BillingField.CUST_FLEX_DOUBLE03);
        if (flexDouble03 != null) {
            setAttribute(element,"flex-double03", flexDouble03);
        }
        Object flexDouble04 = getProperty(BillingField.CUST_FLEX_DOUBLE04);
        if (flexDouble04 != null) {
            setAttribute(element,"flex-double04", flexDouble04);
        }
        Object flexDouble05 = getProperty(BillingField.CUST_FLEX_DOUBLE05);
        if (flexDouble05 != null) {
            setAttribute(element,"flex-double05", flexDouble05);
        }
        // The customer collections are appended after all attributes, so contracts come before
        // invoice types and exchange rules in the output; the customer lookup above must have
        // found an entity for these calls.
        appendContracts(element, customer.getCustContracts());
        appendInvoiceType(element, customer.getCustInvoiceTypes());
        appendCurrencyExchangeRule(element, customer.getCurrencyExchangeRules());
        return element;
    }

    /**
     * Append contact info under the Customer Element.
     *
     *
     * @param element - Customer Element
     * @param customer - Customer whose contact info is appended.
     */
    private void appendContactInfo(Element element, Customer customer) {
        // The contact-info child is always added to the customer element, even when every value
        // below is null and it carries no attributes.
        Element customerContactInfo = createElement("contact-info");
        // Most contact values come from the loaded Customer entity, not from the query row, and
        // each is set only when non-null.
        if (customer.getCustMailCode() != null) {
            customerContactInfo.setAttribute("postal-code", customer.getCustMailCode());
        }
        if (customer.getCustContacttName() != null) {
            customerContactInfo.setAttribute("name", customer.getCustContacttName());
        }
        if (customer.getCustAddressLine1() != null) {
            customerContactInfo.setAttribute("address-line-1", customer.getCustAddressLine1());
        }
        if (customer.getCustAddressLine2() != null) {
            customerContactInfo.setAttribute("address-line-2", customer.getCustAddressLine2());
        }
        if (customer.getCustAddressLine3() != null) {
            customerContactInfo.setAttribute("address-line-3", customer.getCustAddressLine3());
        }
        // Country is resolved from the query row's country value through RefCountry.findCountry,
        // and its country code is exported; no match means no "country" attribute.
        RefCountry country = RefCountry.findCountry((String) getProperty(BillingField.CUST_COUNTRY));
        if (country != null) {
            customerContactInfo.setAttribute("country", country.getCntryCode());
        }
        // State is loaded through HibernateApi by the key held in the query row, and its state
        // code is exported when the load returns an entity.
        RefState state = HibernateApi.getInstance().load(RefState.class,(Serializable) getProperty(BillingField.CUST_STATE));
        if (state != null) {
            customerContactInfo.setAttribute("state",state.getStateCode());
        }
        if (customer.getCustCity() != null) {
            customerContactInfo.setAttribute("city", customer.getCustCity());
        }
        if (customer.getCustTel() != null) {
            customerContactInfo.setAttribute("telephone", customer.getCustTel());
        }
        if (customer.getCustFax() != null) {
            customerContactInfo.setAttribute("fax", customer.getCustFax());
        }
        if (customer.getCustEmailAddress() != null) {
            customerContactInfo.setAttribute("email", customer.getCustEmailAddress());
        }
        if (customer.getCustWebSiteURL() != null) {
            customerContactInfo.setAttribute("web-site", customer.getCustWebSiteURL());
        }
        if (customer.getCustSms() != null) {
            customerContactInfo.setAttribute("sms", customer.getCustSms());
        }
        // contact-info is attached before the contracts and invoice types, so it is the first
        // child of the customer element.
        element.addContent(customerContactInfo);
    }
	
    /**
     * Add all contracts related to the customer.
     *
     * @param inCustomerContracts -  The contracts of the customer.
     * @param inElement      -  The element to append the collection to.
     */
    private void appendContracts(Element inElement, Set<CustomerContract> inCustomerContracts ) {
        // The "customer-contracts" wrapper is always appended, so a customer with no contracts
        // still gets an empty wrapper element.
        Element customerContractElements = createElement("customer-contracts");
        // One formatter serves the whole loop and uses the JVM default time zone; HH is the
        // 24-hour clock, so 9:05:03 in the evening is written as "21:05:03".
        SimpleDateFormat formattedDate = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");

        for(CustomerContract customerContract : inCustomerContracts) {
            Element customerContractElement = createElement("customer-contract");
            // Effective date and base contract are written with no null checks, so each contract
            // must have both; the remaining contract attributes are optional.
            customerContractElement.setAttribute("effective-date", formattedDate.format(customerContract.getCusconEffectiveDate()).toString());
            customerContractElement.setAttribute("base-contract", customerContract.getCusconBaseContract().getContractId());
            // The addendum is another contract linked to this one, and it is exported by its
            // contract id in the same way as the base contract.
            if (customerContract.getCusconCustomerContract() != null) {
                customerContractElement.setAttribute("contract-addendum", customerContract.getCusconCustomerContract().getContractId());
            }
            if(customerContract.getCusconVolumeDiscountType() != null) {
                customerContractElement.setAttribute("volume-count-rule", customerContract.getCusconVolumeDiscountType().getVolmtypeId());
            }
            if (customerContract.getCusconFacility() != null) {
                // The facility is exported by its getId value, while the other related objects are
                // exported by their own id properties.
                customerContractElement.setAttribute("facility", customerContract.getCusconFacility().getId());
            }
            if (customerContract.getCusconNotes() != null) {
                customerContractElement.setAttribute("notes", customerContract.getCusconNotes());
            }
            // Contracts are appended in the iteration order of the set the customer returns.
            customerContractElements.addContent(customerContractElement);
        }
        inElement.addContent(customerContractElements);
    }

    /**
     * Append all the Customer Invoice Type.
     *
     * @param inElement          -  The element to append the collection to.
     * @param inInvoiceTypes     -  The Invoice collection.
     */
    private void appendInvoiceType(Element inElement, Set<CustomerInvoiceType> inInvoiceTypes ) {
        // The wrapper is named "customer-invoice-type" and its children "invoice-type"; it is
        // appended even when the set is empty.
        Element invoiceTypeElements = createElement("customer-invoice-type");
        for(CustomerInvoiceType customerInvoiceType : inInvoiceTypes) {
            Element invoiceTypeElement = createElement("invoice-type");
            // Invoice class and invoice type are required for each entry, because they are read
            // without a null check; category and freight kind are added only when present.
            invoiceTypeElement.setAttribute("invoice-class", customerInvoiceType.getCustinvtypClass().getName());
            invoiceTypeElement.setAttribute("invoice-type-id", customerInvoiceType.getCustinvtypInvoiceType().getInvtypeId());
            if (customerInvoiceType.getCustinvtypCategory() != null) {
                invoiceTypeElement.setAttribute("category", customerInvoiceType.getCustinvtypCategory().getName());
            }
            if (customerInvoiceType.getCustinvtypFreightKind() != null) {
                invoiceTypeElement.setAttribute("freight-kind", customerInvoiceType.getCustinvtypFreightKind().getName());
            }
            invoiceTypeElements.addContent(invoiceTypeElement);
           }
        // Invoice types follow contracts under the customer element because createOneEntityElement
        // calls this method after appendContracts.
        inElement.addContent(invoiceTypeElements);
    }

    /**
     * Append Currency Exchange Rules
     *
     * @param inElement  - customer Element.
     * @param inCurrencyExchangeRules - Rules Collection.
     */
    private void appendCurrencyExchangeRule(Element inElement, EntityMappingPredicate  inCurrencyExchangeRules ) {
        // Unlike contracts and invoice types, no wrapper is produced when there are no rules; the
        // rules object builds its own element named "currency-exchange-rule".
        if(inCurrencyExchangeRules != null) {
            inElement.addContent(inCurrencyExchangeRules.toSnxElement("currency-exchange-rule"));
        }
    }

    /**
     * Returns the fields that are used to build the DomainQuery.
     *
     * @return a new collection of fields to build the DomainQuery
     */
    private MetafieldIdList getQueryFields() {
        // Every field that createOneEntityElement and appendContactInfo read through getProperty
        // appears in this list, so a new attribute read that way needs its field added here too.
        // Some listed fields, such as the address lines and telephone, are read from the loaded
        // Customer entity instead.
        return new MetafieldIdList(
                 BillingField.CUST_ID,
                 BillingField.CUST_NAME,
                 BillingField.CUST_ROLE,
                 BillingField.CUST_TAX_ID,
                 BillingField.CUST_CONTACTT_NAME,
                 BillingField.CUST_ADDRESS_LINE1,
                 BillingField.CUST_ADDRESS_LINE2,
                 BillingField.CUST_ADDRESS_LINE3,
                 BillingField.CUST_CITY,
                 BillingField.CUST_STATE,
                 BillingField.CUST_COUNTRY,
                 BillingField.CUST_TEL,
                 BillingField.CUST_FAX,
                 BillingField.CUST_SMS,
                 BillingField.CUST_EMAIL_ADDRESS,
                 BillingField.CUST_WEB_SITE_U_R_L,
                 BillingField.CUST_BIC,
                 BillingField.CUST_SCAC,
                 BillingField.CUST_CREDIT_STATUS,
                 BillingField.CUST_MAIL_CODE,
                 BillingField.CUST_TAX_GROUP,
                 BillingField.CUST_PREFERRED_CURRENCY,
                 BillingField.CUST_NOTES,
                 BillingField.CUST_DEBIT_CODE,
                 BillingField.CUST_DUE_DATE_RULE,
                 BillingField.CUST_DUE_DATE_VALUE,
                 BillingField.CUST_FLEX_STRING01,
                 BillingField.CUST_FLEX_STRING02,
                 BillingField.CUST_FLEX_STRING03,
                 BillingField.CUST_FLEX_STRING04,
                 BillingField.CUST_FLEX_STRING05,
                 BillingField.CUST_FLEX_DATE01,
                 BillingField.CUST_FLEX_DATE02,
                 BillingField.CUST_FLEX_DATE03,
                 BillingField.CUST_FLEX_DATE04,
                 BillingField.CUST_FLEX_DATE05,
                 BillingField.CUST_FLEX_DOUBLE01,
                 BillingField.CUST_FLEX_DOUBLE02,
                 BillingField.CUST_FLEX_DOUBLE03,
                 BillingField.CUST_FLEX_DOUBLE04,
                 BillingField.CUST_FLEX_DOUBLE05
        );
    }
}
