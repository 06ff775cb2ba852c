/*
 * Supplies Mule with retry policies for the JMS connection. The constructor reads the retry count
 * and the delay between attempts from ESB configuration, using the system user context, and looks
 * up the "esbManager" bean. Each createRetryInstance call resets the shared counter, installs a
 * fresh notifier and returns an inner policy. That policy sleeps and decrements the counter on
 * each allowed retry. When the counter reaches zero it emails the configured address and reports
 * exhaustion. The notifier logs failures against the same counter and keeps a connected flag.
 */
package com.talbero.framework.esb.protocol.jms;

import com.talbero.framework.ESBConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.esb.client.ESBClientHelper;
import com.talbero.framework.esb.server.IESBManager;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;

import java.net.InetAddress;

import org.apache.log4j.Logger;
import org.mule.api.retry.RetryContext;
import org.mule.api.retry.RetryNotifier;
import org.mule.api.retry.RetryPolicy;
import org.mule.retry.PolicyStatus;
import org.mule.retry.policies.AbstractPolicyTemplate;

public class JmsConnectionRetryPolicy extends AbstractPolicyTemplate {
	private static final Logger LOGGER = Logger.getLogger(JmsConnectionRetryPolicy.class);
	/**
	 * Static, so each constructor call overwrites the limit that every instance uses.
	 */
	private static int _max_retry_limit = 0;
	private int _retryFrequency;
	/**
	 * Shared by the outer template, the inner policy and the notifier; createRetryInstance resets
	 * it.
	 */
	private int _count;
    private IESBManager _manager;

	JmsConnectionRetryPolicy() {
		UserContext systemUser = UserContextUtils.getSystemUserContext();
		_max_retry_limit = (int) ESBConfig.FAILOVER_RETRY_COUNT.getValue(systemUser);
		_retryFrequency = (int) ESBConfig.FAILOVER_RETRY_FREQUENCY_IN_MS.getValue(systemUser);
        _manager = (IESBManager) Roastery.getBean("esbManager");
	}

    @Override
	public RetryPolicy createRetryInstance() {
        // Example: a limit of 3 sets this to 2, so applyPolicy grants two sleeps with policyOk,
        // and the third call finds 0, sends the email and returns exhausted.
        _count = _max_retry_limit-1;
        setNotifier(new EsbRetryNotifier());
		return new EsbRetryPolicy();
	}

	public int getRemainingRetryCount() {
		return _count;
	}
    protected class EsbRetryPolicy implements RetryPolicy {

        @Override
        public PolicyStatus applyPolicy(Throwable inCause) {

            // A retry is granted only while attempts remain, the manager is not skipping retries,
            // and the cause is not the "already in lifecycle phase 'start'" error; otherwise it
            // falls through to exhaustion.
            if (_count > 0 && !_manager.isSkippingRetry() &&
                (inCause.getCause() == null || !"Already in lifecycle phase 'start', cannot fire the same phase twice".equals(inCause.getCause().getMessage()))) {
                _count--;
                try {
                    // Blocks the thread that asked for the retry; an interrupt is rethrown
                    // unchecked and no retry status is returned.
                    Thread.sleep(_retryFrequency);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }

                return PolicyStatus.policyOk();
            }

            // The email goes out only when retries were used up; exhausting early because of
            // skipping or the lifecycle error sends nothing.
            if (_count == 0) {
                String email = ESBConfig.EMAIL_ON_JMS_FAILURE.getSetting(UserContextUtils.getSystemUserContext());

                // An empty setting turns the alert off; the address is passed for both address
                // arguments of the helper.
                if (!email.isEmpty()) {
                    try {
                        String localhost = InetAddress.getLocalHost().toString();
                        ESBClientHelper.sendEmailAttachments(UserContextUtils.getSystemUserContext(), "jms://email.queue?connector=jmsInternalActiveMQ",
                                email, email, "Urgent: N4 JMS Connection is lost from " + localhost,
                                "Error from " + localhost + "\r\n" + inCause.getMessage(),
                                null);
                    } catch (Exception e) {
                        // A failed send is only logged, and the policy still returns exhausted.
                        LOGGER.error("Cannot send jms failure email.  ", e);
                    }

                }
            }

            return PolicyStatus.policyExhausted(inCause);
        }
    }


    public class EsbRetryNotifier implements RetryNotifier {

        boolean _isConnected = false;


        @Override
        public void onFailure(RetryContext context, Throwable inCause) {
            // A null cause or a null inner cause counts as a real failure.
            if (inCause == null ||
                inCause.getCause() == null ||
                inCause.getCause() != null && !"Already in lifecycle phase 'start', cannot fire the same phase twice".equals(inCause.getCause().getMessage())) {
                // The "already in lifecycle phase 'start'" failure is not logged and does not mark the connection as lost
                _isConnected = false;
                LOGGER.warn("# JMS connection remained retries: " + (_count + 1) + ": " + (inCause == null ? "null" : inCause.getMessage()));
            }
        }

        @Override
        public void onSuccess(RetryContext context) {
            // Set on any successful connect and cleared again by the next counted failure.
            _isConnected = true;
            LOGGER.warn("# Connection succeeded: " + context.getDescription());
        }

        public boolean isConnected() {
            return _isConnected;
        }

    }

}
