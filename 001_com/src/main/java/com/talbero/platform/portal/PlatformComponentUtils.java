package com.talbero.platform.portal;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.platform.business.IPlatformComponentManager;

import org.jetbrains.annotations.NotNull;

public class PlatformComponentUtils {

  //bean names for xml lookup
  public static final String PLATFORM_COMPONENT_BIZFACADE_TARGET = "platformComponentBizFacadeTarget";
  public final static String PLATFORM_COMPONENT_TYPE_REGISTRY = "platformComponentTypeRegistry";


  /**
   *  Lookup the Spring bean PlatformComponentBizFacade bean within the current portal context.
   * @return bean
   */
  public static IPlatformComponentBizFacade getPlatformComponentBizFacade() {
        return (IPlatformComponentBizFacade) PortalApplicationContext.getBean("platformComponentBizFacade");
  }


  /**
   * Set the manager for a specific component type within the type registry
   *
   * @param inKey
   * @param inManager
   */
  public static void setPlatformComponentManager(@NotNull String inKey, @NotNull IPlatformComponentManager inManager) {
     // Registers on the target bean, not on the "platformComponentBizFacade" bean that
     // getPlatformComponentBizFacade returns.
     IPlatformComponentBizFacade target = (IPlatformComponentBizFacade)PortalApplicationContext.getBean(PLATFORM_COMPONENT_BIZFACADE_TARGET);
    target.setTypeManager(inKey, inManager);
  }


}
