package com.talbero.carina.diagnostic.presentation.view;

import com.talbero.framework.zk.server.context.StandAloneZkApplicationContextBootstrap;

import org.springframework.context.ConfigurableApplicationContext;

/**
 * Shared table manager over the beans of the ZK application context.
 */
public class ZkAppContextSharedUiTableManager extends BeanFactorySharedUiTableManager {

	public ZkAppContextSharedUiTableManager() {
		super(((ConfigurableApplicationContext) StandAloneZkApplicationContextBootstrap.getApplicationContext()).getBeanFactory());
	}
}
