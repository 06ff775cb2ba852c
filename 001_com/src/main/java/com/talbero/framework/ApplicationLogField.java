/*
 * Declares typed ids for application log fields, each built once at class load by passing a fixed
 * applog-prefixed string to MetafieldIdFactory.valueOf.
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Application Logging metafield constants
 *
 */
public interface ApplicationLogField {
  public static final MetafieldId APPLOG_GKEY                  = MetafieldIdFactory.valueOf("applogGkey");
  /**
   * APPLOG_LOG_TIME and APPLOG_DB_LOG_TIME are separate ids, applogLogTime and applogDbLogTime, so
   * the two times are distinct fields.
   */
  public static final MetafieldId APPLOG_LOG_TIME              = MetafieldIdFactory.valueOf("applogLogTime");
  public static final MetafieldId APPLOG_DB_LOG_TIME           = MetafieldIdFactory.valueOf("applogDbLogTime");
  public static final MetafieldId APPLOG_LEVEL                 = MetafieldIdFactory.valueOf("applogLevel");
  public static final MetafieldId APPLOG_THREAD                = MetafieldIdFactory.valueOf("applogThread");
  public static final MetafieldId APPLOG_LOGGER                = MetafieldIdFactory.valueOf("applogLogger");
  public static final MetafieldId APPLOG_LOCATION              = MetafieldIdFactory.valueOf("applogLocation");
  public static final MetafieldId APPLOG_MESSAGE               = MetafieldIdFactory.valueOf("applogMessage");
  /**
   * Multi-word parts keep camel case in the string, so ULC_SESSION_ID becomes applogUlcSessionId.
   */
  public static final MetafieldId APPLOG_ULC_SESSION_ID        = MetafieldIdFactory.valueOf("applogUlcSessionId");
  public static final MetafieldId APPLOG_SERVER_ID             = MetafieldIdFactory.valueOf("applogServerId");
}
