/*
 * Answers a GET with the on/off state of one boolean configuration setting as plain text,
 * evaluated for the user of the current request. The setting is looked up by id through the
 * configProvider bean and then evaluated against the request's user context.
 */
package com.talbero.carina.rest.config.resources;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.BooleanConfig;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Path("config/configSettingRest")
public class ConfigSettingRestResource {

  @GET
  @Path("booleanConfigValue")
  @Produces("text/plain")
  public String getBooleanConfigValue(@QueryParam("configId") String inBooleanConfigId) {
    ConfigProvider configProvider = (ConfigProvider) Roastery.getBean("configProvider");
    Config config = configProvider.findConfigById(inBooleanConfigId);
    // instanceof is false for null as well, so an unknown id and a setting of another type both
    // end in the same IllegalArgumentException.
    if (!(config instanceof BooleanConfig)) {
      throw new IllegalArgumentException(inBooleanConfigId + " is not a boolean config setting!");
    }
    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    // String.valueOf makes the body the text true or false.
    return String.valueOf(((BooleanConfig) config).isOn(requestContext.getUserContext()));
  }

}
