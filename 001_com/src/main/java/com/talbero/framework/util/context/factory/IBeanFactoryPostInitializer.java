package com.talbero.framework.util.context.factory;

public interface IBeanFactoryPostInitializer {
}
