/*
 * Unit tests for DefaultSessionManager, built on EasyMock mocks of HibernateApi, Hibernate
 * sessions and transactions, with PowerMock mocking the static PersistenceUtils call that rollback
 * uses. Each test records expectations, replays the mocks, drives one manager method and then
 * verifies. A mock replayed with no expectations fails on any call, so verifying it proves the
 * method left it alone. Private state that setUpSession normally fills is injected with Whitebox,
 * and the nested branch of commit and tearDownSession is forced by overriding the package-private
 * isNestedSession.
 */
package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.message.MessageCollector;

import java.lang.reflect.Field;
import java.sql.Connection;

import junit.framework.TestSuite;

import org.easymock.EasyMock;
import org.hibernate.FlushMode;
import org.hibernate.Interceptor;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.classic.Session;
import org.powermock.api.easymock.PowerMock;
import org.powermock.core.classloader.annotations.PowerMockIgnore;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;
import org.powermock.reflect.Whitebox;
import org.springframework.orm.hibernate3.SessionHolder;

/**
 * PersistenceUtils is prepared so that its static handleRollback can be mocked in the rollback
 * test; the listed packages are kept out of PowerMock's class loader.
 */
@PowerMockIgnore({"javax.management.*", "com.yourkit.*", "org.apache.log4j.*"})
@PrepareForTest(PersistenceUtils.class)
public class DefaultSessionManagerSaTestSuite extends BaseTestCase {

  public DefaultSessionManagerSaTestSuite(final String inS) {
    super(inS);
  }

  public static TestSuite suite() throws Exception {

    // Wrapping the class in a PowerMockSuite runs these JUnit 3 tests under PowerMock's class
    // loader, which the static mocking needs.
    return new PowerMockSuite(
        DefaultSessionManagerSaTestSuite.class.getSimpleName(), new Class[] {DefaultSessionManagerSaTestSuite.class});
  }

  // ------------------ start constructor tests ----------------------

  public void testFullConstructor() throws Exception {

    HibernateApi hibernateApi = EasyMock.createMock(HibernateApi.class);
    Runnable sessionDiagnosticsWriter = EasyMock.createMock(Runnable.class);
    // The mocks are never replayed here, which works because the constructor only stores the two
    // references.
    DefaultSessionManager defaultSessionManager = new DefaultSessionManager(hibernateApi, sessionDiagnosticsWriter);

    // The check reads the private fields by reflection and compares them by identity, since the
    // class exposes no getters for them.
    assertFieldValueIsSame(defaultSessionManager, "_hibernateApi", hibernateApi);
    assertFieldValueIsSame(defaultSessionManager, "_sessionDiagnosticsWriter", sessionDiagnosticsWriter);
  }

  // ------------------ start setupSession tests ----------------------

  public void testSetUpSessionNestedSession() {

    // An existing current session drives setUpSession into the nested branch: it reuses this
    // session's connection, unbinds the current holder, opens a session on that connection and
    // binds a new holder for it.
    HibernateApi hibernateApi = EasyMock.createMock(HibernateApi.class);
    Session currentSession = EasyMock.createMock(Session.class);
    Connection connection = EasyMock.createMock(Connection.class);
    SessionHolder sessionHolder = EasyMock.createMock(SessionHolder.class);
    SessionFactory sessionFactory = EasyMock.createMock(SessionFactory.class);
    Interceptor interceptor = EasyMock.createMock(Interceptor.class);
    Session newSession = EasyMock.createMock(Session.class);
    Transaction transaction = EasyMock.createMock(Transaction.class);

    EasyMock.expect(currentSession.connection()).andReturn(connection).once();
    EasyMock.expect(hibernateApi.getCurrentSession()).andReturn(currentSession).once();
    EasyMock.expect(hibernateApi.unbindSessionHolder()).andReturn(sessionHolder).once();
    EasyMock.expect(hibernateApi.getSessionFactory()).andReturn(sessionFactory).once();
    EasyMock.expect(hibernateApi.getEntityInterceptor()).andReturn(interceptor).once();
    // The eq matchers tie the new session to the current session's connection and to the API's
    // entity interceptor.
    EasyMock.expect(sessionFactory.openSession(EasyMock.eq(connection), EasyMock.eq(interceptor))).andReturn(newSession).once();
    EasyMock.expect(newSession.beginTransaction()).andReturn(transaction).once();

    // The holder is created inside setUpSession, so the test can only match it as non-null.
    hibernateApi.bindSessionHolder(EasyMock.notNull(SessionHolder.class));
    EasyMock.expectLastCall().once();
    newSession.setFlushMode(FlushMode.COMMIT);
    EasyMock.expectLastCall().once();
    // The diagnostics writer is replayed with no expectations, so the test fails if setUpSession
    // runs it.
    Runnable sessionDiagnosticsWriter = EasyMock.createMock(Runnable.class);
    // connection, sessionHolder, interceptor and transaction carry no expectations; replaying them
    // turns any direct call on them into a failure.
    EasyMock.replay(hibernateApi, sessionDiagnosticsWriter, currentSession, connection, sessionHolder, sessionFactory, interceptor, newSession, transaction);

    DefaultSessionManager defaultSessionManager = new DefaultSessionManager(hibernateApi, sessionDiagnosticsWriter);

    defaultSessionManager.setUpSession();

    EasyMock.verify(hibernateApi, sessionDiagnosticsWriter, currentSession, connection, sessionHolder, sessionFactory, interceptor, newSession, transaction);
  }

  public void testSetUpSessionNoNestedSession() {

    // With no current session, setUpSession must call forceCreateNewSession and must not touch a
    // session factory or bind a holder; those calls are not recorded and would fail.
    HibernateApi hibernateApi = EasyMock.createMock(HibernateApi.class);
    Session newSession = EasyMock.createMock(Session.class);
    Transaction transaction = EasyMock.createMock(Transaction.class);

    EasyMock.expect(hibernateApi.forceCreateNewSession()).andReturn(newSession).once();
    EasyMock.expect(hibernateApi.getCurrentSession()).andReturn(null).once();
    EasyMock.expect(newSession.beginTransaction()).andReturn(transaction).once();

    // Flush mode COMMIT is required on the session in this branch as well.
    newSession.setFlushMode(FlushMode.COMMIT);
    EasyMock.expectLastCall().once();
    Runnable sessionDiagnosticsWriter = EasyMock.createMock(Runnable.class);
    EasyMock.replay(hibernateApi, sessionDiagnosticsWriter, newSession, transaction);

    DefaultSessionManager defaultSessionManager = new DefaultSessionManager(hibernateApi, sessionDiagnosticsWriter);

    defaultSessionManager.setUpSession();

    EasyMock.verify(hibernateApi, sessionDiagnosticsWriter, newSession, transaction);
  }

  // ------------------ start tearDownSession tests ----------------------

  public void testTearDownSessionNestedSession() {
    doTestTearDownSession(true);
  }

  public void testTearDownSessionNoNestedSession() {
    doTestTearDownSession(false);
  }

  // The subclass forces the branch, so _originalSessionHolder stays null throughout this test.
  private static void doTestTearDownSession(final boolean inNestedSession) {

    HibernateApi hibernateApi = EasyMock.createMock(HibernateApi.class);
    // closeSession(false) is expected in both branches.
    hibernateApi.closeSession(false);
    EasyMock.expectLastCall().once();

    if (inNestedSession) {
      // In the nested case tearDownSession rebinds the saved holder, which is null here, so
      // bindSessionHolder(null) is the call to expect.
      hibernateApi.bindSessionHolder(null);
      EasyMock.expectLastCall().once();
    }

    Runnable sessionDiagnosticsWriter = EasyMock.createMock(Runnable.class);
    EasyMock.replay(hibernateApi, sessionDiagnosticsWriter);

    // Overriding the package-private isNestedSession selects the branch without running
    // setUpSession first.
    DefaultSessionManager defaultSessionManager = new DefaultSessionManager(hibernateApi, sessionDiagnosticsWriter) {
      @Override
      boolean isNestedSession() {
        return inNestedSession;
      }
    };

    defaultSessionManager.tearDownSession();

    EasyMock.verify(hibernateApi, sessionDiagnosticsWriter);
  }

  // ------------------ start commit and isNestedSession tests ----------------------

  public void testCommitWithNestedSession() {
    doTestCommit(true);
  }

  public void testCommitWithoutNestedSession() {
    doTestCommit(false);
  }

  public void testIsNestedSessionTrue() {
    doTestIsNestedSession(true);
  }

  public void testIsNestedSessionFalse() {
    doTestIsNestedSession(false);
  }

  // isNestedSession must be true exactly when a saved original holder is present, and false when
  // the field is null.
  private static void doTestIsNestedSession(boolean inNestedSession) {
    HibernateApi hibernateApi = EasyMock.createMock(HibernateApi.class);
    SessionHolder originalSessionHolder = inNestedSession ? EasyMock.createMock(SessionHolder.class) : null;

    Runnable sessionDiagnosticsWriter = EasyMock.createMock(Runnable.class);
    EasyMock.replay(hibernateApi, sessionDiagnosticsWriter);

    DefaultSessionManager defaultSessionManager = new DefaultSessionManager(hibernateApi, sessionDiagnosticsWriter);
    // This sets the private field that setUpSession would fill from unbindSessionHolder; null
    // stands for a top-level session.
    Whitebox.setInternalState(defaultSessionManager, "_originalSessionHolder", originalSessionHolder);

    assertEquals(inNestedSession, defaultSessionManager.isNestedSession());
    EasyMock.verify(hibernateApi, sessionDiagnosticsWriter);
  }

  // ------------------ start rollback tests ----------------------

  public void testRollback() {
    doTestRollback();
  }

  private static void doTestRollback() {

    // handleRollback is static, so it is mocked through PowerMock and expected with the very
    // exception, transaction and collector that are passed in.
    PowerMock.mockStatic(PersistenceUtils.class);

    HibernateApi hibernateApi = EasyMock.createMock(HibernateApi.class);
    MessageCollector messageCollector = EasyMock.createMock(MessageCollector.class);
    Exception exception = new RuntimeException("This exception caused the rollback.");

    Transaction transaction = EasyMock.createMock(Transaction.class);
    PersistenceUtils.handleRollback(exception, transaction, messageCollector);
    PowerMock.expectLastCall().once();
    PowerMock.replay(PersistenceUtils.class);

    Runnable sessionDiagnosticsWriter = EasyMock.createMock(Runnable.class);
    EasyMock.replay(hibernateApi, sessionDiagnosticsWriter, messageCollector, transaction);

    DefaultSessionManager defaultSessionManager = new DefaultSessionManager(hibernateApi, sessionDiagnosticsWriter);
    // This injects the transaction that setUpSession would normally begin, so rollback can forward
    // it without a real session.
    Whitebox.setInternalState(defaultSessionManager, "_transaction", transaction);

    defaultSessionManager.rollback(exception, messageCollector);

    // transaction and messageCollector carry no expectations, so verify confirms that rollback
    // hands them on without calling them itself.
    EasyMock.verify(hibernateApi, sessionDiagnosticsWriter, messageCollector, transaction);
    PowerMock.verify(PersistenceUtils.class);
  }

  // Commit is expected on the injected transaction in both cases, while the diagnostics writer
  // must run only for a nested session; an unrecorded run fails the non-nested case.
  private static void doTestCommit(final boolean inNestedSession) {
    HibernateApi hibernateApi = EasyMock.createMock(HibernateApi.class);
    Runnable sessionDiagnosticsWriter = EasyMock.createMock(Runnable.class);
    Transaction transaction = EasyMock.createMock(Transaction.class);
    transaction.commit();
    EasyMock.expectLastCall().once();

    if (inNestedSession) {
      sessionDiagnosticsWriter.run();
      EasyMock.expectLastCall().once();
    }

    EasyMock.replay(hibernateApi, sessionDiagnosticsWriter, transaction);

    DefaultSessionManager defaultSessionManager = new DefaultSessionManager(hibernateApi, sessionDiagnosticsWriter) {
      @Override
      boolean isNestedSession() {
        return inNestedSession;
      }
    };

    // The transaction is set directly because only setUpSession assigns it.
    Whitebox.setInternalState(defaultSessionManager, "_transaction", transaction);

    defaultSessionManager.commit();

    EasyMock.verify(hibernateApi, sessionDiagnosticsWriter, transaction);
  }

  // setAccessible(true) is needed before Field.get can read a private member; the comparison is by
  // identity, not equality.
  private static void assertFieldValueIsSame(final DefaultSessionManager inSessionManager,
                                             String inFieldName,
                                             Object inFieldValue) throws IllegalAccessException {

    Field ptField = Whitebox.getField(DefaultSessionManager.class, inFieldName);
    ptField.setAccessible(true);
    assertSame(inFieldValue, ptField.get(inSessionManager));
  }
}
