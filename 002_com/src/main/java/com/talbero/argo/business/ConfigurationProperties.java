package com.talbero.argo.business;

import com.talbero.framework.util.BaseConfigurationProperties;

/**
 *  Definition of configuration for the active argo deployment.
 */
public class ConfigurationProperties extends BaseConfigurationProperties {

  protected String _webServicesLocation;


  /**
   * Gets _webServicesLocation
   *
   * @return value of _webServicesLocation
   */
  public String getWebServicesLocation() {
    return _webServicesLocation;
  }


  /**
   * Sets _webServicesLocation
   *
   * @param inWebServicesLocation _webServicesLocation
   */
  public void setWebServicesLocation(String inWebServicesLocation) {
    _webServicesLocation = inWebServicesLocation;
  }


  @Override
  public String toString() {
    // Also prints _containerType from BaseConfigurationProperties. A null location prints as
    // 'null' inside the quotes, so it can't be told apart from the literal text null.
    return "com.talbero.argo.business.ConfigurationProperties{" +
           "webServicesLocation='" + _webServicesLocation + '\'' +
           ", _containerType='" + _containerType + '\'' + "}";
  }
}
