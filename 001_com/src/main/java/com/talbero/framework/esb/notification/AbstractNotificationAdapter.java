/*
 * Base notification built as a Mule message whose payload is tied to the Mule context of a chosen
 * ESB configuration, then tagged with its own unique id.
 */
package com.talbero.framework.esb.notification;

import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.server.ESBServerHelper;

import org.mule.DefaultMuleMessage;

/**
 * Abstract Unit-of-Work implementation of {@link INotification}
 */
public abstract class AbstractNotificationAdapter extends DefaultMuleMessage implements INotification {
    /**
     * Property key under which the constructor stores the message's unique id.
     */
    public static final String UNIQUE_NOTIFICATION_ID = "uniqueIdKey";

    public AbstractNotificationAdapter(EsbConfigurationTypeEnum inEsbContext, Object inPayload) {
        super(inPayload, ESBServerHelper.getMuleContext(inEsbContext));
        setProperty(UNIQUE_NOTIFICATION_ID, getUniqueId());
    }
}
