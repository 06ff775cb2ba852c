package com.talbero.framework.util.resolver;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Resolver for swapping in bean instances per factory and name; names without an override fall
 * through to the normal lookup.
 */
public class N4ResolverOverride implements N4Resolver {

    private static final Logger LOGGER = Logger.getLogger(N4ResolverOverride.class);

    private final Table<BeanFactoryKeyEnum, String, Object> _beanOverrides = HashBasedTable.create();

    @Override
    public <T> T getBean(final BeanFactoryKeyEnum inFactoryKey, final String inBeanName) {
        // Tested with contains so that only registered pairs bypass the factories.
        if (_beanOverrides.contains(inFactoryKey, inBeanName)) {
            //noinspection unchecked
            return (T) _beanOverrides.get(inFactoryKey, inBeanName);
        } else {
            return N4Resolver.super.getBean(inFactoryKey, inBeanName);
        }
    }

    /**
     * Overrides a bean by the instance specified in param {@code inValue}.
     *
     * @param inFactoryKey key to specify bean factory type.
     * @param inBeanName   of the bean
     * @param inValue      override for the bean
     * @return this object to be able to chain calls or use inside lambda
     */
    @NotNull
    public N4ResolverOverride overrideBean(final BeanFactoryKeyEnum inFactoryKey, final String inBeanName, final Object inValue) {
        // A later call for the same factory and name replaces the earlier override.
        _beanOverrides.put(inFactoryKey, inBeanName, inValue);
        // The value's toString is written to the log.
        LOGGER.info("Bean was overriden [beanName=" + inBeanName + " value=" + inValue + "]");
        return this;
    }

    /**
     * shortcut for overriding the roastery HibernateApi bean by the instance specified in param {@code inInstance}.
     *
     * @param inInstance HibernateApi instance
     * @return this object to be able to chain calls or use inside lambda
     */
    @NotNull
    public N4ResolverOverride overrideHibernateApi(HibernateApi inInstance) {
        // Because getHibernateApi resolves through getBean, this also redirects getEntity,
        // loadEntity and downcast on this instance.
        overrideBean(BeanFactoryKeyEnum.ROASTERY, "hibernateApi", inInstance);
        return this;
    }

}
