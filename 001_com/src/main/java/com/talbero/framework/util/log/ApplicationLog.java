/*
 * Adds to the persisted application log entry a way to read its stored level string as a
 * LoggingLevelEnum.
 */
package com.talbero.framework.util.log;

import com.talbero.framework.business.atoms.LoggingLevelEnum;

public class ApplicationLog extends ApplicationLogHbr {

  public LoggingLevelEnum getApplogLevelEnum() {
    return LoggingLevelEnum.getEnum(super.getApplogLevel());
  }

}
