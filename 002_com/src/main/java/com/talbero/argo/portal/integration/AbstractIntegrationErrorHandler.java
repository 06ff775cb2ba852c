package com.talbero.argo.portal.integration;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.IntegrationTypeEnum;
import com.talbero.argo.business.integration.IntegrationError;

/**
 * This Class is abstract and should not be instantiated by itself.
 * It is used to delegate the handling of an integration error by its subclass.
 * <p/>
 * A bean of the subclass needs to be declared in the spring context as follows:
 * <pre>
 *     &lt;bean id="subClass" class="com.mypkg.SubClass"&gt;&lt;/bean&gt;
 * </pre>
 */
public abstract class AbstractIntegrationErrorHandler {

    /**
     * Retry an action.  This can throw an exception which will be
     * handled by passing the exception to updateError();
     *
     * @param inError IntegrationError
     */
    public abstract void retryAction(IntegrationError inError);

    /**
     * It is strongly recommended that the implementer does not change the stored message body
     * or integration service unless the type of action is different.   Also do not attempt
     * to guess what the original submitter intended as a description.
     * <p/>
     * For a handler that needs to produce different actions for different types of exception,
     * a descendant class of IntegrationFailure can be used to maintain the original intent.
     * Then detect the type of that descendant class in the code.
     *
     * @param inOutError   - The incident error record to update.
     * @param inException  - The exception from retrying the action.
     */
    public abstract void updateError(IntegrationError inOutError, Exception inException);

    /**
     * @return the error type this object can handle.
     */
    public abstract IntegrationTypeEnum getHandledErrorType();

    /**
     * An intercept to decide whether an integration error is allowed for
     * a retry by a job or user process.
     *
     * @return true if the error can be retried.
     */
    public abstract boolean allowAutomatedRetries();

    /**
     * Puts a timestamped entry in front of the existing exception text, so the newest message
     * comes first and older entries stay below a dashed separator. The result reads "Recorded
     * <time>", the message, the dashes, then the earlier text. If there was no earlier text,
     * nothing follows the separator.
     */
    public void appendException(IntegrationError inOutError, String inMessage) {
        inOutError.setException("Recorded " + ArgoUtils.timeNow() + "\n" +
                inMessage + "\n" +
                "---------\n" +
                (inOutError.getIerrException() == null ? "" : inOutError.getIerrException()));
    }
}
