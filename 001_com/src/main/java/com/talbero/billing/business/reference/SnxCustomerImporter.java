/*
 * Reads one customer XML element and creates or updates the matching Customer along with its
 * contracts and invoice types. Role, currency, tax group and credit status are resolved and
 * checked first, so a bad value fails before any entity is created or changed. The customer is
 * looked up by id and role. An existing customer is left unchanged when the allowUpdateInImport
 * child says so. The contract and invoice-type sets start out empty for a new customer or as the
 * customer's own sets for an existing one, and each set is written back only after entries are
 * added to it.
 */
package com.talbero.billing.business.reference;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.FreightKindEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.argo.business.model.EntityMappingPredicate;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.argo.business.snx.SnxBusinessUnitBase;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.CreditStatusEnum;
import com.talbero.billing.business.atoms.DueDateRuleEnum;
import com.talbero.billing.business.atoms.InvoiceTypeClassEnum;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.CustomerInvoiceType;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.business.model.VolumeDiscountType;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.BizViolation;
import com.talbero.reference.business.locale.RefCountry;
import com.talbero.reference.business.locale.RefState;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Only parseElement is defined here. The helpers it calls, such as recordIdentifier, badReference,
 * setOptionalProperty and getRequiredAttributeDateValue, are inherited.
 */
public class SnxCustomerImporter extends AbstractSnxEntityImporter implements SnxBusinessUnitBase, SnxCustomerBase {

	/**
	 * This is the name of a child element, not an attribute. Its text decides whether an already
	 * existing customer may be overwritten.
	 */
	public static final String E_UPDATE_IN_IMPORT                 = "allowUpdateInImport";

	/** {@inheritDoc} */
	@Override
	public void parseElement(Element inElement) throws BizViolation {
		// get some natural keys

		recordIdentifier(inElement, "id");

		// Every attribute is read in the element's own namespace, so attributes in any other
		// namespace are ignored.
		Namespace ns = inElement.getNamespace();
		String id = inElement.getAttributeValue("id", ns);
		String roleString = inElement.getAttributeValue("role", ns);
		// An unknown or missing role is rejected with INVALID_ENUM, and the message lists the
		// valid role keys. Because the role is part of the lookup key, this check has to come
		// before findCustomer.
		BizRoleEnum role = BizRoleEnum.getEnum(roleString);
		if (role == null) {
			Set set = BizRoleEnum.getEnumMap().keySet();
			throw BizViolation.create(BillingPropertyKeys.INVALID_ENUM, (Throwable) null, null, null,
					new Object[]{"role", roleString, set.toArray()});
		}

		// The lookup uses both id and role, so the same id under another role is a different
		// customer. A null result means the customer will be created.
		Customer customer = Customer.findCustomer(id, role);
		boolean isCreating = (customer == null);

		String name = inElement.getAttributeValue("name", ns);
		// A missing name becomes the placeholder on both paths. On an update, this overwrites an
		// existing name whenever the attribute is absent.
		if(name == null){
			name = "[none provided]";
		}
		String currencyString = inElement.getAttributeValue("currency", ns);
		// Currency is required. Any value that findCurrency cannot resolve aborts the import
		// through badReference.
		Currency currency = Currency.findCurrency(currencyString);
		if (currency == null) {
			throw badReference("Currency", currencyString);
		}
		String taxGroupString = inElement.getAttributeValue("tax-group", ns);
		// The tax group is required and handled the same way as currency.
		TaxGroup taxGroup = TaxGroup.findTaxGroup(taxGroupString);
		if (taxGroup == null) {
			throw badReference("TaxGroup", taxGroupString);
		}

		String creditStatusString = inElement.getAttributeValue("credit-status", ns);
		// Credit status is required and validated like role, with the valid keys listed in the
		// violation.
		CreditStatusEnum creditStatus = CreditStatusEnum.getEnum(creditStatusString);
		if (creditStatus == null) {
			Set set = CreditStatusEnum.getEnumMap().keySet();
			throw BizViolation.create(BillingPropertyKeys.INVALID_ENUM, (Throwable) null, null, null,
					new Object[]{"credit-status", creditStatusString, set.toArray()});
		}

		/*
		 *  May not be updated optionally.
		 */
		Element canUpdateOnImportElement = inElement.getChild(E_UPDATE_IN_IMPORT, ns);
		// The element is optional. When it is absent, the string stays null and updates remain
		// allowed.
		String canUpdateOnImportStr = null;
		if(canUpdateOnImportElement != null) {
			canUpdateOnImportStr = canUpdateOnImportElement.getValue();
		}
		// Updates are allowed by default. Only text equal to "true", ignoring case, keeps this
		// true. Any other text, for example "yes" or "1", turns it false.
		Boolean canUpdateOnImport = true;
		if(canUpdateOnImportStr != null) {
			canUpdateOnImport = (canUpdateOnImportStr.equalsIgnoreCase(Boolean.TRUE.toString()))?true:false;
		}
		// if exists and can't update - just return
		if(isCreating == false ) {
			if (canUpdateOnImport == false) {
				return;
			}
		}


		// These sets are filled by the loops below and stored back on the customer. For an
		// existing customer they are its current sets, so imported entries are added to what is
		// already there rather than replacing it.
		Set<CustomerContract> customerContracts;
		Set<CustomerInvoiceType> customerInvoiceTypes;

		if (isCreating) {
			// Creation takes only the five natural fields. Everything set after this branch
			// applies to both new and updated customers.
			customer = Customer.createCustomer(id, name, currency, taxGroup, role);
			customerContracts = new HashSet<CustomerContract>();
			customerInvoiceTypes = new HashSet<CustomerInvoiceType>();
		}
		else {
			// update current customer only if this is allowed explicitly
			// updatable fields
			customer.setFieldValue(BillingField.CUST_NAME, name);
			customer.setFieldValue(BillingField.CUST_PREFERRED_CURRENCY, currency);
			customer.setFieldValue(BillingField.CUST_TAX_GROUP, taxGroup);
			// Role is written again even though the lookup already matched on it.
			customer.setFieldValue(BillingField.CUST_ROLE, role);
			
			customerContracts   = customer.getCustContracts();
            customerInvoiceTypes = customer.getCustInvoiceTypes();
       	}

		// Credit status is set on both paths, after the branch.
		customer.setFieldValue(BillingField.CUST_CREDIT_STATUS, creditStatus);

		String dueDateRuleString = inElement.getAttributeValue("due-date-rule", ns);
		// The due date rule is optional. When it is absent the current value is kept, and when it
		// is present it must be a valid enum key.
		if (null != dueDateRuleString) {
			DueDateRuleEnum dateRuleEnum = DueDateRuleEnum.getEnum(dueDateRuleString);
			if (dateRuleEnum == null) {
				Set set = DueDateRuleEnum.getEnumMap().keySet();
				throw BizViolation.create(BillingPropertyKeys.INVALID_ENUM, (Throwable) null, null, null,
						new Object[]{"due-date-rule", dueDateRuleString, set.toArray()});
			}
			customer.setFieldValue(BillingField.CUST_DUE_DATE_RULE, dateRuleEnum);
		}

		// The scalar fields below are copied through setOptionalProperty, using the same names as
		// in the input.
		setOptionalProperty(inElement, "due-date-value", customer, BillingField.CUST_DUE_DATE_VALUE);
		setOptionalProperty(inElement, "tax-id", customer, BillingField.CUST_TAX_ID);
		setOptionalProperty(inElement, "bic", customer, BillingField.CUST_BIC);
		setOptionalProperty(inElement, "scac", customer, BillingField.CUST_SCAC);
		setOptionalProperty(inElement, "notes", customer, BillingField.CUST_NOTES);
		setOptionalProperty(inElement, "debit-code", customer, BillingField.CUST_DEBIT_CODE);
		// set flex fields
		setOptionalProperty(inElement, "flex-string01", customer, BillingField.CUST_FLEX_STRING01);
		setOptionalProperty(inElement, "flex-string02", customer, BillingField.CUST_FLEX_STRING02);
		setOptionalProperty(inElement, "flex-string03", customer, BillingField.CUST_FLEX_STRING03);
		setOptionalProperty(inElement, "flex-string04", customer, BillingField.CUST_FLEX_STRING04);
		setOptionalProperty(inElement, "flex-string05", customer, BillingField.CUST_FLEX_STRING05);
		setOptionalProperty(inElement, "flex-date01", customer, BillingField.CUST_FLEX_DATE01);
		setOptionalProperty(inElement, "flex-date02", customer, BillingField.CUST_FLEX_DATE02);
		setOptionalProperty(inElement, "flex-date03", customer, BillingField.CUST_FLEX_DATE03);
		setOptionalProperty(inElement, "flex-date04", customer, BillingField.CUST_FLEX_DATE04);
		setOptionalProperty(inElement, "flex-date05", customer, BillingField.CUST_FLEX_DATE05);
		setOptionalProperty(inElement, "flex-double01", customer, BillingField.CUST_FLEX_DOUBLE01);
		setOptionalProperty(inElement, "flex-double02", customer, BillingField.CUST_FLEX_DOUBLE02);
		setOptionalProperty(inElement, "flex-double03", customer, BillingField.CUST_FLEX_DOUBLE03);
		setOptionalProperty(inElement, "flex-double04", customer, BillingField.CUST_FLEX_DOUBLE04);
		setOptionalProperty(inElement, "flex-double05", customer, BillingField.CUST_FLEX_DOUBLE05);


		// do contact info
		Element contactElem = inElement.getChild("contact-info", ns);
		// When contact-info is absent, every contact field is left as it was.
		if (contactElem != null) {
			setOptionalStringProperty(contactElem, "name", customer, BillingField.CUST_CONTACTT_NAME);
			setOptionalStringProperty(contactElem, "address-line-1", customer, BillingField.CUST_ADDRESS_LINE1);
			setOptionalStringProperty(contactElem, "address-line-2", customer, BillingField.CUST_ADDRESS_LINE2);
			setOptionalStringProperty(contactElem, "address-line-3", customer, BillingField.CUST_ADDRESS_LINE3);
			setOptionalStringProperty(contactElem, "city", customer, BillingField.CUST_CITY);
			// Country is an attribute of contact-info. An unresolvable country is silently ignored
			// rather than raising a violation, unlike currency.
			Attribute countryAttr = contactElem.getAttribute("country", ns);
			if (countryAttr != null) {
				RefCountry country = RefCountry.findCountry(countryAttr.getValue());
				if (country != null) {
					customer.setFieldValue(BillingField.CUST_COUNTRY, country);
					// Get the country state.
					Attribute stateAttr = contactElem.getAttribute("state", ns);
					if (stateAttr != null) {
						String value = stateAttr.getValue();
						RefState state = RefState.findState(country.getCntryCode(), value);
						if (state != null) {
							customer.setFieldValue(BillingField.CUST_STATE, state);
						}
					}
				}
			}
			setOptionalStringProperty(contactElem, "telephone", customer, BillingField.CUST_TEL);
			setOptionalStringProperty(contactElem, "fax", customer, BillingField.CUST_FAX);
			setOptionalStringProperty(contactElem, "sms", customer, BillingField.CUST_SMS);
			setOptionalStringProperty(contactElem, "email", customer, BillingField.CUST_EMAIL_ADDRESS);
			setOptionalStringProperty(contactElem, "web-site", customer, BillingField.CUST_WEB_SITE_U_R_L);
			setOptionalStringProperty(contactElem, "postal-code", customer, BillingField.CUST_MAIL_CODE);
			setOptionalProperty(contactElem, "sms", customer, BillingField.CUST_SMS);
		}
		//      Parse out customer contracts and store
		Element contractElements = inElement.getChild("customer-contracts", inElement.getNamespace());
		if (contractElements != null) {
			// Every child of customer-contracts is treated as a contract, whatever its element
			// name.
			List<Element> contracts = contractElements.getChildren();
			if (contracts != null && !contracts.isEmpty()) {
				for (Element contractElement : contracts) {
					// The effective date is required. A missing base-contract raises
					// CONTRACT_NOT_FOUND, and an unresolvable one raises badReference. The
					// addendum is optional, and an unknown addendum id just leaves it null.
					Date contractEffectiveDate = getRequiredAttributeDateValue(contractElement, "effective-date");
					String contractId = contractElement.getAttributeValue("base-contract", inElement.getNamespace());
					if (contractId == null) {
						throw BizViolation.create(BillingPropertyKeys.CONTRACT_NOT_FOUND, null);
					}
					Contract baseContract = Contract.findContract(contractId);
					if (baseContract == null) {
						throw badReference("Contract", contractId);
					}
					Contract contractAddendum = null;
					String contractAddendumId = contractElement.getAttributeValue("contract-addendum", inElement.getNamespace());
					if (contractAddendumId != null) {
						contractAddendum = Contract.findContract(contractAddendumId);
					}
					// The customer contract is found or created by customer, base contract,
					// addendum and date, so re-importing the same values reuses the existing
					// record.
					CustomerContract customerContract = CustomerContract.findOrCreateCustomerContract(customer, baseContract, contractAddendum, contractEffectiveDate);
					if (contractAddendumId != null && contractAddendum == null) {
						contractAddendum = Contract.findContract(contractAddendumId);
					}
					String volumeDiscountTypeId = contractElement.getAttributeValue("volume-count-rule", inElement.getNamespace());
					// The volume-count-rule value is passed as both arguments.
					VolumeDiscountType volumeDiscountType = VolumeDiscountType.findOrCreateVolumeDiscountType(volumeDiscountTypeId,volumeDiscountTypeId);
					String facilityId = contractElement.getAttributeValue("facility", inElement.getNamespace());
					Facility facility = Facility.findFacility(facilityId);
					// A missing notes attribute gives null, which overwrites notes on a reused
					// contract.
					String notes = getOptionalAttributeString(contractElement,"notes", null);
					customerContract.setFieldValue(BillingField.CUSCON_VOLUME_DISCOUNT_TYPE, volumeDiscountType);
					// The addendum is stored in the CUSCON_CUSTOMER_CONTRACT field.
					customerContract.setFieldValue(BillingField.CUSCON_CUSTOMER_CONTRACT, contractAddendum);
					customerContract.setFieldValue(BillingField.CUSCON_FACILITY, facility);
					customerContract.setFieldValue(BillingField.CUSCON_NOTES, notes);
					customerContract.setFieldValue(BillingField.CUSCON_CUSTOMER, customer);
					// Each contract is saved inside the loop before it is added to the customer's
					// set.
					HibernateApi.getInstance().saveOrUpdate(customerContract);
					customerContracts.add(customerContract);
				}
				// The set is written back only when at least one child exists. An empty
				// customer-contracts element leaves the field untouched.
				customer.setFieldValue(BillingField.CUST_CONTRACTS, customerContracts);
			}
		}

		// Parse out currency exchange rule.
		Element currencyExchangeRuleElement = inElement.getChild("currency-exchange-rule", inElement.getNamespace());
		if (currencyExchangeRuleElement != null) {
			// The whole element is handed to EntityMappingPredicate and replaces the customer's
			// exchange rule. Without the element, the rule is kept.
			EntityMappingPredicate currencyExchangeRule = new EntityMappingPredicate(currencyExchangeRuleElement);
			customer.setFieldValue(BillingField.CURRENCY_EXCHANGE_RULES, currencyExchangeRule);
		}

		Element invoiceTypeElement = inElement.getChild("customer-invoice-type", inElement.getNamespace());
		if (invoiceTypeElement != null) {
			List<Element> invTypeElemObj = invoiceTypeElement.getChildren();
			if (invTypeElemObj != null && !invTypeElemObj.isEmpty()) {
				for (Element invTypeElem : invTypeElemObj) {
					// Invoice class and invoice type id are required. Category and freight kind
					// default to null.
					InvoiceTypeClassEnum custInvTypeClass = (InvoiceTypeClassEnum) getRequiredAttributeValue(invTypeElem, "invoice-class", InvoiceTypeClassEnum.class);
					InvoiceType custInvTypeInvoiceType = (InvoiceType) getRequiredAttributeValue(invTypeElem,"invoice-type-id", InvoiceType.class);
					UnitCategoryEnum invTypeCategory = (UnitCategoryEnum) getOptionalAttributeValue(invTypeElem, "category", UnitCategoryEnum.class, null);
					FreightKindEnum invTypeFrgtKnd = (FreightKindEnum) getOptionalAttributeValue(invTypeElem,"freight-kind", FreightKindEnum.class, null);
					// The invoice type is found or created by class, category, freight kind,
					// invoice type and customer. Unlike contracts, there is no explicit save here.
					CustomerInvoiceType customerInvoiceType = CustomerInvoiceType.findOrCreateCustomerInvoiceType(custInvTypeClass, 
							invTypeCategory,invTypeFrgtKnd, custInvTypeInvoiceType, customer);
					customerInvoiceTypes.add(customerInvoiceType);					
				}
				// As with contracts, the set is stored only when the element has children.
				customer.setFieldValue(BillingField.CUST_INVOICE_TYPES, customerInvoiceTypes);
			}
		}							
	}
}

/*
 *
 * The element looks something like this:
 * <pre>
 * &lt;customer id="customer-id" role="bizrole=shipper" name="name" currency="USD" tax-group="tax group" credit-status="credit status" due-date-rule="SpecificDateInPeriod"&gt;
 * 	&lt;contact-info country="country"&gt;
 * 		&lt;name/&gt;
 * 		&lt;address-line-1/&gt;
 * 		&lt;address-line-2/&gt;
 * 		&lt;address-line-3/&gt;
 * 		&lt;city/&gt;
 * 		&lt;telephone/&gt;
 * 		&lt;fax/&gt;
 *		&lt;sms/&gt;
 * 		&lt;email/&gt;
 * 		&lt;web-site/&gt;
 * 	&lt;/contact-info&gt;
 * 	&lt;due-date-value&gt;3&lt;/due-date-value&gt;
 * 	&lt;tax-id&gt; tax id &lt;/tax-id&gt;
 *  &lt;bic&gt; bic &lt;/bic&gt;
 *  &lt;scac&gt; scac &lt;/scac&gt;
 *  &lt;notes&gt; notes &lt;/notes&gt;
 *  &lt;debit-code&gt; debit code &lt;/debit-code&gt;
 *  &lt;customer-contracts&gt;
 * 		&lt;customer-contract contract-addendum="salesForce" base-contract="shortLine" effective-date="20070101" facility="facility" notes="Some notes"/&gt;
 * 		   ** &lt;customer-contract/&gt; can be optional or can have multiple entries **
 *	&lt;/customer-contracts&gt;
 *</pre>
 *
 */
