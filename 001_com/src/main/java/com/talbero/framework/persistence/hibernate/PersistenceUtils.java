package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.customization.IReloadableSessionFactory;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.SevereErrorsInResponseException;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import org.apache.log4j.Logger;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.exception.ConstraintViolationException;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.proxy.HibernateProxy;
import org.jetbrains.annotations.Nullable;
import org.springframework.orm.hibernate3.LocalSessionFactoryBean;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * Access to the Hibernate session factory and its mapping configuration, and the rollback handling
 * shared by the transaction templates.
 */
public final class PersistenceUtils {

  public static final String SESSION_FACTORY_BEAN = "hibernateSessionFactory";
  public static final String NON_DATABASE_REQUEST = "NON_DATABASE_REQUEST";

  /**
   * Identifies this run of the JVM: the time it loaded this class.
   */
  private static final Long JVM_EXECUTION_SEQUENCE = Long.valueOf(System.currentTimeMillis());
  private static final AtomicLong SESSION_FACTORY_RELOAD_SEQUENCE = new AtomicLong();

  private PersistenceUtils() {
  }

  public static SessionFactory getSessionFactory() {
    SessionFactory sessionFactory = HibernateApi.getInstance().getSessionFactory();
    if (sessionFactory == null) {
      sessionFactory = (SessionFactory) PortalApplicationContext.getBean(SESSION_FACTORY_BEAN);
    }
    return sessionFactory;
  }

  /**
   * The factory bean that builds the session factory.
   */
  public static LocalSessionFactoryBean getLocalSessionFactoryBean() {
    return (LocalSessionFactoryBean) PortalApplicationContext.getBean("&" + SESSION_FACTORY_BEAN);
  }

  public static Configuration getMappingConfiguration() {
    return getLocalSessionFactoryBean().getConfiguration();
  }

  /**
   * The mapping of the entity with the given (class) name, or null.
   */
  @Nullable
  public static PersistentClass getPersistentClass(String inEntityName) {
    return getMappingConfiguration().getClassMapping(inEntityName);
  }

  /**
   * The session factory bean when it can be reloaded, else null.
   */
  @Nullable
  public static IReloadableSessionFactory getReloadableSessionFactory() {
    Object factoryBean = getLocalSessionFactoryBean();
    return factoryBean instanceof IReloadableSessionFactory ? (IReloadableSessionFactory) factoryBean : null;
  }

  public static Long getJvmExecutionSequence() {
    return JVM_EXECUTION_SEQUENCE;
  }

  /**
   * How many times the session factory was reloaded in this JVM.
   */
  public static Long getSessionFactoryReloadSequenceForJvm() {
    return Long.valueOf(SESSION_FACTORY_RELOAD_SEQUENCE.get());
  }

  /**
   * Counts a reload of the session factory.
   */
  public static void incrementSessionFactoryReloadSequence() {
    SESSION_FACTORY_RELOAD_SEQUENCE.incrementAndGet();
  }

  public static boolean isHibernateObject(Object inObject) {
    if (inObject == null) {
      return false;
    }
    if (inObject instanceof HibernateProxy) {
      return true;
    }
    SessionFactory sessionFactory = getSessionFactory();
    return sessionFactory != null && sessionFactory.getClassMetadata(inObject.getClass()) != null;
  }

  public static boolean isSecondLevelCacheEnabled() {
    SessionFactory sessionFactory = getSessionFactory();
    return sessionFactory instanceof SessionFactoryImplementor
            && ((SessionFactoryImplementor) sessionFactory).getSettings().isSecondLevelCacheEnabled();
  }

  /**
   * True when a trivial query runs for the user.
   */
  public static boolean isDatabaseAlive(UserContext inUserContext) {
    PersistenceTemplate<Object> template = new PersistenceTemplate<Object>(inUserContext);
    MessageCollector collector = template.invoke(new CarinaPersistenceCallback<Object>() {
      @Override
      protected void doInTransaction() {
        try {
          if (!HibernateApi.getInstance().getCurrentSession().connection().isValid(5)) {
            throw new IllegalStateException("database connection is not valid");
          }
        } catch (java.sql.SQLException e) {
          throw new IllegalStateException("database connection check failed", e);
        }
      }
    });
    return !collector.hasError();
  }

  /**
   * Binds transaction parameters for the user to the calling thread.
   *
   * @param inNonDatabaseRequest true when the request is served without a database session
   */
  public static TransactionParms createAndBindTransactionParmeters(UserContext inUserContext, boolean inNonDatabaseRequest) {
    TransactionParms parms = new TransactionParms();
    parms.setUserContext(inUserContext);
    parms.setMessageCollector(MessageCollectorFactory.createMessageCollector());
    parms.putApplicationParm(NON_DATABASE_REQUEST, Boolean.valueOf(inNonDatabaseRequest));
    parms.bind();
    return parms;
  }

  /**
   * Rolls the transaction back and reports the cause in the collector (the severe messages that
   * caused a {@link SevereErrorsInResponseException} are there already). An error that is no
   * business message is reported with its stack trace, which shows where it was thrown and who
   * ran the transaction.
   */
  public static void handleRollback(Throwable inThrowable, @Nullable Transaction inTransaction, MessageCollector inCollector) {
    rollback(inThrowable, inTransaction);
    if (!(inThrowable instanceof SevereErrorsInResponseException) && inCollector != null) {
      Throwable reported = toUniqueViolation(inThrowable);
      if (reported instanceof UserMessage || reported instanceof MessageCollectorWrapperException || reported instanceof InvocationTargetException
              || reported.getCause() instanceof UserMessage) {
        inCollector.registerExceptions(reported);
      } else {
        inCollector.appendMessage(BizFailure.create(AllOtherFrameworkPropertyKeys.FAILURE__NAVIS, inThrowable, CarinaUtils.getStackTrace(inThrowable)));
      }
    }
  }

  /**
   * A row that a unique key refuses (another row holds the same key: SQL state 23505, or MySQL's and
   * MariaDB's duplicate entry 1062) is reported as UNIQUE_CONSTRAINT_VIOLATION; any other error as it is.
   */
  public static Throwable toUniqueViolation(Throwable inThrowable) {
    return toViolation(inThrowable, AllOtherFrameworkPropertyKeys.UNIQUE_CONSTRAINT_VIOLATION, PersistenceUtils::isDuplicateKey);
  }

  /**
   * A delete that a database constraint refuses is reported as CONSTRAINT_VIOLATION_AT_DELETION, a row
   * that a key refuses (another row holds the same key) as CRUD__DUPLICATE_NATURAL_KEY; any other error
   * as it is.
   */
  public static Throwable toCrudViolation(Throwable inThrowable) {
    Throwable violation = toDeletionViolation(inThrowable);
    return violation != inThrowable ? violation
            : toViolation(inThrowable, FrameworkPropertyKeys.CRUD__DUPLICATE_NATURAL_KEY, PersistenceUtils::isDuplicateKey);
  }

  private static boolean isDuplicateKey(ConstraintViolationException inConstraintViolation) {
    SQLException sqlException = inConstraintViolation.getSQLException();
    return sqlException != null && (sqlException.getErrorCode() == 1062 || "23505".equals(sqlException.getSQLState()));
  }

  public static void handleRollback(Throwable inThrowable, @Nullable Transaction inTransaction, BizResponse inResponse) {
    rollback(inThrowable, inTransaction);
    if (!(inThrowable instanceof SevereErrorsInResponseException) && inResponse != null) {
      inResponse.registerExceptions(inThrowable);
    }
  }

  /**
   * A delete that a database constraint refuses (another row still refers to the deleted one) is reported as
   * CONSTRAINT_VIOLATION_AT_DELETION; any other error as it is.
   */
  public static Throwable toDeletionViolation(Throwable inThrowable) {
    return toViolation(inThrowable, AllOtherFrameworkPropertyKeys.CONSTRAINT_VIOLATION_AT_DELETION, inConstraintViolation -> {
      String sql = inConstraintViolation.getSQL();
      // the statement may begin with its SQL comments (/* ... */) while those are on
      return sql != null && sql.replaceAll("(?s)^(\\s*/\\*.*?\\*/)*", "").trim().toLowerCase().startsWith("delete");
    });
  }

  /**
   * The violation of the key for the first constraint violation in the causes of the throwable that
   * the test accepts; the throwable itself when there is none.
   */
  private static Throwable toViolation(Throwable inThrowable, PropertyKey inKey, Predicate<ConstraintViolationException> inTest) {
    for (Throwable t = inThrowable; t != null; t = t.getCause()) {
      if (t instanceof ConstraintViolationException && inTest.test((ConstraintViolationException) t)) {
        return BizViolation.create(inKey, t, null, null);
      }
    }
    return inThrowable;
  }

  private static void rollback(Throwable inThrowable, @Nullable Transaction inTransaction) {
    if (!(inThrowable instanceof SevereErrorsInResponseException)) {
      LOGGER.error("rolling back transaction because of: " + inThrowable, inThrowable);
    }
    try {
      if (inTransaction != null && inTransaction.isActive()) {
        inTransaction.rollback();
      }
    } catch (RuntimeException e) {
      LOGGER.error("rollback failed: " + e, e);
    }
  }

  private static final Logger LOGGER = Logger.getLogger(PersistenceUtils.class);
}
