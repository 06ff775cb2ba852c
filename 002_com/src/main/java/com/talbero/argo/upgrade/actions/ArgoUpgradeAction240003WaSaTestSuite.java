/*
 * Tests the WorkAssignment upgrade logic. It creates test Ches and WorkAssignments, lets the
 * helper give the assignments their status and Che pkey, and nulls the new status enum and Che
 * columns to mimic a database from before the upgrade. findUpgradeIssues checks the rebuilt status
 * enum by running the converter again on a fresh entity, then checks the Che relationship against
 * the stored pkey. deleteTestData removes assignments before Ches.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.WaStatusEnum;
import com.talbero.argo.business.model.Argo35626TestHelper;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.WorkAssignment;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Level;

@SuppressWarnings({"JUnitTestClassNamingConvention"})
public class ArgoUpgradeAction240003WaSaTestSuite extends AbstractArgo35626UpgradeActionTestCase {

	public ArgoUpgradeAction240003WaSaTestSuite(String testName) {
		super(testName, new ArgoUpgradeAction240003WaLogic());
		// Field initializers run before this body, so _testChePkeyArray already holds 10 keys.
		// With, for example, 6 status values this gives max(6, 10) = 10 assignments with pkeys
		// 120000 to 120009, enough for every status and every Che.
		int numWorkassignments = Math.max(WaStatusEnum.getEnumList().size(), _testChePkeyArray.length);
		_testWorkassignmentPkeyArray = _testHelper.generateIdRange(TESTDATA_NEWWORKASSIGNMENT_RANGE_FIRSTPKEY, TESTDATA_NEWWORKASSIGNMENT_RANGE_FIRSTPKEY + numWorkassignments - 1);
	}

	@Override
	public void setUp() throws Exception {
		// Raises the log level for the test, the entity, the helper, the status enum and the logic
		// under test before the base setUp runs.
		configureLoggerLevels(Level.INFO, new Class[]{
				this.getClass(),
				WorkAssignment.class,
				Argo35626TestHelper.class,
				WaStatusEnum.class,
				ArgoUpgradeAction240003WaLogic.class,
		}
		);
		super.setUp();
	}

	@Override
	public void startHibernateForTestCase() {
		// need $1111 yard asap, to be able to use it in newXXX() methods
		startHibernateAtYard1111();
		// _yard is used to create the test entities and to filter them in findUpgradeIssues.
		_yard = getYrd1111();
	}

	@Override
	public void createTestData() {
		// create entities with default (or subclass-derived) properties
		List<Che> testCheList = _testHelper.newKeyedEntities(_yard, Che.class, "Che", ArgoField.CHE_PKEY, _testChePkeyArray);
		List<WorkAssignment> testWorkAssignmentList = _testHelper.newKeyedEntities(_yard, WorkAssignment.class, "WorkAssignment", ArgoField.WORKASSIGNMENT_PKEY, _testWorkassignmentPkeyArray);

		// update the test entities with values that are appropriate to whatever upgrade logic will be tested
		_testHelper.setTestWorkAssignmentsData(testWorkAssignmentList, _testChePkeyArray);

		// save hibernate entities
		_testHelper.saveHibernateEntities(testCheList);
		// Ches are saved before the assignments that hold their pkeys.
		_testHelper.saveHibernateEntities(testWorkAssignmentList);
	}

	/**
	 * Simulate a pre-upgrade DB by nulling the new WorkAssignment columns of the test rows
	 */
	@Override
	public void downgradeDatabase() {
		// Only the status enum and Che columns are nulled. The XPS status and Che pkey columns
		// stay as the source for the upgrade.
		_testHelper.setEntityDbTableColsToNullForColumnValueRange("WorkAssignment", ArgoField.WORKASSIGNMENT_PKEY, NEWWORKASSIGNMENT_FIELDS, _testWorkassignmentPkeyArray[0], _testWorkassignmentPkeyArray[_testWorkassignmentPkeyArray.length - 1]);
	}

	@Override
	public void deleteTestData() {
		// Assignments are deleted before the Ches they refer to.
		_testHelper.deleteEntityDbTableRowsForColumnValueRange("WorkAssignment", ArgoField.WORKASSIGNMENT_PKEY, _testWorkassignmentPkeyArray[0], _testWorkassignmentPkeyArray[_testWorkassignmentPkeyArray.length - 1]);
		_testHelper.deleteEntityDbTableRowsForColumnValueRange("Che", ArgoField.CHE_PKEY, _testChePkeyArray[0], _testChePkeyArray[_testChePkeyArray.length - 1]);
	}

	@Override
	public Collection<String> findUpgradeIssues(int nMaxIssues) {
		List<String> upgradeIssues = new ArrayList<String>();
		List<WorkAssignment> testWorkAssignments = new ArrayList<WorkAssignment>();
		_testHelper.loadHibernateEntitiesByDomainQuery(testWorkAssignments,
				_testHelper.newSimpleDomainQuery("WorkAssignment", ArgoField.WORKASSIGNMENT_YARD, _yard.getYrdGkey())
						.addDqPredicate(PredicateFactory.in(ArgoField.WORKASSIGNMENT_PKEY, _testWorkassignmentPkeyArray))
		);
		assertEquals("incorrect number of test WORKASSIGNMENTs found", _testWorkassignmentPkeyArray.length, testWorkAssignments.size());
		for (WorkAssignment workAssignment : testWorkAssignments) {
			// Checked only before each assignment, so one assignment's issues can push the list
			// past nMaxIssues.
			if (upgradeIssues.size() >= nMaxIssues) {
				break;
			}
			// we don't know what the desired new enum should be, so derive the enum from the stored XPS value
			// and compare it with the stored enum
			checkEnum(upgradeIssues, workAssignment, WaStatusEnum.class, ArgoField.WORKASSIGNMENT_STATUS_ENUM, workAssignment.getWorkassignmentStatusEnum(), workAssignment.getWorkassignmentStatus());

			// A null enum is reported on its own. Otherwise the converter is run again on the
			// stored status, and the Che is checked only when the status matches.
			WaStatusEnum waStatusEnum = workAssignment.getWorkassignmentStatusEnum();
			if (waStatusEnum == null) {
				upgradeIssues.add(generateIssueTextForEntity(workAssignment, "null STATUS ENUM"));
			} else {
				Long waStatus = workAssignment.getWorkassignmentStatus();

				// now run same converter logic on the same value, and compare original enum to converted enum
				WorkAssignment converterWorkAssignment = new WorkAssignment();
				converterWorkAssignment.setWorkassignmentStatus(waStatus);
				converterWorkAssignment.setWorkassignmentStatusEnumFromXps();
				WaStatusEnum waStatusEnumFromXps = converterWorkAssignment.getWorkassignmentStatusEnum();

				if (waStatusEnum.equals(waStatusEnumFromXps) == false) {
					upgradeIssues.add(generateIssueTextForEntity(workAssignment, "STATUS ENUM(" + waStatusEnum + ") doesn't match STATUS XPS(" + waStatus + ")"));
				} else {
					// WaStatus matches (as well as we can check it), check relationship
					checkFk(upgradeIssues, workAssignment, Che.class, ArgoField.WORKASSIGNMENT_CHE, workAssignment.getWorkassignmentChe(), workAssignment.getWorkassignmentChePkey());

					Long chePkey = workAssignment.getWorkassignmentChePkey();
					Che workAssignmentChe = workAssignment.getWorkassignmentChe();
					// Three mismatches are reported: a Che with no pkey, a pkey with no Che, and a
					// Che whose own pkey differs. For example, pkey 110003 paired with the Che
					// that has pkey 110004 gives "wrong CHE".
					if (chePkey == null) {
						if (workAssignmentChe != null) {
							upgradeIssues.add(generateIssueTextForEntity(workAssignment, "null CHE PKEY, but has CHE=" + workAssignmentChe));
						}
					} else {
						if (workAssignmentChe == null) {
							upgradeIssues.add(generateIssueTextForEntity(workAssignment, "null CHE, but references CHE PKEY=" + chePkey));
						} else if (chePkey.equals(workAssignmentChe.getChePkey()) == false) {
							upgradeIssues.add(generateIssueTextForEntity(workAssignment, "wrong CHE; expected CHE PKEY=" + chePkey + ", found CHE=" + workAssignmentChe));
						}
					}
				}
			}
		}
		return upgradeIssues;
	}

	private final Argo35626TestHelper _testHelper = new Argo35626TestHelper();

	// Ten Ches with pkeys 110000 to 110009, kept clear of the assignment range that starts at
	// 120000.
	private static final int NUM_TEST_CHES = 10;
	private static final long TESTDATA_NEWCHE_RANGE_FIRSTPKEY = 110000;

	private final Long[] _testChePkeyArray = _testHelper.generateIdRange(TESTDATA_NEWCHE_RANGE_FIRSTPKEY, TESTDATA_NEWCHE_RANGE_FIRSTPKEY + NUM_TEST_CHES - 1);

	private static final long TESTDATA_NEWWORKASSIGNMENT_RANGE_FIRSTPKEY = 120000;

	// sized in the constructor to cover every status value and every test CHE
	private final Long[] _testWorkassignmentPkeyArray;

	// Set in startHibernateForTestCase.
	private Yard _yard;

	// The two columns the upgrade fills. downgradeDatabase nulls exactly these.
	private static final MetafieldId[] NEWWORKASSIGNMENT_FIELDS = new MetafieldId[]{
			ArgoField.WORKASSIGNMENT_STATUS_ENUM,
			ArgoField.WORKASSIGNMENT_CHE,
	};
}
