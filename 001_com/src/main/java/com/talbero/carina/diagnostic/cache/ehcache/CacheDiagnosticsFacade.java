/*
 * Ehcache implementation of the diagnostics facade. Four of its calls return text built by
 * EhcacheDebugUtils. The class-version report comes from a separate business facade bean.
 */
package com.talbero.carina.diagnostic.cache.ehcache;

import com.talbero.carina.diagnostic.cache.ICacheDiagnosticsBizFacade;
import com.talbero.carina.diagnostic.cache.ICacheDiagnosticsFacade;
import com.talbero.framework.portal.context.PortalApplicationContext;

public class CacheDiagnosticsFacade implements ICacheDiagnosticsFacade {

	@Override
	public String getClusterInfo() {
		return EhcacheDebugUtils.getBasicDebugInfo();
	}

	@Override
	public String getAllDebugInfo() {
		return EhcacheDebugUtils.getAllDebugInfo();
	}

	@Override
	public String getClusterConfig() {
		return EhcacheDebugUtils.getClusterConfigurationDebugInfo();
	}

	@Override
	public String getMapDebugInfo() {
		return EhcacheDebugUtils.getMapDebugInfo();
	}

	@Override
	public String getCachedClassVersions() {
		// The bean is looked up on each call and not held in a field, so its report always comes
		// from the bean the context currently supplies.
		ICacheDiagnosticsBizFacade facade = (ICacheDiagnosticsBizFacade)PortalApplicationContext.getBean("cacheDiagnosticsBizFacade");
		return facade.getCacheableClassReport();
	}
}
