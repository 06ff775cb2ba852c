/*
 * Marks a bean definition as a system definition overridden by a code extension. It copies the
 * system definition's settings, fixes the creation type to SYSTEM_OVERRIDDEN and keeps a reference
 * to that system definition. Clones keep pointing at the same system definition, not at the
 * instance they were cloned from.
 */
package com.talbero.extension.invocation.dynamiccode.beans.definition;

import com.talbero.framework.util.context.bean.BeanCreationTypeEnum;

import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.AbstractBeanDefinition;

public class SystemOverriddenCustomBeanDefinition
    extends CustomCodeExtensionDrivenBeanDefinition
    implements ISystemBeanDefinitionOverride {


    private BeanDefinition _sourceOverride;

    public static ISystemBeanDefinitionOverride createOverriddenSystemBeanDefinition(BeanDefinition inDefinition, String inBeanId, String inExtensionName) {

        // The caller passes bean id before extension name; they are swapped here to match the
        // constructor's order.
        SystemOverriddenCustomBeanDefinition beanDefinition = new SystemOverriddenCustomBeanDefinition( inDefinition , inExtensionName , inBeanId);
        return beanDefinition;

    }

    protected SystemOverriddenCustomBeanDefinition(@NotNull BeanDefinition inSourceOverride, @NotNull String inExtensionName, @NotNull String inBeanName) {
        super(inSourceOverride,BeanCreationTypeEnum.SYSTEM_OVERRIDDEN, inExtensionName, inBeanName );
        _sourceOverride = inSourceOverride;

    }

    /**
     * System bean definition that is used to create this overridden bean.
     */
    @NotNull
    public BeanDefinition getBackingSystemDefinition() {
        return _sourceOverride;
    }

    public AbstractBeanDefinition cloneBeanDefinition() {
        // The clone is built from this instance, and keeps the backing system definition
        // originally passed in.
        SystemOverriddenCustomBeanDefinition clone = new SystemOverriddenCustomBeanDefinition( this, getExtensionName(), getBeanName() );
        // The constructor has just recorded this instance as the source, so the field is reset to
        // the real system definition.
        clone._sourceOverride = _sourceOverride;
        return clone;
    }
}
