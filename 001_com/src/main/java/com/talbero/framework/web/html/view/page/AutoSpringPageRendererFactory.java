/*
 * Gathers the other AutoSpringPageRendererFactory beans from the bean factory that
 * setTopmostBeanFactory stores. That setter must run before init, because init reads the stored
 * factory to list bean names by type and then fetches each bean.
 */
package com.talbero.framework.web.html.view.page;

import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.context.TopmostBeanFactoryAware;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.ListableBeanFactory;

/**
 * AutoSpringPageRendererFactory
 *
 */
public class AutoSpringPageRendererFactory implements TopmostBeanFactoryAware {

	List<AutoSpringPageRendererFactory> _factories;

	protected ListableBeanFactory _beanFactory;

	
	public void init() {
		String[] names = BeanFactoryUtil.beanNamesIncludingAncestors(_beanFactory, AutoSpringPageRendererFactory.class);
		_factories = new ArrayList<AutoSpringPageRendererFactory>();
		for (String name : names) {
			AutoSpringPageRendererFactory factory = _beanFactory.getBean(name, AutoSpringPageRendererFactory.class);
			// Leaves this instance out, so when the lookup returns this bean's own name, the list
			// still holds only the other factories.
			if (factory != this) {
				_factories.add(factory);
			}
		}
	}

	@Override
	public void setTopmostBeanFactory(ListableBeanFactory inBeanFactory) {
		_beanFactory = inBeanFactory;
	}
}
