package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.message.MessageCollector;

import java.sql.Connection;

import org.hibernate.FlushMode;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.classic.Session;
import org.jetbrains.annotations.NotNull;
import org.springframework.orm.hibernate3.SessionHolder;

/**
 * Our default implementation of the logic required to set up, commit (or rollback), and tear down a Hibernate session.
 */
public class DefaultSessionManager implements ISessionManager {

  /**
   * Constructor
   *
   * @param inSessionDiagnosticsWriter - a runnable that will write diagnostics from PersistenceTemplates
   * about the session.  This is passed in to avoid having this class depend directly on DiagnosticUtils
   */
  public DefaultSessionManager(@NotNull HibernateApi          inHibernateApi,
                               @NotNull Runnable              inSessionDiagnosticsWriter) {

    _hibernateApi = inHibernateApi;
    _sessionDiagnosticsWriter = inSessionDiagnosticsWriter;
  }

  @Override
  public void setUpSession() {
    // A non-null current session means this manager runs nested inside another one.
    final Session hibernateSession = _hibernateApi.getCurrentSession();
    Session s;
    if (hibernateSession != null) {
      // A nested session reuses the connection of the current session; the current holder is restored on tear down.
      final Connection con = hibernateSession.connection();
      // The outer holder must be unbound before the new one is bound. It is kept so
      // tearDownSession can rebind it, and being non-null is what marks the session as nested.
      _originalSessionHolder = _hibernateApi.unbindSessionHolder();
      SessionFactory sessionFactory = _hibernateApi.getSessionFactory();
      // The entity interceptor is passed explicitly, so the nested session intercepts the same way
      // as sessions created by HibernateApi.
      s = sessionFactory.openSession(con, _hibernateApi.getEntityInterceptor());
      SessionHolder holder = new SessionHolder(s);
      _hibernateApi.bindSessionHolder(holder);
    }
    else {
      s = _hibernateApi.forceCreateNewSession();
    }

    // With COMMIT flush mode, changes reach the database only when the transaction commits.
    s.setFlushMode(FlushMode.COMMIT);
    // _transaction is set only here, so commit and rollback require setUpSession to have run
    // first.
    _transaction = s.beginTransaction();
  }

  public void commit() {
    // Diagnostics are written only for nested sessions, and before the commit.
    if (isNestedSession()) {
      _sessionDiagnosticsWriter.run();
    }

    _transaction.commit();
  }

  @Override
  public void rollback(Throwable inException,
                       MessageCollector inCollector) {
    PersistenceUtils.handleRollback(inException, _transaction, inCollector);
  }

  public void tearDownSession() {
    // This closes the session bound in setUpSession before the outer holder is restored.
    _hibernateApi.closeSession(false);
    boolean nestedSession = isNestedSession();

    if (nestedSession) {
      _hibernateApi.bindSessionHolder(_originalSessionHolder);
    }
  }

  boolean isNestedSession() {
    return (_originalSessionHolder != null);
  }
  
  @NotNull
  private final HibernateApi _hibernateApi;
  @NotNull
  private final Runnable _sessionDiagnosticsWriter;

  /**
   * Null means the session is not nested. It is set in setUpSession and never cleared.
   */
  private SessionHolder _originalSessionHolder;
  /**
   * This stays null until setUpSession has run.
   */
  private Transaction _transaction;
}
