/*
 * Hands the factory given at construction to every bean that implements TopmostBeanFactoryAware,
 * before that bean's initialization callbacks run; each bean is returned unchanged.
 */
package com.talbero.framework.util.context;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.config.BeanPostProcessor;

/**
 * Sets the topmost BeanFactory on beans.
 * Useful in a multi-tier hierarchy of contexts.
 *
 */
public class TopmostBeanFactoryAwareProcessor implements BeanPostProcessor {

	private final ListableBeanFactory _topmostBeanFactory;

	public TopmostBeanFactoryAwareProcessor(ListableBeanFactory inTopmostBeanFactory) {
		_topmostBeanFactory = inTopmostBeanFactory;
	}

	public Object postProcessBeforeInitialization(Object inO, String inS)  throws BeansException {
		if (inO instanceof TopmostBeanFactoryAware) {
			((TopmostBeanFactoryAware) inO).setTopmostBeanFactory(_topmostBeanFactory);
		}
		return inO;
	}

	/**
	 * Nothing is done after initialization; the same bean instance is passed on.
	 */
	public Object postProcessAfterInitialization(Object inO, String inS) throws BeansException {
		return inO;
	}
}
