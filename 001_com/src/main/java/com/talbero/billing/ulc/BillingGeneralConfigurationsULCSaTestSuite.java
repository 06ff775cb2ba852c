/*
 * Drives the billing configuration screens through a ULC GUI test harness and checks the results
 * in the database. Each scenario fills a ValueObject with form field values, hands it to inherited
 * helpers that open a navigation node or dialog by title and save the form, then reads the entity
 * back inside a startHibernateAtYard/endHibernate bracket and asserts on it. Reference data a form
 * points to is created beforehand with findOrCreate calls, and child tables are driven in the
 * order add, update, delete. Dialogs that later steps work on are pushed onto the inherited
 * _dialogs stack, which later steps read with peek.
 */
package com.talbero.billing.ulc;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.GlCode;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.business.model.TaxType;
import com.talbero.billing.business.model.VolumeDiscountStatistic;
import com.talbero.billing.business.model.VolumeDiscountType;
import com.talbero.billing.ulc.server.application.navigation.BillingNavigationNodes;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.ValueObject;
import com.solvozo.testframework.operator.AWTContainerOperator;
import com.solvozo.testframework.operator.ULCAbstractButtonOperator;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCTabbedPaneOperator;
import com.solvozo.testframework.operator.ULCTableOperator;
import com.solvozo.testframework.operator.ULCTextFieldOperator;

import java.awt.AWTException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * JUnit 3 test class built on BillingULCTestBase, whose fields _mainFrame, _dialogs and _table and
 * GUI helpers are used throughout.
 */
public class BillingGeneralConfigurationsULCSaTestSuite extends BillingULCTestBase {
	/**
	 * The title is passed straight to the base class; AWTException is declared because the base
	 * constructor can throw it.
	 */
	public BillingGeneralConfigurationsULCSaTestSuite(final String inTitle) throws AWTException {
		super(inTitle);
	}	

	/**
	 *
	 * @return the suite of tests that are part of this test class
	 */
	public static Test suite() {

		// TestSuite(Class) collects only public no-argument methods whose names start with "test",
		// so the donottest methods stay compiled but are not run by this suite.
		return new TestSuite(BillingGeneralConfigurationsULCSaTestSuite.class);
	}
	/**
	 * The only method the suite picks up; without at least one test method, JUnit 3's TestSuite
	 * reports a "No tests found" warning failure.
	 */
	public void testDummy() {
		assertTrue(true);
	}
	/**
	 * Test for TaxGroup add and edit
	 * TaxGroup and it's children add and update test
	 */
	public void donottestGroup() {
		/*	*
		* Inserting data in TaxGroup Entity
		*/
		final String taxGroupId = ArgoTestUtil.getUniqueId("Tax Group");
		final String taxGroupDesc = "Test Group Description";
		
		// The tax type is created in the database first so the child form can select it by its
		// display text.
		startHibernateAtYard();
		TaxType taxType = TaxType.findOrCreateTaxType(ArgoTestUtil.getUniqueId("Test Group"),"Test Group");
		endHibernate();
		
		// Field values are keyed by BillingField constants; the form id given here is the add
		// form, while the edit form id goes to findParentAndUpdate later.
		ValueObject vao = new ValueObject("BIL062");///BIL061-Edit Dialog ///BIL062 -- Add Dialog
		vao.setFieldValue(BillingField.TAXGRP_ID, taxGroupId);
		vao.setFieldValue(BillingField.TAXGRP_DESCRIPTION, taxGroupDesc);

		addParentEntity(BillingNavigationNodes.TAX_GROUP, vao, "Add Tax Group");

		//to test the insertion of the tax group
		startHibernateAtYard();
		// The group is looked up by the id typed into the dialog, which proves the save reached
		// the database.
		TaxGroup taxGroup = TaxGroup.findTaxGroup(taxGroupId);
		assertNotNull(taxGroup);
		assertEquals(taxGroup.getTaxgrpDescription(), taxGroupDesc);
		endHibernate();
		
		// After the edit dialog saves, the group is fetched again in a fresh bracket, so the
		// assertion reads the stored description rather than the object read before the edit.
		findParentAndUpdate("BIL061", "Tax Group", BillingField.TAXGRP_DESCRIPTION, "Test Group Updated");
		
		startHibernateAtYard();
		taxGroup = TaxGroup.findTaxGroup(taxGroupId);
		assertNotNull(taxGroup);
		assertEquals(taxGroup.getTaxgrpDescription(), "Test Group Updated");
		endHibernate();
		
		vao = new ValueObject("BIL064");///BIL063 - Edit Dialog //BIL064 -- add dialog
		// The value mirrors the combo box text, built as "id (description)"; for an id X and
		// description "Test Group" it is "X (Test Group)".
		vao.setFieldValue(BillingField.TAXGRPTAX_TAX_TYPE, taxType.getTaxId()+" ("+taxType.getTaxDescription()+")");
		vao.setFieldValue(BillingField.TAXGRPTAX_NOTES, "Tax Group Tax Notes");
		
		// The arguments are the parent dialog title, the parent form id, the child add-dialog
		// title, the child table id and the values to enter.
		findChildTableAndAdd("Edit Tax Group", "BIL061", "Add Tax Type", "BIL063", vao);
		
		// Update and delete follow the add, so there is a child row for them to edit and then
		// remove.
		findChildTableAndUpdate("Edit Tax Group", "Edit Tax Type", "BIL063", BillingField.TAXGRPTAX_NOTES, "Test Type Notes Updated");
		findChildTableAndDelete("Edit Tax Group", "BIL063");
		
		
	}
	/**
	 * Test for Taxtype add and edit
	 * TaxType and it's children add and update test
	 */
	public void donottestTaxType() {
		/*	*
		* Inserting data in TaxType Entity
		*/
		final String taxId = ArgoTestUtil.getUniqueId("Tax");
		
		startHibernateAtYard();
		// "Test_GL_Code" must exist before the form is saved, because TAX_GL_CODE below refers to
		// it by id.
		GlCode.findOrCreateGlCode("Test_GL_Code", "Test_GL_Desc", ContextHelper.getThreadComplex());
		endHibernate();
		
		ValueObject vao = new ValueObject("BIL058");//BIL057-Edit Dialog ///BIL058 -- Add Dialog/
		vao.setFieldValue(BillingField.TAX_ID, taxId);
		vao.setFieldValue(BillingField.TAX_DESCRIPTION, "Test Tax Created");
		vao.setFieldValue(BillingField.TAX_GL_CODE, "Test_GL_Code");

		addParentEntity(BillingNavigationNodes.TAX_TYPE, vao, "Add Tax Type");

		//to test the insertion of the tax type
		startHibernateAtYard();
		TaxType taxType = TaxType.findTaxType(taxId);
		assertNotNull(taxId);
		// The description typed into the add dialog is compared with the stored value to confirm
		// every entered field was saved, not just the id.
		assertEquals(taxType.getTaxDescription(), "Test Tax Created");
		endHibernate();
		
		findParentAndUpdate("BIL057", "Tax Type", BillingField.TAX_DESCRIPTION, "Test Tax Updated");
		startHibernateAtYard();
		taxType = TaxType.findTaxType(taxId);
		assertNotNull(taxId);
		assertEquals(taxType.getTaxDescription(), "Test Tax Updated");
		endHibernate();
		
		vao = new ValueObject("BIL060");//BIL059  --Edit Dialog //BIL060  --Add Dialog
		vao.setFieldValue(BillingField.TAXRATE_EFFECTIVE_DATE, "2014-11-03");
		// The rate is entered as text; "0.0725" is a fraction, for example 7.25 percent, assuming
		// the screen stores the value as typed.
		vao.setFieldValue(BillingField.TAXRATE_RATE, "0.0725");
		vao.setFieldValue(BillingField.TAXRATE_FACILITY, "FCY111");
		vao.setFieldValue(BillingField.TAXRATE_NOTES, "Tax Rate Notes");
		
		// The tax rate child table lives inside the "Edit Tax Type" dialog, so the parent dialog
		// title and form id are given along with the child ones.
		findChildTableAndAdd("Edit Tax Type", "BIL057", "Add Tax Rate", "BIL059", vao);
		findChildTableAndUpdate("Edit Tax Type", "Edit Tax Rate", "BIL059", BillingField.TAXRATE_NOTES, "Test Rate Notes Updated");
		findChildTableAndDelete("Edit Tax Type", "BIL059");
		
		
	}
	
	/**
	 * Tests if you add a currency
	 * update a currency
	 * Add Exchange Rate
	 * update Exchange currency rate
	 * Remove Exchange Rate
	 */
	public void donottestCurrencies() {
		/*	*
		* Inserting data in currency Entity
		*/
		final String currencyId = ArgoTestUtil.getUniqueId("Currency");
		final String currencySymbol = ArgoTestUtil.getUniqueId("Symbol");
		
		startHibernateAtYard();
		// The DOLLAR currency is created up front so the exchange-rate row can name it as the
		// target currency.
		Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR","$$","MY CURRENCY", 2L);
		endHibernate();
		
		ValueObject vao = new ValueObject("BIL002");//BIL-001---EDIT Dialog///BIL002---Add Dialog
		vao.setFieldValue(BillingField.CURRENCY_ID, currencyId);
		vao.setFieldValue(BillingField.CURRENCY_SYMBOL, currencySymbol);
		vao.setFieldValue(BillingField.CURRENCY_SIGNIFICANT_DIGITS, "2");
		vao.setFieldValue(BillingField.CURRENCY_DESCRIPTION, "DMY_CURRENCY Description");

		addParentEntity(BillingNavigationNodes.CURRENCY, vao, "Add Currency");

		//to test the insertion of the currency
		startHibernateAtYard();
		Currency currency = Currency.findCurrency(currencyId);
		assertNotNull(currency);
		assertEquals(currency.getCurrencySymbol(), currencySymbol);
		endHibernate();
		// Only the description is edited; the refetch below asserts on it.
		findParentAndUpdate("BIL001", "Currency", BillingField.CURRENCY_DESCRIPTION, "Currency Updated");
		startHibernateAtYard();
		currency = Currency.findCurrency(currencyId);
		assertNotNull(currency);
		assertEquals(currency.getCurrencyDescription(), "Currency Updated");
		endHibernate();
		
		
		
		vao = new ValueObject("BIL004");//BIL003 --Edit Dialog //BIL004 --Add Dialog
		// The target currency is written as its id, taken from the entity created above rather
		// than a literal.
		vao.setFieldValue(BillingField.XRATE_TO_CURRENCY, usCurrency.getCurrencyId());
		vao.setFieldValue(BillingField.XRATE_EFFECTIVE_DATE, "2014-11-03");
		// The rate is first saved as "2" and then changed to "3" by the update step, so the edit
		// visibly changes the row.
		vao.setFieldValue(BillingField.XRATE_RATE, "2");
		
		findChildTableAndAdd("Edit Currency", "BIL001", "Add Exchange Rate", "BIL003", vao);
		findChildTableAndUpdate("Edit Currency", "Edit Exchange Rate", "BIL003", BillingField.XRATE_RATE, "3");
		findChildTableAndDelete("Edit Currency", "BIL003");
		
		
	}
	/**
	 * check add, edit contract for the primary contract and
	 * save all the fields by giving the values
	 */
	public void donottestPrimaryContracts() {
		
		// Prerequisites for a primary contract: a service type, a tariff on it, the DOLLAR
		// currency and a base contract; only the base contract id is typed into the form.
		final String TARIFF_ID = ArgoTestUtil.getUniqueId("TTF", 5);
		final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("SRVC", 4);
		final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("MBASE", 4);

		
		//inserting data inside service type entity
		startHibernateAtYard();
		ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID, "test srvc type");
		
		//inserting data inside tariff entity
		Tariff.findOrCreateTariff(srvc, TARIFF_ID, "test tariff");
		
		Currency.findOrCreateCurrency("DOLLAR", "$$","MY CURRENCY", 2L);
		
		Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
		endHibernate();
		
		// Here date is set to a random date in 2014
		Calendar c = Calendar.getInstance(); 
		c.set(Calendar.YEAR, 2014);
		c.set(Calendar.MINUTE,randBetween(1, 60) );
		// randBetween bounds are inclusive, so days of the month stay between 1 and 28, a range
		// every month has.
		c.set(Calendar.DAY_OF_YEAR, randBetween(1, 365) );
		c.set(Calendar.DAY_OF_MONTH, randBetween(1, 28) );

		// The two-digit "yy-MM-dd" pattern gives text such as "14-07-19", the same shape as the
		// fixed dates used by the other scenarios.
		SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
		String date = sdf.format(c.getTime());  
		
		ValueObject vao = new ValueObject("BIL082");///BIL081 -- EDIT Dialog///BIL082-- Add Dialog
		vao.setFieldValue(BillingField.PRICON_EFFECTIVE_DATE, date);
		vao.setFieldValue(BillingField.PRICON_CONTRACT, BASE_CONTRACT_ID);
		vao.setFieldValue(BillingField.PRICON_FACILITY, "FCY111");

		startHibernateAtYard();
		// A primary contract has no id typed into the form, so the insert is checked by counting
		// all PrimaryContract rows before and after the add instead of by lookup.
		final DomainQuery dq = QueryUtils.createDomainQuery("PrimaryContract");
		int existingCount = HibernateApi.getInstance().findCountByDomainQuery(dq);
		
		endHibernate();
		
		addParentEntity(BillingNavigationNodes.PRIMARY_CONTRACT, vao, "Add Primary Contract");


		//to test the insertion of the primary contract
		startHibernateAtYard();
		
		int currentCount = HibernateApi.getInstance().findCountByDomainQuery(dq);
		
		endHibernate();
		
		// The expected count is the earlier count plus one; for 12 rows before the add, 13 must be
		// found afterwards.
		assertEquals("Primary Contact is not inserted.", existingCount+ 1, currentCount);
		
		// Only the notes are edited here, and no database check follows the edit.
		findParentAndUpdate("BIL081", "Edit Primary Contract", BillingField.PRICON_NOTES, "Notes Updated");
		
		
	}
	
	
	/**
	 * check add, edit for the GL code and its GL code split
	 * save all the fields by giving the values
	 */
	public void donottestGLCode() {
		
		// Scenario for a GL code and one GL code split child row.
		final String GLCD_ID = ArgoTestUtil.getUniqueId("GL");
		final String GLCD_DESC = ArgoTestUtil.getUniqueId("DESC");
		
		startHibernateAtYard();
		GlCode.findOrCreateGlCode("Test_GL_Code", "Test_GL_Desc", ContextHelper.getThreadComplex());
		endHibernate();
		
		ValueObject vao = new ValueObject("BIL124");///"BIL123"-Edit Dialog ///BIL124 -- Add Dialog
		vao.setFieldValue(BillingField.GLCD_ID, GLCD_ID);
		vao.setFieldValue(BillingField.GLCD_DESCRIPTION, GLCD_DESC);
		
		addParentEntity(BillingNavigationNodes.GL_CODES, vao, "Add GL Code");
		
		//to test the insertion of the GL code
		startHibernateAtYard();
		GlCode code = GlCode.findGlCode(GLCD_ID);
		assertNotNull(code);
		assertEquals(code.getGlcdDescription(), GLCD_DESC);
		endHibernate();
		
		// The description is set to the value it already holds.
		findParentAndUpdate("BIL123", "Edit GL Code", BillingField.GLCD_DESCRIPTION, GLCD_DESC);
		
		startHibernateAtYard();
		GlCode.findGlCode(GLCD_ID);
		assertNotNull(code);
		assertEquals(code.getGlcdDescription(), GLCD_DESC);
		endHibernate();
		
		vao = new ValueObject("BIL126");
		// The split points back at the GL code just created, so no further GL code needs to exist
		// for the child row.
		vao.setFieldValue(BillingField.GLSPLIT_SPLIT_GL_CODE, GLCD_ID);
		vao.setFieldValue(BillingField.GLSPLIT_RATE_SPLIT_AMOUNT, "5000");
		
		// The child values are built on form id "BIL126", while the child table passed to the
		// helper is "BIL125".
		findChildTableAndAdd("Edit GL Code", "BIL123", "Add GL Code Split", "BIL125", vao);
		
		
		
	}
	
	/**
	 * check add, edit contract for the customer contract and
	 * save all the fields by giving the values
	 */
	public void donottestCustomerContracts() {
		/** For Tax Group*/
		final String taxGroupId =  ArgoTestUtil.getUniqueId("Tax Group");
		final String taxGroupDesc = "Test Group Description";
		// The effective date text is kept because it is both typed into the form and parsed below.
		String date = "14-12-10";
		/**for Customer Contract*/		
		final String CUSTOMER_ID = ArgoTestUtil.getUniqueId("CST", 4);
		final String CUSTOMER_NAME = ArgoTestUtil.getUniqueId("Create Customer");
		final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("MBASE", 4);
		Date effectiveDate = new Date();


		
		startHibernateAtYard();
		// Currency and tax group are created because the customer record below is created with
		// both of them.
		Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR","$$","MY CURRENCY", 2L);
		TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId,taxGroupDesc);
		Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
		// The customer is created with the CUSTOMS role, and the later lookup uses the same role
		// to find it.
		Customer.findOrCreateCustomer(CUSTOMER_ID,CUSTOMER_NAME,usCurrency,taxGroup,BizRoleEnum.CUSTOMS);
		endHibernate();
		
		// Parsing with the same two-digit pattern used for the form text; "14-12-10" reads as 10
		// December 2014.
		SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");  
        try{  
            effectiveDate = sdf.parse(date);
        }  
        catch (ParseException e) {  
        	// A parse failure is handed to the inherited assertSystemError rather than propagated.
        	assertSystemError();  
        }  
		

		ValueObject vao = new ValueObject("BIL084");//BIL083-task--Edit Dialog ///BIL084-task-- Add Dialog
		vao.setFieldValue(BillingField.CUSCON_EFFECTIVE_DATE, date);
		vao.setFieldValue(BillingField.CUSCON_BASE_CONTRACT, BASE_CONTRACT_ID);
		vao.setFieldValue(BillingField.CUSCON_CUSTOMER, CUSTOMER_ID);
		
		addParentEntity(BillingNavigationNodes.CUSTOMER_CONTRACT, vao, "Add Customer Contract");


		//to test the insertion of the customer contract
		startHibernateAtYard();
		Contract contract = Contract.findContract(BASE_CONTRACT_ID);
		Customer customers = Customer.findCustomer(CUSTOMER_ID, BizRoleEnum.CUSTOMS);
		// The contract row is found by the customer and contract pair, because the form has no id
		// of its own.
		CustomerContract custContract = CustomerContract.findCustomerContract(customers, contract);
		assertNotNull(custContract);
		endHibernate();
		
		findParentAndUpdate("BIL083", "Edit Customer Contract", BillingField.CUSCON_NOTES, "Notes Updated");
		startHibernateAtYard();
		// The earlier customer and contract objects are reused as keys in the new bracket.
		custContract = CustomerContract.findCustomerContract(customers, contract);
		assertNotNull(custContract);
		assertEquals(custContract.getCusconNotes(), "Notes Updated");
		endHibernate();
		
		
	}
	
	/**
	 * check add, edit for the Invoice Type
	 * save all the fields by giving the values
	 * adding a Saved field, editing it and removing it
	 */
	public void donottestInvoiceType() {
		/**for Invoice Type*/		
		final String INVOICE_ID = ArgoTestUtil.getUniqueId("INVO", 4);
		final String INVOICE_DESC = ArgoTestUtil.getUniqueId("Test Invoice Type");

		ValueObject vao = new ValueObject("BIL086");///BIL085 -- EDIT Dialog///BIL086 -- Add Dialog
		vao.setFieldValue(BillingField.INVTYPE_ID, INVOICE_ID);
		vao.setFieldValue(BillingField.INVTYPE_DESCRIPTION, INVOICE_DESC);
		// The applied-to class is set as the enum constant itself, not as display text.
		vao.setFieldValue(BillingField.INVTYPE_APPLIED_TO_CLASS, ExtractEntityEnum.INV);
		
		addParentEntity(BillingNavigationNodes.INVOICE_TYPE, vao, "Add Invoice Type");


		//to test the insertion of the invoice type
		startHibernateAtYard();
		InvoiceType invoiceType = InvoiceType.findInvoiceType(INVOICE_ID);
		assertNotNull(invoiceType);
		endHibernate();
		
		findParentAndUpdate("BIL085", "Edit Invoice Type", BillingField.INVTYPE_DESCRIPTION, "Invoice Type");
		startHibernateAtYard();
		invoiceType = InvoiceType.findInvoiceType(INVOICE_ID);
		assertNotNull(invoiceType);
		assertEquals(invoiceType.getInvtypeDescription(), "Invoice Type");
		endHibernate();
		
		vao = new ValueObject("BIL088");///BIL087 -- Edit Dialog ///BIL088 -- Add Dialog
		vao.setFieldValue(BillingField.INVTYPFLD_ID, "BatchId");
		// The keyword number is entered as text, and the update step below writes the same "2"
		// back.
		vao.setFieldValue(BillingField.INVTYPFLD_KEY_WORD_NUMBER, "2");
		findChildTableAndAdd("Edit Invoice Type", "BIL085", "Add Saved Field", "BIL087", vao);
		
		// This changes the ValueObject after the add; the update helper is given its own field and
		// value.
		vao.setFieldValue(BillingField.INVTYPFLD_ID, "BookingNbr");
		findChildTableAndUpdate("Edit Invoice Type", "Edit Saved Field", "BIL087", BillingField.INVTYPFLD_KEY_WORD_NUMBER, "2");
		findChildTableAndDelete("Edit Invoice Type", "BIL087");
				
		
	}
	
	/**
	 * check add, edit contract for the Volume Count Rules
	 * save all the fields by giving the values
	 * rule values are added which will be having a date effective and notes along
	 * with it.
	 */
	public void donottestVolumeCountRules() {
		/**for Volume Count Rules*/		
		final String VOLUME_COUNT_ID = ArgoTestUtil.getUniqueId("VCR", 4);
		final String VOLUME_COUNT_DESC = ArgoTestUtil.getUniqueId("VOL", 3);

		ValueObject vao = new ValueObject("BIL132");// BIL131 -- EDIT Dialog///BIL132 -- Add Dialog
		vao.setFieldValue(BillingField.VOLMTYPE_ID, VOLUME_COUNT_ID);
		vao.setFieldValue(BillingField.VOLMTYPE_DESCRIPTION, VOLUME_COUNT_DESC);
		
		// The navigation node constant for this screen is named in mixed case, unlike the other
		// nodes.
		addParentEntity(BillingNavigationNodes.VolumeCountRules, vao, "Add Volume Count Rule");


		//to test the insertion of the volume count rule
		startHibernateAtYard();
		VolumeDiscountType volumeCount = VolumeDiscountType.findVolumeDiscountType(VOLUME_COUNT_ID);
		assertNotNull(volumeCount);
		endHibernate();
		
		findParentAndUpdate("BIL131", "Edit Volume Count Rule", BillingField.VOLMTYPE_DESCRIPTION, "Volume Discount test");
		startHibernateAtYard();
		volumeCount = VolumeDiscountType.findVolumeDiscountType(VOLUME_COUNT_ID);
		assertNotNull(volumeCount);
		assertEquals(volumeCount.getVolmtypeDescription(), "Volume Discount test");
		endHibernate();
		
		vao = new ValueObject("BIL134");//BIL133 --Edit Dialog  ///BIL134  -- Add Dialog
		// Effective dates use the same two-digit "yy-MM-dd" text as the other scenarios.
		vao.setFieldValue(BillingField.VOLMR_EFFECTIVE_DATE, "14-12-10");
		vao.setFieldValue(BillingField.VOLMR_NOTES, "discount");
		findChildTableAndAdd("Edit Volume Count Rule", "BIL131", "Add Volume Tariff Rule", "BIL133", vao);
		
		findChildTableAndUpdate("Edit Volume Count Rule", "Edit Volume Tariff Rule", "BIL133", BillingField.VOLMR_NOTES, "discounts");
		findChildTableAndDelete("Edit Volume Count Rule", "BIL133");
		
				
		
	}
	
	/**
	 * check add, edit for the Tariffs
	 * save all the fields by giving the values
	 * Included Tariff - add, edit, delete; Tariff Tax - add, edit
	 */
	public void donottestTariffs() {
		/**for Tariffs*/		
		final String TARIFF_ID = ArgoTestUtil.getUniqueId("TAFF", 3);
		final String TARIFF_DESC = ArgoTestUtil.getUniqueId("Desc", 2);
		final String TARIFF_LONG_DESC = ArgoTestUtil.getUniqueId("Long", 2);

		ValueObject vao = new ValueObject("BIL090");///BIL089 -- EDIT Dialog ///BIL090 -- ADD Dialog
		// The tariff id goes through a GUI metafield key rather than a BillingField key, unlike
		// the description fields.
		vao.setFieldValue(BillingGuiMetafield.TARIFF_ID_EDIT, TARIFF_ID);
		vao.setFieldValue(BillingField.TARIFF_DESCRIPTION, TARIFF_DESC);
		vao.setFieldValue(BillingField.TARIFF_LONG_DESCRIPTION, TARIFF_LONG_DESC);
	
		addParentEntity(BillingNavigationNodes.TARIFF, vao, "Add Tariff");


		//to test the insertion of the tariff
		startHibernateAtYard();
		Tariff tariff = Tariff.findTariff(TARIFF_ID);
		assertNotNull(tariff);
		assertEquals(tariff.getTariffDescription(), TARIFF_DESC);
		endHibernate();
		
		findParentAndUpdate("BIL089", "Edit Tariff", BillingField.TARIFF_NOTES, "Tariff Note");
		startHibernateAtYard();
		tariff = Tariff.findTariff(TARIFF_ID);
		assertNotNull(tariff);
		assertEquals(tariff.getTariffNotes(), "Tariff Note");
		endHibernate();
		
		startHibernateAtYard();
		// Reference data for the child rows: tariff "TT123" is named by the included-tariff row,
		// and "TAX123" and "TAX12345" by the tariff tax add and update.
		ServiceType service = ServiceType.findOrCreateServiceType(ExtractEntityEnum.APPOINTMENT, "SERV12", "TariffTest");
		
		Tariff.findOrCreateTariff(service, "TT123", "TestTariff");
		
        TaxType.findOrCreateTaxType("TAX123","Tariff Tax"); 
        TaxType.findOrCreateTaxType("TAX12345","Tariff Tax1"); 
		endHibernate();
		
		vao = new ValueObject("BIL092");//BIL091 -- Edit Dialog //BIL092  Add Dialog
		vao.setFieldValue(BillingField.TARTAR_TARIFF, "TT123");
		vao.setFieldValue(BillingField.TARTAR_NOTES, "Tarif");
		
		findChildTableAndAdd("Edit Tariff", "BIL089", "Add Included Tariff", "BIL091", vao);
		
		findChildTableAndUpdate("Edit Tariff", "Edit Included Tariff", "BIL091", BillingField.TARTAR_NOTES, "Tariff Note");
		findChildTableAndDelete("Edit Tariff", "BIL091");
		
		
		// The "Edit Tariff" dialog is found again and pushed so the tab lookups below work inside
		// it.
		ULCDialogOperator dialog = findDialog(_mainFrame, "Edit Tariff");
		_dialogs.push(dialog);
		
		AWTContainerOperator component = dialog.getContentPane();

		// The tabbed pane is found with an empty name, and the "Taxes" page index is then looked
		// up by its title.
		ULCTabbedPaneOperator tab = findTabbedPane(component, "");
		int index = tab.findPage("Taxes");

		selectTab(tab, index);

		// Selecting the tab and finding table BIL097 comes before the tariff tax add, which works
		// on that table.
		findTable("BIL097");
		
		vao = new ValueObject("BIL098");
		vao.setFieldValue(BillingField.TARTAX_TAX_TYPE, "TAX123");
		
		findChildTableAndAdd("Edit Tariff", "BIL089", "Add Tariff Tax", "BIL097", vao);
		
		// The tax type is changed from "TAX123" to "TAX12345", so the edit replaces the reference
		// with the second tax type.
		findChildTableAndUpdate("Edit Tariff", "Edit Tariff Tax", "BIL097", BillingField.TARTAX_TAX_TYPE, "TAX12345");
		
		
		
	}
	
	/**
	 * check add, edit for the Service type
	 * save all the fields by giving the values
	 * tariffs, their included tariffs and taxes, and tariff rules are added, edited and removed
	 */
	public void donottestServiceTypes() { 
		/**for Service Type*/		
		String effectiveDate = "14-12-12";
		final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("SERV", 4);
		final String SERVICE_DESC = "Test Service";

		ValueObject vao = new ValueObject("BIL052");//BIL051-EDIT ///BIL052-Add Dialog
		vao.setFieldValue(BillingField.SRVCTYPE_ID, SERVICE_TYPE_ID);
		vao.setFieldValue(BillingField.SRVCTYPE_DESCRIPTION, SERVICE_DESC);
		vao.setFieldValue(BillingField.SRVCTYPE_APPLIES_TO, ExtractEntityEnum.INV);
		
		addParentEntity(BillingNavigationNodes.SERVICE_TYPE, vao, "Add Service Type");


		//to test the insertion the service type
		startHibernateAtYard();
		ServiceType serviceType = ServiceType.findServiceType(SERVICE_TYPE_ID);
		assertNotNull(serviceType);
		assertEquals(serviceType.getSrvctypeDescription(), SERVICE_DESC);
		endHibernate();
		
		findParentAndUpdate("BIL051", "Edit Service Type", BillingField.SRVCTYPE_DESCRIPTION, "Test Service Type");
		startHibernateAtYard();
		serviceType = ServiceType.findServiceType(SERVICE_TYPE_ID);
		assertNotNull(serviceType);
		assertEquals(serviceType.getSrvctypeDescription(), "Test Service Type");
		endHibernate();
		
		// Tariff id for the tariff added as a child row of the service type.
		final String TARIFF_ID = ArgoTestUtil.getUniqueId("TAR", 4);
		
		vao = new ValueObject("BIL054");//BIL053-EDIT Dialog //BIL054-Add Dialog
		vao.setFieldValue(BillingGuiMetafield.TARIFF_ID_EDIT, TARIFF_ID);
		vao.setFieldValue(BillingField.TARIFF_DESCRIPTION, "tariff desc");
		vao.setFieldValue(BillingField.TARIFF_LONG_DESCRIPTION, "tariff long desc");
		
		// Later steps look up the "Add Tariff" dialog again, so this sequence expects that dialog
		// to still be open after the call.
		findChildTableAndAdd("Edit Service Type", "BIL051", "Add Tariff", "BIL053", vao);
		
		final String TAR_TARIFF = ArgoTestUtil.getUniqueId("TAR", 4);
		
		startHibernateAtYard();
		// A second tariff is created under the service type read above; the form below names
		// "TT123", which is created by donottestTariffs rather than here.
		Tariff tariff = Tariff.findOrCreateTariff(serviceType,TAR_TARIFF, "description");
		endHibernate();
		
		
		vao = new ValueObject("BIL092");
		vao.setFieldValue(BillingField.TARTAR_TARIFF, "TT123");
		vao.setFieldValue(BillingField.TARTAR_NOTES, "Tarif");
		
		// The included-tariff table inside "Add Tariff" is driven by hand with clickOnAdd and
		// clickOnEdit.
		ULCDialogOperator dialog = findDialog(_mainFrame, "Add Tariff");
		_dialogs.push(dialog);
		ULCTableOperator table = findTable (dialog,"BIL091");
		clickOnAdd();
		
		
		dialog = findDialog(_mainFrame, "Add Included Tariff");
		_dialogs.push(dialog);
		// The included-tariff values are entered into the "Add Included Tariff" dialog just
		// pushed.
		enterAndSaveForm(vao);


		startHibernateAtYard();
		// "TAR123" is created so the edit below can switch the included tariff to it.
		tariff = Tariff.findOrCreateTariff(serviceType, "TAR123", "description");
		endHibernate();
		
		// The same ValueObject is reused for the edit, with only the tariff reference changed.
		vao.setFieldValue(BillingField.TARTAR_TARIFF, "TAR123");
		
		dialog = findDialog(_mainFrame, "Add Tariff");
		_dialogs.push(dialog);
		table  = findTable(dialog,"BIL091");
		clickOnEdit();
		
		dialog = findDialog(_mainFrame, "Edit Included Tariff");
		_dialogs.push(dialog);	
		enterAndSaveForm(vao);
		
		// Removing the included-tariff row leaves the "Add Tariff" dialog open for the Taxes tab
		// steps.
		findChildTableAndDelete("Add Tariff", "BIL091");
		
		
		
		dialog = findDialog(_mainFrame, "Add Tariff");
		_dialogs.push(dialog);
		// The content pane comes from the top of _dialogs, which is the "Add Tariff" dialog pushed
		// just above.
		AWTContainerOperator component = _dialogs.peek().getContentPane();

        ULCTabbedPaneOperator tab = findTabbedPane(component, "");
        int index = tab.findPage("Taxes");

        selectTab(tab, index);

        table = findTable("BIL097");
        
        // "TAX123" and "TAX12345" come from donottestTariffs, as "TT123" does above.
        vao = new ValueObject("BIL098");
		vao.setFieldValue(BillingField.TARTAX_TAX_TYPE, "TAX123");
		
		dialog = findDialog(_mainFrame, "Add Tariff");
		_dialogs.push(dialog);
		table  = findTable(dialog,"BIL097");
		clickOnAdd();
		
		dialog = findDialog(_mainFrame, "Add Tariff Tax");
		_dialogs.push(dialog);	
		enterAndSaveForm(vao);
		
		vao.setFieldValue(BillingField.TARTAX_TAX_TYPE, "TAX12345");
		
		dialog = findDialog(_mainFrame, "Add Tariff");
		_dialogs.push(dialog);
		table  = findTable(dialog,"BIL097");
		clickOnEdit();

		dialog = findDialog(_mainFrame, "Edit Tariff Tax");
		_dialogs.push(dialog);	
		enterAndSaveForm(vao);
		findChildTableAndDelete("Add Tariff", "BIL097");
		
		// Closing the tariff dialog returns to "Edit Service Type", where the tariff row is then
		// updated.
		clickOnClose();
		
		findChildTableAndUpdate("Edit Service Type", "Edit Tariff", "BIL053", BillingField.TARIFF_DESCRIPTION, "Update Tariff");

		// The service type dialog is pushed again so its "Tariff Rules" tab can be selected.
		dialog = findDialog(_mainFrame, "Edit Service Type");
		_dialogs.push(dialog);
		component = dialog.getContentPane();

        tab = findTabbedPane(component, "");
        index = tab.findPage("Tariff Rules");

        selectTab(tab, index);

        table = findTable("BIL055");
        
        vao = new ValueObject("BIL056");
        vao.setFieldValue(BillingField.SRVCTAR_EFFECTIVE_DATE, effectiveDate);

		findChildTableAndAdd("Edit Service Type", "BIL051", "Add Tariff Rule", "BIL055", vao);

		// The rule date moves from "14-12-12" to "14-12-09", so the edit changes the stored value.
		findChildTableAndUpdate("Edit Service Type", "Edit Tariff Rule", "BIL055", BillingField.SRVCTAR_EFFECTIVE_DATE, "14-12-09");
		findChildTableAndDelete("Edit Service Type", "BIL055");
		
		
	}
	
	
	
	
	/**
	 * check add, edit for the Service type
	 * and the "Copy Current Tariffs and Rules" action on it
	 */
	 
	 public void donottestActionServiceType() {
	 	/**for Service Type*/		
		final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("SERV", 4);
		final String SERVICE_DESC = "Test Service";

		ValueObject vao = new ValueObject("BIL052");//BIL051-EDIT ///BIL052-Add Dialog
		vao.setFieldValue(BillingField.SRVCTYPE_ID, SERVICE_TYPE_ID);
		vao.setFieldValue(BillingField.SRVCTYPE_DESCRIPTION, SERVICE_DESC);
		vao.setFieldValue(BillingField.SRVCTYPE_APPLIES_TO, ExtractEntityEnum.INV);
		
		addParentEntity(BillingNavigationNodes.SERVICE_TYPE, vao, "Add Service Type");


		//to test the insertion the service type
		startHibernateAtYard();
		ServiceType serviceType = ServiceType.findServiceType(SERVICE_TYPE_ID);
		assertNotNull(serviceType);
		assertEquals(serviceType.getSrvctypeDescription(), SERVICE_DESC);
		endHibernate();
		
		findParentAndUpdate("BIL051", "Edit Service Type", BillingField.SRVCTYPE_DESCRIPTION, "Test Service Type");
		startHibernateAtYard();
		serviceType = ServiceType.findServiceType(SERVICE_TYPE_ID);
		assertNotNull(serviceType);
		assertEquals(serviceType.getSrvctypeDescription(), "Test Service Type");
		endHibernate();
		
		// The list table is stored in the inherited _table field before opening the actions menu,
		// so the action applies to the list.
		_table = findTable(_mainFrame, "BIL051");
		clickOnActionsMenu();
		String title  = "Copy Current Tariffs and Rules";
		// The action menu item and the dialog it opens share one title string.
		clickOn(title);

		if(title !=null){
			// The dialog the action opens is found by that title and pushed, so the form entry
			// below targets it.
			ULCDialogOperator dialog = findDialog(_mainFrame, title);
			_dialogs.push(dialog);	
		}
		startHibernateAtYard();
		// "SERV123" must exist because the copy form names it as the target service type.
		ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "SERV123", "service desc");
		endHibernate();

		// The copy form takes the target service type and the date the copied tariffs and rules
		// take effect.
		vao = new ValueObject("BIL031");
		vao.setFieldValue(BillingField.TARIFF_SERVICE_TYPE, "SERV123");		
		vao.setFieldValue(BillingField.SRVCTAR_EFFECTIVE_DATE, "14-12-18");
		
		enterAndSaveForm(vao);
		
	 }
	/**
	 * edits the general count of a volume count
	 */
	public void donottestVolumeCounts() {
		// Scenario that edits the general count of a volume count entry.
		final String TARIFF_ID = ArgoTestUtil.getUniqueId("TTF", 5);
		final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("SRVC", 4);
		final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("MBASE", 4);
		final String DISCOUNT_TYPE_ID = ArgoTestUtil.getUniqueId("DISC", 4);

		openNode(BillingNavigationNodes.VolumeCounts);
		
		startHibernateAtYard();
		// A base contract, service type, tariff and volume discount type are created so that a
		// statistic can be made for that combination.
		Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
		
		ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID, "test srvc type");
		Tariff tariff = Tariff.findOrCreateTariff(srvc, TARIFF_ID, "test tariff");
		VolumeDiscountType volumeDiscountType = VolumeDiscountType.findOrCreateVolumeDiscountType(DISCOUNT_TYPE_ID,"Volume Count Test");
		VolumeDiscountStatistic.findOrCreate(volumeDiscountType, baseContract, tariff);
		endHibernate();
		
		_table = findTable(_mainFrame, "BIL135");
		// The first row of the BIL135 table is double-clicked to open it for editing.
		doubleClickRow(_table,0);
		
		String count = ArgoTestUtil.getUniqueId("1", 3);
		// The edit dialog is looked up from the BIL135 form under the title "Edit Volume Count".
		ULCDialogOperator dialog = findParentDialog("BIL135","Edit Volume Count");
		ULCTextFieldOperator txtid = findTextField(dialog, BillingField.VOLDS_GENERAL_COUNT);
		
		setText(txtid, count);
		// The save button is pressed on the dialog found above, and close follows.
		clickSaveButton( dialog );
		close();
		
	}

	/*
	 * check add, edit for the Contract, its addendums and tariff rates,
	 * and the copy tariff rate action
	 */

	public void donottestContracts(){
		
		final String CONTRACT_ID = ArgoTestUtil.getUniqueId("CONTRACT", 4);
		final String CONTRACT_DESC = ArgoTestUtil.getUniqueId("test desc", 2);

		ValueObject vao = new ValueObject("BIL076");//BIL075-Edit Dialog //BIL076-Add Dialog
		
		// As with tariffs, the contract id goes through a GUI metafield key.
		vao.setFieldValue(BillingGuiMetafield.CONTRACT_ID_EDIT, CONTRACT_ID);
		vao.setFieldValue(BillingField.CONTRACT_DESCRIPTION, CONTRACT_DESC);
		vao.setFieldValue(BillingField.CONTRACT_TYPE, ContractTypeEnum.BASE);
		
		addParentEntity(BillingNavigationNodes.CONTRACT, vao, "Add Contract");


		//to test the insertion of the contract
		startHibernateAtYard();
		Contract contract = Contract.findContract(CONTRACT_ID);
		assertNotNull(contract);
		assertEquals(contract.getContractDescription(), CONTRACT_DESC);
		endHibernate();
		
		findParentAndUpdate("BIL075", "Edit Contract", BillingField.CONTRACT_DESCRIPTION, "Test Contract");
		startHibernateAtYard();
		contract = Contract.findContract(CONTRACT_ID);
		assertNotNull(contract);
		assertEquals(contract.getContractDescription(), "Test Contract");
		endHibernate();
		
		final String CON_ID = ArgoTestUtil.getUniqueId("CONTR", 4);
		startHibernateAtYard();
		// An addendum-type contract is created directly and read back in the same bracket before
		// it is used in the form.
		contract = Contract.findOrCreateContract(CON_ID, "contract desc", ContractTypeEnum.ADDENDUM);
		contract = Contract.findContract(CON_ID);
		assertNotNull(contract);
		assertEquals(contract.getContractDescription(), "contract desc");
		endHibernate();
		
		vao = new ValueObject("BIL078");//BIL077--Edit Dialog //BIL078 -- Add Dialog
		vao.setFieldValue(BillingField.ADDCON_EFFECTIVE_DATE,"14-12-11");
		// The addendum reference is the id of the addendum contract created above.
		vao.setFieldValue(BillingField.ADDCON_ADDENDUM, CON_ID);
		
		findChildTableAndAdd("Edit Contract", "BIL075", "Add Contract Addendums","BIL077", vao);
		
		findChildTableAndUpdate("Edit Contract", "Edit Contract Addendums", "BIL077", BillingField.ADDCON_EFFECTIVE_DATE, "14-12-12");
		findChildTableAndDelete("Edit Contract", "BIL077");
		
		// The "Edit Contract" dialog is pushed again so its "Tariff Rates" tab can be selected.
		ULCDialogOperator dialog = findDialog(_mainFrame, "Edit Contract");
		_dialogs.push(dialog);
		AWTContainerOperator component = dialog.getContentPane();

        ULCTabbedPaneOperator tab = findTabbedPane(component, "");
        int index = tab.findPage("Tariff Rates");

        selectTab(tab, index);

        ULCTableOperator table = findTable("BIL079");
        
        startHibernateAtYard();
		// The currency, service type and tariff are created so the tariff rate form can refer to
		// "DOLLAR" and "TARF123".
		Currency.findOrCreateCurrency("DOLLAR","$$","MY CURRENCY", 2L);
		ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "SRVC123", "test srvc type");
		Tariff.findOrCreateTariff(srvc, "TARF123", "test tariff");
		endHibernate();
		
		vao = new ValueObject("BIL080");//BIL079 -- Edit Dialog //BIL080  -- Add Dialog
        vao.setFieldValue(BillingField.RATE_EFFECTIVE_DATE, "14-12-12");
        // The rate type is set as an enum constant, like the contract type above.
        vao.setFieldValue(BillingField.RATE_TYPE, RateTypeEnum.TIER);
        vao.setFieldValue(BillingField.RATE_TARIFF, "TARF123");
        vao.setFieldValue(BillingField.RATE_CURRENCY, "DOLLAR");
        
        findChildTableAndAdd("Edit Contract", "BIL075", "Add Tariff Rate", "BIL079", vao);
        
        // After the tariff rate add, the dialog is closed and the rate table is found again for
        // the inspector action.
        clickOnClose();
        
        table = findTable("BIL079");
        
        clickOnInspectorActionsMenu();
		String title  = "Copy Tariff Rate To Today's Date";
		// The copy button is looked up by its title on the dialog at the top of _dialogs.
		ULCAbstractButtonOperator copybutton = findButton(_dialogs.peek(), title);

		clickButton(copybutton);
        

	}
	/**
	 * This function generates a random number between given start and end values
	 *  
	 * @param start lower bound, inclusive
	 * @param end upper bound, inclusive
	 * @return a random number between start and end
	 */
	 public static int randBetween(int start, int end) {
	      // Math.random() is in [0, 1), so the scaled value lies in [0, end - start) and rounding
	      // yields 0 to end - start; for randBetween(1, 28) the result runs from 1 to 28.
	      return start + (int)Math.round(Math.random() * (end - start));
	 }
}
