package com.talbero.framework.util.rest;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.rest.IJNDIClientConfigFactory;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.representation.Form;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers for building Jersey 1.x client requests.
 */
public class RESTUtils {

  private RESTUtils() {
  }

  /**
   * queryParam returns a new WebResource rather than changing the receiver, so each result is kept
   * and chained; an empty map returns the input unchanged.
   */
  public static WebResource prepareGetData(WebResource inRes, Map<String, String> inParams) {
    WebResource inoutRes = inRes;
    for (Map.Entry<String, String> entry : inParams.entrySet()) {
      inoutRes = inoutRes.queryParam(entry.getKey(), entry.getValue());
    }
    return inoutRes;
  }

  /**
   * A List value becomes several form values under one key, replacing any earlier values; any
   * other value is appended as a single value.
   */
  public static Form preparePostData(Map<String, Object> inParams) {
    Form formData = new Form();
    for (Map.Entry<String, Object> entry : inParams.entrySet()) {
      Object value = entry.getValue();
      if (value instanceof List) {
        formData.put(entry.getKey(), (List) value);
      } else {
        formData.add(entry.getKey(), value);
      }
    }
    return formData;
  }

  /**
   * Compose a WebResource ,using rest client config data found in the Roastery JNDIRegisteredClientConfig
   * Config  object so we can now take advantage of any configuration details defined in this config.
   *
   * @param inURLStr Base URL that points to the root of the web container that the servlet is running in
   *                 - i.e. http://localhost:8080/Lifecycle
   * @param inMethodPath The servlet mapping for the desired entry point i.e. /tide
   * @return the web resource we ve created with all the attributes we need
   */

  public static WebResource prepareWebResource(String inURLStr, String inMethodPath) {
    // Client settings come from the Roastery bean "jndiClientConfigFactory".
    IJNDIClientConfigFactory clientConfig = (IJNDIClientConfigFactory) Roastery.getBean("jndiClientConfigFactory");
    Map<String, Object> configProperties = clientConfig.valueOf();
    return prepareWebResource(inURLStr, inMethodPath, configProperties);
  }
  /**
   * Prepare a web resource intended for application specific bridge calls from WS agent back into N4
   * (i.e. tide, foundation bridge)
   *
   * @param inURLStr base URL of N4.
   * @param inMethodPath the endpoint path to call.
   * @return configured WebResource to call N4
   */
  public static WebResource prepareBridgeCallToN4(String inURLStr, String inMethodPath) {
    // Only the two default timeouts are given values; the other three keys are deliberately
    // present with null values and are copied to the client that way.
    Map<String,Object> appConfigParams = new HashMap<String,Object>();
    appConfigParams.put(ClientConfig.PROPERTY_CONNECT_TIMEOUT, IJNDIClientConfigFactory.DEFAULT_CONNECT_TIMEOUT_MILLIS);
    appConfigParams.put(ClientConfig.PROPERTY_READ_TIMEOUT, IJNDIClientConfigFactory.DEFAULT_READ_TIMEOUT_MILLIS);
    appConfigParams.put(ClientConfig.PROPERTY_CHUNKED_ENCODING_SIZE, null);
    appConfigParams.put(ClientConfig.PROPERTY_BUFFER_RESPONSE_ENTITY_ON_EXCEPTION, null);
    appConfigParams.put(ClientConfig.PROPERTY_FOLLOW_REDIRECTS, null);
    return prepareWebResource(inURLStr, inMethodPath, appConfigParams);
  }

  /**
   * Compose a WebResource ,using rest client config data found in the Roastery  JNDIRegisteredClientConfig
   * Config  object so we can now take advantage of any configuration details defined in this config.  This
   * version allows callers to override the default connection and read time values.
   *
   * @param inURLStr Base URL that points to the root of the web container that the servlet is running in
   *                 - i.e. http://localhost:8080/Lifecycle
   * @param inMethodPath The servlet mapping for the desired entry point i.e. /tide
   * @param inConnectTimeoutMillis new connection timeout value
   * @param inReadTimeoutMillis new read timeout value
   * @return the web resource we ve created with all the attributes we need
   */
  public static WebResource prepareWebResource(String inURLStr,
                                               String inMethodPath,
                                               int inConnectTimeoutMillis,
                                               int inReadTimeoutMillis) {
    IJNDIClientConfigFactory clientConfig = (IJNDIClientConfigFactory) Roastery.getBean("jndiClientConfigFactory");
    // The timeout pair is passed to the config factory, and the map it returns is used as the
    // client config.
    Map<String, Object> configProperties = clientConfig.registerNewTimeParameters(inConnectTimeoutMillis, inReadTimeoutMillis);
    return prepareWebResource(inURLStr,inMethodPath,configProperties);
  }

  /**
   * Compose a WebResource ,using the caller provided client config properties.
   *
   * @param inURLStr Base URL that points to the root of the web container that the servlet is running in
   *                 - i.e. http://localhost:8080/Lifecycle
   * @param inMethodPath The servlet mapping for the desired entry point i.e. /tide
   * @param inConfigProperties the config set to use when configuring the WebResource.
   * @return the web resource we ve created with all the attributes we need
   */

  public static WebResource prepareWebResource(String inURLStr, String inMethodPath, Map<String, Object> inConfigProperties) {
    // An empty base URL makes charAt(-1) throw StringIndexOutOfBoundsException.
    StringBuilder urlBuf = new StringBuilder(inURLStr);
    if(('/' != urlBuf.charAt((urlBuf.length() - 1)))) {
      urlBuf.append('/');
    }
    urlBuf.append(inMethodPath);
    // A new Client is created on every call, so the config properties apply only to this resource.
    Client client = Client.create();
    client.getProperties().putAll(inConfigProperties);
    return client.resource(urlBuf.toString());
  }


}
