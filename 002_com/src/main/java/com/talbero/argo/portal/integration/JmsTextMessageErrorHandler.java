/*
 * Text-message counterpart of the byte handler, registered under JMS_OUTBOUND_TEXT. It fills the
 * error record from a JmsIntegrationFailure and retries by resending the stored body through
 * GroovyApi.sendXml to the stored integration service.
 */
package com.talbero.argo.portal.integration;

import com.talbero.argo.business.api.GroovyApi;
import com.talbero.argo.business.atoms.IntegrationTypeEnum;
import com.talbero.argo.business.integration.IntegrationError;
import com.talbero.argo.business.integration.jms.JmsIntegrationFailure;

public class JmsTextMessageErrorHandler extends AbstractIntegrationErrorHandler {


    @Override
    public void retryAction(IntegrationError inError) {
        _groovyApi.sendXml(inError.getIerrIntegrationService(), inError.getIerrMessageBody(), null);
    }

    /**
     * This handler is enabled for retries by jobs and by users.
     *
     * @return true if retries are allowed automatically.
     */
    @Override
    public boolean allowAutomatedRetries() {
        return true;
    }

    @Override
    public void updateError(IntegrationError inOutError, Exception inException) {
        // The cast throws ClassCastException for any exception that is not a
        // JmsIntegrationFailure. The body and service saved here are exactly what retryAction
        // resends.
        final JmsIntegrationFailure jmsFailure = (JmsIntegrationFailure) inException;
        inOutError.setIerrIntegrationType(jmsFailure.getIntegrationType());
        inOutError.setIerrMessageBody(jmsFailure.getJmsMessageBody());
        inOutError.setException(jmsFailure.getMessage());
        inOutError.setIerrDescription("Low-level JMS exception.  External JMS provider may be inaccessible.");
        inOutError.setIerrIntegrationService(jmsFailure.getIntegrationSerivce());
    }


    @Override
    public IntegrationTypeEnum getHandledErrorType() {
        return IntegrationTypeEnum.JMS_OUTBOUND_TEXT;
    }

  /**
   * Each handler instance creates its own GroovyApi for sending.
   */
  private GroovyApi _groovyApi = new GroovyApi();
}
