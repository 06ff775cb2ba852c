/*
 * Notification adapter whose string payload is always passed to its superclass with the SYSTEM ESB
 * configuration type.
 */
package com.talbero.framework.ulc.server.application.controller.esb;

import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.notification.AbstractNotificationAdapter;

public class UlcMessageNotification extends AbstractNotificationAdapter {

  public UlcMessageNotification(final String inPayload) {
    super(EsbConfigurationTypeEnum.SYSTEM, inPayload);
  }
}
