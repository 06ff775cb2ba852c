/*
 * Integration tests that clone billing contracts and copy tariff rates, then check what the clone
 * holds. Each test builds its own service type, tariff, currency, contract and rates under unique
 * ids inside a Yard1111 session and ends that session before acting, so the action sees saved rows
 * and the test keeps only gkeys and ids. The action is the inherited cloneContract request helper,
 * Contract.cloneContract called directly, or a CrudDelegate request. A fresh session then reads
 * the clone back by the id "Copy of " plus the base id. validateCloneTariffEffectiveDate is the
 * shared day-level check on the clone's single rate, and TariffRateDateComparator orders rates by
 * effective date.
 */
package com.talbero.billing.business;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.util.ConfigurableDateComparator;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.AddendumContract;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.time.DateUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The session helpers, getDate, cloneContract, sleep, sessionForYard1111, _user and the
 * assertResponse helpers used below come from AbstractBillingTestCase or its parents, because this
 * class declares none of them.
 */
public class ContractSaTestSuite extends AbstractBillingTestCase {

	public ContractSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * Ensure that contract clone flow works as expected. When user does not select the effective date, tariff rates cloned in the new contract keeps the
	 * same effective date as in original contract.
	 */
	public void testCloneContractViaApi() {
		// Every setup call below is find-or-create, so unique ids keep this run's service type,
		// tariff and contract apart from rows left by earlier runs; only the currency "DOLLAR" is
		// shared across tests and runs.
		final String TARIFF_ID = ArgoTestUtil.getUniqueId("TTF", 5);
		final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("SRVC", 4);
		final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("MBASE", 4);
		final Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime(); // 30 days ago

		final String COPY_OF = "Copy of ";
		// The checks below find the clone only by this id, so a change to the clone naming rule
		// breaks every test that builds it this way.
		final String NEW_CONTRACT_ID = COPY_OF + BASE_CONTRACT_ID;

		// Setup runs in one session that ends before the clone request, so the request works on
		// saved data; only the gkeys are kept past endHibernate, not the live entities.
		startHibernateAtYard1111();
		ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID, "test srvc type");
		Tariff tariff = Tariff.findOrCreateTariff(srvc, TARIFF_ID, "test tariff");
		Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);

		Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
		Serializable contractGkey = baseContract.getContractGkey();

		// One REGULAR rate of amount 1.0 dated 30 days back; with no clone date the validation
		// expects the clone's only rate on this same day.
		TariffRate tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0d, null, null, null, null,
				usCurrency);
		Serializable tariffRateGkey = tariffRate.getRateGkey();
		endHibernate();

		// test when no contract is passed with operation.
		BizResponse response = cloneContract(null, null);
		assertResponseFailed(response, BillingPropertyKeys.ERRKEY__CONTRACT_NOT_SELECTED);

		// test normal operation.
		response = cloneContract(new Serializable[] { contractGkey }, null);
		assertTrueResponseSuccess(response);
		validateCloneTariffEffectiveDate(NEW_CONTRACT_ID, tariffRateGkey, null);
	}

	/**
	 * Ensure that contract clone flow works as expected. When user select the effective date, tariff rates cloned in the new contract on this selected date.
	 */
	public void testCloneContractWithEffectiveDate() {
		final String TARIFF_ID = ArgoTestUtil.getUniqueId("TTF", 5);
		final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("SRVC", 4);
		final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("MBASE", 4);
		final Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime(); // 30 days ago
		// Seventeen days after the original rate's date, so a clone that kept the old date would
		// fail the day comparison.
		final Date newEffectiveDate = getDate(-13, 12, 30, 59, 0).getTime(); // 13 days ago.

		final String COPY_OF = "Copy of ";
		final String NEW_CONTRACT_ID = COPY_OF + BASE_CONTRACT_ID;

		startHibernateAtYard1111();
		ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID, "test srvc type");
		Tariff tariff = Tariff.findOrCreateTariff(srvc, TARIFF_ID, "test tariff");
		Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);

		Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
		Serializable contractGkey = baseContract.getContractGkey();

		TariffRate tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0d, null, null, null, null,
				usCurrency);
		Serializable tariffRateGkey = tariffRate.getRateGkey();
		endHibernate();

		// The given date should replace the original date: the clone's rate is expected 13 days
		// back, not 30.
		BizResponse response = cloneContract(new Serializable[] { contractGkey }, newEffectiveDate);
		assertTrueResponseSuccess(response);
		validateCloneTariffEffectiveDate(NEW_CONTRACT_ID, tariffRateGkey, newEffectiveDate);
	}

	/**
	 * Same setup as testCloneContractViaApi, but the clone is made by calling
	 * Contract.cloneContract in a fresh session instead of through the request helper.
	 */
	public void testCloneContractViaContract() {
		final String TARIFF_ID = ArgoTestUtil.getUniqueId("TTF", 5);
		final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("SRVC", 4);
		final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("MBASE", 4);
		final Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime(); // 30 days ago

		final String COPY_OF = "Copy of ";
		final String NEW_CONTRACT_ID = COPY_OF + BASE_CONTRACT_ID;

		startHibernateAtYard1111();
		ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID, "test srvc type");
		Tariff tariff = Tariff.findOrCreateTariff(srvc, TARIFF_ID, "test tariff");
		Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);

		Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
		Serializable contractGkey = baseContract.getContractGkey();

		TariffRate tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0d, null, null, null, null,
				usCurrency);
		Serializable tariffRateGkey = tariffRate.getRateGkey();
		endHibernate();
		startHibernateAtYard1111();
		// The entity from the setup session is not reused; the contract is loaded again by gkey in
		// the new session before cloning.
		baseContract = Contract.hydrate(contractGkey);
		Contract.cloneContract(baseContract);
		
		// The clone is looked up by id in the same session that created it, before endHibernate,
		// and must already be found.
		Contract cloneContract = Contract.findContract(NEW_CONTRACT_ID);
		assertNotNull(cloneContract);
		endHibernate();
		sleep(1);
		// Validation opens its own session, which is why it runs only after this test has ended
		// its session.
		validateCloneTariffEffectiveDate(NEW_CONTRACT_ID, tariffRateGkey, null);
		
	}
	/**
	 * Two REGULAR rates for one tariff, amount 100 dated 20 days back and amount 10 dated 30 days
	 * back, then a clone as of today; the clone's rate must carry amount 100, the more recent of
	 * the two. Each step runs in its own session through
	 * sessionForYard1111().invokeRunnable(...).throwIfError().
	 */
	@SuppressWarnings("unchecked")
	public void testCloneContractWithSameTariffOnEffectiveDate(){
		final String firstTariffId = ArgoTestUtil.getUniqueId("TTF", 5);
		final String secondTariffId = ArgoTestUtil.getUniqueId("TTO", 5);
		final String contractId = ArgoTestUtil.getUniqueId("MBASE", 4);
		Date thirtyDaysBefore = getDate(-30, 12, 30, 59, 0).getTime();
		Date twentyDaysBefore = getDate(-20, 12, 30, 59, 0).getTime();
		// Taken once before any session, so the clone step uses this fixed instant rather than
		// reading the clock again.
		Date todaysDate = ArgoUtils.timeNow();
		String copy_of = "Copy of ";
		String clonedContractId = copy_of + contractId;
		Serializable[] tariffGkey = new Serializable[2];
		String currency = "CRR";
		// Lambdas may capture only effectively final locals, so these one- and two-slot arrays are
		// the way values set inside a step are handed out of it.
		Serializable[] tariffRateGkey = new Serializable[1];
		Double amount = 100.0;

		sessionForYard1111().invokeRunnable(() -> {
			Contract baseContract = Contract.findOrCreateContract(contractId, "test contract", ContractTypeEnum.BASE);
			baseContract.getContractGkey();

			// Unlike the other tests, these tariffs are made with a null service type.
			Tariff firstTariff = Tariff.findOrCreateTariff(null, firstTariffId, "fir_tariff");
			tariffGkey[0] = (firstTariff.getPrimaryKey());
			Tariff secondTariff = Tariff.findOrCreateTariff(null, secondTariffId, "sec_tariff");
			tariffGkey[1] = (secondTariff.getPrimaryKey());

			Currency.findOrCreateCurrency(currency, "C", currency, 2L);
		}
		).throwIfError();

		sessionForYard1111().invokeRunnable(() -> {
			Contract ctrct = Contract.findContract(contractId);
			// The more recent rate (20 days back, amount 100) is created first, in its own
			// session.
			TariffRate tariffRate = TariffRate.findOrCreateTariffRate(ctrct, Tariff.findTariff(firstTariffId), twentyDaysBefore, RateTypeEnum.REGULAR,
					amount, null, null, null, null, Currency.findCurrency(currency));

			tariffRateGkey[0] = (tariffRate.getPrimaryKey());
		}
		).throwIfError();

		sessionForYard1111().invokeRunnable(() -> {
			Contract ctrct = Contract.findContract(contractId);
			// The older rate (30 days back) gets amount 10 so the later amount check can tell the
			// two apart.
			TariffRate.findOrCreateTariffRate(ctrct, Tariff.findTariff(firstTariffId), thirtyDaysBefore, RateTypeEnum.REGULAR, 10.0, null, null, null, null,
					Currency.findCurrency(currency));
		}
		).throwIfError();

		sessionForYard1111().invokeRunnable(() -> {
			Contract ctrct = Contract.findContract(contractId);
			Contract.cloneContract(ctrct, todaysDate);
		}
		).throwIfError();

		sessionForYard1111().invokeRunnable(() -> {
			Contract ctrct = Contract.findContract(clonedContractId);
			Set<TariffRate> contractTariffRates = ctrct.getContractTariffRates();
			// Only the first rate from the set is read; an amount of 100 shows the clone took the
			// 20-days-back rate, which is the one in force today, over the 30-days-back one.
			TariffRate cloneCtrTariffRate = contractTariffRates.iterator().next();

			assertNotNull(cloneCtrTariffRate);
			assertEquals(amount, cloneCtrTariffRate.getRateAmount());
		}
		).throwIfError();
	}

	/**
	 * A clone of a contract with a long id is named "Copy of " plus the id, cut to 26 characters.
	 */
	public void testCloneContractWithLongId() {
		// The suffix alone is 24 characters, so "Copy of " (8) plus it is already 32, more than
		// 26, and substring(0, 26) cannot run past the end whatever the unique part's length; the
		// expected id keeps "Copy of " and the first 18 characters of the base id.
		final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("LC", 4) + "_WITH_A_LONG_CONTRACT_ID";
		final String NEW_CONTRACT_ID = ("Copy of " + BASE_CONTRACT_ID).substring(0, 26);
		sessionForYard1111().invokeRunnable(() -> {
			Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
			// Clone and lookup share one session, so the cut name must be findable before the
			// session ends.
			Contract.cloneContract(baseContract);
			assertNotNull(Contract.findContract(NEW_CONTRACT_ID));
		}).throwIfError();
	}

	/**
	 * Ensure that addendums of contract is also cloned during clone contract flow.
	 */
	public void testCloneContractCheckAddendums() {
		final String TARIFF_ID = ArgoTestUtil.getUniqueId("TTF", 5);
		final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("SRVC", 4);
		final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("MBASE", 4);
		final String ADDENDUM_CONTRACT_ID = ArgoTestUtil.getUniqueId("ADDN", 4);
		final Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime(); // 30 days ago
		final Date yesterdayDate = getDate(-1, 12, 30, 59, 0).getTime(); // 1 days ago.

		final String COPY_OF = "Copy of ";
		final String NEW_CONTRACT_ID = COPY_OF + BASE_CONTRACT_ID;

		startHibernateAtYard1111();
		ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID, "test srvc type");
		Tariff tariff = Tariff.findOrCreateTariff(srvc, TARIFF_ID, "test tariff");
		Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);

		Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
		// The addendum is a contract of its own, of type ADDENDUM, made with the same
		// find-or-create call as the base.
		Contract addendumContract = Contract.findOrCreateContract(ADDENDUM_CONTRACT_ID, "test contract", ContractTypeEnum.ADDENDUM);
		
		Serializable baseContractGkey = baseContract.getContractGkey();

		// This rate belongs to the addendum contract, not the base, so the base contract itself
		// has no direct rates here.
		TariffRate.findOrCreateTariffRate(addendumContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0d, null, null, null, null, usCurrency);

		// create addendum
		AddendumContract addendum = AddendumContract.findOrCreateAddendumContract(baseContract, addendumContract, yesterdayDate);
		assertNotNull("Addendum contract not created", addendum);
		Set<AddendumContract> addenSet = new HashSet<AddendumContract>();
		addenSet.add(addendum);
		// The base contract's addendum field is set to a one-element set holding the new link; the
		// next session checks that this was saved.
		baseContract.setFieldValue(BillingField.CONTRACT_ADDENDUMS, addenSet);
		endHibernate();

		// make sure that it is saved
		startHibernateAtYard1111();
		// Reloading by gkey in a new session proves the addendum set was saved, not just held in
		// memory.
		baseContract = Contract.hydrate(baseContractGkey);
		Set<AddendumContract> addendums = baseContract.getContractAddendums();
		assertTrue("Unable to find addendums for " + baseContract.getContractId(), !addendums.isEmpty() && addendums.size() == 1);
		endHibernate();

		// clone contract with addendums
		BizResponse response = cloneContract(new Serializable[] { baseContractGkey }, null);
		assertTrueResponseSuccess(response);

		// make sure that clone contract cloned with addendums
		startHibernateAtYard1111();
		// The clone must exist and own exactly one addendum, the same count as the base contract.
		Contract cloneContract = Contract.findContract(NEW_CONTRACT_ID);
		assertNotNull(cloneContract);
		Set<AddendumContract> cloneCtrAddendums = cloneContract.getContractAddendums();
		assertTrue("Cannot found addendums for cloned contract " + cloneContract.getContractId() + "  " + cloneCtrAddendums, cloneCtrAddendums != null
				&& !cloneCtrAddendums.isEmpty() && cloneCtrAddendums.size() == 1);
		endHibernate();
	}

	/**
	 * Ensure that user is able to clone future dated contract from UI. System should work if user passes future date.
	 */
	public void testFutureContractCloneContractWithFutureDate() {
		final String TARIFF_ID = ArgoTestUtil.getUniqueId("TTF", 5);
		final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("SRVC", 4);
		final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("MBASE", 4);
		// Both dates lie ahead: the rate starts in 3 days and the clone date is 6 days out, so the
		// clone moves the rate 3 days later.
		final Date effectiveDate = getDate(3).getTime();
		final Date newEffectiveDate = getDate(6).getTime(); // future dated effective date.

		final String COPY_OF = "Copy of ";
		final String NEW_CONTRACT_ID = COPY_OF + BASE_CONTRACT_ID;

		startHibernateAtYard1111();
		ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID, "test srvc type");
		Tariff tariff = Tariff.findOrCreateTariff(srvc, TARIFF_ID, "test tariff");
		Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);

		Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
		Serializable contractGkey = baseContract.getContractGkey();

		TariffRate tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0d, null, null, null, null,
				usCurrency);
		Serializable tariffRateGkey = tariffRate.getRateGkey();
		endHibernate();

		BizResponse response = cloneContract(new Serializable[] { contractGkey }, newEffectiveDate);
		assertTrueResponseSuccess(response);
		validateCloneTariffEffectiveDate(NEW_CONTRACT_ID, tariffRateGkey, newEffectiveDate);
	}

	/**
	 * Ensure that user is able to clone future dated contract from UI. System should work if user passes current date.
	 */
	public void testFutureContractCloneContractWithCurrentDate() {
		final String TARIFF_ID = ArgoTestUtil.getUniqueId("TTF", 5);
		final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("SRVC", 4);
		final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("MBASE", 4);
		// The rate starts in 3 days and the clone date is today, so the clone's rate must move
		// earlier, to today.
		final Date effectiveDate = getDate(3).getTime(); // after 3 days
		final Date newEffectiveDate = getDate(0).getTime(); // today.

		final String COPY_OF = "Copy of ";
		final String NEW_CONTRACT_ID = COPY_OF + BASE_CONTRACT_ID;

		startHibernateAtYard1111();
		ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID, "test srvc type");
		Tariff tariff = Tariff.findOrCreateTariff(srvc, TARIFF_ID, "test tariff");
		Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);

		Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
		Serializable contractGkey = baseContract.getContractGkey();

		TariffRate tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0d, null, null, null, null,
				usCurrency);
		Serializable tariffRateGkey = tariffRate.getRateGkey();
		endHibernate();

		BizResponse response = cloneContract(new Serializable[] { contractGkey }, newEffectiveDate);
		assertTrueResponseSuccess(response);
		validateCloneTariffEffectiveDate(NEW_CONTRACT_ID, tariffRateGkey, newEffectiveDate);
	}

	/**
	 * Ensure that user is able to clone a current contract with a future date.
	 */
	public void testCurrentContractCloneContractWithFutureDate() {
		final String TARIFF_ID = ArgoTestUtil.getUniqueId("TTF", 5);
		final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("SRVC", 4);
		final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("MBASE", 4);
		// Here a rate starting today is cloned onto a date 6 days ahead.
		final Date effectiveDate = getDate(0).getTime(); // current
		final Date newEffectiveDate = getDate(6).getTime(); // after 6 days

		final String COPY_OF = "Copy of ";
		final String NEW_CONTRACT_ID = COPY_OF + BASE_CONTRACT_ID;

		startHibernateAtYard1111();
		ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID, "test srvc type");
		Tariff tariff = Tariff.findOrCreateTariff(srvc, TARIFF_ID, "test tariff");
		Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);

		Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
		Serializable contractGkey = baseContract.getContractGkey();

		TariffRate tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0d, null, null, null, null,
				usCurrency);
		Serializable tariffRateGkey = tariffRate.getRateGkey();
		endHibernate();

		BizResponse response = cloneContract(new Serializable[] { contractGkey }, newEffectiveDate);
		assertTrueResponseSuccess(response);
		validateCloneTariffEffectiveDate(NEW_CONTRACT_ID, tariffRateGkey, newEffectiveDate);

	}

	/**
	 * ensure that user is able to clone any contract with null date. System should work if user does not pass any date while cloning.
	 */
	public void testFutureContractCloneContractWithNullDate() {
		final String TARIFF_ID = ArgoTestUtil.getUniqueId("TTF", 5);
		final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("SRVC", 4);
		final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("MBASE", 4);
		// With no clone date, this future rate must keep its own day, 3 days from now, in the
		// clone.
		final Date effectiveDate = getDate(3).getTime(); // 3 days from day.

		final String COPY_OF = "Copy of ";
		final String NEW_CONTRACT_ID = COPY_OF + BASE_CONTRACT_ID;

		startHibernateAtYard1111();
		ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID, "test srvc type");
		Tariff tariff = Tariff.findOrCreateTariff(srvc, TARIFF_ID, "test tariff");
		Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);

		Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
		Serializable contractGkey = baseContract.getContractGkey();

		TariffRate tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0d, null, null, null, null,
				usCurrency);
		Serializable tariffRateGkey = tariffRate.getRateGkey();
		endHibernate();

		BizResponse response = cloneContract(new Serializable[] { contractGkey }, null);
		assertTrueResponseSuccess(response);
		validateCloneTariffEffectiveDate(NEW_CONTRACT_ID, tariffRateGkey, null);

	}

	// Ensure that user is able to clone contract with addendum without passing a date. Addendum should be cloned and tariff rates should keep the
	// original effective date.
	public void testFutureContractWithAddendumsCloneWithNullDate() {
		final String TARIFF_ID = ArgoTestUtil.getUniqueId("TTF", 5);
		final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("SRVC", 4);
		final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("MBASE", 4);
		final String ADDENDUM_CONTRACT_ID = ArgoTestUtil.getUniqueId("ADDN", 4);
		final Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime(); // 30 days ago
		final Date yesterdayDate = getDate(-1, 12, 30, 59, 0).getTime(); // 1 days ago.

		final String COPY_OF = "Copy of ";
		final String NEW_CONTRACT_ID = COPY_OF + BASE_CONTRACT_ID;

		startHibernateAtYard1111();
		ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID, "test srvc type");
		Tariff tariff = Tariff.findOrCreateTariff(srvc, TARIFF_ID, "test tariff");
		Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);

		Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
		Contract addendumContract = Contract.findOrCreateContract(ADDENDUM_CONTRACT_ID, "test contract", ContractTypeEnum.ADDENDUM);
		
		Serializable baseContractGkey = baseContract.getContractGkey();

		// The addendum contract and the base get a rate for the same tariff, date and amount.
		TariffRate tariffRate = TariffRate.findOrCreateTariffRate(addendumContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0d, null, null, null, null,
				usCurrency);
		tariffRate.getRateGkey();
		
		// The variable is reused; only the base contract's rate gkey is kept, and it is the one
		// the final validation compares against.
		tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0d, null, null, null, null,
				usCurrency);
		Serializable baseTariffRateGkey = tariffRate.getRateGkey();

		// create addendum
		AddendumContract addendum = AddendumContract.findOrCreateAddendumContract(baseContract, addendumContract, yesterdayDate);
		assertNotNull("Addendum contract not created", addendum);
		Set<AddendumContract> addenSet = new HashSet<AddendumContract>();
		addenSet.add(addendum);
		baseContract.setFieldValue(BillingField.CONTRACT_ADDENDUMS, addenSet);
		endHibernate();

		// make sure that it is saved
		startHibernateAtYard1111();
		baseContract = Contract.hydrate(baseContractGkey);
		Set<AddendumContract> addendums = baseContract.getContractAddendums();
		assertTrue("Unable to find addendums for " + baseContract.getContractId(), !addendums.isEmpty() && addendums.size() == 1);
		endHibernate();

		// clone contract with addendums
		BizResponse response = cloneContract(new Serializable[] { baseContractGkey }, null);
		assertTrueResponseSuccess(response);

		// make sure that clone contract cloned with addendums
		startHibernateAtYard1111();
		Contract cloneContract = Contract.findContract(NEW_CONTRACT_ID);
		assertNotNull("Clone contract not found with Id "+NEW_CONTRACT_ID, cloneContract);
		Set<AddendumContract> cloneCtrAddendums = cloneContract.getContractAddendums();
		assertTrue("Cannot found addendums for cloned contract " + cloneContract.getContractId() + "  " + cloneCtrAddendums, cloneCtrAddendums != null
				&& !cloneCtrAddendums.isEmpty() && cloneCtrAddendums.size() == 1);
		endHibernate();
		// Validation needs exactly one rate on the clone, so the addendum contract's rate must not
		// show up among the clone's own rates.
		validateCloneTariffEffectiveDate(NEW_CONTRACT_ID, baseTariffRateGkey, null);
	}

	/**
	 * The base has a rate dated 30 days back and the copy-to-today request adds a second dated
	 * today; a clone dated today must then hold rates only on today's day.
	 */
	public void testCloneContractWithEffectiveDateForCopyTariff() {
		final String TARIFF_ID = ArgoTestUtil.getUniqueId("TTF", 5);
		final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("SRVC", 4);
		final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("MBASE", 4);
		final Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime(); // 30 days ago
		startHibernateAtYard1111();
		// The start of today is computed in its own short session before any data exists, and the
		// same value serves for the copied-rate lookup and the clone date.
		final Date newEffectiveDate = ArgoUtils.getLocalTimeStartOfDay(ArgoUtils.timeNow());
		endHibernate();

		final String COPY_OF = "Copy of ";
		final String NEW_CONTRACT_ID = COPY_OF + BASE_CONTRACT_ID;

		startHibernateAtYard1111();
		ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID, "test srvc type");
		Tariff tariff = Tariff.findOrCreateTariff(srvc, TARIFF_ID, "test tariff");
		Serializable tariffGkey = tariff.getTariffGkey();
		Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);

		Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
		Serializable contractGkey = baseContract.getContractGkey();

		TariffRate tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0d, null, null, null, null,
				usCurrency);
		Serializable tariffRateGkey = tariffRate.getRateGkey();
		endHibernate();
		BizRequest copyTariffReq = new BizRequest(getTestUserContextAtYrd1111());
		// The operation carries the original rate's gkey for entity TariffRate, and the request
		// runs under the name bilCopyTariffRateToToday.
		CrudOperation crud = new CrudOperation(null, 2, "TariffRate", null, new Object[] { tariffRateGkey });
		copyTariffReq.addCrudOperation(crud);
		BizResponse copyTariffResp = CrudDelegate.executeBizRequest(copyTariffReq, "bilCopyTariffRateToToday");
		assertTrueResponseSuccess(copyTariffResp);
				
		startHibernateAtYard1111();
		baseContract = Contract.hydrate(contractGkey);
		tariff = Tariff.loadTariffByGkey(tariffGkey);
		// The copy must exist at the start of today, and the base must now hold two rates: the
		// original and the copy.
		TariffRate newTariffRate = TariffRate.findTariffRate(baseContract,tariff,newEffectiveDate);
		assertNotNull("unable to find copied tariff_rate",newTariffRate);
		assertEquals("TariffRates are not equal ",2,baseContract.getContractTariffRates().size());
		endHibernate();
		
		BizResponse response = cloneContract(new Serializable[] { contractGkey }, newEffectiveDate);
		assertTrueResponseSuccess(response);

		startHibernateAtYard1111();
		Contract cloneContract = Contract.findContract(NEW_CONTRACT_ID);
		assertNotNull(cloneContract);
		Set<TariffRate> cloneContractTariffRates = cloneContract.getContractTariffRates();
		// Each cloned rate must fall on today's day; for an empty rate set the loop runs zero
		// times, so this loop alone does not require any cloned rate.
		for (TariffRate rate : cloneContractTariffRates) {

			assertTrue(DateUtils.isSameDay(newEffectiveDate, rate.getRateEffectiveDate()));

		}
		endHibernate();
	}
	
	/**
	 * Five rates for one tariff are created out of date order (yesterday, 4, 3, 5, then 2 days
	 * back), so the sort has to reorder them before the first element is checked.
	 */
	public void testTariffByLatestEffectiveDate(){
		
		final String TARIFF_ID_ONE = ArgoTestUtil.getUniqueId("TTO", 5);
		final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("SRVC", 4);
		final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("MBASE", 4);
		
		final Date fourDaysBack = getDate(-4).getTime();
		final Date threeDaysBack = getDate(-3).getTime();
		final Date dayBeforeYesterday = getDate(-2).getTime();
		final Date yesterday = getDate(-1).getTime(); // 1 day ago
		final Date fiveDaysBack = getDate(-5).getTime();
		
		startHibernateAtYard1111();
		ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID, "test srvc type");
		Tariff tariff = Tariff.findOrCreateTariff(srvc, TARIFF_ID_ONE, "test tariff");
		Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);

		Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
		Serializable contractGkey = baseContract.getContractGkey();

		TariffRate.findOrCreateTariffRate(baseContract, tariff, yesterday, RateTypeEnum.REGULAR, 1.0d, null, null, null, null,
				usCurrency);
		TariffRate.findOrCreateTariffRate(baseContract, tariff, fourDaysBack, RateTypeEnum.REGULAR, 1.0d, null, null, null, null,
				usCurrency);
		TariffRate.findOrCreateTariffRate(baseContract, tariff, threeDaysBack, RateTypeEnum.REGULAR, 1.0d, null, null, null, null,
				usCurrency);
		TariffRate.findOrCreateTariffRate(baseContract, tariff, fiveDaysBack, RateTypeEnum.REGULAR, 1.0d, null, null, null, null,
				usCurrency);
		TariffRate.findOrCreateTariffRate(baseContract, tariff, dayBeforeYesterday, RateTypeEnum.REGULAR, 1.0d, null, null, null, null,
				usCurrency);
		endHibernate();
		// The contract is read back by gkey in a session opened through startHibernateAtFcy111
		// rather than the Yard1111 helper used for setup.
		startHibernateAtFcy111();
		baseContract = Contract.hydrate(contractGkey);
		List<TariffRate> list = new ArrayList<TariffRate>(baseContract.getContractTariffRates());
		// The list is a copy of the contract's set, since a set has no order to sort in place.
		Collections.sort(list, new TariffRateDateComparator());
		assertTrue(!list.isEmpty());
		// The test expects index 0 to be yesterday, the latest of the five dates, so it relies on
		// the superclass comparison putting the newest date first.
		TariffRate tf= list.get(0);
		assertTrue("Dates are not same, Expected date is "+yesterday+" buf found "+tf.getRateEffectiveDate(), DateUtils.isSameDay(yesterday, tf.getRateEffectiveDate()));
		endHibernate();
	}
	
	/**
	 * The source rate is already dated at the start of today, and the copy-to-today request must
	 * still succeed; only the response is checked.
	 */
	public void testCopyTariffRateToToday() {
		final String TARIFF_ID = ArgoTestUtil.getUniqueId("TTF", 5);
		final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("SRVC", 4);
		final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("MBASE", 4);
		startHibernateAtYard1111();
		final Date effectiveDate = ArgoUtils.getLocalTimeStartOfDay(ArgoUtils.timeNow());
		endHibernate();
		startHibernateAtYard1111();
		ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID, "test srvc type");
		Tariff tariff = Tariff.findOrCreateTariff(srvc, TARIFF_ID, "test tariff");
		tariff.getTariffGkey();
		Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);

		Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
		baseContract.getContractGkey();

		TariffRate tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0d, null, null, null, null,
				usCurrency);
		Serializable tariffRateGkey = tariffRate.getRateGkey();
		endHibernate();
		
		BizRequest copyTariffReq = new BizRequest(getTestUserContextAtYrd1111());
		CrudOperation crud = new CrudOperation(null, 2, "TariffRate", null, new Object[] { tariffRateGkey });
		copyTariffReq.addCrudOperation(crud);
		BizResponse copyTariffResp = CrudDelegate.executeBizRequest(copyTariffReq, "bilCopyTariffRateToToday");
		assertTrueResponseSuccess(copyTariffResp);

		
	}

	/**
	 * A base contract with no tariff rates is cloned with today as the date; the clone must still
	 * be created, and with an empty rate set.
	 */
	public void testCloneContractWithEffectiveDateForNullTariffRates() {
		
		final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("MBASE", 4);
		startHibernateAtYard1111();
		final Date newEffectiveDate = ArgoUtils.getLocalTimeStartOfDay(ArgoUtils.timeNow());
		endHibernate();
		
		final String COPY_OF = "Copy of ";
		final String NEW_CONTRACT_ID = COPY_OF + BASE_CONTRACT_ID;

		startHibernateAtYard1111();
		
		Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
		Serializable contractGkey = baseContract.getContractGkey();

		endHibernate();

		BizResponse response = cloneContract(new Serializable[] { contractGkey }, newEffectiveDate);
		assertTrueResponseSuccess(response);

		startHibernateAtYard1111();
		Contract cloneContract = Contract.findContract(NEW_CONTRACT_ID);
		assertNotNull(cloneContract);
		Set<TariffRate> cloneContractTariffRates = cloneContract.getContractTariffRates();
		assertTrue("Unexpected tariff rates found for cloned contract " + cloneContractTariffRates.size(), cloneContractTariffRates.isEmpty());

		endHibernate();
	}
	
	/**
	 * The original rate (amount 100, 30 days back) is copied to today and the copy's amount is
	 * changed to 200; a clone dated today must hold just one rate, dated today with amount 200,
	 * which shows it took the copy and not the older original.
	 */
	public void testCloneContractShouldCloneRecentTariffRate() {
		final String TARIFF_ID = ArgoTestUtil.getUniqueId("TTF", 5);
		final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("SRVC", 4);
		final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("MBASE", 4);
		final Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime(); // 30 days ago
		final Double NEW_RATE_AMT = 200d;
		startHibernateAtYard1111();
		final Date newEffectiveDate = ArgoUtils.getLocalTimeStartOfDay(ArgoUtils.timeNow());
		endHibernate();

		final String COPY_OF = "Copy of ";
		final String NEW_CONTRACT_ID = COPY_OF + BASE_CONTRACT_ID;

		startHibernateAtYard1111();
		ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID, "test srvc type");
		Tariff tariff = Tariff.findOrCreateTariff(srvc, TARIFF_ID, "test tariff");
		Serializable tariffGkey = tariff.getTariffGkey();
		Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);

		Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
		Serializable contractGkey = baseContract.getContractGkey();

		TariffRate tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 100.00d, null, null, null, null,
				usCurrency);
		Serializable tariffRateGkey = tariffRate.getRateGkey();
		endHibernate();
		
		BizRequest copyTariffReq = new BizRequest(getTestUserContextAtYrd1111());
		CrudOperation crud = new CrudOperation(null, 2, "TariffRate", null, new Object[] { tariffRateGkey });
		copyTariffReq.addCrudOperation(crud);
		BizResponse copyTariffResp = CrudDelegate.executeBizRequest(copyTariffReq, "bilCopyTariffRateToToday");
		assertTrueResponseSuccess(copyTariffResp);
		
		startHibernateAtYard1111();
		baseContract = Contract.hydrate(contractGkey);
		tariff = Tariff.loadTariffByGkey(tariffGkey);
		TariffRate newTariffRate = TariffRate.findTariffRate(baseContract,tariff,newEffectiveDate);
		assertNotNull("unable to find copied tariff_rate",newTariffRate);
		// The new amount is set on the copy inside the session, and the clone request below relies
		// on this change having been saved when the session ended.
		newTariffRate.setFieldValue(BillingField.RATE_AMOUNT, NEW_RATE_AMT);
		assertEquals("TariffRates are not equal ",2,baseContract.getContractTariffRates().size());
		endHibernate();

		BizResponse response = cloneContract(new Serializable[] { contractGkey }, newEffectiveDate);
		assertTrueResponseSuccess(response);

		startHibernateAtYard1111();
		Contract cloneContract = Contract.findContract(NEW_CONTRACT_ID);
		assertNotNull(cloneContract);
		Set<TariffRate> cloneContractTariffRates = cloneContract.getContractTariffRates();
		// Exactly one rate, although the base has two: the clone dated today carries only the rate
		// that is current on that day.
		assertEquals("TariffRates are not equal for clone c", 1,cloneContractTariffRates.size());
		TariffRate cloneTariffRate=cloneContractTariffRates.iterator().next();
		assertTrue(DateUtils.isSameDay(newEffectiveDate,cloneTariffRate.getRateEffectiveDate()));
		assertEquals("Rate amount is not same, wrong tariff rate found in clone ", NEW_RATE_AMT,cloneTariffRate.getRateAmount());
		endHibernate();
	}
	
	/**
	 * A REGULAR rate 3 days ahead and a TIER rate 4 days ahead each get one tier, and a clone
	 * without a date must then succeed; the clone's contents are not checked.
	 */
	public void testCloneContractTariffRateTier() {
		final String TARIFF_ID = ArgoTestUtil.getUniqueId("TTF", 5);
		final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("SRVC", 4);
		final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("MBASE", 4);
		final Date effectiveDate = getDate(3).getTime(); // after 3 days
		final Double minQty1 =10.0;
		final String COPY_OF = "Copy of ";
		final String NEW_CONTRACT_ID = COPY_OF + BASE_CONTRACT_ID;

		startHibernateAtYard1111();
		ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID, "test srvc type");
		Tariff tariff = Tariff.findOrCreateTariff(srvc, TARIFF_ID, "test tariff");
		Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);

		Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
		Serializable contractGkey = baseContract.getContractGkey();

		TariffRate tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0d, null, null, null, null,
				usCurrency);
		Serializable firstTariffRateGkey=tariffRate.getRateGkey();
		TariffRate secTariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, DateUtils.addDays(effectiveDate, 1), RateTypeEnum.TIER, 1.0d, null, null, null, null,
				usCurrency);
		Serializable secondTariffRateGkey=secTariffRate.getRateGkey();
		
		endHibernate();
		BizResponse br;
		// Both tiers use the same values (minimum quantity 10, flat amount 200, no per-unit
		// amount, description TIER1) and differ only in the gkey of their parent rate.
		FieldChanges fieldChanges = new FieldChanges();
		fieldChanges.setFieldChange(BillingField.TIER_TARIFF_RATE,firstTariffRateGkey);
		fieldChanges.setFieldChange(BillingField.TIER_MIN_QUANTITY, minQty1);
		fieldChanges.setFieldChange(BillingField.TIER_FLAT_RATE_AMOUNT,200.00);
		fieldChanges.setFieldChange(BillingField.TIER_AMOUNT_PER_UNIT, null);
		fieldChanges.setFieldChange(BillingField.TIER_DESCRIPTION, "TIER1");
		// Tiers are created by a CrudDelegate request as _user, after the setup session has ended,
		// so the parent rate gkeys refer to saved rows.
		br = CrudDelegate.requestCreate(_user, "TariffRateTier", null, fieldChanges);
		assertTrueResponseSuccess(br);
		
		 fieldChanges = new FieldChanges();
		fieldChanges.setFieldChange(BillingField.TIER_TARIFF_RATE,secondTariffRateGkey);
		fieldChanges.setFieldChange(BillingField.TIER_MIN_QUANTITY, minQty1);
		fieldChanges.setFieldChange(BillingField.TIER_FLAT_RATE_AMOUNT,200.00);
		fieldChanges.setFieldChange(BillingField.TIER_AMOUNT_PER_UNIT, null);
		fieldChanges.setFieldChange(BillingField.TIER_DESCRIPTION, "TIER1");
		br = CrudDelegate.requestCreate(_user, "TariffRateTier", null, fieldChanges);
		assertTrueResponseSuccess(br);
		
		BizResponse response = cloneContract(new Serializable[] { contractGkey }, null);
		assertTrueResponseSuccess(response);
	}
	
	/**
	 * Validate whether cloneContract has tariff rate same as original contract or not, on the selected date.
	 * 
	 * @param inCloneContractId
	 * @param inOriginalTariffRateGkey
	 * @param inNewEffectiveDate
	 */
	private void validateCloneTariffEffectiveDate(@NotNull String inCloneContractId, @NotNull Serializable inOriginalTariffRateGkey, @Nullable Date inNewEffectiveDate) {
		// Opens and ends its own Yard1111 session, so callers must have ended theirs first; it
		// asserts the clone has exactly one tariff rate, then compares that rate's day with the
		// expected day.
		startHibernateAtYard1111();
		Contract cloneContract = Contract.findContract(inCloneContractId);
		assertNotNull(cloneContract);
		Set<TariffRate> cloneCtrTariffRates = cloneContract.getContractTariffRates();
		assertTrue("Cannot found tariff rates for cloned contract " + cloneContract + " tariff rates " + cloneCtrTariffRates, cloneCtrTariffRates != null
				&& !cloneCtrTariffRates.isEmpty() && cloneCtrTariffRates.size() == 1);
		TariffRate cloneCtrTariffRate = cloneCtrTariffRates.iterator().next();

		TariffRate originalContractTariffRate = TariffRate.hydrate(inOriginalTariffRateGkey);
		// if passed date is null then use original contract's tariff rates effective date.
		if (inNewEffectiveDate == null) {
			// With no date given, the expected day is the original rate's day: a rate made 30 days
			// back at its time of day yields midnight of that day.
			inNewEffectiveDate = DateUtils.truncate(originalContractTariffRate.getRateEffectiveDate(), Calendar.DATE);
		}
		// Both sides are truncated to the day, so a clone rate stored at another time on the same
		// day still passes; only the calendar day is compared.
		inNewEffectiveDate = DateUtils.truncate(inNewEffectiveDate, Calendar.DATE);
		Date cloneTariffRateEffecDate = DateUtils.truncate(cloneCtrTariffRate.getRateEffectiveDate(), Calendar.DATE);
		// cloned tariff rate's date should be same as original tariff rate.
		assertEquals(inNewEffectiveDate, cloneTariffRateEffecDate);

		endHibernate();
	}
	private static class TariffRateDateComparator extends ConfigurableDateComparator {
		@Override
		public int compare(Object inTariffRate1, Object inTariffRate2) {
			// A null rate maps to a null date, and ordering, null handling included, is left to
			// ConfigurableDateComparator.compare.
			Date date1 = inTariffRate1 != null ? ((TariffRate) inTariffRate1).getRateEffectiveDate() : null;
			Date date2 = inTariffRate2 != null ? ((TariffRate) inTariffRate2).getRateEffectiveDate() : null;
			return super.compare(date1, date2);
		}
	}
	private static class TariffRateGkeyComparator implements Comparator<TariffRate>{
		@Override
		public int compare(TariffRate inTariffRate1, TariffRate inTariffRate2) {
			if(inTariffRate1.getRateGkey()>inTariffRate2.getRateGkey()){
				return -1;
				
			}
			if(inTariffRate1.getRateGkey()<inTariffRate2.getRateGkey()){
				return 1;
			}
			return 0;
		}
	}
}
