package com.talbero.framework.util;

import java.util.Map;

/**
 * Deployment settings of the server, set by the bean definition ("ConfigurationProperties"):
 * container type, HTTP port, browser for UI tests and whether the server runs in a cluster.
 */
public class BaseConfigurationProperties {

  protected String _containerType;
  protected String _port;
  protected String _browserType;
  protected boolean _clustered;
  private Map<String, String> _nodesByPort;

  public String getContainerType() {
    return _containerType;
  }

  public void setContainerType(String inContainerType) {
    _containerType = inContainerType;
  }

  /**
   * @return the HTTP port the server listens on
   */
  public String getPort() {
    return _port;
  }

  public void setPort(String inPort) {
    _port = inPort;
  }

  public String getBrowserType() {
    return _browserType;
  }

  public void setBrowserType(String inBrowserType) {
    _browserType = inBrowserType;
  }

  public boolean isClustered() {
    return _clustered;
  }

  public void setClustered(boolean inClustered) {
    _clustered = inClustered;
  }

  /**
   * @return the name of the cluster node listening on the port, as configured; this node if none is
   */
  public String getNode(String inPort) {
    String node = _nodesByPort == null ? null : _nodesByPort.get(inPort);
    return node != null ? node : ClusterNodeUtils.getUniqueConstantNodeName();
  }

  public void setNodesByPort(Map<String, String> inNodesByPort) {
    _nodesByPort = inNodesByPort;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "{containerType='" + _containerType + "', port='" + _port + "', clustered=" + _clustered + "}";
  }
}
