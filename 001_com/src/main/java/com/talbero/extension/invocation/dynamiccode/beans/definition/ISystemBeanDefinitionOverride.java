/*
 * Extension-driven definition standing in for a system bean definition; it keeps the replaced
 * definition reachable and can produce an AbstractBeanDefinition clone.
 */
package com.talbero.extension.invocation.dynamiccode.beans.definition;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.AbstractBeanDefinition;

/**
 * The system bean definition override.
 */
public interface ISystemBeanDefinitionOverride extends ICustomCodeExtensionDrivenBeanDefinition {

	BeanDefinition getBackingSystemDefinition();

	AbstractBeanDefinition cloneBeanDefinition();
}

