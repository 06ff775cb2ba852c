package com.talbero.framework.ulc.server.context;

import com.talbero.framework.presentation.context.factory.AbstractUiBeanFactoryPostInitializer;

import org.springframework.beans.factory.ListableBeanFactory;

/**
 * @see com.talbero.framework.presentation.context.factory.AbstractUiBeanFactoryPostInitializer and it's subclass descriptions for a few examples.
 */
public class CarinaUlcBeanFactoryPostInitializer extends AbstractUiBeanFactoryPostInitializer {

	/**
	 * Leaves the factory unchanged; this post-initializer registers and configures nothing.
	 */
	@Override
	public void postInitialize(ListableBeanFactory inFactory) {
    // nothing to do
	}


}
