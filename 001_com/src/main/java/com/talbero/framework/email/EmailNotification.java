/*
 * Wraps one email message, or an array of them, as a notification by handing it to the adapter
 * superclass under the SYSTEM configuration type.
 */
package com.talbero.framework.email;

import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.notification.AbstractNotificationAdapter;

/**
 * System notification that wraps one or more {@link IEmailMessage} objects.
 */
public final class EmailNotification extends AbstractNotificationAdapter {

  public EmailNotification(IEmailMessage inMailMessage) {
    super(EsbConfigurationTypeEnum.SYSTEM, inMailMessage);
  }

  /**
   * Differs from the single-message constructor only in its payload, which is the array as given.
   */
  public EmailNotification(IEmailMessage[] inMailMessages) {
    super(EsbConfigurationTypeEnum.SYSTEM, inMailMessages);
  }
}
