/*
 * Extends Spring's generic bean definition with the name of the code extension that drives the
 * bean, the bean's own name and how it was created. One constructor copies the settings of an
 * existing definition, while the other starts from an empty one. Only the extension name can
 * change after construction.
 */
package com.talbero.extension.invocation.dynamiccode.beans.definition;

import com.talbero.framework.util.context.bean.BeanCreationTypeEnum;

import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.GenericBeanDefinition;

public class CustomCodeExtensionDrivenBeanDefinition extends GenericBeanDefinition implements ICustomCodeExtensionDrivenBeanDefinition {


    private String _extensionName;
    private String _beanName;
    private BeanCreationTypeEnum _creationType;


    public CustomCodeExtensionDrivenBeanDefinition(BeanDefinition inBeanDefinition, BeanCreationTypeEnum inCreationType, @NotNull String inExtensionName, @NotNull String inBeanName) {
        // Copies the given definition's settings into this one before the extra fields are set.
        super(inBeanDefinition);
        this._creationType = inCreationType;
        this._extensionName = inExtensionName;
        this._beanName = inBeanName;
    }
    /**
     * Argument order here is bean id before extension name, the reverse of the copying
     * constructor, so callers must not swap them.
     */
    public CustomCodeExtensionDrivenBeanDefinition(BeanCreationTypeEnum inCreationType, String inBeanId, String inExtensionName) {
        this._creationType = inCreationType;
        this._extensionName = inExtensionName;
        this._beanName = inBeanId;
    }


    public BeanCreationTypeEnum getBeanCreationType() {
        return _creationType;
    }


    public String getExtensionName() {
        return _extensionName;
    }

    public void setExtensionName(String inName) {
        this._extensionName = inName;
    }

    public String getBeanName() {
        return _beanName;
    }

    public String toString() {

        return super.toString() +  " _beanName=" +this._beanName + " _extensionName" + this._extensionName;
    }

}
