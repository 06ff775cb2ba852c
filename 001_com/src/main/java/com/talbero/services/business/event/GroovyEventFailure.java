/*
 * Exception that carries the event whose Groovy code failed and is tagged with the GROOVY_EVENT
 * integration type. create builds one with its event already attached. GroovyEventErrorHandler
 * reads that event through getEvent, so a failure headed there needs one set. When a cause exists,
 * getMessage returns the cause's full stack trace instead of the given message, and toString
 * prefixes that text with a fixed label.
 */
package com.talbero.services.business.event;

import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.atoms.IntegrationTypeEnum;
import com.talbero.argo.portal.integration.AbstractIntegrationFailure;
import com.talbero.framework.util.CarinaUtils;

public class GroovyEventFailure extends AbstractIntegrationFailure {
    public static GroovyEventFailure create(String inMessage, Throwable inCause, IEvent inEvent) {
        GroovyEventFailure exception = new GroovyEventFailure(inMessage, inCause);
        exception.setEvent(inEvent);
        return exception;
    }

    public GroovyEventFailure(String inMessage, Throwable inCause) {
        super(inMessage, inCause);
    }

    public void setEvent(IEvent inEvent) {
        _event = inEvent;
    }

    public IEvent getEvent() {
        return _event;
    }

    public String getMessage() {
        if (getCause() != null) {
            return CarinaUtils.getStackTrace(getCause());
        }
        return super.getMessage();
    }

    @Override
    public IntegrationTypeEnum getIntegrationType() {
        return IntegrationTypeEnum.GROOVY_EVENT;
    }

    @Override
    public String toString() {
        return "Groovy Exception: " + this.getMessage();
    }

    private IEvent _event;
}
