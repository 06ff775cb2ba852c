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

/**
 * Base for code extensions that run a job body. executeInternal hands the whole parameter map to
 * execute, which subclasses override and which does nothing by default, and it always returns
 * null.
 */
public class AbstractGroovyJobCodeExtension extends com.talbero.external.framework.AbstractGeneralN4CodeExtension implements EGroovyJobCodeExtension {

    /**
     * Final, so callers of executeInternal always reach execute, and any result from the job is
     * discarded.
     */
    public final Object executeInternal(Map<String, Object> inParams) {
        execute(inParams);
        return null;
    }

    public void execute(Map<String, Object> inParams) {

    }

    protected MessageTranslator getMessageTranslator() {
        // Reads the locale from the thread's user context, so it works only while one is set.
        Locale locale = ContextHelper.getThreadUserContext().getUserLocale();
        IMessageTranslatorProvider translatorProvider = (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
        MessageTranslator mt = translatorProvider.getMessageTranslator(locale);
        return mt;
    }

    /**
     * A failure raised as a BizViolation becomes a warning via registerWarning, and the method
     * then returns null instead of throwing.
     */
    public IEvent recordEvent(final Serviceable inEntity, final IEventType inEventType, final FieldChanges inUpdatedFields, final String inEventNote) {
        ServicesManager srvcMgr = (ServicesManager) Roastery.getBean("servicesManager");
        IEvent evnt = null;
        try {
            evnt = srvcMgr.recordEvent(inEventType, inEventNote, null, null, inEntity, inUpdatedFields);
        } catch (BizViolation bv) {
            registerWarning(bv.getLocalizedMessage());
        }
        return evnt;
    }

}
