/*
 * After a bean factory initializes, has the portal's component event manager register the
 * clusterable components found in that factory. If no portal bean factory is registered yet,
 * nothing is registered.
 */
package com.talbero.framework.events.handler;

import com.talbero.framework.util.context.BeanFactoryBootstrap;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;
import com.talbero.framework.util.context.factory.AbstractBeanFactoryPostInitializer;

import org.springframework.beans.factory.ListableBeanFactory;

public class ComponentEventPostInitializer extends AbstractBeanFactoryPostInitializer {

	@Override
	public void postInitialize(ListableBeanFactory inFactory) {
		ListableBeanFactory portalBf = BeanFactoryBootstrap.getRegisteredBeanFactoryKeys().get(BeanFactoryKeyEnum.PORTAL);
		if (portalBf != null) {
			IComponentEventManager ceMgr = (IComponentEventManager) portalBf.getBean("componentEventManager");
			ceMgr.registerHandlers(inFactory);
		}
	}
}
