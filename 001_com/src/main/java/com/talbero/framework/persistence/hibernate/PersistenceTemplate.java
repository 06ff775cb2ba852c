package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.CheckedRunnable;
import com.talbero.framework.util.SevereErrorsInResponseException;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.diagnostic.event.IDiagnosticEvent;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.concurrent.Callable;
import java.util.function.Supplier;

/**
 * Runs a callback for a user in a Hibernate session and transaction of its own: the transaction
 * parameters (user, message collector) are bound to the thread, the session is set up, the callback
 * runs and the transaction commits, or rolls back when the callback throws or (by default) leaves
 * severe messages. Messages and exceptions end up in the message collector that invoke returns.
 * Inside a template made by {@link #withInnerTransactionsDisabled(UserContext)} a nested template
 * fails without opening a session, and the enclosing template reports the failure.
 */
public class PersistenceTemplate<T> {

  private final UserContext _userContext;
  private final Supplier<MessageCollector> _messageCollectorSupplier;
  private final ITransactionParmsManager _transactionParmsManager;
  private final ISessionManager _sessionManager;
  private final IDiagnosticEventManager _diagnosticEventManager;

  private boolean _rollbackOnSevereErrors = true;
  private boolean _throwIfError;
  private T _result;
  private boolean _hasResult;
  MessageCollector _messageCollector;

  public PersistenceTemplate(UserContext inUserContext) {
    this(inUserContext, new DefaultTransactionParmsManager());
  }

  PersistenceTemplate(UserContext inUserContext, ITransactionParmsManager inTransactionParmsManager) {
    this(inUserContext, new Supplier<MessageCollector>() {
      @Override
      public MessageCollector get() {
        return MessageCollectorFactory.createMessageCollector();
      }
    }, inTransactionParmsManager, new DefaultSessionManager(HibernateApi.getInstance(), new SessionDiagnosticsWriter()),
            new DefaultDiagnosticEventManager());
  }

  public PersistenceTemplate(UserContext inUserContext, Supplier<MessageCollector> inMessageCollectorSupplier,
                             ITransactionParmsManager inTransactionParmsManager, ISessionManager inSessionManager,
                             IDiagnosticEventManager inDiagnosticEventManager) {
    _userContext = inUserContext;
    _messageCollectorSupplier = inMessageCollectorSupplier;
    _transactionParmsManager = inTransactionParmsManager;
    _sessionManager = inSessionManager;
    _diagnosticEventManager = inDiagnosticEventManager;
  }

  /**
   * A template in whose callback nested templates do not open transactions of their own.
   */
  public static <T> PersistenceTemplate<T> withInnerTransactionsDisabled(UserContext inUserContext) {
    return new PersistenceTemplate<T>(inUserContext, new DefaultTransactionParmsManager(true));
  }

  /**
   * Runs the callback in a transaction.
   *
   * @return the messages of the run, including any exception the callback threw
   */
  public MessageCollector invoke(@NotNull CarinaPersistenceCallback<T> inCallback) {
    if (isInnerTransactionDisabled()) {
      throw BizFailure.createProgrammingFailure("The enclosing persistence template does not allow inner transactions: " + getDescription(inCallback));
    }
    MessageCollector messageCollector = _messageCollectorSupplier.get();
    _messageCollector = messageCollector;
    IDiagnosticEvent diagnosticEvent = _diagnosticEventManager.startDiagnosticEvent(getDescription(inCallback));
    try {
      setUp(messageCollector);
      try {
        inCallback.doInTransaction();
        forceRollbackIfNeeded(messageCollector);
        _sessionManager.commit();
      } catch (Throwable t) {
        _sessionManager.rollback(preprocessThrownError(t), messageCollector);
      }
    } finally {
      teardown(inCallback, messageCollector, diagnosticEvent);
    }
    if (_throwIfError) {
      throwIfErrorInCollector();
    }
    return messageCollector;
  }

  /**
   * Runs the callable in a transaction; its value becomes the result.
   */
  @SuppressWarnings("unchecked")
  public <R> PersistenceTemplate<R> invokeCallable(@NotNull final Callable<R> inCallable) {
    PersistenceTemplate<R> template = (PersistenceTemplate<R>) this;
    template.invoke(new CarinaPersistenceCallback<R>() {
      @Override
      protected void doInTransaction() {
        try {
          setResult(inCallable.call());
        } catch (RuntimeException e) {
          throw e;
        } catch (Exception e) {
          throw BizFailure.wrap(e);
        }
      }
    });
    return template;
  }

  /**
   * Runs the runnable in a transaction.
   */
  public PersistenceTemplate<T> invokeRunnable(@NotNull final CheckedRunnable inRunnable) {
    invoke(new CarinaPersistenceCallback<T>() {
      @Override
      protected void doInTransaction() {
        try {
          inRunnable.run();
        } catch (RuntimeException e) {
          throw e;
        } catch (Exception e) {
          throw BizFailure.wrap(e);
        }
      }
    });
    return this;
  }

  /**
   * From now on an invoke that ends with errors throws; throws at once if the last one did.
   */
  public PersistenceTemplate<T> throwIfError() {
    _throwIfError = true;
    throwIfErrorInCollector();
    return this;
  }

  public boolean hasError() {
    return _messageCollector != null && _messageCollector.hasError();
  }

  public MessageCollector getMessageCollector() {
    return _messageCollector;
  }

  public T getResult() {
    return _result;
  }

  public void setResult(T inResult) {
    _result = inResult;
    _hasResult = true;
  }

  public boolean hasResult() {
    return _hasResult;
  }

  public boolean isRollbackOnSevereErrors() {
    return _rollbackOnSevereErrors;
  }

  public void setRollbackOnSevereErrors(boolean inRollbackOnSevereErrors) {
    _rollbackOnSevereErrors = inRollbackOnSevereErrors;
  }

  void setUp(MessageCollector inMessageCollector) {
    _transactionParmsManager.setUpTransactionsParms(_userContext, inMessageCollector);
    _sessionManager.setUpSession();
  }

  /**
   * Takes the callback's result and releases session, transaction parameters and diagnostic event.
   */
  void teardown(@NotNull CarinaPersistenceCallback inCallback, @NotNull MessageCollector inMessageCollector,
                @Nullable IDiagnosticEvent inDiagnosticEvent) {
    try {
      if (inCallback.hasResult()) {
        setResult((T) inCallback.getResult());
      }
    } catch (RuntimeException e) {
      inMessageCollector.registerExceptions(e);
    } finally {
      try {
        _sessionManager.tearDownSession();
      } finally {
        try {
          _transactionParmsManager.tearDownTransactionParms();
        } finally {
          _diagnosticEventManager.closeDiagnosticEvent(inDiagnosticEvent);
        }
      }
    }
  }

  /**
   * Fails the transaction when it is to be rolled back on severe messages and there are any.
   */
  void forceRollbackIfNeeded(MessageCollector inMessageCollector) {
    if (_rollbackOnSevereErrors && inMessageCollector.containsMessageLevel(MessageLevel.SEVERE)) {
      throw new SevereErrorsInResponseException();
    }
  }

  /**
   * Gives the error that is reported (and rolls the transaction back) for what the callback threw;
   * subclasses translate errors here, this base reports it as it is.
   */
  protected Throwable preprocessThrownError(@NotNull Throwable inT) {
    return inT;
  }

  private static boolean isInnerTransactionDisabled() {
    if (!TransactionParms.isBound()) {
      return false;
    }
    Object disabled = TransactionParms.getBoundParms().getApplicationParm(DefaultTransactionParmsManager.DISABLE_INNER_TRANSACTION);
    return Boolean.TRUE.equals(disabled);
  }

  private void throwIfErrorInCollector() {
    if (_messageCollector != null && _messageCollector.hasError()) {
      throw new MessageCollectorWrapperException(_messageCollector);
    }
  }

  private static String getDescription(CarinaPersistenceCallback inCallback) {
    return "PersistenceTemplate: " + inCallback.getClass().getName();
  }

  private static final Logger LOGGER = Logger.getLogger(PersistenceTemplate.class);
}
