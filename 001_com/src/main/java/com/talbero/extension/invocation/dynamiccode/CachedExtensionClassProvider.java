package com.talbero.extension.invocation.dynamiccode;

import com.talbero.extension.invocation.dynamiccode.groovy.IGroovyClassCache;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.util.BizViolation;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class CachedExtensionClassProvider implements IExtensionClassProvider
{


	/**
	 * Get an instance of the class loaded from the Extension.
	 * Will be cached and recompiled as necessary
	 *
	 * @param inExtension The Extension
	 * @return newly created Object instance built from inExtension
	 */
	@NotNull
	@Override
	public Object getExtensionClassInstance(IExtension inExtension) throws BizViolation
	{
		// Only Groovy extensions are supported. Any other language is logged and rejected with a
		// BizViolation that names that language.
		if (inExtension.isOfLanguage(ExtensionLanguageEnum.GROOVY))
		{
			return _groovyClassCache.getGroovyClassInstance(inExtension);
		}
		LOGGER.error("Unsupported language type " + inExtension.getLanguage());
		throw BizViolation.create(ExtensionPropertyKeys.ERROR_EXTENSION_UNSUPPORTED_TYPE, null, inExtension.getLanguage());
	}

	@NotNull
	@Override
	public IExtensionClassCache getExtensionClassCache()
	{
		// The Groovy cache also serves as the general class cache. setGroovyClassCache must run
		// first, or this returns null.
		return _groovyClassCache;
	}

	public void setGroovyClassCache(IGroovyClassCache inGroovyClassCache)
	{
		_groovyClassCache = inGroovyClassCache;
	}

	private IGroovyClassCache _groovyClassCache;
	private static final Logger LOGGER = Logger.getLogger(CachedExtensionClassProvider.class);
}
