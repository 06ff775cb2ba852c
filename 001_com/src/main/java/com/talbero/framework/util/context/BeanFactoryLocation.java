package com.talbero.framework.util.context;

import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Used to find the factory for a given bean, as defined by
 * this context.
 *
 *
 */
public class BeanFactoryLocation implements TopmostBeanFactoryAware {

	/**
	 * This field is set by TopmostBeanFactoryAwareProcessor and stays null until that runs.
	 */
	ListableBeanFactory _beanFactory;

	@Override
	public void setTopmostBeanFactory(ListableBeanFactory inBeanFactory) {
		_beanFactory = inBeanFactory;
	}

	/**
	 * Returns null if no TopmostBeanFactoryAwareProcessor handled this bean.
	 */
	public ListableBeanFactory getBeanFactory()
	{
		return _beanFactory;
	}

}
