/*
 * Checks a Spring bean factory after its definitions are loaded. Every bean assignable to a class
 * named in the singleton types must be singleton-scoped, and every bean of a class named in the
 * prototype types must not be. Class names are resolved as each list is walked. The first name
 * that fails to resolve, or the first bean with the wrong scope, throws a FatalBeanException that
 * stops the container.
 */
package com.talbero.framework.presentation.util;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeansException;
import org.springframework.beans.FatalBeanException;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.util.ClassUtils;

public class SingletonCheckPostBeanFactoryProcessor implements BeanFactoryPostProcessor {

  /**
   * Holds fully qualified class names; check casts each element to String, so any other element
   * type fails with a ClassCastException.
   */
  private List _singletonTypes = new ArrayList();
  private List _prototypeTypes = new ArrayList();

  public void postProcessBeanFactory(ConfigurableListableBeanFactory inBeanFactory) throws BeansException {

    // Singleton types are checked first, so when both lists have violations the singleton error is
    // the one reported.
    check(inBeanFactory, _singletonTypes, true);
    check(inBeanFactory, _prototypeTypes, false);
  }

  private void check(ConfigurableListableBeanFactory inBeanFactory, List inBeanTypes, boolean inSingletonExpected) {
    for (int i = 0; i < inBeanTypes.size(); i++) {
      String beanType = (String) inBeanTypes.get(i);
      Class clazz = findClass(beanType);
      checkBeansForType(inBeanFactory, clazz, inSingletonExpected);
    }
  }

  private Class findClass(String inBeanType) {
    try {
      Class clazz = ClassUtils.forName(inBeanType);
      return clazz;
    }
    catch (ClassNotFoundException cnfe) {
      // Failing fatally means a mistyped class name stops startup instead of silently skipping its
      // check.
      throw new FatalBeanException("Specified bean type not found: " + inBeanType, cnfe);
    }
  }

  private void checkBeansForType(ConfigurableListableBeanFactory inBeanFactory, Class inBeanType,
                                 boolean inSingletonExpected)
  {
    // Searches this factory only, includes non-singleton beans, and allows eager
    // initialisation to resolve types.
    String[] beanNames = inBeanFactory.getBeanNamesForType(inBeanType, true, true);
    for (int i = 0; i < beanNames.length; i++) {
      String beanName = beanNames[i];
      BeanDefinition beanDefinition = inBeanFactory.getBeanDefinition(beanName);
      // Subtypes are matched too, so a prototype subclass of a listed singleton type fails here.
      if (beanDefinition.isSingleton() != inSingletonExpected) {
        if (inSingletonExpected) {
          throw new FatalBeanException("Bean must be a singleton: '" + beanName + "'");
        }
        else {
          throw new FatalBeanException("Bean must not be a singleton: '" + beanName + "'");
        }
      }
    }
  }

  public List getSingletonTypes() {
    return _singletonTypes;
  }

  public void setSingletonTypes(List inSingletonTypes) {
    // The given list is stored as is, so later changes to it affect the next check.
    _singletonTypes = inSingletonTypes;
  }

  public List getPrototypeTypes() {
    return _prototypeTypes;
  }

  public void setPrototypeTypes(List inPrototypeTypes) {
    _prototypeTypes = inPrototypeTypes;
  }

}
