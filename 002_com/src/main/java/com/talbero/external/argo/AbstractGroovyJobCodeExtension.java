/*
 * A base for Groovy job extensions. The framework's executeInternal passes the parameter map to
 * execute, which subclasses override and which does nothing by default. getMessageTranslator
 * builds a translator for the current thread user's locale through the messageTranslatorProvider
 * bean. recordEvent records an event through servicesManager and downgrades a BizViolation to a
 * warning.
 */
package com.talbero.external.argo;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.api.IEventType;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.BizViolation;

import java.util.Locale;
import java.util.Map;

public class AbstractGroovyJobCodeExtension extends com.talbero.external.framework.AbstractGeneralN4CodeExtension implements EGroovyJobCodeExtension {

     /**
      * This is final, so every call goes through execute; any job outcome is discarded and callers
      * always get null.
      */
     public final Object executeInternal(Map<String, Object> inParams) {
        this.execute(inParams);
        return null;
    }

    @Override
    public void execute(Map<String, Object> inParams) {
        // DO Nothing in default.
    }

    /**
     * Gets the message translator for the current user's locale.
     */
    protected MessageTranslator getMessageTranslator() {
        // The locale comes from the user context bound to the current thread, not from any job
        // parameter.
        Locale locale = ContextHelper.getThreadUserContext().getUserLocale();
        // The provider bean is looked up again on every call; nothing is cached on the instance.
        IMessageTranslatorProvider translatorProvider = (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
        MessageTranslator mt = translatorProvider.getMessageTranslator(locale);
        return mt;
    }

    /**
     * Inserts an event/comment into N4 system
     */
    public IEvent recordEvent(Serviceable inEntity
            , IEventType inEventType
            , FieldChanges inUpdatedFields
            , String inEventNote) {
        ServicesManager srvcMgr = (ServicesManager) Roastery.getBean("servicesManager");

        // This remains null when recordEvent throws, and that null is what the caller receives.
        IEvent evnt = null;

        try {
            evnt = srvcMgr.recordEvent(
                    inEventType
                    , inEventNote
                    , null
                    , null
                    , inEntity
                    , inUpdatedFields
            );
        } catch (BizViolation e) {
            // A BizViolation is reported through registerWarning rather than rethrown, so the job
            // keeps running.
            this.registerWarning(e.getLocalizedMessage());
        }

        return evnt;
    }

}
