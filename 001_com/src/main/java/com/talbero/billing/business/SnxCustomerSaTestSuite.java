/*
 * Exercises customer import and export through SNX XML against the billing model, using the yard
 * 1111 test session and user context. Each import test reads identifiers from a classpath fixture
 * and deletes any leftover rows for them in one transaction. It then creates the currency, tax
 * group, contract and invoice-type rows the fixture refers to in a second transaction, imports the
 * file, and checks the stored customer in a third transaction. The export test instead builds a
 * customer graph inside one Hibernate session opened at facility 111 and checks the shape of the
 * XML element produced for it.
 */
package com.talbero.billing.business;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.FreightKindEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.argo.business.model.EntityMappingPredicate;
import com.talbero.argo.util.XmlUtil;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceTypeClassEnum;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.CustomerInvoiceType;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.business.reference.SnxCustomerBase;
import com.talbero.billing.test.BaseBillingTestCase;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Class for testing Customer related SNX feature.
 */
public class SnxCustomerSaTestSuite extends BaseBillingTestCase implements SnxCustomerBase {

    /**
     * Customer id and name share one value; both are used only by the export test, which finds or
     * creates this customer.
     */
    private static final String CUSTOMER_ID = "TEST_CUSTOMER";
    private static final String CUSTOMER_NAME = "TEST_CUSTOMER";
    /**
     * Currency and tax group ids for the export test; the import tests take theirs from the
     * fixture files instead.
     */
    private static final String CURRENCY_ID = "TEST_CURRENCY";
    private static final String TAX_GROUP_ID = "TEST_GROUP_ID";

    /**
     * JUnit 3 constructor; the test method name is handed to the base class, which runs the
     * matching method.
     */
    public SnxCustomerSaTestSuite(String inStr) {
        super(inStr);
    }

    /**
     * Builds a suite from every public test method of this class by reflection, so a new test
     * needs only the test prefix to be picked up.
     */
    public static Test suite() {
        return new TestSuite(SnxCustomerSaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // Framework logging is lowered to WARN while a test runs and raised to ERROR in tearDown,
        // after the base class has finished its own teardown.
        LogUtils.setFrameworkLogLevel(Level.WARN);
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        LogUtils.setFrameworkLogLevel(Level.ERROR);
    }

    /**
     * Test Customer snx import.
     */
    public void testCustomerImport() {
        // The fixture is parsed here only to learn the ids the import will use, so cleanup and
        // setup below touch exactly the rows the import will reference.
        final Document snxDocument = loadDocumentFromClasspath("snxCustomer01.xml");
        final Element element = snxDocument.getRootElement().getChild("customer");
        final String customerId = element.getAttributeValue("id", element.getNamespace());
        final String currencyId = element.getAttributeValue("currency", element.getNamespace());
        final String taxGroupId = element.getAttributeValue("tax-group", element.getNamespace());
        final String bizRole = element.getAttributeValue("role", element.getName());
        final BizRoleEnum roleEnum = BizRoleEnum.getEnum(bizRole);

        // First transaction removes leftovers from earlier runs, so the later not-null check
        // proves this import created the customer.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // The delete mode is switched off for these deletes and set back to true as the
                // last step of the callback.
                HibernateApi.getInstance().setObsoletableDeleteEnabled(false);

                // The customer is deleted before its currency and tax group because the customer
                // holds references to both, as the getters used in later tests show.
                Customer customer = Customer.findCustomer(customerId, roleEnum);
                if (customer != null) {
                    ArgoUtils.carefulDelete(customer);
                }

                Currency currency = Currency.findCurrency(currencyId);
                if (currency != null) {
                    ArgoUtils.carefulDelete(currency);
                }

                TaxGroup taxGroup = TaxGroup.findTaxGroup(taxGroupId);
                if (taxGroup != null) {
                    ArgoUtils.carefulDelete(taxGroup);
                }

                HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
            }
        });

        // Second transaction recreates the currency and tax group the fixture points at, so the
        // import can resolve them. For a currency id X the symbol becomes "X $" and the
        // description "X Description".
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                Currency currency = Currency.findOrCreateCurrency(currencyId, currencyId + " $", currencyId + " Description", 2L);
                assertNotNull(currency);

                TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId + " Description");
                assertNotNull(taxGroup);
            }
        });

        // Import runs outside the callbacks with the yard 1111 test user context; it must come
        // after the setup transaction has finished so the prerequisites are visible.
        importSnxFromFile("snxCustomer01.xml", getTestUserContextAtYrd1111());

        // Third transaction looks the customer up by id and role; a null result means the import
        // did not store it.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                Customer customer = Customer.findCustomer(customerId, roleEnum);
                assertNotNull(customer);
            }
        });
    }


    /**
     * Test Customer Invoice Types snx import.
     */
    public void testCustomerInvoiceTypesImport() {
        // Same cleanup, setup and import pattern as the plain import test, extended with one
        // nested invoice-type entry.
        final Document snxDocument = loadDocumentFromClasspath("snxCustomer02.xml");
        final Element element = snxDocument.getRootElement().getChild("customer");

        final String customerId = element.getAttributeValue("id", element.getNamespace());
        final String currencyId = element.getAttributeValue("currency", element.getNamespace());
        final String taxGroupId = element.getAttributeValue("tax-group", element.getNamespace());
        final String bizRole = element.getAttributeValue("role", element.getName());
        final BizRoleEnum roleEnum = BizRoleEnum.getEnum(bizRole);

        // Attributes of the nested element are read with the parent customer element's namespace,
        // and the three enum values become the lookup key for the check after import.
        final Element custInvTypeElem = element.getChild("customer-invoice-type");

        final String custInvTypeInvType = custInvTypeElem.getAttributeValue("invoice-type-id", element.getNamespace());
        final String custInvTypeClass = custInvTypeElem.getAttributeValue("invoice-class", element.getNamespace());
        final InvoiceTypeClassEnum invoiceTypeClassEnum = InvoiceTypeClassEnum.getEnum(custInvTypeClass);
        final String custInvTypeCat  = custInvTypeElem.getAttributeValue("category", element.getNamespace());
        final UnitCategoryEnum unitCategoryEnum = UnitCategoryEnum.getEnum(custInvTypeCat);
        final String custInvTypeFrgtKnd  = custInvTypeElem.getAttributeValue("freight-kind", element.getNamespace());
        final FreightKindEnum freightKindEnum  = FreightKindEnum.getEnum(custInvTypeFrgtKnd);


        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                HibernateApi.getInstance().setObsoletableDeleteEnabled(false);

                Customer customer = Customer.findCustomer(customerId, roleEnum);
                if (customer != null) {
                    ArgoUtils.carefulDelete(customer);
                }

                Currency currency = Currency.findCurrency(currencyId);
                if (currency != null) {
                    ArgoUtils.carefulDelete(currency);
                }

                TaxGroup taxGroup = TaxGroup.findTaxGroup(taxGroupId);
                if (taxGroup != null) {
                    ArgoUtils.carefulDelete(taxGroup);
                }

                // The invoice type named by the nested element is also removed, so the import
                // links to the freshly created row below.
                InvoiceType invoiceType = InvoiceType.findInvoiceType(custInvTypeInvType);
                if (invoiceType != null) {
                    ArgoUtils.carefulDelete(invoiceType);
                }

                HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
            }
        });

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                Currency currency = Currency.findOrCreateCurrency(currencyId, currencyId + " $", currencyId + " Description", 2L);
                assertNotNull(currency);

                TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId + " Description");
                assertNotNull(taxGroup);

                // The invoice type is created with its id used as its description too, and with
                // the INV extract entity.
                InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(
                        custInvTypeInvType, custInvTypeInvType, ExtractEntityEnum.INV);
                assertNotNull(invoiceType);
            }
        });

        importSnxFromFile("snxCustomer02.xml", getTestUserContextAtYrd1111());

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                Customer customer = Customer.findCustomer(customerId, roleEnum);
                assertNotNull(customer);

                // The customer invoice type is found by invoice class, unit category, freight kind
                // and owning customer, the values taken from the fixture before the import.
                CustomerInvoiceType customerInvoiceType = CustomerInvoiceType.findCustomerInvoiceType(
                        invoiceTypeClassEnum, unitCategoryEnum, freightKindEnum, customer);
                assertNotNull(customerInvoiceType);
            }
        });
    }

    /**
     * Test Customer snx update import.
     */
    public void testUpdateCustomerImport() {
        // Two fixtures share one customer id and role but carry different currency and tax-group
        // values; importing the second after the first checks that an existing customer is
        // updated.
        final Document snxDocument = loadDocumentFromClasspath("snxCustomer03.xml");
        final Element element = snxDocument.getRootElement().getChild("customer");

        final String customerId = element.getAttributeValue("id", element.getNamespace());
        final String currencyId = element.getAttributeValue("currency", element.getNamespace());
        final String taxGroupId = element.getAttributeValue("tax-group", element.getNamespace());
        final String bizRole = element.getAttributeValue("role", element.getName());
        final BizRoleEnum roleEnum = BizRoleEnum.getEnum(bizRole);

        // Only the currency and tax group of the second fixture are read; its customer id and role
        // are taken to match the first.
        final Document updatedSnxDocument = loadDocumentFromClasspath("snxCustomer04.xml");
        final Element updatedElement = updatedSnxDocument.getRootElement().getChild("customer");
        final String updatedCurrencyId = updatedElement.getAttributeValue("currency", updatedElement.getNamespace());
        final String updatedTaxGroupId = updatedElement.getAttributeValue("tax-group", updatedElement.getNamespace());

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                HibernateApi.getInstance().setObsoletableDeleteEnabled(false);

                Customer customer = Customer.findCustomer(customerId, roleEnum);
                if (customer != null) {
                    ArgoUtils.carefulDelete(customer);
                }

                Currency currency = Currency.findCurrency(currencyId);
                if (currency != null) {
                    ArgoUtils.carefulDelete(currency);
                }

                // Both fixtures' currencies and tax groups are cleared and recreated, because each
                // import must find its own references.
                Currency updatedCurrency = Currency.findCurrency(updatedCurrencyId);
                if (updatedCurrency != null) {
                    ArgoUtils.carefulDelete(updatedCurrency);
                }

                TaxGroup taxGroup = TaxGroup.findTaxGroup(taxGroupId);
                if (taxGroup != null) {
                    ArgoUtils.carefulDelete(taxGroup);
                }

                TaxGroup updatedTaxGroup = TaxGroup.findTaxGroup(updatedTaxGroupId);
                if (updatedTaxGroup != null) {
                    ArgoUtils.carefulDelete(updatedTaxGroup);
                }

                HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
            }
        });

        // All four reference rows exist before either import runs.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                Currency currency = Currency.findOrCreateCurrency(currencyId, currencyId + " $", currencyId + " Description", 2L);
                assertNotNull(currency);

                Currency updatedCurrency = Currency.findOrCreateCurrency(updatedCurrencyId,
                        updatedCurrencyId + " $", updatedCurrencyId + " Description", 2L);
                assertNotNull(updatedCurrency);

                TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId + " Description");
                assertNotNull(taxGroup);

                TaxGroup updatedTaxGroup = TaxGroup.findOrCreateTaxGroup(updatedTaxGroupId, updatedTaxGroupId + " Description");
                assertNotNull(updatedTaxGroup);
            }
        });

        // First import creates the customer with the first fixture's values.
        importSnxFromFile("snxCustomer03.xml", getTestUserContextAtYrd1111());

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                Customer customer = Customer.findCustomer(customerId, roleEnum);
                assertNotNull(customer);
                // The assertion message is shared with the later check, though here it confirms
                // the values set on creation.
                assertEquals("Tax group not updated", customer.getCustTaxGroup().getTaxgrpId(), taxGroupId);
                assertEquals("Currency not updated", customer.getCustPreferredCurrency().getCurrencyId(), currencyId);
            }
        });

        // Second import of the same customer id should overwrite the currency and tax group rather
        // than create another customer.
        importSnxFromFile("snxCustomer04.xml", getTestUserContextAtYrd1111());

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                Customer updatedCustomer = Customer.findCustomer(customerId, roleEnum);
                assertNotNull(updatedCustomer);
                // Passing requires the stored tax group and currency to now equal the second
                // fixture's values instead of the first's.
                assertEquals("Tax group not updated", updatedCustomer.getCustTaxGroup().getTaxgrpId(), updatedTaxGroupId);
                assertEquals("Currency not updated", updatedCustomer.getCustPreferredCurrency().getCurrencyId(), updatedCurrencyId);
            }
        });
    }

    /**
     * Imports a fixture whose customer id is longer than usual and checks that it is stored in
     * full.
     */
    public void testCustomerImportWithMoreCharacters() {
        final Document snxDocument = loadDocumentFromClasspath("snxCustomer05.xml");
        final Element element = snxDocument.getRootElement().getChild("customer");
        final String customerId = element.getAttributeValue("id", element.getNamespace());
        final String currencyId = element.getAttributeValue("currency", element.getNamespace());
        final String taxGroupId = element.getAttributeValue("tax-group", element.getNamespace());
        final String bizRole = element.getAttributeValue("role", element.getName());
        final BizRoleEnum roleEnum = BizRoleEnum.getEnum(bizRole);

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                HibernateApi.getInstance().setObsoletableDeleteEnabled(false);

                Customer customer = Customer.findCustomer(customerId, roleEnum);
                if (customer != null) {
                    ArgoUtils.carefulDelete(customer);
                }

                Currency currency = Currency.findCurrency(currencyId);
                if (currency != null) {
                    ArgoUtils.carefulDelete(currency);
                }

                TaxGroup taxGroup = TaxGroup.findTaxGroup(taxGroupId);
                if (taxGroup != null) {
                    ArgoUtils.carefulDelete(taxGroup);
                }
                HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
            }
        });

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                Currency currency = Currency.findOrCreateCurrency(currencyId, currencyId + " $", currencyId + " Description", 2L);
                assertNotNull(currency);

                TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId + " Description");
                assertNotNull(taxGroup);
            }
        });

        importSnxFromFile("snxCustomer05.xml", getTestUserContextAtYrd1111());
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                Customer customer = Customer.findCustomer(customerId, roleEnum);
                assertNotNull(customer);
                // Passes only when the stored id has exactly 44 characters, so any shortening of
                // the id during import fails the test.
                assertTrue("Customer id length truncated", customer.getCustId().length() == 44);
            }
        });
    }

    /**
     * Imports a customer that also carries contracts, invoice types and a currency exchange rule,
     * and checks that each was attached.
     */
    public void testCustomerImportWithMoreFields() {
        final Document snxDocument = loadDocumentFromClasspath("snxCustomer06.xml");
        final Element element = snxDocument.getRootElement().getChild("customer");
        final String customerId = element.getAttributeValue("id", element.getNamespace());
        final String currencyId = element.getAttributeValue("currency", element.getNamespace());
        final String taxGroupId = element.getAttributeValue("tax-group", element.getNamespace());
        final String bizRole = element.getAttributeValue("role", element.getName());
        final BizRoleEnum roleEnum = BizRoleEnum.getEnum(bizRole);

        // Each child of the contracts element contributes its base-contract attribute; the
        // collected ids drive cleanup, setup and the final count check.
        final Element contractElements = element.getChild("customer-contracts", element.getNamespace());
        final List<Element> contracts = contractElements.getChildren();
        final List<String> contractIds = new ArrayList<String>();
        for (Element contractElement : contracts) {
            String contractId = contractElement.getAttributeValue("base-contract", element.getNamespace());
            contractIds.add(contractId);
        }

        // Each child of the invoice-type container contributes its invoice-type-id attribute,
        // collected the same way as the contract ids.
        final Element invoiceTypeElements = element.getChild("customer-invoice-type", element.getNamespace());
        final List<Element> invoiceTypes = invoiceTypeElements.getChildren();
        final List<String> invoiceTypeIds = new ArrayList<String>();
        for (Element invoiceTypeElement : invoiceTypes) {
            String invoiceTypeId = invoiceTypeElement.getAttributeValue("invoice-type-id", element.getNamespace());
            invoiceTypeIds.add(invoiceTypeId);
        }

        // Cleanup is wider here: the exchange rule, customer, currency, tax group and every listed
        // contract and invoice type are removed.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                HibernateApi.getInstance().setObsoletableDeleteEnabled(false);

                Customer customer = Customer.findCustomer(customerId, roleEnum);
                // The exchange rule is fetched from the customer before the customer is deleted,
                // since it can only be reached through the customer; both steps are skipped when
                // no customer exists.
                EntityMappingPredicate exchangeRule = customer != null ? customer.getCurrencyExchangeRules() : null;
                if (exchangeRule != null) {
                    ArgoUtils.carefulDelete(exchangeRule);
                }
                if (customer != null) {
                    ArgoUtils.carefulDelete(customer);
                }

                Currency currency = Currency.findCurrency(currencyId);
                if (currency != null) {
                    ArgoUtils.carefulDelete(currency);
                }

                TaxGroup taxGroup = TaxGroup.findTaxGroup(taxGroupId);
                if (taxGroup != null) {
                    ArgoUtils.carefulDelete(taxGroup);
                }

                // Contracts and invoice types are looked up by the ids gathered from the fixture
                // and passed straight to the delete helper.
                for (String contractId : contractIds) {
                    Contract contract = Contract.findContract(contractId);
                    ArgoUtils.carefulDelete(contract);
                }

                for (String invoiceTypeId : invoiceTypeIds) {
                    InvoiceType invoiceType = InvoiceType.findInvoiceType(invoiceTypeId);
                    ArgoUtils.carefulDelete(invoiceType);
                }

                HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
            }
        });

        // Recreates every prerequisite; contracts are created as BASE contracts and invoice types
        // with the INV extract entity, one per collected id.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                Currency currency = Currency.findOrCreateCurrency(currencyId, currencyId + " $", currencyId + " Description", 2L);
                assertNotNull(currency);

                TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId + " Description");
                assertNotNull(taxGroup);

                // One contract per collected id; a duplicate id in the fixture would find the same
                // contract again instead of creating a second.
                for (String contractId : contractIds) {
                    Contract contract = Contract.findOrCreateContract(contractId, "Testing contracts", ContractTypeEnum.BASE);
                    assertNotNull(contract);
                }

                for (String invoiceTypeId : invoiceTypeIds) {
                    InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(invoiceTypeId, "Testing invoice type", ExtractEntityEnum.INV);
                    assertNotNull(invoiceType);
                }
            }
        });

        // Import happens after both transactions, so the exchange rule checked below can only come
        // from this import, having been deleted during cleanup.
        importSnxFromFile("snxCustomer06.xml", getTestUserContextAtYrd1111());

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                Customer customer = Customer.findCustomer(customerId, roleEnum);
                assertNotNull(customer);
                assertEquals("Tax group not updated", customer.getCustTaxGroup().getTaxgrpId(), taxGroupId);
                assertEquals("Currency not updated", customer.getCustPreferredCurrency().getCurrencyId(), currencyId);
                // Counts compare the customer's collections with the number of child elements in
                // the fixture; for two contract children the customer must hold two contracts.
                assertEquals("Customer contract not updated", customer.getCustContracts().size(), contractIds.size());
                assertEquals("Customer invoice type not updated", customer.getCustInvoiceTypes().size(), invoiceTypeIds.size());
                // Confirms the import created an exchange rule.
                assertNotNull("Exchange rule not created", customer.getCurrencyExchangeRules());
            }
        });
    }

    /**
     * Test exporting customer through snx.
     */
    public void testExportCustomer() {
        // Unlike the import tests, all work happens in one session opened here and closed by
        // endHibernate at the end, with no transaction callbacks.
        startHibernateAtFcy111();

        final Currency currency = Currency.findOrCreateCurrency(CURRENCY_ID, CURRENCY_ID + " $", CURRENCY_ID + " Description", 2L);
        final TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(TAX_GROUP_ID, TAX_GROUP_ID + " Description");
        // Find-or-create keeps the test repeatable: a second run reuses the customer, currency and
        // tax group left by the first.
        final Customer customer = Customer.findOrCreateCustomer(CUSTOMER_ID, CUSTOMER_NAME, currency, taxGroup, BIZ_ROLE);

        final Contract contract = Contract.findOrCreateContract(TEST_CONTRACT_ID, TEST_CONTRACT_ID + " Description", ContractTypeEnum.BASE);
        // Links the customer to the test contract with the current time passed as the date
        // argument.
        CustomerContract customerContract = CustomerContract.findOrCreateCustomerContract(customer, contract, null, new Date());
        final Set<CustomerContract> customerContracts = new HashSet<CustomerContract>();
        customerContracts.add(customerContract);
        // The customer's contract collection is replaced with a set holding just this link, so the
        // export must show exactly one contract child.
        customer.setFieldValue(BillingField.CUST_CONTRACTS, customerContracts);

        final InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(TEST_INV_TYPE_ID, TEST_INV_TYPE_ID + " Description", ExtractEntityEnum.INV);
        // One invoice-type link with STORAGE class, EXPORT category and FCL freight kind; like the
        // contracts, the collection is replaced by a one-element set.
        CustomerInvoiceType customerInvoiceType = CustomerInvoiceType.findOrCreateCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE, UnitCategoryEnum.EXPORT, FreightKindEnum.FCL, invoiceType, customer);
        final Set<CustomerInvoiceType> customerInvoiceTypes = new HashSet<CustomerInvoiceType>();
        customerInvoiceTypes.add(customerInvoiceType);
        customer.setFieldValue(BillingField.CUST_INVOICE_TYPES, customerInvoiceTypes);

        assertNotNull(customer);
        // Export runs in the same session, so it sees the collections just set on the customer.
        exportCustomer(customer);
        endHibernate();
    }

    /**
     * Exports one customer by its gkey and checks that the resulting element has the five customer
     * attributes and one child under each of its two collection elements.
     */
    private void exportCustomer(Customer inCustomer) {

        // The entity name and an array holding the single primary key select which row is
        // exported.
        final Element element = exportEntityViaSnx("Customer", new Serializable[]{inCustomer.getCustGkey()});
        // The element is logged as text at info level so the generated XML can be inspected when a
        // check below fails.
        LOGGER.info(XmlUtil.toString(element, true));
        // If we got here without exceptions, we probably have good Xml.
        assertNotNull(element.getAttribute("id"));
        assertNotNull(element.getAttribute("name"));
        assertNotNull(element.getAttribute("currency"));
        assertNotNull(element.getAttribute("tax-group"));
        assertNotNull(element.getAttribute("role"));

        // Exactly one child is expected under each collection element, matching the one-element
        // sets built in the export test.
        assertNotNull(element.getChild("customer-contracts"));
        assertEquals(element.getChild("customer-contracts").getChildren().size(), 1);
        assertNotNull(element.getChild("customer-invoice-type"));
        assertEquals(element.getChild("customer-invoice-type").getChildren().size(), 1);
    }

    /**
     * Role used for the export test customer; the import tests read the role from the fixture
     * instead.
     */
    private static final BizRoleEnum BIZ_ROLE = BizRoleEnum.LINEOP;
    private static final String TEST_CONTRACT_ID = "TEST_CONTRACT";
    private static final String TEST_INV_TYPE_ID = "TEST_INV_TYPE";
    /**
     * Logger used by the export helper to print the exported XML.
     */
    private static final Logger LOGGER = Logger.getLogger(SnxCustomerSaTestSuite.class);
}
