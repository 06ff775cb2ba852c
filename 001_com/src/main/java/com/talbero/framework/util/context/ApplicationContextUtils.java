package com.talbero.framework.util.context;

import com.talbero.framework.util.LogUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.HierarchicalBeanFactory;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;

/**
 * Helpers to inspect the bean definitions of a factory hierarchy.
 */
public final class ApplicationContextUtils {

  private static final Logger LOGGER = Logger.getLogger(ApplicationContextUtils.class);

  private ApplicationContextUtils() {
  }

  /**
   * @return the (merged) definition of the bean in the factory or the nearest ancestor defining it; null if none does
   */
  @Nullable
  public static BeanDefinition getBeanDefinition(ConfigurableListableBeanFactory inFactory, String inBeanName) {
    BeanFactory factory = inFactory;
    while (factory != null) {
      if (factory instanceof ConfigurableListableBeanFactory) {
        ConfigurableListableBeanFactory clbf = (ConfigurableListableBeanFactory) factory;
        if (clbf.containsBeanDefinition(inBeanName)) {
          try {
            return clbf.getMergedBeanDefinition(inBeanName);
          } catch (NoSuchBeanDefinitionException e) {
            return null;
          }
        }
      }
      factory = factory instanceof HierarchicalBeanFactory ? ((HierarchicalBeanFactory) factory).getParentBeanFactory() : null;
    }
    return null;
  }

  /**
   * Logs each named bean with its class, scope and definition file.
   */
  public static void dumpRegisteredBeans(ConfigurableListableBeanFactory inFactory, String[] inBeanNames) {
    StringBuilder sb = new StringBuilder("Registered beans (").append(inBeanNames.length).append("):");
    for (String name : inBeanNames) {
      sb.append("\n  ").append(name);
      BeanDefinition definition = getBeanDefinition(inFactory, name);
      if (definition != null) {
        sb.append(" class=").append(definition.getBeanClassName())
                .append(definition.isSingleton() ? " singleton" : " prototype")
                .append(" from ").append(definition.getResourceDescription());
      }
    }
    LogUtils.forceLogAtInfo(LOGGER, sb.toString());
  }

  /**
   * Logs the beans defined by each factory of the hierarchy, from the given one up to the root.
   */
  public static void dumpRegisteredBeansByHierarchy(ConfigurableListableBeanFactory inFactory) {
    BeanFactory factory = inFactory;
    int level = 0;
    while (factory != null) {
      if (factory instanceof ConfigurableListableBeanFactory) {
        ConfigurableListableBeanFactory clbf = (ConfigurableListableBeanFactory) factory;
        LogUtils.forceLogAtInfo(LOGGER, "Bean factory level " + level + ": " + clbf);
        dumpRegisteredBeans(clbf, clbf.getBeanDefinitionNames());
      }
      factory = factory instanceof HierarchicalBeanFactory ? ((HierarchicalBeanFactory) factory).getParentBeanFactory() : null;
      level++;
    }
  }
}
