/*
 * Tests the update methods of the facade bean "argoBizFacade" for points of work (POWs), CHEs and
 * CHE pools. Each test first builds entities inside a yard-1111 session and hands only their gkeys
 * out of it. It then calls the facade with a fresh or deliberately reused MessageCollector, checks
 * which message key comes first, and opens a new session to reload the entity and confirm what was
 * saved. Two private helpers cover the dispatch-mode tests: one applies a mode and returns the
 * error key, if any, and the other reloads a POW and checks its mode.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.CheKindEnum;
import com.talbero.argo.business.atoms.PowDispatchModeEnum;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.ChePool;
import com.talbero.argo.business.xps.model.PointOfWork;
import com.talbero.argo.portal.IArgoBizFacade;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.junit.Assert;
import org.junit.Test;

/**
 *  Facade unit tests for POW, CHE and CHE pool updates.
 *
 */
public class ArgoBizFacadeSaTestSuite extends BaseArgoTestCase {

    /**
     * Passes the name straight to BaseArgoTestCase.
     */
    public ArgoBizFacadeSaTestSuite(final String inS) {
          super(inS);
      }

    @Test
    public void testUpdatePowOwnerPoolFacade() {
        // throwIfError is set before the callable runs, so a failure while building the data stops
        // the test instead of returning a partial array. Only gkeys leave this session, and every
        // later facade call and reload check works from these keys.
        Long[] powAndPoolGkeys = sessionForYard1111().throwIfError()
				.invokeCallable(() -> {
                    	ChePool chePool1 = ChePool.createChePool(getYrd1111(), "1");
                    	ChePool chePool2 = ChePool.createChePool(getYrd1111(), "2");
                    	// Both new pools start without the prime-route flag, and this baseline
                    	// gives the later assertTrue on pool 2 its meaning.
                    	Assert.assertNotEquals(Boolean.TRUE, chePool1.getPoolPrimeRoutePool());
                    	Assert.assertNotEquals(Boolean.TRUE, chePool2.getPoolPrimeRoutePool());

                    	PointOfWork pow1ForPool1 = PointOfWork.createPointOfWork(getYrd1111(), "11", null);
                    	PointOfWork pow2ForPool1 = PointOfWork.createPointOfWork(getYrd1111(), "21", null);
                    	PointOfWork pow1ForPool2 = PointOfWork.createPointOfWork(getYrd1111(), "12", null);
                    	PointOfWork pow2ForPool2 = PointOfWork.createPointOfWork(getYrd1111(), "22", null);
                    	// Only this POW gets a mode at setup. It is cleared to null later, before
                    	// the AUTO checks.
                    	pow1ForPool1.setPointofworkDispatchModeEnum(PowDispatchModeEnum.OPTIMIZETRUCKS);

                    	// Repeats the check after the POWs exist, to confirm that creating POWs
                    	// leaves the pool flag untouched.
                    	Assert.assertNotEquals(Boolean.TRUE, chePool1.getPoolPrimeRoutePool());
                    	Assert.assertNotEquals(Boolean.TRUE, chePool2.getPoolPrimeRoutePool());

                        // Return POW and pool gkeys. If any of these fail, the remaining part of this test case will be meaningless.
                        Long[] results = new Long[5];
                        // Indices 0 to 3 hold the four POWs and index 4 holds pool 2. Pool 1's
                        // gkey is not returned, and below only indices 0, 1 and 4 are read.
                        results[0] = pow1ForPool1.getPointofworkGkey();
                        results[1] = pow2ForPool1.getPointofworkGkey();
                        results[2] = pow1ForPool2.getPointofworkGkey();
                        results[3] = pow2ForPool2.getPointofworkGkey();
                        results[4] = chePool2.getPoolGkey();
                        return results;
                }).getResult();

        assertNotNull(powAndPoolGkeys);
        final Long pow1Gkey = powAndPoolGkeys[0];
        final Long pow2Gkey = powAndPoolGkeys[1];
        final Long pool2Gkey = powAndPoolGkeys[4];

        final IArgoBizFacade abf = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");

        MessageCollector msgCollectorNullPowGkey = MessageCollectorFactory.createMessageCollector();
        // Both gkeys are null, yet the first message is the POW one, so the POW is validated
        // before the pool.
        abf.updatePowOwnerPool(getTestUserContextAtYrd1111(), msgCollectorNullPowGkey, null, null);
        assertEquals(ArgoPropertyKeys.POINT_OF_WORK_ENTITY_NOT_LOADED, msgCollectorNullPowGkey.getMessages().get(0).getMessageKey());

        MessageCollector msgCollectorInvalidPoolGkey = MessageCollectorFactory.createMessageCollector();
        // -1 serves as a gkey with no matching row, which gives a valid POW with an unknown pool.
        abf.updatePowOwnerPool(getTestUserContextAtYrd1111(), msgCollectorInvalidPoolGkey, pow1Gkey, -1L);
        assertEquals(ArgoPropertyKeys.CHE_POOL_ENTITY_NOT_LOADED, msgCollectorInvalidPoolGkey.getMessages().get(0).getMessageKey());

        MessageCollector msgCollectorSuccess = MessageCollectorFactory.createMessageCollector();
        abf.updatePowOwnerPool(getTestUserContextAtYrd1111(), msgCollectorSuccess, pow1Gkey, pool2Gkey);
        assertFalse(msgCollectorSuccess.containsMessage());

        // Reloads in a new session: making pool 2 the owner of pow1 has set pool 2's prime-route
        // flag to true.
        sessionForYard1111().invokeRunnable(() -> {
        		ChePool chePool2 = (ChePool) HibernateApi.getInstance().get(ChePool.class, pool2Gkey);
                assertTrue(chePool2.getPoolPrimeRoutePool());
        }).throwIfError();

        MessageCollector msgCollectorNullPoolGkey = MessageCollectorFactory.createMessageCollector();
        // A null pool gkey is reported like an unknown pool, so updatePowOwnerPool does not treat
        // null as "remove the owner".
        abf.updatePowOwnerPool(getTestUserContextAtYrd1111(), msgCollectorNullPoolGkey, pow1Gkey, null);
        assertEquals(ArgoPropertyKeys.CHE_POOL_ENTITY_NOT_LOADED, msgCollectorNullPoolGkey.getMessages().get(0).getMessageKey());

        // The rejected call above left pool 2 unchanged, so its flag is still true.
        sessionForYard1111().invokeRunnable(() -> {
        		ChePool chePool2 = (ChePool) HibernateApi.getInstance().get(ChePool.class, pool2Gkey);
                assertTrue(chePool2.getPoolPrimeRoutePool());
        }).throwIfError();

        // Clears both POW modes and tries to clear their owner pools on one collector that is
        // never inspected. Given the null-pool case above, the owner calls are expected to log
        // not-loaded messages, and those messages don't affect the assertions that follow.
        MessageCollector msgCollectorResetForPowDispatchMode = MessageCollectorFactory.createMessageCollector();
        abf.updatePowDispatchModeEnum(getTestUserContextAtYrd1111(), msgCollectorResetForPowDispatchMode, pow1Gkey, null);
        abf.updatePowDispatchModeEnum(getTestUserContextAtYrd1111(), msgCollectorResetForPowDispatchMode, pow2Gkey, null);
        abf.updatePowOwnerPool(getTestUserContextAtYrd1111(), msgCollectorResetForPowDispatchMode, pow1Gkey, null);
        abf.updatePowOwnerPool(getTestUserContextAtYrd1111(), msgCollectorResetForPowDispatchMode, pow2Gkey, null);

        MessageCollector msgCollectorPowDispatchMode = MessageCollectorFactory.createMessageCollector();
        // pow1 is set to AUTO before it is made a member of pool 2, so the pool holds one AUTO
        // POW. The collector stays empty, and that is what lets get(0) further down pick the
        // blocking message.
        abf.updatePowDispatchModeEnum(getTestUserContextAtYrd1111(), msgCollectorPowDispatchMode, pow1Gkey, PowDispatchModeEnum.AUTO);
        abf.updatePowOwnerPool(getTestUserContextAtYrd1111(), msgCollectorPowDispatchMode, pow1Gkey, pool2Gkey);
        assertFalse(msgCollectorPowDispatchMode.containsMessage());

        // Now let's see if the same for pow2 will be blocked because AUTO + AUTO
        abf.updatePowOwnerPool(getTestUserContextAtYrd1111(), msgCollectorPowDispatchMode, pow2Gkey, pool2Gkey);
        // The call above tries to add pow2 to the pool that already holds pow1 in AUTO, and it is
        // rejected with this key. pow2's mode was last set to null above.
        assertEquals(ArgoPropertyKeys.CHE_POOL_CANNOT_HAVE_MULTIPLE_POWS_WITH_AUTO,
                msgCollectorPowDispatchMode.getMessages().get(0).getMessageKey());
    }

    /**
     * Covers assigning and clearing a CHE's POW through updatePowForChe, including null and
     * unknown keys for either side.
     */
    public void testUpdatePowForChe() {

        // Creates POW "11" and finds or creates CHE 23 in yard 1111. Index 0 is the CHE gkey and
        // index 1 is the POW gkey.
        Long[] cheAndPowGkeys = sessionForYard1111().throwIfError()
				.invokeCallable(() -> {
						PointOfWork pow = PointOfWork.createPointOfWork(getYrd1111(), "11", null);
                        Che che = Che.findOrCreateChe(23L, getYrd1111());
                        Long[] results = new Long[2];
                        results[0] = che.getCheGkey();
                        results[1] = pow.getPointofworkGkey();
                        return results;
                }).getResult();

        IArgoBizFacade abf = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");

        MessageCollector msgCollectorNullCheGkey = MessageCollectorFactory.createMessageCollector();
        // A null CHE gkey and an unknown one (-1 below) both give CHE_ENTITY_NOT_LOADED.
        abf.updatePowForChe(getTestUserContextAtYrd1111(), msgCollectorNullCheGkey, null, cheAndPowGkeys[1]);
        assertEquals(ArgoPropertyKeys.CHE_ENTITY_NOT_LOADED, msgCollectorNullCheGkey.getMessages().get(0).getMessageKey());

        MessageCollector msgCollectorInvalidCheGkey = MessageCollectorFactory.createMessageCollector();
        abf.updatePowForChe(getTestUserContextAtYrd1111(), msgCollectorInvalidCheGkey, -1L, cheAndPowGkeys[1]);
        assertEquals(ArgoPropertyKeys.CHE_ENTITY_NOT_LOADED, msgCollectorInvalidCheGkey.getMessages().get(0).getMessageKey());

        MessageCollector msgCollectorInvalidPowGkey = MessageCollectorFactory.createMessageCollector();
        // With a valid CHE and POW gkey -1, the POW lookup fails with
        // POINT_OF_WORK_ENTITY_NOT_LOADED.
        abf.updatePowForChe(getTestUserContextAtYrd1111(), msgCollectorInvalidPowGkey, cheAndPowGkeys[0], -1L);
        assertEquals(ArgoPropertyKeys.POINT_OF_WORK_ENTITY_NOT_LOADED, msgCollectorInvalidPowGkey.getMessages().get(0).getMessageKey());

        MessageCollector msgCollectorSuccess = MessageCollectorFactory.createMessageCollector();
        abf.updatePowForChe(getTestUserContextAtYrd1111(), msgCollectorSuccess, cheAndPowGkeys[0], cheAndPowGkeys[1]);
        assertFalse(msgCollectorSuccess.containsMessage());

        // Reloads the CHE to confirm the saved link points at the created POW.
        sessionForYard1111().invokeRunnable(() -> {
        		Che che = (Che) HibernateApi.getInstance().get(Che.class, cheAndPowGkeys[0]);
                assertEquals(cheAndPowGkeys[1], che.getChePointOfWork().getPointofworkGkey());
        }).throwIfError();

        MessageCollector msgCollectorClear = MessageCollectorFactory.createMessageCollector();
        // Here a null POW gkey clears the link with no messages, unlike the null pool in
        // updatePowOwnerPool and updatePoolForChe, which is rejected.
        abf.updatePowForChe(getTestUserContextAtYrd1111(), msgCollectorClear, cheAndPowGkeys[0], null);
        assertFalse(msgCollectorClear.containsMessage());

        sessionForYard1111().invokeRunnable(() -> {
        		Che che = (Che) HibernateApi.getInstance().get(Che.class, cheAndPowGkeys[0]);
                // Confirms the CHE now has no POW.
                assertNull(che.getChePointOfWork());
        }).throwIfError();
    }

    @Test
    public void testUpdatePowDispatchModeEnum() {

        // Creates one POW, "11", with no owner pool, so no pool conflict rule can apply to it.
        Long[] powGkeys = sessionForYard1111().throwIfError()
				.invokeCallable(() -> {
                PointOfWork pow1 = PointOfWork.createPointOfWork(getYrd1111(), "11", null);
                Long[] results = new Long[1];
                results[0] = pow1.getPointofworkGkey();
                return results;
        }).getResult();

        assertNotNull(powGkeys);
        final Long powGkey = powGkeys[0]       ;

        IArgoBizFacade abf = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");

        MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
        // One collector is reused for both invalid calls, so the second call's message is read at
        // index 1.
        abf.updatePowDispatchModeEnum(getTestUserContextAtYrd1111(), msgCollector, null, null);
        assertEquals(ArgoPropertyKeys.POINT_OF_WORK_ENTITY_NOT_LOADED, msgCollector.getMessages().get(0).getMessageKey());

        abf.updatePowDispatchModeEnum(getTestUserContextAtYrd1111(), msgCollector, -1L, null);
        assertEquals(ArgoPropertyKeys.POINT_OF_WORK_ENTITY_NOT_LOADED, msgCollector.getMessages().get(1).getMessageKey());

        // pow has no pool
        updatePowDispatchModeEnum(powGkey, null);
        assertPowDispatchModeEnum(powGkey, PointOfWork.POWDISPATCHMODEENUM_INITIAL);
        // With no pool, each mode is accepted. The helper's returned key is ignored and the reload
        // assertion checks the outcome.
        updatePowDispatchModeEnum(powGkey, PowDispatchModeEnum.A4);
        assertPowDispatchModeEnum(powGkey, PowDispatchModeEnum.A4);
        updatePowDispatchModeEnum(powGkey, PowDispatchModeEnum.OPTIMIZE);
        assertPowDispatchModeEnum(powGkey, PowDispatchModeEnum.OPTIMIZE);
        updatePowDispatchModeEnum(powGkey, null);
        assertPowDispatchModeEnum(powGkey, PointOfWork.POWDISPATCHMODEENUM_INITIAL);
    }

 
    @Test
    public void testUpdatePowDispatchModeEnumWithMixedModes() {

        Long[] gKeys = sessionForYard1111().throwIfError()
		.invokeCallable(() -> {
                ChePool pool = ChePool.createChePool(getYrd1111(), "1");
                PointOfWork pow1 = PointOfWork.createPointOfWork(getYrd1111(), "11", null);
                PointOfWork pow2 = PointOfWork.createPointOfWork(getYrd1111(), "12", null);
                // Both POWs are owned by the same pool, and the conflict rules tested below act
                // through that shared pool.
                pow1.setPointofworkOwnerPool(pool);
                pow2.setPointofworkOwnerPool(pool);
                Long[] results = new Long[3];
                results[0] = pool.getPoolGkey();
                results[1] = pow1.getPointofworkGkey();
                results[2] = pow2.getPointofworkGkey();
                return results;
        }).getResult();

        assertNotNull(gKeys);
        final Long poolGkey = gKeys[0]       ;
        final Long pow1Gkey = gKeys[1]       ;
        final Long pow2Gkey = gKeys[2]       ;

        // Resets both POWs to the initial mode so that each scenario starts from a known pair.
        updatePowDispatchModeEnum(pow1Gkey, null);
        assertPowDispatchModeEnum(pow1Gkey, PointOfWork.POWDISPATCHMODEENUM_INITIAL);
        updatePowDispatchModeEnum(pow2Gkey, null);
        assertPowDispatchModeEnum(pow2Gkey, PointOfWork.POWDISPATCHMODEENUM_INITIAL);
        // pow with pool, but no conflic
        updatePowDispatchModeEnum(pow1Gkey, PowDispatchModeEnum.OPTIMIZETRUCKS);
        assertPowDispatchModeEnum(pow1Gkey, PowDispatchModeEnum.OPTIMIZETRUCKS);
        updatePowDispatchModeEnum(pow2Gkey, PowDispatchModeEnum.OPTIMIZETRUCKS);
        assertPowDispatchModeEnum(pow2Gkey, PowDispatchModeEnum.OPTIMIZETRUCKS);
        //Conflict with OPTIMIZETRUCKS
        PropertyKey pk =  updatePowDispatchModeEnum(pow1Gkey, PowDispatchModeEnum.TRUCKSONLY);
        assertNotNull(pk);
        assertEquals(ArgoPropertyKeys.CHE_POOL_HAS_CONFLICTING_POWS_WITH_OPTIMIZETRUCKS, pk);
        // The rejected update did not change pow1, which keeps OPTIMIZETRUCKS.
        assertPowDispatchModeEnum(pow1Gkey, PowDispatchModeEnum.OPTIMIZETRUCKS);
        //No Conflict with OPTIMIZETRUCKS
        PropertyKey pkC =  updatePowDispatchModeEnum(pow1Gkey, PowDispatchModeEnum.MANUAL);
        assertNull(pkC);
        assertPowDispatchModeEnum(pow1Gkey, PowDispatchModeEnum.MANUAL);
        // Reset both for further test
        updatePowDispatchModeEnum(pow1Gkey, null);
        assertPowDispatchModeEnum(pow1Gkey, PointOfWork.POWDISPATCHMODEENUM_INITIAL);
        updatePowDispatchModeEnum(pow2Gkey, null);
        assertPowDispatchModeEnum(pow2Gkey, PointOfWork.POWDISPATCHMODEENUM_INITIAL);

        // Test with "no conflict/conflict" enum combination A4 and OPTIMIZE
        updatePowDispatchModeEnum(pow1Gkey, PowDispatchModeEnum.A4);
        assertPowDispatchModeEnum(pow1Gkey, PowDispatchModeEnum.A4);
        updatePowDispatchModeEnum(pow2Gkey, PowDispatchModeEnum.OPTIMIZE);
        assertPowDispatchModeEnum(pow2Gkey, PowDispatchModeEnum.OPTIMIZE);
        //Conflict with OPTIMIZE
        PropertyKey pk1 =  updatePowDispatchModeEnum(pow1Gkey, PowDispatchModeEnum.OPTIMIZETRUCKS);
        assertNotNull(pk1);
        assertEquals(ArgoPropertyKeys.CHE_POOL_HAS_CONFLICTING_POWS_WITH_OPTIMIZE, pk1);
        assertPowDispatchModeEnum(pow1Gkey, PowDispatchModeEnum.A4);
        //No Conflict with OPTIMIZE
        PropertyKey pkC1 =  updatePowDispatchModeEnum(pow1Gkey, PowDispatchModeEnum.STOP);
        assertNull(pkC1);
        assertPowDispatchModeEnum(pow1Gkey, PowDispatchModeEnum.STOP);
        // Reset both for further test
        updatePowDispatchModeEnum(pow1Gkey, null);
        assertPowDispatchModeEnum(pow1Gkey, PointOfWork.POWDISPATCHMODEENUM_INITIAL);
        updatePowDispatchModeEnum(pow2Gkey, null);
        assertPowDispatchModeEnum(pow2Gkey, PointOfWork.POWDISPATCHMODEENUM_INITIAL);

        // Test with "conflic/conflict" combination, both has TRUCKS-related mode
        updatePowDispatchModeEnum(pow1Gkey, PowDispatchModeEnum.A4);
        assertPowDispatchModeEnum(pow1Gkey, PowDispatchModeEnum.A4);
        updatePowDispatchModeEnum(pow2Gkey, PowDispatchModeEnum.RAILPREDECK);
        assertPowDispatchModeEnum(pow2Gkey, PowDispatchModeEnum.RAILPREDECK);
        updatePowDispatchModeEnum(pow2Gkey, PowDispatchModeEnum.OPTIMIZE);
        assertPowDispatchModeEnum(pow2Gkey, PowDispatchModeEnum.OPTIMIZE);
        updatePowDispatchModeEnum(pow2Gkey, PowDispatchModeEnum.OPTIMIZETRUCKS);
        assertPowDispatchModeEnum(pow2Gkey, PowDispatchModeEnum.OPTIMIZETRUCKS);
      }

    /**
     * Reloads the POW by gkey in a new session and compares its saved mode. The assertion runs
     * inside the session callback, and throwIfError is called on the result.
     */
    private void assertPowDispatchModeEnum(final Long inPowGkey, final PowDispatchModeEnum inPowDispatchModeEnum) {
        sessionForYard1111().invokeRunnable(() -> {
                PointOfWork pow = PointOfWork.hydrate(inPowGkey);
                assertEquals("PowDispatchModeEnum mismatch",  inPowDispatchModeEnum, pow.getPointofworkDispatchModeEnum());
        }).throwIfError();
    }

    /**
     * Uses a new collector for each call, so index 0 is always this call's message. It returns
     * that message's key only when the collector reports an error and null otherwise, so a message
     * that is not an error also yields null, and callers read null as "accepted".
     */
    private PropertyKey updatePowDispatchModeEnum(Long inPowGkey, PowDispatchModeEnum inPowDispatchModeEnum) {
        IArgoBizFacade abf = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");

        MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
        abf.updatePowDispatchModeEnum(getTestUserContextAtYrd1111(), msgCollector, inPowGkey, inPowDispatchModeEnum);
        if (msgCollector.hasError()) {
            assertTrue(msgCollector.getMessages().get(0) instanceof UserMessage);
            UserMessage message = msgCollector.getMessages().get(0);
            return message.getMessageKey();
        }
        return null;
    }

    /**
     * Covers assigning a CHE to a pool through updatePoolForChe, the rejection of null and unknown
     * keys, and a rejection caused by the CHE's kind.
     */
    public void testUpdatePoolForChe() {

        // The CHE is given kind RTG at setup, and this first assignment to the pool succeeds with
        // that kind.
        Long[] cheAndPoolGkeys = sessionForYard1111().throwIfError()
				.invokeCallable(() -> {
                        ChePool chePool = ChePool.createChePool(getYrd1111(), "1");
                        Che che = Che.findOrCreateChe(23L, getYrd1111());
                        che.updateCheKindEnum(CheKindEnum.RTG);
                        Long[] results = new Long[2];
                        results[0] = che.getCheGkey();
                        results[1] = chePool.getPoolGkey();
                        return results;
                }).getResult();

        IArgoBizFacade abf = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");

        MessageCollector msgCollectorNullCheGkey = MessageCollectorFactory.createMessageCollector();
        abf.updatePoolForChe(getTestUserContextAtYrd1111(), msgCollectorNullCheGkey, null, cheAndPoolGkeys[1]);
        assertEquals(ArgoPropertyKeys.CHE_ENTITY_NOT_LOADED, msgCollectorNullCheGkey.getMessages().get(0).getMessageKey());

        MessageCollector msgCollectorInvalidCheGkey = MessageCollectorFactory.createMessageCollector();
        abf.updatePoolForChe(getTestUserContextAtYrd1111(), msgCollectorInvalidCheGkey, -1L, cheAndPoolGkeys[1]);
        assertEquals(ArgoPropertyKeys.CHE_ENTITY_NOT_LOADED, msgCollectorInvalidCheGkey.getMessages().get(0).getMessageKey());

        MessageCollector msgCollectorInvalidPoolGkey = MessageCollectorFactory.createMessageCollector();
        // A valid CHE with pool gkey -1 gives CHE_POOL_ENTITY_NOT_LOADED.
        abf.updatePoolForChe(getTestUserContextAtYrd1111(), msgCollectorInvalidPoolGkey, cheAndPoolGkeys[0], -1L);
        assertEquals(ArgoPropertyKeys.CHE_POOL_ENTITY_NOT_LOADED, msgCollectorInvalidPoolGkey.getMessages().get(0).getMessageKey());

        MessageCollector msgCollectorSuccess = MessageCollectorFactory.createMessageCollector();
        abf.updatePoolForChe(getTestUserContextAtYrd1111(), msgCollectorSuccess, cheAndPoolGkeys[0], cheAndPoolGkeys[1]);
        assertFalse(msgCollectorSuccess.containsMessage());

        // Reloads the CHE to confirm its pool is the created one.
        sessionForYard1111().invokeRunnable(() -> {
        		Che che = (Che) HibernateApi.getInstance().get(Che.class, cheAndPoolGkeys[0]);
                assertEquals(cheAndPoolGkeys[1], che.getChePool().getPoolGkey());
        }).throwIfError();

        MessageCollector msgCollectorClear = MessageCollectorFactory.createMessageCollector();
        // Unlike updatePowForChe, a null target is rejected here with CHE_POOL_ENTITY_NOT_LOADED
        // instead of clearing the link.
        abf.updatePoolForChe(getTestUserContextAtYrd1111(), msgCollectorClear, cheAndPoolGkeys[0], null);
        assertEquals(ArgoPropertyKeys.CHE_POOL_ENTITY_NOT_LOADED, msgCollectorClear.getMessages().get(0).getMessageKey());

        // Changes the CHE kind to QC in its own session before the pool is assigned again.
        sessionForYard1111().invokeRunnable(() -> {
        		Che che = (Che) HibernateApi.getInstance().get(Che.class, cheAndPoolGkeys[0]);
                che.updateCheKindEnum(CheKindEnum.QC);
        }).throwIfError();

        MessageCollector msgCollectorBv = MessageCollectorFactory.createMessageCollector();
        // Assigning the same pool to the CHE, now of kind QC, produces at least one message. Only
        // the presence of a message is asserted, not its key.
        abf.updatePoolForChe(getTestUserContextAtYrd1111(), msgCollectorBv, cheAndPoolGkeys[0], cheAndPoolGkeys[1]);
        assertTrue(msgCollectorBv.containsMessage());
    }
}
