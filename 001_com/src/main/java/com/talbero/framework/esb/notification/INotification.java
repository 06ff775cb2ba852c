package com.talbero.framework.esb.notification;

import org.mule.api.MuleMessage;

/**
 * A unit of work sent through the ESB as a message; its unique id is carried in the message
 * property "uniqueIdKey".
 */
public interface INotification extends MuleMessage {
}
