package com.talbero.argo.portal.integration;

import com.talbero.argo.business.integration.IntegrationError;
import com.talbero.argo.business.integration.jms.JmsDeadLetterQueueHandler;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Default decorator. It adds nothing to the error record and returns the system context for every
 * payload. Subclasses can override just one of the two.
 */
public class BaseJmsDlqIntegrationErrorDecorator implements  IJmsDlqIntegrationErrorDecorator {
  /**
   * Decorate the integration error.
   * Implement to add additional information to the exception log.
   *
   * @param inOutError the error to be decorated.
   * @param inDlqException DLQException application is trying to throw to signal JMS Message Processing error.
   */
  @Override
  public void decorateIntegrationError(@NotNull IntegrationError inOutError, @NotNull  JmsDeadLetterQueueHandler.DLQException inDlqException) {
  }

  /**
   * Returns UserContext for the given payload.
   * @param inPayload payload failed processing.
   * @return user context to use.
   */
  @Override
  public
  @Nullable
  UserContext getUserContext(@NotNull Object inPayload) {
    // The system context is returned whatever the payload is, although the contract allows null.
    return UserContextUtils.getSystemUserContext();
  }
}
