/*
 * Delegates every request-context operation to the IUlcRequestContextFactory bean named
 * "ulcRequestContextFactory" in the stand-alone ULC application context. The bean is looked up
 * again on each call, so the first call bootstraps that context and later calls use whatever bean
 * the context returns.
 */
package com.talbero.framework.ulc.server.context;

import com.talbero.framework.portal.UserContext;

import org.jetbrains.annotations.NotNull;
import org.springframework.context.ApplicationContext;

public class SpringUlcRequestContextFactory extends UlcRequestContextFactory {

	@Override
	public UlcRequestContext getUlcRequestContext() {
		IUlcRequestContextFactory factory = lookupFactory();
		return factory.getUlcRequestContext();
	}

	@Override
	public UserContext getRequestContextInitParameters() {
		IUlcRequestContextFactory factory = lookupFactory();
		return factory.getRequestContextInitParameters();
	}

	@Override
	public void setRequestContextInitParameters(UserContext inUserContext) {
		IUlcRequestContextFactory factory = lookupFactory();
		factory.setRequestContextInitParameters(inUserContext);
	}

	@Override
	public void switchToChildContext(@NotNull UserContext inChildUserContext) {
		IUlcRequestContextFactory factory = lookupFactory();
		factory.switchToChildContext(inChildUserContext);
	}

	@Override
	public void resetToOriginalContext() {
		IUlcRequestContextFactory factory = lookupFactory();
		factory.resetToOriginalContext();
	}

	/**
	 * Nothing is cached here; a missing bean, or one of the wrong type, makes getBean fail on
	 * every call.
	 */
	private IUlcRequestContextFactory lookupFactory() {
		ApplicationContext applContext = StandAloneUlcApplicationContextBootstrap.getApplicationContext();
		return applContext.getBean("ulcRequestContextFactory", IUlcRequestContextFactory.class);
	}
}
