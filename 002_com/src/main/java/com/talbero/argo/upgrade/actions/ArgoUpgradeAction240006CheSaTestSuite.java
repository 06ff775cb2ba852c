/*
 * Integration test for the CHE job-step-state upgrade logic. It creates one CHE per
 * CheJobStepStateEnum value in a fixed pkey range at yard 1111, gives each CHE a distinct numeric
 * job step state, and saves them. The downgrade step nulls the enum column for that range. After
 * the upgrade logic handed to the superclass has run, findUpgradeIssues reloads the CHEs and uses
 * checkEnum to compare each enum field with its numeric state. deleteTestData removes the rows by
 * the same pkey range.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.CheJobStepStateEnum;
import com.talbero.argo.business.atoms.CheStatusEnum;
import com.talbero.argo.business.model.Argo35626TestHelper;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Level;
import org.jetbrains.annotations.NotNull;

public class ArgoUpgradeAction240006CheSaTestSuite extends AbstractArgo35626UpgradeActionTestCase {

	public ArgoUpgradeAction240006CheSaTestSuite(String inTestName) {
		super(inTestName, new ArgoUpgradeAction240006CheLogic());
	}

	@Override
	public void setUp() throws Exception {
		configureLoggerLevels(Level.INFO, new Class[] {
			getClass(),
				Che.class,
				Argo35626TestHelper.class,
				CheStatusEnum.class,
				ArgoUpgradeAction240006CheLogic.class
		});
		super.setUp();
	}

	@Override
	public void startHibernateForTestCase() {
		startHibernateAtYard1111();
		_yard = getYrd1111();
	}

	@Override
	public void createTestData() {
		List<Che> testCheList = _testHelper.newKeyedEntities(_yard, Che.class, "Che",
				ArgoField.CHE_PKEY, _testChePkeyArray);
		final Long[] cheJobStepStateValues = _testHelper.generateIdRange(0L,
				CheJobStepStateEnum.getEnumList().size() - 1);
		int cheIndex = 0;
		for (final Che che : testCheList) {
			// The modulo cycles through the state values. Because NUM_TEST_CHES equals the enum
			// count, the third CHE (index 2) gets state 2 and no value repeats.
			che.setCheJobStepState(cheJobStepStateValues[cheIndex%(cheJobStepStateValues.length)]);
			cheIndex++;
		}
		_testHelper.saveHibernateEntities(testCheList);
	}

	@Override
	public void downgradeDatabase() {
		// The bounds are the first and last generated pkeys, so only this suite's rows are
		// touched.
		_testHelper.setEntityDbTableColsToNullForColumnValueRange(
				"Che", ArgoField.CHE_PKEY, NEWCHE_FIELDS,
				_testChePkeyArray[0],
				_testChePkeyArray[_testChePkeyArray.length - 1]
		);
	}

	@Override
	public void deleteTestData() {
		_testHelper.deleteEntityDbTableRowsForColumnValueRange(
				"Che", ArgoField.CHE_PKEY,
				_testChePkeyArray[0],
				_testChePkeyArray[_testChePkeyArray.length - 1]
		);
	}

	@Override
	public @NotNull Collection<String> findUpgradeIssues(final int inMaxIssues) {
		final List<String> upgradeIssues = new ArrayList<String>();
		final List<Che> testChes = new ArrayList<Che>();
		_testHelper
				.loadHibernateEntitiesByDomainQuery(testChes, _testHelper.newSimpleDomainQuery(
						"Che", ArgoField.CHE_YARD, _yard.getYrdGkey())
						.addDqPredicate(PredicateFactory.in(ArgoField.CHE_PKEY, _testChePkeyArray)));
		// Fails the test unless every generated pkey was found at this yard.
		assertEquals("incorrect number of test CHEs found", _testChePkeyArray.length, testChes.size());
		for (final Che che : testChes) {
			// Stops once inMaxIssues issues are collected. With 0 it returns an empty list without
			// checking any CHE.
			if (upgradeIssues.size() >= inMaxIssues) {
				break;
			}
			checkEnum(upgradeIssues, che, CheJobStepStateEnum.class,
					ArgoField.CHE_JOB_STEP_STATE_ENUM, che.getCheJobStepStateEnum(),
					che.getCheJobStepState());
		}
		return upgradeIssues;
	}
	private static final int NUM_TEST_CHES = CheJobStepStateEnum.getEnumList().size();
	private static final long TESTDATA_NEWCHE_RANGE_FIRSTPKEY = 111000L;
	/** The MetafieldIds to be set to Null on Downgrade step. */
	private static final MetafieldId[] NEWCHE_FIELDS = {
			ArgoField.CHE_JOB_STEP_STATE_ENUM,
	};
	private final Argo35626TestHelper _testHelper = new Argo35626TestHelper();
	/**
	 * With an enum of, say, 5 values, the pkeys run from 111000 to 111004.
	 */
	private final Long[] _testChePkeyArray = _testHelper.generateIdRange(
			TESTDATA_NEWCHE_RANGE_FIRSTPKEY,
			TESTDATA_NEWCHE_RANGE_FIRSTPKEY + (long)(NUM_TEST_CHES - 1));
	private Yard _yard;
}
