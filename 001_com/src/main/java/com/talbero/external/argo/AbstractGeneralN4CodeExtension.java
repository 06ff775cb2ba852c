/*
 * Code-extension base whose executeInternal does nothing and returns null. It adds helpers that
 * put warnings into the current message collector and record events through the servicesManager
 * bean.
 */
package com.talbero.external.argo;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.api.IEventType;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.external.framework.AbstractExtensionCallback;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.util.Map;

@Deprecated
public class AbstractGeneralN4CodeExtension extends AbstractExtensionCallback implements EGeneralN4CodeExtension {


    public Object executeInternal(Map<String, Object> inParams) {
        //no-op
        return null;
    }

    @Override
    protected PropertyKey getErrorKey() {
        return ExtensionPropertyKeys.ERROR_CODE_EXTENSION_GENERATED_ERROR;
    }

    public void registerWarning(String inWarningMessage) {
        MessageCollector ms = getMessageCollector();
        // With no message collector the warning is dropped; otherwise it goes in as the single
        // argument of the generic message key at WARNING level.
        if (ms != null) {
            String[] stringArray = new String[1];
            stringArray[0] = inWarningMessage;
            ms.appendMessage(MessageLevel.WARNING, ArgoPropertyKeys.GROOVY_GENERIC_MESSAGE, null, stringArray);
        }
    }

    /**
     * Returns the recorded event, or null when recording raised a BizViolation. That violation is
     * turned into a warning instead of being thrown, so callers must check for null.
     */
    public IEvent recordEvent(final Serviceable inEntity, final IEventType inEventType, final FieldChanges inUpdatedFields,
                              final String inEventNote) {

        ServicesManager srvcMgr = (ServicesManager) Roastery.getBean("servicesManager");
        IEvent evnt = null;
        try {
            // The two middle arguments are passed as null.
            evnt = srvcMgr.recordEvent(inEventType, inEventNote, null, null, inEntity, inUpdatedFields);
        } catch (BizViolation bv) {
            registerWarning(bv.getLocalizedMessage());
        }
        return evnt;
    }
}
