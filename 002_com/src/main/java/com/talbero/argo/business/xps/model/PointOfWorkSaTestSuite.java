/*
 * Tests how PointOfWork looks up entities by name within a yard, and how the dispatch mode and
 * base push rate offset interact. setUp turns the obsoletable-delete setting off and remembers its
 * old value, and tearDown restores it. Each test builds its data through purgePointOfWork and
 * setupPointOfWork, then checks the result through an assertion helper or through a series of yard
 * 1111 sessions. Every helper opens its own Hibernate session for the given user context and
 * closes it in a finally block. Because of this, data saved by one helper is seen by the next only
 * through the database.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.PowDispatchModeEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import org.jetbrains.annotations.NotNull;

public class PointOfWorkSaTestSuite extends BaseArgoTestCase {
	public PointOfWorkSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * Holds the obsoletable-delete setting found at setUp so that tearDown can put it back after
	 * each test.
	 */
	private boolean _deleteObsoletedEntities;

	@Override
	public void setUp() throws Exception {
		super.setUp();
		// This must be read before the setting is changed below; otherwise tearDown could not
		// restore it, and the setting would stay off for later tests.
		_deleteObsoletedEntities = HibernateApi.getInstance().getObsoletableDeleteEnabled();
		HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
	}

	@Override
	public void tearDown() throws Exception {
		super.tearDown();
		HibernateApi.getInstance().setObsoletableDeleteEnabled(_deleteObsoletedEntities);
	}

	public void testFindPointOfWorkByName() throws Exception {
		String name = "POWSTS";
		LifeCycleStateEnum lifeCycleState = LifeCycleStateEnum.ACTIVE;
		purgeAndSetupPointOfWork(name, lifeCycleState, getTestUserContextAtYrd1111());
		assertFindPointOfWorkByNameReturnsPow(name, lifeCycleState, getTestUserContextAtYrd1111());
	}

	public void testFindPointOfWorkByNameObsoletePow() throws Exception {
		String name = "POWSTS";
		LifeCycleStateEnum lifeCycleState = LifeCycleStateEnum.OBSOLETE;
		purgeAndSetupPointOfWork(name, lifeCycleState, getTestUserContextAtYrd1111());
		assertFindPointOfWorkByNameReturnsNull(name, getTestUserContextAtYrd1111());
	}

	public void testFindPointOfWorkByNameWrongName() throws Exception {
		String nameToSetup = "POWSTS";
		String nameToAssert = "POWSTS2";
		LifeCycleStateEnum lifeCycleState = LifeCycleStateEnum.ACTIVE;
		// Without this purge, a POWSTS2 left over from another run would be found, and the null
		// check would fail.
		purgePointOfWork(nameToAssert, getTestUserContextAtYrd1111());
		purgeAndSetupPointOfWork(nameToSetup, lifeCycleState, getTestUserContextAtYrd1111());
		assertFindPointOfWorkByNameReturnsNull(nameToAssert, getTestUserContextAtYrd1111());
	}

	public void testFindPointOfWorkByNameWrongYard() throws Exception {
		String name = "POWSTS";
		LifeCycleStateEnum lifeCycleState = LifeCycleStateEnum.ACTIVE;
		// The name is cleared under the yard 1112 context first. A null lookup there then shows
		// that the match saved in yard 1111 is not returned across yards.
		purgePointOfWork(name, getTestUserContextAtYrd1112());
		purgeAndSetupPointOfWork(name, lifeCycleState, getTestUserContextAtYrd1111());
		assertFindPointOfWorkByNameReturnsNull(name, getTestUserContextAtYrd1112());
	}

	public void testFindPointOfWorkByNameNonunique() throws Exception {
		String name = "POWSTS";
		LifeCycleStateEnum lifeCycleState = LifeCycleStateEnum.ACTIVE;
		purgeAndSetupPointOfWork(name, lifeCycleState, getTestUserContextAtYrd1111());
		// This second save has no purge before it, so two active POWs named POWSTS now exist in
		// yard 1111.
		setupPointOfWork(name, lifeCycleState, getTestUserContextAtYrd1111());
		BizViolation bizViolation = null;
		startHibernateWithUser(getTestUserContextAtYrd1111());
		try {
			PointOfWork.findPointOfWorkByName(name, ContextHelper.getThreadYardKey());
		} catch (BizFailure inBizFailure) {
			assertNotNull("A biz failure should have been thrown when two POWs by same name "
					+ "with the same life cycle state exist", inBizFailure);
			return;
		} finally {
			endHibernate();
		}
		fail("A biz failure should have been thrown");
	}


	/**
	 * Test POW.BasePushRateOffset is reset to null if POW.DispatchMode is not A4
	 *
	 * @throws Exception
	 */
	public void testPowBaseOffsetIsReset() throws Exception {
		UserContext userContext = getTestUserContextAtYrd1111();
		Long powGkey = purgeAndSetupPointOfWork("QC101", LifeCycleStateEnum.ACTIVE, userContext);

		// make sure POW dispatchMode is updated first
		sessionForYard1111().invokeRunnable(() -> {
			PointOfWork pow = PointOfWork.hydrate(powGkey);
			pow.setPointofworkDispatchModeEnum(PowDispatchModeEnum.A4);
			pow.setPointofworkBasePushrateOffset(100L);
		}).throwIfError();

		sessionForYard1111().invokeRunnable(() -> {
			PointOfWork pow = PointOfWork.hydrate(powGkey);
			assertEquals("POW Base offset should be ", Long.valueOf(100L), pow.getPointofworkBasePushrateOffset());
			// Switching away from A4 is the change expected to clear the offset, and the third
			// session checks that the stored value is null.
			pow.setPointofworkDispatchModeEnum(PowDispatchModeEnum.TRUCKSONLY);
		}).throwIfError();

		sessionForYard1111().invokeRunnable(() -> {
			PointOfWork pow = PointOfWork.hydrate(powGkey);
			assertNull("POW base offset should be null for POWs with non A4 dispatch mode", pow.getPointofworkBasePushrateOffset());
		}).throwIfError();
	}
	/**
	 * Clearing the raw dispatch mode from XPS puts the dispatch mode enum back to the initial mode.
	 */
	public void testPowDispatchModeClearedFromXps() throws Exception {
		// The entity is never saved and no session is open, so only the setter logic is exercised.
		PointOfWork pow = new PointOfWork();
		// A raw XPS ordinal is set first, so the null that follows clears a value that was really
		// set.
		pow.setPointofworkDispatchMode(AtomizedEnumXpsConverter.findXpsOrdinal(PowDispatchModeEnum.TRUCKSONLY,
				PowDispatchModeEnum.getEnumList(), null));
		pow.setPointofworkDispatchMode(null);
		assertEquals(PointOfWork.POWDISPATCHMODEENUM_INITIAL, pow.getPointofworkDispatchModeEnum());
	}

	/**
	 * Test POW.BasePushRateOffset is reset to null if POW.DispatchMode is not A4
	 * Simulate that POW.DispatchMode is updated from XPS
	 *
	 * @throws Exception
	 */
	public void testPowBaseOffsetIsResetUpdateFromXps() throws Exception {
		UserContext userContext = getTestUserContextAtYrd1111();
		Long powGkey = purgeAndSetupPointOfWork("QC101", LifeCycleStateEnum.ACTIVE, userContext);

		// make sure POW dispatchMode is updated first
		sessionForYard1111().invokeRunnable(() -> {
			PointOfWork pow = PointOfWork.hydrate(powGkey);
			// This uses the raw-ordinal setter, as an XPS update would, instead of the enum
			// setter. The next session checks that the enum view follows the raw value.
			pow.setPointofworkDispatchMode(AtomizedEnumXpsConverter.findXpsOrdinal(PowDispatchModeEnum.A4,
					PowDispatchModeEnum.getEnumList(), null));
			pow.setPointofworkBasePushrateOffset(100L);
		}).throwIfError();

		sessionForYard1111().invokeRunnable(() -> {
			PointOfWork pow = PointOfWork.hydrate(powGkey);
			assertEquals("POW dispatch mode should be ", PowDispatchModeEnum.A4, pow.getPointofworkDispatchModeEnum());
			assertEquals("POW Base offset should be ", Long.valueOf(100L), pow.getPointofworkBasePushrateOffset());
			pow.setPointofworkDispatchMode(AtomizedEnumXpsConverter.findXpsOrdinal(PowDispatchModeEnum.TRUCKSONLY,
					PowDispatchModeEnum.getEnumList(), null));
		}).throwIfError();

		sessionForYard1111().invokeRunnable(() -> {
			PointOfWork pow = PointOfWork.hydrate(powGkey);
			assertEquals("POW dispatch mode should be ", PowDispatchModeEnum.TRUCKSONLY, pow.getPointofworkDispatchModeEnum());
			assertNull("POW base offset should be null for POWs with non A4 dispatch mode", pow.getPointofworkBasePushrateOffset());
		}).throwIfError();
	}

	/**
	 * Make sure POW.BasePushRateOffset is not reset if new POW.DispatchMode is A4
	 *
	 * @throws Exception
	 */
	public void testPowBaseOffsetForA4NotReset() throws Exception {
		UserContext userContext = getTestUserContextAtYrd1111();
		Long powGkey = purgeAndSetupPointOfWork("QC101", LifeCycleStateEnum.ACTIVE, userContext);

		// make sure POW dispatchMode is updated first
		sessionForYard1111().invokeRunnable(() -> {
			PointOfWork pow = PointOfWork.hydrate(powGkey);
			pow.setPointofworkDispatchModeEnum(PowDispatchModeEnum.A4);
			pow.setPointofworkBasePushrateOffset(100L);
		}).throwIfError();

		sessionForYard1111().invokeRunnable(() -> {
			PointOfWork pow = PointOfWork.hydrate(powGkey);
			assertEquals("POW Base offset should be ", Long.valueOf(100L), pow.getPointofworkBasePushrateOffset());
			// Setting A4 again while the mode is already A4 must leave the offset of 100
			// unchanged.
			pow.setPointofworkDispatchModeEnum(PowDispatchModeEnum.A4);
		}).throwIfError();

		sessionForYard1111().invokeRunnable(() -> {
			PointOfWork pow = PointOfWork.hydrate(powGkey);
			assertEquals("POW base offset should not change if A4 dispatch mode", Long.valueOf(100L), pow.getPointofworkBasePushrateOffset());
		}).throwIfError();
	}


	/**
	 * Returns the gkey of the newly saved POW, which the tests use to hydrate it in later
	 * sessions.
	 */
	protected Long purgeAndSetupPointOfWork(@NotNull String inName, @NotNull LifeCycleStateEnum inLifeCycleState,
											@NotNull UserContext inUserContext) throws Exception {
		purgePointOfWork(inName, inUserContext);
		return setupPointOfWork(inName, inLifeCycleState, inUserContext);
	}

	protected Long setupPointOfWork(@NotNull String inName, @NotNull LifeCycleStateEnum inLifeCycleState,
								 @NotNull UserContext inUserContext) throws Exception {
		// If save throws, the exception propagates after the session closes, and nothing is
		// returned.
		Long powGkey = null;
		startHibernateWithUser(inUserContext);
		try {
			PointOfWork pow = new PointOfWork();
			pow.setPointofworkName(inName);
			// The yard comes from the thread context set by startHibernateWithUser, so the POW
			// belongs to the yard of inUserContext.
			pow.setPointofworkYard(ContextHelper.getThreadYard());
			pow.setLifeCycleState(inLifeCycleState);
			// Every POW made here gets the same pkey of -1, including both entities in the
			// non-unique test.
			pow.setPointofworkPkey(-1L);
			HibernateApi.getInstance().save(pow);
			// The gkey is read after save so that it is taken from the saved entity.
			powGkey = pow.getPointofworkGkey();
		} finally {
			endHibernate();
		}
		return powGkey;
	}

	protected void purgePointOfWork(@NotNull String inName, @NotNull UserContext inUserContext) throws Exception {
		startHibernateWithUser(inUserContext);
		try {
			// The query matches on name alone, so each POW with inName that it reaches is deleted,
			// whatever its life cycle state.
			DomainQuery powsDq = QueryUtils.createDomainQuery("PointOfWork")
					.addDqPredicate(PredicateFactory.eq(ArgoField.POINTOFWORK_NAME, inName));
			HibernateApi.getInstance().deleteByDomainQuery(powsDq);
		} finally {
			endHibernate();
		}
	}

	protected void assertFindPointOfWorkByNameReturnsPow(@NotNull String inName, @NotNull LifeCycleStateEnum inLifeCycleState,
														 @NotNull UserContext inUserContext) throws Exception {
		startHibernateWithUser(inUserContext);
		try {
			// The lookup is scoped to the yard key of the thread context, which comes from
			// inUserContext.
			PointOfWork pow = PointOfWork.findPointOfWorkByName(inName, ContextHelper.getThreadYardKey());
			assertNotNull("A Point Of Work entity should have been returned", pow);
			// The state is compared with inLifeCycleState as passed in, not with a fixed value.
			assertEquals("The Point Of Work should have a life cycle state of active", inLifeCycleState,
					pow.getLifeCycleState());
		} finally {
			endHibernate();
		}
	}

	protected void assertFindPointOfWorkByNameReturnsNull(@NotNull String inName,
										   @NotNull UserContext inUserContext) throws Exception {
		startHibernateWithUser(inUserContext);
		try {
			// A null result means that no POW in the yard of this context matched the name.
			PointOfWork pow = PointOfWork.findPointOfWorkByName(inName, ContextHelper.getThreadYardKey());
			assertNull("A Point Of Work entity should not have been returned", pow);
		} finally {
			endHibernate();
		}
	}

}
