package com.talbero.framework.util.context;

import org.springframework.beans.factory.ListableBeanFactory;

/**
 * A bean that is given the topmost (most specific) bean factory of the application, so it can
 * find beans of the child contexts too.
 */
public interface TopmostBeanFactoryAware {

  void setTopmostBeanFactory(ListableBeanFactory inBeanFactory);
}
