/*
 * Spring bean definition that also carries the name of the code extension behind the bean, the
 * bean name and the creation type.
 */
package com.talbero.extension.invocation.dynamiccode.beans.definition;

import org.springframework.beans.factory.config.BeanDefinition;

import com.talbero.framework.util.context.bean.BeanCreationTypeEnum;

/**
 * The custom code extension driven bean definition.
 */
public interface ICustomCodeExtensionDrivenBeanDefinition extends BeanDefinition {

	BeanCreationTypeEnum getBeanCreationType();

	String getExtensionName();

	void setExtensionName(String inName);

	String getBeanName();


}
