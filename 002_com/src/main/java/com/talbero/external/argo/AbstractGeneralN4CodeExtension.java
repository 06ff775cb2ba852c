/*
 * A deprecated base for general code extensions whose own executeInternal does nothing. It offers
 * helpers: registerWarning adds a warning-level generic message to this callback's message
 * collector. recordEvent asks the servicesManager bean to record an event on an entity and turns a
 * BizViolation into such a warning instead of throwing. getErrorKey returns the property key for
 * extension-generated errors.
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

/**
 * Deprecated. The other bases in this package extend
 * com.talbero.external.framework.AbstractGeneralN4CodeExtension instead.
 */
@Deprecated
public class AbstractGeneralN4CodeExtension extends AbstractExtensionCallback implements EGeneralN4CodeExtension  {

	/**
	 * The default ignores inParams and returns null; subclasses that need behavior override it.
	 */
	@Override
	public Object executeInternal(Map<String, Object> inParams) {
		return null;
	}

	/**
	 * Appends the generic GroovyMessage to message collector with the provided input message.
	 * @param inWarningMessage
	 */
	public void registerWarning(String inWarningMessage) {
		MessageCollector ms = getMessageCollector();
		// When getMessageCollector returns null, the warning is dropped silently instead of
		// raising an error.
		if (ms != null) {
			// The warning text becomes the single argument of the generic message key.
			String[] stringArray ={inWarningMessage};
			ms.appendMessage(MessageLevel.WARNING,ArgoPropertyKeys.GROOVY_GENERIC_MESSAGE,null,stringArray);
		}
	}

	protected PropertyKey getErrorKey() {
		return ExtensionPropertyKeys.ERROR_CODE_EXTENSION_GENERATED_ERROR;
	}

    /**
     * Inserts an event/comment into N4 system
     */
    public IEvent recordEvent(Serviceable inEntity
            , IEventType inEventType
            , FieldChanges inUpdatedFields
            , String inEventNote) {
        ServicesManager srvcMgr = (ServicesManager) Roastery.getBean("servicesManager");

        // This stays null if recording throws a BizViolation, so callers must be ready for a null
        // event.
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
            // The violation is not rethrown; its localized text is logged as a warning and null is
            // returned.
            this.registerWarning(e.getLocalizedMessage());
        }

        return evnt;
    }
}
