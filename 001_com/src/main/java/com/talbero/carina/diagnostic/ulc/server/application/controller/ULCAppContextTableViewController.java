/*
 * Lists the beans of the stand-alone ULC application context by passing that context's bean
 * factory to the superclass. The context is cast to ConfigurableApplicationContext to reach the
 * factory.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller;

import com.talbero.framework.ulc.server.context.StandAloneUlcApplicationContextBootstrap;

import org.springframework.context.ConfigurableApplicationContext;

public final class ULCAppContextTableViewController extends BeanFactoryTableViewController {

	public ULCAppContextTableViewController() {
		super(((ConfigurableApplicationContext)StandAloneUlcApplicationContextBootstrap.getApplicationContext()).getBeanFactory());
	}
}
