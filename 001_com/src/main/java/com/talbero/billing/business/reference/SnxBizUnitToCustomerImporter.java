/*
 * Imports one bizunit XML element per parseElement call as a new Customer, unless a customer with
 * that id and role already exists. The currency, tax group and default credit status come from the
 * constructor and apply to every customer created. A role set through setRole overrides each
 * element's role attribute. Attributes of the contact-info child are copied onto customer fields
 * when present, and the customer is then saved through HibernateApi.
 */
package com.talbero.billing.business.reference;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.CreditStatusEnum;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.BizViolation;
import com.talbero.reference.business.locale.RefCountry;
import com.talbero.reference.business.locale.RefState;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.Namespace;

public class SnxBizUnitToCustomerImporter extends AbstractSnxEntityImporter
{

    /**
     * These three are fixed at construction and shared by every customer this importer creates.
     */
    private Currency _currency;
    private TaxGroup _taxGroup;
    private CreditStatusEnum _creditStatus;

    private static final String NO_NAME_PROVIDED = "[none provided]";

    /**
     * When set, replaces the element's role attribute for all later imports.
     */
    private BizRoleEnum _role;

    public SnxBizUnitToCustomerImporter(Currency inCurrency, TaxGroup inTaxGroup, CreditStatusEnum inCreditStatus)
    {
        _currency = inCurrency;
        _taxGroup = inTaxGroup;
        _creditStatus = inCreditStatus;
    }

    @Override
    public void parseElement(Element inElement) throws BizViolation
    {
        this.recordIdentifier(inElement, "id");
        Namespace ns = inElement.getNamespace();

        String id = inElement.getAttributeValue("id", ns);

        BizRoleEnum theRole;
        // A role set through setRole wins. Otherwise the role attribute is mapped through
        // BizRoleEnum.getEnum, and a null result stays null until the MISC fallback after the
        // existence check.
        if(_role == null)
        {
            String roleName = inElement.getAttributeValue("role");
            theRole = BizRoleEnum.getEnum(roleName);
        }
        else
        {
            theRole = _role;
        }
        
        if(id == null || (id != null && id.isEmpty()))
        {
            // nothing to import without a customer id
            return;
        }

        // Ids longer than 80 characters keep their first 80; for example, a 95-character id
        // becomes its 80-character prefix. The shortened id is used for both the existence check
        // and creation, so ids that share that prefix resolve to one customer.
        if(id.length() > 80)
        {
            id = id.substring(0, 80);
        }

        // An existing customer is left untouched, so re-importing the same bizunit adds nothing
        // and any changed contact data is not applied.
        if (Customer.isCustomerExist(id, theRole))
        {
            // Don't overwrite customer info
            return;
        }

        String name = inElement.getAttributeValue("name");
        // Only a missing attribute gets the placeholder; an empty name is kept as is.
        if (name == null)
        {
            name = NO_NAME_PROVIDED;
        }
        // MISC applies only to creation; the existence check above used the role as resolved,
        // which may have been null.
        if(theRole == null)
        {
            theRole = BizRoleEnum.MISC;
        }
        Customer customer = Customer.createCustomer(id, name, _currency, _taxGroup, theRole);

        String bizuCreditStatus = inElement.getAttributeValue("credit-status");
        CreditStatusEnum creditStatusEnum;
        // A credit-status on the element overrides the constructor default for this customer only.
        if (bizuCreditStatus != null)
        {
            creditStatusEnum = CreditStatusEnum.getEnum(bizuCreditStatus);
        } else
        {
            creditStatusEnum = _creditStatus;
        }
        customer.setFieldValue(BillingField.CUST_CREDIT_STATUS,creditStatusEnum);

        Element contactElem = inElement.getChild("contact-info");

        if (contactElem != null)
        {
            setOptionalStringProperty(contactElem, "name", customer, BillingField.CUST_CONTACTT_NAME); 
            setOptionalStringProperty(contactElem, "address-line-1", customer, BillingField.CUST_ADDRESS_LINE1);
            setOptionalStringProperty(contactElem, "address-line-2", customer, BillingField.CUST_ADDRESS_LINE2);
            setOptionalStringProperty(contactElem, "address-line-3", customer, BillingField.CUST_ADDRESS_LINE3);
            setOptionalStringProperty(contactElem, "city", customer, BillingField.CUST_CITY);

            Attribute countryAttr = contactElem.getAttribute("country");
            // State is read only when a country is given, so a state attribute without a country
            // is ignored. The country is set whether or not a state is present.
            if (countryAttr != null)
            {
                RefCountry country = RefCountry.findCountry(countryAttr.getValue());

                Attribute stateAttr = contactElem.getAttribute("state");
                String value = "";
                if(stateAttr != null)
                {
                    value = stateAttr.getValue();
                    
                    // Get most appropriate state from the country reference table
                    RefState state = RefState.findState(country.getCntryCode(), value);
                    customer.setFieldValue(BillingField.CUST_STATE, state);
                }
                customer.setFieldValue(BillingField.CUST_COUNTRY, country);

            }

            setOptionalStringProperty(contactElem, "telephone", customer, BillingField.CUST_TEL);
            setOptionalStringProperty(contactElem, "fax", customer, BillingField.CUST_FAX);
            setOptionalStringProperty(contactElem, "sms", customer, BillingField.CUST_SMS);

            setOptionalStringProperty(contactElem, "email", customer, BillingField.CUST_EMAIL_ADDRESS); 
            setOptionalStringProperty(contactElem, "web-site", customer, BillingField.CUST_WEB_SITE_U_R_L);
            setOptionalStringProperty(contactElem, "postal-code", customer, BillingField.CUST_MAIL_CODE);
        }

        // Persisted only after every field is set; the early returns above save nothing.
        HibernateApi.getInstance().save(customer);

    }
    /**
     * Sets the role property to be used for importing the bizunits.
     * @param inRole
     */
    public void setRole(BizRoleEnum inRole)
    {
        // Stays in effect for every later parseElement call; passing null goes back to reading
        // each element's role attribute.
        _role = inRole;
    }
}
