package com.talbero.framework.util.context;

/**
 * Helper class to expose functionality from other packages.
 *
 * @see BeanFactoryBootstrap
 */
@SuppressWarnings("unchecked")
public class BeanFactoryBootstrapTestUtil {

    /**
     * This is public so tests in other packages can clear a bean factory key through
     * BeanFactoryBootstrap.
     */
    public static void removeBeanFactoryKey(BeanFactoryKeyEnum inBeanFactoryKeyEnum) {
        BeanFactoryBootstrap.removeBeanFactoryKey(inBeanFactoryKeyEnum);
    }
}
