/*
 * Each getter looks its bean up by name in the portal application context on every call and casts
 * it to the interface type, so a bean registered under that name with another type fails at the
 * cast. Four names are the private constants below; the class provider, code validator and system
 * loader use the BEAN_ID constant of their own interface.
 */
package com.talbero.extension.portal;

import com.talbero.extension.invocation.dynamiccode.ICodeExtensionValidator;
import com.talbero.extension.invocation.dynamiccode.IExtensionClassProvider;
import com.talbero.extension.invocation.load.IExtensionSystemLoader;
import com.talbero.extension.type.IExtensionTypeManager;
import com.talbero.framework.portal.context.PortalApplicationContext;

/**
 * Static access to the beans of the code extension machinery.
 */
public final class ExtensionBeanUtils {

	/**
	 * Bean named by EXTENSION_ADMIN_BIZ_FACADE.
	 */
	public static IExtensionAdminBizFacade getExtensionAdminBizFacade() {
		return (IExtensionAdminBizFacade) PortalApplicationContext.getBean(EXTENSION_ADMIN_BIZ_FACADE);
	}

	public static IExtensionBizFacade getExtensionBizFacade() {
		return (IExtensionBizFacade) PortalApplicationContext.getBean(EXTENSION_BIZ_FACADE);
	}

	public static IExtensionClassProvider getExtensionClassProvider() {
		// Name comes from the interface constant, so the registration and this lookup share one
		// value.
		return (IExtensionClassProvider) PortalApplicationContext.getBean(IExtensionClassProvider.BEAN_ID);
	}

	public static ICodeExtensionValidator getCodeValidator() {
		return (ICodeExtensionValidator) PortalApplicationContext.getBean(ICodeExtensionValidator.BEAN_ID);
	}

	public static IExtensionSystemLoader getExtensionSystemLoader() {
		return (IExtensionSystemLoader) PortalApplicationContext.getBean(IExtensionSystemLoader.BEAN_ID);
	}

	public static IExtensionTransactionHandler getExtensionTransactionHandler() {
		return (IExtensionTransactionHandler) PortalApplicationContext.getBean(EXTENSION_TRANSACTION_HANDLER);
	}

	public static IExtensionTypeManager getExtensionTypeManager() {
		return (IExtensionTypeManager) PortalApplicationContext.getBean(EXTENSION_TYPE_MANAGER);
	}

	private ExtensionBeanUtils() {
	}

	/**
	 * Bean names for the lookups that do not use an interface BEAN_ID.
	 */
	private static final String EXTENSION_ADMIN_BIZ_FACADE = "extensionAdminBizFacade";
	private static final String EXTENSION_BIZ_FACADE = "extensionBizFacade";
	private static final String EXTENSION_TRANSACTION_HANDLER = "extensionTransactionHandler";
	private static final String EXTENSION_TYPE_MANAGER = "extensionTypeManager";
}
