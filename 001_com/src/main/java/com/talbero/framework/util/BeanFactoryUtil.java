package com.talbero.framework.util;

import com.talbero.framework.DiagnosticBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryUtils;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.config.SingletonBeanRegistry;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;
import org.springframework.util.ClassUtils;

/**
 * Static helpers around Spring bean factories: finding beans by type through the factory
 * hierarchy, class path resource names, and describing beans for diagnostics.
 */
public final class BeanFactoryUtil {

  private static final Logger LOGGER = Logger.getLogger(BeanFactoryUtil.class);

  private static final String CLASSPATH_PREFIX = "classpath:";

  /** fields of the rows describing beans */
  private static final MetafieldId BEAN_NAME = MetafieldIdFactory.valueOf("beanName");
  private static final MetafieldId BEAN_SINGLETON = MetafieldIdFactory.valueOf("beanSingleton");
  private static final MetafieldId BEAN_PATH = MetafieldIdFactory.valueOf("beanPath");
  private static final MetafieldId BEAN_CLASS = MetafieldIdFactory.valueOf("beanClass");
  private static final MetafieldId BEAN_INTERFACES = MetafieldIdFactory.valueOf("beanInterfaces");
  private static final MetafieldId BEAN_INSTANCE_HASH = MetafieldIdFactory.valueOf("beanInstanceHash");

  private BeanFactoryUtil() {
  }

  /**
   * @param inPath a path relative to the class path, or a resource location with a prefix
   * @return a resource location for a resource loader: "classpath:" and the path, unless it has a prefix already
   */
  public static String getClassPathFileName(String inPath) {
    if (inPath == null) {
      return null;
    }
    // a relative location (schemas/Variforms.xsd) of a document read from no location of its own
    // comes expanded against the working directory, where it names no file: it is the class path's
    String workingDir = new File("").toURI().toString();
    String location = inPath.replace("file:///", "file:/");
    if (location.startsWith(workingDir) && !new File(location.substring("file:".length())).exists()) {
      return CLASSPATH_PREFIX + location.substring(workingDir.length());
    }
    if (inPath.startsWith(CLASSPATH_PREFIX) || inPath.startsWith("classpath*:") || inPath.startsWith("file:")
            || inPath.contains("://")) {
      return inPath;
    }
    return CLASSPATH_PREFIX + StringUtils.removeStart(inPath, "/");
  }

  /**
   * @return the names of all beans of the type (singletons and prototypes) in the factory and its ancestors,
   * found without making beans to learn their types (a factory bean made early would start its service
   * before the server's life cycle does)
   */
  @NotNull
  public static String[] beanNamesIncludingAncestors(ListableBeanFactory inFactory, Class inType) {
    return BeanFactoryUtils.beanNamesForTypeIncludingAncestors(inFactory, inType, true, false);
  }

  @NotNull
  public static String[] beanNamesForTypeIncludingAncestors(ListableBeanFactory inFactory, Class inType,
                                                            boolean inIncludeNonSingletons, boolean inAllowEagerInit) {
    return BeanFactoryUtils.beanNamesForTypeIncludingAncestors(inFactory, inType, inIncludeNonSingletons, inAllowEagerInit);
  }

  /**
   * @return true if the singleton bean of the name has been created already (without creating it)
   */
  public static boolean isSingletonBeanInstantiated(BeanFactory inFactory, String inBeanName) {
    BeanFactory factory = inFactory;
    while (factory != null) {
      if (factory instanceof SingletonBeanRegistry && ((SingletonBeanRegistry) factory).containsSingleton(inBeanName)) {
        return true;
      }
      factory = factory instanceof org.springframework.beans.factory.HierarchicalBeanFactory
              ? ((org.springframework.beans.factory.HierarchicalBeanFactory) factory).getParentBeanFactory() : null;
    }
    return false;
  }

  /**
   * @return the class of the bean, read from its definition without creating the bean; null if unknown
   */
  @Nullable
  public static Class resolveBeanClass(ConfigurableListableBeanFactory inFactory, String inBeanName) {
    try {
      BeanDefinition definition = inFactory.getMergedBeanDefinition(inBeanName);
      String className = definition.getBeanClassName();
      if (className != null) {
        return ClassUtils.forName(className, inFactory.getBeanClassLoader());
      }
    } catch (Exception e) {
      LOGGER.debug("resolveBeanClass: no class in the definition of " + inBeanName + ": " + e);
    }
    try {
      return inFactory.getType(inBeanName);
    } catch (RuntimeException e) {
      LOGGER.warn("resolveBeanClass: cannot resolve the class of " + inBeanName + ": " + e);
      return null;
    }
  }

  /**
   * Loads a bean definition file from the class path into a new factory.
   *
   * @return the factory, or null if the file cannot be loaded
   */
  @Nullable
  public static XmlBeanFactory loadAsBeanFactory(String inPath) {
    try {
      return new XmlBeanFactory(new ClassPathResource(StringUtils.removeStart(inPath, CLASSPATH_PREFIX)));
    } catch (RuntimeException e) {
      LOGGER.error("loadAsBeanFactory: cannot load " + inPath + ": " + e);
      return null;
    }
  }

  /**
   * One row per bean definition of the factory: order, name, singleton, definition file, class,
   * interfaces and (for created singletons) the instance hash.
   *
   * @param inInitialize create the singletons that are not created yet, to see their instances
   */
  @NotNull
  public static List<ValueObject> getBeanValues(ConfigurableListableBeanFactory inFactory, boolean inInitialize) {
    List<ValueObject> rows = new ArrayList<ValueObject>();
    String[] names = inFactory.getBeanDefinitionNames();
    for (int i = 0; i < names.length; i++) {
      String name = names[i];
      ValueObject row = new ValueObject("Bean");
      row.setEntityPrimaryKey(name);
      row.setFieldValue(DiagnosticBizMetafield.BEAN_ORDER, Long.valueOf(i));
      row.setFieldValue(BEAN_NAME, name);
      try {
        BeanDefinition definition = inFactory.getBeanDefinition(name);
        row.setFieldValue(BEAN_SINGLETON, Boolean.valueOf(definition.isSingleton()));
        row.setFieldValue(BEAN_PATH, definition.getResourceDescription());
        Class beanClass = resolveBeanClass(inFactory, name);
        row.setFieldValue(BEAN_CLASS, beanClass == null ? definition.getBeanClassName() : beanClass.getName());
        if (beanClass != null) {
          row.setFieldValue(BEAN_INTERFACES, StringUtils.join(ClassUtils.getAllInterfacesForClass(beanClass), ", "));
        }
        if (definition.isSingleton() && !definition.isAbstract()
                && (inInitialize && !definition.isLazyInit() || inFactory.containsSingleton(name))) {
          Object bean = inFactory.getBean(name);
          row.setFieldValue(BEAN_INSTANCE_HASH, Integer.toHexString(System.identityHashCode(bean)));
        }
      } catch (RuntimeException e) {
        LOGGER.warn("getBeanValues: cannot describe bean " + name + ": " + e);
      }
      rows.add(row);
    }
    return rows;
  }

  /**
   * @return a description of the bean definition and, if the singleton exists, of the bean itself
   */
  public static String getBeanDiagnostics(ConfigurableListableBeanFactory inFactory, String inBeanName) {
    StringBuilder sb = new StringBuilder("BEAN ").append(inBeanName).append('\n');
    try {
      BeanDefinition definition = inFactory.getMergedBeanDefinition(inBeanName);
      sb.append("\n definition: ").append(definition);
      sb.append("\n aliases: ").append(StringUtils.join(inFactory.getAliases(inBeanName), ", "));
      if (inFactory.containsSingleton(inBeanName)) {
        Object bean = inFactory.getBean(inBeanName);
        sb.append("\n instance: ").append(bean.getClass().getName()).append('@')
                .append(Integer.toHexString(System.identityHashCode(bean)));
        sb.append("\n\n").append(DiagnosticUtils.getDiagnosticDetails(bean, true));
      } else {
        sb.append("\n not instantiated");
      }
    } catch (RuntimeException e) {
      sb.append("\n cannot describe: ").append(CarinaUtils.getStackTrace(e));
    }
    return sb.toString();
  }
}
