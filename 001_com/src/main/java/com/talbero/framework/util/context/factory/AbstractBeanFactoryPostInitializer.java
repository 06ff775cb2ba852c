package com.talbero.framework.util.context.factory;

public abstract class AbstractBeanFactoryPostInitializer {
}
