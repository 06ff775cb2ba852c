/*
 * Registers Spring bean definitions backed by code extensions into the registry behind a bean
 * factory. The plain path builds a prototype definition through createNewDefinition and points it
 * at GroovyFactoryBean, with the extension name as constructor argument 0. The proxy path
 * registers that same kind of definition under the name plus "GroovyTarget". It then registers a
 * proxy factory definition under the requested name, whose interceptorNames hold the configured
 * interceptor bean id followed by the target name. Removal either restores the system definition
 * behind an override or deletes a custom definition together with its target.
 */
package com.talbero.extension.invocation.dynamiccode.beans;

import com.talbero.extension.invocation.dynamiccode.beans.bean.proxy.CodeExtensionBackedProxyFactoryBean;
import com.talbero.extension.invocation.dynamiccode.beans.definition.CustomCodeExtensionDrivenBeanDefinition;
import com.talbero.extension.invocation.dynamiccode.beans.definition.ICustomCodeExtensionDrivenBeanDefinition;
import com.talbero.extension.invocation.dynamiccode.beans.definition.ISystemBeanDefinitionOverride;
import com.talbero.extension.invocation.dynamiccode.beans.definition.SystemOverriddenCustomBeanDefinition;
import com.talbero.extension.invocation.dynamiccode.groovy.beans.GroovyFactoryBean;
import com.talbero.extension.model.util.naming.ExtensionNamingComponentEnum;
import com.talbero.extension.model.util.naming.IExtensionNamingStrategy;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.context.bean.BeanCreationTypeEnum;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * This class allows us to easily override and replace beans backed by groovy code extensions AND ADDITIONALLY
 * allow users to create new beans.
 *
 */
public class DefaultCodeExtensionBackedBeanSeeder implements ICustomDynamicBeanSeeder {

	/**
	 * Set through setProxyInterceptorBeanId and read only when a proxy definition is built, where
	 * it becomes the first entry of interceptorNames.
	 */
	private String _proxyInterceptorBeanId;

	/**
	 * Registers a prototype bean backed by a non-proxied groovy factory bean.
	 */
	@Override
	public BeanDefinition registerOrUpdatePrototypeBean(final BeanFactory inFactory, final String inBeanName,
	                                                  final String inExtensionName) {
		BeanDefinitionRegistry registry = getRegistry(inFactory);
		// The definition is registered directly under inBeanName with no proxy in front of it.
		BeanDefinition beanDef = registerNonProxiedFactoryBean(registry, inBeanName, inExtensionName);
		return beanDef;
	}

	/**
	 * For a bean name "orderRule", the GroovyFactoryBean definition goes under
	 * "orderRuleGroovyTarget" and the proxy under "orderRule". The returned definition is the
	 * target one, not the proxy.
	 */
	@Override
	public BeanDefinition registerOrUpdatePrototypeProxyBean(final BeanFactory inFactory, final String inBeanName,
	                                                         final String inExtensionName) {
		BeanDefinitionRegistry registry = getRegistry(inFactory);
		String targetBean = getTargetBeanName(inBeanName);
		BeanDefinition beanDef = registerNonProxiedFactoryBean(registry, targetBean, inExtensionName);
		registerProxyFactoryBean(registry, targetBean, inBeanName, inExtensionName, beanDef);
		return beanDef;
	}


	/**
	 * Removes a custom bean from the application context along with its proxy target definition.
	 * A system bean override is restored to its backing system definition.
	 * If the bean is not a custom bean an exception is raised.
	 */
	@Override
	public boolean removeCustomBeanDefinition(BeanFactory inFactory, String inBeanName) {
		// Stays false on the restore path as well, so only the deletion of a custom bean returns
		// true.
		boolean beanDeleted = false;
		BeanDefinitionRegistry registry = getRegistry(inFactory);
		if (registry.containsBeanDefinition(inBeanName)) {
			BeanDefinition beanDef = registry.getBeanDefinition(inBeanName);
			// Overrides are checked before custom definitions. Registering the backing system
			// definition under the override's bean name replaces the override, and no GroovyTarget
			// definition is removed on this path.
			if (beanDef instanceof ISystemBeanDefinitionOverride) {
				LOGGER.warn("Restoring system definition " + inBeanName);
				ISystemBeanDefinitionOverride override = (ISystemBeanDefinitionOverride)beanDef;
				registry.registerBeanDefinition(override.getBeanName(), override.getBackingSystemDefinition());
			} else if (!(beanDef instanceof ICustomCodeExtensionDrivenBeanDefinition)) {
				throw BizFailure.createProgrammingFailure(
						"You cannot delete a non custom bean of name " + inBeanName);
			} else {
				registry.removeBeanDefinition(inBeanName);
				LOGGER.warn("Removing custom groovy bean proxy definition" + inBeanName);
				// Beans registered without a proxy have no GroovyTarget definition, so the
				// containsBeanDefinition check simply skips them.
				String targetBean = getTargetBeanName(inBeanName);
				if (registry.containsBeanDefinition(targetBean)) {
					registry.removeBeanDefinition(targetBean);
					LOGGER.warn("Removing custom groovy bean proxy target definition" + targetBean);
				}
				beanDeleted = true;
			}
		} else {
			// A missing bean is not an error here; the method just returns false.
			LOGGER.warn("Bean did not exist in the registry " + inBeanName);
		}
		return beanDeleted;
	}

	@Override
	public BeanDefinition getBeanDefinition(final BeanFactory inFactory, final String inBeanName) {
		BeanDefinitionRegistry registry = getRegistry(inFactory);
		// Spring's registry throws NoSuchBeanDefinitionException when the name is not registered.
		return registry.getBeanDefinition(inBeanName);
	}

	/**
	 * The returned class becomes the bean class of every proxy definition, and subclasses may
	 * return a different one.
	 */
	protected String getProxyFactoryClassName() {
		 return CodeExtensionBackedProxyFactoryBean.class.getCanonicalName();
	}

	private BeanDefinition registerProxyFactoryBean(BeanDefinitionRegistry inOutRegistry,
	                                                 final String inBeanTargetName,
	                                                 final String inBeanProxyName,
	                                                 final String inExtensionName,
	                                                 final BeanDefinition inTargetBean) {
		// When a system bean already uses the proxy name, the returned definition is an override
		// that wraps that system definition.
		BeanDefinition beanDef = createNewDefinition(inOutRegistry, inBeanProxyName, inExtensionName);
		//Clear out constructor args.
		beanDef.getConstructorArgumentValues().clear();

		// The interceptor bean id comes first and the target bean name second; the proxy factory
		// receives them as its interceptorNames property.
		beanDef.setBeanClassName(getProxyFactoryClassName());
		String[] interceptorNames = new String[] { _proxyInterceptorBeanId, inBeanTargetName };

		MutablePropertyValues values = new MutablePropertyValues();
		values.addPropertyValue("interceptorNames", interceptorNames);
		// Only an AbstractBeanDefinition lets the whole property set be replaced; any other type
		// fails before anything is registered.
		if (beanDef instanceof AbstractBeanDefinition) {
			AbstractBeanDefinition aBean = (AbstractBeanDefinition)beanDef;
			aBean.setPropertyValues(values);
			inOutRegistry.registerBeanDefinition(inBeanProxyName, beanDef);
		} else {
			throw BizFailure.createProgrammingFailure("You cannot configure this bean " + inBeanTargetName + " because the bean definition is not of mutable type "
					+ beanDef);
		}
		return beanDef;
	}

	/**
	 * Creates a new prototype bean definition driven by the given code extension.
	 */
	protected BeanDefinition createNewDefinition(@NotNull final BeanDefinitionRegistry inRegistry, //NOSONAR
	                                           @NotNull final String inBeanName, final String inExtensionName) {
		ICustomCodeExtensionDrivenBeanDefinition beanDef = null;
		if (inRegistry.containsBeanDefinition(inBeanName)) {
			BeanDefinition existingBeanDef = inRegistry.getBeanDefinition(inBeanName);
			// StringUtils.equals tolerates null, so a null scope, like any scope other than
			// prototype, is rejected.
			if (!StringUtils.equals(BeanDefinition.SCOPE_PROTOTYPE, existingBeanDef.getScope())) {
				throw BizFailure.createProgrammingFailure("You cannot override a NON-prototype bean=" + inBeanName);
			}

			if (existingBeanDef instanceof ISystemBeanDefinitionOverride) {
				LOGGER.warn("System bean override already exists for " + inBeanName + " but will be replaced with "
						+ existingBeanDef);
				ISystemBeanDefinitionOverride oldSystemOverride = (ISystemBeanDefinitionOverride)existingBeanDef;

				//Reuse the original to prevent nesting of definitions
				beanDef = SystemOverriddenCustomBeanDefinition.createOverriddenSystemBeanDefinition(
						oldSystemOverride.getBackingSystemDefinition(), inBeanName, inExtensionName);
			} else if (existingBeanDef instanceof ICustomCodeExtensionDrivenBeanDefinition) {
				beanDef = new CustomCodeExtensionDrivenBeanDefinition(BeanCreationTypeEnum.NEW_CUSTOM_CODE_EXTENSION, inBeanName, inExtensionName);
			} else {
				// The existing system definition is kept inside the override so
				// removeCustomBeanDefinition can restore it later.
				beanDef = SystemOverriddenCustomBeanDefinition.createOverriddenSystemBeanDefinition(existingBeanDef, inBeanName, inExtensionName);
				LOGGER.warn("System bean " + inBeanName + " will now be overridden with Code Extension "
						+ inExtensionName);
			}
		}
		else {
			//Validate the bean is an appropriate custom bean name
			validateCustomBeanName(inBeanName);

			beanDef = new CustomCodeExtensionDrivenBeanDefinition(BeanCreationTypeEnum.NEW_CUSTOM_CODE_EXTENSION, inBeanName, inExtensionName);
			LOGGER.warn("New custom groovy bean " + inBeanName + " will now be available driven by a Code Extension"
					+ inExtensionName);
		}

		// Applied after every branch, so each returned definition is prototype-scoped whatever the
		// wrapped system definition declared.
		beanDef.setScope(BeanDefinition.SCOPE_PROTOTYPE);
		LOGGER.warn(inBeanName + " will now be overridden with a groovy code extension with name= " + inExtensionName);
		return beanDef;
	}

	/**
	 * Perform necessary validation on bean id name
	 */
	protected void validateCustomBeanName(@NotNull final String inBeanName) {
		// The naming strategy is looked up from the portal context on each call rather than
		// injected.
		IExtensionNamingStrategy strategy =
				(IExtensionNamingStrategy)PortalApplicationContext.getBean("extensionNamingStrategy");
		BizViolation violation =
				strategy.validate(null, ExtensionNamingComponentEnum.CUSTOM_BEAN_ID, inBeanName);
		// A non-null violation is wrapped and thrown, so an invalid name stops before any
		// definition is created.
		if (violation != null) {
			throw BizFailure.wrap(violation);
		}
	}

	private BeanDefinition registerNonProxiedFactoryBean(BeanDefinitionRegistry inRegistry,
	                                                     String inTargetBeanName,
	                                                     String inExtensionName) {
		BeanDefinition beanDef = createNewDefinition(inRegistry, inTargetBeanName, inExtensionName);
		// Setting the class name after createNewDefinition means even a wrapped system override
		// builds through GroovyFactoryBean.
		beanDef.setBeanClassName(GroovyFactoryBean.class.getCanonicalName());
		beanDef.getConstructorArgumentValues().addIndexedArgumentValue(0, inExtensionName);
		// Registering under a name that is already present replaces the earlier definition.
		inRegistry.registerBeanDefinition(inTargetBeanName, beanDef);
		return beanDef;
	}


	/**
	 * Gets the target bean name
	 */
	private String getTargetBeanName(final String inName) {
		// Proxy registration and removal both depend on this suffix, so "orderRule" always maps to
		// "orderRuleGroovyTarget".
		return inName + "GroovyTarget";
	}

	/**
	 * Gets the registry or raises a failure
	 */
	private BeanDefinitionRegistry getRegistry(final BeanFactory inFactory) {
		BeanDefinitionRegistry registry = null;
		BeanFactory factory = inFactory;
		// An application context is swapped for its internal bean factory before the registry
		// check.
		if (factory instanceof ConfigurableApplicationContext) {
			factory = ((ConfigurableApplicationContext)factory).getBeanFactory();
		}

		if (factory instanceof BeanDefinitionRegistry) {
			registry = (BeanDefinitionRegistry)factory;
		} else {
			// Any factory that is not a BeanDefinitionRegistry cannot take definitions, so the
			// call fails here.
			throw BizFailure.create(factory + " was NOT a an instanceOf BeanDefinitionRegistry and cannot be overridden");
		}
		return registry;
	}


	/**
	 * Must be called before proxy beans are registered, because registerProxyFactoryBean reads the
	 * field when it builds interceptorNames.
	 */
	public void setProxyInterceptorBeanId(final String inProxyInterceptorBeanId) {
		_proxyInterceptorBeanId = inProxyInterceptorBeanId;
	}

	private static final Logger LOGGER = Logger.getLogger(DefaultCodeExtensionBackedBeanSeeder.class);
}
