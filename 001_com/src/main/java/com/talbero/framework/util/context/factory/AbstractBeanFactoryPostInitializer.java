package com.talbero.framework.util.context.factory;

import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Base of the beans run by the post initialization of a bean factory.
 */
public abstract class AbstractBeanFactoryPostInitializer implements IBeanFactoryPostInitializer {

  @Override
  public abstract void postInitialize(ListableBeanFactory inFactory);

  @Override
  public String toString() {
    return getClass().getSimpleName();
  }
}
