package com.talbero.framework.portal.context;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Made first of the beans of the context that defines it, it makes that context the one the static
 * accessors reach while none is set, so that the beans and classes which look the portal's beans up
 * as they are made find them while the context is still being built.
 */
public class PortalContextPublisher implements ApplicationContextAware {

  public void setApplicationContext(ApplicationContext inApplicationContext) throws BeansException {
    PortalApplicationContext.setStartingApplicationContext(inApplicationContext);
  }
}
