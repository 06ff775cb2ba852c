/*
 * Exercises the lookup and creation of customer invoice types, which are keyed by invoice type
 * class, unit category and freight kind for each customer. setUp builds the shared reference data
 * in a fixed order: currency and tax group first, because both customers are created from them,
 * then the invoice type that every test links to. Most tests run inside one persistence callback
 * from sessionForYard1111. They call findOrCreateCustomerInvoiceType and then
 * findCustomerInvoiceType with the same key, and check that a nullable category or freight kind
 * comes back as given. Other tests cover a repeated key with a different invoice type, and a
 * lookup with a more specific key than the row created in that test.
 */
package com.talbero.billing.business;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.FreightKindEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceTypeClassEnum;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerInvoiceType;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.test.BaseBillingTestCase;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Test cases for customer invoice type findOrCreate method
 *
 */
public class CustomerInvoiceTypeSaTestSuite extends BaseBillingTestCase {

	/**
	 * Fixed ids and descriptions for the reference rows: setUp passes them to the findOrCreate
	 * helpers, and each customer uses its id as both id and name.
	 */
	private static String CUST_ID_1 = "TCIT_CUST_1";
	private static String CUST_ID_2 = "TCIT_CUST_2";
	private static String CURRENCY_ID = "TCIT_CUR";
	private static String CURRENCY_SYMBOL = "T$";
	private static String CURRENCY_DESC = "TCIT Currency";
	private static String TXGRP_ID = "TCIT_TXGRP";
    private static String TXGRP_DESC = "TCIT Taxgroup";
    private static String INV_TYPE_ID = "TCIT_INV_TYPE";
    private static String INV_TYPE_DESC = "TCIT Invoice Type";


    /**
     * Reference entities filled in by setUp through the anonymous callbacks, which write these
     * outer instance fields directly; JUnit 3 builds a new instance for each test method, so they
     * are refilled before every test.
     */
    private TaxGroup _taxgroup;
    private Currency _currency;
	private Customer _customer1;
    private Customer _customer2;
    private InvoiceType _invoiceType;

	 /**
	  * JUnit 3 uses the name to pick which test method this instance runs.
	  */
	 public CustomerInvoiceTypeSaTestSuite(final String name) {
        super(name);
    }

	/**
	 * Returns the suite to test case.
	 * @return The test case suite
	 */
	public static Test suite() {
		// A TestSuite built from the class adds one test for each public no-argument method whose
		// name starts with test, each on its own instance.
		return new TestSuite(CustomerInvoiceTypeSaTestSuite.class);
	}

	@Override
	protected void setUp() throws Exception {
		// The base setUp runs first, so whatever it prepares is in place before the reference rows
		// are made.
		super.setUp();
        // Order matters here: createCustomer reads _currency and _taxgroup, so both must be set
        // before it runs, and _invoiceType must be set before any test uses it.
        createCurrency();
        createTaxGroup();
		createCustomer();
        createInvoiceType();
	}


	/**
	 * Both category and freight kind are null: the row is created and then looked up with the same
	 * null pair, and the stored fields must still be null.
	 */
	public void testCustomerInvoiceTypeForBothNull() {
		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
	        protected void doInTransaction() {
                CustomerInvoiceType custInvoiceType1 = CustomerInvoiceType.findOrCreateCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE, null, null,
                        _invoiceType, _customer1);
                assertNotNull(custInvoiceType1);
                CustomerInvoiceType custInvoiceType2 = CustomerInvoiceType.findCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE, null, null,
                        _customer1);
                assertNotNull(custInvoiceType2);
                assertNull("Customer invoice type Category is null ", custInvoiceType2.getCustinvtypCategory());
                assertNull("Customer invoice type FreightKind is null ", custInvoiceType2.getCustinvtypFreightKind());
            }
        });
    }

    /**
     * Null category with FCL freight kind; the lookup must return a row whose category stays null
     * and whose freight kind is FCL, so the null half of a key is kept.
     */
    public void testCustomerInvoiceTypeForNullCategoryAndFrieght() {
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                CustomerInvoiceType custInvoiceType1 = CustomerInvoiceType.findOrCreateCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE,
                        null, FreightKindEnum.FCL, _invoiceType, _customer1);
                assertNotNull(custInvoiceType1);
                CustomerInvoiceType custInvoiceType2 = CustomerInvoiceType.findCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE,
                        null, FreightKindEnum.FCL, _customer1);
                assertNotNull(custInvoiceType2);
                assertNull("Customer invoice type Category is null ", custInvoiceType2.getCustinvtypCategory());
                assertEquals("Customer invoice type FreightKind is FCL ", FreightKindEnum.FCL, custInvoiceType2.getCustinvtypFreightKind());
            }
        });
    }

    /**
     * The mirror of the previous case: EXPORT category with a null freight kind.
     */
    public void testCustomerInvoiceTypeForCategoryAndNullFrieght() {
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                CustomerInvoiceType custInvoiceType1 = CustomerInvoiceType.findOrCreateCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE,
                        UnitCategoryEnum.EXPORT, null, _invoiceType, _customer1);
                assertNotNull(custInvoiceType1);
                CustomerInvoiceType custInvoiceType2 = CustomerInvoiceType.findCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE,
                        UnitCategoryEnum.EXPORT, null, _customer1);
                assertNotNull(custInvoiceType2);
                assertEquals("Customer invoice type Category is STORAGE ", UnitCategoryEnum.EXPORT, custInvoiceType2.getCustinvtypCategory());
                assertNull("Customer invoice type FreightKind is null", custInvoiceType2.getCustinvtypFreightKind());
            }
        });
    }

    /**
     * Fully specified key: both EXPORT and FCL must be stored and read back.
     */
    public void testCustomerInvoiceTypeForBothNonNull() {
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                CustomerInvoiceType custInvoiceType1 = CustomerInvoiceType.findOrCreateCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE,
                        UnitCategoryEnum.EXPORT, FreightKindEnum.FCL, _invoiceType, _customer1);
                assertNotNull(custInvoiceType1);
                CustomerInvoiceType custInvoiceType2 = CustomerInvoiceType.findCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE,
                        UnitCategoryEnum.EXPORT, FreightKindEnum.FCL, _customer1);
                assertNotNull(custInvoiceType2);
                assertEquals("Customer invoice type Category is STORAGE ", UnitCategoryEnum.EXPORT, custInvoiceType2.getCustinvtypCategory());
                assertEquals("Customer invoice type FreightKind is FCL", FreightKindEnum.FCL, custInvoiceType2.getCustinvtypFreightKind());
            }
        });
    }

	/**
	 * Creates all four combinations of IMPORT and FCL, each either present or null, for
	 * _customer2. Later lookups must then pick the row matching the exact key: for example, null
	 * with FCL must return the row with a null category, not the IMPORT with FCL row.
	 */
	public void testCustomerInvoiceTypeMixed() {
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                CustomerInvoiceType custInvoiceType1 = CustomerInvoiceType.findOrCreateCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE,
                        null, null, _invoiceType, _customer2);
                assertNotNull(custInvoiceType1);

                // custInvoiceType1 is reassigned, so each create is checked only for non-null.
                custInvoiceType1 = CustomerInvoiceType.findOrCreateCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE,
                        null, FreightKindEnum.FCL, _invoiceType, _customer2);
                assertNotNull(custInvoiceType1);

                custInvoiceType1 = CustomerInvoiceType.findOrCreateCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE,
                        UnitCategoryEnum.IMPORT, null, _invoiceType, _customer2);
                assertNotNull(custInvoiceType1);

                custInvoiceType1 = CustomerInvoiceType.findOrCreateCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE,
                        UnitCategoryEnum.IMPORT, FreightKindEnum.FCL, _invoiceType, _customer2);
                assertNotNull(custInvoiceType1);

                // Exact-key lookups against the four rows: the full key first, then each half-null
                // key.
                CustomerInvoiceType custInvoiceType2 = CustomerInvoiceType.findCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE,
                        UnitCategoryEnum.IMPORT, FreightKindEnum.FCL, _customer2);
                assertNotNull(custInvoiceType2);
                assertEquals("Customer invoice type Category is IMPORT ", UnitCategoryEnum.IMPORT, custInvoiceType2.getCustinvtypCategory());
                assertEquals("Customer invoice type FreightKind is FCL", FreightKindEnum.FCL, custInvoiceType2.getCustinvtypFreightKind());

                custInvoiceType2 = CustomerInvoiceType.findCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE, null, FreightKindEnum.FCL, _customer2);
                assertNotNull(custInvoiceType2);
                assertNull("Customer invoice type Category is null ", custInvoiceType2.getCustinvtypCategory());
                assertEquals("Customer invoice type FreightKind is FCL ", FreightKindEnum.FCL, custInvoiceType2.getCustinvtypFreightKind());

                custInvoiceType2 = CustomerInvoiceType.findCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE, UnitCategoryEnum.IMPORT, null, _customer2);
                assertNotNull(custInvoiceType2);
                assertEquals("Customer invoice type Category is IMPORT ", UnitCategoryEnum.IMPORT, custInvoiceType2.getCustinvtypCategory());
                assertNull("Customer invoice type FreightKind is null", custInvoiceType2.getCustinvtypFreightKind());
            }
        });
    }

    /**
     * Creates the STORAGE EXPORT/FCL row for _customer1, then tries createCustomerInvoiceType on
     * that same key with a second invoice type. That invoice type's id becomes "TCIT_INV_TYPE 2"
     * and its description "TCIT Invoice Type 2".
     */
    public void testCustomerInvoiceTypeUniqueness() {
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                CustomerInvoiceType custInvoiceType1 = CustomerInvoiceType.findOrCreateCustomerInvoiceType
                        (InvoiceTypeClassEnum.STORAGE, UnitCategoryEnum.EXPORT, FreightKindEnum.FCL, _invoiceType, _customer1);
                assertNotNull(custInvoiceType1);
                InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(INV_TYPE_ID + " 2", INV_TYPE_DESC + " 2", ExtractEntityEnum.INV);
                assertNotNull(invoiceType);
                try {
                    // The class, category, freight kind and customer all match the row above; only
                    // the invoice type differs, so the key repeats.
                    CustomerInvoiceType.createCustomerInvoiceType
                            (InvoiceTypeClassEnum.STORAGE, UnitCategoryEnum.EXPORT, FreightKindEnum.FCL, invoiceType, _customer1);
                } catch (Exception e) {
                    // The raised exception must carry the NON_UNIQUE_CUSTOMER_INVOICE_TYPE_ID
                    // property key, which is checked by assertException from the test base.
                    assertException(e, BillingPropertyKeys.NON_UNIQUE_CUSTOMER_INVOICE_TYPE_ID);
                }
            }
        });
    }

    /**
     * Only the null/null STORAGE row is created in this test, yet the lookup asks for EXPORT and
     * FCL. The assertions check only the invoice type and class, not the category or freight kind,
     * so a less specific row such as that null/null one satisfies them.
     */
    public void testForLeastMatch() {
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                CustomerInvoiceType custInvoiceType1 = CustomerInvoiceType.findOrCreateCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE,
                        null, null, _invoiceType, _customer1);
                assertNotNull(custInvoiceType1);
                CustomerInvoiceType custInvoiceType2 = CustomerInvoiceType.findCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE,
                        UnitCategoryEnum.EXPORT, FreightKindEnum.FCL, _customer1);
                assertNotNull(custInvoiceType2);
                assertEquals("Customer invoice type InvoiceType is " + INV_TYPE_ID,
                        _invoiceType, custInvoiceType2.getCustinvtypInvoiceType());
                assertEquals("Customer invoice type invoice class is STORAGE",
                        InvoiceTypeClassEnum.STORAGE, custInvoiceType2.getCustinvtypClass());
            }
        });
    }

    /**
     * Finds or creates the invoice type with ExtractEntityEnum.INV and keeps it in _invoiceType;
     * each helper below does its work in its own callback invocation.
     */
    private void createInvoiceType()  {
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                _invoiceType = InvoiceType.findOrCreateInvoiceType(INV_TYPE_ID, INV_TYPE_DESC, ExtractEntityEnum.INV);
                assertNotNull(_invoiceType);
            }
        });
    }

    private void createTaxGroup()  {
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                _taxgroup = TaxGroup.findOrCreateTaxGroup(TXGRP_ID, TXGRP_DESC);
                assertNotNull(_taxgroup);
            }
        });
    }

    private void createCurrency() {
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                _currency = Currency.findOrCreateCurrency(CURRENCY_ID, CURRENCY_SYMBOL, CURRENCY_DESC, 2L);
                assertNotNull(_currency);
            }
        });
    }

	/**
	 * Both customers share the same currency, tax group and LINEOP role and differ only in id and
	 * name. _customer2 is used only by testCustomerInvoiceTypeMixed, so its four rows sit apart
	 * from the rows made for _customer1.
	 */
	private void createCustomer() {
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                _customer1 = Customer.findOrCreateCustomer(CUST_ID_1, CUST_ID_1, _currency, _taxgroup, BizRoleEnum.LINEOP);
                assertNotNull(_customer1);
                _customer2 = Customer.findOrCreateCustomer(CUST_ID_2, CUST_ID_2, _currency, _taxgroup, BizRoleEnum.LINEOP);
                assertNotNull(_customer2);
            }
        });
    }
}
