package com.talbero.framework.util.context.factory;

import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.portal.context.server.ServerUtils;

import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Base of the beans run by the post initialization of a bean factory.
 */
public abstract class AbstractBeanFactoryPostInitializer implements IBeanFactoryPostInitializer {

  @Override
  public abstract void postInitialize(ListableBeanFactory inFactory);

  /**
   * The mode the server was started in, or null before the server context exists.
   */
  protected ServerModeEnum getServerMode() {
    return ServerUtils.getServerMode();
  }

  @Override
  public String toString() {
    return getClass().getSimpleName();
  }
}
