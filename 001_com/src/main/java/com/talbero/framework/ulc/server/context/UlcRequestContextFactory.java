/*
 * Holds one static IUlcRequestContextFactory, Spring-backed by default, which static callers read,
 * replace and use to get the current ULC request context.
 */
package com.talbero.framework.ulc.server.context;

public abstract class UlcRequestContextFactory implements IUlcRequestContextFactory {

	public static IUlcRequestContextFactory getUlcRequestContextFactory() {
		return _factory;
	}

	public static void setUlcRequestContextFactory(IUlcRequestContextFactory inFactory) {
		_factory = inFactory;
	}

	public static UlcRequestContext currentUlcRequestContext() {
		return _factory.getUlcRequestContext();
	}

	private static IUlcRequestContextFactory _factory = new SpringUlcRequestContextFactory();

	
}
