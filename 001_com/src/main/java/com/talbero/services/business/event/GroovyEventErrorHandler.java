/*
 * Fills in an integration error record from a failure raised while a Groovy event ran, and marks
 * such errors as not retryable. updateError reloads the failed event through Hibernate by its
 * gkey. From that persisted event it takes the business key, event gkey, event type id, translated
 * entity name and a readable description. As a separate step, it copies the integration type,
 * message body and message from a JMS failure when one is the direct cause. The remaining methods
 * tie this handler to the GROOVY_EVENT type and refuse any retry.
 */
package com.talbero.services.business.event;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.atoms.IntegrationTypeEnum;
import com.talbero.argo.business.integration.IntegrationError;
import com.talbero.argo.business.integration.jms.JmsIntegrationFailure;
import com.talbero.argo.portal.integration.AbstractIntegrationErrorHandler;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.framework.util.internationalization.TranslationUtils;

import java.io.Serializable;

public class GroovyEventErrorHandler extends AbstractIntegrationErrorHandler {
    @Override
    public void updateError(IntegrationError inOutError, Exception inException) {
        if (inException instanceof GroovyEventFailure) {
            GroovyEventFailure groovyException = (GroovyEventFailure) inException;
            // The event is loaded by gkey so the fields below come from a persistent instance, not
            // from the object the failure carries; the cast to Long two lines down requires that
            // gkey to be a Long.
            IEvent event = (IEvent) HibernateApi.getInstance().load(Event.class, groovyException.getEvent().getEventGKey());
            inOutError.setIerrBusinessKey(event.getEventAppliedToNaturalKey());
            inOutError.setIerrEventGkey((Long) event.getEventGKey());
            inOutError.setIerrEventId(event.getEventTypeId());

            // The entity name is translated with the translation context of the current thread's
            // user.
            ITranslationContext context = TranslationUtils.getTranslationContext(ContextHelper.getThreadUserContext());
            String entityName = context.getMessageTranslator().getMessage(event.getEventTypeAppliesTo().getDescriptionPropertyKey());
            inOutError.setIerrEntityName(entityName);
            // Produces text of the form "TYPEID(type description) failed for
            // EntityName=NATURALKEY".
            String desc = event.getEventTypeId() + "(" + event.getEventTypeDescription() + ") failed for " + entityName + "=" +
                    event.getEventAppliedToNaturalKey();
            inOutError.setIerrDescription(desc);
        }

        // This check is separate from the first branch, so a JMS cause is recorded whether or not
        // the exception is a GroovyEventFailure; only the direct cause is inspected, not deeper
        // ones.
        if (inException.getCause() instanceof JmsIntegrationFailure) {
            JmsIntegrationFailure jmsFailure = (JmsIntegrationFailure) inException.getCause();
            inOutError.setIerrIntegrationType(jmsFailure.getIntegrationType());
            inOutError.setIerrMessageBody(jmsFailure.getJmsMessageBody());
            inOutError.setException(jmsFailure.getMessage());
        }
    }

    @Override
    public IntegrationTypeEnum getHandledErrorType() {
        return IntegrationTypeEnum.GROOVY_EVENT;
    }

    @Override
    public boolean allowAutomatedRetries() {
        return false;
    }

    @Override
    public void retryAction(IntegrationError inError) {
        // Always throws, matching allowAutomatedRetries returning false; a failed Groovy event has
        // to be reconciled by hand.
        throw BizFailure.create("Groovy events cannot be automatically retried. You must manually reconcile this event. ");
    }
}
