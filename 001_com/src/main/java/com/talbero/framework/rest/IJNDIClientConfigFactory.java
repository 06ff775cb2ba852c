package com.talbero.framework.rest;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Source of the REST client configuration (timeouts and other client properties), read from the
 * application's JNDI settings.
 */
public interface IJNDIClientConfigFactory {

  /**
   * Connect timeout used when none is configured.
   */
  Integer DEFAULT_CONNECT_TIMEOUT_MILLIS = Integer.valueOf(10000);

  /**
   * Read timeout used when none is configured.
   */
  Integer DEFAULT_READ_TIMEOUT_MILLIS = Integer.valueOf(30000);

  /**
   * All client properties, read-only.
   */
  @NotNull
  Map<String, Object> valueOf();

  /**
   * The value of one client property, or null.
   */
  Object valueOf(String inConfigParamName);

  /**
   * A read-only copy of the client properties with the given timeouts.
   */
  @NotNull
  Map<String, Object> registerNewTimeParameters(@NotNull Integer inConnectTimeoutMillis, @NotNull Integer inReadTimeoutMillis);
}
