package com.talbero.argo.portal.integration;

import com.talbero.argo.business.atoms.IntegrationTypeEnum;
import com.talbero.argo.business.integration.IntegrationError;
import com.talbero.argo.business.integration.jms.JmsDeadLetterQueueHandler;
import com.talbero.framework.portal.context.PortalApplicationContext;

import org.apache.log4j.Logger;

/**
 * Wraps the error handler code of the JMS DLQ error handler implementation.
 *
 * This error handler skips the retry parts.
 */
public class JmsDLQErrorHandler extends AbstractIntegrationErrorHandler {

  /**
   * Retry is not performed by this handler.
   *
   * @param inOutError IntegrationError
   */
  @Override
  public void retryAction(IntegrationError inOutError) {

  }

  /**
   * Fills the error record from a DLQ exception and lets the configured decorator add to it.
   * Any other exception type is only logged.
   *
   * @param inOutError  - The incident error record to update.
   * @param inException - The exception to record.
   */
  @Override
  public void updateError(IntegrationError inOutError, Exception inException) {
    // Only DLQ exceptions fill the record. Other types are just logged, and the record keeps what
    // recordError already set.
    if (inException instanceof JmsDeadLetterQueueHandler.DLQException) {
      final JmsDeadLetterQueueHandler.DLQException exception = (JmsDeadLetterQueueHandler.DLQException) inException;
      inOutError.setIerrDescription(exception.getDescription());
      inOutError.setException(exception.getDlqFailureCause());
      // Header properties go to the exception log, kept apart from the failure cause.
      inOutError.setIerrExceptionLog(exception.getHeaderProperties());
      Object payload = exception.getPayload();
      // A null payload leaves the message body unset.
      if (payload != null) {
        inOutError.setIerrMessageBody(payload.toString());
      }
      // The decorator is looked up by bean name on every call. It runs last, so it can overwrite
      // any field set above.
      IJmsDlqIntegrationErrorDecorator decorator = (IJmsDlqIntegrationErrorDecorator) PortalApplicationContext.getBean("jmsDlqIntegrationErrorDecorator");
      decorator.decorateIntegrationError(inOutError, exception);

    } else {
      LOGGER.error("Programming error.  Unexpected exception type to handle " + inException);
    }
  }

  /**
   * @return the error type this object can handle.
   */
  @Override
  public IntegrationTypeEnum getHandledErrorType() {
    return IntegrationTypeEnum.JMS_DLQ;
  }

  /**
   * DLQ errors are not allowed for a retry by a job or user process.
   *
   * @return false.
   */
  @Override
  public boolean allowAutomatedRetries() {
    // Because this returns false, the composite handler never calls the empty retryAction for DLQ
    // errors.
    return false;
  }
    private static final Logger LOGGER = Logger.getLogger(JmsDLQErrorHandler.class);
}
