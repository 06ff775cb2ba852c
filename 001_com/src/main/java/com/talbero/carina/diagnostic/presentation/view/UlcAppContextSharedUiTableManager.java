package com.talbero.carina.diagnostic.presentation.view;

import com.talbero.framework.ulc.server.context.StandAloneUlcApplicationContextBootstrap;

import org.springframework.context.ConfigurableApplicationContext;

/**
 * Shared table manager over the beans of the ULC application context.
 */
public class UlcAppContextSharedUiTableManager extends BeanFactorySharedUiTableManager {

	public UlcAppContextSharedUiTableManager() {
		super(((ConfigurableApplicationContext) StandAloneUlcApplicationContextBootstrap.getApplicationContext()).getBeanFactory());
	}
}
