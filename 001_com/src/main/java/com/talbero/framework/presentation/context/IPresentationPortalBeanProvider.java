package com.talbero.framework.presentation.context;

/**
 * Spring container(s) in the presentation tier will cascade upwards through the portal to see if a matching bean def can be found.
 * The portal really acts like a big shared container, so that all shared dependencies are reduced to a single instance.
 */
public interface IPresentationPortalBeanProvider {

	/**
	 * Looks for a matching bean def somewhere up the context hierarchy;
	 * if no suitable bean is found, an exception is thrown
	 * @param inBeanName name of the bean to find
	 * @return the bean registered under that name
	 */
	<T> T getBean(String inBeanName);

}
