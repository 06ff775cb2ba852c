package com.talbero.framework.hibernate;

import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.security.business.user.BaseUser;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.hibernate.Hibernate;

/**
 * Tests that a Hibernate session get returns null for a non-existing key, and that it results in an exception once a proxy
 * for that key has already been loaded into the session.
 */
public class SessionGetThrowsExpectionForNonExistingKeySaTestSuite extends BaseTestCase {

  public static Test suite() {
    return new TestSuite(SessionGetThrowsExpectionForNonExistingKeySaTestSuite.class);
  }

  public SessionGetThrowsExpectionForNonExistingKeySaTestSuite(String inS) {
    super(inS);
  }

  /**
   * The test relies on no BaseUser row having this key.
   */
  private static final long NON_EXISTING_KEY = -1L;

  public void testSessionGetReturnsNullForNonExistingKey() {

    PersistenceTemplate<BaseUser> pt = new PersistenceTemplate<BaseUser>(getTestUser());
    pt.throwIfError().invoke(new CarinaPersistenceCallback<BaseUser>() {
      @Override
      protected void doInTransaction() {
        // get queries the database and returns null when no row matches.
        BaseUser userLoadedByGet = (BaseUser) getHibernateApi().get(BaseUser.class, NON_EXISTING_KEY);
        TestCase.assertNull(userLoadedByGet);
      }
    });

  }


  /**
   * Test uses load and get to test on behaviour of hibernate to throw an exception at the second access to a non existing identity.
   */
  public void testSessionGetThrowsExceptionForNonExistingKey() {

    PersistenceTemplate<BaseUser> pt = new PersistenceTemplate<BaseUser>(getTestUser());
    try {
      pt.throwIfError().invoke(new CarinaPersistenceCallback<BaseUser>() {
        @Override
        protected void doInTransaction() {
          // load returns a proxy without querying, and the next line confirms it is still
          // uninitialized.
          BaseUser userLoadedByLoad = getHibernateApi().load(BaseUser.class, NON_EXISTING_KEY);
          TestCase.assertFalse(Hibernate.isInitialized(userLoadedByLoad));
          // get finds the proxy already in the session, tries to initialize it and fails because
          // no row exists. throwIfError reports this as a MessageCollectorWrapperException.
          getHibernateApi().get(BaseUser.class, NON_EXISTING_KEY);
        }
      });
      // Reached only if the callback finished without an error.
      fail("ObjectNotFoundException expected, since proxy with same key is already in session cache, when get() is called.");
    }
    catch (MessageCollectorWrapperException inE) {
      final String message = inE.getMessage();
      // The check depends on this exact BizFailure message text.
      assertTrue(message.contains("com.talbero.framework.util.BizFailure: Requested operation failed. The object was not found."));
    }

  }


}
