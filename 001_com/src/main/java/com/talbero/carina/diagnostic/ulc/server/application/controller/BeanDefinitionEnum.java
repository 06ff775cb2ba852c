/*
 * Defines a fixed set of named, numbered constants for bean definition attributes, built on
 * commons-lang ValuedEnum. Each constant carries a display name and an int code from 0 to 6. The
 * attributes are order, singleton, bean name, path, class, interfaces and instance hash.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller;

import org.apache.commons.lang.enums.ValuedEnum;

class BeanDefinitionEnum extends ValuedEnum
{

    public static final BeanDefinitionEnum BEAN_ORDER = new BeanDefinitionEnum("order", 0);
    public static final BeanDefinitionEnum SINGLETON = new BeanDefinitionEnum("singleton", 1);
    public static final BeanDefinitionEnum BEAN_NAME = new BeanDefinitionEnum("bean name", 2);
    public static final BeanDefinitionEnum FILE_PATH = new BeanDefinitionEnum("path", 3);
    public static final BeanDefinitionEnum BEAN_CLASS = new BeanDefinitionEnum("class", 4);
    public static final BeanDefinitionEnum BEAN_INTERFACE = new BeanDefinitionEnum("interfaces", 5);
    public static final BeanDefinitionEnum BEAN_HASH = new BeanDefinitionEnum("instance hash", 6);

    /**
     * Private, so the seven constants above are the only instances.
     */
    private BeanDefinitionEnum(final String inName, final int inCode)
    {
        super(inName, inCode);
    }
}
