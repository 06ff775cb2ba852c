package com.talbero.framework.presentation.context.factory;

import com.talbero.framework.util.context.factory.AbstractBeanFactoryPostInitializer;

/**
 * Abstract class for postInitialization of Bean Factory
 */
public abstract class AbstractUiBeanFactoryPostInitializer extends AbstractBeanFactoryPostInitializer {
}
