/*
 * Management bean for Hazelcast diagnostics. It follows the same pattern as the Ehcache bean. Its
 * constructor may target the facade that the cacheDiagnostics factory bean provides, and the
 * description labels it.
 */
package com.talbero.carina.diagnostic.cache.hazelcast;

import com.talbero.cache.portal.CacheDiagnosticsFactory;
import com.talbero.carina.diagnostic.management.AbstractCarinaMbean;
import com.talbero.framework.configuration.CacheProviderLibraryEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;

public class CacheDiagnostics extends AbstractCarinaMbean implements CacheDiagnosticsMBean{

	public CacheDiagnostics() {
		ApplicationModuleSettings applModuleSettings = (ApplicationModuleSettings) PortalApplicationContext.getBean("appModuleSettings");
		// The target is bound only when a cache provider is in use and its library is Hazelcast.
		// Otherwise no target is set here.
		if (applModuleSettings.usesCacheProvider() && CacheProviderLibraryEnum.HAZELCAST == applModuleSettings.getCacheProviderLibrary()) {
			CacheDiagnosticsFactory  cdFactory = (CacheDiagnosticsFactory) PortalApplicationContext.getBean("cacheDiagnostics");
			setTargetBean(cdFactory.getCacheDiagnosticsFacade());
		}
	}

	@Override
	public String getDescription() {
		return  "Cluster and cache view of Hazelcast." ;
	}
}
