package com.talbero.argo.business.model;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.LockTypeEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.LogUtils;

import junit.framework.TestCase;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Lock tests run in the yard 1111 user context. The contention tests depend on wall-clock sleeps
 * of 1 s and 10 s, so timing changes affect their results.
 */
public class ArgoLockSaTestSuite extends BaseArgoTestCase {

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		LogUtils.setLogLevel(this.getClass(), Level.DEBUG);
		// Hibernate is kept at INFO so this class's DEBUG output is not buried.
		LogUtils.setLogLevel("org.hibernate", Level.INFO);

	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	private static final Logger LOGGER = Logger.getLogger(ArgoLockSaTestSuite.class.getName());
	private static String _bkg1 = "BKG-1";
	private static String _bkg2 = "BKG-2";

	public ArgoLockSaTestSuite(String inS) {
		super(inS);
	}

	public void testLockByEnum() {

		startHibernateAtYard1111();

		startTransaction();

		try {
			// Two different qualifiers under the same lock type in one transaction must both be
			// granted without waiting.
			ArgoLock lockBkg1 = ArgoLockProvider.setLock(LockTypeEnum.SELECT_BKG_DRAYOFF, _bkg1);
			assertNotNull("Lock for BKG-1 not returned ", lockBkg1);
			try {
				ArgoLock lockBkg2 = ArgoLockProvider.setLock(LockTypeEnum.SELECT_BKG_DRAYOFF, _bkg2);
				assertNotNull("Lock for BKG-2 not returned ", lockBkg2);
			} catch (BizViolation inBizViolation) {
				LOGGER.error(inBizViolation);
				failOnException("Lock BKG1 threw exception", inBizViolation);
			}

		} catch (BizViolation inBizViolation) {
			LOGGER.error(inBizViolation);
			failOnException("Lock BKG1 threw exception", inBizViolation);
		}

		endHibernate();
	}

	public void testLockById() {
		startHibernateAtYard1111();

		startTransaction();


		// This repeats testLockByEnum through the String id overload, which resolves the type by
		// id.
		String id = LockTypeEnum.SELECT_BKG_DRAYOFF.getId();
		try {
			ArgoLock lockBkg1 = ArgoLockProvider.setLock(id, _bkg1);
			assertNotNull("Lock for BKG-1 not returned ", lockBkg1);
			try {
				ArgoLock lockBkg2 = ArgoLockProvider.setLock(id, _bkg2);
				assertNotNull("Lock for BKG-2 not returned ", lockBkg2);
			} catch (BizViolation inBizViolation) {
				LOGGER.error(inBizViolation);
				failOnException("Lock BKG1 threw exception", inBizViolation);
			}

		} catch (BizViolation inBizViolation) {
			LOGGER.error(inBizViolation);
			failOnException("Lock BKG1 threw exception", inBizViolation);
		}
		endHibernate();
	}

	// -------------------------------------------------------------
	class LockOnAnotherThread implements Runnable {
		private LockTypeEnum _lockTypeEnum;
		private String _lockQualifier;
		private UserContext _userContext;
		
		private Logger _logger = Logger.getLogger(LockOnAnotherThread.class.getName());
		private volatile boolean _lockAcquired;
		LockOnAnotherThread(final LockTypeEnum inLockTypeEnum,
							final String inLockQualifier,
							final UserContext inUserContext){
			_lockTypeEnum = inLockTypeEnum;
			_lockQualifier = inLockQualifier;
			_userContext = inUserContext;
		}
		
		@Override
		public void run() {
			// Errors are rethrown on this worker thread, not the test thread. The main thread
			// learns the outcome only through getLockAcquired().
			new PersistenceTemplate(_userContext).invokeRunnable(this::runInTransaction).throwIfError();
		}

		// it is expected that each run() will open a transaction
		public void runInTransaction() {
			// Each instance is meant to run once; a second run after a successful lock fails here.
			TestCase.assertFalse(_lockAcquired);
			_logger.setLevel(Level.DEBUG);
			_logger.info("T2-A  Thread Start");
			try {
				_logger.info("T2-B  Attempting to lock");
				// This waits while another transaction holds the lock, and throws BizViolation if
				// the wait times out.
				ArgoLockProvider.setLock(LockTypeEnum.YARD_PLAN, _lockQualifier);
				_logger.info("T2-B  Lock obtained");
				_lockAcquired = true;
				// The 10 s sleep keeps the transaction open and the lock held. The main thread
				// must finish its checks inside this window, and an interrupt ends it early.
				Thread.sleep(10000);
				_logger.info("T2-C  Sleep ended");
			} catch (InterruptedException e) {
				_logger.info("T2-C  Interrupted");
			} catch (BizViolation bv) {
				TestCase.fail("Couldn't obtain lock to start lock contention test");
			}
			_logger.info("T2-D  Lock released and Thread ending");
		}
		
		public boolean getLockAcquired() {
			return _lockAcquired;
		}

	}		

	/*
	 * Test that another thread in a different session will cause a proper lock contention exception to be raised. 
	 */
	public void testLockContention()
		throws  Exception
	{
		String lockQualifier = "testLockContention";
		LOGGER.info("T1-A  Starting 2nd Thread");

		// Start up a second thread with a transaction which will obtain a lock and then sleep for 10 seconds 
		// while the main thread attempts to acquire the same lock.
		LockOnAnotherThread lockOnAnotherThread = 
				new LockOnAnotherThread(LockTypeEnum.YARD_PLAN, lockQualifier, getTestUserContextAtYrd1111());
		Thread thread = new Thread(lockOnAnotherThread);
		thread.start();
		LOGGER.info("T1-B  Main continued");

		// give thread a second to initialize, we really can't declare success 'til we know the other 
		// thread has a lock and it's "sleeping" 
		Thread.sleep(1000);
		// The 1 s head start is assumed to be enough for the worker to acquire the lock. If it is
		// not, this fails even though locking works.
		assertTrue("the other thread should have acquired the lock", lockOnAnotherThread.getLockAcquired());
		
		// A separate session makes this setLock contend with the worker's open transaction. It
		// must time out before the worker's 10 s sleep ends, or the lock would be granted.
		sessionForYard1111().invokeRunnable(() -> {
			
			boolean caughtTimeoutException = false;
			try {
				LOGGER.info("T1-C  Lock attempt");
				ArgoLock lock = ArgoLockProvider.setLock(LockTypeEnum.YARD_PLAN, lockQualifier);
				// Any return fails the test. A non-null lock fails the next assertion, and a null
				// one fails this one.
				assertNotNull("Expect lock contention but Lock returned ", lock);
				assertNull("Expect lock contention exception but null Lock returned ", lock);
				
			} catch (BizViolation ex) {
				// Successful, we expect to catch an exception for lock timeout because the other thread hasn't committed yet.
				caughtTimeoutException = ArgoPropertyKeys.LOCK_TIMEOUT.equals(ex.getMessageKey());
			}

			// This is also false when a BizViolation with a key other than LOCK_TIMEOUT is thrown.
			assertTrue("setLock() on main thread timed out", caughtTimeoutException);
			LOGGER.info("T1-C   Lock Contention correctly threw");

		}).throwIfError();

		// Over.  Clean up.
		LOGGER.info("T1-D  Test over Kill inner thread");
		// The interrupt ends the worker's sleep so its transaction can finish. The join waits at
		// most 1 s.
		thread.interrupt();

		thread.join(1000);
	}


	/*
	 * Test various combinations of setLock() and isLocked(). 
	 */
	public void testIsLocked()
		throws  Exception
	{
		String lockQualifier = "testIsLocked";
		
		// This lock is taken and committed in its own session. The next session expects it free,
		// so committing releases it.
		sessionForYard1111().invokeRunnable(() -> {
			// Obtain the lock in its own session.
			ArgoLockProvider.setLock(LockTypeEnum.YARD_PLAN, lockQualifier);

		}).throwIfError();

		sessionForYard1111().invokeRunnable(() -> {
			// Initially, the lock SHOULD be available because the other thread doesn't have it yet.
			boolean lockedByAnotherThread = ArgoLockProvider.isLocked(LockTypeEnum.YARD_PLAN, lockQualifier);
			assertFalse("Expect isLocked() == false", lockedByAnotherThread);
			LOGGER.info("isLocked() == false at the start of the test");
		}).throwIfError();
	
		LOGGER.info("T1-A  Starting 2nd Thread");

		// Start up a second thread with a transaction which will obtain a lock and then sleep for 10 seconds 
		// while the main thread attempts to acquire the same lock.
		LockOnAnotherThread lockOnAnotherThread = 
				new LockOnAnotherThread(LockTypeEnum.YARD_PLAN, lockQualifier, getTestUserContextAtYrd1111());
		Thread thread = new Thread(lockOnAnotherThread);
		thread.start();
		LOGGER.info("T1-B  Main continued");

		// give thread a second to initialize, we really can't declare success 'til we know the other 
		// thread has a lock and it's "sleeping" 
		Thread.sleep(1000);
		assertTrue("the other thread should have acquired the lock", lockOnAnotherThread.getLockAcquired());

		sessionForYard1111().invokeRunnable(() -> {
			
			LOGGER.info("T1-C  isLocked() attempt");
			boolean lockedByAnotherThread = ArgoLockProvider.isLocked(LockTypeEnum.YARD_PLAN, lockQualifier);

			// This must be true while the worker's transaction is still open and sleeping.
			assertTrue("Expect isLocked() == true", lockedByAnotherThread);
			LOGGER.info("isLocked() == true while thread T2 with setLock() is active");

			// Over.  Clean up.
			LOGGER.info("T1-D  Kill the other thread");
			// The worker is stopped from inside this session, so the next session runs only after
			// the join returns or 1 s passes.
			thread.interrupt();
			thread.join(1000);

		}).throwIfError();
		

		// At this point, the other thread has ended and committed, a new session should show the lock as now available
		sessionForYard1111().invokeRunnable(() -> {

			// After the worker's transaction has ended, a fresh session must see the lock as free.
			boolean lockedByAnotherThread = ArgoLockProvider.isLocked(LockTypeEnum.YARD_PLAN, lockQualifier);
			assertFalse("Expect isLocked() == false", lockedByAnotherThread);
			LOGGER.info("isLocked() == false after thread T2 with setLock() has finished");

			// Now try isLocked() a second time within the same session.
			lockedByAnotherThread = ArgoLockProvider.isLocked(LockTypeEnum.YARD_PLAN, lockQualifier);
			assertFalse("Expect isLocked() == false, still", lockedByAnotherThread);
			LOGGER.info("isLocked() == false after an earlier isLocked() acquired the lock");

			ArgoLock lock = ArgoLockProvider.setLock(LockTypeEnum.YARD_PLAN, lockQualifier);
			assertNotNull(lock);
			LOGGER.info("setLock() succeeded after an earlier isLocked() acquired the lock");

			// A lock held by this same session is not reported as locked.
			lockedByAnotherThread = ArgoLockProvider.isLocked(LockTypeEnum.YARD_PLAN, lockQualifier);
			assertFalse("Expect isLocked() == false, after explicit setLock() by this same session", lockedByAnotherThread);
			LOGGER.info("isLocked() == false after explicit setLock() by this same session");

		}).throwIfError();

	}

	
	/*
	 * Test various transition combinations of setLock() and isLocked(). 
	 */
	public void testTransitionIsLockedToSetLock()
		throws  Exception
	{
		String lockQualifier = "testTransitionIsLockedToSetLock";
		
		// Transactionally obtain and commit a lock for the given type and qualifier in the main session. 
		// This is to start setup a "locked" scenario.
		sessionForYard1111().invokeRunnable(() -> ArgoLockProvider.setLock(LockTypeEnum.YARD_PLAN, lockQualifier)).throwIfError();

		// Create the other thread, with a transaction which will attempt to obtain the
		// same lock as the parent thread obtained.
		// Note: we will start this thread further down. 
		LockOnAnotherThread lockOnAnotherThread = 
				new LockOnAnotherThread(LockTypeEnum.YARD_PLAN, lockQualifier, getTestUserContextAtYrd1111());
		// The thread is created but started only inside the next session, after isLocked() there
		// has taken the lock.
		Thread thread = new Thread(lockOnAnotherThread);

		// Test for isLocked() state on main thread, within a separate session from the created lock, just to simulate
		// two separate threads.
		sessionForYard1111().invokeRunnable(() -> {

			boolean lockedByAnotherThread = ArgoLockProvider.isLocked(LockTypeEnum.YARD_PLAN, lockQualifier);
			assertFalse("Expect isLocked() == false", lockedByAnotherThread);
			LOGGER.info("isLocked() == false after thread T2 with setLock() has finished");  

			LOGGER.info("T1-A  Starting 2nd Thread");
			// Starting the worker after isLocked() makes it wait on the lock this session now
			// holds.
			thread.start();
			LOGGER.info("T1-B  Main continued");

			Thread.sleep(1000);

			// Confirm that the other thread is not yet able to acquire the lock.
			assertFalse("the other thread should be waiting for the lock", lockOnAnotherThread.getLockAcquired());


			// Now try isLocked() a second time within the same session.
			lockedByAnotherThread = ArgoLockProvider.isLocked(LockTypeEnum.YARD_PLAN, lockQualifier);
			assertFalse("Expect isLocked() == false, still", lockedByAnotherThread);
			LOGGER.info("isLocked() == false after an earlier isLocked() acquired the lock");

			
			// After another second the worker must still be waiting, showing isLocked() keeps the
			// lock until the session ends.
			Thread.sleep(1000);
			// Wait another second.  The other thread should still be waiting for the lock
			assertFalse("the other thread should still be waiting for the lock", lockOnAnotherThread.getLockAcquired());


			// This here in the main thread should get the lock.
			ArgoLock lock = ArgoLockProvider.setLock(LockTypeEnum.YARD_PLAN, lockQualifier);
			assertNotNull(lock);
			LOGGER.info("setLock() succeeded after an earlier isLocked() acquired the lock");
			

			// setLock must not release the hold either, so the worker keeps waiting.
			Thread.sleep(1000);
			// setLock() didn't release the lock!  The other thread should still be waiting
			assertFalse("the other thread should still be waiting for the lock", lockOnAnotherThread.getLockAcquired());

			lockedByAnotherThread = ArgoLockProvider.isLocked(LockTypeEnum.YARD_PLAN, lockQualifier);
			assertFalse("Expect isLocked() == false, after explicit setLock() by this same session", lockedByAnotherThread);
			LOGGER.info("isLocked() == false after explicit setLock() by this same session");

		}).throwIfError();

		
		// Once this session has ended the worker should get the lock within 1 s. Its wait has then
		// lasted over 2 s, so a shorter lock wait makes the worker fail and this assertion fail.
		Thread.sleep(1000);		
		// At this point, the other thread should finally have succeeded in acquiring the lock. Verify.
		assertTrue("the other thread should have acquired the lock", lockOnAnotherThread.getLockAcquired());
		
		// Over.  Clean up.
		LOGGER.info("T1-D  Test over Kill inner thread");
		// The interrupt ends the worker's 10 s sleep so the test does not leave a lock-holding
		// thread behind.
		thread.interrupt();

		thread.join(1000);
		
	}

	
}
