/*
 * Management bean for Ehcache diagnostics. Its constructor may give the bean a target, which is
 * the facade that the cacheDiagnostics factory bean supplies. The description below labels the
 * bean.
 */
package com.talbero.carina.diagnostic.cache.ehcache;

import com.talbero.cache.portal.CacheDiagnosticsFactory;
import com.talbero.carina.diagnostic.management.AbstractCarinaMbean;
import com.talbero.framework.configuration.CacheProviderLibraryEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;

public class CacheDiagnostics  extends AbstractCarinaMbean implements CacheDiagnosticsMBean {

	public CacheDiagnostics() {
		ApplicationModuleSettings applModuleSettings = (ApplicationModuleSettings) PortalApplicationContext.getBean("appModuleSettings");
		// The target is set only when a cache provider is in use and the configured library is
		// Ehcache. Otherwise the constructor leaves it unset.
		if (applModuleSettings.usesCacheProvider() && CacheProviderLibraryEnum.EHCACHE == applModuleSettings.getCacheProviderLibrary()) {
			CacheDiagnosticsFactory  cdFactory = (CacheDiagnosticsFactory) PortalApplicationContext.getBean("cacheDiagnostics");
			setTargetBean(cdFactory.getCacheDiagnosticsFacade());
		}
	}

	@Override
	public String getDescription() {
		return  "Cluster and map view of Ehcache." ;
	}





}
