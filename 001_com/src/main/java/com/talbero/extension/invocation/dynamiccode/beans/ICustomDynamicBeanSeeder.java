/*
 * Registers, updates, reads and removes bean definitions in a given bean factory that tie a bean
 * name to a named code extension, either as a prototype bean or as a prototype proxy bean.
 */
package com.talbero.extension.invocation.dynamiccode.beans;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.config.BeanDefinition;

/**
 * The custom dynamic bean seeder.
 */
public interface ICustomDynamicBeanSeeder {

	BeanDefinition registerOrUpdatePrototypeBean(BeanFactory inFactory, String inBeanName, String inExtensionName);

	BeanDefinition registerOrUpdatePrototypeProxyBean(BeanFactory inFactory, String inBeanName, String inExtensionName);

	/**
	 * Reports through its boolean whether a custom definition was removed.
	 */
	boolean removeCustomBeanDefinition(BeanFactory inFactory, String inBeanName);

	BeanDefinition getBeanDefinition(BeanFactory inFactory, String inBeanName);
}

