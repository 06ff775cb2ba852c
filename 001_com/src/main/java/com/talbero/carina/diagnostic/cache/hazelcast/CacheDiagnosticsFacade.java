/*
 * Hazelcast implementation of the diagnostics facade. The cluster, map and configuration reports
 * come from HazelcastDebugUtils. The cached-class version report comes from the business facade
 * bean, which is looked up from the application context each time it is needed.
 */
package com.talbero.carina.diagnostic.cache.hazelcast;

import com.talbero.carina.diagnostic.cache.ICacheDiagnosticsBizFacade;
import com.talbero.carina.diagnostic.cache.ICacheDiagnosticsFacade;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.util.cache.hazelcast.diagnostics.HazelcastDebugUtils;

public class CacheDiagnosticsFacade implements ICacheDiagnosticsFacade {

	@Override
	public String getClusterInfo() {
		return HazelcastDebugUtils.getBasicDebugInfo();
	}

	@Override
	public String getAllDebugInfo() {
		return  HazelcastDebugUtils.getAllDebugInfo();
	}

	@Override
	public String getClusterConfig() {
		return HazelcastDebugUtils.getClusterConfigurationDebugInfo();
	}

	@Override
	public String getMapDebugInfo() {
		return HazelcastDebugUtils.getMapDebugInfo();
	}

	@Override
	public String getCachedClassVersions() {
		// The business facade is fetched per call instead of being cached, so its report reflects
		// the bean the context holds at that moment.
		ICacheDiagnosticsBizFacade facade = (ICacheDiagnosticsBizFacade)PortalApplicationContext.getBean("cacheDiagnosticsBizFacade");
		return facade.getCacheableClassReport();
	}
}
