package com.talbero.framework.presentation.command;

import org.springframework.beans.factory.BeanNameAware;

/**
 * A bean that keeps the name it was defined under, so a fresh instance can be fetched again by that name.
 */
public interface ExtendedBeanNameAware extends BeanNameAware {

	String getBeanId();
}
