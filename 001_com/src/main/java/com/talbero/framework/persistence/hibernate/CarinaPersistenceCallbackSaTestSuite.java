/*
 * Tests the constructors and the result accessors of CarinaPersistenceCallback through a minimal
 * concrete subclass, run as a PowerMock suite. Each test first installs a HibernateApi mock
 * through MockTestUtils. The assertions show two expectations: the no-argument constructor must
 * pick up that exact mock, while the result-taking constructor must keep the given result and
 * leave the API null.
 */
package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.MockTestUtils;

import junit.framework.TestSuite;

import org.powermock.core.classloader.annotations.PowerMockIgnore;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;

/**
 * HibernateApi is prepared for PowerMock so that the helper call in each test can mock it while
 * the callback is being constructed.
 */
@PrepareForTest({HibernateApi.class})
@PowerMockIgnore({"javax.management.*", "com.yourkit.*", "org.apache.log4j.*"})
public class CarinaPersistenceCallbackSaTestSuite extends BaseTestCase {

  public CarinaPersistenceCallbackSaTestSuite(final String inS) {
    super(inS);
  }

  public static TestSuite suite() throws Exception {

    // Wrapping the class in a PowerMockSuite runs these JUnit 3 tests under PowerMock's class
    // loader, which the prepared class needs.
    return new PowerMockSuite(
        CarinaPersistenceCallbackSaTestSuite.class.getSimpleName(), new Class[] {CarinaPersistenceCallbackSaTestSuite.class});
  }

  public void testDefaultConstructor() {
    final HibernateApi hibernateApi = MockTestUtils.useHibernateApiMock(inMock -> {
    });

    TestCarinaPersistenceCallback persistenceCallback = new TestCarinaPersistenceCallback();
    // This is an identity check, so the callback must hold the very mock instance, not an equal
    // copy.
    assertSame(hibernateApi, persistenceCallback.getHibernateApi());
  }

  public void testConstructorWithResult() {
    MockTestUtils.useHibernateApiMock(inMock -> {
    });

    Object result = new Object();
    TestCarinaPersistenceCallback persistenceCallback = new TestCarinaPersistenceCallback(result);
    assertSame(result, persistenceCallback.getResult());
    // The mock is still installed at this point, so a null API shows that this constructor does
    // not look one up.
    assertNull(persistenceCallback.getHibernateApi());
  }

  public void testSetGetResult() throws Exception {
    MockTestUtils.useHibernateApiMock(inMock -> {
    });

    TestCarinaPersistenceCallback persistenceCallback = new TestCarinaPersistenceCallback();
    // A callback built with no arguments is expected to start with a null result.
    assertNull(persistenceCallback.getResult());

    Object result = new Object();
    persistenceCallback.setResult(result);
    assertSame(result, persistenceCallback.getResult());
  }

  /**
   * Implementation of CarinaPersistenceCallback with default doInTransaction() implementation to allow instantiation
   * of test objects.
   */
  private static final class TestCarinaPersistenceCallback extends CarinaPersistenceCallback {
    TestCarinaPersistenceCallback() {
    }

    TestCarinaPersistenceCallback(final Object inResult) {
      super(inResult);
    }

    /**
     * The empty body is enough because these tests never run a transaction; they only need a
     * concrete class to instantiate.
     */
    protected void doInTransaction() {
    }
  }
}
