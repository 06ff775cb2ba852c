/*
 * Config provider that keeps no cache. Each effective-setting request goes straight to the
 * inherited lookupConfigSetting, verifyCache reports true, and clearCachedValues does nothing.
 * Both persist methods hand their arguments to AbstractConfigProvider unchanged, and
 * setCacheProvider only records the name it is given.
 */
package com.talbero.framework.configuration.provider;

import com.talbero.framework.configuration.AbstractConfigProvider;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class UncachedConfigProvider extends AbstractConfigProvider {
	private String _cacheProvider;

	public UncachedConfigProvider() {
	
	}

	@Override
	public Object getEffectiveSetting(UserContext inContext, Config inConfig) {
		
		
		// No cached copy is kept, so every call reads through the inherited lookup.
		return lookupConfigSetting(inConfig, inContext);
	}

	@Override
	public boolean verifyCache(final UserContext inContext, final Config inConfig) {

		return true; // This impl is never cached so always up to date
	}


	@Override
	public MessageCollector persistConfigSetting(
			final UserContext inContext,
			final Config inConfig,
			final Object inValue,
			final Long inScope,
			final Serializable inScopeGkey) {
		
		
		MessageCollector messageCollector = super.persistConfigSetting(inContext, inConfig, inValue, inScope, inScopeGkey);
		
		return messageCollector;
	}

	@Override
	public void persistConfigSetting(final Config inConfig,
			final Object inValue,
			final Long inScope,
			final Serializable inScopeGkey) {
		
		super.persistConfigSetting(inConfig, inValue, inScope, inScopeGkey);

	}

	@Override
	public void setCacheProvider(String inCacheProvider) {
		_cacheProvider = inCacheProvider;
	}//setCacheProvider()

	/**
	 * Left empty because this provider holds no cached values to drop for any config.
	 */
	@Override
	public void clearCachedValues(Config inConfig) {
	}
	
	private static final Logger LOGGER = Logger.getLogger(UncachedConfigProvider.class);
}
