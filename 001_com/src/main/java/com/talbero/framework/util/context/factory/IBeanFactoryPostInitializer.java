package com.talbero.framework.util.context.factory;

import org.springframework.beans.factory.ListableBeanFactory;

/**
 * A bean that completes its set up once all beans of the factory are defined (e.g. registers
 * rules or resolvers with other beans).
 */
public interface IBeanFactoryPostInitializer {

  void postInitialize(ListableBeanFactory inFactory);
}
