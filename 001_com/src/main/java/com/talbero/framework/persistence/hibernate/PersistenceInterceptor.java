/*
 * AOP interceptor that runs each intercepted call in its own Hibernate session and transaction,
 * with newly bound TransactionParms carrying the user context from the first argument and a
 * message collector. If parms or a session are already bound, the call is refused with a
 * BizFailure rather than joined. Failures, including SEVERE messages left in the collector after
 * the call, go through PersistenceUtils.handleRollback, and methods declared to return
 * MessageCollector get the collector back instead. The finally block releases only what this call
 * took over, records cleanup errors in the collector, and closes the diagnostic event opened at
 * the start.
 */
package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.SevereErrorsInResponseException;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.event.FrameworkDiagnosticEventTypes;
import com.talbero.framework.util.diagnostic.event.IDiagnosticEvent;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import org.aopalliance.intercept.MethodInvocation;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.FlushMode;
import org.hibernate.Interceptor;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.classic.Session;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.BeansException;
import org.springframework.orm.hibernate3.HibernateInterceptor;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * Implementation of the the MethodInterceptor to intercept methods at AOP.
 */

public final class PersistenceInterceptor extends HibernateInterceptor {

    private static final Logger LOGGER = Logger.getLogger(PersistenceInterceptor.class);

    /**
     * Takes the second argument when it is a MessageCollector; otherwise a new collector is
     * created, so errors still have somewhere to go. The array itself must not be null.
     */
    private MessageCollector getMessageCollector(Object[] inArguments) {
        MessageCollector messageCollector = null;
        if (inArguments.length >= 2 && inArguments[1] instanceof MessageCollector) {
            messageCollector = (MessageCollector) inArguments[1];
        } else {
            messageCollector = MessageCollectorFactory.createMessageCollector();
        }
        return messageCollector;
    }

    /**
     * Will record an event if the environment is in place.
     */
    protected IDiagnosticEvent recordHiearchicalDiagnosticIfEnabled(MethodInvocation inMethodInvocation) {
        // Returns null when diagnostics are off; any error while labelling the event with class
        // and method name is only logged, so the intercepted call still runs.
        IDiagnosticEvent event = DiagnosticUtils.recordHiearchicalDiagnosticIfEnabled(FrameworkDiagnosticEventTypes.PERSISTENCE_INTERCEPTOR.name());
        if (event != null) {
            try {
                event.setDescription(inMethodInvocation.getThis().getClass().getName() + "." + inMethodInvocation.getMethod().getName());
                event.appendStackTrace("PersistenceInterceptor");
            } catch (Throwable t) {
                LOGGER.error("Trouble getting method name " + t);
            }
        }
        return event;
    }

    /**
     * Intercepts the method invocation using AOP.
     *
     * @param inMethodInvocation MethodInvocation passed from aop
     * @return Return method invoke.
     * @throws Throwable
     */

    public Object invoke(MethodInvocation inMethodInvocation) throws Throwable {
        Object returnObject = null;
        // toString is passed through to the target, but its result is discarded and null is
        // returned.
        if (StringUtils.equals("toString", inMethodInvocation.getMethod().getName())) {
            inMethodInvocation.proceed();
            LOGGER.error("toString called");
            return null;
        }
        MessageCollector messageCollector = null;
        boolean existingSession = false;
        boolean nestedCall = false;
        HibernateApi hibernateApi = HibernateApi.getInstance();
        Transaction transaction = null;
        Session session = null;
        // Recorded before the try, so the finally block knows whether an event has to be closed.
        IDiagnosticEvent diagnosticEvent = recordHiearchicalDiagnosticIfEnabled(inMethodInvocation);
        try {
            Object[] arguments = inMethodInvocation.getArguments();
            messageCollector = getMessageCollector(arguments);
            if (TransactionParms.isBound()) {
                LOGGER.error("Previous session was already bound: " + TransactionParms.getBoundParms());
                // The bound parms and session belong to the outer call and stay in place.
                nestedCall = true;
                existingSession = true;
                // Thrown inside the try, so it is handled like any other failure: rollback with a
                // null transaction, and the collector is returned if the method returns
                // MessageCollector.
                throw BizFailure.create(FrameworkPropertyKeys.FRAMEWORK__SESSION_ALREADY_BOUND, null);
            }
            TransactionParms transactionParms = new TransactionParms();
            transactionParms.setMessageCollector(messageCollector);
            // Bound before the argument checks, so the unbind in the finally block has something
            // to remove even when those checks fail.
            transactionParms.bind();
            if (arguments == null || arguments.length == 0) {
                throw BizFailure.createProgrammingFailure("Incorrect arguments of a method intercepted via for " + inMethodInvocation.getMethod());
            } else if (!(arguments[0] instanceof UserContext)) {
                throw BizFailure.createProgrammingFailure("First argument of a method intercepted via PersistenceInterceptor must be UserContext");
            } else {
                transactionParms.setUserContext((UserContext) arguments[0]);
                session = (Session) SessionFactoryUtils.getSession(getSessionFactory(), getEntityInterceptor(hibernateApi), getJdbcExceptionTranslator());
                // The session factory is the resource key; if a session is already registered for
                // it, existingSession stops the finally block from closing a session this call did
                // not set up.
                if (TransactionSynchronizationManager.hasResource(getSessionFactory())) {
                    existingSession = true;
                    throw BizFailure.create(FrameworkPropertyKeys.FRAMEWORK__SESSION_ALREADY_BOUND, null);
                } else {
                    LOGGER.debug("Using new Session for Hibernate interceptor");
                    // COMMIT flush mode holds back flushing of pending changes until the commit
                    // below.
                    session.setFlushMode(FlushMode.COMMIT);
                    TransactionSynchronizationManager.bindResource(getSessionFactory(), new SessionHolder(session));
                    transaction = session.beginTransaction();
                }

                returnObject = inMethodInvocation.proceed();

                // A call can fail without throwing by leaving SEVERE messages, and throwing here
                // sends it to rollback. Example: proceed returns a value and the collector holds a
                // SEVERE message; the transaction is rolled back, and unless the method returns
                // MessageCollector, that value is still returned.
                if (messageCollector.containsMessageLevel(MessageLevel.SEVERE)) {
                    throw new SevereErrorsInResponseException();
                }

                transaction.commit();
            }
        } catch (Throwable t) {
            // Null only when the failure came before getMessageCollector returned.
            if (messageCollector == null) {
                messageCollector = MessageCollectorFactory.createMessageCollector();
            }
            PersistenceUtils.handleRollback(t, transaction, messageCollector);
            // Only for methods declared to return MessageCollector does the collector replace the
            // return value; other methods return null or whatever proceed had already produced.
            if (inMethodInvocation.getMethod().getReturnType() == MessageCollector.class) {
                returnObject = messageCollector;
            }

        } finally {
            try {
                // nestedCall keeps the outer caller's parms bound; otherwise they are unbound
                // here, and an unbind failure is caught below.
                if (!nestedCall) {
                    TransactionParms.unbind();
                }
                if (!existingSession) {
                    hibernateApi.closeSession(false);
                }
            } catch (Exception e) {
                if (messageCollector == null) {
                    messageCollector = MessageCollectorFactory.createMessageCollector();
                }

                messageCollector.registerExceptions(e);
            }

            if (diagnosticEvent != null) {
                DiagnosticUtils.closeLastEventIfNeeded();
            }
        }

        return returnObject;
    }


    /**
     * May return null; the value is passed to SessionFactoryUtils when the session is obtained.
     */
    @Nullable
    public Interceptor getEntityInterceptor(HibernateApi inHibernateApi) throws IllegalStateException, BeansException {
        return inHibernateApi.getEntityInterceptor();
    }
    /**
     * Called several times per invocation, and every call must return the same factory, because it
     * is the key for the bound session resource.
     */
    public SessionFactory getSessionFactory() {
        return PersistenceUtils.getSessionFactory();
    }

    @Override
    public String toString() {
        return "PersistenceInterceptor@" + hashCode();
    }
}
