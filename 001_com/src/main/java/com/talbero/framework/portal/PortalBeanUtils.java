/*
 * Provides static helpers that look three beans up by name in the portal application context and
 * cast them to their interfaces. Each call asks the context again, nothing is cached here, and a
 * bean of another type fails with ClassCastException at the cast.
 */
package com.talbero.framework.portal;

import com.talbero.framework.data.exchange.portal.IGenericEntityImportBizFacade;
import com.talbero.framework.metafields.diagnostics.IMetafieldDiagnostics;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.call.ICallingContextManager;

/**
 * Typed access to portal beans.
 */
public final class PortalBeanUtils {

  /**
   * Taken from the interface's own bean id, so this lookup name follows it.
   */
  public static final String CALLING_CONTEXT_MANAGER = ICallingContextManager.BEAN_ID;
  public static final String GENERIC_ENTITY_IMPORT_BIZ_FACADE = "genericEntityImportBizFacade";
  public static final String METAFIELD_DIAGNOSTICS = "metafieldDiagnostics";

  private PortalBeanUtils() {
  }

  public static ICallingContextManager getCallingContextManager() {
    return (ICallingContextManager) PortalApplicationContext.getBean(CALLING_CONTEXT_MANAGER);
  }

  public static IGenericEntityImportBizFacade getGenericEntityImportBizFacade() {
    return (IGenericEntityImportBizFacade) PortalApplicationContext.getBean(GENERIC_ENTITY_IMPORT_BIZ_FACADE);
  }

  public static IMetafieldDiagnostics getIMetafieldDiagnostics() {
    return (IMetafieldDiagnostics) PortalApplicationContext.getBean(METAFIELD_DIAGNOSTICS);
  }
}
