/*
 * No-op cache context listener: both callbacks do nothing.
 */
package com.talbero.framework.portal.context.server;

public class DummyCacheListener implements ICacheContextListener {

  public void contextInitialized(IServerConfig serverConfig) {
  }

  public void contextDestroyed() {
  }
}
