package com.talbero.framework.rest;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Convenience factory class for client configuration parameters, defaulting and modifying them as necessary.
 */
public class RESTClientConfigFactory implements IJNDIClientConfigFactory {
  public RESTClientConfigFactory() {
    reset();
  }

  @Override
  @NotNull
  public Map<String, Object> valueOf() {
    return Collections.unmodifiableMap(_clientParams);
  }

  @Override
  public Object valueOf( String inConfigParamName ) {
    return _clientParams.get(inConfigParamName);
  }

  @Override
  @NotNull
  public Map<String, Object> registerNewTimeParameters(@NotNull Integer inConnectTimeoutMillis, @NotNull Integer inReadTimeoutMillis) {
    final Map<String, Object> newMap = new HashMap<>(_clientParams);
    newMap.put("com.sun.jersey.client.property.connectTimeout", inConnectTimeoutMillis);
    newMap.put("com.sun.jersey.client.property.readTimeout", inReadTimeoutMillis);
    return Collections.unmodifiableMap(newMap);
  }

  private void reset() {
    _clientParams.clear();
    final ApplicationModuleSettings moduleSettings =
      (ApplicationModuleSettings) PortalApplicationContext.getBean( "appModuleSettings" );
    final Map<String, String> appConfigParams = moduleSettings.getJndiClientConfigProperties();

    setParam(appConfigParams, "com.sun.jersey.client.property.connectTimeout", ParamType.INTEGER, DEFAULT_CONNECT_TIMEOUT_MILLIS);
    setParam(appConfigParams, "com.sun.jersey.client.property.readTimeout", ParamType.INTEGER, DEFAULT_READ_TIMEOUT_MILLIS);
    setParam(appConfigParams, "com.sun.jersey.client.property.chunkedEncodingSize", ParamType.INTEGER, null);
    setParam(appConfigParams, "com.sun.jersey.client.property.bufferResponseEntityOnException", ParamType.BOOLEAN, null);
    setParam(appConfigParams, "com.sun.jersey.client.property.followRedirects", ParamType.BOOLEAN, null);
  }

  /**
   * If it finds the last segment of 'inPropertyName' in the specified parameters it converts the value to an object
   * of 'inObjectType' and stores it under 'inPropertyName'; otherwise it stores 'inDefaultValue' if that is not null.
   *
   * @param inAppConfigParams the configured application parameters
   * @param inPropertyName the full client property name
   * @param inObjectType the type to convert the configured value to
   * @param inDefaultValue the value used when nothing valid is configured
   */
  private void setParam( @NotNull Map<String, String> inAppConfigParams, @NotNull String inPropertyName,
                                 @NotNull ParamType inObjectType, Object inDefaultValue) {
    final String paramName = inPropertyName.substring(inPropertyName.lastIndexOf('.') + 1);
    final String paramValue = (paramName == null? null : inAppConfigParams.get(paramName));
    Object objValue = null;
    if (paramValue != null) {
      try {
        switch (inObjectType) {
          case INTEGER:
            objValue = Integer.valueOf(paramValue);
            break;
          case BOOLEAN:
            objValue = Boolean.valueOf(paramValue);
            break;
        }
      } catch (Throwable e2) {
        // Ignore, just use the default value then
      }
    }
    if (objValue != null || inDefaultValue != null) {
      _clientParams.put(inPropertyName, (objValue == null? inDefaultValue : objValue));
    }
  }


  private static enum ParamType {
    INTEGER, BOOLEAN;
  }

  private final Map<String, Object> _clientParams = new HashMap<String, Object>(5);
}
