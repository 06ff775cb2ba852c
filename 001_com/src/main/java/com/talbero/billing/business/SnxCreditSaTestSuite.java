/*
 * Tests that credits and credit items keep their flex string, date and long fields through a
 * create request and through an SNX export-then-import round trip. Each test first saves a
 * BillingSetting for facility 111, keeps its gkey, and deletes it in a finally block. Setup data
 * is created inside a Hibernate session, and that session is closed before the create requests.
 * New sessions are opened for each read-back, the tax step, the export/import, and the final
 * query. The round trip replaces the first flex string in the exported text with a freshly
 * generated value, re-imports that text, and queries for a record holding the new value.
 */
package com.talbero.billing.business;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.CreditTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.calculators.TaxCalulator;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Credit;
import com.talbero.billing.business.model.CreditItem;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.business.model.TaxRate;
import com.talbero.billing.business.model.TaxType;
import com.talbero.billing.presentation.BillingDelegate;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds no fields; the credit field changes, dates and session handling come from inherited
 * helpers, and every value lives inside the test method.
 */
public class SnxCreditSaTestSuite extends CreditBaseTestCase {
	
	public SnxCreditSaTestSuite(String inS) {
		super(inS);
	}

	public void testCreditImportExport() {
		String taxGroupId = ArgoTestUtil.getUniqueId("TGRP", 4);
		// The generated customer id feeds findOrCreateCustomer, whose gkey is later passed to
		// getCreditChanges as the credit's customer.
		String customerId = ArgoTestUtil.getUniqueId("CST", 5);
		
		String creditFlexStr01 = "Flexval_01";
		String creditFlexStr02 = "Flexval_02";
		String creditFlexStr03 = "Flexval_03";
		String creditFlexStr04 = "Flexval_04";
		String creditFlexStr05 = "Flexval_05";
		
		String newCreditFlexStr = ArgoTestUtil.getUniqueId("New_Flexval_", 5);
		
		// Stored dates are compared with assertEquals, and Date equality is by millisecond, so
		// each read-back value must match the Date built here exactly; flex dates 01 and 03 are
		// built from the same arguments.
		Date creditDateFlex01 = getDate( - 5, 12, 30, 59, 0).getTime();
		Date creditDateFlex02 = getDate( - 4, 12, 30, 59, 0).getTime();
		Date creditDateFlex03 = getDate( - 5, 12, 30, 59, 0).getTime();
		Date creditDateFlex04 = getDate( - 2, 12, 30, 59, 0).getTime();
		Date creditDateFlex05 = getDate( - 1, 12, 30, 59, 0).getTime();
		
		Long creditLongFlex01 = 1000L;
		Long creditLongFlex02 = 2000L;
		Long creditLongFlex03 = 3000L;
		Long creditLongFlex04 = 4000L;
		Long creditLongFlex05 = 5000L;
		
		// Declared outside the try so the finally block can load and delete the setting saved
		// below.
		Serializable settingGkey = null;

		try {	
			startHibernateAtYard1111();
			
			BillingSetting bilSetting = new BillingSetting();
			bilSetting.setFieldValue(BillingField.BILSTNG_FACILITY, getFcy111().getFcyGkey());
			bilSetting.setFieldValue(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED, false);
			// The setting is saved before any other data, with BILSTNG_IS_INV_DUE_DATE_REQUIRED
			// set to false, and its gkey is kept for the cleanup in finally.
			_hibernateApi.save(bilSetting);
			settingGkey = bilSetting.getBilstngGkey();
			
			Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);
			
			TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId);
			Customer customer = Customer.findOrCreateCustomer(customerId, customerId, usCurrency, taxGroup, BizRoleEnum.LINEOP);
			Serializable custGkey = customer.getCustGkey();
	        
			// The session is closed before the field changes are built and CrudDelegate is called,
			// so the create request runs with no test session open; the customer is passed by
			// gkey, not as an object.
			endHibernate();
						
			FieldChanges creditFcs = getCreditChanges(ArgoUtils.timeNow(), CreditTypeEnum.CASH, custGkey, usCurrency, true);
			
			creditFcs.setFieldChange(BillingField.CREDIT_FLEX_STRING01, creditFlexStr01);
			creditFcs.setFieldChange(BillingField.CREDIT_FLEX_STRING02, creditFlexStr02);
			creditFcs.setFieldChange(BillingField.CREDIT_FLEX_STRING03, creditFlexStr03);
			creditFcs.setFieldChange(BillingField.CREDIT_FLEX_STRING04, creditFlexStr04);
			creditFcs.setFieldChange(BillingField.CREDIT_FLEX_STRING05, creditFlexStr05);
			
			creditFcs.setFieldChange(BillingField.CREDIT_FLEX_DATE01, creditDateFlex01);
			creditFcs.setFieldChange(BillingField.CREDIT_FLEX_DATE02, creditDateFlex02);
			creditFcs.setFieldChange(BillingField.CREDIT_FLEX_DATE03, creditDateFlex03);
			creditFcs.setFieldChange(BillingField.CREDIT_FLEX_DATE04, creditDateFlex04);
			creditFcs.setFieldChange(BillingField.CREDIT_FLEX_DATE05, creditDateFlex05);
				
			creditFcs.setFieldChange(BillingField.CREDIT_FLEX_LONG01, creditLongFlex01);
			creditFcs.setFieldChange(BillingField.CREDIT_FLEX_LONG02, creditLongFlex02);
			creditFcs.setFieldChange(BillingField.CREDIT_FLEX_LONG03, creditLongFlex03);
			creditFcs.setFieldChange(BillingField.CREDIT_FLEX_LONG04, creditLongFlex04);
			creditFcs.setFieldChange(BillingField.CREDIT_FLEX_LONG05, creditLongFlex05);
			
			// The Credit is created from the field changes with null as the third argument; the
			// response must report success before its created key is read.
			BizResponse creditResponse = CrudDelegate.requestCreate(getTestUserContextAtYrd1111(), "Credit", null, creditFcs);
			assertTrueResponseSuccess(creditResponse);
			
			// The created key is cast to Long, so a key of another type ends the test with
			// ClassCastException.
			Long creditGkey = (Long) creditResponse.getCreatedPrimaryKey();
			assertNotNull(creditGkey);
			
			startHibernateAtYard1111();
			
			// Credit.hydrate in a new session reads back what was stored, so these checks compare
			// persisted values rather than the field changes that were sent.
			Credit credit = Credit.hydrate(creditGkey);
			
			assertEquals(creditFlexStr01, credit.getCreditFlexString01());
			assertEquals(creditFlexStr02, credit.getCreditFlexString02());
			assertEquals(creditFlexStr03, credit.getCreditFlexString03());
			assertEquals(creditFlexStr04, credit.getCreditFlexString04());
			assertEquals(creditFlexStr05, credit.getCreditFlexString05());

			assertEquals(creditDateFlex01, credit.getCreditFlexDate01());
			assertEquals(creditDateFlex02, credit.getCreditFlexDate02());
			assertEquals(creditDateFlex03, credit.getCreditFlexDate03());
			assertEquals(creditDateFlex04, credit.getCreditFlexDate04());
			assertEquals(creditDateFlex05, credit.getCreditFlexDate05());

			assertEquals(creditLongFlex01, credit.getCreditFlexLong01());
			assertEquals(creditLongFlex02, credit.getCreditFlexLong02());
			assertEquals(creditLongFlex03, credit.getCreditFlexLong03());
			assertEquals(creditLongFlex04, credit.getCreditFlexLong04());
			assertEquals(creditLongFlex05, credit.getCreditFlexLong05());
			
			endHibernate();
			
			// Export and import share one session, which is closed before the check query runs in
			// a session of its own.
			startHibernateAtYard1111();

			String snxExportAsString = getSnxExportAsString("Credit", new Serializable[]{creditGkey});
			// String.replaceAll treats its first argument as a regular expression; Flexval_01 has
			// no metacharacters and so matches literally, and every occurrence in the exported
			// text is replaced, not only the CREDIT_FLEX_STRING01 value.
			String newImport = snxExportAsString.replaceAll(creditFlexStr01, newCreditFlexStr);
			importSnxAsString(newImport);
			
			endHibernate();
			
			startHibernateAtYard1111();
			
			// Passes only if some Credit now holds the new value in CREDIT_FLEX_STRING01, which
			// shows that the edited export was applied on import.
			DomainQuery dq = QueryUtils.createDomainQuery("Credit")
					.addDqPredicate(PredicateFactory.eq(BillingField.CREDIT_FLEX_STRING01, newCreditFlexStr));
			assertTrue(_hibernateApi.existsByDomainQuery(dq));
			
			endHibernate();
		} finally {
			// Runs whether or not an assertion failed: a fresh session loads the setting by its
			// kept gkey and removes it with carefulDelete.
			startHibernateAtYard1111();
			
			BillingSetting setting = _hibernateApi.load(BillingSetting.class, settingGkey);
			
	        ArgoUtils.carefulDelete(setting);
	        
	        endHibernate();
		}
	}

	public void testCreditItemImportExport() {
		String crdItemFlex01 = "test_01";
		String crdItemFlex02 = "test_02";
		String crdItemFlex03 = "test_03";
		String crdItemFlex04 = "test_04";
		String crdItemFlex05 = "test_05";
		String newCrditemFlex = ArgoTestUtil.getUniqueId("New_test_", 5);
		
		Date crdItemDateFlex01 = getDate( - 5, 12, 30, 59, 0).getTime();
		Date crdItemDateFlex02 = getDate( - 4, 12, 30, 59, 0).getTime();
		Date crdItemDateFlex03 = getDate( - 5, 12, 30, 59, 0).getTime();
		Date crdItemDateFlex04 = getDate( - 2, 12, 30, 59, 0).getTime();
		Date crdItemDateFlex05 = getDate( - 1, 12, 30, 59, 0).getTime();
		
		Long crdItemLong01 = 1000L;
		Long crdItemLong02 = 2000L;
		Long crdItemLong03 = 3000L;
		Long crdItemLong04 = 4000L;
		Long crdItemLong05 = 5000L;
		
		String taxGroupId = ArgoTestUtil.getUniqueId("TGRP", 4);
		String customerId = ArgoTestUtil.getUniqueId("CST", 5);
		String taxId = ArgoTestUtil.getUniqueId("MY", 5);
		String tariffId = ArgoTestUtil.getUniqueId("HMM", 5);
		String serviceTypeId = ArgoTestUtil.getUniqueId("SRVC", 4);
		String baseContractId = ArgoTestUtil.getUniqueId("HBASE", 4);
		// The same effectiveDate is used for the tax rate, the tariff rate and the credit item's
		// CRDITM_EFFECTIVE_DATE.
		Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();
		Double crditmAmount = 1000D;
		Double rateCredited = 4500D;
		
		// Passed as the rate value for the tax type created below; crditmAmount and rateCredited
		// become the item's CRDITM_AMOUNT and CRDITM_RATE.
		Double taxRate = 12.05D;
		
		Serializable settingGkey = null;

		try {
			startHibernateAtYard1111();
			
			BillingSetting bilSetting = new BillingSetting();
			bilSetting.setFieldValue(BillingField.BILSTNG_FACILITY, getFcy111().getFcyGkey());
			bilSetting.setFieldValue(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED, false);
			_hibernateApi.save(bilSetting);
			settingGkey = bilSetting.getBilstngGkey();
			
			// Reference data is built in dependency order: the tax type, then its rate; the
			// service type, then the tariff that takes it; the currency and the base contract;
			// then the REGULAR tariff rate, which takes the contract, tariff, date and currency.
			TaxType myTax = TaxType.findOrCreateTaxType(taxId, taxId);
			TaxRate myTaxRate = TaxRate.findOrCreateTaxRate(myTax, effectiveDate, taxRate);
			myTaxRate.getTaxrateGkey();
			
			ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, serviceTypeId, "test srvc type");
			
			Tariff tariff = Tariff.findOrCreateTariff(srvc, tariffId, "test tariff");

			Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);
			
			Contract baseContract = Contract.findOrCreateContract(baseContractId, "test contract",
					ContractTypeEnum.BASE);
            
			TariffRate tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate,
					RateTypeEnum.REGULAR, 1.0, null, null, null, null, usCurrency);
			
			// Only the rate's gkey is kept, because it is set into CRDITM_TARIFF_RATE after this
			// session has ended.
			Serializable tariffRateGkey = tariffRate.getRateGkey();

			TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId);
			taxGroup.getTaxgrpGkey();
			Customer customer = Customer.findOrCreateCustomer(customerId, customerId, usCurrency, taxGroup, BizRoleEnum.LINEOP);
			Serializable custGkey = customer.getCustGkey();
	        
	        tariff = Tariff.loadTariffByGkey(tariff.getTariffGkey());
	        
	        FieldChanges creditFcs = getCreditChanges(ArgoUtils.timeNow(), CreditTypeEnum.CASH, custGkey, usCurrency, true);
	        	        
	        endHibernate();
			
			BizResponse creditResponse = CrudDelegate.requestCreate(getTestUserContextAtYrd1111(), "Credit", null, creditFcs);
			assertTrueResponseSuccess(creditResponse);
			
			Long creditGkey = (Long) creditResponse.getCreatedPrimaryKey();
			assertNotNull(creditGkey);
			
			// The item's field changes carry amount, effective date, rate and tariff rate gkey,
			// plus the fifteen flex values checked after the tax step.
			FieldChanges crdItmFcs = new FieldChanges();
			crdItmFcs.setFieldChange(BillingField.CRDITM_AMOUNT, crditmAmount);
			crdItmFcs.setFieldChange(BillingField.CRDITM_EFFECTIVE_DATE, effectiveDate);
			crdItmFcs.setFieldChange(BillingField.CRDITM_RATE, rateCredited);
			crdItmFcs.setFieldChange(BillingField.CRDITM_TARIFF_RATE, tariffRateGkey);
			
			crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_STRING01, crdItemFlex01);
			crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_STRING02, crdItemFlex02);
			crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_STRING03, crdItemFlex03);
			crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_STRING04, crdItemFlex04);
			crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_STRING05, crdItemFlex05);
			
			crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_DATE01, crdItemDateFlex01);
			crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_DATE02, crdItemDateFlex02);
			crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_DATE03, crdItemDateFlex03);
			crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_DATE04, crdItemDateFlex04);
			crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_DATE05, crdItemDateFlex05);
				
			crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_LONG01, crdItemLong01);
			crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_LONG02, crdItemLong02);
			crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_LONG03, crdItemLong03);
			crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_LONG04, crdItemLong04);
			crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_LONG05, crdItemLong05);
			
			// The item is created for the credit whose gkey is passed; its key comes from
			// getReturnValue, whereas the credit's key came from getCreatedPrimaryKey.
			BizResponse crdItmResponse = BillingDelegate.createCreditItem(getTestUserContextAtYrd1111(), crdItmFcs, creditGkey);
			assertTrueResponseSuccess(crdItmResponse);
			
			Serializable crdItmGkey = crdItmResponse.getReturnValue();
			assertNotNull(crdItmGkey);
			
			// Reopened so that both the credit and the item can be hydrated and passed to
			// TaxCalulator.generateTaxForServiceTariff.
			startHibernateAtYard1111();
	        
	        Credit credit = Credit.hydrate(creditGkey);
	        
			CreditItem item = CreditItem.hydrate(crdItmGkey);
			
			TaxCalulator.generateTaxForServiceTariff(credit, item);

			// The session is ended after the tax step and a new one opened, so the flex values are
			// read back fresh; any change the tax step stored to them would fail these asserts.
			endHibernate();
			startHibernateAtYard1111();
			
			CreditItem creditItem = CreditItem.hydrate(crdItmGkey);
			
			assertEquals(crdItemFlex01, creditItem.getCrditmFlexString01());
			assertEquals(crdItemFlex02, creditItem.getCrditmFlexString02());
			assertEquals(crdItemFlex03, creditItem.getCrditmFlexString03());
			assertEquals(crdItemFlex04, creditItem.getCrditmFlexString04());
			assertEquals(crdItemFlex05, creditItem.getCrditmFlexString05());
			
			assertEquals(crdItemDateFlex01, creditItem.getCrditmFlexDate01());
			assertEquals(crdItemDateFlex02, creditItem.getCrditmFlexDate02());
			assertEquals(crdItemDateFlex03, creditItem.getCrditmFlexDate03());
			assertEquals(crdItemDateFlex04, creditItem.getCrditmFlexDate04());
			assertEquals(crdItemDateFlex05, creditItem.getCrditmFlexDate05());
			
			assertEquals(crdItemLong01, creditItem.getCrditmFlexLong01());
			assertEquals(crdItemLong02, creditItem.getCrditmFlexLong02());
			assertEquals(crdItemLong03, creditItem.getCrditmFlexLong03());
			assertEquals(crdItemLong04, creditItem.getCrditmFlexLong04());
			assertEquals(crdItemLong05, creditItem.getCrditmFlexLong05());
			
			endHibernate();
			
			startHibernateAtYard1111();

			// The parent Credit is exported, not the item, so the item's flex value is edited
			// inside the credit's export text; test_01 has no regex metacharacters, so replaceAll
			// matches it literally everywhere in that text.
			String snxExportAsString = getSnxExportAsString("Credit", new Serializable[]{creditGkey});
			String newImport = snxExportAsString.replaceAll(crdItemFlex01, newCrditemFlex);
			importSnxAsString(newImport);
			
			endHibernate();
			
			startHibernateAtYard1111();

			// Queries CreditItem records, not Credit, for CRDITM_FLEX_STRING01 equal to the new
			// value.
			DomainQuery dq = QueryUtils.createDomainQuery("CreditItem")
					.addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_FLEX_STRING01, newCrditemFlex));
			assertTrue(_hibernateApi.existsByDomainQuery(dq));			
			
			endHibernate();
		} finally {
			startHibernateAtYard1111();
			
			// Same cleanup as in the first test: the setting saved at the start is removed even
			// when an earlier step threw.
			BillingSetting setting = _hibernateApi.load(BillingSetting.class, settingGkey);
			
	        ArgoUtils.carefulDelete(setting);
	        
	        endHibernate();
		}
	}
	
}
