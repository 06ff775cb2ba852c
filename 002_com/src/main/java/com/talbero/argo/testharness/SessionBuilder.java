package com.talbero.argo.testharness;

import com.google.common.base.Preconditions;
import com.google.common.base.Throwables;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.hibernate.PersistenceTemplatePropagationRequired;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.CheckedRunnable;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;

/**
 * Contextual information needed to open a secondary {@link PersistenceTemplate}.
 *
 * You should use {@link SessionBuilder} {@link TestHarness#session()} within your test case, because this makes it easy
 * to define a transaction-scoped closure which is wrapped with a {@link PersistenceTemplate}: {@code
 * session().openAndRun(CheckedRunnable)}. It also may come in handy if your test case needs to use a different pair of
 * credentials for some transaction than was used in the "main" transaction.
 *
 */
@SuppressWarnings("unused")
public class SessionBuilder {


    /**
     * Scope at which the user context should be established, default is scope at the yard.
     */
    ScopeEnum _scope = ScopeEnum.YARD;

    /**
     * For testing purposes, we expect to throw if transaction is marked as failed. by default we will do this, but it
     * can be disabled with {@link #throwIfError(boolean)}.
     */
    boolean _throwIfError = true;

    /**
     * Join the current transaction if it exists
     */
    boolean _joinOrCreate = false;

    /**
     * Coordinates of an N4 operator for the transaction whose lifetime is managed with this object.
     */
    String _operator;

    /**
     * Coordinates of an N4 complex for the transaction whose lifetime is managed with this object.
     */
    String _complex;

    /**
     * Coordinates of an N4 facility for the transaction whose lifetime is managed with this object.
     */
    String _facility;

    /**
     * Coordinates of an N4 yard for the transaction whose lifetime is managed with this object.
     */
    String _yard;

    /**
     * Create a new {@link SessionBuilder} which builds {@link PersistenceTemplate} objects which will open sessions at
     * the yard N4 scope level by default.
     *
     * @param inOperator non-null operator ID
     * @param inComplex  non-null complex ID
     * @param inFacility non-null facility ID
     * @param inYard     non-null yard ID
     */
    public SessionBuilder(String inOperator, String inComplex, String inFacility, String inYard) {
        // All four coordinates are required even for global or operator scope, where
        // findUserContext() does not use them.
        _operator = Preconditions.checkNotNull(inOperator);
        _complex = Preconditions.checkNotNull(inComplex);
        _facility = Preconditions.checkNotNull(inFacility);
        _yard = Preconditions.checkNotNull(inYard);
    }

    /**
     * Applies the desired scope level to the {@link PersistenceTemplate} to be opened.
     *
     * @param inScope non-null scope
     * @return this builder for convenience
     */
    public SessionBuilder atScope(ScopeEnum inScope) {
        _scope = Preconditions.checkNotNull(inScope);
        return this;
    }

    /**
     * Executes in "yard" N4 scope
     *
     * @return this builder for convenience
     */
    public SessionBuilder atYardScope() {
        _scope = ScopeEnum.YARD;
        return this;
    }

    /**
     * Executes in "facility" N4 scope
     *
     * @return this builder for convenience
     */
    public SessionBuilder atFacilityScope() {
        _scope = ScopeEnum.FACILITY;
        return this;
    }

    /**
     * Executes in "complex" N4 scope
     *
     * @return this builder for convenience
     */
    public SessionBuilder atComplexScope() {
        _scope = ScopeEnum.COMPLEX;
        return this;
    }

    /**
     * Executes in "operator" N4 scope
     *
     * @return this builder for convenience
     */
    public SessionBuilder atOperatorScope() {
        _scope = ScopeEnum.OPERATOR;
        return this;
    }

    /**
     * Executes in "global" N4 scope
     *
     * @return this builder for convenience
     */
    public SessionBuilder atGlobalScope() {
        _scope = ScopeEnum.GLOBAL;
        return this;
    }

    /**
     * Instruct the session to throw if an exception rolls back the session.
     *
     * @param inThrowIfError if true, throw if exception occurs - default is true
     * @return this builder for convenience
     */
    public SessionBuilder throwIfError(boolean inThrowIfError) {
        _throwIfError = inThrowIfError;
        return this;
    }

    /**
     * Join the current transaction if one exists, otherwise create a new one.
     *
     * @return this builder for convenience
     */
    public SessionBuilder joinOrCreate() {
        _joinOrCreate = true;
        return this;
    }

    /**
     * Executes the given non-null {@code inRunnable} within an N4 transaction.
     *
     *
     * @param inRunnable a closure or method reference to be invoked in the context of an N4 transaction.
     * @see #openAndGet(Callable)
     * @see com.talbero.argo.business.atoms.ScopeEnum for a description of the scope
     */
    public void openAndRun(CheckedRunnable inRunnable) {
        // A builder with throwIfError(false) is refused here and in openAndGet(); only open()
        // accepts it.
        Preconditions.checkState(_throwIfError, "throwIfError must be true or exceptions will be swallowed");
        open()
                .invokeRunnable(inRunnable);
    }

    /**
     * Works like {@link #openAndRun(CheckedRunnable)} but returns the result of executing <tt>inCallable</tt> within an
     * N4 transaction context.
     *
     *
     * @param inCallable a potentially-capturing closure or method-reference to be invoked in the context of an N4
     *                   transaction
     * @param <T>        the return type constraint for {@link Callable#call()}
     * @return the result of invoking <tt>inCallable</tt> in an N4 transaction
     * @throws IllegalArgumentException if the return result of <tt>inCallable</tt> is a persistent entity which can
     *                                  only be used within the same transaction which produced it
     */
    @SuppressWarnings("unchecked")
    public <T> T openAndGet(final Callable<T> inCallable) {
        Preconditions.checkState(_throwIfError, "throwIfError must be true or exceptions will be swallowed");
        final T result = open()
                .invokeCallable(inCallable)
                .getResult();
        // The result is checked only after invokeCallable() has returned, so an entity is rejected
        // rather than handed out of the transaction that loaded it.
        if (PersistenceUtils.isHibernateObject(result)) {
            throw new IllegalArgumentException("do not return Hibernate entities from inside a transaction: " + result);
        }
        return result;
    }

    /**
     * Prepare a new persistence template with desired settings and execution scope.
     */
    @SuppressWarnings("unchecked")
    public <T> PersistenceTemplate<T> open() {
        final UserContext userContext = findUserContext();
        // joinOrCreate() selects the propagation-required template; otherwise a plain
        // JUnitTemplate is built.
        final PersistenceTemplate<T> result = _joinOrCreate ?
                new JUnitTemplatePropagation<T>(userContext) :
                new JUnitTemplate<>(userContext);
        // Sets up the template to throw instead of leaving failures only in its message collector.
        if (_throwIfError) {
            result.throwIfError();
        }
        return result;
    }

    /**
     * Looks up the cached system user for the configured scope.
     */
    private UserContext findUserContext() {
        // Each narrower scope needs every coordinate above it. Global needs none, yard needs all
        // four.
        if (ScopeEnum.GLOBAL.equals(_scope)) {
            return UserContextTestCache.INSTANCE.getSystemUserGlobal();
        } else if (ScopeEnum.OPERATOR.equals(_scope)) {
            return UserContextTestCache.INSTANCE.getSystemUserForOperator(_operator);
        } else if (ScopeEnum.COMPLEX.equals(_scope)) {
            return UserContextTestCache.INSTANCE.getSystemUserForComplex(_operator, _complex);
        } else if (ScopeEnum.FACILITY.equals(_scope)) {
            return UserContextTestCache.INSTANCE.getSystemUserForFacility(_operator, _complex, _facility);
        } else if (ScopeEnum.YARD.equals(_scope)) {
            return UserContextTestCache.INSTANCE.getSystemUserForYard(_operator, _complex, _facility, _yard);
        } else {
            // Reached for any ScopeEnum value other than these five.
            throw new AssertionError("unrecognized scope: " + _scope);
        }
    }

    /**
     * Both template subclasses share this override so that a test assertion failing inside a
     * transaction surfaces as the AssertionError itself.
     */
    static class JUnitTemplate<T> extends PersistenceTemplate<T> {

        JUnitTemplate(@NotNull UserContext inUserContext) {
            super(inUserContext);
        }

        @Override
        public PersistenceTemplate<T> throwIfError() {
            final MessageCollector mc = getMessageCollector();
            if (null != mc) {
                final List<UserMessage> messages = mc.getMessages();
                // J-unit prefers error messages represented as java.lang.Throwable over a "error already logged" message
                if (1 == messages.size()) {
                    throwIfAssertionError(messages.get(0));
                }
            }
            return super.throwIfError();
        }
    }

    static class JUnitTemplatePropagation<T> extends PersistenceTemplatePropagationRequired<T> {

        JUnitTemplatePropagation(@NotNull UserContext inUserContext) {
            super(inUserContext);
        }

        /**
         * Same as JUnitTemplate.throwIfError(), for the joining template.
         */
        @Override
        public PersistenceTemplate<T> throwIfError() {
            final MessageCollector mc = getMessageCollector();
            if (null != mc) {
                final List<UserMessage> messages = mc.getMessages();
                // J-unit prefers error messages represented as java.lang.Throwable over a "error already logged" message
                if (1 == messages.size()) {
                    throwIfAssertionError(messages.get(0));
                }
            }
            return super.throwIfError();
        }
    }

    /**
     * When we are able to identify a root cause Throwable from the abstraction of an N4 message, we ignore its
     * "user message" semantics and throw it as an error if possible.
     */
    static void throwIfAssertionError(final UserMessage inMessage) {
        // Only messages that are also Throwables qualify. Only an AssertionError root cause is
        // thrown; any other falls through to the caller's super.throwIfError().
        if (inMessage instanceof Throwable) {
            final Throwable rootCause = Throwables.getRootCause((Throwable) inMessage);
            Throwables.throwIfInstanceOf(rootCause, AssertionError.class);
        }
    }

    @Override
    public String toString() {
        return "SessionBuilder{" +
                "_scope=" + _scope +
                ", _operator='" + _operator + '\'' +
                ", _complex='" + _complex + '\'' +
                ", _facility='" + _facility + '\'' +
                ", _yard='" + _yard + '\'' +
                '}';
    }
}
