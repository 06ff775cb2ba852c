/*
 * Tests that TariffRateFactory.generateTariffRateMap chooses an invoice's tariff rate from the
 * contract the invoice carries. The test builds a service type, tariff, currency, contracts, dated
 * tariff rates and addendum links, then builds two invoices and reads the rate map entry for the
 * tariff. Each phase runs between startHibernateAtFcy111 and endHibernate, so later phases re-read
 * data written by earlier ones. The finally block opens one more session and deletes whatever was
 * created, skipping nulls so a failure partway through still cleans up.
 */
package com.talbero.billing.business;

import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.calculators.TariffRateFactory;
import com.talbero.billing.business.model.AddendumContract;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.PrimaryContract;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;

import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Test case for rate selection through base and addendum contracts; fixture fields such as
 * _facility, _yesterday and getCustomer1() come from AbstractBillingTestCase.
 */
public class InvoiceContractTariffRateSaTestSuite extends AbstractBillingTestCase {

	public InvoiceContractTariffRateSaTestSuite(String name) {
		super(name);
	}
	
	// =================================================
	// JUnit methods
	// =================================================

	public static Test suite() {
		return new TestSuite(InvoiceContractTariffRateSaTestSuite.class);
	}

	@Override
    protected void setUp() throws Exception {
		super.setUp();
	}

	@Override
    protected void tearDown() throws Exception {
		super.tearDown();
    }
	
	// =================================================
	// Test methods
	// =================================================

	/**
	 * An invoice on a base contract without addendums gets the base contract's rate (100);
	 * an invoice on a base contract with addendums gets the most recent addendum rate (400).
	 */
	public void testTariffMapWithInvoiceContract() {
		// Each id gets its own prefix, so the tariff, service type, contracts and invoice type
		// this test makes are told apart from one another.
		final String TARIFF_ID = ArgoTestUtil.getUniqueId("TMICNA_TARIFF", 5);
		final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("TMICNA", 4);
		final String BASE_CONTRACT1_ID = ArgoTestUtil.getUniqueId("TMICNA_BC1", 4);
		final String BASE_CONTRACT2_ID = ArgoTestUtil.getUniqueId("TMICNA_BC2", 4);
		final String PRIMARY_BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("TMICNA_PBC", 4);
		final String ADDENDUM_CONTRACT1_ID = ArgoTestUtil.getUniqueId("TMICNA_ADDN1", 4);
		final String ADDENDUM_CONTRACT2_ID = ArgoTestUtil.getUniqueId("TMICNA_ADDN2", 4);
		final String INVOICE_TYPE_ID = ArgoTestUtil.getUniqueId("TMICNA_TYPE", 4);
		
		// Declared before the try and left null until created, so the finally block can see them
		// and skip any record that was never made.
		ServiceType serviceType = null;
		Tariff tariff = null;
		InvoiceType invType = null;
		Invoice invoice1 = null;
		Invoice invoice2 = null;
		Contract primaryBaseContract = null;
		Contract baseContract1 = null;
		Contract baseContract2 = null;
		Contract addendumContract1 = null;
		Contract addendumContract2 = null;
		PrimaryContract pc = null;
		
		TariffRate baseContract1_TariffRate = null;
		TariffRate addendumContract1_TariffRate = null;
		TariffRate addendumContract2_old_TariffRate = null;
		TariffRate addendumContract2_recent_TariffRate = null;
		
		AddendumContract addendum1 = null;
		AddendumContract addendum2 = null;
		
		
		// All three dates pass the same time-of-day arguments and differ only in the day offset
		// (-30, -1, 0), so their order is fixed: thirty days back, then yesterday, then today.
		Date dateThirtyDaysBack = getDate(-30, 12, 30, 59, 0).getTime();
		Date yesterdayDate = getDate(-1, 12, 30, 59, 0).getTime();
		Date todaysDate = getDate(0, 12, 30, 59, 0).getTime();
		
		try {
			// Create objects associated to the FCY.
			startHibernateAtFcy111();
			// The tariff hangs off this service type, and every rate below is for this one tariff.
			serviceType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID, "test srvc type");
			tariff = Tariff.findOrCreateTariff(serviceType, TARIFF_ID, "test tariff");
			// One currency is shared by all four rates and both invoices.
			Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);
			
			// The primary contract is set up and removed with the rest, but neither invoice is
			// assigned to it. It takes _yesterday: the fixture's primary contract at this facility
			// may hold the exact _lastWeek time, and a second one at that time is refused.
			primaryBaseContract = Contract.findOrCreateContract(PRIMARY_BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
			pc = PrimaryContract.findOrCreatePrimaryContract(primaryBaseContract, _yesterday);
			
			// Create base and addendum contracts
			baseContract1 = Contract.findOrCreateContract(BASE_CONTRACT1_ID, "test contract", ContractTypeEnum.BASE);
			baseContract2 = Contract.findOrCreateContract(BASE_CONTRACT2_ID, "test contract", ContractTypeEnum.BASE);
			addendumContract1 = Contract.findOrCreateContract(ADDENDUM_CONTRACT1_ID, "test contract", ContractTypeEnum.ADDENDUM);
			addendumContract2 = Contract.findOrCreateContract(ADDENDUM_CONTRACT2_ID, "test contract", ContractTypeEnum.ADDENDUM);
			
			// Set tariff rates
			baseContract1_TariffRate = TariffRate.findOrCreateTariffRate(baseContract1, tariff, 
					                                                     dateThirtyDaysBack, 
					                                                     RateTypeEnum.REGULAR, 100.0, 
					                                                     null, null, null, null, usCurrency);
			assertNotNull("Error creating TariffRate for $100", baseContract1_TariffRate);
			
			// The 200 rate belongs to addendumContract1, whose link to baseContract2 is the older
			// one, so the second invoice must not get it.
			addendumContract1_TariffRate = TariffRate.findOrCreateTariffRate(addendumContract1, tariff, 
					                                                          dateThirtyDaysBack, 
					                                                          RateTypeEnum.REGULAR, 200.0, 
					                                                          null, null, null, null, usCurrency);
			assertNotNull("Error creating TariffRate for $200", addendumContract1_TariffRate);
			
			// addendumContract2 gets two rates for the same tariff, 300 from yesterday and 400
			// from today; the second check expects the today-dated 400 one.
			addendumContract2_old_TariffRate = TariffRate.findOrCreateTariffRate(addendumContract2, tariff,
					                                                             yesterdayDate,
					                                                             RateTypeEnum.REGULAR, 300.0,
					                                                             null, null, null, null, usCurrency);
			assertNotNull("Error creating TariffRate for $300", addendumContract2_old_TariffRate);
			
			addendumContract2_recent_TariffRate = TariffRate.findOrCreateTariffRate(addendumContract2, tariff, 
					                                                                todaysDate, 
					                                                                RateTypeEnum.REGULAR, 400.0, 
					                                                                null, null, null, null, usCurrency);
			assertNotNull("Error creating TariffRate for $400", addendumContract2_recent_TariffRate);
			
			// Associate addendums with base contracts.
			addendum1 = AddendumContract.findOrCreateAddendumContract(baseContract2, addendumContract1, yesterdayDate);
			assertNotNull("Addendum1 contract not created", addendum1);
			
			addendum2 = AddendumContract.findOrCreateAddendumContract(baseContract2, addendumContract2, todaysDate);
			assertNotNull("Addendum2 contract not created", addendum2);
			
			// The links are also written into baseContract2's CONTRACT_ADDENDUMS field, and the
			// next session checks that both come back.
			Set<AddendumContract> addenSet = new HashSet<AddendumContract>();
			addenSet.add(addendum1);
			addenSet.add(addendum2);
			baseContract2.setFieldValue(BillingField.CONTRACT_ADDENDUMS, addenSet);
			
			
			// Ending the session here means the next block reloads the contracts by primary key
			// through hydrate.
			endHibernate();
			
			startHibernateAtFcy111();
			
			// Verify if associations are valid
			baseContract1 = Contract.hydrate(baseContract1.getPrimaryKey());
			// This empty set is the precondition for expecting baseContract1's own 100 rate on the
			// first invoice.
			assertTrue("BaseContract should have NO addendums", baseContract1.getContractAddendums().isEmpty());
			
			baseContract2 = Contract.hydrate(baseContract2.getPrimaryKey());
			assertTrue("BaseContract should have TWO addendums", baseContract2.getContractAddendums().size() == 2);
			
			endHibernate();
			
			// ============================
			// Now create and test Invoices
			// ============================
			startHibernateAtFcy111();
			
			// The invoice type is created in the same session as the invoice that uses it.
			invType = InvoiceType.findOrCreateInvoiceType(INVOICE_TYPE_ID, "test invoice type", ExtractEntityEnum.MARINE);
			
			// The invoice is dated today, with getCustomer1() passed for both customer arguments.
			invoice1 = Invoice.createInvoice(todaysDate, invType, getCustomer1(), getCustomer1(), usCurrency);
			invoice1.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getFcyGkey());
			
			// The contract set here is the input the rate factory uses to choose between base and
			// addendum rates.
			invoice1.setFieldValue(BillingField.INVOICE_CONTRACT, baseContract1);
			
			endHibernate();
			
			
			// test the tariffFactory now
			startHibernateAtFcy111();
			// The map is raw and keyed by tariff gkey, so the entry for this tariff is read with
			// that key and cast to TariffRate.
			Map rateMap = TariffRateFactory.generateTariffRateMap(getCustomer1(), invoice1.getInvoiceEffectiveDate(), invoice1);
			TariffRate resultantTariffRate = (TariffRate) rateMap.get(tariff.getTariffGkey());
			// Both the rate object and its amount are checked, so a different rate with an equal
			// amount would still fail.
			assertEquals("Expected tariff rate not returned ", baseContract1_TariffRate, resultantTariffRate);
			assertEquals("Expected rate amount is 100 ", Double.valueOf(100.0), resultantTariffRate.getRateAmount());
			
			endHibernate();
			
			// Create invoice2 and associate to base contract2
			startHibernateAtFcy111();
			
			// Looked up again with the same id in a new session; only this last reference is
			// deleted in the finally block.
			invType = InvoiceType.findOrCreateInvoiceType(INVOICE_TYPE_ID, "test invoice type", ExtractEntityEnum.MARINE);
			
			invoice2 = Invoice.createInvoice(todaysDate, invType, getCustomer1(), getCustomer1(), usCurrency);
			invoice2.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getFcyGkey());
			
			// Unlike invoice1, this invoice points at the base contract that has two addendums.
			invoice2.setFieldValue(BillingField.INVOICE_CONTRACT, baseContract2);
			
			endHibernate();
			
			
			// test the tariffFactory now
			startHibernateAtFcy111();
			rateMap = TariffRateFactory.generateTariffRateMap(getCustomer1(), invoice2.getInvoiceEffectiveDate(), invoice2);
			resultantTariffRate = (TariffRate) rateMap.get(tariff.getTariffGkey());
			
			// Of the four rates, only the today-dated 400 rate of addendumContract2 passes: not
			// the base 100, not addendum1's 200, and not the older 300.
			assertEquals("Expected tariff rate not returned ", addendumContract2_recent_TariffRate, resultantTariffRate);
			assertEquals("Expected rate amount is 400 ", Double.valueOf(400.0), resultantTariffRate.getRateAmount());
			
			endHibernate();
			
		} finally {
			// Cleanup runs in its own session whether the try finished or failed, in whatever
			// phase that happened.
			startHibernateAtFcy111();
			
			// Invoices go first because they refer to the invoice type and the contracts deleted
			// after them.
			if(invoice1 != null) {
				deleteByGkey(Invoice.class, invoice1.getInvoiceGkey());
			}
			
			if(invoice2!=null) {
				deleteByGkey(Invoice.class, invoice2.getInvoiceGkey());
			}
			
			if(invType!=null) {
				deleteByGkey(InvoiceType.class, invType.getInvtypeGkey());
			}
			
			// Addendum links are removed before the contracts they join.
			if(addendum1 != null) {
				deleteByGkey(AddendumContract.class, addendum1.getPrimaryKey());
			}
			
			if(addendum2 != null) {
				deleteByGkey(AddendumContract.class, addendum2.getPrimaryKey());
			}
			
			
			// Rates are removed before their contracts and before the tariff.
			if(addendumContract1_TariffRate != null) {
				deleteByGkey(TariffRate.class, addendumContract1_TariffRate.getRateGkey());
			}
			
			if(addendumContract2_old_TariffRate != null) {
				deleteByGkey(TariffRate.class, addendumContract2_old_TariffRate.getRateGkey());
			}
			
			if(addendumContract2_recent_TariffRate != null) {
				deleteByGkey(TariffRate.class, addendumContract2_recent_TariffRate.getRateGkey());
			}
			
			if(baseContract1_TariffRate != null) {
				deleteByGkey(TariffRate.class, baseContract1_TariffRate.getRateGkey());
			}
			
			if(addendumContract1 != null) {
				deleteByGkey(Contract.class, addendumContract1.getContractGkey());
			}
			
			if (addendumContract2 != null) {
				deleteByGkey(Contract.class, addendumContract2.getContractGkey());
			}
			
			if (baseContract1 != null) {
				deleteByGkey(Contract.class, baseContract1.getContractGkey());
			}
			
			if(baseContract2 != null) {
				deleteByGkey(Contract.class, baseContract2.getPrimaryKey());
			}
			
			// The primary contract record is removed before the base contract it wraps.
			if(pc != null) {
				deleteByGkey(PrimaryContract.class, pc.getPriconGkey());
			}
			
			if(primaryBaseContract != null) {
				deleteByGkey(Contract.class, primaryBaseContract.getPrimaryKey());
			}
			
			
			// The tariff is removed before the service type it belongs to.
			if(tariff != null) {
				deleteByGkey(Tariff.class, tariff.getTariffGkey());
			}
			
			if(serviceType != null) {
				deleteByGkey(ServiceType.class, serviceType.getSrvctypeGkey());
			}
			
			endHibernate();
		}
		
	}
}
