/*
 * Loads a class-path XML application context whose config locations come from per-module mapping
 * beans. buildDependencyList runs before the superclass constructor. It reads the ordered module
 * names from the ModulesDependency bean and, for each module, reads the IFilePathMappings bean
 * named by pattern in the locator's factory. The paths are joined in module order. A module
 * without a mapping bean is logged as a warning and skipped, and construction goes on without its
 * paths.
 */
package com.talbero.framework.util.context.modules;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.util.context.BeanFactoryLocation;
import com.talbero.framework.util.context.filepath.IFilePathMappings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ModuleDependencyPathXmlApplicationContext extends ClassPathXmlApplicationContext {


  public ModuleDependencyPathXmlApplicationContext(BeanFactoryLocation inFactoryLocator) throws BeansException {
    // The location list must come from a static method, because a constructor can't use instance
    // state before calling super.
    super(buildDependencyList(inFactoryLocator));
  }

  public ModuleDependencyPathXmlApplicationContext(BeanFactoryLocation inFactoryLocator, ApplicationContext inParentApp) throws BeansException {
    super(buildDependencyList(inFactoryLocator), inParentApp);
  }

  private static String getBeanName(String moduleName) {
    return "com.talbero." + moduleName + ".ulc.beanfactorymappings";
  }

  /**
   * Paths follow the module order. Each module's mapping bean is named by pattern, e.g. module "x"
   * gives "com.talbero.x.ulc.beanfactorymappings".
   */
  public static String[] buildDependencyList(BeanFactoryLocation inFactoryLocator) {
    List paths = new ArrayList();

    BeanFactory beanFactory = inFactoryLocator.getBeanFactory();

    // The module list comes from Roastery, not from the locator's factory, so both sources have to
    // be available when the context is built.
    ModulesDependency modules = (ModulesDependency)Roastery.getBean(ModulesDependency.BEAN_ID);
    for (Iterator iterator = modules.getModules().iterator(); iterator.hasNext();) {
      final String moduleName = (String)iterator.next();
      final String beanName = getBeanName(moduleName);
      // Checking first means a missing mapping bean only produces a warning instead of a bean
      // lookup exception.
      if (beanFactory.containsBean(beanName)) {
        IFilePathMappings mappings = (IFilePathMappings)beanFactory.getBean(beanName);
        paths.addAll(mappings.getMappings());
      }
      else {
        LOGGER.warn("BeanRefFactory mapping not defined for : " + beanName);
      }
    }

    String aggregatedPaths[] = (String[])paths.toArray(new String[paths.size()]);
    return aggregatedPaths;
  }


  private static final Logger LOGGER = Logger.getLogger(ModuleDependencyPathXmlApplicationContext.class);
}
