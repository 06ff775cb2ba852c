/*
 * Finds the beans of type IBeanFactoryPostInitializer in the given factory and its ancestors, logs
 * their names at forced info level, and then fetches each one in the order returned and calls its
 * postInitialize with that same factory. shouldInitialize filters the names before a bean is
 * fetched, and subclasses can override it.
 */
package com.talbero.framework.util.context.factory;

import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.LogUtils;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.util.StringUtils;

/**
 * Utility class to automatically apply {@link IBeanFactoryPostInitializer}s defined in the bean factory and potentially its ancestors.
 */
public class AutoSpringBeanFactoryPostInitializer extends AbstractBeanFactoryPostInitializer {

  @Override
  public void postInitialize(final ListableBeanFactory inFactory) {
    final String[] strings = BeanFactoryUtil.beanNamesIncludingAncestors(inFactory, IBeanFactoryPostInitializer.class);

    LogUtils.forceLogAtInfo(LOGGER, "Starting factory post initialization with:" + StringUtils.arrayToCommaDelimitedString(strings));

    for (String beanName : strings) {
      if (shouldInitialize(inFactory, beanName)) {
        final IBeanFactoryPostInitializer listener = (IBeanFactoryPostInitializer) inFactory.getBean(beanName);
        listener.postInitialize(inFactory);
      }
    }
  }

  protected boolean shouldInitialize(final ListableBeanFactory inFactory, final String inBeanName) {
    // Leaves out the bean named beanFactoryPostInitializer, so the loop never fetches or calls it;
    // the commons-lang equals accepts null.
    return !org.apache.commons.lang.StringUtils.equals("beanFactoryPostInitializer", inBeanName);
  }

  private static final Logger LOGGER = Logger.getLogger(AutoSpringBeanFactoryPostInitializer.class);
}
