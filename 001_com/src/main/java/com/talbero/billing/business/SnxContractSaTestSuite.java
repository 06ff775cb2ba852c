/*
 * Exercises SNX export and import of billing contracts on top of the Hibernate test base. The
 * export test first builds a base contract. It links an addendum contract and a TIER tariff rate
 * with a single tier by setting the contract's collection fields. It then exports the contract by
 * gkey and checks three attributes on the exported element. The import test reads the contract id
 * from the classpath XML and, in three separate transactions run around the import, deletes any
 * stored contract with that id, prepares the addendum contract, currency and tariff, and finally
 * checks that the contract exists.
 */
package com.talbero.billing.business;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.util.XmlUtil;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.AddendumContract;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TariffRateTier;
import com.talbero.billing.business.reference.SnxContractBase;
import com.talbero.billing.test.BaseBillingTestCase;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.util.LogUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;

public class SnxContractSaTestSuite extends BaseBillingTestCase implements SnxContractBase {

	private static final Logger LOGGER = Logger.getLogger(SnxContractSaTestSuite.class);

	private static final String BASE_CONTRACT_ID = "BASE_CONTRACT1";
	private static final String CONTRACT_DESC = "TEST BASE CONTRACT";
	private static final String ADDENDUM_CONTRACT_ID = "ADD_CONTRACT1";
	private static final String ADD_CONTRACT_DESC = "TEST ADDENDUM CONTRACT";
	private static final String SNX_TARIFF_ID = "SNX_TARIFF_ID1";
	protected static final String STORAGE = "STORAGE";
	protected static final String DOLLAR = "DOLLAR";
	private static final String CURRENCY_SYMBOL = "$$";
	private static final String CURRENCY_DESC = "MY CURRENCY";

	/**
	 * Classpath resource name used twice: once to read the expected contract id out of the
	 * document, and once as the file handed to importSnxFromFile, so both steps see the same
	 * document.
	 */
	private static final String IMPORT_XML = "snxContract.xml";
	private static final String SNX_ADD_IMP_CONT_ID = "SNX_ADD_IMP_CONT_ID";
	private static final String SNX_IMPORT_ADD_DESC = "SNX IMPORT ADD CONTRACT TEST";
	private static final String SNX_IMP_TARIFF = "SNX_IMP_TARIFF";

	public SnxContractSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * Test suite for SnxContractSaTestSuite.
	 *
	 * @return Test
	 */
	public static Test suite() {
		return new TestSuite(SnxContractSaTestSuite.class);
	}

	/**
	 * @throws Exception {@inheritDoc}
	 */
	@Override
	protected void setUp()
			throws Exception {
		super.setUp();
		// Framework logging is set to WARN for the test body; tearDown sets it to ERROR afterwards
		// rather than back to whatever level was in force before setUp.
		LogUtils.setFrameworkLogLevel(Level.WARN);
	}

	/**
	 * @throws Exception {@inheritDoc}
	 */
	@Override
	protected void tearDown()
			throws Exception {
		super.tearDown();
		LogUtils.setFrameworkLogLevel(Level.ERROR);
	}

	/**
	 * Test exporting Contract using SNX.
	 */
	public void testExportContract() {
		startHibernateAtFcy111();

		// Both contracts come from findOrCreateContract with fixed ids and must exist before the
		// addendum link is made, since findOrCreateAddendumContract takes both as arguments.
		Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, CONTRACT_DESC, ContractTypeEnum.BASE);
		Contract addContract = Contract.findOrCreateContract(ADDENDUM_CONTRACT_ID, ADD_CONTRACT_DESC, ContractTypeEnum.ADDENDUM);

		AddendumContract addendumContract = AddendumContract.findOrCreateAddendumContract(baseContract, addContract, new Date());
		Set<AddendumContract> addendumContracts = new HashSet<AddendumContract>();
		addendumContracts.add(addendumContract);
		// The contract's CONTRACT_ADDENDUMS value is replaced by a one-element set holding only
		// this link.
		baseContract.setFieldValue(BillingField.CONTRACT_ADDENDUMS, addendumContracts);

		Currency usCurrency = Currency.findOrCreateCurrency(DOLLAR, CURRENCY_SYMBOL, CURRENCY_DESC, 2L);
		Tariff tariff = Tariff.findOrCreateTariff(null, SNX_TARIFF_ID, SNX_TARIFF_ID);

		// The rate is typed TIER and is created before its tier, because
		// findOrCreateTariffRateTier takes the rate as its first argument; the five null arguments
		// are passed through as given.
		TariffRate tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, new Date(), RateTypeEnum.TIER, null, null, null, null, null, usCurrency);
		Set<TariffRate> tariffRateList = new HashSet<TariffRate>();
		tariffRateList.add(tariffRate);
		assertNotNull(tariffRate);
		baseContract.setFieldValue(BillingField.CONTRACT_TARIFF_RATES, tariffRateList);

		TariffRateTier tariffRateTier = TariffRateTier.findOrCreateTariffRateTier(tariffRate, 0D, 10D, 10D, 12D, "TIER1", null);
		Set<TariffRateTier> tariffRateTierList = new HashSet<TariffRateTier>();
		tariffRateTierList.add(tariffRateTier);
		assertNotNull(tariffRateTier);
		tariffRate.setFieldValue(BillingField.RATE_TIERS, tariffRateTierList);

		assertNotNull(baseContract);
		// Export runs while the session opened by startHibernateAtFcy111 is still open;
		// endHibernate closes it only after the export and its checks.
		exportContract(baseContract);
		endHibernate();
	}

	/**
	 * Gets the contract export using snx.
	 *
	 * @param inContract the in contract
	 */
	private void exportContract(final Contract inContract) {
		// The contract is exported by its gkey in a one-element array, and the resulting element
		// is written to the log at INFO before the checks.
		Element element = exportEntityViaSnx("Contract", new Serializable[]{inContract.getContractGkey()});
		LOGGER.info(XmlUtil.toString(element, true));
		// JDOM's getAttribute returns null when the attribute is absent, so these asserts check
		// only that contract-id, description and contract-type were written, not their values.
		assertNotNull(element.getAttribute("contract-id"));
		assertNotNull(element.getAttribute("description"));
		assertNotNull(element.getAttribute("contract-type"));

	}

	/**
	 * Test contract import.
	 */
	public void testContractImport() {
		final String snxTestDataFileName = IMPORT_XML;
		Document snxDocument = loadDocumentFromClasspath(snxTestDataFileName);

		// Only the first child named contract under the root is read; its contract-id, looked up
		// in that element's own namespace, is the id the import is expected to produce.
		Element element = snxDocument.getRootElement().getChild("contract");
		final String contractId = element.getAttributeValue("contract-id", element.getNamespace());

		// First transaction: any stored contract with this id is removed, so the final check can
		// pass only if the import creates it; obsoletable delete is switched off just around
		// carefulDelete and switched back on after it.
		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
				Contract contract = Contract.findContract(contractId);
				if (contract != null) {
					ArgoUtils.carefulDelete(contract);
				}
				HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
			}
		});

		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				// Second transaction: the addendum contract, currency and tariff ids are found or
				// created before the import runs, each asserted non-null.
				Contract addContract = Contract.findOrCreateContract(SNX_ADD_IMP_CONT_ID, SNX_IMPORT_ADD_DESC, ContractTypeEnum.ADDENDUM);
				TestCase.assertNotNull(addContract);
				Currency usCurrency = Currency.findOrCreateCurrency(DOLLAR, CURRENCY_SYMBOL, CURRENCY_DESC, 2L);
				TestCase.assertNotNull(usCurrency);
				Tariff tariff = Tariff.findOrCreateTariff(null, SNX_IMP_TARIFF, SNX_IMP_TARIFF);
				TestCase.assertNotNull(tariff);
			}
		});

		// The import runs outside any callback with the yard 1111 test user context; a separate
		// transaction then looks up the contract by the id read from the file.
		importSnxFromFile(snxTestDataFileName, getTestUserContextAtYrd1111());
		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				Contract contract = Contract.findContract(contractId);
				TestCase.assertNotNull(contract);
			}
		});
	}

}
