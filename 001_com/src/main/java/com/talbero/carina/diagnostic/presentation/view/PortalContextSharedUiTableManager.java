package com.talbero.carina.diagnostic.presentation.view;

import com.talbero.framework.portal.context.PortalApplicationContext;

import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;

/**
 * Shared table manager over the beans of the portal application context.
 */
public class PortalContextSharedUiTableManager extends BeanFactorySharedUiTableManager {

	public PortalContextSharedUiTableManager() {
		super((ConfigurableListableBeanFactory) PortalApplicationContext.getBeanFactory());
	}
}
