package com.talbero.framework.esb.server.configuration;

import com.talbero.framework.util.LogUtils;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.mule.api.retry.RetryPolicy;
import org.mule.retry.PolicyStatus;
import org.mule.retry.policies.AbstractPolicyTemplate;

/**
 *
 * If a SI adapter fails to start when the broker is not ready, make sure retries till it is up.
 *
 */
public class ESBJmsForeverRetryPolicy extends AbstractPolicyTemplate {

    long _frequency = 5000;

    public ESBJmsForeverRetryPolicy() {

        //The retry frequency (in milliseconds) may be overridden by a system property.
        String frequency = System.getProperty("esb.service.retry.frequency");
        if (StringUtils.isNotEmpty(frequency)) {
            try {
                _frequency = Long.valueOf(frequency);
            } catch (Exception e) {
                //Just ignore
            }

        }
    }

    public RetryPolicy createRetryInstance() {
        return new RetryPolicy() {
            public PolicyStatus applyPolicy(Throwable inCause) {
                try {
                    LogUtils.forceLogAtDebug(LOGGER, "ESBJmsForeverRetryPolicy: connection retry.");
                    Thread.sleep(_frequency);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                return PolicyStatus.policyOk();
            }
        };
    }

    private static final Logger LOGGER = Logger.getLogger(ESBJmsForeverRetryPolicy.class);

}
