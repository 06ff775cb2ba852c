package com.talbero.extension.invocation.dynamiccode.beans.definition;

import com.talbero.framework.util.context.bean.BeanCreationTypeEnum;

/**
 * Operations of this component.
 */
public interface ICustomCodeExtensionDrivenBeanDefinition {

	BeanCreationTypeEnum getBeanCreationType();

	String getExtensionName();

	void setExtensionName(String inName);

	String getBeanName();


}
