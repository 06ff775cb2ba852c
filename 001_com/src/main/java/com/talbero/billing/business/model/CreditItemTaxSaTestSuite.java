/*
 * Integration tests check how the CreditItemTax rows of a credit item are built and rebuilt. Each
 * test opens a Hibernate session at yard 1111 and sets up reference data: a service type, a tariff
 * carrying VAT and/or sales tax, a currency, a base contract with a tariff rate, a tax group
 * holding both fixture tax-group taxes, and a customer on that contract. It closes that session,
 * then creates a Credit and a CreditItem through the delegates. It then opens a new session to
 * hydrate the item and check its taxes. The tax fixtures and _hibernateApi come from
 * CreditBaseTestCase.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.CreditBaseTestCase;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.CreditByEnum;
import com.talbero.billing.business.atoms.CreditTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.presentation.BillingDelegate;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestSuite;

public class CreditItemTaxSaTestSuite extends CreditBaseTestCase {

	/**
	 * Passes the JUnit test name to the base case, which runs the test method of that name.
	 */
	public CreditItemTaxSaTestSuite(String s) {
		super(s);
	}

	/**
	 * JUnit 3 builds the suite by reflection from every public void test* method of this class.
	 */
	public static Test suite() {
		return new TestSuite(CreditItemTaxSaTestSuite.class);
	}
	
	
	/**
	 * Testing tax calculation when credit amount is changed
	 */
	public void testCalculateCreditItemTax() {
		// Unique ids keep this run's service type, tariff, contract, tax group and customer apart
		// from any rows already stored under fixed ids.
		final String TAX_GROUP_ID = ArgoTestUtil.getUniqueId("TGRP", 4);
		final String CUSTOMER_ID = ArgoTestUtil.getUniqueId("CST", 5);
		ArgoTestUtil.getUniqueId("MYN", 5);		
		final String TARIFF_ID = ArgoTestUtil.getUniqueId("NTF", 5);
		final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("RSVC", 4);
		final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("BASEM", 4);
		// The same effective date is used for the tariff rate and the customer contract, so the
		// rate and the contract share a start point.
		final Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime(); 
		final Double CRDITM_AMOUNT = 1000.0;
		final Double RATE_CREDITED = 4500.0;

		startHibernateAtYard1111();

		final ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID, "test srvc type");
		final Tariff tariff1 = Tariff.findOrCreateTariff(srvc, TARIFF_ID, "test tariff");
		// Attaching both VAT and sales tax to the tariff is what leads the later assertions to
		// expect two CreditItemTax rows.
		TariffTax.findOrCreateTariffTax(tariff1, _vatTax);
		TariffTax.findOrCreateTariffTax(tariff1, _salesTax);

		final Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", Long.valueOf(2));
		
		final Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
		final TariffRate tariffRate1 = TariffRate.findOrCreateTariffRate(baseContract, tariff1, effectiveDate,
				RateTypeEnum.REGULAR, 1.0, null, null, null, null, usCurrency);
		// The gkey is read while the session is open so it can be passed in FieldChanges after
		// endHibernate.
		Serializable tariffRate1Gkey = tariffRate1.getRateGkey();

		//Tax Group Building
		TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(TAX_GROUP_ID, TAX_GROUP_ID);
		// The tax group gets both fixture tax-group taxes and is saved before the customer refers
		// to it. The customer's tax group together with the tariff's taxes sets which taxes apply.
		Set<TaxGroupTax> taxTypes = new HashSet<TaxGroupTax>();
		taxTypes.add(_taxGroupTax1Vat);
		taxTypes.add(_taxGroupTax1Stx);
		taxGroup.setTaxgrpTaxTypes(taxTypes);
		_hibernateApi.save(taxGroup);
		
		final Customer customer = Customer.findOrCreateCustomer(CUSTOMER_ID, CUSTOMER_ID, usCurrency, taxGroup, BizRoleEnum.LINEOP);
		final Serializable custGkey = customer.getCustGkey();
		final CustomerContract customerContract = CustomerContract.findOrCreateCustomerContract(customer, baseContract, null, effectiveDate);
		assertNotNull(customerContract); 
		
		// The setup session is closed before the delegate calls, which run outside it.
		endHibernate();
		
		FieldChanges creditFcs = getCreditChanges(ArgoUtils.timeNow(), CreditTypeEnum.CASH, custGkey,usCurrency,Boolean.TRUE);
		final BizResponse creditResponse = CrudDelegate.requestCreate(getTestUserContextAtYrd1111(), "Credit", null, creditFcs);

		assertTrueResponseSuccess(creditResponse);
		// The created Credit's primary key becomes the parent for the credit item created next.
		final Long creditGkey = (Long) creditResponse.getCreatedPrimaryKey();
		assertNotNull(creditGkey);

		// The item is created with amount 1000, 100.0, rate credited 4500 and the tax-bearing
		// tariff rate.
		FieldChanges crdItmFcs = getCreditItemChanges(CRDITM_AMOUNT, 100.0, ArgoUtils.timeNow(), RATE_CREDITED, tariffRate1Gkey);
		final BizResponse crdItmResponse = BillingDelegate.createCreditItem(getTestUserContextAtYrd1111(), crdItmFcs, creditGkey);
		
		assertTrueResponseSuccess(crdItmResponse);
		Serializable crdItmGkey = crdItmResponse.getReturnValue();
		assertNotNull(crdItmGkey);
		
		startHibernateAtYard1111();
		
		// The tax total is captured before the update so it can be compared with the value after
		// the amount changes.
		CreditItem item = CreditItem.hydrate(crdItmGkey);
		Double taxTotal = item.getCrditmTaxTotal();
		
		endHibernate();
		
		// A fresh FieldChanges holds only the credit-by mode and the new amount of 50. The update
		// therefore touches just those two fields and should trigger tax recalculation.
		crdItmFcs = new FieldChanges();
		crdItmFcs.setFieldChange(BillingField.CRDITM_CREDIT_BY, CreditByEnum.AMOUNT);
		crdItmFcs.setFieldChange(BillingField.CRDITM_AMOUNT, Double.valueOf(50d));
		final BizResponse creditItemResponse = CrudDelegate.requestUpdate(getTestUserContextAtYrd1111(), "CreditItem", crdItmGkey, crdItmFcs);
		
		assertTrueResponseSuccess(creditItemResponse);
		
		startHibernateAtYard1111();
		
		// The item is hydrated in a new session so it reflects the state stored after the update.
		item = CreditItem.hydrate(crdItmGkey);
		Set<CreditItemTax> itemTaxes = item.getCrditmCreditItemTaxs();
		// Exactly two taxes are expected, one for VAT and one for sales tax, both carried by
		// tariff1.
		assertTrue("item taxes are null or not proper "+ itemTaxes,itemTaxes != null && itemTaxes.size() == 2);
		Double recalculatedTaxTotal = item.getCrditmTaxTotal();
		
		//Tax calculation 2nd time
		double salestax = 3.625;
		
		for(CreditItemTax crditmtax:itemTaxes){
			// Rows are matched by tax id against the sales-tax fixture. The VAT row is not
			// value-checked here.
			if(crditmtax.getCrditmtaxTaxRate().getTaxrateTaxType().getTaxId().equals(_salesTax.getTaxId())){
				assertEquals("CreditItemTax is not Recalculated",Math.round(salestax),Math.round(crditmtax.getCrditmtaxAmount().doubleValue()));
			}
		}
	// Compares the tax total read before the update with the one read after it.
	assertNotSame("CreditItemTax is not Recalculated",taxTotal,recalculatedTaxTotal);
	
	endHibernate();
	
	}
	
	
	/**
	 * Testing tax and tax group when two taxes exist in tax group
	 */
public void testCreateCreditItemWithMultipleTaxes() {
	// Setup repeats the first test: unique ids, a tariff with VAT and sales tax, a two-tax group
	// and a customer on the base contract.
	final String TAX_GROUP_ID = ArgoTestUtil.getUniqueId("TGRP", 4);
	final String CUSTOMER_ID = ArgoTestUtil.getUniqueId("CST", 5);
	ArgoTestUtil.getUniqueId("MYN", 5);		
	final String TARIFF_ID = ArgoTestUtil.getUniqueId("NTF", 5);
	final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("RSVC", 4);
	final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("BASEM", 4);
	final Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime(); 
	final Double CRDITM_AMOUNT = 1000.0;
	final Double RATE_CREDITED = 4500.0;

	startHibernateAtYard1111();

	final ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID, "test srvc type");
	final Tariff tariff1 = Tariff.findOrCreateTariff(srvc, TARIFF_ID, "test tariff");
	TariffTax.findOrCreateTariffTax(tariff1, _vatTax);
	TariffTax.findOrCreateTariffTax(tariff1, _salesTax);

	final Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", Long.valueOf(2));
	
	final Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
	final TariffRate tariffRate1 = TariffRate.findOrCreateTariffRate(baseContract, tariff1, effectiveDate,
			RateTypeEnum.REGULAR, 1.0, null, null, null, null, usCurrency);
	Serializable tariffRate1Gkey = tariffRate1.getRateGkey();

	//Tax Group Building
	TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(TAX_GROUP_ID, TAX_GROUP_ID);
	Set<TaxGroupTax> taxTypes = new HashSet<TaxGroupTax>();
	taxTypes.add(_taxGroupTax1Vat);
	taxTypes.add(_taxGroupTax1Stx);
	taxGroup.setTaxgrpTaxTypes(taxTypes);
	_hibernateApi.save(taxGroup);
	
	final Customer customer = Customer.findOrCreateCustomer(CUSTOMER_ID, CUSTOMER_ID, usCurrency, taxGroup, BizRoleEnum.LINEOP);
	final Serializable custGkey = customer.getCustGkey();
	final CustomerContract customerContract = CustomerContract.findOrCreateCustomerContract(customer, baseContract, null, effectiveDate);
	assertNotNull(customerContract) ;
	
	endHibernate();
	
	// The Credit and then its CreditItem are created through the delegates after the setup session
	// closes.
	FieldChanges creditFcs = getCreditChanges(ArgoUtils.timeNow(), CreditTypeEnum.CASH, custGkey,usCurrency,Boolean.TRUE);
	final BizResponse creditResponse = CrudDelegate.requestCreate(getTestUserContextAtYrd1111(), "Credit", null, creditFcs);

	assertTrueResponseSuccess(creditResponse);
	final Long creditGkey = (Long) creditResponse.getCreatedPrimaryKey();
	assertNotNull(creditGkey);

	FieldChanges crdItmFcs = getCreditItemChanges(CRDITM_AMOUNT, 100.0, ArgoUtils.timeNow(), RATE_CREDITED, tariffRate1Gkey);
	final BizResponse crdItmResponse = BillingDelegate.createCreditItem(getTestUserContextAtYrd1111(), crdItmFcs, creditGkey);
	
	assertTrueResponseSuccess(crdItmResponse);
	Serializable crdItmGkey = crdItmResponse.getReturnValue();
	assertNotNull(crdItmGkey);
	
	// Taxes are checked right after creation, with no update, to confirm that both tariff taxes
	// produce a row.
	startHibernateAtYard1111();
	CreditItem item = CreditItem.hydrate(crdItmGkey);
	Set<CreditItemTax> itemTaxes = item.getCrditmCreditItemTaxs();
	// A null set or any count other than two fails, and the message includes the actual set.
	assertTrue("item taxes are null or not proper "+ itemTaxes,itemTaxes != null && itemTaxes.size() == 2);
	
	endHibernate();
	
}

	/**
	 * Testing tax and tax group when is tariff is changed
	 */
public void testUpdateCreditTariffShouldRecalculateTaxes() {
	// This test needs two tariffs with different tax sets, so a second tariff id is generated.
	final String TAX_GROUP_ID = ArgoTestUtil.getUniqueId("TGRP", 4);
	final String CUSTOMER_ID = ArgoTestUtil.getUniqueId("CST", 5);
	final String TARIFF_ID = ArgoTestUtil.getUniqueId("NTF", 5);
	final String SEC_TARIFF_ID = ArgoTestUtil.getUniqueId("SECNTF", 5);
	final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("RSVC", 4);
	final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("BASEM", 4);
	final Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime(); 
	final Double CRDITM_AMOUNT = 1000.0;
	final Double RATE_CREDITED = 4500.0;

	startHibernateAtYard1111();

	final ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID, "test srvc type");
	final Tariff tariff1 = Tariff.findOrCreateTariff(srvc, TARIFF_ID, "test tariff");
	TariffTax.findOrCreateTariffTax(tariff1, _vatTax);
	TariffTax.findOrCreateTariffTax(tariff1, _salesTax);
	 // tariff2 carries only VAT, so moving the item to it should leave a single tax row.
	 final Tariff tariff2 = Tariff.findOrCreateTariff(srvc,SEC_TARIFF_ID,"test tariff");
	 TariffTax.findOrCreateTariffTax(tariff2,_vatTax);
	final Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", Long.valueOf(2));
	
	final Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
	final TariffRate tariffRate1 = TariffRate.findOrCreateTariffRate(baseContract, tariff1, effectiveDate,
			RateTypeEnum.REGULAR, 1.0, null, null, null, null, usCurrency);
	Serializable tariffRate1Gkey = tariffRate1.getRateGkey();
	// The second rate uses the same contract, date, type and currency as the first. Only the
	// tariff differs, so the tax change comes from the tariff alone.
	final TariffRate tariffRate2 = TariffRate.findOrCreateTariffRate(baseContract, tariff2, effectiveDate,
   		RateTypeEnum.REGULAR, 1.0, null, null, null, null, usCurrency);
	Serializable tariffRate2Gkey = tariffRate2.getRateGkey();
	
	//Tax Group Building
	TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(TAX_GROUP_ID, TAX_GROUP_ID);
	Set<TaxGroupTax> taxTypes = new HashSet<TaxGroupTax>();
	taxTypes.add(_taxGroupTax1Vat);
	taxTypes.add(_taxGroupTax1Stx);
	taxGroup.setTaxgrpTaxTypes(taxTypes);
	_hibernateApi.save(taxGroup);
	
	final Customer customer = Customer.findOrCreateCustomer(CUSTOMER_ID, CUSTOMER_ID, usCurrency, taxGroup, BizRoleEnum.LINEOP);
	final Serializable custGkey = customer.getCustGkey();
	final CustomerContract customerContract = CustomerContract.findOrCreateCustomerContract(customer, baseContract, null, effectiveDate);
	assertNotNull(customerContract);
	
	endHibernate();
	
	FieldChanges creditFcs = getCreditChanges(ArgoUtils.timeNow(), CreditTypeEnum.CASH, custGkey,usCurrency,Boolean.TRUE);
	final BizResponse creditResponse = CrudDelegate.requestCreate(getTestUserContextAtYrd1111(), "Credit", null, creditFcs);

	assertTrueResponseSuccess(creditResponse);
	final Long creditGkey = (Long) creditResponse.getCreatedPrimaryKey();
	assertNotNull(creditGkey);

	FieldChanges crdItmFcs = getCreditItemChanges(CRDITM_AMOUNT, 100.0, ArgoUtils.timeNow(), RATE_CREDITED, tariffRate1Gkey);
	final BizResponse crdItmResponse = BillingDelegate.createCreditItem(getTestUserContextAtYrd1111(), crdItmFcs, creditGkey);
	
	assertTrueResponseSuccess(crdItmResponse);
	Serializable crdItmGkey = crdItmResponse.getReturnValue();
	assertNotNull(crdItmGkey);
	
	// Before the switch the item on tariff1 must have two taxes, the baseline for the count after
	// the update.
	startHibernateAtYard1111();
	CreditItem item = CreditItem.hydrate(crdItmGkey);
	Set<CreditItemTax> itemTaxes = item.getCrditmCreditItemTaxs();
	assertTrue("item taxes are null or not proper "+ itemTaxes,itemTaxes != null && itemTaxes.size() == 2);
	
	endHibernate();
	
	// The update changes only the item's tariff rate, pointing it at tariff2's rate.
	crdItmFcs = new FieldChanges();
	crdItmFcs.setFieldChange(BillingField.CRDITM_TARIFF_RATE, tariffRate2Gkey);
	final BizResponse creditItmUpdateResponse = CrudDelegate.requestUpdate(getTestUserContextAtYrd1111(),"CreditItem",crdItmGkey,crdItmFcs);
	
	assertTrueResponseSuccess(creditItmUpdateResponse);
	
	startHibernateAtYard1111();
	
	// The item is rehydrated in a new session after the update.
	item = CreditItem.hydrate(crdItmGkey);
	itemTaxes = item.getCrditmCreditItemTaxs();
	// One remaining tax shows that the taxes were rebuilt from tariff2's single VAT tax, and the
	// sales-tax row from tariff1 was not kept.
	assertTrue("item taxes are null or not proper "+ itemTaxes,itemTaxes != null && itemTaxes.size() == 1);
	
	endHibernate();
	
}

}
