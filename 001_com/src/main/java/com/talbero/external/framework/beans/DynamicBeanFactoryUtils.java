package com.talbero.external.framework.beans;

import com.talbero.extension.invocation.dynamiccode.beans.ICustomDynamicBeanSeeder;
import com.talbero.framework.portal.context.PortalApplicationContext;

import org.springframework.beans.factory.BeanFactory;

public class DynamicBeanFactoryUtils
{
   /**
    * Register a prototype bean. This is generally for batch jobs and UI
    * Do not use for DAO/DAS/Manager classes
    *
    * Note: Framework will auto-detect if the bean exists and will delete the
    * existing bean, and replace it with your new implementation
    *
    * @param inFactory
    * @param inBeanName
    * @param inExtensionName
    */
   public static void registerPrototypeBean(BeanFactory inFactory, String inBeanName, String inExtensionName)
   {
      // The seeder is looked up from the portal context on every call.
      ICustomDynamicBeanSeeder seeder = getBeanSeeder();

      // Binds the bean name to the given extension name, which may differ from it.
      seeder.registerOrUpdatePrototypeBean(inFactory, inBeanName ,inExtensionName);
   }

  /**
   * Register a custom prototype bean. This is generally for batch jobs and UI
   * Do not use for DAO/DAS/Manager classes
   * <p/>
   * Note: Framework will auto-detect if the bean exists and will delete the
   * existing bean, and replace it with your new implementation
   *
   * @param inFactory
   * @param inBeanName
   */
  public static void registerOrUpdateCustomPrototypeBean(BeanFactory inFactory, String inBeanName)
  {
    ICustomDynamicBeanSeeder seeder = getBeanSeeder();

    // uses the bean name as the custom extension name definition
    seeder.registerOrUpdatePrototypeProxyBean(inFactory, inBeanName, inBeanName);
  }

   /**
    * return the bean seeder
    * @return
    */
   public static ICustomDynamicBeanSeeder getBeanSeeder(){
     // Throws a ClassCastException if the bean named "customDynamicBeanSeeder" is not an
     // ICustomDynamicBeanSeeder.
     return (ICustomDynamicBeanSeeder)PortalApplicationContext.getBean("customDynamicBeanSeeder");
   }
}
