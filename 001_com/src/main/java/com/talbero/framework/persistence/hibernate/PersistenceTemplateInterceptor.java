package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * A variation of the {@link PersistenceInterceptor} except this class uses
 * a {@link PersistenceTemplate} in order to manage database transactions
 */

public final class PersistenceTemplateInterceptor implements MethodInterceptor {

    public Object invoke(MethodInvocation inMethodInvocation) throws Throwable {

        // Under REQUIRED, an existing session is joined directly, with no new transaction and no
        // argument checks. Any other mode value, REQUIRES_NEW included, always goes through the
        // template.
        if (REQUIRED.equals(_propagationMode) &&
            HibernateApi.getInstance().getCurrentSession() != null) {
            return inMethodInvocation.proceed();
        }

        Object[] arguments = inMethodInvocation.getArguments();
        UserContext userContext = null;
        MessageCollector outCollector = null;
        // Intercepted methods must take a UserContext first and a MessageCollector second.
        if (!(arguments[0] instanceof UserContext)) {
            throw BizFailure.createProgrammingFailure("First argument of a method intercepted via PersistenceTemplateInterceptor must be UserContext");
        } else {
            userContext = (UserContext) arguments[0];
            if (!(arguments[1] instanceof MessageCollector)) {
                throw BizFailure.createProgrammingFailure("Second argument of a method intercepted via PersistenceTemplateInterceptor must be MessageCollector");
            } else {
                outCollector = (MessageCollector) arguments[1];
                PersistenceTemplate<Object> cb = new PersistenceTemplate<Object>(userContext);
                TemplatePersistenceCallback callback = new TemplatePersistenceCallback(inMethodInvocation);
                // The template reports into its own collector. Messages are copied into the
                // caller's collector only when there are any.
                MessageCollector messageCollector = cb.invoke(callback);
                if (messageCollector.containsMessage()) {
                    MessageCollectorUtils.appendMessages(outCollector, messageCollector);
                }
                // Stays null if the callback failed before proceed returned.
                return callback.getReturnObject();
            }
        }
    }

    static class TemplatePersistenceCallback extends CarinaPersistenceCallback {
        private Object _returnObject;
        private final MethodInvocation _invocation;

        TemplatePersistenceCallback(MethodInvocation inInvocation) {
            _invocation = inInvocation;
        }

        @Override
        protected void doInTransaction() {
            try {
                _returnObject = _invocation.proceed();
            } catch (BizFailure inFailure) {
                throw inFailure;
            } catch (Throwable inThrowable) {
                throw BizFailure.create("Persistence Template Interceptor failed\n" + CarinaUtils.getCompactStackTrace(inThrowable));
            }
        }

        public Object getReturnObject() {
            return _returnObject;
        }

    }


    /**
     * Sets the propagation mode of transactions. By default this value is set to REQUIRED. The following
     * values are valid:
     * <ul>
     * <li>REQUIRED: If a transaction is already in progress, participate in that transaction.
     * If no transaction is in progress, start a new one.</li>
     * <li>REQUIRES_NEW: Start a separate transaction from any transaction currently in progress.</li>
     * </ul>
     *
     * @param inPropagationMode one or REQUIRED or REQUIRES_NEW
     */

    public void setPropagationMode(String inPropagationMode) {
        _propagationMode = inPropagationMode;
    }

    /**
     * Any string is accepted here. Only an exact "REQUIRED" changes the behaviour of invoke.
     */
    String _propagationMode = REQUIRED;
    public static final String REQUIRED = "REQUIRED";
    public static final String REQUIRES_NEW = "REQUIRES_NEW";
}
