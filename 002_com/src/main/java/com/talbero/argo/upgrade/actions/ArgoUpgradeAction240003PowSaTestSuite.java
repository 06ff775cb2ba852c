/*
 * Tests the PointOfWork upgrade logic against rows whose old-style values are known.
 * createTestData builds Che, ChePool, CarrierVisit and PointOfWork rows, with each POW pointing at
 * its own Ches, a pool and two visits, and holding valid XPS values. downgradeDatabase nulls the
 * new columns to mimic a database from before the upgrade. findUpgradeIssues reloads the test POWs
 * and pairs every new field with the old value it should have been derived from. deleteTestData
 * removes the rows by key range.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.PowDispatchModeEnum;
import com.talbero.argo.business.atoms.WiMoveKindEnum;
import com.talbero.argo.business.model.Argo35626TestHelper;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.ChePool;
import com.talbero.argo.business.xps.model.PointOfWork;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Level;
import org.jetbrains.annotations.NotNull;

public class ArgoUpgradeAction240003PowSaTestSuite extends AbstractArgo35626UpgradeActionTestCase {

	public ArgoUpgradeAction240003PowSaTestSuite(String inTestName) {
		super(inTestName, new ArgoUpgradeAction240003PointOfWorkLogic());
		// CarrierVisit ids run from 0 to NUM_TEST_CARRIERVISITS - 1 and are formatted as "TCV00"
		// to "TCV19". Zero padding makes string order match numeric order, which the first-to-last
		// ranges in deleteTestData rely on.
		final Long[] testCvIdArray = _testHelper.generateIdRange(TESTDATA_NEWCARRIERVISIT_RANGE_FIRSTID, TESTDATA_NEWCARRIERVISIT_RANGE_FIRSTID
				+ NUM_TEST_CARRIERVISITS - 1);
		_testCvIdArray = new String[testCvIdArray.length];
		for (int i = 0; i < _testCvIdArray.length; i++) {
			_testCvIdArray[i] = String.format("TCV%02d", testCvIdArray[i]);
		}
	}

	@Override
	public void setUp() throws Exception {
		// Sets logger levels for the test, the entity, the helper and the logic under test before
		// the base setUp runs.
		configureLoggerLevels(Level.INFO, new Class[]{
						this.getClass(),
						PointOfWork.class,
						Argo35626TestHelper.class,
						ArgoUpgradeAction240003PointOfWorkLogic.class
				}
		);
		super.setUp();
	}

	@Override
	public void startHibernateForTestCase() {
		// need $1111 yard asap, to be able to use it in newXXX() methods
		startHibernateAtYard1111();
		// _yard is needed by createTestData, which creates entities in this yard, and by
		// findUpgradeIssues, which filters by the yard gkey.
		_yard = getYrd1111();
	}

	@Override
	public void createTestData() {
		// create entities with default (or subclass-derived) properties
		List<Che> testCheList = _testHelper.newKeyedEntities(_yard, Che.class, "Che", ArgoField.CHE_PKEY, _testChePkeyArray);
		List<ChePool> testChePoolList = _testHelper.newKeyedEntities(_yard, ChePool.class, "ChePool", ArgoField.POOL_PKEY, _testChePoolPkeyArray);
		List<CarrierVisit> testCvList = _testHelper.newKeyedEntities(_yard, CarrierVisit.class, "CarrierVisit", ArgoField.CV_ID, _testCvIdArray);
		List<PointOfWork> testPowList = _testHelper.newKeyedEntities(_yard, PointOfWork.class, "PointOfWork", ArgoField.POINTOFWORK_PKEY, _testPowPkeyArray);

		// These arrays hold every valid XPS index, from 0 to enum size - 1. POWs cycle through
		// them with powIndex % length, so with three values POWs 0..9 get 0,1,2,0,1,2,0,1,2,0, and
		// every value is covered whenever there are at least as many POWs as values.
		final Long[] powDispatchModeXpsValues = _testHelper.generateIdRange(0L, PowDispatchModeEnum.getEnumList().size() - 1);
		final Long[] powQcLastMoveTypeXpsValues = _testHelper.generateIdRange(0L, WiMoveKindEnum.getEnumList().size() - 1);
		// update test POWs
		int cheIndex = 0, cheCount = testCheList.size();
		int chePoolIndex = 0, chePoolCount = testChePoolList.size();
		int cvIndex = 0, cvCount = testCvList.size();
		int powIndex = 0;
		for (PointOfWork pow : testPowList) {
			// initialize test POW with valid XPS values for Enums that have been derived from them
			// (note: enums may be null, but XPS cannot have an invalid value)
			pow.setPointofworkDispatchMode(powDispatchModeXpsValues[powIndex % powDispatchModeXpsValues.length]);
			pow.setPointofworkQcLastMoveType(powQcLastMoveTypeXpsValues[powIndex % powQcLastMoveTypeXpsValues.length]);
			// entity references associated with relationships
			// give each POW a different Che for each crane "slot", to verify that they're stored correctly
			pow.setPointofworkYardCrane1Id(testCheList.get(cheIndex++ % cheCount).getCheId());
			pow.setPointofworkYardCrane2Id(testCheList.get(cheIndex++ % cheCount).getCheId());
			pow.setPointofworkYardCrane3Id(testCheList.get(cheIndex++ % cheCount).getCheId());
			pow.setPointofworkYardCrane4Id(testCheList.get(cheIndex++ % cheCount).getCheId());
			pow.setPointofworkYardCrane5Id(testCheList.get(cheIndex++ % cheCount).getCheId());
			// Pool and VesselVisit references can point to any test entity (as long as they are valid)
			pow.setPointofworkOwnerPoolReference(testChePoolList.get(chePoolIndex++ % chePoolCount).getPoolPkey());
			pow.setPointofworkVesselVisitReference(testCvList.get(cvIndex++ % cvCount).getCvId());
			pow.setPointofworkQcVesselVisitReference(testCvList.get(cvIndex++ % cvCount).getCvId());
			++powIndex;
		}

		// save hibernate entities
		_testHelper.saveHibernateEntities(testCheList);
		_testHelper.saveHibernateEntities(testChePoolList);
		_testHelper.saveHibernateEntities(testCvList);
		_testHelper.saveHibernateEntities(testPowList);
	}

	/**
	 * Simulate a pre-upgrade DB by nulling the new POW columns of the test rows
	 */
	@Override
	public void downgradeDatabase() {
		// Only the NEWPOW_FIELDS columns of the test pkey range are nulled. The old XPS, id and
		// reference columns stay, because the upgrade rebuilds the new fields from them.
		_testHelper.setEntityDbTableColsToNullForColumnValueRange("PointOfWork", ArgoField.POINTOFWORK_PKEY, NEWPOW_FIELDS, _testPowPkeyArray[0], _testPowPkeyArray[_testPowPkeyArray.length - 1]);
	}

	@Override
	public void deleteTestData() {
		// POW rows go first, before the visit, pool and Che rows they refer to.
		_testHelper.deleteEntityDbTableRowsForColumnValueRange("PointOfWork", ArgoField.POINTOFWORK_PKEY, _testPowPkeyArray[0], _testPowPkeyArray[_testPowPkeyArray.length - 1]);
		_testHelper.deleteEntityDbTableRowsForColumnValueRange("CarrierVisit", ArgoField.CV_ID, _testCvIdArray[0], _testCvIdArray[_testCvIdArray.length - 1]);
		_testHelper.deleteEntityDbTableRowsForColumnValueRange("ChePool", ArgoField.POOL_PKEY, _testChePoolPkeyArray[0], _testChePoolPkeyArray[_testChePoolPkeyArray.length - 1]);
		_testHelper.deleteEntityDbTableRowsForColumnValueRange("Che", ArgoField.CHE_PKEY, _testChePkeyArray[0], _testChePkeyArray[_testChePkeyArray.length - 1]);
	}

	@Override
	@NotNull
	public Collection<String> findUpgradeIssues(int inMaxIssues) {
		List<String> upgradeIssues = new ArrayList<String>();
		List<PointOfWork> testPows = new ArrayList<PointOfWork>();
		// Loads only the POWs in the test yard whose pkey is in the test range. The assertion
		// fails the test if any of them is missing.
		_testHelper.loadHibernateEntitiesByDomainQuery(testPows,
				_testHelper.newSimpleDomainQuery("PointOfWork", ArgoField.POINTOFWORK_YARD, _yard.getYrdGkey())
						.addDqPredicate(PredicateFactory.in(ArgoField.POINTOFWORK_PKEY, _testPowPkeyArray))
		);
		assertEquals("incorrect number of test POWs found", _testPowPkeyArray.length, testPows.size());
		for (PointOfWork pow : testPows) {
			// The limit is checked only before each POW, so the result can exceed inMaxIssues by
			// as many issues as one POW adds, which is up to ten.
			if (upgradeIssues.size() >= inMaxIssues) {
				break;
			}
			// Each check passes the new field together with the old XPS value, id or reference it
			// should match.
			checkEnum(upgradeIssues, pow, PowDispatchModeEnum.class, ArgoField.POINTOFWORK_DISPATCH_MODE_ENUM, pow.getPointofworkDispatchModeEnum(), pow.getPointofworkDispatchMode());
			checkEnum(upgradeIssues, pow, WiMoveKindEnum.class, ArgoField.POINTOFWORK_QC_LAST_MOVE_TYPE_ENUM, pow.getPointofworkQcLastMoveTypeEnum(), pow.getPointofworkQcLastMoveType());
			checkFk(upgradeIssues, pow, ChePool.class, ArgoField.POINTOFWORK_OWNER_POOL, pow.getPointofworkOwnerPool(), pow.getPointofworkOwnerPoolReference());
			checkFk(upgradeIssues, pow, CarrierVisit.class, ArgoField.POINTOFWORK_VESSEL_VISIT, pow.getPointofworkVesselVisit(), pow.getPointofworkVesselVisitReference());
			checkFk(upgradeIssues, pow, CarrierVisit.class, ArgoField.POINTOFWORK_QC_VESSEL_VISIT, pow.getPointofworkQcVesselVisit(), pow.getPointofworkQcVesselVisitReference());
			checkFk(upgradeIssues, pow, Che.class, ArgoField.POINTOFWORK_YARD_CRANE1, pow.getPointofworkYardCrane1(), pow.getPointofworkYardCrane1Id());
			checkFk(upgradeIssues, pow, Che.class, ArgoField.POINTOFWORK_YARD_CRANE2, pow.getPointofworkYardCrane2(), pow.getPointofworkYardCrane2Id());
			checkFk(upgradeIssues, pow, Che.class, ArgoField.POINTOFWORK_YARD_CRANE3, pow.getPointofworkYardCrane3(), pow.getPointofworkYardCrane3Id());
			checkFk(upgradeIssues, pow, Che.class, ArgoField.POINTOFWORK_YARD_CRANE4, pow.getPointofworkYardCrane4(), pow.getPointofworkYardCrane4Id());
			checkFk(upgradeIssues, pow, Che.class, ArgoField.POINTOFWORK_YARD_CRANE5, pow.getPointofworkYardCrane5(), pow.getPointofworkYardCrane5Id());
		}
		return upgradeIssues;
	}

	/**
	 * The ten columns the upgrade fills. They match the fields the logic null-checks, so
	 * downgradeDatabase empties exactly what the upgrade must restore.
	 */
	private static final MetafieldId[] NEWPOW_FIELDS = new MetafieldId[]{
			ArgoField.POINTOFWORK_OWNER_POOL,
			ArgoField.POINTOFWORK_VESSEL_VISIT,
			ArgoField.POINTOFWORK_DISPATCH_MODE_ENUM,
			ArgoField.POINTOFWORK_YARD_CRANE1,
			ArgoField.POINTOFWORK_YARD_CRANE2,
			ArgoField.POINTOFWORK_YARD_CRANE3,
			ArgoField.POINTOFWORK_YARD_CRANE4,
			ArgoField.POINTOFWORK_YARD_CRANE5,
			ArgoField.POINTOFWORK_QC_VESSEL_VISIT,
			ArgoField.POINTOFWORK_QC_LAST_MOVE_TYPE_ENUM
	};

	/**
	 * POW pkeys run from 112000 to 112009, Ches from 112100 to 112149 and pools from 112200 to
	 * 112209, so the ranges do not overlap.
	 */
	private static final int NUM_TEST_POWS = 10;
	private static final long TESTDATA_NEWPOW_RANGE_FIRSTPKEY = 112000;
	private final Argo35626TestHelper _testHelper = new Argo35626TestHelper();

	private final Long[] _testPowPkeyArray = _testHelper.generateIdRange(TESTDATA_NEWPOW_RANGE_FIRSTPKEY, TESTDATA_NEWPOW_RANGE_FIRSTPKEY + NUM_TEST_POWS - 1);
	private final Long[] _testChePkeyArray = _testHelper.generateIdRange(TESTDATA_NEWCHE_RANGE_FIRSTPKEY, TESTDATA_NEWCHE_RANGE_FIRSTPKEY + NUM_TEST_CHES - 1);
	private final Long[] _testChePoolPkeyArray = _testHelper.generateIdRange(TESTDATA_NEWCHEPOOL_RANGE_FIRSTPKEY, TESTDATA_NEWCHEPOOL_RANGE_FIRSTPKEY + NUM_TEST_CHEPOOLS - 1);
	/**
	 * Filled in the constructor from the numeric CarrierVisit range.
	 */
	private final String[] _testCvIdArray;

	/**
	 * Set in startHibernateForTestCase.
	 */
	private Yard _yard;

	private static final int NUM_TEST_CHES = 50; // five crane slots for each test POW
	private static final long TESTDATA_NEWCHE_RANGE_FIRSTPKEY = 112100;
	private static final int NUM_TEST_CHEPOOLS = 10;
	private static final long TESTDATA_NEWCHEPOOL_RANGE_FIRSTPKEY = 112200;
	private static final int NUM_TEST_CARRIERVISITS = 20; // two per POW
	private static final long TESTDATA_NEWCARRIERVISIT_RANGE_FIRSTID = 0;
}
