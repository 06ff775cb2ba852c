/*
 * Tests the manager's point-of-work (POW) and equipment-pool rules: assigning POWs to pools,
 * assigning equipment to pools, and the POW dispatch modes that may share one pool. The tests call
 * ArgoManagerPea directly, or the "argoManager" bean looked up through Roastery, and then check
 * the pool's prime-route flag and each POW's stored mode. The database tests create data in one
 * session for yard 1111 and carry its generated keys out through arrays. Each later step then
 * hydrates fresh objects by key in its own session, so each assertion reads persisted state.
 * testValidateDispatchModesForChePool calls the static validator with plain lists and needs no
 * session.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoManager;
import com.talbero.argo.business.atoms.CheKindEnum;
import com.talbero.argo.business.atoms.PowDispatchModeEnum;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.ChePool;
import com.talbero.argo.business.xps.model.PointOfWork;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Each test gets its session through sessionForYard1111() and yard data through getYrd1111(), both
 * inherited from BaseArgoTestCase.
 */
public class ArgoManagerPeaSaTestSuite extends BaseArgoTestCase {

	/**
	 * Passes the test name through to the base test case.
	 */
	public ArgoManagerPeaSaTestSuite(String inS) {
		super(inS);
	}

	@Test
	public void testUpdatePowOwnerPoolDb() {
		// Everything runs inside one session on in-memory objects, so the pool flags are read
		// straight off the entities with no reload.
		sessionForYard1111().invokeRunnable(() -> {
			ChePool chePool1 = ChePool.createChePool(getYrd1111(), "1");
			ChePool chePool2 = ChePool.createChePool(getYrd1111(), "2");
			//Initially they would be false
			assertFalse(Boolean.TRUE.equals(chePool1.getPoolPrimeRoutePool()));
			// Boolean.TRUE.equals treats both null and false as "not set", so these checks pass
			// whether or not a new pool starts with an explicit value.
			assertFalse(Boolean.TRUE.equals(chePool2.getPoolPrimeRoutePool()));
			// call updatePowOwnerPool with changing PowOwnerPool
			ArgoManagerPea amp = new ArgoManagerPea();

			PointOfWork pow1ForPool1 = PointOfWork.createPointOfWork(getYrd1111(), "11", null);
			amp.updatePowOwnerPool(pow1ForPool1, chePool1);
			// Assigns the same POW to the same pool a second time. This repeat is expected to be
			// harmless and leave the flags unchanged.
			amp.updatePowOwnerPool(pow1ForPool1, chePool1);
			PointOfWork pow2ForPool1 = PointOfWork.createPointOfWork(getYrd1111(), "21", null);
			amp.updatePowOwnerPool(pow2ForPool1, chePool1);

			PointOfWork pow1ForPool2 = PointOfWork.createPointOfWork(getYrd1111(), "12", null);
			amp.updatePowOwnerPool(pow1ForPool2, chePool2);
			PointOfWork pow2ForPool2 = PointOfWork.createPointOfWork(getYrd1111(), "22", null);
			amp.updatePowOwnerPool(pow2ForPool2, chePool2);
			assertFalse(Boolean.TRUE.equals(chePool1.getPoolPrimeRoutePool()));
			assertFalse(Boolean.TRUE.equals(chePool2.getPoolPrimeRoutePool()));
			// Setting the mode directly on the entity does not touch the pool flag, as the next
			// assertion shows. The flag is only recomputed when updatePowOwnerPool runs.
			pow1ForPool1.setPointofworkDispatchModeEnum(PowDispatchModeEnum.OPTIMIZETRUCKS);
			assertFalse(Boolean.TRUE.equals(chePool1.getPoolPrimeRoutePool()));
			// Moving the OPTIMIZETRUCKS POW from pool 1 to pool 2 should clear the flag on pool 1
			// and set it on pool 2.
			amp.updatePowOwnerPool(pow1ForPool1, chePool2);
			// This unboxes the Boolean, so it requires the manager to have written an actual false
			// to pool 1, not null.
			assertFalse(chePool1.getPoolPrimeRoutePool());
			assertTrue(chePool2.getPoolPrimeRoutePool());

		}).throwIfError();
	}

	/**
	 * Checks that pool changes depend on the equipment kind. An RTG can be put in a pool and taken
	 * out again, but clearing the pool of a QC raises a BizViolation.
	 */
	public void testUpdatePoolForChe() {
		sessionForYard1111().invokeRunnable(() -> {
			ChePool chePool = ChePool.createChePool(getYrd1111(), "1");
			Che che = Che.findOrCreateChe(23L, getYrd1111());
			che.updateCheKindEnum(CheKindEnum.RTG);
			ArgoManagerPea amp = new ArgoManagerPea();
			amp.updatePoolForChe(che, chePool);
			// Flushes before the check so the assertion reads the state after Hibernate has pushed
			// the update.
			HibernateApi.getInstance().flush();
			assertEquals(chePool, che.getChePool());
			amp.updatePoolForChe(che, null);
			HibernateApi.getInstance().flush();
			assertNull(che.getChePool());
			// Changes the kind to QC while the machine has no pool, so the next call tries to
			// clear an already-empty pool on a QC.
			che.updateCheKindEnum(CheKindEnum.QC);
			BizViolation bv = null;
			try {
				amp.updatePoolForChe(che, null);
				// fail throws an AssertionError, which the BizViolation catch below does not
				// intercept, so a missing violation fails the test.
				fail("Expected failure");
			} catch (BizViolation inE) {
				bv = inE;
			}
			assertNotNull("Expected BizViolation", bv);
			assertEquals(bv.getMessageKey(), ArgoPropertyKeys.CANNOT_CHANGE_POOL_FOR_QC);
		}).throwIfError();
	}

	@Test
	public void testUpdatePowDispatchModeEnum() {
		ArgoManagerPea amp = new ArgoManagerPea();

		// A local array is used because a lambda can only capture effectively final variables, but
		// it may write into their elements.
		long gKeys[] = new long[2]; //0 => PowGK, 1 => PoolGK
		//Create POW and POOL and set POOLs Gkey in POW
		sessionForYard1111().throwIfError().invokeRunnable(() -> {
			ChePool pool = ChePool.createChePool(getYrd1111(), "3");
			PointOfWork pow = PointOfWork.createPointOfWork(getYrd1111(), "31", null);
			pow.setPointofworkOwnerPool(pool);

			gKeys[0] = pow.getPointofworkGkey();
			gKeys[1] = pool.getPoolGkey();

			// Updating with a null mode is expected to store
			// PointOfWork.POWDISPATCHMODEENUM_INITIAL rather than null, as the next assertion
			// shows.
			amp.updatePowDispatchModeEnum(pow, null);
		});

		assertPowDispatchModeEnum(gKeys[0], PointOfWork.POWDISPATCHMODEENUM_INITIAL);
		assertPoolPrimeRoutePool(gKeys[1], Boolean.FALSE);

		// Boxes the keys to Long for the helper methods, each of which opens its own session.
		Long powGkey = gKeys[0];
		Long poolGkey = gKeys[1];

		//Usual set operations & Assertions after first time init
		updatePowDispatchModeEnum(amp, powGkey, null);
		assertPowDispatchModeEnum(powGkey, PointOfWork.POWDISPATCHMODEENUM_INITIAL);
		assertPoolPrimeRoutePool(poolGkey, Boolean.FALSE);

		updatePowDispatchModeEnum(amp, powGkey, PowDispatchModeEnum.A4);
		assertPowDispatchModeEnum(powGkey, PowDispatchModeEnum.A4);
		assertPoolPrimeRoutePool(poolGkey, Boolean.FALSE);

		// OPTIMIZE is the only mode in this sequence that sets the pool flag. A4, MANUAL and the
		// initial value all leave it false.
		updatePowDispatchModeEnum(amp, powGkey, PowDispatchModeEnum.OPTIMIZE);
		assertPowDispatchModeEnum(powGkey, PowDispatchModeEnum.OPTIMIZE);
		assertPoolPrimeRoutePool(poolGkey, Boolean.TRUE);

		updatePowDispatchModeEnum(amp, powGkey, PowDispatchModeEnum.MANUAL);
		assertPowDispatchModeEnum(powGkey, PowDispatchModeEnum.MANUAL);
		assertPoolPrimeRoutePool(poolGkey, Boolean.FALSE);

		//Set same again to reiterate
		updatePowDispatchModeEnum(amp, powGkey, PowDispatchModeEnum.MANUAL);
		assertPowDispatchModeEnum(powGkey, PowDispatchModeEnum.MANUAL);
		assertPoolPrimeRoutePool(poolGkey, Boolean.FALSE);
	}

	@Test
	public void testUpdatePowDispatchModeEnumWithMixedModes() {
		// Holds the keys produced in the setup session so the later sessions can hydrate the same
		// rows.
		Long[] gKeys = new Long[3]; //0 => PoolGK, 1 => Pow1GK, 2 => Pow2GK

		// POW's for dispatch
		sessionForYard1111().throwIfError().invokeRunnable(() -> {
			// Set POOL and two POWs Gkeys
			ChePool pool = ChePool.createChePool(getYrd1111(), "4");
			PointOfWork pow1 = PointOfWork.createPointOfWork(getYrd1111(), "41", null);
			PointOfWork pow2 = PointOfWork.createPointOfWork(getYrd1111(), "42", null);
			pow1.setPointofworkOwnerPool(pool);
			pow2.setPointofworkOwnerPool(pool);

			//Keeping Keys
			gKeys[0] = pool.getPoolGkey();
			gKeys[1] = pow1.getPointofworkGkey();
			gKeys[2] = pow2.getPointofworkGkey();
		});

		final Long poolGkey = gKeys[0];
		final Long pow1Gkey = gKeys[1];
		final Long pow2Gkey = gKeys[2];

		// Goes through the Spring bean instead of a new ArgoManagerPea. The catches below expect
		// violations to arrive as a MessageCollectorWrapperException whose message contains the
		// property key.
		ArgoManager amp = (ArgoManager) Roastery.getBean("argoManager");

		// Sets both POWs back to the initial mode so that no leftover mode conflicts with the
		// first scenario.
		resetPowDispatchModeEnum(pow1Gkey, pow2Gkey);

		// "A4" - "OPTIMIZE", sequence of operations check:
		updatePowDispatchModeEnum(amp, pow1Gkey, PowDispatchModeEnum.A4);
		assertPowDispatchModeEnum(pow1Gkey, PowDispatchModeEnum.A4);
		updatePowDispatchModeEnum(amp, pow2Gkey, PowDispatchModeEnum.OPTIMIZE);
		assertPowDispatchModeEnum(pow2Gkey, PowDispatchModeEnum.OPTIMIZE);
		assertPoolPrimeRoutePool(poolGkey, Boolean.TRUE);

		// "OPTIMIZETRUCKS" - "OPTIMIZE",  OPTIMIZETRUCKS and OPTIMIZE can't be set together
		try {
			// pow2 is OPTIMIZE, so switching pow1 to OPTIMIZETRUCKS breaks the pool rule and must
			// be rejected.
			updatePowDispatchModeEnum(amp, pow1Gkey, PowDispatchModeEnum.OPTIMIZETRUCKS);
			fail("BizViolation is expected here");
		} catch (MessageCollectorWrapperException inE) {
			assertTrue(inE.getMessage().contains(ArgoPropertyKeys.CHE_POOL_HAS_CONFLICTING_POWS_WITH_OPTIMIZE.getKey()));
		}
		// The rejected update must not be stored: pow1 keeps A4.
		assertPowDispatchModeEnum(pow1Gkey, PowDispatchModeEnum.A4);

		//  reset for other scenario's
		resetPowDispatchModeEnum(pow1Gkey, pow2Gkey);

		// "OPTIMIZE" - "STOP",  Optimize and STOP can be set together & "Optimize" - "AUTO"(not allowed)
		updatePowDispatchModeEnum(amp, pow1Gkey, PowDispatchModeEnum.OPTIMIZE);
		updatePowDispatchModeEnum(amp, pow2Gkey, PowDispatchModeEnum.STOP);
		assertPowDispatchModeEnum(pow1Gkey, PowDispatchModeEnum.OPTIMIZE);
		assertPowDispatchModeEnum(pow2Gkey, PowDispatchModeEnum.STOP);
		assertPoolPrimeRoutePool(poolGkey, Boolean.TRUE);

		// "OPTIMIZE" - "AUTO",  Optimize and AUTO can not be set together
		try {
			// With pow1 on OPTIMIZE, pow2 cannot become AUTO, because AUTO is only valid when it
			// is the only mode in the pool.
			updatePowDispatchModeEnum(amp, pow2Gkey, PowDispatchModeEnum.AUTO);
			fail("BizViolation is expected here");
		} catch (MessageCollectorWrapperException inE) {
			assertTrue(inE.getMessage().contains(ArgoPropertyKeys.CHE_POOL_CANNOT_HAVE_MULTIPLE_POWS_WITH_AUTO.getKey()));
		}
		assertPowDispatchModeEnum(pow2Gkey, PowDispatchModeEnum.STOP);

		//  reset for other scenario's
		resetPowDispatchModeEnum(pow1Gkey, pow2Gkey);

		// "OPTIMIZETRUCKS" - "MANUAL", "MANUAL" - "OPTIMIZE" OPTIMIZETRUCKS and CUSTOM,TRUCKSONLY can not be set together
		updatePowDispatchModeEnum(amp, pow1Gkey, PowDispatchModeEnum.OPTIMIZETRUCKS);
		updatePowDispatchModeEnum(amp, pow2Gkey, PowDispatchModeEnum.MANUAL);
		assertPowDispatchModeEnum(pow1Gkey, PowDispatchModeEnum.OPTIMIZETRUCKS);
		assertPowDispatchModeEnum(pow2Gkey, PowDispatchModeEnum.MANUAL);
		assertPoolPrimeRoutePool(poolGkey, Boolean.TRUE);

		//"MANUAL" - "CUSTOM", OPTIMIZETRUCKS and CUSTOM  can not be set together
		try {
			// CUSTOM conflicts with OPTIMIZETRUCKS (pow1), so the error carries the OPTIMIZETRUCKS
			// conflict key.
			updatePowDispatchModeEnum(amp, pow2Gkey, PowDispatchModeEnum.CUSTOM);
			fail("BizViolation is expected here");
		} catch (MessageCollectorWrapperException inE) {
			assertTrue(inE.getMessage().contains(ArgoPropertyKeys.CHE_POOL_HAS_CONFLICTING_POWS_WITH_OPTIMIZETRUCKS.getKey()));
		}
		assertPowDispatchModeEnum(pow2Gkey, PowDispatchModeEnum.MANUAL);
		// OPTIMIZE and MANUAL - OPTIMIZETRUCKS  can not be set together
		try {
			// Here pow2 asks for OPTIMIZE while pow1 is OPTIMIZETRUCKS. The error is reported with
			// the OPTIMIZE key, the key of the mode being requested.
			updatePowDispatchModeEnum(amp, pow2Gkey, PowDispatchModeEnum.OPTIMIZE);
			fail("BizViolation is expected here");
		} catch (MessageCollectorWrapperException inE) {
			assertTrue(inE.getMessage().contains(ArgoPropertyKeys.CHE_POOL_HAS_CONFLICTING_POWS_WITH_OPTIMIZE.getKey()));

		}
		assertPowDispatchModeEnum(pow2Gkey, PowDispatchModeEnum.MANUAL);
		// Putting pow2 on OPTIMIZETRUCKS next to pow1's OPTIMIZETRUCKS, then moving pow1 to STOP,
		// must raise no violation. These two calls are checked only by not throwing.
		updatePowDispatchModeEnum(amp, pow2Gkey, PowDispatchModeEnum.OPTIMIZETRUCKS);
		updatePowDispatchModeEnum(amp, pow1Gkey, PowDispatchModeEnum.STOP);
	}

	@Test
	public void testValidateDispatchModesForChePool() {
		// Empty List
		assertValidDispatchModes(null, (PowDispatchModeEnum[]) null);

		//one mode
		assertValidDispatchModes(null, PowDispatchModeEnum.A4);
		// Any single mode, AUTO included, is valid on its own.
		assertValidDispatchModes(null, PowDispatchModeEnum.AUTO);
		assertValidDispatchModes(null, PowDispatchModeEnum.CUSTOM);
		assertValidDispatchModes(null, PowDispatchModeEnum.MANUAL);
		assertValidDispatchModes(null, PowDispatchModeEnum.OPTIMIZE);
		assertValidDispatchModes(null, PowDispatchModeEnum.OPTIMIZETRUCKS);
		assertValidDispatchModes(null, PowDispatchModeEnum.RAILPREDECK);
		assertValidDispatchModes(null, PowDispatchModeEnum.STOP);
		assertValidDispatchModes(null, PowDispatchModeEnum.TRUCKSONLY);

		// multiple modes => Auto
		PropertyKey expectedViolationKey = ArgoPropertyKeys.CHE_POOL_CANNOT_HAVE_MULTIPLE_POWS_WITH_AUTO;
		// A null entry still counts as a second POW, so AUTO next to it is rejected.
		assertValidDispatchModes(expectedViolationKey, PowDispatchModeEnum.AUTO, null);
		assertValidDispatchModes(expectedViolationKey, PowDispatchModeEnum.AUTO, PowDispatchModeEnum.A4);
		assertValidDispatchModes(expectedViolationKey, PowDispatchModeEnum.AUTO, PowDispatchModeEnum.AUTO);
		assertValidDispatchModes(expectedViolationKey, PowDispatchModeEnum.AUTO, PowDispatchModeEnum.CUSTOM);
		assertValidDispatchModes(expectedViolationKey, PowDispatchModeEnum.AUTO, PowDispatchModeEnum.MANUAL);
		assertValidDispatchModes(expectedViolationKey, PowDispatchModeEnum.AUTO, PowDispatchModeEnum.OPTIMIZE);
		assertValidDispatchModes(expectedViolationKey, PowDispatchModeEnum.AUTO, PowDispatchModeEnum.OPTIMIZETRUCKS);
		assertValidDispatchModes(expectedViolationKey, PowDispatchModeEnum.AUTO, PowDispatchModeEnum.RAILPREDECK);
		assertValidDispatchModes(expectedViolationKey, PowDispatchModeEnum.AUTO, PowDispatchModeEnum.STOP);
		assertValidDispatchModes(expectedViolationKey, PowDispatchModeEnum.AUTO, PowDispatchModeEnum.TRUCKSONLY);
		// When AUTO appears among many modes, including OPTIMIZE and OPTIMIZETRUCKS, the assertion
		// only requires the AUTO key to appear in the message.
		assertValidDispatchModes(
			expectedViolationKey,
			PowDispatchModeEnum.AUTO,
			PowDispatchModeEnum.A4,
			PowDispatchModeEnum.AUTO,
			PowDispatchModeEnum.CUSTOM,
			PowDispatchModeEnum.MANUAL,
			PowDispatchModeEnum.OPTIMIZE,
			PowDispatchModeEnum.OPTIMIZETRUCKS,
			PowDispatchModeEnum.RAILPREDECK,
			PowDispatchModeEnum.STOP,
			PowDispatchModeEnum.TRUCKSONLY
		);

		// multiple modes => Optimize
		expectedViolationKey = ArgoPropertyKeys.CHE_POOL_HAS_CONFLICTING_POWS_WITH_OPTIMIZE;
		// OPTIMIZE conflicts with OPTIMIZETRUCKS, TRUCKSONLY and CUSTOM, but may sit next to STOP,
		// MANUAL, RAILPREDECK and A4, singly or all together.
		assertValidDispatchModes(expectedViolationKey, PowDispatchModeEnum.OPTIMIZE, PowDispatchModeEnum.OPTIMIZETRUCKS);
		assertValidDispatchModes(expectedViolationKey, PowDispatchModeEnum.OPTIMIZE, PowDispatchModeEnum.TRUCKSONLY);
		assertValidDispatchModes(expectedViolationKey, PowDispatchModeEnum.OPTIMIZE, PowDispatchModeEnum.CUSTOM);
		assertValidDispatchModes(null, PowDispatchModeEnum.OPTIMIZE, PowDispatchModeEnum.STOP);
		assertValidDispatchModes(null, PowDispatchModeEnum.OPTIMIZE, PowDispatchModeEnum.MANUAL);
		assertValidDispatchModes(null, PowDispatchModeEnum.OPTIMIZE, PowDispatchModeEnum.RAILPREDECK);
		assertValidDispatchModes(null, PowDispatchModeEnum.OPTIMIZE, PowDispatchModeEnum.A4);
		assertValidDispatchModes(
			null,
			PowDispatchModeEnum.OPTIMIZE,
			PowDispatchModeEnum.A4,
			PowDispatchModeEnum.STOP,
			PowDispatchModeEnum.MANUAL,
			PowDispatchModeEnum.RAILPREDECK
		);

		// multiple modes => OptimizeTrucks
		expectedViolationKey = ArgoPropertyKeys.CHE_POOL_HAS_CONFLICTING_POWS_WITH_OPTIMIZETRUCKS;
		// OPTIMIZETRUCKS conflicts with TRUCKSONLY and CUSTOM and accepts the same companions that
		// OPTIMIZE does.
		assertValidDispatchModes(expectedViolationKey, PowDispatchModeEnum.OPTIMIZETRUCKS, PowDispatchModeEnum.TRUCKSONLY);
		assertValidDispatchModes(expectedViolationKey, PowDispatchModeEnum.OPTIMIZETRUCKS, PowDispatchModeEnum.CUSTOM);
		assertValidDispatchModes(null, PowDispatchModeEnum.OPTIMIZETRUCKS, PowDispatchModeEnum.STOP);
		assertValidDispatchModes(null, PowDispatchModeEnum.OPTIMIZETRUCKS, PowDispatchModeEnum.MANUAL);
		assertValidDispatchModes(null, PowDispatchModeEnum.OPTIMIZETRUCKS, PowDispatchModeEnum.RAILPREDECK);
		assertValidDispatchModes(null, PowDispatchModeEnum.OPTIMIZETRUCKS, PowDispatchModeEnum.A4);
		assertValidDispatchModes(
			null,
			PowDispatchModeEnum.OPTIMIZETRUCKS,
			PowDispatchModeEnum.A4,
			PowDispatchModeEnum.STOP,
			PowDispatchModeEnum.MANUAL,
			PowDispatchModeEnum.RAILPREDECK
		);

		// With no AUTO, OPTIMIZE or OPTIMIZETRUCKS present, any mix passes, even TRUCKSONLY
		// together with CUSTOM.
		assertValidDispatchModes(null, PowDispatchModeEnum.A4, PowDispatchModeEnum.STOP);
		assertValidDispatchModes(null, PowDispatchModeEnum.A4, PowDispatchModeEnum.STOP, PowDispatchModeEnum.MANUAL);
		assertValidDispatchModes(null, PowDispatchModeEnum.A4, PowDispatchModeEnum.STOP, PowDispatchModeEnum.MANUAL, PowDispatchModeEnum.RAILPREDECK);
		assertValidDispatchModes(
			null,
			PowDispatchModeEnum.A4,
			PowDispatchModeEnum.STOP,
			PowDispatchModeEnum.MANUAL,
			PowDispatchModeEnum.RAILPREDECK,
			PowDispatchModeEnum.TRUCKSONLY
		);
		assertValidDispatchModes(
			null,
			PowDispatchModeEnum.A4,
			PowDispatchModeEnum.STOP,
			PowDispatchModeEnum.MANUAL,
			PowDispatchModeEnum.RAILPREDECK,
			PowDispatchModeEnum.TRUCKSONLY,
			PowDispatchModeEnum.CUSTOM
		);
	}

	/**
	 * A null key means the list must be accepted. A non-null key means validation must throw a
	 * BizViolation whose message contains that key.
	 */
	private void assertValidDispatchModes(PropertyKey inExpectedViolationKey, PowDispatchModeEnum... inPowDispatchModeEnums) {
		// Arrays.asList keeps null entries, so a call such as (AUTO, null) becomes a two-element
		// list.
		List<PowDispatchModeEnum> dispatchModes = inPowDispatchModeEnums == null ? Collections.emptyList() : Arrays.asList(inPowDispatchModeEnums);
		try {
			ArgoManagerPea.validateDispatchModesForChePool(dispatchModes);
			if (inExpectedViolationKey != null) {
				// The AssertionError from fail is not a BizViolation, so it passes straight
				// through the catch below.
				fail("Expected violation not thrown: " + inExpectedViolationKey.getKey());
			}
		} catch (BizViolation inBizViolation) {
			if (inExpectedViolationKey == null) {
				// fail throws before the next line runs, so the key below is never null when
				// getKey is called.
				fail("Not Expected a violation here: " + inBizViolation.getMessage());
			}
			assertTrue(inBizViolation.getMessage().contains(inExpectedViolationKey.getKey()));
		}
	}

	/**
	 * Each update runs in its own session and hydrates the POW by key, so it sees what earlier
	 * steps committed and not a stale object.
	 */
	private void updatePowDispatchModeEnum(final ArgoManager inAmp, final Long inPowGkey, final PowDispatchModeEnum inPowDispatchModeEnum) {
		sessionForYard1111().throwIfError().invokeRunnable(() -> {
			PointOfWork pow = PointOfWork.hydrate(inPowGkey);
			inAmp.updatePowDispatchModeEnum(pow, inPowDispatchModeEnum);
		});
	}

	/**
	 * Takes primitive longs, so the Long keys passed in are unboxed. Each POW is reset to the
	 * initial mode in a separate session.
	 */
	private void resetPowDispatchModeEnum(long... inPowGkeys) {
		ArgoManager argoManager = (ArgoManager) Roastery.getBean("argoManager");
		for (long gKey : inPowGkeys) {
			sessionForYard1111().throwIfError().invokeRunnable(() -> {
				PointOfWork pow = PointOfWork.hydrate(gKey);
				argoManager.updatePowDispatchModeEnum(pow, null);
			});
		}
	}

	/**
	 * Reads the POW back in a fresh session to check the stored mode, not a value cached in
	 * memory.
	 */
	private void assertPowDispatchModeEnum(final Long inPowGkey, final PowDispatchModeEnum inPowDispatchModeEnum) {
		sessionForYard1111().throwIfError().invokeRunnable(() -> {
			PointOfWork pow = PointOfWork.hydrate(inPowGkey);
			assertEquals("PowDispatchModeEnum mismatch", inPowDispatchModeEnum, pow.getPointofworkDispatchModeEnum());
		});
	}

	/**
	 * Compares with assertEquals, so null and FALSE count as different here, unlike the
	 * Boolean.TRUE.equals checks in the first test.
	 */
	private void assertPoolPrimeRoutePool(final Long inPoolGkey, final Boolean inPoolPrimeRoutePool) {
		sessionForYard1111().throwIfError().invokeRunnable(() -> {
			ChePool pool = ChePool.hydrate(inPoolGkey);
			assertEquals("PoolPrimeRoutePool mismatch", inPoolPrimeRoutePool, pool.getPoolPrimeRoutePool());
		});
	}
}
