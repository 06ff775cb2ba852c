/*
 * Integration tests for billing credits that run against the yard 1111 test data. Most tests
 * create reference rows (currency, tax group, customer, service type, tariff, contract, tariff
 * rate) inside a Hibernate session opened by startHibernateAtYard1111, end the session, and then
 * issue create, finalize, update and delete requests through CrudDelegate and BillingDelegate.
 * Each request is checked either for success or for the property key of its rejection. Two tests
 * set up an outbound credit EDI session with a saved filter and run the EDI extract manager on it.
 * Direct entity access is bracketed by start and end session calls, or runs inside the
 * sessionForYard1111 runnables. Rows that would otherwise be left behind are removed in finally
 * blocks.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.argo.business.portal.EdiExtractDao;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.CreditBaseTestCase;
import com.talbero.billing.business.api.ICreditManager;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.CreditTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.calculators.TaxCalulator;
import com.talbero.billing.presentation.BillingDelegate;
import com.talbero.edi.EdiField;
import com.talbero.edi.business.api.EdiExtractManager;
import com.talbero.edi.business.api.EdiManager;
import com.talbero.edi.business.atoms.EdiCommunicationTypeEnum;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.business.atoms.EdiStatusEnum;
import com.talbero.edi.business.entity.EdiMailbox;
import com.talbero.edi.business.entity.EdiSession;
import com.talbero.edi.business.entity.EdiTradingPartner;
import com.talbero.edi.test.EdiTestData;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.commons.lang.StringUtils;

/**
 * Several tests build fixtures under unique ids from ArgoTestUtil.getUniqueId. The EDI and invoice
 * tests instead pass fixed ids to findOrCreate methods. The base class supplies the session
 * helpers, getCustomer1, getCreditChanges, _hibernateApi, _yesterday and the response assertions
 * used below.
 */
public class CreditSaTestSuite extends CreditBaseTestCase {

	public CreditSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * JUnit 3 builds this suite by reflection from the public no-argument methods whose names
	 * start with test.
	 */
	public static Test suite() {
		return new TestSuite(CreditSaTestSuite.class);
	}

	/**
	 * Checks that finalizing a credit gives it a draft number, and that a finalized credit is then
	 * refused deletion with CREDIT_DELETE_FINALIZED.
	 */
	public void testFinalizeCredit() {
		String taxGroupId = ArgoTestUtil.getUniqueId("TGRP",4);
		String customerId = ArgoTestUtil.getUniqueId("CST",5);
		Serializable settingGkey = null;
		try {
			startHibernateAtYard1111();
			// A billing setting for facility 111 with the invoice due date not required is saved
			// first. Its key is kept so the finally block can delete the setting when the body
			// fails as well as when it passes.
			BillingSetting bilSetting = new BillingSetting();
			bilSetting.setFieldValue(BillingField.BILSTNG_FACILITY,  getFcy111().getFcyGkey());
			bilSetting.setFieldValue(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED, Boolean.FALSE);
			_hibernateApi.save(bilSetting);
			settingGkey = bilSetting.getBilstngGkey();
			
			// DOLLAR is a fixed currency id, used by several tests in this class.
			Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR","$$","MY CURRENCY",Long.valueOf(2));
			TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId,taxGroupId);
			Customer customer = Customer.findOrCreateCustomer(customerId,
							customerId,usCurrency,taxGroup,BizRoleEnum.LINEOP);
			Serializable custGkey = customer.getCustGkey();
			// Ending the session commits the setting, tax group and customer, so the delegate
			// requests that follow, issued after the session is closed, can find them.
			endHibernate();
			// The credit is built as a CASH credit for the new customer, in the DOLLAR currency,
			// dated now.
			FieldChanges creditFcs = getCreditChanges(ArgoUtils.timeNow(), CreditTypeEnum.CASH, custGkey, usCurrency, Boolean.TRUE);
			BizResponse creditResponse =  CrudDelegate.requestCreate(getTestUserContextAtYrd1111(),"Credit",null, creditFcs);
			assertTrueResponseSuccess(creditResponse);
			Long creditGkey = (Long)creditResponse.getCreatedPrimaryKey();
			assertNotNull(creditGkey);
			// Finalizing is sent as the named business request bilCreditFinalize. It carries one
			// CRUD operation on Credit that holds only the credit's primary key and an empty
			// change set.
			BizRequest finalizeReq = new BizRequest(getTestUserContextAtYrd1111());
			CrudOperation finalizeCrud = new CrudOperation(null,2,"Credit",new FieldChanges(),new Serializable[] {creditGkey});
			finalizeCrud.setPrimaryKeys(new Serializable [] {creditGkey});
			finalizeReq.addCrudOperation(finalizeCrud);
			BizResponse finalizeResp = CrudDelegate.executeBizRequest(finalizeReq,
							"bilCreditFinalize");
			assertTrueResponseSuccess(finalizeResp);
			// A new session reads the credit back after the finalize request has finished, so the
			// draft number checked is the one that request left on the credit.
			startHibernateAtYard1111();
			Credit credit = Credit.hydrate(creditGkey);
			assertNotNull(credit.getCreditDraftNbr());
			endHibernate();
			// The delete is expected to be rejected with CREDIT_DELETE_FINALIZED rather than to
			// succeed.
			BizResponse deleteResp = CrudDelegate.getBizDelegate().requestDelete(getTestUserContextAtYrd1111(),"Credit", creditGkey);
			assertResponseFailed(deleteResp,BillingPropertyKeys.CREDIT_DELETE_FINALIZED);
		} finally {
			// Cleanup runs in its own session and removes the billing setting saved at the start.
			startHibernateAtYard1111();
			BillingSetting setting = _hibernateApi.load(BillingSetting.class,settingGkey);
			ArgoUtils.carefulDelete(setting);
			endHibernate();
		}
		
		
	}
		
	
	/**
	 * Checks the delete order for credits. A credit that still holds a credit item cannot be
	 * deleted. Once that item is deleted, the same credit can be.
	 */
	public void testDeleteCreditItems() {
		String tariffId = ArgoTestUtil.getUniqueId("TTF",5);
		String serviceTypeId = ArgoTestUtil.getUniqueId("SRVC",4);
		String baseContractId = ArgoTestUtil.getUniqueId("MBASE",4);
		Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();
		Double crditmAmount = Double.valueOf(1000.00);
		Double rateCredited = Double.valueOf(4500.00);
		
		startHibernateAtYard1111();
		ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, serviceTypeId,"test srvc type");
		Tariff tariff = Tariff.findOrCreateTariff(srvc, tariffId,"test tariff");
		Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR","$$","MY CURRENCY",Long.valueOf(2));
		Contract baseContract = Contract.findOrCreateContract(baseContractId, "test contract",ContractTypeEnum.BASE);
		// The tariff rate is a REGULAR rate of 1.0 in DOLLAR under a new BASE contract. Only its
		// key is carried past the session, because the credit item refers to the rate by key.
		TariffRate tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0, null, null, null, null, usCurrency);
		Serializable tariffRateGkey = tariffRate.getRateGkey();
		endHibernate();
		// getCustomer1 and getCreditChanges run inside a session. The session ends before the
		// create request is sent.
		startHibernateAtYard1111();
		FieldChanges creditFcs = getCreditChanges(ArgoUtils.timeNow(), CreditTypeEnum.CASH, getCustomer1(), usCurrency, Boolean.TRUE);
		endHibernate();
		BizResponse creditResponse =  CrudDelegate.requestCreate(getTestUserContextAtYrd1111(),"Credit",null, creditFcs);
		assertTrueResponseSuccess(creditResponse);
		Long creditGkey = (Long)creditResponse.getCreatedPrimaryKey();
		assertNotNull(creditGkey);
		// The item has an amount of 1000.00 and a rate of 4500.00, is dated now and is tied to the
		// tariff rate by key. createCreditItem attaches it to the credit and returns the new item
		// key as the response's return value.
		FieldChanges crdItmFcs = new FieldChanges();
		crdItmFcs.setFieldChange(BillingField.CRDITM_AMOUNT,crditmAmount);
		crdItmFcs.setFieldChange(BillingField.CRDITM_EFFECTIVE_DATE,ArgoUtils.timeNow());
		crdItmFcs.setFieldChange(BillingField.CRDITM_RATE,rateCredited);
		crdItmFcs.setFieldChange(BillingField.CRDITM_TARIFF_RATE,tariffRateGkey);
		BizResponse crdItmResponse = BillingDelegate.createCreditItem(getTestUserContextAtYrd1111(),crdItmFcs,creditGkey);
		assertTrueResponseSuccess(crdItmResponse);
		Serializable crdItmGkey = crdItmResponse.getReturnValue();
		assertNotNull(crdItmGkey);
		// While the item exists, the credit delete fails with
		// CANNOT_DELETE_CREDITS_WHICH_HAS_CREDIT_ITEMS. Deleting the item first and then the
		// credit makes both deletes succeed.
		BizResponse deleteResp = CrudDelegate.getBizDelegate().requestDelete(getTestUserContextAtYrd1111(),"Credit", creditGkey);
		assertResponseFailed(deleteResp,BillingPropertyKeys.CANNOT_DELETE_CREDITS_WHICH_HAS_CREDIT_ITEMS);
		deleteResp = CrudDelegate.getBizDelegate().requestDelete(getTestUserContextAtYrd1111(),"CreditItem", crdItmGkey);
		assertTrueResponseSuccess(deleteResp);
		deleteResp = CrudDelegate.getBizDelegate().requestDelete(getTestUserContextAtYrd1111(),"Credit", creditGkey);
		assertTrueResponseSuccess(deleteResp);
	}

	/**
	 * Checks that a tariff rate cannot be deleted while a credit item refers to it. The setup
	 * follows testDeleteCreditItems, and the credit and its item are left in place afterwards.
	 */
	public void testDeleteTariffRateAssociatedWithCreditItems() {
		String tariffId = ArgoTestUtil.getUniqueId("TTF",5);
		String serviceTypeId = ArgoTestUtil.getUniqueId("SRVC",4);
		String baseContractId = ArgoTestUtil.getUniqueId("MBASE",4);
		Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();
		Double crditmAmount = Double.valueOf(1000.00);
		Double rateCredited = Double.valueOf(4500.00);

		startHibernateAtYard1111();
		ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, serviceTypeId, "test srvc type");
		Tariff tariff = Tariff.findOrCreateTariff(srvc, tariffId, "test tariff");
		Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", Long.valueOf(2));
		Contract baseContract = Contract.findOrCreateContract(baseContractId, "test contract", ContractTypeEnum.BASE);
		TariffRate tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0, null, null, null, null, usCurrency);
		Serializable tariffRateGkey = tariffRate.getRateGkey();
		endHibernate();
		startHibernateAtYard1111();
		FieldChanges creditFcs = getCreditChanges(ArgoUtils.timeNow(), CreditTypeEnum.CASH, getCustomer1(), usCurrency, Boolean.TRUE);
		endHibernate();
		BizResponse creditResponse = CrudDelegate.requestCreate(getTestUserContextAtYrd1111(), "Credit", null, creditFcs);
		assertTrueResponseSuccess(creditResponse);
		Long creditGkey = (Long)creditResponse.getCreatedPrimaryKey();
		assertNotNull(creditGkey);
		FieldChanges crdItmFcs = new FieldChanges();
		crdItmFcs.setFieldChange(BillingField.CRDITM_AMOUNT, crditmAmount);
		crdItmFcs.setFieldChange(BillingField.CRDITM_EFFECTIVE_DATE, ArgoUtils.timeNow());
		crdItmFcs.setFieldChange(BillingField.CRDITM_RATE, rateCredited);
		crdItmFcs.setFieldChange(BillingField.CRDITM_TARIFF_RATE, tariffRateGkey);
		BizResponse crdItmResponse = BillingDelegate.createCreditItem(getTestUserContextAtYrd1111(), crdItmFcs, creditGkey);
		assertTrueResponseSuccess(crdItmResponse);
		Serializable crdItmGkey = crdItmResponse.getReturnValue();
		assertNotNull(crdItmGkey);
		// The rate delete is expected to fail with TARIFF_RATE_HAS_CREDIT_REFERENCE.
		BizResponse deleteResp = CrudDelegate.getBizDelegate().requestDelete(getTestUserContextAtYrd1111(), "TariffRate", tariffRateGkey);
		assertResponseFailed(deleteResp, BillingPropertyKeys.TARIFF_RATE_HAS_CREDIT_REFERENCE);

	}
	
	
	/**
	 * Builds a tax chain and checks that TaxCalulator.generateTaxForServiceTariff writes one
	 * CreditItemTax for a credit item, pointing at the tax rate created here. The new tax type is
	 * linked both to the customer's tax group and to the tariff of the item's rate.
	 */
	public void donottestCreditItemWithValidTax() {
		String taxGroupId = ArgoTestUtil.getUniqueId("TGRP",4);
		String customerId = ArgoTestUtil.getUniqueId("CST",5);
		String taxId = ArgoTestUtil.getUniqueId("MY",5);
		String tariffId = ArgoTestUtil.getUniqueId("HMM",5);
		String serviceTypeId = ArgoTestUtil.getUniqueId("SRVC",4);
		String baseContractId = ArgoTestUtil.getUniqueId("HBASE",4);
		Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();
		Double crditmAmount = Double.valueOf(1000.00);
		Double rateCredited = Double.valueOf(4500.00);
		Double taxRate = Double.valueOf(12.05);
		
		startHibernateAtYard1111();
		TaxType myTax = TaxType.findOrCreateTaxType(taxId,taxId);
		// The tax rate is 12.05, effective from effectiveDate. Its key is kept for the final
		// comparison.
		TaxRate myTaxRate = TaxRate.findOrCreateTaxRate(myTax,effectiveDate,taxRate);
		Serializable taxRateGkey = myTaxRate.getTaxrateGkey();
		ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, serviceTypeId,"test srvc type");
		Tariff tariff = Tariff.findOrCreateTariff(srvc, tariffId,"test tariff");
		Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR","$$","MY CURRENCY",Long.valueOf(2));
		Contract baseContract = Contract.findOrCreateContract(baseContractId, "test contract",ContractTypeEnum.BASE);
		TariffRate tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0, null, null, null, null, usCurrency);
		Serializable tariffRateGkey = tariffRate.getRateGkey();
		TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId,taxGroupId);
		taxGroup.getTaxgrpGkey();
		Set<TaxType> grpTaxTypes = taxGroup.getTaxgrpTaxTypes();
		// A null tax type set on the group is replaced by an empty HashSet before the new type is
		// added. The same guard is used for the tariff's set below.
		if(grpTaxTypes == null) {
			grpTaxTypes = new HashSet<TaxType>();
		}
		grpTaxTypes.add(myTax);
		taxGroup.setTaxgrpTaxTypes(grpTaxTypes);
		// The group is saved with its tax type before the customer that refers to it is created.
		_hibernateApi.save(taxGroup);
		Customer customer = Customer.findOrCreateCustomer(customerId,
						customerId,usCurrency,taxGroup,BizRoleEnum.LINEOP);
		Serializable custGkey = customer.getCustGkey();
		endHibernate();
		startHibernateAtYard1111();
		// In a new session the tariff and the tax type are reloaded by key, and only then is the
		// tariff's tax set changed.
		tariff = Tariff.loadTariffByGkey(tariff.getTariffGkey());
		Set<TaxType> tariffTaxTypes = tariff.getTariffTaxTypes();
		if(tariffTaxTypes ==  null) {
			tariffTaxTypes = new HashSet<TaxType>();
		}
		myTax = TaxType.hydrate(myTax.getTaxGkey());
		tariffTaxTypes.add(myTax);
		// No explicit save follows. The reload in the next session asserts that ending this
		// session stored the tariff's tax types.
		tariff.setTariffTaxTypes(tariffTaxTypes);
		endHibernate();
		startHibernateAtYard1111();
		tariff = Tariff.loadTariffByGkey(tariff.getTariffGkey());
		tariffTaxTypes = tariff.getTariffTaxTypes();
		assertTrue(tariffTaxTypes !=  null && !tariffTaxTypes.isEmpty());
		FieldChanges creditFcs = getCreditChanges(ArgoUtils.timeNow(), CreditTypeEnum.CASH, custGkey, usCurrency, Boolean.TRUE);
		endHibernate();
		BizResponse creditResponse =  CrudDelegate.requestCreate(getTestUserContextAtYrd1111(),"Credit",null, creditFcs);
		assertTrueResponseSuccess(creditResponse);
		Long creditGkey = (Long)creditResponse.getCreatedPrimaryKey();
		assertNotNull(creditGkey);
		FieldChanges crdItmFcs = new FieldChanges();
		crdItmFcs.setFieldChange(BillingField.CRDITM_AMOUNT,crditmAmount);
		// Unlike the other tests, the item is dated at effectiveDate, the date from which both the
		// tax rate and the tariff rate start.
		crdItmFcs.setFieldChange(BillingField.CRDITM_EFFECTIVE_DATE,effectiveDate);
		crdItmFcs.setFieldChange(BillingField.CRDITM_RATE,rateCredited);
		crdItmFcs.setFieldChange(BillingField.CRDITM_TARIFF_RATE,tariffRateGkey);
		BizResponse crdItmResponse = BillingDelegate.createCreditItem(getTestUserContextAtYrd1111(),crdItmFcs,creditGkey);
		assertTrueResponseSuccess(crdItmResponse);
		Serializable crdItmGkey = crdItmResponse.getReturnValue();
		assertNotNull(crdItmGkey);
		// Tax is generated and committed in its own session, then looked up in another session by
		// item key. getUniqueEntityByDomainQuery expects a single CreditItemTax row for the item.
		startHibernateAtYard1111();
		Credit credit = Credit.hydrate(creditGkey);
		CreditItem item = CreditItem.hydrate(crdItmGkey);
		TaxCalulator.generateTaxForServiceTariff(credit, item);
		endHibernate();
		startHibernateAtYard1111();
		DomainQuery dq = QueryUtils.createDomainQuery("CreditItemTax").addDqPredicate(PredicateFactory.eq(BillingField.CRDITMTAX_CREDIT_ITEMS, crdItmGkey));
		CreditItemTax itemTax = (CreditItemTax)_hibernateApi.getUniqueEntityByDomainQuery(dq);
		assertNotNull(itemTax);
		myTaxRate = TaxRate.hydrate(taxRateGkey);
		// The tax row must point to the same tax rate entity created at the start.
		assertEquals(itemTax.getCrditmtaxTaxRate(),myTaxRate);
		endHibernate();
	}

	/**
	 * Checks that, for a credit that holds an item, changing its currency is rejected with
	 * CREDIT_CANNOT_UPDATE_CURRENCY and changing its customer is rejected with
	 * CREDIT_CANNOT_UPDATE_CUSTOMER.
	 */
	public void testUpdateCreditCurrency() {
		String taxGroupId = ArgoTestUtil.getUniqueId("TGRP",4);
		String customerId = ArgoTestUtil.getUniqueId("CST",5);
		ArgoTestUtil.getUniqueId("MYN",5);
		String tariffId = ArgoTestUtil.getUniqueId("NTF",5);
		String serviceTypeId = ArgoTestUtil.getUniqueId("RSVC",4);
		String baseContractId = ArgoTestUtil.getUniqueId("BASEM",4);
		Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();
		Double crditmAmount = Double.valueOf(1000.00);
		Double rateCredited = Double.valueOf(4500.00);

		startHibernateAtYard1111();
		ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, serviceTypeId, "test srvc type");
		Tariff tariff = Tariff.findOrCreateTariff(srvc, tariffId, "test tariff");
		Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", Long.valueOf(2));
		Contract baseContract = Contract.findOrCreateContract(baseContractId, "test contract", ContractTypeEnum.BASE);
		TariffRate tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0, null, null, null, null, usCurrency);
		Serializable tariffRateGkey = tariffRate.getRateGkey();
		TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId);
		// The credit below is created for getCustomer1(). This new customer's key serves only as
		// the replacement value in the customer update.
		Customer customer = Customer.findOrCreateCustomer(customerId,
		                                                  customerId, usCurrency, taxGroup, BizRoleEnum.LINEOP);
		Serializable custGkey = customer.getCustGkey();
		// INR is a second currency, different from the credit's DOLLAR, and is the new value in
		// the currency update.
		Currency newCurrency = Currency.findOrCreateCurrency("INR", "Rs", "OUR CURRENCY",  Long.valueOf(2));
		endHibernate();
		startHibernateAtYard1111();
		FieldChanges creditFcs = getCreditChanges(ArgoUtils.timeNow(), CreditTypeEnum.CASH, getCustomer1(), usCurrency, Boolean.TRUE);
		endHibernate();
		BizResponse creditResponse = CrudDelegate.requestCreate(getTestUserContextAtYrd1111(), "Credit", null, creditFcs);
		assertTrueResponseSuccess(creditResponse);
		Long creditGkey = (Long)creditResponse.getCreatedPrimaryKey();
		assertNotNull(creditGkey);
		FieldChanges crdItmFcs = new FieldChanges();
		crdItmFcs.setFieldChange(BillingField.CRDITM_AMOUNT, crditmAmount);
		crdItmFcs.setFieldChange(BillingField.CRDITM_EFFECTIVE_DATE, ArgoUtils.timeNow());
		crdItmFcs.setFieldChange(BillingField.CRDITM_RATE, rateCredited);
		crdItmFcs.setFieldChange(BillingField.CRDITM_TARIFF_RATE, tariffRateGkey);
		BizResponse crdItmResponse = BillingDelegate.createCreditItem(getTestUserContextAtYrd1111(), crdItmFcs, creditGkey);
		assertTrueResponseSuccess(crdItmResponse);
		Serializable crdItmGkey = crdItmResponse.getReturnValue();
		assertNotNull(crdItmGkey);
		// Each update sends a fresh FieldChanges holding a single field. The customer update is
		// therefore judged without the rejected currency change.
		FieldChanges updateFcs = new FieldChanges();
		updateFcs.setFieldChange(BillingField.CREDIT_CURRENCY, newCurrency);
		BizResponse updateResp = CrudDelegate.getBizDelegate().requestUpdate(getTestUserContextAtYrd1111(), "Credit", creditGkey, updateFcs);
		assertResponseFailed(updateResp, BillingPropertyKeys.CREDIT_CANNOT_UPDATE_CURRENCY);
		updateFcs = new FieldChanges();
		updateFcs.setFieldChange(BillingField.CREDIT_CUSTOMER, custGkey);
		updateResp = CrudDelegate.getBizDelegate().requestUpdate(getTestUserContextAtYrd1111(), "Credit", creditGkey, updateFcs);
		assertResponseFailed(updateResp, BillingPropertyKeys.CREDIT_CANNOT_UPDATE_CUSTOMER);
	}


	/**
	 * Reloads a newly stored LINEOP customer in a second session and checks that
	 * getCustNameAndRole returns a non-blank string.
	 */
	public void testCustomerCustNameAndRole() {
		String taxGroupId = ArgoTestUtil.getUniqueId("TGRP", 4);
		String customerId = ArgoTestUtil.getUniqueId("CST", 5);

		startHibernateAtYard1111();
		Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", Long.valueOf(2));
		TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId);
		Customer customer = Customer.findOrCreateCustomer(customerId,
		                                                  customerId, usCurrency, taxGroup, BizRoleEnum.LINEOP);
		Serializable custGkey = customer.getCustGkey();
		endHibernate();

		startHibernateAtYard1111();
		customer = Customer.hydrate(custGkey);
		assertTrue(StringUtils.isNotBlank(customer.getCustNameAndRole()));
		endHibernate();
	}

	/**
	 * Runs an outbound credit EDI session whose saved filter selects credits with draft number 0,
	 * after first removing any such credit. It checks that the extract reports exactly one
	 * message, containing the no-credit-data text.
	 */
	public void testEmptyCreditExtract() {
		String lineId = "POPEYE";
		String tPartnerId = "EDI_PARTNER";
		String mbxId = "EDI_MAILBOX_OUTBOUND";
		String sesId = "EDI_SESSION_CREDIT8";
		// This text is matched with contains, because the message goes on after it, past the
		// colon.
		String noCreditData = "No Credit data to extract for predicate :";
		Serializable manualSessionGkey = null;
		int zero = 0;
		String sessionDesc = "Manually Created EDI OutBound session for Credit";
		String path = "/temp/edi";
		try {
			EdiExtractDao ediExtractDao = new EdiExtractDao();
			startHibernateAtYard1111();
			LineOperator line = LineOperator.findOrCreateLineOperator(lineId);
			assertNotNull(line);
			EdiTradingPartner partner = EdiTradingPartner.findOrCreate(tPartnerId, line);
			assertNotNull("Trading Partner not created", partner);
			// The mailbox is made with direction S and communication type NONE, using the path
			// above.
			EdiMailbox inMailbox = EdiMailbox.findOrCreate(partner, mbxId, path,
			                                               EdiMessageDirectionEnum.S, EdiCommunicationTypeEnum.NONE,
			                                               null, null, null, null);

			assertNotNull("MailBox not created", inMailbox);
			EdiMessageClassEnum inEdiMsgClassEnum = EdiMessageClassEnum.CREDIT;

			EdiSession ediSession = EdiSession.findOrCreateEdiSession(sesId,
			                                                          partner, sessionDesc, EdiMessageDirectionEnum.S, EdiStatusEnum.UNKNOWN,
			                                                          "DAT", null);
			// The session key is captured before anything else can fail, so the finally block can
			// load and delete the session.
			manualSessionGkey = ediSession.getEdisessGkey();
			ediSession.updateEdiMessageClassEnum(inEdiMsgClassEnum);
			// The session is saved once after its message class is set and again after the filter
			// and last run time are set. The flush writes both saves before the session is added
			// to the mailbox.
			HibernateApi.getInstance().saveOrUpdate(ediSession);
			// The filter is an AND node with one child, CREDIT_DRAFT_NBR EQ 0. The child array is
			// stored in the node's PRDCT_CHILD_PRDCT_LIST field, and SavedPredicate is built from
			// the whole node.
			ValueObject vaoAll = createVaoEntry(zero, null, PredicateVerbEnum.AND, null);
			ValueHolder[] childPredicates = new ValueHolder[1];
			childPredicates[0] = createVaoEntry(zero, BillingField.CREDIT_DRAFT_NBR, PredicateVerbEnum.EQ, zero);
			vaoAll.setFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST, childPredicates);
			SavedPredicate sp = new SavedPredicate(vaoAll);
			ediSession.setFieldValue(EdiField.EDISESS_PREDICATE, sp);
			ediSession.setFieldValue(EdiField.EDISESS_LAST_RUN_TIMESTAMP, new Date());
			HibernateApi.getInstance().saveOrUpdate(ediSession);
			HibernateApi.getInstance().flush();
			EdiManager ediMgr = (EdiManager) Roastery.getBean("EdiManager");
			ediMgr.addSessionToMailbox(ediSession, inMailbox, Boolean.TRUE);

			// This must run before the extract. Any credit with draft number 0 would match the
			// filter, while the assertions expect nothing to match.
			checkForExistingCredit();

			EdiExtractManager extractMgr = (EdiExtractManager)Roastery.getBean("EdiExtractManager");
			// The DAO carries only the session key here, with no to date, and the extract returns
			// its messages in a MessageCollector.
			ediExtractDao.setSessionGkey(ediSession.getPrimaryKey());
			MessageCollector mc = extractMgr.extractEdiSession(ediExtractDao);
			assertEquals(1,mc.getMessages().size());
			assertTrue(mc.getMessages().get(0).toString().contains(noCreditData));

		} finally {
			// The body's session is closed. A new session then loads the EDI session by key, and
			// EdiTestData.deleteTestData removes it.
			endHibernate();
			startHibernateAtYard1111();
			EdiSession manualSession = _hibernateApi.load(EdiSession.class,
			                                                          manualSessionGkey);
			EdiTestData.deleteTestData(manualSession);
			endHibernate();
		}

	}

	/**
	 * An extract run with a to date in the past records that to date as the session's last run,
	 * so changes made between the to date and now are picked up by the next run.
	 */
	public void testExtractWithPastToDateKeepsToDateAsLastRun() {
		String lineId = "POPEYE";
		String tPartnerId = "EDI_PARTNER";
		String mbxId = "EDI_MAILBOX_OUTBOUND";
		String sesId = "EDI_SESSION_CREDIT9";
		Serializable manualSessionGkey = null;
		int zero = 0;
		String path = "/temp/edi";
		// One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
		long hour = 60L * 60L * 1000L;
		// toDate is one hour ago, cut to whole seconds by dividing by 1000 and multiplying back.
		// For example, 7,205,678 ms becomes 7,205,000 ms.
		Date toDate = new Date(((System.currentTimeMillis() - hour) / 1000L) * 1000L);
		try {
			EdiExtractDao ediExtractDao = new EdiExtractDao();
			startHibernateAtYard1111();
			LineOperator line = LineOperator.findOrCreateLineOperator(lineId);
			EdiTradingPartner partner = EdiTradingPartner.findOrCreate(tPartnerId, line);
			EdiMailbox inMailbox = EdiMailbox.findOrCreate(partner, mbxId, path,
			                                               EdiMessageDirectionEnum.S, EdiCommunicationTypeEnum.NONE,
			                                               null, null, null, null);
			EdiSession ediSession = EdiSession.findOrCreateEdiSession(sesId,
			                                                          partner, "Manually Created EDI OutBound session for Credit", EdiMessageDirectionEnum.S, EdiStatusEnum.UNKNOWN,
			                                                          "DAT", null);
			manualSessionGkey = ediSession.getEdisessGkey();
			ediSession.updateEdiMessageClassEnum(EdiMessageClassEnum.CREDIT);
			ValueObject vaoAll = createVaoEntry(zero, null, PredicateVerbEnum.AND, null);
			ValueHolder[] childPredicates = new ValueHolder[1];
			childPredicates[0] = createVaoEntry(zero, BillingField.CREDIT_DRAFT_NBR, PredicateVerbEnum.EQ, zero);
			vaoAll.setFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST, childPredicates);
			ediSession.setFieldValue(EdiField.EDISESS_PREDICATE, new SavedPredicate(vaoAll));
			// The stored last run is set one hour before toDate, that is, two hours ago. If the
			// extract kept that value or wrote the current time, the gap from toDate would be
			// about 3,600,000 ms, far beyond the 2,000 ms the final check allows.
			ediSession.setFieldValue(EdiField.EDISESS_LAST_RUN_TIMESTAMP, new Date(toDate.getTime() - hour));
			HibernateApi.getInstance().saveOrUpdate(ediSession);
			HibernateApi.getInstance().flush();
			EdiManager ediMgr = (EdiManager) Roastery.getBean("EdiManager");
			ediMgr.addSessionToMailbox(ediSession, inMailbox, Boolean.TRUE);
			checkForExistingCredit();
			// Commits the setup, so no stale session copy is written back after the extract.
			endHibernate();
			startHibernateAtYard1111();

			EdiExtractManager extractMgr = (EdiExtractManager) Roastery.getBean("EdiExtractManager");
			ediExtractDao.setSessionGkey(manualSessionGkey);
			// The to date passed to the extract is the value the stored last run is expected to
			// match afterwards.
			ediExtractDao.setToDate(toDate);
			extractMgr.extractEdiSession(ediExtractDao);
			// Ending the session commits whatever the extract wrote to the EDI session. The value
			// is then read back from a new session.
			endHibernate();

			startHibernateAtYard1111();
			EdiSession reloaded = _hibernateApi.load(EdiSession.class, manualSessionGkey);
			Date lastRun = reloaded.getEdisessLastRunTimestamp();
			assertNotNull(lastRun);
			// A 2,000 ms tolerance allows for small differences between the stored timestamp and
			// toDate.
			assertTrue("last run should be the to date, not now: " + lastRun,
			           Math.abs(lastRun.getTime() - toDate.getTime()) < 2000L);
		} finally {
			endHibernate();
			startHibernateAtYard1111();
			EdiSession manualSession = _hibernateApi.load(EdiSession.class,
			                                                          manualSessionGkey);
			EdiTestData.deleteTestData(manualSession);
			endHibernate();
		}
	}

	/**
	 * Deletes the credit whose draft number is 0, if one exists, so that the credit EDI filter
	 * used above matches no credit. When a credit is found, the delete is committed by ending the
	 * session and a new session is opened, so the caller carries on inside an open session. When
	 * none is found, the current session is left as it is.
	 */
	private void checkForExistingCredit() {
		DomainQuery dq = QueryUtils.createDomainQuery("Credit")
						.addDqPredicate(PredicateFactory.eq(BillingField.CREDIT_DRAFT_NBR, 0));
		Credit credit = (Credit) _hibernateApi.getUniqueEntityByDomainQuery(dq);
		if(credit != null) {
			HibernateApi.getInstance().delete(credit);
			endHibernate();
			startHibernateAtYard1111();
		}
	}

	/**
	 * Invoices one item, finalizes the invoice, credits the invoice through the credit manager,
	 * and checks that the credit ends up with exactly one credit item. Each step runs in its own
	 * runnable, and throwIfError makes any failure in it fail the test.
	 */
	public void testInvoiceFullCredit() {
		final String serviceTypeId = "QTYDIVISOR_EVENT";
		final String currencyId = "QTC";
		final String customerId = "QTY";
		// Keys are passed out of the lambdas through one-element arrays, because lambdas can only
		// capture effectively final locals.
		final Serializable[] invGkey = new Serializable[1];
		final Serializable[] creditGkey = new Serializable[1];
		// Before the yard work starts, the setting IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION
		// is set to TRUE in the session returned by sessionForCpx11.
		sessionForCpx11().invokeRunnable(
				() -> setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, Boolean.TRUE))
				.throwIfError();
		sessionForYard1111().invokeRunnable(() -> {
			ServiceType servType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, serviceTypeId, serviceTypeId);
			TaxGroup txGroup = TaxGroup.findOrCreateTaxGroup("QTYGRP", "QTYGRP");
			Currency currency = Currency.findOrCreateCurrency(currencyId, "D", currencyId, 2l);
			Customer cus = Customer.findOrCreateCustomer(customerId,
					"DIV", currency, txGroup, BizRoleEnum.LINEOP);
			Contract baseContract = Contract.findOrCreateContract("QTYCTRACT", "QTYCTRACT", ContractTypeEnum.BASE);
			// The customer is linked to the BASE contract from _yesterday, the same date the
			// tariff rate and the invoice use.
			CustomerContract.findOrCreateCustomerContract(cus, baseContract, null, _yesterday);
			InvoiceType invType = InvoiceType.findOrCreateInvoiceType("QTY_INVOICE", "TXX_INVOICE", ExtractEntityEnum.INV);
			Tariff tariff = Tariff.findOrCreateTariff(servType,"QTY_TARIFF", "QTY_TARIFF");
			// The tariff rate is a TIER rate of 22 in the QTC currency. The same value 22 is
			// passed as the billed rate of the invoice item.
			TariffRate trfRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, _yesterday, RateTypeEnum.TIER,
					22d, null, null, null, "TR_RATE", currency);
			// The same customer is passed twice, together with the QTC currency, and the invoice
			// key is kept for the later steps.
			Invoice inv = Invoice.createInvoice(_yesterday, invType, cus, cus, currency);
			invGkey[0] = inv.getInvoiceGkey();
			createInvoiceItem(trfRate, inv, 22d);
		}).throwIfError();
		sessionForYard1111().invokeRunnable(() -> {
				// The invoice is finalized in its own session, after the session that created its
				// item has committed.
				Invoice inv = Invoice.hydrate(invGkey[0]);
				inv.finalizeInvoice(new Date());
		}).throwIfError();
		sessionForYard1111().invokeRunnable(() -> {
			Currency cur = Currency.findCurrency(currencyId);
			Customer cust = Customer.findCustomer(customerId, BizRoleEnum.LINEOP);
			// An OAC credit for the same customer and currency is created.
			// creditManager.creditInvoice then credits the finalized invoice into it by key.
			Credit credit = Credit.createCredit( new Date(),CreditTypeEnum.OAC, cust, cur);
			creditGkey[0] = credit.getCreditGkey();
			ICreditManager creditMgr = (ICreditManager)Roastery.getBean("creditManager");
			creditMgr.creditInvoice(creditGkey[0], invGkey[0]);
		}).throwIfError();
		sessionForYard1111().invokeRunnable(() -> {
		// The invoice has one item, and the test expects exactly one credit item to be made from
		// it.
		Credit credit = Credit.hydrate(creditGkey[0]);
		assertTrue("CreditItem should get created", credit.getCreditItems().size() == 1);
		}).throwIfError();

	}
	
	/**
	 * Saves one invoice item through the current HibernateApi session, so callers must already be
	 * inside an open session. The quantity 23880.0 over the divisor 1000.0 gives the billed
	 * quantity 23.88.
	 */
	private void createInvoiceItem(TariffRate inTariffRate,Invoice inInvoice,Double inRateBilled) {
		InvoiceItem invoiceItem1 = new InvoiceItem();
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(BillingField.ITEM_TARIFF_RATE,inTariffRate);
		changes.setFieldChange(BillingField.ITEM_RATE_BILLED,inRateBilled);
		changes.setFieldChange(BillingField.ITEM_QTY_DIVISOR,new Double(1000.0));
		changes.setFieldChange(BillingField.ITEM_QUANTITY,new Double(23880.0));
		changes.setFieldChange(BillingField.ITEM_QUANTITY_BILLED,new Double(23.88));
		changes.setFieldChange(BillingField.ITEM_INVOICE,inInvoice);
		// The amount is the billed quantity times the rate. With the rate of 22, that is 23.88 ×
		// 22 ≈ 525.36.
		changes.setFieldChange(BillingField.ITEM_AMOUNT,new Double(23.88) * inRateBilled);
                invoiceItem1.applyFieldChanges(changes);
		HibernateApi.getInstance().save(invoiceItem1);
	}
}
