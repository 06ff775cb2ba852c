package com.talbero.framework.persistence;

import com.talbero.framework.util.BizFailure;

import org.apache.log4j.Logger;
import org.hibernate.Interceptor;
import org.jetbrains.annotations.NotNull;

/**
 * Interception depth limitation must be set to a reasonable value to ensure two criteria:
 *  * Interception events must be allowed if the total interception depth does not change the session behavior
 *  * Interception events MUST be restricted if the total interception depth changes the session behavior
 * 
 * In many cases, event interception will actually be used to start a new transaction. In this case, interception
 *  of the whole transaction does not have any impact on the session behavior; hence in this case nested interception
 *  is allowed.
 *
 * However, interception can also be used to modify the session behavior. This will be the case if interception
 *  will be performed per event. In this case it is much more important to ensure that only one level of interception
 *  is used
 *
 */
public final class InterceptionDepthLimiter implements InterceptionListener {
    /**
     * Package-private, so only classes in this package can create a limiter.
     */
    InterceptionDepthLimiter() {
    }

    /**
     * This method is called if Hibernate interception starts
     */
    @Override
    public void interceptionStarted() {
        addToInterceptionDepth(1);
    }

    /**
     * This method is called if Hibernate interception ends
     */
    @Override
    public void interceptionCompleted() {
        addToInterceptionDepth(-1);
    }

    /**
     * This method is consuming the current Hibernate session interceptor.
     *
     * @return true, if the interceptor has been consumed
     */
    @Override
    public boolean setCurrentSessionInterceptor(@NotNull Interceptor inInterceptor) {
        // The first interceptor set wins. Later calls leave it unchanged and return false, which
        // lets only the root interception set it.
        boolean notSetYet = _interceptor == null;

        if(notSetYet) {
            _interceptor = inInterceptor;
        }

        return notSetYet;
    }

    /**
     * Calculates the interceptor to be set for a transient session.
     *
     * Basically if the recursion level has not been reached, then _interceptor is returned (can be null)
     * else a new SqlPerformanceInterceptor is returned
     *
     * @return a SqlPerformanceInterceptor if recursion depth reached, _interceptor otherwise
     */
    @NotNull
    @Override
    public Interceptor getNextSessionInterceptor() {
        // With MAXIMUM_INTERCEPTION_DEPTH = 1: depth 0 returns the stored interceptor, and depth 1
        // or more returns a new SqlPerformanceInterceptor on each call.
        return isMaximumInterceptionDepthHit() ? new SqlPerformanceInterceptor() : _interceptor;
    }

    @Override
    public boolean isMaximumInterceptionDepthHit() {
        // The limit counts as hit once the depth equals the maximum, not only when it exceeds it.
        return _interceptionDepth >= MAXIMUM_INTERCEPTION_DEPTH;
    }

    @Override
    public int getInterceptionDepth() {
        return _interceptionDepth;
    }

    // ----------------------------------------------------------------------
    //    Private Methods
    // ----------------------------------------------------------------------

    private void addToInterceptionDepth(int inValue) {
        // These checks run only with JVM assertions enabled. Without them the depth can go
        // negative or past the ceiling unnoticed. The test suite matches on these messages.
        assert inValue == 1 || inValue == -1;
        assert _interceptionDepth + inValue >= 0 : NEGATIVE_INTERCEPTION_DEPTH_ERROR_MESSAGE;
        // The depth may reach MAXIMUM_INTERCEPTION_DEPTH + 1, which is 2, one level past the point
        // where the limit counts as hit.
        assert _interceptionDepth + inValue <= MAXIMUM_INTERCEPTION_DEPTH + 1 : MAX_DEPTH_ERROR_MESSAGE;

        _interceptionDepth += inValue;
    }

    /**
     * Logs an error with a stack trace if the current interception depth has reached
     * NO_LOGGING_INTERCEPTION_DEPTH. Negative values are ignored.
     *
     * @param inValue value to be used
     */
    private void logIfNeeded(int inValue) {
        // Logs only from depth NO_LOGGING_INTERCEPTION_DEPTH (3) upward.
        if (inValue < 0) {
            return;
        }

        // business exceptions are very expensive, therefore they should be avoided if log level is >= WARN in Production
        if (_interceptionDepth >= NO_LOGGING_INTERCEPTION_DEPTH) {

            String message = null;
            try {
                message = "Interception at level " + _interceptionDepth + " has changed persistence behavior. Stacktrace below must be reviewed!\n";

                if (isMaximumInterceptionDepthHit()) {
                    message += "Interception will be canceled in order to prevent endless recursion.\n";
                }

                // Thrown only to be caught below, so that the logged error carries a stack trace
                // of the caller.
                throw BizFailure.create(message);
            } catch (BizFailure inBizFailure) {
                LOGGER.error(message + "\n", inBizFailure);
            }
        }
    }

    // ----------------------------------------------------------------------
    //    Private members
    // ----------------------------------------------------------------------

    private int _interceptionDepth = 0;

    /**
     * The tests derive their loop counts from this value. Raising it moves both the switch to
     * SqlPerformanceInterceptor and the assertion ceiling.
     */
    static final int MAXIMUM_INTERCEPTION_DEPTH = 1;
    static final String MAX_DEPTH_ERROR_MESSAGE = "Maximum interception depth of " + MAXIMUM_INTERCEPTION_DEPTH + " exceeded." +
            "This situation indicates a programming error: Stack trace below needs to be reviewed.";
    static final String NEGATIVE_INTERCEPTION_DEPTH_ERROR_MESSAGE = "Negative interception depth detected.";

    /**
     * Stays null until setCurrentSessionInterceptor is first called.
     */
    private Interceptor _interceptor;

    private static final int NO_LOGGING_INTERCEPTION_DEPTH = MAXIMUM_INTERCEPTION_DEPTH + 2;
    private static final Logger LOGGER = Logger.getLogger(InterceptionDepthLimiter.class);

}
